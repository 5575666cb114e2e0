/*
 * Holds four public static strings, each starting empty; the fragment declares no overrides.
 */
package com.belvidex.FitnessUP.settings;

import android.app.Fragment;

public class SettingsFragment extends Fragment {
	public static String followName = "";
	public static String facebook = "";
	public static String linkedin = "";
	public static String instagram = "";
}
