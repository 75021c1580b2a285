package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.util.NLS;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quickfix on classes not declared as final.
 * 
 *
 */
public class DeclareClassAsFinalQuickFix extends JavaCodeReviewQuickFix {
	
	private static final String TEMP_CLASS = "class {0}"; //$NON-NLS-1$
	private static final String FINAL_TEMP_CLASS = "final class {0}"; //$NON-NLS-1$
	private static final String FINAL_TEMP_MODIFIER = "{0} final"; //$NON-NLS-1$
	private static final String FINAL = "final"; //$NON-NLS-1$
	private static final String CLASS = "class"; //$NON-NLS-1$
	private static final String ABSTRACT = "abstract"; //$NON-NLS-1$
	private static final String REGEX = "package .*" + AnalysisConstants.LINE_SEPARATOR; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		// The cast assumes the flagged node is a SimpleName naming the class. The null check only
		// covers a null argument.
		SimpleName name = (SimpleName) theNode;
			
		if (name != null) {
			String identifier = name.getIdentifier();
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
				
			// Only the keyword modifiers are counted; annotations are passed over.
			List<Modifier> listOfModifiers = new ArrayList<Modifier>();
			for (Object modifier : ((TypeDeclaration)enclosingClass).modifiers()) {
				if (modifier instanceof Modifier) {
					listOfModifiers.add((Modifier) modifier);
				}
			}
			
			// With no modifiers, "class Foo" in the type's own text in the document becomes "final
			// class Foo", and the whole type is replaced by that text, comments and layout kept.
			// Where the document spaces them otherwise, the type's toString output is used.
			if (listOfModifiers.isEmpty()) {
				String temp = NLS.bind(TEMP_CLASS, identifier);
				String td = getASTNodeAsString(enclosingClass);
				if (td.indexOf(temp) < 0) {
					td = ((TypeDeclaration)enclosingClass).toString().trim();
				}
				String replace = NLS.bind(FINAL_TEMP_CLASS, identifier);
				td = td.replaceFirst(temp, replace);
				int pos = td.indexOf(temp);
				String tdstmt = td.substring(pos, pos + temp.length()).trim().replaceFirst(CLASS, FINAL);
				tdstmt = tdstmt.replaceFirst(REGEX, ""); //$NON-NLS-1$
				rewriter.replace(enclosingClass, rewriter.createStringPlaceholder(td, ASTNode.TYPE_DECLARATION), null);
			}
			else {
				// An "abstract" modifier is replaced by "final"; else "final" follows the second of
				// two modifiers, or the first of any other count. "public abstract class A" becomes
				// "public final class A", and "public static class A" becomes "public static final
				// class A".
				if (listOfModifiers.size() == 2){
					Modifier leadingModifier = listOfModifiers.get(0);
					if (!ABSTRACT.equals(leadingModifier.toString())){
						leadingModifier = listOfModifiers.get(1);
					}
					String newModifier = ABSTRACT.equals(leadingModifier.toString()) ? FINAL : NLS.bind(FINAL_TEMP_MODIFIER, leadingModifier.toString());
					rewriter.replace(leadingModifier, rewriter.createStringPlaceholder(newModifier, ASTNode.MODIFIER), null);
				}
				else{
					Modifier leadingModifier = listOfModifiers.get(0);
					for (Modifier modifier : listOfModifiers) {
						if (ABSTRACT.equals(modifier.toString())) {
							leadingModifier = modifier;
						}
					}
					String newModifier = ABSTRACT.equals(leadingModifier.toString()) ? FINAL : NLS.bind(FINAL_TEMP_MODIFIER, leadingModifier.toString());
					rewriter.replace(leadingModifier, rewriter.createStringPlaceholder(newModifier, ASTNode.MODIFIER), null);
				}
			}
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		return edits;
	}	
}
