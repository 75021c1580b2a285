/*
 * Example that plays the review framework's part, which can't be had here: it parses a Java file,
 * finds the flagged node, runs the named quick fix on it and prints the file as fixed.
 */
package com.ibm.rsaz.analysis.codereview.java.ui.quickfix;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;

/**
 * Runs one quick fix on one flagged node of a Java file.
 */
public class QuickFixExample {

	private static final String DECLARATIONS = "com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix.declarations."; //$NON-NLS-1$

	/**
	 * Arguments: the quick fix's class name, the Java file, and the flagged node's offset and length.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("usage: QuickFixName File.java offset length"); //$NON-NLS-1$
			System.exit(2);
		}
		String source = Files.readString(Path.of(args[1]));
		System.out.print(fix(source, Integer.parseInt(args[2]), Integer.parseInt(args[3]), args[0]));
	}

	/**
	 * Returns the source as fixed by the named quick fix (a simple name is looked for in the
	 * declarations package) on the node at the offset and length.
	 */
	public static String fix(String source, int offset, int length, String quickFixName) throws Exception {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(source.toCharArray());
		parser.setUnitName("Example.java"); //$NON-NLS-1$
		parser.setEnvironment(null, null, null, true);
		parser.setResolveBindings(true);
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);

		String className = quickFixName.contains(".") ? quickFixName : DECLARATIONS + quickFixName; //$NON-NLS-1$
		JavaCodeReviewQuickFix quickFix = (JavaCodeReviewQuickFix) Class.forName(className).getDeclaredConstructor().newInstance();
		IDocument document = new Document(source);
		quickFix.applyQuickFix(NodeFinder.perform(unit, offset, length), document);
		return document.get();
	}
}
