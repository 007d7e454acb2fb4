/*
 * Shows a body-composition screen for one reading. Weight, BMI, body fat, muscle mass and body
 * water come in through the launching Intent. Coloured range bars for BMI, body fat and body water
 * are built from UserRange rows in an encrypted database, and each bar gets a marker image placed
 * at the value's position. All the work happens in onCreate in a fixed order: bind views, size
 * text by screen bucket, wire the two popup menus, read the ranges and the weight goal, build bars
 * and scale labels, then read the Intent and place the markers. The database handle opened there
 * stays open until onDestroy, and onStart and onStop open and close an analytics session.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
 * Keeps view references, range arrays and generated segment lists as fields so the separate
 * bar-building steps in onCreate can share them. Nothing is rebuilt after onCreate, so a recreated
 * instance runs the whole build again from its own fresh fields.
 */
public class BodyComposition extends Activity {
	
	/**
	 * bodywater_back gets a band-coloured background once the body water value is classified;
	 * ll_bodyfat_bar and ll_bodywater_bar receive the segments generated at runtime.
	 */
	LinearLayout ll_bodyfat_bar,ll_bodywater_bar,musclemass_back,bodywater_back,weight_back;
	/**
	 * Name, value, goal and scale-number labels; the first to fifth labels of each bar are also
	 * gathered into the text_scale lists so the scale loops can reach them by index.
	 */
	TextView txt_goal,txt_weight_name,txt_weight_value,txt_bmi_name,txt_bmi_value,txt_bodyfat_name,txt_bodyfat_value,txt_musclemass_name,txt_musclemass_value,
	txt_bodywater_name,txt_bodywater_value,txt_time_bmi,txt_time_bodyfat,txt_time_bodywater,txt_first_bmi,txt_second_bmi,txt_third_bmi,txt_fourth_bmi,txt_fifth_bmi,
	txt_weight_goal,txt_bmi_goal,txt_bodyfat_goal,txt_bodywater_goal,txt_weight_goal_value,txt_bmi_goal_value,
	txt_bodyfat_goal_value,txt_bodywater_goal_value,txt_first_bodyfat,txt_second_bodyfat,txt_third_bodyfat,txt_fourth_bodyfat,txt_fifth_bodyfat,
	txt_weight_goalvalue,txt_first_bodywater,txt_second_bodywater,txt_third_bodywater,txt_fourth_bodywater;
	/**
	 * Loaded from assets once in onCreate and applied to the name, value and goal labels; the
	 * value labels use it in bold.
	 */
	Typeface face;
	
	/**
	 * One marker image per bar, moved only through its left margin.
	 */
	ImageView img_bmi_barselector,img_bodyfat_barselector,img_bodywater_barselector,img_weight_barselector;
	/**
	 * Taken from each marker's own layout params and cast, so each marker must sit directly inside
	 * a FrameLayout or the cast throws.
	 */
	FrameLayout.LayoutParams img_barselector_bmi_params,img_barselector_bodyfat_params,img_barselector_bodywater_params,img_barselector_weight_params;
	LinearLayout bodyfat_back,bmi_back,ll_bmi_bar;
	/**
	 * Sizes in sp picked per screen bucket and density; a value of 0 means the layout's own size
	 * is kept.
	 */
	int textsizemed,textsizesmall;
	/**
	 * Opened in onCreate and closed in onDestroy; every range and goal query in onCreate goes
	 * through this handle.
	 */
	SQLiteDatabase db;
	/**
	 * Parallel min/max arrays with one slot per UserRange row of a parameter, in query order. Slot
	 * i of min and max describe one band, and the segment, scale label and colour at index i all
	 * come from that band.
	 */
	int[] arr_minbmi,arr_maxbmi,arr_minbodyfat,arr_maxbodyfat,arr_minbodywater,arr_maxbodywater;
	/**
	 * Header touch areas that open the navigation popup on the left and the information popup on
	 * the right.
	 */
	RelativeLayout menuLeft,menuRight;
	/**
	 * Segments created while the bars are built, one per range row, kept so their weights and
	 * colours can be set once all weights are known.
	 */
	ArrayList<RelativeLayout> relative_list,relative_list_bodyfat,relative_list_bodywater;
	/**
	 * Scale labels under each bar, one per band boundary: five for BMI and body fat, four for body
	 * water.
	 */
	ArrayList<TextView> text_scale,text_scale_bodyfat,text_scale_bodywatwer;
	/**
	 * Goal weight text from the first GOALS row; it stays null when that table is empty, and the
	 * goal label then reads "null lbs".
	 */
	String weight_valuegoal;
	/**
	 * Segment colours by index for the BMI and body fat bars; only four entries exist, so those
	 * bars can colour at most four segments.
	 */
	int[] color_arr = new int[] { 0xFF00B0FF,0xFF74BE44, 0xFFFFC806, 0xFFEF5422};
	/**
	 * Three colours that body water applies last to first: segment 0 gets index 2.
	 */
	int[] color_arrwater = new int[] { 0xFF00B0FF,0xFF74BE44, 0xFFFFC806};
	
