/*
 * Renames a reported method name to hashCode. Only a SimpleName node is handled: an AST rewrite on
 * the enclosing type's AST swaps the name for the fixed text, and the change is returned as text
 * edits for the document. A null or any other node yields null.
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
 * Quick Fix for Rule Hashcode Method
 * Quick Fix to change hashcode to hashCode
 * 
 */
public class RuleHashCodeMethodNameQuickFix extends JavaCodeReviewQuickFix
{
	private static final String HASHCODE = "hashCode"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
        
        if(theNode != null && theNode.getNodeType() == ASTNode.SIMPLE_NAME){
        	ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
        	AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			// Only this one name occurrence is replaced; calls or overrides that use the old
			// spelling elsewhere are not touched by this edit.
			rewriter.replace(theNode, rewriter.createStringPlaceholder(HASHCODE, ASTNode.SIMPLE_NAME), null);
			
			edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		return edits;
	}
}
