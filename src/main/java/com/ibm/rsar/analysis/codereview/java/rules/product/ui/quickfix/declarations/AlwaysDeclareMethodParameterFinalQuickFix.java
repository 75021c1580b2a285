package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix for declaring all method parameters as final.
 * 
 *
 */
public class AlwaysDeclareMethodParameterFinalQuickFix extends JavaCodeReviewQuickFix{
	
	private static final String FINAL_TYPE = "final "; //$NON-NLS-1$
	
	/**
	 * Every parameter of the declaration that is not final yet is prefixed, not only the flagged
	 * one. All replacements
	 * go through one rewriter, so they come back as a single edit. Returns null when the parent is
	 * not a method declaration.
	 */
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		
		TextEdit edits = null;
		
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
		AST ast = enclosingClass.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		SingleVariableDeclaration param;
		
		ASTNode parentNode = theNode.getParent();
		if (parentNode instanceof MethodDeclaration) {
			MethodDeclaration md = (MethodDeclaration)parentNode;
			List<?> parametersList = md.parameters();
            for (Iterator<?> i = parametersList.iterator(); i.hasNext();) {
                param = (SingleVariableDeclaration) i.next();
                if (Modifier.isFinal(param.getModifiers())) {
                    continue;
                }
                String paramString = getASTNodeAsString(param);
                // For "String s", the placeholder text is "final String s".
                String newString = FINAL_TYPE.concat(paramString);
                rewriter.replace(param, rewriter.createStringPlaceholder(newString, ASTNode.SINGLE_VARIABLE_DECLARATION), null);
			}
	
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}
}
