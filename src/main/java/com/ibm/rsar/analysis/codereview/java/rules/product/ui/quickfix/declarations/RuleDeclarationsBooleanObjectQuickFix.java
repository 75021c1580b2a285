/*
 * Replaces a "new Boolean(...)" creation with a literal. A boolean literal argument itself takes
 * the place of the creation, and a string literal argument becomes the text true or false. Any
 * other argument, or none, leaves the code untouched, and a reported node that is not a class
 * instance creation yields null.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick Fix for the Rule Declaration Boolean Object rule
 *
 */
public class RuleDeclarationsBooleanObjectQuickFix extends JavaCodeReviewQuickFix {

	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		 
		TextEdit edits = null;
		
        ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		
		
		if(theNode.getNodeType() == ASTNode.CLASS_INSTANCE_CREATION) {
			
			ClassInstanceCreation cic = (ClassInstanceCreation) theNode;
			
			List<?> argsList = cic.arguments();
			
			// With no arguments there is nothing to turn into a literal, yet edits are still built
			// below, so the caller gets a result with nothing replaced.
			if(argsList.size() != 0) {
				Object arg = argsList.get(0);
				
				if(arg instanceof BooleanLiteral) {
					BooleanLiteral bl = (BooleanLiteral) arg;
					rewriter.replace(cic, bl, null);
				} else if(arg instanceof StringLiteral) {
					
					// 'true' exactly when the literal's value is "true", ignoring case, as new Boolean(String) gives.
					
					String newStr = "false"; //$NON-NLS-1$
					// For example "TRUE" or "True" give true, while "yes" or "1" give false.
					if(Boolean.parseBoolean(((StringLiteral) arg).getLiteralValue())) {
						newStr = "true"; //$NON-NLS-1$
					}
					
					rewriter.replace(cic, rewriter.createStringPlaceholder(newStr, ASTNode.TYPE_DECLARATION), null);
				}
				
			}
			
			edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		
		
		return edits;
	}

}
