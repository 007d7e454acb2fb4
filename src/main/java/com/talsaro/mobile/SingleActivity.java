/*
 * Shows one recorded workout, picked by the timestamp and exercise type in the launching intent,
 * and lets the user add notes to it. onCreate opens the encrypted local database, sizes text and
 * chart margins for the screen, and wires up the note box and the two pop-up menus. It then either
 * renders cached rows through displayData or first runs SingleActivityasync, which downloads the
 * activity, rewrites the five tables keyed by timestamp and calls displayData when it finishes.
 * displayData fills the summary labels, the per-set table, the zone percentages and the pie chart,
 * and passes the heart-rate samples to Linechart. MyTask3 sends a new note to the server and, on
 * success, appends it to the notes text that displayData loaded.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import net.sqlcipher.database.SQLiteDatabase;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleActivity extends Activity {
	/**
	 * Background colour of the highlighted row in both pop-up menus; the plain state is a white
	 * row with black text and the unclicked icon.
	 */
	private static final int APP_THEME_COLOR = 0xFF2481BC;

	ImageView img_activity, Imagedisplay;
	TextView txt_activityname, txt_notes;
	TextView txt_timespent1;
	TextView txt_burnt_calory;
	TextView txt_rowweight_lifted;
	TextView txt_rowrepetition;
	TextView txt_rowtime;
	TextView textMuscleTrained;
	TextView textWeigthLifted;
	TextView pointsText;
	TextView txt_timespent_value;
	TextView txt_muscleGroup_value;
	TextView txt_totalWeight_value;
	TextView txt_burn_calory_value;
	TextView txt_totalPointsEarned_value;
	TextView notesTextView;
	TextView txt_besttext;
	TextView txt_time;
	TextView txt_time_graph;
	TextView txt_weightliftvalue_dynamic;
	TextView txt_repetitionvalue_dynamic;
	TextView txt_timevalue_dynamic;
	LinearLayout ll_logobest;
	LinearLayout ll_dynamic_content;
	LinearLayout ll_contant_toadd;
	LinearLayout LLIconClick;
	RelativeLayout ll_timespent_graph;
	LinearLayout ll_table1, timespent, ll_graphs, pichart, graph1,LLPieGraphLegends;
	/**
	 * Exercise type from the intent extra. It picks the activity image, the label set in the first
	 * half of displayData and the analytics event names in onStart and onStop.
	 */
	String exercisetypeText;
	ProgressDialog pDialog;
	LayoutInflater inflater;
	/**
	 * Key shared by every local table and by both server URLs; every query, delete and update in
	 * this class filters on it.
	 */
	String timestamp;
	TextView textVmax, textAnaerobic, textAerobic, textFatburn,
			textWarmup, textRest;
	Typeface face;

	/**
	 * Sum of the six rounded zone percentages, set in displayData; rounding can move it away from
	 * 100, and together with the graph rows it decides whether the legend is shown.
	 */
	int total_chart;
	Intent piechart_Intent;

	/**
	 * Chart text sizes chosen in onCreate from the screen class; they stay 0 when no branch there
	 * sets them.
	 */
	float Axis_title_textsize, Graph_chart_title_textsize, Graph_label_textsize;
	/**
	 * Label and button text sizes; onCreate replaces a 0 in textsizemed or btntext with the
	 * default size from Utils, but textsizesmall has no such fallback.
	 */
	int textsizesmall, textsizemed, btntext;
	float[] fourValues;

	Button btn_submit;
	EditText edt_txt;
	ImageView img_i_icon;
	/**
	 * Two handles on the same database file: database serves all reads and the download's writes,
	 * db serves only the note update in MyTask3, and onDestroy closes both.
	 */
	SQLiteDatabase database , db;
	ArrayList<View> textViewArray = new ArrayList<View>();
	/**
	 * Opened in onCreate and closed in onDestroy. displayData closes and reopens cursor_hrzone and
	 * reads cursor_graphdata as it stands, but opens fresh cursors of its own for the other tables
	 * it renders.
	 */
	Cursor cursor_activitydata, cursor_hrzone, cursor_tabledata,
			cursor_graphdata, cursor_topdata, cursor_exercise_data;
	String caloryburnt, muscleTrained, weightLifted, strides, avgHeartRate,
			peakHeartRate, distanceCovered, avgSpeed, peakSpeed, pointsEarned;
	/**
	 * err holds the message MyTask3 shows when it ends; notes holds the stored notes text loaded
	 * by displayData, which MyTask3 appends to; textview7text is the duration unit, "hrs" or
	 * "mins", set in displayData.
	 */
	String err, timespenttexttoshow, textview7text, notes,notestosave;
	ProgressDialog dialog;
	/**
	 * Text of the note most recently submitted; it is set on the UI thread before MyTask3 starts
	 * and read in its background step.
	 */
	String NoteData;
	String url_note;
	LinearLayout ll_dynamicnote,ll_edittxt;
	RelativeLayout menuLeft, menuRight;
	/**
	 * Chart margins in pixels, passed to the renderer in Linechart in the order top, left, bottom,
	 * right.
	 */
	int G_top_margin, G_bottom_margin, G_left_margin, G_right_margin;
	/**
	 * Line chart view, created by the first Linechart call and added to graph1.
	 */
	GraphicalView mChartView;

	/**
	 * Set by SingleActivityasync when the server answers with error code 204; its onPostExecute
	 * then shows the not-found alert.
	 */
	Boolean value = false;
	double timespenttext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_activity);
		// SQLCipher's native libraries must be loaded before any database is opened, so this call
		// has to stay ahead of both opens.
		SQLiteDatabase.loadLibs(this);
		// Opens or creates demo.db in the app's database directory with a passphrase; the same
		// file is opened a second time as db further down.
		database = SQLiteDatabase.openOrCreateDatabase(
				getDatabasePath("demo.db"),
				"YOUR_DB_PASSWORD", null);
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");
		img_activity = (ImageView) findViewById(R.id.img_activity);
		txt_activityname = (TextView) findViewById(R.id.txt_activityname);
		txt_timespent1 = (TextView) findViewById(R.id.txt_timespent);
		textMuscleTrained = (TextView) findViewById(R.id.txt_muscleGroup);
		textWeigthLifted = (TextView) findViewById(R.id.txt_totalWeight);
		txt_burnt_calory = (TextView) findViewById(R.id.txt_burnt_calory);
		txt_rowweight_lifted = (TextView) findViewById(R.id.txt_rowweight_lifted);
		txt_rowrepetition = (TextView) findViewById(R.id.txt_rowrepetition);
		txt_rowtime = (TextView) findViewById(R.id.txt_rowtime);
		txt_notes = (TextView) findViewById(R.id.txt_notes);
		txt_timespent_value = (TextView) findViewById(R.id.txt_timespent_value);
		notesTextView = (TextView) findViewById(R.id.noteText);
		txt_muscleGroup_value = (TextView) findViewById(R.id.txt_muscleGroup_value);
		txt_totalWeight_value = (TextView) findViewById(R.id.txt_totalWeight_value);
		txt_burn_calory_value = (TextView) findViewById(R.id.txt_burn_calory_value);
		txt_totalPointsEarned_value = (TextView) findViewById(R.id.txt_totalPointsEarned_value);
		txt_besttext = (TextView) findViewById(R.id.txt_besttext);
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_time_graph = (TextView) findViewById(R.id.txt_time_graph);
		txt_weightliftvalue_dynamic = (TextView) findViewById(R.id.txt_weightliftvalue_dynamic);
		txt_repetitionvalue_dynamic = (TextView) findViewById(R.id.txt_repetitionvalue_dynamic);
		txt_timevalue_dynamic = (TextView) findViewById(R.id.txt_timevalue_dynamic);
		ll_logobest = (LinearLayout) findViewById(R.id.ll_logobest);
		ll_dynamic_content = (LinearLayout) findViewById(R.id.ll_dynamic_content);
		ll_contant_toadd = (LinearLayout) findViewById(R.id.ll_contant_toadd);
		LLIconClick = (LinearLayout) findViewById(R.id.LLIconClick);
		ll_timespent_graph = (RelativeLayout) findViewById(R.id.ll_timespent_graph);
		ll_table1 = (LinearLayout) findViewById(R.id.ll_table1);
		timespent = (LinearLayout) findViewById(R.id.timespent);
		ll_graphs = (LinearLayout) findViewById(R.id.ll_graphs);
		graph1 = (LinearLayout) findViewById(R.id.graphline);
		pichart = (LinearLayout) findViewById(R.id.Piechart);
		pointsText = (TextView) findViewById(R.id.txt_totalPointsEarned);
		textVmax = (TextView) findViewById(R.id.V02maxValue);
		textAnaerobic = (TextView) findViewById(R.id.AnaerobicValue);
		textAerobic = (TextView) findViewById(R.id.CardioValue);
		textFatburn = (TextView) findViewById(R.id.FatburnValue);
		textWarmup = (TextView) findViewById(R.id.WarmupValue);
		textRest = (TextView) findViewById(R.id.RestingValue);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		edt_txt = (EditText) findViewById(R.id.edt_txt);
		img_i_icon = (ImageView) findViewById(R.id.img_i_icon);
		ll_dynamicnote = (LinearLayout) findViewById(R.id.ll_dynamicnote);
		ll_edittxt = (LinearLayout) findViewById(R.id.ll_edittxt);
		Imagedisplay = (ImageView) findViewById(R.id.Imagedisplay);
		LLPieGraphLegends = (LinearLayout) findViewById(R.id.LLPieGraphLegends);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SharedPreferences prefs = getSharedPreferences(
				"app_preferences", Context.MODE_PRIVATE);
		// Session token from private preferences, or an empty string when none is stored; it is
		// placed in both server URLs built below.
		final String sessiontoken = prefs.getString("session", "");

		File databasefile = getDatabasePath("demo.db");
		db = SQLiteDatabase.openOrCreateDatabase(databasefile,
				"YOUR_DB_PASSWORD", null);
		// Runs a full query on single_activity_data through db and closes the cursor at once, so a
		// failure reading that table surfaces here in onCreate.
		db.query("single_activity_data", null,
				null, null, null, null, null).close();
		Intent i = getIntent();
		// The extra keys must match the caller exactly, including the spelling "execcisetype".
		timestamp = i.getStringExtra("timestamp");
		exercisetypeText = i.getStringExtra("execcisetype");
		txt_activityname.setText(exercisetypeText);
		// Enum lookup by name: the type string must equal a constant name of SingleActivityImage
		// exactly, or valueOf throws IllegalArgumentException (NullPointerException for a missing
		// extra) and onCreate fails.
		int getImage = SingleActivityImage.valueOf(exercisetypeText).getImage();
		img_activity.setImageResource(getImage);

		// Text sizes and graph margins depend on screen size and density
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Masking keeps only the size-class bits of screenLayout (small, normal, large or xlarge).
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		boolean largeLayout = false;
		// Normal screens at hdpi and xhdpi get smaller chart margins and chart text of 20; every
		// other normal density takes the default case, with wider margins and chart text of 32.
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_XHIGH:
				textsizemed = 14;
				textsizesmall = 12;
				btntext = 20;
				G_top_margin = 40;
				G_left_margin = 80;
				G_bottom_margin = 80;
				G_right_margin = 40;
				Graph_label_textsize = 20;
				Graph_chart_title_textsize = 20;
				Axis_title_textsize = 20;
				txt_time_graph.setTextSize(16);
				txt_notes.setTextSize(16);
				notesTextView.setTextSize(16);
				break;
			case DisplayMetrics.DENSITY_LOW:
			case DisplayMetrics.DENSITY_MEDIUM:
			default:
				textsizemed = 14;
				textsizesmall = 12;
				btntext = 20;
				G_top_margin = 50;
				G_left_margin = 100;
				G_bottom_margin = 120;
				G_right_margin = 60;
				Graph_label_textsize = 32;
				Graph_chart_title_textsize = 32;
				Axis_title_textsize = 32;
				txt_time_graph.setTextSize(16);
				txt_notes.setTextSize(16);
				notesTextView.setTextSize(16);
				break;
			}
		} else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_XHIGH:
				largeLayout = true;
				break;
			default:
				break;
			}
		} else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_XHIGH:
				largeLayout = true;
				break;
			default:
				break;
			}
		}
		// The large layout raises labels to 22 and 20, the button text to 28 and the note views to
		// 24, and it uses the same chart margins and chart text as a normal mdpi screen.
		if (largeLayout) {
			textsizemed = 22;
			textsizesmall = 20;
			btntext = 28;
			G_top_margin = 50;
			G_left_margin = 100;
			G_bottom_margin = 120;
			G_right_margin = 60;
			Graph_label_textsize = 32;
			Graph_chart_title_textsize = 32;
			Axis_title_textsize = 32;
			txt_time_graph.setTextSize(24);
			txt_notes.setTextSize(24);
			notesTextView.setTextSize(24);
			txt_timespent_value.setTextSize(textsizesmall);
			txt_activityname.setTextSize(textsizesmall);
			txt_timespent1.setTextSize(textsizemed);
			textMuscleTrained.setTextSize(textsizemed);
			textWeigthLifted.setTextSize(textsizemed);
			txt_burnt_calory.setTextSize(textsizemed);
			txt_rowweight_lifted.setTextSize(textsizemed);
			txt_rowrepetition.setTextSize(textsizemed);
			txt_rowtime.setTextSize(textsizemed);
			// Layout heights are in pixels: 60 px on an xlarge mdpi screen and 90 px on every
			// other large layout.
			btn_submit.getLayoutParams().height = (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
					&& metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? 60 : 90;
			txt_muscleGroup_value.setTextSize(textsizesmall);
			txt_totalWeight_value.setTextSize(textsizesmall);
			txt_burn_calory_value.setTextSize(textsizesmall);
			txt_totalPointsEarned_value.setTextSize(textsizesmall);
			pointsText.setTextSize(textsizesmall);
			txt_time.setTextSize(textsizemed);
			edt_txt.setTextSize(24);
		}
		// Fallback for the cases that set nothing above; for example, a small screen leaves
		// textsizemed at 0, so it takes Utils.defaultTextSize.
		if (textsizemed == 0) textsizemed = Utils.defaultTextSize(this);
		if (btntext == 0) btntext = Utils.defaultTextSize(this);

		// Tapping the info icon swaps which of Imagedisplay and LLIconClick is visible. Only the
		// pair Imagedisplay GONE and LLIconClick VISIBLE brings the image up; any other pair of
		// states resets to the icon panel.
		img_i_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Imagedisplay.getVisibility() == View.GONE
						&& LLIconClick.getVisibility() == View.VISIBLE) {
					Imagedisplay.setVisibility(View.VISIBLE);
					LLIconClick.setVisibility(View.GONE);
				} else {
					Imagedisplay.setVisibility(View.GONE);
					LLIconClick.setVisibility(View.VISIBLE);
				}

			}
		});

		img_i_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Imagedisplay.getVisibility() == View.GONE
						&& LLIconClick.getVisibility() == View.VISIBLE) {
					Imagedisplay.setVisibility(View.VISIBLE);
					LLIconClick.setVisibility(View.GONE);
				} else {
					Imagedisplay.setVisibility(View.GONE);
					LLIconClick.setVisibility(View.VISIBLE);
				}

			}
		});

		txt_activityname.setTypeface(face, Typeface.BOLD);
		txt_timespent1.setTypeface(face);
		txt_burnt_calory.setTypeface(face);
		txt_rowweight_lifted.setTypeface(face);
		txt_rowrepetition.setTypeface(face);
		txt_rowtime.setTypeface(face);
		textMuscleTrained.setTypeface(face);
		textWeigthLifted.setTypeface(face);
		pointsText.setTypeface(face);
		txt_time_graph.setTypeface(face);

		// btntext comes from the screen branches or from the default size set above.
		btn_submit.setTextSize(btntext);
		btn_submit.setTypeface(face);
		// Done hides the soft keyboard. Returning true marks every editor action as handled, so
		// the field's default action handling never runs.
		edt_txt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt_txt.getWindowToken(), 0);
				}
				return true;
			}
		});
		// Any touch on the note field shows the submit button. Returning false lets the EditText
		// still handle the touch, so it takes focus and places the cursor.
		edt_txt.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_submit.setVisibility(View.VISIBLE);
				return false;
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty field only shows a prompt and nothing is sent. Only "" counts as empty,
				// so a note of spaces goes through.
				if (edt_txt.getText().toString().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SingleActivity.this);
					builder.setMessage("Enter Note")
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
				} else {
					TextView t = new TextView(getApplicationContext());
					t.setPadding(10, 10, 10, 10);
					t.setBackgroundResource(R.drawable.competitions_bg);
					t.setGravity(Gravity.CENTER_VERTICAL);
					t.setTextColor(Color.BLACK);
					String data = edt_txt.getText().toString();
					t.setText(data);
					textViewArray.add(t);
					// The note is copied into NoteData before the field is cleared, because
					// MyTask3 reads NoteData later on a background thread.
					NoteData = edt_txt.getText().toString();
					// The note endpoint takes semicolon-separated parameters on the path: the
					// session token, this activity's timestamp and the API key.
					url_note = NetworkApi.BaseURL+ "user.activity.addnote;sessionid="+ sessiontoken + ";timestamp=" + timestamp+ ";apikey="+ "YOUR_API_KEY";
					edt_txt.setText("");
					edt_txt.setHint("Write something about this activity");
					// The button stays hidden until the next touch on the field shows it again.
					btn_submit.setVisibility(View.GONE);
					// When offline, the typed note has already been cleared from the field and
					// NoteData is not sent; only the alert appears.
					if (Utils
							.isNetworkAvailable(SingleActivity.this)) {
						new MyTask3().execute(url_note);
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								SingleActivity.this);
						builder.setMessage(
								"Unable to connect \n please try again later")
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
				}

			}
		});

		// Five cursors keyed by the intent timestamp, which is bound as a query argument;
		// String.valueOf turns a missing extra into the text "null", which then matches no rows.
		cursor_activitydata = database
				.rawQuery("SELECT * from single_activity_data WHERE timestamp=?",
						new String[] { String.valueOf(timestamp) });
		cursor_hrzone = database
				.rawQuery("SELECT * from single_activity_hrzone WHERE timestamp=?",
						new String[] { String.valueOf(timestamp) });
		cursor_tabledata = database
				.rawQuery("SELECT * from single_activity_tabledata WHERE timestamp=?",
						new String[] { String.valueOf(timestamp) });
		cursor_graphdata = database
				.rawQuery("SELECT * from single_activity_graphdata WHERE timestamp=?",
						new String[] { String.valueOf(timestamp) });
		cursor_exercise_data = database
				.rawQuery("SELECT * from single_activity_exercisedata WHERE timestamp=?",
						new String[] { String.valueOf(timestamp) });

		// Uses the same parameter scheme as the note URL; this one reads the whole activity.
		String url_activity = NetworkApi.BaseURL + "user.activity;sessionid="
				+ sessiontoken + ";" + "timestamp=" + timestamp + ";apikey="
				+ "YOUR_API_KEY";

		// Fetch the activity from the server only when it is not cached locally
		cursor_activitydata.moveToFirst();
		// With no cached activity row for this timestamp, displayData runs later from
		// SingleActivityasync.onPostExecute instead of here. Only single_activity_data is checked;
		// the other four tables are not looked at for this choice.
		if (cursor_activitydata.getCount() == 0) {
			if (Utils.isNetworkAvailable(this))
				new SingleActivityasync().execute(url_activity);
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Unable to connect \n please try again later")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
									}

								});
				// Offline with nothing cached, the screen stays unfilled behind the alert.
				builder.create().show();

			}

		} else {
			displayData();

		}

		// Top menu pop-ups
		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);

		// Left Menu Params
		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);

		// Right Menu Params
		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams(
				(int) dpToPx(getApplicationContext(), 40),
				LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		menuLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The height is read at tap time, after layout has run, so it is the menu bar's
				// real height in pixels.
				int img_height = menuLeft.getHeight();
				final Dialog dialog = new Dialog(SingleActivity.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);
				final TableRow logs, comptition, profile, dashboard;
				final TextView txt_dashboard, txt_logs, txt_comptition, txt_profile;
				ImageView img_dash, img_logs, img_comp, img_profile;
				logs = (TableRow) dialog.findViewById(R.id.logs);
				comptition = (TableRow) dialog.findViewById(R.id.comptition);
				profile = (TableRow) dialog.findViewById(R.id.profile);
				dashboard = (TableRow) dialog.findViewById(R.id.Dashboard);
				txt_dashboard = (TextView) dialog.findViewById(R.id.txt_dashboard);
				txt_logs = (TextView) dialog.findViewById(R.id.txt_logs);
				txt_comptition = (TextView) dialog.findViewById(R.id.txt_comptition);
				txt_profile = (TextView) dialog.findViewById(R.id.txt_profile);

				img_dash = (ImageView) dialog.findViewById(R.id.image_viewDashboard);
				img_logs = (ImageView) dialog.findViewById(R.id.img_logs);
				img_comp = (ImageView) dialog.findViewById(R.id.img_comptition);
				img_profile = (ImageView) dialog.findViewById(R.id.img_profile);

				// Place the pop-up below the menu button
				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				// With TOP|LEFT gravity, x and y are offsets from the top-left of the screen; only
				// y is moved, by the bar height read above.
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;

				// The logs row starts highlighted to mark the current section; the other three
				// rows start plain.
				dashboard.setBackgroundColor(Color.WHITE);
				logs.setBackgroundColor(APP_THEME_COLOR);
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

				// Each destination row is driven by a touch listener. ACTION_DOWN highlights the
				// row and clears the logs highlight as press feedback; ACTION_UP sets the final
				// highlight, dismisses the pop-up and starts the target activity. Returning true
				// consumes the whole gesture, so a click listener on these rows would not fire.
				dashboard.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							dashboard.setBackgroundColor(APP_THEME_COLOR);
							txt_dashboard.setTextColor(Color.WHITE);

							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);

							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(APP_THEME_COLOR);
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

							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), Dashboard.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});

				// Logs is the current section, so its row only closes the pop-up through a plain
				// click listener; no highlight changes.
				logs.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// Same press-and-release pattern as dashboard; on release only this row stays
				// highlighted and Comptition opens.
				comptition.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							comptition.setBackgroundColor(APP_THEME_COLOR);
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
							comptition.setBackgroundColor(APP_THEME_COLOR);

							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK);

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp_clicked);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);

							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), Comptition.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// Same pattern again; on release the row opens EditProfile.
				profile.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(APP_THEME_COLOR);
							txt_profile.setTextColor(Color.WHITE);
							img_profile.setImageResource(R.drawable.profile_clicked);

							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(APP_THEME_COLOR);
							comptition.setBackgroundColor(Color.WHITE);

							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.BLACK);
							txt_profile.setTextColor(Color.WHITE);

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile_clicked);

							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), EditProfile.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// The edited gravity and offsets take effect through setAttributes, which runs
				// before show so the pop-up appears in place.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();
			}
		});

		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(SingleActivity.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);
				final TableRow terms, privacypolicy, feedback, tour, logout;
				final TextView txt_terms, txt_privacypolicy, txt_feedback, txt_tour, txt_logout;
				ImageView img_terms, img_privacypolicy, img_logout, img_feedback, img_tour;

				terms = (TableRow) dialog.findViewById(R.id.terms);
				privacypolicy = (TableRow) dialog.findViewById(R.id.PrivacyPolicy);
				feedback = (TableRow) dialog.findViewById(R.id.feedback);
				tour = (TableRow) dialog.findViewById(R.id.tour);
				logout = (TableRow) dialog.findViewById(R.id.logout);
				txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
				txt_privacypolicy = (TextView) dialog.findViewById(R.id.txt_privacypolicy);
				txt_feedback = (TextView) dialog.findViewById(R.id.txt_feedback);
				txt_tour = (TextView) dialog.findViewById(R.id.txt_tour);
				txt_logout = (TextView) dialog.findViewById(R.id.txt_logout);
				img_terms = (ImageView) dialog.findViewById(R.id.img_terms);
				img_privacypolicy = (ImageView) dialog
						.findViewById(R.id.img_privacypolicy);
				img_logout = (ImageView) dialog.findViewById(R.id.img_logout);
				img_feedback = (ImageView) dialog.findViewById(R.id.img_feedback);
				img_tour = (ImageView) dialog.findViewById(R.id.img_tour);

				TableRow pointsbadges = (TableRow) dialog
						.findViewById(R.id.point_badges);
				ImageView img_pointsbadges = (ImageView) dialog
						.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges = (TextView) dialog
						.findViewById(R.id.txt_pointsbadges);

				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				// With RIGHT gravity, x is measured inward from the right edge, so x = 5 keeps the
				// pop-up 5 px from it, and y places it below the bar.
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x = 5;

				// Every row of this menu starts plain; unlike the left menu, none of them stands
				// for the current screen.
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

				// Each row here follows the left menu's press-and-release pattern. On release it
				// makes itself the only highlighted one of the six rows, dismisses the pop-up and
				// opens its page, here PrivacyPolicy.
				privacypolicy.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(APP_THEME_COLOR);
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(APP_THEME_COLOR);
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
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), PrivacyPolicy.class);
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
							terms.setBackgroundColor(APP_THEME_COLOR);
							txt_terms.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_conditionsclicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(APP_THEME_COLOR);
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
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), Terms.class);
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
							feedback.setBackgroundColor(APP_THEME_COLOR);
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(APP_THEME_COLOR);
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
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// The logout row opens the Logout activity, the same screen SingleActivityasync
				// opens when the server returns an error code other than 0 or 204.
				logout.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(APP_THEME_COLOR);
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(APP_THEME_COLOR);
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

							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), Logout.class);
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
							tour.setBackgroundColor(APP_THEME_COLOR);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(APP_THEME_COLOR);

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
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);
							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), QuickTour.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// The points-and-badges row behaves like the others and opens PointsBadges, with
				// itself as the only highlight on release.
				pointsbadges.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(APP_THEME_COLOR);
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

							pointsbadges.setBackgroundColor(APP_THEME_COLOR);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							Intent i = new Intent(SingleActivity.this
									.getApplicationContext(), PointsBadges.class);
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
	 * Converts density-independent pixels to pixels for the current display with
	 * TypedValue.applyDimension, which multiplies by the display density; for example, 40 dp at
	 * density 2.0 gives 80 px.
	 */
	public static float dpToPx(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}

	/**
	 * Renders everything stored for timestamp in five passes: the per-set table with its total
	 * weight, the exercise summary labels, the zone percentages and pie chart, the heart-rate line
	 * chart, and the duration, calories, points and notes from the activity row. It reads only
	 * local tables, so it must run after the rows exist, either from cache in onCreate or after
	 * SingleActivityasync has written them. Set rows are appended to ll_dynamic_content without
	 * clearing it first.
	 */
	public void displayData() {
		int sum = 0;
		int sum_wieghLIFT = 0;
		int weightlifted_int, repetation_int;
		cursor_activitydata.moveToFirst();
		// A fresh query sees every row present now, including rows that SingleActivityasync wrote
		// after onCreate.
		Cursor cursor_tabledata1 = database.rawQuery(
				"SELECT * from single_activity_tabledata WHERE timestamp=?",
				new String[] { String.valueOf(timestamp) });
		if (cursor_tabledata1.getCount() > 0) {
			if (cursor_tabledata1.getCount() < 1) {
				cursor_tabledata1.close();
			} else {
				cursor_tabledata1.moveToFirst();
				// Inflates one dynamic_tablecontent row per stored set, in query order. The local
				// TextViews shadow the fields of the same names, which stay bound to the page's
				// own views.
				for (int i = 0; i < cursor_tabledata1.getCount(); i++) {
					View view = inflater.inflate(
							R.layout.dynamic_tablecontent, null);
					TextView txt_setname = (TextView) view
							.findViewById(R.id.txt_setname);
					TextView txt_weightliftvalue_dynamic = (TextView) view
							.findViewById(R.id.txt_weightliftvalue_dynamic);
					TextView txt_repetitionvalue_dynamic = (TextView) view
							.findViewById(R.id.txt_repetitionvalue_dynamic);
					TextView txt_timevalue_dynamic = (TextView) view
							.findViewById(R.id.txt_timevalue_dynamic);

					String weightlifted = cursor_tabledata1
							.getString(cursor_tabledata1
									.getColumnIndex("weightLifted"));
					String repetation = cursor_tabledata1
							.getString(cursor_tabledata1
									.getColumnIndex("repetitions"));
					String time = cursor_tabledata1.getString(cursor_tabledata1
							.getColumnIndex("timespent"));
					// timespent holds seconds as text and must parse as an int. Sets stored
					// without per-set times carry 0 here.
					int timeinformat = Integer.parseInt(time);
					String timetoshow = Utils.ConverttoTimeformat(timeinformat);
					txt_weightliftvalue_dynamic.setText(weightlifted);
					txt_repetitionvalue_dynamic.setText(repetation);
					txt_weightliftvalue_dynamic.setTextSize(textsizemed);
					txt_repetitionvalue_dynamic.setTextSize(textsizemed);
					txt_timevalue_dynamic.setTextSize(textsizemed);

					txt_weightliftvalue_dynamic.setTypeface(face);
					txt_repetitionvalue_dynamic.setTypeface(face);
					txt_timevalue_dynamic.setTypeface(face);

					txt_timevalue_dynamic.setText(timetoshow);
					// The label is padded with four spaces on each side; for example, the third
					// row reads "    Set 3    ".
					String setname = "    " + "Set " + (i + 1) + "    ";
					txt_setname.setText(setname);

					ll_dynamic_content.addView(view);

					// Total weight lifted is the sum of weight x repetitions over all sets
					weightlifted_int = Integer.parseInt(weightlifted);
					repetation_int = Integer.parseInt(repetation);
					// Example: sets of 50 × 10 and 60 × 8 add 500 and then 480, so sum ends at
					// 980, which the STRENGTH branch below shows in lbs.
					sum_wieghLIFT = weightlifted_int * repetation_int;
					sum = sum + sum_wieghLIFT;
					cursor_tabledata1.moveToNext();
				}
			}
		}
		cursor_tabledata1.close();

		// Reads the exercise-data row that SingleActivityasync stores for each type; only the
		// first row is used.
		cursor_topdata = database.rawQuery(
				"SELECT * from single_activity_exercisedata WHERE timestamp=?",
				new String[] { String.valueOf(timestamp) });
		cursor_topdata.moveToFirst();
		if (cursor_topdata.getCount() > 0) {
			if (cursor_topdata.getCount() < 1) {

				if (exercisetypeText.equals("ELLIPTICAL")) {
					txt_timespent1.setText("Burnt");
					textMuscleTrained.setText("Spent");
					textWeigthLifted.setText("Made");
					txt_burnt_calory.setText("Avg heart rate");
					pointsText.setText("Peak heart rate");

					txt_totalWeight_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(strides)"));
					txt_burn_calory_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b>"));
					txt_totalPointsEarned_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b>"));

				}

				if (exercisetypeText.equals("TREADMILL")) {
					txt_timespent1.setText("Burnt");
					textMuscleTrained.setText("Spent");
					textWeigthLifted.setText("Ran");
					txt_burnt_calory.setText("Avg speed");
					pointsText.setText("Peak speed");
					txt_totalWeight_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(miles)"));
					txt_burn_calory_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(mph)"));
					txt_totalPointsEarned_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(mph)"));
				}
				if (exercisetypeText.equals("STRENGTH")) {
					txt_timespent1.setText("Muscle trained");
					txt_timespent_value.setText(Html
							.fromHtml(" : <b><big>" + ""
									+ "</big></b>"));
					textMuscleTrained.setText("Spent");
					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(" + textview7text
									+ ")"));
					textWeigthLifted.setText("Lifted");
					txt_totalWeight_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(lbs)"));
					txt_burnt_calory.setText("Avg heart rate");
					txt_burn_calory_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b>"));
					pointsText.setText("Peak heart rate");
					txt_totalPointsEarned_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b>"));
					txt_totalWeight_value.setText(Html
							.fromHtml(" : <b><big>" + sum
									+ "</big></b> " + "(lbs)"));
				}

				cursor_topdata.close();
			} else {
				// Every column read here exists for all three types, because SingleActivityasync
				// stores '0' in the columns a type does not use. That lets the numeric parses
				// below succeed for ELLIPTICAL and STRENGTH rows as well as TREADMILL ones.
				String avgheartrate = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("avgHeartRate"));
				String peakHeartRate = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("peakHeartRate"));
				String totalStrides = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("totalStrides"));
				String totalCalories = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("totalCalories"));
				String avgStridesPerMinute = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("avgStridesPerMinute"));
				String peakStridesPerMinute = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("peakStridesPerMinute"));
				String avgSpeed = cursor_topdata.getString(cursor_topdata
						.getColumnIndex("avgSpeed"));
				String peakSpeed = cursor_topdata.getString(cursor_topdata
						.getColumnIndex("peakSpeed"));
				String totalDistanceTravelled = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("totalDistanceTravelled"));
				String caloriesBurnt = cursor_topdata.getString(cursor_topdata
						.getColumnIndex("caloriesBurnt"));
				String primaryMuscleGroupName = cursor_topdata
						.getString(cursor_topdata
								.getColumnIndex("primaryMuscleGroupName"));

				// Distance is stored as whole-number text, converted with distanceMeteresToMiles
				// and rounded to two decimals for the treadmill "Ran" row.
				int milesLong = Integer.parseInt(totalDistanceTravelled);
				double convertMiles = TalsaroUtils
						.distanceMeteresToMiles(milesLong);
				double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
				// Speeds are multiplied by 2.25 before display; for example, a stored avgSpeed of
				// "4" becomes 9.0, which roundOneDecimals formats for the "(mph)" row.
				double convertdAvgSpeed = Double.parseDouble(avgSpeed) * 2.25;
				double convertdPeekSpeed = Double.parseDouble(peakSpeed) * 2.25;

				// The header TextViews are reused across types, so their ids do not match what
				// they show. txt_timespent1 labels the calories or muscle row, textMuscleTrained
				// the duration row, textWeigthLifted the strides, distance or weight row, and
				// txt_burnt_calory and pointsText the average and peak rows. Each value view is
				// paired with its header in the same way.
				if (exercisetypeText.equals("ELLIPTICAL")) {
					txt_timespent1.setText("Burnt");
					textMuscleTrained.setText("Spent");
					textWeigthLifted.setText("Made");
					txt_burnt_calory.setText("Avg heart rate");
					pointsText.setText("Peak heart rate");
					txt_totalWeight_value.setText(Html.fromHtml(" : <b><big>"
							+ TalsaroUtils.getNumberFormatDouble(totalStrides)
							+ "</big></b> " + "(strides)"));
					txt_burn_calory_value.setText(Html
							.fromHtml(" : <b><big>" + avgheartrate
									+ "</big></b>"));
					txt_totalPointsEarned_value.setText(Html
							.fromHtml(" : <b><big>" + peakHeartRate
									+ "</big></b>"));

				}

				if (exercisetypeText.equals("TREADMILL")) {
					txt_timespent1.setText("Burnt");
					textMuscleTrained.setText("Spent");
					textWeigthLifted.setText("Ran");
					txt_burnt_calory.setText("Avg speed");
					pointsText.setText("Peak speed");
					txt_totalWeight_value.setText(Html
							.fromHtml(" : <b><big>" + roundedMiles
									+ "</big></b> " + "(miles)"));
					txt_burn_calory_value.setText(Html.fromHtml(" : <b><big>"
							+ TalsaroUtils.roundOneDecimals(convertdAvgSpeed)
							+ "</big></b> " + "(mph)"));
					txt_totalPointsEarned_value.setText(Html.fromHtml(" : <b><big>"
									+ TalsaroUtils.roundOneDecimals(convertdPeekSpeed)
									+ "</big></b> " + "(mph)"));
				}

				// For STRENGTH the muscle row shows primaryMuscleGroupName, and the weight row
				// shows sum from the set table rather than a stored column.
				if (exercisetypeText.equals("STRENGTH")) {
					textMuscleTrained.setText("Spent");
					textWeigthLifted.setText("Lifted");
					txt_timespent1.setText("Muscle trained");
					txt_timespent_value.setText(Html.fromHtml(" : <b><big>"
							+ primaryMuscleGroupName + "</big></b>"));
					txt_burnt_calory.setText("Avg heart rate");
					txt_burn_calory_value.setText(Html
							.fromHtml(" : <b><big>" + avgheartrate
									+ "</big></b>"));
					pointsText.setText("Peak heart rate");
					txt_totalPointsEarned_value.setText(Html
							.fromHtml(" : <b><big>" + peakHeartRate
									+ "</big></b>"));
					txt_totalWeight_value.setText(Html
							.fromHtml(" : <b><big>" + sum
									+ "</big></b> " + "(lbs)"));
				}

				Log.e("<<<>>>>", avgheartrate);
				Log.e("<<<>>>>", peakHeartRate);
				Log.e("<<<>>>>", totalStrides);
				Log.e("<<<>>>>", totalCalories);
				Log.e("<<<>>>>", avgStridesPerMinute);
				Log.e("<<<>>>>", peakStridesPerMinute);
				Log.e("<<<>>>>", avgSpeed);
				Log.e("<<<>>>>", peakSpeed);
				Log.e("<<<>>>>", totalDistanceTravelled);
				Log.e("<<<>>>>", caloriesBurnt);

			}
		}
		cursor_topdata.close();
		// The cursor from onCreate is closed and reopened so the zone counts match what the table
		// holds now.
		cursor_hrzone.close();
		cursor_hrzone = database
				.rawQuery("SELECT * from single_activity_hrzone WHERE timestamp=?",
						new String[] { String.valueOf(timestamp) });
		cursor_hrzone.moveToFirst();
		if (cursor_hrzone.getCount() > 0) {
			if (cursor_hrzone.getCount() < 1) {
				cursor_hrzone.close();
			} else {
				String belowZC;
				String moderateZC;
				String fatBurningZC;
				String aerobicZC;
				String anaerobicZC;
				String maxEffortZC;

				// Zone counts are stored as text, and each is parsed back to an int.
				int belowZCInt = Integer.parseInt(cursor_hrzone.getString(cursor_hrzone.getColumnIndex("belowZoneCount")));
				int moderateZCInt = Integer.parseInt(cursor_hrzone.getString(cursor_hrzone.getColumnIndex("moderateZoneCount")));
				int fatBurningZCInt = Integer.parseInt(cursor_hrzone.getString(cursor_hrzone.getColumnIndex("fatBurningZoneCount")));
				int aerobicZCInt = Integer.parseInt(cursor_hrzone.getString(cursor_hrzone.getColumnIndex("aerobicZoneCount")));
				int anaerobicZCInt = Integer.parseInt(cursor_hrzone.getString(cursor_hrzone.getColumnIndex("anaerobicZoneCount")));
				int maxEffortZCInt = Integer.parseInt(cursor_hrzone.getString(cursor_hrzone.getColumnIndex("maxEffortZoneCount")));

				// Share of each heart-rate zone in percent
				int totalValue = belowZCInt + moderateZCInt + fatBurningZCInt
						+ aerobicZCInt + anaerobicZCInt + maxEffortZCInt;
				// Math.rint sends exact halves to the even neighbour: counts of 1 and 7 with the
				// rest at 0 give 12.5 → 12 and 87.5 → 88. Each share is rounded on its own, so the
				// six results need not add up to 100; three equal counts give 33 each, 99 in all.
				double percentBelow = (belowZCInt * 100) / (double) totalValue;
				int roundedBelow = (int) Math.rint(percentBelow);
				double percentModerate = (moderateZCInt * 100)
						/ (double) totalValue;
				int roundedModerate = (int) Math.rint(percentModerate);
				double percentFat = (fatBurningZCInt * 100) / (double) totalValue;
				int roudedFat = (int) Math.rint(percentFat);
				double percentAerobic = (aerobicZCInt * 100)
						/ ((double) totalValue);
				int roundedAerois = (int) Math.rint(percentAerobic);
				double percentAnaerobic = (anaerobicZCInt * 100)
						/ ((double) totalValue);
				int roundedAnaerobic = (int) Math.rint(percentAnaerobic);
				double percentMax = (maxEffortZCInt * 100)
						/ ((double) totalValue);
				int roundedMax = (int) Math.rint(percentMax);

				belowZC = String.valueOf(roundedBelow);
				moderateZC = String.valueOf(roundedModerate);
				fatBurningZC = String.valueOf(roudedFat);
				aerobicZC = String.valueOf(roundedAerois);
				anaerobicZC = String.valueOf(roundedAnaerobic);
				maxEffortZC = String.valueOf(roundedMax);

				// Zones map to views as follows: max effort to V02max, moderate to warm-up,
				// fat-burning to fat burn, aerobic to cardio, anaerobic to anaerobic, and
				// below-zone to resting.
				textVmax.setText(maxEffortZC);
				textWarmup.setText(moderateZC);
				textFatburn.setText(fatBurningZC);
				textAerobic.setText(aerobicZC);
				textAnaerobic.setText(anaerobicZC);
				textRest.setText(belowZC);

				// Parsing the rounded strings back makes total_chart the rounded sum, for example
				// 99 for three equal zones; it is 0 only when every rounded share is 0.
				total_chart = Integer.parseInt(belowZC)
						+ Integer.parseInt(moderateZC)
						+ Integer.parseInt(fatBurningZC)
						+ Integer.parseInt(aerobicZC)
						+ Integer.parseInt(anaerobicZC)
						+ Integer.parseInt(maxEffortZC);

				// Passes the pichart container and the six percentage strings, from max effort
				// down to below-zone, to Chart.execute and keeps the Intent it returns.
				piechart_Intent = new Chart().execute(this, pichart,
						maxEffortZC, anaerobicZC, aerobicZC, fatBurningZC,
						moderateZC, belowZC);

			}
		}

		// The legend shows when there are heart-rate samples, or when there are zone rows whose
		// rounded shares add up to more than 0. Otherwise the legend, the pie container, the
		// line-chart container and the info icon are all hidden. cursor_graphdata here is the
		// cursor opened in onCreate.
		if (cursor_graphdata.getCount() > 0
				|| (cursor_hrzone.getCount() > 0 && total_chart > 0)) {
			LLPieGraphLegends.setVisibility(View.VISIBLE);
		} else {
			LLPieGraphLegends.setVisibility(View.GONE);
			pichart.setVisibility(View.GONE);
			graph1.setVisibility(View.GONE);
			img_i_icon.setVisibility(View.GONE);
		}
		cursor_hrzone.close();
		// Copies the hrData column of each sample row, in query order, into an int array sized to
		// the row count, then shows the graph container and draws the chart with Linechart.
		if (cursor_graphdata.getCount() > 0) {
			if (cursor_graphdata.getCount() < 1) {

				cursor_graphdata.close();
			} else {
				cursor_graphdata.moveToFirst();
				int array[] = new int[cursor_graphdata.getCount()];
				for (int i = 0; i < cursor_graphdata.getCount(); i++) {
					String arrstr = cursor_graphdata.getString(cursor_graphdata
							.getColumnIndex("hrData"));
					int ar = Integer.parseInt(arrstr);
					array[i] = ar;
					cursor_graphdata.moveToNext();
				}
				ll_timespent_graph.setVisibility(View.VISIBLE);
				Linechart(array);
			}
		}

		// A fresh cursor on the activity row supplies duration, calories, notes and points. The
		// branches below test the stored exerciseType rather than the intent's exercisetypeText.
		Cursor cursor_activitydata2 = database.rawQuery(
				"SELECT * from single_activity_data WHERE timestamp=?",
				new String[] { String.valueOf(timestamp) });
		cursor_activitydata2.moveToFirst();

		if (cursor_activitydata2.getCount() > 0) {
			if (cursor_activitydata2.getCount() < 1) {
				if (exercisetypeText.equals("ELLIPTICAL")) {
					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(mins)"));
					txt_timespent_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b>" + " (kcal)"));
				}
				if (exercisetypeText.equals("TREADMILL")) {
					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(mins)"));
					txt_timespent_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(kcal)"));
				}
				if (exercisetypeText.equals("STRENGTH")) {

					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + 0
									+ "</big></b> " + "(" + textview7text
									+ ")"));
				}
				cursor_activitydata2.close();
			} else {
				cursor_activitydata2.moveToFirst();

				String exerciseType = cursor_activitydata2
						.getString(cursor_activitydata2
								.getColumnIndex("exerciseType"));
				String duration = cursor_activitydata2
						.getString(cursor_activitydata2
								.getColumnIndex("durationInSecs"));
				String cal_burnt = cursor_activitydata2
						.getString(cursor_activitydata2
								.getColumnIndex("caloriesBurnt"));
				notes = cursor_activitydata2
						.getString(cursor_activitydata2
								.getColumnIndex("notes"));
				String pointsEarned = cursor_activitydata2.getString(cursor_activitydata2
						.getColumnIndex("pointsEarned"));

				// durationInSecs is whole seconds stored as text.
				int timeinint = Integer.parseInt(duration);
				// Durations of an hour or more are shown as HH:mm:ss, shorter ones as mm:ss
				String timeinformat;
				if (timeinint >= 3600) {
					textview7text = "hrs";
					// Formatting the duration in milliseconds as a Date with a UTC formatter turns
					// seconds into clock time with no zone offset. For example, 3725 s gives
					// "01:02:05" with unit "hrs", while 125 s takes the else branch and gives
					// "02:05" with "mins".
					timeinformat = new SimpleDateFormat("HH:mm:ss") {
						{
							setTimeZone(TimeZone.getTimeZone("UTC"));
						}
					}.format(new Date(timeinint * 1000));
				} else {
					textview7text = "mins";
					timeinformat = new SimpleDateFormat("mm:ss") {
						{
							setTimeZone(TimeZone.getTimeZone("UTC"));
						}
					}.format(new Date(timeinint * 1000));

				}

				int totaltimeinMinutes = timeinint / 60;
				// Stored notes can be the literal text "null", because a JSON null read with
				// getString comes back as "null"; that text and an empty string both hide the
				// notes view.
				if (notes.equals("null") || notes.equals("")) {
					notesTextView.setVisibility(View.GONE);
				} else {
					notesTextView.setTypeface(face);
					notesTextView.setVisibility(View.VISIBLE);
					notesTextView.setText(notes);
				}
				// STRENGTH also makes the set table and its time section visible, and shows the
				// duration in the muscle-group value view with the unit chosen above.
				if (exerciseType.equals("STRENGTH")) {
					// txt_besttext shows pointsEarned exactly as stored.
					txt_besttext.setText("" + pointsEarned);
					ll_table1.setVisibility(View.VISIBLE);
					timespent.setVisibility(View.VISIBLE);
					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + timeinformat
									+ "</big></b> " + "(" + textview7text
									+ ")"));

				}
				// The cardio types also fill the calories row, formatted by getNumberFormatDouble
				// with the "(kcal)" unit.
				if (exerciseType.equals("ELLIPTICAL")) {
					txt_besttext.setText("" + pointsEarned);
					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + timeinformat
									+ "</big></b> " + "(" + textview7text
									+ ")"));
					txt_timespent_value.setText(Html
							.fromHtml(" : <b><big>"
									+ TalsaroUtils.getNumberFormatDouble(cal_burnt) + "</big></b>"
									+ " (kcal)"));
				}
				if (exerciseType.equals("TREADMILL")) {
					txt_besttext.setText("" + pointsEarned);
					txt_muscleGroup_value.setText(Html
							.fromHtml(" : <b><big>" + timeinformat
									+ "</big></b> " + "(" + textview7text
									+ ")"));
					txt_timespent_value.setText(Html
							.fromHtml(" : <b><big>"
									+ TalsaroUtils.getNumberFormatDouble(cal_burnt) + "</big></b>"
									+ " (kcal)"));
				}
			}
		}

		cursor_activitydata2.close();
	}

	/**
	 * Draws the heart-rate samples over six filled zone bands, with a flat gray line at 128, as an
	 * AChartEngine line chart placed in graph1. The sample count sets the x-axis range, and four
	 * custom tick labels give elapsed minutes.
	 */
	public void Linechart(int[] values) {
		float plot1;
		float plot2;
		float plot3;
		float plot4;

		int hrdata_count = values.length;

		// X positions of the four axis labels
		plot1 = (float) ((float) hrdata_count / 4);
		// Example: 120 samples give label positions 30, 60, 90 and 120 in sample units.
		plot2 = 2 * plot1;
		plot3 = 3 * plot1;
		plot4 = 4 * plot1;

		// One sample every 10 seconds, labels in minutes
		double time_detailsInseconds = ((hrdata_count * 10) / 60.0) / 4;
		// For 120 samples, 120 × 10 / 60 = 20 minutes and a quarter is 5.0, so the labels read
		// 5.0, 10.0, 15.0 and 20.0. The later labels are multiples of the already rounded quarter,
		// so the last one can differ slightly from the true total.
		float timein4parts = (float) TalsaroUtils.roundTwoDecimals(time_detailsInseconds);
		float timein8parts = (float) TalsaroUtils.roundTwoDecimals(2 * timein4parts);
		float timein12parts = (float) TalsaroUtils.roundTwoDecimals(3 * timein4parts);
		float timein16parts = (float) TalsaroUtils.roundTwoDecimals(4 * timein4parts);

		float[] fourValues = { timein4parts, timein8parts, timein12parts,
				timein16parts };

		// The band and average arrays run 500 points past the sample count, while the x-axis
		// maximum set below is hrdata_count. xline is the caller's array itself, not a copy.
		int[] Averageline = new int[hrdata_count + 500];
		int[] xline = values;
		int[] x = new int[hrdata_count + 500];
		String[] xlabel = new String[hrdata_count + 500];
		int[] Resting = new int[hrdata_count + 500];
		int[] Warmup = new int[hrdata_count + 500];
		int[] Fatburn = new int[hrdata_count + 500];
		int[] Cardio = new int[hrdata_count + 500];
		int[] Anaerobic = new int[hrdata_count + 500];
		int[] V02max = new int[hrdata_count + 500];

		for (int i = 0; i < hrdata_count + 500; i++) {

			String val = String.valueOf(i + 1);
			x[i] = i;
			// Band tops on the 0–200 heart-rate axis: resting up to 80, warm-up 120, fat-burn 140,
			// cardio 160, anaerobic 180 and VO2max 200.
			Resting[i] = 80;
			Warmup[i] = 120;
			Fatburn[i] = 140;
			Cardio[i] = 160;
			Anaerobic[i] = 180;
			V02max[i] = 200;
			xlabel[i] = val;

			// Average Array
			Averageline[i] = 128;

		}

		XYSeries Resting_Series = new XYSeries("Resting");
		XYSeries Warmup_series = new XYSeries("Warm-up");
		XYSeries Fatburn_series = new XYSeries("Fat-burn");
		XYSeries Cardio_series = new XYSeries("cardio");
		XYSeries Anaerobic_series = new XYSeries("Anaerobic");
		XYSeries VO2max_series = new XYSeries("V02max");

		XYSeries xlineseries = new XYSeries("line");
		XYSeries AverageLineseries = new XYSeries("Averageline");

		for (int i = 0; i < hrdata_count + 500; i++) {
			Resting_Series.add(x[i], Resting[i]);
			Warmup_series.add(x[i], Warmup[i]);
			Fatburn_series.add(x[i], Fatburn[i]);
			Cardio_series.add(x[i], Cardio[i]);
			Anaerobic_series.add(x[i], Anaerobic[i]);
			VO2max_series.add(x[i], V02max[i]);
			AverageLineseries.add(x[i], Averageline[i]);
		}

		// Only the real samples go into the black line, at x = 0 to hrdata_count − 1.
		for (int j = 0; j < hrdata_count; j++) {
			xlineseries.add(x[j], xline[j]);
		}

		// Series are added from the tallest band down. Each band is filled below its line, so
		// every later, lower band paints over the bottom of the one before it and the stack shows
		// as stripes; the sample line and the average are drawn last, on top. Renderers are
		// matched to series by position, so they must be added in this same order.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(VO2max_series);
		dataset.addSeries(Anaerobic_series);
		dataset.addSeries(Cardio_series);
		dataset.addSeries(Fatburn_series);
		dataset.addSeries(Warmup_series);
		dataset.addSeries(Resting_Series);
		dataset.addSeries(xlineseries);
		dataset.addSeries(AverageLineseries);

		// Filled bands for the heart-rate zones
		XYSeriesRenderer RestingRenderer = new XYSeriesRenderer();
		RestingRenderer.setColor(Color.parseColor("#d5d5d5"));
		XYSeriesRenderer.FillOutsideLine fill = new XYSeriesRenderer.FillOutsideLine(
				XYSeriesRenderer.FillOutsideLine.Type.BELOW);
		fill.setColor(Color.parseColor("#d5d5d5"));
		RestingRenderer.addFillOutsideLine(fill);

		XYSeriesRenderer WarmupRenderer = new XYSeriesRenderer();
		WarmupRenderer.setColor(Color.parseColor("#f1c40e"));
		XYSeriesRenderer.FillOutsideLine Wfill = new XYSeriesRenderer.FillOutsideLine(
				XYSeriesRenderer.FillOutsideLine.Type.BELOW);
		Wfill.setColor(Color.parseColor("#f1c40e"));
		WarmupRenderer.addFillOutsideLine(Wfill);

		XYSeriesRenderer FatburnRenderer = new XYSeriesRenderer();
		FatburnRenderer.setColor(Color.parseColor("#f29b12"));
		XYSeriesRenderer.FillOutsideLine Ffill = new XYSeriesRenderer.FillOutsideLine(
				XYSeriesRenderer.FillOutsideLine.Type.BELOW);
		Ffill.setColor(Color.parseColor("#f29b12"));
		FatburnRenderer.addFillOutsideLine(Ffill);

		XYSeriesRenderer CardioRenderer = new XYSeriesRenderer();
		CardioRenderer.setColor(Color.parseColor("#e57e22"));
		XYSeriesRenderer.FillOutsideLine Cfill = new XYSeriesRenderer.FillOutsideLine(
				XYSeriesRenderer.FillOutsideLine.Type.BELOW);
		Cfill.setColor(Color.parseColor("#e57e22"));
		CardioRenderer.addFillOutsideLine(Cfill);

		XYSeriesRenderer AnaerobicRenderer = new XYSeriesRenderer();
		AnaerobicRenderer.setColor(Color.parseColor("#d35400"));
		XYSeriesRenderer.FillOutsideLine Afill = new XYSeriesRenderer.FillOutsideLine(
				XYSeriesRenderer.FillOutsideLine.Type.BELOW);
		Afill.setColor(Color.parseColor("#d35400"));
		AnaerobicRenderer.addFillOutsideLine(Afill);

		XYSeriesRenderer VO2maxRenderer = new XYSeriesRenderer();
		VO2maxRenderer.setColor(Color.parseColor("#de0c0c"));
		XYSeriesRenderer.FillOutsideLine Vfill = new XYSeriesRenderer.FillOutsideLine(
				XYSeriesRenderer.FillOutsideLine.Type.BELOW);
		Vfill.setColor(Color.parseColor("#de0c0c"));
		VO2maxRenderer.addFillOutsideLine(Vfill);

		// The black sample line is 3 px wide with filled points and no bounding points.
		XYSeriesRenderer lineRenderer = new XYSeriesRenderer();
		lineRenderer.setColor(Color.BLACK);
		lineRenderer.setPointStrokeWidth(0);
		lineRenderer.setLineWidth(3);
		lineRenderer.setDisplayBoundingPoints(false);
		lineRenderer.setFillPoints(true);
		lineRenderer.setDisplayChartValuesDistance(1);
		lineRenderer.setChartValuesTextAlign(Align.CENTER);
		lineRenderer.setChartValuesTextSize(14);

		XYSeriesRenderer AveragelineRenderer = new XYSeriesRenderer();
		AveragelineRenderer.setColor(Color.GRAY);
		AveragelineRenderer.setPointStrokeWidth(0);
		AveragelineRenderer.setPointStyle(PointStyle.POINT);
		AveragelineRenderer.setLineWidth(3);

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		// The x range runs from 0 to the sample count and the y range is fixed at 0 to 200,
		// whatever the samples hold; the chart title is empty.
		setChartSettings(renderer, "", "Time (mins)", "Heart rate", 0,
				hrdata_count, 0, 200, Color.BLACK, Color.BLACK);

		renderer.setAxisTitleTextSize(Axis_title_textsize);
		renderer.setChartTitleTextSize(Graph_chart_title_textsize);
		renderer.setLabelsTextSize(Graph_label_textsize);

		renderer.setYLabels(10);
		renderer.setYLabelsPadding(10);
		renderer.setXLabelsPadding(10);
		renderer.setShowGrid(false);
		renderer.setXLabelsAlign(Align.CENTER);
		renderer.setYLabelsAlign(Align.RIGHT);

		renderer.setXLabels(-1);
		// The margins array order is top, left, bottom, right, matching the G_ fields from
		// onCreate; they are all 0 when onCreate set none.
		renderer.setMargins(new int[] { G_top_margin, G_left_margin, G_bottom_margin,G_right_margin });

		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);
		renderer.setMarginsColor(Color.parseColor("#f4f5f5"));
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.parseColor("#f4f5f5"));

		renderer.setXLabels(-1);
		renderer.setShowLegend(false);

		// Custom labels sit at 0 and at the four computed positions. Positions are in sample units
		// while the texts are minutes; for example, position 30 is labelled "5.0".
		renderer.addXTextLabel(0, "0");
		renderer.addXTextLabel(plot1, "" + timein4parts);
		renderer.addXTextLabel(plot2, "" + timein8parts);
		renderer.addXTextLabel(plot3, "" + timein12parts);
		renderer.addXTextLabel(plot4, "" + timein16parts);

		// Renderer order mirrors the dataset order above, from VO2max down to the average line.
		renderer.addSeriesRenderer(VO2maxRenderer);
		renderer.addSeriesRenderer(AnaerobicRenderer);
		renderer.addSeriesRenderer(CardioRenderer);
		renderer.addSeriesRenderer(FatburnRenderer);
		renderer.addSeriesRenderer(WarmupRenderer);
		renderer.addSeriesRenderer(RestingRenderer);
		renderer.addSeriesRenderer(lineRenderer);
		renderer.addSeriesRenderer(AveragelineRenderer);

		// Only the first call creates the view and adds it to graph1 with wrap-content size; a
		// later call repaints the view made the first time.
		if (mChartView == null) {

			Log.d("Oncreate ", "if (mChartView == null)");
			mChartView = ChartFactory.getLineChartView(this, dataset, renderer);
			graph1.addView(mChartView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			Log.e("Graphrun", "");
		} else {
			mChartView.repaint();
			Log.d("Oncreate ", "if (mChartView != null)");
		}

	}

	/**
	 * Copies the title, axis titles, axis ranges and colours onto the renderer; the single caller
	 * passes black for both axes and labels.
	 */
	private void setChartSettings(XYMultipleSeriesRenderer renderer,
			String title, String xTitle, String yTitle, double xMin,
			double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {

		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	/**
	 * Ends the analytics session begun in onStart and logs an event whose name includes the type,
	 * for example "Logs TREADMILL Single Activity Stopped".
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs " + exercisetypeText + " Single Activity Stopped");
	}

	/**
	 * Closes the five cursors opened in onCreate and both database handles. displayData may
	 * already have closed cursor_hrzone, and closing it again has no effect. After this,
	 * SingleActivityasync.onPostExecute finds database closed and returns early.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor_activitydata.close();
		cursor_hrzone.close();
		cursor_tabledata.close();
		cursor_graphdata.close();
		cursor_exercise_data.close();
		database.close();
		db.close();
	}

	/**
	 * Starts the analytics session with the app's key and logs a "Started" event that pairs with
	 * the "Stopped" event in onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs " + exercisetypeText + " Single Activity Started");
	}

	/**
	 * Sends the latest note to the server with an HTTP PUT and records the outcome in err for the
	 * closing alert. onPreExecute shows a spinner that cannot be cancelled, doInBackground does
	 * the network call and the local update, and onPostExecute shows the result. It relies on
	 * displayData having loaded notes before a note is submitted.
	 */
	class MyTask3 extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(SingleActivity.this);
			dialog.setIndeterminate(true);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(false);
			dialog.setMessage("Please wait");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			org.apache.http.client.HttpClient httpclient_note = new DefaultHttpClient();
			HttpResponse response;
			String putResponse = "";
			HttpPut httpPut_note = new HttpPut(params[0]);
			// Only the connection timeout is set, to 10 seconds; no read timeout is set here.
			HttpConnectionParams.setConnectionTimeout(
					httpclient_note.getParams(), 10000);
			httpPut_note.addHeader("Content-type", "application/json");

			// The body is the JSON object {"note": NoteData}, sent as UTF-8 bytes.
			JSONObject json_note = new JSONObject();
			try {
				json_note.put("note", NoteData);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			try {
				httpPut_note.setEntity(new ByteArrayEntity(json_note
						.toString().getBytes("UTF8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {

				// If the request throws, the exception is printed and putResponse stays "", so
				// parsing below fails and err becomes "Unsuccessful".
				response = httpclient_note.execute(httpPut_note);
				HttpEntity entity = response.getEntity();
				putResponse = EntityUtils.toString(entity);
				Log.e("bp Secret id: ", putResponse);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				JSONObject mainjson = new JSONObject(putResponse);
				int errorcode = mainjson.getInt("errorCode");
				String errmessage = mainjson.getString("errorMessage");
				// Success needs errorCode 0 and an errorMessage that reads "null", the text
				// getString returns for a JSON null.
				if (errorcode== 0 && errmessage.equals("null")) {

					// Append the new note to the locally stored notes
					if (notes.equals("null") || notes.equals("")) {
						notestosave = ""+NoteData;
					}
					else
					{
						// Notes are joined with a newline; for example, stored "Felt good" plus a
						// new "Legs tired" saves "Felt good\nLegs tired".
						notestosave = (notes+"\n"+NoteData);
					}
					ContentValues cv = new ContentValues();
					cv.put("notes",notestosave);
					// The row is updated only while db is open, so a note that finishes after
					// onDestroy is not written; notes is updated either way, so the next note
					// appends to it.
					if (db.isOpen())
						db.update("single_activity_data", cv,"timestamp=?", new String[]{
								timestamp});
					notes = notestosave;
					err = "Successfully Submit";
				} else {
					err = "Unsuccessful";
				}
				Log.e("yahoo", errorcode + errmessage);
			} catch (JSONException e) {
				e.printStackTrace();
				err = "Unsuccessful";
			}

			dialog.dismiss();
			return null;
		}

		/**
		 * err is always set before this runs, either to "Successfully Submit" or to
		 * "Unsuccessful", so the alert always has a message.
		 */
		@Override
		protected void onPostExecute(String result) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					SingleActivity.this);
			builder.setMessage(err)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}

							});
			AlertDialog alert = builder.create();
			alert.show();
			super.onPostExecute(result);
		}

	}

	/**
	 * Downloads one activity and replaces its local copy. For error code 0 it deletes the
	 * timestamp's rows from the five tables, then inserts the activity row, the exercise-data row
	 * and, by type, zone counts, per-set rows and heart-rate samples. Code 204 sets value and any
	 * other code opens Logout; onPostExecute then renders from the tables.
	 */
	class SingleActivityasync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SingleActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				JSONObject mainJson = new JSONObject(
						Utils.getJSONString(params[0]));
				Log.e("IN MYCOACH",
						Utils.getJSONString(params[0]));
				int errorcode = mainJson.getInt("errorCode");
				String errorMessege = mainJson.getString("errorMessage");
				if (errorcode == 0) {

					JSONObject tag_activity = mainJson.getJSONObject("activity");
					// This local timestamp, the server's long, shadows the field. Rows are keyed
					// by its decimal text, which must equal the intent extra for displayData's
					// queries to find them.
					long timestamp = tag_activity.getLong("timestamp");
					int duration = tag_activity.getInt("durationInSecs");
					int exerciseid = tag_activity.getInt("exerciseId");
					String exercisename = tag_activity.getString("exerciseType");
					String equipmentURI = tag_activity.getString("equipmentImageURI");
					String pointserned = tag_activity.getString("pointsEarned");
					String caloriesburned = tag_activity.getString("caloriesBurnt");
					String notes = tag_activity.getString("notes");
					JSONObject tag_exercisedata = tag_activity
							.getJSONObject("exerciseData");

					// Deleting every row for the timestamp first means a repeat download does not
					// pile new rows on top of the old ones.
					database.execSQL(
							"DELETE FROM single_activity_data WHERE timestamp='"
									+ timestamp + "'");
					database.execSQL(
							"DELETE FROM single_activity_graphdata WHERE timestamp='"
									+ timestamp + "'");
					database.execSQL(
							"DELETE FROM single_activity_exercisedata WHERE timestamp='"
									+ timestamp + "'");
					database.execSQL(
							"DELETE FROM single_activity_tabledata WHERE timestamp='"
									+ timestamp + "'");
					database.execSQL(
							"DELETE FROM single_activity_hrzone WHERE timestamp='"
									+ timestamp + "'");

					// userId is fixed at '1' in every insert here, and the other values are bound
					// as text.
					String sql1 = "INSERT INTO single_activity_data (userId,timestamp,durationInSecs,exerciseId,"
							+ "exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes)VALUES('1',?,?,?,?,?,?,?,?)";
					Log.e("GOGOGO", sql1 + "");
					database.execSQL(sql1, new Object[] { String.valueOf(timestamp),
							String.valueOf(duration), String.valueOf(exerciseid),
							exercisename, equipmentURI, pointserned,
							caloriesburned, notes });

					// Reads the inserted row back only to log its exerciseType.
					Cursor cursor_activitydata1 = database.rawQuery(
							"SELECT * from single_activity_data WHERE timestamp='"
									+ timestamp + "'", null);
					cursor_activitydata1.moveToFirst();
					String exerciseType = cursor_activitydata1
							.getString(cursor_activitydata1
									.getColumnIndex("exerciseType"));
					Log.e("Excercise Type ", exerciseType + "");
					cursor_activitydata1.close();

					// STRENGTH stores heart rates, muscle group and calories. The stride, speed
					// and distance columns get '0', so displayData's numeric parses succeed on
					// this row.
					if (exercisename.equals("STRENGTH")) {
						String avgHeartRate = tag_exercisedata.getString("avgHeartRate");
						String peakHeartRate = tag_exercisedata.getString("peakHeartRate");
						String caloriesBurnt = tag_exercisedata.getString("caloriesBurnt");
						String primaryMuscleGroupName = tag_exercisedata.getString("primaryMuscleGroupName");
						String sql2 = "INSERT INTO single_activity_exercisedata (userId,avgHeartRate,"
								+ "peakHeartRate,totalStrides,totalCalories,avgStridesPerMinute,peakStridesPerMinute,avgSpeed,"
								+ "primaryMuscleGroupName,peakSpeed,totalDistanceTravelled,caloriesBurnt,timestamp)"
								+ "VALUES('1',?,?,'0','0','0','0','0',?,'0','0',?,?)";
						Log.e("GOGOGO", sql2 + "");
						database.execSQL(sql2, new Object[] { avgHeartRate,
								peakHeartRate, primaryMuscleGroupName,
								caloriesBurnt, String.valueOf(timestamp) });

						// The zone counts are written as one single_activity_hrzone row, which
						// displayData turns into percentages.
						try {
							JSONObject tag_hrzone_data = tag_exercisedata
									.getJSONObject("hrZone");
							int belowZoneCount = tag_hrzone_data.getInt("belowZoneCount");
							int moderateZoneCount = tag_hrzone_data.getInt("moderateZoneCount");
							int fatBurningZoneCount = tag_hrzone_data.getInt("fatBurningZoneCount");
							int aerobicZoneCount = tag_hrzone_data.getInt("aerobicZoneCount");
							int anaerobicZoneCount = tag_hrzone_data.getInt("anaerobicZoneCount");
							int maxEffortZoneCount = tag_hrzone_data.getInt("maxEffortZoneCount");
							String sql = "INSERT INTO single_activity_hrzone (userId,belowZoneCount,"
									+ "moderateZoneCount,fatBurningZoneCount,aerobicZoneCount,"
									+ "anaerobicZoneCount,maxEffortZoneCount,timestamp)VALUES('1','"+ belowZoneCount+ "','"
									+ moderateZoneCount+ "','"+ fatBurningZoneCount+ "','"
									+ aerobicZoneCount+ "','"+ anaerobicZoneCount + "','"
									+ maxEffortZoneCount+ "','"+ timestamp
									+ "')";

							Log.e("GOGOGO", sql + "");
							database.execSQL(sql);
						} catch (Exception e) {
							tag_exercisedata.getString("hrZone");
						}

						// weightLifted, repetitions and timeSpentSecsEachSet are parallel arrays
						// indexed by set, so repetitions must be at least as long as weightLifted.
						JSONArray arr_table_weightLifted = tag_exercisedata.getJSONArray("weightLifted");
						JSONArray arr_table_repetitions = tag_exercisedata.getJSONArray("repetitions");
						try {
							JSONArray arr_table_timespent_eachset = tag_exercisedata.getJSONArray("timeSpentSecsEachSet");
							// Each set becomes one single_activity_tabledata row, and displayData
							// shows them as Set 1, Set 2 and so on, in query order.
							for (int i = 0; i < arr_table_weightLifted.length(); i++) {
								int weightlifted = arr_table_weightLifted.getInt(i);
								int repetation = arr_table_repetitions.getInt(i);
								int time = arr_table_timespent_eachset.getInt(i);
								String sql = "INSERT INTO single_activity_tabledata (userId,weightLifted,repetitions,"
										+ "timespent,timestamp)VALUES('1','"+ weightlifted+ "','"
										+ repetation+ "','"+ time+ "','"
										+ timestamp + "')";

								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);

							}
						} catch (Exception e) {
							// Older records have no per-set times
							for (int i = 0; i < arr_table_weightLifted.length(); i++) {
								int weightlifted = arr_table_weightLifted.getInt(i);
								int repetation = arr_table_repetitions.getInt(i);
								int time = 0;
								String sql = "INSERT INTO single_activity_tabledata (userId,weightLifted,"
										+ "repetitions,timespent,timestamp)VALUES('1','"+ weightlifted+ "','"+ repetation+ "','"
										+ time+ "','"+ timestamp + "')";
								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);
							}

						}

						try {
							// Each heart-rate sample becomes its own row; displayData reads them
							// back in query order to build the line chart.
							JSONArray arr_hrData = tag_exercisedata.getJSONArray("hrData");
							for (int i = 0; i < arr_hrData.length(); i++) {
								int val = arr_hrData.getInt(i);
								String sql = "INSERT INTO single_activity_graphdata (userId,hrData,"
										+ "timestamp)VALUES('1','"+ val+ "','"+ timestamp
										+ "')";
								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);
							}
						} catch (Exception e) {
							tag_exercisedata.getString("hrData");
						}

					}
					// ELLIPTICAL stores the stride figures and totalCalories. avgSpeed, peakSpeed,
					// totalDistanceTravelled and caloriesBurnt get '0', and primaryMuscleGroupName
					// gets "".
					if (exercisename.equals("ELLIPTICAL")) {
						String avgHeartRate = tag_exercisedata
								.getString("avgHeartRate");
						String peakHeartRate = tag_exercisedata
								.getString("peakHeartRate");
						String totalStrides = tag_exercisedata
								.getString("totalStrides");
						String totalCalories = tag_exercisedata
								.getString("totalCalories");
						String avgStridesPerMinute = tag_exercisedata
								.getString("avgStridesPerMinute");
						String peakStridesPerMinute = tag_exercisedata
								.getString("peakStridesPerMinute");
						String primaryMuscleGroupName = "";

						String sql2 = "INSERT INTO single_activity_exercisedata (userId,avgHeartRate,"
								+ "peakHeartRate,totalStrides,totalCalories,avgStridesPerMinute,peakStridesPerMinute,avgSpeed,"
								+ "primaryMuscleGroupName,peakSpeed,totalDistanceTravelled,caloriesBurnt,timestamp)"
								+ "VALUES('1',?,?,?,?,?,?,'0',?,'0','0','0',?)";
						Log.e("GOGOGO", sql2 + "");
						database.execSQL(sql2, new Object[] { avgHeartRate,
								peakHeartRate, totalStrides, totalCalories,
								avgStridesPerMinute, peakStridesPerMinute,
								primaryMuscleGroupName, String.valueOf(timestamp) });

						try {
							JSONObject tag_hrzone_data = tag_exercisedata
									.getJSONObject("hrZone");
							int belowZoneCount = tag_hrzone_data
									.getInt("belowZoneCount");
							int moderateZoneCount = tag_hrzone_data
									.getInt("moderateZoneCount");
							int fatBurningZoneCount = tag_hrzone_data
									.getInt("fatBurningZoneCount");
							int aerobicZoneCount = tag_hrzone_data
									.getInt("aerobicZoneCount");
							int anaerobicZoneCount = tag_hrzone_data
									.getInt("anaerobicZoneCount");
							int maxEffortZoneCount = tag_hrzone_data
									.getInt("maxEffortZoneCount");
							String sql = "INSERT INTO single_activity_hrzone (userId,belowZoneCount,"
									+ "moderateZoneCount,fatBurningZoneCount,aerobicZoneCount,anaerobicZoneCount,maxEffortZoneCount,"
									+ "timestamp)VALUES('1','"+ belowZoneCount+ "','"
									+ moderateZoneCount+ "','"+ fatBurningZoneCount+ "','"
									+ aerobicZoneCount+ "','"+ anaerobicZoneCount+ "','"
									+ maxEffortZoneCount + "','"
									+ timestamp + "')";
							Log.e("GOGOGO", sql + "");
							database.execSQL(sql);
						} catch (Exception e) {
							tag_exercisedata.getString("hrZone");
						}

						try {
							tag_exercisedata.getString("hrData");
							JSONArray arr_hrData = tag_exercisedata
									.getJSONArray("hrData");
							for (int i = 0; i < arr_hrData.length(); i++) {
								int val = arr_hrData.getInt(i);
								String sql = "INSERT INTO single_activity_graphdata (userId,hrData,"
										+ "timestamp)VALUES('1','" + val+ "','"
										+ timestamp + "')";
								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);
								Log.e("1a1a", "" + val);
							}
						} catch (Exception e) {
							JSONArray arr_hrData = tag_exercisedata
									.getJSONArray("hrData");
							for (int i = 0; i < arr_hrData.length(); i++) {
								int val = arr_hrData.getInt(i);
								String sql = "INSERT INTO single_activity_graphdata (userId,hrData,"
										+ "timestamp)VALUES('1','" + val+ "','"
										+ timestamp + "')";
								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);
								Log.e("1a1a", "" + val);
							}
						}

					}

					// TREADMILL stores speeds, distance and totalCalories. The stride columns and
					// caloriesBurnt get '0', and primaryMuscleGroupName gets "".
					if (exercisename.equals("TREADMILL")) {
						String avgHeartRate = tag_exercisedata.getString("avgHeartRate");
						String peakHeartRate = tag_exercisedata.getString("peakHeartRate");

						String avgSpeed = tag_exercisedata.getString("avgSpeed");
						String peakSpeed = tag_exercisedata.getString("peakSpeed");

						String totalDistanceTravelled = tag_exercisedata
								.getString("totalDistanceTravelled");
						String total_calories = tag_exercisedata
								.getString("totalCalories");
						String primaryMuscleGroupName = "";
						String sql2 = "INSERT INTO single_activity_exercisedata (userId,avgHeartRate,"
								+ "peakHeartRate,totalStrides,totalCalories,avgStridesPerMinute,peakStridesPerMinute,avgSpeed,"
								+ "primaryMuscleGroupName,peakSpeed,totalDistanceTravelled,caloriesBurnt,timestamp)"
								+ "VALUES('1',?,?,'0',?,'0','0',?,?,?,?,'0',?)";

						Log.e("GOGOGO", sql2 + "");
						database.execSQL(sql2, new Object[] { avgHeartRate,
								peakHeartRate, total_calories, avgSpeed,
								primaryMuscleGroupName, peakSpeed,
								totalDistanceTravelled, String.valueOf(timestamp) });

						try {
							JSONObject tag_hrzone_data = tag_exercisedata.getJSONObject("hrZone");
							int belowZoneCount = tag_hrzone_data.getInt("belowZoneCount");
							int moderateZoneCount = tag_hrzone_data.getInt("moderateZoneCount");
							int fatBurningZoneCount = tag_hrzone_data.getInt("fatBurningZoneCount");
							int aerobicZoneCount = tag_hrzone_data.getInt("aerobicZoneCount");
							int anaerobicZoneCount = tag_hrzone_data.getInt("anaerobicZoneCount");
							int maxEffortZoneCount = tag_hrzone_data.getInt("maxEffortZoneCount");
							String sql = "INSERT INTO single_activity_hrzone (userId,belowZoneCount,"
									+ "moderateZoneCount,fatBurningZoneCount,aerobicZoneCount,anaerobicZoneCount,maxEffortZoneCount,"
									+ "timestamp)VALUES('1','"+ belowZoneCount+ "','"
									+ moderateZoneCount+ "','"+ fatBurningZoneCount+ "','"
									+ aerobicZoneCount+ "','" + anaerobicZoneCount+ "','"
									+ maxEffortZoneCount + "','"
									+ timestamp + "')";
							Log.e("GOGOGO", sql + "");
							database.execSQL(sql);
						} catch (Exception e) {
							tag_exercisedata.getString("hrZone");
						}

						try {
							tag_exercisedata.getString("hrData");
							JSONArray arr_hrData = tag_exercisedata
									.getJSONArray("hrData");
							for (int i = 0; i < arr_hrData.length(); i++) {
								int val = arr_hrData.getInt(i);
								String sql = "INSERT INTO single_activity_graphdata (userId,hrData,"
										+ "timestamp)VALUES('1','" + val
										+ "','" + timestamp + "')";
								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);
								Log.e("1a1a", "" + val);
							}
						} catch (Exception e) {
							JSONArray arr_hrData = tag_exercisedata
									.getJSONArray("hrData");
							for (int i = 0; i < arr_hrData.length(); i++) {
								int val = arr_hrData.getInt(i);
								String sql = "INSERT INTO single_activity_graphdata (userId,hrData,"
										+ "timestamp)VALUES('1','" + val
										+ "','" + timestamp + "')";
								Log.e("GOGOGO", sql + "");
								database.execSQL(sql);
								Log.e("1a1a", "" + val);
							}

						}

					}

					if (exercisename.equals("BODYCOMPOSITION")) {
					}

					if (exercisename.equals("BP")) {
					}

					System.out.print("i executed" + errorMessege);

				}

				else if (errorcode == 204) {
					value = true;
				} else {
					// Any other error means the session is no longer valid
					Intent i = new Intent(getApplicationContext() , Logout.class);
					// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing Logout
					// instance in the task when it is brought forward.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onDestroy closes database, so a task that finishes after the activity is gone skips
			// the dialogs and the rendering.
			if (!database.isOpen()) {
				return;
			}
			Log.e("post Excecuted", "executepost");
			// For 204 the alert's OK finishes the activity; displayData still runs below against
			// tables that hold no rows for this timestamp.
			if (value) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SingleActivity.this);
				builder.setMessage("Unable to find activity")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										SingleActivity.this.finish();
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
			pDialog.dismiss();
			// Renders from the rows just written, or from whatever rows exist for the timestamp
			// when the download failed.
			displayData();

		}

	}
}
