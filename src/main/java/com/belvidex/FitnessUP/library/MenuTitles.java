/*
 * Static menu state shared by whoever fills it: lists of menu entries, QR code settings and a
 * title table keyed by tag.
 */
package com.belvidex.FitnessUP.library;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuTitles {
	public static ArrayList<String> menuToShow = new ArrayList<String>();
	public static ArrayList<Integer> menuToShowFav = new ArrayList<Integer>();
	public static ArrayList<Integer> menuToShowIds = new ArrayList<Integer>();
	public static ArrayList<String> menuThatShowNps = new ArrayList<String>();

	public static boolean hasQrCode = false;
	public static String qrCodeLink = "";
	public static String qrCodeDesc = "";

	//tagAndroid -> {descricao, webViewLink, iconName}
	public static HashMap<String, String[]> titles = new HashMap<String, String[]>();

	/**
	 * Replaces any earlier entry for the same tag; readers take descricao from index 0.
	 */
	public static void updateTitle(String tagAndroid, String descricao, String webViewLink, String iconName){
		titles.put(tagAndroid, new String[]{descricao, webViewLink, iconName});
	}
}
