/*
 * Shows a month's fitness logs: a three-line summary of cardio, strength and health figures, and a
 * scrolling list of logged activities grouped under date headers. Both are rebuilt by updateUI
 * from tables in an encrypted SQLCipher database. updateUI runs on resume, on each CARDIOMONTH
 * broadcast and after an ActivitySearchMonth download, passing LogsMonth to databaseMonth and
 * ActivitySearchMonth to activitysearchmonth. The download asks the server for more entries past
 * the stored lastEvaluatedTimeStamp and inserts them on a worker thread. Pull-to-refresh instead
 * binds DataService and asks it for logs. Tapping a row opens a detail screen fed from parallel
 * lists that share the row's index.
 */
package com.talsaro.mobile;

import android.annotation.SuppressLint;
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
 * Must run as a child of a Logs activity, because onCreate casts getParent() to Logs to reach the
 * shared progress bar. Hosting it anywhere else fails there with a ClassCastException, or with a
 * NullPointerException when there is no parent.
 */
public class Month extends Activity {

	/**
	 * Opened by each updateUI call and closed at its end. databaseMonth and activitysearchmonth
	 * read them as fields, so they are valid only while those methods are called from updateUI.
	 */
	Cursor cursor_month, cursor_searchmonth, cursor_searchmonth1;

	SQLiteDatabase db;
	TextView tview, tview1, tview2, p_cardio_txtView, p_strength_txtView,
	p_health_txtView;
	TextView tview4, tview5, tview6, tview7;
	/**
	 * firstTime is 0 when activitysearchmonth has no open date header yet and 1 once one exists;
	 * it is reset to 0 only when the list is cleared for a rebuild. monthHeaderSize, like the text
	 * sizes further down, is set in onCreate from the screen size and density.
	 */
	int firstTime = 0, monthHeaderSize;

	Typeface face;
	/**
	 * Most of these strings are scratch slots that ActivitySearchMonth.doInBackground fills for
	 * one activity at a time on its worker thread before inserting the row. mSys, mDia,
	 * strength_activities and textview7text are written by the summary and list code on the UI
	 * thread instead. category is sent as the "cat" extra to the three summary screens.
	 */
	String mDuration, exerciseType, mdesc, mVal, mName, cat,
	textview7text, category = "month", mRank, mTotalWeight, mSys, mDia,
	strength_activities = "0", newBmi, mWeight_wt, mWeight_bmi, mWater,
	mMuscleMass, mFat, mSetsCompleted, mMuscleTrained, mSystolic, mDiastolic,
	mPulse, Notes, EquipmentImageURI, ExcerciseType, ExcerciseData, mMuscleGroup, mAvgSpeed,
	mPeakSpeed, mAvgHeartRate, mPeakHeartRate, mWeight, mStrides, mTotalDistance, mTimestamp;
	/**
	 * CaloriesBurnt, DurationInSecs, ExcerciseId and PointsEarned hold the current activity during
	 * the background import; mhealthWeigth and mBmi come from databaseMonth.
	 */
	int mhealthWeigth, mBmi, CaloriesBurnt, DurationInSecs, ExcerciseId, PointsEarned;

	/**
	 * mTotalWeigth is HWtotal rounded to a whole number and goes to HealthActivity under the key
	 * "mTotalWeight"; the strength weight and calories go to StrengthActivity.
	 */
	int mstengthWeigth, mstengthCalories,
	mTotalWeigth;

	/**
	 * Despite the name, this holds seconds: databaseMonth stores Sminutes × 60 here, so 45 minutes
	 * gives 2700, and the value is sent as "timeofexercise".
	 */
	long roundedStrengthMins;
	/**
	 * Average health weight rounded to one decimal, set to 0 when that average is NaN; it is sent
	 * to HealthActivity under the key "mhealthWeigth".
	 */
	double roundedAvgWeight;

	/**
	 * timeStamp is the current list row's time and TimeStamp the current imported activity's.
	 * mlastEvalutedTimeStampMonth is read from ActivitySearchMonth1 after each list build and sent
	 * with the next download; it stays 0 until a stored value is read.
	 */
	long timeStamp, TimeStamp, mlastEvalutedTimeStampMonth;
	boolean firstEvalutedTime = true;

	Date mdate;
	View logSearchView, activityDetailsView;
	LinearLayout logSearchAdd, addAll;
	DataService mDataService;
	DataServiceConnection servicecon;
	ProgressDialog pDialog;

	/**
	 * Records whether mreciever is registered, so that onPause and onStop, which can both run,
	 * unregister it only once. Unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	boolean broadcastRegistered = false;

	/**
	 * When true and the list already has children, the next activitysearchmonth clears every list
	 * and view and rebuilds from scratch instead of appending. It is set by the receiver and at
	 * the end of each list build, so every build after the first one is a full rebuild.
	 */
	boolean receivedBroadcast = false;

	DataService myService;

	PullToRefreshScrollView scrl_main;
	ScrollView mScrollView;
	DisplayMetrics displaymetrics;
	ProgressBar bar;

	/**
	 * Parallel lists with one entry per ActivitySearchMonth row, in cursor order. mClickView holds
	 * each row's view and the other lists hold what its touch listener passes on, so index i in
	 * every list must describe the same row.
	 */
	ArrayList<String> mTimeStamp = new ArrayList<String>();
	ArrayList<View> mClickView = new ArrayList<View>();
	ArrayList<String> mexcersizetype = new ArrayList<String>();
	ArrayList<String> mpointsearned = new ArrayList<String>();
	ArrayList<String> mcaloryburnt = new ArrayList<String>();
	ArrayList<Double> mtimespent = new ArrayList<Double>();

	/**
	 * Finished date-header views, each already holding that day's rows, in the order they are
	 * later added to addAll.
	 */
	ArrayList<View> viewArray;

	// details handed on to the single activity screens
	ArrayList<String> muscleArray = new ArrayList<String>();
	ArrayList<String> setsArray = new ArrayList<String>();

	ArrayList<String> sysArray = new ArrayList<String>();
	ArrayList<String> diaArray = new ArrayList<String>();
	ArrayList<String> pulseArray = new ArrayList<String>();

	/**
	 * Body-composition weight and BMI are kept rounded to one decimal; rows of other types hold
	 * "0" in these lists.
	 */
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

	LayoutInflater inflater;

	int commonTextSize, secondaryTextSize;

