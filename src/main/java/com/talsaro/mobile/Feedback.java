/*
 * Shows a feedback form in which the user types comments and picks a score on a seek bar, then
 * posts both as JSON to the feedback service from a background task. The screen also hosts two
 * popup navigation menus, anchored under the top-left and top-right menu bars. onCreate binds the
 * views, reads the saved session id, sizes the side menus, enlarges controls on large and xlarge
 * screens at some densities, and wires every listener. The seek bar callback keeps the score field
 * current, and the submit button starts MyTask, which reads the text, score and session fields and
 * reports the outcome in a dialog. onStart and onStop open and close an analytics session around
 * the screen's visible lifetime.
 */
package com.talsaro.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the seek bar listener itself, so the three SeekBar callbacks below are the ones
 * registered on the bar in onCreate.
 */
public class Feedback extends Activity implements SeekBar.OnSeekBarChangeListener {

	RelativeLayout menuLeft, menuRight;
	Button submit;
	EditText edttxt_feed;
	TextView Txt_feedtitle, txt_score, Title, FeedTxtBOxTitle;
	SeekBar bar;
	/**
	 * Seek bar progress as decimal text, sent as the "score" value. It starts as "5", so a submit
	 * before the bar is ever moved sends "5". Every progress change overwrites it.
	 */
	String score = "5";
	/**
	 * Session id read once in onCreate, or an empty string when none is stored. MyTask appends it
	 * to the request URL.
	 */
	String session;
	/**
	 * Spinner created in MyTask.onPreExecute and dismissed in onPostExecute. The menu click
	 * handlers declare their own local dialog, which hides this field inside those handlers.
	 */
	ProgressDialog dialog;
	/**
	 * Body of the last server reply. It is written on the background thread and stays null until a
	 * request returns without an exception.
	 */
	String response;
	StringEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws,
		// so this call has to stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		Title = (TextView) findViewById(R.id.Title);
		// Both fields are bound to the same R.id.Title view, so a text size set through either one
		// changes the same text.
		Txt_feedtitle = (TextView) findViewById(R.id.Title);
		FeedTxtBOxTitle = (TextView) findViewById(R.id.FeedTxtBOxTitle);
		txt_score = (TextView) findViewById(R.id.txt_score);
		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);
		submit = (Button) findViewById(R.id.submit_Btn);
		edttxt_feed = (EditText) findViewById(R.id.edttxt_feed);
		bar = (SeekBar) findViewById(R.id.seekBar1);
		// From here on, every progress change of the bar rewrites score through onProgressChanged.
		bar.setOnSeekBarChangeListener(this);

		// Private preferences store shared by name with the rest of the app. A missing "session"
		// entry yields an empty string, not null.
		SharedPreferences ses = this.getSharedPreferences("app_preferences",
				Context.MODE_PRIVATE);
		session = ses.getString("session", "");

		// The left menu wraps its content in width and fills the parent's height.
		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);

		// The right menu has a fixed width of 40 dp converted to pixels and truncated by the int
		// cast. For example, at density 2.0 it is 80 px, and at 1.5 it is 60 px.
		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams(
				(int) dpToPx(getApplicationContext(), 40),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Pins the right menu to the parent's right edge. Without this rule it would sit at the
		// left and overlap the left menu.
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		// Fills metrics from the default display; densityDpi then selects a case in the switches
		// below.
		DisplayMetrics metrics = new DisplayMetrics();
		Feedback.this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		// Masking screenLayout leaves only the size bucket. Only the large and xlarge branches
		// change any sizes, so small and normal screens keep the sizes from the layout file.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

			switch (metrics.densityDpi) {

			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				break;
			case DisplayMetrics.DENSITY_LOW:
				break;

			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

			switch (metrics.densityDpi) {

			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				break;
			case DisplayMetrics.DENSITY_LOW:
				break;

			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

			// On large screens, TV density gets a 60 px submit button and high and xhigh densities
			// get 90 px. The height is in raw pixels, while setTextSize takes scaled pixels.
			// Densities not listed keep the layout's values. Editing the existing LayoutParams
			// works without setLayoutParams because the first layout pass has not run yet.
			switch (metrics.densityDpi) {

			case DisplayMetrics.DENSITY_TV:
				submit.getLayoutParams().height = 60;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				submit.getLayoutParams().height = 90;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				submit.getLayoutParams().height = 90;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;

			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

			// The xlarge branch repeats the large sizes and also covers medium density with the 90
			// px button.
			switch (metrics.densityDpi) {

			case DisplayMetrics.DENSITY_MEDIUM:
				submit.getLayoutParams().height = 90;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_TV:
				submit.getLayoutParams().height = 60;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				submit.getLayoutParams().height = 90;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				submit.getLayoutParams().height = 90;
				submit.setTextSize(22);
				Title.setTextSize(26);
				Txt_feedtitle.setTextSize(26);
				FeedTxtBOxTitle.setTextSize(22);
				txt_score.setTextSize(22);
				break;

			}

		}

		// Builds a fresh popup on every tap, so its row colours and listeners never carry state
		// over from an earlier opening.
		menuLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time, after layout, so the bar's real height is known. It becomes
				// the popup's y offset, which opens the popup just below the bar.
				final int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(Feedback.this);
				// As with the activity, the title feature must be requested before setContentView
				// on the dialog.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// The transparent window background lets only the popup layout's own shapes show,
				// not a default dialog frame.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);

				final TableRow logs = (TableRow) dialog
						.findViewById(R.id.logs);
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

				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();

				// With TOP|LEFT gravity, y counts down from the top edge. For example, a 96 px
				// tall bar places the popup's top at 96 px. These attributes take effect when they
				// are written back just before show.
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height; // y position
				// Every row starts unselected (white background, black text, plain icon); no row
				// of the left popup is preselected.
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

				// Each row follows the same pattern. ACTION_DOWN shows the pressed colour and the
				// clicked icon. ACTION_UP marks only that row, resets the others, dismisses the
				// popup and opens the target screen. ACTION_UP navigates even if the finger moved
				// off the row.
				dashboard.setOnTouchListener(new View.OnTouchListener() {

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
							// Started from this activity's startActivity, so no new-task flag is
							// needed even though the intent is built with the application context.
							Intent i = new Intent(getApplicationContext(),
									Dashboard.class);
							// Dismissing before leaving keeps the popup window from outliving the
							// activity that owns it.
							dialog.dismiss();
							startActivity(i);
						}
						// Returning true claims the gesture. Without it, this listener would
						// receive only ACTION_DOWN, and the ACTION_UP branch that navigates would
						// never run.
						return true;
					}
				});

				logs.setOnTouchListener(new View.OnTouchListener() {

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
							Intent i = new Intent(getApplicationContext(),
									Logs.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});

				comptition.setOnTouchListener(new View.OnTouchListener() {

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
							Intent i = new Intent(getApplicationContext(),
									Comptition.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});

				profile.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							profile.setBackgroundColor(0xFF2481BC);
							txt_profile.setTextColor(Color.WHITE);
							img_profile
									.setImageResource(R.drawable.profile_clicked);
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
							img_profile
									.setImageResource(R.drawable.profile_clicked);
							Intent i = new Intent(getApplicationContext(),
									EditProfile.class);
							// Unlike the other rows, the profile row also finishes this activity,
							// so Back from the profile screen skips the feedback form. Calling
							// finish before startActivity still launches the new screen.
							dialog.dismiss();
							finish();
							startActivity(i);

						}
						return true;
					}

				});

				dialog.getWindow().setAttributes(wmlp);
				dialog.show();

			}

		});

		menuRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same height offset as the left menu, measured on the right bar at click time.
				final int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(Feedback.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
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

				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();

				// With RIGHT gravity, x counts in from the right edge, so the popup sits 5 px left
				// of the screen edge, directly under the bar.
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height; // y position
				wmlp.x = 5; // x position
				terms.setBackgroundColor(Color.WHITE);
				privacypolicy.setBackgroundColor(Color.WHITE);
				logout.setBackgroundColor(Color.WHITE);
				// The feedback row starts highlighted to mark the current screen. The other rows
				// start white with black text.
				feedback.setBackgroundColor(0xFF2481BC);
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

				// Tapping the feedback row only closes the popup, because the user is already on
				// this screen. It uses a click listener, while the other rows use touch listeners.
				feedback.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

				terms.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Pressing any other row immediately removes the feedback highlight, so
						// only one row looks selected while the finger is down.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(0xFF2481BC);
							txt_terms.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_clicked);
							feedback.setBackgroundColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							img_feedback.setImageResource(R.drawable.feedback_logo);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(0xFF2481BC);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							img_terms.setImageResource(R.drawable.terms_clicked);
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

				privacypolicy.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(0xFF2481BC);
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
							feedback.setBackgroundColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							img_feedback.setImageResource(R.drawable.feedback_logo);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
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

				logout.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(0xFF2481BC);
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);
							feedback.setBackgroundColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							img_feedback.setImageResource(R.drawable.feedback_logo);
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
							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout_clicked);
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

				tour.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(0xFF2481BC);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
							feedback.setBackgroundColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							img_feedback.setImageResource(R.drawable.feedback_logo);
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
							img_terms.setImageResource(R.drawable.terms_condition1);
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

				// The points-and-badges row keeps the same icon when pressed or selected; only its
				// background and text colours change.
				pointsbadges.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);
							feedback.setBackgroundColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							img_feedback.setImageResource(R.drawable.feedback_logo);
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
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);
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

		// A tap with empty text shows a prompt and sends nothing. Otherwise the network check
		// decides between a new upload and an offline alert. While an upload runs, the
		// non-cancelable spinner blocks further taps.
		submit.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (!edttxt_feed.getText().toString().isEmpty()
						&& !score.equals(null)) {

					boolean net = Utils.isNetworkAvailable(Feedback.this);
					if (net == true) {
						// An AsyncTask instance can execute only once, so each accepted tap
						// creates a new task.
						MyTask subtask = new MyTask();
						subtask.execute();

					} else {
						// The alert can only be closed with OK, and OK just closes it; the typed
						// text stays for a later retry.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Feedback.this);
						builder.setMessage("Unable to connect \n please try again later")
								.setCancelable(false)
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();

											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Feedback.this);
					builder.setMessage("Please enter feedback")
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();

										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}

			}
		});

	}

	/**
	 * Runs for both user drags and programmatic changes and stores the new value as text. For
	 * example, progress 7 becomes "7". The range is bounded by the bar's max from the layout.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		score = Integer.toString(progress);
		// Logs every change at error level under the tag "value".
		Log.e("value", score);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Copies the released position into secondary progress. During a drag the primary indicator
	 * moves while the secondary one stays at the last released value.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		seekBar.setSecondaryProgress(seekBar.getProgress());
	}

	/**
	 * applyDimension with the dip unit multiplies by metrics.density. For example, 40 on a 1.5
	 * density screen gives 60.0. The result is a float, which callers cast and truncate.
	 */
	public static float dpToPx(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float pxin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, metrics);
		return pxin;
	}

	/**
	 * Inner, non-static class, so it reads and writes the activity's fields (text box, score,
	 * session, spinner, response). The String result is null when the request failed and the reply
	 * body otherwise.
	 */
	class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground. The spinner cannot be cancelled, so the
			// screen stays blocked until onPostExecute dismisses it.
			dialog = new ProgressDialog(Feedback.this);
			dialog.setIndeterminate(true);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(false);
			dialog.setMessage("Please wait");
			dialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// The comment text and the current score are captured when the request is built, so a
			// later change of either does not affect this request.
			String feed = edttxt_feed.getText().toString();

			// Each task uses its own client, which the finally block shuts down.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// URL shape: BaseURL + "service.feedback;sessionid=" + session. For example, session
			// "abc" ends the URL with ";sessionid=abc", and an empty session ends it with
			// ";sessionid=".
			String url = NetworkApi.BaseURL + "service.feedback" + ";"
					+ "sessionid" + "=" + session;

			HttpPost postMethod = new HttpPost(url);
			postMethod.setHeader("Content-Type", "application/json");
			// Body shape: {"comments": <text>, "score": "<digits>"}. The score goes as a JSON
			// string, not a number.
			JSONObject json = new JSONObject();
			try {
				json.put("comments", feed);
				json.put("score", score);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				// Sends the JSON as UTF-8 bytes; "UTF8" is a charset alias that Java accepts. The
				// Content-Type header above declares the body as JSON.
				postMethod.setEntity(new ByteArrayEntity(json.toString()
						.getBytes("UTF8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// BasicResponseHandler returns the body as a string for 2xx replies. It throws
				// HttpResponseException, a ClientProtocolException, for status 300 and above, so a
				// server error also ends in the null return.
				response = httpClient.execute(postMethod, responseHandler);
				
				Log.e("response :", response);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				// Runs on every path, including both early returns, releasing the client's
				// connections.
				httpClient.getConnectionManager().shutdown();
			}

			// Any reply that did not throw counts as sent; a null body becomes "" rather than
			// null.
			return response == null ? "" : response;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground, so the spinner is dismissed first and
			// then the outcome dialog is shown.
			dialog.dismiss();

			AlertDialog.Builder builder = new AlertDialog.Builder(
					Feedback.this);
			// Only null means failure. For example, an IOException gives the retry message, while
			// a 200 reply with an empty body gives "Submitted successfully".
			final boolean sent = result != null;
			builder.setMessage(sent ? "Submitted successfully"
					: "Unable to submit feedback \n please try again later").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						// After a successful submit, OK clears the feedback text box. The score
						// keeps its current value.
						public void onClick(DialogInterface dialog, int id) {
						
							if (sent) {
								edttxt_feed.setText("");
							}
							dialog.cancel();

						}
					});
			AlertDialog alert = builder.create();
			alert.show();

			super.onPostExecute(result);
		}

	}
	/**
	 * Ends the analytics session opened in onStart, then logs the stop event.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Feedback Activity Stopped");
	}

	/**
	 * Opens an analytics session each time the screen becomes visible, paired with onEndSession in
	 * onStop, and logs the start event.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Feedback Activity Started");

	}

}
