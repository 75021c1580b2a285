/*
 * Stand-in for the review framework's class of the same name, which can't be had here: it holds
 * only the member that the quick fixes call.
 */
package com.ibm.rsaz.analysis.core;

/**
 * Core helpers of the analysis.
 */
public class AnalysisCorePlugin {

	/**
	 * Returns the source with every literal occurrence of the target replaced by the replacement.
	 */
	public static String replace(String source, String target, String replacement) {
		return source.replace(target, replacement);
	}
}
