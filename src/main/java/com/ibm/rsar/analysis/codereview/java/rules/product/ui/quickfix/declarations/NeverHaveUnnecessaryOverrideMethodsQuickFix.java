/*
 * Deletes the declaration that holds the reported node: the node's parent is removed through an
 * AST rewrite created on the enclosing type's AST, and the removal is returned as text edits for
 * the document.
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
 * The method overrides the method in the superclass, only serving to call it.
 * Delete the unnecessary override method.
 */
public class NeverHaveUnnecessaryOverrideMethodsQuickFix extends JavaCodeReviewQuickFix{

	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    	AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
	
		// The parent, not the reported node itself, is removed, so the whole enclosing declaration
		// goes, e.g. a method when the node is its name.
		ASTNode parentNode = theNode.getParent();
		
		rewriter.remove(parentNode, null);
		
		TextEdit edits = new MultiTextEdit();
	    edits.addChild(rewriter.rewriteAST(docToChange, null));
		
		return edits;
		
		
	}

}
