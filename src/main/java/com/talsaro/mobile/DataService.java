/*
 * Keeps an encrypted local copy of the user's fitness, health, competition and dashboard data.
 * InitializeSQLCipher creates the tables in demo.db. Each getData method records the session,
 * builds server addresses and starts nested AsyncTasks that fetch JSON through
 * Utils.getJSONString, clear their tables and insert fresh rows. Most tasks write in onPostExecute
 * on the main thread. The cardio, competition, health, strength and coach tasks write from
 * doInBackground, and the cardio tasks also start one extra thread per exercise type. Parse
 * results pass through shared instance fields, completion is signalled by static flags and
 * broadcasts, and the database must be open before any task starts.
 */
package com.talsaro.mobile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.talsaro.lib.utils.BodyCompositionRESTData;
import com.talsaro.lib.utils.BodyWater;
import com.talsaro.lib.utils.UserAccount;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Background service that opens the encrypted local database and starts the
// loaders that fetch profile, competition, dashboard and log data from the server.
public class DataService extends Service{
	/**
	 * Holds the session id from the latest getData call.
	 *
	 * Concatenated into the request URL as is. If it is null, the URL carries the text "null".
	 *
	 * Overwritten by each getData call with the session passed in.
	 */
	String sessionToken; 
	/**
	 * Read only by the non-zero errorCode branch of LatestActivities, which writes this value into
	 * all twelve columns after userID in its fallback row. No shown code changes it, so that row
	 * holds 0 throughout.
	 */
	int value0 = 0;
	
	/**
	 * One binder is created with the service and returned to every client that binds, so all
	 * clients reach the same DataService instance and the same shared parse fields.
	 */
	IBinder mBinder= new LocalBinder();
	/**
	 * This field is null until InitializeSQLCipher has run. Each call assigns a newly opened
	 * handle.
	 *
	 * Must be opened before any method runs. Every insert goes through it, and a null database
	 * makes the first execSQL throw.
	 *
	 * Both tasks write through this handle. It must be open before either task reaches
	 * onPostExecute.
	 *
	 * Every task writes through this handle, so it must be open before any task reaches its write
	 * step.
	 *
	 * Must be opened before any task's onPostExecute runs. Every write path calls execSQL on it,
	 * including the fallback inserts in the catch blocks.
	 */
	SQLiteDatabase database;
	/**
	 * Replaced by UserProfile each time the account response parses. The profile task reads its
	 * getters straight after the assignment to build the USERPROFILE row.
	 */
	UserAccount useraccount;
	/**
	 * Filled by the BodyFat task from the whole body-composition response. Its weight, fat-mass,
	 * fat-free-mass, water-mass, bmr and muscle-mass getters become the single HealthWeight row.
	 */
	BodyCompositionRESTData bodyrestdata;
	/**
	 * Written with its full package because the nested task class BMI would otherwise hide the
	 * imported type inside this service. The BodyFat task assigns it only when the response has a
	 * bmi object, so on a run without one it keeps the earlier value. While it is still null, the
	 * later getValue call throws into that task's outer catch, and none of the BodyFat, BodyWater,
	 * BMI or HealthWeight tables is rewritten.
	 */
	com.talsaro.lib.utils.BMI bmi;
	BodyComposition bcomp; 
	/**
	 * Written with its full package because the nested task class BodyFat shadows the library
	 * type. It is created up front so the BodyFat task's fallback has an object on which to set a
	 * grey colour, the "no weight" description and 0 when the response lacks a bodyFat object. A
	 * later response that has the object replaces the whole instance.
	 */
	com.talsaro.lib.utils.BodyFat bodyfat=new com.talsaro.lib.utils.BodyFat();
	/**
	 * Works like bodyfat. It is created up front so the fallback branch in the BodyFat task has an
	 * object to fill, and it is replaced by the Gson result whenever the response carries
	 * bodyWater.
	 */
	BodyWater bodywater=new BodyWater();

	/**
	 * Service that pulls activity logs from the server and writes health graph data into an SQLCipher
	 * database. The fields below are shared parse state that every call overwrites, so the load
	 * methods must not run concurrently on one instance.
	 *
	 * These per-activity values are never reset between entries or calls. A row whose type does
	 * not set a column gets whatever an earlier entry left there, or the text "null" if nothing
	 * has set it yet.
	 *
	 * Background service that mirrors server activity and achievement data into local encrypted
	 * tables. The fields below are scratch state for one parsed activity and are shared by the week
	 * loader and both tasks.
	 *
	 * These are overwritten for each row, but only the fields for the current exercise type are
	 * set. Any other field keeps the value an earlier row or an earlier call left in it, and that
	 * value is what gets inserted.
	 *
	 * The fields below hold the current activity while it is parsed. Both tasks assign the fields and
	 * then read them into the INSERT for each activity.
	 *
	 * These fields are shared by all tasks. They are written only in onPostExecute, which
	 * AsyncTask runs on the main thread, so two tasks never fill them at the same time.
	 *
	 * They stand for the activity's columns, which the search tasks grouped as:
	 * Exercise common columns
	 * Weight Lifting Columns
	 * Bp Columns
	 * Weight And Body Fat Columns
	 * Running Columns
	 * Weight Columns
	 * Cycling Columns
	 */
	int CaloriesBurnt;
	int DurationInSecs;
	String EquipmentImageURI;
	/**
	 * Holds the raw exerciseData text of the activity being parsed. org.json's getString returns
	 * the text "null" when that value is JSON null, which is why the loaders compare it against
	 * "null" rather than against a null reference.
	 */
	String ExcerciseData;
	int ExcerciseId;
	String ExcerciseType;
	String Notes;
	int PointsEarned;
	long TimeStamp;
	/**
	 * Category label for cardio rows. The matching cardio task sets it to "all", "month" or "week"
	 * inside its exercise-type loop, and its summary and graph inserts read it again afterwards.
	 * Because it is assigned only in that loop, an empty nextExerciseTypes array makes those
	 * inserts bind whatever label an earlier task left here, or null before any task has set it.
	 */
	String cat;
	/**
	 * This field, the enrollment and start/end time fields and the primary and secondary text and
	 * action fields hold the competition entry being written. Their single quotes are already
	 * doubled, because CompetitionData splices them into its SQL between quote marks.
	 */
	String competitionId;
	String details;
	String endtime;
	String enrollmentend;
	String enrollmentstart;
	/**
	 * For each non-null summary, the cardio tasks set this field to "CARDIO" and then tag their
	 * graph rows with it. Graphs are therefore labelled "CARDIO" only when at least one summary
	 * was read; otherwise they carry the field's earlier value. The per-type loops declare a local
	 * with the same name, which hides this field inside the loop.
	 */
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
	/**
	 * LeaderboardData overwrites mTimestamp, mDuration and mMyRank for each of the three boards in
	 * turn. It overwrites mrank, mName, mVal and mdesc for each rank entry just before binding
	 * them into the insert.
	 */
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
	/**
	 * Each of the three cursors takes the lastEvaluatedTimeStamp of the latest parsed
	 * activity-search response for its duration. Both the ActivitySearch tasks and the loadLogs
	 * methods set it, before any activity is read. The cursors stay null until such a response
	 * arrives, and passing a null cursor into a loadLogs method puts the text "null" into its
	 * request.
	 */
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
	/**
	 * These six are fields, not locals, because StrengthData and HealthData are started without a
	 * URL argument.
	 *
	 * Set before HealthData runs; its doInBackground reads these fields directly.
	 */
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
	/**
	 * StrengthData's doInBackground reads the three strength addresses, and only getDataLogs and
	 * getData assign them. A StrengthData started before either of those calls would request null
	 * addresses.
	 */
	String url_strength_all;
	String url_strength_month;
	String url_strength_week;
	/**
	 * These four keep the JSON text that the BodyFat task handed to Gson: the bmi, bodyFat and
	 * bodyWater sub-objects and the whole response. Each sub-object text is replaced only when
	 * that part is present, so a missing part leaves the text from an earlier run.
	 */
	String userbmiData;
	String userbodywaterdata;
	String userfatdata;
	String usermainData;
	
	/**
	 * Hands bound clients the running service itself, so they can reach the database field and
	 * start the nested tasks directly.
	 *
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
			
		// Binding only hands back the binder. It neither opens the database nor starts any load,
		// so a bound client still has to call createDb or a getData method.
		return mBinder;
	}

	/**
	 * Opens demo.db and creates any missing tables through InitializeSQLCipher, then reports true
	 * in every case. InitializeSQLCipher catches and prints a failure instead of passing it on, so
	 * the return value carries no error.
	 */
	public boolean createDb(){
		
		InitializeSQLCipher();

			return true;
		}
	
	
	/**
	 * These flags are static, so they outlive one service instance and can be polled without a
	 * binding. getDataLogs and getData reset week, month and all to false before starting tasks,
	 * and getData also resets dashboard and competition. HealthData sets week true, CardioMonth
	 * month, CardioAll all, CompetitionData competition, Feed dashboard and MyCoachPlans myCoach,
	 * each just before its broadcast.
	 */
	static boolean weekFinished = false;
	static boolean monthFinished = false;
	static boolean allFinished = false;
	static boolean competitionFinished = false;
	static boolean myCoachFinished =false;
	static boolean dashboardFinished = false;
	/**
	 * Pairs with the MAIN broadcast that Feed sends. Goals sends the same action without touching
	 * this flag, so this value is what separates the feed's completion from the goals' completion.
	 */
	public static boolean isDashboardFinished(){
		return dashboardFinished;
	}
	
	/**
	 * getData writes false here and Feed writes true. getDataDashboard leaves the flag untouched,
	 * so a caller can clear it here before that call.
	 */
	public static void setDashboardFinished(boolean value){
		dashboardFinished = value;
	}
	/**
	 * Set true only by MyCoachPlans once its background inserts are done. No getData method resets
	 * it, so after the first coach load it stays true until a caller clears it through the setter.
	 */
	public static boolean isMyCoachFinished(){
		return myCoachFinished;
	}
	
	public static void setMyCoachFinished(boolean value){
		myCoachFinished = value;
	}
	/**
	 * Set true by CompetitionData in onPostExecute whether or not the response parsed. Only
	 * getData resets it; getDataCompetition does not.
	 */
	public static boolean isCompetitionFinished(){
		return competitionFinished;
	}
	
	public static void setCompetitionFinished(boolean value){
		competitionFinished = value;
	}
	/**
	 * This flag belongs to the health loader, not the cardio week loader. HealthData sets it after
	 * the all, month and week health responses are stored, and CardioWeek sets no flag.
	 */
	public static boolean isWeekFinished(){
		return weekFinished;
	}
	
	public static void setWeekFinished(boolean value){
		weekFinished = value;
	}

	/**
	 * Set by CardioMonth in onPostExecute. That runs after its doInBackground has written the
	 * combined month rows, but not necessarily after the per-type threads it started have
	 * finished.
	 */
	public static boolean isMonthFinished(){
		return monthFinished;
	}
	
	public static void setMonthFinished(boolean value){
		monthFinished = value;
	}
	
	/**
	 * Set by CardioAll in onPostExecute. The per-type threads started for the all-time range may
	 * still be inserting when this becomes true.
	 */
	public static boolean isAllFinished(){
		return allFinished;
	}
	
	public static void setAllFinished(boolean value){
		allFinished = value;
	}
	
	/**
	 * Refreshes USERPROFILE and GOALS. The account request needs the username saved in the
	 * app_preferences file, and when none is saved the address carries an empty username. Both
	 * tasks start at once with no network check, unlike getData and getDataLogs. Each task deletes
	 * its old row only after its response parses, so a failed fetch keeps the earlier data.
	 */
	public void getDataProfile(String session){

		
			// SQLCipher's native libraries have to be loaded before the open call below can work.
			SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		// getDatabasePath only builds the path. mkdirs creates the app's databases folder on first
		// use so the open call has a directory for demo.db, and it simply returns false once the
		// folder exists.
		databaseFile.getParentFile().mkdirs();
		// Every getData method reuses the handle that is already open, so none is left behind
		// unclosed; only the first opens demo.db.
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		
		// Stored so that code running later, such as the per-exercise fetches and the paged
		// loaders, reads this session when it builds its own addresses.
		sessionToken = session;
		SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        String username = app_preferences_username.getString("username", "");
        String url_goals=NetworkApi.BaseURL+ "user.goals;sessionid="+session+";apikey=YOUR_API_KEY";
		String url_account = NetworkApi.BaseURL+ "account.user;sessionid=" + sessionToken + ";username="+username+";apikey=YOUR_API_KEY";
			// The two tasks are independent. UserProfile rewrites USERPROFILE, and Goals rewrites
			// GOALS and sends the MAIN broadcast once it has any response. Like every getData
			// method, this one must be called on the main thread because it calls
			// AsyncTask.execute.
			new UserProfile().execute(url_account);
			new Goals().execute(url_goals );
		}

	/**
	 * Refreshes personal records, the three weekly leaderboards and the past, present and future
	 * competitions, with no network check. Each task clears its tables only after the first part
	 * of the response it needs has parsed, so a failed fetch keeps the earlier rows.
	 */
	public void getDataCompetition(String session){
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.getParentFile().mkdirs();
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		sessionToken = session;
			
			SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
	        app_preferences_username.getString("username", "");
	        
			String url_competition= NetworkApi.BaseURL+ "user.competitions.status.summary;sessionid="+session+";apikey=YOUR_API_KEY";
			String url_personalRecords= NetworkApi.BaseURL+"feeds/getlatestrecords;sessionid="+session+";apikey=YOUR_API_KEY";
			String url_leaderderboard_data=NetworkApi.BaseURL+"leaderboard.weekly.all;sessionid="+sessionToken+";apikey=YOUR_API_KEY";
				// CompetitionData writes from its background thread, then sets competitionFinished
				// and broadcasts COMPETITION. This method does not reset that flag first, so the
				// flag can still read true from an earlier load while this one runs.
				new PersonalRecord().execute(url_personalRecords);
				new LeaderboardData().execute(url_leaderderboard_data);
				new CompetitionData().execute(url_competition);
			}
	
	/**
	 * Empties six dashboard tables at once on the calling thread, then starts the six dashboard
	 * tasks without a network check. The screens see empty BMI, HealthBp, AchievementLevel,
	 * LatestActivity and Feed tables until the responses arrive, and a failed fetch leaves them
	 * empty. BodyFat, BodyWater and HealthWeight are left for the BodyFat task to replace.
	 */
	public void getDataDashboard(String session){
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.getParentFile().mkdirs();
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		// Feed appends a cursor row to DashboardFeedLastTime without deleting first. Clearing the
		// table here is what keeps it to one row per dashboard refresh; getData has no such step
		// and adds a row on each call.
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
		// The session is stored after the deletes, which do not need it. The tasks below get
		// addresses built from the argument itself.
		sessionToken = session;
		SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        app_preferences_username.getString("username", "");
        
		String url_bp= NetworkApi.BaseURL+ "user.health.bp.latest;sessionid="+session+";apikey=YOUR_API_KEY";
		String url_bc= NetworkApi.BaseURL+ "user.health.bc.latest;sessionid="+session+";apikey=YOUR_API_KEY";
		String url_feed= NetworkApi.BaseURL+ "user.feed;sessionid="+session+";apikey=YOUR_API_KEY";
	    String url_achevements= NetworkApi.BaseURL + "user.achievements.summary;sessionid="+session+";apikey=YOUR_API_KEY";
	    String url_latest = NetworkApi.BaseURL + "user.fitness.latest;sessionid="+session+";apikey=YOUR_API_KEY";
	    String url_range= NetworkApi.BaseURL + "account.user.healthdataranges;sessionid="+session+";apikey=YOUR_API_KEY";
  		// UserRange.execute runs its onPreExecute right away, which empties UserRange again before
  		// the fetch starts.
  		new UserRange().execute(url_range);
		new BodyBp().execute(url_bp);
	    // LatestActivities and Feed handle a null response differently. LatestActivities leaves
	    // its table as cleared above, while Feed still sets dashboardFinished and broadcasts MAIN.
	    new LatestActivities().execute(url_latest);
	    new Achievement().execute(url_achevements);
		new BodyFat().execute(url_bc);
	    new Feed().execute(url_feed);
		}
	
	/**
	 * Refreshes log summaries, activity searches, cardio, strength and health data for the week,
	 * month and all-time ranges. Addresses for StrengthData and HealthData go into fields, and the
	 * rest are passed to execute. If no network is reported nothing is started, so the three range
	 * flags stay false and no broadcast arrives.
	 */
	public void getDataLogs(String session){
		SQLiteDatabase.loadLibs(this);
		File databaseFile = getDatabasePath("demo.db");
		databaseFile.getParentFile().mkdirs();
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		sessionToken = session;
		
		SharedPreferences app_preferences_username= getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        app_preferences_username.getString("username", "");
        
        // The cardio addresses differ only in duration. Each response also lists the exercise
        // types for which the cardio tasks start their per-type detail fetches.
        String url_cardio_all=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"all"+";exerciseType="+"CARDIO"+";apikey=YOUR_API_KEY";
        String url_cardio_week=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"week"+";exerciseType="+"CARDIO"+";apikey=YOUR_API_KEY";
        String url_cardio_month=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"month"+";exerciseType="+"CARDIO"+";apikey=YOUR_API_KEY";
        // The log-summary addresses feed LogsWeek, LogsMonth and LogsAll, which each keep one row.
        // The activity-search addresses feed the ActivitySearch tasks, which store the first page
        // and its cursor.
        String url_logsweek=NetworkApi.BaseURL + "user.log.summary;sessionid="+session+";duration="+"week"+";apikey=YOUR_API_KEY";
	    String url_logsall=NetworkApi.BaseURL + "user.log.summary;sessionid="+ session + ";duration="+ "all"+";apikey=YOUR_API_KEY";
	    String url_logsmonth=NetworkApi.BaseURL + "user.log.summary;sessionid="+session+";duration="+"month"+";apikey=YOUR_API_KEY";
	    String url_activitysearchall=NetworkApi.BaseURL +"user.activity.search;sessionid="+session+";duration="+"all"+";apikey=YOUR_API_KEY";
	    String url_activitysearchweek=NetworkApi.BaseURL +"user.activity.search;sessionid="+session+";duration="+"week"+";apikey=YOUR_API_KEY";
	    String url_activitysearchmonth=NetworkApi.BaseURL +"user.activity.search;sessionid="+session+";duration="+"month"+";apikey=YOUR_API_KEY";
		url_strength_all=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"all"+";exerciseType="+"STRENGTH"+";apikey=YOUR_API_KEY";
		url_strength_month=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"month"+";exerciseType="+"STRENGTH"+";apikey=YOUR_API_KEY";
		url_strength_week=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"week"+";exerciseType="+"STRENGTH"+";apikey=YOUR_API_KEY";
		
		url_Health_all=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"all"+";exerciseType="+"Health"+";apikey=YOUR_API_KEY";
		url_Health_month=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"month"+";exerciseType="+"Health"+";apikey=YOUR_API_KEY";
		url_Health_week=NetworkApi.BaseURL+ "user.log.search;sessionid="+session+";duration="+"week"+";exerciseType="+"Health"+";apikey=YOUR_API_KEY";
	    // The flags are reset before the tasks start, so a caller polling them sees false until
	    // HealthData, CardioMonth and CardioAll reach onPostExecute.
	    setWeekFinished(false);
	    setAllFinished(false);
	    setMonthFinished(false);
	    if(Utils.isNetworkAvailable(this)){
	    // The execute order matters. LogsWeek's onPreExecute empties the three ActivitySearch
	    // tables, and CardioWeek's onPreExecute empties every cardio and heart-rate-zone table,
	    // both as soon as execute is called. That happens before CardioMonth and CardioAll, which
	    // only insert, are started.
	    new LogsWeek().execute(url_logsweek );
		new ActivitySearchWeek().execute(url_activitysearchweek);
		new CardioWeek().execute(url_cardio_week);
		new StrengthData().execute();
		// HealthData's onPreExecute empties the seven health tables at this point. Its background
		// fetches then read the url_Health fields assigned above.
		new HealthData().execute();
		
	    new LogsMonth().execute(url_logsmonth );
		new ActivitySearchMonth().execute(url_activitysearchmonth);
		new CardioMonth().execute(url_cardio_month);
		
	    new LogsAll().execute(url_logsall);
		new ActivitySearchAll().execute(url_activitysearchall);
		new CardioAll().execute(url_cardio_all);
	    }
		}
	
	/**
	 * Starts every loader in one call: profile, goals, dashboard, competition, logs, activity
	 * search, cardio, strength and health. It relies on the database field already being open,
	 * since unlike the other getData methods it does not open demo.db. It also does not clear the
	 * dashboard tables that getDataDashboard clears. Every flag except myCoach is reset, and
	 * nothing starts when no network is reported.
	 */
	public void getData(String sess) {
		sessionToken = sess;
		SharedPreferences prefs = getSharedPreferences(
				"app_preferences", Context.MODE_PRIVATE);
		// An empty string comes back when no username is saved, and it then appears as an empty
		// username parameter in the account address.
		String username = prefs.getString("username", "");

		String url_goals = NetworkApi.BaseURL + "user.goals;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_bp = NetworkApi.BaseURL + "user.health.bp.latest;sessionid="
				+ sess + ";apikey=YOUR_API_KEY";
		String url_bc = NetworkApi.BaseURL + "user.health.bc.latest;sessionid="
				+ sess + ";apikey=YOUR_API_KEY";
		String url_feed = NetworkApi.BaseURL + "user.feed;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_achevements = NetworkApi.BaseURL
				+ "user.achievements.summary;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_latest = NetworkApi.BaseURL + "user.fitness.latest;sessionid="
				+ sess + ";apikey=YOUR_API_KEY";
		String url_account = NetworkApi.BaseURL
				+ "account.user;sessionid=" + sess + ";username="
				+ username + ";apikey=YOUR_API_KEY";
		url_strength_all = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=all;exerciseType=STRENGTH" + ";apikey=YOUR_API_KEY";
		url_strength_month = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=month;exerciseType=STRENGTH" + ";apikey=YOUR_API_KEY";
		url_strength_week = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=week;exerciseType=STRENGTH" + ";apikey=YOUR_API_KEY";
		String url_competition = NetworkApi.BaseURL
				+ "user.competitions.status.summary;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_personalRecords = NetworkApi.BaseURL
				+ "feeds/getlatestrecords;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_leaderderboard_data = NetworkApi.BaseURL
				+ "leaderboard.weekly.all;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String cardio_all;
		cardio_all = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=all" + ";exerciseType=CARDIO"
				+ ";apikey=YOUR_API_KEY";
		String cardio_week;
		cardio_week = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=week" + ";exerciseType=CARDIO"
				+ ";apikey=YOUR_API_KEY";
		String cardio_month;
		cardio_month = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=month" + ";exerciseType=CARDIO"
				+ ";apikey=YOUR_API_KEY";
		String logsweek = NetworkApi.BaseURL
				+ "user.log.summary;sessionid=" + sess + ";duration="
				+ "week" + ";apikey=YOUR_API_KEY";
		String logsall = NetworkApi.BaseURL
				+ "user.log.summary;sessionid=" + sess + ";duration="
				+ "all" + ";apikey=YOUR_API_KEY";
		String logsmonth = NetworkApi.BaseURL
				+ "user.log.summary;sessionid=" + sess + ";duration="
				+ "month" + ";apikey=YOUR_API_KEY";
		String activitysearchall = NetworkApi.BaseURL
				+ "user.activity.search;sessionid=" + sess 
				+ ";duration="+ "all" + ";apikey=YOUR_API_KEY";
		String activitysearchweek = NetworkApi.BaseURL
				+ "user.activity.search;sessionid=" + sess 
				+ ";duration="+ "week" + ";apikey=YOUR_API_KEY";
		String activitysearchmonth = NetworkApi.BaseURL
				+ "user.activity.search;sessionid=" + sess 
				+ ";duration="+ "month" + ";apikey=YOUR_API_KEY";
		
		url_Health_all = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=all;exerciseType=Health" + ";apikey=YOUR_API_KEY";
		url_Health_month = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=month;exerciseType=Health" + ";apikey=YOUR_API_KEY";
		url_Health_week = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=week;exerciseType=Health" + ";apikey=YOUR_API_KEY";

		// Built but never requested
		String trainSummary = NetworkApi.BaseURL
				+ "feeds/getuserplansummary;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_range = NetworkApi.BaseURL
				+ "account.user.healthdataranges;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";

		// These resets happen even when the network check below fails, so without a network the
		// five flags stay false and no task broadcasts.
		setWeekFinished(false);
		setAllFinished(false);
		setMonthFinished(false);
		setDashboardFinished(false);
		setCompetitionFinished(false);
		if (Utils.isNetworkAvailable(DataService.this)) {
			// The tasks do not wait on one another, and each writes its own tables. LogsWeek and
			// CardioWeek are executed before the month and all-time tasks, so their onPreExecute
			// deletes run before those tasks insert.
			new UserProfile().execute(url_account);
			new UserRange().execute(url_range);
			new BodyBp().execute(url_bp);
			new Goals().execute(url_goals);
			new LatestActivities().execute(url_latest);
			new Achievement().execute(url_achevements);
			new BodyFat().execute(url_bc);
			new Feed().execute(url_feed);
			new PersonalRecord().execute(url_personalRecords);
			new LeaderboardData().execute(url_leaderderboard_data);
			new CompetitionData().execute(url_competition);
			new LogsWeek().execute(logsweek);
			new ActivitySearchWeek().execute(activitysearchweek);
			new CardioWeek().execute(cardio_week);
			new StrengthData().execute();
			new HealthData().execute();
			new LogsMonth().execute(logsmonth);
			new ActivitySearchMonth().execute(activitysearchmonth);
			new CardioMonth().execute(cardio_month);			
			new LogsAll().execute(logsall);
			new ActivitySearchAll().execute(activitysearchall);
			new CardioAll().execute(cardio_all);
		}

	}
	
