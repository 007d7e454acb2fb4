/*
 * Shows one combined log screen: cardio, strength and health totals read from the local LogsAll
 * table, and a list of single activities read from ActivitySearchAll and grouped by day. updateUI
 * opens cursors on both tables and stores them in fields; databaseAll and activitysearchall read
 * those fields, and updateUI then closes the cursors, so those two methods only work when called
 * from updateUI. New data comes from two sources. A background DataService signals with a
 * broadcast that makes the receiver call updateUI, and the "get data" button starts
 * ActivitySearchAll, which downloads the next page, inserts rows and calls updateUI again. Tapping
 * a row opens a detail screen picked by exercise type, fed from parallel per-row lists filled
 * while the list is built.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs embedded in a parent activity: onCreate casts getParent() to Logs to find the shared
 * progress bar, so the screen expects a Logs parent.
 */
public class All extends Activity
{

	/**
	 * The first three are the secondary summary lines of the cardio, strength and health cards,
	 * filled by databaseAll; the p_ views are the card headings that only get font and size
	 * changes.
	 */
	TextView tview, tview1, tview2, tview3, p_cardio_txtView, p_strength_txtView,p_health_txtView ;
	String exerciseType;
	String mTimestamp;
	LinearLayout addAll, logSearchAdd;
	LayoutInflater inflater;	
	String mVal,mdesc;
	Typeface face;
	SQLiteDatabase db;
	/**
	 * Valid only while updateUI runs: updateUI opens cursor_all and cursor_searchall, the display
	 * methods read them, and updateUI closes them. cursor_searchall1 is opened and closed inside
	 * activitysearchall.
	 */
	Cursor cursor_all, cursor_searchall1, cursor_searchall;
	/**
	 * Date of the day section being filled; activitysearchall compares each row's date with it to
	 * decide whether the row joins this section or starts a new one.
	 */
	Date mdate;
	/**
	 * Finished day sections in cursor order; activitysearchall adds each one to addAll after its
	 * loop.
	 */
	ArrayList<View> viewArray;
	/**
	 * 0 means no day section exists yet in the current build; 1 means activityDetailsView,
	 * logSearchAdd and mdate describe the section being filled.
	 */
	int firstTime=0;	
	/**
	 * Sent as the "cat" extra by all three card click handlers.
	 */
	String category = "all";
	TextView tview4, tview5, tview6, tview7;
	ScrollView mScrollView;
	PullToRefreshScrollView scrl_main;
	/**
	 * Rounded weight total and rounded average weight, both set in databaseAll; only mTotalWeigth
	 * is passed to the health screen.
	 */
	int mTotalWeigth, mhealthWeigth;
	/**
	 * Systolic and diastolic ranges as "min-max" text, built in databaseAll and passed to the
	 * health screen.
	 */
	String mSys, mDia;
	String mWeight;
	String mAvgSpeed;
	String mPeakSpeed;
	ProgressDialog pDialog;
	View logSearchView, activityDetailsView;
	DataService mDataService;
	/**
	 * Tracks whether mreciever is registered, so onPause and onStop do not both unregister it;
	 * unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	boolean broadcastRegistered = false;

	/**
	 * Progress bar taken from the parent layout; it shows until a broadcast or a finished rebuild
	 * hides it.
	 */
	ProgressBar bar;
	/**
	 * Filled in onCreate and refreshed by convertDpToPixels, which reads its density.
	 */
	DisplayMetrics displaymetrics;
	int btnHeight;
	/**
	 * Holds the connection that bindBackgroundService uses for each bind.
	 */
	DataServiceConnection servicecon;
	/**
	 * Set by MyServiceConnection when it connects.
	 */
	DataService myService;
	

	// values of the activity currently being stored
	long TimeStamp;
	/**
	 * Each activity in a downloaded page overwrites these values on the background thread, just
	 * before that activity's row is inserted.
	 */
	int ExcerciseId;
	String ExcerciseType, EquipmentImageURI, Notes, ExcerciseData;


	/**
	 * Type-specific values that the exerciseId switch in doInBackground sets before each insert;
	 * each is bound as text into its matching ActivitySearchAll column.
	 */
	String mMuscleGroup;
	String mSetsCompleted;
	String mTotalWeight, mPulse, newBmi, mFat, mMuscleMass, mWater;
	String mSystolic, mDiastolic;
	int mBmi;
	String mName;
	String mDuration, mTotalDistance, mRank, mAvgHeartRate, mPeakHeartRate, mMuscleTrained;
	String mStrides;
	String mWeight_bmi, mWeight_wt;

	/**
	 * Text sizes in sp for the inflated rows. The screen-size and density branches in onCreate set
	 * them, and any still 0 afterwards falls back to Utils.defaultTextSize.
	 */
	int commonTextSize;
	float heading_tsize;
	int secondaryTextSize;
	int monthHeaderSize;
	/**
	 * Unit label next to a formatted duration: "hours" when the seconds are 3600 or more,
	 * otherwise "mins".
	 */
	String textview7text;
	/**
	 * Set in databaseAll to the Sminutes value times 60, so 45 becomes 2700; sent to the strength
	 * screen as "timeofexercise".
	 */
	long roundedStrengthMins;
	/**
	 * Rounded strength weight and calories from databaseAll, sent as extras by the strength card.
	 */
	int mstengthWeigth;
	int mstengthCalories;
	/**
	 * Raw Sactivities text from LogsAll, shown on the strength card and sent as the "activities"
	 * extra.
	 */
	String strength_activities;
	/**
	 * Average weight rounded to one decimal (NaN replaced by 0), shown on the health card and sent
	 * as "mhealthWeigth".
	 */
	double roundedAvgWeight;

	/**
	 * Receives the CARDIOAll broadcast while the screen is resumed; it hides the bar and redraws
	 * from the database.
	 */
	BroadcastReceiver mreciever;

	/**
	 * Once true, the next activitysearchall call that finds existing children clears all per-row
	 * lists and views before rebuilding, which stops rows being listed twice. Both the receiver
	 * and the end of activitysearchall set it.
	 */
	boolean receivedBroadcast = false;
	/**
	 * mlastEvalutedTimeStampAll is the paging value read from ActivitySearchAll1. The button click
	 * puts it in the search URL, and the button is shown only while it is above zero.
	 */
	long timeStamp, mlastEvalutedTimeStampAll;

	boolean firstEvalutedTime = true;

	/**
	 * Integer values of the activity being parsed in doInBackground, inserted with the row.
	 */
	int CaloriesBurnt, DurationInSecs, PointsEarned;

	/**
	 * Parallel per-row lists: index j belongs to the j-th row added to mClickView, in cursor
	 * order, so every build must add exactly one entry to each list per row.
	 */
	ArrayList<String> mTimeStamp = new ArrayList<String>();
	ArrayList<String> mexcersizetype = new ArrayList<String>();
	ArrayList<String> mpointsearned = new ArrayList<String>();
	ArrayList<String> mcaloryburnt = new ArrayList<String>();
	ArrayList<Double> mtimespent = new ArrayList<Double>();

	// inflated rows that open the activity details when touched
	ArrayList<View> mClickView = new ArrayList<View>();

	// arrays for details of Activities
	ArrayList<String> muscleArray = new ArrayList<String>();
	/**
	 * Per-row details sent to the detail screens. Each row adds one entry to every list, using "0"
	 * where a value does not apply to the row's type.
	 */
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
	ArrayList<String> totalWeightArray=new ArrayList<String>();
	ArrayList<String> avgHeartRateArray=new ArrayList<String>();
	ArrayList<String> peakHeartRateArray=new ArrayList<String>();
	ArrayList<String> avgSpeedArray=new ArrayList<String>();
	ArrayList<String> peakSpeedArray=new ArrayList<String>();
	ArrayList<String> bcMusclemassArray =new ArrayList<String>();
	ArrayList<String> bcBodywaterArray =new ArrayList<String>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The window feature request below must come before setContentView; requesting it after
		// content is set throws AndroidRuntimeException.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.all);

		// Custom font loaded from assets and applied to every card and row text below.
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

		// Emptied and refilled by every rebuild in activitysearchall.
		viewArray = new ArrayList<View>();

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		
		tview = (TextView) findViewById(R.id.cardio_secondary_text);
		tview1 = (TextView) findViewById(R.id.cardio_secondary_text1);
		tview2 = (TextView) findViewById(R.id.cardio_secondary_text2);
		p_cardio_txtView = (TextView) findViewById(R.id.cardio_primary_text);
		p_strength_txtView = (TextView) findViewById(R.id.cardio_primary_text1);
		p_health_txtView = (TextView) findViewById(R.id.cardio_primary_text2);
		addAll=(LinearLayout) findViewById(R.id.scrollChild3);
		TableRow cardioClick =  (TableRow) findViewById(R.id.tr1);
		TableRow strengthClick =  (TableRow) findViewById(R.id.tr2);
		TableRow healthClick =  (TableRow) findViewById(R.id.tr3);
		// Looks up the parent's view, so this fails with a ClassCastException if the parent is not
		// Logs, or a NullPointerException if there is no parent.
		bar=(ProgressBar)((Logs) getParent()).findViewById(R.id.progressbar);
		// getData is declared further down the class; the density branches below resize it, so it
		// must be found before them.
		getData=(Button) findViewById(R.id.buttonGet);

		
		tview.setTypeface(face);
		tview1.setTypeface(face);
		tview2.setTypeface(face);
		p_cardio_txtView.setTypeface(face);
		p_strength_txtView.setTypeface(face);
		p_health_txtView.setTypeface(face);

