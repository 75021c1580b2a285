/*
 * Stand-in for the review framework's class of the same name, which can't be had here: it holds
 * only the member that the quick fixes call.
 */
package com.ibm.rsaz.analysis.codereview.java.ast;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Helpers for walking the AST.
 */
public class ASTHelper {

	/**
	 * Returns the nearest type declaration that holds the node, the node itself if it is one, or
	 * null when none does. For the name of a class, that is the class.
	 */
	public static ASTNode getEnclosingTypeDeclaration(ASTNode node) {
		ASTNode current = node;
		while (current != null && !(current instanceof TypeDeclaration)) {
			current = current.getParent();
		}
		return current;
	}
}
