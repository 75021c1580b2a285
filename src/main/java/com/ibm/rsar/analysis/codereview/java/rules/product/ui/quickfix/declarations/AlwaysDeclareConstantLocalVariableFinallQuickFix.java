/*
 * Makes a local variable declaration final by putting 'final ' in front of its type in the
 * statement's source text. The flagged node's grandparent must be the declaration statement. That
 * statement's edited text is swapped in as a string placeholder through an ASTRewrite on the
 * enclosing type's AST, and the rewrite becomes a text edit on the document.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix to always declare constants as final.
 * 
 *
 */
public class AlwaysDeclareConstantLocalVariableFinallQuickFix extends JavaCodeReviewQuickFix{
	
	private static final String FINAL_TYPE = "final "; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
			
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		TextEdit edits = null;
		VariableDeclarationStatement vds;
		
		// The flagged node is expected two levels below the statement, as a name inside a
		// declaration fragment; any other shape leaves edits null.
		ASTNode parentNode = theNode.getParent().getParent();
		if (parentNode instanceof VariableDeclarationStatement) {
			vds = (VariableDeclarationStatement)parentNode;
			// The type's own text marks where 'final ' is inserted. Quoted, it matches literally,
			// and only the first match changes, so "int[] x = {5};" becomes "final int[] x = {5};".
			String typeName = getASTNodeAsString(vds.getType());
			String replaceType = FINAL_TYPE.concat(typeName);
			String varStmt = getASTNodeAsString(parentNode).replaceFirst(Pattern.quote(typeName), replaceType);
			// The placeholder replaces the statement as a whole, so every variable it declares
			// becomes final.
			rewriter.replace(parentNode, rewriter.createStringPlaceholder(varStmt, ASTNode.VARIABLE_DECLARATION_STATEMENT), null);
		
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}
}
