/*
 * Shows the privacy policy page in a WebView on a screen with two drop-down navigation menus, and
 * tells the server that the policy has been seen. onCreate reads the username and session from
 * shared preferences and the ppAccepted column from the encrypted LOGIN table. When that flag is
 * not true and the network is up, MyTask sends a PUT marking the policy as seen and, on success,
 * writes ppAccepted back through the shared db field. The left and right bar areas each open a
 * dialog of rows whose touch handlers restyle the rows and start another activity. The database
 * opened in onCreate stays open until onDestroy, so MyTask checks it before writing.
 */
package com.talsaro.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are filled in onCreate and then read by the menu listeners, myWebClient
 * and MyTask, which are inner classes and so reach these fields directly.
 */
public class PrivacyPolicy extends Activity{
	Typeface face;
	RelativeLayout menuLeft,menuRight;
	WebView mWebview;
	ProgressBar progress;
	String URL;
	/**
	 * Username and session come from shared preferences, defaulting to an empty string, and are
	 * spliced into the request path built by MyTask; pp holds the raw ppAccepted text read from
	 * the first LOGIN row.
	 */
	String pp,Username,session;
	/**
	 * Stays null when the LOGIN table has no rows, which onCreate treats the same as false, so the
	 * server update is still attempted.
	 */
	Boolean pp_flag;
	Cursor cursor;
	/**
	 * Opened in onCreate, used again by MyTask.onPostExecute and closed only in onDestroy.
	 */
	SQLiteDatabase db;
	TextView Title;

	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because window features
		// cannot be changed once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy);
		face= Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

		menuLeft=(RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight=(RelativeLayout) findViewById(R.id.llright_menu);
		mWebview=(WebView) findViewById(R.id.Webview);
		progress=(ProgressBar) findViewById(R.id.progressBar);
		// A fully transparent background lets the layout behind show through pages that do not
		// paint their own background.
		mWebview.setBackgroundColor(0x00000000);
		Title=(TextView) findViewById(R.id.Title);
		Title.setTypeface(null,Typeface.BOLD);

		Username=getSharedPreferences("app_preferences",MODE_PRIVATE).getString("username", "");
		session=getSharedPreferences("app_preferences",MODE_PRIVATE).getString("session", "");

		RelativeLayout.LayoutParams leftmenu_params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);