		// Shows the bar until a broadcast, a finished rebuild or onResume finds the data ready.
		if (!bar.isShown())
			bar.setVisibility(View.VISIBLE);

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		// Raw physical pixels of the default display, used only for the scroll view height.
		int height = displaymetrics.heightPixels;
		int widthPixels = displaymetrics.widthPixels ;
		// Status bar height kept as a static field by Dashboard and subtracted below.
		int status_height = Dashboard.status_height;
		scrl_main=(PullToRefreshScrollView) findViewById(R.id.scrl_main);
			// Height = screen height minus 90dp minus status bar. Example: 1920 px at density 3.0
			// with a 75 px status bar gives 1920 - (270 + 75) = 1575 px.
			scrl_main.getLayoutParams().height = height-(convertDpToPixels(90, this)+status_height);
		
		// Pulling down runs GetDataTask. Its background part does nothing; its onPostExecute binds
		// the service again and ends the refresh animation.
		scrl_main.setOnRefreshListener(new OnRefreshListener<ScrollView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView){
				
				new GetDataTask().execute();
				}
			
		
		});
		// The inner ScrollView wrapped by the pull-to-refresh view.
		mScrollView = scrl_main.getRefreshableView();
		
			
		// densityDpi is one of the DisplayMetrics density buckets (120, 160, 213, 240, 320, 480,
		// 640) that the switches below match.
		int density = getResources().getDisplayMetrics().densityDpi;
		
		// Only the branches below assign commonTextSize, secondaryTextSize and monthHeaderSize,
		// which activitysearchall applies to every inflated row. Screen size and density
		// combinations without code here keep the layout's text sizes; those three get TextView's default size.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			// Small screens: no case changes anything, so the row sizes take the fallback at the
			// end of onCreate.
			switch (density)
			{
				case DisplayMetrics.DENSITY_LOW: // 120
					
					break;
				case DisplayMetrics.DENSITY_MEDIUM: // 160
					break;
				case DisplayMetrics.DENSITY_HIGH: // 240
					break;
				case DisplayMetrics.DENSITY_XHIGH: // 320
					break;
				case DisplayMetrics.DENSITY_XXHIGH: // 480
					break;
				case DisplayMetrics.DENSITY_XXXHIGH: // 640
					break;
				case DisplayMetrics.DENSITY_TV: // 213
					break;
			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			// Normal screens. Medium density resizes only the card texts, so its rows also use the
			// fallback row sizes.
			switch (density)
			{

				// Low density keeps the layout's card sizes.
				case DisplayMetrics.DENSITY_LOW: // 120
					break;
				case DisplayMetrics.DENSITY_MEDIUM: // 160
					
					tview.setTextSize(10.0f);
					tview1.setTextSize(10.0f);
					tview2.setTextSize(10.0f);
					
					p_cardio_txtView.setTextSize(12.0f);
					p_strength_txtView.setTextSize(12.0f);
					p_health_txtView.setTextSize(12.0f);
					break;
				// High density: cards at 12, row text 12, row secondary text 10, day headers 14.
				case DisplayMetrics.DENSITY_HIGH: // 240
					tview.setTextSize(12.0f);
					tview1.setTextSize(12.0f);
					tview2.setTextSize(12.0f);
					
					commonTextSize = 12;
					secondaryTextSize = 10;
					monthHeaderSize = 14;
					
					p_cardio_txtView.setTextSize(12.0f);
					p_strength_txtView.setTextSize(12.0f);
					p_health_txtView.setTextSize(12.0f);
					break;
				// Extra-high, extra-extra-high and TV densities share one set of sizes: 14 for row
				// text, 12 for secondary text, 16 for headers.
				case DisplayMetrics.DENSITY_XHIGH: // 320
					tview.setTextSize(12.0f);
					tview1.setTextSize(12.0f);
					tview2.setTextSize(12.0f);
					
					commonTextSize = 14;
					secondaryTextSize = 12;
					monthHeaderSize = 16;
					p_cardio_txtView.setTextSize(14.0f);
					p_strength_txtView.setTextSize(14.0f);
					p_health_txtView.setTextSize(14.0f);
					break;
				case DisplayMetrics.DENSITY_XXHIGH: // 480
					tview.setTextSize(12.0f);
					tview1.setTextSize(12.0f);
					tview2.setTextSize(12.0f);
					commonTextSize = 14;
					secondaryTextSize = 12;
					monthHeaderSize = 16;

					p_cardio_txtView.setTextSize(14.0f);
					p_strength_txtView.setTextSize(14.0f);
					p_health_txtView.setTextSize(14.0f);
					break;
				// No sizes for this density, so the fallback applies.
				case DisplayMetrics.DENSITY_XXXHIGH: // 640
					
					break;
				case DisplayMetrics.DENSITY_TV: // 213
					tview.setTextSize(12.0f);
					tview1.setTextSize(12.0f);
					tview2.setTextSize(12.0f);
					
					commonTextSize = 14;
					secondaryTextSize = 12;
					monthHeaderSize = 16;
					
					p_cardio_txtView.setTextSize(14.0f);
					p_strength_txtView.setTextSize(14.0f);
					p_health_txtView.setTextSize(14.0f);
					break;
			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			// Large screens also resize the "get data" button; its layout height is set in raw
			// pixels, not dp.
			switch (density)
			{
				// Low density is handled first and keeps the layout's sizes.
				case DisplayMetrics.DENSITY_LOW: // 120
					break;
				// TV density gets a 60 px button, while the high and extra-high cases get 90 px.
				case DisplayMetrics.DENSITY_TV: // 213
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					// Layout params are changed in place before the first layout pass, so no
					// requestLayout call is needed.
					getData.getLayoutParams().height = 60;
					getData.setTextSize(22);
					break;
				case DisplayMetrics.DENSITY_HIGH: // 240
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					getData.getLayoutParams().height = 90;
					getData.setTextSize(22);
					break;
				case DisplayMetrics.DENSITY_XHIGH: // 320
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					getData.getLayoutParams().height = 90;
					getData.setTextSize(22);
					break;
				// The two highest densities set nothing here and use the fallback sizes.
				case DisplayMetrics.DENSITY_XXHIGH: // 480
					break;
				case DisplayMetrics.DENSITY_XXXHIGH: // 640
					break;
			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			// Extra-large screens use 20/22/24 sizes like large ones; the button height is 60 px
			// at medium and extra-high density and 90 px at TV and high density.
			switch (density)
			{
				case DisplayMetrics.DENSITY_LOW: // 120
					break;
				case DisplayMetrics.DENSITY_MEDIUM: // 160
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					getData.getLayoutParams().height = 60;
					getData.setTextSize(22);
					break;
				case DisplayMetrics.DENSITY_TV: // 213
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					getData.getLayoutParams().height = 90;
					getData.setTextSize(22);
					break;
				case DisplayMetrics.DENSITY_HIGH: // 240
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					getData.getLayoutParams().height = 90;
					getData.setTextSize(22);
					break;
				case DisplayMetrics.DENSITY_XHIGH: // 320
					tview.setTextSize(20.0f);
					tview1.setTextSize(20.0f);
					tview2.setTextSize(20.0f);
					
					commonTextSize = 22;
					secondaryTextSize = 20;
					monthHeaderSize = 24;
					
					p_cardio_txtView.setTextSize(22.0f);
					p_strength_txtView.setTextSize(22.0f);
					p_health_txtView.setTextSize(22.0f);
					
					getData.getLayoutParams().height = 60;
					getData.setTextSize(22);
					break;
				// No sizes for the two highest densities on extra-large screens.
				case DisplayMetrics.DENSITY_XXHIGH: // 480
					break;
				case DisplayMetrics.DENSITY_XXXHIGH: // 640
					break;

			}

		}
		// Zero means no branch above set the size. Example: a normal screen at medium density
		// reaches this line with all three sizes still 0, so each gets Utils.defaultTextSize.
		if (commonTextSize == 0) commonTextSize = Utils.defaultTextSize(this);
		if (secondaryTextSize == 0) secondaryTextSize = Utils.defaultTextSize(this);
		if (monthHeaderSize == 0) monthHeaderSize = Utils.defaultTextSize(this);
		
		
		
		//onclick events on all the cards
		cardioClick.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{			
				// The cardio screen only gets the category; it works out its own values.
				Intent cardioIntent=new Intent(getApplicationContext(),CardioActivity.class);	
				cardioIntent.putExtra("cat", category);
			
				startActivity(cardioIntent);
			}

		});
		strengthClick.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{		
				// The strength extras come from fields that databaseAll fills. If the card is
				// tapped before any LogsAll row has been shown, they are 0 and null.
				Intent strengthIntent=new Intent(getApplicationContext(),StrengthActivity.class);	
				strengthIntent.putExtra("cat", category);
				strengthIntent.putExtra("weightlifted", mstengthWeigth);
				strengthIntent.putExtra("timeofexercise", roundedStrengthMins);
				strengthIntent.putExtra("calburnt", mstengthCalories);
				strengthIntent.putExtra("activities", strength_activities);
				startActivity(strengthIntent);
			}

		});
		healthClick.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{		
				// Health extras: the "min-max" pressure ranges, the rounded average weight, the
				// rounded BMI average and the rounded weight total, all from databaseAll.
				Intent healthIntent=new Intent(getApplicationContext(),HealthActivity.class);	
				healthIntent.putExtra("mSys", mSys);
				healthIntent.putExtra("mDia", mDia);				
				healthIntent.putExtra("mhealthWeigth",roundedAvgWeight);
				healthIntent.putExtra("mBmi", mBmi);
				healthIntent.putExtra("cat", category);
				healthIntent.putExtra("mTotalWeight", mTotalWeigth);
				startActivity(healthIntent);
			}

		});
		
		//databases
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		// Opens or creates the encrypted demo.db file. This one handle serves updateUI on the main
		// thread and the inserts in ActivitySearchAll's background thread.
		db = SQLiteDatabase.openOrCreateDatabase(databaseFile, "DB_PASSPHRASE", null);
		
	
		// Invoked on the main thread when the CARDIOAll action arrives. It sets receivedBroadcast
		// first, so the rebuild that updateUI starts clears the old rows.
		mreciever = new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context context, Intent intent)
			{
				receivedBroadcast = true;
				if (bar.isShown())
					bar.setVisibility(View.GONE);
				updateUI();

			}

		};

		// Requests the next page of all activities with the stored session and the paging
		// timestamp from the previous response.
		getData.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SharedPreferences sharedPreferences = getSharedPreferences("app_preferences", MODE_PRIVATE);
				// An empty string is used when no session has been saved.
				String session = sharedPreferences.getString("session", "");
				// Built from the shared base URL, the session id, duration=all, the paging
				// timestamp and an api key.
				String url = NetworkApi.BaseURL + "user.activity.search;sessionid=" + session + ";duration=all;lastEvaluatedTimeStamp=" + mlastEvalutedTimeStampAll + ";apikey=" + "API_KEY_PLACEHOLDER";
				// Without a network a dialog is shown and no task starts; otherwise
				// ActivitySearchAll runs with this URL as params[0].
				if (Utils.isNetworkAvailable(All.this))
					new ActivitySearchAll().execute(url);
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(All.this);
					builder.setMessage("Unable to connect \n please try again later").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							// Cancelling just closes the dialog; nothing is retried.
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
	protected void onResume()
	{
		super.onResume();

		// Sets the bar from the service's static finished flag, so coming back to the screen shows
		// it only while the download is still running.
		if (DataService.isAllFinished())
		{
			if (bar.isShown())
				bar.setVisibility(View.GONE);
		}
		else
		{

			if (!bar.isShown())
				bar.setVisibility(View.VISIBLE);

		}
		// Redraws from the database before the receiver is registered, so data saved while the
		// screen was away appears at once.
		updateUI();

		// The receiver only listens between onResume and onPause; broadcasts sent while paused are
		// missed, but the updateUI call on resume covers that.
		registerReceiver(mreciever, new IntentFilter("android.intent.action.CARDIOAll"));
		broadcastRegistered = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();


		// onStop repeats this check, so after onPause has run the flag is false and onStop skips
		// the second unregister.
		if (broadcastRegistered)
		{
			unregisterReceiver(mreciever);
			broadcastRegistered = false;
		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Ends the analytics session that onStart opened and logs the stop event.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs All Stopped");

		// Covers the case where onStop runs while the receiver is still registered.
		if (broadcastRegistered)
		{
			unregisterReceiver(mreciever);
			broadcastRegistered = false;
		}


	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Starts an analytics session for this screen and logs the start event; onStop ends it.
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs All Started");
	}

	/**
	 * Redraws both parts of the screen from the database. It runs on the main thread from
	 * onResume, the receiver and ActivitySearchAll.onPostExecute; an empty table leaves its part
	 * of the screen as it was.
	 */
	private void updateUI()
	{

		// Reads every row and column of each table. The display methods below find columns by
		// name, so column order does not matter.
		cursor_all = db.query("LogsAll", null, null, null, null, null, null);
		cursor_searchall = db.query("ActivitySearchAll", null, null, null, null, null, null);

		if (cursor_all.getCount() > 0)
		{
			databaseAll();
		}

		if (cursor_searchall.getCount() > 0)
		{
			activitysearchall();
		}
		// Closed only here, so the display methods must finish with the cursors before updateUI
		// returns.
		cursor_all.close();
		cursor_searchall.close();

	}

	// display search all
	void databaseAll()
	{
		
		// Reads from the first row.
		cursor_all.moveToFirst();
		for (int i = 0; i < cursor_all.getCount(); i++)
		{

			// get ALl cardio value
			String cardio_strides = cursor_all.getString(cursor_all.getColumnIndex("Cstrides"));
			// The utility number formatter turns stored strings into display text, before they go
			// into HTML.
			cardio_strides = TalsaroUtils.getNumberFormatDouble(cardio_strides);		
			
			String cardio_activities = cursor_all.getString(cursor_all.getColumnIndex("Cactivities"));
			String cardio_miles = cursor_all.getString(cursor_all.getColumnIndex("Cmiles"));
			// Cmiles must be a whole number and is converted by distanceMeteresToMiles below.
			int cardioMiles = Integer.parseInt(cardio_miles);
			String cardio_minutes = cursor_all.getString(cursor_all.getColumnIndex("Cminutes"));
			int cardioMins = Integer.parseInt(cardio_minutes);
			String cardio_calories = cursor_all.getString(cursor_all.getColumnIndex("Ccalories"));		
			cardio_calories = TalsaroUtils.getNumberFormatDouble(cardio_calories);
			
			
			// get ALl strength value
			strength_activities = cursor_all.getString(cursor_all.getColumnIndex("Sactivities"));
			// Read but not shown; the card shows Sactivities.
			String strength_activities_database = cursor_all.getString(cursor_all.getColumnIndex("activities"));
			String strength_weight = cursor_all.getString(cursor_all.getColumnIndex("Sweight"));
			
			String strength_minutes = cursor_all.getString(cursor_all.getColumnIndex("Sminutes"));								
			int mStrengthMis=Integer.parseInt(strength_minutes);
			
			String strength_calories = cursor_all.getString(cursor_all.getColumnIndex("Scalories"));
			

			// get ALl health value

			String healthweight_total = cursor_all.getString(cursor_all.getColumnIndex("HWtotal"));
			String healthweight_samples = cursor_all.getString(cursor_all.getColumnIndex("HWsamples"));
			String healthweight_min = cursor_all.getString(cursor_all.getColumnIndex("HWmin"));
			String healthweight_max = cursor_all.getString(cursor_all.getColumnIndex("HWmax"));

			String bmi = cursor_all.getString(cursor_all.getColumnIndex("HBtotal"));
			String bmiSamples = cursor_all.getString(cursor_all.getColumnIndex("HBsamples"));

			String sys = cursor_all.getString(cursor_all.getColumnIndex("HStotal"));
			String dia = cursor_all.getString(cursor_all.getColumnIndex("HDtotal"));

			String sys_min = cursor_all.getString(cursor_all.getColumnIndex("HSmin"));
			String sys_max = cursor_all.getString(cursor_all.getColumnIndex("HSmax"));
			String dia_min = cursor_all.getString(cursor_all.getColumnIndex("HDmin"));
			String dia_max = cursor_all.getString(cursor_all.getColumnIndex("HDmax"));

			// Each pressure bound is rounded with Math.rint, which rounds halves to the even
			// neighbour. Example: min 118.4 and max 131.6 give "118-132", and 120.5 would give
			// 120.
			double healthSys_min = Double.parseDouble(sys_min);
			int mSysMin = (int) (Math.rint(healthSys_min));
			double healthSys_max = Double.parseDouble(sys_max);
			int mSysMax = (int) (Math.rint(healthSys_max));
			double healthDiaMin = Double.parseDouble(dia_min);
			int mDiaMin = (int) (Math.rint(healthDiaMin));
			double healthDiaMax = Double.parseDouble(dia_max);
			int mDiaMax = (int) (Math.rint(healthDiaMax));

			mSys = (mSysMin)+"-"+ (mSysMax);
			mDia = (mDiaMin)+"-"+(mDiaMax) ;

			// Rounding off Integer
			double healthBmi = Double.parseDouble(bmi);
			double healthBmiSamples = Double.parseDouble(bmiSamples);
			double avgFat = healthBmi / healthBmiSamples;
			mBmi = (int) (Math.rint(avgFat));

			// conver from meters to miles.
			double mMiles = TalsaroUtils.distanceMeteresToMiles(cardioMiles);
			int roundedMiles = (int) (Math.rint(mMiles));
			String roundedMilesStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(roundedMiles));
			
			//conver seconds in minutes.
			double mMins = cardioMins / 60;
			int i1 = (int) (Math.rint(mMins));
			
			//convert minutes to seconds.
			long strengthMins=(mStrengthMis*60);
			String timeinformat=Utils.ConverttoTimeformat(strengthMins);			
			if (strengthMins >= 3600)
				textview7text = "hours";
			else 
				textview7text = "mins";
			
			
			roundedStrengthMins=strengthMins;
			//convert strength weight
			double stengthWeigth = Double.parseDouble(strength_weight);
			// Math.rint rounds the weight to the nearest whole number before grouping it for
			// display: 1234.6 becomes 1235.
			mstengthWeigth = (int) (Math.rint(stengthWeigth));
			String roundedStrengthWtStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(mstengthWeigth));

			//convert strength calories	
			double stengthCalories = Double.parseDouble(strength_calories);
			// Rounded calories are only sent as the "calburnt" extra; the card itself shows no
			// strength calories.
			mstengthCalories = (int) (Math.rint(stengthCalories));
				
			
			//round off health weight
			double healthWeigth = Double.parseDouble(healthweight_total);
			mTotalWeigth = (int) (Math.rint(healthWeigth));
			double healthSamples= Double.parseDouble(healthweight_samples);
			double avgWeight = healthWeigth / healthSamples;
			roundedAvgWeight = TalsaroUtils.roundOneDecimals(avgWeight);
			if(Double.isNaN(roundedAvgWeight))
			{
				roundedAvgWeight = 0;
			}
			
			// Whole-number average kept in mhealthWeigth; roundedAvgWeight is what the card and
			// the health extra use.
			mhealthWeigth = (int) (Math.rint(avgWeight));
			String roundedAvgWeightStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(roundedAvgWeight));
			
			
			Log.e("week_strides",cardio_strides+"" );

			// Html.fromHtml turns the bold and big tags into styled spans, so each number stands
			// out from its unit label.
			tview.setText(Html.fromHtml("<b><big>" + cardio_calories + "</big></b>" + " (kcal), " + "<b><big>" + cardio_activities + "</big></b>" + " (activities), " + "<b><big>" + cardio_strides + "</big></b>" + " (strides), " + "<b><big>" + roundedMilesStr + "</big></b>" + " (miles) "));
			tview1.setText(Html.fromHtml("<b><big>" + strength_activities + "</big></b>" + " (activities), " + "<b><big>" + roundedStrengthWtStr + "</big></b>" + " (lbs), " + "<b><big>" + timeinformat + "</big></b>" + " (" + textview7text + ") "));
			// Shows the one-decimal average weight, the BMI average labelled (%) and the pressure
			// ranges as "sys range/dia range".
			tview2.setText(Html.fromHtml("<b><big>" + roundedAvgWeight + "</big></b> (lbs), " + "<b><big>" + mBmi + "</big></b> (%) , " + "<b><big>" + mSys + "/" + mDia + "</big></b> (mmHg)"));

		}

	}

	// display activity search all
	@SuppressLint("CutPasteId")
	void activitysearchall()
	{

		int i;

		// The first build leaves receivedBroadcast false and appends. Every later build finds the
		// flag true and children present, so it empties every per-row list and view before
		// appending again; without that, rows would show twice and list indexes would no longer
		// match.
		if (receivedBroadcast && addAll.getChildCount() > 0)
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
			bcMusclemassArray.clear();
			bcBodywaterArray.clear();		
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
			addAll.removeAllViews();
			
		}
		cursor_searchall.moveToFirst();

		for (i = 0; i < cursor_searchall.getCount(); i++)
		{

			// Stored as text holding milliseconds; a non-numeric value throws
			// NumberFormatException and ends the rebuild.
			String logs_TimeStamp = cursor_searchall.getString(cursor_searchall.getColumnIndex("timestamp"));
			timeStamp = Long.parseLong(logs_TimeStamp);

			int logs_DurationInSecs = cursor_searchall.getInt(cursor_searchall.getColumnIndex("durationInSecs"));
			String logs_ExcerciseType = cursor_searchall.getString(cursor_searchall.getColumnIndex("exerciseType"));
			String logs_PointsEarned = cursor_searchall.getString(cursor_searchall.getColumnIndex("pointsEarned"));
			String logs_CaloriesBurnt = cursor_searchall.getString(cursor_searchall.getColumnIndex("caloriesBurnt"));
			
			String caloriesBurntStr = TalsaroUtils.getNumberFormatDouble(logs_CaloriesBurnt);
			
			// The date string goes on the day header and the time string into the row's secondary
			// line.
			String date = TalsaroUtils.getDate(logs_TimeStamp);
			String time = TalsaroUtils.getHHMMA(logs_TimeStamp);

			// Formatted duration with its unit label, using the same 3600-second rule as the
			// summary.
			String timeinformat=Utils.ConverttoTimeformat(logs_DurationInSecs);
			if (logs_DurationInSecs >= 3600)
				textview7text = "hours";
			else					
				textview7text = "mins";
		
		    // Duration in minutes as a double, e.g. 150 s gives 2.5; stored per row and sent as
		    // "timespent".
		    double mDuration=logs_DurationInSecs/60.0;
			double duration = mDuration;
			String durationtosend=String.valueOf(timeinformat);
			
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			// java.sql.Date built from the millisecond timestamp; only its day, month and year are
			// compared below.
			Date netDate = (new Date(Long.parseLong(logs_TimeStamp)));
			Date newdate = netDate;
			
			
			// Both enums look up the stored type string by constant name; a string with no
			// matching constant makes valueOf throw IllegalArgumentException.
			int imageId = ExerciseType.valueOf(logs_ExcerciseType).getImage();
			// Codes 0 to 5 pick the display branch: strength, blood pressure, body composition,
			// walk, run and weight. Other codes leave the row's main text as the layout set it.
			int exerciseName = ExerciseID.valueOf(logs_ExcerciseType).getStatusCode();

			mexcersizetype.add(logs_ExcerciseType);
			mpointsearned.add(logs_PointsEarned);
			mcaloryburnt.add(logs_CaloriesBurnt);

			// Defaults for values that do not apply to this row's type, so each per-row list still
			// gets one entry for every row.
			String muscleStr = "0";
			String setsStr = "0";
			String sysStr = "0";
			String diaStr = "0";
			String pulseStr = "0";
			String bcWeightStr = "0";
			String bcBMIStr = "0";
			String bcFatStr = "0";
			String bcBodywater= "0";
			String bcMusclemass= "0";			
			String stridesStr = "0";
			String milesRunStr = "0";
			String wtWeightStr = "0";
			String wtBMIStr = "0";
			String totalWeightStr="0";
			String avgHeartRateStr="0";
			String peakHeartRateStr="0";
			String avgSpeedStr="0";
			String peakSpeedStr="0";	
			
			// Three paths with identical per-type filling: the first row of a build, a row on the
			// same day as the previous one, and a row on a new day.
			switch (firstTime)
			{
				case 0:
					// Inflated with no parent, so layout params from the XML root are not applied
					// until the view is added to its container.
					logSearchView = inflater.inflate(R.layout.logs_search, null);		
					activityDetailsView = inflater.inflate(R.layout.activity_details, null);
					// Header of the first day section, filled with this row's date.
					TextView tdate = (TextView) activityDetailsView.findViewById(R.id.month_header_text);
					tdate.setTypeface(face);				
					tdate.setTextSize(monthHeaderSize);
					
					ImageView exerciseImage = (ImageView) logSearchView.findViewById(R.id.iv);
					exerciseImage.setImageResource(imageId);
					tview4 = (TextView) logSearchView.findViewById(R.id.tv);
					tview5 = (TextView) logSearchView.findViewById(R.id.tv1);			
					
					// Sizes come from onCreate's density branches or the fallback.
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
					
					switch (exerciseName)
					{
						case 0:
							// strength
							String mMuscleData = cursor_searchall.getString(cursor_searchall.getColumnIndex("muscle_trained"));
							String mSetsData = cursor_searchall.getString(cursor_searchall.getColumnIndex("sets_completed"));
							String mTotalWeight = cursor_searchall.getString(cursor_searchall.getColumnIndex("total_weightLifted"));
							String avgHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_heartRate"));
							String peakHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("peek_heartRate"));
							
							avgHeartRateStr=avgHeartRate;
							peakHeartRateStr=peakHeartRate;
							muscleStr = mMuscleData;
							setsStr = mSetsData;
							totalWeightStr=mTotalWeight;
							// Strength row shows the muscle group and the number of sets.
							tview4.setText(Html.fromHtml("<b><big>"+ mMuscleData+ "</big></b>"+ ", "+ "<b><big>"+ mSetsData+ "</big></b>"+ " (sets)"));
							break;

						case 1:
							// blood pressure
							String mSys = cursor_searchall.getString(cursor_searchall.getColumnIndex("systolic"));
							String mDia = cursor_searchall.getString(cursor_searchall.getColumnIndex("diastolic"));
							String mPulse = cursor_searchall.getString(cursor_searchall.getColumnIndex("pulse"));
							
							sysStr=mSys;
							diaStr=mDia;
							pulseStr=mPulse;
							
							tview4.setText(Html.fromHtml("<b><big>" + mSys + "</big></b>" + " (sys), " +"<b><big>" + mDia + "</big></b>" + " (dia), " +"<b><big>" + mPulse + "</big></b>" + " (pulse)"));
							break;

						case 2:
							// bodycomposition
							String mBC_Weight = cursor_searchall.getString(cursor_searchall.getColumnIndex("weight"));
							String mBC_Bmi = cursor_searchall.getString(cursor_searchall.getColumnIndex("bmi"));
							String mBC_Fat = cursor_searchall.getString(cursor_searchall.getColumnIndex("fat"));
							String mBC_Bodywater= cursor_searchall.getString(cursor_searchall.getColumnIndex("water"));
							String mBC_Musclemass= cursor_searchall.getString(cursor_searchall.getColumnIndex("muscleMass"));
							
							bcBodywater=mBC_Bodywater+"";
							bcMusclemass=mBC_Musclemass+"";
							
							// Weight and BMI are rounded to one decimal; fat, water and muscle
							// mass are kept as stored text.
							double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
							String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));							
							
							double bcBmiInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Bmi));
							
							
							bcWeightStr=bcWtInt+"";
							bcBMIStr=bcBmiInt+"";
							bcFatStr=mBC_Fat+"";
							
							
							tview4.setText(Html.fromHtml("<b><big>" + bcWtIntStr + "</big></b>" + " (lbs), " +"<b><big>" + bcBmiInt + "</big></b>" + " (BMI), " +"<b><big>" + mBC_Fat + "</big></b>" + " (%)"));
							
							break;

						case 3:
							// walk
							String mTotalStrides = cursor_searchall.getString(cursor_searchall.getColumnIndex("totalStrides"));	
							
							// Walk rows show the formatted calories and strides; the heart rates
							// are only stored for the detail screen.
							String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
							
							String mAvgHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_heartRate"));
							String mPeakHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("peek_heartRate"));
							
							tview4.setText(Html.fromHtml("<b><big>" + caloriesBurntStr + "</big></b>" + " (kcal), " +"<b><big>" + mTotalStridesStr + "</big></b>" + " (strides)"));

							stridesStr=mTotalStrides;
							avgHeartRateStr=mAvgHeartRate;
							peakHeartRateStr=mPeakHeartRate;
							
							break;

						case 4:
							// run
							String mMilesRun = cursor_searchall.getString(cursor_searchall.getColumnIndex("totalDistanceTravelled"));
							String mAvgSpeed = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_speed"));

							String mPeakSpeed = cursor_searchall.getString(cursor_searchall.getColumnIndex("peekspeed"));
							
							 
							// Both speeds are multiplied by the 2.25 factor and then rounded to
							// two decimals. Example: a stored avg_speed of 4.0 gives 9.0.
							double convertdAvgSpeed = (Double.parseDouble(mAvgSpeed))*2.25;
							double convertdPeakSpeed = (Double.parseDouble(mPeakSpeed))*2.25;
							Log.e("SPEEEEED", (convertdAvgSpeed+"    "+convertdPeakSpeed));
							
							double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
							double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);
							
							
							
							Log.e("SPEEEEED Rounded", (roundedAvgSpeed+"    "+roundedPeakSpeed));
							Log.e("TRUE SPEEEEED", (mAvgSpeed+"    "+mPeakSpeed));
							
							
							
							// Distance converted by distanceMeteresToMiles and rounded to two
							// decimals; the row shows that value after its calories.
							double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
							double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
							
							milesRunStr=roundedMiles+"";
							avgSpeedStr=roundedAvgSpeed+"";
							peakSpeedStr=roundedPeakSpeed+"";
							
							
						
							tview4.setText(Html.fromHtml("<b><big>" + caloriesBurntStr + "</big></b>" + " (kcal), " +"<b><big>" + roundedMiles + "</big></b>" + " (miles)"));
							
							break;

						case 5:
							// weigth
							String mWeigth_wt = cursor_searchall.getString(cursor_searchall.getColumnIndex("weightWt"));
							// The weight goes through the number formatter before being parsed
							// again with Double.parseDouble. Formatted text with grouping
							// separators, such as "1,234", would not parse.
							String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
							
							String mWeigth_Bmi = cursor_searchall.getString(cursor_searchall.getColumnIndex("weight_bmi"));
							
							wtWeightStr=mWeigth_wt;
							wtBMIStr=mWeigth_Bmi;
							
							tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b>" + " (lbs), " +"<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b>" + " (BMI)"));
							
							break;

					}

					// Fill data for all type of activities
					tview5.setText(logs_ExcerciseType + ", " + time);
					tview6.setText(durationtosend);

					tview7.setText(textview7text);

					tdate.setText(date);
					// Added in the same order as mClickView, so index j of each list belongs to
					// the j-th row.
					mTimeStamp.add(logs_TimeStamp);
					mtimespent.add(duration);
					mClickView.add(logSearchView);
					// logSearchAdd stays pointed at this section's container, so same-day rows
					// that follow append to it.
					logSearchAdd = (LinearLayout) activityDetailsView.findViewById(R.id.addContent);
					logSearchAdd.addView(logSearchView);

					// firstTime becomes 1, so every later row takes the date-compare path.
					this.mdate = newdate;
					firstTime = 1;
					break;

				case 1:

					// Compares day of month, year and month with the deprecated Date getters, in
					// the default time zone. Example: 23:50 on one day and 00:10 the next day
					// differ in getDate, so they go into separate sections.
					if ((newdate.getDate() == this.mdate.getDate()) && (newdate.getYear() == this.mdate.getYear()) && (newdate.getMonth() == this.mdate.getMonth()))
					{

						// A same-day row gets only a logs_search view; no new header is inflated.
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

						switch (exerciseName)
						{
							case 0:
								String mMuscleData = cursor_searchall.getString(cursor_searchall.getColumnIndex("muscle_trained"));
								String mSetsData = cursor_searchall.getString(cursor_searchall.getColumnIndex("sets_completed"));
								String mTotalWeight = cursor_searchall.getString(cursor_searchall.getColumnIndex("total_weightLifted"));	
								String avgHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_heartRate"));
								String peakHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("peek_heartRate"));								
								
								avgHeartRateStr=avgHeartRate;
								peakHeartRateStr=peakHeartRate;
								muscleStr = mMuscleData;
								setsStr = mSetsData;
								totalWeightStr=mTotalWeight;
								
								// strength
								tview4.setText(Html.fromHtml("<b><big>" + mMuscleData + "</big></b>" + ", " +"<b><big>" + mSetsData + "</big></b>" + " (sets)"));
								break;
							case 1:
								// blood pressure
								String mSys = cursor_searchall.getString(cursor_searchall.getColumnIndex("systolic"));
								String mDia = cursor_searchall.getString(cursor_searchall.getColumnIndex("diastolic"));
								String mPulse = cursor_searchall.getString(cursor_searchall.getColumnIndex("pulse"));
								
								sysStr=mSys;
								diaStr=mDia;
								pulseStr=mPulse;
								
								tview4.setText(Html.fromHtml("<b><big>" + mSys + "</big></b>" + " (sys), " +"<b><big>" + mDia + "</big></b>" + " (dia), " +"<b><big>" + mPulse + "</big></b>" + " (pulse)"));
								
								break;
							case 2:
								// bodycomposition
								
								String mBC_Weight = cursor_searchall.getString(cursor_searchall.getColumnIndex("weight"));
								String mBC_Bmi = cursor_searchall.getString(cursor_searchall.getColumnIndex("bmi"));
								String mBC_Fat = cursor_searchall.getString(cursor_searchall.getColumnIndex("fat"));
								String mBC_Bodywater= cursor_searchall.getString(cursor_searchall.getColumnIndex("water"));
								String mBC_Musclemass= cursor_searchall.getString(cursor_searchall.getColumnIndex("muscleMass"));
								
								bcBodywater=mBC_Bodywater+"";
								bcMusclemass=mBC_Musclemass+"";
																
								double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
								String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));
								
								double bcBmiInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Bmi));
								
								
								bcWeightStr=bcWtInt+"";
								bcBMIStr=bcBmiInt+"";
								bcFatStr=mBC_Fat+"";
								
								tview4.setText(Html.fromHtml("<b><big>" + bcWtIntStr + "</big></b>" + " (lbs), " +"<b><big>" + bcBmiInt + "</big></b>" + " (BMI), " +"<b><big>" + mBC_Fat + "</big></b>" + " (%)"));
								
								break;
							case 3:
								// walk
								String mTotalStrides = cursor_searchall.getString(cursor_searchall.getColumnIndex("totalStrides"));
								
								String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
								
								String mAvgHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_heartRate"));
								String mPeakHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("peek_heartRate"));											
								
								tview4.setText(Html.fromHtml("<b><big>" + caloriesBurntStr + "</big></b>" + " (kcal), " +"<b><big>" + mTotalStridesStr + "</big></b>" + " (strides)"));
								
								stridesStr=mTotalStrides;
								avgHeartRateStr=mAvgHeartRate;
								peakHeartRateStr=mPeakHeartRate;
								
								break;
							
							case 4:
								// run
								String mMilesRun = cursor_searchall.getString(cursor_searchall.getColumnIndex("totalDistanceTravelled"));
								
								String mAvgSpeed = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_speed"));
								
								String mPeakSpeed = cursor_searchall.getString(cursor_searchall.getColumnIndex("peekspeed"));
								Log.e("TRUE SPEEEEED", (mAvgSpeed+"    "+mPeakSpeed));
								
								double convertdAvgSpeed = (Double.parseDouble(mAvgSpeed))*2.25;
								double convertdPeakSpeed = (Double.parseDouble(mPeakSpeed))*2.25;
								Log.e("SPEEEEED", (convertdAvgSpeed+"    "+convertdPeakSpeed));
								
								double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
								double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);
								
								
								
								Log.e("SPEEEEED Rounded", (roundedAvgSpeed+"    "+roundedPeakSpeed));
								
								
								
								double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
								double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
								
								milesRunStr=roundedMiles+"";
								avgSpeedStr=roundedAvgSpeed+"";
								peakSpeedStr=roundedPeakSpeed+"";
								
							
								tview4.setText(Html.fromHtml("<b><big>" + caloriesBurntStr + "</big></b>" + " (kcal), " +"<b><big>" + roundedMiles + "</big></b>" + " (miles)"));
								
								break;
							case 5:
								// weigth
								String mWeigth_wt = cursor_searchall.getString(cursor_searchall.getColumnIndex("weightWt"));
								String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
								
								String mWeigth_Bmi = cursor_searchall.getString(cursor_searchall.getColumnIndex("weight_bmi"));
								
								
								wtWeightStr=mWeigth_wt;
								wtBMIStr=mWeigth_Bmi;
								
								tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b>" + " (lbs), " +"<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b>" + " (BMI)"));
								
								break;
								
						}
						// Fill data for all type of activities
						tview5.setText(logs_ExcerciseType + ", " + time);
					    tview5.setTextSize(secondaryTextSize);
						tview6.setText(durationtosend);

						tview7.setText(textview7text);
						
						mtimespent.add(duration);
						mTimeStamp.add(logs_TimeStamp);
						mClickView.add(logSearchView);
						// Appends to the container found when the section was opened.
						logSearchAdd.addView(logSearchView);

					}
					else
					{

						// The current section is saved before a new one replaces it, so viewArray
						// keeps sections in cursor order; the last section is saved after the
						// loop.
						viewArray.add(activityDetailsView);
						logSearchView = inflater.inflate(R.layout.logs_search, null);
						activityDetailsView = inflater.inflate(R.layout.activity_details, null);
						ImageView exerciseImage2 = (ImageView) logSearchView.findViewById(R.id.iv);
						exerciseImage2.setImageResource(imageId);
						// Header of the new section, showing this row's date.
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
						switch (exerciseName)
						{

							case 0:
								
								String mMuscleData = cursor_searchall.getString(cursor_searchall.getColumnIndex("muscle_trained"));
								String mSetsData = cursor_searchall.getString(cursor_searchall.getColumnIndex("sets_completed"));
								String mTotalWeight = cursor_searchall.getString(cursor_searchall.getColumnIndex("total_weightLifted"));
								String avgHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_heartRate"));
								String peakHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("peek_heartRate"));
								
								
								avgHeartRateStr=avgHeartRate;
								peakHeartRateStr=peakHeartRate;
								muscleStr = mMuscleData;
								setsStr = mSetsData;
								totalWeightStr=mTotalWeight;
							
								// strength
								tview4.setText(Html.fromHtml("<b><big>" + mMuscleData + "</big></b>" + ", " +"<b><big>" + mSetsData + "</big></b>" + " (sets)"));
								break;
							case 1:
								// blood pressure
								String mSys = cursor_searchall.getString(cursor_searchall.getColumnIndex("systolic"));
								String mDia = cursor_searchall.getString(cursor_searchall.getColumnIndex("diastolic"));
								String mPulse = cursor_searchall.getString(cursor_searchall.getColumnIndex("pulse"));
								
								sysStr=mSys;
								diaStr=mDia;
								pulseStr=mPulse;
								
								
								
								tview4.setText(Html.fromHtml("<b><big>" + mSys + "</big></b>" + " (sys), " +"<b><big>" + mDia + "</big></b>" + " (dia), " +"<b><big>" + mPulse + "</big></b>" + " (pulse)"));
								break;
							case 2:
								// bodycomposition
								
								String mBC_Weight = cursor_searchall.getString(cursor_searchall.getColumnIndex("weight"));
								String mBC_Bmi = cursor_searchall.getString(cursor_searchall.getColumnIndex("bmi"));
								String mBC_Fat = cursor_searchall.getString(cursor_searchall.getColumnIndex("fat"));
								
								String mBC_Bodywater= cursor_searchall.getString(cursor_searchall.getColumnIndex("water"));
								String mBC_Musclemass= cursor_searchall.getString(cursor_searchall.getColumnIndex("muscleMass"));
								
								bcBodywater=mBC_Bodywater+"";
								bcMusclemass=mBC_Musclemass+"";
								
								
								double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
								String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));
								
								double bcBmiInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Bmi));
								
								
								bcWeightStr=bcWtInt+"";
								bcBMIStr=bcBmiInt+"";
								bcFatStr=mBC_Fat+"";
								
								tview4.setText(Html.fromHtml("<b><big>" + bcWtIntStr + "</big></b>" + " (lbs), " +"<b><big>" + bcBmiInt + "</big></b>" + " (BMI), " +"<b><big>" + mBC_Fat + "</big></b>" + " (%)"));
								break;
							case 3:
								// walk
								String mTotalStrides = cursor_searchall.getString(cursor_searchall.getColumnIndex("totalStrides"));
								
								String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides);
								
								String mAvgHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_heartRate"));
								String mPeakHeartRate = cursor_searchall.getString(cursor_searchall.getColumnIndex("peek_heartRate"));							
								
								
								tview4.setText(Html.fromHtml("<b><big>" + caloriesBurntStr + "</big></b>" + " (kcal), " +"<b><big>" + mTotalStridesStr + "</big></b>" + " (strides)"));
								
								stridesStr=mTotalStrides;
								avgHeartRateStr=mAvgHeartRate;
								peakHeartRateStr=mPeakHeartRate;
								
								
								break;
								
							case 4:
								// run
								String mMilesRun = cursor_searchall.getString(cursor_searchall.getColumnIndex("totalDistanceTravelled"));							

								String mAvgSpeed = cursor_searchall.getString(cursor_searchall.getColumnIndex("avg_speed"));
								
								String mPeakSpeed = cursor_searchall.getString(cursor_searchall.getColumnIndex("peekspeed"));
								Log.e("TRUE SPEEEEED", (mAvgSpeed+"    "+mPeakSpeed));
								
								double convertdAvgSpeed = (Double.parseDouble(mAvgSpeed))*2.25;
								double convertdPeakSpeed = (Double.parseDouble(mPeakSpeed))*2.25;
								Log.e("SPEEEEED", (convertdAvgSpeed+"    "+convertdPeakSpeed));
								
								double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
								double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);
								
								
								
								Log.e("SPEEEEED Rounded", (roundedAvgSpeed+"    "+roundedPeakSpeed));
								
								
								
								double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
								double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
								
								milesRunStr=roundedMiles+"";
								avgSpeedStr=roundedAvgSpeed+"";
								peakSpeedStr=roundedPeakSpeed+"";
								
							
								
								
								tview4.setText(Html.fromHtml("<b><big>" + caloriesBurntStr + "</big></b>" + " (kcal), " +"<b><big>" + roundedMiles + "</big></b>" + " (miles)"));
								
								break;
							case 5:
								// weigth
								String mWeigth_wt = cursor_searchall.getString(cursor_searchall.getColumnIndex("weightWt"));
								String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
								
								String mWeigth_Bmi = cursor_searchall.getString(cursor_searchall.getColumnIndex("weight_bmi"));
								
								
								wtWeightStr=mWeigth_wt;
								wtBMIStr=mWeigth_Bmi;
							
								tview4.setText(Html.fromHtml("<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) + "</big></b>" + " (lbs), " +"<b><big>" + TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi)) + "</big></b>" + " (BMI)"));
								break;
						}
						// Fill data for all type of activities
						tview5.setText(logs_ExcerciseType + ", " + time);
					    tview5.setTextSize(secondaryTextSize);
						tview6.setText(durationtosend);
						tview7.setText(textview7text);
						tdate1.setText(date);						
						tview6.setTextSize(commonTextSize);
						
						mtimespent.add(duration);
						mTimeStamp.add(logs_TimeStamp);
						mClickView.add(logSearchView);
						// The new section's container becomes the target for following same-day
						// rows.
						logSearchAdd = (LinearLayout) activityDetailsView.findViewById(R.id.addContent);
						logSearchAdd.addView(logSearchView);

					}
					// Both the same-day and new-day paths move mdate to this row's date.
					this.mdate = newdate;
					break;
			}

			// Runs for every row, whichever path it took, which keeps the detail lists aligned
			// with mClickView.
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
			
			// Advances the cursor; the loop stops after getCount rows.
			cursor_searchall.moveToNext();

		}
		// Marks that a build has happened, so the next call clears before rebuilding.
		receivedBroadcast = true;
		bar.setVisibility(View.GONE);
		// Saves the last open section. updateUI only calls this method when there is at least one
		// row, so activityDetailsView has been set here.
		viewArray.add(activityDetailsView);
		for (i = 0; i < viewArray.size(); i++)
		{
			Log.e("array size", viewArray.size() + "");
			// Sections are added to the visible container in the order their days first appeared
			// in the cursor.
			addAll.addView(viewArray.get(i));
		}

		// The paging row for userId 1 controls the button: it shows only when the stored timestamp
		// is above zero, and when there is no row the button keeps its current visibility.
		cursor_searchall1 = db.rawQuery("SELECT * from ActivitySearchAll1 WHERE userId=1", null);
		if (cursor_searchall1.getCount() > 0)
		{
			cursor_searchall1.moveToFirst();
			mlastEvalutedTimeStampAll = cursor_searchall1.getLong(cursor_searchall1.getColumnIndex("lastEvaluatedTimeStamp"));

			if (mlastEvalutedTimeStampAll > 0)
				getData.setVisibility(View.VISIBLE);
			else
				getData.setVisibility(View.GONE);

		}
		cursor_searchall1.close();
		// Touch handlers are attached only after the build, and each one captures its index as a
		// final copy so it reads the right entry from every per-row list.
		for (int j = 0; j < mClickView.size(); j++)
		{
			final int current = j;
			mClickView.get(j).setOnTouchListener(new OnTouchListener()
			{

				@Override
				public boolean onTouch(View v, MotionEvent event)
				{						
					// Only the finger-up event opens a screen. Returning true for every event
					// consumes it, so the row's own click handling does not run.
					if (event.getAction() == MotionEvent.ACTION_UP)								
					{
						String strTimeStamp = mTimeStamp.get(current);
						System.out.println("TimeStamp::::::::::"+strTimeStamp);
						// Detail screens by type: body composition and blood pressure get their
						// own screens, weight gets the Weight screen, and every other type gets
						// SingleActivity with all per-row values.
						if (mexcersizetype.get(current).equals("BODYCOMPOSITION"))
						{
					
							Intent i = new Intent(getApplicationContext(),BodyComposition.class);
							Log.e("hahaha", bcBMIArray.get(current));
							Log.e("hahaha", bcBodywaterArray.get(current));
							Log.e("hahaha", bcMusclemassArray.get(current));
							Log.e("hahaha", bcFatArray.get(current));
							
							// The body composition extras come from the values stored for this
							// row.
							i.putExtra("BC_BMI", bcBMIArray.get(current));
							i.putExtra("BC_BODYWATER",bcBodywaterArray.get(current));
							i.putExtra("BC_BODYFAT", bcFatArray.get(current));
							i.putExtra("BC_MUSCLEMASS", bcMusclemassArray.get(current));
							i.putExtra("BC_WEIGHT", bcWeightArray.get(current));
							
							startActivity(i);
						}
						else if (mexcersizetype.get(current).equals("BP"))
						{

							Intent i = new Intent(getApplicationContext(), BloodPreasure.class);
							// Only systolic and diastolic are sent; the stored pulse is not
							// passed.
							i.putExtra("SYS", sysArray.get(current));
							i.putExtra("DIA", diaArray.get(current));
							
							startActivity(i);
						}
						else if (mexcersizetype.get(current).equals("WEIGHT"))
						{

							Intent i = new Intent(getApplicationContext(), Weight.class);
							// Weight rows send their own weight and BMI; their body-water, fat and
							// muscle-mass entries are the "0" defaults because only body
							// composition rows set those.
							i.putExtra("BC_BMI", wtBMIArray.get(current));
							i.putExtra("BC_BODYWATER",bcBodywaterArray.get(current));
							i.putExtra("BC_BODYFAT", bcFatArray.get(current));
							i.putExtra("BC_MUSCLEMASS", bcMusclemassArray.get(current));
							i.putExtra("WEIGHT", wtWeightArray.get(current));
							
							startActivity(i);
						}
						else
						{

							Intent i = new Intent(getApplicationContext(),SingleActivity.class);	
							// Sends every per-row list, with "0" for values that do not apply to
							// this type.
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
							Log.e("ergfrgf", String.valueOf(mtimespent.get(current)));
							startActivity(i);
						}
					}
					return true;
				}
			});
		}

	}
	
	/**
	 * Found in onCreate and resized there on large screens. activitysearchall shows it only while
	 * a paging timestamp above zero is stored.
	 */
	Button getData;
	
	/**
	 * Binds through the application context with BIND_AUTO_CREATE, which creates the service if it
	 * is not running. Each call makes a new DataServiceConnection and replaces the field.
	 */
	public void bindBackgroundService()
	{
		servicecon = new DataServiceConnection();
		getApplicationContext().bindService(new Intent(this, DataService.class), servicecon,
		          Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * On connection it fetches the service instance from the local binder and asks it to load the
	 * logs with the saved session.
	 */
	class DataServiceConnection implements ServiceConnection{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast works only because DataService returns its LocalBinder from onBind for this
			// intent.
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			mDataService = mLocalBinder.getServerInstance();
			SharedPreferences sharedPreferences = getSharedPreferences("app_preferences", MODE_PRIVATE);
			String session = sharedPreferences.getString("session", "");
			// An empty session string is passed when none has been saved.
			mDataService.getDataLogs(session);
			}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
	}

	/**
	 * Keeps the bound service in myService and does nothing else on connect or disconnect.
	 */
	class MyServiceConnection implements ServiceConnection
	{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			myService = mLocalBinder.getServerInstance();

		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}

	}

	/**
	 * Downloads one page of activities, inserts each into ActivitySearchAll and saves the next
	 * paging timestamp. onPreExecute and onPostExecute run on the main thread and doInBackground
	 * on a worker thread. Any exception during parsing or inserting is swallowed, so rows inserted
	 * before the failure stay, and onPostExecute still redraws.
	 */
	class ActivitySearchAll extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Not cancelable, so it stays up until the error path or onPostExecute dismisses it.
			pDialog = new ProgressDialog(All.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Network call on the worker thread; params[0] is the search URL built by the button
			// handler.
			String result = Utils.getJSONString(params[0]);
			JSONObject mainJson;
			try
			{
				mainJson = new JSONObject(result);
				int errorcode = mainJson.getInt("errorCode");
				String errorMessege = mainJson.getString("errorMessage");
				// Success needs errorCode 0 and errorMessage equal to the text "null". org.json's
				// getString returns "null" for a JSON null, so a null message passes this test.
				if (errorcode == 0 && errorMessege.equals("null"))
				{
					// The update has no where clause, so every row of ActivitySearchAll1 gets the
					// new timestamp; activitysearchall reads it back to set the button.
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");
					ContentValues cv = new ContentValues();
					cv.put("lastEvaluatedTimeStamp", lastEvaluatedTimeStamp);
					db.update("ActivitySearchAll1", cv, null, null);

					JSONArray jArray = mainJson.getJSONArray("activities");
					Log.e("ExerciseARRAY", jArray + "");

					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject json_data = jArray.getJSONObject(i);

						// Required keys: a missing one throws JSONException, which ends the whole
						// page at the outer catch.
						TimeStamp = json_data.getLong("timestamp");
						DurationInSecs = json_data.getInt("durationInSecs");
						ExcerciseId = json_data.getInt("exerciseId");
						ExcerciseType = json_data.getString("exerciseType");
						EquipmentImageURI = json_data.getString("equipmentImageURI");
						PointsEarned = json_data.getInt("pointsEarned");
						CaloriesBurnt = json_data.getInt("caloriesBurnt");
						Notes = json_data.getString("notes");
						ExcerciseData = json_data.getString("exerciseData");
						int sum = 0;
						
						ArrayList<Integer> weightLiftedArray=new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray=new ArrayList<Integer>();

						Log.e("TimeStamp", TimeStamp + "");
						// The branch is chosen from exerciseType through the enum, not from the
						// numeric exerciseId field.
						int exerciseId = ExerciseID.valueOf(ExcerciseType).getStatusCode();

						// When exerciseData is the text "null", the else branch fills this type's
						// fields with "0" instead.
						if (!ExcerciseData.equals("null"))
						{

							JSONObject exerciseJson = new JSONObject(ExcerciseData);
							Log.e("ExerciseJSON", exerciseJson + "");

							switch (exerciseId)
							{

								// Strength total = sum of weight times repetitions per set.
								// Example: weights [100, 120] and reps [10, 8] give 1000 + 960 =
								// 1960, with 2 sets completed. repetitions needs at least as many
								// entries as weightLifted, otherwise get throws and the page
								// stops.
								case 0:
									JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
									
									for (int j = 0; j < setsArray.length(); j++)
									{
										weightLiftedArray.add(setsArray.getInt(j));
									}
									
									JSONArray repetitionJsonArray= exerciseJson.getJSONArray("repetitions");							
									
									for (int j = 0; j < repetitionJsonArray.length(); j++)
									{
										repetitionArray.add(repetitionJsonArray.getInt(j));
									}
									
									for (int j = 0; j < weightLiftedArray.size(); j++)
									{
										int intValue = weightLiftedArray.get(j);
										sum = sum+ (repetitionArray.get(j)*intValue);
									}
									
									
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
									
									// A null muscle group name becomes an empty string.
									if (mMuscleTrained.equals("null"))
										mMuscleTrained = "";
									else
										mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
									mSetsCompleted = setsArray.length() + "";
									mMuscleGroup = "0";
									mTotalWeight = sum + "";
									
									mAvgHeartRate = exerciseJson.getString("avgHeartRate");
									mPeakHeartRate = exerciseJson.getString("peakHeartRate");
									break;

								case 1:
									// health
									mSystolic = exerciseJson.getString("systolic");
									mDiastolic = exerciseJson.getString("diastolic");
									mPulse = exerciseJson.getString("pulse");
									Log.e("systolicDATA", mSystolic + "");
									break;

								case 2:
									// body composition
									mWeight = exerciseJson.getString("weight");
									newBmi = exerciseJson.getString("bmi");
									mFat = exerciseJson.getString("fat");
									mWater = exerciseJson.getString("water");
									mMuscleMass = exerciseJson.getString("muscleMass");
									break;

								case 3:
									// walk
									mStrides = exerciseJson.getString("totalStrides");									
									mAvgHeartRate = exerciseJson.getString("avgHeartRate");
									mPeakHeartRate = exerciseJson.getString("peakHeartRate");
									break;

								case 4:
									// run
									mTotalDistance = exerciseJson.getString("totalDistanceTravelled");
									mAvgSpeed = exerciseJson.getString("avgSpeed");
									mPeakSpeed = exerciseJson.getString("peakSpeed");
									
									break;

								case 5:
									// Weight
									mWeight_wt = exerciseJson.getString("weight");
									mWeight_bmi = exerciseJson.getString("bmi");
									break;

							}

						}
						else
						{
							switch (exerciseId)
							{

								// Zero defaults for each type when there is no exercise data, so
								// those columns get "0".
								case 0:
									mMuscleTrained = "";
									mSetsCompleted = "0";
									mMuscleGroup = "0";
									mTotalWeight = "0";
									mAvgHeartRate = "0";
									mPeakHeartRate = "0";
									break;

								case 1:
									// health
									mSystolic = "0";
									mDiastolic = "0";
									mPulse = "0";

									break;

								case 2:
									// body composition
									mWeight = "0";
									newBmi = "0";
									mFat = "0";
									mWater = "0";
									mMuscleMass = "0";
									break;

								case 3:
									// walk
									mStrides = "0";
									mAvgHeartRate = "0";
									mPeakHeartRate = "0";
									break;

								case 4:
									// run
									mTotalDistance = "0";
									mAvgSpeed = "0";
									mPeakSpeed = "0";
									
									break;

								case 5:
									// weigth
									mWeight_wt = "0";
									mWeight_bmi = "0";
									break;
							}
						}

						
						// insert data into database; values are bound as text like the quoted literals they replace
						String sql = "INSERT INTO ActivitySearchAll (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes,muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate ,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse,weight,bmi,fat,water,muscleMass)" + "VALUES('2',?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?)";
						// Every value is bound as text through String.valueOf, so a field that is
						// still null is stored as the text "null". The userId column always gets
						// '2' from the SQL itself.
						Object[] bindArgs = new Object[] { String.valueOf(TimeStamp), String.valueOf(DurationInSecs), String.valueOf(ExcerciseId), String.valueOf(ExcerciseType), String.valueOf(EquipmentImageURI), String.valueOf(PointsEarned), String.valueOf(CaloriesBurnt), String.valueOf(Notes), String.valueOf(mMuscleGroup), String.valueOf(mTotalWeight), String.valueOf(mAvgSpeed), String.valueOf(mPeakSpeed), String.valueOf(mAvgHeartRate), String.valueOf(mPeakHeartRate), String.valueOf(mMuscleTrained), String.valueOf(mSetsCompleted), String.valueOf(mStrides), String.valueOf(mWeight_wt), String.valueOf(mWeight_bmi), String.valueOf(mTotalDistance), String.valueOf(mSystolic), String.valueOf(mDiastolic), String.valueOf(mPulse), String.valueOf(mWeight), String.valueOf(newBmi), String.valueOf(mFat), String.valueOf(mWater), String.valueOf(mMuscleMass) };
						// Runs on the worker thread with the shared handle; each activity is a
						// separate statement.
						db.execSQL(sql, bindArgs);					

						Log.e("ALL INSERT", sql);

						
					}

				}
				else if (errorcode == 401 && errorMessege.equals("Unauthorized"))
				{
					Intent i = new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else
				{
					// Other server errors show errorMessage in a dialog on the main thread; the
					// progress dialog is dismissed first so the two do not overlap.
					runOnUiThread(new Runnable() { public void run() {
					pDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(All.this);
					builder.setMessage(errorMessege).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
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
			// Always null; onPostExecute ignores the result.
			return null;

		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Redraws from the database on the main thread after the inserts, then closes the
			// progress dialog.
			updateUI();
			pDialog.dismiss();
		}

	}

	/**
	 * Returns the top of the window's visible display frame in pixels, which is the status bar
	 * height once the decor view has been laid out; before that it can be 0.
	 */
	public int getStatusBarHeight() { 
	      Rect r = new Rect();
	      Window w = getWindow();    
	      w.getDecorView().getWindowVisibleDisplayFrame(r);
	      return  r.top;
	}
	
	
	
	/**
	 * px = dp times density, plus 0.5, truncated to round to the nearest pixel. Example: 90dp at
	 * density 1.5 gives 135.5, so 135 px; at 2.0 it gives 180.5, so 180 px. It fills the
	 * displaymetrics field first, so that field must already exist, as it does by the time
	 * onCreate calls this.
	 */
	public int convertDpToPixels(float dp, Context context){
		
		 
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);	
		float logicalDensity = displaymetrics.density;
	     
		int px = (int) (dp*logicalDensity + 0.5);
	    return px;
	  


	}
	
	/**
	 * Pull-to-refresh task: doInBackground does no work, and onPostExecute on the main thread does
	 * the refresh.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			
			return null;
			
		
		}

		@Override
		protected void onPostExecute(String[] result) {
			
			// Binds the service again so it reloads the logs; its broadcast then triggers updateUI
			// through the receiver.
			bindBackgroundService();
			bar.setVisibility(View.VISIBLE);
			// Ends the pull-to-refresh animation right away, without waiting for the service to
			// finish.
			scrl_main.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
