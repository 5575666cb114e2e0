/*
 * Robolectric tests for the login flow against a Python stub API. startServer picks a free port,
 * points Constants.BASE_URL at it, launches stubs/api_server.py with that port and a JSON data
 * file, and waits for connections; stopServer kills the process after each test. login drives the
 * manifest's launcher activity and returns the dialog shown, or null. The tests then check stored
 * preferences, the next activity, static state left in LoginUtilities, MenuTitles and
 * MainActivity, or the dialog's text and buttons.
 */
package com.belvidex.FitnessUP.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvidex.FitnessUP.R;
import com.belvidex.FitnessUP.library.Constants;
import com.belvidex.FitnessUP.library.MenuTitles;
import com.belvidex.FitnessUP.navigationdrawer.MainActivity;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	static final String DATA = "stubs/api_data.json";

	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Stays null when a test never starts a server, as noServer does, hence the check in
	 * stopServer.
	 */
	Process server;
	Activity activity;

	@After
	public void stopServer(){
		if (server != null) {
			server.destroy();
		}
	}

	void startServer(String dataFile) throws Exception {
		int port = pointAtFreePort();
		server = new ProcessBuilder("python3", "stubs/api_server.py", "" + port, dataFile).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// Polls up to 100 times with 100 ms pauses, about ten seconds; if the stub never binds,
		// the method returns anyway and the failure shows up in later assertions.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}

	int pointAtFreePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			Constants.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
			return socket.getLocalPort();
		}
	}

	//Starts the manifest's launcher, logs in and waits for the next screen or a dialog
	@SuppressWarnings("unchecked")
	Dialog login(String username, String password) throws Exception {
		// The launcher is looked up from the manifest instead of naming LoginActivity, so the test
		// drives whichever activity the app starts with; the unchecked cast needs the suppression
		// above.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup().get();
		((EditText) activity.findViewById(R.id.username)).setText(username);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
		// Up to 400 rounds of 50 ms, about twenty seconds, ending early once the activity finishes
		// on success or a dialog appears on error or update. Idling the main looper runs the HTTP
		// callbacks posted to it, which would otherwise never fire.
		for (int i = 0; i < 400 && !activity.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	String text(Dialog dialog, int id){
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	View option(Dialog dialog, int index){
		return ((ViewGroup) dialog.findViewById(R.id.dialog_options)).getChildAt(index);
	}

	@Test
	public void loginAccepted() throws Exception {
		startServer(DATA);
		assertNull(login("ana", "ana-test-1"));
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		assertEquals("1001", preferences.getString("numSocio", ""));
		assertFalse(preferences.getString("accessToken", "").isEmpty());
		assertEquals("ana", preferences.getString("username", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, LoginUtilities.allManagers.size());
		assertEquals("Rita", LoginUtilities.allManagers.get(1).nickname);
		assertEquals("Training plan", MenuTitles.titles.get("title_training_plan")[0]);
		assertEquals(R.drawable.tp1, LoginUtilities.lastOpenPlan.imgResource);
		assertEquals(5, LoginUtilities.foodplanToNotify.idPlanoAlimentar);
		assertEquals(3, MainActivity.numNotificacoes);
	}

	@Test
	public void loginRefused() throws Exception {
		startServer(DATA);
		Dialog dialog = login("ana", "wrong");
		assertEquals("Login", text(dialog, R.id.dialog_title));
		assertEquals("Wrong password.", text(dialog, R.id.dialog_message));
		// The single OK button's listener calls hideDialog.
		option(dialog, 0).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void updateRequired() throws Exception {
		File data = File.createTempFile("api_data", ".json");
		data.deleteOnExit();
		// Raising versaoMinima to "999" in a temp copy of the data makes the stub demand a newer
		// app, which steers login into updateApp.
		JSONObject minimum = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8")).put("versaoMinima", "999");
		Files.write(data.toPath(), minimum.toString().getBytes("UTF-8"));
		startServer(data.getPath());
		Dialog dialog = login("ana", "ana-test-1");
		assertEquals(context.getString(R.string.update_utilities_1), text(dialog, R.id.dialog_message));
		assertFalse(shadowOf(dialog).isCancelable());
		option(dialog, 0).performClick();
		assertEquals("market://details?id=com.belvidex.FitnessUP", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noServer() throws Exception {
		// Only reserves a port and points BASE_URL at it, with no process listening, so the
		// request fails and the no-communication dialog appears.
		pointAtFreePort();
		assertEquals(context.getString(R.string.no_comunication), text(login("ana", "ana-test-1"), R.id.dialog_title));
	}

	@Test
	public void secondClientWithNullFieldsAndMenuBranches() throws Exception {
		startServer(DATA);
		login("ana", "ana-test-1");
		// Logging in a second client in the same run overwrites the state left by the first, so
		// the assertions below check what rui's response produced.
		login("rui", "rui-test-2");
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		assertEquals(1, preferences.getInt("preDefinedGymForReserves", 0));
		assertFalse(preferences.contains("idQuestionariosNPS"));
		assertEquals("Meu", LoginUtilities.lastOpenPlan.professor);
		assertNull(LoginUtilities.idTiposPlanoAlimentar);
		assertEquals(0, (int) LoginUtilities.fk_idPlanoAlimentar);
		assertEquals("", LoginUtilities.descricaoOpcao);
		assertEquals(Arrays.asList("Training plan", "Classes"), MenuTitles.menuToShow);
		assertEquals(Arrays.asList(1, 9999), MenuTitles.menuToShowFav);
		assertEquals(Arrays.asList(1, 2), MenuTitles.menuToShowIds);
		assertEquals(Arrays.asList("Training plan"), MenuTitles.menuThatShowNps);
		assertTrue(MenuTitles.hasQrCode);
		assertEquals("Entry code", MenuTitles.qrCodeDesc);
		assertNull(MenuTitles.titles.get("title_qr_code"));
	}
}
