/*
 * Shows a user's points screen: a header with the total, a level block with a progress bar, and
 * four tabs that host week, month, year and all-time child activities. onCreate sizes the layout,
 * fills the level block from the cached AchievementLevel row in an encrypted SQLCipher database,
 * and starts getPoints. getPoints parses the server reply in the background into four point
 * fields, which setTab then packs into each tab's intent extras. Pulling to refresh runs
 * Achievement, which rewrites the cached level row from the server, and GetDataTask, which
 * re-reads that row and asks the screen for the current tab (tabno) to refresh. Both database
 * handles and the level cursor stay open until onDestroy.
 */
package com.talsaro.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.talsaro.lib.utils.AchievementPoints;
import com.talsaro.lib.utils.FitnessPoints;
import com.talsaro.lib.utils.TalsaroUtils;
import com.talsaro.lib.utils.HealthPoints;
import com.talsaro.lib.utils.TotalPoints;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class Points extends TabActivity 
{
	Typeface face;
	/**
	 * Public and static, so it can be reached without an instance; it is bound to this activity's
	 * header view in onCreate and written again by getPoints.onPostExecute.
	 */
	public static TextView totalPointsText;
	/**
	 * These four are filled by getPoints on its background thread and read on the UI thread by
	 * onPostExecute, setTab and dataChanged; they stay null until a parse reaches their category.
	 */
	TotalPoints totalPoints;
	HealthPoints healthPoints;
	FitnessPoints fitnessPoints;
	AchievementPoints achievementPoints;
	Gson gson;
	ProgressDialog pDialog;
	/**
	 * Text size for the four tab labels. It stays 0 until onCreate's screen-size switch or the
	 * Utils fallback sets it, so setTab must not run before that.
	 */
	int tab_textsize;
	TextView pointsWeekText,pointsMonthText,pointsYearsText,pointsAllText;
	TextView levelText,levelToNextText;
	
	LinearLayout points_level_layout;
	LinearLayout tab_layout;
	
	ScrollView mScrollView;
	
	DisplayMetrics displaymetrics ;
	
	/**
	 * Two handles on the same encrypted file: Achievement writes through database, while db backs
	 * cursorLevel. onDestroy closes both.
	 */
	SQLiteDatabase db, database;
	/**
	 * Kept open from onCreate until onDestroy; GetDataTask closes it and replaces it with a fresh
	 * query on each refresh.
	 */
	Cursor cursorLevel;
	
	/**
	 * Index of the selected tab, 0 to 3 in the order setTab adds them. The tab listener updates it
	 * and GetDataTask reads it to choose which period screen to refresh.
	 */
	int tabno = 0;
	
	ProgressBar progressBar;
	PullToRefreshScrollView scrl_main;
	
	/**
	 * Builds the screen in a fixed order: views first, then layout heights, the refresh listener,
	 * text sizes, the cached level block, and finally the points download or an offline alert.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points);
		
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		gson = new Gson();
		
		// SQLCipher's native libraries have to be loaded before any encrypted database can be
		// opened.
		SQLiteDatabase.loadLibs(this);
		// Opens the encrypted database file by path with the given passphrase, creating it if
		// absent.
		database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		
		totalPointsText = (TextView)findViewById(R.id.totalPointsText);
		levelText = (TextView)findViewById(R.id.levelText);
		levelToNextText = (TextView)findViewById(R.id.levelToNextText);
		progressBar = (ProgressBar)findViewById(R.id.levelProgressBar);
		
		points_level_layout = (LinearLayout)findViewById(R.id.points_level_layout);
		tab_layout = (LinearLayout)findViewById(R.id.tab_layout);
		
		SQLiteDatabase.loadLibs(this);
		
		// This object must exist before convertDpToPixels runs below, because that method fills
		// and reads this same field.
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		int screenheight = displaymetrics.heightPixels;
		
		scrl_main = (PullToRefreshScrollView)findViewById(R.id.scrl_main);
		
		// Free height is the screen minus 90dp and the status bar height from Dashboard. For
		// example, 1920px at density 3.0 with a 75px bar gives 1920 - (270 + 75) = 1575px, so the
		// tabs get 1102px and the level block 472px after integer division.
		int tot_screen_height = screenheight - (convertDpToPixels(90, this)+(Dashboard.status_height));
		// tabs take 70% of the free height, the level block the remaining 30%
		tab_layout.getLayoutParams().height = 70*tot_screen_height/100;
		points_level_layout.getLayoutParams().height = 30*tot_screen_height/100;
		
		// On each pull, the cached level row and the open tab are refreshed; the points header and
		// tab extras are not downloaded again here.
		scrl_main.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

				// The session is read fresh on each pull, so a session saved after onCreate is
				// picked up; a missing key gives an empty session in the URL.
				String str_session = "";

				int mode = Context.MODE_PRIVATE;
				SharedPreferences mySharedPreferences3 = getSharedPreferences("app_preferences", mode);
				str_session = mySharedPreferences3.getString("session", "");
				
				String get_PointsUrl = NetworkApi.BaseURL
						+ "user.points.categories;sessionid=" + str_session
						+ ";apikey=YOUR_API_KEY";

				// Parameters follow the method name separated by semicolons rather than a query
				// string; the session is appended without encoding.
				String mUrl = NetworkApi.BaseURL
						+ "user.achievements.summary;sessionid=" + str_session
						+ ";apikey=YOUR_API_KEY";
				mScrollView = scrl_main.getRefreshableView();
				
				// When offline, the pull indicator is released at once. When online, it is
				// released only in GetDataTask's onPostExecute, so that task must always reach its
				// end.
				if (Utils.isNetworkAvailable(Points.this)) {
					new Achievement().execute(mUrl);
					new GetDataTask().execute();

				} else {
					scrl_main.onRefreshComplete();
				}

				mScrollView = scrl_main.getRefreshableView();
			}
		
		
		});
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
        // Sizes are chosen by screen-size bucket first and density second. Any pair not listed
        // gives tab_textsize TextView's default size and keeps the three header texts at their layout size.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
        {
        	// on a small screen device ...
        
              switch (metrics.densityDpi) 
              {
                  case DisplayMetrics.DENSITY_LOW:
                      //Low Density Mobiles / Tablets:
                      //At 120dpi this is 1 pixel per dp
                  break;
              }
              
        }
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==  Configuration.SCREENLAYOUT_SIZE_NORMAL) 
        {
        	// on a normal screen device ...
        
    		switch (metrics.densityDpi) 
              {
                  // LOW falls through into MEDIUM's break without setting a size, so both keep
                  // tab_textsize at 0 and get the fallback below.
                  case DisplayMetrics.DENSITY_LOW:
                      //Low Density Mobiles / Tablets:
                      //At 120dpi this is 1 pixel per dp
                  case DisplayMetrics.DENSITY_MEDIUM:
                      //Standard Density Mobiles / Tablets:
                      //At 160dpi, this is 1 pixel per dp
                      break;
                  case DisplayMetrics.DENSITY_HIGH:
                      //High Density Mobiles / Tablets:
                      //At 240dpi this is is 1.5 pixels per dp
                  	
        				tab_textsize = 14;
                  
                      break;
                  case DisplayMetrics.DENSITY_XHIGH:
                      //Extra High Density Mobiles / Tablets:
                      //At 320dpi this is 2 pixels per dp
                  	
        			tab_textsize = 16;	
                      break;

              
              case DisplayMetrics.DENSITY_XXHIGH:
                  //At 480dpi this is 3 pixels per dp
              	
    			tab_textsize = 16;	
                  break;

              default:
    			tab_textsize = 16;	
                  break;
              }
		}
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==  Configuration.SCREENLAYOUT_SIZE_LARGE) 
        {
        	
          	switch (metrics.densityDpi) 
          {
              // On large and extra-large screens, the listed densities also enlarge the three
              // header texts to 22sp; other densities leave those headers at their layout size.
              case DisplayMetrics.DENSITY_TV:
                  //At 213dpi
            	 
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
              
					tab_textsize = 24;	
                  break;
                
              case DisplayMetrics.DENSITY_HIGH:
                  //High Density Mobiles / Tablets:
                  //At 240dpi this is is 1.5 pixels per dp
            	 
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
					 
					tab_textsize = 24;	
					 
					
                  break;
              case DisplayMetrics.DENSITY_XHIGH:
                  //Extra High Density Mobiles / Tablets:
                  //At 320dpi this is 2 pixels per dp
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
              
					tab_textsize = 24;	
                  
                  break;
             
          }
        	
	  	}
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==  Configuration.SCREENLAYOUT_SIZE_XLARGE) 
        {
        	
          	switch (metrics.densityDpi) 
          {
              case DisplayMetrics.DENSITY_MEDIUM:
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
              
					tab_textsize = 24;	
                  break;
              case DisplayMetrics.DENSITY_TV:
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
              
					tab_textsize = 24;	
                  break;
              case DisplayMetrics.DENSITY_HIGH:
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
              
					tab_textsize = 24;	
                  break;
              case DisplayMetrics.DENSITY_XHIGH:
            	  totalPointsText.setTextSize(22);
				  levelText.setTextSize(22);
				  levelToNextText.setTextSize(22);
              
					tab_textsize = 24;	
                  break;
          }
        	
	  	}
        // Zero means no branch above chose a size, for example a normal screen at medium density,
        // so Utils supplies the fallback.
        if (tab_textsize == 0) tab_textsize = Utils.defaultTextSize(this);
        
        // level achievements
        db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
        cursorLevel = db.query("AchievementLevel", null, null, null,null,null,null);
		
		// With an empty table, the level block keeps its layout defaults until a refresh writes a
		// row. Only the first row is read.
		if(cursorLevel.getCount()>0)
		{
			cursorLevel.moveToFirst();
			String level_value = cursorLevel.getString(cursorLevel.getColumnIndex("level_level"));
			String points = cursorLevel.getString(cursorLevel.getColumnIndex("level_points"));
			
			String pointstonextlevel = cursorLevel.getString(cursorLevel.getColumnIndex("level_pointsToNextLevel"));
			// Both columns must hold integer text or parseInt throws and creation fails. For
			// example, points "350" with "150" to go gives max 500 and progress 350, which fills
			// the bar 70%.
			int totalPoints = (Integer.parseInt(points) + Integer.parseInt(pointstonextlevel));
			
			progressBar.setMax(totalPoints);
			progressBar.setProgress(Integer.parseInt(points));
			levelText.setTypeface(face);
			levelToNextText.setTypeface(face);

			levelText.setText(Html.fromHtml("<b><big>"+level_value+"</big></b>"));
			levelToNextText.setText(Html.fromHtml("<b><big>"+pointstonextlevel+"</big></b> points to next level"));
			
		}
		
       String str_session = "";
       int mode = Context.MODE_PRIVATE;
   	   SharedPreferences mySharedPreferences3 = getSharedPreferences("app_preferences", mode);
   		// Same session lookup as the refresh listener; an empty string is used when none is
   		// stored.
   		str_session = mySharedPreferences3.getString("session", "");
		
     	String get_PointsUrl = NetworkApi.BaseURL + "user.points.categories;sessionid="+ str_session +";apikey=YOUR_API_KEY";
     	
     	// Offline, only the alert is shown, so the header and tabs stay empty until the screen is
     	// created again.
     	if(Utils.isNetworkAvailable(Points.this))
     	{
     		new getPoints().execute(get_PointsUrl);
     	}
     	else
     	{
     		// The alert cannot be dismissed with back; only its OK button closes it.
     		AlertDialog.Builder builder = new AlertDialog.Builder(Points.this);
     		builder.setMessage("Unable to connect \n please try again later")
     				.setCancelable(false)
     				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
     					public void onClick(DialogInterface dialog, int id) {

     						dialog.cancel();

     					}
     				});
     		AlertDialog alert = builder.create();
     		alert.show();
     	}
	}

	/**
	 * Downloads the points by category. Its results travel through the four point fields rather
	 * than the return value, which is always null.
	 */
	class getPoints extends AsyncTask<String, Void, String> 
	{
		/**
		 * Runs on the UI thread before the download; the dialog cannot be cancelled by the user,
		 * so onPostExecute must dismiss it on every path.
		 */
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(Points.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// A blocking network call, which is why it sits in doInBackground.
			String result = Utils.getJSONString(params[0]);
			Log.e("JSON", result);
			JSONObject mainJson = null;
			try 
			{
				mainJson = new JSONObject(result);
				int errorCode = mainJson.getInt("errorCode");
				String erroMessage = mainJson.getString("errorMessage");
				// A 401 starts the Logout activity and parses nothing, so on the first load all
				// four fields stay null and onPostExecute just closes the dialog.
				if (errorCode == 401) {

					startActivity(new Intent(Points.this, Logout.class));
				}
				else
				{
					String userkey = mainJson.getString("userkey");
				
					//<-------------------------------------THE TOTAL POINTS--------------------------------->//
					
					JSONObject totalJSon = mainJson.getJSONObject("total");
					
					// The second fromJson replaces the first, so each field ends up holding only
					// what its category's "duration" object maps to; the period getters read from
					// that object.
					JSONObject totalDurationJson = totalJSon.getJSONObject("duration");
					totalPoints = gson.fromJson(totalJSon.toString(),TotalPoints.class);
					totalPoints = gson.fromJson(totalDurationJson.toString(),TotalPoints.class);
					
					//<-------------------------------------THE HEALTH POINTS--------------------------------->//
					
					JSONObject healthJSon = mainJson.getJSONObject("health");
					
					JSONObject healthDurationJson = healthJSon.getJSONObject("duration");
					healthPoints = gson.fromJson(healthJSon.toString(),HealthPoints.class);
					healthPoints = gson.fromJson(healthDurationJson.toString(),HealthPoints.class);
					
					//<-------------------------------------THE FITNESS POINTS--------------------------------->//
					
					JSONObject fitnessJSon = mainJson.getJSONObject("fitness");
					
					JSONObject fitnessDurationJson = fitnessJSon.getJSONObject("duration");
					fitnessPoints = gson.fromJson(fitnessJSon.toString(),FitnessPoints.class);
					fitnessPoints = gson.fromJson(fitnessDurationJson.toString(),FitnessPoints.class);
					
					//<-------------------------------------THE ACHIEVEMENTS POINTS--------------------------------->//
					
					JSONObject achievementsJSon = mainJson.getJSONObject("achievements");
					
					JSONObject achievementsDurationJson = achievementsJSon.getJSONObject("duration");
					achievementPoints = gson.fromJson(achievementsJSon.toString(),AchievementPoints.class);
					achievementPoints = gson.fromJson(achievementsDurationJson.toString(),AchievementPoints.class);
					
					System.out.println("FirstTime"+totalPoints.toString());
					System.out.println("FirstTime"+totalPoints.getLastEarnedOn());
					System.out.println("FirstTime"+totalPoints.getWEEK());
				}
			
			} catch (JSONException e1) {
				e1.printStackTrace();
				// Reached when any key in the first pass is missing, errorCode or errorMessage
				// included. If the reply was valid JSON, the same category parse is retried
				// without the error-code check; if it was not JSON, mainJson is null and nothing
				// is retried.
				if (mainJson != null)
				try
				{
					// A field filled before the first pass failed is parsed again from scratch
					// here; a second missing key stops the retry and leaves any later fields as
					// they were.
					String userkey = mainJson.getString("userkey");
				
					//<-------------------------------------THE TOTAL POINTS--------------------------------->//
					
					JSONObject totalJSon = mainJson.getJSONObject("total");
					
					JSONObject totalDurationJson = totalJSon.getJSONObject("duration");
					totalPoints = gson.fromJson(totalJSon.toString(),TotalPoints.class);
					totalPoints = gson.fromJson(totalDurationJson.toString(),TotalPoints.class);
					
					//<-------------------------------------THE HEALTH POINTS--------------------------------->//
					
					JSONObject healthJSon = mainJson.getJSONObject("health");
					
					JSONObject healthDurationJson = healthJSon.getJSONObject("duration");
					healthPoints = gson.fromJson(healthJSon.toString(),HealthPoints.class);
					healthPoints = gson.fromJson(healthDurationJson.toString(),HealthPoints.class);
					
					//<-------------------------------------THE FITNESS POINTS--------------------------------->//
					
					JSONObject fitnessJSon = mainJson.getJSONObject("fitness");
					
					JSONObject fitnessDurationJson = fitnessJSon.getJSONObject("duration");
					fitnessPoints = gson.fromJson(fitnessJSon.toString(),FitnessPoints.class);
					fitnessPoints = gson.fromJson(fitnessDurationJson.toString(),FitnessPoints.class);
					
					//<-------------------------------------THE ACHIEVEMENTS POINTS--------------------------------->//
					
					JSONObject achievementsJSon = mainJson.getJSONObject("achievements");
					
					JSONObject achievementsDurationJson = achievementsJSon.getJSONObject("duration");
					achievementPoints = gson.fromJson(achievementsJSon.toString(),AchievementPoints.class);
					achievementPoints = gson.fromJson(achievementsDurationJson.toString(),AchievementPoints.class);
					
					System.out.println("FirstTime"+totalPoints.toString());
					System.out.println("FirstTime"+totalPoints.getLastEarnedOn());
					System.out.println("FirstTime"+totalPoints.getWEEK());
					
				}
				catch (JSONException e2) 
				{
					e2.printStackTrace();
				}
			}
			
			
			return null;
		}

		/**
		 * Back on the UI thread; it only builds the tabs when all four categories were parsed.
		 */
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			
			// A partial parse counts as failure: the tabs are not built and only the dialog is
			// closed.
			if (totalPoints == null || healthPoints == null || fitnessPoints == null || achievementPoints == null)
			{
				pDialog.dismiss();
				return;
			}
			System.out.println("Post"+totalPoints.toString());
			System.out.println("FirstTime"+totalPoints.getLastEarnedOn());
			System.out.println("FirstTime"+totalPoints.getWEEK());
			
			totalPointsText.setTypeface(face);
			// The header shows the all-time total, formatted by TalsaroUtils.
			totalPointsText.setText(Html.fromHtml("You have <b><big>"+TalsaroUtils.getNumberFormatDouble(totalPoints.getALL())+"</big></b> points"));
			
			setTab(totalPoints,healthPoints,fitnessPoints,achievementPoints);
			
			pDialog.dismiss();
		}
	}

	/**
	 * Adds one tab per period. Each tab gets an intent for its child activity, carrying the Total,
	 * Health, Fitness and Achievements values for that period, and a plain TextView as its label.
	 * The label styling starts with week selected, to match setCurrentTab(0).
	 */
	@SuppressWarnings("deprecation")
	public void setTab(TotalPoints totalPoints,HealthPoints healthPoints,FitnessPoints fitnessPoints,AchievementPoints achievementPoints)
	{

		final TabHost tabHost = getTabHost();
		tabHost.getTabWidget().setLeftStripDrawable(R.drawable.divder_selection);
		tabHost.getTabWidget().setRightStripDrawable(R.drawable.divder_selection);
		

		// The extra keys are the same in all four intents; only the period getter and the target
		// activity differ.
		Intent dashboard=new Intent().setClass(Points.this, PointsWeek.class);
		dashboard.putExtra("Total",totalPoints.getWEEK());
		dashboard.putExtra("Health",healthPoints.getWEEK());
		dashboard.putExtra("Fitness",fitnessPoints.getWEEK());
		dashboard.putExtra("Achievements",achievementPoints.getWEEK());
		
		pointsWeekText = new TextView(this);
		pointsWeekText.setGravity(Gravity.CENTER);
		pointsWeekText.setTextColor(Color.WHITE);
		pointsWeekText.setBackgroundColor(Color.TRANSPARENT);
		pointsWeekText.setTypeface(face, Typeface.BOLD);
		pointsWeekText.setText("WEEK");
		pointsWeekText.setTextSize(tab_textsize);
		
		TabSpec  week= tabHost.newTabSpec("WEEK").setIndicator(pointsWeekText).setContent(dashboard);

		Intent mytask=new Intent().setClass(Points.this, PointsMonth.class);
		mytask.putExtra("Total",totalPoints.getMONTH());
		mytask.putExtra("Health",healthPoints.getMONTH());
		mytask.putExtra("Fitness",fitnessPoints.getMONTH());
		mytask.putExtra("Achievements",achievementPoints.getMONTH());
		pointsMonthText = new TextView(this);
		pointsMonthText.setGravity(Gravity.CENTER);
		pointsMonthText.setTextColor(Color.BLACK);
		pointsMonthText.setBackgroundColor(Color.TRANSPARENT);
		pointsMonthText.setTypeface(face, Typeface.BOLD);
		pointsMonthText.setText("MONTH");
		pointsMonthText.setTextSize(tab_textsize);
		TabSpec  month= tabHost.newTabSpec("MONTH").setIndicator(pointsMonthText).setContent(mytask);

		Intent mytask1=new Intent().setClass(Points.this, PointsYear.class);
		mytask1.putExtra("Total",totalPoints.getYEAR());
		mytask1.putExtra("Health",healthPoints.getYEAR());
		mytask1.putExtra("Fitness",fitnessPoints.getYEAR());
		mytask1.putExtra("Achievements",achievementPoints.getYEAR());
		pointsYearsText = new TextView(this);
		pointsYearsText.setGravity(Gravity.CENTER);
		pointsYearsText.setTextColor(Color.BLACK);
		pointsYearsText.setBackgroundColor(Color.TRANSPARENT);
		pointsYearsText.setTypeface(face, Typeface.BOLD);
		pointsYearsText.setText("YEAR");
		pointsYearsText.setTextSize(tab_textsize);
		TabSpec	year=   tabHost.newTabSpec("YEAR").setIndicator(pointsYearsText).setContent(mytask1);

		Intent mytask2 =new Intent().setClass(Points.this, PointsAll.class);
		mytask2.putExtra("Total",totalPoints.getALL());
		mytask2.putExtra("Health",healthPoints.getALL());
		mytask2.putExtra("Fitness",fitnessPoints.getALL());
		mytask2.putExtra("Achievements",achievementPoints.getALL());
		pointsAllText = new TextView(this);
		pointsAllText.setGravity(Gravity.CENTER);
		pointsAllText.setTextColor(Color.BLACK);
		pointsAllText.setBackgroundColor(Color.TRANSPARENT);
		pointsAllText.setTypeface(face, Typeface.BOLD);
		pointsAllText.setText("ALL");
		pointsAllText.setTextSize(tab_textsize);
		TabSpec	weight=   tabHost.newTabSpec("ALL").setIndicator(pointsAllText).setContent(mytask2);

		// The add order fixes the indices 0 to 3 that the listener switch and GetDataTask's tabno
		// checks depend on.
		tabHost.addTab(week);
		tabHost.addTab(month);
		tabHost.addTab(year);
		tabHost.addTab(weight);
		
		// The listener is attached after this call, so the first highlight is set by hand here
		// rather than by onTabChanged.
		tabHost.setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selection_block);
		tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
		tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
		tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
		tabno=0;
		// Each branch gives the chosen tab the selection_block background and white text, and
		// clears the other three to transparent with black text.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() 
		{
			@Override
			public void onTabChanged(String tabId) 
			{
				int currentTab = tabHost.getCurrentTab();
				// Stored so a later pull-to-refresh knows which period screen to refresh.
				tabno = currentTab;
				switch (currentTab) 
				{
				case 0:
					tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selection_block);
					pointsWeekText.setTextColor(Color.WHITE);
					pointsMonthText.setTextColor(Color.BLACK);
					pointsAllText.setTextColor(Color.BLACK);
					pointsYearsText.setTextColor(Color.BLACK);
					tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
					tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
					tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
					break;

				case 1:
					tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.selection_block);
					pointsWeekText.setTextColor(Color.BLACK);
					pointsYearsText.setTextColor(Color.BLACK);
					pointsMonthText.setTextColor(Color.WHITE);
					pointsAllText.setTextColor(Color.BLACK);
					tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
					tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
					tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
					break;

				case 2:
				tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.selection_block);
				pointsYearsText.setTextColor(Color.WHITE);
				pointsMonthText.setTextColor(Color.BLACK);
				pointsAllText.setTextColor(Color.BLACK);
				pointsWeekText.setTextColor(Color.BLACK);
				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
				tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
					break;

				case 3:
				tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.selection_block);
				pointsMonthText.setTextColor(Color.BLACK);
				pointsWeekText.setTextColor(Color.BLACK);
				pointsAllText.setTextColor(Color.WHITE);
				pointsYearsText.setTextColor(Color.BLACK);
				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
				tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
					break;

				}
			}
		});
	}

	/**
	 * Ends the Flurry session that onStart opened, keeping the start and stop calls paired with
	 * the visible lifetime.
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
		FlurryAgent.onEndSession(Points.this);
	}

	/**
	 * The cursor is closed before its own handle, db, and then the writer handle is closed. This
	 * runs after onCreate has opened both handles and the cursor.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		cursorLevel.close();
		db.close();
		database.close();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// Opens a Flurry analytics session each time the activity becomes visible.
		FlurryAgent.onStartSession(Points.this, "YOUR_FLURRY_API_KEY");
	}

	void dataChanged() 
	{
		Intent dashboard=new Intent().setClass(Points.this, PointsWeek.class);
		dashboard.putExtra("Total",totalPoints.getWEEK());
		dashboard.putExtra("Health",healthPoints.getWEEK());
		dashboard.putExtra("Fitness",fitnessPoints.getWEEK());
		dashboard.putExtra("Achievements",achievementPoints.getWEEK());
	}

	/**
	 * Converts dp to pixels by rounding to the nearest pixel before the int cast. For example,
	 * 90dp at density 1.5 gives 135 + 0.5, which truncates to 135; at density 2.625 it gives
	 * 236.25 + 0.5, which becomes 236.
	 */
	public int convertDpToPixels(float dp, Context context)
	{
	    // Refreshes the shared displaymetrics field, so it must already hold an object, as
	    // onCreate makes sure.
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    float logicalDensity =displaymetrics.density;
	    
	    int px = (int) (dp * logicalDensity + 0.5);
	    return px;
	}

	/**
	 * Fetches the achievement summary and caches its level, plans, competitions and badge data as
	 * the single row of AchievementLevel. The parsing and database write happen in onPostExecute
	 * on the UI thread.
	 */
	class Achievement extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			String result = Utils.getJSONString(params[0]);
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Any failure, whether a missing key, bad JSON or a database error, is swallowed here,
			// so the pull still finishes through GetDataTask.
			try {

				if (result != null) {
					JSONObject mainJson = new JSONObject(result);
					int errorcode = mainJson.getInt("errorCode");
					String errorMessege = mainJson.getString("errorMessage");

					// The level, plans and competitions objects are required; if any is missing,
					// the code throws before the DELETE, so the old cached row survives.
					JSONObject level = mainJson.getJSONObject("level");
					JSONObject plans = mainJson.getJSONObject("plans");
					JSONObject comptitions = mainJson
							.getJSONObject("competitions");

					JSONObject badges = null;
					int badgescount = 0;
					long lastearneddate = 0;
					String lastearnedbadgesid = "0";

					int points = level.getInt("points");
					String levels = level.getString("level");
					String pointstonextlevel = level
							.getString("pointsToNextLevel");

					String active_plans = plans.getString("primary");
					String plans_going = plans.getString("secondary");

					String comptition = comptitions.getString("primary");
					String comp_going = comptitions.getString("secondary");

					System.out.print("i executed" + errorMessege);
					
					// Badge data is optional: if "badges" is present but not an object, zeros and
					// "0" are stored instead. If the key is absent altogether, the fallback's
					// getString throws too, and the write below is skipped.
					try 
					{
						badges = mainJson.getJSONObject("badges");
						badgescount = badges.getInt("count");
						lastearneddate = badges.getLong("lastEarnedOn");
						lastearnedbadgesid = badges.getString("lastEarnedBadgeId");
					} 
					catch (Exception e) 
					{
						// "badges" is not an object: fall back to empty badge values
						String s = mainJson.getString("badges");
						badgescount = 0;
						lastearneddate = 0;
						lastearnedbadgesid = "0";
					}

					// The table is cleared before the insert, so it holds one row at most, which
					// matches how the readers take only the first row.
					String delete_acheivement = "DELETE FROM AchievementLevel;";
					database.execSQL(delete_acheivement);

					// The column list and the Object[] below have to stay in the same order. For
					// example, competitions_primary takes the competitions "primary" value and
					// plans_primary takes the plans "primary" value.
					String sql = ("INSERT INTO AchievementLevel (" + "userid"
							+ ",errorCode" + ",errorMessage" + ",level_level"
							+ ",level_points" + ",level_pointsToNextLevel"
							+ ",competitions_primary" + ",competitions_secondary"
							+ ",plans_primary" + ",plans_secondary"
							+ ",badges_lastEarnedOn" + ",badges_lastEarnedBadgeId"
							+ ",badges_count" + ")" + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

					// Numbers are stored as strings here, which is the form the level readers
					// parse back with Integer.parseInt. The userid is always "1".
					database.execSQL(sql, new Object[] { "1", errorcode, errorMessege, levels,
							String.valueOf(points), pointstonextlevel, comptition, comp_going,
							active_plans, plans_going, String.valueOf(lastearneddate),
							lastearnedbadgesid, String.valueOf(badgescount) });
					Log.e("achievement", sql + "");
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Does no background work; its onPostExecute is a UI-thread step that re-reads the cached
	 * level row and refreshes the open tab's screen, then ends the pull.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// The old cursor is closed before the field is replaced, so only one cursor on
			// AchievementLevel is held at a time.
			cursorLevel.close();
			
			
			cursorLevel = db.query("AchievementLevel", null, null, null,null,null,null);
			// The same display logic as in onCreate, so the same rule applies: both numeric
			// columns must hold integer text.
			if(cursorLevel.getCount()>0)
			{
				cursorLevel.moveToFirst();
				String level_value = cursorLevel.getString(cursorLevel.getColumnIndex("level_level"));
				String points = cursorLevel.getString(cursorLevel.getColumnIndex("level_points"));
				
				String pointstonextlevel = cursorLevel.getString(cursorLevel.getColumnIndex("level_pointsToNextLevel"));
				int totalPoints = (Integer.parseInt(points) + Integer.parseInt(pointstonextlevel));
				
				progressBar.setMax(totalPoints);
				progressBar.setProgress(Integer.parseInt(points));
				levelText.setTypeface(face);
				levelToNextText.setTypeface(face);

				levelText.setText(Html.fromHtml("<b><big>"+level_value+"</big></b>"));
				levelToNextText.setText(Html.fromHtml("<b><big>"+pointstonextlevel+"</big></b> points to next level"));
				
			}
			
	       String str_session = "";
	       int mode = Context.MODE_PRIVATE;
	   	   SharedPreferences mySharedPreferences3 = getSharedPreferences("app_preferences", mode);
	   		str_session = mySharedPreferences3.getString("session", "");
	     	
	     	 // tabno picks the refresh target by the indices setTab assigned. Each call creates a
	     	 // new instance of the period class and passes it this activity and the current
	     	 // session.
	     	 if(tabno == 0)
	     	 {
	     		 Log.e("<<tabno>>",tabno+"");
	     		 new PointsWeek().refreshFun(Points.this, str_session);
	     		 
	     	 }
	     	else if(tabno == 1)
	     	 {
	     		Log.e("<<tabno>>",tabno+"");
	     		new PointsMonth().refreshFun(Points.this, str_session);  		 
	     	 }
	     	else if(tabno == 2)
	     	 {
	     		Log.e("<<tabno>>",tabno+"");
	     		new PointsYear().refreshFun(Points.this, str_session);  		  		 
	     	 }
	     	else if(tabno == 3)
	     	 {
	     		Log.e("<<tabno>>",tabno+"");
	     		new PointsAll().refreshFun(Points.this, str_session);   		 
	     	 }
	     	
				// Releases the pull indicator only after the level block and the tab refresh have
				// been started.
				scrl_main.onRefreshComplete();
		
			super.onPostExecute(result);
		}
	}
}
