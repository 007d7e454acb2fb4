/*
 * Shows the details of one competition, picked by the "competitionID" intent extra, and lets the
 * user enroll while enrollment is open. onCreate builds two pop-up menus that open other screens,
 * then runs GetCompetitions, which fetches the competition using the session from shared
 * preferences, maps it onto CompetitionLogs and fills the views. When the state is
 * CURRENTLY_ENROLLING, the join button is shown and wired to MyTask, which sends a PUT enroll
 * request. On success, CompetitionData fetches the status summary, rewrites the
 * CompetitionPresentData and CompetitionFutureData tables of the SQLCipher database in one
 * transaction, and moves on to the Comptition screen. GetCompetitions creates the progress dialog
 * pDialog and the later tasks reuse it; the db handle opened in onCreate is closed in onDestroy.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaro.lib.utils.CompetitionLogs;
import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * The inner AsyncTask classes read and write this activity's fields directly, so the views,
 * pDialog, db, session and the per-row strings below are state they share.
 */
public class CompetitionFuture extends Activity{
	RelativeLayout menuLeft,menuRight;
	TextView Title;
	Typeface face;
	ProgressDialog pDialog;
	/**
	 * onCreate sets this to an empty CompetitionLogs, and GetCompetitions replaces it with the
	 * parsed response. Because that task returns this field, a non-zero error code still returns
	 * the non-null initial object, and onPostExecute then takes the logout branch.
	 */
	CompetitionLogs competitionLogs;
	TextView nameText,primaryText, descriptionText,timeText,enrollText,rewardText ;
	ImageView titleImage;
	Button joinButton;
	ImageLoader loader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * competitionId comes from the intent extra and is used in the view and enroll URLs. The
	 * CompetitionData loops assign it again, once for each summary row.
	 */
	String competitionId,session;
	/**
	 * Set on the background thread of GetCompetitions when the server reports an error, then read
	 * in its onPostExecute to decide between opening Logout and filling the screen.
	 */
	boolean logout = false;
	SQLiteDatabase db;
	/**
	 * Scratch values for one summary row at a time. CompetitionData overwrites them for each entry
	 * before binding them into an insert.
	 */
	String primarytext,secondarytext,primaryaction,secondaryaction,enrollmentstart,enrollmentend,starttime,endtime;
	/**
	 * The result of CompetitionData. It becomes true once both cache tables are emptied and false
	 * again if any later step throws.
	 */
	boolean update=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView adds content, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comp_events);
		
		// Loaded once from assets and applied to the text views after they are looked up further
		// down.
		face=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.otf");
		// Images are cached in memory and on disk and decoded as ARGB_8888. These options go with
		// the displayImage call in GetCompetitions.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
	            .cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	    
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        // This initialises the singleton that the field loader already refers to. It must run
        // before displayImage in GetCompetitions.onPostExecute, which it does, because that task
        // starts later in this method.
        ImageLoader.getInstance().init(config);
		Title=(TextView)findViewById(R.id.Title);
		// SQLCipher's native libraries have to be loaded before any database is opened.
		SQLiteDatabase.loadLibs(this);
		// This handle is used by CompetitionData on a background thread and closed in onDestroy.
		db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		menuLeft =(RelativeLayout)findViewById(R.id.llleft_menu);
		menuRight=(RelativeLayout)findViewById(R.id.llright_menu);
		// The left menu area wraps its content and fills the full height of the bar.
		LayoutParams leftmenu_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);
		// The right menu area is a fixed 40 dp wide, converted by dpToPx, and pinned to the right
		// edge. For example, at density 1.5 this gives 60 px.
		LayoutParams Rightmenu_params = new LayoutParams((int) dpToPx(getApplicationContext(), 40),LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);
		// Each tap builds a new dialog from popup_left, so the row colours are reset every time it
		// opens. The four rows then open Dashboard, Logs, Comptition and EditProfile.
		menuLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The menu's height becomes the dialog's y offset, so the pop-up opens just below
				// the bar and not over it.
				int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(CompetitionFuture.this);
				// Like the activity, the dialog must request no title before setContentView.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background leaves only the rows of the layout visible.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);
				final TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				final TableRow comptition = (TableRow) dialog.findViewById(R.id.comptition);
				final TableRow profile = (TableRow) dialog
						.findViewById(R.id.profile);
				final TableRow dashboard = (TableRow) dialog
						.findViewById(R.id.Dashboard);
				final TextView txt_dashboard = (TextView) dialog
						.findViewById(R.id.txt_dashboard);
				final TextView txt_logs = (TextView) dialog.findViewById(R.id.txt_logs);
				final TextView txt_comptition = (TextView) dialog.findViewById(R.id.txt_comptition);
				final TextView txt_profile = (TextView) dialog
						.findViewById(R.id.txt_profile);
				final ImageView img_dash = (ImageView) dialog
						.findViewById(R.id.image_viewDashboard);
				final ImageView img_logs = (ImageView) dialog
						.findViewById(R.id.img_logs);
				final ImageView img_comp = (ImageView) dialog
						.findViewById(R.id.img_comptition);
				final ImageView img_profile = (ImageView) dialog
						.findViewById(R.id.img_profile);
				// These are the dialog window's live attributes. The gravity and offset set here
				// take effect through setAttributes just before show.
				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;
				// This is the unselected look: white rows, black text and the plain icons. The
				// touch handlers below switch one row to the #2481BC highlight.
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
				img_profile.setImageResource(R.drawable.profile);
				// Click listener on dashboard
				dashboard.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// On press, only the dashboard row is highlighted and the profile row is
						// reset. The full reset of all four rows waits for the release.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							dashboard.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_dashboard.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							profile.setBackgroundColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK);
							img_profile.setImageResource(R.drawable.profile);
						}
						// On release, all four rows are set to their final state with dashboard
						// highlighted, then the pop-up is closed and Dashboard is opened.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.parseColor("#2481BC"));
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
							Intent i = new Intent(getApplicationContext(),
									Dashboard.class);
							// The dialog is closed before the new screen starts, so it is gone if
							// the user comes back to this activity.
							dialog.dismiss();
							startActivity(i);
						}
						// Returning true consumes the gesture, so the ACTION_UP of the same touch
						// is also sent to this listener. Without it, the release branch would not
						// run.
						return true;
					}
				});
				// Same press-and-release pattern, for Logs. On press it highlights this row and
				// resets only the dashboard row.
				logs.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logs.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_logs.setTextColor(Color.WHITE);
							img_logs.setImageResource(R.drawable.logs_clicked);
							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.parseColor("#2481BC"));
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
							Intent i = new Intent(getApplicationContext(), Logs.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, opening Comptition. Pressing it also resets the dashboard row.
				comptition.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							comptition.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_comptition.setTextColor(Color.WHITE);
							img_comp.setImageResource(R.drawable.comp_clicked);
							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.WHITE);
							comptition.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp_clicked);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);
							Intent i = new Intent(getApplicationContext(), Comptition.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, opening EditProfile. Pressing it resets the dashboard row.
				profile.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_profile.setTextColor(Color.WHITE);
							img_profile.setImageResource(R.drawable.profile_clicked);
							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.parseColor("#2481BC"));
							comptition.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile_clicked);
							Intent i = new Intent( getApplicationContext(),EditProfile.class);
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
		
		// The right pop-up is rebuilt on every tap from popup_right. Its six rows open
		// PrivacyPolicy, Terms, Feedback, Logout, QuickTour and PointsBadges.
		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				
				int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(CompetitionFuture.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);
				final TableRow terms = (TableRow) dialog.findViewById(R.id.terms);
				final TableRow privacypolicy = (TableRow) dialog.findViewById(R.id.PrivacyPolicy);
				final TableRow feedback = (TableRow) dialog.findViewById(R.id.feedback);
				final TableRow tour = (TableRow) dialog.findViewById(R.id.tour);
				// This local TableRow hides the boolean field logout inside this listener. Any use
				// of logout in here means the row.
				final TableRow logout = (TableRow) dialog.findViewById(R.id.logout);
				final TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
				final TextView txt_privacypolicy = (TextView) dialog.findViewById(R.id.txt_privacypolicy);
				final TextView txt_feedback = (TextView) dialog.findViewById(R.id.txt_feedback);
				final TextView txt_tour = (TextView) dialog.findViewById(R.id.txt_tour);
				final TextView txt_logout = (TextView) dialog.findViewById(R.id.txt_logout);
				final ImageView img_terms = (ImageView) dialog.findViewById(R.id.img_terms);
				final ImageView img_privacypolicy = (ImageView) dialog.findViewById(R.id.img_privacypolicy);
				final ImageView img_logout = (ImageView) dialog.findViewById(R.id.img_logout);
				final ImageView img_feedback = (ImageView) dialog.findViewById(R.id.img_feedback);
				final ImageView img_tour = (ImageView) dialog.findViewById(R.id.img_tour);
				final TableRow pointsbadges = (TableRow) dialog.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges = (ImageView) dialog.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges = (TextView) dialog.findViewById(R.id.txt_pointsbadges);
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				// With RIGHT gravity, x is measured in from the right edge, so the pop-up sits 5
				// px in from the right and at the bar's height below the top.
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x = 5;
				terms.setBackgroundColor(Color.WHITE);
				privacypolicy.setBackgroundColor(Color.WHITE);
				logout.setBackgroundColor(Color.WHITE);
				feedback.setBackgroundColor(Color.WHITE);
				tour.setBackgroundColor(Color.WHITE);
				pointsbadges.setBackgroundColor(Color.WHITE);
				txt_terms.setTextColor(Color.BLACK);
				txt_privacypolicy.setTextColor(Color.BLACK);
				txt_logout.setTextColor(Color.BLACK);
				txt_feedback.setTextColor(Color.BLACK);
				txt_tour.setTextColor(Color.BLACK);
				txt_pointsbadges.setTextColor(Color.BLACK);
				img_terms.setImageResource(R.drawable.terms_condition1);
				img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
				img_logout.setImageResource(R.drawable.logout1);
				img_feedback.setImageResource(R.drawable.feedback_logo);
				img_tour.setImageResource(R.drawable.quicktour);
				img_pointsbadges.setImageResource(R.drawable.pointbadges);
				
				// Unlike the left menu, pressing a row here only highlights that row. All six rows
				// are reset on release.
				privacypolicy.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
						}
						// On release, every row is set back to white with black text and plain
						// icon except this one, then PrivacyPolicy opens.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.parseColor("#2481BC"));
							logout.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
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
							Intent i = new Intent(getApplicationContext(), PrivacyPolicy.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, opening Terms.
				terms.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_terms.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_conditionsclicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#2481BC"));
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
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(getApplicationContext(), Terms.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, opening Feedback.
				feedback.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							feedback.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.parseColor("#2481BC"));
							tour.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.WHITE);
							txt_tour.setTextColor(Color.BLACK);
							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(getApplicationContext(), Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, but opening Logout also finishes this activity, so it does not
				// stay on the back stack.
				logout.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.parseColor("#2481BC"));
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout_clicked);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Logout.class);
							dialog.dismiss();
							// finish only marks the activity to close, so the startActivity call
							// after it still launches Logout.
							finish();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, opening QuickTour.
				tour.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(getApplicationContext(), QuickTour.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});
				// Same pattern, opening PointsBadges.
				pointsbadges.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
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
							pointsbadges.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							Intent i = new Intent(getApplicationContext(),PointsBadges.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// Applies the edited gravity and offsets to the dialog window before it is shown.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();
			}
		});
		// A non-null starting value. GetCompetitions returns this field, and that return value is
		// what its onPostExecute checks against null.
		competitionLogs=new CompetitionLogs();
		nameText=(TextView)findViewById(R.id.nameText);
		primaryText=(TextView)findViewById(R.id.primaryTitle);
		descriptionText=(TextView)findViewById(R.id.descriptionText);
		timeText=(TextView)findViewById(R.id.competitionText);
		enrollText=(TextView)findViewById(R.id.enrollTime);
		rewardText=(TextView)findViewById(R.id.rewardText);
		titleImage=(ImageView)findViewById(R.id.iv_image);
		joinButton=(Button)findViewById(R.id.button_join);
		nameText.setTypeface(face, Typeface.BOLD);
		primaryText.setTypeface(face);
		descriptionText.setTypeface(face);
		timeText.setTypeface(face);
		enrollText.setTypeface(face);
		// 90 is in raw pixels, not dp. It is written into the button's own params object before
		// the first layout pass, so it applies when the screen is laid out.
		ViewGroup.LayoutParams  params = joinButton.getLayoutParams();
		params.height = 90;
		
		// The session token saved under "session" in "app_preferences". It is placed in every
		// request URL this screen builds.
		SharedPreferences preferences = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		session = preferences.getString("session", "");
		competitionId=getIntent().getStringExtra("competitionID");
		// Parameters are joined with semicolons after the method name, for example BaseURL +
		// "user.competitions.view;sessionid=S;competitionid=42;apikey=…".
		final String URL = NetworkApi.BaseURL + "user.competitions.view;sessionid="+session+";competitionid="+competitionId+";apikey=YOUR_API_KEY";
		// The fetch starts only if the network check passes. Otherwise a non-cancelable alert
		// appears whose OK button just closes it, and the views keep their layout defaults.
		if(Utils.isNetworkAvailable(CompetitionFuture.this)) {
			new GetCompetitions().execute(URL);
		}else {
			AlertDialog.Builder builder = new AlertDialog.Builder(CompetitionFuture.this);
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
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			switch (metrics.densityDpi) {
			}
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			}
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (metrics.densityDpi) {
			}
		}
		 else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			 switch (metrics.densityDpi) {
		}
	}
		
	}
	
	/**
	 * applyDimension with COMPLEX_UNIT_DIP multiplies by the display density. For example, 40 dp
	 * at density 2.0 returns 80.0, and the caller in onCreate truncates that to an int.
	 */
	public static float dpToPx(Context context, float dipValue)
	{
	    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
	
	// Click listener for join button
	public void joinButtonListener() {

		// Only GetCompetitions.onPostExecute calls this, for an enrolling competition. By then
		// pDialog exists, which MyTask.onPreExecute relies on.
		joinButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FlurryAgent.logEvent("Join Event");
				// The same semicolon format as the view URL, but calling user.competitions.enroll
				// for the current session and competitionId.
				String urlCon = NetworkApi.BaseURL + "user.competitions.enroll;sessionid=" + session + ";competitionid=" + competitionId +";"+"apikey=YOUR_API_KEY";
				// The session value is masked up to the next semicolon. For example,
				// ";sessionid=abc;competitionid=7" is logged as ";sessionid=***;competitionid=7".
				Log.e("JOIN URL", urlCon.replaceAll("sessionid=[^;]*", "sessionid=***"));
				// An AsyncTask can run only once, so each tap creates a new task.
				MyTask task = (MyTask) new MyTask();
				task.execute(urlCon);
			}
		});
	}
	
	/**
	 * Sends the enroll URL as an HTTP PUT with no body, on a background thread, and hands the raw
	 * response text to onPostExecute.
	 */
	class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This reuses the dialog GetCompetitions created and already dismissed. It stays
			// visible until onPostExecute, or until CompetitionData finishes on the success path.
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("COmpetition Id", "" + params[0].replaceAll("sessionid=[^;]*", "sessionid=***"));
			String putResponse = null;
			HttpParams httpParameters = new BasicHttpParams();
			// A new client with default parameters is created for each request.
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

			HttpPut httpPut = new HttpPut(params[0]);

			try {
				HttpResponse httpResponse = httpClient.execute(httpPut);
				HttpEntity httpEntity = httpResponse.getEntity();
				// The whole response body is read as a string. If the request throws, putResponse
				// stays null.
				putResponse = EntityUtils.toString(httpEntity);
				System.out.println("Login successful! Secret id: " + putResponse);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// null here means the request failed. In onPostExecute, parsing it ends in the catch,
			// which only closes the dialog.
			return putResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Success needs both errorCode 0 and an errorMessage whose text reads "null". A
				// 401 with "Unauthorized" sends the user to Logout, and every other reply is shown
				// in an alert.
				JSONObject mainjson = new JSONObject(result);
				int errorcode = mainjson.getInt("errorCode");
				String errmessage = mainjson.getString("errorMessage");
				AlertDialog.Builder builder = new AlertDialog.Builder(CompetitionFuture.this);
				if (errorcode == 0 && errmessage.equals("null")) {
					// enrolled, refresh the competition summary
					String url_competition = NetworkApi.BaseURL + "user.competitions.status.summary;sessionid=" + session + ";apikey=YOUR_API_KEY";
					// pDialog stays up on this path. CompetitionData.onPostExecute dismisses it
					// when the summary has been stored.
					new CompetitionData().execute(url_competition);
					System.out.println("Successful");
				} else if (errorcode == 401 && errmessage.equals("Unauthorized")) {
					// session expired
					pDialog.dismiss();
					Intent i = new Intent(getApplicationContext(), Logout.class);
					// CLEAR_TOP removes any activities above an existing Logout instance, so the
					// user lands on that screen.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				} else {
					System.out.println("Unsuccessful");

					pDialog.dismiss();
					// The server's errorMessage is shown as it is, and OK only closes the alert.
					builder.setMessage(errmessage).setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
					// Only the failure branch shows this alert, with a message and an OK button.
					AlertDialog alert = builder.create();
					alert.show();
				}
			} catch (Exception e) {
				// Any missing key or unparseable body ends here, and the dialog is closed without
				// any message.
				pDialog.dismiss();
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

	}
	
	/**
	 * Loads one competition on a background thread, then fills the screen or sends the user to
	 * Logout. It returns null only when the fetch or parse throws.
	 */
	class GetCompetitions extends AsyncTask<String, Void, CompetitionLogs>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This is the only place pDialog is created, so MyTask and CompetitionData depend on
			// this task having run first.
			pDialog=new ProgressDialog(CompetitionFuture.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}
		
		@Override
		protected CompetitionLogs doInBackground(String... params) {
			
			// Utils.getJSONString performs the GET. It runs here on the background thread, not on
			// the UI thread.
			String result = Utils.getJSONString(params[0]);
			try {
				JSONObject mainJson = new JSONObject(result);						
				int errorCode = mainJson.getInt("errorCode");
				String errorMessage = mainJson.getString("errorMessage");

				// The same success test as MyTask. Any other code or message sets logout instead
				// of parsing.
				if(errorCode == 0 && errorMessage.equals("null")){
					
					// parse competition details
					String competitionData = mainJson.toString();
					Gson gson = new Gson();
					// Gson maps the top-level keys of the whole response object onto
					// CompetitionLogs. The getters used in onPostExecute read from that object.
					competitionLogs = gson.fromJson(competitionData, CompetitionLogs.class);

				}
				else {
					logout = true;

				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			// Returns the field, not a fresh object. A response that is missing or fails to parse
			// returns null instead, and onPostExecute then only dismisses pDialog.
			return competitionLogs;
			
		}
		
		@Override
		protected void onPostExecute(CompetitionLogs result) {
			super.onPostExecute(result);
			// A failed fetch or parse leaves the screen as it was and only removes the progress
			// dialog.
			if (result == null) {
				pDialog.dismiss();
				return;
			}
			// A server-side error opens Logout without filling any views.
			if (logout) {
				Intent i = new Intent(CompetitionFuture.this,Logout.class);
				startActivity(i);
			}
			else {
				// The image is loaded asynchronously with the caching options from onCreate. The
				// listener swaps the view's background between a spinner, an error image and
				// nothing.
				loader.displayImage(competitionLogs.getImageURI(),titleImage,options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(final String imageUri, View view) {
						titleImage.setBackgroundResource(R.drawable.spinner_animation);
						// The cast requires spinner_animation to be an animation drawable. The
						// animation must be started explicitly, or it shows only its first frame.
						AnimationDrawable spinnerAnimation = (AnimationDrawable) titleImage.getBackground();
						spinnerAnimation.start();
					}
					@Override
					public void onLoadingFailed(final String imageUri, View view, FailReason failReason) {
						// The no_image_found background is shown behind the empty image.
						titleImage.setBackgroundResource(R.drawable.no_image_found);
						
					}
					@Override
					public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
						// Resource id 0 clears the spinner background once the bitmap is shown.
						titleImage.setBackgroundResource(0);
					}
					@Override
					public void onLoadingCancelled(final String imageUri, View view) {
					
					}
				});
				nameText.setText(competitionLogs.getName());
				primaryText.setText(competitionLogs.getPrimaryTitle());
				descriptionText.setText(competitionLogs.getDescription());
		
				// setting duration and time
				String competitionStartDate = TalsaroUtils.getDate(competitionLogs.getStartTime());
				String competitionStartTime = TalsaroUtils.getHHMMA(competitionLogs.getStartTime());
				String competitionEndDate = TalsaroUtils.getDate(competitionLogs.getEndTime());
				String competitionEndTime = TalsaroUtils.getHHMMA(competitionLogs.getEndTime());
				String enrollStartDate = TalsaroUtils.getDate(competitionLogs.getEnrollmentStartTime());
				String enrollStartTime = TalsaroUtils.getHHMMA(competitionLogs.getEnrollmentStartTime());
				String enrollEndDate = TalsaroUtils.getDate(competitionLogs.getEnrollmentEndTime());
				String enrollEndTime = TalsaroUtils.getHHMMA(competitionLogs.getEnrollmentEndTime());

				// Shown as "time. date to time. date", with each part formatted by TalsaroUtils
				// from the raw start and end values.
				timeText.setText(competitionStartTime+". "+competitionStartDate+" to "+competitionEndTime+". "+competitionEndDate);
				// Same layout as the competition range above, built from the enrollment start and
				// end times.
				enrollText.setText(enrollStartTime+". "+enrollStartDate+" to "+enrollEndTime+". "+enrollEndDate);
				rewardText.setText(competitionLogs.getRewardText());
				String state = competitionLogs.getState();
				// Only the exact state CURRENTLY_ENROLLING shows the join button and attaches its
				// click handler. Any other state hides it, so the user cannot enroll.
				if(state.equals("CURRENTLY_ENROLLING")){
					joinButton.setVisibility(View.VISIBLE);
					joinButtonListener();
				}
				else
					joinButton.setVisibility(View.GONE);
				
			// Runs only in the branch that filled the views, after the image request has been
			// queued.
			pDialog.dismiss();
			}
		}
		
	}
	/**
	 * Refreshes the cached lists of present and future competitions after a successful enroll,
	 * then opens the competition list screen if the cache was rewritten.
	 */
	class CompetitionData extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		protected Boolean doInBackground(String... params) {

			// Fetches the status summary URL built by MyTask, on the background thread.
			String result = Utils.getJSONString(params[0]);
			try {
				JSONObject mainJson = new JSONObject(result);
				int errorCode = mainJson.getInt("errorCode");
				String errorMessage = mainJson.getString("errorMessage");

				if (errorCode == 0 && errorMessage.equals("null")) {

					// replace the cached competition lists
					db.beginTransaction();
					// Both tables are emptied inside the transaction, so a failure later on
					// restores their old rows and does not leave them empty.
					String sqldelete = "DELETE FROM CompetitionPresentData;";
					db.execSQL(sqldelete);
					String sqldelete1 = "DELETE FROM CompetitionFutureData;";
					db.execSQL(sqldelete1);
					// Set as soon as both tables are emptied. An exception in the inserts below
					// clears it in the catch and rolls back the transaction, so the tables keep
					// their earlier rows.
					update=true;
					// Both arrays must be present. If either key is missing, getJSONArray throws,
					// the catch rolls back, and update becomes false.
					JSONArray presentEvents = mainJson.getJSONArray("present");
					JSONArray futureEvents=mainJson.getJSONArray("future");
					// Each entry becomes one row. A missing field in any entry throws and rolls
					// back every row inserted so far.
					for(int i=0;i<presentEvents.length();i++){
						JSONObject json_data=presentEvents.getJSONObject(i);
						primarytext=json_data.getString("primaryText");
						secondarytext=json_data.getString("secondaryText");
						primaryaction=json_data.getString("primaryAction");
						// This assigns the activity's competitionId field, so after the loops it
						// holds the id of the last row inserted.
						competitionId=json_data.getString("competitionId");
						secondaryaction=json_data.getString("secondaryAction");
						enrollmentstart=json_data.getString("enrollmentStartTime");
						enrollmentend=json_data.getString("enrollmentEndTime");
						starttime=json_data.getString("startTime");
						endtime=json_data.getString("endTime");
						// The nine placeholders are bound in column order from the Object array.
						// "or replace" means an entry that clashes with an existing row replaces
						// it.
						String sql1 = "INSERT or replace INTO CompetitionPresentData (primaryText, secondaryText,primaryAction ,competitionId, secondaryAction, enrollmentStartTime, enrollmentEndTime, startTime, endTime)"
							+ "VALUES" + "(?,?,?,?,?,?,?,?,?)";
				
						// Logs only the statement text; the bound values are not included.
						Log.e("eeer", sql1);
						db.execSQL(sql1, new Object[] { primarytext, secondarytext, primaryaction, competitionId,
								secondaryaction, enrollmentstart, enrollmentend, starttime, endtime });
						
					}
					// Same steps as the present loop, writing to CompetitionFutureData.
					for(int i=0;i<futureEvents.length();i++){
						JSONObject json_data=futureEvents.getJSONObject(i);
						primarytext=json_data.getString("primaryText");
						  secondarytext=json_data.getString("secondaryText");
						 primaryaction=json_data.getString("primaryAction");
						 competitionId=json_data.getString("competitionId");
						 secondaryaction=json_data.getString("secondaryAction");
						 enrollmentstart=json_data.getString("enrollmentStartTime");
						 enrollmentend=json_data.getString("enrollmentEndTime");
						 starttime=json_data.getString("startTime");
						 endtime=json_data.getString("endTime");
						String sql2 = "INSERT or replace INTO CompetitionFutureData (primaryText, secondaryText,primaryAction ,competitionId, secondaryAction, enrollmentStartTime, enrollmentEndTime, startTime, endTime)"
							+ "VALUES" + "(?,?,?,?,?,?,?,?,?)";
					db.execSQL(sql2, new Object[] { primarytext, secondarytext, primaryaction, competitionId,
							secondaryaction, enrollmentstart, enrollmentend, starttime, endtime });
					Log.e("eeer", sql2);
					}
					// The transaction commits only because it was marked successful before
					// endTransaction. Without that mark, endTransaction would roll it back.
					db.setTransactionSuccessful();
					db.endTransaction();
					
				}


			} catch (Exception e) {
				e.printStackTrace();
				// Ending the transaction without the success mark rolls back the deletes and
				// inserts. The inTransaction check skips this when the exception happened before
				// beginTransaction.
				update = false;
				if (db.inTransaction()) {
					db.endTransaction();
				}
			}
			// Returns the field. A reply with a non-zero error code never touches it, so its
			// earlier value is returned, which starts as false.
			return update;
		}

		

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Closes the dialog that MyTask showed and left open on its success path.
			pDialog.dismiss();
			// Only after the cache was rewritten does it open Comptition and finish this screen,
			// so Back does not return to the enrolled competition.
			if(result==true){
				startActivity(new Intent(getApplicationContext(),Comptition.class));
				finish();
			}
		}

	}
	
	/**
	 * Ends the Flurry session opened in onStart. The two calls pair up each time the activity
	 * becomes visible or hidden.
	 */
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Competition Future Stopped");
	}
	@Override
	protected void onStart() {
		super.onStart();
		// A Flurry session is started each time the activity becomes visible and ended in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Competition Future Started");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate, after which CompetitionData can no longer write
		// to it.
		db.close();
	}

}