	Button getData;
	/**
	 * Builds the screen: binds the summary views and the font, sizes the scroll area and the text
	 * for the display, and wires the three summary rows, the receiver and the download button. It
	 * also opens the database that updateUI reads. No data is read here; the first fill happens in
	 * onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Has to come before setContentView, because Android rejects window features requested
		// after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.month);
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		viewArray = new ArrayList<View>();
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		tview = (TextView) findViewById(R.id.cardio_secondary_text);
		tview1 = (TextView) findViewById(R.id.cardio_secondary_text1);
		tview2 = (TextView) findViewById(R.id.cardio_secondary_text2);

		p_cardio_txtView = (TextView) findViewById(R.id.cardio_primary_text);
		p_strength_txtView = (TextView) findViewById(R.id.cardio_primary_text1);
		p_health_txtView = (TextView) findViewById(R.id.cardio_primary_text2);
		addAll = (LinearLayout) findViewById(R.id.scrollChild2);
		getData = (Button) findViewById(R.id.buttonGet);

		tview.setTypeface(face);
		tview1.setTypeface(face);
		tview2.setTypeface(face);

		p_cardio_txtView.setTypeface(face);
		p_strength_txtView.setTypeface(face);
		p_health_txtView.setTypeface(face);

		// The progress bar belongs to the parent Logs activity's layout, so it is shared with the
		// parent; it is made visible while this screen waits for data.
		bar = (ProgressBar) ((Logs) getParent()).findViewById(R.id.progressbar);

		if (!bar.isShown()) {
			bar.setVisibility(View.VISIBLE);
		}

		TableRow minClick =(TableRow)findViewById(R.id.tr1);
		TableRow secClick =(TableRow)findViewById(R.id.tr2);
		TableRow hourClick =(TableRow)findViewById(R.id.tr3);

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		int status_height = Dashboard.status_height;

		scrl_main = (PullToRefreshScrollView) findViewById(R.id.scrl_main);
		// Fixes the scroll area's height in pixels to the screen height minus 90 dp and minus the
		// status bar height kept by Dashboard. For example, a 1920 px screen at density 3.0 with a
		// 75 px status bar gives 1920 − (270 + 75) = 1575. displaymetrics must exist before this
		// line because convertDpToPixels refills it.
		scrl_main.getLayoutParams().height = height - (convertDpToPixels(90,this) + Dashboard.status_height);

		// A pull gesture starts GetDataTask, whose onPostExecute binds DataService and ends the
		// pull animation.
		scrl_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Do work to refresh the list here.
				new GetDataTask().execute();
			}
		});
		mScrollView = scrl_main.getRefreshableView();

		// densityDpi is matched against the DisplayMetrics density constants below; a density with
		// no matching case goes to the default branch, or makes no change where the switch has
		// none.
		int Density=getResources().getDisplayMetrics().densityDpi;

		// Text sizes in sp, chosen by screen size and density. commonTextSize, secondaryTextSize
		// and monthHeaderSize size every row built later in activitysearchmonth. Combinations that
		// only break give those three TextView's default size; the summary views keep their layout sizes.
		if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL))
		{

			switch(Density)
			{
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				break;
			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				break;
			default:
				break;

			}
		}
		else if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL))
		{

			switch(Density)
			{

			case DisplayMetrics.DENSITY_LOW:
				break;

			case DisplayMetrics.DENSITY_MEDIUM:
				tview.setTextSize(10);
				tview1.setTextSize(10);
				tview2.setTextSize(10);

				commonTextSize = 12 ;
				secondaryTextSize = 10;
				monthHeaderSize = 14 ;
				p_cardio_txtView.setTextSize(12);
				p_strength_txtView .setTextSize(12);
				p_health_txtView.setTextSize(12);

				break;

			case DisplayMetrics.DENSITY_HIGH:
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);

				commonTextSize = 12 ;
				secondaryTextSize = 10;
				monthHeaderSize = 14 ;
				p_cardio_txtView.setTextSize(12);
				p_strength_txtView .setTextSize(12);
				p_health_txtView.setTextSize(12);

				break;
			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);

				commonTextSize = 14 ;
				secondaryTextSize = 12;
				monthHeaderSize = 16 ;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView .setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);
				commonTextSize = 14 ;
				secondaryTextSize = 12;
				monthHeaderSize = 16 ;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView .setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;

			default:
				tview.setTextSize(12);
				tview1.setTextSize(12);
				tview2.setTextSize(12);

				commonTextSize = 14 ;
				secondaryTextSize = 12;
				monthHeaderSize = 16 ;
				p_cardio_txtView.setTextSize(14);
				p_strength_txtView .setTextSize(14);
				p_health_txtView.setTextSize(14);
				break;

			}

		}
		else if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE))
		{
			switch(Density)
			{
			case DisplayMetrics.DENSITY_TV:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);

				commonTextSize = 22 ;
				secondaryTextSize = 20;
				monthHeaderSize = 24 ;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView .setTextSize(22);
				p_health_txtView.setTextSize(22);
				// LayoutParams heights are raw pixels, so the button gets 60 px here whatever the
				// density; the high-density cases below use 90 px.
				getData.getLayoutParams().height=60;
				getData.setTextSize(22);



				break;

			case DisplayMetrics.DENSITY_MEDIUM:
				break;

			case DisplayMetrics.DENSITY_HIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);

				commonTextSize = 22 ;
				secondaryTextSize = 20;
				monthHeaderSize = 24 ;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView .setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);

				break;

			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);

				commonTextSize = 22 ;
				secondaryTextSize = 20;
				monthHeaderSize = 24 ;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView .setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);

				break;

			case DisplayMetrics.DENSITY_LOW:
				break;

			default:
				break;
			}
		}
		else if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE))
		{
			switch(Density)
			{
			case DisplayMetrics.DENSITY_LOW:
				break;

			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_TV:

				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);

				commonTextSize = 22 ;
				secondaryTextSize = 20;
				monthHeaderSize = 24 ;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView .setTextSize(22);
				p_health_txtView.setTextSize(22);

				getData.getLayoutParams().height=60;
				getData.setTextSize(22);

				break;

			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);

				commonTextSize = 22 ;
				secondaryTextSize = 20;
				monthHeaderSize = 24 ;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView .setTextSize(22);
				p_health_txtView.setTextSize(22);
				getData.getLayoutParams().height=90;
				getData.setTextSize(22);
				break;
			}
		}
		if (commonTextSize == 0) commonTextSize = Utils.defaultTextSize(this);
		if (secondaryTextSize == 0) secondaryTextSize = Utils.defaultTextSize(this);
		if (monthHeaderSize == 0) monthHeaderSize = Utils.defaultTextSize(this);

		// The cardio row opens CardioActivity with only the "cat" extra.
		minClick.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(),CardioActivity.class);
				i.putExtra("cat", category);
				startActivity(i);

			}
		});

		// The strength row hands StrengthActivity the derived strength figures and passes
		// strength_activities as the raw Sactivities text. That text must parse as an int on the
		// parseInt line, or the click throws before the screen starts.
		secClick.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				Intent i = new Intent(getApplicationContext(),
						StrengthActivity.class);
				i.putExtra("cat", category);
				// These extras come from the last databaseMonth pass. Before any LogsMonth row has
				// been shown they are still 0.
				i.putExtra("weightlifted", mstengthWeigth);
				i.putExtra("timeofexercise", roundedStrengthMins);
				i.putExtra("calburnt", mstengthCalories);

				int durationFinal = (Integer.parseInt(strength_activities));

				i.putExtra("activities",strength_activities);

				startActivity(i);

			}
		});


		// roundedAvgWeight is a double with one decimal, mBmi is a whole number, and mSys and mDia
		// are "min-max" strings such as "118-132". The receiving screen has to read each extra
		// with the matching type.
		hourClick.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(),HealthActivity.class);
				i.putExtra("cat", category);
				i.putExtra("mhealthWeigth", roundedAvgWeight);
				i.putExtra("mBmi", mBmi);
				i.putExtra("mSys", mSys);
				i.putExtra("mDia", mDia);
				i.putExtra("mTotalWeight", mTotalWeigth);

				startActivity(i);

			}
		});


		// loadLibs loads SQLCipher's native libraries and has to run before the database is
		// opened. This one handle is shared by the UI-thread reads and by the background inserts
		// in ActivitySearchMonth.
		SQLiteDatabase.loadLibs(this);
		db = SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath("demo.db"),
				"YOUR_DB_PASSWORD", null);
		// Each CARDIOMONTH broadcast marks the list for a full rebuild, hides the shared bar and
		// redraws both the summary and the list from the tables.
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

		// The download button requests more month entries from the server. activitysearchmonth
		// hides it whenever the stored timestamp is 0 or less.
		getData.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The stored session id goes into the request; when no session is stored it is an
				// empty string.
				SharedPreferences shrd=getSharedPreferences("app_preferences", MODE_PRIVATE);
				String session=shrd.getString("session", "");

				// The request is a single URL with semicolon-separated parameters.
				// lastEvaluatedTimeStamp carries the value read in the last list build, which is 0
				// before any build.
				String URL=NetworkApi.BaseURL+"user.activity.search;sessionid="+session+";duration=month;lastEvaluatedTimeStamp="+mlastEvalutedTimeStampMonth+";apikey=YOUR_API_KEY";

				// Without a network connection no task starts; a non-cancelable alert with a
				// single OK button is shown instead.
				if(Utils.isNetworkAvailable(Month.this))
				{
					new ActivitySearchMonth().execute(URL);
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Month.this);
					builder.setMessage("Unable to connect \n please try again later")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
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
	 * Sets the shared bar from DataService's month flag, redraws from whatever the tables already
	 * hold, and only then starts listening for CARDIOMONTH. Because the receiver is registered
	 * here and removed in onPause, broadcasts that arrive while the screen is paused are not seen.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// While DataService.isMonthFinished() returns false the shared bar stays visible; once it
		// returns true the bar is hidden.
		if(!DataService.isMonthFinished())
		{
			if (!bar.isShown()) {
				bar.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if(bar.isShown())
					bar.setVisibility(View.GONE);
		}
		updateUI();
		registerReceiver(mreciever, new IntentFilter(
				"android.intent.action.CARDIOMONTH"));
		broadcastRegistered = true;

	}

	/**
	 * Unregisters the receiver registered in onResume, so views are not updated while the screen
	 * is paused. The flag makes the later onStop skip a second unregister.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(broadcastRegistered){
		unregisterReceiver(mreciever);
		broadcastRegistered = false;
		}
		}

	/**
	 * Ends the Flurry session opened in onStart and logs the stop. The receiver check repeats the
	 * one in onPause, so register and unregister stay balanced whichever of the two runs.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Month Stopped");
		if(broadcastRegistered)
		{
		unregisterReceiver(mreciever);
		broadcastRegistered = false;
		}

	}

	/**
	 * Starts a Flurry session for this screen and logs the start; onStop closes it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs Month Started");

	}

	/**
	 * Reads both tables in full, then closes both cursors. The summary is filled only if LogsMonth
	 * has a row, and the list only if ActivitySearchMonth has rows, so an empty table leaves its
	 * views as they were. Runs on the UI thread from onResume, from the receiver and from
	 * ActivitySearchMonth.onPostExecute.
	 */
	private void updateUI() {
		cursor_month = db.query("LogsMonth", null, null, null, null, null, null);
		cursor_searchmonth = db.query("ActivitySearchMonth", null, null, null, null, null, null);

		if (cursor_month.getCount() > 0) {
			databaseMonth();
		}
		if (cursor_searchmonth.getCount() > 0) {

			activitysearchmonth();
		}
		cursor_month.close();
		cursor_searchmonth.close();

	}



