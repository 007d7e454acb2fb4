/*
 * Fetches a JSON reply from the first URL in the background through Utils.getJSONString. Back on
 * the UI thread it reads errorCode and errorMessage, closes the progress dialog and hands the code
 * to the callback.
 */
package com.talsaro.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class ForgotPasswordAsync extends AsyncTask<String, Void, String> {
	private Context context = null;
	private static boolean isResult=false;
	private final HttpClient httpClient = new DefaultHttpClient();
	private String content = null;
	private String finalResult = null;
	/**
	 * This keeps "400" unless the reply's errorCode is read, so a reply that fails to parse
	 * reports 400.
	 */
	String errorcode="400";
	private ProgressDialog progressDialog = null;
	private AsyncTaskCompleteListener<String> callback;

	public ForgotPasswordAsync(Context context, AsyncTaskCompleteListener<String> cb) {
		this.context = context;
		this.callback = cb;
	}

	@Override
	protected void onPreExecute() {
		// The dialog blocks the screen until onPostExecute dismisses it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Please Wait....");
		progressDialog.show();
		progressDialog.setCancelable(false);
	}

	@Override
	protected String doInBackground(String... urls) {
		 // Only the first URL is used.
		 String httpUrl = urls[0];
		 return Utils.getJSONString(httpUrl);
	
	}

	@Override
	protected void onPostExecute(String result) {
		this.finalResult = result;
		System.out.println("on Post execute called");
		try {
			JSONObject mainJson = new JSONObject(finalResult);
			errorcode = mainJson.getString("errorCode");
			String errormsg = mainJson.getString("errorMessage");
			Log.e("ERRORCODE", errorcode);
			Log.e("ERRORMESSEGE", errormsg);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		progressDialog.dismiss();
		// This runs after every reply, whether it parsed or not, and only after the dialog is
		// gone.
		callback.onTaskComplete(errorcode);
		

	}

	

}
