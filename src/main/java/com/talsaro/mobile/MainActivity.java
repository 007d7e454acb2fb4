/*
 * Android start screen that either resumes a stored session or shows a sign-in form, and also
 * offers a forgot-password popup. After a 2-second delay, startsplash reads the single LOGIN row
 * from the SQLCipher database. If that session has not expired and terms were accepted, it clears
 * cached tables, binds DataService and opens Dashboard. Otherwise it sends the user to Terms or to
 * returnActivity, which builds the form. Signing in runs MyTask2, which stores the new session and
 * then applies the same expiry and terms routing. The activity's fields (database, the splash
 * cursor, the static sessiontoken, refresh, pDialog, mBound and con) carry state between these
 * steps and the service connection.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;

public class MainActivity extends Activity implements AsyncTaskCompleteListener<String> {

	/**
	 * Name of the preferences file for the remember-me values that returnActivity reads and that
	 * saveLoginDetails and removeLoginDetails write; the session and username go to
	 * "app_preferences" instead.
	 */
	String PREFS = "MyPrefs";
	/**
	 * True from bindBackgroundService until onStop or onDestroy unbinds, so the service is bound
	 * at most once and unbindService is only called on a bound connection.
	 */
	boolean mBound;
	String str_lastactivity, str_username,str_password;
	String url = null;
	/**
	 * Opened by startsplash when a database file exists, or recreated empty by returnActivity;
	 * MyTask2 and deleteQuery both use whichever handle is current.
	 */
	SQLiteDatabase database;
	File databaseFile;

	DataService mDataService;
	DataServiceConnection con;
	ProgressDialog pDialog;
	/**
	 * Static; set from the login response in MyTask2, or from the splash cursor in
	 * DataServiceConnection when refresh is true, then handed to DataService.getData.
	 */
	static String sessiontoken;
	long sessionexpiration, sessiondate;
	/**
	 * Kept open after startsplash so that DataServiceConnection can still read sessiontoken from
	 * its first row; closed in returnActivity and onDestroy.
	 */
	Cursor splash;
	int userid;
	boolean tulaAccepted, ppAccepted, registered, active;
	long lastActiveTimeStamp;
	SharedPreferences mPrefs;
	Button btnSignIn;
	/**
	 * Set true only by startsplash when it resumes a stored session, telling the service
	 * connection to take the token from the splash cursor instead of the static field.
	 */
	boolean refresh = false;
	EditText editTextUserName, editTextPassword,edit_heightfeet,edit_heightinches,editusername_popup ;
	RelativeLayout rlt_triangle,rlt_logo;
	TextView txt_forgotpassword,txt_aboutscreen;
	Typeface face;
	DisplayMetrics metrics;
	Dialog dialogPopUp;
	int density;
	/**
	 * Set to the newest instance in onCreate and returned by getInstance.
	 */
	static MainActivity activityA;
	Spinner height_feetspinner,height_inchesspinner;
	ArrayAdapter ad_ht_iches,ad_ht_feet;
	final Context context = this;
	LinearLayout ll_errortext;
	String str_storedPassword;
	String str_storedusername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// SQLCipher's native libraries must be loaded before any openOrCreateDatabase call in
		// startsplash or returnActivity.
		SQLiteDatabase.loadLibs(this);
		// Only resolves the path; whether the file exists is checked later in startsplash.
		databaseFile = getDatabasePath("demo.db");
		txt_forgotpassword = (TextView) findViewById(R.id.txt_forgotpassword);
		txt_forgotpassword.setText(Html.fromHtml("<u>Forgot password</u>"));
		face = Typeface.createFromAsset(getAssets(),
                "fonts/MyriadPro-Regular.otf");
		txt_forgotpassword.setTypeface(face);
		activityA = this;
		// Each tap builds a new Dialog and points the popup fields at its views, so onTaskComplete
		// and the OK button always act on the latest popup.
		txt_forgotpassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogPopUp = new Dialog(MainActivity.this);
				dialogPopUp.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				// Like the activity window, the dialog's feature must be requested before its
				// content view is set.
				dialogPopUp.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialogPopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogPopUp.setContentView(R.layout.forgot_passwordpopup);
				dialogPopUp.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dialogPopUp.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				editusername_popup =  (EditText)dialogPopUp.findViewById(R.id.etusername);
				txt_aboutscreen = (TextView)dialogPopUp.findViewById(R.id.txt_aboutscreen);
				
				Button btnContinue = (Button) dialogPopUp.findViewById(R.id.btnContinue);
				Button btnCancel = (Button) dialogPopUp.findViewById(R.id.btnCancel);
				edit_heightfeet = (EditText) dialogPopUp.findViewById(R.id.etheightfeet);
				edit_heightinches = (EditText) dialogPopUp.findViewById(R.id.etheightinches);
				height_inchesspinner = (Spinner) dialogPopUp.findViewById(R.id.spinnerheight_inches);// height(inches) spinner
				height_feetspinner = (Spinner) dialogPopUp.findViewById(R.id.spinnerheight_feets);// height(feet) spinner
				ll_errortext = (LinearLayout) dialogPopUp.findViewById(R.id.ll_texterror);
				
				// The feet and inches text fields serve as tap targets that open their spinners;
				// the spinner listeners below copy the chosen item's text back into them for
				// parsing on Continue.
				edit_heightinches.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						height_inchesspinner.performClick();
					}
				});
		
				ad_ht_iches = (ArrayAdapter) height_inchesspinner.getAdapter();
				height_inchesspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3) {
						String Text = arg0.getItemAtPosition(pos).toString();
						edit_heightinches.setText(Text);
					}
					public void onNothingSelected(AdapterView<?> arg0) {
						edit_heightinches.setText("");
					}
				});

				ad_ht_feet = (ArrayAdapter) height_feetspinner.getAdapter();
				height_feetspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						String Text = arg0.getItemAtPosition(pos).toString();
						edit_heightfeet.setText(Text);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
						edit_heightfeet.setText("");
					}
				});

				edit_heightfeet.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						height_feetspinner.performClick();
					}
				});
		
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialogPopUp.dismiss();

					}
				});
				
				// Whole-string match: 1 to 256 letters, digits or + . _ % - before "@", then a
				// label that starts with a letter or digit and has up to 64 more letters, digits
				// or hyphens, then one or more dot-led labels of up to 26 characters. A value with
				// no dot after the "@" fails because the dot group needs at least one occurrence.
				final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
										+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
										+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"+ ")+");

				btnContinue.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

					// The empty case is tested first so it gets its own message; any other text
					// that fails the pattern gets the format message.
					if(editusername_popup.getText().toString().equals("") || !EMAIL_ADDRESS_PATTERN.matcher(editusername_popup.getText().toString()).matches())
					{
						if(editusername_popup.getText().toString().equals(""))
						{
							android.app.AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("Please enter username")
							       .setCancelable(false)
							       .setPositiveButton("OK", new DialogInterface.OnClickListener()
							       {
										public void onClick(DialogInterface dialog, int id)
										{
											dialog.cancel();
										}
							       });
							AlertDialog alert = builder.create();
							alert.show();
						}
						else
						{
							android.app.AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("Please enter correct username format")
							       .setCancelable(false)
							       .setPositiveButton("OK", new DialogInterface.OnClickListener()
							       {
										public void onClick(DialogInterface dialog, int id)
										{
											dialog.cancel();
										}
							       });
							AlertDialog alert = builder.create();
							alert.show();
						}
					}
					else
					{
						String username = editusername_popup.getText().toString().replaceAll(" ", "");
						String height_feet = edit_heightfeet.getText().toString();
						String height_inces = edit_heightinches.getText().toString();
						// Total height in inches: for example 5 feet and 7 inches gives 5 * 12 + 7
						// = 67. Integer.parseInt throws NumberFormatException if either field is
						// empty or is not a whole number.
						int tolalheightinches = Integer.parseInt(height_feet) * 12 + Integer.parseInt(height_inces);
					
						Log.e("Total Height", tolalheightinches+"");
						
						// The request is the API method name followed by ";name=value" segments,
						// appended to NetworkApi.BaseURL.
						String url = NetworkApi.BaseURL + "account.user.password.reset" + ";apikey=" + "YOUR_API_KEY" + ";username=" + username +";height="+ tolalheightinches;
						if (Utils.isNetworkAvailable(MainActivity.this)) {
							// ForgotPasswordAsync runs the request and reports back through
							// onTaskComplete, which either confirms the email or shows the popup's
							// error text.
							launchTask(url);
						} else {
							// The sign-in progress dialog may not exist yet
							if (pDialog != null) {
								pDialog.dismiss();
							}
							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("Unable to connect \n please try again later").setCancelable(false).setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
					}
				}
			});
		// The dialog is shown only after every listener is attached.
		dialogPopUp.show();
	}
});
		// The Handler is created on the main thread, so startsplash runs there after 2000 ms,
		// which keeps the splash layout on screen until then.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startsplash();

			}
		}, 2000);
	}

	/**
	 * Builds the sign-in screen. It binds the form views, starts over with a new empty database,
	 * fades the widgets in, starts DataService, restores remember-me values and wires the sign-in
	 * button. startsplash calls it for every case that does not resume a session, including any
	 * exception.
	 */
	public void returnActivity() {
		face = Typeface.createFromAsset(getAssets(),
                "fonts/MyriadPro-Regular.otf");

		btnSignIn = (Button) findViewById(R.id.buttonSignIn);
		editTextUserName = (EditText) findViewById(R.id.editTextUserNameToLogin);
		editTextPassword = (EditText) findViewById(R.id.editTextPasswordToLogin);
		rlt_triangle = (RelativeLayout) findViewById(R.id.Relativeimage);
		rlt_logo = (RelativeLayout) findViewById(R.id.rlt_logo);
		
		
		// Open Database
		if (splash != null) {
			// The splash cursor and the old handle are closed before the file is removed, so
			// neither keeps pointing at the deleted database.
			splash.close();
		}
		if (database != null) {
			database.close();
		}
		// If the file does not exist, mkdirs creates the path with the file name as the last
		// directory and delete then removes that empty directory, leaving the parent folders in
		// place. If the file exists, mkdirs does nothing and delete removes the file. Either way,
		// the open below starts from an empty database.
		databaseFile.mkdirs();
		databaseFile.delete();
		// Creates an empty encrypted database, so MyTask2 has to create LOGIN itself before it
		// writes to it.
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		rlt_logo.setVisibility(View.VISIBLE);
		rlt_logo.startAnimation(fadeIn);
		

		Animation userNameFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_infast);
		editTextUserName.setVisibility(View.VISIBLE);
		editTextUserName.startAnimation(userNameFadeIn);

		Animation passwordFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_infast);
		editTextPassword.setVisibility(View.VISIBLE);
		txt_forgotpassword.setVisibility(View.VISIBLE);
		editTextPassword.startAnimation(passwordFadeIn);
		// One Animation instance drives both the password field and the forgot-password link, so
		// the two fade in together.
		txt_forgotpassword.startAnimation(passwordFadeIn);

		AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_inremember);

		Animation signInFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_infast);
		btnSignIn.setVisibility(View.VISIBLE);
		btnSignIn.startAnimation(signInFadeIn);

		Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		rlt_triangle.setVisibility(View.INVISIBLE);

		mBound = false;

		// Starting the service separately from bindService keeps DataService running even after
		// this activity unbinds in onStop.
		startService(new Intent(getApplicationContext(), DataService.class));

		mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);

		// Checks screen size
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.densityDpi;
			if (density == DisplayMetrics.DENSITY_HIGH) {

			} else if (density == DisplayMetrics.DENSITY_MEDIUM) {

			} else if (density == DisplayMetrics.DENSITY_LOW) {

			} else if (density == DisplayMetrics.DENSITY_XHIGH) {
				editTextUserName.setTextSize(18);
				editTextPassword.setTextSize(18);

			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int density = metrics.densityDpi;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.densityDpi;
			if (density == DisplayMetrics.DENSITY_HIGH) {

			} else if (density == DisplayMetrics.DENSITY_MEDIUM) {

			} else if (density == DisplayMetrics.DENSITY_LOW) {

			}
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.densityDpi;
			if (density == DisplayMetrics.DENSITY_HIGH) {

			} else if (density == DisplayMetrics.DENSITY_MEDIUM) {

			} else if (density == DisplayMetrics.DENSITY_LOW) {

			}
		}
		editTextUserName.setTypeface(face);
		editTextPassword.setTypeface(face);

		// Remember me
		
		boolean rememberMe = mPrefs.getBoolean("rememberMe", false);
		// The fields are filled only when rememberMe is true and both login and password are
		// stored; otherwise they keep their layout values.
		if (rememberMe) {
			String login = mPrefs.getString("login", null);
			String upass = mPrefs.getString("password", null);
			if (login != null && upass != null) {
				editTextUserName.setText(login);
				editTextPassword.setText(upass);
			}

		}

		btnSignIn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The message lists only the missing fields; if both are empty it reads "Enter
				// Username\nEnter Password".
				if ((editTextUserName.getText().toString().equals("")) || (editTextPassword.getText().toString().equals(""))) {
						String un = "";
						String pass = "";
					if (editTextUserName.getText().toString().equals("")) {
						un = "Enter Username\n";
					}
					if (editTextPassword.getText().toString().equals("")) {
						pass = "Enter Password";
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("Mandatory Fields");
					builder.setMessage(un + pass).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					} else {
						str_username = editTextUserName.getText().toString();
						// Spaces are removed before the username is saved to app_preferences and
						// put into the login URL.
						str_username = str_username.replace(" ", "");
						SharedPreferences app_preference_username = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
						Editor editor1 = app_preference_username.edit();
						editor1.putString("username", str_username);
						editor1.commit();

						str_password = editTextPassword.getText().toString();
						SharedPreferences app_preference_password = getSharedPreferences("app_preferences",
								Context.MODE_PRIVATE);
						Editor editor_password = app_preference_password.edit();
						// Clears any password previously stored under "password" in
						// app_preferences.
						editor_password.remove("password");
						editor_password.commit();

						url = NetworkApi.BaseURL + "account.login" + ";username=" + str_username + ";password=" + str_password
								+ ";apikey=" + "YOUR_API_KEY" + ";sessionTimeOut=" + 43200;

						// The dialog cannot be cancelled, so MyTask2.onPostExecute dismisses it on
						// each branch of its try block and in its catch.
						pDialog = new ProgressDialog(MainActivity.this);
						pDialog.setMessage("Signing in Please Wait...");
						pDialog.setCancelable(false);
						pDialog.show();

						if (Utils.isNetworkAvailable(MainActivity.this)) {
							new MyTask2().execute(url);
						} else {
							pDialog.dismiss();
							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("Unable to connect \n please try again later").setCancelable(false).setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
					}
				}
		});
	}

	/**
	 * Sends the login request off the main thread. onPostExecute then runs on the main thread,
	 * where it stores the session and chooses Dashboard, Terms or an error dialog.
	 */
	class MyTask2 extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {
			// Utils.getJSONString performs the request for the assembled URL, and its string
			// result is parsed as a JSON object in onPostExecute.
			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Create a table LOGIN to store the session details
			database.execSQL("CREATE TABLE IF NOT EXISTS LOGIN (Id INTEGER,sessiontoken TEXT,sessionexpiration TEXT,tulaAccepted TEXT,ppAccepted TEXT,registered TEXT,active TEXT,lastActiveTimeStamp TEXT);");
			try {
				// A missing key or a malformed body throws inside this try block, and the catch
				// only prints the trace and dismisses the progress dialog.
				JSONObject mainJson = new JSONObject(result);
				sessiontoken = mainJson.getString("sessionToken");
				sessionexpiration = mainJson.getLong("sessionExpiration");
				tulaAccepted = mainJson.getBoolean("tulaAccepted");
				ppAccepted = mainJson.getBoolean("ppAccepted");
				registered = mainJson.getBoolean("registered");
				active = mainJson.getBoolean("active");
				lastActiveTimeStamp = mainJson.getLong("lastActiveTimeStamp");
				// Insert SESSION DETAILS in table LOGIN
				
				String sqldelete = "DELETE FROM LOGIN;";
				// Clearing the table first keeps LOGIN to one row with Id 1, which startsplash
				// reads with moveToFirst.
				database.execSQL(sqldelete);
				
				String sqlinsert = "INSERT INTO LOGIN (Id,sessiontoken,sessionexpiration,tulaAccepted,ppAccepted,registered,active,lastActiveTimeStamp)" + "VALUES(1,?,?,?,?,?,?,?)";
				// Every value is stored as text. Booleans become "true" or "false", which
				// Boolean.valueOf turns back into the same value, and longs become decimal strings
				// that Long.parseLong reads in startsplash.
				database.execSQL(sqlinsert, new Object[] { sessiontoken, String.valueOf(sessionexpiration), String.valueOf(tulaAccepted),
						String.valueOf(ppAccepted), String.valueOf(registered), String.valueOf(active), String.valueOf(lastActiveTimeStamp) });
				Log.e("sql", "" + sqlinsert);
				// Store the session token to shared preferences
				SharedPreferences session = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
				Editor editor_session = session.edit();
				editor_session.putString("session", sessiontoken);
				editor_session.commit();
				SharedPreferences app_preference = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
				Editor editor1 = app_preference.edit();
				editor1.putInt("uid", 2);
				editor1.commit();
				// Storing the last activity to SharedPreferences
				SharedPreferences app_preferencelastactivityDate = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
				Editor editor11 = app_preferencelastactivityDate.edit();
				editor11.putString("lastactivity", str_lastactivity);
				editor11.commit();
				// Calling dashboard for acting as the main screen
				Cursor cursor = database.query("LOGIN", null, null, null, null, null, null);
				cursor.moveToFirst();
				cursor.getString(cursor.getColumnIndex("sessiontoken"));
				boolean tulaaccepted_sec = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("tulaAccepted")));
				cursor.close();
				long currenttimestamp = new Date().getTime();
				// The expiry is compared with Date().getTime(), so it is treated as milliseconds
				// since the epoch; an expiry one second ahead of now passes, and one already past
				// gives "Unauthorized user."
				if (currenttimestamp < sessionexpiration) {
					if (tulaaccepted_sec) {
						if (Utils.isNetworkAvailable(MainActivity.this)) {
							Intent intent = new Intent(getApplicationContext(), Dashboard.class);
							// Binding starts before Dashboard opens; once connected,
							// DataServiceConnection sends the sessiontoken set above to
							// DataService.getData.
							bindBackgroundService();
							startActivity(intent);

							pDialog.dismiss();
						} else {
							pDialog.dismiss();
							android.app.AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("Unable to connect \n please try again later")
										.setCancelable(false)
										.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
														dialog.cancel();
												}
										   });
							AlertDialog alert = builder.create();
							alert.show();
						}
						
					} else {
						pDialog.dismiss();
						// Always passes false here, because this branch runs only when
						// tulaaccepted_sec is false.
						callTerms(tulaaccepted_sec);
					}
				} else {
						pDialog.dismiss();
						android.app.AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
						builder.setMessage("Unauthorized user.")
						       .setCancelable(false)
						       .setPositiveButton("OK", new DialogInterface.OnClickListener()
						       {
									public void onClick(DialogInterface dialog, int id)
									{
										dialog.cancel();
									}
						       });
						AlertDialog alert = builder.create();
						alert.show();
					}
			} catch (Exception e) {
				e.printStackTrace();
				pDialog.dismiss();
			}
		}

	}

	/**
	 * Chooses the first screen from the stored LOGIN row. If the file exists, has a LOGIN row, the
	 * session has not expired and the terms were accepted, it resumes the session. An
	 * unaccepted-terms row goes to Terms. Every other case, including an exception such as a
	 * missing LOGIN table, falls back to returnActivity. For example, a stored expiry earlier than
	 * now leads to returnActivity.
	 */
	public void startsplash() {
		if (databaseFile.exists()) {
			database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);

			try {
				splash = database.query("LOGIN", null, null, null, null, null, null);
				splash.moveToFirst();
				if (splash.getCount() > 0) {
				String sessionexpiration = splash.getString(splash.getColumnIndex("sessionexpiration"));
				String acceptedTula = splash.getString(splash.getColumnIndex("tulaAccepted"));
				boolean tula_accepted = Boolean.valueOf(acceptedTula);
				long time = Long.parseLong(sessionexpiration);
				long currenttimestamp = new Date().getTime();
				if (currenttimestamp < time) {
					if (tula_accepted) {
						// Set before binding so that DataServiceConnection reads the token from
						// the still-open splash cursor.
						refresh = true;
						if (Utils.isNetworkAvailable(MainActivity.this)) {

						Intent i = new Intent(getApplicationContext(), Dashboard.class);
						// Clears the cached dashboard tables before the service binds and
						// Dashboard opens. If any of those tables is missing, execSQL throws and
						// the catch below shows the sign-in form instead.
						deleteQuery();
						bindBackgroundService();
						startActivity(i);
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setMessage("Unable to connect \n please try again later").setCancelable(false).setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
						
					} else {
						
						// Here tula_accepted is false; the Terms result comes back in
						// onActivityResult.
						callTerms(tula_accepted);

					}

				} else {
					returnActivity();
				}
			} else {
				returnActivity();
			}

		} catch (Exception e) {
			returnActivity();
		}
		} else {
			returnActivity();
		}
	}

	/**
	 * Passes the acceptance flag as the "Tula Accepted" extra and starts Terms with request code
	 * 1; onActivityResult does not check that code.
	 */
	private void callTerms(boolean tula_accepted) {
		Intent intentTerms = new Intent(this, Terms.class);
		intentTerms.putExtra("Tula Accepted", tula_accepted);
		startActivityForResult(intentTerms, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (splash != null) {
			splash.close();
		}
		// Unbinding a connection that is not bound throws IllegalArgumentException, so mBound
		// guards both this call and the one in onStop.
		if (mBound) {
			unbindService(con);
			mBound = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the FlurryAgent session opened in onStart.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Login Activity Stopped");
		// The activity usually stops after it starts Dashboard, so the binding made just before is
		// released here.
		if (mBound) {
			unbindService(con);
			mBound = false;

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Login Activity Started");
	}

	/**
	 * Reads the form fields again by id and stores them under the remember-me keys that
	 * returnActivity restores.
	 */
	private void saveLoginDetails() {
		EditText loginEbx = (EditText) findViewById(R.id.editTextUserNameToLogin);
		EditText passEbx = (EditText) findViewById(R.id.editTextPasswordToLogin);
		String login = loginEbx.getText().toString();
		String upass = passEbx.getText().toString();
		SharedPreferences.Editor e = mPrefs.edit();
		e.putBoolean("rememberMe", true);
		e.putString("login", login);
		e.putString("password", upass);
		e.commit();
	}

	/**
	 * Clears the remember-me keys, so the next returnActivity leaves the form fields as the layout
	 * sets them.
	 */
	private void removeLoginDetails() {
		SharedPreferences.Editor e = mPrefs.edit();
		e.putBoolean("rememberMe", false);
		e.remove("login");
		e.remove("password");
		e.commit();
	}

	/**
	 * Returns true when PackageManager knows the package; NameNotFoundException is the only
	 * failure mapped to false.
	 */
	public boolean isPackageExists(String targetPackage) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("HERE.........");
		// Continues only when the returned intent carries a "RESULT_TRUE" extra key; its value is
		// never read.
		if (data != null && data.getExtras().containsKey("RESULT_TRUE")) {
			if (Utils.isNetworkAvailable(MainActivity.this)) {
				Intent intent = new Intent(getApplicationContext(), Dashboard.class);
				bindBackgroundService();
				startActivity(intent);

				// No progress dialog exists when the terms screen was opened from the splash
				if (pDialog != null) {
					pDialog.dismiss();
				}
			} else {
				if (pDialog != null) {
					pDialog.dismiss();
				}
				android.app.AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setMessage("Unable to connect \n please try again later").setCancelable(false).setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}

		}
	}

	/**
	 * mBound is set right after bindService rather than in onServiceConnected, so a second call
	 * made before the connection arrives does not bind again.
	 */
	public void bindBackgroundService() {

		if (!mBound) {

			con = new DataServiceConnection();
			bindService(new Intent(getApplicationContext(), DataService.class), con, Context.BIND_AUTO_CREATE);
			mBound = true;
		}
	}

	/**
	 * Receives DataService's local binder on the main thread once binding succeeds. It has the
	 * service create its database and then asks it for data using the current session token.
	 */
	class DataServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			mDataService = mLocalBinder.getServerInstance();
			mDataService.createDb();
			
			if (refresh) {
				
				// The splash cursor is still on its first row, the row startsplash checked, so
				// this reads the token of the resumed session.
				sessiontoken = splash.getString(splash.getColumnIndex("sessiontoken"));
			}
			mDataService.getData(sessiontoken);

		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
		}
	}

	/**
	 * Each statement runs on its own, and one that fails because its table is missing throws and
	 * skips the rest. The first five clear only rows with userId 1; the others clear whole tables.
	 */
	public void deleteQuery() {
		String sqldeletecustomload = "DELETE FROM ActivitySearchCustom1 WHERE userId=1;";
		database.execSQL(sqldeletecustomload);
		String sqldeleteweekload = "DELETE FROM ActivitySearchWeek1 WHERE userId=1;";
		database.execSQL(sqldeleteweekload);
		String sqldeletemonthload = "DELETE FROM ActivitySearchMonth1 WHERE userId=1;";
		database.execSQL(sqldeletemonthload);

		String sqldelete_allload = "DELETE FROM ActivitySearchAll1 WHERE userId=1;";
		database.execSQL(sqldelete_allload);

		String sqldelete = "DELETE FROM DashboardFeedLastTime WHERE userId=1;";
		database.execSQL(sqldelete);

		String sqldelete1 = "DELETE FROM BMI;";
		database.execSQL(sqldelete1);

		String sqldelete2 = "DELETE FROM AchievementLevel;";
		database.execSQL(sqldelete2);

		String sqldelete3 = "DELETE FROM LatestActivity;";
		database.execSQL(sqldelete3);

		String sqldelete4 = "DELETE FROM HealthBp;";
		database.execSQL(sqldelete4);

		String sqldelete5 = "DELETE FROM USERPROFILE;";
		database.execSQL(sqldelete5);

		String sqldelete6 = "DELETE FROM Feed;";
		database.execSQL(sqldelete6);

		String sqldelete7 = "DELETE FROM single_activity_data;";
		database.execSQL(sqldelete7);

		String sqldelete8 = "DELETE FROM single_activity_graphdata;";
		database.execSQL(sqldelete8);

		String sqldelete9 = "DELETE FROM single_activity_exercisedata;";
		database.execSQL(sqldelete9);

		String sqldelete10 = "DELETE FROM single_activity_tabledata;";
		database.execSQL(sqldelete10);

		String sqldelete11 = "DELETE FROM single_activity_hrzone;";
		database.execSQL(sqldelete11);

		String sqldelete12 = "DELETE FROM CompetitionPastData;";
		database.execSQL(sqldelete12);

		String sqldelete13 = "DELETE FROM CompetitionPresentData;";
		database.execSQL(sqldelete13);

		String sqldelete14 = "DELETE FROM CompetitionFutureData;";
		database.execSQL(sqldelete14);

		String sqldelete15 = "DELETE FROM PersonalRecords;";
		database.execSQL(sqldelete15);

		String sqldelete16 = "DELETE FROM single_activity_hrzone;";
		database.execSQL(sqldelete16);

		String sqldelete17 = "DELETE FROM CalorieLeaderboard;";
		database.execSQL(sqldelete17);

		String sqldelete18 = "DELETE FROM CalorieRanks;";
		database.execSQL(sqldelete18);

		String sqldelete19 = "DELETE FROM PointsLeaderboard;";
		database.execSQL(sqldelete19);

		String sqldelete20 = "DELETE FROM PointsRanks;";
		database.execSQL(sqldelete20);

		String sqldelete21 = "DELETE FROM MostActiveLeaderboard;";
		database.execSQL(sqldelete21);

		String sqldelete22 = "DELETE FROM MostActiveRanks;";
		database.execSQL(sqldelete22);

		String sqldelete23 = "DELETE FROM LogsWeek;";
		database.execSQL(sqldelete23);

		String sqldelete24 = "DELETE FROM LogsMonth;";
		database.execSQL(sqldelete24);

		String sqldelete25 = "DELETE FROM LogsAll;";
		database.execSQL(sqldelete25);
	}
	
	/**
	 * A new ForgotPasswordAsync is made for each request because an AsyncTask can run only once;
	 * this activity receives the result as its listener.
	 */
	public void launchTask(String url) {
		ForgotPasswordAsync async = new ForgotPasswordAsync(context, MainActivity.this);
		async.execute(url);
	}

	/**
	 * A result of "0" hides the error text and shows the email notice. Any other result shows the
	 * error text inside the forgot-password popup and leaves it open.
	 */
	@Override
	public void onTaskComplete(String result) {

		Log.e("Result",result);
		if (result.equals("0")) {

			ll_errortext.setVisibility(View.INVISIBLE);
			final Dialog dialogPopUpcontinue;
			dialogPopUpcontinue = new Dialog(MainActivity.this);
			dialogPopUpcontinue.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			dialogPopUpcontinue.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialogPopUpcontinue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogPopUpcontinue.setContentView(R.layout.email_notifypopup);
			dialogPopUpcontinue.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			dialogPopUpcontinue.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			Button btnok = (Button) dialogPopUpcontinue.findViewById(R.id.btnok);
			TextView view = (TextView) dialogPopUpcontinue.findViewById(R.id.txt_emailshow);
			TextView txtTitile = (TextView) dialogPopUpcontinue.findViewById(R.id.txt_email_desc);

			txtTitile.setText("We have sent a temporary password to the email address registered with this account. Please check your email and login with that password.");

			btnok.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					// Both the notice and the forgot-password popup held in dialogPopUp close,
					// which returns the user to the sign-in screen.
					dialogPopUpcontinue.dismiss();
					dialogPopUp.dismiss();

				}
			});
			dialogPopUpcontinue.show();

		} else {
			ll_errortext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the instance most recently stored by onCreate, or null if no MainActivity has been
	 * created yet in this process.
	 */
	public static MainActivity getInstance() {
		return activityA;
	}
}
