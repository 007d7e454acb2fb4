/*
 * Clears locally stored data from the SQLCipher database demo.db and then ends the session on the
 * server. onCreate reads the session token, deletes rows from the database, and closes it before
 * any network step. With a network, LogoutTask requests the logout URL and its onPostExecute opens
 * MainActivity. Without one, a dialog opens MainActivity once OK is tapped. onStart and onStop
 * open and close an analytics session.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class Logout extends Activity
{
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logout);

		// The token is kept in the session field because the logout URL is built from it later in
		// this method.
		SharedPreferences app_preferences_session_token = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		session = app_preferences_session_token.getString("session", "");
		// loadLibs loads SQLCipher's native libraries and must run before the encrypted database
		// is opened.
		SQLiteDatabase.loadLibs(Logout.this);

		File databaseFile = getDatabasePath("demo.db");

		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "DB_PASSWORD", null);
		
		// The extra defaults to false, so an intent that does not carry it takes the full wipe
		// branch.
		boolean delete = getIntent().getBooleanExtra("DELETE", false);
		
		
		// When true, only LOGIN is cleared and every other table keeps its rows.
		if(delete)
		{
			String sqldelete_login = "DELETE FROM LOGIN;";
			database.execSQL(sqldelete_login);
		}
		else
		{
			String sqldelete_BMI = "DELETE FROM BMI;";
			database.execSQL(sqldelete_BMI);
			
			String sqldelete_bodyfat = "DELETE FROM BodyFat;";
			database.execSQL(sqldelete_bodyfat);

			String sqldelete_bodywater = "DELETE FROM BodyWater;";
			database.execSQL(sqldelete_bodywater);

			String sqldelete_Feed = "DELETE FROM Feed;";
			database.execSQL(sqldelete_Feed);

			String sqldelete_fitness = "DELETE FROM LatestFitnessActivity;";
			database.execSQL(sqldelete_fitness);

			String sqldelete_LPB = "DELETE FROM LPB;";
			database.execSQL(sqldelete_LPB);

			String sqldelete_user = "DELETE FROM USERPROFILE;";
			database.execSQL(sqldelete_user);

			String sqldelete_Achievement = "DELETE FROM AchievementLevel;";
			database.execSQL(sqldelete_Achievement);
			
			String sqldelete_latestActivity = "DELETE FROM LatestActivity;";
			database.execSQL(sqldelete_latestActivity);

			String sqldelete_Healthwt = "DELETE FROM HealthWeight;";
			database.execSQL(sqldelete_Healthwt);
			
			String sqldelete_Healthbp = "DELETE FROM HealthBp;";
			database.execSQL(sqldelete_Healthbp);
		
			String sqldelete_Goals = "DELETE FROM GOALS;";
			database.execSQL(sqldelete_Goals);
			
			// LOGIN is cleared in both branches.
			String sqldelete_login = "DELETE FROM LOGIN;";
			database.execSQL(sqldelete_login);
			
			database.execSQL("DELETE FROM Activity_table_strength_graph ");
			database.execSQL("DELETE FROM Activity_table_strength_graph_values ");
			database.execSQL("DELETE FROM Activity_table_strength ");
		}
		// The database is closed before the network step, so neither the task nor the dialog
		// touches it.
		database.close();

		
		// Local rows are already deleted at this point; without a network the dialog appears and its
		// OK button goes to MainActivity.
		if (Utils.isNetworkAvailable(Logout.this))
		{
			// execute returns at once and the work runs off the main thread, so the activity keeps
			// showing its layout until onPostExecute navigates away.
			new LogoutTask().execute(NetworkApi.BaseURL	+ "account.logout;sessionid=" + session+";apikey="+"API_KEY");
			
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Because the dialog cannot be cancelled, tapping OK is the only way out of this
			// screen on this path.
			builder.setMessage("Unable to connect \n please try again later").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{

							dialog.cancel();
							Intent i = new Intent(getApplicationContext(), MainActivity.class);
							// CLEAR_TOP finishes any activities above an existing MainActivity in
							// the task instead of stacking a new copy on top of them.
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Logout.this.finish();
							startActivity(i);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();

		}

	}
	String session;
	SQLiteDatabase database;
	Typeface face;

	ImageView left_menu, right_Menu;

	/**
	 * Converts dp to whole pixels by adding 0.5 before truncating, for example 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5 px; it reads metrics from the context field, which holds this activity.
	 */
	public int converter(float dp)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int pixels = (int) ((dp * metrics.density) + 0.5);
		return pixels;
	}
	Context context = this;
	/**
	 * Takes the URL as its single parameter, logs the server response, and always returns null.
	 */
	class LogoutTask extends AsyncTask<String, Void, String>
	{

		@Override 
		protected String doInBackground(String... params)
		{
		String LogoutData=	Utils.getJSONString(params[0]);
			Log.e("Logout",LogoutData+""); 
			
			// onPostExecute receives null, so navigation never depends on what the server
			// returned.
			return null;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result); 
			Log.e("complete call","logout done");
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				Logout.this.finish();
				startActivity(i);
			
		}

	}
	@Override
	protected void onStop() { 
	
		super.onStop();
		// Ends the analytics session that onStart opened, so each start is paired with a stop.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logout Activity Stopped");
	}
	

	@Override
	protected void onStart() {
	
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.logEvent("Logout Activity Started");
	}
 
}
