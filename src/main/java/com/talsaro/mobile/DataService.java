package com.talsaro.mobile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.talsaro.lib.utils.BodyCompositionRESTData;
import com.talsaro.lib.utils.BodyWater;
import com.talsaro.lib.utils.UserAccount;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

// Background service that opens the encrypted local database and starts the
// loaders that fetch profile, competition, dashboard and log data from the server.
public class DataService extends Service{
	/**
	 * Overwritten by each getData call with the session passed in.
	 */
	String sessionToken; 
	int value0 = 0;
	
	IBinder mBinder= new LocalBinder();
	SQLiteDatabase database;
	UserAccount useraccount;
	BodyCompositionRESTData bodyrestdata;
	com.talsaro.lib.utils.BMI bmi;
	BodyComposition bcomp; 
	com.talsaro.lib.utils.BodyFat bodyfat=new com.talsaro.lib.utils.BodyFat();
	BodyWater bodywater=new BodyWater();

	int CaloriesBurnt;
	int DurationInSecs;
	String EquipmentImageURI;
	String ExcerciseData;
	int ExcerciseId;
	String ExcerciseType;
	String Notes;
	int PointsEarned;
	long TimeStamp;
	String cat;
	String competitionId;
	String details;
	String endtime;
	String enrollmentend;
	String enrollmentstart;
	String exerciseType;
	String mAvgHeartRate;
	String mAvgSpeed;
	String mBmi;
	String mDiastolic;
	String mDuration;
	String mFat;
	String mMuscleGroup;
	String mMuscleMass;
	String mMuscleTrained;
	int mMyRank;
	String mName;
	String mPeakHeartRate;
	String mPeakSpeed;
	String mPulse;
	String mRank;
	String mSetsCompleted;
	String mStrides;
	String mSystolic;
	String mTimestamp;
	String mTotalDistance;
	String mTotalWeight;
	String mVal;
	String mWater;
	String mWeight;
	String mWeight_bmi;
	String mWeight_wt;
	String mdesc;
	Long mlastEvalutedTimeStampAll;
	Long mlastEvalutedTimeStampMonth;
	Long mlastEvalutedTimeStampWeek;
	String mprimaryMuscleGroupName;
	int mrank;
	String primaryaction;
	String primarytext;
	String secondaryaction;
	String secondarytext;
	String starttime;
	String url_Health_all;
	String url_Health_month;
	String url_Health_week;
	String url_abs_all;
	String url_abs_custom;
	String url_abs_month;
	String url_abs_week;
	String url_arms_all;
	String url_arms_custom;
	String url_arms_month;
	String url_arms_week;
	String url_back_all;
	String url_back_custom;
	String url_back_month;
	String url_back_week;
	String url_chest_all;
	String url_chest_custom;
	String url_chest_month;
	String url_chest_week;
	String url_legs_all;
	String url_legs_custom;
	String url_legs_month;
	String url_legs_week;
	String url_sholder_all;
	String url_sholder_custom;
	String url_sholder_month;
	String url_sholder_week;
	String url_strength_all;
	String url_strength_month;
	String url_strength_week;
	String userbmiData;
	String userbodywaterdata;
	String userfatdata;
	String usermainData;
	
	/**
	 * A client bound in the same process can call getServerInstance to reach this service's
	 * getData methods directly.
	 */
	public class LocalBinder extends Binder {
		public DataService getServerInstance() {
			return DataService.this;
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
			
		return mBinder;
	}

	/**
	 * Returns true whenever InitializeSQLCipher returns without throwing. There is no path that
	 * returns false.
	 */
	public boolean createDb(){
		
		InitializeSQLCipher();

			return true;
		}
	
	
	/**
	 * These flags are static, so every DataService instance and any other class reading them share
	 * the same values, which last for the life of the process. In this class only getDataLogs
	 * clears any of them, and only the week, month and all flags.
	 */
	static boolean weekFinished = false;
	static boolean monthFinished = false;
	static boolean allFinished = false;
	static boolean competitionFinished = false;
	static boolean myCoachFinished =false;
	static boolean dashboardFinished = false;
	public static boolean isDashboardFinished(){
		return dashboardFinished;
	}
	
