/*
 * Five public static counters, all starting at zero; the login test expects numNotificacoes to
 * reach 3.
 */
package com.belvidex.FitnessUP.navigationdrawer;

import android.app.Activity;

public class MainActivity extends Activity {
	public static int numNotificacoes = 0;
	public static int numQuestionario = 0;
	public static int numTrainPlan = 0;
	public static int contents = 0;
	public static int foodPlans = 0;
}
