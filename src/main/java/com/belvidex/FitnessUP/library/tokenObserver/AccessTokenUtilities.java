/*
 * Holds a single public static counter, maxRequest, starting at zero.
 */
package com.belvidex.FitnessUP.library.tokenObserver;

public class AccessTokenUtilities {
	public static int maxRequest = 0;
}