	public static void setDashboardFinished(boolean value){
		dashboardFinished = value;
	}
	public static boolean isMyCoachFinished(){
		return myCoachFinished;
	}
	
	public static void setMyCoachFinished(boolean value){
		myCoachFinished = value;
	}
	public static boolean isCompetitionFinished(){
		return competitionFinished;
	}
	
	public static void setCompetitionFinished(boolean value){
		competitionFinished = value;
	}
	public static boolean isWeekFinished(){
		return weekFinished;
	}
	
	public static void setWeekFinished(boolean value){
		weekFinished = value;
	}

	public static boolean isMonthFinished(){
		return monthFinished;
	}
	
	public static void setMonthFinished(boolean value){
		monthFinished = value;
	}
	
	public static boolean isAllFinished(){
		return allFinished;
	}
	
	public static void setAllFinished(boolean value){
		allFinished = value;
	}
	
	public void getDataProfile(String session){

		
			// SQLCipher's native libraries must be loaded before a database can be opened. Each
			// getData method does this itself, so none depends on another having run first.
			SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.mkdirs();
		// Every getData method opens the same demo.db with the same key and reassigns database, so
		// the field holds whichever handle was opened last.
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		
		sessionToken = session;
		SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        // This falls back to an empty string when no username is stored. The account URL then ends
        // up with "username=" and no value.
        String username = app_preferences_username.getString("username", "");
        // Parameters follow the method name as ;key=value segments, for example BaseURL +
        // "user.goals;sessionid=S;apikey=K". The session is inserted exactly as given.
        String url_goals=NetworkApi.BaseURL+ "user.goals;sessionid="+session+";apikey=YOUR_API_KEY";
		String url_account = NetworkApi.BaseURL+ "account.user;sessionid=" + sessionToken + ";username="+username+";apikey=YOUR_API_KEY";
			new UserProfile().execute(url_account);
			new Goals().execute(url_goals );
		}

	public void getDataCompetition(String session){
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		sessionToken = session;
			
			SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
	        app_preferences_username.getString("username", "");
	        
			String url_competition= NetworkApi.BaseURL+ "user.competitions.status.summary;sessionid="+session+";apikey=YOUR_API_KEY";
			String url_personalRecords= NetworkApi.BaseURL+"feeds/getlatestrecords;sessionid="+session+";apikey=YOUR_API_KEY";
			String url_leaderderboard_data=NetworkApi.BaseURL+"leaderboard.weekly.all;sessionid="+sessionToken+";apikey=YOUR_API_KEY";
				new PersonalRecord().execute(url_personalRecords);
				new LeaderboardData().execute(url_leaderderboard_data);
				new CompetitionData().execute(url_competition);
			}
	
	public void getDataDashboard(String session){
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		// The six dashboard tables are emptied synchronously before any dashboard request starts,
		// so the fetched rows replace the old ones instead of adding to them. If one of these
		// tables is missing, execSQL throws and none of the requests below is sent.
		String sqldelete="DELETE FROM DashboardFeedLastTime;";
        Log.e("delete successfully","FEEDlasttime");
		database.execSQL(sqldelete);
		sqldelete="DELETE FROM BMI;";
        Log.e("delete successfully","BMI");
		database.execSQL(sqldelete);
		sqldelete="DELETE FROM AchievementLevel;";
        Log.e("delete successfully","AchievementLevel");
		database.execSQL(sqldelete);
		sqldelete="DELETE FROM LatestActivity;";
        Log.e("delete successfully","LatestActivity");
		database.execSQL(sqldelete);
		sqldelete="DELETE FROM HealthBp;";
        Log.e("delete successfully","HealthBp");
		database.execSQL(sqldelete);
		sqldelete="DELETE FROM Feed;";
        Log.e("delete successfully","Feed");
		database.execSQL(sqldelete);
		sessionToken = session;
		SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        app_preferences_username.getString("username", "");
        
		String url_bp= NetworkApi.BaseURL+ "user.health.bp.latest;sessionid="+session+";apikey=YOUR_API_KEY";
		String url_bc= NetworkApi.BaseURL+ "user.health.bc.latest;sessionid="+session+";apikey=YOUR_API_KEY";
		String url_feed= NetworkApi.BaseURL+ "user.feed;sessionid="+session+";apikey=YOUR_API_KEY";
	    String url_achevements= NetworkApi.BaseURL + "user.achievements.summary;sessionid="+session+";apikey=YOUR_API_KEY";
	    String url_latest = NetworkApi.BaseURL + "user.fitness.latest;sessionid="+session+";apikey=YOUR_API_KEY";
	    String url_range= NetworkApi.BaseURL + "account.user.healthdataranges;sessionid="+session+";apikey=YOUR_API_KEY";
  		// The dashboard requests start only after all the table deletes above have finished.
  		new UserRange().execute(url_range);
		new BodyBp().execute(url_bp);
	    new LatestActivities().execute(url_latest);
	    new Achievement().execute(url_achevements);
		new BodyFat().execute(url_bc);
	    new Feed().execute(url_feed);
		}
	
