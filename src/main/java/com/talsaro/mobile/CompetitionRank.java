/*
 * Shows one competition's leaderboard. onCreate builds two popup navigation menus, reads the
 * stored session and the competition id passed in the launching intent, and starts GetCompetitions
 * only when the network check passes. That task turns the response into a CompetitionLogs through
 * Gson and fills three parallel lists (rank, name, value) from the "ranks" array. onPostExecute
 * then loads the title image and fills the header texts, puts ranks 1 to 3 on the medal views and
 * inflates a table row for each other rank, sized by the tabletextsize chosen in onCreate. If the
 * server reports an error, it opens Logout instead.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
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

import java.util.ArrayList;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * onCreate fills the fields. GetCompetitions is an inner class, so it writes straight into this
 * activity's lists, competitionLogs, logout and pDialog rather than passing data back through its
 * result.
 */
public class CompetitionRank extends Activity {
	/**
	 * onCreate sets this to an empty CompetitionLogs, and doInBackground replaces it with the
	 * Gson-parsed object on success. onPostExecute reads this field, not its result argument,
	 * though both refer to the same object.
	 */
	CompetitionLogs competitionLogs;
	/**
	 * Created only in onPreExecute, so it stays null when no fetch starts; onDestroy checks for
	 * that.
	 */
	ProgressDialog pDialog;
	/**
	 * The medal views are bound by layout id: silver to txt_name1/txt_desc1, gold to
	 * txt_name2/txt_desc2 and bronze to txt_name3/txt_desc3. The gold entry therefore sits in the
	 * middle slot of the layout.
	 */
	TextView descriptionTextView, myRankTextView, myRankValueTextView,
			silverTextView, goldTextView, bronzeTextView, silverValueText,
			goldValueText, bronzeValueText, primaryTextView, secondaryTextView,
			Title;
	/**
	 * imageView is the divider above the dynamic table; it only becomes visible once at least one
	 * non-medal row is added.
	 */
	ImageView imageView, titleImage, imageGold, imageSilver, imageBronze;
	/**
	 * ImageLoader.getInstance() returns the library's process-wide singleton, which onCreate
	 * initialises before any image is displayed.
	 */
	ImageLoader loader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * Index i in rankStringArray, nameStringArray and valueStringArray describes the same entry of
	 * the "ranks" array. One loop appends to all three together, so they always have the same
	 * length. Nothing clears them.
	 */
	ArrayList<String> rankStringArray = new ArrayList<String>();
	ArrayList<String> nameStringArray = new ArrayList<String>();
	ArrayList<String> valueStringArray = new ArrayList<String>();
	/**
	 * Gets "1", "2" or "3" for each medal rank found. Only its size is read later, to decide
	 * whether the medal row is shown.
	 */
	ArrayList<String> medalArray = new ArrayList<String>();
	TableLayout tableLayout;
	LayoutInflater inflater;
	RelativeLayout menuLeft, menuRight;
	/**
	 * Static, so every instance shares it, and each onCreate reloads it from assets. Both the
	 * header views and every inflated table row use it.
	 */
	static Typeface face;
	LinearLayout megalsLayout, myRankLayout, rankLayout;
	/**
	 * Stays 0 unless onCreate matches one of the listed screen-size and density pairs. At 0, the
	 * inflated rows keep the text size from their layout. Small screens and unlisted densities
	 * never change it.
	 */
	int tabletextsize;
	// Set when the server rejects the request, so the user is sent to logout
	boolean logout = false;

