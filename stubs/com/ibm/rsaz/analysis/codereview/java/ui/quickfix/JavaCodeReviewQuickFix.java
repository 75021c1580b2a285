/*
 * Stand-in for the review framework's base class of the same name, which can't be had here: it
 * holds only the members that the quick fixes call, and the entry that runs one.
 */
package com.ibm.rsaz.analysis.codereview.java.ui.quickfix;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * Base class of the Java code review quick fixes.
 */
public abstract class JavaCodeReviewQuickFix {

	// The document being fixed, whose text getASTNodeAsString reads
	private IDocument document;

	/**
	 * Returns the edit that fixes the flagged node in the document, or null to leave it untouched.
	 */
	public abstract TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange);

	/**
	 * Runs the quick fix on the flagged node and applies its edit to the document.
	 */
	public void applyQuickFix(ASTNode theNode, IDocument docToChange) throws BadLocationException {
		document = docToChange;
		TextEdit edit = fixCodeReviewResult(theNode, docToChange);
		if (edit != null) {
			edit.apply(docToChange);
		}
	}

	/**
	 * Returns the document's own text over the node's range, as written rather than as the AST
	 * prints it.
	 */
	protected String getASTNodeAsString(ASTNode node) {
		return document.get().substring(node.getStartPosition(), node.getStartPosition() + node.getLength());
	}
}
