/*
 * Shows the details of one feed item. onCreate reads a feed id from the launching intent and a
 * session string from the "app_preferences" store, then builds a request URL. If the network check
 * passes, it fetches JSON on a background AsyncTask while a non-cancelable progress dialog is up.
 * The task's result fills three text views and passes an image URL to the shared image loader,
 * whose listener uses the image view's background for a spinner, a failure image or nothing. Two
 * header areas each open a small untitled popup positioned just below them; touching a row
 * highlights it, and releasing it dismisses the popup and starts another activity. The fields hold
 * views found in onCreate and are read later by the task and the listeners, so onCreate must have
 * run before either of them fires.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class EventActivity extends Activity {
	/**
	 * Loaded from the assets folder in onCreate and applied to the three text views; it is null
	 * until then.
	 */
	Typeface face;
	RelativeLayout menuLeft, menuRight;
	TextView txt_callto, description_Text, txttag_line;
	ImageView img_event;
	/**
	 * Taken from the library singleton when the activity is constructed, before onCreate
	 * initialises that same singleton; displayImage is only called later, from onPostExecute,
	 * after init has run.
	 */
	ImageLoader loader = ImageLoader.getInstance();
	/**
	 * Built in onCreate to cache images in memory and on disc as ARGB_8888 bitmaps, and passed to
	 * the displayImage call for the event image.
	 */
	DisplayImageOptions options;
	/**
	 * Shared between the task's callbacks: onPreExecute creates and shows it, and onPostExecute
	 * dismisses that same instance.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android throws
		// if window features are requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_activity);

		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);

		txt_callto = (TextView) findViewById(R.id.callto);
		description_Text = (TextView) findViewById(R.id.descriptionText);
		txttag_line = (TextView) findViewById(R.id.tag_line);
		img_event = (ImageView) findViewById(R.id.img_event);

		description_Text.setTypeface(face);
		txttag_line.setTypeface(face, Typeface.BOLD);
		txt_callto.setTypeface(face, Typeface.BOLD);

		// These display options are built on each onCreate, and then the global loader is
		// initialised with a default configuration from the application context.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		ImageLoader.getInstance().init(config);

		// If the launching intent carries no "FeedId" extra, this is null, and string
		// concatenation below writes the text "null" into the URL.
		String FeedId = getIntent().getStringExtra("FeedId");

		SharedPreferences dashboardpef = getSharedPreferences(
				"app_preferences", MODE_PRIVATE);
		// Falls back to the empty string when no session has been stored under "session".
		String session = dashboardpef.getString("session", "");

		// Parameters are joined with semicolons after the base URL and appended as they are, with
		// no encoding; for session "abc" and feed id "42" the path continues
		// "org.feed.user;sessionid=abc;feedid=42;apikey=" followed by the fixed key text.
		String url_activity = NetworkApi.BaseURL + "org.feed.user;sessionid="
				+ session + ";feedid=" + FeedId
				+ ";apikey=YOUR_API_KEY";

		// When the check fails, only the alert is shown and no request is made, so the views keep
		// whatever the inflated layout gave them; the menu setup below still runs in both cases.
		if (Utils.isNetworkAvailable(EventActivity.this))
			new MyTask().execute(url_activity);
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					EventActivity.this);
			// Because the alert is not cancelable, the OK button is the only way to close it, and
			// cancelling it just closes the dialog while the activity stays open.
			builder.setMessage("Unable to connect \n please try again later")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}

		// The left menu area is as wide as its content and as tall as its parent.
		LayoutParams leftmenu_params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		menuLeft.setLayoutParams(leftmenu_params);
		// The right menu area gets a fixed width of 40dp converted to pixels, and the cast
		// truncates the fraction: at density 1.5 this is 60 px, and at density 2.0 it is 80 px.
		LayoutParams Rightmenu_params = new LayoutParams(
				(int) dpToPx(getApplicationContext(), 40),
				LayoutParams.MATCH_PARENT);
		// Pins the right menu area to the right edge of its RelativeLayout parent.
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		menuRight.setLayoutParams(Rightmenu_params);
		// Left menu: popup anchored below the menu button at the top left
		menuLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Read at click time, after layout has happened, so it is the real height; it
				// becomes the popup's y offset so the popup opens just below the menu area.
				final int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(EventActivity.this);
				// The dialog's window feature must be requested before setContentView, as with the
				// activity; the transparent background lets the popup layout's own shape show
				// instead of the default dialog frame.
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

				android.view.WindowManager.LayoutParams wmlp = dialog
						.getWindow().getAttributes();
				// With TOP|LEFT gravity, x and y are pixel offsets from the window's top-left
				// corner, so the popup sits img_height down and 5 px in.
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = (int) img_height;
				wmlp.x = 5;

				// Opening state: the dashboard row is highlighted and the other three rows are
				// white with black text and plain icons; the touch handlers below switch these.
				dashboard.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));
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

				// Unlike the other rows, dashboard uses a click listener and only closes the
				// popup, without starting an activity.
				dashboard.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				// Returning true for every event consumes ACTION_DOWN, which the view system
				// requires before it will deliver the later ACTION_UP to this listener. Only DOWN
				// and UP are handled; other actions change nothing.
				logs.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// On press, this row is highlighted and dashboard is reset; the other rows
						// need no change because they are already white when the popup opens.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							logs.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));
							txt_logs.setTextColor(Color.WHITE);
							img_logs.setImageResource(R.drawable.logs_clicked);

							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						// On release, all four rows are set explicitly to their final state, the
						// popup is dismissed, and the Logs activity is started.
						if (event.getAction() == MotionEvent.ACTION_UP) {

							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));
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
							// Dismissing before startActivity keeps the popup from still showing
							// over this activity when the user comes back to it.
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});
				// Same press/release pattern as the logs row; the release highlights comptition
				// and starts Comptition.
				comptition.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							comptition.setBackgroundColor(Color.rgb(0x24, 0x81,
									0xbc));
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
							comptition.setBackgroundColor(Color.rgb(0x24, 0x81,
									0xbc));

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

				// Same press/release pattern again; the release highlights profile and starts
				// EditProfile.
				profile.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							profile.setBackgroundColor(Color.rgb(0x24, 0x81,
									0xbc));

							txt_profile.setTextColor(Color.WHITE);
							img_profile
									.setImageResource(R.drawable.profile_clicked);
							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);
							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.rgb(0x24, 0x81,
									0xbc));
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

				// The gravity and x/y offsets set on wmlp are written back to the window here,
				// before show, so the popup first appears at the computed place.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();

			}
		});

		// Right menu: popup anchored below the menu button at the top right
		menuRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Built the same way as the left popup, but with TOP|RIGHT gravity and x 0, so it
				// sits flush against the right edge, img_height below the top.
				final int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(EventActivity.this);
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

				android.view.WindowManager.LayoutParams wmlp = dialog
						.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = (int) img_height;
				wmlp.x = 0;

				// Opening state: all six rows are white with black text and plain icons; unlike
				// the left popup, no row starts highlighted.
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

				// On press, each right-popup row highlights only itself. On release, all six rows
				// are reset with this one highlighted, then the popup is dismissed and the row's
				// activity is started; this handler starts PrivacyPolicy.
				privacypolicy.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(Color.rgb(0x24,
									0x81, 0xbc));
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.rgb(0x24,
									0x81, 0xbc));
							logout.setBackgroundColor(Color.WHITE);

							txt_terms.setTextColor(Color.BLACK);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);

							txt_privacypolicy.setTextColor(Color.WHITE);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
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

				// Same pattern as the privacy policy row; the release highlights terms and starts
				// Terms.
				terms.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));
							txt_terms.setTextColor(Color.WHITE);
							img_terms
									.setImageResource(R.drawable.terms_conditionsclicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							terms.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));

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
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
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

				// Same pattern; the release highlights feedback and starts Feedback.
				feedback.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							feedback.setBackgroundColor(Color.rgb(0x24, 0x81,
									0xbc));

							txt_feedback.setTextColor(Color.WHITE);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);

							feedback.setBackgroundColor(Color.rgb(0x24, 0x81,
									0xbc));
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

				// Same pattern; the release starts the Logout activity, and this activity is not
				// finished here.
				logout.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));

							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));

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
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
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

				// Same pattern; the release highlights tour and starts QuickTour.
				tour.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));

							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);

							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.rgb(0x24, 0x81, 0xbc));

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

				// Same pattern; the release highlights points and badges and starts PointsBadges.
				pointsbadges.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(Color.rgb(0x24,
									0x81, 0xbc));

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

							pointsbadges.setBackgroundColor(Color.rgb(0x24,
									0x81, 0xbc));

							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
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

	}

	/**
	 * For COMPLEX_UNIT_DIP, applyDimension multiplies the value by the display density and returns
	 * a float, which callers cast to an int; for example, 40dp at density 3.0 gives 120.0.
	 */
	public static float dpToPx(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}

	/**
	 * Fetches the event JSON for the URL passed to execute. onPreExecute and onPostExecute run on
	 * the main thread and can touch the activity's views, while doInBackground runs on a worker
	 * thread and only calls Utils.
	 */
	class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Because the dialog is not cancelable, it blocks the screen until onPostExecute
			// dismisses it through the shared field.
			pDialog = new ProgressDialog(EventActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Only the first argument is used; the null check in onPostExecute covers a null
			// return from this call.
			String jsonString = Utils.getJSONString(params[0]);

			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before any parsing, so it closes even when a JSONException
			// is thrown below.
			pDialog.dismiss();

			super.onPostExecute(result);
			try {

				// A null result leaves every view as it was, with no message to the user.
				if (result != null) {
					JSONObject mainJson = new JSONObject(result);
					
					
					String tag_line,calltoaction,desc,image_url;
					
					// All four keys are read before any view is set, so a single missing key
					// throws JSONException and none of the text views are updated.
					tag_line=mainJson.getString("tagLine");
					desc=mainJson.getString("description");
					calltoaction=mainJson.getString("callToAction");
					
					image_url=mainJson.getString("imageURL");
					
					if(tag_line.equals("null"))
						txttag_line.setText("");
					else
						txttag_line.setText(tag_line);
					
					// org.json's getString returns the text "null" for a JSON null, so this
					// literal comparison is what blanks the field. The tag line above gets the same
					// check.
					if(calltoaction.equals("null"))
						txt_callto.setText("");
					else
						txt_callto.setText(calltoaction);
					
					if(desc.equals("null"))
						description_Text.setText("");
					else
					description_Text.setText(desc);
					
					if(image_url.equals("null"))
					{
						
					}
					
					// The URL is passed to the loader even when it is the text "null"; the
					// listener then handles what appears in the image view's background while the
					// load runs.
					loader.displayImage(image_url, img_event, options,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {

									// The cast to AnimationDrawable relies on the
									// spinner_animation resource being an animation drawable;
									// start is needed because the animation does not run on its
									// own.
									img_event
											.setBackgroundResource(R.drawable.spinner_animation);
									AnimationDrawable spinnerAnimation = (AnimationDrawable) img_event
											.getBackground();
									spinnerAnimation.start();
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									// Setting the failure image as the background replaces the
									// spinner drawable, so the spinner is no longer shown.
									img_event
											.setBackgroundResource(R.drawable.no_image_found);

								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									// Resource id 0 removes the background, clearing the spinner
									// so only the loaded bitmap shows.
									img_event.setBackgroundResource(0);

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
					
				}
			} catch (JSONException e) {
				// A parse error is only printed to the log, and the screen keeps the layout's
				// default content.
				e.printStackTrace();
			}

		}

	}
}
