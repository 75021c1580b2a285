/*
 * Strips the word 'final' from the method declaration that holds the flagged node by editing the
 * declaration's source text. The node is replaced with that text as a string placeholder, and the
 * ASTRewrite is turned into a text edit on the document.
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
 * Quickfix for not declaring private methods as final.
 * 
 *
 */
public class AvoidDeclaringPrivateMethodsFinalQuickFix extends JavaCodeReviewQuickFix{
	
	private static final String PRIVATE_FINAL = "final"; //$NON-NLS-1$
	private static final String PRIVATE_ONLY = ""; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
			
		TextEdit edits = null;
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		ASTNode parentNode = theNode.getParent();
		if (parentNode instanceof MethodDeclaration) {
			// replaceFirst treats "final" as a regex and drops only its first match, so "private
			// final void m()" becomes "private  void m()", with both spaces left in place.
			String methStmt = getASTNodeAsString(parentNode).replaceFirst(PRIVATE_FINAL, PRIVATE_ONLY);
			rewriter.replace(parentNode, rewriter.createStringPlaceholder(methStmt, ASTNode.METHOD_DECLARATION), null);
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		// Null when the parent is not a method declaration.
		return edits;
	}
}
