/*
 * Shows a week of fitness and health activity as a screen hosted inside the Logs activity. The top
 * holds cardio, strength and health totals, and below them is a list of activity rows grouped
 * under date headers. Both parts are redrawn by updateUI from two tables of a SQLCipher database
 * opened in onCreate. updateUI runs on resume, when a HEALTHDATA broadcast arrives, and after the
 * paging task finishes. Pull-to-refresh binds to DataService and asks it for logs, while the Get
 * button fetches the next page from the server, stores it and redraws. Each list row keeps its
 * details in parallel lists at the same index, so a tap can open a detail screen for that row.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lifecycle methods own the receiver registration, updateUI's helpers write most fields, and the
 * click and touch handlers read them later, so a handler always sees the values from the most
 * recent redraw.
 */
public class Week extends Activity {

	/**
	 * Assigned by updateUI and closed at its end; databaseWeek and activitysearchweek read these
	 * cursor fields, so they only work while updateUI holds them open.
	 */
	Cursor cursor_week, cursor_searchweek, cursor_searchweek1;
	/**
	 * logSearchAdd is the addContent container of the date group currently being filled; rows that
	 * share that group's date are added to it.
	 */
	LinearLayout logSearchAdd, addAll;
	/**
	 * Date of the last row placed in a group; with firstTime at 1, a new row joins the open group
	 * only if its day, month and year all match this.
	 */
	Date mdate;
	View logSearchView, activityDetailsView;
	/**
	 * Finished date groups, each an inflated activity_details view holding its rows, in build
	 * order; activitysearchweek attaches all of them to addAll after its loop and clears the list
	 * before a rebuild.
	 */
	ArrayList<View> viewArray;
	LayoutInflater inflater;
	/**
	 * Grouping state for activitysearchweek: 0 means no date group is open, so the next row starts
	 * one; 1 means a group is open and the next row is compared with mdate. It goes back to 0 only
	 * when the list is rebuilt.
	 */
	int firstTime = 0;
	TextView tview, tview1, tview2, tview3, tview4, tview5, tview6, p_cardio_txtView,p_strength_txtView,p_health_txtView;
	TextView tview7;
	ProgressDialog pDialog;
	/**
	 * Unit label, "hours" or "mins", chosen from a duration in seconds against 3600; shared by the
	 * summary and each row as it is built.
	 */
	String textview7text;
	/**
	 * Opened once in onCreate and shared by updateUI on the UI thread and by ActivitySearchAll's
	 * inserts on its background thread.
	 */
	SQLiteDatabase db;
	Button getData;
	long timeStamp;
	/**
	 * Tracks whether mreciever is registered, so that onPause and onStop unregister it at most
	 * once; unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	boolean broadcastRegistered = false;
	/**
	 * Set by the receiver and at the end of every activitysearchweek pass; once it is true, a
	 * later pass with views already on screen clears everything and rebuilds instead of appending.
	 */
	boolean receivedBroadcast = false;
	boolean firstEvalutedTime = true;
	/**
	 * Strength duration in seconds, because databaseWeek multiplies the stored minutes by 60; sent
	 * to StrengthActivity as timeofexercise.
	 */
	long roundedStrengthMins;
	ProgressBar bar;
	ScrollView mScrollView;
	DataServiceConnection1 servicecon1;
	DataService myService;
	BroadcastReceiver mreciever;

	/**
	 * These fields hold the server activity being parsed in doInBackground; each JSON entry
	 * overwrites them before its row is inserted.
	 */
	int DurationInSecs;
	int ExcerciseId;
	String ExcerciseType, EquipmentImageURI;
	int PointsEarned, CaloriesBurnt;
	long TimeStamp;
	String Notes;
	String ExcerciseData;

	/**
	 * Paging marker read from ActivitySearchWeek1 after each list build and sent as
	 * lastEvaluatedTimeStamp by the Get button; a value above 0 makes the button visible.
	 */
	long mlastEvalutedTimeStampAll;
	DataService mDataService;

	PullToRefreshScrollView scrl_main;

	Typeface face;

	/**
	 * Reused by convertDpToPixels, which refreshes it in place, so it must be created in onCreate
	 * before the first conversion.
	 */
	android.util.DisplayMetrics displaymetrics;

	String cat;
	/**
	 * Sent as the cat extra to the cardio, strength and health screens.
	 */
	String category = "week";

	/**
	 * Per-row lists, appended once per cursor row in cursor order, so index j in each list refers
	 * to the same row as mClickView at j; the touch listener for row j reads every list at that
	 * index.
	 */
	ArrayList<String> mTimeStamp = new ArrayList<String>();
	ArrayList<View> mClickView = new ArrayList<View>();
	ArrayList<String> mexcersizetype = new ArrayList<String>();
	ArrayList<String> mpointsearned = new ArrayList<String>();
	ArrayList<String> mcaloryburnt = new ArrayList<String>();
	ArrayList<Double> mtimespent = new ArrayList<Double>();

	/**
	 * Row detail lists, kept as text; each row stores "0" for every value its exercise kind does
	 * not fill.
	 */
	ArrayList<String> muscleArray = new ArrayList<String>();
	ArrayList<String> setsArray = new ArrayList<String>();

	ArrayList<String> sysArray = new ArrayList<String>();
	ArrayList<String> diaArray = new ArrayList<String>();
	ArrayList<String> pulseArray = new ArrayList<String>();

	ArrayList<String> bcWeightArray = new ArrayList<String>();
	ArrayList<String> bcBMIArray = new ArrayList<String>();
	ArrayList<String> bcFatArray = new ArrayList<String>();

	ArrayList<String> stridesArray = new ArrayList<String>();

	ArrayList<String> milesRunArray = new ArrayList<String>();

	ArrayList<String> wtWeightArray = new ArrayList<String>();
	ArrayList<String> wtBMIArray = new ArrayList<String>();
	ArrayList<String> totalWeightArray = new ArrayList<String>();

	ArrayList<String> avgHeartRateArray = new ArrayList<String>();
	ArrayList<String> peakHeartRateArray = new ArrayList<String>();
	ArrayList<String> avgSpeedArray = new ArrayList<String>();
	ArrayList<String> peakSpeedArray = new ArrayList<String>();
	
	ArrayList<String> bcMusclemassArray = new ArrayList<String>();
	ArrayList<String> bcBodywaterArray = new ArrayList<String>();

	/**
	 * Text sizes for row lines and date headers, chosen in onCreate by screen size and density;
	 * any size still 0 afterwards falls back to Utils.defaultTextSize.
	 */
	int commonTextSize, secondaryTextSize, monthHeaderSize;

	String exerciseType;

	double roundedAvgWeight;

	/**
	 * Strength activity count as text from LogsWeek; it starts as "0" so the strength click
	 * handler's Integer.parseInt succeeds before databaseWeek has run.
	 */
	String strength_activities = "0";
	/**
	 * Strength and health figures computed by databaseWeek and passed as extras by the summary
	 * click handlers.
	 */
	int mstengthWeigth;
	int mstengthCalories;
	int mhealthWeigth;

	int mTotalWeigth;
	/**
	 * Scratch values for one server activity, written in doInBackground and bound into the insert;
	 * only the branch matching the activity's kind writes its own fields.
	 */
	String mDiastolic;
	String mSystolic;
	String mTotalWeight;
	String mAvgHeartRate;
	String mPeakHeartRate;
	String mAvgSpeed;
	String mPeakSpeed;
	String mTotalDistance;
	String mStrides;
	String mSys;
	String mDia;
	String mPulse;
	String mWeight_wt;
	String mWeight_bmi;
	String mWeight;
	String newBmi;
	int mBmi;
	String mFat;
	String mWater;
	String mMuscleMass;
	String mMuscleTrained;
	String mMuscleGroup;
	String mSetsCompleted;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Layout, fonts and size tuning come first, then click handlers, then the database and
		// receiver are set up; nothing is drawn here, because onResume calls updateUI, which needs
		// db and mreciever to exist by then.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.week);
		// Loaded from the app's assets; applied to the summary views here and to every row and
		// header view inflated later.
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

