/*
 * Shows one body-composition reading: the weight and BMI passed in by the launching intent, the
 * weight goal stored in an encrypted SQLCipher database, and a four-segment BMI scale built from
 * stored range rows with a marker at the reading. All the work happens in onCreate. It binds the
 * views and picks text sizes from the screen size and density. It then wires two drop-down menus
 * that start other activities, and finally queries the GOALS and UserRange tables to lay out the
 * bar. The database handle is opened in onCreate and held in a field until onDestroy closes it,
 * while onStart and onStop bracket a Flurry analytics session.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Must be started with string extras BC_BMI and WEIGHT that both parse as doubles, and the
 * database must hold the UserRange rows for bmi that onCreate indexes.
 */
public class Weight extends Activity {
	TextView txt_weight_name, txt_weight_value, txt_bmi_name, txt_bmi_value, txt_bodyfat_name, txt_bodyfat_value, txt_musclemass_name, txt_musclemass_value, txt_bodywater_name, txt_bodywater_value, txt_goal, txt_weight_goalvalue, txt_first_bmi, txt_second_bmi, txt_third_bmi, txt_fourth_bmi, txt_fifth_bmi;
	ImageView img_bmi_barselector, img_weight_barselector;
	Typeface face;
	/**
	 * Of these, only the BMI selector's params are assigned, in onCreate.
	 */
	FrameLayout.LayoutParams img_barselector_bmi_params, img_barselector_bodyfat_params, img_barselector_musclemass_params, img_barselector_weight_params, img_barselector_bodywater_params;
	RelativeLayout menuLeft, menuRight;
	LinearLayout weight_back, bodyfat_back, bmi_back, musclemass_back, bodywater_back, ll_bmi_bar;
	/**
	 * Lower and upper bounds of each BMI range, one entry per UserRange row, in the order the
	 * query returns them.
	 */
	int[] arr_minbmi, arr_maxbmi;
	/**
	 * Coloured bar segments created at runtime, one per range, in the same order as arr_minbmi.
	 */
	ArrayList<RelativeLayout> relative_list;
	/**
	 * Scale labels in order: index i labels the start of segment i, and index 4 labels the end of
	 * the bar.
	 */
	ArrayList<TextView> text_scale;
	/**
	 * Segment colours, indexed by range, so a fifth range would read past the end of this array.
	 */
	int color_arr[] = { 0xFF00B0FF, 0xFF74BE44, 0xFFFFC806, 0xFFEF5422 };
	/**
	 * Opened in onCreate and closed in onDestroy; every query runs inside onCreate.
	 */
	SQLiteDatabase db;
	/**
	 * Sizes in scaled pixels, as TextView.setTextSize(float) takes them; both stay 0 when no case
	 * below sets them.
	 */
	int textsizemed, textsizesmall;
	/**
	 * Stays null when the GOALS table has no rows.
	 */
	String weight_valuegoal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weight);
		File databasefile = getDatabasePath("demo.db");
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		// Opens the file at the app's database path, creating it if absent, and decrypts it with
		// the passphrase; the queries below use this handle.
		db = SQLiteDatabase.openOrCreateDatabase(databasefile, "DATABASE_PASSWORD", null);
		weight_back = (LinearLayout) findViewById(R.id.weight_back);
		bodyfat_back = (LinearLayout) findViewById(R.id.bodyfat_back);
		bmi_back = (LinearLayout) findViewById(R.id.bmi_back);
		musclemass_back = (LinearLayout) findViewById(R.id.musclemass_back);
		bodywater_back = (LinearLayout) findViewById(R.id.bodywater_back);
		ll_bmi_bar = (LinearLayout) findViewById(R.id.ll_bmi_bar);
		txt_weight_name = (TextView) findViewById(R.id.txt_weight_name);
		txt_weight_value = (TextView) findViewById(R.id.txt_weight_value);
		txt_bmi_name = (TextView) findViewById(R.id.txt_bmi_name);
		txt_bmi_value = (TextView) findViewById(R.id.txt_bmi_value);
		txt_bodyfat_name = (TextView) findViewById(R.id.txt_bodyfat_name);
		txt_bodyfat_value = (TextView) findViewById(R.id.txt_bodyfat_value);
		txt_musclemass_name = (TextView) findViewById(R.id.txt_musclemass_name);
		txt_musclemass_value = (TextView) findViewById(R.id.txt_musclemass_value);
		txt_bodywater_name = (TextView) findViewById(R.id.txt_bodywater_name);
		txt_bodywater_value = (TextView) findViewById(R.id.txt_bodywater_value);
		img_bmi_barselector = (ImageView) findViewById(R.id.img_bmi_barselector);
		txt_first_bmi = (TextView) findViewById(R.id.txt_first_bmi);
		txt_second_bmi = (TextView) findViewById(R.id.txt_second_bmi);
		txt_third_bmi = (TextView) findViewById(R.id.txt_third_bmi);
		txt_fourth_bmi = (TextView) findViewById(R.id.txt_fourth_bmi);
		txt_fifth_bmi = (TextView) findViewById(R.id.txt_fifth_bmi);
		txt_goal = (TextView) findViewById(R.id.txt_goal);
		txt_weight_goalvalue = (TextView) findViewById(R.id.txt_weight_goalvalue);
		// The order of adds matters, because later loops pair text_scale index i with range i.
		text_scale = new ArrayList<TextView>();
		text_scale.add(txt_first_bmi);
		text_scale.add(txt_second_bmi);
		text_scale.add(txt_third_bmi);
		text_scale.add(txt_fourth_bmi);
		text_scale.add(txt_fifth_bmi);
		// Only densityDpi is used, to choose a case in the switches below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Text sizes are set only for the listed screen size and density combinations. Any other
		// combination gives textsizesmall TextView's default size, and the setTextSize calls
		// below use that value.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			switch (metrics.densityDpi) {
			default: {
				break;
			}
			}

		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
			case DisplayMetrics.DENSITY_MEDIUM: {
				break;
			}
			case DisplayMetrics.DENSITY_HIGH: {
				textsizemed = 12;
				textsizesmall = 14;
				txt_weight_goalvalue.setTextSize(24);
				break;
			}
			case DisplayMetrics.DENSITY_XHIGH: {
				textsizemed = 12;
				textsizesmall = 16;
				txt_weight_goalvalue.setTextSize(26);
				break;
			}
			case DisplayMetrics.DENSITY_XXHIGH: {
				textsizemed = 12;
				textsizesmall = 16;
				txt_weight_goalvalue.setTextSize(26);
				break;
			}
			default: {
				textsizemed = 12;
				textsizesmall = 16;
				txt_weight_goalvalue.setTextSize(26);
				break;
			}
			}

		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (metrics.densityDpi) {
			case 213: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;
			}

			case DisplayMetrics.DENSITY_HIGH: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;
			}
			case DisplayMetrics.DENSITY_XHIGH: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;

			}

			default: {
				break;
			}
			}

		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;
			}
			case 213: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;
			}

			case DisplayMetrics.DENSITY_HIGH: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;
			}
			case DisplayMetrics.DENSITY_XHIGH: {
				textsizemed = 20;
				textsizesmall = 24;
				txt_weight_goalvalue.setTextSize(34);
				break;

			}

			default: {
				break;
			}
			}

		}
		// Guarantees a nonzero size for the setTextSize calls that follow.
		if (textsizesmall == 0) textsizesmall = Utils.defaultTextSize(this);

		txt_weight_name.setTypeface(face);
		// Style 1 is Typeface.BOLD, so values are drawn bold and names regular.
		txt_weight_value.setTypeface(face, 1);
		txt_bmi_name.setTypeface(face);
		txt_bmi_value.setTypeface(face, 1);
		txt_bodyfat_name.setTypeface(face);
		txt_bodyfat_value.setTypeface(face, 1);
		txt_musclemass_name.setTypeface(face);
		txt_musclemass_value.setTypeface(face, 1);
		txt_bodywater_name.setTypeface(face);
		txt_bodywater_value.setTypeface(face, 1);
		txt_weight_goalvalue.setTypeface(face);
		txt_weight_name.setTextSize(textsizesmall);
		txt_weight_value.setTextSize(textsizesmall);
		txt_bmi_name.setTextSize(textsizesmall);
		txt_bmi_value.setTextSize(textsizesmall);
		txt_bodyfat_name.setTextSize(textsizesmall);
		txt_bodyfat_value.setTextSize(textsizesmall);
		txt_musclemass_name.setTextSize(textsizesmall);
		txt_musclemass_value.setTextSize(textsizesmall);
		txt_bodywater_name.setTextSize(textsizesmall);
		txt_bodywater_value.setTextSize(textsizesmall);
		txt_goal.setTypeface(face);

		img_weight_barselector = (ImageView) findViewById(R.id.img_bmi_barselector);
		relative_list = new ArrayList<RelativeLayout>();
		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);
		// The left menu wraps its content and fills the parent's height.
		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);
		// The right menu is a fixed 40 dp wide, for example 80 px at density 2.0, and pinned to
		// the parent's right edge.
		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams((int) dpToPx(getApplicationContext(), 40), RelativeLayout.LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		menuLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time, after layout, so the height is real; it becomes the dialog's
				// y offset so the popup opens just below the menu strip.
				int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(Weight.this);
				// As with the activity, the feature must be requested before setContentView on the
				// dialog.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background leaves only the popup layout's own drawables
				// visible.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);
				final TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				final TableRow comptition = (TableRow) dialog.findViewById(R.id.comptition);
				final TableRow profile = (TableRow) dialog.findViewById(R.id.profile);
				final TableRow dashboard = (TableRow) dialog.findViewById(R.id.Dashboard);
				TextView txt_dashboard = (TextView) dialog.findViewById(R.id.txt_dashboard);
				TextView txt_logs = (TextView) dialog.findViewById(R.id.txt_logs);
				TextView txt_comptition = (TextView) dialog.findViewById(R.id.txt_comptition);
				TextView txt_profile = (TextView) dialog.findViewById(R.id.txt_profile);
				final ImageView img_dash = (ImageView) dialog.findViewById(R.id.image_viewDashboard);
				final ImageView img_logs = (ImageView) dialog.findViewById(R.id.img_logs);
				final ImageView img_comp = (ImageView) dialog.findViewById(R.id.img_comptition);
				final ImageView img_profile = (ImageView) dialog.findViewById(R.id.img_profile);

				// These attributes are edited here and only applied by setAttributes just before
				// show.
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;
				// The popup opens with Logs highlighted in blue, white text and its clicked icon,
				// while the other rows are white with black text.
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

				// Each row listener below resets all four rows, highlights only its own, then
				// dismisses and navigates.
				dashboard.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Dashboard.class);
						// Dismissed before starting the next screen, so the popup is not still
						// showing when the user comes back here.
						dialog.dismiss();
						startActivity(i);
					}
				});

				// Uses the same highlight pattern as the Dashboard row and opens Logs.
				logs.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Logs.class);
						dialog.dismiss();
						startActivity(i);

					}
				});

				// Highlights Comptition alone and opens that screen.
				comptition.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Comptition.class);
						dialog.dismiss();
						startActivity(i);
					}
				});

				// Highlights the profile row and opens EditProfile.
				profile.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.EditProfile.class);
						dialog.dismiss();
						startActivity(i);
					}
				});
				// Applies the gravity and offset set above; it must happen before show for the
				// first display to use them.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();
			}
		});

		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same idea as the left menu: the popup is placed below the strip, using its
				// height measured at click time.
				int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(Weight.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);
				final TableRow terms = (TableRow) dialog.findViewById(R.id.terms);
				final TableRow privacypolicy = (TableRow) dialog.findViewById(R.id.PrivacyPolicy);
				final TableRow feedback = (TableRow) dialog.findViewById(R.id.feedback);
				final TableRow tour = (TableRow) dialog.findViewById(R.id.tour);
				final TableRow logout = (TableRow) dialog.findViewById(R.id.logout);
				TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
				TextView txt_privacypolicy = (TextView) dialog.findViewById(R.id.txt_privacypolicy);
				TextView txt_feedback = (TextView) dialog.findViewById(R.id.txt_feedback);
				TextView txt_tour = (TextView) dialog.findViewById(R.id.txt_tour);
				TextView txt_logout = (TextView) dialog.findViewById(R.id.txt_logout);
				final ImageView img_terms = (ImageView) dialog.findViewById(R.id.img_terms);
				final ImageView img_privacypolicy = (ImageView) dialog.findViewById(R.id.img_privacypolicy);
				final ImageView img_logout = (ImageView) dialog.findViewById(R.id.img_logout);
				final ImageView img_feedback = (ImageView) dialog.findViewById(R.id.img_feedback);
				final ImageView img_tour = (ImageView) dialog.findViewById(R.id.img_tour);
				// Points and Badges
				final TableRow pointsbadges = (TableRow) dialog.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges = (ImageView) dialog.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges = (TextView) dialog.findViewById(R.id.txt_pointsbadges);

				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				// With RIGHT gravity, x counts in from the right edge, so the popup sits 5 px from
				// it.
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x = 5;
				// Unlike the left popup, every row starts white with black text and its normal
				// icon.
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

				// For Points and Badges
				pointsbadges.setBackgroundColor(Color.WHITE);
				txt_pointsbadges.setTextColor(Color.BLACK);
				img_pointsbadges.setImageResource(R.drawable.pointbadges);

				// Each of the six row listeners resets all rows, including points and badges, to
				// white with black text and normal icons, then highlights its own row before
				// dismissing and navigating.
				pointsbadges.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						// Points and Badges
						pointsbadges.setBackgroundColor(0xFF2481BC);
						txt_pointsbadges.setTextColor(Color.WHITE);
						img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);

						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.PointsBadges.class);
						dialog.dismiss();
						startActivity(i);

					}
				});

				// Highlights the privacy row and opens PrivacyPolicy.
				privacypolicy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						terms.setBackgroundColor(Color.WHITE);
						privacypolicy.setBackgroundColor(0xFF2481BC);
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
						// Points and Badges
						pointsbadges.setBackgroundColor(Color.WHITE);
						txt_pointsbadges.setTextColor(Color.BLACK);
						img_pointsbadges.setImageResource(R.drawable.pointbadges);

						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.PrivacyPolicy.class);
						dialog.dismiss();
						startActivity(i);

					}
				});

				// Highlights the terms row and opens Terms.
				terms.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						img_terms.setImageResource(R.drawable.terms_condition1);
						img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						img_logout.setImageResource(R.drawable.logout1);
						img_feedback.setImageResource(R.drawable.feedback_logo);
						img_tour.setImageResource(R.drawable.quicktour);
						// Points and Badges
						pointsbadges.setBackgroundColor(Color.WHITE);
						txt_pointsbadges.setTextColor(Color.BLACK);
						img_pointsbadges.setImageResource(R.drawable.pointbadges);

						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Terms.class);
						dialog.dismiss();
						startActivity(i);

					}
				});

				// Highlights feedback and opens the Feedback screen.
				feedback.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						img_terms.setImageResource(R.drawable.terms_condition1);
						img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						img_logout.setImageResource(R.drawable.logout1);
						img_feedback.setImageResource(R.drawable.feedback_clicked);
						img_tour.setImageResource(R.drawable.quicktour);
						// Points and Badges
						pointsbadges.setBackgroundColor(Color.WHITE);
						txt_pointsbadges.setTextColor(Color.BLACK);
						img_pointsbadges.setImageResource(R.drawable.pointbadges);

						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Feedback.class);
						dialog.dismiss();
						startActivity(i);

					}
				});

				// Highlights logout and starts the Logout activity.
				logout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						img_logout.setImageResource(R.drawable.logout_clicked);
						img_feedback.setImageResource(R.drawable.feedback_logo);
						img_tour.setImageResource(R.drawable.quicktour);
						// Points and Badges
						pointsbadges.setBackgroundColor(Color.WHITE);
						txt_pointsbadges.setTextColor(Color.BLACK);
						img_pointsbadges.setImageResource(R.drawable.pointbadges);

						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.Logout.class);
						dialog.dismiss();
						startActivity(i);
					}
				});

				// Highlights the tour row and opens QuickTour.
				tour.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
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
						img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						img_logout.setImageResource(R.drawable.logout1);
						img_feedback.setImageResource(R.drawable.feedback_logo);
						img_tour.setImageResource(R.drawable.quicktourclickeed);
						// Points and Badges
						pointsbadges.setBackgroundColor(Color.WHITE);
						txt_pointsbadges.setTextColor(Color.BLACK);
						img_pointsbadges.setImageResource(R.drawable.pointbadges);

						Intent i = new Intent(getApplicationContext(), com.talsaro.mobile.QuickTour.class);
						dialog.dismiss();
						startActivity(i);
					}
				});
				// Written back before show so the position above takes effect.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();
			}
		});

		Intent in = getIntent();
		String bmi = in.getStringExtra("BC_BMI");
		// Double.parseDouble throws NullPointerException if the extra is missing and
		// NumberFormatException if it is not numeric, so onCreate fails on either.
		double bmi_val = Double.parseDouble(bmi);
		bmi_val = TalsaroUtils.roundOneDecimals(bmi_val);

		String weight = in.getStringExtra("WEIGHT");
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float screen_width = displaymetrics.widthPixels;
		int screen_height = displaymetrics.heightPixels;
		// Multiplying by 100 and dividing by 100 leaves the full screen width in pixels.
		float barwidthonscreen = screen_width * 100 / 100;
		// The bar leaves 10 dp on each side; for example, 1080 px at density 3.0 gives 1080 - 60 =
		// 1020 px.
		float barWidth = barwidthonscreen - 2 * (dipToPixels(getApplicationContext(), 10));

		txt_bmi_value.setText(bmi_val + "");
		// The WEIGHT extra is parsed the same way as BC_BMI, so it must also be numeric.
		txt_weight_value.setText(TalsaroUtils.roundOneDecimals((Double.parseDouble(weight))) + " lbs");
		Log.e("fdfe", weight);
		Cursor cursor_goals = null;
		// Reads every row and column of GOALS, but only the first row is used.
		cursor_goals = db.query("GOALS", null, null, null, null, null, null);
		cursor_goals.moveToFirst();
		if (cursor_goals.getCount() > 0) {
			weight_valuegoal = cursor_goals.getString(cursor_goals.getColumnIndex("wt_weight"));
		}
		// With no goal row, string concatenation turns the null into the text "null lbs".
		txt_weight_goalvalue.setText(weight_valuegoal + " lbs");
		cursor_goals.close();
		String param = "bmi";
		// The parameter is a constant, so this selects exactly the rows whose Parameter is bmi.
		Cursor cursor_range_bmi = db.rawQuery("SELECT * from UserRange WHERE Parameter='" + param + "'", null);
		cursor_range_bmi.moveToFirst();
		int length = cursor_range_bmi.getCount();
		Log.e("Length", length + "");
		// Exactly four rows keep every index in bounds: later code reads indices 0 to 3 directly,
		// while color_arr has only four entries for the per-row loop.
		arr_minbmi = new int[cursor_range_bmi.getCount()];
		arr_maxbmi = new int[cursor_range_bmi.getCount()];

		// Row order is taken as scale order, so the rows must come back in ascending range order
		// for the segments and labels to line up.
		for (int i = 0; i < cursor_range_bmi.getCount(); i++) {

			@SuppressWarnings("unused")
			String bmi_param = cursor_range_bmi.getString(cursor_range_bmi.getColumnIndex("Parameter"));
			// getInt truncates the stored bounds to whole numbers, so every range edge is an
			// integer.
			int bmi_min_value = cursor_range_bmi.getInt(cursor_range_bmi.getColumnIndex("min_value"));
			int bmi_max_value = cursor_range_bmi.getInt(cursor_range_bmi.getColumnIndex("max_value"));

			if (i != 3) {
				arr_minbmi[i] = bmi_min_value;
				arr_maxbmi[i] = bmi_max_value;

			} else {
				// the fourth range starts right after the third one ends
				arr_minbmi[i] = arr_maxbmi[i - 1] + 1;
				arr_maxbmi[i] = bmi_max_value;
			}

			cursor_range_bmi.moveToNext();
		}

		cursor_range_bmi.close();
		int min_sysarray_length = arr_minbmi.length;
		int max_sisarray_length = arr_maxbmi.length;

		// The bar spans the first range's minimum to the last range's maximum; with ranges 15-18,
		// 19-24, 25-29 and 30-40 that is 40 - 15 = 25.
		int bmi_barlength = arr_maxbmi[min_sysarray_length - 1] - arr_minbmi[0];

		// Using the span as the weight sum makes each segment's weight a share of the BMI span, so
		// segment widths are proportional to their ranges.
		ll_bmi_bar.setWeightSum(bmi_barlength);
		float f = arr_minbmi[0];
		int weight1[] = new int[arr_minbmi.length];

		// Creates one segment per range, in order; its layout params are set in a later loop.
		for (int i = 0; i < arr_minbmi.length; i++) {
			RelativeLayout rlt_item = new RelativeLayout(getApplicationContext());
			ll_bmi_bar.addView(rlt_item);
			relative_list.add(rlt_item);

			int min = arr_minbmi[i];
			int max = arr_maxbmi[i];

			// The first segment counts max - min and later ones max - min + 1, so for contiguous
			// ranges the weights add up to the span: with the example ranges, 3 + 6 + 5 + 11 = 25.
			if (i != 0)
				weight1[i] = max - min + 1;
			else
				weight1[i] = (max - min);

			Log.e("WEIGHT", weight1[i] + "");
		}

		Log.e("RELATIVELIST", relative_list.size() + "");
		// The first four labels get the same zero width and weight as their segments, so each
		// label starts where its segment starts.
		for (int i = 0; i < 4; i++) {

			LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight1[i]);
			text_scale.get(i).setLayoutParams(rlt_item_params);
			{
				// Label 0 shows the first minimum and label i shows range i-1's maximum, giving
				// 15, 18, 24 and 29 for the example ranges.
				if (i == 0)
					text_scale.get(i).setText(arr_minbmi[0] + "");
				else {
					int max_val = arr_maxbmi[i - 1];
					text_scale.get(i).setText(max_val + "");
				}

			}

		}

		// The fifth label keeps its layout from the XML and shows the last maximum, 40 in the
		// example.
		txt_fifth_bmi.setText(arr_maxbmi[3] + "");
		for (int i = 0; i < arr_minbmi.length; i++) {
			// A zero width lets the weight alone set each segment's width, and the height is fixed
			// at 10 dp.
			LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, (int) dipToPixels(getApplicationContext(), 10), weight1[i]);
			relative_list.get(i).setLayoutParams(rlt_item_params);

			relative_list.get(i).setBackgroundColor(color_arr[i]);
		}

		// The ranges are checked in order, each from its minimum up to just below its maximum plus
		// one, so a fraction between two integer ranges (such as 24.5 when one range ends at 24
		// and the next starts at 25) takes the lower range's colour. Anything that matches none of
		// the first three, including values below the first minimum, gets the last colour.
		if ((bmi_val >= arr_minbmi[0]) && (bmi_val < arr_maxbmi[0] + 1)) {
			bmi_back.setBackgroundResource(R.drawable.color_blue1);
		} else if ((bmi_val >= arr_minbmi[1]) && (bmi_val < arr_maxbmi[1] + 1)) {
			bmi_back.setBackgroundResource(R.drawable.color_green1);

		} else if ((bmi_val >= arr_minbmi[2]) && (bmi_val < arr_maxbmi[2] + 1)) {
			bmi_back.setBackgroundResource(R.drawable.color_yellow1);

		} else {

			bmi_back.setBackgroundResource(R.drawable.color_orange1);

		}

		// The marker is positioned as a fraction of the span; for example, BMI 27.5 on a 15-40
		// scale gives 12.5 / 25 = 50%, so the margin is 0.5 * 1020 = 510 px.
		double valint_bmi = bmi_val - arr_minbmi[0];

		// valint_bmi is a double, so this division is floating point even though both bounds are
		// ints.
		double left_margine_bmi = (valint_bmi * 100) / (arr_maxbmi[3] - arr_minbmi[0]);
		// Nothing clamps the result: a BMI below the first minimum gives a negative margin, and
		// one above the last maximum pushes the marker past barWidth.
		left_margine_bmi = (left_margine_bmi / 100) * barWidth;

		Drawable d1 = getResources().getDrawable(R.drawable.bar_selection);
		// The cast requires bar_selection to resolve to a bitmap; any other drawable type throws
		// ClassCastException here.
		BitmapDrawable bd1 = (BitmapDrawable) d1;
		int bitmaphei = bd1.getBitmap().getHeight();

		int bitmapwdth = bd1.getBitmap().getWidth();

		// The cast means the selector's parent must be a FrameLayout; the margin places it at the
		// computed x and 20 dp down.
		img_barselector_bmi_params = (FrameLayout.LayoutParams) img_bmi_barselector.getLayoutParams();
		img_barselector_bmi_params.setMargins((int) (left_margine_bmi), (int) (dipToPixels(getApplicationContext(), 20)), 0, 0);
		img_bmi_barselector.setLayoutParams(img_barselector_bmi_params);

	}

	/**
	 * Converts density-independent pixels to raw pixels with the display density; for example, 40
	 * dp at density 2.0 gives 80 px.
	 */
	public static float dpToPx(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	/**
	 * Performs the same conversion as dpToPx and returns the same result for the same input.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	/**
	 * Ends the analytics session that onStart opened, so each visible period of this screen forms
	 * one session.
	 */
	@Override
	protected void onStop() {

		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Single Activity Weight  Stopped");

	}

	/**
	 * Paired with onStop, so a session is open only while the activity is started.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		FlurryAgent.logEvent("Logs Single Activity Weight  Started");

	}

	/**
	 * Closes the database handle opened in onCreate; the field is not used after this.
	 */
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

}