	/**
	 * Builds the whole screen in one pass, and each block reads fields set by an earlier one.
	 * Views must be bound before text sizing, range arrays filled before bar weights, and bar
	 * weights set before the markers are placed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove the title bar
		// Comes after requestWindowFeature because Android rejects window feature requests once
		// content has been set.
		setContentView(R.layout.body_composition);
		
		// Throws if the asset is missing, so the font file must ship with the app.
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");
		
		// Opens demo.db in the app's database directory, or creates it there; the key passed to
		// SQLCipher must match the one the file was encrypted with before any later query can read
		// it.
		File Db = getDatabasePath("demo.db");
		db = SQLiteDatabase.openOrCreateDatabase(Db, "DB_PASSWORD", null);
		// These lists start empty and get one entry per range row while each bar is built further
		// down.
		relative_list = new ArrayList<RelativeLayout>();
		relative_list_bodyfat = new ArrayList<RelativeLayout>();
		relative_list_bodywater = new ArrayList<RelativeLayout>();
		
		bodyfat_back=(LinearLayout) findViewById(R.id.bodyfat_back);
		bmi_back=(LinearLayout) findViewById(R.id.bmi_back);
		bodywater_back=(LinearLayout) findViewById(R.id.bodywater_back);
		
		ll_bmi_bar=(LinearLayout) findViewById(R.id.ll_bmi_bar);
		ll_bodyfat_bar=(LinearLayout) findViewById(R.id.ll_bodyfat_bar);
		ll_bodywater_bar=(LinearLayout) findViewById(R.id.ll_bodywater_bar);
		
		txt_weight_name=(TextView) findViewById(R.id.txt_weight_name);		
		txt_weight_value=(TextView) findViewById(R.id.txt_weight_value);
		
		txt_bmi_name=(TextView) findViewById(R.id.txt_bmi_name);
		txt_bmi_value=(TextView) findViewById(R.id.txt_bmi_value);
		txt_bodyfat_name=(TextView) findViewById(R.id.txt_bodyfat_name);
		txt_bodyfat_value=(TextView) findViewById(R.id.txt_bodyfat_value);
		txt_musclemass_name=(TextView) findViewById(R.id.txt_musclemass_name);
		txt_musclemass_value=(TextView) findViewById(R.id.txt_musclemass_value);
		txt_bodywater_name=(TextView) findViewById(R.id.txt_bodywater_name);
		txt_bodywater_value=(TextView) findViewById(R.id.txt_bodywater_value);
		
		txt_time_bmi=(TextView) findViewById(R.id.txt_time_bmi);
		txt_time_bodyfat=(TextView) findViewById(R.id.txt_time_bodyfat);
		txt_time_bodywater=(TextView) findViewById(R.id.txt_time_bodywater);
		
		img_bmi_barselector=(ImageView) findViewById(R.id.img_bmi_barselector);
		img_bodyfat_barselector=(ImageView) findViewById(R.id.img_bodyfat_barselector);
		img_bodywater_barselector=(ImageView) findViewById(R.id.img_bodywater_barselector);		
		
		txt_first_bmi=(TextView) findViewById(R.id.txt_first_bmi);
		txt_second_bmi=(TextView) findViewById(R.id.txt_second_bmi);
		txt_third_bmi=(TextView) findViewById(R.id.txt_third_bmi);
		txt_fourth_bmi=(TextView) findViewById(R.id.txt_fourth_bmi);
		txt_fifth_bmi=(TextView) findViewById(R.id.txt_fifth_bmi);
		
		txt_first_bodyfat=(TextView) findViewById(R.id.txt_first_bodyfat);
		txt_second_bodyfat=(TextView) findViewById(R.id.txt_second_bodyfat);
		txt_third_bodyfat=(TextView) findViewById(R.id.txt_third_bodyfat);
		txt_fourth_bodyfat=(TextView) findViewById(R.id.txt_fourth_bodyfat);
		txt_fifth_bodyfat=(TextView) findViewById(R.id.txt_fifth_bodyfat);
		
		txt_weight_goalvalue=(TextView) findViewById(R.id.txt_weight_goalvalue);
		
		txt_first_bodywater=(TextView) findViewById(R.id.txt_first_bodywater);
		txt_second_bodywater=(TextView) findViewById(R.id.txt_second_bodywater);
		txt_third_bodywater=(TextView) findViewById(R.id.txt_third_bodywater);
		txt_fourth_bodywater=(TextView) findViewById(R.id.txt_fourth_bodywater);
		
		txt_goal=(TextView) findViewById(R.id.txt_goal);
		
		// List order fixes which label marks which boundary: index 0 shows the lowest value and
		// the last index the top of the bar.
		text_scale=new ArrayList<TextView>();
		text_scale.add(txt_first_bmi);
		text_scale.add(txt_second_bmi);
		text_scale.add(txt_third_bmi);
		text_scale.add(txt_fourth_bmi);
		text_scale.add(txt_fifth_bmi);
		
		text_scale_bodyfat=new ArrayList<TextView>();
		text_scale_bodyfat.add(txt_first_bodyfat);
		text_scale_bodyfat.add(txt_second_bodyfat);
		text_scale_bodyfat.add(txt_third_bodyfat);
		text_scale_bodyfat.add(txt_fourth_bodyfat);
		text_scale_bodyfat.add(txt_fifth_bodyfat);
		
		text_scale_bodywatwer=new ArrayList<TextView>();
		text_scale_bodywatwer.add(txt_first_bodywater);
		text_scale_bodywatwer.add(txt_second_bodywater);
		text_scale_bodywatwer.add(txt_third_bodywater);
		text_scale_bodywatwer.add(txt_fourth_bodywater);
		
		// Read here only to pick a density case in the switches below; the marker code reads the
		// metrics again on its own.
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        
		// Text sizes depend on the screen-size bucket and the exact density. A small screen, or a
		// density not listed for its bucket, leaves textsizemed and textsizesmall at their default
		// 0. The name and value labels below are sized from textsizesmall only when it is set.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			// Small screens have no density cases, so every label keeps its layout size.
			switch(displaymetrics.densityDpi){
			default:
				
				break;
			}
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			switch (displaymetrics.densityDpi) {
			// A normal-size screen at one of these four densities sets the value labels and the
			// goal weight; the time labels and goal heading keep their layout sizes.
			case DisplayMetrics.DENSITY_TV: // 213
				textsizemed=12;
				textsizesmall=16;
				txt_weight_goalvalue.setTextSize(26);
				
				break;
			case DisplayMetrics.DENSITY_HIGH: // 240
				textsizemed=12;
				textsizesmall=14;
				txt_weight_goalvalue.setTextSize(24);
				
				break;
			case DisplayMetrics.DENSITY_XHIGH: // 320
				textsizemed=12;
				textsizesmall=16;
				txt_weight_goalvalue.setTextSize(26);
				
				break;
			case DisplayMetrics.DENSITY_XXHIGH: // 480
				textsizemed=12;
				textsizesmall=16;
				txt_weight_goalvalue.setTextSize(26);
				
				break;
			default:
				
				break;
			}
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			switch (displaymetrics.densityDpi) {
			// Large and extra-large screens also enlarge the three time labels and the goal
			// heading. All listed densities share the same numbers, so density only decides
			// whether the sizes apply at all.
			case DisplayMetrics.DENSITY_TV:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;

			case DisplayMetrics.DENSITY_HIGH:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;

			case DisplayMetrics.DENSITY_XHIGH:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;
			default:
				
				break;
			}
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			switch (displaymetrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;

			case DisplayMetrics.DENSITY_TV:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;

			case DisplayMetrics.DENSITY_HIGH:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;

			case DisplayMetrics.DENSITY_XHIGH:
				textsizemed=20;
				textsizesmall=24;
				txt_weight_goalvalue.setTextSize(34);
				txt_time_bmi.setTextSize(22);
				txt_time_bodyfat.setTextSize(22);
				txt_time_bodywater.setTextSize(22);
				txt_goal.setTextSize(36);
				
				break;
			default:
				
				break;
			}
		}
		
		// Typeface is applied on every screen, whether or not a size was chosen above.
		txt_weight_name.setTypeface(face);		
		txt_weight_value.setTypeface(face, Typeface.BOLD);
		
		txt_bmi_name.setTypeface(face);
		txt_bmi_value.setTypeface(face, Typeface.BOLD);
		
		txt_bodyfat_name.setTypeface(face);
		txt_bodyfat_value.setTypeface(face, Typeface.BOLD);
		
		txt_musclemass_name.setTypeface(face);
		txt_musclemass_value.setTypeface(face, Typeface.BOLD);
		
		txt_bodywater_name.setTypeface(face);
		txt_bodywater_value.setTypeface(face, Typeface.BOLD);
		
		txt_weight_goalvalue.setTypeface(face);
		
		// textsizesmall stays 0 when no case matched, and a size of 0 would hide the text, so the
		// guard keeps the layout's sizes instead.
		if (textsizesmall > 0) {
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
		}
		
		txt_goal.setTypeface(face);
		
		// The left menu wraps its content at full header height; the right menu is a fixed 40dp
		// strip pinned to the parent's right edge.
		menuLeft=(RelativeLayout)findViewById(R.id.llleft_menu);
		menuRight=(RelativeLayout)findViewById(R.id.llright_menu);
		RelativeLayout.LayoutParams leftmenu_params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);
		
		RelativeLayout .LayoutParams Rightmenu_params=new RelativeLayout.LayoutParams((int)dpToPx(getApplicationContext(), 40), RelativeLayout.LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);
		
		// Each tap builds a new Dialog and its listeners; nothing is cached between taps.
		menuLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Read at click time, after layout, so the popup opens just below the header; read
				// earlier it could still be 0.
				final int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(BodyComposition.this);
				// Must run before setContentView on the dialog, for the same reason as the
				// activity's own title request.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background leaves only the popup layout's own rows visible.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);

				TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				TableRow comptition = (TableRow) dialog
						.findViewById(R.id.comptition);
				TableRow profile = (TableRow) dialog.findViewById(R.id.profile);
				TableRow dashboard = (TableRow) dialog
						.findViewById(R.id.Dashboard);

				TextView txt_dashboard = (TextView) dialog
						.findViewById(R.id.txt_dashboard);
				TextView txt_logs = (TextView) dialog.findViewById(R.id.txt_logs);
				TextView txt_comptition = (TextView) dialog
						.findViewById(R.id.txt_comptition);
				TextView txt_profile = (TextView) dialog
						.findViewById(R.id.txt_profile);

				ImageView img_dash = (ImageView) dialog
						.findViewById(R.id.image_viewDashboard);
				ImageView img_logs = (ImageView) dialog.findViewById(R.id.img_logs);
				ImageView img_comp = (ImageView) dialog
						.findViewById(R.id.img_comptition);
				ImageView img_profile = (ImageView) dialog
						.findViewById(R.id.img_profile);

				// Gravity pins the popup to the top-left, and y pushes it down by the menu's
				// height; these attributes take effect through setAttributes just before show.
				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;

				// Initial state: the Logs row is blue with white text and its clicked icon, and
				// the other rows are white with black text.
				dashboard.setBackgroundColor(0xffffffff);
				logs.setBackgroundColor(0xFF2481BC);
				profile.setBackgroundColor(0xffffffff);
				comptition.setBackgroundColor(0xffffffff);

				txt_dashboard.setTextColor(0xff000000);
				txt_logs.setTextColor(0xffFFFFFF);
				txt_comptition.setTextColor(0xff000000);
				txt_profile.setTextColor(0xff000000);

				img_dash.setImageResource(R.drawable.dashboard_logo);
				img_comp.setImageResource(R.drawable.comp);
				img_logs.setImageResource(R.drawable.logs_clicked);
				img_profile.setImageResource(R.drawable.profile);

				// ACTION_DOWN highlights the pressed row and clears the Logs highlight; ACTION_UP
				// sets the final colours, closes the popup and opens Dashboard. Returning true
				// consumes every event, so no click listener on this row would fire. A gesture
				// that ends in ACTION_CANCEL keeps the DOWN colours and starts nothing.
				dashboard.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							dashboard.setBackgroundColor(0xFF2481BC);
							txt_dashboard.setTextColor(0xffFFFFFF);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);

							logs.setBackgroundColor(0xffffffff);
							txt_logs.setTextColor(0xff000000);
							img_logs.setImageResource(R.drawable.logs);

						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(0xFF2481BC);
							logs.setBackgroundColor(0xffffffff);
							profile.setBackgroundColor(0xffffffff);
							comptition.setBackgroundColor(0xffffffff);

							txt_dashboard.setTextColor(0xffFFFFFF);
							txt_logs.setTextColor(0xff000000);
							txt_comptition.setTextColor(0xff000000);
							txt_profile.setTextColor(0xff000000);

							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);

							Intent i = new Intent(getApplicationContext(),
									Dashboard.class);

							// The dialog is dismissed before navigating so it is not still shown
							// over this screen when the user comes back.
							dialog.dismiss();
							startActivity(i);
						}
						return true;

					}
				});

				// Tapping Logs only closes the popup and starts no new screen.
				logs.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// Same DOWN/UP pattern as the Dashboard row; UP leaves Competition as the only
				// highlighted row and opens Comptition.
				comptition.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							comptition.setBackgroundColor(0xFF2481BC);
							txt_comptition.setTextColor(0xffFFFFFF);
							img_comp.setImageResource(R.drawable.comp_clicked);

							logs.setBackgroundColor(0xffffffff);
							txt_logs.setTextColor(0xff000000);
							img_logs.setImageResource(R.drawable.logs);

						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(0xffffffff);
							logs.setBackgroundColor(0xffffffff);
							profile.setBackgroundColor(0xffffffff);
							comptition.setBackgroundColor(0xFF2481BC);

							txt_dashboard.setTextColor(0xff000000);
							txt_logs.setTextColor(0xff000000);
							txt_comptition.setTextColor(0xffFFFFFF);
							txt_profile.setTextColor(0xff000000);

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
				// Same pattern again; UP highlights Profile alone and opens EditProfile.
				profile.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(0xFF2481BC);
							txt_profile.setTextColor(0xffFFFFFF);
							img_profile.setImageResource(R.drawable.profile_clicked);

							logs.setBackgroundColor(0xffffffff);
							txt_logs.setTextColor(0xff000000);
							img_logs.setImageResource(R.drawable.logs);

						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(0xffffffff);
							logs.setBackgroundColor(0xffffffff);
							profile.setBackgroundColor(0xFF2481BC);
							comptition.setBackgroundColor(0xffffffff);

							txt_dashboard.setTextColor(0xff000000);
							txt_logs.setTextColor(0xff000000);
							txt_comptition.setTextColor(0xff000000);
							txt_profile.setTextColor(0xffFFFFFF);

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile_clicked);

							Intent i = new Intent(getApplicationContext(),
									EditProfile.class);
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
        
        // The right popup follows the left one's pattern with six rows, all starting white; x = 5
        // sets it 5 pixels in from the right edge.
        menuRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final int img_height = menuRight.getHeight();
				
				final Dialog dialog = new Dialog(BodyComposition.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);

				TableRow terms = (TableRow) dialog.findViewById(R.id.terms);
				TableRow privacypolicy = (TableRow) dialog
						.findViewById(R.id.PrivacyPolicy);
				TableRow feedback = (TableRow) dialog.findViewById(R.id.feedback);
				TableRow tour = (TableRow) dialog.findViewById(R.id.tour);
				TableRow logout = (TableRow) dialog.findViewById(R.id.logout);

				TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
				TextView txt_privacypolicy = (TextView) dialog
						.findViewById(R.id.txt_privacypolicy);
				TextView txt_feedback = (TextView) dialog
						.findViewById(R.id.txt_feedback);
				TextView txt_tour = (TextView) dialog.findViewById(R.id.txt_tour);
				TextView txt_logout = (TextView) dialog.findViewById(R.id.txt_logout);

				ImageView img_terms = (ImageView) dialog
						.findViewById(R.id.img_terms);
				ImageView img_privacypolicy = (ImageView) dialog
						.findViewById(R.id.img_privacypolicy);
				ImageView img_logout = (ImageView) dialog
						.findViewById(R.id.img_logout);
				ImageView img_feedback = (ImageView) dialog
						.findViewById(R.id.img_feedback);
				ImageView img_tour = (ImageView) dialog.findViewById(R.id.img_tour);
				
				// Looked up separately from the other five rows, and reset together with them in
				// every UP handler so only the touched row stays blue.
				TableRow pointsbadges=(TableRow)dialog.findViewById(R.id.point_badges);
				ImageView img_pointsbadges=(ImageView)dialog.findViewById(R.id.img_pointsbadges);
				TextView txt_pointsbadges=(TextView)dialog.findViewById(R.id.txt_pointsbadges);

				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();

				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x=5;
				terms.setBackgroundColor(0xffffffff);
				privacypolicy.setBackgroundColor(0xffffffff);
				logout.setBackgroundColor(0xffffffff);
				feedback.setBackgroundColor(0xffffffff);
				tour.setBackgroundColor(0xffffffff);

				txt_terms.setTextColor(0xff000000);
				txt_privacypolicy.setTextColor(0xff000000);
				txt_logout.setTextColor(0xff000000);
				txt_feedback.setTextColor(0xff000000);
				txt_tour.setTextColor(0xff000000);

				img_terms.setImageResource(R.drawable.terms_condition1);
				img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
				img_logout.setImageResource(R.drawable.logout1);
				img_feedback.setImageResource(R.drawable.feedback_logo);
				img_tour.setImageResource(R.drawable.quicktour);

				pointsbadges.setBackgroundColor(0xffffffff);
        		txt_pointsbadges.setTextColor(0xff000000);  
        		img_pointsbadges.setImageResource(R.drawable.pointbadges);
				
				// DOWN highlights Privacy Policy only; UP repaints all six rows so it is the
				// single highlighted one, then closes the popup and opens PrivacyPolicy.
				privacypolicy.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(0xFF2481BC);
							txt_privacypolicy.setTextColor(0xffFFFFFF);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);

						}
						if (event.getAction() == MotionEvent.ACTION_UP) {

							terms.setBackgroundColor(0xffffffff);
							privacypolicy.setBackgroundColor(0xFF2481BC);
							logout.setBackgroundColor(0xffffffff);
							txt_terms.setTextColor(0xff000000);
							feedback.setBackgroundColor(0xffffffff);
							tour.setBackgroundColor(0xffffffff);

							txt_privacypolicy.setTextColor(0xffFFFFFF);
							txt_logout.setTextColor(0xff000000);
							txt_feedback.setTextColor(0xff000000);
							txt_tour.setTextColor(0xff000000);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(0xffffffff);
			        		txt_pointsbadges.setTextColor(0xff000000);  
			        		img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									PrivacyPolicy.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;

					}
				});

				// Same pattern; UP leaves Terms highlighted and opens Terms.
				terms.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(0xFF2481BC);
							txt_terms.setTextColor(0xffFFFFFF);
							img_terms.setImageResource(R.drawable.terms_conditionsclicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(0xFF2481BC);
							privacypolicy.setBackgroundColor(0xffffffff);
							logout.setBackgroundColor(0xffffffff);
							feedback.setBackgroundColor(0xffffffff);
							tour.setBackgroundColor(0xffffffff);

							txt_terms.setTextColor(0xffFFFFFF);
							txt_privacypolicy.setTextColor(0xff000000);
							txt_logout.setTextColor(0xff000000);
							txt_feedback.setTextColor(0xff000000);
							txt_tour.setTextColor(0xff000000);

							img_terms.setImageResource(R.drawable.terms_conditionsclicked);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(0xffffffff);
			        		txt_pointsbadges.setTextColor(0xff000000);  
			        		img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Terms.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;

					}
				});
				
				// Same pattern; UP leaves Feedback highlighted and opens Feedback.
				feedback.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							feedback.setBackgroundColor(0xFF2481BC);
							txt_feedback.setTextColor(0xffFFFFFF);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(0xffffffff);
							privacypolicy.setBackgroundColor(0xffffffff);
							logout.setBackgroundColor(0xffffffff);
							feedback.setBackgroundColor(0xFF2481BC);
							tour.setBackgroundColor(0xffffffff);

							txt_terms.setTextColor(0xff000000);
							txt_privacypolicy.setTextColor(0xff000000);
							txt_logout.setTextColor(0xff000000);
							txt_feedback.setTextColor(0xffFFFFFF);
							txt_tour.setTextColor(0xff000000);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(0xffffffff);
			        		txt_pointsbadges.setTextColor(0xff000000);  
			        		img_pointsbadges.setImageResource(R.drawable.pointbadges);


							Intent i = new Intent(getApplicationContext(),
									Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;

					}
				});
				
				// Same pattern for Logout, except UP also finishes this activity, so Back from the
				// next screen does not return here.
				logout.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(0xFF2481BC);
							txt_logout.setTextColor(0xffFFFFFF);
							img_logout.setImageResource(R.drawable.logout_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(0xffffffff);
							privacypolicy.setBackgroundColor(0xffffffff);
							logout.setBackgroundColor(0xFF2481BC);
							feedback.setBackgroundColor(0xffffffff);
							tour.setBackgroundColor(0xffffffff);

							txt_terms.setTextColor(0xff000000);
							txt_privacypolicy.setTextColor(0xff000000);
							txt_logout.setTextColor(0xffFFFFFF);
							txt_feedback.setTextColor(0xff000000);
							txt_tour.setTextColor(0xff000000);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout_clicked);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(0xffffffff);
			        		txt_pointsbadges.setTextColor(0xff000000);  
			        		img_pointsbadges.setImageResource(R.drawable.pointbadges);


							Intent i = new Intent(getApplicationContext(),
									Logout.class);
							dialog.dismiss();
							finish();
							startActivity(i);
						}

						return true;

					}
				});
				
				// Same pattern; UP leaves the tour row highlighted and opens QuickTour.
				tour.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(0xFF2481BC);
							txt_tour.setTextColor(0xffFFFFFF);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(0xffffffff);
							privacypolicy.setBackgroundColor(0xffffffff);
							logout.setBackgroundColor(0xffffffff);
							feedback.setBackgroundColor(0xffffffff);
							tour.setBackgroundColor(0xFF2481BC);

							txt_terms.setTextColor(0xff000000);
							txt_privacypolicy.setTextColor(0xff000000);
							txt_logout.setTextColor(0xff000000);
							txt_feedback.setTextColor(0xff000000);
							txt_tour.setTextColor(0xffFFFFFF);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
							
							pointsbadges.setBackgroundColor(0xffffffff);
			        		txt_pointsbadges.setTextColor(0xff000000);  
			        		img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									QuickTour.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;

					}
				});		
				
				// Same pattern; UP highlights Points and Badges and opens PointsBadges.
				pointsbadges.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(0xffFFFFFF);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(0xffffffff);
							privacypolicy.setBackgroundColor(0xffffffff);
							logout.setBackgroundColor(0xffffffff);
							feedback.setBackgroundColor(0xffffffff);
							tour.setBackgroundColor(0xffffffff);

							txt_terms.setTextColor(0xff000000);
							txt_privacypolicy.setTextColor(0xff000000);
							txt_logout.setTextColor(0xff000000);
							txt_feedback.setTextColor(0xff000000);
							txt_tour.setTextColor(0xff000000);

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(0xFF2481BC);
			        		txt_pointsbadges.setTextColor(0xffFFFFFF);  
			        		img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
			        		
							Intent i=new Intent(getApplicationContext(),PointsBadges.class);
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
        
        
        
        String param="bmi";
		// Reads every BMI band row from UserRange. GOALS is read in full, but only its first row
		// is used.
		Cursor cursor_range_bmi=db.rawQuery("SELECT * from UserRange WHERE Parameter='"+param+"'", null);
		Cursor cursor_goals=db.query("GOALS", null, null, null, null, null, null);
		
		// Both cursors are moved to the first row before any read; the loop below walks on with
		// moveToNext.
		cursor_range_bmi.moveToFirst();
		int length = cursor_range_bmi.getCount();
		Log.e("Length", ""+length);
		
		cursor_goals.moveToFirst();
		
		// With no goal rows, weight_valuegoal keeps its null start value.
		if(cursor_goals.getCount()>0){
			weight_valuegoal=cursor_goals.getString(cursor_goals.getColumnIndex("wt_weight"));
		}
		txt_weight_goalvalue.setText(weight_valuegoal+" lbs");
		// Sized from the row count, so every later index into these arrays assumes at least four
		// BMI rows; with fewer, arr_maxbmi[3] throws.
		arr_minbmi=new int[cursor_range_bmi.getCount()];
		arr_maxbmi=new int[cursor_range_bmi.getCount()];
		
		for (int i = 0; i < cursor_range_bmi.getCount(); i++) {
			 String parameter = cursor_range_bmi.getString(cursor_range_bmi.getColumnIndex("Parameter"));
			int min_value = cursor_range_bmi.getInt(cursor_range_bmi.getColumnIndex("min_value"));
			int max_value= cursor_range_bmi.getInt(cursor_range_bmi.getColumnIndex("max_value"));
			
			// the fourth range starts right after the third one ends
			if(i!=3){
				arr_minbmi[i]=min_value;
				arr_maxbmi[i]=max_value;
			}else if(i==3){
				// The stored min_value of this row is ignored. With rows (0,18), (19,24), (25,29)
				// and (31,40), slot 3 becomes (30,40), so the bands meet without a gap.
				arr_minbmi[i]=arr_maxbmi[i-1]+1;
				arr_maxbmi[i]=max_value;
			}
			
			cursor_range_bmi.moveToNext();
		}
		int min_sysarray_length=arr_minbmi.length;
		int sys_MaxLength = arr_maxbmi.length;
		// The whole span from the first band's min to the last band's max becomes the weight sum,
		// so each segment's share of the bar equals its share of that span.
		int bmi_barlength=arr_maxbmi[min_sysarray_length-1]-arr_minbmi[0];
		ll_bmi_bar.setWeightSum(bmi_barlength);
		float  bmiMin=arr_minbmi[0];
		// Segment 0 counts max - min, and every later segment counts max - min + 1. With
		// contiguous bands (0,18), (19,24), (25,29) and (30,40), this gives 18, 6, 5 and 11, which
		// add up to exactly the weight sum of 40.
		int  weight[]=new int [arr_minbmi.length];
		for (int i = 0; i < arr_minbmi.length; i++) {
			RelativeLayout rlt_item = new RelativeLayout(
					getApplicationContext());
			ll_bmi_bar.addView(rlt_item); // one bar segment per range
			relative_list.add(rlt_item);
			int min=arr_minbmi[i];
			int max=arr_maxbmi[i];
			if (i!=0) {
				 weight[i]=(max-min)+1;
			}else{
				 weight[i]=(max-min);
			}
					
			Log.e("WEIGHT", ""+weight[i]); 
		}
		
		Log.e("RELATIVELIST", ""+relative_list.size());
		
		// Exactly four labels get layout weights equal to the first four segments, so each label's
		// left edge lines up with the start of its segment. Label 0 shows the bar's min and label
		// i shows the max of band i-1; with the bands above, that reads 0, 18, 24 and 29.
		for (int i = 0; i < 4; i++) {
		
			LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT , weight[i]);
			text_scale.get(i).setLayoutParams(rlt_item_params);
			
			if(i==0){
				text_scale.get(i).setText(""+arr_minbmi[0]);
			}else{
				int max_val = arr_maxbmi[i-1];
				
				text_scale.get(i).setText(""+max_val);
			}
		}
		
		// The fifth label gets the top of the bar (40 above) and keeps its layout params from the
		// XML.
		txt_fifth_bmi.setText(""+arr_maxbmi[3]);
		
        // Each segment gets its weight, a fixed 10dp height and the colour at its index; a fifth
        // BMI row would read past color_arr and throw.
        for (int i = 0; i < arr_minbmi.length; i++) {
		LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, (int)dipToPixels(getApplicationContext(), 10) , weight[i]);
		relative_list.get(i).setLayoutParams(rlt_item_params);
		relative_list.get(i).setBackgroundColor(color_arr[i]);
        }
        
        String param_bodyfat="bodyfat";
		// Body fat uses the same steps as BMI, but with no adjustment to the fourth row's min, and
		// the +1 is dropped at index 1 instead of index 0.
		Cursor cursor_range_bodyfat=db.rawQuery("SELECT * from UserRange WHERE Parameter='"+param_bodyfat+"'", null);
		
		cursor_range_bodyfat.moveToFirst();
		int length_bodyfat = cursor_range_bodyfat.getCount();
		Log.e("Length", ""+length_bodyfat);
		
		// Four rows are required here too, since arr_maxbodyfat[3] is read below.
		arr_minbodyfat=new int[cursor_range_bodyfat.getCount()];
		arr_maxbodyfat=new int[cursor_range_bodyfat.getCount()];
		
		for (int i = 0; i < cursor_range_bodyfat.getCount(); i++) {
			 String parameter = cursor_range_bodyfat.getString(cursor_range_bodyfat.getColumnIndex("Parameter"));
			int min_value = cursor_range_bodyfat.getInt(cursor_range_bodyfat.getColumnIndex("min_value"));
			int max_value= cursor_range_bodyfat.getInt(cursor_range_bodyfat.getColumnIndex("max_value"));
			
			arr_minbodyfat[i]=min_value;
			arr_maxbodyfat[i]=max_value;
			
			cursor_range_bodyfat.moveToNext();
		}
		int min_bodyfatarray_length=arr_minbodyfat.length;
		int bodyfatMaxLength = arr_maxbodyfat.length;
		// As with BMI, the span runs from the first min to the last max and becomes the weight
		// sum.
		int bodyfat_barlength=arr_maxbodyfat[bodyfatMaxLength-1]-arr_minbodyfat[0];
		ll_bodyfat_bar.setWeightSum(bodyfat_barlength);
		int  weight_bodyfat[]=new int [arr_minbodyfat.length];
		for (int i = 0; i < arr_minbodyfat.length; i++) {
			
			RelativeLayout rlt_item = new RelativeLayout(
					getApplicationContext());
			ll_bodyfat_bar.addView(rlt_item);
			relative_list_bodyfat.add(rlt_item);
			int min=arr_minbodyfat[i];
			int max=arr_maxbodyfat[i];
			// For contiguous bands (5,13), (14,20), (21,25) and (26,45), the weights come out as
			// 9, 6, 5 and 20. That adds to 40 = 45 - 5, so the segments still fill the bar
			// exactly.
			if (i!=1) {
				 weight_bodyfat[i]=(max-min)+1;
			}else{
				 weight_bodyfat[i]=(max-min);
			}
					
			Log.e("WEIGHT", ""+weight_bodyfat[i]); 
		}
		Log.e("RELATIVELIST", ""+relative_list_bodyfat.size());
		
		// Labels 0 to 3 mirror the BMI scale; with the bands above they read 5, 13, 20 and 25.
		for (int i = 0; i < 4; i++) {
		
			LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT , weight_bodyfat[i]);
			text_scale_bodyfat.get(i).setLayoutParams(rlt_item_params);
			
			if(i==0){
				text_scale_bodyfat.get(i).setText(""+arr_minbodyfat[0]);
			}else{
				int max_val = arr_maxbodyfat[i-1];
				
				text_scale_bodyfat.get(i).setText(""+max_val);
			}
		}
		// The fifth label shows the top of the bar, 45 in the example above.
		txt_fifth_bodyfat.setText(""+arr_maxbodyfat[3]);
		
		 // Segments are coloured by index with the same four colours as BMI, so the two bars match
		 // band for band.
		 for (int i = 0; i < arr_minbodyfat.length; i++) {
				LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, (int)dipToPixels(getApplicationContext(), 10) , weight_bodyfat[i]);
				relative_list_bodyfat.get(i).setLayoutParams(rlt_item_params);
				relative_list_bodyfat.get(i).setBackgroundColor(color_arr[i]);
		 }
		 String param_bodywater="bodywater";
			// Body water is built from three rows; only indices 0 to 2 are used below, and fewer
			// than three rows makes those reads throw.
			Cursor cursor_range_bodywater=db.rawQuery("SELECT * from UserRange WHERE Parameter='"+param_bodywater+"'", null);
			
			cursor_range_bodywater.moveToFirst();
			int length_bodywater = cursor_range_bodywater.getCount();
			Log.e("Length", ""+length_bodywater);
			
			arr_minbodywater=new int[cursor_range_bodywater.getCount()];
			arr_maxbodywater=new int[cursor_range_bodywater.getCount()];
			
			for (int i = 0; i < cursor_range_bodywater.getCount(); i++) {
				 String parameter = cursor_range_bodywater.getString(cursor_range_bodywater.getColumnIndex("Parameter"));
				int min_value = cursor_range_bodywater.getInt(cursor_range_bodywater.getColumnIndex("min_value"));
				int max_value= cursor_range_bodywater.getInt(cursor_range_bodywater.getColumnIndex("max_value"));
				
				arr_minbodywater[i]=min_value;
				arr_maxbodywater[i]=max_value;
				
				cursor_range_bodywater.moveToNext();
			}
			int min_bodywaterarray_length=arr_minbodywater.length;
			int bodywaterMaxLength = arr_maxbodywater.length;
			// All four cursors are closed only here, after the last row read; cursor_goals was
			// already read near the top.
			cursor_range_bmi.close();
			cursor_goals.close();
			cursor_range_bodyfat.close();
			cursor_range_bodywater.close();
			// With bands (40,50), (51,65) and (66,75), the weight sum is 75 - 40 = 35, and the
			// weights below are 10, 15 and 10, which fill it exactly.
			int bodywater_barlength=arr_maxbodywater[min_bodywaterarray_length-1]-arr_minbodywater[0];
			ll_bodywater_bar.setWeightSum(bodywater_barlength);
			float  bodywaterMin=arr_minbodywater[0];
			int  weight_bodywater[]=new int [arr_minbodywater.length];
			for (int i = 0; i < arr_minbodywater.length; i++) {
				
				RelativeLayout rlt_item = new RelativeLayout(
						getApplicationContext());
				ll_bodywater_bar.addView(rlt_item);
				relative_list_bodywater.add(rlt_item);
				int min=arr_minbodywater[i];
				int max=arr_maxbodywater[i];
				if (i!=0) {
					 weight_bodywater[i]=(max-min)+1;
				}else{
					 weight_bodywater[i]=(max-min);
				}
						
				Log.e("WEIGHT", ""+weight_bodywater[i]); 
			}
			Log.e("RELATIVELIST", ""+relative_list_bodywater.size());
			for (int i = 0; i < 3; i++) {
			}
			// The four labels are set directly: the bar's min, then each band's max. The example
			// above gives 40, 50, 65 and 75.
			txt_first_bodywater.setText(""+arr_minbodywater[0]);
			txt_second_bodywater.setText(""+arr_maxbodywater[0]);
			txt_third_bodywater.setText(""+arr_maxbodywater[1]);
			txt_fourth_bodywater.setText(""+arr_maxbodywater[2]);
			
			 // body water segments are coloured in reverse order
			 for (int i = 0; i < arr_minbodywater.length; i++) {
				 if(i==0){
					LinearLayout.LayoutParams rlt_item_params1 = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT , weight_bodywater[i]);
					text_scale_bodywatwer.get(0).setLayoutParams(rlt_item_params1);
					
	
					LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, (int)dipToPixels(getApplicationContext(), 10) , weight_bodywater[i]);
					relative_list_bodywater.get(0).setLayoutParams(rlt_item_params);
					relative_list_bodywater.get(i).setBackgroundColor(color_arrwater[2]);
				 }
					if(i==1){
						 LinearLayout.LayoutParams rlt_item_params1 = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT , weight_bodywater[i]);
						 text_scale_bodywatwer.get(1).setLayoutParams(rlt_item_params1);
						 
							LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, (int)dipToPixels(getApplicationContext(), 10) , weight_bodywater[i]);
							relative_list_bodywater.get(1).setLayoutParams(rlt_item_params);
							relative_list_bodywater.get(i).setBackgroundColor(color_arrwater[1]);
					 }
					 if(i==2){
						 LinearLayout.LayoutParams rlt_item_params1 = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT , weight_bodywater[i]);
						 text_scale_bodywatwer.get(2).setLayoutParams(rlt_item_params1);
						 
							LinearLayout.LayoutParams rlt_item_params = new LinearLayout.LayoutParams(0, (int)dipToPixels(getApplicationContext(), 10) , weight_bodywater[i]);
							relative_list_bodywater.get(2).setLayoutParams(rlt_item_params);
							relative_list_bodywater.get(i).setBackgroundColor(color_arrwater[0]);
					 }
					
			 }
		
		DisplayMetrics displaymetrics1 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics1);
		float screen_width1 = displaymetrics1.widthPixels;
		
		int screen_height1 = displaymetrics1.heightPixels;
		
		// Multiplying by 100 and dividing by 100 cancels out, so this is the full screen width in
		// pixels.
		float barwidthonscreen=100.0F*screen_width1/100.0F;
		
		// 10dp is taken off each side. A 1080-pixel screen at density 3.0 gives 1080 - 60 = 1020.
		float barWidth=(barwidthonscreen-(2*dipToPixels(getApplicationContext(), 10)));
		
		Intent intent=getIntent();
		// Weight is shown as passed in; the other four extras are parsed and rounded to one
		// decimal. A missing or non-numeric extra makes parseDouble throw, and onCreate stops
		// there.
		String weight_val = intent.getStringExtra("BC_WEIGHT");
		double bmi_val = TalsaroUtils.roundOneDecimals(Double.parseDouble(intent.getStringExtra("BC_BMI")));
		double bodywater_val = TalsaroUtils.roundOneDecimals(Double.parseDouble(intent.getStringExtra("BC_BODYWATER")));
		double bodyfat_val = TalsaroUtils.roundOneDecimals(Double.parseDouble(intent.getStringExtra("BC_BODYFAT")));
		double musclemass_val = TalsaroUtils.roundOneDecimals(Double.parseDouble(intent.getStringExtra("BC_MUSCLEMASS")));
		
		// The marker bitmap's width is used to shift each marker left by a quarter of that width;
		// width/4 is integer division, so a 42-pixel bitmap shifts it by 10.
		BitmapDrawable d=(BitmapDrawable)getResources().getDrawable(R.drawable.bar_selection);
		int height=d.getBitmap().getHeight();
		int width=d.getBitmap().getWidth();
		
		txt_bmi_value.setText(""+bmi_val);
		txt_bodyfat_value.setText(""+bodyfat_val+" %");
		txt_bodywater_value.setText(""+bodywater_val+" %");
		txt_musclemass_value.setText(""+musclemass_val+" lbs");
		txt_weight_value.setText(""+weight_val+" lbs");
		
		 // Upper bounds are inclusive. With bands (0,18), (19,24), (25,29) and (30,40), a BMI of
		 // 24.0 is green and 24.1 is yellow. Anything below the first min or above the third max
		 // falls through to orange.
		 if(bmi_val>=arr_minbmi[0] && bmi_val<=arr_maxbmi[0]){
			 
			 bmi_back.setBackgroundResource(R.drawable.color_blue1);
		 }else if ( bmi_val>arr_maxbmi[0] && bmi_val<=arr_maxbmi[1] ){
			 bmi_back.setBackgroundResource(R.drawable.color_green1);
		 } else if ( bmi_val>arr_maxbmi[1] && bmi_val<=arr_maxbmi[2] ){
			 bmi_back.setBackgroundResource(R.drawable.color_yellow1);
		 }else {
			 bmi_back.setBackgroundResource(R.drawable.color_orange1);
		}
		 
		 // position of the marker as a fraction of the whole bar
		 double valint_bmi=bmi_val-arr_minbmi[0];
		 double left_margine_bmi=(((double)(valint_bmi*100)/(arr_maxbmi[3]-arr_minbmi[0])/ 100) * barWidth);

		 img_barselector_bmi_params=(FrameLayout.LayoutParams)img_bmi_barselector.getLayoutParams();	
		 // The quarter-width shift is subtracted before the int cast: 573.75 - 10 becomes 563. Top
		 // margin is a fixed 27dp below the marker's parent top.
		 img_barselector_bmi_params.setMargins((int)(left_margine_bmi-(width/4)), (int)dipToPixels(getApplicationContext(), 27), 0, 0);
		 img_bmi_barselector.setLayoutParams(img_barselector_bmi_params);	
		 
		 
		 // Same band test as BMI against the body fat bounds, with orange for anything outside the
		 // first three bands.
		 if(bodyfat_val>=arr_minbodyfat[0] && bodyfat_val<=arr_maxbodyfat[0]){
			 
			 bodyfat_back.setBackgroundResource(R.drawable.color_blue1);
		 }else if ( bodyfat_val>arr_maxbodyfat[0] && bodyfat_val<=arr_maxbodyfat[1] ){
			 bodyfat_back.setBackgroundResource(R.drawable.color_green1);
		 } else if ( bodyfat_val>arr_maxbodyfat[1] && bodyfat_val<=arr_maxbodyfat[2] ){
			 bodyfat_back.setBackgroundResource(R.drawable.color_yellow1);
		 }else {
			 bodyfat_back.setBackgroundResource(R.drawable.color_orange1);
		}
		 
		 double valint_bodyfat=bodyfat_val-arr_minbodyfat[0];
		 // Scaled against max[3] - min[0], the same span the segment weights fill, so the marker
		 // lines up with the coloured bands.
		 double left_margine_bodyfat=(((double)(valint_bodyfat*100)/(arr_maxbodyfat[3]-arr_minbodyfat[0])/ 100) * barWidth);
		 img_barselector_bodyfat_params=(FrameLayout.LayoutParams)img_bodyfat_barselector.getLayoutParams();	
		 img_barselector_bodyfat_params.setMargins((int)(left_margine_bodyfat-(width/4)), (int)dipToPixels(getApplicationContext(), 27), 0, 0);
		 img_bodyfat_barselector.setLayoutParams(img_barselector_bodyfat_params);	
		
		 // Band colours run yellow, green, blue to match the reversed segments. There is no else
		 // branch, so a value outside all three bands keeps the layout's own background.
		 if(bodywater_val>=arr_minbodywater[0] && bodywater_val<=arr_maxbodywater[0]){
			 
			 bodywater_back.setBackgroundResource(R.drawable.color_yellow1);
		 }else if ( bodywater_val>arr_maxbodywater[0] && bodywater_val<=arr_maxbodywater[1] ){
			 bodywater_back.setBackgroundResource(R.drawable.color_green1);
		 } else if ( bodywater_val>arr_maxbodywater[1] && bodywater_val<=arr_maxbodywater[2] ){
			 bodywater_back.setBackgroundResource(R.drawable.color_blue1);
		 }
		 
		 double valint_bodywater=bodywater_val-arr_minbodywater[0];
		 // The span here is max[2] - min[0] because body water has three bands. A value of 58 on
		 // the 40 to 75 bar with barWidth 1020 gives 18/35 × 1020 ≈ 524.6.
		 double left_margine_bodywater=(((double)(valint_bodywater*100)/(arr_maxbodywater[2]-arr_minbodywater[0])/ 100) * barWidth);
		 img_barselector_bodywater_params=(FrameLayout.LayoutParams)img_bodywater_barselector.getLayoutParams();
		 // Here the margin is cast before the shift: (int)524.6 = 524, minus 10 gives 514.
		 img_barselector_bodywater_params.setMargins((int)left_margine_bodywater-(width/4), (int)dipToPixels(getApplicationContext(), 27), 0, 0);
		 img_bodywater_barselector.setLayoutParams(img_barselector_bodywater_params);
	
		
		
	}
	
	// This method is used for conversion of dps to pixels in android
	public static float dpToPx(Context context, float dp) {
		// applyDimension multiplies dp by the display density; 40dp at density 2.0 gives 80
		// pixels. This gives the same result as dipToPixels.
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				displayMetrics);
		return px;

	}

	/**
	 * Used for segment heights, the marker top margin and the bar inset; 10dp at density 3.0 gives
	 * 30.0 pixels.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onCreate failed before the database was opened.
		if (db != null) db.close();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session that onStart opened, so each visible period of this screen
		// forms one session.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Single Activity Body Composition Stopped");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opens the session on every start, including a return from another screen, and logs the
		// start event after it.
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs Single Activity Body Composition Started");

	}

}