		viewArray = new ArrayList<View>();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tview = (TextView) findViewById(R.id.cardio_secondary_text);
		tview1 = (TextView) findViewById(R.id.cardio_secondary_text1);
		tview2 = (TextView) findViewById(R.id.cardio_secondary_text2);
		p_cardio_txtView = (TextView) findViewById(R.id.cardio_primary_text);
		p_strength_txtView = (TextView) findViewById(R.id.cardio_primary_text1);
		p_health_txtView = (TextView) findViewById(R.id.cardio_primary_text2);
		addAll = (LinearLayout) findViewById(R.id.scrollChild1);
		// The progress bar belongs to the parent Logs activity, so this screen must be started
		// inside Logs or the cast fails.
		bar = (ProgressBar) ((Logs) getParent()).findViewById(R.id.progressbar);
		getData = (Button) findViewById(R.id.buttonGet);

		tview.setTypeface(face);
		tview1.setTypeface(face);
		tview2.setTypeface(face);
		p_cardio_txtView.setTypeface(face);
		p_strength_txtView.setTypeface(face);
		p_health_txtView.setTypeface(face);
		
		// The bar stays visible until data has been drawn; updateUI, the receiver and
		// activitysearchweek hide it.
		if (!bar.isShown())
		{
			bar.setVisibility(View.VISIBLE);
		}

		Log.e("<<<>>>>", ""+Logs.height_tab);
		
		scrl_main = (PullToRefreshScrollView) findViewById(R.id.scrl_main);
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		int headerheight  = Dashboard.status_height;
		
		Log.e("<<----+++>>", ""+headerheight);
		// Scroll area height is the screen height minus 90 dp and the status bar height kept by
		// Dashboard. Example: a 1920 px screen at density 2.0 turns 90 dp into 180 px, so with a
		// 50 px status bar the height is 1920 − 230 = 1690 px.
		scrl_main.getLayoutParams().height = height - (convertDpToPixels(90, this) + Dashboard.status_height);

