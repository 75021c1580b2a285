package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix on unused local variable.
 * 
 *
 */
public class AvoidDeclaringUnusedVariableQuickFix extends JavaCodeReviewQuickFix{
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
			
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		ASTNode parentNode = theNode.getParent();
		// The node two levels above the flagged one is removed. When the flagged node is a name
		// inside a declaration fragment, that is the whole statement, unless it declares other
		// variables too: then only the flagged variable's fragment goes.
		ASTNode removedNode = parentNode.getParent();
		if (removedNode instanceof VariableDeclarationStatement && ((VariableDeclarationStatement) removedNode).fragments().size() > 1) {
			removedNode = parentNode;
		}
		rewriter.remove(removedNode, null);
	
		TextEdit edits = new MultiTextEdit();
		edits.addChild(rewriter.rewriteAST(docToChange, null));
		return edits;
	}
}
