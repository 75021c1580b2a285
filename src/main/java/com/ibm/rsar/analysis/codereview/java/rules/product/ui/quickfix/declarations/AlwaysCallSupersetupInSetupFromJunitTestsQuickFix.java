package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix to always call super.setUp() from setUp().
 * 
 *
 */
public class AlwaysCallSupersetupInSetupFromJunitTestsQuickFix extends JavaCodeReviewQuickFix{
	
	// The source value of super.setUp() to be added to the setUp method
	private static final String SUPER_SETUP = AnalysisConstants.LINE_SEPARATOR + '\t' + "super.setUp();"; //$NON-NLS-1$

	/**
	 * Returns null, leaving the document untouched, unless the flagged node's parent is a method
	 * declaration.
	 */
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		
		ASTRewrite rewriter;
		MethodDeclaration md;
		
		String newBody = null;
		TextEdit edits = null;
		
		ASTNode parentNode = theNode.getParent();
		if (parentNode.getNodeType() == ASTNode.METHOD_DECLARATION) {
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			rewriter = ASTRewrite.create(ast);
			md = (MethodDeclaration) parentNode;
			String methodString = getASTNodeAsString(md);
			// The text after the first '{' counts as the body. For "void setUp() { a(); }",
			// oldBody is " a(); }", and the call is inserted before it on its own tab-indented
			// line.
			int sigEnd = methodString.indexOf("{"); //$NON-NLS-1$
			String oldBody = methodString.substring(sigEnd + 1);
			newBody = SUPER_SETUP.concat(oldBody); 
			methodString = AnalysisCorePlugin.replace(methodString, oldBody, newBody);
			// The method is replaced as raw text through a placeholder, so no node-level
			// formatting is applied to the result.
			rewriter.replace(parentNode, rewriter.createStringPlaceholder(methodString, ASTNode.METHOD_DECLARATION), null);
			
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}
}
