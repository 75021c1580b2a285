/*
 * Deletes the flagged node itself from the source by recording its removal in an ASTRewrite built
 * on the enclosing type's AST. That rewrite is then converted into a text edit for the document.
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
 * Quickfix for not declaring any unused fields.
 * 
 *
 */
public class AvoidDeclaringUnusedFieldQuickFix extends JavaCodeReviewQuickFix{
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
			
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		// The flagged node is removed directly rather than its parent, and an edit is returned in
		// every case, never null.
		rewriter.remove(theNode, null);
	
		TextEdit edits = new MultiTextEdit();
		edits.addChild(rewriter.rewriteAST(docToChange, null));
		return edits;
	}
}
