/*
 * Logs a client in against the backend and, on success, copies the JSON reply into static fields
 * here and in other classes (MenuTitles, MainActivity counters, SettingsFragment links,
 * ConstantsNew) and into SharedPreferences, where other screens read it. loginUser clears the
 * previous login's plan and food-plan fields, builds a JSON body with the credentials and device
 * details, and posts it without a token. The asynchronous handler then does one of three things:
 * asks the caller to update the app, reports an error, or stores everything and calls success.
 * processClientManagers and processFoodplanToNotify parse parts of that reply. showUpdateMessage
 * and openStore let the user jump to the Play Store listing.
 */
package com.belvidex.FitnessUP.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvidex.FitnessUP.R;
import com.belvidex.FitnessUP.foodplan.FoodPlanInfo;
import com.belvidex.FitnessUP.library.Constants;
import com.belvidex.FitnessUP.library.ConstantsNew;
import com.belvidex.FitnessUP.library.LayoutUtilities;
import com.belvidex.FitnessUP.library.MenuTitles;
import com.belvidex.FitnessUP.library.RestClient;
import com.belvidex.FitnessUP.library.TrainingPlanInfo;
import com.belvidex.FitnessUP.library.tokenObserver.AccessTokenUtilities;
import com.belvidex.FitnessUP.navigationdrawer.MainActivity;
import com.belvidex.FitnessUP.settings.SettingsFragment;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtilities {

	/**
	 * Defaults to 1 and is only overwritten when a reply carries "canEditAccount". loginUser does
	 * not reset it, so without that key the previous value stays.
	 */
	public static Integer canEditAccount = 1;
	/**
	 * Rebuilt from "lastOpenPlan" in each successful reply and set back to null at the start of
	 * every login. planToNotify below is not reset, so it keeps its last value until a reply
	 * carries "planToNotify".
	 */
	public static TrainingPlanInfo lastOpenPlan = null;
	public static TrainingPlanInfo planToNotify = null;

	/**
	 * These six fields are filled together from the "openPlan" object. They are nulled at the
	 * start of each login, so a reply without that key leaves them all null.
	 */
	public static Integer fk_idTipoPlanoTreinoToOpen = null;
	public static Integer fk_idPlanoTreinoToOpen = null;
	public static String planoOpen = null;
	public static String observacoesToOpen = null;
	public static String planoTreinodata_registoToOpen = null;
	public static String idClientesHistoricoTreinosAtividadesGrupoToOpen = null;
	
	/**
	 * Keyed by fk_idAreaResponsavel, so each area holds at most one manager and a later entry for
	 * the same area replaces an earlier one.
	 */
	public static HashMap<Integer, Manager> allManagers = new HashMap<Integer, Manager>();

	/**
	 * Plain value holder for one row of "getClientManagers". The -1 and "" defaults are always
	 * replaced by the constructor.
	 */
	public static class Manager{
		public int fk_idAreaResponsavel = -1;
		public String areaResponsabilidade = "";
		public int fk_numFuncionario = -1;
		public String nickname = "";

		public Manager(int fk_idAreaResponsavel, String areaResponsabilidade, int fk_numFuncionario, String nickname){
			this.fk_idAreaResponsavel = fk_idAreaResponsavel;
			this.areaResponsabilidade = areaResponsabilidade;
			this.fk_numFuncionario = fk_numFuncionario;
			this.nickname = nickname;
		}
	}

	//Plano alimentar info:
	public static String descricaoOpcao = "";
	/**
	 * 0 or "" means no open food plan for these fields, except idTiposPlanoAlimentar, which uses
	 * null instead.
	 */
	public static Integer idHistoricoPlanoAlimentar = 0;
	public static Integer idTiposPlanoAlimentar = null;
	public static Integer fk_idOpcoesRefeicoes = 0;
	public static Integer fk_idPlanoAlimentar = 0;

	/**
	 * The dialog last built by showUpdateMessage. Its button listeners read this field rather than
	 * a captured local, so they hide whichever dialog is current.
	 */
	public static LayoutUtilities.CustomDialog dialog = null;

	/**
	 * Set only by processFoodplanToNotify. It is not cleared by loginUser.
	 */
	public static FoodPlanInfo foodplanToNotify = null;

	/**
	 * Callback for loginUser. updateApp is called instead of success when the installed version
	 * code is below the server's minimum, and in that case nothing after the version check is
	 * stored.
	 */
	public interface LoginResult{
		/**
		 * Successfull login
		 */
		void success(String title, String message);

		/**
		 * When an error occurs in api
		 */
		void error(String title, String message);

		/**
		 * Update message needed
		 */
		void updateApp();


	}

	/**
	 * Login user and fetch some info
	 * @param loginResult
	 */
	public static void loginUser(final Activity activity, final SharedPreferences preferences, String username, String password, final LoginResult loginResult){
		// Clears state from a previous login so that a reply lacking openPlan or openFoodPlan does
		// not leave stale values behind.
		lastOpenPlan = null;
		allManagers = new HashMap<Integer, Manager>();

		fk_idTipoPlanoTreinoToOpen = null;
		fk_idPlanoTreinoToOpen = null;
		planoOpen = null;
		observacoesToOpen = null;
		planoTreinodata_registoToOpen = null;
		idClientesHistoricoTreinosAtividadesGrupoToOpen = null;

		descricaoOpcao = "";
		idHistoricoPlanoAlimentar = 0;
		idTiposPlanoAlimentar = null;
		fk_idOpcoesRefeicoes = 0;
		fk_idPlanoAlimentar = 0;

		// Batches the user fields and token, which are persisted only when apply runs at the end
		// or in the different-member branch. The NPS and photo keys below use their own editors
		// and are applied at once.
		final SharedPreferences.Editor editorPrefs = preferences.edit();
		AccessTokenUtilities.maxRequest = 0;
		JSONObject json = new JSONObject();
		// Stays 0 if the package lookup fails, and is then sent as appVersion.
		int versionCode = 0;
		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		// Builds the request body. deviceID is the stored notification token, or an empty string
		// if none was saved. typeOS and newVersion are fixed values.
		try {
			json.put("username", username);
			json.put("password", password);
			json.put("typeOS", 6);
			json.put("deviceID", preferences.getString("notificationToken", ""));
			json.put("newVersion", 3);
			json.put("appVersion", versionCode);
			// If reading the Build fields throws, the remaining device fields are dropped, but the
			// credentials already put stay in the body.
			try {
				json.put("manufacturer", android.os.Build.MANUFACTURER);
				json.put("model", android.os.Build.MODEL);
				json.put("device", android.os.Build.DEVICE);
				json.put("brand", android.os.Build.BRAND);
				json.put("product", android.os.Build.PRODUCT);
			} catch (Exception e){

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = new StringEntity(json.toString(), "UTF-8");
		RestClient.currentToken = "";//Login request is sent without a token
		// onSuccess runs for a 2xx response. onFailure runs for network errors or other status
		// codes.
		RestClient.postJson(activity, Constants.BASE_URL, "apiUsers.php?method=loginUserClient", entity, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String response = "";
				try {
					// If decoding fails, response stays "" and the JSONObject constructor below
					// throws, which ends in the generic communication error.
					response = new String(responseBody, "UTF-8");

				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}

				try {
					JSONObject obj = new JSONObject(response);
					// The flag is read as a string and parsed, so "1" means success and any other
					// number goes to the error branch.
					if (Integer.parseInt(obj.getString("successLoginUserClient")) == 1) {
						// "getClientManagers" is required. Without it, getJSONArray throws and the
						// user sees the communication error. Managers are stored before the
						// version check, so they are kept even when an update is demanded.
						processClientManagers(obj.getJSONArray("getClientManagers"));
						int versionToUpdate = 0;
						// A missing or non-numeric "versaoMinima" gives 0, so no update is asked
						// for. For example, versaoMinima "12" with an installed version of 10
						// calls updateApp and returns before the token is saved.
						if (obj.has("versaoMinima")) {
							try {
								versionToUpdate = Integer.parseInt(obj.getString("versaoMinima"));
							} catch (NumberFormatException ex) {
								versionToUpdate = 0;
							}
						}
						int currentVersion = 0;
					    try {
							// The version is read again here. If the package is not found it stays
							// 0, and then any positive minimum forces the update path.
							currentVersion = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
						} catch (NumberFormatException e) {
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						if (currentVersion < versionToUpdate) {
                            loginResult.updateApp();
							return;
						}


						if(obj.has("canEditAccount")){
							canEditAccount = obj.getInt("canEditAccount");
						}

						// All six keys are required. A missing one throws JSONException, leaving
						// the fields set before it filled and reporting the communication error.
						if(obj.has("openPlan")){
							JSONObject openPlan = obj.getJSONObject("openPlan");
							fk_idTipoPlanoTreinoToOpen = openPlan.getInt("fk_idTipoPlanoTreino");
							fk_idPlanoTreinoToOpen = openPlan.getInt("fk_idPlanoTreino");
							planoOpen = openPlan.getString("nome");
							observacoesToOpen = openPlan.getString("observacoes");
							planoTreinodata_registoToOpen = openPlan.getString("data_registo");
							idClientesHistoricoTreinosAtividadesGrupoToOpen = openPlan.getString("idClientesHistoricoTreinosAtividadesGrupo");
						}
						if(obj.has("lastOpenPlan")){
							JSONObject plano = obj.getJSONObject("lastOpenPlan");

							// A JSON null comes back from getString as the text "null", which is
							// shown as "Meu".
							String professor = plano.getString("Professor");
							if (professor.equals("null")) {
								professor = "Meu";
							}

							// The drawable name comes from numEsquema. getIdentifier returns 0
							// when no drawable of that name exists. The plan counts as read only
							// when "lido" is 1.
							int imgResource = activity.getResources().getIdentifier(LayoutUtilities.getTrainingPlanImg(plano.getInt("numEsquema")), "drawable", activity.getPackageName());
							lastOpenPlan = new TrainingPlanInfo(plano.getInt("id_planoTreino"), plano.getInt("fk_idTipoPlanoTreino"), professor, plano.getInt("numEsquema"), plano.getString("nomePlano"), plano.getString("objectivo"), plano.getInt("idObjetivo"), plano.getString("inicio"), plano.getString("fim"), plano.getInt("frequencia"), plano.getInt("peso"), plano.getInt("altura"), plano.getString("metodoTreino"), plano.getString("modoAplicacao"), plano.getString("tipoTrabalhoMuscular"), plano.getString("intensidade"), plano.getString("observacoes"), plano.getInt("lido") == 1);
							lastOpenPlan.descricaoTipoPlano = plano.getString("descricaoTipoPlano");
							lastOpenPlan.imgResource = imgResource;
						}

						if(obj.has("planToNotify")){
							JSONObject plano = obj.getJSONObject("planToNotify");

							String professor = plano.getString("Professor");
							if (professor.equals("null")) {
								professor = "Meu";
							}

							// Unlike lastOpenPlan, this always uses the "tp1" drawable, is always
							// marked unread, and carries the server's message text.
							int imgResource = activity.getResources().getIdentifier("tp1", "drawable", activity.getPackageName());
							planToNotify = new TrainingPlanInfo(plano.getInt("id_planoTreino"), plano.getInt("fk_idTipoPlanoTreino"), professor, plano.getInt("numEsquema"), plano.getString("nomePlano"), plano.getString("objectivo"), plano.getInt("idObjetivo"), plano.getString("inicio"), plano.getString("fim"), plano.getInt("frequencia"), plano.getInt("peso"), plano.getInt("altura"), plano.getString("metodoTreino"), plano.getString("modoAplicacao"), plano.getString("tipoTrabalhoMuscular"), plano.getString("intensidade"), plano.getString("observacoes"), false);
							planToNotify.descricaoTipoPlano = plano.getString("descricaoTipoPlano");
							planToNotify.imgResource = imgResource;
							planToNotify.message = plano.getString("message");
						}
						if (obj.has("foodplanToNotify")){
							processFoodplanToNotify(obj.getJSONObject("foodplanToNotify"));
						}

						if (obj.has("openFoodPlan")) {
							JSONObject foodplanObj = obj.getJSONObject("openFoodPlan");
							// Each field falls back when the server sends JSON null (read as
							// "null"). For example, {"fk_idTiposPlanoAlimentar": null,
							// "fk_idOpcoesRefeicoes": "5"} gives idTiposPlanoAlimentar null and
							// fk_idOpcoesRefeicoes 5, since getInt parses numeric strings.
							idHistoricoPlanoAlimentar = !foodplanObj.getString("idHistoricoPlanoAlimentar").equals("null") ? foodplanObj.getInt("idHistoricoPlanoAlimentar") : 0;
							idTiposPlanoAlimentar = !foodplanObj.getString("fk_idTiposPlanoAlimentar").equals("null") ? foodplanObj.getInt("fk_idTiposPlanoAlimentar") : null;
							fk_idOpcoesRefeicoes = !foodplanObj.getString("fk_idOpcoesRefeicoes").equals("null") ? foodplanObj.getInt("fk_idOpcoesRefeicoes") : 0;
							fk_idPlanoAlimentar = !foodplanObj.getString("fk_idPlanoAlimentar").equals("null") ? foodplanObj.getInt("fk_idPlanoAlimentar") : 0;
							descricaoOpcao = !foodplanObj.getString("descricao").equals("null") ? foodplanObj.getString("descricao") : "";
						}

						//Menu titles:
						JSONArray titlesArray = new JSONArray();
						// Without the key the array stays empty, so the lists below are cleared
						// and left empty.
						if(obj.has("getMobileMenuTitles")) {
							titlesArray = obj.getJSONArray("getMobileMenuTitles");
						}
						MenuTitles.menuToShow.clear();
						MenuTitles.menuToShowFav.clear();
						MenuTitles.menuToShowIds.clear();
						MenuTitles.menuThatShowNps.clear();
						// Each active entry appends one item to menuToShow, menuToShowIds and
						// menuToShowFav together, so index i in all three refers to the same menu
						// option.
						for(int i = 0; i < titlesArray.length(); i++){
							JSONObject title = titlesArray.getJSONObject(i);
							// The QR code entry is never added to the menu lists; it fills the QR
							// fields instead. hasQrCode is only ever set to true here and is not
							// cleared when the entry is absent.
							if(!title.getString("tagAndroid").equals("title_qr_code")) {
								MenuTitles.updateTitle(title.getString("tagAndroid"), title.getString("descricao"), title.getString("webViewLink"), title.getString("iconName"));
								if (title.getInt("active") == 1) {
									MenuTitles.menuToShow.add(title.getString("descricao"));
									MenuTitles.menuToShowIds.add(title.getInt("idTituloOpcoesMenuMobile"));
									// A null or empty "favorito" is stored as 9999.
									if(title.getString("favorito").equals("null") || title.getString("favorito").equals("")) {
										MenuTitles.menuToShowFav.add(9999);
									}else{
										MenuTitles.menuToShowFav.add(title.getInt("favorito"));
									}
								}

								if (title.getInt("showNPSInquiry") == 1) {
									MenuTitles.menuThatShowNps.add(title.getString("descricao"));
								}
							}else{
								MenuTitles.hasQrCode = true;
								MenuTitles.qrCodeLink = title.getString("webViewLink");
								MenuTitles.qrCodeDesc = title.getString("descricao");
							}
						}

						//Has nps survey
						if (obj.has("questionariosNPS")) {
							// Each NPS value uses its own editor and is applied immediately. When
							// "questionariosNPS" is absent, all three keys are removed so a survey
							// from an earlier login does not carry over.
							JSONObject questionariosNPS = obj.getJSONObject("questionariosNPS");
							preferences.edit().putInt("idQuestionariosNPS", questionariosNPS.getInt("idQuestionarios")).apply();
							preferences.edit().putInt("idTipoQuestionarioNPS", questionariosNPS.getInt("idTipoQuestionario")).apply();
							if (questionariosNPS.has("naoPodeIgnorar")) {
								preferences.edit().putInt("naoPodeIgnorar", questionariosNPS.getInt("naoPodeIgnorar")).apply();
							} else {
								preferences.edit().putInt("naoPodeIgnorar", 0).apply();
							}
						} else {
							preferences.edit().remove("idQuestionariosNPS").apply();
							preferences.edit().remove("idTipoQuestionarioNPS").apply();
							preferences.edit().remove("naoPodeIgnorar").apply();
						}

						//Open nps at login
						if (obj.has("openNPSOnLogin")) {
							// Defaults to 0 when the reply omits the key.
							preferences.edit().putInt("openNPSOnLogin", obj.getInt("openNPSOnLogin")).apply();
						} else {
							preferences.edit().putInt("openNPSOnLogin", 0).apply();
						}

						// "token" and "getSupplementationType" are required. If either is missing,
						// the JSONException goes to the error branch before editorPrefs is
						// applied, although the NPS keys above have already been saved.
						editorPrefs.putString("accessToken", obj.getString("token"));
						Log.d("RESTCLIENT", "accessToken received");
						ConstantsNew.identificadorProzizNovo = obj.getJSONObject("getSupplementationType").getString("identificadorProzisNovo");
						ConstantsNew.serchPattern = obj.getJSONObject("getSupplementationType").getString("searchPattern");

						//Social networks
						try {
							// Wrapped in a catch-all so bad social data cannot fail the login.
							// Each link is only overwritten when its key is present.
							if (obj.has("socialNetworks")) {
								JSONObject networksObj = obj.getJSONObject("socialNetworks");
								if (networksObj.has("followName")) {
									SettingsFragment.followName = networksObj.getString("followName");
								}
								if (networksObj.has("facebook")) {
									SettingsFragment.facebook = networksObj.getString("facebook");
								}
								if (networksObj.has("linkedin")) {
									SettingsFragment.linkedin = networksObj.getString("linkedin");
								}
								if (networksObj.has("instagram")) {
									SettingsFragment.instagram = networksObj.getString("instagram");
								}
							}
						} catch(Exception e){

						}

						if (obj.has("dataUltimaAlteracaoFoto")) {
							preferences.edit().putString("userFotoDateSignature", obj.getString("dataUltimaAlteracaoFoto")).apply();
						}

						// The array must contain at least one entry. Its first numSocio is
						// compared with the stored member number.
						JSONArray usersArray = obj.getJSONArray("loginUserClient");
						String newPrefUserNum = usersArray.getJSONObject(0).getString("numSocio");
						// For a different member, the saved gym is removed. This apply also
						// persists everything already put into editorPrefs, including the token.
						if (!preferences.getString("numSocio", "").equals(newPrefUserNum)) {
							//Different user
							editorPrefs.remove("preDefinedGymForReserves");
							editorPrefs.apply();
						}
						//Result:
						for(int i = 0; i < usersArray.length(); i++){
							JSONObject result = usersArray.getJSONObject(i);
							editorPrefs.putString("numSocio", result.getString("numSocio"));
							editorPrefs.putString("statusDesc", result.getString("statusDesc"));
							editorPrefs.putString("statusColor", result.getString("statusColor"));
							editorPrefs.putString("email", result.getString("email"));
							editorPrefs.putString("nome", result.getString("nome"));
							editorPrefs.putString("sexo", result.getString("sexo"));
							editorPrefs.putString("idade", result.getString("idade"));
							editorPrefs.putString("numeroTelemovel", result.getString("numeroTelemovel"));
							editorPrefs.putString("dataNascimentoCompleta", result.getString("dataDeNascimentoCompleta"));
							editorPrefs.putString("gestorClienteMenu", result.getString("gestorCliente"));
							editorPrefs.putString("numGestorCliente", result.getString("numGestorCliente"));
							editorPrefs.putString("fk_idStatusClientes", result.getString("fk_idStatusClientes"));

							String numberUnreadNotifications = result.getString("numberUnreadNotifications");
							String numUnreadedInquiries = result.getString("numUnreadedInquiries");
							String countUnReaded = result.getString("countUnReaded");
							String contents = result.getString("contents");
							String foodPlans = result.getString("foodPlans");

							// The counters arrive as strings and are parsed here.
							MainActivity.numNotificacoes = Integer.parseInt(numberUnreadNotifications);
							MainActivity.numQuestionario = Integer.parseInt(numUnreadedInquiries);
							MainActivity.numTrainPlan = Integer.parseInt(countUnReaded);
							MainActivity.contents = Integer.parseInt(contents);
							MainActivity.foodPlans = Integer.parseInt(foodPlans);

							editorPrefs.putString("shareLink", result.getString("linkPartilha"));
							editorPrefs.putString("shareLinkMsg", result.getString("linkPartilhaMensagem"));

							// apply updates the in-memory preferences at once, so after the
							// removal above a new member gets the gym from the reply, while the
							// same member keeps the gym chosen earlier.
							if (!preferences.contains("preDefinedGymForReserves")) {
								preferences.edit().putInt("preDefinedGymForReserves", result.getInt("fk_idGinasio")).apply();
							}

						}
						// Credentials are stored with the other fields, and everything is applied
						// before success is reported.
						editorPrefs.putString("username", username);
						editorPrefs.putString("password", password);
						editorPrefs.apply();

						loginResult.success("", "");

					} else {
						// The server's title and message, when present, replace the default
						// strings.
						String title = activity.getString(R.string.login_labels_13);
						if (obj.has("title")) {
							title = obj.getString("title");
						}
						String message = activity.getString(R.string.login_labels_14);
						if (obj.has("message")) {
							message = obj.getString("message");
						}
						loginResult.error(title, message);
					}
				} catch (JSONException e) {
					// Any missing or mistyped key in the success path ends here. Static fields and
					// preferences written before the failing key keep their new values.
					loginResult.error(activity.getString(R.string.no_comunication), activity.getString(R.string.no_comunication_message));
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loginResult.error(activity.getString(R.string.no_comunication), activity.getString(R.string.no_comunication_message));
			}
		});
	}

	/**
	 * Any missing key is only logged. If the constructor fails, foodplanToNotify keeps its
	 * previous value; if only "message" is missing, the new object is kept without a message.
	 */
	public static void processFoodplanToNotify(JSONObject foodplanObj) {
		try {
			foodplanToNotify = new FoodPlanInfo(foodplanObj.getInt("idPlanoAlimentar"), foodplanObj.getString("descricao"), foodplanObj.getString("dataInicio"), foodplanObj.getString("dataFim"), foodplanObj.getString("nickname"), foodplanObj.getString("observacoes"), foodplanObj.getInt("atual"), foodplanObj.getInt("lido"), foodplanObj.getInt("editado"), foodplanObj.getString("number"));
			foodplanToNotify.message = foodplanObj.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the map, then adds only rows whose fk_numFuncionario is not JSON null. For example,
	 * rows for areas 1 (employee 7) and 2 (null) leave one entry, under key 1. A JSONException
	 * stops the loop but keeps the entries added so far.
	 */
	public static void processClientManagers(JSONArray managers){
		allManagers.clear();
		try {
			for(int i = 0; i < managers.length(); i++){
				JSONObject m = managers.getJSONObject(i);
				if(!m.getString("fk_numFuncionario").equals("null")){
					Manager newManager = new Manager(m.getInt("fk_idAreaResponsavel"), m.getString("areaResponsabilidade"), m.getInt("fk_numFuncionario"), m.getString("nickname"));
					allManagers.put(m.getInt("fk_idAreaResponsavel"), newManager);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The three lists are matched by index: index 0 is Update with the red background and opens
	 * the store, index 1 is Cancel with the black background and only closes.
	 */
	public static void showUpdateMessage(final Activity activity){
		ArrayList<String> options = new ArrayList<String>();
		options.add(activity.getString(R.string.update));
		options.add(activity.getString(R.string.cancel));

		ArrayList<Integer> optionsColor = new ArrayList<Integer>();
		optionsColor.add(R.drawable.solid_button_background_red);
		optionsColor.add(R.drawable.solid_button_background_black);

		ArrayList<View.OnClickListener> optionsClickListener = new ArrayList<View.OnClickListener>();
		optionsClickListener.add(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store is opened before hiding, and the dialog field is checked for null in
				// case it was never assigned.
				LoginUtilities.openStore(activity);
				if (dialog != null) {
					dialog.hideDialog();
				}
			}
		});
		optionsClickListener.add(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.hideDialog();
				}
			}
		});

		// The dialog is stored in the static field before being shown so the listeners above can
		// hide it. setNotDismissable leaves the two buttons as the way to close it.
		dialog = new LayoutUtilities.CustomDialog(activity, activity.getString(R.string.warning), activity.getString(R.string.update_utilities_1), options, optionsColor, optionsClickListener);
		dialog.setNotDismissable();
		dialog.showDialog();
	}

	/**
	 * Tries the market: scheme first. If no app handles it, startActivity throws and the https
	 * store page is opened instead. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the
	 * intent.
	 */
	public static void openStore(Context context){
		try {
			String uri = "market://details?id=" + context.getPackageName();
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(goToMarket);
		} catch (Exception e) {
			String uri = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(goToMarket);
		}
	}

}
