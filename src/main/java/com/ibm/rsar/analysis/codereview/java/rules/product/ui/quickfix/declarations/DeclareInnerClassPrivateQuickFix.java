/*
 * Makes a reported class declaration private by rewriting one modifier keyword. For a SimpleName
 * node, the type declaration from ASTHelper is read, a leading public or protected keyword is
 * replaced with the text private, and the recorded rewrite is returned as text edits for the given
 * document.
 */
package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix to make an inner class private
 */
public class DeclareInnerClassPrivateQuickFix extends JavaCodeReviewQuickFix {

	private static final String PRIVATE = "private"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		
		SimpleName name = null;
		TextEdit edits = null;
		
		// Any other node type leaves edits null, so the caller receives no change.
		if(theNode instanceof SimpleName) {
			name = (SimpleName) theNode;
		}
		
		if(name != null) {
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			List<?> listOfModifiers = ((TypeDeclaration) enclosingClass).modifiers();
			// Only the first Modifier keyword is examined, after any annotations. With no keyword,
			// nothing is replaced.
			Modifier leadingModifier = null;
			for (Object modifier : listOfModifiers) {
				if (leadingModifier == null && modifier instanceof Modifier) {
					leadingModifier = (Modifier) modifier;
				}
			}
			
			// Any other first keyword is kept, e.g. "static public class Inner" stays unchanged
			// because static comes first.
			if(leadingModifier != null && (leadingModifier.isPublic() || leadingModifier.isProtected())) {
				rewriter.replace(leadingModifier, rewriter.createStringPlaceholder(PRIVATE, ASTNode.MODIFIER), null);
			}
			
			// The edit is built even when no keyword was replaced, so a non-null result does not
			// mean the text changed.
			edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		
		return edits;
		
	
	}

}
