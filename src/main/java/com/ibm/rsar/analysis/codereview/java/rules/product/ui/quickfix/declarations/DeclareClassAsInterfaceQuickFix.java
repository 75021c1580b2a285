package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix to change class declaration to interface declaration
 *
 */
public class DeclareClassAsInterfaceQuickFix extends JavaCodeReviewQuickFix {

	private static final String INTERFACE="interface"; //$NON-NLS-1$
	private static final String REGEX = "package .*" + AnalysisConstants.LINE_SEPARATOR; //$NON-NLS-1$
	private static final String ABSTRACT_CLASS = "abstract class"; //$NON-NLS-1$
	private static final String STATIC_FINAL = " static final"; //$NON-NLS-1$
	
	
	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TypeDeclaration td = null;
		TextEdit edits = null;
		
		// Only a SimpleName marker is handled. Its parent is cast to TypeDeclaration, so the
		// marker must sit on a type's name. Any other node returns null, meaning no edit.
		if(theNode instanceof SimpleName){
			td = (TypeDeclaration) theNode.getParent();
		}
		
		if(td != null) {
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			// The declaration's own text in the document is edited, so its comments and layout
			// are kept.
			String tdstmt = getASTNodeAsString(enclosingClass);
			
			// Only the exact text "abstract class" is changed, e.g. "public abstract class Foo"
			// becomes "public interface Foo". A class without abstract keeps the keyword class.
			tdstmt = AnalysisCorePlugin.replace(tdstmt, ABSTRACT_CLASS, INTERFACE);
			
			tdstmt = tdstmt.replaceFirst(REGEX, ""); // Replace the package statement with the empty string //$NON-NLS-1$
			
			// Every " static final" in the text is dropped, including those on constants.
			tdstmt = AnalysisCorePlugin.replace(tdstmt, STATIC_FINAL , ""); // Remove static final modifiers from sub-classes(interfaces) //$NON-NLS-1$
			
			rewriter.replace(enclosingClass, rewriter.createStringPlaceholder(tdstmt, ASTNode.TYPE_DECLARATION), null);
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}
}