	/**
	 * Starting the service through startService loads nothing by itself; data is fetched only when
	 * a bound client calls a getData method. The value returned is the platform's default restart
	 * mode.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	/*
	 * This Android Service owns the app's single encrypted SQLCipher database and creates its schema.
	 */
	// Opens the encrypted SQLCipher database and creates its tables if they do not exist yet.
	public void InitializeSQLCipher()
	{
		SQLiteDatabase.loadLibs(this);
		File databaseFile = this.getDatabasePath("demo.db");
		
		// Only the parent folder is created; a folder at the database path itself could not be opened.
		databaseFile.getParentFile().mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "test123", null);
		// All statements share one try. If one CREATE fails, the tables after it are not created
		// and the failure is only printed.
		try
		{	
			// Every statement uses CREATE TABLE IF NOT EXISTS, so running this again keeps
			// existing rows. A table that already exists also keeps its old column list even if
			// its definition here changes. BMI, BodyFat and BodyWater share this four-column shape
			// and are written by the BodyFat task.
			database.execSQL("CREATE TABLE IF NOT EXISTS BMI (userId TEXT,value TEXT,colorCode TEXT,description TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS BodyFat (userId TEXT,value TEXT,colorCode TEXT,description TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS BodyWater (userId TEXT,value TEXT,colorCode TEXT,description TEXT);");
			
			// The Feed task replaces these rows as a set: it deletes every row, then inserts the
			// current page of feeds.
			database.execSQL("CREATE TABLE IF NOT EXISTS Feed (userId TEXT,UserKey TEXT,Timestamp long,type TEXT," +
					"description TEXT,PrimaryAction TEXT,SecondaryAction TEXT,IconURL TEXT,ActionValues TEXT,snstext TEXT,emailtext TEXT);");
			// The ID column numbers rows itself. The tasks that write this table and LPB never
			// supply it, so INSERT or replace finds no conflict and each write adds a row.
			database.execSQL("CREATE TABLE IF NOT EXISTS LatestFitnessActivity (ID INTEGER primary key AUTOINCREMENT,userId INTEGER,userName TEXT,password TEXT,tag TEXT,include TEXT," +
					"sessionExpiration INTEGER,httpStatusCodes TEXT,tokenId TEXT,emailId TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS LPB (ID INTEGER primary key AUTOINCREMENT,userId INTEGER,userName TEXT,password TEXT,tag TEXT,include TEXT," +
					"sessionExpiration INTEGER,httpStatusCodes TEXT,tokenId TEXT,emailId TEXT);");
			// userID is the rowid alias. UserProfile inserts the server's account id into it and
			// deletes all rows first, because a second insert with the same id would violate the
			// key.
			database.execSQL("CREATE TABLE IF NOT EXISTS USERPROFILE (userID INTEGER primary key AUTOINCREMENT,userName TEXT,firstname TEXT,lastname TEXT," +
					"showmyname TEXT,gender TEXT,dob TEXT,height INTEGER,socialnetwork TEXT,emailid TEXT,phoneno INTEGER,hxmId INTEGER,imageURL TEXT,profilesettings TEXT );");
			// Holds one row, written by Achievement with userid '1'. Every value, including the
			// level and point counts, is stored as text.
			database.execSQL("CREATE TABLE IF NOT EXISTS AchievementLevel (userid TEXT," +
					"errorCode TEXT,errorMessage TEXT,level_level TEXT,level_points TEXT,level_pointsToNextLevel TEXT,competitions_primary  TEXT," +
					"competitions_secondary TEXT,plans_primary TEXT, plans_secondary TEXT,badges_lastEarnedOn TEXT,badges_lastEarnedBadgeId TEXT,badges_count TEXT)");
			// userID is the key, and LatestActivities always writes '1' into it with INSERT or
			// replace, so the table never holds more than one row.
			database.execSQL("CREATE TABLE IF NOT EXISTS LatestActivity" +
					"(userID INTEGER primary key AUTOINCREMENT,errorcode INTEGER,erroemessege TEXT,timestamp TEXT,cardio_strides INTEGER,cardio_miles INTEGER,cardio_minutes " +
					"INTEGER,cardio_calories INTEGER,cardio_activities INTEGER,strength_weight INTEGER," +
					"strength_minute INTEGER,strength_calories INTEGER,strength_activities INTEGER);");
			// HealthWeight and HealthBp each hold one row, replaced by the BodyFat and BodyBp
			// tasks after a successful parse.
			database.execSQL("CREATE TABLE IF NOT EXISTS HealthWeight (userId INTEGER,weight TEXT,fatMass TEXT,fatFreeMass TEXT," +
					"waterMass TEXT,bmr TEXT,muscleMass TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS HealthBp(userId INTEGER,sys_value TEXT,sys_colorCode TEXT,sys_description TEXT," +
					"dia_value TEXT,dia_colorCode TEXT,dia_description TEXT);");
			// One row holds the blood-pressure goal's times, id and sys/dia targets, then the
			// weight goal's times, id and target. Goals stores all of them as text.
			database.execSQL("CREATE TABLE IF NOT EXISTS GOALS(userId INTEGER,bp_createTime TEXT,bp_lastUpdatedTime TEXT," +
					"bp_startTime TEXT,bp_endTime TEXT,bp_id TEXT,bp_sys TEXT,bp_dia TEXT,wt_createTime TEXT,wt_lastUpdatedTime TEXT,wt_startTime TEXT,wt_endTime TEXT," +
					"wt_id TEXT,wt_weight TEXT);");
			// strengthDataStore fills the strength tables for each range. In the graph and summary
			// tables, muscle_type holds the exercise label passed in, which is "Strength" from
			// StrengthData. In Activity_table_musclecolor it holds a muscle group name such as
			// ABS.
			database.execSQL("CREATE TABLE IF NOT EXISTS Activity_table_strength(userId INTEGER,weight TEXT,time TEXT,calories TEXT,activities TEXT,muscle_type TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Activity_table_musclecolor(userId INTEGER,muscle_type TEXT,description TEXT,work_weightage TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Activity_table_strength_graph(userId INTEGER,graph_name TEXT,xaxis_title TEXT,xaxis_unit TEXT,xaxis_min TEXT,xaxis_max TEXT,y1axis_title TEXT," +
					"y1axis_unit TEXT,y1axis_min TEXT,y1axis_max TEXT,y2axis_title TEXT,y2axis_unit TEXT,y2axis_min TEXT,y2axis_max TEXT,muscle_type TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Activity_table_strength_graph_values(userId INTEGER,xaxis TEXT,y1axis TEXT,y2axis TEXT,muscle_type TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS single_activity_data(userId INTEGER,timestamp TEXT,durationInSecs TEXT," +
					"exerciseId TEXT,exerciseType TEXT,equipmentImageURI TEXT," +
					"pointsEarned TEXT,caloriesBurnt TEXT,notes TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS single_activity_hrzone(userId INTEGER,belowZoneCount TEXT,moderateZoneCount TEXT," +
					"fatBurningZoneCount TEXT,aerobicZoneCount TEXT,anaerobicZoneCount TEXT,maxEffortZoneCount TEXT,timestamp TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS single_activity_tabledata(userId INTEGER,weightLifted TEXT,repetitions " +
					"TEXT,timespent TEXT,timestamp TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS single_activity_graphdata(userId INTEGER,hrData TEXT,timestamp TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS single_activity_exercisedata(userId INTEGER,avgHeartRate TEXT,peakHeartRate TEXT,totalStrides " +
					"TEXT,totalCalories TEXT,avgStridesPerMinute TEXT,peakStridesPerMinute TEXT,avgSpeed TEXT,primaryMuscleGroupName TEXT,peakSpeed TEXT," +
					"totalDistanceTravelled TEXT,caloriesBurnt TEXT,timestamp TEXT);");
			
			// The past, present and future competition tables share one nine-column layout, so
			// CompetitionData fills all three with the same field list.
			database.execSQL("CREATE TABLE IF NOT EXISTS CompetitionPastData(primaryText TEXT," +
					"secondaryText TEXT,primaryAction TEXT,competitionId TEXT," +
					"secondaryAction TEXT,enrollmentStartTime TEXT,enrollmentEndTime TEXT," +
					"startTime TEXT,endTime TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CompetitionPresentData(primaryText TEXT," +
					"secondaryText TEXT,primaryAction TEXT,competitionId TEXT," +
					"secondaryAction TEXT,enrollmentStartTime TEXT,enrollmentEndTime TEXT," +
					"startTime TEXT,endTime TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CompetitionFutureData(primaryText TEXT," +
					"secondaryText TEXT,primaryAction TEXT,competitionId TEXT," +
					"secondaryAction TEXT,enrollmentStartTime TEXT,enrollmentEndTime TEXT," +
					"startTime TEXT,endTime TEXT);");
			
			// PersonalRecord fills this table from the userRecord array. The table has no key, so
			// the task's INSERT or replace always adds a row, and the task deletes all rows first.
			database.execSQL("CREATE TABLE IF NOT EXISTS PersonalRecords(description TEXT,activityTimestamp TEXT," +
					"exerciseType TEXT,recordType TEXT," +
					"recordValue TEXT,snsText TEXT,emailText TEXT,timestamp TEXT);");
			
			// Each leaderboard table holds a header row with the timestamp, the duration and the
			// user's own rank, and the matching Ranks table holds the list. LeaderboardData
			// empties all six before writing.
			database.execSQL("CREATE TABLE IF NOT EXISTS CalorieLeaderboard(timestamp TEXT," +
					"duration TEXT,myrank INTEGER);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS PointsLeaderboard(timestamp TEXT," +
					"duration TEXT,myrank INTEGER);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS MostActiveLeaderboard(timestamp TEXT," +
					"duration TEXT,myrank INTEGER);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CalorieRanks(rank INTEGER," +
					"name TEXT,val TEXT,desc TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS PointsRanks(rank INTEGER," +
					"name TEXT,val TEXT,desc TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS MostActiveRanks(rank INTEGER," +
					"name TEXT,val TEXT,desc TEXT);");
			
			// category separates the all, month and week copies that share these cardio tables.
			// exerciseType is "CARDIO" for the combined rows and a type name from
			// nextExerciseTypes for the per-type rows. Columns declared LONG get numeric affinity
			// in SQLite, so numeric text such as "12" is stored as a number.
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Summaries(exerciseType TEXT,strides LONG,miles LONG," +
					"minutes LONG,calories LONG,activities LONG,category TEXT);");
			// Each graph in each range gets one title row with axis titles, units and min/max. The
			// matching values table holds one row per point with the same exerciseType and
			// category.
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Time_Graph_Titles(exerciseType TEXT,graph_name TEXT,xTitle TEXT,xUnit TEXT," +
					"xmin INTEGER,xmax INTEGER,y1Title TEXT,y1Unit TEXT," +
					"y1min INTEGER,y1max INTEGER,y2Title TEXT,y2Unit TEXT,y2min INTEGER,y2max INTEGER,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Time_Graph_Values(exerciseType TEXT,xValues TEXT," +
					"y1Values TEXT,y2Values TEXT,category TEXT);");
			// One row per exercise type named by a cardio response, with its range. Each row also
			// coincides with a thread started to fill that type's rows in the summary and graph
			// tables.
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Exercise_Type(nextExerciseTypes TEXT,category TEXT);");
			
			// Heart-rate-zone graphs have a single y axis, so their tables carry y columns where
			// the time-graph tables carry y1 and y2.
			database.execSQL("CREATE TABLE IF NOT EXISTS HR_Zone_Graph_Values(exerciseType TEXT,xValues TEXT," +
					"yValues TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS HR_Zone_Graph_Titles(exerciseType TEXT,graph_name TEXT,xTitle TEXT,xUnit TEXT," +
					"xmin INTEGER,xmax INTEGER,yTitle TEXT,yUnit TEXT,ymin INTEGER,ymax INTEGER,category TEXT);");
			
			//Logs Tables
			database.execSQL("CREATE TABLE IF NOT EXISTS LogsAll(userId INTEGER,Cstrides TEXT,Cmiles TEXT," +
					"Cminutes TEXT,Ccalories TEXT,Cactivities TEXT,Sweight TEXT,Sminutes TEXT,Scalories TEXT,Sactivities TEXT,HWtotal TEXT," +
					"HWsamples TEXT,HWmin TEXT,HWmax TEXT,HBtotal TEXT,HBsamples TEXT,HBmin TEXT,HBmax TEXT,HStotal TEXT,HSsamples TEXT," +
					"HSmin TEXT,HSmax TEXT,HDtotal TEXT,HDsamples TEXT,HDmin TEXT,HDmax TEXT,nextPageStartTimestamp TEXT,activities TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS LogsCustom(userId INTEGER,Cstrides TEXT," +
					"Cmiles TEXT,Cminutes TEXT,Ccalories TEXT,Cactivities TEXT,Sweight TEXT,Sminutes TEXT,Scalories TEXT"
					+ ",Sactivities TEXT,HWtotal TEXT,HWsamples TEXT,HWmin TEXT,HWmax TEXT,HBtotal TEXT,HBsamples TEXT" +
					",HBmin TEXT,HBmax TEXT,HStotal TEXT,HSsamples TEXT,HSmin TEXT,HSmax TEXT,HDtotal TEXT,HDsamples TEXT" +
					",HDmin TEXT,HDmax TEXT,nextPageStartTimestamp TEXT,activities TEXT);");
			
			// The Logs tables share one layout. The C columns hold cardio totals and the S columns
			// strength totals. HW, HB, HS and HD hold the total, sample count, min and max of
			// weight, of the bodyFat block, and of systolic and diastolic pressure. activities
			// keeps the raw activities text.
			database.execSQL("CREATE TABLE IF NOT EXISTS LogsMonth(userId INTEGER,Cstrides TEXT," + 
					"Cmiles TEXT,Cminutes TEXT,Ccalories TEXT,Cactivities TEXT,Sweight TEXT,Sminutes TEXT,Scalories TEXT"
					+ ",Sactivities TEXT,HWtotal TEXT,HWsamples TEXT,HWmin TEXT,HWmax TEXT,HBtotal TEXT,HBsamples TEXT" +
					",HBmin TEXT,HBmax TEXT,HStotal TEXT,HSsamples TEXT,HSmin TEXT,HSmax TEXT,HDtotal TEXT,HDsamples TEXT" +
					",HDmin TEXT,HDmax TEXT,nextPageStartTimestamp TEXT,activities TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS LogsWeek(userId INTEGER,Cstrides TEXT," +
					"Cmiles TEXT,Cminutes TEXT,Ccalories TEXT,Cactivities TEXT,Sweight TEXT,Sminutes TEXT,Scalories TEXT"
					+ ",Sactivities TEXT,HWtotal TEXT,HWsamples TEXT,HWmin TEXT,HWmax TEXT,HBtotal TEXT,HBsamples TEXT" +
					",HBmin TEXT,HBmax TEXT,HStotal TEXT,HSsamples TEXT,HSmin TEXT,HSmax TEXT,HDtotal TEXT,HDsamples TEXT" +
					",HDmin TEXT,HDmax TEXT,nextPageStartTimestamp TEXT,activities TEXT);");
			//Activity Search Tables
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchAll  (userID INTEGER,timestamp LONG,durationInSecs INTEGER," +
					"exerciseId INTEGER,exerciseType TEXT,equipmentImageURI TEXT," +
					"pointsEarned INTEGER,caloriesBurnt INTEGER,notes TEXT,muscle_group TEXT,total_weightLifted TEXT," +
					"avg_speed TEXT,peekspeed TEXT," +
					"avg_heartRate TEXT,peek_heartRate TEXT,muscle_trained TEXT," +
					"sets_completed TEXT,totalStrides TEXT," +
					"weightWt TEXT,weight_bmi TEXT,totalDistanceTravelled TEXT,systolic TEXT,diastolic TEXT," +
					"pulse TEXT,weight TEXT,bmi TEXT,fat TEXT,water TEXT,muscleMass TEXT);");
			
			// The activity search tables hold one row per logged activity, with every exercise
			// type's columns in each row. The ActivitySearch tasks and the loadLogs methods fill
			// the columns that do not belong to the row's type from the shared fields.
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchWeek  (userID INTEGER,timestamp LONG,durationInSecs INTEGER," +
					"exerciseId INTEGER,exerciseType TEXT,equipmentImageURI TEXT," +
					"pointsEarned INTEGER,caloriesBurnt INTEGER,notes TEXT,muscle_group TEXT,total_weightLifted TEXT," +
					"avg_speed TEXT,peekspeed TEXT," +
					"avg_heartRate TEXT,peek_heartRate TEXT,muscle_trained TEXT," +
					"sets_completed TEXT,totalStrides TEXT," +
					"weightWt TEXT,weight_bmi TEXT,totalDistanceTravelled TEXT,systolic TEXT,diastolic TEXT," +
					"pulse TEXT,weight TEXT,bmi TEXT,fat TEXT,water TEXT,muscleMass TEXT);");
			
			// exerciseType is declared INTEGER here and in ActivitySearchCustom. Under SQLite
			// affinity, a type name that is not a number is still kept as text.
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchMonth  (userID INTEGER,timestamp LONG,durationInSecs INTEGER," +
					"exerciseId INTEGER,exerciseType INTEGER,equipmentImageURI TEXT," +
					"pointsEarned INTEGER,caloriesBurnt INTEGER,notes TEXT,muscle_group TEXT,total_weightLifted TEXT," +
					"avg_speed TEXT,peekspeed TEXT," +
					"avg_heartRate TEXT,peek_heartRate TEXT,muscle_trained TEXT," +
					"sets_completed TEXT,totalStrides TEXT," +
					"weightWt TEXT,weight_bmi TEXT,totalDistanceTravelled TEXT,systolic TEXT,diastolic TEXT," +
					"pulse TEXT,weight TEXT,bmi TEXT,fat TEXT,water TEXT,muscleMass TEXT);");
			
			// Cursor tables. Each ActivitySearch task deletes its table and writes one row holding
			// the lastEvaluatedTimeStamp of the response it stored. With no key, INSERT or replace
			// acts as a plain insert, so the delete is what keeps a single row.
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchAll1 " +
					"(userID INTEGER,lastEvaluatedTimeStamp LONG);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchWeek1 " +
					"(userID INTEGER,lastEvaluatedTimeStamp LONG);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchMonth1 " +
					"(userID INTEGER,lastEvaluatedTimeStamp LONG);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchCustom  (userID INTEGER,timestamp LONG,durationInSecs INTEGER," +
					"exerciseId INTEGER,exerciseType INTEGER,equipmentImageURI TEXT," +
					"pointsEarned INTEGER,caloriesBurnt INTEGER,notes TEXT,muscle_group TEXT,total_weightLifted TEXT," +
					"avg_speed TEXT,peekspeed TEXT," +
					"avg_heartRate TEXT,peek_heartRate TEXT,muscle_trained TEXT," +
					"sets_completed TEXT,totalStrides TEXT," +
					"weightWt TEXT,weight_bmi TEXT,totalDistanceTravelled TEXT,systolic TEXT,diastolic TEXT," +
					"pulse TEXT,weight TEXT,bmi TEXT,fat TEXT,water TEXT,muscleMass TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchCustom1 " +
					"(userID INTEGER,lastEvaluatedTimeStamp LONG);");
			//Health graph and summary tables
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_BP_Time_Graph_Titles(userId INTEGER,graph_name TEXT,xTitle TEXT,xUnit TEXT," +
					"xmin INTEGER,xmax INTEGER,y1Title TEXT,y1Unit TEXT," +
					"y1min INTEGER,y1max INTEGER,y2Title TEXT,y2Unit TEXT,y2min INTEGER,y2max INTEGER,category TEXT);");
			// HealthDataStore writes the array index, not a user id, into the userId column of
			// every health graph and summary table. The category column gets the range name: all,
			// month or week.
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_BP_Time_Graph_Values(userId INTEGER,xValues TEXT," +
					"y1Values TEXT,y2Values TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_wt_BMI_Graph_Titles(userId INTEGER,graph_name TEXT,xTitle TEXT,xUnit TEXT," +
			"xmin INTEGER,xmax INTEGER,y1Title TEXT,y1Unit TEXT," +
			"y1min INTEGER,y1max INTEGER,y2Title TEXT,y2Unit TEXT,y2min INTEGER,y2max INTEGER,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_wt_BMI_Graph_Values(userId INTEGER,xValues TEXT," +
			"y1Values TEXT,y2Values TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_BodyComposition_Graph_Titles(userId INTEGER,graph_name TEXT,xTitle TEXT," +
			"xUnit TEXT,xmin INTEGER,xmax INTEGER,yTitle TEXT,yUnit TEXT" +	
			",ymin INTEGER,ymax INTEGER,category TEXT);");
			 
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_BodyComposition_Graph_Values(userId INTEGER,xValues TEXT," +
			"yValue_Bodyfat TEXT,yValue_Bodymass TEXT,yValue_Bodywater TEXT,category TEXT);");
			 
			// One row per summaries entry per range, each with the min, max, total and sample
			// count for weight, BMI, systolic and diastolic.
			database.execSQL("CREATE TABLE IF NOT EXISTS Health_Summary(userId INTEGER," +
			"wt_min TEXT,wt_max TEXT,wt_total TEXT,wt_sample TEXT,bmi_min TEXT,bmi_max TEXT," +
			"bmi_total TEXT,bmi_sample TEXT,sys_min TEXT," +
			"sys_max TEXT,sys_total TEXT," +
			"sys_sample TEXT,dia_min TEXT,dia_max TEXT," +
			"dia_total TEXT,dia_sample TEXT,category TEXT);");
			// Feed Last Time table
			database.execSQL("CREATE TABLE IF NOT EXISTS DashboardFeedLastTime " +
			"(userID INTEGER,lastEvaluatedTimeStamp LONG);");
			
			//Achievements Table
			database.execSQL("CREATE TABLE IF NOT EXISTS AllBadges(badgeId INTEGER,description TEXT," +
			"iconUrl TEXT," +
			"badgeName TEXT," +
			"pointGiven INTEGER,category TEXT,recordType TEXT,recordValue TEXT);");
			
			// planType is 1 for past plans and 2 for current plans, as written by MyCoachPlans.
			database.execSQL("CREATE TABLE IF NOT EXISTS CoachPlans(planType INTEGER,planId TEXT," +
			"planName TEXT," +
			"daysLeft TEXT," +
			"currentProgress TEXT);");
			
