package com.talsaro.mobile;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

// Background tasks that fetch remote JSON, write it into the local database,
// then broadcast that the data is ready.
// Members declared elsewhere in this class that are used here:
//   public static void setDashboardFinished(boolean dashboardFinished)
//   public static void setCompetitionFinished(boolean competitionFinished)
//   public static void setWeekFinished(boolean weekFinished)
//   void HealthDataStore(String result, String category)
public class DataService extends Service {

	SQLiteDatabase database;

	/**
	 * Set before HealthData runs; its doInBackground reads these fields directly.
	 */
	String url_Health_all, url_Health_month, url_Health_week;
	String primarytext, secondarytext, primaryaction, competitionId,
			secondaryaction, enrollmentstart, enrollmentend, starttime, endtime;
	/**
	 * Stays 0 and is used as the filler for every column of the LatestActivity error row.
	 */
	int value0 = 0;

	/**
	 * Fetches one URL given as the first argument and writes the reply into LatestFitnessActivity
	 * on the main thread.
	 */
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
				// There is no null check, so a missing response throws inside the try and nothing
				// is written.
				JSONObject json_data = new JSONObject(sJson);
				int errorcode = json_data.getInt("errorCode");
				String errorMessege = json_data.getString("errorMessage");
				System.out.print("i executed" + errorMessege);
				// errorCode and errorMessage fill userId and userName; every other column gets a
				// fixed literal.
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
	 * Fetches one URL and replaces the single LatestActivity row with the cardio and strength
	 * totals.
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

