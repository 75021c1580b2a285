/*
 * Drops 'static' and 'final' from the text of the flagged field declaration and puts the edited
 * text in its place through an ASTRewrite on the enclosing type's AST. The rewrite is returned as
 * a text edit.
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
 * Quickfix on not using arrays as public static final.
 * 
 *
 */
public class AvoidUsingPublicStaticFinalArrayFieldQuickFix extends JavaCodeReviewQuickFix{
	
	private static final String STATIC = "static"; //$NON-NLS-1$
	private static final String FINAL = "final"; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		// Each replaceFirst removes only the first regex match, so "public static final int[] A =
		// {1};" becomes "public   int[] A = {1};", keeping the spaces around the removed words.
		String fieldStmt = getASTNodeAsString(theNode).replaceFirst(STATIC, "");
		fieldStmt = fieldStmt.replaceFirst(FINAL, "");
		rewriter.replace(theNode, rewriter.createStringPlaceholder(fieldStmt, ASTNode.FIELD_DECLARATION), null);
		
		TextEdit edits = new MultiTextEdit();
		edits.addChild(rewriter.rewriteAST(docToChange, null));
		return edits;
	}
}