			//range table
			database.execSQL("CREATE TABLE IF NOT EXISTS UserRange(Parameter TEXT,name TEXT,min_value INTEGER," +
			"max_value INTEGER);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS AchievedBadges(badgeId INTEGER,description TEXT,iconUrl TEXT,badgeName "
					+ "TEXT,pointGiven INTEGER,category "
					+ "TEXT,recordType TEXT,recordValue TEXT);");
		}
		catch (Exception e)
		{
			// A failure is only printed and the handle opened above stays in the field. The tables
			// created before the failure are usable, and the ones after it are absent.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes one strength response into the four strength tables under the given range label
	 * (nextCategory) and exercise label (nextExercise). StrengthData calls it once per range after
	 * emptying the tables. A null response writes nothing, and a JSON error stops the method but
	 * keeps the rows written so far.
	 */
	void strengthDataStore(String jSONString, String nextCategory, String nextExercise) {
		try {
			if (jSONString != null) {					
				JSONObject mainJson = new JSONObject(jSONString);
				try{
					// nextExerciseTypes must be present as an array or an object. Its value is not
					// used, but when it is neither, the exception from the fallback ends the
					// method before any row is written.
					mainJson.getJSONArray("nextExerciseTypes");
				}catch(Exception e1){
					mainJson.getJSONObject("nextExerciseTypes");
				}
				try{
					//creating Musclegroupor each type
					JSONArray musclegroup_pref = mainJson.getJSONArray("muscleGroupPerf");
					String musclegroup,sql;	
					// A call that finds muscleGroupPerf as an array writes six colour rows even
					// when the response lists fewer groups. For example, mcount 2 looks for an
					// entry whose type is BACK and copies its desc and workWeightage.
					for(int mcount=0;mcount<6;mcount++){
						musclegroup="";
						if(mcount==0){
							musclegroup="ABS";
						}else if(mcount==1){
							musclegroup="ARMS";
						}else if(mcount==2){
							musclegroup="BACK";
						}else if(mcount==3){
							musclegroup="CHEST";
						}else if(mcount==4){
							musclegroup="LEGS";
						}else if(mcount==5){
							musclegroup="SHOULDERS";
						}
						String getcolor="";
						String workweightage="0";
						boolean muscleFound=false;
						// A linear search over the response. The first entry with a matching type
						// wins, and any later duplicate is ignored.
						for(int mcount1=0;mcount1<musclegroup_pref.length();mcount1++){
							JSONObject obj_desc= musclegroup_pref.getJSONObject(mcount1);
							String desty=obj_desc.getString("type");
							Log.e("1234",desty);
							if(musclegroup.equals(desty)){
								getcolor = obj_desc.getString("desc");
								workweightage = obj_desc.getString("workWeightage");
								Log.e("eaeaea",""+musclegroup);
								muscleFound=true;
								break;
							}
						}
						//defaults when the muscle type is missing from the response
						if(!muscleFound){
							getcolor="";
							workweightage="0";
						}
						sql = "INSERT INTO Activity_table_musclecolor (userId,muscle_type,description,work_weightage,category)"+
								"VALUES('1',?,?,?,?)";
						Log.e("GOGOGO", ""+sql);
						database.execSQL(sql, new Object[]{musclegroup, getcolor, workweightage, nextCategory});
					}
				}catch(Exception e3){
					// Reached when muscleGroupPerf is not an array, or when a read or insert above
					// failed. The key is then read as a plain value, which succeeds when it exists
					// (for example as null). When the key is missing, it throws a JSONException
					// that ends the method.
					mainJson.getString("muscleGroupPerf");
				}
				
				// summaries and graphs are both required. If either is missing, the method ends
				// here with the six colour rows already stored.
				JSONArray summaryarray = mainJson.getJSONArray("summaries");
				JSONArray graphsyarray = mainJson.getJSONArray("graphs");
				
				 //goinggraph array
				 for(int l=0;l<graphsyarray.length();l++){
					 // Each graph needs x, y1, y2 and the three value arrays. One title row is
					 // written, then one value row per x entry.
					 JSONObject jsonobject = graphsyarray.getJSONObject(l);
					 String graph_name=jsonobject.getString("name");
					 JSONObject tag_graph_x = jsonobject.getJSONObject("x");
					 JSONObject tag_graph_y1 = jsonobject.getJSONObject("y1");
					 JSONObject tag_graph_y2 = jsonobject.getJSONObject("y2");
					 JSONArray tag_graph_xvalue = jsonobject.getJSONArray("xValues");
					 JSONArray tag_graph_y1value = jsonobject.getJSONArray("y1Values");
					 JSONArray tag_graph_y2value = jsonobject.getJSONArray("y2Values");
				     //for insert for graph and values
						String titlex=tag_graph_x.getString("title");
						String unitx=tag_graph_x.getString("unit");
						String minx=tag_graph_x.getString("min");
						String maxx=tag_graph_x.getString("max");
						//for graph y1
						String title_y1=tag_graph_y1.getString("title");
						String unit_y1=tag_graph_y1.getString("unit");
						String min_y1=tag_graph_y1.getString("min");
						String max_y1=tag_graph_y1.getString("max");
						//for graph y2
						String title_y2=tag_graph_y2.getString("title");
						String unit_y2=tag_graph_y2.getString("unit");
						String min_y2=tag_graph_y2.getString("min");
						String max_y2=tag_graph_y2.getString("max");
						String sql = "INSERT INTO Activity_table_strength_graph (userId,graph_name,xaxis_title,xaxis_unit,xaxis_min,"
								+ "xaxis_max,y1axis_title,y1axis_unit,y1axis_min,y1axis_max,y2axis_title,y2axis_unit,y2axis_min,"
								+ "y2axis_max,muscle_type,category)VALUES" 
								+ "('1',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
						Log.e("GOGOGO", ""+sql);
						database.execSQL(sql, new Object[]{graph_name, titlex, unitx, minx, maxx, title_y1,
								unit_y1, min_y1, max_y1, title_y2, unit_y2, min_y2,
								max_y2, nextExercise, nextCategory});
						// The y1 and y2 arrays are indexed by x position, so they must be at least
						// as long as xValues. A shorter one throws after the earlier value rows
						// were inserted.
						for(int k=0;k<tag_graph_xvalue.length();k++){
							String val_x=tag_graph_xvalue.getString(k);
							String val_y1=tag_graph_y1value.getString(k);
							String val_y2=tag_graph_y2value.getString(k);
							String sqla = "INSERT INTO Activity_table_strength_graph_values (userId,xaxis,y1axis,y2axis,muscle_type,category)" +
									"VALUES('1',?,?,?,?,?)";
							Log.e("GOGOGO", ""+sqla);
							database.execSQL(sqla, new Object[]{val_x, val_y1, val_y2, nextExercise, nextCategory});
						}
						
				 }
				 //going summaries array
				 for (int k = 0; k < summaryarray.length(); k++){
					 JSONObject jsonobject = summaryarray.getJSONObject(k);
					 // getInt truncates a fractional number, so a weight of 1250.7 is stored as
					 // the text "1250". A value that is not numeric throws and ends the method.
					 int weight = jsonobject.getInt("weight");
					 int time		= jsonobject.getInt("minutes");
					 int caloies		= jsonobject.getInt("calories");
					 int activities		= jsonobject.getInt("activities");
					 String sql = "INSERT INTO Activity_table_strength "+
							 		"(userId,weight,time,calories,activities,muscle_type,category)"+
							 		"VALUES"+
							 		"('1',?,?,?,?,?,?)";
					 Log.e("GOGOGO", ""+sql);
			    	 database.execSQL(sql, new Object[]{String.valueOf(weight), String.valueOf(time), String.valueOf(caloies),
			    			 String.valueOf(activities), nextExercise, nextCategory});
				 }
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the all-time log for one cardio exercise type and adds its summaries, time graph and
	 * heart-rate-zone graph to the shared cardio tables, tagged with the type and the given
	 * category. CardioAll calls it on a separate thread per type, so the blocking fetch holds only
	 * that thread. It reads sessionToken when it runs.
	 */
	public void getExerciseDataAll(String exerciseTemp, String exerciseType) throws InterruptedException, ExecutionException {
		String exerciseURL = NetworkApi.BaseURL+"user.log.search;" +
				"sessionid="+sessionToken+";" +
						"duration=all" +
								";exerciseType="+exerciseTemp +
										";apikey=YOUR_API_KEY";
		// exerciseTemp becomes the exerciseType column and exerciseType becomes the category
		// column. CardioAll passes the type name and "all".
		String nextExercise = exerciseTemp, nextCategory = exerciseType;

		String jSONString = Utils.getJSONString(exerciseURL);
		try {
			if (jSONString != null) {
				JSONObject mainJson = new JSONObject(jSONString);
				
				//goingsummaries array for activity summary details
				JSONArray summariesArray = mainJson.getJSONArray("summaries");
				for(int i=0;i<summariesArray.length();i++){
					// org.json's null sentinel reports equals(null) as true, so this skips JSON
					// null entries instead of casting them.
					if (summariesArray.get(i).equals(null)) {
						Log.e("graphsObject","no graph object");
					}else{
						JSONObject summariesObject = (JSONObject)summariesArray.get(i);
						String mStrides = summariesObject.getString("strides");
						String mMiles = summariesObject.getString("miles");
						String mMinutes = summariesObject.getString("minutes");
						String mCalories = summariesObject.getString("calories");
						String mActivities = summariesObject.getString("activities");
						String sql = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)"
										+ "VALUES(?,?,?,?,?,?,?)";
						database.execSQL(sql, new Object[]{nextExercise, mStrides, mMiles, mMinutes, mCalories, mActivities, nextCategory});
						Log.e("ALL", nextExercise+sql);
					}
				}
				
				//geting  graph details
			    JSONArray graphsArray = mainJson.getJSONArray("graphs");
			    for(int i=0;i<graphsArray.length();i++){
					if (graphsArray.get(i).equals(null)) {
						Log.e("graphsObject","no graph object");
					}else{
						
						JSONObject graphsObject = (JSONObject) graphsArray.get(i);
						
						// Graph position decides the layout: index 0 is the time graph with y1 and
						// y2 axes, index 1 is the heart-rate-zone graph with one y axis, and any
						// later graphs are skipped.
						switch (i) {
						case 0: //Time Graph
							String mName = graphsObject.getString("name");
							//getting x
							JSONObject xDescObject = graphsObject.getJSONObject("x");
							String mXTitle = xDescObject.getString("title");
							String mXUnit = xDescObject.getString("unit");
							String mXMin = xDescObject.getString("min");
							String mXMax = xDescObject.getString("max");
							Log.e("xDescObject",""+xDescObject);
							//getting y1
							JSONObject y1DescObject = graphsObject.getJSONObject("y1");
							String mY1Title = y1DescObject.getString("title");
							String mY1Unit = y1DescObject.getString("unit");
							String mY1Min = y1DescObject.getString("min");
							String mY1Max = y1DescObject.getString("max");
							Log.e("y1DescObject",""+y1DescObject);
							//getting y2
							JSONObject y2DescObject = graphsObject.getJSONObject("y2");
							String mY2Title = y2DescObject.getString("title");
							String mY2Unit = y2DescObject.getString("unit");
							String mY2Min = y2DescObject.getString("min");
							String mY2Max = y2DescObject.getString("max");
							Log.e("y2DescObject",""+y2DescObject);
							
							String sql = "INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)"
									+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
							database.execSQL(sql, new Object[]{nextExercise, mName, mXTitle, mXUnit, mXMin, mXMax, mY1Title, mY1Unit, mY1Min, mY1Max, mY2Title, mY2Unit, mY2Min, mY2Max, nextCategory});
							Log.e("SUMMARIES OBJECT", ""+sql);
							
							//gets x value
							JSONArray xValuesArray = graphsObject.getJSONArray("xValues");
							//gets y1values
							JSONArray y1ValuesArray = graphsObject.getJSONArray("y1Values");
							//gets y2values
							JSONArray y2ValuesArray = graphsObject.getJSONArray("y2Values");
							
							for (int z = 0; z<xValuesArray.length(); z++) {
								// Time-graph values are read with getLong, so 2.5 is stored as
								// "2". Heart-rate-zone values below are read as doubles, so 12 is
								// stored as "12.0".
								Long x_Values = xValuesArray.getLong(z);
								Long y1_Values = y1ValuesArray.getLong(z);
								Long y2_Values = y2ValuesArray.getLong(z);
								String sql1 = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)"
										+ "VALUES(?,?,?,?,?)";
								database.execSQL(sql1, new Object[]{nextExercise, String.valueOf(x_Values), String.valueOf(y1_Values), String.valueOf(y2_Values), nextCategory});
								Log.e("x_Values", ""+sql1);
							}
							break;
						case 1:	//HR Zone Graph	
							String mName1 = graphsObject.getString("name");
							//getting x
							JSONObject xDescObject1 = graphsObject.getJSONObject("x");
							String mXTitle1 = xDescObject1.getString("title");
							String mXUnit1 = xDescObject1.getString("unit");
							String mXMin1 = xDescObject1.getString("min");
							String mXMax1 = xDescObject1.getString("max");
							Log.e("xDescObject1",""+xDescObject1);
							//getting y
							JSONObject yDescObject = graphsObject.getJSONObject("y");
							String mYTitle = yDescObject.getString("title");
							String mYUnit = yDescObject.getString("unit");
							String mYMin = yDescObject.getString("min");
							String mYMax = yDescObject.getString("max");
							Log.e("yDescObject",""+yDescObject);
							
							String sql2 = "INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)"
									+ "VALUES(?,?,?,?,?,?,?,?,?,?,?)";				
							database.execSQL(sql2, new Object[]{nextExercise, mName1, mXTitle1, mXUnit1, mXMin1, mXMax1, mYTitle, mYUnit, mYMin, mYMax, nextCategory});
							Log.e("SUMMARIES OBJECT", ""+sql2);
							
							JSONArray xValuesArray1 = graphsObject.getJSONArray("xValues");
							JSONArray yValuesArray = graphsObject.getJSONArray("yValues");
							
							for (int z = 0; z<xValuesArray1.length(); z++) {
								String x_Values = xValuesArray1.getString(z);
								double y_Values = yValuesArray.getDouble(z);
								String sql3 = "INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)"
										+ "VALUES(?,?,?,?)";
								database.execSQL(sql3, new Object[]{nextExercise, x_Values, String.valueOf(y_Values), nextCategory});
								Log.e("x_Values", ""+x_Values);
							}
							break;
						default:
							break;
						}
					}
				}
			}
			
		}catch (JSONException e) {
			// A JSON error is printed and the method returns, keeping the rows inserted so far. A
			// database error is not a JSONException, so it passes out to the thread's run method,
			// which does not catch it.
			e.printStackTrace();
		}
	}
	
	
	/*
	 * Both fetch methods read sessionToken and write through database, so both fields must be set
	 * first. If database is null, the first insert throws a NullPointerException, which is not caught
	 * here.
	 */
	// Fetches the last week of logs for one exercise type and stores summaries and graphs locally
	public void getExerciseDataWeek(String exerciseType,String category) 
			throws InterruptedException, ExecutionException {
    	    
		// Uses the same address layout as the all-time fetch, with duration=week. The session is
		// read from the field when the thread runs, so a getData call made in between changes
		// which session is sent.
		final String exerciseUrl = NetworkApi.BaseURL 
		    	  		 + "user.log.search;sessionid="+ sessionToken +";duration=week"+";exerciseType="+exerciseType+";apikey=YOUR_API_KEY";
		
	  // The type is stored in the exerciseType column and category in the category column.
	  // CardioWeek passes "week".
	  final String nextExercise=exerciseType;
	  final String nextCategory=category;		
        
      // The fetch blocks the thread that CardioWeek started for this type, not the main thread.
      String result = Utils.getJSONString(exerciseUrl);
       
   try {
       if (result != null) {
    	   
    	   JSONObject root = new JSONObject(result);
 				
 		Log.e("I am Here", root + ""); 
       
   JSONArray summariesExercise = root.getJSONArray("summaries");
   int summariesLength = summariesExercise.length();
			
			for (int i = 0; i < summariesLength ; i++) {
				
				// JSON null summary entries are skipped. A non-null entry must carry all five
				// totals, or the method stops here.
				if(summariesExercise.get(i).equals(null)) {
					
					Log.e("Summaries", "no summary data");
				
				} else {
					
					JSONObject summariesObject = (JSONObject) summariesExercise.get(i);
					
					String mStrides = summariesObject.getString("strides");
					
					String mMiles = summariesObject.getString("miles");
				
					String mMinutes = summariesObject.getString("minutes");
					
					String mCalories = summariesObject.getString("calories");
					
					String mActivities = summariesObject.getString("activities");
					
					String INSERT_Cardio_Summary="INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)" +
			                  "VALUES(?,?,?,?,?,?,?)";
					
					// Per-type summaries go into the same Cardio_Summaries table as the combined
					// rows; the exerciseType column tells them apart from the "CARDIO" rows.
					database.execSQL(INSERT_Cardio_Summary, new Object[] { nextExercise, mStrides, mMiles, mMinutes, mCalories, mActivities, nextCategory });
					
					Log.e("WEEK", nextExercise+INSERT_Cardio_Summary);
					
				}
			}
			
			JSONArray graphsExercise = root.getJSONArray("graphs");
			int graphsLength = graphsExercise.length();
				for (int j = 0; j < graphsLength; j++) {
					
					if(graphsExercise.get(j).equals(null)) {
						Log.e("graphsObject", "no graph object");
						
					} else {
						
						JSONObject graphsObject = (JSONObject) graphsExercise.get(j);
							
						// As in the all-time fetch, position picks the layout: 0 is the time
						// graph, 1 the heart-rate-zone graph, and the rest are ignored.
						switch(j) {
						
							case 0: // cardio time graph
							
							String name = graphsObject.getString("name");
							
							JSONObject  xObject= graphsObject.getJSONObject("x");
							String xTitle=xObject.getString("title");
							String xUnit=xObject.getString("unit");
							String xmin=xObject.getString("min");
							String xmax=xObject.getString("max");
							
							Log.e("xDescObject", xObject + "");
							
							JSONObject  yDescObject1= graphsObject.getJSONObject("y1");
							String y1Title=yDescObject1.getString("title");
							String y1Unit=yDescObject1.getString("unit");
							String y1min=yDescObject1.getString("min");
							String y1max=yDescObject1.getString("max");
							
							Log.e("y1DescObject", yDescObject1 + "");
							
							JSONObject  yDescObject2= graphsObject.getJSONObject("y2");
							String y2Title=yDescObject2.getString("title");
							String y2Unit=yDescObject2.getString("unit");
							String y2min=yDescObject2.getString("min");
							String y2max=yDescObject2.getString("max");
							
							
							Log.e("y2DescObject", yDescObject2 + "");
							
							String INSERT_TimeGraphTitle="INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)" +
					                  "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
							
							database.execSQL(INSERT_TimeGraphTitle, new Object[] { nextExercise, name, xTitle, xUnit, xmin, xmax,
									y1Title, y1Unit, y1min, y1max, y2Title, y2Unit, y2min, y2max, nextCategory });
							
							Log.e("SUMMARIES OBJECT", INSERT_TimeGraphTitle + "");
							
							JSONArray xValuesObject= graphsObject.getJSONArray("xValues");
							
							JSONArray y1ValuesObject= graphsObject.getJSONArray("y1Values");
							JSONArray y2ValuesObject= graphsObject.getJSONArray("y2Values");
							
							int DateGraphLength=xValuesObject.length();
							
							for (int k = 0; k < DateGraphLength; k++) {
							
								// Fractional time-graph values lose their fraction through getLong
								// before being stored as text, so 7.9 becomes "7".
								Long x_Values= xValuesObject.getLong(k);
								Long y1_Values=y1ValuesObject.getLong(k);
								Long y2_Values=y2ValuesObject.getLong(k);
								
								String INSERT_TimeGraphValue="INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)" +
						                  "VALUES(?,?,?,?,?)";
								
								database.execSQL(INSERT_TimeGraphValue, new Object[] { nextExercise, String.valueOf(x_Values),
										String.valueOf(y1_Values), String.valueOf(y2_Values), nextCategory });
								
								Log.e("x_Values", INSERT_TimeGraphValue + "");
								
							}
									
							break;
							
							case 1: // HR Zone Graph
								
								name = graphsObject.getString("name");
								
								JSONObject  xDescObject1= graphsObject.getJSONObject("x");
								String x1Title=xDescObject1.getString("title");
								String x1Unit=xDescObject1.getString("unit");
								String x1min=xDescObject1.getString("min");
								String x1max=xDescObject1.getString("max");
								
								Log.e("xDescObject1", xDescObject1 + "");
								
								JSONObject  yDescObject= graphsObject.getJSONObject("y");
								String yTitle=yDescObject.getString("title");
								String yUnit=yDescObject.getString("unit");
								String ymin=yDescObject.getString("min");
								String ymax=yDescObject.getString("max");
								
								Log.e("yDescObject", yDescObject + "");
															
								String INSERT_HRZoneGraphTitle="INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)" +
						                  "VALUES(?,?,?,?,?,?,?,?,?,?,?)";
								
								database.execSQL(INSERT_HRZoneGraphTitle, new Object[] { nextExercise, name, x1Title, x1Unit, x1min, x1max,
										yTitle, yUnit, ymin, ymax, nextCategory });
								
								Log.e("SUMMARIES OBJECT", INSERT_HRZoneGraphTitle + "");
								
								JSONArray xValuesArray= graphsObject.getJSONArray("xValues");
								JSONArray yValuesArray= graphsObject.getJSONArray("yValues");
								
								int HRZoneGraphLength=xValuesArray.length();
								
								for (int h = 0; h < HRZoneGraphLength; h++) {
									
									String x_Values= xValuesArray.getString(h);
									
									double y_Values=yValuesArray.getDouble(h);
									
									String INSERT_HRZoneGraphValue="INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)" +
							                  "VALUES(?,?,?,?)";
									
									database.execSQL(INSERT_HRZoneGraphValue, new Object[] { nextExercise, x_Values,
											String.valueOf(y_Values), nextCategory });
									
									Log.e("x_Values", x_Values + "");
								
															
								}
										
							break;
							
							default:
							break;
							
						}
					}					
				}
			}
       } catch (JSONException e) {
               // Only JSON errors are caught here, and the rows already inserted for this type
               // stay in the tables.
               e.printStackTrace();
           }
     	
    	  		 
       }

	// Fetches the last month of logs for one exercise type and stores summaries and graphs locally
    public void getExerciseDataMonth(String exerciseType,String category) 
			throws InterruptedException, ExecutionException {
    	    
		// Month variant with duration=month. CardioMonth calls it from a new thread for each
		// listed type, with category "month".
		final String exerciseUrl = NetworkApi.BaseURL 
		    	  		 + "user.log.search;sessionid="+ sessionToken +";duration=month"+";exerciseType="+exerciseType+";apikey=YOUR_API_KEY";
		
		  final String nextExercise=exerciseType; 
		  final String nextCategory=category;       
      
    	
         // The request blocks this thread. A null result, for example from a failed fetch, skips
         // every insert for this type.
         String result = Utils.getJSONString(exerciseUrl);
    	 
    	try {
    		if (result != null) {
	    	
	    		JSONObject root = new JSONObject(result);
	    		Log.e("I am Here", root + "");
	    	       
	    		JSONArray summariesExercise = root.getJSONArray("summaries");
	    		int summariesLength = summariesExercise.length();
				 		
				for (int i = 0; i < summariesLength ; i++) {
					
					if(summariesExercise.get(i).equals(null)) {
						
						Log.e("graphsObject", "no graph object");
					
					} else {
						
						JSONObject summariesObject = (JSONObject) summariesExercise.get(i);
						
						String mStrides = summariesObject.getString("strides");
						
						String mMiles = summariesObject.getString("miles");
						
						String mMinutes = summariesObject.getString("minutes");
						
						String mCalories = summariesObject.getString("calories");
						
						String mActivities = summariesObject.getString("activities");
						
						String INSERT_Cardio_Summary="INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)" +
				                  "VALUES(?,?,?,?,?,?,?)";
						
						database.execSQL(INSERT_Cardio_Summary, new Object[] { nextExercise, mStrides, mMiles, mMinutes, mCalories, mActivities, nextCategory });
						
						Log.e("MONTH", nextExercise+INSERT_Cardio_Summary);
					}									
				}
				
				JSONArray graphsExercise = root.getJSONArray("graphs");
				int graphsLength = graphsExercise.length();
					for (int j = 0; j < graphsLength; j++) {
						
						if(graphsExercise.get(j).equals(null)) {
							Log.e("graphsObject", "no graph object");
							
						} else {
							
							JSONObject graphsObject = (JSONObject) graphsExercise.get(j);
								
							// Layout is chosen by position. Position 0 must have y1 and y2 and
							// position 1 must have y; otherwise getJSONObject throws and the
							// remaining graphs are skipped.
							switch(j) {
							
								case 0: // cardio time graph
								
								String name = graphsObject.getString("name");
								
								JSONObject  xObject= graphsObject.getJSONObject("x");
								String xTitle=xObject.getString("title");
								String xUnit=xObject.getString("unit");
								String xmin=xObject.getString("min");
								String xmax=xObject.getString("max");
								
								Log.e("xDescObject", xObject + "");
								
								JSONObject  yDescObject1= graphsObject.getJSONObject("y1");
								String y1Title=yDescObject1.getString("title");
								String y1Unit=yDescObject1.getString("unit");
								String y1min=yDescObject1.getString("min");
								String y1max=yDescObject1.getString("max");
								
								Log.e("y1DescObject", yDescObject1 + "");
								
								JSONObject  yDescObject2= graphsObject.getJSONObject("y2");
								String y2Title=yDescObject2.getString("title");
								String y2Unit=yDescObject2.getString("unit");
								String y2min=yDescObject2.getString("min");
								String y2max=yDescObject2.getString("max");
								
								
								Log.e("y2DescObject", yDescObject2 + "");
								
								String INSERT_TimeGraphTitle="INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)" +
						                  "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
								
								database.execSQL(INSERT_TimeGraphTitle, new Object[] { nextExercise, name, xTitle, xUnit, xmin, xmax,
										y1Title, y1Unit, y1min, y1max, y2Title, y2Unit, y2min, y2max, nextCategory });
								
								Log.e("SUMMARIES OBJECT", INSERT_TimeGraphTitle + "");
								
								JSONArray xValuesObject= graphsObject.getJSONArray("xValues");
								
								JSONArray y1ValuesObject= graphsObject.getJSONArray("y1Values");
								JSONArray y2ValuesObject= graphsObject.getJSONArray("y2Values");
								
								int DateGraphLength=xValuesObject.length();
								
								for (int k = 0; k < DateGraphLength; k++) {
								
									Long x_Values= xValuesObject.getLong(k);
									Long y1_Values=y1ValuesObject.getLong(k);
									Long y2_Values=y2ValuesObject.getLong(k);
									
									String INSERT_TimeGraphValue="INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)" +
							                  "VALUES(?,?,?,?,?)";
									
									database.execSQL(INSERT_TimeGraphValue, new Object[] { nextExercise, String.valueOf(x_Values),
											String.valueOf(y1_Values), String.valueOf(y2_Values), nextCategory });
									
									Log.e("x_Values", INSERT_TimeGraphValue + "");
									
								}
										
								break;
								
								case 1: // HR Zone Graph
									
									name = graphsObject.getString("name");
									
									JSONObject  xDescObject1= graphsObject.getJSONObject("x");
									String x1Title=xDescObject1.getString("title");
									String x1Unit=xDescObject1.getString("unit");
									String x1min=xDescObject1.getString("min");
									String x1max=xDescObject1.getString("max");
									
									Log.e("xDescObject1", xDescObject1 + "");
									
									JSONObject  yDescObject= graphsObject.getJSONObject("y");
									String yTitle=yDescObject.getString("title");
									String yUnit=yDescObject.getString("unit");
									String ymin=yDescObject.getString("min");
									String ymax=yDescObject.getString("max");
									
									Log.e("yDescObject", yDescObject + "");
																
									String INSERT_HRZoneGraphTitle="INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)" +
							                  "VALUES(?,?,?,?,?,?,?,?,?,?,?)";
									
									database.execSQL(INSERT_HRZoneGraphTitle, new Object[] { nextExercise, name, x1Title, x1Unit, x1min, x1max,
											yTitle, yUnit, ymin, ymax, nextCategory });
									
									Log.e("SUMMARIES OBJECT", INSERT_HRZoneGraphTitle + "");
									
									JSONArray xValuesArray= graphsObject.getJSONArray("xValues");
									JSONArray yValuesArray= graphsObject.getJSONArray("yValues");
									
									int HRZoneGraphLength=xValuesArray.length();
									
									for (int h = 0; h < HRZoneGraphLength; h++) {
										
										String x_Values= xValuesArray.getString(h);
										
										// yValues are read as doubles, so an entry of 35 is stored
										// as "35.0".
										double y_Values=yValuesArray.getDouble(h);
										
										String INSERT_HRZoneGraphValue="INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)" +
								                  "VALUES(?,?,?,?)";
										
										database.execSQL(INSERT_HRZoneGraphValue, new Object[] { nextExercise, x_Values,
												String.valueOf(y_Values), nextCategory });
										
										Log.e("x_Values", x_Values + "");
									
																
									}
											
								break;
								
								default:
								break;
								
							}
						}					
					}
				}
    	} catch (JSONException e) {
    		// Only JSON errors are printed here. A database error passes out to the thread started
    		// by CardioMonth.
    		e.printStackTrace();
    	}
	     	
    	  		 
	  	}
	
	
    /**
     * Stores one health response under the given range label: three graphs by position, then one
     * Health_Summary row per summaries entry. HealthData calls it for all, month and week after
     * clearing those tables. A null response writes nothing, and a JSON error stops at the first
     * bad field, keeping earlier rows.
     */
    void HealthDataStore(String sResult, String mType)
    {
        try {

        if (sResult != null) {

            int i ;
            JSONObject jsonobject;
            JSONObject  tag_weight_obj,tag_bmi_obj,tag_systolic_obj,tag_diastolic_obj;
            JSONObject  tag_graph_x,tag_graph_y1,tag_graph_y2,tag_graph_y;
            JSONArray xValuesArray;

            String mGraphName;
            String mTitle_X;
            String mTitle_Y;
            String mTitle_Y1;
            String mTitle_Y2;
            String mTitle_UnitX;
            String mTitle_UnitY;
            String mTitle_UnitY1;
            String mTitle_UnitY2;
            String mTitle_MinX;
            String mTitle_MaxX;
            String mTitle_MinY1;
            String mTitle_MaxY1;
            String mTitle_MinY2;
            String mTitle_MaxY2;

            String mTitle_MinY;
            String mTitle_MaxY;

            String mXValues;
            String mY1Values;
            String mY2Values;

            JSONObject mMainJsonObj = new JSONObject(sResult);
            // Both arrays are read before any insert, so a response missing either one writes
            // nothing for this range.
            JSONArray JsonSummaryarray = mMainJsonObj.getJSONArray("summaries");
            JSONArray JsonGraphsyarray = mMainJsonObj.getJSONArray("graphs");

            // graph 0: blood pressure over time, graph 1: weight/BMI, graph 2: body composition
            for (i = 0; i < JsonGraphsyarray.length(); i++)
            {
                if (i==0)
                {

                    jsonobject = JsonGraphsyarray.getJSONObject(i);
                    mGraphName = jsonobject.getString("name");
                    tag_graph_x = jsonobject.getJSONObject("x");
                    tag_graph_y1 = jsonobject.getJSONObject("y1");
                    tag_graph_y2 = jsonobject.getJSONObject("y2");
                    xValuesArray = jsonobject.getJSONArray("xValues");
                    JSONArray y1ValuesArray = jsonobject.getJSONArray("y1Values");
                    JSONArray y2ValuesArray = jsonobject.getJSONArray("y2Values");

                    mTitle_X = tag_graph_x.getString("title");
                    mTitle_UnitX = tag_graph_x.getString("unit");
                    mTitle_MinX = tag_graph_x.getString("min");
                    mTitle_MaxX = tag_graph_x.getString("max");

                    mTitle_Y1 = tag_graph_y1.getString("title");
                    mTitle_UnitY1 = tag_graph_y1.getString("unit");
                    mTitle_MinY1 = tag_graph_y1.getString("min");
                    mTitle_MaxY1 = tag_graph_y1.getString("max");

                    mTitle_Y2 = tag_graph_y2.getString("title");
                    mTitle_UnitY2 = tag_graph_y2.getString("unit");
                    mTitle_MinY2 = tag_graph_y2.getString("min");
                    mTitle_MaxY2 = tag_graph_y2.getString("max");


                    String sqlinsert1 = "INSERT INTO Health_BP_Time_Graph_Titles(userId,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    Log.e("Graph1BMI",""+sqlinsert1);
                    // The first value bound into userId is the graph index, so BP titles carry
                    // "0", weight/BMI titles "1" and body-composition titles "2".
                    database.execSQL(sqlinsert1, new Object[] {String.valueOf(i),mGraphName,mTitle_X,mTitle_UnitX,mTitle_MinX,mTitle_MaxX,mTitle_Y1,mTitle_UnitY1,mTitle_MinY1,mTitle_MaxY1,mTitle_Y2,mTitle_UnitY2,mTitle_MinY2,mTitle_MaxY2,String.valueOf(mType)});

                    for (int j=0;j<xValuesArray.length();j++) {

                        mXValues =xValuesArray.getString(j);
                        mY1Values = y1ValuesArray.getString(j);
                        mY2Values = y2ValuesArray.getString(j);


                        String sqlinsert2 = "INSERT INTO Health_BP_Time_Graph_Values(userId,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                        Log.e("Graph1 Values",""+sqlinsert2);
                        // Value rows carry their position in userId: the first point is "0", the
                        // second "1", and so on. The x, y1 and y2 arrays must line up by index.
                        database.execSQL(sqlinsert2, new Object[] {String.valueOf(j),mXValues,mY1Values,mY2Values,String.valueOf(mType)});

                    }

                }
                if (i==1)
                {

                    jsonobject = JsonGraphsyarray.getJSONObject(i);
                    mGraphName = jsonobject.getString("name");
                    tag_graph_x = jsonobject.getJSONObject("x");
                    tag_graph_y1 = jsonobject.getJSONObject("y1");
                    tag_graph_y2 = jsonobject.getJSONObject("y2");
                    xValuesArray = jsonobject.getJSONArray("xValues");
                    JSONArray y1ValuesArray = jsonobject.getJSONArray("y1Values");
                    JSONArray y2ValuesArray = jsonobject.getJSONArray("y2Values");

                    mTitle_X = tag_graph_x.getString("title");
                    mTitle_UnitX = tag_graph_x.getString("unit");
                    mTitle_MinX = tag_graph_x.getString("min");
                    mTitle_MaxX = tag_graph_x.getString("max");

                    mTitle_Y1 = tag_graph_y1.getString("title");
                    mTitle_UnitY1 = tag_graph_y1.getString("unit");
                    mTitle_MinY1 = tag_graph_y1.getString("min");
                    mTitle_MaxY1 = tag_graph_y1.getString("max");

                    mTitle_Y2 = tag_graph_y2.getString("title");
                    mTitle_UnitY2 = tag_graph_y2.getString("unit");
                    mTitle_MinY2 = tag_graph_y2.getString("min");
                    mTitle_MaxY2 = tag_graph_y2.getString("max");


                    String sqlinsert1 = "INSERT INTO Health_wt_BMI_Graph_Titles(userId,graph_name,xTitle,xUnit ,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    Log.e("Graph2BMI",""+sqlinsert1);
                    database.execSQL(sqlinsert1, new Object[] {String.valueOf(i),mGraphName,mTitle_X,mTitle_UnitX,mTitle_MinX,mTitle_MaxX,mTitle_Y1,mTitle_UnitY1,mTitle_MinY1,mTitle_MaxY1,mTitle_Y2,mTitle_UnitY2,mTitle_MinY2,mTitle_MaxY2,String.valueOf(mType)});

                    for (int j=0;j<xValuesArray.length();j++) {

                        mXValues =xValuesArray.getString(j);
                        mY1Values = y1ValuesArray.getString(j);
                        mY2Values = y2ValuesArray.getString(j);


                        String sqlinsert2 = "INSERT INTO Health_wt_BMI_Graph_Values (userId,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                        Log.e("Graph2 Values",""+sqlinsert2);
                        database.execSQL(sqlinsert2, new Object[] {String.valueOf(j),mXValues,mY1Values,mY2Values,String.valueOf(mType)});

                    }

                }
                if (i==2)
                {

                    jsonobject = JsonGraphsyarray.getJSONObject(i);
                    mGraphName = jsonobject.getString("name");
                    tag_graph_x = jsonobject.getJSONObject("x");
                    tag_graph_y = jsonobject.getJSONObject("y");

                    mTitle_X = tag_graph_x.getString("title");
                    mTitle_UnitX = tag_graph_x.getString("unit");
                    mTitle_MinX = tag_graph_x.getString("min");
                    mTitle_MaxX = tag_graph_x.getString("max");

                    mTitle_Y = tag_graph_y.getString("title");
                    mTitle_UnitY = tag_graph_y.getString("unit");
                    mTitle_MinY = tag_graph_y.getString("min");
                    mTitle_MaxY = tag_graph_y.getString("max");



                    String sqlinsert1 = "INSERT INTO Health_BodyComposition_Graph_Titles(userId,graph_name,xTitle,xUnit ,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                    Log.e("Graph3body Composition",""+sqlinsert1);
                    database.execSQL(sqlinsert1, new Object[] {String.valueOf(i),mGraphName,mTitle_X,mTitle_UnitX,mTitle_MinX,mTitle_MaxX,mTitle_Y,mTitle_UnitY,mTitle_MinY,mTitle_MaxY,String.valueOf(mType)});


                    JSONArray graphxval = jsonobject.getJSONArray("xValues");
                    JSONArray graphyval = jsonobject.getJSONArray("yValues");

                    for (int j=0;j<graphxval.length();j++) {

                        mXValues = graphxval.getString(j);

                        // Each body-composition y entry is an object. Its bodyFat, leanBodyMass
                        // and bodyWater go to yValue_Bodyfat, yValue_Bodymass and
                        // yValue_Bodywater.
                        JSONObject bodyValues = graphyval.getJSONObject(j);

                                String bodyFat = bodyValues.getString("bodyFat");
                                String leanBodyMass = bodyValues.getString("leanBodyMass");
                                String bodyWater = bodyValues.getString("bodyWater");

                            String sqlinsert2 = "INSERT INTO Health_BodyComposition_Graph_Values (userId,xValues,yValue_Bodyfat ,yValue_Bodymass ,yValue_Bodywater ,category)VALUES(?,?,?,?,?,?)";
                            Log.e("Graph3 Values",""+sqlinsert2);
                            database.execSQL(sqlinsert2, new Object[] {String.valueOf(j),mXValues,bodyFat,leanBodyMass,bodyWater,String.valueOf(mType)});

                    }
                }
            }



/////////////////////////////SUMMARY JSON///////////////////////////////////////////

            for (i = 0; i < JsonSummaryarray.length(); i++) {

                    jsonobject = JsonSummaryarray.getJSONObject(i);

                    String mWt_max_val, mWt_min_val, mWt_total_val, mWt_sample_val;
                    String mBmi_max_val, mBmi_min_val, mBmi_max_bmi, mBmi_sample_val;
                    String mSys_max_val, mSys_min_val, mSys_max_sys, mSys_sample_val;
                    String mDia_max_val, mDia_min_val, mDia_max_dia, mDia_sample_val;



                    // Every summary needs weight, bmi, sys and dia objects, each with min, max,
                    // total and samples, or the method stops.
                    tag_weight_obj = jsonobject.getJSONObject("weight");
                    tag_bmi_obj = jsonobject.getJSONObject("bmi");
                    tag_systolic_obj = jsonobject.getJSONObject("sys");
                    tag_diastolic_obj = jsonobject.getJSONObject("dia");


                    mWt_min_val  = tag_weight_obj.getString("min");
                    mWt_max_val = tag_weight_obj.getString("max");
                    mWt_total_val = tag_weight_obj.getString("total");
                    mWt_sample_val = tag_weight_obj.getString("samples");

                    mBmi_min_val  = tag_bmi_obj.getString("min");
                    mBmi_max_val = tag_bmi_obj.getString("max");
                    // The locals named with max_bmi, max_sys and max_dia hold each block's total
                    // and are bound to the bmi_total, sys_total and dia_total columns.
                    mBmi_max_bmi = tag_bmi_obj.getString("total");
                    mBmi_sample_val = tag_bmi_obj.getString("samples");

                    mSys_min_val  = tag_systolic_obj.getString("min");
                    mSys_max_val = tag_systolic_obj.getString("max");
                    mSys_max_sys = tag_systolic_obj.getString("total");
                    mSys_sample_val = tag_systolic_obj.getString("samples");

                    mDia_min_val  = tag_diastolic_obj.getString("min");
                    mDia_max_val = tag_diastolic_obj.getString("max");
                    mDia_max_dia = tag_diastolic_obj.getString("total");
                    mDia_sample_val = tag_diastolic_obj.getString("samples");



                        String sqlinsert = "INSERT INTO Health_Summary(userId,wt_min,wt_max,wt_total,wt_sample,bmi_min,bmi_max,bmi_total,bmi_sample,sys_min,sys_max,sys_total," +
                                "sys_sample,dia_min,dia_max,dia_total,dia_sample,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        Log.e("Graph4 summary Values", "" + sqlinsert);
                        // userId again receives the entry's index, so a single summary is stored
                        // with "0".
                        database.execSQL(sqlinsert, new Object[] {String.valueOf(i), mWt_min_val, mWt_max_val, mWt_total_val, mWt_sample_val, mBmi_min_val, mBmi_max_val, mBmi_max_bmi, mBmi_sample_val, mSys_min_val, mSys_max_val, mSys_max_sys, mSys_sample_val, mDia_min_val, mDia_max_val, mDia_max_dia, mDia_sample_val, String.valueOf(mType)});

            }
        }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches one page of month-long activity and replaces the contents of ActivitySearchMonth
     * with it. Every exception is caught and only printed, so callers see a failure only as
     * missing rows or a cursor field that did not change.
     */
    protected void loadLogsMonthData(Long lastEvaluatedMonth) {

        // The previous cursor is appended as lastEvaluatedTimeStamp, so a null argument sends the
        // text "null". The request runs on the calling thread, and the method returns only after
        // all rows are written.
        String mStrURL = NetworkApi.BaseURL + "user.activity.search;sessionid=" + sessionToken+";duration=month;lastEvaluatedTimeStamp=" +lastEvaluatedMonth;

        String ActivitySearchResult = Utils.getJSONString(mStrURL);


        try {
            if (ActivitySearchResult!=null)
            {

                JSONObject jsonActvity = new JSONObject(ActivitySearchResult);


                String sqlActivitymonth="DELETE FROM ActivitySearchMonth;";
                // The table is emptied as soon as the response is valid JSON, before its fields
                // are checked. A response missing errorCode, errorMessage, the cursor or
                // activities therefore leaves ActivitySearchMonth empty.
                database.execSQL(sqlActivitymonth);


                // read only to make sure the response carries these fields
                jsonActvity.getInt("errorCode");
                jsonActvity.getString("errorMessage");
                // The cursor field is updated before any activity is read, so it advances even if
                // a later entry fails.
                mlastEvalutedTimeStampMonth = jsonActvity.getLong("lastEvaluatedTimeStamp");


                JSONArray jArray = jsonActvity.getJSONArray("activities");

                Log.e("ExerciseARRAY", jArray+"");
                for (int i = 0; i < jArray.length(); i++) {


                    JSONObject json_data = jArray.getJSONObject(i);



                    TimeStamp=json_data.getLong("timestamp");
                    DurationInSecs=json_data.getInt("durationInSecs");
                    ExcerciseId=json_data.getInt("exerciseId");
                    ExcerciseType=json_data.getString("exerciseType");
                    EquipmentImageURI=json_data.getString("equipmentImageURI");
                    PointsEarned=json_data.getInt("pointsEarned");
                    CaloriesBurnt=json_data.getInt("caloriesBurnt");
                    Notes=json_data.getString("notes");
                    ExcerciseData=json_data.getString("exerciseData");


                    Log.e("TimeStamp",TimeStamp+"");

                    if (!(ExcerciseData.equals("null"))) {

                        JSONObject exercise_json_data = new JSONObject(ExcerciseData);
                        // The type name selects the status code. This lookup runs only for entries
                        // that carry data, and if it throws for a name it does not recognise, the
                        // loop ends and the remaining entries are not stored.
                        int statuscode = ExerciseID.valueOf(ExcerciseType).getStatusCode();

                        Log.e("ExerciseJSON", exercise_json_data+"");

                        // Code 1 reads systolic, diastolic and pulse, code 2 the five body values,
                        // code 3 totalStrides and code 4 totalDistanceTravelled. Codes 5 and 0 set
                        // fixed "0" values without reading the exercise data, and any other code
                        // changes nothing.
                        switch (statuscode) {
                            case 1:

                                mSystolic =exercise_json_data.getString("systolic");
                                mDiastolic = exercise_json_data.getString("diastolic");
                                mPulse = exercise_json_data.getString("pulse");

                                Log.e("systolicDATA", mSystolic+"");

                                break;
                            case 2:

                                mWeight = exercise_json_data.getString("weight");
                                mBmi = exercise_json_data.getString("bmi");
                                mFat = exercise_json_data.getString("fat");
                                mWater= exercise_json_data.getString("water");
                                mMuscleMass = exercise_json_data.getString("muscleMass");

                                break;
                            case 3:

                                mStrides= exercise_json_data.getString("totalStrides");


                                break;
                            case 4:

                                mTotalDistance= exercise_json_data.getString("totalDistanceTravelled");


                                break;
                            case 5:

                                mWeight_wt="0";
                                mWeight_bmi = "0";

                                break;
                                case 0:

                                mMuscleTrained = "0";
                                mSetsCompleted="0";

                                break;
                        }


                    }




                    // Entries whose type is the text "null" are skipped, even when they carried
                    // exercise data.
                    if (!(ExcerciseType.equals("null"))) {

                        String sqlActivitymonth1 = "INSERT INTO ActivitySearchMonth(" +
                                "userId," +
                                "timestamp," +
                                "durationInSecs," +
                                "exerciseId," +
                                "exerciseType," +
                                "equipmentImageURI," +
                                "pointsEarned," +
                                "caloriesBurnt," +
                                "notes," +
                                "muscle_trained," +
                                "sets_completed," +
                                "totalStrides," +
                                "weightWt," +
                                "weight_bmi," +
                                "totalDistanceTravelled," +
                                "systolic," +
                                "diastolic," +
                                "pulse," +
                                "weight," +
                                "bmi," +
                                "fat," +
                                "water," +
                                "muscleMass" +
                                ")VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                        // Twenty-two bound values follow the literal userId '1'. Columns such as
                        // muscle_group, total_weightLifted, avg_speed and avg_heartRate are not
                        // listed, so they stay NULL in rows written by this method.
                        database.execSQL(sqlActivitymonth1, new Object[] {
                                String.valueOf(TimeStamp),
                                String.valueOf(DurationInSecs),
                                String.valueOf(ExcerciseId),
                                ExcerciseType,
                                String.valueOf(EquipmentImageURI),
                                String.valueOf(PointsEarned),
                                String.valueOf(CaloriesBurnt),
                                String.valueOf(Notes),

                                String.valueOf(mMuscleTrained),
                                String.valueOf(mSetsCompleted),
                                String.valueOf(mStrides),
                                String.valueOf(mWeight_wt),
                                String.valueOf(mWeight_bmi),

                                String.valueOf(mTotalDistance),

                                String.valueOf(mSystolic),
                                String.valueOf(mDiastolic),
                                String.valueOf(mPulse),

                                String.valueOf(mWeight),
                                String.valueOf(mBmi),
                                String.valueOf(mFat),
                                String.valueOf(mWater),
                                String.valueOf(mMuscleMass)});

                    }

                }



            }
        } catch (Exception e)
        {
            // Every exception, including one from the type lookup or an insert, ends the load here
            // with the rows written so far kept.
            e.printStackTrace();
        }

    }
    /**
     * Fetches one page of all-time activity for the given cursor and replaces ActivitySearchAll
     * with it. Unlike the month loader, it reads the activities array before deleting, so a
     * response without that array keeps the old rows. Exceptions are dropped without printing.
     */
    protected void loadLogsAllData(Long lastEvaluatedTimeStamp) {
        String mStrURL = NetworkApi.BaseURL + "user.activity.search;sessionid=" + sessionToken+";duration=all;lastEvaluatedTimeStamp="+lastEvaluatedTimeStamp;

        String ActivitySearchResult = Utils.getJSONString(mStrURL);


        try {
            if (ActivitySearchResult!=null)
            {

                JSONObject jsonActvity = new JSONObject(ActivitySearchResult);


                // read only to make sure the response carries these fields
                jsonActvity.getInt("errorCode");
                jsonActvity.getString("errorMessage");
                // The cursor is saved to the field even if the activities array then turns out to
                // be missing.
                mlastEvalutedTimeStampAll = jsonActvity.getLong("lastEvaluatedTimeStamp");


                JSONArray jArray = jsonActvity.getJSONArray("activities");
                String sqlActivityAll="DELETE FROM ActivitySearchAll;";
                database.execSQL(sqlActivityAll);


                Log.e("ExerciseARRAY", jArray+"");
                for (int i = 0; i < jArray.length(); i++) {


                    JSONObject json_data = jArray.getJSONObject(i);




                    TimeStamp=json_data.getLong("timestamp");
                    DurationInSecs=json_data.getInt("durationInSecs");
                    ExcerciseId=json_data.getInt("exerciseId");
                    ExcerciseType=json_data.getString("exerciseType");
                    EquipmentImageURI=json_data.getString("equipmentImageURI");
                    PointsEarned=json_data.getInt("pointsEarned");
                    CaloriesBurnt=json_data.getInt("caloriesBurnt");
                    Notes=json_data.getString("notes");
                    ExcerciseData=json_data.getString("exerciseData");




                    Log.e("TimeStamp",TimeStamp+"");

                    // Entries without exercise data get no defaults here, unlike in the
                    // ActivitySearch tasks, which zero the fields of the entry's type.
                    if (!(ExcerciseData.equals("null"))) {

                        JSONObject exercise_json_data = new JSONObject(ExcerciseData);
                        int statuscode = ExerciseID.valueOf(ExcerciseType).getStatusCode();

                        Log.e("ExerciseJSON", exercise_json_data+"");

                        switch (statuscode) {
                            case 1:

                                mSystolic =exercise_json_data.getString("systolic");
                                mDiastolic = exercise_json_data.getString("diastolic");
                                mPulse = exercise_json_data.getString("pulse");

                                Log.e("systolicDATA", mSystolic+"");

                                break;
                            case 2:

                                mWeight = exercise_json_data.getString("weight");
                                mBmi = exercise_json_data.getString("bmi");
                                mFat = exercise_json_data.getString("fat");
                                mWater= exercise_json_data.getString("water");
                                mMuscleMass = exercise_json_data.getString("muscleMass");

                                break;
                            case 3:

                                mStrides= exercise_json_data.getString("totalStrides");


                                break;
                            case 4:

                                mTotalDistance= exercise_json_data.getString("totalDistanceTravelled");


                                break;
                            case 5:

                                mWeight_wt="0";
                                mWeight_bmi = "0";

                                break;
                            case 0:

                                mMuscleTrained = "0";
                                mSetsCompleted="0";

                                break;
                        }


                    }


                    // As in the month loader, an entry whose type is "null" is parsed but not
                    // stored.
                    if (!(ExcerciseType.equals("null"))) {



                        String sqlActivityAll1 = "INSERT INTO ActivitySearchAll (" +
                                "userId," +
                                "timestamp," +
                                "durationInSecs," +
                                "exerciseId," +
                                "exerciseType," +
                                "equipmentImageURI," +
                                "pointsEarned," +
                                "caloriesBurnt," +
                                "notes," +
                                "muscle_trained," +
                                "sets_completed," +
                                "totalStrides," +
                                "weightWt," +
                                "weight_bmi," +
                                "totalDistanceTravelled," +
                                "systolic," +
                                "diastolic," +
                                "pulse," +
                                "weight," +
                                "bmi," +
                                "fat," +
                                "water," +
                                "muscleMass" +
                                ")VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                        // Uses the same twenty-three columns as the month loader, so the
                        // heart-rate, speed and total-weight columns are left NULL.
                        database.execSQL(sqlActivityAll1, new Object[] {
                                String.valueOf(TimeStamp),
                                String.valueOf(DurationInSecs),
                                String.valueOf(ExcerciseId),
                                ExcerciseType,
                                String.valueOf(EquipmentImageURI),
                                String.valueOf(PointsEarned),
                                String.valueOf(CaloriesBurnt),
                                String.valueOf(Notes),

                                String.valueOf(mMuscleTrained),
                                String.valueOf(mSetsCompleted),
                                String.valueOf(mStrides),
                                String.valueOf(mWeight_wt),
                                String.valueOf(mWeight_bmi),

                                String.valueOf(mTotalDistance),

                                String.valueOf(mSystolic),
                                String.valueOf(mDiastolic),
                                String.valueOf(mPulse),

                                String.valueOf(mWeight),
                                String.valueOf(mBmi),
                                String.valueOf(mFat),
                                String.valueOf(mWater),
                                String.valueOf(mMuscleMass)});


                    }



                }



            }
        } catch (Exception e)
        {
        }
    }
	
	
	/**
	 * Week variant of the paged loaders. It reads the cursor and activities before emptying
	 * ActivitySearchWeek, then stores each entry whose type is not "null". Unknown status codes
	 * reach the default branch and change nothing, and any exception ends the load silently.
	 */
	protected void loadLogsWeekData(Long lastEvaluatedTimeStamp) {
		String nextWeekUrl = NetworkApi.BaseURL + "user.activity.search;sessionid="
				+ sessionToken
				+ ";duration=week;"
				+ "lastEvaluatedTimeStamp=" + lastEvaluatedTimeStamp;
		

		// The fetch blocks the calling thread until the response or a null result comes back.
		String result = Utils.getJSONString(nextWeekUrl);
		try {
			if (result != null) {

				// The header fields must exist, or the method stops before it touches the table.
				JSONObject mainJson = new JSONObject(result);
				mainJson.getInt("errorCode");
				mainJson.getString("errorMessage");
				long lastEvaluatedTimeStamp1 = mainJson
						.getLong("lastEvaluatedTimeStamp");
				// Only the field is updated. None of the three paged loaders writes a cursor
				// table; only the ActivitySearch tasks do.
				mlastEvalutedTimeStampWeek = lastEvaluatedTimeStamp1;
				JSONArray jArray = mainJson.getJSONArray("activities");
				
				String sqldelete2 = "DELETE FROM ActivitySearchWeek;";
				database.execSQL(sqldelete2);

				Log.e("ExerciseARRAY", jArray + "");
				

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

					Log.e("TimeStamp", TimeStamp + "");

					// With no exercise data, all per-type fields stay as they were, and the entry
					// is stored with them.
					if (ExcerciseData.equals("null")) {

					} else {

						JSONObject exerciseJson = new JSONObject(ExcerciseData);
						
						
						int t = ExerciseID.valueOf(ExcerciseType).getStatusCode();

						Log.e("ExerciseJSON", exerciseJson + "");

						switch (t) {

						case 0: // weight lifting

							mMuscleTrained = "0";
							mSetsCompleted = "0";
							
							
							break;
						case 1: // BPM

							mSystolic = exerciseJson.getString("systolic");
							mDiastolic = exerciseJson.getString("diastolic");
							mPulse = exerciseJson.getString("pulse");

							Log.e("systolicDATA", mSystolic + "");
							
							
							

							break;
						case 2: // HeightWeight

							mWeight = exerciseJson.getString("weight");
							mBmi = exerciseJson.getString("bmi");
							mFat = exerciseJson.getString("fat");
							mWater = exerciseJson.getString("water");
							mMuscleMass = exerciseJson.getString("muscleMass");

							break;
						case 3: // Walking or Running

							mStrides = exerciseJson.getString("totalStrides");

							break;
						case 4: // biking

							mTotalDistance = exerciseJson
									.getString("totalDistanceTravelled");
							

							break;
											
						case 5: // weight management

							
							mWeight_wt = "0";
							 mWeight_bmi="0";
							break;
						default:

							break;
						}
					}

					if (ExcerciseType.equals("null")) {

					} else {
						String sql = "INSERT INTO ActivitySearchWeek (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI" +
								",pointsEarned,caloriesBurnt,notes,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse" +
								",weight,bmi,fat,water,muscleMass)" +
								"VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
						database.execSQL(sql, new Object[] {
								String.valueOf(TimeStamp),
								String.valueOf(DurationInSecs),
								String.valueOf(ExcerciseId),
								String.valueOf(ExcerciseType),
								String.valueOf(EquipmentImageURI),
								String.valueOf(PointsEarned),
								String.valueOf(CaloriesBurnt),
								String.valueOf(Notes),
								String.valueOf(mMuscleTrained),
								String.valueOf(mSetsCompleted),
								String.valueOf(mStrides),
								String.valueOf(mWeight_wt),
								String.valueOf(mWeight_bmi),
								String.valueOf(mTotalDistance),
								String.valueOf(mSystolic),
								String.valueOf(mDiastolic),
								String.valueOf(mPulse),
								String.valueOf(mWeight),
								String.valueOf(mBmi),
								String.valueOf(mFat),
								String.valueOf(mWater),
								String.valueOf(mMuscleMass) });
					}

					
				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Stores the first page of all-time activity search results. doInBackground only fetches.
	 * onPostExecute runs on the main thread: it checks the header fields, replaces the cursor row
	 * and the activity rows, and computes per-type values such as total weight lifted before
	 * inserting one row per activity.
	 */
	class ActivitySearchAll extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			 
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			 
			super.onPostExecute(result);

			
			try {
				if (result != null) {

					JSONObject mainJson = new JSONObject(result);
					// errorCode and errorMessage only have to be present. Their values are not
					// checked, so a response with a non-zero errorCode is stored like any other.
					mainJson.getInt("errorCode");
					mainJson.getString("errorMessage");

					long lastEvaluatedTimeStamp = mainJson
							.getLong("lastEvaluatedTimeStamp");
					// The field is set before the tables are touched, so the cursor advances even
					// if a later step fails.
					mlastEvalutedTimeStampAll = lastEvaluatedTimeStamp;

					// **************************ActivitySearchAll*******************************//
					String sqldelete2= "DELETE FROM ActivitySearchAll1;";
					// Both tables are emptied before the new cursor and activities are written. If
					// the activities array is missing, only the new cursor row remains.
					database.execSQL(sqldelete2);
					String sqldelete3= "DELETE FROM ActivitySearchAll;";
					database.execSQL(sqldelete3);
					String sql1 = "INSERT or replace INTO ActivitySearchAll1(userID,lastEvaluatedTimeStamp" +
							" )" +
							"VALUES('"
							+ "1"
							+ "','"
							+ lastEvaluatedTimeStamp						
							+ "')";
					// The cursor is spliced in as a quoted number, and with the column's numeric
					// affinity SQLite stores it as an integer.
					database.execSQL(sql1);
					
					

					JSONArray jArray = mainJson.getJSONArray("activities");
					
					int i;
					
					Log.e("ExerciseARRAY", jArray + "");

					for ( i = 0; i < jArray.length(); i++) {

						JSONObject json_data = jArray.getJSONObject(i);

						TimeStamp = json_data.getLong("timestamp");

						DurationInSecs = json_data.getInt("durationInSecs");
						ExcerciseId = json_data.getInt("exerciseId");
						ExcerciseType = json_data.getString("exerciseType");
						EquipmentImageURI = json_data
								.getString("equipmentImageURI");
						PointsEarned = json_data.getInt("pointsEarned");

						CaloriesBurnt = json_data.getInt("caloriesBurnt");
						Notes = json_data.getString("notes");
						ExcerciseData = json_data.getString("exerciseData");

						// Fresh lists for each entry hold the set weights and repetitions used for
						// the weight-lifting total, and sum restarts at 0 for every entry.
						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();
						
						//for calulation of weightLifting
						
						int sum = 0;
      

						Log.e("TimeStamp", TimeStamp + "");
						

						// The lookup runs for every entry before the data check. If it throws for
						// an unrecognised name, the loop ends even for an entry without data, and
						// nothing after it is stored.
						int t = ExerciseID.valueOf(ExcerciseType).getStatusCode();
						if (ExcerciseData.equals("null")) {

							// With no exercise data, the fields of the entry's type are set to "0"
							// (muscle trained to an empty string), so that row does not inherit
							// values from an earlier entry of the same type.
							switch (t) {

							case 0: // weightLifting

								mMuscleTrained = "";
								mSetsCompleted = "0";
								mMuscleGroup = "0";
								mTotalWeight = "0";
								mAvgHeartRate = "0";
								mPeakHeartRate = "0";
								mprimaryMuscleGroupName = "0";
								
								break;
							case 1: // BPM

								mSystolic = "0";
								mDiastolic = "0";
								mPulse = "0";

								break;
							case 2: // HeightWeight

								mWeight = "0";
								mBmi = "0";
								mFat = "0";
								mWater = "0";
								mMuscleMass = "0";

								break;
							case 3: // Walking or Running

								mStrides = "0";
								mAvgHeartRate = "0";
								mPeakHeartRate = "0";

								break;
							case 4: // biking

								mTotalDistance = "0";
								mAvgSpeed = "0";
								mPeakSpeed = "0";

								break;
												
							case 5: // weight management

								mWeight_wt = "0";
								 mWeight_bmi="0";
								break;
							default:

								break;
							}

						} else {
							JSONObject exerciseJson = new JSONObject(ExcerciseData);

							Log.e("ExerciseJSON", exerciseJson + "");

							
							switch (t) {

							case 0: // weightLifting
								
								JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
							
								
								
								for(int j=0;j<setsArray.length();j++)
								{
									int weightData = setsArray.getInt(j);
									
									weightLiftedArray.add(weightData);
								}
								
								
								
								JSONArray repetitionJsonArray = exerciseJson.getJSONArray("repetitions");
									for(int k=0;k<repetitionJsonArray.length();k++){
									int repetitionData = repetitionJsonArray.getInt(k);
									repetitionArray.add(repetitionData);
									}
									
									
								// total weight = sum of weight * repetitions over all sets
								for(int j=0;j<weightLiftedArray.size();j++){
								// Sets are paired by index: weightLifted [100, 80] with
								// repetitions [10, 12] gives 100*10 + 80*12 = 1960, stored as
								// "1960" with two sets completed. The sum is an int and wraps past
								// 2147483647. A repetitions array shorter than weightLifted
								// throws, ending the loop.
								int wl = weightLiftedArray.get(j);
								int rn = repetitionArray.get(j);
								sum = sum+(wl*rn);	  
								
								
								
							}
								
								
								// A JSON null muscle name, which org.json returns as "null",
								// becomes an empty string before it goes into muscle_trained.
								// mMuscleGroup is always "0" for weight lifting.
								mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
								mSetsCompleted =  setsArray.length()+"";
								mMuscleGroup = "0";
								
								
								
								
								
								mTotalWeight = sum+"";
								System.out.println(mTotalWeight+"..................");
								mAvgHeartRate = exerciseJson.getString("avgHeartRate");
								mPeakHeartRate = exerciseJson.getString("peakHeartRate");
								mprimaryMuscleGroupName =  exerciseJson.getString("primaryMuscleGroupName");
								
								if(mMuscleTrained.equals("null"))
									mMuscleTrained = "";
								else
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
								
								
								
								

								
								
								break;
							case 1: // BPM

								mSystolic = exerciseJson.getString("systolic");
								mDiastolic = exerciseJson.getString("diastolic");
								mPulse = exerciseJson.getString("pulse");

								Log.e("systolicDATA", mSystolic + "");
								
								break;
							case 2: // HeightWeight

								mWeight = exerciseJson.getString("weight");
								mBmi = exerciseJson.getString("bmi");
								mFat = exerciseJson.getString("fat");
								mWater = exerciseJson.getString("water");
								mMuscleMass = exerciseJson.getString("muscleMass");
								break;
							case 3: // Walking or Running

								mStrides = exerciseJson.getString("totalStrides");
								mAvgHeartRate = exerciseJson
										.getString("avgHeartRate");
								mPeakHeartRate = exerciseJson
										.getString("peakHeartRate");

								break;
							case 4: // biking

								mTotalDistance = exerciseJson
										.getString("totalDistanceTravelled");
								mAvgSpeed = exerciseJson.getString("avgSpeed");
								mPeakSpeed = exerciseJson.getString("peakSpeed");

								break;
												
							case 5: // weight management

								// Weight-management entries read weight and bmi into the weightWt
								// and weight_bmi columns, which are separate from the body values
								// of code 2.
								mWeight_wt = exerciseJson.getString("weight");
								mWeight_bmi = exerciseJson.getString("bmi");
								

								break;
								
								
								
								
								
							default:

								break;
							}

						}

						
						
						
						
						//data insertion data
						String sql = "INSERT INTO ActivitySearchAll (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI" +
								",pointsEarned,caloriesBurnt,notes,muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate " +
								",muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse" +
								",weight,bmi,fat,water,muscleMass)" +
								"VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
						// Twenty-eight bound values follow the literal userId, one per remaining
						// column of ActivitySearchAll, in the column order listed in the
						// statement.
						database.execSQL(sql, new Object[] {
								String.valueOf(TimeStamp),
								String.valueOf(DurationInSecs),
								String.valueOf(ExcerciseId),
								String.valueOf(ExcerciseType),
								String.valueOf(EquipmentImageURI),
								String.valueOf(PointsEarned),
								String.valueOf(CaloriesBurnt),
								String.valueOf(Notes),
								String.valueOf(mMuscleGroup),
								String.valueOf(mTotalWeight),
								String.valueOf(mAvgSpeed),
								String.valueOf(mPeakSpeed),
								String.valueOf(mAvgHeartRate),
								String.valueOf(mPeakHeartRate),
								String.valueOf(mMuscleTrained),
								String.valueOf(mSetsCompleted),
								String.valueOf(mStrides),
								String.valueOf(mWeight_wt),
								String.valueOf(mWeight_bmi),
								String.valueOf(mTotalDistance),
								String.valueOf(mSystolic),
								String.valueOf(mDiastolic),
								String.valueOf(mPulse),
								String.valueOf(mWeight),
								String.valueOf(mBmi),
								String.valueOf(mFat),
								String.valueOf(mWater),
								String.valueOf(mMuscleMass) });
						
						Log.e("ALL INSERT",sql);
						
					}//end of for loop
					
					
				}
			} catch (Exception e) {
				
			}

			

		}
	}
	
	
	/**
	 * Replaces the single AchievementLevel row with the level, points, plans and competitions
	 * summary. All parsing happens before the delete, so a response missing any required part
	 * leaves the previous row.
	 */
	class Achievement extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			 
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			 
			super.onPostExecute(result);

			
			try {
				if (result != null) {

					JSONObject mainJson = new JSONObject(result);
					// errorCode is bound as an Integer; it is the only value in this row not
					// converted to text first.
					int errorcode = mainJson.getInt("errorCode");
					String errorMessege = mainJson.getString("errorMessage");
					JSONObject level = mainJson.getJSONObject("level");
					JSONObject plans = mainJson.getJSONObject("plans");
					JSONObject comptitions = mainJson.getJSONObject("competitions");
					int points = level.getInt("points");
					String levels = level.getString("level");
					String pointstonextlevel = level.getString("pointsToNextLevel");
					String active_plans = plans.getString("primary");
					String plans_going = plans.getString("secondary");
					String comptition = comptitions.getString("primary");
					String comp_going = comptitions.getString("secondary");
					System.out.print("i executed"+errorMessege);
					JSONObject badges;
					int badgescount;
					long lastearneddate;
					String lastearnedbadgesid;
					// When badges is not an object, the fallback reads it as a plain value. A JSON
					// null gives count 0, last earned 0 and badge id "0", while a missing key
					// throws from the catch and skips the update.
					try{
				    badges = mainJson.getJSONObject("badges");
				    badgescount = badges.getInt("count");
				    lastearneddate = badges.getLong("lastEarnedOn");
				    lastearnedbadgesid = badges.getString("lastEarnedBadgeId");
					}
					catch (Exception e)
					{
						// no badges object: defaults are used
						mainJson.getString("badges");
						badgescount = 0;
					    lastearneddate = 0;
					    lastearnedbadgesid = "0";
					}
					
					
					// **************************Achievment lEVEL*******************************//
					String delete_acheivement = "DELETE FROM AchievementLevel;";
					database.execSQL(delete_acheivement);
					
					
					String sql =  "INSERT INTO AchievementLevel (userid,errorCode,errorMessage,level_level,level_points,level_pointsToNextLevel,competitions_primary," +
							"competitions_secondary,plans_primary,plans_secondary,badges_lastEarnedOn,badges_lastEarnedBadgeId,badges_count)" +
							"VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?)";
					// Argument order follows the column list: levels goes to level_level and
					// points to level_points, and the competitions pair comes before the plans
					// pair.
					database.execSQL(sql, new Object[] {
							errorcode,
							String.valueOf(errorMessege),
							String.valueOf(levels),
							String.valueOf(points),
							String.valueOf(pointstonextlevel),
							String.valueOf(comptition),
							String.valueOf(comp_going),
							String.valueOf(active_plans),
							String.valueOf(plans_going),
							String.valueOf(lastearneddate),
							String.valueOf(lastearnedbadgesid),
							String.valueOf(badgescount) });
					
					Log.e("achievement",sql);
							

				}
			} catch (Exception e) {
				
			}

			

		}
	}
	
	
	/**
	 * Stores the first page of month activity search results the same way ActivitySearchAll does:
	 * the cursor row and the activity rows are replaced on the main thread, and each activity row
	 * is built from the shared per-type fields.
	 */
	class ActivitySearchMonth extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {		
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			
			return Utils.getJSONString(params[0]);
		}
		@Override 
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (result != null) {		
					JSONObject mainJson = new JSONObject(result);
					// Both header fields must exist, or nothing below runs and the old month rows
					// stay.
					mainJson.getInt("errorCode");							
					mainJson.getString("errorMessage");							
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");	
					mlastEvalutedTimeStampMonth=lastEvaluatedTimeStamp;
					String sqldelete2 = "DELETE FROM ActivitySearchMonth1;";
					database.execSQL(sqldelete2);
					String sqldelete3 = "DELETE FROM ActivitySearchMonth;";
					database.execSQL(sqldelete3);
					String sql1 = "INSERT or replace INTO ActivitySearchMonth1(userID,lastEvaluatedTimeStamp )"
					+ "VALUES" + "('1'," + "'" +lastEvaluatedTimeStamp + "'"+ ")";
					database.execSQL(sql1);
					JSONArray jArray= mainJson.getJSONArray("activities");
					Log.e("ExerciseARRAY",""+jArray);
					for(int i=0;i<jArray.length();i++){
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
						
						int j = 0, mWeightData, r;
						int w = 0,totalWeightLifted = 0;
						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();
						JSONObject exerciseJson = null;

						Log.e("ExerciseDATA",""+ExcerciseData);
						// Looked up before the data check, so every entry needs a type name that
						// ExerciseID accepts. The resulting code selects the switch branch in both
						// paths.
						ExerciseID exercise = ExerciseID.valueOf(ExcerciseType);
	
						if(!ExcerciseData.equals("null"))
						{
							exerciseJson = new JSONObject(ExcerciseData);
							Log.e("ExerciseJSON",""+exerciseJson);
							// Status codes outside 0 to 5 fall through both switches without
							// changing any field.
							switch(exercise.getStatusCode()) {
								case 0:						
									JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
									for (j = 0; j < setsArray.length(); j++){
										mWeightData = setsArray.getInt(j);
										weightLiftedArray.add(mWeightData);
									}	
									JSONArray repetitionJsonArray = exerciseJson.getJSONArray("repetitions");					
									for (j = 0; j < repetitionJsonArray.length(); j++){					
										mWeightData = repetitionJsonArray.getInt(j);						
										repetitionArray.add(mWeightData);
									}	
									for(j = 0; j < weightLiftedArray.size(); j++){					
										w = weightLiftedArray.get(j);						
										r = repetitionArray.get(j);
										// Per-set weight times repetitions is summed: sets [50,
										// 50, 60] with reps [8, 8, 6] give 400 + 400 + 360 = 1160.
										w = w * r;
										totalWeightLifted += w;
									}
									// primaryMuscleGroupName must exist for weight-lifting
									// entries, and a JSON null there turns into an empty string.
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
									if(mMuscleTrained.equals("null"))
										mMuscleTrained = "";
									else
										mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");

									mSetsCompleted = ""+setsArray.length();
									mMuscleGroup = "0";
									mTotalWeight = ""+totalWeightLifted;
									mAvgHeartRate = exerciseJson.getString("avgHeartRate");
									mPeakHeartRate = exerciseJson.getString("peakHeartRate");
									break;

								case 1:
									mSystolic = exerciseJson.getString("systolic");
									mDiastolic = exerciseJson.getString("diastolic");
									mPulse = exerciseJson.getString("pulse");
									Log.e("systolicDATA",""+mSystolic);
									break;			

								case 2:
									mWeight = exerciseJson.getString("weight");
									mBmi = exerciseJson.getString("bmi");
									mFat = exerciseJson.getString("fat");
									mWater = exerciseJson.getString("water");
									mMuscleMass = exerciseJson.getString("muscleMass");
									break;

								case 3:
									mStrides = exerciseJson.getString("totalStrides");
									mAvgHeartRate = exerciseJson.getString("avgHeartRate");
									mPeakHeartRate = exerciseJson.getString("peakHeartRate");
									break;

								case 4:
									mTotalDistance = exerciseJson.getString("totalDistanceTravelled");
									mAvgSpeed = exerciseJson.getString("avgSpeed");
									mPeakSpeed = exerciseJson.getString("peakSpeed");
									break;

								case 5:
									mWeight_wt = exerciseJson.getString("weight");
									mWeight_bmi = exerciseJson.getString("bmi");
									break;
							}
						}
						else {
							switch(exercise.getStatusCode()) {
							case 0:
								mMuscleTrained = ""; 
								mSetsCompleted = "0"; 
								mMuscleGroup = "0"; 
								mTotalWeight = "0"; 
								mAvgHeartRate = "0"; 
								mPeakHeartRate = "0";
								break;
							case 1:
								mSystolic = "0"; 
								mDiastolic = "0"; 
								mPulse = "0";
								break;					
							case 2:
								mWeight = "0"; 
								mBmi = "0"; 
								mFat = "0"; 
								mWater = "0"; 
								mMuscleMass = "0";
								break;				
							case 3:
								mStrides = "0";
								mAvgHeartRate = "0";
								mPeakHeartRate = "0";
								break;		
							case 4: 
								mTotalDistance = "0";
								mAvgSpeed = "0";
								mPeakSpeed = "0";
								break;
							case 5: 
								mWeight_wt = "0";
								mWeight_bmi = "0";
								break;
							}
						}
						
						// Values are bound as text so that quotes in server data cannot break the statement
						String sql = "INSERT INTO ActivitySearchMonth"
								+ "(userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes,muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse,weight,bmi,fat,water,muscleMass"							
								+ ")"
								+ "VALUES"							
								+ "(" + "'1',"
								+ "?,?,?,?,?,?,?,?,"
								+ "?,?,?,?,?,?,?,?,"
								+ "?,?,?,"
								+ "?,"
								+ "?,?,?,"
								+ "?,?,?,?,?"
								+ ")";
						// The argument order matches the column list: after notes come
						// muscle_group and total_weightLifted, then the speeds and heart rates,
						// then the per-type health values.
						Object[] args = new Object[] {
								String.valueOf(TimeStamp),
								String.valueOf(DurationInSecs),
								String.valueOf(ExcerciseId),
								String.valueOf(ExcerciseType),
								String.valueOf(EquipmentImageURI),
								String.valueOf(PointsEarned),
								String.valueOf(CaloriesBurnt),
								String.valueOf(Notes),

								String.valueOf(mMuscleGroup),
								String.valueOf(mTotalWeight),
								String.valueOf(mAvgSpeed),
								String.valueOf(mPeakSpeed),
								String.valueOf(mAvgHeartRate),
								String.valueOf(mPeakHeartRate),
								String.valueOf(mMuscleTrained),
								String.valueOf(mSetsCompleted),

								String.valueOf(mStrides),
								String.valueOf(mWeight_wt),
								String.valueOf(mWeight_bmi),

								String.valueOf(mTotalDistance),

								String.valueOf(mSystolic),
								String.valueOf(mDiastolic),
								String.valueOf(mPulse),

								String.valueOf(mWeight),
								String.valueOf(mBmi),
								String.valueOf(mFat),
								String.valueOf(mWater),
								String.valueOf(mMuscleMass)
						};
						
						// Written on the main thread, one statement per activity, with no
						// surrounding transaction.
						database.execSQL(sql, args);
					     Log.e("MONTH INSERT",sql);
						
					}
				}
			
			}
			catch (Exception e) {
			}
			
		}		
	}
	/**
	 * Week counterpart of ActivitySearchMonth. getData and getDataLogs start it right after
	 * LogsWeek, whose onPreExecute has already emptied ActivitySearchWeek; this task empties the
	 * table again before inserting.
	 */
	class ActivitySearchWeek extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {		
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			
			return Utils.getJSONString(params[0]);
		}
		@Override 
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (result != null) {		
					JSONObject mainJson = new JSONObject(result);
					mainJson.getInt("errorCode");							
					mainJson.getString("errorMessage");							
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");	
					mlastEvalutedTimeStampWeek=lastEvaluatedTimeStamp;
					// The cursor table is replaced together with the activity rows, so
					// ActivitySearchWeek1 describes the page now stored.
					String sqldelete2 = "DELETE FROM ActivitySearchWeek1;";
					database.execSQL(sqldelete2);
					String sqldelete1 = "DELETE FROM ActivitySearchWeek;";
					database.execSQL(sqldelete1);
					String sql1 = "INSERT or replace INTO ActivitySearchWeek1(userID,lastEvaluatedTimeStamp )"
					+ "VALUES" + "('1'," + "'" +lastEvaluatedTimeStamp + "'"+ ")";
					database.execSQL(sql1);
					JSONArray jArray= mainJson.getJSONArray("activities");
					Log.e("ExerciseARRAY",""+jArray);
					for(int i=0;i<jArray.length();i++){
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
						
						int j = 0, mWeightData, r;
						int w = 0,totalWeightLifted = 0;
						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();
						JSONObject exerciseJson = null;

						Log.e("ExerciseDATA",""+ExcerciseData);
						// An unrecognised type name stops the loop here, ending the task with the
						// earlier rows stored.
						ExerciseID exercise = ExerciseID.valueOf(ExcerciseType);
	
						if(!ExcerciseData.equals("null"))
						{
							exerciseJson = new JSONObject(ExcerciseData);
							Log.e("ExerciseJSON",""+exerciseJson);
							switch(exercise.getStatusCode()) {
								case 0:						
									JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
									for (j = 0; j < setsArray.length(); j++){
										mWeightData = setsArray.getInt(j);
										weightLiftedArray.add(mWeightData);
									}	
									JSONArray repetitionJsonArray = exerciseJson.getJSONArray("repetitions");					
									for (j = 0; j < repetitionJsonArray.length(); j++){					
										mWeightData = repetitionJsonArray.getInt(j);						
										repetitionArray.add(mWeightData);
									}	
									for(j = 0; j < weightLiftedArray.size(); j++){					
										w = weightLiftedArray.get(j);						
										r = repetitionArray.get(j);
										// For example, weightLifted [20] with repetitions [15]
										// gives a total of 300 and one completed set.
										w = w * r;
										totalWeightLifted += w;
									}
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
									if(mMuscleTrained.equals("null"))
										mMuscleTrained = "";
									else
										mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");

									mSetsCompleted = ""+setsArray.length();
									mMuscleGroup = "0";
									mTotalWeight = ""+totalWeightLifted;
									mAvgHeartRate = exerciseJson.getString("avgHeartRate");
									mPeakHeartRate = exerciseJson.getString("peakHeartRate");
									break;

								case 1:
									mSystolic = exerciseJson.getString("systolic");
									mDiastolic = exerciseJson.getString("diastolic");
									mPulse = exerciseJson.getString("pulse");
									Log.e("systolicDATA",""+mSystolic);
									break;			

								case 2:
									mWeight = exerciseJson.getString("weight");
									mBmi = exerciseJson.getString("bmi");
									mFat = exerciseJson.getString("fat");
									mWater = exerciseJson.getString("water");
									mMuscleMass = exerciseJson.getString("muscleMass");
									break;

								case 3:
									mStrides = exerciseJson.getString("totalStrides");
									mAvgHeartRate = exerciseJson.getString("avgHeartRate");
									mPeakHeartRate = exerciseJson.getString("peakHeartRate");
									break;

								case 4:
									mTotalDistance = exerciseJson.getString("totalDistanceTravelled");
									mAvgSpeed = exerciseJson.getString("avgSpeed");
									mPeakSpeed = exerciseJson.getString("peakSpeed");
									break;

								case 5:
									mWeight_wt = exerciseJson.getString("weight");
									mWeight_bmi = exerciseJson.getString("bmi");
									break;
							}
						}
						else {
							switch(exercise.getStatusCode()) {
							case 0:
								mMuscleTrained = ""; 
								mSetsCompleted = "0"; 
								mMuscleGroup = "0"; 
								mTotalWeight = "0"; 
								mAvgHeartRate = "0"; 
								mPeakHeartRate = "0";
								break;
							case 1:
								mSystolic = "0"; 
								mDiastolic = "0"; 
								mPulse = "0";
								break;					
							case 2:
								mWeight = "0"; 
								mBmi = "0"; 
								mFat = "0"; 
								mWater = "0"; 
								mMuscleMass = "0";
								break;				
							case 3:
								mStrides = "0";
								mAvgHeartRate = "0";
								mPeakHeartRate = "0";
								break;		
							case 4: 
								mTotalDistance = "0";
								mAvgSpeed = "0";
								mPeakSpeed = "0";
								break;
							case 5: 
								mWeight_wt = "0";
								mWeight_bmi = "0";
								break;
							}
						}
						// Values are bound as text so that quotes in server data cannot break the statement
						String sql = "INSERT INTO ActivitySearchWeek "
								+ "(userId,"
								+ "timestamp,"
								+ "durationInSecs,"
								+ "exerciseId,"
								+ "exerciseType,"
								+ "equipmentImageURI,"
								+ "pointsEarned,"
								+ "caloriesBurnt,"
								+ "notes,"
								+ "muscle_group,"
								+ "total_weightLifted,"
								+ "avg_speed,"
								+ "peekspeed,"
								+ "avg_heartRate,"
								+ "peek_heartRate,"
								+ "muscle_trained,"
								+ "sets_completed,"

								+ "totalStrides,"
								+ "weightWt,"
								+ "weight_bmi,"

								+ "totalDistanceTravelled,"
								
								+ "systolic,"
								+ "diastolic,"
								+ "pulse,"

								+ "weight,"
								+ "bmi,"
								+ "fat,"
								+ "water,"
								+ "muscleMass"
								+ ")"
								+ "VALUES"
								+ "(" + "'1',"
								+ "?,?,?,?,?,?,?,?,"
								+ "?,?,?,?,?,?,?,?,"
								+ "?,?,?,"
								+ "?,"
								+ "?,?,?,"
								+ "?,?,?,?,?"
								+ ")";
						Object[] args = new Object[] {
								String.valueOf(TimeStamp),
								String.valueOf(DurationInSecs),
								String.valueOf(ExcerciseId),
								String.valueOf(ExcerciseType),
								String.valueOf(EquipmentImageURI),
								String.valueOf(PointsEarned),
								String.valueOf(CaloriesBurnt),
								String.valueOf(Notes),

								String.valueOf(mMuscleGroup),
								String.valueOf(mTotalWeight),
								String.valueOf(mAvgSpeed),
								String.valueOf(mPeakSpeed),
								String.valueOf(mAvgHeartRate),
								String.valueOf(mPeakHeartRate),
								String.valueOf(mMuscleTrained),
								String.valueOf(mSetsCompleted),

								String.valueOf(mStrides),
								String.valueOf(mWeight_wt),
								String.valueOf(mWeight_bmi),

								String.valueOf(mTotalDistance),

								String.valueOf(mSystolic),
								String.valueOf(mDiastolic),
								String.valueOf(mPulse),

								String.valueOf(mWeight),
								String.valueOf(mBmi),
								String.valueOf(mFat),
								String.valueOf(mWater),
								String.valueOf(mMuscleMass)
						};
						database.execSQL(sql, args);
					     Log.e("WEEK INSERT",sql);
						
					}
				}
			
			}
			catch (Exception e) {
			}
			
		}		
	}
	
	
	/**
	 * Parses only the error code and message of a BMI response and logs them; it writes no table.
	 * A null response makes the JSONObject constructor throw, and the empty catch absorbs it.
	 */
	class BMI extends AsyncTask<String,Void,String>
	{


		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{

				JSONObject mainJson =new JSONObject(result);
				int errorcode = mainJson.getInt("errorCode");
				String errorMessege = mainJson.getString("errorMessage");
				System.out.print("i executed"+errorMessege);
				Log.e("value",""+errorcode);
				Log.e("error",errorMessege);
			}
			catch(Exception e)
			{
			}
		}


	}
	
	/**
	 * Turns the latest body-composition response into the BodyFat, BodyWater, BMI and HealthWeight
	 * rows. Gson maps each sub-object into the library types, and a missing bodyFat or bodyWater
	 * object falls back to a grey "no weight" value of 0. Each table is then deleted and refilled
	 * in turn on the main thread.
	 */
	class BodyFat extends AsyncTask<String,Void,String> {


		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (result != null) {
					Gson gson = new Gson();

					JSONObject mainJson = new JSONObject(result);
					try {
						JSONObject bmifields = mainJson.getJSONObject("bmi");
						userbmiData = bmifields.toString();
						// The class literal is fully qualified because the nested BMI task shadows
						// the library type inside this service.
						bmi = gson.fromJson(userbmiData, com.talsaro.lib.utils.BMI.class);
					} catch (Exception e) {
					}

					try {
						JSONObject fatfields = mainJson.getJSONObject("bodyFat");
						userfatdata = fatfields.toString();
						bodyfat = gson.fromJson(userfatdata, com.talsaro.lib.utils.BodyFat.class);
					} catch (Exception e) {
						// The fallback edits the shared instance, which still holds the values of
						// the last successful parse until these calls run. Its value of 0 is later
						// stored as the text "0.0".
						bodyfat.setColorCode("#d0d0d0");
						bodyfat.setDescription("no weight");
						bodyfat.setValue((float)0.00);
					}
					try {
						JSONObject bodywaterfields = mainJson.getJSONObject("bodyWater");
						userbodywaterdata = bodywaterfields.toString();
						bodywater = gson.fromJson(userbodywaterdata, BodyWater.class);
					} catch (Exception e) {

						bodywater.setColorCode("#d0d0d0");
						bodywater.setDescription("no weight");
						bodywater.setValue((float)0.00);
					}

					usermainData = mainJson.toString();


					// The whole response is also mapped to BodyCompositionRESTData for the weight
					// and mass figures. If Gson cannot map it, the exception skips every table
					// write below.
					bodyrestdata = gson.fromJson(usermainData, BodyCompositionRESTData.class);


					String strTable;
					// A fat value of 23.5f is stored as "23.5" and the fallback 0 as "0.0", since
					// String.valueOf of a float always keeps a decimal part.
					float fatvalue = bodyfat.getValue();

					String fat_color = bodyfat.getColorCode();
					String fat_desc = bodyfat.getDescription();

					float bodywatervalue = bodywater.getValue();

					String bodywatercolor = bodywater.getColorCode();
					String bodywaterdesc = bodywater.getDescription();

					float bmivalue = bmi.getValue();

					String bmicolor = bmi.getColorCode();
					String bmidesc = bmi.getDescription();


					float weightvalue = bodyrestdata.getWeight();
					float fatmass = bodyrestdata.getFatMass();
					float fatfreemass = bodyrestdata.getFatFreeMass();
					float watermass = bodyrestdata.getWaterMass();
					float bmr = bodyrestdata.getBmr();
					float musclemass = bodyrestdata.getMuscleMass();
					Log.e("weigh Value is===>", weightvalue + "");

					strTable = "DELETE FROM BodyFat;";
					// Each table is cleared and refilled in sequence. An insert that fails leaves
					// the tables before it already replaced and the ones after it untouched.
					database.execSQL(strTable);
					strTable = "INSERT INTO BodyFat (userId,value,colorCode,description)VALUES(1,?,?,?)";
					database.execSQL(strTable, new Object[]{String.valueOf(fatvalue), fat_color, fat_desc});

					strTable = "DELETE FROM BodyWater;";
					database.execSQL(strTable);
					strTable = "INSERT INTO BodyWater (userId,value,colorCode,description)VALUES(1,?,?,?)";
					database.execSQL(strTable, new Object[]{String.valueOf(bodywatervalue), bodywatercolor, bodywaterdesc});
					strTable = "DELETE FROM BMI;";
					database.execSQL(strTable);
					strTable = "INSERT INTO BMI (userId,value,colorCode,description)VALUES(1,?,?,?)";
					database.execSQL(strTable, new Object[]{String.valueOf(bmivalue), bmicolor, bmidesc});

					String DeleteHealthWeight = "DELETE FROM HealthWeight;";
					database.execSQL(DeleteHealthWeight);
					strTable = "INSERT INTO HealthWeight (userId,weight,fatMass,fatFreeMass,waterMass,bmr,muscleMass)VALUES(1,?,?,?,?,?,?)";
					// The masses are bound as their String.valueOf text, so 182.4 stays "182.4".
					database.execSQL(strTable, new Object[]{String.valueOf(weightvalue), String.valueOf(fatmass), String.valueOf(fatfreemass),
							String.valueOf(watermass), String.valueOf(bmr), String.valueOf(musclemass)});

				}
			} catch (Exception e) {

			}

		}


	}

	/**
	 * Replaces the HealthBp row with the latest systolic and diastolic readings. sys and dia must
	 * both be objects with value, colorCode and description. The delete runs only after all six
	 * strings are read, so a malformed response keeps the previous row.
	 */
	class BodyBp extends AsyncTask<String,Void,String> {


		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (result != null) {

					JSONObject mainJson = new JSONObject(result);

					JSONObject tag_sys = mainJson.getJSONObject("sys");
					JSONObject tag_dia = mainJson.getJSONObject("dia");


					String sys_value = tag_sys.getString("value");

					String sys_color = tag_sys.getString("colorCode");
					String sys_desc = tag_sys.getString("description");

					String dia_value = tag_dia.getString("value");
					String dia_color = tag_dia.getString("colorCode");
					String dia_desc = tag_dia.getString("description");

					String strTable;
					String delete_bp = "DELETE FROM HealthBp;";
					database.execSQL(delete_bp);
					strTable = "INSERT or replace" +
							" INTO HealthBp (userId, sys_value,sys_colorCode,sys_description,dia_value,dia_colorCode,dia_description)VALUES('1',?,?,?,?,?,?)";
					// The six readings are bound in column order: systolic value, colour and
					// description, then the same three for diastolic.
					database.execSQL(strTable, new Object[]{sys_value, sys_color, sys_desc, dia_value, dia_color, dia_desc});


				}
			} catch (Exception e) {

			}

		}




	}

	/**
	 * Loads the all-time cardio data entirely in doInBackground, off the main thread. It records
	 * each exercise type and starts a thread that fetches that type's details, then stores the
	 * combined CARDIO summaries and graphs under category "all". onPostExecute sets allFinished
	 * and broadcasts CARDIOAll even when the fetch or parse failed.
	 */
	class CardioAll extends AsyncTask<String,Void,String>
	{

		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result=Utils.getJSONString(params[0]);
			// strTable holds whichever statement was last built; it is reused only for the inserts
			// and the log lines.
			String strTable="";
			try
			{
				if(result!=null)
				{
					JSONObject mainJson =new JSONObject(result);
					Log.e("CARDIO ALL DATA",""+mainJson);
					// nextExerciseTypes must be an array of strings. A non-string entry makes the
					// cast throw, and the catch swallows it, ending the load.
					JSONArray exerciseTypeArray = mainJson.getJSONArray("nextExerciseTypes");
					for (int i = 0; i < exerciseTypeArray.length(); i++) {

						// This local shadows the exerciseType field. The Runnable below captures
						// the local, so each thread gets its own type. The category is passed as
						// a constant.
						String exerciseType = (String)exerciseTypeArray.get(i);

						cat = "all";
						strTable = "INSERT INTO " + "Cardio_Exercise_Type" + " (nextExerciseTypes,category)VALUES(?,?)";
						// The type row is written before its thread starts, so the list of types
						// is already in the table while that thread's rows are still arriving.
						database.execSQL(strTable, new Object[]{exerciseType, cat});
						// fetch the detail data of each exercise type in the background
						new Thread(new Runnable() {
							// These threads are never joined. Each one's rows appear in the cardio
							// tables whenever its fetch completes, possibly after the CARDIOAll
							// broadcast.
							public void run() {
								try {
									getExerciseDataAll(exerciseType,"all");
								} catch (InterruptedException e) {
									e.printStackTrace();
								} catch (ExecutionException e) {
									e.printStackTrace();
								}
							}
						}).start();
						Log.e("cardio all",strTable);
					}
					// summaries is read after the types are recorded. If it is missing, the types
					// and their threads remain but no combined rows are written.
					JSONArray summariesArray = mainJson.getJSONArray("summaries");
					for (int i = 0; i < summariesArray.length(); i++) {

						if (summariesArray.get(i).equals(null)) {
							Log.e("graphsObject", "no graph object");
						} else {

							JSONObject summariesObject = (JSONObject) summariesArray.get(i);

							String mStrides = summariesObject.getString("strides");
							String mMiles = summariesObject.getString("miles");
							String mMinutes = summariesObject.getString("minutes");
							String mCalories = summariesObject.getString("calories");
							String mActivities = summariesObject.getString("activities");

							// The shared field is set for each summary and then reused to tag the
							// graph rows below.
							exerciseType = "CARDIO";




							strTable = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)" +
									"VALUES(?,?,?,?,?,?,?)";
							database.execSQL(strTable, new Object[]{exerciseType, mStrides, mMiles, mMinutes, mCalories, mActivities, cat});
							Log.e("cardio all summaries",strTable);
						}
					}
					JSONArray graphsArray = mainJson.getJSONArray("graphs");

					// the first graph is the time graph, the second the heart rate zone graph
					for (int i = 0; i < graphsArray.length(); i++) {
						if (graphsArray.get(i).equals(null)) {
							Log.e("graphsObject", "no graph object");
						} else {

							JSONObject graphsObject = (JSONObject) graphsArray.get(i);

							// Index 0 is parsed as the time graph and index 1 as the
							// heart-rate-zone graph; later entries are skipped.
							switch (i) {

								case 0:

									String name = graphsObject.getString("name");

									JSONObject xDescObject =graphsObject.getJSONObject("x");

									String mXTitle =xDescObject.getString("title");
									String mXUnit =xDescObject.getString("unit");
									String mXMin =xDescObject.getString("min");
									String mXMax =xDescObject.getString("max");

									Log.e("xDescObject",""+xDescObject);

									JSONObject y1DescObject =graphsObject.getJSONObject("y1");

									String mY1Title =y1DescObject.getString("title");
									String mY1Unit =y1DescObject.getString("unit");
									String mY1Min =y1DescObject.getString("min");
									String mY1Max =y1DescObject.getString("max");

									Log.e("y1DescObject",""+y1DescObject);

									JSONObject y2DescObject =graphsObject.getJSONObject("y2");

									String mY2Title =y2DescObject.getString("title");
									String mY2Unit =y2DescObject.getString("unit");
									String mY2Min =y2DescObject.getString("min");
									String mY2Max =y2DescObject.getString("max");

									Log.e("y2DescObject",""+y2DescObject);

									JSONArray xValuesArray = graphsObject.getJSONArray("xValues");
									JSONArray y1ValuesArray = graphsObject.getJSONArray("y1Values");
									JSONArray y2ValuesArray = graphsObject.getJSONArray("y2Values");



									strTable = "INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)" +
											"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
									database.execSQL(strTable, new Object[]{exerciseType, name, mXTitle, mXUnit, mXMin, mXMax,
											mY1Title, mY1Unit, mY1Min, mY1Max, mY2Title, mY2Unit, mY2Min, mY2Max, cat});

									Log.e("cardio all titles",strTable);





									for (int j = 0; j < xValuesArray.length(); j++) {

										Long x_Values = xValuesArray.getLong(j);
										Long y1_Values = y1ValuesArray.getLong(j);
										Long y2_Values = y2ValuesArray.getLong(j);


									 strTable = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)" +
											"VALUES(?,?,?,?,?)";
										// Values stored here lose any fraction through getLong; a
										// y1 of 4.8 becomes "4".
										database.execSQL(strTable, new Object[]{exerciseType, String.valueOf(x_Values),
												String.valueOf(y1_Values), String.valueOf(y2_Values), cat});
										Log.e("cardio all xy_Values", strTable);
									}


									break;

								case 1:


									String name1 = graphsObject.getString("name");

									JSONObject xDescObject1 =graphsObject.getJSONObject("x");

									String mXTitle1 =xDescObject1.getString("title");
									String mXUnit1 =xDescObject1.getString("unit");
									String mXMin1 =xDescObject1.getString("min");
									String mXMax1 =xDescObject1.getString("max");

									Log.e("xDescObject1",""+xDescObject1);

									JSONObject yDescObject =graphsObject.getJSONObject("y");

									String mYTitle =yDescObject.getString("title");
									String mYUnit =yDescObject.getString("unit");
									String mYMin =yDescObject.getString("min");
									String mYMax =yDescObject.getString("max");

									Log.e("yDescObject",""+yDescObject);


									strTable = "INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)" +
											"VALUES(?,?,?,?,?,?,?,?,?,?,?)";
									database.execSQL(strTable, new Object[]{exerciseType, name1, mXTitle1, mXUnit1, mXMin1, mXMax1,
											mYTitle, mYUnit, mYMin, mYMax, cat});

									Log.e("cardio all hr titles",strTable);


									JSONArray xValuesArray1 = graphsObject.getJSONArray("xValues");
									JSONArray yValuesArray = graphsObject.getJSONArray("yValues");



									for (int j = 0; j < xValuesArray1.length(); j++) {

										String x_Values = xValuesArray1.getString(j);
										double y_Values = yValuesArray.getDouble(j);



										strTable = "INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)" +
												"VALUES(?,?,?,?)";
										database.execSQL(strTable, new Object[]{exerciseType, x_Values, String.valueOf(y_Values), cat});
										Log.e("cardio all hr  xy_Values", "" + x_Values);

									}


									break;

								default:

									break;
							}
						}

					}
				}
			}
			catch(Exception e)
			{
			}
			// The result is always null and onPostExecute does not look at it, so success and
			// failure lead to the same broadcast.
			return null;
		}

		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// The all-time flag and broadcast come from this task alone; the per-type threads it
			// started may still be writing.
			DataService.setAllFinished(true);
			Intent broadcastIntent = new Intent("android.intent.action.CARDIOAll");
			getApplicationContext().sendBroadcast(broadcastIntent);

		}
	}
	
	
    /**
     * Month counterpart of CardioAll. Parsing and inserts run in doInBackground with category
     * "month", and each listed type gets its own thread running getExerciseDataMonth.
     */
    class CardioMonth extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The fetch and every insert below run on the task's background thread.
         */
        protected String doInBackground(String... params) {
            String result = Utils.getJSONString(params[0]);
            try {
                if (result != null) {

                    JSONObject jsonObj = new JSONObject(result);
                    Log.e("CARDIO month DATA", "" + jsonObj);

                    JSONArray nextExerciseTypes = jsonObj.getJSONArray("nextExerciseTypes");
                    for (int i = 0; i < nextExerciseTypes.length(); i++) {
                        // Declared final so the Runnable captures this iteration's type name.
                        final String exerciseType = (String) nextExerciseTypes.get(i);
                        cat = "month";

                        String exerciseTypeQuery = "INSERT INTO Cardio_Exercise_Type (nextExerciseTypes,category)VALUES(?,?)";
                        database.execSQL(exerciseTypeQuery, new Object[]{exerciseType, cat});
                        // One thread per exercise type is started before the summaries are parsed,
                        // so it runs alongside the remaining inserts. It is given the month
                        // category directly.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    getExerciseDataMonth(exerciseType, "month");
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                        Log.e("exerciseType", "" + exerciseTypeQuery);

                    }
                    // Summary entries that are JSON null are skipped; each other entry adds a
                    // combined CARDIO row for the month.
                    JSONArray summariesObject = jsonObj.getJSONArray("summaries");
                    for (int i = 0; i < summariesObject.length(); i++) {
                        if (summariesObject.get(i).equals(null)) {
                            Log.e("graphsObject", "no graph object");
                        } else {
                            JSONObject summaries = (JSONObject) summariesObject.get(i);
                            String mStrides = summaries.getString("strides");
                            String mMiles = summaries.getString("miles");
                            String mMinutes = summaries.getString("minutes");
                            String mCalories = summaries.getString("calories");
                            String mActivities = summaries.getString("activities");

                            exerciseType = "CARDIO";

                            String summariesQuery = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)VALUES(?,?,?,?,?,?,?)";
                            database.execSQL(summariesQuery, new Object[]{exerciseType, mStrides, mMiles, mMinutes, mCalories, mActivities, cat});
                            Log.e("cardio months summaries", "" + summariesQuery);

                        }
                    }
                    JSONArray graphsObject = jsonObj.getJSONArray("graphs");
                    for (int i = 0; i < graphsObject.length(); i++) {
                        if (graphsObject.get(i).equals(null)) {
                            Log.e("graphsObject", "no graph object");
                        } else {
                            JSONObject graphs = (JSONObject) graphsObject.get(i);
                            Log.e("graphsObject", "" + graphs);
                            switch (i) {
                                case 0:
                                    String mName = graphs.getString("name");

                                    JSONObject xDescObject = graphs.getJSONObject("x");
                                    String mXTitle = xDescObject.getString("title");
                                    String mXUnit = xDescObject.getString("unit");
                                    String mXMin = xDescObject.getString("min");
                                    String mXMax = xDescObject.getString("max");
                                    Log.e("xDescObject", "" + xDescObject);

                                    JSONObject y1DescObject = graphs.getJSONObject("y1");
                                    String mY1Title = y1DescObject.getString("title");
                                    String mY1Unit = y1DescObject.getString("unit");
                                    String mY1Min = y1DescObject.getString("min");
                                    String mY1Max = y1DescObject.getString("max");
                                    Log.e("y1DescObject", "" + y1DescObject);

                                    JSONObject y2DescObject = graphs.getJSONObject("y2");
                                    String mY2Title = y2DescObject.getString("title");
                                    String mY2Unit = y2DescObject.getString("unit");
                                    String mY2Min = y2DescObject.getString("min");
                                    String mY2Max = y2DescObject.getString("max");
                                    Log.e("y2DescObject", "" + y2DescObject);

                                    String cardioTitlesQuery = "INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(cardioTitlesQuery, new Object[]{exerciseType, mName, mXTitle, mXUnit, mXMin, mXMax, mY1Title, mY1Unit, mY1Min, mY1Max, mY2Title, mY2Unit, mY2Min, mY2Max, cat});
                                    Log.e("cardio SUMMARIES month", "" + cardioTitlesQuery);

                                    JSONArray xValuesArray = graphs.getJSONArray("xValues");
                                    JSONArray y1ValuseArray = graphs.getJSONArray("y1Values");
                                    JSONArray y2ValuesArray = graphs.getJSONArray("y2Values");
                                    for (int j = 0; j < xValuesArray.length(); j++) {

                                        Long x_Values = xValuesArray.getLong(j);
                                        Long y1_Values = y1ValuseArray.getLong(j);
                                        Long y2_Values = y2ValuesArray.getLong(j);
                                        String cardioValuesQuery = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                                        database.execSQL(cardioValuesQuery, new Object[]{exerciseType, String.valueOf(x_Values), String.valueOf(y1_Values), String.valueOf(y2_Values), cat});
                                        Log.e("cardio values month", "" + cardioValuesQuery);
                                    }
                                    break;
                                case 1:
                                    String hr_zone_name = graphs.getString("name");

                                    JSONObject x_Desc = graphs.getJSONObject("x");
                                    String hrXTitle = x_Desc.getString("title");
                                    String hrXUnit = x_Desc.getString("unit");
                                    String hrXMin = x_Desc.getString("min");
                                    String hrXMax = x_Desc.getString("max");
                                    Log.e("xDescObject1", "" + x_Desc);

                                    JSONObject yDescObject = graphs.getJSONObject("y");
                                    String hrYTitle = yDescObject.getString("title");
                                    String hrYUnit = yDescObject.getString("unit");
                                    String hrYMin = yDescObject.getString("min");
                                    String hrYMax = yDescObject.getString("max");
                                    Log.e("yDescObject", "" + yDescObject);

                                    String hrGraphTitles = "INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(hrGraphTitles, new Object[]{exerciseType, hr_zone_name, hrXTitle, hrXUnit, hrXMin, hrXMax, hrYTitle, hrYUnit, hrYMin, hrYMax, cat});
                                    Log.e("cardio summaries month", "" + hrGraphTitles);

                                    JSONArray x_values_Array = graphs.getJSONArray("xValues");
                                    JSONArray y_values_Array = graphs.getJSONArray("yValues");
                                    for (int j = 0; j < x_values_Array.length(); j++) {
                                        String xValue = x_values_Array.getString(j);
                                        double yValues = y_values_Array.getDouble(j);
                                        String hrGraphValues = "INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)VALUES(?,?,?,?)";
                                        database.execSQL(hrGraphValues, new Object[]{exerciseType, xValue, String.valueOf(yValues), cat});
                                        Log.e("x_Values", "" + hrGraphValues);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Both the success path and the catch path return null, so onPostExecute
                    // cannot tell them apart.
                    return null;
                }

            } catch (final Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // monthFinished is set here once the combined rows are stored, whatever happened in
            // doInBackground.
            setMonthFinished(true);
            Intent broadcastIntent = new Intent("android.intent.action.CARDIOMONTH");
            getApplicationContext().sendBroadcast(broadcastIntent);
        }

    }

    ///////////////////////////////////////Cardio Week Methods///////////////////////////////////////////////////

    class CardioWeek extends AsyncTask<String, Void, String> {
        /**
         * Empties all six cardio and heart-rate-zone tables synchronously inside execute, on the
         * main thread. getData and getDataLogs execute this task before CardioMonth and CardioAll,
         * so these deletes run before those tasks insert. Executing it after them would let these
         * deletes remove their rows.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            String CardioExercisetTypeString = "DELETE FROM Cardio_Exercise_Type;";
            database.execSQL(CardioExercisetTypeString);
            String CardioSummaryString = "DELETE FROM Cardio_Summaries;";
            database.execSQL(CardioSummaryString);
            String CardioTimeGraphTitlesString = "DELETE FROM Cardio_Time_Graph_Titles;";
            database.execSQL(CardioTimeGraphTitlesString);
            String CardioTimeGraphValuesString = "DELETE FROM Cardio_Time_Graph_Values;";
            database.execSQL(CardioTimeGraphValuesString);
            String HR_ZoneGraphTitlesString = "DELETE FROM HR_Zone_Graph_Titles;";
            database.execSQL(HR_ZoneGraphTitlesString);
            String HR_ZoneGraphValuesString = "DELETE FROM HR_Zone_Graph_Values;";
            database.execSQL(HR_ZoneGraphValuesString);

        }

        protected String doInBackground(String... params) {
            return Utils.getJSONString(params[0]);
        }

        /**
         * Unlike the month and all-time tasks, this one parses and stores the week response in
         * onPostExecute on the main thread. It sets no flag and sends no broadcast.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                if (result != null) {

                    JSONObject jsonObj = new JSONObject(result);
                    Log.e("CARDIO week DATA", "" + jsonObj);

                    JSONArray nextExerciseTypes = jsonObj.getJSONArray("nextExerciseTypes");
                    for (int i = 0; i < nextExerciseTypes.length(); i++) {
                        final String exerciseType = (String) nextExerciseTypes.get(i);
                        cat = "week";

                        String exerciseTypeQuery = "INSERT INTO Cardio_Exercise_Type (nextExerciseTypes,category)VALUES(?,?)";
                        database.execSQL(exerciseTypeQuery, new Object[]{exerciseType, cat});
                        // Each thread captures its own exerciseType and is given the week
                        // category directly.
                        new Thread(new Runnable() {
                            // Each thread calls getExerciseDataWeek for one type, which fetches on
                            // that thread and inserts with category "week".
                            public void run() {
                                try {
                                    getExerciseDataWeek(exerciseType, "week");
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        Log.e("exerciseType", "" + exerciseTypeQuery);
                    }
                    JSONArray summariesObject = jsonObj.getJSONArray("summaries");
                    for (int i = 0; i < summariesObject.length(); i++) {
                        if (summariesObject.get(i).equals(null)) {
                            Log.e("Summaries", "no summary data");
                        } else {

                            JSONObject summaries = (JSONObject) summariesObject.get(i);

                            final String mStrides = summaries.getString("strides");
                            final String mMiles = summaries.getString("miles");
                            final String mMinutes = summaries.getString("minutes");
                            final String mCalories = summaries.getString("calories");
                            final String mActivities = summaries.getString("activities");
                            // The field set to "CARDIO" here also tags the graph rows below.
                            exerciseType = "CARDIO";

                            final String summariesQuery = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)VALUES(?,?,?,?,?,?,?)";
                            database.execSQL(summariesQuery, new Object[]{exerciseType, mStrides, mMiles, mMinutes, mCalories, mActivities, cat});
                            Log.e("SUMMARIES OBJECT", "" + summariesQuery);

                        }
                    }
                    JSONArray graphsObject = jsonObj.getJSONArray("graphs");
                    for (int i = 0; i < graphsObject.length(); i++) {
                        if (graphsObject.get(i).equals(null)) {
                            Log.e("graphsObject", "no graph object");
                        } else {

                            JSONObject graphs = (JSONObject) graphsObject.get(i);
                            Log.e("graphsObject", "" + graphs);
                            // Graphs are matched by position: 0 with y1 and y2, 1 with a single y.
                            switch (i) {

                                case 0:
                                    final String mName = graphs.getString("name");

                                    JSONObject xDescObject = graphs.getJSONObject("x");
                                    final String mXTitle = xDescObject.getString("title");
                                    final String mXUnit = xDescObject.getString("unit");
                                    final String mXMin = xDescObject.getString("min");
                                    final String mXMax = xDescObject.getString("max");
                                    Log.e("xDescObject", "" + xDescObject);

                                    JSONObject y1DescObject = graphs.getJSONObject("y1");
                                    final String mY1Title = y1DescObject.getString("title");
                                    final String mY1Unit = y1DescObject.getString("unit");
                                    final String mY1Min = y1DescObject.getString("min");
                                    final String mY1Max = y1DescObject.getString("max");
                                    Log.e("y1DescObject", "" + y1DescObject);

                                    JSONObject y2DescObject = graphs.getJSONObject("y2");
                                    final String mY2Title = y2DescObject.getString("title");
                                    final String mY2Unit = y2DescObject.getString("unit");
                                    final String mY2Min = y2DescObject.getString("min");
                                    final String mY2Max = y2DescObject.getString("max");
                                    Log.e("y2DescObject", "" + y2DescObject);

                                    String sqlQuery = "INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(sqlQuery, new Object[]{exerciseType, mName, mXTitle, mXUnit, mXMin, mXMax, mY1Title, mY1Unit, mY1Min, mY1Max, mY2Title, mY2Unit, mY2Min, mY2Max, cat});
                                    Log.e("SUMMARIES OBJECT", "" + sqlQuery);

                                    JSONArray xValuesArray = graphs.getJSONArray("xValues");
                                    JSONArray y1ValuseArray = graphs.getJSONArray("y1Values");
                                    JSONArray y2ValuesArray = graphs.getJSONArray("y2Values");
                                    for (int j = 0; j < xValuesArray.length(); j++) {

                                        Long x_Values = xValuesArray.getLong(j);
                                        Long y1_Values = y1ValuseArray.getLong(j);
                                        Long y2_Values = y2ValuesArray.getLong(j);
                                        String x_Val = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                                        database.execSQL(x_Val, new Object[]{exerciseType, String.valueOf(x_Values), String.valueOf(y1_Values), String.valueOf(y2_Values), cat});
                                        Log.e("x_Values", "" + x_Val);
                                    }
                                    break;
                                case 1:

                                    String hr_zone_name = graphs.getString("name");

                                    JSONObject x_Desc = graphs.getJSONObject("x");
                                    String hrXTitle = x_Desc.getString("title");
                                    String hrXUnit = x_Desc.getString("unit");
                                    String hrXMin = x_Desc.getString("min");
                                    String hrXMax = x_Desc.getString("max");
                                    Log.e("xDescObject1", "" + x_Desc);

                                    JSONObject yDescObject = graphs.getJSONObject("y");
                                    String hrYTitle = yDescObject.getString("title");
                                    String hrYUnit = yDescObject.getString("unit");
                                    String hrYMin = yDescObject.getString("min");
                                    String hrYMax = yDescObject.getString("max");
                                    Log.e("yDescObject", "" + yDescObject);

                                    String hrGraphTitles = "INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(hrGraphTitles, new Object[]{exerciseType, hr_zone_name, hrXTitle, hrXUnit, hrXMin, hrXMax, hrYTitle, hrYUnit, hrYMin, hrYMax, cat});
                                    Log.e("SUMMARIES OBJECT", "" + hrGraphTitles);

                                    JSONArray x_values_Array = graphs.getJSONArray("xValues");
                                    JSONArray y_values_Array = graphs.getJSONArray("yValues");
                                    for (int j = 0; j < x_values_Array.length(); j++) {
                                        String xValue = x_values_Array.getString(j);
                                        double yValues = y_values_Array.getDouble(j);
                                        String hrGraphValues = "INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)VALUES(?,?,?,?)";
                                        database.execSQL(hrGraphValues, new Object[]{exerciseType, xValue, String.valueOf(yValues), cat});
                                        Log.e("x_Values", "" + xValue);
                                    }
                                    break;
                                default:
                                    break;
                            }


                        }
                    }
                }

            } catch (Exception ex) {
            }
        }
    }
	
	
	// Background tasks that fetch remote JSON, write it into the local database,
	// then broadcast that the data is ready.
	// Members declared elsewhere in this class that are used here:
	//   public static void setDashboardFinished(boolean dashboardFinished)
	//   public static void setCompetitionFinished(boolean competitionFinished)
	//   public static void setWeekFinished(boolean weekFinished)
	//   void HealthDataStore(String result, String category)
	class LatestFitnessActivity extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... unsued) {
			String json = Utils.getJSONString(unsued[0]);
			return json;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			try {
				// The response is parsed without a null check, so a null response throws inside
				// the try and nothing is written. The errorCode goes into userId and the
				// errorMessage, with each single quote doubled, into userName; the remaining
				// columns receive fixed literals.
				JSONObject json_data = new JSONObject(sJson);
				int errorcode = json_data.getInt("errorCode");
				String errorMessege = json_data.getString("errorMessage");
				System.out.print("i executed" + errorMessege);
				String sql = "INSERT or replace INTO LatestFitnessActivity (userId, userName,password,tag,include,sessionExpiration,httpStatusCodes,tokenId,emailId)VALUES("
						+ errorcode
						+ ",'"
						+ errorMessege.replaceAll("'", "''")
						+ "','12345','a','b','c','d','e','test.user@mail.example')";
				database.execSQL(sql);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Replaces the single LatestActivity row. With errorCode 0 it stores the response timestamp
	 * and the cardio and strength totals, with any other code a row of zeros, and with a null
	 * response it does nothing.
	 */
	class LatestActivities extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... unsued) {

			String json = Utils.getJSONString(unsued[0]);
			return json;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);
			try {
				if (sJson != null) {
					JSONObject json_data = new JSONObject(sJson);
					int errorcode = json_data.getInt("errorCode");
					String errorMessege = json_data.getString("errorMessage");
					if (errorcode == 0) {
						long timestamp = json_data.getLong("timestamp");

						String sqldelete = "DELETE FROM LatestActivity;";
						// The table is emptied before the cardio and strength blocks are read. If
						// a block is missing entirely, the fallback read throws, the outer catch
						// ends the task, and LatestActivity stays empty.
						database.execSQL(sqldelete);
						int cardio_strides = 0;
						int cardio_miles = 0;
						int cardio_time = 0;
						int cardio_activities = 0;
						int cardio_calories = 0;
						int strength_weight = 0;
						int strength_time = 0;
						int strength_calories = 0;
						int strength_activity = 0;

						try {
							JSONObject tag_cardio = json_data
									.getJSONObject("cardio");
							cardio_strides = tag_cardio.getInt("strides");
							// getInt truncates, so 3.7 miles is stored as "3".
							cardio_miles = tag_cardio.getInt("miles");
							cardio_time = tag_cardio.getInt("minutes");
							cardio_calories = tag_cardio.getInt("calories");
							cardio_activities = tag_cardio
									.getInt("activities");
						} catch (Exception e) {
							// Reached when cardio is present but not a complete object, for
							// example null. Totals not yet read then stay 0.
							json_data.getString("cardio");
						}
						try {
							JSONObject tag_strength = json_data
									.getJSONObject("strength");
							strength_weight = tag_strength.getInt("weight");
							strength_time = tag_strength.getInt("minutes");
							strength_calories = tag_strength.getInt("calories");
							strength_activity = tag_strength
									.getInt("activities");

						} catch (Exception e) {
							json_data.getString("strength");
						}
						System.out.print("i executed" + errorMessege);
						// Numbers are spliced in as quoted text, and only errorMessage has its
						// quotes doubled. The key '1' with INSERT or replace keeps a single row.
						String sql = "INSERT or replace INTO LatestActivity (userID, errorcode,erroemessege,timestamp ,cardio_strides, cardio_miles, cardio_minutes, cardio_calories, cardio_activities, strength_weight, strength_minute, strength_calories, strength_activities)VALUES('1',"
								+ errorcode
								+ ",'"
								+ errorMessege.replaceAll("'", "''")
								+ "','"
								+ timestamp
								+ "','"
								+ cardio_strides
								+ "','"
								+ cardio_miles
								+ "','"
								+ cardio_time
								+ "','"
								+ cardio_calories
								+ "','"
								+ cardio_activities
								+ "','"
								+ strength_weight
								+ "','"
								+ strength_time
								+ "','"
								+ strength_calories
								+ "','"
								+ strength_activity + "')";
						database.execSQL(sql);
					} else {

						String sqldelete = "DELETE FROM LatestActivity;";
						database.execSQL(sqldelete);
						// Fallback row for a non-zero errorCode: every column after userID
						// receives value0.
						String sql = "INSERT or replace INTO LatestActivity (userID, errorcode,erroemessege,timestamp ,cardio_strides, cardio_miles, cardio_minutes, cardio_calories, cardio_activities, strength_weight, strength_minute, strength_calories, strength_activities)VALUES('1',"
								+ value0
								+ ",'"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0
								+ "','"
								+ value0 + "')";
						database.execSQL(sql);

					}

				}

			} catch (Exception e) {
			}

		}
	}

	/**
	 * Replaces the dashboard feed with the server's current page and records its cursor.
	 * dashboardFinished is set and MAIN is broadcast on every run, including a null response or a
	 * parse failure, so only the Feed table shows what arrived.
	 */
	class Feed extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... unsued) {

			String json = Utils.getJSONString(unsued[0]);
			return json;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			if (sJson != null) {
				try {

					JSONObject json_data = new JSONObject(sJson);
					// lastEvaluatedTimeStamp must be present, or the task stops before any write.
					Long lastTime = json_data
							.getLong("lastEvaluatedTimeStamp");

					// The cursor row is added before the feeds array is read.
					// DashboardFeedLastTime is never cleared here, so getDataDashboard's delete is
					// what limits it.
					String sql1 = "INSERT INTO DashboardFeedLastTime (userID, lastEvaluatedTimeStamp)VALUES"
							+ "(1,'" + lastTime + "')";
					database.execSQL(sql1);
					// If feeds is missing, the task stops here, after the cursor insert and before
					// the delete, so the previous feed rows remain.
					JSONArray json = json_data.getJSONArray("feeds");

					Log.e("MSGBIG", json_data + "");

					String delete_feed = "DELETE FROM Feed;";
					database.execSQL(delete_feed);
					for (int i = 0; i < json.length(); i++) {

						JSONObject c = json.getJSONObject(i);

						String userkey = c.getString("userkey");

						Long timestamp = c.getLong("timestamp");

						String type = c.getString("type");

						String desc = c.getString("description");

						// primaryAction has its quotes doubled when read and is spliced in
						// unchanged below; the other texts are doubled inside the statement.
						String primaryaction = c.getString("primaryAction")
								.replaceAll("'", "''");

						String secondaryaction = c.getString("secondaryAction");

						String actionvalues = c.getString("actionValues");

						String icon_url = c.getString("iconURL");

						String snsText = c.getString("snsText");

						String emailText = c.getString("emailText");

						// A JSON null icon becomes a fixed fallback image address, and null share
						// texts become empty strings.
						if (icon_url.equals("null")) {
							icon_url = "https://assets.app.example/no-image";
						}
						if (snsText.equals("null")) {
							snsText = "";
						}
						if (emailText.equals("null")) {
							emailText = "";
						}

						// Each feed is inserted as quoted literals. Doubling single quotes keeps
						// text such as don't inside its literal, where it is written as 'don''t'.
						String sql = "INSERT INTO Feed (userId, UserKey,Timestamp,type,description,PrimaryAction,SecondaryAction,IconURL,ActionValues,snstext,emailtext)VALUES"
								+ "(1,'"
								+ userkey.replaceAll("'", "''")
								+ "','"
								+ timestamp
								+ "','"
								+ type.replaceAll("'", "''")
								+ "','"
								+ desc.replaceAll("'", "''")
								+ "','"
								+ primaryaction
								+ "','"
								+ secondaryaction.replaceAll("'", "''")
								+ "','"
								+ icon_url.replaceAll("'", "''")
								+ "','"
								+ actionvalues.replaceAll("'", "''")
								+ "','"
								+ snsText.replaceAll("'", "''") + "','"
								+ emailText.replaceAll("'", "''") + "')";

						Log.e("msg", userkey + timestamp + type + desc
								+ primaryaction + secondaryaction
								+ secondaryaction);
						database.execSQL(sql);

					}

				} catch (Exception e) {
				}

			}
			setDashboardFinished(true);
			Intent broadcastIntent = new Intent(
					"android.intent.action.MAIN");
			getApplicationContext().sendBroadcast(broadcastIntent);

		}

	}

	/**
	 * Replaces the single GOALS row with the blood-pressure and weight goals. Every field of both
	 * goal objects is required and read before the delete, so a response missing any of them keeps
	 * the old row. MAIN is broadcast whenever a response arrived, whether or not it parsed.
	 */
	class Goals extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... unsued) {

			String json = Utils.getJSONString(unsued[0]);

			return json;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			if (sJson != null) {
				try {

					JSONObject json_data = new JSONObject(sJson);

					JSONObject tag_bp = json_data.getJSONObject("bp");
					JSONObject tag_weight = json_data.getJSONObject("weight");

					// Times are read with getLong and the targets with getInt, so a fractional sys
					// target such as 120.5 is stored as 120.
					Long createtime_bp = tag_bp.getLong("createTime");
					Long lastupdatetime_bp = tag_bp.getLong("lastUpdatedTime");
					Long starttime_bp = tag_bp.getLong("startTime");
					Long endtime_bp = tag_bp.getLong("endTime");
					int id_bp = tag_bp.getInt("id");
					int sys = tag_bp.getInt("sys");
					int dia = tag_bp.getInt("dia");

					Long createtime_weight = tag_weight.getLong("createTime");
					Long lastupdatetime_weight = tag_weight
							.getLong("lastUpdatedTime");
					Long starttime_weight = tag_weight.getLong("startTime");
					Long endtime_weight = tag_weight.getLong("endTime");
					int id_weight = tag_weight.getInt("id");
					// The weight is a Double, so 72 from the server is stored as "72.0" and 72.5
					// as "72.5".
					Double weight = tag_weight.getDouble("weight");

					String sqldelete = "DELETE FROM GOALS;";
					database.execSQL(sqldelete);

					// All values are numbers, spliced in as quoted text in column order: the bp
					// times, bp id, sys and dia, then the weight goal's times, id and weight.
					String sql = "INSERT INTO GOALS (userId,bp_createTime,bp_lastUpdatedTime,bp_startTime,bp_endTime,bp_id,bp_sys,bp_dia,wt_createTime,wt_lastUpdatedTime,"
							+ "wt_startTime,wt_endTime,wt_id,wt_weight)VALUES('1','"
							+ createtime_bp
							+ "','"
							+ lastupdatetime_bp
							+ "','"
							+ starttime_bp
							+ "','"
							+ endtime_bp
							+ "','"
							+ id_bp
							+ "','"
							+ sys
							+ "','"
							+ dia
							+ "','"
							+ createtime_weight
							+ "','"
							+ lastupdatetime_weight
							+ "','"
							+ starttime_weight
							+ "','"
							+ endtime_weight
							+ "','"
							+ id_weight
							+ "','"
							+ weight + "')";

					Log.e("GOGOGO", sql + "");
					database.execSQL(sql);

				} catch (Exception e) {
				}

				Intent broadcastIntent = new Intent(
						"android.intent.action.MAIN");
				getApplicationContext().sendBroadcast(broadcastIntent);
			}

		}

	}

	/**
	 * Refreshes all health graph and summary tables. onPreExecute empties the seven tables inside
	 * execute, on the main thread. doInBackground fetches and stores the three ranges, and
	 * onPostExecute sets weekFinished and broadcasts HEALTHDATA.
	 */
	class HealthData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String sqldelete = "DELETE FROM Health_BP_Time_Graph_Titles;";
			database.execSQL(sqldelete);

			String sqldelete1 = "DELETE FROM Health_BP_Time_Graph_Values;";
			database.execSQL(sqldelete1);

			String sqldelete2 = "DELETE FROM Health_wt_BMI_Graph_Titles;";
			database.execSQL(sqldelete2);

			String sqldelete3 = "DELETE FROM Health_wt_BMI_Graph_Values;";
			database.execSQL(sqldelete3);

			String sqldelete4 = "DELETE FROM Health_BodyComposition_Graph_Titles ;";
			database.execSQL(sqldelete4);

			String sqldelete5 = "DELETE FROM Health_BodyComposition_Graph_Values ;";
			database.execSQL(sqldelete5);

			String sqldelete6 = "DELETE FROM Health_Summary ;";
			database.execSQL(sqldelete6);

		}

		@Override
		protected String doInBackground(String... unsued) {

			// The addresses come from the url_Health fields, so a getData or getDataLogs call must
			// have set them. The three fetches run one after another on the background thread.
			String json0 = Utils.getJSONString(url_Health_all);
			String json1 = Utils.getJSONString(url_Health_month);
			String json2 = Utils.getJSONString(url_Health_week);

			// The responses are stored only after all three fetches finish. A null response is
			// skipped by HealthDataStore, so that range simply has no rows.
			HealthDataStore(json0, "all");
			HealthDataStore(json1, "month");
			HealthDataStore(json2, "week");

			return null;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			// The flag and broadcast follow regardless of how many ranges were stored.
			setWeekFinished(true);

			Intent broadcastIntent = new Intent(
					"android.intent.action.HEALTHDATA");
			getApplicationContext().sendBroadcast(broadcastIntent);

		}

	}

	/**
	 * Replaces the past, present and future competition tables, working entirely in
	 * doInBackground. All three arrays must exist before any delete. Each table is then cleared
	 * and refilled in turn, so a failure at a later entry leaves the earlier tables replaced and
	 * that table partly filled. competitionFinished and the COMPETITION broadcast follow in every
	 * case.
	 */
	class CompetitionData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... unsued) {
			String json = Utils.getJSONString(unsued[0]);

			try {

				if (json != null) {
					JSONObject first = new JSONObject(json);

					JSONArray past = first.getJSONArray("past");
					JSONArray present = first.getJSONArray("present");
					JSONArray future = first.getJSONArray("future");

					String sqldelete = "DELETE FROM CompetitionPastData;";
					database.execSQL(sqldelete);

					for (int i = 0; i < past.length(); i++) {
						JSONObject json_data = past.getJSONObject(i);

						// Each value has its single quotes doubled because the insert splices it
						// between quotes. The shared fields hold the current entry.
						primarytext = json_data.getString("primaryText")
								.replaceAll("'", "''");
						secondarytext = json_data.getString("secondaryText")
								.replaceAll("'", "''");
						primaryaction = json_data.getString("primaryAction")
								.replaceAll("'", "''");

						competitionId = json_data.getString("competitionId")
								.replaceAll("'", "''");

						secondaryaction = json_data
								.getString("secondaryAction").replaceAll("'", "''");

						enrollmentstart = json_data
								.getString("enrollmentStartTime").replaceAll("'", "''");

						enrollmentend = json_data
								.getString("enrollmentEndTime").replaceAll("'", "''");

						starttime = json_data.getString("startTime")
								.replaceAll("'", "''");

						endtime = json_data.getString("endTime")
								.replaceAll("'", "''");

						// With no key on the table, INSERT or replace acts as a plain insert, and
						// the delete before the loop keeps only this response's rows.
						String sql = "INSERT or replace INTO CompetitionPastData (primaryText, secondaryText,primaryAction ,competitionId, secondaryAction, enrollmentStartTime, enrollmentEndTime, startTime, endTime)VALUES"
								+ "('"
								+ primarytext
								+ "','"
								+ secondarytext
								+ "','"
								+ primaryaction
								+ "','"
								+ competitionId
								+ "','"
								+ secondaryaction
								+ "','"
								+ enrollmentstart
								+ "','"
								+ enrollmentend
								+ "','"
								+ starttime
								+ "','" + endtime + "')";
						database.execSQL(sql);
					}
					// The present and future tables are each cleared just before their own loop.
					String sqldelete1 = "DELETE FROM CompetitionPresentData;";
					database.execSQL(sqldelete1);
					for (int i = 0; i < present.length(); i++) {
						JSONObject json_data = present.getJSONObject(i);

						primarytext = json_data.getString("primaryText")
								.replaceAll("'", "''");
						secondarytext = json_data.getString("secondaryText")
								.replaceAll("'", "''");
						primaryaction = json_data.getString("primaryAction")
								.replaceAll("'", "''");
						competitionId = json_data.getString("competitionId")
								.replaceAll("'", "''");
						secondaryaction = json_data
								.getString("secondaryAction").replaceAll("'", "''");
						enrollmentstart = json_data
								.getString("enrollmentStartTime").replaceAll("'", "''");
						enrollmentend = json_data
								.getString("enrollmentEndTime").replaceAll("'", "''");
						starttime = json_data.getString("startTime")
								.replaceAll("'", "''");
						endtime = json_data.getString("endTime")
								.replaceAll("'", "''");

						String sql = "INSERT or replace INTO CompetitionPresentData (primaryText, secondaryText,primaryAction ,competitionId, secondaryAction, enrollmentStartTime, enrollmentEndTime, startTime, endTime)VALUES"
								+ "('"
								+ primarytext
								+ "','"
								+ secondarytext
								+ "','"
								+ primaryaction
								+ "','"
								+ competitionId
								+ "','"
								+ secondaryaction
								+ "','"
								+ enrollmentstart
								+ "','"
								+ enrollmentend
								+ "','"
								+ starttime
								+ "','" + endtime + "')";
						Log.e("eeer", sql);
						database.execSQL(sql);

					}
					String sqldelete2 = "DELETE FROM CompetitionFutureData;";
					database.execSQL(sqldelete2);
					for (int i = 0; i < future.length(); i++) {
						JSONObject json_data = future.getJSONObject(i);

						primarytext = json_data.getString("primaryText")
								.replaceAll("'", "''");
						secondarytext = json_data.getString("secondaryText")
								.replaceAll("'", "''");
						primaryaction = json_data.getString("primaryAction")
								.replaceAll("'", "''");
						competitionId = json_data.getString("competitionId")
								.replaceAll("'", "''");
						secondaryaction = json_data
								.getString("secondaryAction").replaceAll("'", "''");
						enrollmentstart = json_data
								.getString("enrollmentStartTime").replaceAll("'", "''");
						enrollmentend = json_data
								.getString("enrollmentEndTime").replaceAll("'", "''");
						starttime = json_data.getString("startTime")
								.replaceAll("'", "''");
						endtime = json_data.getString("endTime")
								.replaceAll("'", "''");

						String sql = "INSERT or replace INTO CompetitionFutureData (primaryText, secondaryText,primaryAction ,competitionId, secondaryAction, enrollmentStartTime, enrollmentEndTime, startTime, endTime)VALUES"
								+ "('"
								+ primarytext
								+ "','"
								+ secondarytext
								+ "','"
								+ primaryaction
								+ "','"
								+ competitionId
								+ "','"
								+ secondaryaction
								+ "','"
								+ enrollmentstart
								+ "','"
								+ enrollmentend
								+ "','"
								+ starttime
								+ "','" + endtime + "')";

						database.execSQL(sql);
						Log.e("eeer", sql);

					}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			setCompetitionFinished(true);
			Intent broadcastIntent = new Intent(
					"android.intent.action.COMPETITION");
			getApplicationContext().sendBroadcast(broadcastIntent);

		}

	}

	/**
	 * Same shape as LatestFitnessActivity but writing into LPB: errorCode into userId, the
	 * quote-doubled errorMessage into userName, and fixed literals elsewhere. A null response
	 * throws inside the try and writes nothing.
	 */
	class LPB extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... unsued) {

			String json = Utils.getJSONString(unsued[0]);
			return json;

		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			try {

				JSONObject json_data = new JSONObject(sJson);
				int errorcode = json_data.getInt("errorCode");
				String errorMessege = json_data.getString("errorMessage");
				System.out.print("i executed" + errorMessege);
				String sql = "INSERT or replace INTO LPB (userId, userName,password,tag,include,sessionExpiration,httpStatusCodes,tokenId,emailId)VALUES("
						+ errorcode
						+ ",'"
						+ errorMessege.replaceAll("'", "''")
						+ "','12345','a','b','c','d','e','test.user@mail.example')";
				database.execSQL(sql);

			} catch (Exception e) {
			}
		}
	}
	
	
	/*
	 * Nested async tasks and the binder that fetch server JSON and write leaderboard,
	 * ranking and activity-log rows into the local encrypted database.
	 */
	// Replaces the calorie, points and most-active leaderboards and their ranks with the server's data.
	class LeaderboardData extends AsyncTask<String, Void, String> {
		  @Override
		  protected String doInBackground(String... params) {
		   
		   String url = params[0];
		   String jsonChallenges = Utils.getJSONString(url);
		   
		   return jsonChallenges;
		  }
		
		  @Override
		  protected void onPostExecute(String result) {
		   super.onPostExecute(result);
		   
		   try {
		    if (result != null) {
		     // Parsed with Jettison's JSON classes rather than org.json. Only Jettison's
		     // JSONException is caught below, so a ClassCastException from a field of the wrong
		     // kind, or a database error, leaves onPostExecute uncaught.
		     org.codehaus.jettison.json.JSONObject mainjObject = new org.codehaus.jettison.json.JSONObject(result);

		     org.codehaus.jettison.json.JSONObject calobject=(org.codehaus.jettison.json.JSONObject) mainjObject.get("calorie");
		     org.codehaus.jettison.json.JSONArray carray=(org.codehaus.jettison.json.JSONArray) calobject.get("ranks");
		     // Logs the whole calorie ranks array, which may be empty.
		     Log.e("main json", carray+"");
		     mTimestamp=calobject.getString("timestamp");
		     mDuration=calobject.getString("duration");
		     // The calorie header is read before the deletes, so a response without a usable
		     // calorie block keeps all six tables.
		     mMyRank=calobject.getInt("myrank");
		    
		     // All six tables are cleared together, but the points and mostActive blocks are read
		     // afterwards. If one of those is missing, the tables after the failure stay empty.
		     String sql = "DELETE FROM CalorieLeaderboard;";
		  	    database.execSQL(sql);
		  	    sql = "DELETE FROM CalorieRanks;";
		  	    database.execSQL(sql);
		  	    sql = "DELETE FROM PointsLeaderboard;";
		  	    database.execSQL(sql);
		  	    sql = "DELETE FROM PointsRanks;";
		  	    database.execSQL(sql);
		  	    sql = "DELETE FROM MostActiveLeaderboard;";
		  	    database.execSQL(sql);
		  	    sql = "DELETE FROM MostActiveRanks;";
		  	    database.execSQL(sql);
		     
		     // The rank is spliced in as a number while timestamp and duration are bound. The
		     // header table holds one row per refresh.
		     sql = "INSERT or replace INTO CalorieLeaderboard (timestamp,duration,myrank )VALUES(?,?,"+mMyRank+")";
			 database.execSQL(sql, new Object[]{mTimestamp, mDuration});
			 Log.e("calorie",sql);
		  
			for(int m=0; m<carray.length();m++)
		    {
			 org.codehaus.jettison.json.JSONObject cajobj=(org.codehaus.jettison.json.JSONObject) carray.get(m);
			 mrank=cajobj.getInt("rank");
			 mName=cajobj.getString("name");
			 mVal=cajobj.getString("val");
			 mdesc=cajobj.getString("desc");
			 Log.e("description", mdesc);
			 // Rank rows are inserted in response order, with rank as a number and name, val and
			 // desc bound.
			 sql = "INSERT or replace INTO CalorieRanks(rank,name,val,desc )VALUES("+mrank+",?,?,?)";
			 database.execSQL(sql, new Object[]{mName, mVal, mdesc});
			 Log.e("calorieranks",sql);
			}
			
			org.codehaus.jettison.json.JSONObject pointobj=(org.codehaus.jettison.json.JSONObject) mainjObject.get("points");
		    mTimestamp=pointobj.getString("timestamp");
		    mDuration=pointobj.getString("duration");
		    mMyRank=pointobj.getInt("myrank");
		    
		    sql = "INSERT or replace INTO PointsLeaderboard (timestamp,duration,myrank )VALUES(?,?,"+mMyRank+")";
		    database.execSQL(sql, new Object[]{mTimestamp, mDuration}); 
		    Log.e("points",sql);
		    
		    org.codehaus.jettison.json.JSONArray pointsarray=(org.codehaus.jettison.json.JSONArray) pointobj.get("ranks");
		    for(int k = 0; k<pointsarray.length(); k++){
		    	org.codehaus.jettison.json.JSONObject pointobjects=pointsarray.getJSONObject(k);
		    mrank=pointobjects.getInt("rank");
		    mName=pointobjects.getString("name");
		    mVal=pointobjects.getString("val");
		    mdesc=pointobjects.getString("desc");
		    sql = "INSERT or replace INTO PointsRanks(rank,name,val,desc )VALUES("+mrank+",?,?,?)";
		    database.execSQL(sql, new Object[]{mName, mVal, mdesc}); 
		    Log.e("pointsrank",sql);
		    }
		    
		    org.codehaus.jettison.json.JSONObject mostactiveobj=(org.codehaus.jettison.json.JSONObject) mainjObject.get("mostActive");
		    mTimestamp=mostactiveobj.getString("timestamp");
		    mDuration=mostactiveobj.getString("duration");
		    mMyRank=mostactiveobj.getInt("myrank");
		    sql= "INSERT or replace INTO MostActiveLeaderboard(timestamp,duration,myrank )VALUES(?,?,"+mMyRank+")";
		    database.execSQL(sql, new Object[]{mTimestamp, mDuration}); 
		    Log.e("mostActive",sql);
		   
		    org.codehaus.jettison.json.JSONArray activesarray=(org.codehaus.jettison.json.JSONArray)mostactiveobj.get("ranks");
		    for(int l = 0; l<activesarray.length(); l++){
		    	org.codehaus.jettison.json.JSONObject activenv=activesarray.getJSONObject(l);
		    mrank=activenv.getInt("rank");
		    mName=activenv.getString("name");
		    mVal=activenv.getString("val");
		    mdesc=activenv.getString("desc");
		    sql = "INSERT or replace INTO MostActiveRanks(rank,name,val,desc )VALUES("+mrank+",?,?,?)";
			database.execSQL(sql, new Object[]{mName, mVal, mdesc}); 
			Log.e("mostactiverank",sql);
		    }
		    
		   }
		   
		  } catch (org.codehaus.jettison.json.JSONException e) {
		   e.printStackTrace();
		  }
		   
		  }
		 
		 }
	
	// Stores the all-time log summary; on any failure a zero-filled row is written instead.
	class LogsAll extends AsyncTask<String, Void, String> {
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }
		
		  @Override
		  protected String doInBackground(String... params) {
		   
		   String url = params[0];
		   String jsonLogs = Utils.getJSONString(url);
		   return jsonLogs;
		  }
		
		  @Override
		  protected void onPostExecute(String result) {
		   super.onPostExecute(result);
		   
		   try {
			   
		    if (result != null) {
		     JSONObject logs = new JSONObject(result);
		     
		     // Only presence is checked, so a non-zero errorCode is stored like any other
		     // response.
		     logs.getInt("errorCode");
		     String errorMessege  = logs.getString("errorMessage");
		     System.out.print("i executed"+errorMessege);

		     JSONObject log_cardio = logs.getJSONObject("cardio");
		     JSONObject log_strength= logs.getJSONObject("strength");
		     JSONObject log_health = logs.getJSONObject("health");
		     
		     JSONObject log_weight = log_health.getJSONObject("weight");
		     // The second health block comes from the bodyFat key and fills the HB columns.
		     JSONObject log_bmi = log_health.getJSONObject("bodyFat");
		     JSONObject log_sys = log_health.getJSONObject("sys");
		     JSONObject log_dia = log_health.getJSONObject("dia");
		     
		     int cardio_strides = log_cardio.getInt("strides");
		     int cardio_miles = log_cardio.getInt("miles");
		     int cardio_time = log_cardio.getInt("minutes");
		     long cardio_calories = log_cardio.getLong("calories");
		     int cardio_activities = log_cardio.getInt("activities");
		     
		     // Values are read with getInt and widened to float, so a strength weight of 1530 is
		     // stored as "1530.0", while the cardio counts, kept as int or long, stay "1530".
		     float strength_weight = log_strength.getInt("weight");
		     int strength_time = log_strength.getInt("minutes");
		     float strength_calories = log_strength.getInt("calories");
		     int strength_activities = log_strength.getInt("activities");
		     
		     float weight_total = log_weight.getInt("total");
		     float weight_samples = log_weight.getInt("samples");			
		     float weight_min = log_weight.getInt("min");
		     float weight_max = log_weight.getInt("max");
		     
		     float bmi_total = log_bmi.getInt("total");
		     float bmi_samples = log_bmi.getInt("samples");			
		     float bmi_min = log_bmi.getInt("min");
		     float bmi_max = log_bmi.getInt("max");
		     
		     float sys_total = log_sys.getInt("total");
		     float sys_samples = log_sys.getInt("samples");			
		     float sys_min = log_sys.getInt("min");
		     float sys_max = log_sys.getInt("max");
		     
		     float dia_total = log_dia.getInt("total");
		     float dia_samples =log_dia.getInt("samples");			
		     float dia_min = log_dia.getInt("min");
		     float dia_max = log_dia.getInt("max");
		     
		     // nextPageStartTimestamp must exist as a number. It is stored as text in its column.
		     long nextPageStartTimestamp = logs.getLong("nextPageStartTimestamp");
		     // activities is bound as a parameter, while every other value is a number spliced
		     // between quotes.
		     String activities = logs.getString("activities");		     
		     
		     // All fields are read before this delete, so the success path touches the table only
		     // once the whole response has parsed.
		     String sql = "DELETE FROM LogsAll;";
		  	    database.execSQL(sql);
		  	    Log.e("all", dia_samples+"");
		  	    sql = "INSERT or replace INTO LogsAll (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)"+
					"VALUES('"+
					1+"','"+
					cardio_strides+"','"+
					cardio_miles+"','"+
					cardio_time+"','"+
					cardio_calories+"','"+
					cardio_activities+"','"+
					strength_weight+"','"+
					strength_time+"','"+
					strength_calories+"','"+
					strength_activities+"','"+
					weight_total+"','"+
					weight_samples+"','"+
					weight_min+"','"+
					weight_max+"','"+
					bmi_total+"','"+
					bmi_samples+"','" + 
					bmi_min+"','"+
					bmi_max+"','"+
					sys_total+"','"+
					sys_samples+"','" +
					sys_min +"','"+
					sys_max+"','" +
					dia_total+"','"+
					dia_samples+"','"+
					dia_min+"','"+
					dia_max+"','"+
					nextPageStartTimestamp+"',?)";
		  	    	
		  	    database.execSQL(sql, new Object[]{activities});

		   }

		  } catch (Exception e) {
		   // Any exception lands here, including one thrown by the DELETE or INSERT above. The
		   // table is cleared first on this path too. The row holds 28 values matching the 28
		   // listed columns, with userId '1' and '0' everywhere else.
		   database.execSQL("DELETE FROM LogsAll;");
		   String sql = "INSERT or replace INTO LogsAll (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)VALUES('1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0')";
			    
			    database.execSQL(sql);
		  }
		   
		  }
		   
		  }
		 
	// Stores the monthly log summary; on any failure a zero-filled row is written instead.
	class LogsMonth extends AsyncTask<String, Void, String> {
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }
		
		  @Override
		  protected String doInBackground(String... params) {
		   
		   String url = params[0];
		   String jsonLogs = Utils.getJSONString(url);
		   
		   return jsonLogs;
		  }
		
		  @Override
		  protected void onPostExecute(String result) {
		   super.onPostExecute(result);
		   
		   try {
			   
		    if (result != null) {
		     JSONObject logs = new JSONObject(result);
		     
		     logs.getInt("errorCode");
		     String errorMessege  = logs.getString("errorMessage");
		     System.out.print("i executed"+errorMessege);

		     JSONObject log_cardio = logs.getJSONObject("cardio");
		     JSONObject log_strength= logs.getJSONObject("strength");
		     JSONObject log_health = logs.getJSONObject("health");
		     
		     JSONObject log_weight = log_health.getJSONObject("weight");
		     JSONObject log_bmi = log_health.getJSONObject("bodyFat");
		     JSONObject log_sys = log_health.getJSONObject("sys");
		     JSONObject log_dia = log_health.getJSONObject("dia");
		     
		     int cardio_strides = log_cardio.getInt("strides");
		     int cardio_miles = log_cardio.getInt("miles");
		     int cardio_time = log_cardio.getInt("minutes");
		     long cardio_calories = log_cardio.getLong("calories");
		     int cardio_activities = log_cardio.getInt("activities");
		     
		     float strength_weight = log_strength.getInt("weight");
		     int strength_time = log_strength.getInt("minutes");
		     float strength_calories = log_strength.getInt("calories");
		     int strength_activities = log_strength.getInt("activities");
		     
		     float weight_total = log_weight.getInt("total");
		     float weight_samples = log_weight.getInt("samples");			
		     float weight_min = log_weight.getInt("min");
		     float weight_max = log_weight.getInt("max");
		     
		     float bmi_total = log_bmi.getInt("total");
		     float bmi_samples = log_bmi.getInt("samples");			
		     float bmi_min = log_bmi.getInt("min");
		     float bmi_max = log_bmi.getInt("max");
		     
		     float sys_total = log_sys.getInt("total");
		     float sys_samples = log_sys.getInt("samples");			
		     float sys_min = log_sys.getInt("min");
		     float sys_max = log_sys.getInt("max");
		     
		     float dia_total = log_dia.getInt("total");
		     float dia_samples =log_dia.getInt("samples");			
		     float dia_min = log_dia.getInt("min");
		     float dia_max = log_dia.getInt("max");
		     
		     long nextPageStartTimestamp = logs.getLong("nextPageStartTimestamp");
		     String activities = logs.getString("activities");		     
		     
		     // As in LogsAll, the delete runs only after the whole response has parsed.
		     String sql = "DELETE FROM LogsMonth;";
		  	    database.execSQL(sql);
		  	  Log.e("month", cardio_strides+"");
		  	    sql = "INSERT or replace INTO LogsMonth (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)"+
						"VALUES('"+
						1+"','"+
						cardio_strides+"','"+
						cardio_miles+"','"+
						cardio_time+"','"+
						cardio_calories+"','"+
						cardio_activities+"','"+
						strength_weight+"','"+
						strength_time+"','"+
						strength_calories+"','"+
						strength_activities+"','"+
						weight_total+"','"+
						weight_samples+"','"+
						weight_min+"','"+
						weight_max+"','"+
						bmi_total+"','"+
						bmi_samples+"','" + 
						bmi_min+"','"+
						bmi_max+"','"+
						sys_total+"','"+
						sys_samples+"','" +
						sys_min +"','"+
						sys_max+"','" +
						dia_total+"','"+
						dia_samples+"','"+
						dia_min+"','"+
						dia_max+"','"+
						nextPageStartTimestamp+"',?)";
			    
			    database.execSQL(sql, new Object[]{activities});

		   }

		  } catch (Exception e) {
		   // This fallback inserts without deleting. After a parse failure, the old LogsMonth row
		   // and this zero row are both present. After a failure of the success-path insert, only
		   // the zero row remains.
		   String sql = "INSERT or replace INTO LogsMonth (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)VALUES('1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0')";
				    
				    database.execSQL(sql);
		  }
		   
		  }
		   
		  }
	
	
	/**
	 * Replaces the USERPROFILE row with the account returned for the stored username. Gson maps
	 * the whole response into UserAccount. Every getter is read and showMyName normalised before
	 * the delete, so a failure there keeps the previous profile.
	 */
	class UserProfile extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();


		}


		@Override
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				if (result != null) {
					JSONObject mainJson = new JSONObject(result);

					String userdata = mainJson.toString();
					Gson mGson = new Gson();
					useraccount = mGson.fromJson(userdata, UserAccount.class);
					// getId supplies the integer key that the statement below places in userID.
					int id = useraccount.getId();
					String username = useraccount.getUser();

					String firstname = useraccount.getFirstName();
					String lastname = useraccount.getLastName();

					String gender = useraccount.getGender();
					String dob = useraccount.getDateOfBirth();
					float height = useraccount.getHeight();
					String socialnetwork = useraccount.getSocialNetworks();
					String email = useraccount.getPrimaryEmailAddress();
					String phone = useraccount.getMobilePhone();

					String hxmId = useraccount.getHxmId();
					String imageUrl = useraccount.getImageURL();
					String profilesettings = useraccount.getProfileSettings();
					String showMyName = useraccount.getShowMyName();
					Log.e("userTable",
							username + firstname + lastname);

					// Only the exact text "true" becomes "True", and any other value becomes
					// "False". A null value throws and skips the update.
					if (showMyName.equals("true")) {
						showMyName = "True";
					} else {
						showMyName = "False";
					}

					String sql_cardio_headers = "DELETE FROM USERPROFILE;";

					database.execSQL(sql_cardio_headers);

					// text values from the server are bound, not concatenated
					String sql = "INSERT INTO USERPROFILE (userID,userName,firstname,lastname,showmyname,gender,dob,height,socialnetwork,emailid,phoneno,hxmId,imageURL,profilesettings)"
							+ "VALUES(" + id + ",?,?,?,'"
							+ showMyName + "',?,?,'"
							+ height + "',?,?,?,?,?,?)";
					// The statement splices id in as the integer key and height as a float, so a
					// height of 180 is stored as '180.0'.
					Log.e("sql", sql + "");
					// String.valueOf turns a null getter result into the text "null", so a missing
					// field is stored as that word rather than as NULL.
					database.execSQL(sql, new Object[] {
							String.valueOf(username), String.valueOf(firstname),
							String.valueOf(lastname), String.valueOf(gender),
							String.valueOf(dob), String.valueOf(socialnetwork),
							String.valueOf(email), String.valueOf(phone),
							String.valueOf(hxmId), String.valueOf(imageUrl),
							String.valueOf(profilesettings) });
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}



	/**
	 * Stores the week log summary in LogsWeek. Its onPreExecute also empties the week, month and
	 * all-time activity search tables inside execute. getData and getDataLogs start it ahead of
	 * the ActivitySearch tasks, so those tasks refill the tables after this clear.
	 */
	class LogsWeek extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			String sql_cardio_headers = "DELETE FROM ActivitySearchWeek;";
			database.execSQL(sql_cardio_headers);


			String sql_cardio_headers1 = "DELETE FROM ActivitySearchMonth;";
			database.execSQL(sql_cardio_headers1);

			String sql_cardio_headers2 = "DELETE FROM ActivitySearchAll;";
			database.execSQL(sql_cardio_headers2);

		}

		@Override
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null response leaves LogsWeek unchanged; only a response that fails to parse leads
			// to the zero row.
			if (result != null) {

				try {

					JSONObject mainJson = new JSONObject(result);
					mainJson.getInt("errorCode");
					String errorMessege = mainJson.getString("errorMessage");

					System.out.print("i executed" + errorMessege);

					JSONObject log_cardio = mainJson.getJSONObject("cardio");

					JSONObject log_strength = mainJson.getJSONObject("strength");

					JSONObject log_health = mainJson.getJSONObject("health");

					JSONObject log_weight = log_health.getJSONObject("weight");
					JSONObject log_bmi = log_health.getJSONObject("bodyFat");
					JSONObject log_sys = log_health.getJSONObject("sys");
					JSONObject log_dia = log_health.getJSONObject("dia");

					int cardio_strides = log_cardio.getInt("strides");
					int cardio_miles = log_cardio.getInt("miles");
					int cardio_time = log_cardio.getInt("minutes");

					long cardio_calories = log_cardio.getLong("calories");
					int cardio_activities = log_cardio.getInt("activities");
					float strength_weight = log_strength.getInt("weight");
					int strength_time = log_strength.getInt("minutes");
					float strength_calories = log_strength.getInt("calories");
					int strength_activities = log_strength.getInt("activities");

					float weight_total = log_weight.getInt("total");
					float weight_samples = log_weight.getInt("samples");
					float weight_min = log_weight.getInt("min");
					float weight_max = log_weight.getInt("max");

					float bmi_total = log_bmi.getInt("total");
					float bmi_samples = log_bmi.getInt("samples");
					float bmi_min = log_bmi.getInt("min");
					float bmi_max = log_bmi.getInt("max");

					float sys_total = log_sys.getInt("total");
					float sys_samples = log_sys.getInt("samples");
					float sys_min = log_sys.getInt("min");
					float sys_max = log_sys.getInt("max");

					float dia_total = log_dia.getInt("total");
					float dia_samples = log_dia.getInt("samples");
					float dia_min = log_dia.getInt("min");
					float dia_max = log_dia.getInt("max");

					long nextPageStartTimestamp = mainJson
							.getLong("nextPageStartTimestamp");

					String activities = mainJson.getString("activities");


					String sql_cardio_headers = "DELETE FROM LogsWeek" + ";";
					database.execSQL(sql_cardio_headers);
					Log.e("all",dia_samples+"");

					String sql = "INSERT or replace INTO LogsWeek (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)"
							+ "VALUES('1','"
							+ cardio_strides
							+ "','"
							+ cardio_miles
							+ "','"
							+ cardio_time
							+ "','"
							+ cardio_calories
							+ "','"
							+ cardio_activities
							+ "','"
							+ strength_weight
							+ "','"
							+ strength_time
							+ "','"
							+ strength_calories
							+ "','"
							+ strength_activities
							+ "','"
							+ weight_total
							+ "','"
							+ weight_samples
							+ "','"
							+ weight_min
							+ "','"
							+ weight_max
							+ "','"
							+ bmi_total
							+ "','"
							+ bmi_samples
							+ "','"
							+ bmi_min
							+ "','"
							+ bmi_max
							+ "','"
							+ sys_total
							+ "','"
							+ sys_samples
							+ "','"
							+ sys_min
							+ "','"
							+ sys_max
							+ "','"
							+ dia_total
							+ "','"
							+ dia_samples
							+ "','"
							+ dia_min
							+ "','"
							+ dia_max
							+ "','"
							+ nextPageStartTimestamp
							+ "',?)";
					database.execSQL(sql, new Object[] { activities });

				} catch (Exception e) {

					// As in LogsMonth, this fallback does not delete first, so a parse failure
					// leaves the previous row alongside the zero row.
					String sql = "INSERT or replace INTO LogsWeek (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)VALUES('1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0')";

					database.execSQL(sql);

				}
			}

		}
	}

	/**
	 * Replaces CoachPlans with the user's past plans (type 1) and current plans (type 2), writing
	 * from doInBackground. onPreExecute empties the table inside execute. Afterwards
	 * myCoachFinished is set and MYCOACH is broadcast.
	 */
	class MyCoachPlans extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String sql_cardio_headers = "DELETE FROM CoachPlans;";

			database.execSQL(sql_cardio_headers);
		}

		@Override
		protected String doInBackground(String... params) {
			String responseCoach = Utils.getJSONString(params[0]);
			Log.e("URL",responseCoach);

			try {
				JSONObject mainJson = new JSONObject(responseCoach);
				JSONArray pastPlansArray = mainJson
						.getJSONArray("pastUserPlans");

				// daysleft and currentProgress start null and are assigned only in the
				// current-plans loop, which runs second. Every past-plan row therefore stores the
				// text "null" in both columns.
				String planid, planname, daysleft = null, currentProgress = null;
				for (int i = 0; i < pastPlansArray.length(); i++) {
					JSONObject pastPlansObj = pastPlansArray.getJSONObject(i);

					planid = pastPlansObj.getString("planId");

					planname = pastPlansObj.getString("planName");

					// planType is a fixed literal, and planId, planName and the two progress
					// values are bound.
					String sql1 = "INSERT INTO CoachPlans (planType,"
							+ "planId,planName,daysLeft"
							+ "," + "currentProgress" + ")" + "VALUES" + "('"
							+ 1 + "',?,?,?,?)";

					database.execSQL(sql1, new Object[] {
							String.valueOf(planid), String.valueOf(planname),
							String.valueOf(daysleft),
							String.valueOf(currentProgress) });
				}
				JSONArray currentPlansArray = mainJson
						.getJSONArray("currentUserPlans");

				for (int i = 0; i < currentPlansArray.length(); i++) {
					JSONObject currentPlansObj = currentPlansArray
							.getJSONObject(i);

					planid = currentPlansObj.getString("planId");
					planname = currentPlansObj.getString("planName");
					daysleft = currentPlansObj.getString("daysLeft");

					currentProgress = currentPlansObj
							.getString("currentProgress");

					String sql1 = "INSERT INTO CoachPlans (planType,"
							+ "planId,planName,daysLeft"
							+ "," + "currentProgress" + ")" + "VALUES" + "('"
							+ 2 + "',?,?,?,?)";

					database.execSQL(sql1, new Object[] {
							String.valueOf(planid), String.valueOf(planname),
							String.valueOf(daysleft),
							String.valueOf(currentProgress) });
				}

			} catch (JSONException e1) {

				// Only JSON errors are caught, and rows inserted before the error stay.
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			setMyCoachFinished(true);
			// The intent is sent twice, once through the application context and once through the
			// service, so a receiver registered for MYCOACH is called twice per load.
			Intent intent = new Intent("android.intent.action.MYCOACH");
			getApplicationContext().sendBroadcast(intent);

			sendBroadcast(intent);
		}
	}

	/**
	 * Replaces PersonalRecords with the userRecord array. Null share texts become empty strings
	 * and every value is bound. Any exception is dropped, keeping the rows stored so far.
	 */
	class PersonalRecord extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);


			try {
				if (result != null) {
					JSONObject mainJson = new JSONObject(result);

					// The delete follows this read, so a response without userRecord keeps the
					// previous records.
					JSONArray recordArray = mainJson.getJSONArray("userRecord");

					String sql_cardio_headers = "DELETE FROM PersonalRecords"+ ";";

					database.execSQL(sql_cardio_headers);

					System.out.println("UserRecords:::::" + mainJson);
					System.out.println("userAchievedBadges:::::" + recordArray);

					for (int i = 0; i < recordArray.length(); i++) {

						JSONObject json_data = recordArray.getJSONObject(i);

						String descrptn = json_data.getString("description");
						String activity_timestamp = json_data
								.getString("activityTimestamp");
						String exercisetype = json_data
								.getString("exerciseType");

						String recordtype = json_data.getString("recordType");

						String recordvalue = json_data.getString("recordValue");

						String timestamp = json_data.getString("timestamp");

						String strsnsText = json_data.getString("snsText");
						String stremailText = json_data.getString("emailText");

						if (strsnsText.equals("null")) {
							strsnsText = "";
						}
						if (stremailText.equals("null")) {
							stremailText = "";
						}


					String sql = "INSERT or replace INTO PersonalRecords (description,activityTimestamp,exerciseType ,recordType, recordValue,snsText,emailText, timestamp)"
							+ "VALUES(?,?,?,?,?,?,?,?)";
							database.execSQL(sql, new Object[] { descrptn,
									activity_timestamp,
									exercisetype, recordtype, recordvalue,
									strsnsText, stremailText, timestamp });
						Log.e("record", sql + "");

					}

				}

			}


			catch(Exception e){}
		}
	}

	/**
	 * Replaces UserRange with the named ranges for sys, dia, bmi, bodyfat and bodywater.
	 * onPreExecute empties the table inside execute, so a failed fetch or a non-zero errorCode
	 * leaves it empty.
	 */
	class UserRange extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			String sql_cardio_headers1 = "DELETE FROM UserRange;";

			database.execSQL(sql_cardio_headers1);
		}

		@Override
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try{

			if (result != null) {
				JSONObject mainJson = new JSONObject(result);

				// Only errorCode 0 is stored; any other code skips the inserts after the table was
				// already cleared.
				int errorcode = mainJson.getInt("errorCode");

				if (errorcode == 0) {

					String sql_cardio_headers1 = "DELETE FROM UserRange;";

					database.execSQL(sql_cardio_headers1);
					// All five arrays are read before the first insert, so a response missing any
					// of them stores no ranges.
					JSONArray tag_sysarray = mainJson.getJSONArray("sys");
					JSONArray tag_diaarray = mainJson.getJSONArray("dia");
					JSONArray tag_bmiarray = mainJson.getJSONArray("bmi");
					JSONArray tag_bodyfatarray = mainJson
							.getJSONArray("bodyfat");
					JSONArray tag_bodywaterarray = mainJson
							.getJSONArray("bodywater");

					String name;
					String Parameter;
					int min;
					int max;

					// The Parameter label is fixed for each block and spliced into the statement
					// as a literal.
					Parameter = "sys";

					for (int i = 0; i < tag_sysarray.length(); i++) {
						JSONObject tag_sysobj = tag_sysarray
								.getJSONObject(i);

						name = tag_sysobj.getString("name");
						// min and max are read with getInt, so a bound of 18.5 is stored as 18.
						// name is bound and the numbers are spliced in.
						min = tag_sysobj.getInt("min");
						max = tag_sysobj.getInt("max");

						String sql = "INSERT INTO UserRange (Parameter,name,min_value,max_value)"
								+ "VALUES('"
								+ Parameter
								+ "',?,"
								+ min
								+ "," + max + ")";

						Log.e("GOGOGO", sql + "");
						database.execSQL(sql, new Object[] { name });
					}

					Parameter = "dia";

					for (int i = 0; i < tag_diaarray.length(); i++) {
						JSONObject tag_diaobj = tag_diaarray
								.getJSONObject(i);

						name = tag_diaobj.getString("name");

						min = tag_diaobj.getInt("min");
						max = tag_diaobj.getInt("max");

						String sql = "INSERT INTO UserRange (Parameter,name,min_value,max_value)"
								+ "VALUES('"
								+ Parameter
								+ "',?," + min + "," + max + ")";
						Log.e("GOGOGO", sql + "");
						database.execSQL(sql, new Object[] { name });
					}

					Parameter = "bmi";

					for (int i = 0; i < tag_bmiarray.length(); i++) {
						JSONObject tag_bmiobj = tag_bmiarray
								.getJSONObject(i);

						name = tag_bmiobj.getString("name");

						min = tag_bmiobj.getInt("min");
						max = tag_bmiobj.getInt("max");

						String sql = "INSERT INTO UserRange (Parameter,name,min_value,max_value)"
								+ "VALUES('"
								+ Parameter
								+ "',?," + min + "," + max + ")";

						Log.e("GOGOGO", sql + "");
						database.execSQL(sql, new Object[] { name });
					}

					Parameter = "bodyfat";

					for (int i = 0; i < tag_bodyfatarray.length(); i++) {
						JSONObject tag_bodyfatobj = tag_bodyfatarray
								.getJSONObject(i);

						name = tag_bodyfatobj.getString("name");
						min = tag_bodyfatobj.getInt("min");
						max = tag_bodyfatobj.getInt("max");

						String sql = "INSERT INTO UserRange (Parameter,name,min_value,max_value)"
								+ "VALUES('"
								+ Parameter
								+ "',?,"
								+ min
								+ "," + max + ")";

						Log.e("GOGOGO", sql + "");
						database.execSQL(sql, new Object[] { name });
					}
					Parameter = "bodywater";

					for (int i = 0; i < tag_bodywaterarray.length(); i++) {
						JSONObject tag_bodywaterobj = tag_bodywaterarray
								.getJSONObject(i);

						name = tag_bodywaterobj.getString("name");
						min = tag_bodywaterobj.getInt("min");
						max = tag_bodywaterobj.getInt("max");

						String sql = "INSERT INTO UserRange (Parameter,name,min_value,max_value)"
								+ "VALUES('"
								+ Parameter
								+ "',?,"
								+ min
								+ "," + max + ")";
						Log.e("GOGOGO", sql + "");
						database.execSQL(sql, new Object[] { name });
					}

				}
			}

			}catch(Exception e){}

		}
	}

	/**
	 * Rebuilds the strength tables from a background thread. It empties the three strength tables
	 * and the muscle colour table, then fetches the all, month and week strength responses in that
	 * order and stores each through strengthDataStore with its range label. It sets no flag and
	 * sends no broadcast.
	 */
	class StrengthData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			database
					.rawQuery("DELETE FROM Activity_table_strength_graph ",
							null).close();
			database
					.rawQuery(
							"DELETE FROM Activity_table_strength_graph_values ",
							null).close();
			database.rawQuery("DELETE FROM Activity_table_strength ", null).close();

			String sql_cardio_headers = "DELETE FROM Activity_table_strength_graph"
					+ ";";
			// These execSQL deletes clear each table on the worker thread before the first fetch
			// starts.
			database.execSQL(sql_cardio_headers);

			sql_cardio_headers = "DELETE FROM Activity_table_strength_graph_values"
					+ ";";
			database.execSQL(sql_cardio_headers);

			sql_cardio_headers = "DELETE FROM Activity_table_strength" + ";";
			database.execSQL(sql_cardio_headers);

			sql_cardio_headers = "DELETE FROM Activity_table_musclecolor" + ";";
			database.execSQL(sql_cardio_headers);


			// Each response is stored before the next fetch begins, so the all-time rows are in
			// the tables while the month request is still pending.
			String response = Utils.getJSONString(url_strength_all);
			// The arguments map to category "all" and exercise label "Strength", so the graph and
			// summary rows get muscle_type "Strength".
			strengthDataStore(response, "all", "Strength");

			response = Utils.getJSONString(url_strength_month);
			strengthDataStore(response, "month", "Strength");

			response = Utils.getJSONString(url_strength_week);
			strengthDataStore(response, "week", "Strength");

			// the per-muscle responses are fetched but not stored
			Utils.getJSONString(url_abs_all);
			Utils.getJSONString(url_abs_month);
			Utils.getJSONString(url_abs_week);

			Utils.getJSONString(url_arms_all);
			Utils.getJSONString(url_arms_month);
			Utils.getJSONString(url_arms_week);
			Utils.getJSONString(url_back_all);
			Utils.getJSONString(url_back_month);
			Utils.getJSONString(url_back_week);
			Utils.getJSONString(url_chest_all);
			Utils.getJSONString(url_chest_month);
			Utils.getJSONString(url_chest_week);
			Utils.getJSONString(url_legs_all);
			Utils.getJSONString(url_legs_month);
			Utils.getJSONString(url_legs_week);
			Utils.getJSONString(url_sholder_all);
			Utils.getJSONString(url_sholder_month);
			Utils.getJSONString(url_sholder_week);


			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}
	}
	
	
}
