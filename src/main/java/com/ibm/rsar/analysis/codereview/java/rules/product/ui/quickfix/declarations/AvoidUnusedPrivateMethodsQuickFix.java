/*
 * Deletes the parent of the flagged node from the source by recording its removal in an ASTRewrite
 * on the enclosing type's AST. The rewrite is then returned as a text edit for the document.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix for not having any unused private methods.
 * 
 *
 */
public class AvoidUnusedPrivateMethodsQuickFix extends JavaCodeReviewQuickFix{
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
			
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		ASTNode parentNode = theNode.getParent();
		// No type check is made on the parent: whatever node directly contains the flagged one is
		// removed, and an edit is returned in every case.
		rewriter.remove(parentNode, null);
	
		TextEdit edits = new MultiTextEdit();
		edits.addChild(rewriter.rewriteAST(docToChange, null));
		return edits;
	}
}
