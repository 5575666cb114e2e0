/*
 * Posts JSON through one shared AsyncHttpClient, and the handler gets the response later. baseUrl
 * and method are joined with no separator, so baseUrl must end in "/", as Constants.BASE_URL does.
 */
package com.belvidex.FitnessUP.library;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

public class RestClient {
	public static String currentToken = "";

	public static AsyncHttpClient client = new AsyncHttpClient();

	public static void postJson(Context context, String baseUrl, String method, StringEntity entity, AsyncHttpResponseHandler handler){
		client.post(context, baseUrl + method, entity, "application/json", handler);
	}
}
