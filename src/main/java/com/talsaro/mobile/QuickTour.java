/*
 * Shows a quick-tour video screen whose header holds two menu areas, each opening a popup dialog
 * anchored under it that navigates to other screens. onCreate sets up the layout and sizes the
 * right menu and the title, installs the two popup builders, and starts a DownloadTask. That task
 * compares the server's reported length of the video with a copy stored on external storage and
 * downloads the video when the two differ. The task sets the shared flag playFromFile, which the
 * play button reads later to choose between the local file and the remote URL. onStart and onStop
 * open and close a Flurry analytics session around each visible period.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import com.flurry.android.FlurryAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class QuickTour extends Activity {
	/**
	 * Header text: made bold in onCreate, and resized to 26sp only on large or xlarge screens with
	 * certain densities.
	 */
	TextView Title;
	Typeface face;
	/**
	 * Header menu areas. Each one's height at click time becomes the vertical offset of its popup,
	 * so the dialog opens just below the header.
	 */
	RelativeLayout menuLeft, menuRight;
	VideoView videoView;

	/**
	 * Holds the thumbnail and play button. It is hidden when play is pressed so the video view
	 * takes its place.
	 */
	RelativeLayout rlforthumbnail;
	Button play;
	/**
	 * Spinner shown from the play press until the player reports it is prepared. It is reassigned
	 * on every press and dismissed from the OnPreparedListener.
	 */
	ProgressDialog progDailog;

	protected static void setOnClickListener(OnClickListener onClickListener) {

	}

	/**
	 * file_size is the Content-Length reported by the server, which URLConnection gives as -1 when
	 * unknown. savedSize is the length of the local file, or 0 when the file is absent. Both are
	 * written by DownloadTask on its background thread.
	 */
	long file_size, savedSize;
	/**
	 * Written by DownloadTask and read by the play button. It becomes true only when the server
	 * length equals the stored file length. Until the task decides, and while a download is
	 * running, it is false, so play streams from videoURL.
	 */
	boolean playFromFile = false;

	/**
	 * Remote video that is both downloaded to the device and streamed as the fallback source.
	 */
	String videoURL = "http://media.example/quicktour/QuickTourVideo.mp4";
	/**
	 * Absolute path of the local copy. downloadVideo builds "…/TourApp/" + "/QuickTourVideo.mp4",
	 * and java.io.File collapses the doubled separator, so both name the same file.
	 */
	private final String videoPath = Environment
			.getExternalStorageDirectory() + "/TourApp/QuickTourVideo.mp4";

	private final int TIMEOUT_CONNECTION = 5000;// 5sec
	private final int TIMEOUT_SOCKET = 30000;// 30sec

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quicktour);

		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);

		rlforthumbnail = (RelativeLayout) findViewById(R.id.rlforthumbnail);

		Title = (TextView) findViewById(R.id.Title);
		videoView = (VideoView) findViewById(R.id.VideoView);
		play = (Button) findViewById(R.id.playbutton);

		// Passing null as the typeface keeps the default family and only applies bold.
		Title.setTypeface(null, Typeface.BOLD);

		// The left menu keeps its natural width and stretches to the parent's full height.
		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, // width
				RelativeLayout.LayoutParams.MATCH_PARENT); // height
		menuLeft.setLayoutParams(leftmenu_params);

		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams(
				(int) dpToPx(this.getApplicationContext(), 40), // width
				RelativeLayout.LayoutParams.MATCH_PARENT); // height
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		// The display metrics supply densityDpi, which, together with the screen size bucket,
		// decides whether the title text is resized.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size bucket. The small and
		// normal branches change nothing, so on those screens the title keeps the size set in the
		// layout.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_XHIGH:

			default:
				break;
			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				break;
			default:
				break;
			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// On large screens only the high, TV and xhigh densities set 26sp. Other densities,
			// such as medium, keep the layout size.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:

				Title.setTextSize(26f);
				break;
			case DisplayMetrics.DENSITY_TV:

				Title.setTextSize(26f);
				break;
			case DisplayMetrics.DENSITY_XHIGH:

				Title.setTextSize(26f);
				break;
			default:
				break;
			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// On xlarge screens the medium, TV, high and xhigh densities all set the title to
			// 26sp.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:

				Title.setTextSize(26f);
				break;
			case DisplayMetrics.DENSITY_TV:

				Title.setTextSize(26f);
				break;
			case DisplayMetrics.DENSITY_HIGH:

				Title.setTextSize(26f);
				break;
			case DisplayMetrics.DENSITY_XHIGH:

				Title.setTextSize(26f);
				break;
			default:
				break;
			}

		}

		// Each click builds a new left-hand dialog with four navigation rows. Each row highlights
		// when pressed and opens its screen when released.
		menuLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The height is read at click time, when layout has already run, and becomes the
				// popup's y offset below the header.
				int img_height = menuLeft.getHeight();

				final Dialog dialog = new Dialog(QuickTour.this);
				// The dialog's window feature has to be requested before setContentView, just as
				// for the activity.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A colour value of 0 is fully transparent, so only the popup layout's own drawing
				// is visible around the rows.
				ColorDrawable cd = new ColorDrawable(0);
				dialog.getWindow().setBackgroundDrawable(cd);
				dialog.setContentView(R.layout.popup_left);

				final TableRow logs, comptition, profile, dashboard;
				logs = (TableRow) dialog.findViewById(R.id.logs);
				comptition = (TableRow) dialog.findViewById(R.id.comptition);
				profile = (TableRow) dialog.findViewById(R.id.profile);
				dashboard = (TableRow) dialog.findViewById(R.id.Dashboard);

				final TextView txt_dashboard, txt_logs, txt_comptition, txt_profile;
				txt_dashboard = (TextView) dialog.findViewById(R.id.txt_dashboard);
				txt_logs = (TextView) dialog.findViewById(R.id.txt_logs);
				txt_comptition = (TextView) dialog.findViewById(R.id.txt_comptition);
				txt_profile = (TextView) dialog.findViewById(R.id.txt_profile);
				final ImageView img_dash, img_logs, img_comp, img_profile;
				img_dash = (ImageView) dialog.findViewById(R.id.image_viewDashboard);
				img_logs = (ImageView) dialog.findViewById(R.id.img_logs);
				img_comp = (ImageView) dialog.findViewById(R.id.img_comptition);
				img_profile = (ImageView) dialog.findViewById(R.id.img_profile);

				android.view.WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;

				// Starting state: every row white with black text and its plain icon, except the
				// profile icon, which starts as its clicked variant.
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

				// Each row listener follows the same pattern. ACTION_DOWN highlights only the
				// touched row. ACTION_UP repaints all four rows so that only the touched row stays
				// highlighted, then dismisses the popup and opens the target screen. Returning
				// true consumes every event, and this is what lets the row receive the later
				// ACTION_UP after ACTION_DOWN.
				dashboard.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							dashboard.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_dashboard.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);

						}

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

							// The Intent is built from the application context but started from
							// this activity, so it joins the current task.
							Intent i = new Intent(getApplicationContext(),
									Dashboard.class);

							// The popup is dismissed before navigating, so it is no longer showing
							// when the user comes back to this screen.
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
							logs.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_logs.setTextColor(Color.WHITE);
							img_logs.setImageResource(R.drawable.logs_clicked);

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

							Intent i = new Intent(getApplicationContext(),
									Logs.class);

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
							comptition.setBackgroundColor(Color
									.parseColor("#2481BC"));
							txt_comptition.setTextColor(Color.WHITE);
							img_comp.setImageResource(R.drawable.comp_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.WHITE);
							comptition.setBackgroundColor(Color
									.parseColor("#2481BC"));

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
				// Same pattern as the other rows, except that ACTION_UP also calls finish().
				// QuickTour therefore leaves the back stack, and Back from the profile screen does
				// not return here. The activity finishes asynchronously, so startActivity still
				// runs afterwards.
				profile.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(Color
									.parseColor("#2481BC"));
							txt_profile.setTextColor(Color.WHITE);
							img_profile.setImageResource(R.drawable.profile_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color
									.parseColor("#2481BC"));
							comptition.setBackgroundColor(Color.WHITE);

							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.WHITE);

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile_clicked);

							Intent i = new Intent(getApplicationContext(),
									EditProfile.class);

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

		// Each click builds a new right-hand dialog with six rows: terms, privacy policy,
		// feedback, tour, logout and points/badges. It is positioned at the top right, below the
		// header.
		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(QuickTour.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				ColorDrawable cd = new ColorDrawable(0);
				dialog.getWindow().setBackgroundDrawable(cd);
				dialog.setContentView(R.layout.popup_right);

				final TableRow terms, privacypolicy, feedback, tour, logout;
				terms = (TableRow) dialog.findViewById(R.id.terms);
				privacypolicy = (TableRow) dialog
						.findViewById(R.id.PrivacyPolicy);
				feedback = (TableRow) dialog.findViewById(R.id.feedback);
				tour = (TableRow) dialog.findViewById(R.id.tour);
				logout = (TableRow) dialog.findViewById(R.id.logout);

				final TextView txt_terms, txt_privacypolicy, txt_feedback, txt_tour, txt_logout;

				txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
				txt_privacypolicy = (TextView) dialog.findViewById(R.id.txt_privacypolicy);
				txt_feedback = (TextView) dialog.findViewById(R.id.txt_feedback);
				txt_tour = (TextView) dialog.findViewById(R.id.txt_tour);
				txt_logout = (TextView) dialog.findViewById(R.id.txt_logout);

				final ImageView img_terms, img_privacypolicy,img_logout, img_feedback,
						img_tour;

				img_terms = (ImageView) dialog.findViewById(R.id.img_terms);
				img_privacypolicy = (ImageView) dialog.findViewById(R.id.img_privacypolicy);
				img_logout = (ImageView) dialog.findViewById(R.id.img_logout);
				img_feedback = (ImageView) dialog.findViewById(R.id.img_feedback);
				img_tour = (ImageView) dialog.findViewById(R.id.img_tour);
				
				final TableRow pointsbadges;
				final TextView txt_pointsbadges ;
				pointsbadges = (TableRow) dialog.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges;
				img_pointsbadges = (ImageView) dialog.findViewById(R.id.img_pointsbadges);
				txt_pointsbadges = (TextView) dialog.findViewById(R.id.txt_pointsbadges);
				android.view.WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				// With RIGHT gravity, x is measured from the right edge, so the popup sits 5 px in
				// from that edge and, through y, just below the menu.
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x = 5;

				// Starting state: every row white with black text except tour, which is
				// highlighted because this screen is the tour.
				terms.setBackgroundColor(Color.WHITE);
				privacypolicy.setBackgroundColor(Color.WHITE);
				logout.setBackgroundColor(Color.WHITE);
				feedback.setBackgroundColor(Color.WHITE);
				tour.setBackgroundColor(Color.parseColor("#2481BC"));;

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
				


				// The tour row only closes the popup, because the user is already on this screen.
				// It uses a click listener, unlike the touch listeners on the other rows.
				tour.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				// The remaining five rows follow one pattern. ACTION_DOWN highlights the touched
				// row and also clears the tour highlight, so only one row looks selected.
				// ACTION_UP repaints all six rows with only the touched one highlighted, then
				// dismisses the popup and opens the target screen. Returning true keeps the
				// gesture with this row.
				privacypolicy.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
							
							tour.setBackgroundColor(Color.WHITE);;

							txt_tour.setTextColor(Color.BLACK);

							img_tour.setImageResource(R.drawable.quicktour);

							
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.parseColor("#2481BC"));
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);;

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


							// Dismiss comes before startActivity, as in the left popup, so the
							// popup is gone when the user returns.
							Intent i = new Intent(getApplicationContext(),
									PrivacyPolicy.class);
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
							feedback.setBackgroundColor(Color
									.parseColor("#2481BC"));
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
							
							tour.setBackgroundColor(Color.WHITE);;

							txt_tour.setTextColor(Color.BLACK);

							img_tour.setImageResource(R.drawable.quicktour);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color
									.parseColor("#2481BC"));
							tour.setBackgroundColor(Color.WHITE);;

							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.WHITE);
							txt_tour.setTextColor(Color.BLACK);
							
							pointsbadges.setBackgroundColor(Color.WHITE);

							txt_pointsbadges.setTextColor(Color.BLACK);

							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);

							Intent i = new Intent(getApplicationContext(),
									Feedback.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});
				// Logout only navigates to the Logout screen. QuickTour itself is not finished
				// here, unlike the profile row.
				logout.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(Color
									.parseColor("#2481BC"));
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);
							
							tour.setBackgroundColor(Color.WHITE);;

							txt_tour.setTextColor(Color.BLACK);

							img_tour.setImageResource(R.drawable.quicktour);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color
									.parseColor("#2481BC"));
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);;

							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.WHITE);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							
							pointsbadges.setBackgroundColor(Color.WHITE);

							txt_pointsbadges.setTextColor(Color.BLACK);

							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout_clicked);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							Intent i = new Intent(getApplicationContext(),
									Logout.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});
				terms.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_terms.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_clicked);
							
							tour.setBackgroundColor(Color.WHITE);;

							txt_tour.setTextColor(Color.BLACK);

							img_tour.setImageResource(R.drawable.quicktour);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#2481BC"));
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);;

							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							
							pointsbadges.setBackgroundColor(Color.WHITE);

							txt_pointsbadges.setTextColor(Color.BLACK);

							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							img_terms.setImageResource(R.drawable.terms_clicked);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							Intent i = new Intent(getApplicationContext(),
									Terms.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});
				// For the points/badges row, ACTION_UP resets the other five rows first and
				// highlights its own row last. The result is the same single-highlight state the
				// other rows produce.
				pointsbadges.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(Color.parseColor("#2481BC"));
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							
							tour.setBackgroundColor(Color.WHITE);;

							txt_tour.setTextColor(Color.BLACK);

							img_tour.setImageResource(R.drawable.quicktour);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);;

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

				dialog.getWindow().setAttributes(wmlp);
				dialog.show();

			}
		});

		// Directory for the local copy, with a trailing slash. It is created when absent, and the
		// download check starts in both branches with the same directory.
		String FILE = Environment.getExternalStorageDirectory() + "/TourApp/";

		File talsaroDiractory = new File(FILE);
		if (talsaroDiractory.exists()) {
			downloadVideo(FILE);
		} else {
			talsaroDiractory.mkdirs();
			downloadVideo(FILE);
		}

		// Pressing play swaps the thumbnail for the video view and picks the source from
		// playFromFile as it stands at that moment. The local file is used only if DownloadTask
		// has already found matching sizes.
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rlforthumbnail.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				if (playFromFile) {
					videoView.setVideoURI(Uri.parse(videoPath));
					videoView.requestFocus();
				} else {
					videoView.setVideoPath(videoURL);
				}

				// A new MediaController is created and anchored to the video view on each press,
				// so the playback controls appear over it.
				MediaController mediaController = new MediaController(
						QuickTour.this);
				mediaController.setAnchorView(videoView);
				videoView.setMediaController(mediaController);

				// Calling start before preparation only records the intent to play; VideoView
				// begins once the media is prepared. The cancelable spinner covers that wait and
				// is dismissed in onPrepared.
				videoView.start();
				progDailog = ProgressDialog.show(QuickTour.this, "", "", true);
				progDailog.setCancelable(true);

				videoView
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

							@Override
							public void onPrepared(MediaPlayer mp) {
								progDailog.dismiss();

							}
						});
			}
		});

	}

	/**
	 * Converts density-independent pixels to pixels by multiplying by the display density. For
	 * example, 40dp at density 1.5 gives 60.0f. The result is a float, so callers truncate it when
	 * casting to int.
	 */
	public static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				valueInDp, metrics);
	}

	@Override
	protected void onStop() {

		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Quick Tour Stopped");
	}

	@Override
	protected void onStart() {

		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Quick Tour Started");
	}

	/**
	 * Builds the target file inside the given directory and runs the size check and download off
	 * the UI thread. onCreate returns at once, and playFromFile is updated whenever the task
	 * finishes.
	 */
	private void downloadVideo(String FILE) {
		File talsaroVideo = new File(FILE + "/QuickTourVideo.mp4");
		new DownloadTask(talsaroVideo).execute(videoURL);
	}

	// Downloads the video unless a stored copy of the same size already exists
	class DownloadTask extends AsyncTask<String, Void, String> {

		/**
		 * Destination file, which the task overwrites when the sizes differ.
		 */
		File mFile;

		public DownloadTask(File file) {
			mFile = file;
		}

		@Override
		protected String doInBackground(String... url) {
			try {
				URL uri = new URL(url[0]);
				URLConnection ucon = uri.openConnection();
				
				ucon.setReadTimeout(TIMEOUT_SOCKET);
				ucon.setConnectTimeout(TIMEOUT_CONNECTION);
				
				file_size = ucon.getContentLength();
				
				if (mFile.exists())
					savedSize = mFile.length();
				else
					savedSize = 0;
				if (file_size != savedSize) {
					// Cleared before the file is rewritten, so a play press during the download
					// streams from the URL instead of reading the partial file.
					playFromFile = false;
					InputStream is = ucon.getInputStream();
					BufferedInputStream inStream = new BufferedInputStream(is,
							1024 * 5);
					FileOutputStream outStream = null;
					try {
						// Opening the stream truncates any existing file. The loop then copies in
						// chunks of up to 5 KB until read returns -1 at end of stream, logging
						// once per chunk.
						outStream = new FileOutputStream(mFile);
						byte[] buff = new byte[5 * 1024];

						int len;
						while ((len = inStream.read(buff)) != -1) {
							Log.i("Video", "Downloading...........");
							outStream.write(buff, 0, len);
						}

						outStream.flush();
					} finally {
						// The nested finally closes the input even when closing the output throws,
						// and both are closed whether the copy succeeded or failed.
						try {
							if (outStream != null)
								outStream.close();
						} finally {
							inStream.close();
						}
					}
				} else {
					Log.i("Video", "Exists...........");
					playFromFile = true;

				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