						// The table is cleared only after errorCode, errorMessage and timestamp
						// parse, so a reply missing any of them keeps the previous row.
						String sqldelete = "DELETE FROM LatestActivity;";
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
							cardio_miles = tag_cardio.getInt("miles");
							cardio_time = tag_cardio.getInt("minutes");
							cardio_calories = tag_cardio.getInt("calories");
							cardio_activities = tag_cardio
									.getInt("activities");
						} catch (Exception e) {
							// If "cardio" is present but not an object this read succeeds and the
							// cardio figures stay 0. If the key is missing it throws to the outer
							// catch after the DELETE above has run, leaving LatestActivity empty.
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
							// Same rule as for "cardio": a non-object value leaves the strength
							// figures at 0, and a missing key leaves the table empty.
							json_data.getString("strength");
						}
						System.out.print("i executed" + errorMessege);
						// Numbers go in as quoted literals. For example, a timestamp of 1700000000
						// becomes '1700000000'.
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

						// A non-zero errorCode replaces the row with value0 (0) in every column,
						// including errorcode and erroemessege.
						String sqldelete = "DELETE FROM LatestActivity;";
						database.execSQL(sqldelete);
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
	 * Fetches one URL, records lastEvaluatedTimeStamp, and rebuilds the Feed table from "feeds".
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
					Long lastTime = json_data
							.getLong("lastEvaluatedTimeStamp");

					// This row is added before "feeds" is read, so a reply without "feeds" still
					// records the timestamp but leaves Feed uncleared.
					String sql1 = "INSERT INTO DashboardFeedLastTime (userID, lastEvaluatedTimeStamp)VALUES"
							+ "(1,'" + lastTime + "')";
					database.execSQL(sql1);
					JSONArray json = json_data.getJSONArray("feeds");

					Log.e("MSGBIG", json_data + "");

					// Feed is cleared only after "feeds" parses as an array. A bad item partway
					// through stops the loop and keeps the rows inserted so far.
					String delete_feed = "DELETE FROM Feed;";
					database.execSQL(delete_feed);
					for (int i = 0; i < json.length(); i++) {

						JSONObject c = json.getJSONObject(i);

						String userkey = c.getString("userkey");

						Long timestamp = c.getLong("timestamp");

						String type = c.getString("type");

						String desc = c.getString("description");

						// This value is quote-doubled here rather than in the INSERT below. Every
						// other value is doubled exactly once at concatenation, so doubling this
						// one again would store two quotes.
						String primaryaction = c.getString("primaryAction")
								.replaceAll("'", "''");

						String secondaryaction = c.getString("secondaryAction");

						String actionvalues = c.getString("actionValues");

						String icon_url = c.getString("iconURL");

						String snsText = c.getString("snsText");

						String emailText = c.getString("emailText");

						// org.json's getString turns a JSON null into the text "null", so that
						// text is what these checks match.
						if (icon_url.equals("null")) {
							icon_url = "https://assets.app.example/no-image";
						}
						if (snsText.equals("null")) {
							snsText = "";
						}
						if (emailText.equals("null")) {
							emailText = "";
						}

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
			// This runs outside the null check, so the dashboard is marked finished and the
			// broadcast goes out even when the fetch or parse failed.
			setDashboardFinished(true);
			Intent broadcastIntent = new Intent(
					"android.intent.action.MAIN");
			// The same intent is sent through both the application context and the service
			// context, so a receiver registered in both places can get it twice.
			getApplicationContext().sendBroadcast(broadcastIntent);
			sendBroadcast(broadcastIntent);

		}

	}

	/**
	 * Fetches one URL and replaces the single GOALS row with the bp and weight goals.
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
					Double weight = tag_weight.getDouble("weight");

					// Every bp and weight field is read before this DELETE, so any missing key
					// throws first and the previous GOALS row is kept.
					String sqldelete = "DELETE FROM GOALS;";
					database.execSQL(sqldelete);

					// The Double weight is appended through its toString, so 72.5 is written as
					// '72.5'.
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

				// Unlike Feed, this broadcast is sent only when a response arrived, even if
				// parsing then failed.
				Intent broadcastIntent = new Intent(
						"android.intent.action.MAIN");
				getApplicationContext().sendBroadcast(broadcastIntent);
				sendBroadcast(broadcastIntent);
			}

		}

	}

	class HealthData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// These deletes run on the main thread before any fetch starts. The health tables
			// therefore stay empty while the three requests run, and stay empty if they fail.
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

			String json0 = Utils.getJSONString(url_Health_all);
			String json1 = Utils.getJSONString(url_Health_month);
			String json2 = Utils.getJSONString(url_Health_week);

			// HealthDataStore runs here on the worker thread, once per range, with the category
			// strings "all", "month" and "week".
			HealthDataStore(json0, "all");
			HealthDataStore(json1, "month");
			HealthDataStore(json2, "week");

			return null;
		}

		@Override
		protected void onPostExecute(String sJson) {
			super.onPostExecute(sJson);

			// Only the week flag is set here, after all three ranges have been handled.
			setWeekFinished(true);

			Intent broadcastIntent = new Intent(
					"android.intent.action.HEALTHDATA");
			getApplicationContext().sendBroadcast(broadcastIntent);
			sendBroadcast(broadcastIntent);

		}

	}

	/**
	 * Fetches one URL and rebuilds the past, present and future competition tables in that order.
	 */
	class CompetitionData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... unsued) {
			// Unlike the other tasks, this one writes the database from the worker thread, not in
			// onPostExecute.
			String json = Utils.getJSONString(unsued[0]);

			try {

				if (json != null) {
					JSONObject first = new JSONObject(json);

					// All three arrays are read before any table is cleared, so a reply missing
					// one of them leaves all three tables unchanged. A row that fails later stops
					// the remaining loops, so the tables after it keep their old rows.
					JSONArray past = first.getJSONArray("past");
					JSONArray present = first.getJSONArray("present");
					JSONArray future = first.getJSONArray("future");

					String sqldelete = "DELETE FROM CompetitionPastData;";
					database.execSQL(sqldelete);

					for (int i = 0; i < past.length(); i++) {
						JSONObject json_data = past.getJSONObject(i);

						// These values go into fields of the service, not locals, so after the
						// loops they hold the last row processed.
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

			// The finished flag and the broadcast are set unconditionally, because doInBackground
			// always returns null whether or not the data was stored.
			setCompetitionFinished(true);
			Intent broadcastIntent = new Intent(
					"android.intent.action.COMPETITION");
			getApplicationContext().sendBroadcast(broadcastIntent);
			sendBroadcast(broadcastIntent);

		}

	}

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

				// There is no null check, so a missing response throws inside the try and nothing
				// is written.
				JSONObject json_data = new JSONObject(sJson);
				int errorcode = json_data.getInt("errorCode");
				String errorMessege = json_data.getString("errorMessage");
				System.out.print("i executed" + errorMessege);
				// errorCode and errorMessage fill userId and userName; every other column gets a
				// fixed literal.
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

}
