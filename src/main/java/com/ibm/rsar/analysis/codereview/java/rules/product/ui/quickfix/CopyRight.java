package com.ibm.rsar.analysis.codereview.java.rules.product.ui.quickfix;

/**
 * Holds a constant notice string only; the class has no behavior.
 */
public class CopyRight {
	
	/** Source value for the IBM Copyright */
	public static final transient String IBMCopyRight =  "\ufffd Copyright IBM Corp. 2018. All rights reserved."; //$NON-NLS-1$

}
