package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick Fix to make private constant field final
 *  
 */
public class DeclarePrivateConstantFieldAsFinalQuickFix extends JavaCodeReviewQuickFix {
	
	private static final String TYPE = "%0%"; //$NON-NLS-1$
	private static final String FINAL_TYPE = "final %0%"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		FieldDeclaration field = null;
        
		// The name's parent is taken as the variable fragment and its parent as the field, so the
		// marker must be on a field's variable name.
		if(theNode instanceof SimpleName){
			field = (FieldDeclaration) theNode.getParent().getParent();
		}
        
        if(field != null) {
        	ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
        	AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
        	
        	// Rebuild the declaration text with 'final' inserted before the type
        	String fieldTypeStr = field.getType().toString();
        	// Quoting makes characters in types like "int[]" or "Map<K,V>" match literally. Only
        	// the type followed by the first variable matches, not a javadoc or annotation that
        	// mentions it, e.g. "private static int MAX=5;" becomes "private static final %0% MAX=5;".
        	String fieldstmt = field.toString().trim().replaceFirst(Pattern.quote(fieldTypeStr) + "(?= " + Pattern.quote(field.fragments().get(0).toString()) + ")", FINAL_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
        	// The type is put back through the %0% token rather than the replaceFirst replacement
        	// string, where $ or \ would be read as group references.
        	fieldstmt = AnalysisCorePlugin.replace(fieldstmt,TYPE,fieldTypeStr);
    	
        	rewriter.replace(field, rewriter.createStringPlaceholder(fieldstmt, ASTNode.FIELD_DECLARATION), null);
    		edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
        }
		return edits;
	}
}
