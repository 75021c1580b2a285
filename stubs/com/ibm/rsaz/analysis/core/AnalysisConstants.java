/*
 * Stand-in for the review framework's class of the same name, which can't be had here: it holds
 * only the constant that the quick fixes use.
 */
package com.ibm.rsaz.analysis.core;

/**
 * Constants shared by the analysis.
 */
public class AnalysisConstants {

	/** The platform's line separator */
	public static final String LINE_SEPARATOR = System.lineSeparator();
}
