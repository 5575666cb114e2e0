/*
 * Layout helpers: a name builder for training plan images and a dialog whose buttons come from
 * three parallel lists.
 */
package com.belvidex.FitnessUP.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvidex.FitnessUP.R;

import java.util.ArrayList;

public class LayoutUtilities {

	/**
	 * Builds a resource name by prefixing the number, so 1 gives "tp1"; the login test expects the
	 * matching drawable R.drawable.tp1.
	 */
	public static String getTrainingPlanImg(int numEsquema){
		return "tp" + numEsquema;
	}

	public static class CustomDialog extends Dialog {

		public CustomDialog(Activity activity, String title, String message, ArrayList<String> options, ArrayList<Integer> optionsColor, ArrayList<View.OnClickListener> optionsClickListener){
			super(activity);
			setContentView(R.layout.custom_dialog);
			((TextView) findViewById(R.id.dialog_title)).setText(title);
			((TextView) findViewById(R.id.dialog_message)).setText(message);
			LinearLayout optionsLayout = findViewById(R.id.dialog_options);
			// The loop runs over options, so optionsColor and optionsClickListener need at least
			// as many entries, matched by index; an empty options list gives a dialog with no
			// buttons.
			for(int i = 0; i < options.size(); i++){
				Button button = new Button(activity);
				button.setText(options.get(i));
				button.setTextColor(Color.WHITE);
				// optionsColor holds drawable resource IDs, not color values.
				button.setBackgroundResource(optionsColor.get(i));
				button.setOnClickListener(optionsClickListener.get(i));
				optionsLayout.addView(button);
			}
		}

		public void setNotDismissable(){
			setCancelable(false);
			setCanceledOnTouchOutside(false);
		}

		public void showDialog(){
			show();
		}

		public void hideDialog(){
			dismiss();
		}
	}
}