	/**
	 * Steps run in this order: window and layout, font, image loader, both popup menus, view
	 * lookups and fonts, then the fetch, then text sizing by screen. The sizing only has to finish
	 * before onPostExecute, which cannot run until onCreate returns because it is posted to the
	 * main thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_competition_rank);
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		// Title images are kept in the memory and disk caches and decoded as full 32-bit ARGB_8888
		// bitmaps; onPostExecute uses these options.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		// The loader must be initialised before displayImage is called in onPostExecute. It uses
		// the library's default configuration built from the application context.
		ImageLoader.getInstance().init(config);

		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);
		// The left menu takes the width of its content and the full parent height; its position
		// comes from the layout file.
		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Title = (TextView) findViewById(R.id.Title);
		menuLeft.setLayoutParams(leftmenu_params);

		// The right menu is a fixed 40dp wide and pinned to the parent's right edge. At 320 dpi
		// (density 2.0), dpToPx turns 40 into 80 pixels.
		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams(
				(int) dpToPx(getApplicationContext(), 40),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		// Each tap builds a new left popup dialog, resets every row to its idle look and attaches
		// one touch handler per row. The rows lead to Dashboard, Logs, Comptition and EditProfile.
		menuLeft.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The menu height is read at click time, after layout has run, so it holds the
				// real pixel height. The popup uses it as its vertical offset.
				int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(CompetitionRank.this);
				// On a Dialog's window, requestFeature also has to come before setContentView.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);

				final TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				final TableRow comptition = (TableRow) dialog
						.findViewById(R.id.comptition);
				final TableRow profile = (TableRow) dialog
						.findViewById(R.id.profile);
				final TableRow dashboard = (TableRow) dialog
						.findViewById(R.id.Dashboard);
				final TextView txt_dashboard = (TextView) dialog
						.findViewById(R.id.txt_dashboard);
				final TextView txt_logs = (TextView) dialog
						.findViewById(R.id.txt_logs);
				final TextView txt_comptition = (TextView) dialog
						.findViewById(R.id.txt_comptition);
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

				// With TOP|LEFT gravity, y is measured down from the top edge. Setting it to the
				// menu height makes the popup open just below the menu bar.
				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;
				// Every row starts white with black text and the plain icon each time the popup
				// opens, because the dialog and its views are new on every click.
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

				// Pressing Dashboard (DOWN) highlights its row and resets Dashboard and Profile
				// only. Releasing (UP) makes Dashboard the only highlighted row, closes the popup
				// and starts Dashboard. Returning true consumes every event, so MOVE and CANCEL
				// change nothing and no click listener would fire.
				dashboard.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// This negative int is a packed ARGB colour. Every handler in both
							// popups uses the same value for the pressed row.
							dashboard.setBackgroundColor(-14384708);
							txt_dashboard.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							profile.setBackgroundColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK);
							img_profile.setImageResource(R.drawable.profile);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							dashboard.setBackgroundColor(-14384708);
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
							// The dialog is dismissed before the next activity starts, so it is
							// not left showing on this activity's window.
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// Same press and release pattern as Dashboard. DOWN resets only Dashboard next to
				// Logs; UP sets Logs as the sole highlight and opens Logs.
				logs.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							logs.setBackgroundColor(-14384708);
							txt_logs.setTextColor(Color.WHITE);
							img_logs.setImageResource(R.drawable.logs_clicked);
							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(-14384708);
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

							Intent i = new Intent(getApplicationContext(),
									Logs.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights Comptition and resets Dashboard; UP resets all four rows except
				// this one and opens Comptition.
				comptition.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							comptition.setBackgroundColor(-14384708);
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
							comptition.setBackgroundColor(-14384708);
							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp_clicked);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);

							Intent i = new Intent(getApplicationContext(),
									Comptition.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights Profile and resets Dashboard; UP makes Profile the only
				// highlight and opens EditProfile.
				profile.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							profile.setBackgroundColor(-14384708);
							txt_profile.setTextColor(Color.WHITE);
							img_profile.setImageResource(R.drawable.profile_clicked);
							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(-14384708);
							comptition.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile
									.setImageResource(R.drawable.profile_clicked);
							Intent i = new Intent(getApplicationContext(),
									EditProfile.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// The adjusted position attributes are applied before show, so the popup appears
				// at its offset on first display.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();

			}

		});

		// The right popup works like the left one but anchors TOP|RIGHT. Its rows open
		// PrivacyPolicy, Terms, Feedback, Logout, QuickTour and PointsBadges.
		menuRight.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(CompetitionRank.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);

				final TableRow terms = (TableRow) dialog
						.findViewById(R.id.terms);
				final TableRow privacypolicy = (TableRow) dialog
						.findViewById(R.id.PrivacyPolicy);
				final TableRow feedback = (TableRow) dialog
						.findViewById(R.id.feedback);
				final TableRow tour = (TableRow) dialog.findViewById(R.id.tour);
				// This local TableRow named logout hides the activity's boolean field of the same
				// name. Inside this onClick and its listeners, logout means the row.
				final TableRow logout = (TableRow) dialog
						.findViewById(R.id.logout);
				final TextView txt_terms = (TextView) dialog
						.findViewById(R.id.txt_terms);
				final TextView txt_privacypolicy = (TextView) dialog
						.findViewById(R.id.txt_privacypolicy);
				final TextView txt_feedback = (TextView) dialog
						.findViewById(R.id.txt_feedback);
				final TextView txt_tour = (TextView) dialog
						.findViewById(R.id.txt_tour);
				final TextView txt_logout = (TextView) dialog
						.findViewById(R.id.txt_logout);
				final ImageView img_terms = (ImageView) dialog
						.findViewById(R.id.img_terms);
				final ImageView img_privacypolicy = (ImageView) dialog
						.findViewById(R.id.img_privacypolicy);
				final ImageView img_logout = (ImageView) dialog
						.findViewById(R.id.img_logout);
				final ImageView img_feedback = (ImageView) dialog
						.findViewById(R.id.img_feedback);
				final ImageView img_tour = (ImageView) dialog
						.findViewById(R.id.img_tour);

				final TableRow pointsbadges = (TableRow) dialog
						.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges = (ImageView) dialog
						.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges = (TextView) dialog
						.findViewById(R.id.txt_pointsbadges);

				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				// With RIGHT gravity, x is measured in pixels inward from the right edge, so the
				// popup sits 5 px from that edge and below the menu bar.
				wmlp.x = 5;
				// All six rows, Points & Badges included, are reset to white, black text and plain
				// icons when the popup opens.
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

				// In this popup, DOWN only highlights the pressed row and resets no other row. UP
				// then resets all six rows, highlights Privacy Policy and opens PrivacyPolicy.
				privacypolicy.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							privacypolicy.setBackgroundColor(-14384708);
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(-14384708);
							logout.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.WHITE);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									PrivacyPolicy.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights Terms; UP makes it the only highlighted row of the six and opens
				// Terms.
				terms.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							terms.setBackgroundColor(-14384708);
							txt_terms.setTextColor(Color.WHITE);
							img_terms
									.setImageResource(R.drawable.terms_conditionsclicked);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(-14384708);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);

							img_terms
									.setImageResource(R.drawable.terms_conditionsclicked);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(getApplicationContext(),
									Terms.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights Feedback; UP makes it the only highlighted row and opens
				// Feedback.
				feedback.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							feedback.setBackgroundColor(-14384708);
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(-14384708);
							tour.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.WHITE);
							txt_tour.setTextColor(Color.BLACK);
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);

							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(getApplicationContext(),
									Feedback.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights the logout row; UP makes it the only highlight and starts the
				// Logout activity. The server-error path in onPostExecute opens the same activity.
				logout.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							logout.setBackgroundColor(-14384708);
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(-14384708);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout_clicked);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Logout.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights the quick tour row; UP makes it the only highlight and opens
				// QuickTour.
				tour.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							tour.setBackgroundColor(-14384708);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(-14384708);
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.WHITE);
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktourclickeed);

							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									QuickTour.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// DOWN highlights Points & Badges; UP resets the other five rows, highlights this
				// one and opens PointsBadges.
				pointsbadges.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							pointsbadges.setBackgroundColor(-14384708);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadgesclicked);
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
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							pointsbadges.setBackgroundColor(-14384708);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadgesclicked);

							Intent i = new Intent(getApplicationContext(),
									PointsBadges.class);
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

		// This empty instance is what competitionLogs holds until doInBackground assigns the
		// parsed one. It is also what stays when the response cannot be parsed.
		competitionLogs = new CompetitionLogs();
		// Text fields the fetch result fills in: competition name, primary title and description.
		descriptionTextView = (TextView) findViewById(R.id.txt_comp_name);
		primaryTextView = (TextView) findViewById(R.id.txt_comp_question);
		secondaryTextView = (TextView) findViewById(R.id.txt_about_comp);

		silverTextView = (TextView) findViewById(R.id.txt_name1);
		goldTextView = (TextView) findViewById(R.id.txt_name2);
		bronzeTextView = (TextView) findViewById(R.id.txt_name3);

		silverValueText = (TextView) findViewById(R.id.txt_desc1);
		goldValueText = (TextView) findViewById(R.id.txt_desc2);
		bronzeValueText = (TextView) findViewById(R.id.txt_desc3);

		myRankTextView = (TextView) findViewById(R.id.myRankText);
		myRankValueTextView = (TextView) findViewById(R.id.tv_second);
		imageView = (ImageView) findViewById(R.id.divider_visibility);

		titleImage = (ImageView) findViewById(R.id.iv_image);
		imageGold = (ImageView) findViewById(R.id.img_medal_gold);
		imageSilver = (ImageView) findViewById(R.id.img_medal_silver);
		imageBronze = (ImageView) findViewById(R.id.img_medal_bronze);
		megalsLayout = (LinearLayout) findViewById(R.id.ll_medalsImage);
		myRankLayout = (LinearLayout) findViewById(R.id.myRankValue);
		rankLayout = (LinearLayout) findViewById(R.id.ll_prize_whole);

		// Headings and medal names use the bold face; descriptions and values use the regular
		// face.
		descriptionTextView.setTypeface(face, Typeface.BOLD);
		primaryTextView.setTypeface(face);
		secondaryTextView.setTypeface(face);
		silverTextView.setTypeface(face, Typeface.BOLD);
		goldTextView.setTypeface(face, Typeface.BOLD);
		bronzeTextView.setTypeface(face, Typeface.BOLD);
		silverValueText.setTypeface(face);
		goldValueText.setTypeface(face);
		bronzeValueText.setTypeface(face);
		myRankTextView.setTypeface(face, Typeface.BOLD);
		myRankValueTextView.setTypeface(face);

		// If no session has been stored, getString returns an empty string, and the request still
		// goes out with an empty sessionid.
		SharedPreferences mPrefs = getSharedPreferences(
				"app_preferences", MODE_PRIVATE);
		String session = mPrefs
				.getString("session", "");

		// If the launching intent has no "competitionID" extra, this is null and string
		// concatenation puts the text "null" into the URL.
		String competitionId = getIntent().getStringExtra(
				"competitionID");

		// Parameters are appended as ";key=value" pairs directly after the method name, with no
		// escaping.
		String url = NetworkApi.BaseURL + "user.competitions.view;sessionid="
				+ session + ";competitionid=" + competitionId
				+ ";apikey=YOUR_API_KEY";

		// Without a connection, only the alert is shown and the task never runs. pDialog stays
		// null and every view keeps its layout defaults.
		if (Utils.isNetworkAvailable(CompetitionRank.this)) {
			GetCompetitions getCompetitions = new GetCompetitions();
			getCompetitions.execute(url);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Unable to connect \n please try again later")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								// The OK button only closes the alert; the activity stays open
								// with its empty screen.
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();

								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}

		// Inflated rank rows for every rank other than 1 to 3 are appended to this table in
		// onPostExecute.
		tableLayout = (TableLayout) findViewById(R.id.tbl_static_content);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only densityDpi is read from these metrics. It is compared with exact values, so a
		// density not listed in a switch falls to default and changes nothing.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The screen size class is taken from the SCREENLAYOUT_SIZE bits of screenLayout. The
		// small branch has only a default case, so small screens keep all layout sizes and
		// tabletextsize stays 0.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// SMALL MOBILE
			switch (metrics.densityDpi) {

			default:
				break;

			}
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			// NORMAL MOBILE

			switch (metrics.densityDpi) {

			// On normal screens, every listed density (160, 213, 240, 320, 480) sets the table row
			// size to 16 and leaves the header views unchanged. For example, a 400 dpi phone keeps
			// tabletextsize at 0.
			case 160:
				tabletextsize = 16;

				break;
			case 240:

				tabletextsize = 16;
				break;
			case 320:

				tabletextsize = 16;
				break;
			case 213:

				tabletextsize = 16;
				break;
			case 480:

				tabletextsize = 16;

				break;
			default:
				break;
			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// LARGE TABLET

			switch (metrics.densityDpi) {
			// On large screens at 213, 240 or 320 dpi, the name becomes 36, body texts 24, the
			// my-rank heading 30 and the bar title 26, and rows get 24. setTextSize(float) uses sp
			// units. A large 160 dpi screen matches no case and keeps layout sizes.
			case 320:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;
				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			case 240:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;

				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			case 213:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;

				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			default:
				break;
			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// XLARGE TABLET
			switch (metrics.densityDpi) {
			// Extra-large screens use the same sizes as large ones, but the list of matched
			// densities also includes 160.
			case 160:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;

				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			case 213:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;

				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			case 240:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;

				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			case 320:
				descriptionTextView.setTextSize(36);
				primaryTextView.setTextSize(24);
				tabletextsize = 24;

				secondaryTextView.setTextSize(24);
				silverTextView.setTextSize(24);
				goldTextView.setTextSize(24);
				bronzeTextView.setTextSize(24);
				silverValueText.setTextSize(24);
				goldValueText.setTextSize(24);
				bronzeValueText.setTextSize(24);
				myRankTextView.setTextSize(30);
				myRankValueTextView.setTextSize(24);
				Title.setTextSize(26);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Fetches and parses off the main thread, then builds the views on it. The lists are only
	 * appended to, so each activity instance expects a single run.
	 */
	class GetCompetitions extends AsyncTask<String, Void, CompetitionLogs> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog cannot be cancelled by the user and is dismissed in
			// onPostExecute, or in onDestroy if the screen goes away first.
			pDialog = new ProgressDialog(CompetitionRank.this);
			pDialog.setMessage("Please Wait...");

			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected CompetitionLogs doInBackground(String... URL) {
			// URL[0] is the competition URL built in onCreate; any further arguments are ignored.
			String response = Utils.getJSONString(URL[0]);
			JSONObject mainJson = null;
			try {
				mainJson = new JSONObject(response);
				// Both errorCode and errorMessage are required. A missing key throws JSONException
				// and goes to the catch, not to the logout branch.
				int errorCode = mainJson.getInt("errorCode");
				String errorMessage = mainJson.getString("errorMessage");
				// Success means errorCode 0 together with an errorMessage whose text is "null".
				// For example, code 0 with message "expired", or any non-zero code, sets logout.
				if (errorCode == 0 && errorMessage.equals("null")) {
					// Gson reads the whole response into CompetitionLogs, matching keys by that
					// class's own field mapping. The rank entries are also read separately below.
					String competitionData = mainJson.toString();
					Gson gson = new Gson();
					competitionLogs = gson.fromJson(competitionData,
							CompetitionLogs.class);
					JSONArray mainArray = mainJson.getJSONArray("ranks");
					// Every entry must have rank, name and value. A missing key throws part way
					// through, leaving the lists holding only the earlier entries, while logout
					// stays false.
					for (int icount = 0; icount < mainArray.length(); icount++) {
						JSONObject jsonObject = mainArray.getJSONObject(icount);
						String rank = jsonObject.getString("rank");
						String name = jsonObject.getString("name");
						String value = jsonObject.getString("value");
						rankStringArray.add(rank);
						nameStringArray.add(name);
						valueStringArray.add(value);
					}
				} else {
					logout  = true;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				if (mainJson != null) {
				try {
					mainJson.getString("ranks");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				}
			}
			// Returns the shared field, which is either the parsed object or the empty placeholder
			// set in onCreate.
			return competitionLogs;
		}

		@Override
		protected void onPostExecute(CompetitionLogs result) {
			super.onPostExecute(result);
			// Only the success path builds the screen; logout true goes straight to dismissing the
			// dialog and opening Logout.
			if (!logout) {
			// While the title image loads, its view shows the animated spinner as a background. A
			// failure swaps that for the no-image drawable, and success clears the background with
			// resource 0 so only the bitmap shows.
			loader.displayImage(competitionLogs.getImageURI(), titleImage,
					options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							titleImage
									.setBackgroundResource(R.drawable.spinner_animation);
							// The cast works because the spinner_animation resource set just above
							// is used as an AnimationDrawable, which must be started explicitly.
							AnimationDrawable frameAnimation = (AnimationDrawable) titleImage
									.getBackground();
							frameAnimation.start();
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							titleImage
									.setBackgroundResource(R.drawable.no_image_found);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							titleImage.setBackgroundResource(0);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});

			// A unit such as "km" becomes "(km)" and is appended with no space to every value, so
			// "12" shows as "12(km)". A null unit or the text "null" appends nothing.
			String buttonName = competitionLogs.getMeasuringUnit();
			if (buttonName != null && !buttonName.equals("null"))
				buttonName = "(" + buttonName + ")";
			else
				buttonName = "";

			// The returned text goes directly after the rank number in the heading, so rank "5"
			// produces "You are the 5" + text + " !".
			String text = TalsaroUtils.getSuffix(competitionLogs.getMyRank());

			descriptionTextView.setText(competitionLogs.getName());
			primaryTextView.setText(competitionLogs.getPrimaryTitle());
			secondaryTextView.setText(competitionLogs.getDescription());

			// myRank is compared as a string. "0" hides both the my-rank heading and its value
			// row; any other value shows them.
			if (competitionLogs.getMyRank().equals("0")) {
				myRankTextView.setVisibility(View.GONE);
				myRankLayout.setVisibility(View.GONE);
			} else {
				myRankTextView.setVisibility(View.VISIBLE);
				myRankLayout.setVisibility(View.VISIBLE);
				myRankTextView.setText("You are the "
						+ competitionLogs.getMyRank() + text + " !");
			}
			// The whole prize section is hidden only when no rank entries arrived and myRank is
			// "0". Any rank entry, or a non-zero myRank alone, keeps it visible.
			if (rankStringArray.size() <= 0
					&& competitionLogs.getMyRank().equals("0")) {
				rankLayout.setVisibility(View.GONE);
			} else {
				rankLayout.setVisibility(View.VISIBLE);
			}
			// Entries are handled in server order and their ranks compared as strings. "1", "2"
			// and "3" fill the medal slots, and everything else becomes a table row. If two
			// entries both have rank "1", the later one's name and value end up in the gold slot
			// and medalArray gets two items.
			for (int i = 0; i < rankStringArray.size(); i++) {
				String mRank = rankStringArray.get(i);

				if (mRank.equals("1")) {
					medalArray.add("1");
					// visible
					imageGold.setVisibility(View.VISIBLE);
					goldTextView.setText(nameStringArray.get(i));
					goldValueText
							.setText(valueStringArray.get(i) + buttonName);
				} else if (mRank.equals("2")) {
					medalArray.add("2");
					imageSilver.setVisibility(View.VISIBLE);
					// visible
					silverTextView.setText(nameStringArray.get(i));
					silverValueText.setText(valueStringArray.get(i)
							+ buttonName);
				} else if (mRank.equals("3")) {
					medalArray.add("3");
					// visible
					imageBronze.setVisibility(View.VISIBLE);
					bronzeTextView.setText(nameStringArray.get(i));
					bronzeValueText.setText(valueStringArray.get(i)
							+ buttonName);
				} else {
					// Shown as soon as the first non-medal row is added; it stays visible for the
					// rest of the loop.
					imageView.setVisibility(View.VISIBLE);
					// Rows are inflated without a parent and then added to tableLayout, so the
					// order they appear in matches the order they arrived.
					View rowView = inflater.inflate(
							R.layout.dyanmic_rank_table, null);
					TextView rankid = (TextView) rowView
							.findViewById(R.id.rank_id);
					TextView rankname = (TextView) rowView
							.findViewById(R.id.rank_name);
					TextView rankvalue = (TextView) rowView
							.findViewById(R.id.rank_value);
					rankid.setTypeface(face);
					rankname.setTypeface(face, Typeface.BOLD);
					// At tabletextsize 0, the row keeps its layout sizes; otherwise all three
					// columns get the size chosen in onCreate.
					if (tabletextsize > 0) {
					rankid.setTextSize(tabletextsize);
					rankname.setTextSize(tabletextsize);
					rankvalue.setTextSize(tabletextsize);
					}
					rankvalue.setTypeface(face, Typeface.BOLD);
					rankid.setText(rankStringArray.get(i));
					rankname.setText(nameStringArray.get(i));
					rankvalue.setText(valueStringArray.get(i) + buttonName);
					tableLayout.addView(rowView);
				}
				// The my-rank value comes from whichever entry's rank text equals myRank, medal or
				// table row alike. If no entry matches, the view keeps its layout text.
				if (mRank.equals(competitionLogs.getMyRank())) {
					myRankValueTextView.setText(valueStringArray.get(i)
							+ buttonName);
				}
			}
			// The medal row shows when at least one of ranks 1 to 3 was present. Medal icons are
			// made visible one by one above, so only the ranks that arrived get an icon.
			if (medalArray.size() > 0) {
				megalsLayout.setVisibility(View.VISIBLE);
			} else {
				megalsLayout.setVisibility(View.GONE);
			}
			pDialog.dismiss();
		} else {
			// This activity is not finished here, so it stays on the back stack beneath Logout.
			pDialog.dismiss();
			startActivity(new Intent(CompetitionRank.this, Logout.class));

		}
	}

	}

	/**
	 * Converts density-independent pixels to pixels for the current display. For example, 40dp at
	 * 240 dpi (density 1.5) gives 60.0.
	 */
	public static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				valueInDp, metrics);
	}

	/**
	 * Ends the analytics session begun in onStart and logs a stop event, so every visible period
	 * makes one start/stop pair.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Competition Detail Stopped");
	}

	/**
	 * Opens the analytics session with the app key and logs the start event each time the screen
	 * becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Competition Detail Started");
	}

	/**
	 * The fetch may still be running when the activity is destroyed. A showing progress dialog is
	 * dismissed before super.onDestroy so it does not outlive its window. The null check covers
	 * the no-network path, where pDialog was never created.
	 */
	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
