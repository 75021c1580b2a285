/*
 * Inserts a super.tearDown() call at the start of the method that holds the flagged node by
 * rewriting that method's source text. The declaration's text is split at its first '{', and the
 * call is prefixed to everything after that brace. The whole declaration is then replaced by a
 * string placeholder through an ASTRewrite built on the enclosing type's AST. That rewrite is
 * converted into a text edit for the given document.
 */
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
 * Quick fix to always call super.tearDown() from tearDown().
 * 
 *
 */
public class AlwaysCallSuperTeardownInTeardownFromJunitTestsQuickFix extends JavaCodeReviewQuickFix{
	
	// The source value of super.tearDown() to be added to the method
	private static final String SUPER_TEARDOWN = AnalysisConstants.LINE_SEPARATOR + '\t' + "super.tearDown();"; //$NON-NLS-1$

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
			// Everything after the first '{' counts as the body. For "void tearDown() { b(); }",
			// oldBody is " b(); }", and the call goes on its own tab-indented line before it.
			int sigEnd = methodString.indexOf("{"); //$NON-NLS-1$
			String oldBody = methodString.substring(sigEnd + 1);
			newBody = SUPER_TEARDOWN.concat(oldBody); 
			methodString = AnalysisCorePlugin.replace(methodString, oldBody, newBody);
			rewriter.replace(parentNode, rewriter.createStringPlaceholder(methodString, ASTNode.METHOD_DECLARATION), null);
			
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		// Null when the flagged node's parent is not a method declaration, so no edit is produced.
		return edits;
	}
}