		// A pull binds DataService, which requests logs, and shows the bar; onRefreshComplete runs
		// at once, so the pull indicator closes while the bar stays until a redraw hides it.
		scrl_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				bindBackgroundService();
				bar.setVisibility(View.VISIBLE);
				scrl_main.onRefreshComplete();
			}
		});

		mScrollView = scrl_main.getRefreshableView();
		int density = getResources().getDisplayMetrics().densityDpi;
		// Text sizes by screen-size bucket and density. A combination with no matching case, such
		// as any small screen or low density, leaves the three shared sizes at 0 for the fallback
		// below. A normal screen at medium density resizes only the summary views, so those three
		// sizes fall back too.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
			switch(density){
			case DisplayMetrics.DENSITY_LOW:
			}
		}
		else if((getResources().getConfiguration().screenLayout  & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
			switch(density){
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				Log.e("NORMAL", "MED");
				tview.setTextSize(10);
				tview1.setTextSize(10);
				tview2.setTextSize(10);
				p_cardio_txtView.setTextSize(12);
				p_strength_txtView.setTextSize(12);
				p_health_txtView.setTextSize(12);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				Log.e("NORMAL", "HIGH");
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);
				commonTextSize=12;
				secondaryTextSize=10;
				monthHeaderSize=14;
				p_cardio_txtView.setTextSize(12);
				p_strength_txtView.setTextSize(12);
				p_health_txtView.setTextSize(12);
				break;
			case DisplayMetrics.DENSITY_TV:
				
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);
				commonTextSize=14;
				secondaryTextSize=12;
				monthHeaderSize=16;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView.setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				Log.e("NORMAL", "XHIGH");
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);
				commonTextSize=14;
				secondaryTextSize=12;
				monthHeaderSize=16;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView.setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);
				commonTextSize=14;
				secondaryTextSize=12;
				monthHeaderSize=16;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView.setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;
			default:
				
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);
				commonTextSize=14;
				secondaryTextSize=12;
				monthHeaderSize=16;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView.setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;
			}
		}
		else if((getResources().getConfiguration().screenLayout  & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			switch(density){
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_TV:
				Log.e("LARGE", "TVPI");
					tview.setTextSize(20);
					tview1.setTextSize(20);
					tview2.setTextSize(20);
					commonTextSize=22;
					secondaryTextSize=20;
					monthHeaderSize=24;
					p_cardio_txtView.setTextSize(22);
					p_strength_txtView.setTextSize(22);
					p_health_txtView.setTextSize(22);
					// Layout params height is in raw pixels, so this button is 60 px tall whatever
					// the density; it is set before the first layout pass, so it takes effect.
					getData.getLayoutParams().height=60;
					getData.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				Log.e("LARGE", "HIGH");
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);
			case DisplayMetrics.DENSITY_XXHIGH:
				break;
			default:
				break;
			}
		}
		else if((getResources().getConfiguration().screenLayout  & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			switch(density){
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				
					tview.setTextSize(20);
					tview1.setTextSize(20);
					tview2.setTextSize(20);
					commonTextSize=22;
					secondaryTextSize=20;
					monthHeaderSize=24;
					p_cardio_txtView.setTextSize(22);
					p_strength_txtView.setTextSize(22);
					p_health_txtView.setTextSize(22);
					getData.getLayoutParams().height=60;
					getData.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_TV:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=60;
				getData.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);
				break;
			default:
				// On an extra-large screen whose density has no case, a short toast shows the
				// bucket name and the sizes fall back below.
				Toast.makeText(getApplicationContext(), "XLARGE,DEF", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		// Example: on a small screen nothing above sets these, so all three come from
		// Utils.defaultTextSize.
		if (commonTextSize == 0) commonTextSize = Utils.defaultTextSize(this);
		if (secondaryTextSize == 0) secondaryTextSize = Utils.defaultTextSize(this);
		if (monthHeaderSize == 0) monthHeaderSize = Utils.defaultTextSize(this);
		
		TableRow cardioClick = (TableRow) findViewById(R.id.tr1);
		TableRow strengthClick = (TableRow) findViewById(R.id.tr2);
		TableRow healthClick = (TableRow) findViewById(R.id.tr3);

		// Each summary row opens its own detail screen with cat set to "week".
		cardioClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent cardioIntent = new Intent(getApplicationContext(), CardioActivity.class);
				cardioIntent.putExtra("cat", category);
				startActivity(cardioIntent);
			}
		});
		strengthClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Extras carry the values databaseWeek last stored; before it has run they are 0
				// and "0".
				Intent strengthIntent = new Intent(getApplicationContext(), StrengthActivity.class);
				strengthIntent.putExtra("cat", category);
				strengthIntent.putExtra("weightlifted", mstengthWeigth);
				strengthIntent.putExtra("timeofexercise", roundedStrengthMins);
				strengthIntent.putExtra("calburnt", mstengthCalories);
				int activities = Integer.parseInt(strength_activities);
				strengthIntent.putExtra("activities", strength_activities);
				startActivity(strengthIntent);
			}
		});
		healthClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent healthIntent = new Intent(getApplicationContext(), HealthActivity.class);
				healthIntent.putExtra("cat", category);

				// The average weight goes as a double rounded to one decimal, mBmi as the rounded
				// BMI average, and mSys and mDia as "min-max" range text.
				healthIntent.putExtra("mhealthWeigth", roundedAvgWeight);
				healthIntent.putExtra("mBmi", mBmi);
				healthIntent.putExtra("mSys", mSys);
				healthIntent.putExtra("mDia", mDia);
				healthIntent.putExtra("mTotalWeight", mTotalWeigth);
				startActivity(healthIntent);
			}
		});

		// SQLCipher's native libraries have to be loaded before any database is opened.
		SQLiteDatabase.loadLibs(this);

		// create or open the database
		db = SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);

		// Redraws from the database when a matching broadcast arrives; it only receives while the
		// screen is between onResume and onPause.
		mreciever = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				receivedBroadcast = true;
				if (bar.isShown()) {
					bar.setVisibility(View.GONE);
				}
				updateUI();
			}
		};

		getData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requests the next page of the week: the URL carries the stored session and the
				// paging marker from ActivitySearchWeek1, and the task stores the results and
				// redraws. Without a network connection only an alert is shown.
				SharedPreferences mPrefs = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
				String session = mPrefs.getString("session", "");
				String url = NetworkApi.BaseURL + "user.activity.search" + ";sessionid=" + session + ";duration=week;lastEvaluatedTimeStamp=" + mlastEvalutedTimeStampAll
						+ ";apikey=YOUR_API_KEY";
				if (Utils.isNetworkAvailable(Week.this)) {
					new ActivitySearchAll().execute(url);
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(Week.this);
					builder.setMessage("Unable to connect \n please try again later").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}

			}
		});

	}

	@Override
	protected void onResume() {
		// Bar visibility follows DataService.isWeekFinished. Stored data is drawn before the
		// receiver is registered, so a broadcast can only trigger a redraw after that first one.
		super.onResume();
		if (DataService.isWeekFinished()) {
			bar.setVisibility(View.GONE);
		} else {
			bar.setVisibility(View.VISIBLE);
		}
		updateUI();
		registerReceiver(mreciever, new IntentFilter("android.intent.action.HEALTHDATA"));
		broadcastRegistered = true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// onPause and onStop share this guard; whichever runs first unregisters the receiver and
		// clears the flag, and the other does nothing.
		if (broadcastRegistered) {
			unregisterReceiver(mreciever);
			broadcastRegistered = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session begun in onStart and logs the stop event.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs week Stopped");
		if (broadcastRegistered) {
			unregisterReceiver(mreciever);
			broadcastRegistered = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts an analytics session paired with onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs week Started");
	}

	/**
	 * Queries every row of LogsWeek and ActivitySearchWeek, draws each part only if its table has
	 * rows, and closes both cursors. With both tables empty nothing is redrawn and the bar keeps
	 * its current state.
	 */
	private void updateUI() {
		cursor_week = db.query("LogsWeek", null, null, null, null, null, null);
		cursor_searchweek = db.query("ActivitySearchWeek", null, null, null, null, null, null);
		if (cursor_week.getCount() > 0) {
			databaseWeek();
			bar.setVisibility(View.GONE);
		}

		if (cursor_searchweek.getCount() > 0) {
			activitysearchweek();
			bar.setVisibility(View.GONE);
		}
		cursor_week.close();
		cursor_searchweek.close();

	}

	// local data
	void databaseWeek() {
		// Loops once per LogsWeek row, but every pass overwrites the same fields and the three
		// summary text views, so the screen shows the figures of the final pass.
		cursor_week.moveToFirst();
		int count = 0;

		for (count = 0; count < cursor_week.getCount(); count++) {
			// Stride and calorie totals are formatted for display as they are read.
			String cardio_strides = TalsaroUtils.getNumberFormatDouble(cursor_week.getString(cursor_week.getColumnIndex("Cstrides")));
			String cardio_activities = cursor_week.getString(cursor_week.getColumnIndex("Cactivities"));
			String cardio_miles = cursor_week.getString(cursor_week.getColumnIndex("Cmiles"));
			// Cmiles, Cminutes and Sminutes must hold whole-number text; Integer.parseInt throws
			// on decimal text such as "12.5".
			int cardioMiles = Integer.parseInt(cardio_miles);
			String cardio_minutes = cursor_week.getString(cursor_week.getColumnIndex("Cminutes"));
			int cardioMins = Integer.parseInt(cardio_minutes);
			String cardio_calories = TalsaroUtils.getNumberFormatDouble(cursor_week.getString(cursor_week.getColumnIndex("Ccalories")));

			strength_activities = cursor_week.getString(cursor_week.getColumnIndex("Sactivities"));
			cursor_week.getString(cursor_week.getColumnIndex("activities"));
			String strength_weight = cursor_week.getString(cursor_week.getColumnIndex("Sweight"));

			String strength_minutes = cursor_week.getString(cursor_week.getColumnIndex("Sminutes"));
			int mStrengthMis = Integer.parseInt(strength_minutes);
			String strength_calories = cursor_week.getString(cursor_week.getColumnIndex("Scalories"));

			String healthweight_total = cursor_week.getString(cursor_week.getColumnIndex("HWtotal"));
			String healthweight_samples = cursor_week.getString(cursor_week.getColumnIndex("HWsamples"));

			String healthweight_min = cursor_week.getString(cursor_week.getColumnIndex("HWmin"));
			String healthweight_max = cursor_week.getString(cursor_week.getColumnIndex("HWmax"));

			String bmi = cursor_week.getString(cursor_week.getColumnIndex("HBtotal"));

			String bmiSamples = cursor_week.getString(cursor_week.getColumnIndex("HBsamples"));
			String sys_total = cursor_week.getString(cursor_week.getColumnIndex("HStotal"));
			String dia_total = cursor_week.getString(cursor_week.getColumnIndex("HDtotal"));

			String sys_min = cursor_week.getString(cursor_week.getColumnIndex("HSmin"));
			String sys_max = cursor_week.getString(cursor_week.getColumnIndex("HSmax"));
			String dia_min = cursor_week.getString(cursor_week.getColumnIndex("HDmin"));
			String dia_max = cursor_week.getString(cursor_week.getColumnIndex("HDmax"));

			// Blood pressure minimums and maximums are rounded with Math.rint and joined as
			// ranges. Example: HSmin "118.6" and HSmax "130.2" give mSys "119-130".
			double healthSys_min = Double.parseDouble(sys_min);
			int mSysMin = (int) Math.rint(healthSys_min);

			double healthSys_max = Double.parseDouble(sys_max);
			int mSysMax = (int) Math.rint(healthSys_max);

			double healthDiaMin = Double.parseDouble(dia_min);
			int mDiaMin = (int) Math.rint(healthDiaMin);

			double healthDiaMax = Double.parseDouble(dia_max);
			int mDiaMax = (int) Math.rint(healthDiaMax);

			mSys = mSysMin + "-" + mSysMax;
			mDia = mDiaMin + "-" + mDiaMax;

			// The average BMI is the BMI total over its sample count. Example: 150 over 6 is 25.0,
			// so mBmi is 25; Math.rint rounds halves to even, so 24.5 would become 24.
			double healthBmi = Double.parseDouble(bmi);
			double healthBmiSamples = Double.parseDouble(bmiSamples);
			double avgFat = healthBmi / healthBmiSamples;
			mBmi = (int) Math.rint(avgFat);

			/*cardio*/
			double mMiles = TalsaroUtils.distanceMeteresToMiles(cardioMiles);
			// The Cmiles value goes through distanceMeteresToMiles and is rounded to a whole
			// number before formatting.
			int roundedMiles = (int) Math.rint(mMiles);
			String roundedMilesStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(roundedMiles));

			double mMins = cardioMins / 60;
			int roundedCardioMins = (int) Math.rint(mMins);
			
			/*strength*/
			long strengthMins = mStrengthMis*60;
			// Stored strength minutes are multiplied by 60 into seconds before formatting, and the
			// label switches to hours at 3600. Example: 45 gives 2700 and "mins"; 75 gives 4500
			// and "hours".
			String timeinformat = Utils.ConverttoTimeformat(strengthMins);

			if (strengthMins >= 3600)
				textview7text = "hours";
			else
				textview7text = "mins";
			roundedStrengthMins = strengthMins;
			
			// Strength weight and calories are rounded to whole numbers; the weight is also
			// formatted for the summary line.
			double stengthWeigth = Double.parseDouble(strength_weight);
			mstengthWeigth = (int) Math.rint(stengthWeigth);
			String roundedStrengthWtStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(mstengthWeigth));

			double stengthCalories = Double.parseDouble(strength_calories);
			mstengthCalories = (int) Math.rint(stengthCalories);

			/*health*/
			double healthWeigth = Double.parseDouble(healthweight_total);
			// mTotalWeigth is the rounded weight total, and the average divides that total by its
			// sample count.
			mTotalWeigth = (int) Math.rint(healthWeigth);

			double healthSamples = Double.parseDouble(healthweight_samples);
			double avgWeight = healthWeigth / healthSamples;
			
			// With a total and a sample count of 0, the division is 0/0, which is NaN; if the
			// rounded value is NaN, the shown average becomes 0.
			roundedAvgWeight = TalsaroUtils.roundOneDecimals(avgWeight);
			if (Double.isNaN(roundedAvgWeight)) {
				roundedAvgWeight = 0;
			}

			mhealthWeigth = (int) Math.rint(avgWeight);
			String roundedHealthWtStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(mhealthWeigth));

			Log.e("week_strides", String.valueOf(cardio_strides));

			// Summary lines are built as HTML, with each number bold and enlarged and its unit
			// after it in parentheses.
			tview.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(cardio_calories).append("</big></b>").append(" (kcal), ").append("<b><big>").append(cardio_activities)
					.append("</big></b>").append(" (activities), ").append("<b><big>").append(cardio_strides).append("</big></b>").append(" (strides), ").append("<b><big>")
					.append(roundedMilesStr).append("</big></b>").append(" (miles) ").toString()));
			tview1.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(strength_activities).append("</big></b>").append(" (activities), ").append("<b><big>")
					.append(roundedStrengthWtStr).append("</big></b>").append(" (lbs), ").append("<b><big>").append(timeinformat).append("</big></b>").append(" (").append(textview7text)
					.append(") ").toString()));
			// The health line shows the one-decimal average weight, the rounded BMI average and
			// the systolic/diastolic ranges joined by a slash.
			tview2.setText(Html.fromHtml("<b><big>" + roundedAvgWeight + "</big></b> (lbs), <b><big>" + mBmi + "</big></b> (%) , <b><big>" + mSys + "/" + mDia + "</big></b> (mmHg)"));
		}

	}

	// server data
	void activitysearchweek() {

		// A rebuild clears every per-row list, the group list and the on-screen list, and resets
		// firstTime, so earlier rows are not appended a second time. receivedBroadcast is set at
		// the end of each pass, so after the first pass every later pass with views on screen
		// takes this path.
		if (receivedBroadcast && addAll.getChildCount() > 0) {
			firstTime = 0;
			totalWeightArray.clear();
			avgSpeedArray.clear();
			peakSpeedArray.clear();
			avgHeartRateArray.clear();
			peakHeartRateArray.clear();
			
			muscleArray.clear();
			setsArray.clear();
			sysArray.clear();
			diaArray.clear();
			pulseArray.clear();
			bcWeightArray.clear();
			bcBMIArray.clear();
			bcFatArray.clear();
			stridesArray.clear();
			milesRunArray.clear();
			wtWeightArray.clear();
			wtBMIArray.clear();
			mpointsearned.clear();
			mcaloryburnt.clear();
			viewArray.clear();
			mtimespent.clear();
			mTimeStamp.clear();
			mClickView.clear();
			mexcersizetype.clear();
			bcMusclemassArray.clear();
			bcBodywaterArray.clear();
			
			addAll.removeAllViews();
		}

		// One pass per ActivitySearchWeek row, in the order the query returns them with no ORDER
		// BY; rows with the same date share a header only when they are adjacent in that order.
		cursor_searchweek.moveToFirst();
		int count = 0;
		String logs_ExcerciseType;
		String logs_CaloriesBurnt;
		for (count = 0; count < cursor_searchweek.getCount(); count++) {
			String logs_TimeStamp = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("timestamp"));
			// The timestamp column holds milliseconds as text; Long.parseLong throws if the text
			// is not a whole number.
			timeStamp = Long.parseLong(logs_TimeStamp);
			int logs_DurationInSecs = cursor_searchweek.getInt(cursor_searchweek.getColumnIndex("durationInSecs"));
			logs_ExcerciseType = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("exerciseType"));
			String logs_PointsEarned = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("pointsEarned"));
			logs_CaloriesBurnt = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("caloriesBurnt"));
			String caloriesBurntStr = TalsaroUtils.getNumberFormatDouble(logs_CaloriesBurnt);

			String date = TalsaroUtils.getDate(logs_TimeStamp);
			String time = TalsaroUtils.getHHMMA(logs_TimeStamp);

			// Duration in minutes, kept to two decimals for the detail screen. Example: 90 seconds
			// gives 1.5.
			double mDuration = logs_DurationInSecs / 60.0;
			double duration = TalsaroUtils.roundTwoDecimals(mDuration);

			// The row's unit label uses the same 3600-second threshold as the summary. Example:
			// 4500 seconds gives "hours".
			String timeinformat = Utils.ConverttoTimeformat(logs_DurationInSecs);
			if (logs_DurationInSecs >= 3600)
				textview7text = "hours";
			else
				textview7text = "mins";

			Log.e("logs_dateweek", date);
			Log.e("logs_timeweek", time);

			// These three lists are filled for every row before the grouping switch, while
			// mtimespent, mTimeStamp and mClickView are filled inside both grouping branches.
			mpointsearned.add(logs_PointsEarned);
			mcaloryburnt.add(logs_CaloriesBurnt);
			mexcersizetype.add(logs_ExcerciseType);

			SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
			// The Date is built from the millisecond timestamp; only its day, month and year are
			// compared later, in the device's default time zone.
			Date netDate = (new Date(Long.parseLong(logs_TimeStamp)));
			Date newdate = netDate;

			// Enum lookups by the stored exerciseType name; valueOf throws
			// IllegalArgumentException for a name with no matching constant. statusCode chooses
			// which detail columns are read below.
			int imageId = ExerciseType.valueOf(logs_ExcerciseType).getImage();
			int statusCode = ExerciseID.valueOf(logs_ExcerciseType).getStatusCode();

			// Per-row defaults of "0"; each kind overwrites only its own values, so every other
			// detail list gets "0" at this row's index.
			String muscleStr="0", setsStr= "0";
			String sysStr="0", diaStr="0", pulseStr="0";
			String bcWeightStr="0", bcBMIStr="0", bcFatStr="0";
			String stridesStr="0", milesRunStr="0";
			String wtWeightStr="0", wtBMIStr="0";
			String totalWeightStr="0";
			String avgHeartRateStr="0", peakHeartRateStr="0", avgSpeedStr="0", peakSpeedStr="0";
			String bcMusclemass="0", bcBodywater="0";
						
			// Case 0 opens the first date group. Case 1 either adds the row to the open group or
			// closes that group and opens a new one.
			switch (firstTime) {
			case 0:
				// log activity
				logSearchView = inflater.inflate(R.layout.logs_search, null);
				// date activity
				activityDetailsView = inflater.inflate(R.layout.activity_details, null);
				// Each group header gets the shared font and the header size chosen in onCreate.
				TextView tdate = (TextView) activityDetailsView.findViewById(R.id.month_header_text);
				tdate.setTypeface(face);
				tdate.setTextSize(monthHeaderSize);
				ImageView exerciseImage = (ImageView) logSearchView.findViewById(R.id.iv);
				exerciseImage.setImageResource(imageId);
				tview4 = (TextView) logSearchView.findViewById(R.id.tv);
				tview5 = (TextView) logSearchView.findViewById(R.id.tv1);
				tview4.setTextSize(commonTextSize);
				tview5.setTextSize(secondaryTextSize);
				tview6 = (TextView) logSearchView.findViewById(R.id.textmins);
				tview7 = (TextView) logSearchView.findViewById(R.id.textUnit);
				tview7.setTypeface(face);
				tview7.setTextSize(commonTextSize);
				tview6.setTextSize(commonTextSize);
				tview4.setTypeface(face);
				tview5.setTypeface(face);
				tview6.setTypeface(face);

				// Kind 0 reads muscle, sets, total weight and heart rates; 1 reads blood pressure;
				// 2 reads body composition; 3 reads strides and heart rates; 4 reads distance and
				// speeds; 5 reads weight and BMI. Any other code leaves the row's first line
				// empty.
				switch (statusCode) {
				case 0: {
					String mMuscleData = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("muscle_trained"));
					String mSetsData = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("sets_completed"));
					String mTotalWeight = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("total_weightLifted"));
					String strengthAvgHeart = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_heartRate"));
					String strengthPeakHeart = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peek_heartRate"));

					muscleStr = mMuscleData;
					setsStr = mSetsData;
					totalWeightStr = mTotalWeight;
					avgHeartRateStr = strengthAvgHeart;
					peakHeartRateStr = strengthPeakHeart;
					
					tview4.setText(Html.fromHtml(
							new StringBuilder().append("<b><big>").append(mMuscleData).append("</big></b>").append(", ")
							.append("<b><big>").append(mSetsData).append("</big></b>").append(" (sets)").toString()));
					break;
				}
				case 1: {
					String mSys = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("systolic"));
					String mDia = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("diastolic"));
					String mPulse = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("pulse"));

					sysStr = mSys;
					diaStr = mDia;
					pulseStr = mPulse;
					
					tview4.setText(Html.fromHtml(
							new StringBuilder().append("<b><big>").append(mSys).append("</big></b>").append(" (sys), ")
							.append("<b><big>").append(mDia).append("</big></b>").append(" (dia), ")
							.append("<b><big>").append(mPulse).append("</big></b>").append(" (pulse)").toString()));	
					break;
				}
				case 2: {
					String mBC_Weight = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weight"));
					String mBC_Bmi = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("bmi"));
					String mBC_Fat = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("fat"));

					String mBC_Bodywater = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("water"));
					String mBC_Musclemass = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("muscleMass"));

					bcBodywater = ""+mBC_Bodywater;
					bcMusclemass = ""+mBC_Musclemass;

					// Weight and BMI are rounded to one decimal; the weight is also formatted for
					// display, while the lists keep the rounded numbers as text.
					double bcWtDouble = Double.parseDouble(mBC_Weight);
					double bcWtInt = TalsaroUtils.roundOneDecimals(bcWtDouble);
					String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));

					double bcBmiDouble = Double.parseDouble(mBC_Bmi);
					double bcBmiInt = TalsaroUtils.roundOneDecimals(bcBmiDouble);

					bcWeightStr = ""+bcWtInt;
					bcBMIStr = ""+bcBmiInt;
					bcFatStr = ""+mBC_Fat;
					
					// logs
					tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(bcWtIntStr).append("</big></b>").append(" (lbs), ")
							.append("<b><big>").append(bcBmiInt).append("</big></b>").append(" (BMI), ").append("<b><big>").append(mBC_Fat).append("</big></b>").append(" (%)").toString()));
					break;
				}
				case 3: {
					String mTotalStrides = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("totalStrides"));
					String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
					String mAvgHeartRate = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_heartRate"));
					String mPeakHeartRate = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peek_heartRate"));

					tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(caloriesBurntStr).append("</big></b>").append(" (kcal), ").append("<b><big>")
							.append(mTotalStridesStr).append("</big></b>").append(" (strides)").toString()));

					stridesStr = mTotalStrides;
					avgHeartRateStr = mAvgHeartRate;
					peakHeartRateStr = mPeakHeartRate;
					break;
				}
				case 4: {
					String mMilesRun = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("totalDistanceTravelled"));
					String mAvgSpeed = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_speed"));
					String mPeakSpeed = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peekspeed"));

					// Both speeds are multiplied by 2.25 and rounded to two decimals. Example:
					// avg_speed "4.0" becomes 9.0.
					double convertdAvgSpeed = Double.parseDouble(mAvgSpeed) * 2.25;
					double convertdPeakSpeed = Double.parseDouble(mPeakSpeed) * 2.25;
					double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
					double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);

					// totalDistanceTravelled must be whole-number text for Integer.parseInt; it
					// goes through distanceMeteresToMiles and is kept to two decimals.
					double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
					double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);

					milesRunStr = ""+roundedMiles;
					avgSpeedStr = ""+roundedAvgSpeed;
					peakSpeedStr = ""+roundedPeakSpeed;
					tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(caloriesBurntStr).append("</big></b>").append(" (kcal), ").append("<b><big>")
							.append(roundedMiles).append("</big></b>").append(" (miles)").toString()));
					break;
				}
				case 5: {
					String mWeigth_wt = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weightWt"));
					String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
					String mWeigth_Bmi = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weight_bmi"));

					wtWeightStr = mWeigth_wt;
					wtBMIStr = mWeigth_Bmi;
					// Weight text is formatted before Double.parseDouble reads it, so the
					// formatted text must still parse as a number.
					tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b> (lbs), <b><big>"
							+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b> (BMI)"));
					break;
				}
				default:
					break;
				}

				tview5.setText(logs_ExcerciseType + ", " + time);
				tview6.setText("" + timeinformat);
				tview7.setText(textview7text);
				tdate.setText(date);

				// The three lists are filled here and in both later branches, so every row adds
				// exactly one entry to each of them.
				mtimespent.add(duration);
				mTimeStamp.add(logs_TimeStamp);
				mClickView.add(logSearchView);

				// first addition
				logSearchAdd = (LinearLayout) activityDetailsView.findViewById(R.id.addContent);

				// The first row goes into the new group's container; the group itself only joins
				// viewArray when a later date closes it or the loop ends.
				logSearchAdd.addView(logSearchView);

				// The group's date is remembered for comparison, and firstTime 1 marks the group
				// as open.
				mdate = newdate;

				firstTime = 1;

				break;
			case 1:

				// For the same calendar day as the open group, the row is inflated and added to
				// logSearchAdd without a new header. getDate, getMonth and getYear give the day of
				// month, the zero-based month and the years since 1900.
				if ((newdate.getDate()) == (mdate.getDate()) && (newdate.getYear()) == (mdate.getYear()) && (newdate.getMonth()) == (mdate.getMonth())) {

					// same date, so add to the current date group
					logSearchView = inflater.inflate(R.layout.logs_search, null);
					ImageView exerciseImage1 = (ImageView) logSearchView.findViewById(R.id.iv);
					exerciseImage1.setImageResource(imageId);

					tview4 = (TextView) logSearchView.findViewById(R.id.tv);
					tview4.setTextSize(commonTextSize);
					tview5 = (TextView) logSearchView.findViewById(R.id.tv1);
					tview6 = (TextView) logSearchView.findViewById(R.id.textmins);
					tview7 = (TextView) logSearchView.findViewById(R.id.textUnit);
					tview7.setTypeface(face);
					tview7.setTextSize(commonTextSize);
					tview5.setTextSize(secondaryTextSize);
					tview6.setTextSize(commonTextSize);
					tview4.setTypeface(face);
					tview5.setTypeface(face);
					tview6.setTypeface(face);

					switch (statusCode) {
					case 0: {
						String mMuscleData = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("muscle_trained"));
						String mSetsData = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("sets_completed"));
						String mTotalWeight = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("total_weightLifted"));
						String strengthAvgHeart = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_heartRate"));
						String strengthPeakHeart = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peek_heartRate"));

						muscleStr = mMuscleData;
						setsStr = mSetsData;
						totalWeightStr = mTotalWeight;
						avgHeartRateStr = strengthAvgHeart;
						peakHeartRateStr = strengthPeakHeart;

						tview4.setText(Html.fromHtml(
								new StringBuilder().append("<b><big>").append(mMuscleData).append("</big></b>").append(", ")
								.append("<b><big>").append(mSetsData).append("</big></b>").append(" (sets)").toString()));
						break;
					}
					case 1: {
						String mSys = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("systolic"));
						String mDia = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("diastolic"));
						String mPulse = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("pulse"));

						sysStr = mSys;
						diaStr = mDia;
						pulseStr = mPulse;
						
						tview4.setText(Html.fromHtml(
								new StringBuilder().append("<b><big>").append(mSys).append("</big></b>").append(" (sys), ")
								.append("<b><big>").append(mDia).append("</big></b>").append(" (dia), ")
								.append("<b><big>").append(mPulse).append("</big></b>").append(" (pulse)").toString()));	
						break;
					}
					case 2: {
						String mBC_Weight = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weight"));
						String mBC_Bmi = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("bmi"));
						String mBC_Fat = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("fat"));

						String mBC_Bodywater = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("water"));
						String mBC_Musclemass = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("muscleMass"));

						bcBodywater = ""+mBC_Bodywater;
						bcMusclemass = ""+mBC_Musclemass;

						double bcWtDouble = Double.parseDouble(mBC_Weight);
						double bcWtInt = TalsaroUtils.roundOneDecimals(bcWtDouble);
						String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));

						double bcBmiDouble = Double.parseDouble(mBC_Bmi);
						double bcBmiInt = TalsaroUtils.roundOneDecimals(bcBmiDouble);

						bcWeightStr = ""+bcWtInt;
						bcBMIStr = ""+bcBmiInt;
						bcFatStr = ""+mBC_Fat;
						
						// logs
						tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(bcWtIntStr).append("</big></b>").append(" (lbs), ")
								.append("<b><big>").append(bcBmiInt).append("</big></b>").append(" (BMI), ").append("<b><big>").append(mBC_Fat).append("</big></b>").append(" (%)").toString()));
						break;
					}
					case 3: {
						String mTotalStrides = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("totalStrides"));
						String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
						String mAvgHeartRate = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_heartRate"));
						String mPeakHeartRate = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peek_heartRate"));

						tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(caloriesBurntStr).append("</big></b>").append(" (kcal), ").append("<b><big>")
								.append(mTotalStridesStr).append("</big></b>").append(" (strides)").toString()));
						stridesStr = mTotalStrides;
						avgHeartRateStr = mAvgHeartRate;
						peakHeartRateStr = mPeakHeartRate;
						break;
					}
					case 4: {
						String mMilesRun = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("totalDistanceTravelled"));
						String mAvgSpeed = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_speed"));
						String mPeakSpeed = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peekspeed"));

						double convertdAvgSpeed = Double.parseDouble(mAvgSpeed) * 2.25;
						double convertdPeakSpeed = Double.parseDouble(mPeakSpeed) * 2.25;
						double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
						double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);

						double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
						double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);

						milesRunStr = ""+roundedMiles;
						avgSpeedStr = ""+roundedAvgSpeed;
						peakSpeedStr = ""+roundedPeakSpeed;
						tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(caloriesBurntStr).append("</big></b>").append(" (kcal), ").append("<b><big>")
								.append(roundedMiles).append("</big></b>").append(" (miles)").toString()));
						break;
					}
					case 5: {
						String mWeigth_wt = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weightWt"));
						String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
						String mWeigth_Bmi = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weight_bmi"));

						wtWeightStr = mWeigth_wt;
						wtBMIStr = mWeigth_Bmi;
						tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b> (lbs), <b><big>"
								+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b> (BMI)"));
						break;
					}
					default:
						break;
					}
					
					tview5.setText(logs_ExcerciseType + ", " + time);
					tview6.setText("" + timeinformat);
					tview7.setText(textview7text);

					mtimespent.add(duration);
					mTimeStamp.add(logs_TimeStamp);
					mClickView.add(logSearchView);

					// for same date add the view
					logSearchAdd.addView(logSearchView);

				} else {
					// For a different date, the finished group goes to viewArray and a new group
					// with its own header starts. Example: rows dated the 3rd, the 3rd and the 4th
					// give two groups, the first holding two rows.
					viewArray.add(activityDetailsView);

					// date activity
					logSearchView = inflater.inflate(R.layout.logs_search, null);
					activityDetailsView = inflater.inflate(R.layout.activity_details, null);
					ImageView exerciseImage2 = (ImageView) logSearchView.findViewById(R.id.iv);
					exerciseImage2.setImageResource(imageId);
					TextView tdate1 = (TextView) activityDetailsView.findViewById(R.id.month_header_text);
					tdate1.setTypeface(face);
					tdate1.setTextSize(monthHeaderSize);

					tview4 = (TextView) logSearchView.findViewById(R.id.tv);
					tview4.setTextSize(commonTextSize);
					tview5 = (TextView) logSearchView.findViewById(R.id.tv1);
					tview6 = (TextView) logSearchView.findViewById(R.id.textmins);
					tview7 = (TextView) logSearchView.findViewById(R.id.textUnit);
					tview7.setTypeface(face);
					tview7.setTextSize(commonTextSize);
					tview5.setTextSize(secondaryTextSize);
					tview6.setTextSize(commonTextSize);
					tview4.setTypeface(face);
					tview5.setTypeface(face);
					tview6.setTypeface(face);

					switch (statusCode) {
					case 0: {
						String mMuscleData = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("muscle_trained"));
						String mSetsData = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("sets_completed"));
						String mTotalWeight = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("total_weightLifted"));
						String strengthAvgHeart = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_heartRate"));
						String strengthPeakHeart = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peek_heartRate"));
												
						muscleStr = mMuscleData;
						setsStr = mSetsData; 
						totalWeightStr = mTotalWeight;
						avgHeartRateStr = strengthAvgHeart;
						peakHeartRateStr = strengthPeakHeart;
						
						tview4.setText(Html.fromHtml(
								new StringBuilder().append("<b><big>").append(mMuscleData).append("</big></b>").append(", ")
								.append("<b><big>").append(mSetsData).append("</big></b>").append(" (sets)").toString()));
						break;
					}
					case 1: {
						String mSys = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("systolic"));
						String mDia = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("diastolic"));
						String mPulse = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("pulse"));
												
						sysStr = mSys;
						diaStr = mDia;
						pulseStr = mPulse;
						
						tview4.setText(Html.fromHtml(
								new StringBuilder().append("<b><big>").append(mSys).append("</big></b>").append(" (sys), ")
								.append("<b><big>").append(mDia).append("</big></b>").append(" (dia), ")
								.append("<b><big>").append(mPulse).append("</big></b>").append(" (pulse)").toString()));	
						break;
					}
					case 2: {
						String mBC_Weight = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weight"));
						String mBC_Bmi = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("bmi"));
						String mBC_Fat = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("fat"));

						String mBC_Bodywater = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("water"));
						String mBC_Musclemass = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("muscleMass"));

						bcBodywater = ""+mBC_Bodywater;
						bcMusclemass = ""+mBC_Musclemass;

						double bcWtDouble = Double.parseDouble(mBC_Weight);
						double bcWtInt = TalsaroUtils.roundOneDecimals(bcWtDouble);
						String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));

						double bcBmiDouble = Double.parseDouble(mBC_Bmi);
						double bcBmiInt = TalsaroUtils.roundOneDecimals(bcBmiDouble);

						bcWeightStr = ""+bcWtInt;
						bcBMIStr = ""+bcBmiInt;
						bcFatStr = ""+mBC_Fat;
												
						// logs
						tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(bcWtIntStr).append("</big></b>").append(" (lbs), ")
								.append("<b><big>").append(bcBmiInt).append("</big></b>").append(" (BMI), ").append("<b><big>").append(mBC_Fat).append("</big></b>").append(" (%)").toString()));
						break;
					}
					case 3: {
						String mTotalStrides = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("totalStrides"));
						String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
						String mAvgHeartRate = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_heartRate"));
						String mPeakHeartRate = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peek_heartRate"));

						tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(caloriesBurntStr).append("</big></b>").append(" (kcal), ").append("<b><big>")
								.append(mTotalStridesStr).append("</big></b>").append(" (strides)").toString()));
						stridesStr = mTotalStrides;
						avgHeartRateStr = mAvgHeartRate;
						peakHeartRateStr = mPeakHeartRate;
						break;
					}
					case 4: {
						String mMilesRun = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("totalDistanceTravelled"));
						String mAvgSpeed = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("avg_speed"));
						String mPeakSpeed = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("peekspeed"));
												
						double convertdAvgSpeed = Double.parseDouble(mAvgSpeed) * 2.25;
						double convertdPeakSpeed = Double.parseDouble(mPeakSpeed) * 2.25;
						double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
						double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);

						double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
						double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);

						milesRunStr = ""+roundedMiles;
						avgSpeedStr = ""+roundedAvgSpeed;
						peakSpeedStr = ""+roundedPeakSpeed;
						tview4.setText(Html.fromHtml(new StringBuilder().append("<b><big>").append(caloriesBurntStr).append("</big></b>").append(" (kcal), ").append("<b><big>")
								.append(roundedMiles).append("</big></b>").append(" (miles)").toString()));
						break;
					}
					case 5: {
						String mWeigth_wt = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weightWt"));
						String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
						String mWeigth_Bmi = cursor_searchweek.getString(cursor_searchweek.getColumnIndex("weight_bmi"));
						
						wtWeightStr = mWeigth_wt;
						wtBMIStr = mWeigth_Bmi;
						tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b> (lbs), <b><big>"
								+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b> (BMI)"));
						break;
					}
					default:
						break;
					}

					tview5.setText(logs_ExcerciseType + ", " + time);
					tview6.setText("" + timeinformat);
					tview7.setText(textview7text);
					tdate1.setText(date);

					mtimespent.add(duration);
					mTimeStamp.add(logs_TimeStamp);
					mClickView.add(logSearchView);

					// for different addition
					logSearchAdd = (LinearLayout) activityDetailsView.findViewById(R.id.addContent);
					logSearchAdd.addView(logSearchView);

				}

				// mdate moves to this row's date in both branches.
				mdate = newdate;

				break;

			default:
				break;
			}
			// These are appended for every row regardless of branch, so each detail list ends up
			// as long as the row count.
			totalWeightArray.add(totalWeightStr);
			avgSpeedArray.add(avgSpeedStr);
			peakSpeedArray.add(peakSpeedStr);
			avgHeartRateArray.add(avgHeartRateStr);
			peakHeartRateArray.add(peakHeartRateStr);

			muscleArray.add(muscleStr);
			setsArray.add(setsStr);
			sysArray.add(sysStr);
			diaArray.add(diaStr);
			pulseArray.add(pulseStr);
			bcWeightArray.add(bcWeightStr);
			bcBMIArray.add(bcBMIStr);
			bcFatArray.add(bcFatStr);
			stridesArray.add(stridesStr);
			milesRunArray.add(milesRunStr);
			wtWeightArray.add(wtWeightStr);
			wtBMIArray.add(wtBMIStr);
			
			bcMusclemassArray.add(bcMusclemass);
			bcBodywaterArray.add(bcBodywater);
			
			// Advancing at the end of the pass means every column read above comes from the same
			// row.
			cursor_searchweek.moveToNext();
		}

		// After the loop the bar is hidden and the last open group is added, because the loop only
		// pushes a group when a later date closes it.
		receivedBroadcast = true;
		bar.setVisibility(View.GONE);
		viewArray.add(activityDetailsView); // add the last date group

		// Groups are attached in build order, so headers appear in the same order as the cursor
		// rows.
		for (int i = 0; i < viewArray.size(); i++) {
			addAll.addView(viewArray.get(i));
			Log.e("array size", "" + viewArray.size());
		}

		// The paging marker stored for userId 1 decides the Get button: above 0 shows it, 0 or
		// below hides it, and with no such row the button keeps its current visibility.
		Cursor lastTimeCountLatest = db.rawQuery("SELECT * from ActivitySearchWeek1 WHERE userId=1", null);
		if (lastTimeCountLatest.getCount() > 0) {
			lastTimeCountLatest.moveToFirst();
			mlastEvalutedTimeStampAll = lastTimeCountLatest.getLong(lastTimeCountLatest.getColumnIndex("lastEvaluatedTimeStamp"));

			if (mlastEvalutedTimeStampAll > 0) {
				getData.setVisibility(View.VISIBLE);
			} else {
				getData.setVisibility(View.GONE);
			}
		}
		lastTimeCountLatest.close();

		// One touch listener per row view; current captures the row's index into the parallel
		// lists.
		for (int j = 0; j < mClickView.size(); j++) {

			final int current = j;
			mClickView.get(j).setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Only a finger lift opens a screen, but true is returned for every event, so
					// the row consumes all of its touches.
					if (event.getAction() == MotionEvent.ACTION_UP) {

						String strTimeStamp = mTimeStamp.get(current);

						System.out.println("TimeStamp::::::::::" + strTimeStamp);

						// BODYCOMPOSITION, BP and WEIGHT rows open their own screens; every other
						// kind opens SingleActivity with every list value for the row.
						// Body-composition extras are "0" for a row whose kind did not fill them.
						if(mexcersizetype.get(current).equals("BODYCOMPOSITION")) {
							Intent i = new Intent(getApplicationContext(), BodyComposition.class);
							Log.e("hahaha", bcBMIArray.get(current));
							Log.e("hahaha", bcBodywaterArray.get(current));
							Log.e("hahaha", bcMusclemassArray.get(current));
							Log.e("hahaha", bcFatArray.get(current));
							i.putExtra("BC_BMI", bcBMIArray.get(current));
							i.putExtra("BC_BODYWATER", bcBodywaterArray.get(current));
							i.putExtra("BC_BODYFAT", bcFatArray.get(current));
							i.putExtra("BC_MUSCLEMASS", bcMusclemassArray.get(current));
							i.putExtra("BC_WEIGHT", bcWeightArray.get(current));
							startActivity(i);
						}
						else if(mexcersizetype.get(current).equals("BP")) {
							Intent i = new Intent(getApplicationContext(), BloodPreasure.class);
							i.putExtra("SYS", sysArray.get(current));
							i.putExtra("DIA", diaArray.get(current));
							startActivity(i);							
						}
						else if(mexcersizetype.get(current).equals("WEIGHT")) {
							Intent i = new Intent(getApplicationContext(), Weight.class);
							i.putExtra("BC_BMI", wtBMIArray.get(current));
							i.putExtra("BC_BODYWATER", bcBodywaterArray.get(current));
							i.putExtra("BC_BODYFAT", bcFatArray.get(current));
							i.putExtra("BC_MUSCLEMASS", bcMusclemassArray.get(current));
							i.putExtra("WEIGHT", wtWeightArray.get(current));
							startActivity(i);							
						}
						else {
							Intent i = new Intent(getApplicationContext(), SingleActivity.class);
							i.putExtra("execcisetype", mexcersizetype.get(current));
							i.putExtra("pointsearned", mpointsearned.get(current));
							i.putExtra("calburnt", mcaloryburnt.get(current));
							i.putExtra("timespent", mtimespent.get(current));
							i.putExtra("timestamp", strTimeStamp);
							i.putExtra("MuscleTrained", muscleArray.get(current));
							i.putExtra("TotalWeight", totalWeightArray.get(current));
							i.putExtra("AvgSpeed", avgSpeedArray.get(current));
							i.putExtra("AvgHeartRate", avgHeartRateArray.get(current));
							i.putExtra("PeakSpeed", peakSpeedArray.get(current));
							i.putExtra("PeakHeartRate", peakHeartRateArray.get(current));
							i.putExtra("Strides", stridesArray.get(current));
							i.putExtra("MilesRun", milesRunArray.get(current));
							i.putExtra("WtWeight", wtWeightArray.get(current));
							i.putExtra("WtBMI", wtBMIArray.get(current));
							Log.e("ergfrgf", ""+String.valueOf(mtimespent.get(current)));
							
							startActivity(i);
							
						}
						
					}
					return true;
				}

			});
		}

	}

	
	/**
	 * Each call makes a new connection and binds through the application context with
	 * BIND_AUTO_CREATE, so the service is created if it is not running.
	 */
	public void bindBackgroundService() {
		servicecon1 = new DataServiceConnection1();
		getApplicationContext().bindService(new Intent(getApplicationContext(), DataService.class), servicecon1, Context.BIND_AUTO_CREATE);
	}

	/**
	 * The cast to LocalBinder only succeeds when the service hands back that binder type, as an
	 * in-process service does.
	 */
	class DataServiceConnection1 implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			mDataService = mLocalBinder.getServerInstance();
			SharedPreferences mPrefs = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
			String session = mPrefs.getString("session", "");

			// Logs are requested with the stored session, or with an empty string when none is
			// saved.
			mDataService.getDataLogs(session);

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

	}

	/**
	 * Fetches one page from the URL passed to execute, stores it in the database on a background
	 * thread, and redraws on the UI thread.
	 */
	class ActivitySearchAll extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled by the user; onPostExecute dismisses it whatever the
			// outcome.
			pDialog = new ProgressDialog(Week.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Utils.getJSONString performs the request; a missing or non-JSON reply throws while
			// parsing and lands in the catch below, after which onPostExecute still redraws and
			// dismisses the dialog.
			String s = Utils.getJSONString(params[0]);
			try {
				JSONObject mainJson = new JSONObject(s);
				int errorcode = mainJson.getInt("errorCode");
				String errorMessege = mainJson.getString("errorMessage");
				// Success means errorCode 0 with errorMessage reading "null"; org.json's getString
				// returns that text for a JSON null.
				if (errorcode == 0 && errorMessege.equals("null")) {
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");
					ContentValues cv = new ContentValues();
					cv.put("lastEvaluatedTimeStamp", lastEvaluatedTimeStamp);
					// With no where clause, the new paging marker is written to every row of
					// ActivitySearchWeek1; it is read back for userId 1 at the next list build.
					db.update("ActivitySearchWeek1", cv, null, null);

					JSONArray jArray = mainJson.getJSONArray("activities");
					Log.e("ExerciseARRAY", "" + jArray);
					// Each activity is parsed into the shared fields and inserted before the next
					// one, so one insert happens per array entry.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);
						TimeStamp = json_data.getLong("timestamp");
						DurationInSecs = json_data.getInt("durationInSecs");
						ExcerciseId = json_data.getInt("exerciseId");
						ExcerciseType = json_data.getString("exerciseType");
						EquipmentImageURI = json_data.getString("equipmentImageURI");
						PointsEarned = json_data.getInt("pointsEarned");
						CaloriesBurnt = json_data.getInt("caloriesBurnt");
						Notes = json_data.getString("notes");
						ExcerciseData = json_data.getString("exerciseData");

						int STotal = 0; // Strength Total Weight
						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();

						Log.e("TimeStamp", "" + TimeStamp);
						// The enum lookup throws for an unknown exerciseType, which ends the loop
						// through the catch below.
						int statusCode = ExerciseID.valueOf(ExcerciseType).getStatusCode();

						// exerciseData reading "null" means the activity has no detail object, and
						// the else branch fills this kind's values with "0".
						if (!ExcerciseData.equals("null")) {

							JSONObject exerciseJson = new JSONObject(ExcerciseData);
							Log.e("ExerciseJSON", "" + exerciseJson);

							switch (statusCode) {

							case 0: // Strength

								JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
								for (int isetarray = 0; isetarray < setsArray.length(); isetarray++) {
									weightLiftedArray.add(setsArray.getInt(isetarray));
								}

								JSONArray repetitionJsonArray = exerciseJson.getJSONArray("repetitions");
								for (int iRepetitarray = 0; iRepetitarray < repetitionJsonArray.length(); iRepetitarray++) {
									repetitionArray.add(repetitionJsonArray.getInt(iRepetitarray));
								}

								// Total weight lifted is the sum of weight times repetitions over
								// the sets. Example: weights [100, 120] with repetitions [10, 8]
								// give 1000 + 960 = 1960. repetitions needs at least as many
								// entries as weightLifted.
								for (int j = 0; j < weightLiftedArray.size(); j++) {
									int weightlifted = weightLiftedArray.get(j);
									int repetition = repetitionArray.get(j);
									int rep_weight = weightlifted * repetition;
									STotal = STotal + rep_weight;
								}

								mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");

								// A JSON null muscle name, read as the text "null", is stored as
								// an empty string.
								if (mMuscleTrained.equals("null")) {
									mMuscleTrained = "";
								} else {
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
								}

								/* SET COMPLETED */
								mSetsCompleted = "" + setsArray.length();

								// Sets completed is the length of the weightLifted array, so 2 in
								// the example above; the muscle group is always "0" in this
								// branch.
								mMuscleGroup = "0";
								mTotalWeight = "" + STotal;

								mAvgHeartRate = exerciseJson.getString("avgHeartRate");
								mPeakHeartRate = exerciseJson.getString("peakHeartRate");
								break;

							case 1: // Blood Pressure

								mSystolic = exerciseJson.getString("systolic");
								mDiastolic = exerciseJson.getString("diastolic");
								mPulse = exerciseJson.getString("pulse");

								Log.e("systolicDATA", "" + mSystolic);
								break;

							case 2: // Body Composition

								mWeight = exerciseJson.getString("weight");
								newBmi = exerciseJson.getString("bmi");
								mFat = exerciseJson.getString("fat");
								mWater = exerciseJson.getString("water");
								mMuscleMass = exerciseJson.getString("muscleMass");

								break;

							case 3: // Strides

								mStrides = exerciseJson.getString("totalStrides");
								mAvgHeartRate = exerciseJson.getString("avgHeartRate");
								mPeakHeartRate = exerciseJson.getString("peakHeartRate");

								break;

							case 4: // Distance

								mTotalDistance = exerciseJson.getString("totalDistanceTravelled");
								mAvgSpeed = exerciseJson.getString("avgSpeed");
								mPeakSpeed = exerciseJson.getString("peakSpeed");

								break;

							case 5: // Weight

								mWeight_wt = exerciseJson.getString("weight");
								mWeight_bmi = exerciseJson.getString("bmi");

								break;

							default:

								break;

							}
						} else {

							switch (statusCode) {

							case 0: // Strength

								mMuscleTrained = "";
								mSetsCompleted = "0";
								mMuscleGroup = "0";
								mTotalWeight = "0";
								mAvgHeartRate = "0";
								mPeakHeartRate = "0";

								break;

							case 1: // Blood Pressure

								mSystolic = "0";
								mDiastolic = "0";
								mPulse = "0";

								break;

							case 2: // Body Composition

								mWeight = "0";
								newBmi = "0";
								mFat = "0";
								mWater = "0";
								mMuscleMass = "0";

								break;

							case 3: // Strides

								mStrides = "0";
								mAvgHeartRate = "0";
								mPeakHeartRate = "0";

								break;

							case 4: // Distance

								mTotalDistance = "0";
								mAvgSpeed = "0";
								mPeakSpeed = "0";

								break;

							case 5: // Weight

								mWeight_wt = "0";
								mWeight_bmi = "0";

								break;

							default:

								break;

							}

						}

						// userId is fixed in the statement, and the other 28 columns are bound by
						// position, so the column list and the argument array must stay in the
						// same order. String.valueOf turns a field that was never assigned into
						// the text "null".
						String sql = "INSERT INTO ActivitySearchWeek"
								+ " (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes,muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate "
								+ ",muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse,weight,bmi,fat,water,muscleMass"
								+ ")VALUES('2',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

						// every value is bound as text
						db.execSQL(sql, new Object[] { String.valueOf(TimeStamp), String.valueOf(DurationInSecs), String.valueOf(ExcerciseId), String.valueOf(ExcerciseType),
								String.valueOf(EquipmentImageURI), String.valueOf(PointsEarned), String.valueOf(CaloriesBurnt), String.valueOf(Notes), String.valueOf(mMuscleGroup),
								String.valueOf(mTotalWeight), String.valueOf(mAvgSpeed), String.valueOf(mPeakSpeed), String.valueOf(mAvgHeartRate), String.valueOf(mPeakHeartRate),
								String.valueOf(mMuscleTrained), String.valueOf(mSetsCompleted), String.valueOf(mStrides), String.valueOf(mWeight_wt), String.valueOf(mWeight_bmi),
								String.valueOf(mTotalDistance), String.valueOf(mSystolic), String.valueOf(mDiastolic), String.valueOf(mPulse), String.valueOf(mWeight),
								String.valueOf(newBmi), String.valueOf(mFat), String.valueOf(mWater), String.valueOf(mMuscleMass) });
						Log.e("ALL INSERT", sql);

					}

				} else if (errorcode == 401 && errorMessege.equals("Unauthorized")) {

					// A 401 Unauthorized reply starts Logout with CLEAR_TOP from the background
					// thread; the task still finishes and redraws.
					Intent i = new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				} else {

					// Other errors show the server's message in an alert; the dialog is built on
					// the UI thread through runOnUiThread.
					runOnUiThread(new Runnable() { public void run() {
					pDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(Week.this);
					builder.setMessage(errorMessege).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					}});

				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread after every outcome, since doInBackground always returns null,
			// and redraws from whatever was stored.
			updateUI();
			pDialog.dismiss();
		}

	}

	/**
	 * Pixels = dp × density + 0.5, truncated to int, which rounds to the nearest pixel. Example:
	 * 90 dp at density 1.5 is 135 + 0.5 = 135.5, which becomes 135.
	 */
	public int convertDpToPixels(float dp, Context context) {
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float logicalDensity = displaymetrics.density;
		int px = (int) ((dp * logicalDensity) + 0.5);
		return px;
	}

	/**
	 * Returns the top of the window's visible display frame, which the system pushes down by
	 * whatever it draws above the window, such as the status bar.
	 */
	public int getStatusBarHeight() {
		Rect r = new Rect();
		Window w = getWindow();
		w.getDecorView().getWindowVisibleDisplayFrame(r);
		int statusHeight = r.top;
		return statusHeight;
	}

	/**
	 * Does no background work; on the UI thread it repeats the pull-to-refresh steps of binding
	 * the service, showing the bar and closing the refresh indicator.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			bindBackgroundService();
			bar.setVisibility(View.VISIBLE);

			scrl_main.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

}
