/*
 * Removes the first 'final' in the text of the method declaration that holds the flagged node. The
 * declaration is swapped for the edited text through an ASTRewrite on the enclosing type's AST,
 * and the rewrite is returned as a text edit.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix for not declaring static methods as final.
 * 
 *
 */
public class AvoidDeclaringStaticMethodsFinalQuickFix extends JavaCodeReviewQuickFix{
	
	private static final String STATIC_FINAL = "final"; //$NON-NLS-1$
	private static final String STATIC_ONLY = ""; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
			
		TextEdit edits = null;
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
			
		ASTNode parentNode = theNode.getParent();
		if (parentNode instanceof MethodDeclaration) {
			// For "public static final int m()" the first match is the modifier, giving "public
			// static  int m()"; a declaration that does not contain the word is rewritten
			// unchanged.
			String methStmt = getASTNodeAsString(parentNode).replaceFirst(STATIC_FINAL, STATIC_ONLY);
			rewriter.replace(parentNode, rewriter.createStringPlaceholder(methStmt, ASTNode.METHOD_DECLARATION), null);
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		// Null when the parent is not a method declaration.
		return edits;
	}
}