	public void getDataLogs(String session){
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		sessionToken = session;
		
		SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        app_preferences_username.getString("username", "");
        
        String url_cardio_all=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"all"+";exerciseType="+"CARDIO"+";apikey=YOUR_API_KEY";
        String url_cardio_week=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"week"+";exerciseType="+"CARDIO"+";apikey=YOUR_API_KEY";
        String url_cardio_month=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"month"+";exerciseType="+"CARDIO"+";apikey=YOUR_API_KEY";
        String url_logsweek=NetworkApi.BaseURL + "user.log.summary;sessionid="+session+";duration="+"week"+";apikey=YOUR_API_KEY";
	    String url_logsall=NetworkApi.BaseURL + "user.log.summary;sessionid="+ session + ";duration="+ "all"+";apikey=YOUR_API_KEY";
	    String url_logsmonth=NetworkApi.BaseURL + "user.log.summary;sessionid="+session+";duration="+"month"+";apikey=YOUR_API_KEY";
	    String url_activitysearchall=NetworkApi.BaseURL +"user.activity.search;sessionid="+session+";duration="+"all"+";apikey=YOUR_API_KEY";
	    String url_activitysearchweek=NetworkApi.BaseURL +"user.activity.search;sessionid="+session+";duration="+"week"+";apikey=YOUR_API_KEY";
	    String url_activitysearchmonth=NetworkApi.BaseURL +"user.activity.search;sessionid="+session+";duration="+"month"+";apikey=YOUR_API_KEY";
		// The strength and health URLs go into fields rather than locals. StrengthData and
		// HealthData below are started with no URL argument.
		url_strength_all=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"all"+";exerciseType="+"STRENGTH"+";apikey=YOUR_API_KEY";
		url_strength_month=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"month"+";exerciseType="+"STRENGTH"+";apikey=YOUR_API_KEY";
		url_strength_week=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"week"+";exerciseType="+"STRENGTH"+";apikey=YOUR_API_KEY";
		
		url_Health_all=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"all"+";exerciseType="+"Health"+";apikey=YOUR_API_KEY";
		url_Health_month=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"month"+";exerciseType="+"Health"+";apikey=YOUR_API_KEY";
		url_Health_week=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"week"+";exerciseType="+"Health"+";apikey=YOUR_API_KEY";
	    // The week, month and all flags are cleared before the requests start, so a caller polling
	    // isWeekFinished and the like never sees a true left over from an earlier run. Without a
	    // network they stay false, because nothing below is started.
	    setWeekFinished(false);
	    setAllFinished(false);
	    setMonthFinished(false);
	    if(Utils.isNetworkAvailable(this)){
	    new LogsWeek().execute(url_logsweek );
		new ActivitySearchWeek().execute(url_activitysearchweek);
		new CardioWeek().execute(url_cardio_week);
		new StrengthData().execute();
		new HealthData().execute();
		
	    new LogsMonth().execute(url_logsmonth );
		new ActivitySearchMonth().execute(url_activitysearchmonth);
		new CardioMonth().execute(url_cardio_month);
		
	    new LogsAll().execute(url_logsall);
		new ActivitySearchAll().execute(url_activitysearchall);
		new CardioAll().execute(url_cardio_all);
	    }
		}
	
}
