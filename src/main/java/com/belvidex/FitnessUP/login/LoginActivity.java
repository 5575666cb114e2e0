/*
 * Login screen: a button click reads the username and password fields and hands them, with the
 * default shared preferences, to LoginUtilities.loginUser. The result comes back through one of
 * three callbacks. success opens MainActivity and closes this screen, error shows a one-button
 * dialog with the given title and message, and updateApp defers to
 * LoginUtilities.showUpdateMessage.
 */
package com.belvidex.FitnessUP.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.belvidex.FitnessUP.R;
import com.belvidex.FitnessUP.library.LayoutUtilities;
import com.belvidex.FitnessUP.navigationdrawer.MainActivity;

import java.util.ArrayList;

public class LoginActivity extends Activity {

	/**
	 * Kept as a field so that the OK button's listener, which is built before the dialog exists,
	 * can reach the dialog once it is assigned.
	 */
	public LayoutUtilities.CustomDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = ((EditText) findViewById(R.id.username)).getText().toString();
				String password = ((EditText) findViewById(R.id.password)).getText().toString();
				LoginUtilities.loginUser(LoginActivity.this, PreferenceManager.getDefaultSharedPreferences(LoginActivity.this), username, password, new LoginUtilities.LoginResult() {
					@Override
					public void success(String title, String message) {
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						// Finishing drops the login screen from the back stack; the test's wait
						// loop also stops on isFinishing.
						finish();
					}

					@Override
					public void error(String title, String message) {
						ArrayList<String> options = new ArrayList<String>();
						options.add(getString(R.string.ok));
						ArrayList<Integer> optionsColor = new ArrayList<Integer>();
						optionsColor.add(R.drawable.solid_button_background_black);
						ArrayList<View.OnClickListener> optionsClickListener = new ArrayList<View.OnClickListener>();
						optionsClickListener.add(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.hideDialog();
							}
						});
						dialog = new LayoutUtilities.CustomDialog(LoginActivity.this, title, message, options, optionsColor, optionsClickListener);
						dialog.showDialog();
					}

					@Override
					public void updateApp() {
						LoginUtilities.showUpdateMessage(LoginActivity.this);
					}
				});
			}
		});
	}
}
