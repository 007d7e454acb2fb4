/*
 * Shows one blood pressure reading against the user's stored ranges. onCreate does all the work
 * once: it reads the systolic and diastolic readings from the launching Intent's "SYS" and "DIA"
 * extras and opens an SQLCipher database. From it, it loads the goal row and the "sys" and "dia"
 * rows of UserRange, builds two coloured segmented bars with one segment per range, and labels the
 * segment boundaries. It then colours the title strip by the systolic range and slides a marker
 * image along each bar to the reading. Two header areas open popup menus that start other
 * activities. Analytics sessions are opened and closed in onStart/onStop, and onDestroy closes the
 * cursors and the database.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class BloodPreasure extends Activity {
	/**
	 * Opened in onCreate and kept open for the life of the activity; onDestroy closes it after the
	 * cursors.
	 */
	SQLiteDatabase db;
	/**
	 * cursor_goals stays open until onDestroy; cursor_range is reused, first for the "sys" rows
	 * and then, after being closed, for the "dia" rows.
	 */
	Cursor cursor_goals, cursor_range;
	RelativeLayout menuLeft;
	RelativeLayout menuRight;
	ImageView img_barselector_sys, img_barselector_dia;
	/**
	 * Raw "SYS"/"DIA" strings from the launching Intent; sys_val and dia_val hold the parsed ints
	 * used for colouring and marker placement.
	 */
	String sysval, diaval;
	int sys_val, dia_val;
	LinearLayout ll_bptitle, ll_sys_bar, ll_dia_bar;
	TextView txt_first_sys, txt_second_sys, txt_third_sys, txt_fourth_sys,
			txt_fifth_sys, txt_first_dia, txt_second_dia, txt_third_dia,
			txt_fourth_dia, txt_fifth_dia, txt_bpheading, txt_bp_value,
			txt_goal, txt_bp_goalvalue;
	RelativeLayout rlt_item, rlt_item_dia;
	/**
	 * The five boundary labels under each bar, in left-to-right order; indices 0..3 are sized with
	 * the segment weights and index 4 labels the last maximum.
	 */
	ArrayList<TextView> text_scale, text_scale_dia;
	/**
	 * One ARGB colour per range segment, indexed like the range rows; the title strip colours in
	 * onCreate use the same four values in the same order.
	 */
	int color_arr[] = { 0xFF00B0FF, 0xFF74BE44, 0xFFFFC806, 0xFFEF5422 };
	LinearLayout.LayoutParams lp_barvalues;
	String table_name, table_parameter, table_min, table_max, bp_sys, bp_dia;
	/**
	 * Segment views created for each range row, in row order, so their layout params and colours
	 * can be set after all of them are added to the bar.
	 */
	ArrayList<RelativeLayout> relative_list, relative_list_dia;
	/**
	 * weight holds the systolic segment weights; the min/max arrays hold one entry per UserRange
	 * row in cursor order.
	 */
	int weight[], arr_minsys[], arr_maxsys[], arr_mindia[], arr_maxdia[];
	/**
	 * Layout params of the two marker images, changed in place to move each marker by its left
	 * margin.
	 */
	FrameLayout.LayoutParams img_barselector_sys_params, img_barselector_dia_params;
	LinearLayout ll_diafirsttext,ll_firsttext,ll_secondtext,ll_thirdtext,ll_diasecondtext,ll_diathirdtext;
	RelativeLayout rlt_barfirst,rlt_barsecond,rlt_barthird,rlt_fourthtext,rlt_barfourth,rlt_diabarfirst,rlt_diabarsecond,rlt_diabarthird,rlt_diabarfourth,rlt_diafourthtext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before any window or view work below.
		super.onCreate(savedInstanceState);
		
		// Window features have to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bloodpreasure);
		txt_first_sys = (TextView) findViewById(R.id.txt_first_sys);
		txt_second_sys = (TextView) findViewById(R.id.txt_second_sys);
		txt_third_sys = (TextView) findViewById(R.id.txt_third_sys);
		txt_fourth_sys = (TextView) findViewById(R.id.txt_fourth_sys);
		txt_fifth_sys = (TextView) findViewById(R.id.txt_fifth_sys);
		txt_first_dia = (TextView) findViewById(R.id.txt_diafirst);
		txt_second_dia = (TextView) findViewById(R.id.txt_diasecond);
		txt_third_dia = (TextView) findViewById(R.id.txt_diathird);
		txt_fourth_dia = (TextView) findViewById(R.id.txt_diafourth);
		txt_fifth_dia = (TextView) findViewById(R.id.txt_diafifth);
		ll_bptitle = (LinearLayout) findViewById(R.id.ll_Bptitle);
		txt_bpheading = (TextView) findViewById(R.id.txt_bpheading);
		txt_bp_value = (TextView) findViewById(R.id.txt_bp_value);
		img_barselector_sys = (ImageView) findViewById(R.id.img_barselector_sys);
		img_barselector_dia = (ImageView) findViewById(R.id.img_barselector_dia);
		txt_goal = (TextView) findViewById(R.id.txt_goal);
		txt_bp_goalvalue = (TextView) findViewById(R.id.txt_bp_goalvalue);
		ll_sys_bar = (LinearLayout) findViewById(R.id.ll_sys_bar);
		ll_dia_bar = (LinearLayout) findViewById(R.id.ll_dia_bar);

		// The label lists and segment lists must exist before the range loops below fill and index
		// them.
		text_scale = new ArrayList<TextView>();
		text_scale_dia = new ArrayList<TextView>();

		text_scale.add(txt_first_sys);
		text_scale.add(txt_second_sys);
		text_scale.add(txt_third_sys);
		text_scale.add(txt_fourth_sys);
		text_scale.add(txt_fifth_sys);

		text_scale_dia.add(txt_first_dia);
		text_scale_dia.add(txt_second_dia);
		text_scale_dia.add(txt_third_dia);
		text_scale_dia.add(txt_fourth_dia);
		text_scale_dia.add(txt_fifth_dia);

		relative_list = new ArrayList<RelativeLayout>();
		relative_list_dia = new ArrayList<RelativeLayout>();

		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);
		// Wrap-content width and full height; with no alignment rule the left menu stays at the
		// parent's left edge.
		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);

		// The right menu is a fixed 40dp wide strip pinned to the parent's right edge.
		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams(
				(int) dpToPx(getApplicationContext(), 40),
				LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		menuLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				WindowManager.LayoutParams wmlp;
				int img_height;

				// The height is read at click time, after layout, so it is the real on-screen
				// height of the menu area; it is used to open the popup just below it.
				img_height = menuLeft.getHeight();

				final Dialog dialog = new Dialog(BloodPreasure.this);
				// As with the activity, the no-title feature must be requested before
				// setContentView on the dialog.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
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

				// These attributes are changed here and written back with setAttributes just
				// before show, so the popup opens at the top-left, offset down by the menu height.
				wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.LEFT | Gravity.TOP;
				wmlp.y = img_height;
				// Initial state marks the logs row as the current screen: blue background, white
				// text and the clicked icon, with every other row white.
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

				// ACTION_DOWN only highlights the dashboard row and clears the logs highlight;
				// ACTION_UP sets the full highlight state, dismisses the popup and starts the
				// dashboard. Returning true consumes every event, so no click listener on this row
				// would ever fire.
				dashboard.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							dashboard.setBackgroundColor(0xFF2481BC);
							txt_dashboard.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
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

							Intent i = new Intent(getApplicationContext(),
									Dashboard.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// The logs row stands for the current screen, so tapping it only closes the popup.
				logs.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				// Same press/release pattern as the dashboard row, but the release starts the
				// competition screen.
				comptition.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							comptition.setBackgroundColor(0xFF2481BC);
							txt_comptition.setTextColor(Color.WHITE);
							img_comp.setImageResource(R.drawable.comp_clicked);
							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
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

				// Same press/release pattern; the release opens the profile editing screen.
				profile.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(0xFF2481BC);
							txt_profile.setTextColor(Color.WHITE);
							img_profile
									.setImageResource(R.drawable.profile_clicked);
							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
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
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// Applies the gravity and y offset set above before the dialog is shown.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();
			}
		});

		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				WindowManager.LayoutParams wmlp;
				int img_height;
				img_height = menuRight.getHeight();
				// Built fresh on every click, like the left popup, so each opening starts from the
				// all-white row state set below.
				final Dialog dialog = new Dialog(BloodPreasure.this);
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

				// Anchored to the top-right corner, pushed down by the menu height and 5 pixels in
				// from the right edge.
				wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.RIGHT | Gravity.TOP;
				wmlp.y = img_height;
				wmlp.x = 5;
				// Unlike the left popup, no row starts highlighted here; all rows start white with
				// black text and plain icons.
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
				pointsbadges.setBackgroundColor(Color.WHITE);
				txt_pointsbadges.setTextColor(Color.BLACK);
				img_pointsbadges.setImageResource(R.drawable.pointbadges);

				// ACTION_DOWN highlights only this row; ACTION_UP resets every other row, keeps
				// this one highlighted, dismisses the popup and opens the privacy policy screen.
				privacypolicy.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(0xFF2481BC);
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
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

				// Same pattern as the privacy row; the release opens the terms screen.
				terms.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(0xFF2481BC);
							txt_terms.setTextColor(Color.WHITE);
							img_terms
									.setImageResource(R.drawable.terms_conditionsclicked);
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

				// Same pattern; the release opens the feedback screen.
				feedback.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							feedback.setBackgroundColor(0xFF2481BC);
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);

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

				// Same pattern, but on release this activity is also finished, so it is not left
				// on the back stack under the logout screen.
				logout.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(0xFF2481BC);
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);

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

							// finish only marks the activity to close, so the startActivity call
							// on the next line still runs from this activity.
							finish();
							startActivity(i);
						}
						return true;
					}
				});

				// Same pattern; the release opens the quick tour screen.
				tour.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(0xFF2481BC);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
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
							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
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

				// Same pattern; the release opens the points and badges screen.
				pointsbadges.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(0xFF2481BC);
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
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(0xFF2481BC);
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

				// Applies the top-right gravity and the x/y offsets before the dialog is shown.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();
			}
		});
		

	    int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

	    DisplayMetrics metrics = new DisplayMetrics();

	    getWindowManager().getDefaultDisplay().getMetrics(metrics);

	    if ( screenType == Configuration.SCREENLAYOUT_SIZE_SMALL ) {

	        switch(metrics.densityDpi){

	            case DisplayMetrics.DENSITY_LOW :

	            break;

	            case DisplayMetrics.DENSITY_MEDIUM :

	            break;

	            case DisplayMetrics.DENSITY_HIGH :

	            break;

	            case DisplayMetrics.DENSITY_XHIGH :

	            break;

	        }

	    } else if ( screenType == Configuration.SCREENLAYOUT_SIZE_NORMAL ) {

	        switch(metrics.densityDpi){

	            case DisplayMetrics.DENSITY_LOW :

	            break;

	            case DisplayMetrics.DENSITY_MEDIUM :

	            break;

	            case DisplayMetrics.DENSITY_HIGH :

	            break;

	            case DisplayMetrics.DENSITY_XHIGH :

	            break;

	            case DisplayMetrics.DENSITY_XXHIGH :

	            break;

	        }

	    } else if (  screenType == Configuration.SCREENLAYOUT_SIZE_LARGE ) {

	        switch(metrics.densityDpi){

	            case DisplayMetrics.DENSITY_LOW :

	            break;

	            case DisplayMetrics.DENSITY_MEDIUM :

	            break;

	            case DisplayMetrics.DENSITY_HIGH :

	            break;

	            case DisplayMetrics.DENSITY_XHIGH :

	            break;

	            case DisplayMetrics.DENSITY_XXHIGH :

	            break;

	        }

	    } else if (  screenType == 4 ) {

	        switch(metrics.densityDpi){

	            case DisplayMetrics.DENSITY_LOW :

	            break;

	            case DisplayMetrics.DENSITY_MEDIUM :

	            break;

	            case DisplayMetrics.DENSITY_HIGH :

	            break;

	            case DisplayMetrics.DENSITY_XHIGH :

	            break;

	            case DisplayMetrics.DENSITY_XXHIGH :

	            break;

	        }

	    }
		
		/********** Database Connectivity ***************/

		db = SQLiteDatabase.openOrCreateDatabase(
				getDatabasePath("demo.db"), "test123", null);
		
		 // No selection or ordering is given; only the first row is read below.
		 cursor_goals = db.query("GOALS",null,null,null,null,null,null);
		
		   // Selects which UserRange rows to load; the same query is rerun later with "dia".
		   String param="sys";
		// Select the range records of this parameter
		 cursor_range = db.rawQuery("SELECT * from UserRange WHERE Parameter='"+param+"'",null); 
		 // Positions the cursor on the first row so the loop below can read row i and then step
		 // with moveToNext.
		 cursor_range.moveToFirst();
		 int length=cursor_range.getCount();
		 Log.e("Length", ""+length);
		 
		
		 
		 cursor_goals.moveToFirst();
		 
		 // The goal strings are only set when a GOALS row exists; otherwise they stay null, and
		 // the goal text becomes "null/null mmHg" through string concatenation.
		 if (cursor_goals.getCount()>0) {
			 
			 bp_sys=cursor_goals.getString(cursor_goals.getColumnIndex("bp_sys"));
			 bp_dia=cursor_goals.getString(cursor_goals.getColumnIndex("bp_dia"));
		 }

		
		 // Everything else in onCreate indexes arr_minsys and arr_maxsys, so at least one "sys"
		 // range row is needed. The label and colour code below needs exactly four.
		 if (cursor_range.getCount()>0) {
			
			    arr_minsys=new int[cursor_range.getCount()];
				arr_maxsys=new int[cursor_range.getCount()];
				
				// Copies each row's min_value and max_value into parallel arrays in the order the
				// cursor returns them. The query has no ORDER BY, so the bar layout relies on the
				// rows coming back in ascending range order.
				for (int i = 0; i < cursor_range.getCount(); i++) {
	
					table_parameter = cursor_range.getString(cursor_range.getColumnIndex("Parameter"));
					int min_value = cursor_range.getInt(cursor_range.getColumnIndex("min_value"));
					int max_value = cursor_range.getInt(cursor_range.getColumnIndex("max_value"));
					arr_minsys[i]=min_value;
					arr_maxsys[i]=max_value;
					cursor_range.moveToNext();									
				}
		
				// Calculate the layout length;
				
				int min_sysarray_length=arr_minsys.length;
				int length1=arr_maxsys.length;
				
				
				// The bar spans from the first row's minimum to the last row's maximum; e.g.
				// ranges 90–120, 121–140, 141–160, 161–190 give 190 − 90 = 100.
				int sys_barlength=arr_maxsys[min_sysarray_length-1]-arr_minsys[0];
				// The segments' weights below add up to exactly this sum when the ranges are
				// contiguous integers, so each segment's width is proportional to its share of the
				// span.
				ll_sys_bar.setWeightSum(sys_barlength);
				float sys_first_min = arr_minsys[0];
				weight=new int[arr_minsys.length];
				
				
				for (int i = 0; i < arr_minsys.length; i++) {
			
					 // A fresh segment view is created per row and also recorded in relative_list,
					 // because its layout params and colour are set in a later loop.
					 rlt_item = new RelativeLayout(getApplicationContext());
					 ll_sys_bar.addView(rlt_item);
					 relative_list.add(rlt_item);
									     
					 int min=arr_minsys[i];
					 int max=arr_maxsys[i];
				 	 	// The first range counts max − min, later ones max − min + 1, because each
				 	 	// later range starts one above the previous maximum. With 90–120, 121–140,
				 	 	// 141–160, 161–190 the weights are 30, 20, 20, 30, totalling 100, matching
				 	 	// the weight sum.
				 	 	if (i!=0) {
				 	 		weight[i]=max-min+1;
				 	 	}else {
				 	 		weight[i]=max-min;
				 	 	 }
				 
				 	 		 	 Log.e("WEIGHT", ""+weight[i]);
				
				 	    }

			
				Log.e("RELATIVELIST", ""+relative_list.size());
				/************ Dynamically Number Placed on the bar  *****************/
				int valueSys;
				// Fixed at four labels that take segment widths: label 0 shows the first minimum
				// and label i shows the maximum of range i − 1, so each label starts where its
				// segment starts. With the example ranges the labels read 90, 120, 140, 160.
				for (int i = 0; i < 4; i++) {
					    LinearLayout.LayoutParams rlt_item_params;
					    rlt_item_params = new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, weight[i]);
					    text_scale.get(i).setLayoutParams(rlt_item_params);
					if (i==0) {
				 		 text_scale.get(i).setText(""+arr_minsys[0]); 
						
					}else {
					     valueSys = arr_maxsys[i-1];
						 text_scale.get(i).setText(""+valueSys);    
					 }
											
					}
				// The fifth label shows the top of the fourth range (190 in the example); it keeps
				// its layout width from the XML.
				txt_fifth_sys.setText(""+arr_maxsys[3]);
				
				// Each segment gets zero width plus its weight, so the LinearLayout splits the bar
				// by weight, with a fixed 10dp height. color_arr has four entries, so this loop
				// covers at most four ranges.
				for (int i = 0; i < arr_minsys.length; i++) {
					    LinearLayout.LayoutParams rlt_item_params;
				    rlt_item_params = new LinearLayout.LayoutParams(0, (int) dipToPixels(getApplicationContext(), 10),weight[i]);
					   
					relative_list.get(i).setLayoutParams(rlt_item_params);
					relative_list.get(i).setBackgroundColor(color_arr[i]);

				}

			}
		 
		 // The systolic cursor is closed before the variable is reused for the diastolic query;
		 // only the diastolic cursor is left for onDestroy.
		 cursor_range.close();
		 param="dia";
		 // Select the range records of this parameter
		 cursor_range = db.rawQuery("SELECT * from UserRange WHERE Parameter='"+param+"'",null); 
		 cursor_range.moveToFirst();
		 int length_dia=cursor_range.getCount();
		 Log.e("Length", ""+length_dia);
		 
		 
		 // Mirrors the systolic block for the "dia" rows, filling arr_mindia and arr_maxdia, the
		 // dia bar and its labels.
		 if (cursor_range.getCount()>0) {
				
			    // Sized to the row count; the later code reads index 3 of these arrays directly,
			    // so four diastolic rows are expected.
			    arr_mindia=new int[cursor_range.getCount()];
				arr_maxdia=new int[cursor_range.getCount()];
				
				for (int i = 0; i < cursor_range.getCount(); i++) {
	
					table_parameter = cursor_range.getString(cursor_range.getColumnIndex("Parameter"));
					int min_value = cursor_range.getInt(cursor_range.getColumnIndex("min_value"));
					int max_value = cursor_range.getInt(cursor_range.getColumnIndex("max_value"));
					arr_mindia[i]=min_value;
					arr_maxdia[i]=max_value;
					cursor_range.moveToNext();									
				}
		
				// Calculate the layout length;
				
				int min_diaarray_length=arr_mindia.length;
				int length1=arr_maxdia.length;
				
				float dia_last_max=arr_maxdia[min_diaarray_length-1];
				// Total span of the diastolic bar, used as its weight sum; e.g. ranges 60–80,
				// 81–90, 91–100, 101–120 give 120 − 60 = 60.
				int dia_barlength=arr_maxdia[min_diaarray_length-1]-arr_mindia[0];
				ll_dia_bar.setWeightSum(dia_barlength);
				
				float dia_first_min=arr_mindia[0];
				
				int[] weight_val;
				weight_val=new int[arr_mindia.length];
				
				// The weights are computed in float and cast back to int, which gives the same
				// values as the integer systolic version. With the example ranges they are 20, 10,
				// 10, 20, totalling 60.
				for (int i = 0; i < arr_mindia.length; i++) {
					 rlt_item_dia = new RelativeLayout(getApplicationContext());
					 ll_dia_bar.addView(rlt_item_dia);
					 relative_list_dia.add(rlt_item_dia);
									     
					 float min=arr_mindia[i];
					 float max=arr_maxdia[i];
				 	 	if (i!=0) {
				 	 		weight_val[i]=(int)(max-min+1.0f);
				 	 	}else {
				 	 		weight_val[i]=(int) (max-min);
				 	 	 }
				 
				 	 		 	 Log.e("WEIGHT", ""+weight_val[i]);
				
				 	    }

			
				Log.e("RELATIVELIST", ""+relative_list_dia.size());
				/************ Dynamically Number Placed on the dia bar  *****************/
				int value;
				// Same labelling as the systolic bar: label 0 is the first minimum and label i is
				// the maximum of range i − 1, e.g. 60, 80, 90, 100.
				for (int i = 0; i < 4; i++) {
					    LinearLayout.LayoutParams rlt_item_params_dia;
					    rlt_item_params_dia = new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, weight_val[i]);
					    text_scale_dia.get(i).setLayoutParams(rlt_item_params_dia);
					if (i==0) {
				 		 text_scale_dia.get(i).setText(""+arr_mindia[0]); 
						
					}else {
					     value = arr_maxdia[i-1];
						 text_scale_dia.get(i).setText(""+value);    
					 }
						}
				txt_fifth_dia.setText(""+arr_maxdia[3]);

				// Same segment setup as the systolic bar: zero width, range weight, 10dp height
				// and the matching colour from color_arr.
				for (int i = 0; i < arr_mindia.length; i++) {
					    LinearLayout.LayoutParams rlt_item_params_dia;
				    rlt_item_params_dia = new LinearLayout.LayoutParams(0, (int) dipToPixels(getApplicationContext(), 10),weight_val[i]);
					   
					relative_list_dia.get(i).setLayoutParams(rlt_item_params_dia);
					relative_list_dia.get(i).setBackgroundColor(color_arr[i]);

				}

			}
		 
     //***********************************************************   
     //************ Screen Dimension initialization **************
 		  	
     //**********************************************************
		
		  DisplayMetrics displaymetrics = new DisplayMetrics();
		  // Screen width in pixels, used below as the reference length for both markers.
		  getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		  float screen_width = displaymetrics.widthPixels;
		  int heightPixels = displaymetrics.heightPixels;
		  Intent intent=getIntent();
		  
		  // Both extras must be present and numeric: Integer.parseInt on a missing (null) or
		  // non-numeric value throws NumberFormatException and onCreate fails.
		  sysval=intent.getStringExtra("SYS");
		  diaval=intent.getStringExtra("DIA");
		  
		  

         //***********************************************************   
         //************ Bar Values Setting   ************************  
         //**********************************************************
	
		 sys_val=Integer.parseInt(sysval);
		 dia_val=Integer.parseInt(diaval);
		 
		 // The bar is taken to span the screen width minus 10dp on each side; this value is used
		 // for both the systolic and the diastolic marker.
		 float sys_barWidth=screen_width-(2*dipToPixels(getApplicationContext(), 10));
		 float bar_width=screen_width-(2*dipToPixels(getApplicationContext(), 10));
		 
		
		 
		 // Goal values come from the GOALS row; the reading comes from the Intent extras.
		 txt_bp_goalvalue.setText(bp_sys+"/"+bp_dia+" mmHg");
		 txt_bp_value.setText(sys_val+"/"+dia_val+" mmHg");
		
		 // The title strip is coloured only by the systolic reading, checking ranges 0, 1 and 2 in
		 // order. A value in range 3, above every range, below the first minimum or in a gap
		 // between ranges gets the fourth colour.
		 if(sys_val>=arr_minsys[0] && sys_val<=arr_maxsys[0]){
		 
			 ll_bptitle.setBackgroundColor(0xFF00B0FF);
		 
		 }else if(sys_val>=arr_minsys[1] && sys_val<=arr_maxsys[1]){
		 
			 ll_bptitle.setBackgroundColor(0xFF74BE44);
		 
		 }else if(sys_val>=arr_minsys[2] && sys_val<=arr_maxsys[2]){
		 
			 ll_bptitle.setBackgroundColor(0xFFFFC806);
		 
		 }else {
		 
			 ll_bptitle.setBackgroundColor(0xFFEF5422);
		 }
		 
	   // Offset of the reading from the start of the bar, e.g. 140 − 90 = 50.
	   int valint_sys=sys_val-arr_minsys[0];
	   int length_sys=arr_maxsys.length;
	   // Integer arithmetic before the float conversion, so the percentage is truncated to a whole
	   // number: with offset 50 and span 100, 5000 / 100 gives 50.
	   float margineval_sys=(valint_sys*100)/(arr_maxsys[length_sys-1]-arr_minsys[0]);
       // Scales the whole percentage to pixels along the bar; e.g. 50% of a 1040-pixel bar is 520.
       float left_margine = (margineval_sys/100)*sys_barWidth;
       Log.e("MARGIN",""+left_margine);
       // The marker bitmap's pixel width is used to shift the marker left by a quarter of its
       // width.
       BitmapDrawable bd=(BitmapDrawable) this.getResources().getDrawable(R.drawable.bar_selection);
       int height=bd.getBitmap().getHeight();
       int width=bd.getBitmap().getWidth();
       img_barselector_sys_params = (FrameLayout.LayoutParams) img_barselector_sys
			.getLayoutParams();
       img_barselector_sys.setVisibility(View.VISIBLE);
       // With the example 520-pixel margin and a 40-pixel bitmap, the marker's left edge goes to
       // 510, and it sits 20dp below the top of its frame.
       img_barselector_sys_params.setMargins((int)left_margine-(width/4), (int) dipToPixels(getApplicationContext(), 20), 0, 0);
       img_barselector_sys.setLayoutParams(img_barselector_sys_params);
       
      //************ dia Bar Margine setting ****************
       
       int valint_dia=dia_val-arr_mindia[0];
	   
	   // Unlike the systolic code, the span uses index 3 directly, so exactly four diastolic rows
	   // are assumed. With reading 90 and the example ranges, (30 × 100) / 60 = 50.
	   float margineval_dia=(valint_dia*100)/(arr_maxdia[3]-arr_mindia[0]);
       // Uses the same bar width as the systolic marker, so both bars must span the same screen
       // width for the marker to line up.
       float left_marginedia = (margineval_dia/100)*sys_barWidth;
       BitmapDrawable bd1=(BitmapDrawable) this.getResources().getDrawable(R.drawable.bar_selection);
       int height1=bd1.getBitmap().getHeight();
       int width1=bd1.getBitmap().getWidth();
       img_barselector_dia_params = (FrameLayout.LayoutParams) img_barselector_dia.getLayoutParams();
       // Same placement rule as the systolic marker: margin minus a quarter of the bitmap width,
       // and 20dp from the top.
       img_barselector_dia_params.setMargins((int)left_marginedia-(width1/4), (int) dipToPixels(getApplicationContext(), 20), 0, 0);
       img_barselector_dia.setLayoutParams(img_barselector_dia_params);
       img_barselector_dia.setVisibility(View.VISIBLE);
		}
	
	/**
	 * Converts dp to pixels with the current display density; e.g. 40dp at a density of 2.0 is 80
	 * pixels.
	 */
	public static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				valueInDp, metrics);
	}

	/**
	 * Performs the same dp-to-pixel conversion as dpToPx; it is used for the bar margins, the
	 * segment heights and the marker top offsets.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, metrics);
	}

	@Override
	protected void onStop() {
		// Ends the analytics session started in onStart, so sessions pair with the visible period
		// of the activity.
		super.onStop();

		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Single Activity Blood Pressure Stopped");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts an analytics session each time the activity becomes visible; onStop ends it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs Single Activity Blood Pressure Started");
	}

	@Override
	protected void onDestroy() {
		// Cursors are closed before the database they were opened from; each field is null-checked
		// in case onCreate failed before assigning it.
		if (cursor_goals != null) {
			cursor_goals.close();
		}
		// At this point this field holds the diastolic cursor; the systolic one was already closed
		// in onCreate.
		if (cursor_range != null) {
			cursor_range.close();
		}
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}

	
}
