/*
 * Rewrites a flagged number literal so that a lowercase 'l' becomes 'L'. The literal node is
 * replaced with a string placeholder through an ASTRewrite on the literal's own AST, and the
 * result is returned as a text edit.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix for always postfixing with L for long constants.
 * 
 *
 */
public class AlwaysPostfixCapitalLForLongConstantsQuickFix extends JavaCodeReviewQuickFix{
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		
		NumberLiteral literal = null;
		TextEdit edits = null;
		 
		// For any other node type, literal stays null and the method returns null.
		if (theNode instanceof NumberLiteral) {
			literal = (NumberLiteral)theNode;
		}
		
		if (literal != null) {
			ASTRewrite rewriter = ASTRewrite.create(literal.getAST());
            // Every lowercase 'l' in the literal's text is swapped, so "10l" becomes "10L"; a
            // literal without one is replaced by identical text.
            String modifiedString = literal.toString().replace('l', 'L');
            rewriter.replace(literal, rewriter.createStringPlaceholder(modifiedString, ASTNode.NUMBER_LITERAL), null);
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}
}
