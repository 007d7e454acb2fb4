package com.talsaro.mobile;

import android.app.Service;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * This Android Service owns the app's single encrypted SQLCipher database and creates its schema.
 */
public class DataService extends Service
{
	/**
	 * This field is null until InitializeSQLCipher has run. Each call assigns a newly opened
	 * handle.
	 */
	SQLiteDatabase database;

	// Opens the encrypted SQLCipher database and creates its tables if they do not exist yet.
	public void InitializeSQLCipher()
	{
		// The SQLCipher native libraries must be loaded before any database is opened. Calling
		// loadLibs again later in the same process is harmless.
		SQLiteDatabase.loadLibs(this);
		// The file name is fixed, so every call opens the same file under the app's private
		// databases folder.
		File databaseFile = this.getDatabasePath("demo.db");
		
		// Only the parent folder is created; a folder at the database path itself could not be opened.
		databaseFile.getParentFile().mkdirs();
		// The passphrase is the encryption key for the file. Opening an existing file with any
		// other passphrase fails, so changing this string makes data already on the device
		// unreadable. This call sits outside the try below, so a failed open is thrown to the
		// caller rather than printed.
		database = SQLiteDatabase.openOrCreateDatabase(databaseFile, "test123", null);
		// All statements share one try. If one fails, the tables after it are not created, and the
		// method still returns normally with only part of the schema in place.
		try
		{	
			// IF NOT EXISTS lets this method run on every start. It also means an existing table
			// keeps its old columns, so editing a column list here has no effect on devices that
			// already have the table.
			database.execSQL("CREATE TABLE IF NOT EXISTS BMI (userId TEXT,value TEXT,colorCode TEXT,description TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS BodyFat (userId TEXT,value TEXT,colorCode TEXT,description TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS BodyWater (userId TEXT,value TEXT,colorCode TEXT,description TEXT);");
			
			// SQLite gives a declared type of "long" or "LONG" NUMERIC affinity, because the name
			// has no INT, CHAR, TEXT, BLOB, REAL, FLOA or DOUB in it. Text such as "1700" is
			// stored as the integer 1700.
			database.execSQL("CREATE TABLE IF NOT EXISTS Feed (userId TEXT,UserKey TEXT,Timestamp long,type TEXT," +
					"description TEXT,PrimaryAction TEXT,SecondaryAction TEXT,IconURL TEXT,ActionValues TEXT,snstext TEXT,emailtext TEXT);");
			// AUTOINCREMENT never reuses an ID, even after rows are deleted. It keeps its counter
			// in the sqlite_sequence table.
			database.execSQL("CREATE TABLE IF NOT EXISTS LatestFitnessActivity (ID INTEGER primary key AUTOINCREMENT,userId INTEGER,userName TEXT,password TEXT,tag TEXT,include TEXT," +
					"sessionExpiration INTEGER,httpStatusCodes TEXT,tokenId TEXT,emailId TEXT);");
			// This table has exactly the same columns as LatestFitnessActivity. Changes to one
			// should be copied to the other.
			database.execSQL("CREATE TABLE IF NOT EXISTS LPB (ID INTEGER primary key AUTOINCREMENT,userId INTEGER,userName TEXT,password TEXT,tag TEXT,include TEXT," +
					"sessionExpiration INTEGER,httpStatusCodes TEXT,tokenId TEXT,emailId TEXT);");
			// An INTEGER PRIMARY KEY aliases the rowid. Inserting a userID that already exists
			// fails unless the insert uses a conflict clause such as REPLACE.
			database.execSQL("CREATE TABLE IF NOT EXISTS USERPROFILE (userID INTEGER primary key AUTOINCREMENT,userName TEXT,firstname TEXT,lastname TEXT," +
					"showmyname TEXT,gender TEXT,dob TEXT,height INTEGER,socialnetwork TEXT,emailid TEXT,phoneno INTEGER,hxmId INTEGER,imageURL TEXT,profilesettings TEXT );");
			database.execSQL("CREATE TABLE IF NOT EXISTS AchievementLevel (userid TEXT," +
					"errorCode TEXT,errorMessage TEXT,level_level TEXT,level_points TEXT,level_pointsToNextLevel TEXT,competitions_primary  TEXT," +
					"competitions_secondary TEXT,plans_primary TEXT, plans_secondary TEXT,badges_lastEarnedOn TEXT,badges_lastEarnedBadgeId TEXT,badges_count TEXT)");
			// userID is the key here as well, so this table holds at most one row per userID.
			database.execSQL("CREATE TABLE IF NOT EXISTS LatestActivity" +
					"(userID INTEGER primary key AUTOINCREMENT,errorcode INTEGER,erroemessege TEXT,timestamp TEXT,cardio_strides INTEGER,cardio_miles INTEGER,cardio_minutes " +
					"INTEGER,cardio_calories INTEGER,cardio_activities INTEGER,strength_weight INTEGER," +
					"strength_minute INTEGER,strength_calories INTEGER,strength_activities INTEGER);");
			database.execSQL("CREATE TABLE IF NOT EXISTS HealthWeight (userId INTEGER,weight TEXT,fatMass TEXT,fatFreeMass TEXT," +
					"waterMass TEXT,bmr TEXT,muscleMass TEXT);");
			// Systolic and diastolic readings are kept in one row, with a value, colour code and
			// description for each.
			database.execSQL("CREATE TABLE IF NOT EXISTS HealthBp(userId INTEGER,sys_value TEXT,sys_colorCode TEXT,sys_description TEXT," +
					"dia_value TEXT,dia_colorCode TEXT,dia_description TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS GOALS(userId INTEGER,bp_createTime TEXT,bp_lastUpdatedTime TEXT," +
					"bp_startTime TEXT,bp_endTime TEXT,bp_id TEXT,bp_sys TEXT,bp_dia TEXT,wt_createTime TEXT,wt_lastUpdatedTime TEXT,wt_startTime TEXT,wt_endTime TEXT," +
					"wt_id TEXT,wt_weight TEXT);");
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
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CompetitionPastData(primaryText TEXT," +
					"secondaryText TEXT,primaryAction TEXT,competitionId TEXT," +
					"secondaryAction TEXT,enrollmentStartTime TEXT,enrollmentEndTime TEXT," +
					"startTime TEXT,endTime TEXT);");
			
			// The past, present and future competition tables share one column list. Code that
			// reads them interchangeably depends on that list matching.
			database.execSQL("CREATE TABLE IF NOT EXISTS CompetitionPresentData(primaryText TEXT," +
					"secondaryText TEXT,primaryAction TEXT,competitionId TEXT," +
					"secondaryAction TEXT,enrollmentStartTime TEXT,enrollmentEndTime TEXT," +
					"startTime TEXT,endTime TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CompetitionFutureData(primaryText TEXT," +
					"secondaryText TEXT,primaryAction TEXT,competitionId TEXT," +
					"secondaryAction TEXT,enrollmentStartTime TEXT,enrollmentEndTime TEXT," +
					"startTime TEXT,endTime TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS PersonalRecords(description TEXT,activityTimestamp TEXT," +
					"exerciseType TEXT,recordType TEXT," +
					"recordValue TEXT,snsText TEXT,emailText TEXT,timestamp TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CalorieLeaderboard(timestamp TEXT," +
					"duration TEXT,myrank INTEGER);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS PointsLeaderboard(timestamp TEXT," +
					"duration TEXT,myrank INTEGER);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS MostActiveLeaderboard(timestamp TEXT," +
					"duration TEXT,myrank INTEGER);");
			
			// None of the three rank tables has a key. Rows build up until they are deleted.
			database.execSQL("CREATE TABLE IF NOT EXISTS CalorieRanks(rank INTEGER," +
					"name TEXT,val TEXT,desc TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS PointsRanks(rank INTEGER," +
					"name TEXT,val TEXT,desc TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS MostActiveRanks(rank INTEGER," +
					"name TEXT,val TEXT,desc TEXT);");
			
			// All the LONG columns here get NUMERIC affinity, so integer values keep their integer
			// storage.
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Summaries(exerciseType TEXT,strides LONG,miles LONG," +
					"minutes LONG,calories LONG,activities LONG,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Time_Graph_Titles(exerciseType TEXT,graph_name TEXT,xTitle TEXT,xUnit TEXT," +
					"xmin INTEGER,xmax INTEGER,y1Title TEXT,y1Unit TEXT," +
					"y1min INTEGER,y1max INTEGER,y2Title TEXT,y2Unit TEXT,y2min INTEGER,y2max INTEGER,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Time_Graph_Values(exerciseType TEXT,xValues TEXT," +
					"y1Values TEXT,y2Values TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS Cardio_Exercise_Type(nextExerciseTypes TEXT,category TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS HR_Zone_Graph_Values(exerciseType TEXT,xValues TEXT," +
					"yValues TEXT,category TEXT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS HR_Zone_Graph_Titles(exerciseType TEXT,graph_name TEXT,xTitle TEXT,xUnit TEXT," +
					"xmin INTEGER,xmax INTEGER,yTitle TEXT,yUnit TEXT,ymin INTEGER,ymax INTEGER,category TEXT);");
			
			//Logs Tables
			database.execSQL("CREATE TABLE IF NOT EXISTS LogsAll(userId INTEGER,Cstrides TEXT,Cmiles TEXT," +
					"Cminutes TEXT,Ccalories TEXT,Cactivities TEXT,Sweight TEXT,Sminutes TEXT,Scalories TEXT,Sactivities TEXT,HWtotal TEXT," +
					"HWsamples TEXT,HWmin TEXT,HWmax TEXT,HBtotal TEXT,HBsamples TEXT,HBmin TEXT,HBmax TEXT,HStotal TEXT,HSsamples TEXT," +
					"HSmin TEXT,HSmax TEXT,HDtotal TEXT,HDsamples TEXT,HDmin TEXT,HDmax TEXT,nextPageStartTimestamp TEXT,activities TEXT);");
			
			// This table has the same columns as LogsAll. LogsMonth and LogsWeek match it too.
			database.execSQL("CREATE TABLE IF NOT EXISTS LogsCustom(userId INTEGER,Cstrides TEXT," +
					"Cmiles TEXT,Cminutes TEXT,Ccalories TEXT,Cactivities TEXT,Sweight TEXT,Sminutes TEXT,Scalories TEXT"
					+ ",Sactivities TEXT,HWtotal TEXT,HWsamples TEXT,HWmin TEXT,HWmax TEXT,HBtotal TEXT,HBsamples TEXT" +
					",HBmin TEXT,HBmax TEXT,HStotal TEXT,HSsamples TEXT,HSmin TEXT,HSmax TEXT,HDtotal TEXT,HDsamples TEXT" +
					",HDmin TEXT,HDmax TEXT,nextPageStartTimestamp TEXT,activities TEXT);");
			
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
			
			// This table matches ActivitySearchAll, except that ActivitySearchMonth and
			// ActivitySearchCustom declare exerciseType as INTEGER. In those two tables, numeric
			// text in exerciseType is stored as a number.
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchWeek  (userID INTEGER,timestamp LONG,durationInSecs INTEGER," +
					"exerciseId INTEGER,exerciseType TEXT,equipmentImageURI TEXT," +
					"pointsEarned INTEGER,caloriesBurnt INTEGER,notes TEXT,muscle_group TEXT,total_weightLifted TEXT," +
					"avg_speed TEXT,peekspeed TEXT," +
					"avg_heartRate TEXT,peek_heartRate TEXT,muscle_trained TEXT," +
					"sets_completed TEXT,totalStrides TEXT," +
					"weightWt TEXT,weight_bmi TEXT,totalDistanceTravelled TEXT,systolic TEXT,diastolic TEXT," +
					"pulse TEXT,weight TEXT,bmi TEXT,fat TEXT,water TEXT,muscleMass TEXT);");
			
			database.execSQL("CREATE TABLE IF NOT EXISTS ActivitySearchMonth  (userID INTEGER,timestamp LONG,durationInSecs INTEGER," +
					"exerciseId INTEGER,exerciseType INTEGER,equipmentImageURI TEXT," +
					"pointsEarned INTEGER,caloriesBurnt INTEGER,notes TEXT,muscle_group TEXT,total_weightLifted TEXT," +
					"avg_speed TEXT,peekspeed TEXT," +
					"avg_heartRate TEXT,peek_heartRate TEXT,muscle_trained TEXT," +
					"sets_completed TEXT,totalStrides TEXT," +
					"weightWt TEXT,weight_bmi TEXT,totalDistanceTravelled TEXT,systolic TEXT,diastolic TEXT," +
					"pulse TEXT,weight TEXT,bmi TEXT,fat TEXT,water TEXT,muscleMass TEXT);");
			
			// This table has no key, so one userID can gain many timestamp rows unless callers
			// delete or update the old ones.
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
			// This values table is keyed by userId and category, like the matching titles table
			// above it. Neither table declares a key.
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
			 
			// Each measure keeps its min, max, total and sample count as separate text columns.
			// Any average is left for the reader to work out.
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
			
			database.execSQL("CREATE TABLE IF NOT EXISTS CoachPlans(planType INTEGER,planId TEXT," +
			"planName TEXT," +
			"daysLeft TEXT," +
			"currentProgress TEXT);");
			
			//range table
			database.execSQL("CREATE TABLE IF NOT EXISTS UserRange(Parameter TEXT,name TEXT,min_value INTEGER," +
			"max_value INTEGER);");
			
			// This table has the same columns as AllBadges, so one row shape can be written to
			// either table.
			database.execSQL("CREATE TABLE IF NOT EXISTS AchievedBadges(badgeId INTEGER,description TEXT,iconUrl TEXT,badgeName "
					+ "TEXT,pointGiven INTEGER,category "
					+ "TEXT,recordType TEXT,recordValue TEXT);");
		}
		catch (Exception e)
		{
			// The exception is only printed. Callers have no signal that some tables may be
			// missing.
			e.printStackTrace();
		}
	}
}
