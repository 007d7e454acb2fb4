package com.talsaro.mobile;

import android.app.Service;
import android.os.AsyncTask;
import android.os.Binder;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;

/*
 * Nested async tasks and the binder that fetch server JSON and write leaderboard,
 * ranking and activity-log rows into the local encrypted database.
 */
public class DataService extends Service{

	/**
	 * Must be opened before any task's onPostExecute runs. Every write path calls execSQL on it,
	 * including the fallback inserts in the catch blocks.
	 */
	SQLiteDatabase database=null;
	/**
	 * These fields are shared by all tasks. They are written only in onPostExecute, which
	 * AsyncTask runs on the main thread, so two tasks never fill them at the same time.
	 */
	String mTimestamp;
	String mDuration;
	int mMyRank;
	int mrank;
	String mName;
	String mVal;
	String mdesc;
	
	/**
	 * Hands bound clients the running service itself, so they can reach the database field and
	 * start the nested tasks directly.
	 */
	public class LocalBinder extends Binder {
		public DataService getServerInstance() {
            return DataService.this;
        }
    }
	
	// Replaces the calorie, points and most-active leaderboards and their ranks with the server's data.
	class LeaderboardData extends AsyncTask<String, Void, String> {
		  @Override
		  protected String doInBackground(String... params) {
		   
		   String url = params[0];
		   // The network fetch runs on the worker thread. Its result, null included, is passed
		   // unchanged to onPostExecute.
		   String jsonChallenges = Utils.getJSONString(url);
		   
		   return jsonChallenges;
		  }
		
		  @Override
		  protected void onPostExecute(String result) {
		   super.onPostExecute(result);
		   
		   try {
		    // A null fetch leaves all six tables untouched.
		    if (result != null) {
		     org.codehaus.jettison.json.JSONObject mainjObject = new org.codehaus.jettison.json.JSONObject(result);

		     org.codehaus.jettison.json.JSONObject calobject=(org.codehaus.jettison.json.JSONObject) mainjObject.get("calorie");
		     org.codehaus.jettison.json.JSONArray carray=(org.codehaus.jettison.json.JSONArray) calobject.get("ranks");
		     // This lookup throws JSONException when the calorie ranks array is empty. It runs
		     // before the deletes, so an empty calorie list leaves the old leaderboards in place.
		     Log.e("main json", carray.get(0)+"");
		     mTimestamp=calobject.getString("timestamp");
		     mDuration=calobject.getString("duration");
		     mMyRank=calobject.getInt("myrank");
		    
		     // All six tables are cleared before any insert. A JSONException later on leaves only
		     // the rows inserted so far, because nothing here is rolled back.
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
		     
		     // myrank is spliced into the SQL text. Timestamp and duration go in as bound
		     // arguments.
		     sql = "INSERT or replace INTO CalorieLeaderboard (timestamp,duration,myrank )VALUES(?,?,"+mMyRank+")";
			 database.execSQL(sql, new Object[]{mTimestamp, mDuration});
			 Log.e("calorie",sql);
		  
			// Rows are inserted in array order. If two entries share a rank, the table's
			// constraints decide whether the later one replaces the earlier.
			for(int m=0; m<carray.length();m++)
		    {
			 org.codehaus.jettison.json.JSONObject cajobj=(org.codehaus.jettison.json.JSONObject) carray.get(m);
			 mrank=cajobj.getInt("rank");
			 mName=cajobj.getString("name");
			 mVal=cajobj.getString("val");
			 mdesc=cajobj.getString("desc");
			 Log.e("description", mdesc);
			 sql = "INSERT or replace INTO CalorieRanks(rank,name,val,desc )VALUES("+mrank+",?,?,?)";
			 database.execSQL(sql, new Object[]{mName, mVal, mdesc});
			 Log.e("calorieranks",sql);
			}
			
			// Points and mostActive are read only after the calorie rows are written. If either
			// key is missing, the calorie data is stored but the other two leaderboards stay
			// empty.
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
		   // Only JSON errors are caught here. A database error propagates out of onPostExecute.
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
		     // If result is null, nothing is written, not even the zero-filled row. That row is
		     // written only when an exception is thrown.
		     JSONObject logs = new JSONObject(result);
		     
		     // The value is discarded, but a missing errorCode or errorMessage still throws and
		     // leads to the zero-filled row.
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
		     
		     // Integer readings are widened to float, so they are concatenated with a decimal
		     // point. For example, a weight total of 150 is stored as '150.0'.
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
		     
		     // Every key must be present and numeric where read as a number. Any miss throws
		     // before the DELETE below, so the previous row survives.
		     long nextPageStartTimestamp = logs.getLong("nextPageStartTimestamp");
		     String activities = logs.getString("activities");		     
		     
		     // The DELETE runs only after every value has been parsed. Parse failures therefore
		     // never empty the table.
		     String sql = "DELETE FROM LogsAll;";
		  	    database.execSQL(sql);
		  	    Log.e("all", dia_samples+"");
		  	    // userId is always '1'. The 27 numeric values are quoted into the SQL text, and
		  	    // only the activities string is bound.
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
		   // Any exception lands here, including one thrown by the DELETE or INSERT above. No
		   // DELETE runs first on this path. The row holds 28 values matching the 28 listed
		   // columns, with userId '1' and '0' everywhere else.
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
		     // Same parsing rules as LogsAll. A null result writes nothing, and any exception
		     // writes the zero-filled row.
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
		     
		     // Cleared only after every value has been parsed, as in LogsAll.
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
		   // Mirrors the LogsAll fallback: one row with userId '1' and '0' in the other 27
		   // columns, with no DELETE before it.
		   String sql = "INSERT or replace INTO LogsMonth (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)VALUES('1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0')";
				    
				    database.execSQL(sql);
		  }
		   
		  }
		   
		  }
}
