package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix to declare an upper-case field final
 */
public class DeclareUpperCaseFieldAsFinalQuickFix extends JavaCodeReviewQuickFix {
	
	private static final String TYPE = "%0%"; //$NON-NLS-1$
	private static final String FINAL_TYPE = "final %0%"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		
		FieldDeclaration field = null;
		TextEdit edits = null;
		
		// Here the marker is the whole field declaration, not a name inside it.
		if(theNode instanceof FieldDeclaration){
			field = (FieldDeclaration) theNode;
		}
		
		if(field != null) {
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
        	String fieldTypeStr = field.getType().toString();
			// The quoted type text matches literally, and only where the first variable follows it,
			// not in a javadoc or annotation. It gets "final %0%", e.g. "static int MAX=5;" becomes
			// "static final %0% MAX=5;".
			String fieldstmt = field.toString().trim().replaceFirst(Pattern.quote(fieldTypeStr) + "(?= " + Pattern.quote(field.fragments().get(0).toString()) + ")", FINAL_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
    		// The token becomes the type, giving "static final int MAX=5;", and keeps $ or \ out
    		// of a regex replacement string.
    		fieldstmt = AnalysisCorePlugin.replace(fieldstmt,TYPE,fieldTypeStr);
			
			rewriter.replace(theNode, rewriter.createStringPlaceholder(fieldstmt, ASTNode.FIELD_DECLARATION), null);
			edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		return edits;
	}
}