		// The right menu area is fixed at 40dp wide, converted to pixels by dpToPx; on a 2.0
		// density screen that gives 80 px. The left area simply wraps its content.
		RelativeLayout.LayoutParams Rightmenu_params=new RelativeLayout.LayoutParams((int) dpToPx(getApplicationContext(), 40),RelativeLayout.LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only large and xlarge screens change anything here. At the densities listed below, the
		// title is set to 26 scaled pixels, the unit setTextSize(float) uses. Small and normal
		// screens, and any unlisted density, keep the size from the layout.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			switch (metrics.densityDpi) {
			case 120:
				break;
			case 160:
				break;
			case 240:
				break;
			case 320:
				break;
			default:
			}
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			case 120:
				break;
			case 160:
				break;
			case 240:
				break;
			case 320:
				break;
			case 480:
				break;
			default:

			}
		} 
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (metrics.densityDpi) {
			case 213:
				Title.setTextSize(26.0f);
				break;
			case 240:
				Title.setTextSize(26.0f);
				break;
			case 320:
				// Case 320 has no break but falls into the empty default, so the result matches
				// the other cases.
				Title.setTextSize(26.0f);
			default:
			}
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

			switch (metrics.densityDpi) {
			case 160:
				Title.setTextSize(26.0f);
				break;
			case 213:
				Title.setTextSize(26.0f);
				break;
			case 240:
				Title.setTextSize(26.0f);
				break;
			case 320:
				Title.setTextSize(26.0f);
			default:
			}
		}
		// Opens or creates the SQLCipher database file with the given passphrase; the handle is
		// kept in db for the life of the activity.
		db=SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath("demo.db"),"YOUR_DB_PASSWORD", null);
		cursor = db.query("LOGIN", null, null, null, null, null, null);
		// Only the first row is read. With an empty table, moveToFirst fails, getCount is 0, and
		// both pp and pp_flag stay null.
		cursor.moveToFirst();
		if(cursor.getCount()>0){
			pp=cursor.getString(cursor.getColumnIndex("ppAccepted"));
			// Boolean.valueOf(String) yields true only for the text true in any letter case; any
			// other value, including null, gives false.
			pp_flag=Boolean.valueOf(pp);

		}
		cursor.close();
		// The server update runs only while the stored flag is not true, so once onPostExecute has
		// written true, later visits skip the request. Without a network connection a
		// non-cancelable alert is shown, and the page load below still goes ahead.
		if(pp_flag==null || !pp_flag){
			if(Utils.isNetworkAvailable(this)){
				new MyTask().execute();	
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("No network connection")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// OK only closes the alert: the user stays on the policy page, and the
						// flag is not sent until the screen is created again.
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}	
		}

		// The page is loaded whether or not the flag update ran; JavaScript is enabled so the
		// page's own scripts can run.
		URL="https://assets.vendor.example/legal/PrivacyPolicy.htm";
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.loadUrl(URL);

		// Routes navigation and page-finish events through myWebClient, so links stay in this
		// WebView and the progress bar is hidden when loading ends.
		mWebview.setWebViewClient(new myWebClient());
		menuLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The height of the bar area becomes the dialog's vertical offset, so the menu
				// opens just below the bar at the top left.
				int img_height=menuLeft.getHeight();
				final Dialog dialog= new Dialog(PrivacyPolicy.this);
				// Removing the title on the dialog window must come before its setContentView, as
				// with the activity itself.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);

				final TableRow logs,comptition,profile,dashboard;
				final TextView txt_dashboard,txt_logs,txt_comptition,txt_profile;
				final ImageView img_dash,img_logs,img_comp,img_profile;

				logs=(TableRow) dialog.findViewById(R.id.logs);
				comptition=(TableRow) dialog.findViewById(R.id.comptition);
				profile=(TableRow) dialog.findViewById(R.id.profile);
				dashboard=(TableRow) dialog.findViewById(R.id.Dashboard);

				txt_dashboard=(TextView) dialog.findViewById(R.id.txt_dashboard);
				txt_logs=(TextView) dialog.findViewById(R.id.txt_logs);
				txt_comptition=(TextView) dialog.findViewById(R.id.txt_comptition);
				txt_profile=(TextView) dialog.findViewById(R.id.txt_profile);

				img_dash =(ImageView) dialog.findViewById(R.id.image_viewDashboard);
				img_logs =(ImageView) dialog.findViewById(R.id.img_logs);
				img_comp =(ImageView) dialog.findViewById(R.id.img_comptition);
				img_profile =(ImageView) dialog.findViewById(R.id.img_profile);

				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.LEFT| Gravity.TOP;
				wmlp.y = img_height;
				// Every row starts white with black text; only the profile icon uses its clicked
				// drawable when the menu opens.
				dashboard.setBackgroundColor(Color.WHITE);
				logs.setBackgroundColor(Color.WHITE);
				profile.setBackgroundColor(Color.WHITE);
				comptition.setBackgroundColor(Color.WHITE);

				txt_dashboard.setTextColor(Color.BLACK);
				txt_logs.setTextColor(Color.BLACK);
				txt_comptition.setTextColor(Color.BLACK);
				txt_profile.setTextColor(Color.BLACK); 

				img_dash.setImageResource(R.drawable.dashboard_logo);
				img_comp.setImageResource(R.drawable.comp);
				img_logs.setImageResource(R.drawable.logs);
				img_profile.setImageResource(R.drawable.profile_clicked);

				// Each row handler follows the same pattern. ACTION_DOWN highlights the touched
				// row; ACTION_UP restyles the whole menu so only that row is selected, dismisses
				// the dialog and starts the target activity. Returning true consumes every event,
				// so no click listener on these rows would ever fire.
				dashboard.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							dashboard.setBackgroundColor(0xFF2481BC);
							txt_dashboard.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {	
							dashboard.setBackgroundColor(0xFF2481BC);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.WHITE);
							comptition.setBackgroundColor(Color.WHITE);

							txt_dashboard.setTextColor(Color.WHITE); 
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.BLACK); 

							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);


							// This activity is not finished, so going back from the dashboard
							// returns to the policy page.
							Intent i= new Intent(getApplicationContext(),Dashboard.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				logs.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logs.setBackgroundColor(0xFF2481BC);
							txt_logs.setTextColor(Color.WHITE);
							img_logs.setImageResource(R.drawable.logs_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {		
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(0xFF2481BC);
							profile.setBackgroundColor(Color.WHITE);
							comptition.setBackgroundColor(Color.WHITE);

							txt_dashboard.setTextColor(Color.BLACK); 
							txt_logs.setTextColor(Color.WHITE);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.BLACK); 

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs_clicked);
							img_profile.setImageResource(R.drawable.profile);

							Intent i= new Intent(getApplicationContext(),Logs.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				comptition.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							comptition.setBackgroundColor(0xFF2481BC);
							txt_comptition.setTextColor(Color.WHITE);
							img_comp.setImageResource(R.drawable.comp_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {		
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.WHITE);
							comptition.setBackgroundColor(0xFF2481BC);

							txt_dashboard.setTextColor(Color.BLACK); 
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK); 

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp_clicked);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);

							Intent i= new Intent(getApplicationContext(),Comptition.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				profile.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(0xFF2481BC);
							txt_profile.setTextColor(Color.WHITE);
							img_profile.setImageResource(R.drawable.profile_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {		
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(0xFF2481BC);
							comptition.setBackgroundColor(Color.WHITE);

							txt_dashboard.setTextColor(Color.BLACK); 
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.WHITE); 

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile_clicked);

							Intent i= new Intent(getApplicationContext(),EditProfile.class);
							dialog.dismiss();
							// Unlike the other rows, this one finishes the policy screen first, so
							// going back from the profile editor does not return here.
							finish();
							startActivity(i);
						}

						return true;
					}
				});

				// The gravity and offsets take effect only once they are written back to the
				// window, which is done before show.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();	
			}
		}); 
		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int img_height=menuRight.getHeight();
				final Dialog dialog= new Dialog(PrivacyPolicy.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);

				final TableRow terms,privacypolicy,feedback,tour,logout;
				final TextView txt_terms,txt_privacypolicy,txt_feedback,txt_tour,txt_logout;
				final ImageView img_terms,img_privacypolicy,img_logout,img_feedback,img_tour;

				terms=(TableRow) dialog.findViewById(R.id.terms);
				privacypolicy=(TableRow) dialog.findViewById(R.id.PrivacyPolicy);
				feedback=(TableRow) dialog.findViewById(R.id.feedback);
				tour=(TableRow) dialog.findViewById(R.id.tour);
				logout=(TableRow) dialog.findViewById(R.id.logout);

				txt_terms=(TextView) dialog.findViewById(R.id.txt_terms);
				txt_privacypolicy=(TextView) dialog.findViewById(R.id.txt_privacypolicy);
				txt_feedback=(TextView) dialog.findViewById(R.id.txt_feedback);
				txt_tour=(TextView) dialog.findViewById(R.id.txt_tour);
				txt_logout=(TextView) dialog.findViewById(R.id.txt_logout);

				img_terms =(ImageView) dialog.findViewById(R.id.img_terms);
				img_privacypolicy =(ImageView) dialog.findViewById(R.id.img_privacypolicy);
				img_logout =(ImageView) dialog.findViewById(R.id.img_logout);
				img_feedback =(ImageView) dialog.findViewById(R.id.img_feedback);
				img_tour =(ImageView) dialog.findViewById(R.id.img_tour);
				final TableRow pointsbadges=(TableRow) dialog.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges =(ImageView) dialog.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges=(TextView) dialog.findViewById(R.id.txt_pointsbadges);

				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				// With right gravity, x counts inward from the right edge, leaving a 5 pixel gap;
				// y again drops the menu below the bar.
				wmlp.gravity = Gravity.RIGHT| Gravity.TOP;
				wmlp.y = img_height;
				wmlp.x = 5;
				terms.setBackgroundColor(Color.WHITE);
				// The privacy policy row starts highlighted because it is the current screen.
				privacypolicy.setBackgroundColor(0xFF2481BC);
				logout.setBackgroundColor(Color.WHITE);
				feedback.setBackgroundColor(Color.WHITE);
				tour.setBackgroundColor(Color.WHITE);

				txt_terms.setTextColor(Color.BLACK);
				txt_privacypolicy.setTextColor(Color.WHITE);
				txt_logout.setTextColor(Color.BLACK);
				txt_feedback.setTextColor(Color.BLACK);
				txt_tour.setTextColor(Color.BLACK);

				img_terms.setImageResource(R.drawable.terms_condition1);
				img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
				img_logout.setImageResource(R.drawable.logout1);
				img_feedback.setImageResource(R.drawable.feedback_logo);
				img_tour.setImageResource(R.drawable.quicktour);
				
				pointsbadges.setBackgroundColor(Color.WHITE);
				txt_pointsbadges.setTextColor(Color.BLACK);
				img_pointsbadges.setImageResource(R.drawable.pointbadges);

				// Tapping the current screen's row only closes the menu. It uses a click listener,
				// while the other rows use touch listeners.
				privacypolicy.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
				terms.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(0xFF2481BC);
							txt_terms.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_conditionsclicked);

							// On press, the current-screen highlight is removed so that only the
							// touched row looks selected; every other row in this menu does the
							// same.
							privacypolicy.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK); 
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {	
							terms.setBackgroundColor(0xFF2481BC);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);

							txt_terms.setTextColor(Color.WHITE); 
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);


							img_terms.setImageResource(R.drawable.terms_conditionsclicked);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							// The points and badges row is reset on release by each of the other
							// rows' handlers, since it is styled separately from the five-row
							// group above.
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i= new Intent(getApplicationContext(),Terms.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				feedback.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							feedback.setBackgroundColor(0xFF2481BC);
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback.setImageResource(R.drawable.feedback_clicked);

							privacypolicy.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK); 
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {	

							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(0xFF2481BC);
							tour.setBackgroundColor(Color.WHITE);

							txt_terms.setTextColor(Color.BLACK); 
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.WHITE);
							txt_tour.setTextColor(Color.BLACK);
							
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);

							Intent i= new Intent(getApplicationContext(),Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				logout.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(0xFF2481BC);
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);

							privacypolicy.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK); 
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {	
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(0xFF2481BC);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);

							txt_terms.setTextColor(Color.BLACK); 
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout_clicked);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							// Logout is opened like any other menu target, without extra intent
							// flags.
							Intent i= new Intent(getApplicationContext(),Logout.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				tour.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(0xFF2481BC);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);

							privacypolicy.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK); 
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {	
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(0xFF2481BC);

							txt_terms.setTextColor(Color.BLACK); 
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.WHITE);
							
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktourclickeed);

							Intent i= new Intent(getApplicationContext(),QuickTour.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				
				pointsbadges.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);

							privacypolicy.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK); 
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {	
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);

							txt_terms.setTextColor(Color.BLACK); 
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							// After the reset above, the points row highlights itself again, so
							// the menu shows it as the only selection.
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							
							
							Intent i= new Intent(getApplicationContext(),PointsBadges.class);
							dialog.dismiss();
							startActivity(i);						
						}
						return true;
					}
				});

				dialog.getWindow().setAttributes(wmlp);
				dialog.show();	

			}
		});

	}

	/**
	 * Converts density-independent pixels to pixels by multiplying by the display's density
	 * factor; for example, 40dp at density 1.5 gives 60.0. Callers cast the result to int, which
	 * drops any fraction.
	 */
	public static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
	}

	@Override
	protected void onStop() {
		// Ends the analytics session started in onStart and logs a stop event; onStart and onStop
		// pair up each time the screen becomes visible or hidden.
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Privacy Policy Stopped");
	}


	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Privacy Policy Started");
	}

	@Override
	protected void onDestroy() {
		// Closes the database before the activity goes away. A MyTask still running afterwards
		// sees db.isOpen() as false and skips its write.
		db.close();
		super.onDestroy();
	}


	/**
	 * WebView client that keeps navigation inside mWebview and hides the progress bar once a load
	 * completes.
	 */
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link target, including external ones, loads in this same WebView; returning
			// true tells the WebView the URL has been handled.
			view.loadUrl(url);

			return true;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs for each finished load, including pages reached through links; after the first
			// one the bar is already gone, so the call changes nothing.
			progress.setVisibility(View.GONE);

		}

	}


	/**
	 * Marks the policy as seen on the server off the main thread, then records ppAccepted locally
	 * in onPostExecute on the main thread. The String parameters passed to execute are not read.
	 */
	class MyTask extends AsyncTask<String,Void,String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(String... params) {
			String response=null ;
			// Session, username and API key are passed as semicolon-separated matrix parameters on
			// the path; empty preference values give empty parameters.
			String path = NetworkApi.BaseURL+"account.user;sessionid="+session+";username="+Username+";apikey=YOUR_API_KEY";
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPut httpPut = new HttpPut(path);
			httpPut.addHeader("Content-type","application/json");
			JSONObject json=new JSONObject();
			try {
				// The body is the JSON object {"ppSeen":true}, sent as UTF-8 bytes with a JSON
				// content-type header.
				json.put("ppSeen",true);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				httpPut.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				HttpResponse httpresponse = httpclient.execute(httpPut);
				HttpEntity responseentity = httpresponse.getEntity();
				// Reads the whole body as a string whatever the HTTP status, and the console
				// message is printed once any body has been read. On protocol or I/O errors,
				// response stays null.
				response = EntityUtils.toString(responseentity);
				System.out.println("Login successful!");
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			 JSONObject mainjson;
			// no response when the request failed
			if(result==null){
				// A null result means the request produced no body, so nothing is written and the
				// user is not sent anywhere.
				super.onPostExecute(result);
				return;
			}
			try {
				mainjson = new JSONObject(result);

				// getInt and getString throw JSONException if either key is missing; that lands in
				// the catch and leaves everything unchanged.
				int errorcode=mainjson.getInt("errorCode");
				String errmessage=mainjson.getString("errorMessage");
			
				// Success is errorCode 0 with errorMessage equal to the text null, which is what
				// getString returns when the server sends a JSON null. For example,
				// {"errorCode":0,"errorMessage":null} passes, while {"errorCode":0} throws before
				// this test.
				if(errorcode==0 && errmessage.equals("null")){
					ContentValues cv = new ContentValues();
					cv.put("ppAccepted","true");
					if(db.isOpen()){
						// A null where clause updates every LOGIN row, matching the first-row read
						// in onCreate when the table holds a single login.
						db.update("LOGIN",cv,null, null);
					}
				}
				else if(errorcode==401 && errmessage.equals("Unauthorized")){
					// A 401 with errorMessage Unauthorized sends the user to Logout; CLEAR_TOP
					// removes any activities above an existing Logout instance in the task.
					Intent i= new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else{
					// Every other parsed response, including error code 0 with a non-null message,
					// also goes to Logout.
					Intent i= new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}
	}

}