	/**
	 * Turns a LogsMonth row into the three HTML summary lines and keeps the derived strength and
	 * health figures in fields for the summary-row click handlers. Every column is text and is
	 * parsed here: Cmiles, Cminutes and Sminutes must be integer text for Integer.parseInt, and
	 * the others decimal text for Double.parseDouble, or the parse throws.
	 */
	void databaseMonth() {

		double stengthWeigth;
		
		// Positions the cursor on its first row; each read below uses the cursor's current row.
		cursor_month.moveToFirst();
		for (int row = 0; row < cursor_month.getCount(); row++) {

			String cardio_strides = TalsaroUtils.getNumberFormatDouble(cursor_month.getString(cursor_month
					.getColumnIndex("Cstrides")));
			String cardio_activities = cursor_month.getString(cursor_month
					.getColumnIndex("Cactivities"));
			String cardio_miles = cursor_month.getString(cursor_month
					.getColumnIndex("Cmiles"));
			int cardioMiles = Integer.parseInt(cardio_miles);
			String cardio_minutes = cursor_month.getString(cursor_month
					.getColumnIndex("Cminutes"));
			int cardioMins = Integer.parseInt(cardio_minutes);
			String cardio_calories = TalsaroUtils.getNumberFormatDouble(cursor_month.getString(cursor_month
					.getColumnIndex("Ccalories")));

			// Strength and health data
			strength_activities = cursor_month.getString(cursor_month
					.getColumnIndex("Sactivities"));
			String activity = cursor_month.getString(cursor_month
					.getColumnIndex("activities"));

			String strength_weight = cursor_month.getString(cursor_month
					.getColumnIndex("Sweight"));
			String strength_minutes = cursor_month.getString(cursor_month
					.getColumnIndex("Sminutes"));
			int mStrengthMis = Integer.parseInt(strength_minutes);
			String strength_calories = cursor_month.getString(cursor_month
					.getColumnIndex("Scalories"));
			String healthweight_total = cursor_month.getString(cursor_month
					.getColumnIndex("HWtotal"));
			String healthweight_samples = cursor_month.getString(cursor_month
					.getColumnIndex("HWsamples"));
			String healthweight_min = cursor_month.getString(cursor_month
					.getColumnIndex("HWmin"));
			String healthweight_max = cursor_month.getString(cursor_month
					.getColumnIndex("HWmax"));
			String bmi = cursor_month.getString(cursor_month.getColumnIndex("HBtotal"));
			String bmiSamples = cursor_month.getString(cursor_month
					.getColumnIndex("HBsamples"));
			String stot = cursor_month.getString(cursor_month.getColumnIndex("HStotal"));
			String dtot = cursor_month.getString(cursor_month.getColumnIndex("HDtotal"));
			String sys_min = cursor_month.getString(cursor_month.getColumnIndex("HSmin"));
			String sys_max = cursor_month.getString(cursor_month.getColumnIndex("HSmax"));
			String dia_min = cursor_month.getString(cursor_month.getColumnIndex("HDmin"));
			String dia_max = cursor_month.getString(cursor_month.getColumnIndex("HDmax"));

			// Health data modified
			double healthSys_min = Double.parseDouble(sys_min);
			// Each blood-pressure bound is rounded with Math.rint, which sends halves to the even
			// neighbour. An HSmin of 118.5 gives 118 and an HSmax of 131.6 gives 132, which makes
			// mSys "118-132".
			int mSysMin = (int) Math.rint(healthSys_min);
			double healthSys_max = Double.parseDouble(sys_max);
			int mSysMax = (int) Math.rint(healthSys_max);
			double healthDiaMin = Double.parseDouble(dia_min);
			int mDiaMin = (int) Math.rint(healthDiaMin);
			double healthDiaMax = Double.parseDouble(dia_max);
			int mDiaMax = (int) Math.rint(healthDiaMax);

			mSys = mSysMin + "-" + mSysMax;
			mDia = mDiaMin + "-" + mDiaMax;

			// mBmi is the HBtotal sum divided by HBsamples and rounded, so 110 over 5 samples
			// gives 22. With 0 samples the division gives NaN or infinity, and the int cast turns
			// those into 0 or Integer.MAX_VALUE.
			double healthBmi = Double.parseDouble(bmi);
			double healthBmiSamples = Double.parseDouble(bmiSamples);

			double avgFat = healthBmi / healthBmiSamples;
			mBmi = (int) Math.rint(avgFat);

			// Cardio data modified
			double mMiles = TalsaroUtils.distanceMeteresToMiles(cardioMiles);
			// Cmiles is converted by distanceMeteresToMiles and rounded to a whole number with
			// rint before formatting, so 2.5 shows as 2 and 3.5 as 4.
			int roundedMiles = (int) Math.rint(mMiles);
			String mRoundedMiles = TalsaroUtils.getNumberFormatDouble(String
					.valueOf(roundedMiles));
			double mMins = cardioMins / 60;
			int i = (int) Math.rint(mMins);

			// Strength time is handled in seconds: Sminutes × 60 is formatted by
			// ConverttoTimeformat, and the unit label switches to "hours" from 3600 seconds on. So
			// 60 minutes reads as hours and 59 minutes as mins.
			long strengthMins = mStrengthMis * 60;
			String timeinformat = Utils.ConverttoTimeformat(mStrengthMis * 60);
			if (strengthMins >= 3600) {
				textview7text = "hours";
			} else {
				textview7text = "mins";
			}

			roundedStrengthMins = strengthMins;

			stengthWeigth = Double.parseDouble(strength_weight);
			mstengthWeigth = (int) Math.rint(stengthWeigth);
			String roundedStrengthWtStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(mstengthWeigth));
			
			double stengthCalories = Double.parseDouble(strength_calories);
			mstengthCalories = (int) Math.rint(stengthCalories);

			double healthWeigth = Double.parseDouble(healthweight_total);
			mTotalWeigth = (int) Math.rint(healthWeigth);

			double healthSamples = Double.parseDouble(healthweight_samples);

			// The average weight is HWtotal divided by HWsamples. When both are 0 it is NaN; the
			// check below then shows roundedAvgWeight as 0, and mhealthWeigth gets 0 from the int
			// cast of NaN.
			double avgWeight = healthWeigth / healthSamples;

			roundedAvgWeight = TalsaroUtils.roundOneDecimals(avgWeight);
			if(Double.isNaN(roundedAvgWeight))
				roundedAvgWeight = 0;

			mhealthWeigth = (int) Math.rint(avgWeight);
			String healthRoundedAvgStr = TalsaroUtils.getNumberFormatDouble(String
					.valueOf(mhealthWeigth));
			Log.e("week_strides", cardio_strides+ "");

			// Numbers are wrapped in <b><big> and rendered with Html.fromHtml, so each value is
			// inserted as HTML text. For example, 1250 kcal over 12 activities reads "1250 (kcal),
			// 12 (activities), …" with the numbers bold and enlarged.
			String finalStr1 = "<b><big>"+cardio_calories+"</big></b>"+" (kcal), "+
			"<b><big>"+cardio_activities+"</big></b>"+" (activities), "+
			"<b><big>"+cardio_strides+"</big></b>"+ " (strides), "+
			"<b><big>"+mRoundedMiles+"</big></b>"+ " (miles) " ;

			tview.setText(Html.fromHtml(finalStr1));
			String finalStr ="<b><big>"+ strength_activities +"</big></b>"+
					" (activities), "+ "<b><big>"+ roundedStrengthWtStr +"</big></b>"+
					" (lbs), "+"<b><big>"+ timeinformat +"</big></b>"+ " ("+ textview7text+") ";
			tview1.setText(Html.fromHtml(finalStr));

			// The health line shows the one-decimal average weight, mBmi labelled as a percentage,
			// and the two pressure ranges joined by a slash, for example "118-132/76-84 (mmHg)".
			String finalStr2 = "<b><big>"+ roundedAvgWeight +"</big></b>"+
					" (lbs), "+ "<b><big>"+mBmi+"</big></b>"+ " (%) , "+
					"<b><big>"+mSys+"/"+mDia+"</big></b>"+" (mmHg)";

			tview2.setText(Html.fromHtml(finalStr2));

		}

	}

	/**
	 * Builds the activity list from ActivitySearchMonth: one row view per cursor row, placed under
	 * a date header while consecutive rows fall on the same calendar day. For each row it appends
	 * one entry to every parallel list. Afterwards it adds the headers to addAll, reads the stored
	 * paging timestamp to show or hide the download button, and gives each row a touch listener.
	 * It expects at least one row, and updateUI calls it only then.
	 */
	@SuppressLint("CutPasteId")
	void activitysearchmonth()
	{

		// query for the latest lastEvaluatedTimeStamp
		String dataUrl = "SELECT * from ActivitySearchMonth1 WHERE userId=1";

		// Every parallel list is cleared together with the views so that indices stay aligned;
		// clearing only some of them would make touch listeners pass another row's values. On the
		// first build receivedBroadcast is false, so rows are simply appended to the empty screen.
		if(receivedBroadcast && (addAll.getChildCount() > 0))
		{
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
		// Rows are walked in the table's own order, since the query has no ORDER BY. Grouping
		// compares each row only with the one before it, so two rows from the same day with a row
		// from another day between them get two headers.
		cursor_searchmonth.moveToFirst();
		for (int ss = 0; ss < cursor_searchmonth.getCount(); ss++)
		{
			// The timestamp column is text, and new Date below reads it as milliseconds since the
			// epoch. It is parsed with Long.parseLong both here and for the date.
			String logs_TimeStamp =cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("timestamp"));
			timeStamp = Long.parseLong(logs_TimeStamp);
			int logs_DurationInSecs = (cursor_searchmonth.getInt(cursor_searchmonth.getColumnIndex("durationInSecs")));
			String logs_ExcerciseType = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("exerciseType"));
			String logs_PointsEarned = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("pointsEarned"));
			String logs_CaloriesBurnt = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("caloriesBurnt"));

			String caloriesBurntStr = TalsaroUtils.getNumberFormatDouble(logs_CaloriesBurnt);
			String date = TalsaroUtils.getDate(logs_TimeStamp);
			String time = TalsaroUtils.getHHMMA(logs_TimeStamp);
			String timeinformat = Utils.ConverttoTimeformat(logs_DurationInSecs);
			if (logs_DurationInSecs >= 3600) {
				textview7text = "hours";
			} else {
				textview7text = "mins";
			}
			// Minutes as a double, so 1830 seconds gives 30.5. This is what the detail screen
			// receives as "timespent"; the row itself shows the ConverttoTimeformat text, labelled
			// "hours" from 3600 seconds on.
			double mDuration=(((logs_DurationInSecs / 60.0)));
			double duration = mDuration;
			String durationtoshow = (timeinformat) + "";

			SimpleDateFormat curFormater = new SimpleDateFormat("dd-MMM-yyyy");
			// java.sql.Date serves only as a date-time holder here. Its getDate, getMonth and
			// getYear read the local time zone, so the day grouping below follows the device's
			// zone.
			Date netDate = (new Date(Long.parseLong(logs_TimeStamp)));
			Date newdate =netDate;

			int exerciseId = 0;

			// The exerciseType text selects both the row icon, through ExerciseType's getImage
			// resource, and the display case, through ExerciseID's status code.
			exerciseId = ExerciseType.valueOf(logs_ExcerciseType).getImage();
			int exerciseName = ExerciseID.valueOf(logs_ExcerciseType)
					.getStatusCode();

			mexcersizetype.add(logs_ExcerciseType);

			mpointsearned.add(logs_PointsEarned);
			mcaloryburnt.add(logs_CaloriesBurnt);

			// strength data
			String muscleStr="0";
			// Every detail starts as "0", so a row keeps "0" in each list for a field its type
			// does not carry; a BP row, for example, adds "0" to the strides and weight lists.
			String setsStr="0";

			//health data
			String sysStr="0";
			String diaStr="0";
			String pulseStr="0";

			String bcWeightStr="0";
			String bcBMIStr="0";
			String bcFatStr="0";
			String bcBodywater="0";
			String bcMusclemass="0";

			// cardio data
			String stridesStr ="0";
			String milesRunStr="0";

			String wtWeightStr="0";
			String wtBMIStr="0";

			String totalWeightStr="0";
			String avgHeartRateStr="0";
			String peakHeartRateStr="0";
			String avgSpeedStr="0";
			String peakSpeedStr="0";

			// With firstTime 0 no header exists yet, so the row opens the first header. With
			// firstTime 1 the row joins the open header when its calendar day equals the previous
			// row's; otherwise the open header is queued into viewArray and a new one is opened.
			switch (firstTime) {
			case 0:

				// Inflating with a null root drops the layouts' root layout parameters, so these
				// views take default parameters from the containers they are added to.
				logSearchView = inflater.inflate(R.layout.logs_search, null);
				activityDetailsView = inflater.inflate(
						R.layout.activity_details, null);
				TextView tdate =(TextView)activityDetailsView.findViewById(R.id.month_header_text);
				tdate.setTypeface(face);
				tdate.setTextSize(monthHeaderSize);
				ImageView exerciseImage = (ImageView) logSearchView.findViewById(R.id.iv);

				exerciseImage.setImageResource(exerciseId);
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

				// The cases follow ExerciseID status codes. Each case reads only its own type's
				// columns, writes one summary line into tview4 and copies the raw values into the
				// per-row strings that the lists receive. A code outside 0–5 leaves tview4 with
				// the layout's text and all details at "0".
				switch (exerciseName) {
				// for strength
				case 0:

					String mMuscleData = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("muscle_trained"));
					String mSetsData = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("sets_completed"));
					String mTotalWeight = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("total_weightLifted"));
					
					String strengthAvgHeart = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_heartRate"));
					String strengthPeakHeart = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peek_heartRate"));

					avgHeartRateStr=	strengthAvgHeart;
					peakHeartRateStr=strengthPeakHeart;


					muscleStr = mMuscleData;
					setsStr = mSetsData;
					totalWeightStr = mTotalWeight;

					tview4.setText(Html.fromHtml("<b><big>"+mMuscleData+"</big></b>"
							+", "+"<b><big>"+mSetsData+"</big></b>"+" (sets)"));

					break;

					//health
				case 1:

					String mSys = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("systolic"));
					String mDia = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("diastolic"));
					String mPulse = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("pulse"));

					sysStr = mSys;
					diaStr = mDia;
					pulseStr = mPulse;
					tview4.setText(Html.fromHtml("<b><big>"+mSys+"</big></b>"+" (sys), "+"<b><big>"+mDia+"</big></b>"
							+" (dia), "+"<b><big>"+mPulse+"</big></b>"+" (pulse)"));

					break;
					// for body composition

				case 2:
					String mBC_Weight = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weight"));
					String mBC_Bmi = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("bmi"));
					String mBC_Fat = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("fat"));
					String mBC_Bodywater = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("water"));
					String mBC_Musclemass = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("muscleMass"));
					bcBodywater= mBC_Bodywater+"";
					bcMusclemass = mBC_Musclemass+"" ;
					// Weight and BMI are rounded to one decimal. The weight also goes through
					// getNumberFormatDouble for display, while the lists keep the plain rounded
					// number.
					double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
					String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));

					double bcBmiInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Bmi));


					bcWeightStr = bcWtInt+"";
					bcBMIStr = bcBmiInt+"";
					bcFatStr = mBC_Fat+"";
					tview4.setText(Html.fromHtml("<b><big>"+bcWtIntStr+"</big></b>"+" (lbs), "+"<b><big>"+bcBmiInt+"</big></b>"
							+" (BMI), "+"<b><big>"+mBC_Fat+"</big></b>"+" (%)"));

					break;
				case 3:
					// Stride rows show calories and strides, and they carry the heart rates on to
					// the detail screen; the stride count goes into the list unformatted.
					String mTotalStrides = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("totalStrides"));
					String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
					String mAvgHeartRate = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_heartRate"));
					String mPeakHeartRate = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peek_heartRate"));
					tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+
							"<b><big>"+mTotalStridesStr+"</big></b>"+" (strides)"));

					stridesStr = mTotalStrides;
					avgHeartRateStr = mAvgHeartRate;
					peakHeartRateStr = mPeakHeartRate;

					break;
				case 4:

					String mMilesRun = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("totalDistanceTravelled"));
					String mAvgSpeed = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_speed"));
					String mPeakSpeed = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peekspeed"));

					// Speeds are multiplied by 2.25 and rounded to two decimals, so 2.0 becomes
					// 4.5. The distance column must be integer text for Integer.parseInt; it is
					// converted by distanceMeteresToMiles and also rounded to two decimals.
					double convertdAvgSpeed = (Double.parseDouble(mAvgSpeed))*2.25;
					double convertdPeakSpeed = (Double.parseDouble(mPeakSpeed))*2.25;

					double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
					double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);

					double convertMiles = TalsaroUtils.distanceMeteresToMiles(
							Integer.parseInt(mMilesRun));

					double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
					milesRunStr  = roundedMiles+"";

					avgSpeedStr = roundedAvgSpeed+"";
					peakSpeedStr = roundedPeakSpeed+"";

					tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+
							"<b><big>"+roundedMiles+"</big></b>"+" (miles)"));
					break;
				case 5:

					// The weight text is formatted by getNumberFormatDouble and parsed back to a
					// double for one-decimal rounding, so the formatted text has to stay parseable
					// by Double.parseDouble.
					String mWeigth_wt = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weightWt"));
					String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
					String mWeigth_Bmi = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weight_bmi"));

					wtWeightStr = (mWeigth_wt);
					wtBMIStr = (mWeigth_Bmi);
					tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b>"
							+ " (lbs), "+ "<b><big>"+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b>"+ " (BMI)"));

					break;

				default:
					break;
				}
				// The subtitle is the raw exercise type followed by the getHHMMA time. The header
				// takes the getDate text of its first row.
				tview5.setText(logs_ExcerciseType + ", " + time);
				tview6.setText((durationtoshow) + "");
				tview7.setText(textview7text);
				tdate.setText(date);

				// These three lists are filled here and in both later branches rather than after
				// the switch. Every path adds exactly one entry per row, which keeps them aligned
				// with the lists filled at the end of the loop.
				mtimespent.add(duration);
				mTimeStamp.add(logs_TimeStamp);
				mClickView.add(logSearchView);
				// logSearchAdd is the open header's container; later rows from the same day are
				// added to it until a new header replaces it.
				logSearchAdd = (LinearLayout) activityDetailsView.findViewById(R.id.addContent);
				logSearchAdd.addView(logSearchView);

				mdate = newdate;

				// From here on every row goes through case 1.
				firstTime = 1;
				break;

			case 1:

				// When day of month, month and year all equal the previous row's, the row joins
				// the open header and no new header is made.
				if ((newdate.getDate() == mdate.getDate())
						&& (newdate.getYear() == mdate.getYear())
						&& newdate.getMonth() == mdate.getMonth()) {

					logSearchView = inflater.inflate(R.layout.logs_search, null);

					ImageView exerciseImage1 = (ImageView) logSearchView.findViewById(R.id.iv);

					exerciseImage1.setImageResource(exerciseId);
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

					switch (exerciseName) {

					case 0:

						String mMuscleData = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("muscle_trained"));
						String mSetsData = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("sets_completed"));
						String mTotalWeight = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("total_weightLifted"));

						String strengthAvgHeart = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_heartRate"));
						String strengthPeakHeart = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peek_heartRate"));

						avgHeartRateStr=	strengthAvgHeart;
						peakHeartRateStr=strengthPeakHeart;


						muscleStr = mMuscleData;
						setsStr = mSetsData;
						totalWeightStr = mTotalWeight;

						tview4.setText(Html.fromHtml("<b><big>"+mMuscleData+"</big></b>"
								+", "+"<b><big>"+mSetsData+"</big></b>"+" (sets)"));

						break;

					case 1:


						String mSys = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("systolic"));
						String mDia = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("diastolic"));
						String mPulse = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("pulse"));

						sysStr = mSys;
						diaStr = mDia;
						pulseStr = mPulse;

						tview4.setText(Html.fromHtml("<b><big>"+mSys+"</big></b>"+" (sys), "+"<b><big>"+mDia+"</big></b>"
								+" (dia), "+"<b><big>"+mPulse+"</big></b>"+" (pulse)"));
						break;
					case 2:

						String mBC_Weight = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weight"));
						String mBC_Bmi = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("bmi"));
						String mBC_Fat = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("fat"));
						String mBC_Bodywater = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("water"));
						String mBC_Musclemass = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("muscleMass"));
						bcBodywater= mBC_Bodywater+"";
						bcMusclemass = mBC_Musclemass+"";
						double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
						String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));

						double bcBmiInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Bmi));

						bcWeightStr = bcWtInt+"";
						bcBMIStr = bcBmiInt+"";
						bcFatStr = mBC_Fat+"";

						tview4.setText(Html.fromHtml("<b><big>"+bcWtIntStr+"</big></b>"+" (lbs), "+
								"<b><big>"+bcBmiInt+"</big></b>"
								+" (BMI), "+"<b><big>"+mBC_Fat+"</big></b>"+" (%)"));
						break;

					case 3:
						String mTotalStrides = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("totalStrides"));
						String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
						String mAvgHeartRate = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_heartRate"));
						String mPeakHeartRate = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peek_heartRate"));

						tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+
								"<b><big>"+mTotalStridesStr+"</big></b>"+" (strides)"));

						stridesStr = mTotalStrides;
						avgHeartRateStr = mAvgHeartRate;
						peakHeartRateStr = mPeakHeartRate;

						break;
					case 4:
						String mMilesRun = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("totalDistanceTravelled"));
						String mAvgSpeed = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_speed"));
						String mPeakSpeed = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peekspeed"));

						double convertdAvgSpeed = (Double.parseDouble(mAvgSpeed))*2.25;
						double convertdPeakSpeed = (Double.parseDouble(mPeakSpeed))*2.25;

						double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
						double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);

						double convertMiles = TalsaroUtils.distanceMeteresToMiles(
								Integer.parseInt(mMilesRun));
						double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
						milesRunStr = roundedMiles+"";
						avgSpeedStr = roundedAvgSpeed+"";
						peakSpeedStr = roundedPeakSpeed+"";

						tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+
								"<b><big>"+roundedMiles+"</big></b>"+" (miles)"));
						break;

					case 5:

						String mWeigth_wt = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weightWt"));
						String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
						String mWeigth_Bmi = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weight_bmi"));
						wtWeightStr = mWeigth_wt;
						wtBMIStr = mWeigth_Bmi;

						tview4.setText(Html.fromHtml("<b><big>"+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr))+"</big></b>"+
								" (lbs), "+ "<b><big>"+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi))+"</big></b>"+ " (BMI)"));

						break;

					default:
						break;
					}
					tview5.setText(logs_ExcerciseType + ", " + time);
					tview6.setText((durationtoshow) + "");
					tview7.setText(textview7text);

					mtimespent.add(duration);
					mTimeStamp.add(logs_TimeStamp);
					mClickView.add(logSearchView);

					logSearchAdd.addView(logSearchView);

				} else {
					// A new day has started, so the open header is complete; it is queued in
					// viewArray before a fresh header and row are inflated.
					viewArray.add(activityDetailsView);

					logSearchView = inflater.inflate(R.layout.logs_search, null);

					activityDetailsView = inflater.inflate(
							R.layout.activity_details, null);
					ImageView exerciseImage2 = (ImageView) logSearchView
							.findViewById(R.id.iv);
					exerciseImage2.setImageResource(exerciseId);
					TextView tdate1 =(TextView)activityDetailsView.findViewById(R.id.month_header_text);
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

					switch (exerciseName) {
					case 0:

						String mMuscleData = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("muscle_trained"));
						String mSetsData = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("sets_completed"));
						String mTotalWeight = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("total_weightLifted"));

						String strengthAvgHeart = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_heartRate"));
						String strengthPeakHeart = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peek_heartRate"));

						avgHeartRateStr=	strengthAvgHeart;
						peakHeartRateStr=strengthPeakHeart;


						muscleStr = mMuscleData;
						setsStr = mSetsData;
						totalWeightStr = mTotalWeight;


						tview4.setText(Html.fromHtml("<b><big>"+mMuscleData+"</big></b>"
								+", "+"<b><big>"+mSetsData+"</big></b>"+" (sets)"));

						break;

					case 1:

						String mSys = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("systolic"));
						String mDia = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("diastolic"));
						String mPulse = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("pulse"));

						sysStr = mSys;
						diaStr = mDia;
						pulseStr = mPulse;

						tview4.setText(Html.fromHtml("<b><big>"+mSys+"</big></b>"+" (sys), "+"<b><big>"+mDia+"</big></b>"
								+" (dia), "+"<b><big>"+mPulse+"</big></b>"+" (pulse)"));
						break;

					case 2:
						String mBC_Weight = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weight"));
						String mBC_Bmi = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("bmi"));
						String mBC_Fat = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("fat"));
						String mBC_Bodywater = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("water"));
						String mBC_Musclemass = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("muscleMass"));
						bcBodywater= mBC_Bodywater+"";
						bcMusclemass = mBC_Musclemass+"";
						double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
						String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));

						double bcBmiInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Bmi));

						bcWeightStr = bcWtInt+"";
						bcBMIStr = bcBmiInt+"";
						bcFatStr = mBC_Fat+"";

						tview4.setText(Html.fromHtml("<b><big>"+bcWtIntStr+"</big></b>"+" (lbs), "+
								"<b><big>"+bcBmiInt+"</big></b>"
								+" (BMI), "+"<b><big>"+mBC_Fat+"</big></b>"+" (%)"));

						break;
					case 3:
						String mTotalStrides = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("totalStrides"));
						String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
						String mAvgHeartRate = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_heartRate"));
						String mPeakHeartRate = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peek_heartRate"));

						tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+
								"<b><big>"+mTotalStridesStr+"</big></b>"+" (strides)"));

						stridesStr = mTotalStrides;
						avgHeartRateStr = mAvgHeartRate;
						peakHeartRateStr = mPeakHeartRate;
						break;
					case 4:
						String mMilesRun = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("totalDistanceTravelled"));
						String mAvgSpeed = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("avg_speed"));
						String mPeakSpeed = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("peekspeed"));

						double convertdAvgSpeed = (Double.parseDouble(mAvgSpeed))*2.25;
						double convertdPeakSpeed = (Double.parseDouble(mPeakSpeed))*2.25;

						double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
						double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);

						double convertMiles = TalsaroUtils.distanceMeteresToMiles(
								Integer.parseInt(mMilesRun));
						double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
						milesRunStr = roundedMiles+"";
						avgSpeedStr = roundedAvgSpeed+"";
						peakSpeedStr = roundedPeakSpeed+"";

						tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+
								"<b><big>"+roundedMiles+"</big></b>"+" (miles)"));

						break;
					case 5:

						String mWeigth_wt = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weightWt"));
						String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
						String mWeigth_Bmi = cursor_searchmonth.getString(cursor_searchmonth.getColumnIndex("weight_bmi"));

						wtWeightStr = mWeigth_wt;
						wtBMIStr = mWeigth_Bmi;

						tview4.setText(Html.fromHtml("<b><big>"+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr))
								+"</big></b>"+" (lbs), "+ "<b><big>"
								+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi))+"</big></b>"+ " (BMI)"));
						break;

					default:
						break;
					}

					tview5.setText(logs_ExcerciseType + ", " + time);
					tview6.setText((durationtoshow) + "");
					tview7.setText(textview7text);
					tdate1.setText(date);

					mtimespent.add(duration);
					mTimeStamp.add(logs_TimeStamp);
					mClickView.add(logSearchView);

					// The new header's container becomes the target for the following rows from
					// the same day.
					logSearchAdd = (LinearLayout) activityDetailsView.findViewById(R.id.addContent);

					logSearchAdd.addView(logSearchView);
				}
				// mdate always tracks the previous row, so the grouping compares neighbouring rows
				// only.
				mdate = newdate;

				break;
			default:
				break;
			}

			// These additions run once for every row, whatever its type, which keeps each list the
			// same length as mClickView.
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

			// moveToNext is what lets the next iteration read the next row; the number of
			// iterations comes from getCount, not from moveToNext's result.
			cursor_searchmonth.moveToNext();
		}

		// Marks that a list now exists, so the next call clears the screen before rebuilding
		// instead of appending duplicates.
		receivedBroadcast = true;

		// for adding the last view

		viewArray.add(activityDetailsView);

		bar.setVisibility(View.GONE);

		// Headers go into addAll in the order they were closed. The final header was queued just
		// above, because no later row closed it.
		for (int v = 0; v < viewArray.size(); v++) {
			Log.e("array size", viewArray.size() + "");

			addAll.addView(viewArray.get(v));
		}
		// Reads the paging timestamp stored by the last download. A positive value shows the
		// download button and 0 or less hides it; with no row in ActivitySearchMonth1 the button
		// keeps its current visibility.
		Cursor lastTimeCountLatesttime = db.rawQuery(dataUrl, null);
		if(lastTimeCountLatesttime.getCount()>0)
		{
			lastTimeCountLatesttime.moveToFirst();
			mlastEvalutedTimeStampMonth = lastTimeCountLatesttime.getLong(lastTimeCountLatesttime.getColumnIndex("lastEvaluatedTimeStamp"));
			if (mlastEvalutedTimeStampMonth>0) {
				getData.setVisibility(View.VISIBLE);

			} else {

				getData.setVisibility(View.GONE);
		    }
		}
		lastTimeCountLatesttime.close();

		// Listeners are attached after the loop, one per row view. Each captures its own index, so
		// the detail lookup uses the row the listener was built for.
		for (int v1 = 0; v1 < mClickView.size(); v1++)

		{
			final int current = v1;

			mClickView.get(v1).setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Only the finger-up event opens a screen. Because every event returns true,
					// the touch is consumed and the row view's own click handling never runs.
					if (event.getAction() == MotionEvent.ACTION_UP) {

						String strTimeStamp = mTimeStamp.get(current);

						System.out.println("TimeStamp::::::::::" + strTimeStamp);
						// The target screen is chosen by the raw exerciseType text:
						// BODYCOMPOSITION, BP and WEIGHT each get their own screen, and anything
						// else goes to SingleActivity.
						if(mexcersizetype.get(current).equals("BODYCOMPOSITION"))
						{
							Intent i = new Intent(getApplicationContext(), BodyComposition.class);
							Log.e("hahaha", bcBMIArray.get(current));

							Log.e("hahaha", bcBodywaterArray.get(current));
							Log.e("hahaha", bcMusclemassArray.get(current));
							Log.e("hahaha", bcFatArray.get(current));

							i.putExtra("BC_BMI",bcBMIArray.get(current));
							i.putExtra("BC_BODYWATER",bcBodywaterArray.get(current));
							i.putExtra("BC_BODYFAT",bcFatArray.get(current));
							i.putExtra("BC_MUSCLEMASS",bcMusclemassArray.get(current));
							i.putExtra("BC_WEIGHT",bcWeightArray.get(current));

							startActivity(i);
						}
						else if(mexcersizetype.get(current).equals("BP"))
						{
							// BP rows pass the systolic and diastolic text exactly as read from
							// the table.
							Intent i = new Intent(getApplicationContext(), BloodPreasure.class);

							i.putExtra("SYS",sysArray.get(current));
							i.putExtra("DIA",diaArray.get(current));

							startActivity(i);
						}
						else if(mexcersizetype.get(current).equals("WEIGHT"))
						{
							// Weight rows carry only weight and BMI. The body-water, fat and
							// muscle-mass extras come from lists in which a weight row holds "0".
							Intent i = new Intent(getApplicationContext(), Weight.class);
							i.putExtra("BC_BMI",wtBMIArray.get(current));
							i.putExtra("BC_BODYWATER",bcBodywaterArray.get(current));
							i.putExtra("BC_BODYFAT",bcFatArray.get(current));
							i.putExtra("BC_MUSCLEMASS",bcMusclemassArray.get(current));
							i.putExtra("WEIGHT",wtWeightArray.get(current));

							startActivity(i);
						}
						else
						{
							// SingleActivity gets the generic values plus every strength and
							// cardio list entry; for a given row, only its own type's entries can
							// differ from "0".
							Intent i = new Intent(getApplicationContext(),SingleActivity.class);
							i.putExtra("execcisetype", mexcersizetype.get(current));
							i.putExtra("pointsearned", mpointsearned.get(current));
							i.putExtra("calburnt", mcaloryburnt.get(current));
							i.putExtra("timespent", mtimespent.get(current));
							i.putExtra("timestamp", strTimeStamp);

							// strength and cardio details for the single activity screen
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

							Log.e("ergfrgf", String.valueOf(mtimespent.get(current))+"");

							startActivity(i);
						}
					}
					return true;
				}
			});
		}
	}

	/**
	 * Binds DataService through the application context with BIND_AUTO_CREATE, which creates the
	 * service if needed. Each call makes a fresh DataServiceConnection, and its onServiceConnected
	 * starts the log fetch.
	 */
	public void bindBackgroundService() {
		servicecon = new DataServiceConnection();
		getApplicationContext().bindService(
				new Intent(this, DataService.class), servicecon,
				Context.BIND_AUTO_CREATE);

	}

	/**
	 * On connection it takes the service instance from the LocalBinder and asks it for logs with
	 * the stored session id, or an empty string if none is stored. Every new connection triggers
	 * another fetch.
	 */
	class DataServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			mDataService = mLocalBinder.getServerInstance();
			SharedPreferences shrd = getSharedPreferences("app_preferences",MODE_PRIVATE);
			String session =shrd.getString("session", "");
			mDataService.getDataLogs(session);
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

		}

	}
	BroadcastReceiver mreciever;

	/**
	 * Pull-to-refresh hook. The background step does nothing, so onPostExecute runs almost at once
	 * on the UI thread, where binding and view changes are allowed.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			// Binding starts the DataService fetch. The shared bar shows progress, while the pull
			// indicator is released right away.
			bindBackgroundService();
			bar.setVisibility(View.VISIBLE);
			// Call onRefreshComplete when the list has been refreshed.
			scrl_main.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	public int getStatusBarHeight() {
		Rect r = new Rect();
		Window w = getWindow();
		w.getDecorView().getWindowVisibleDisplayFrame(r);
		return r.top;
	}

	class MyServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			myService = mLocalBinder.getServerInstance();

		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

		}
	}
	/**
	 * Rounds dp × density to the nearest pixel by adding 0.5 before truncating, so 90 dp gives 135
	 * px at density 1.5 and 120 px at 1.33. It refills displaymetrics from the default display, so
	 * that field must already hold an object.
	 */
	public int convertDpToPixels(float dp, Context context) {
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float logicalDensity = displaymetrics.density;
		int px = (int) (dp*logicalDensity + 0.5);
		return px;
	}



	/**
	 * Downloads more month activities on a worker thread, stores the new paging timestamp and
	 * inserts each activity into ActivitySearchMonth, then rebuilds the screen on the UI thread.
	 * It is started only by the download button, with the full request URL as its single
	 * parameter.
	 */
	class ActivitySearchMonth extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// A non-cancelable dialog blocks the screen until onPostExecute, or the error path,
			// dismisses it.
			pDialog = new ProgressDialog(Month.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params)
		{

			// Utils.getJSONString fetches the response text for the URL. Any exception from here
			// on, including a parse error, lands in the catch at the end.
			String result =Utils.getJSONString(params[0]);

			try {

				JSONObject mainJson = new JSONObject(result);

				int errorcode = mainJson.getInt("errorCode");
				String	errorMessege = mainJson.getString("errorMessage");

				// Success requires errorCode 0 and an errorMessage equal to the text "null", which
				// is what org.json's getString returns for a JSON null.
				if ((errorcode == 0) && errorMessege.equals("null"))
				{
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");

					ContentValues cv = new ContentValues();
					cv.put("lastEvaluatedTimeStamp", lastEvaluatedTimeStamp);
					// An update with no where clause writes the new timestamp into every row of
					// ActivitySearchMonth1. If the table has no rows nothing is stored, and
					// activitysearchmonth then leaves the download button as it is.
					db.update("ActivitySearchMonth1", cv, null, null);


					// Each activity is parsed and inserted as it is read. If an exception happens
					// partway, the earlier inserts stay in place, since no transaction wraps them.
					JSONArray jArray =mainJson.getJSONArray("activities");
					Log.e("ExerciseARRAY", jArray+"");

					for(int i=0;i<jArray.length();i++)
					{
						JSONObject json_data=jArray.getJSONObject(i);

						// Per-activity values go into shared fields rather than locals, so each
						// iteration overwrites the previous activity's values.
						TimeStamp = json_data.getLong("timestamp");
						DurationInSecs = json_data.getInt("durationInSecs");
						ExcerciseId =json_data.getInt("exerciseId");
						ExcerciseType = json_data.getString("exerciseType");
						EquipmentImageURI = json_data.getString("equipmentImageURI");
						PointsEarned =json_data.getInt("pointsEarned");
						CaloriesBurnt = json_data.getInt("caloriesBurnt");
						Notes =json_data.getString("notes");

						ExcerciseData =json_data.getString("exerciseData");

						int sum = 0;

						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();

						Log.e("ExerciseDATA", ExcerciseData+"");
						int exerciseId = 0;
						// The status code picks which exerciseData fields are read. It is the same
						// mapping that activitysearchmonth later uses to pick display columns.
						exerciseId = ExerciseID.valueOf(ExcerciseType).getStatusCode();

						// exerciseData arrives as a string holding JSON. The text "null" means
						// there are no details, and the matching fields are then set to "0", or to
						// "" for the muscle name.
						if(!(ExcerciseData.equals("null")))
						{

							JSONObject exerciseJson = new JSONObject(ExcerciseData);

							Log.e("ExerciseJSON", exerciseJson+"");

							switch(exerciseId)
							{
							case 0:

								// Total weight is the sum of weight × repetitions over the sets:
								// weights 100 and 120 with 10 and 8 repetitions give 1000 + 960 =
								// 1960. The set count is the number of weightLifted entries, and
								// repetitions needs at least that many entries for get(l) to
								// succeed.
								JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
								for(int j=0;j<setsArray.length();j++)
								{
									weightLiftedArray.add(setsArray.getInt(j));
								}

								JSONArray repetitionJsonArray =exerciseJson.getJSONArray("repetitions");
								for(int k=0;k<repetitionJsonArray.length();k++)
								{
									repetitionArray.add(repetitionJsonArray.getInt(k));
								}

								for(int l=0;l<weightLiftedArray.size();l++)
								{
									int  firstElement = weightLiftedArray.get(l);

									int secondElement = repetitionArray.get(l);

									sum += firstElement*secondElement;


								}

								// A JSON null muscle name comes back as the text "null" and is
								// stored as an empty string.
								mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
								if(mMuscleTrained.equals("null"))

								{
									mMuscleTrained = "";
								}
								else
								{
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
								}
								mSetsCompleted = setsArray.length()+"";
								mMuscleGroup = "0";

								mTotalWeight = sum+"";

								mAvgHeartRate = exerciseJson.getString("avgHeartRate");
								mPeakHeartRate = exerciseJson.getString("peakHeartRate");


								break;

							case 1:

								mSystolic = (exerciseJson.getString("systolic"));
								mDiastolic = (exerciseJson.getString("diastolic"));
								mPulse = (exerciseJson.getString("pulse"));

								Log.e("systolicDATA", mSystolic+"");

								break;

							case 2:

								mWeight = (exerciseJson.getString("weight"));
								newBmi = (exerciseJson.getString("bmi"));
								mFat = (exerciseJson.getString("fat"));
								mWater = (exerciseJson.getString("water"));
								mMuscleMass = (exerciseJson.getString("muscleMass"));

								break;

							case 3:
								mStrides = (exerciseJson.getString("totalStrides"));
								mAvgHeartRate = (exerciseJson.getString("avgHeartRate"));
								mPeakHeartRate = (exerciseJson.getString("peakHeartRate"));

								break;

							case 4:

								mTotalDistance = (exerciseJson.getString("totalDistanceTravelled"));
								mAvgSpeed = (exerciseJson.getString("avgSpeed"));
								mPeakSpeed = (exerciseJson.getString("peakSpeed"));
								break;

							case 5:

								mWeight_wt = (exerciseJson.getString("weight"));
								mWeight_bmi = (exerciseJson.getString("bmi"));
								break;
							}
						}
						else
						{
							switch(exerciseId)
							{
							case 0:

								mMuscleTrained ="";
								mSetsCompleted = "0";
								mMuscleGroup = "0";

								mTotalWeight = "0";

								mAvgHeartRate ="0";
								mPeakHeartRate = "0";

								break;

							case 1:

								mSystolic = "0";
								mDiastolic = "0";
								mPulse = "0";
								break;

							case 2:

								mWeight = "0";
								newBmi = "0";
								mFat = "0";
								mWater = "0";
								mMuscleMass = "0";
								break;

							case 3:
								mStrides =("0");
								mAvgHeartRate =("0");
								mPeakHeartRate =("0");

								break;
							case 4:
								mTotalDistance =("0");
								mAvgSpeed =("0");
								mPeakSpeed =("0");

								break;
							case 5:

								mWeight_wt ="0";
								mWeight_bmi = "0";

								break;
							}
						}
						// userId is written as the literal '2', and the other 28 values are bound
						// in column order. Adding a column therefore means adding both a name here
						// and a value at the same position in the array.
						String sql = "INSERT INTO ActivitySearchMonth(userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes," +
						"muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi," +
						"totalDistanceTravelled,systolic,diastolic,pulse,weight,bmi,fat,water,muscleMass)VALUES('2'," +
						"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

						// every value is stored as text
						db.execSQL(sql, new Object[] { String.valueOf(TimeStamp), String.valueOf(DurationInSecs), String.valueOf(ExcerciseId),
						String.valueOf(ExcerciseType), String.valueOf(EquipmentImageURI), String.valueOf(PointsEarned), String.valueOf(CaloriesBurnt),
						String.valueOf(Notes), String.valueOf(mMuscleGroup), String.valueOf(mTotalWeight), String.valueOf(mAvgSpeed),
						String.valueOf(mPeakSpeed), String.valueOf(mAvgHeartRate), String.valueOf(mPeakHeartRate), String.valueOf(mMuscleTrained),
						String.valueOf(mSetsCompleted), String.valueOf(mStrides), String.valueOf(mWeight_wt), String.valueOf(mWeight_bmi),
						String.valueOf(mTotalDistance), String.valueOf(mSystolic), String.valueOf(mDiastolic), String.valueOf(mPulse),
						String.valueOf(mWeight), String.valueOf(newBmi), String.valueOf(mFat), String.valueOf(mWater), String.valueOf(mMuscleMass) });
						Log.e("MONTH INSERT", sql);

					}



				}

				else if(( errorcode == 401) && (errorMessege.equals("Unauthorized")))
				{
					// A 401 with "Unauthorized" sends the user to Logout and clears activities
					// above it in the task; the inserts above are skipped.
					Intent i = new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else
				{
					// Other server errors show the server's message in a non-cancelable alert.
					// Dialogs must be shown on the UI thread, hence the runOnUiThread call from
					// the worker.
					runOnUiThread(new Runnable() { public void run() {
					pDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Month.this);
					builder.setMessage(errorMessege)
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					}});
				}

			}

			catch (Exception e)
			{

			}

			// The result is always null, and onPostExecute runs alike after success, after a
			// server error and after a caught exception.
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			// Rebuilding through updateUI shows the newly inserted rows. When a list was built
			// before, receivedBroadcast is already set, so the list is cleared first rather than
			// appended to.
			updateUI();
			pDialog.dismiss();


		}
	}


}
