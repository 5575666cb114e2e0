/*
 * Holds two public static mutable strings, each starting empty.
 */
package com.belvidex.FitnessUP.library;

public class ConstantsNew {
	public static String identificadorProzizNovo = "";
	public static String serchPattern = "";
}
