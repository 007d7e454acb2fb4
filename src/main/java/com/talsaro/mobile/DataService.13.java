package com.talsaro.mobile;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import com.talsaro.lib.utils.UserAccount;
import com.google.gson.Gson;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that fills the local encrypted SQLite tables from server JSON. Each inner task clears
 * its tables, then inserts fresh rows. Every task needs `database` to be open before it runs.
 */
public class DataService extends Service {
	SQLiteDatabase database;

	UserAccount useraccount;

	String url_strength_month, url_strength_week, url_strength_all;
	String url_abs_month, url_arms_month, url_back_month, url_chest_month,
			url_legs_month, url_sholder_month;
	String url_abs_week, url_arms_week, url_back_week, url_chest_week,
			url_legs_week, url_sholder_week;
	String url_abs_all, url_arms_all, url_back_all, url_chest_all,
			url_legs_all, url_sholder_all;
	/**
	 * Fetches the profile JSON at params[0] and replaces the single USERPROFILE row. The database
	 * write runs in onPostExecute, on the main thread.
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

					// A null showMyName throws here. The catch below then skips the DELETE, so the
					// old profile row is kept.
					if (showMyName.equals("true")) {
						showMyName = "True";
					} else {
						showMyName = "False";
					}

					// The delete comes only after all getters have succeeded, so a bad response
					// leaves the previous profile in place.
					String sql_cardio_headers = "DELETE FROM USERPROFILE;";

					database.execSQL(sql_cardio_headers);

					// text values from the server are bound, not concatenated
					String sql = "INSERT INTO USERPROFILE (userID,userName,firstname,lastname,showmyname,gender,dob,height,socialnetwork,emailid,phoneno,hxmId,imageURL,profilesettings)"
							+ "VALUES(" + id + ",?,?,?,'"
							+ showMyName + "',?,?,'"
							+ height + "',?,?,?,?,?,?)";
					Log.e("sql", sql + "");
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
	 * Fetches the summary JSON at params[0] and writes one LogsWeek row with userId '1'.
	 */
	class LogsWeek extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// These three ActivitySearch tables are emptied on the main thread before the fetch
			// starts, whether or not the fetch succeeds.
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

			if (result != null) {

				try {

					JSONObject mainJson = new JSONObject(result);
					// The value is discarded, but a missing errorCode throws, and the throw sends
					// the task to the all-zero fallback row.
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
					// getInt truncates fractional values before the widening to float, so 72.5 is
					// stored as "72.0".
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


					// The table is cleared only after every field has parsed. Any earlier
					// exception leaves the old rows in place and adds the fallback row.
					String sql_cardio_headers = "DELETE FROM LogsWeek" + ";";
					database.execSQL(sql_cardio_headers);
					Log.e("all",dia_samples+"");

					// Every value is quoted, so it is stored as text; for example, 12 strides
					// becomes '12'. Only the activities string is bound.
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

					// This runs on any exception, including a missing key. It writes a row of '0'
					// for all 28 columns, activities included.
					String sql = "INSERT or replace INTO LogsWeek (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)VALUES('1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0')";

					database.execSQL(sql);

				}
			}

		}
	}

	/**
	 * Clears CoachPlans on the main thread. Both plan lists are then inserted from the worker
	 * thread. planType 1 marks past plans and planType 2 marks current plans.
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

				// daysleft and currentProgress stay null throughout the past-plan loop, so past
				// plans always store the text "null" in those columns.
				String planid, planname, daysleft = null, currentProgress = null;
				for (int i = 0; i < pastPlansArray.length(); i++) {
					JSONObject pastPlansObj = pastPlansArray.getJSONObject(i);

					planid = pastPlansObj.getString("planId");

					planname = pastPlansObj.getString("planName");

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

				e1.printStackTrace();
			}

			// The result is never used. onPostExecute runs even when parsing failed after a
			// JSONException.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Sets the finished flag before the broadcast, so receivers of MYCOACH see it as true.
			setMyCoachFinished(true);
			Intent intent = new Intent("android.intent.action.MYCOACH");
			getApplicationContext().sendBroadcast(intent);

			sendBroadcast(intent);
		}
	}

	/**
	 * Replaces PersonalRecords with the userRecord array from the response at params[0].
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

					JSONArray recordArray = mainJson.getJSONArray("userRecord");

					// The delete runs only after userRecord is found. If a later record fails to
					// parse, the rows inserted before it remain and the exception is swallowed.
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

						// org.json returns a JSON null as the string "null". That string is stored
						// as empty text instead.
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
	 * Replaces UserRange with the named min/max bands for sys, dia, bmi, bodyfat and bodywater.
	 */
	class UserRange extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// This clears the table before the fetch. If the response is null or errorCode is
			// nonzero, the table stays empty.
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

				int errorcode = mainJson.getInt("errorCode");

				// Only errorCode 0 is treated as success. Any other code leaves UserRange empty.
				if (errorcode == 0) {

					String sql_cardio_headers1 = "DELETE FROM UserRange;";

					database.execSQL(sql_cardio_headers1);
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

					Parameter = "sys";

					for (int i = 0; i < tag_sysarray.length(); i++) {
						JSONObject tag_sysobj = tag_sysarray
								.getJSONObject(i);

						name = tag_sysobj.getString("name");
						min = tag_sysobj.getInt("min");
						max = tag_sysobj.getInt("max");

						// Parameter and the integer bounds are spliced in and only name is bound.
						// For example, a band with min 120 and max 139 becomes
						// VALUES('sys',?,120,139).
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
	 * Clears the strength tables, then fetches and stores the all, month and week strength
	 * responses. All of this runs on the worker thread.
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
							null);
			database
					.rawQuery(
							"DELETE FROM Activity_table_strength_graph_values ",
							null);
			database.rawQuery("DELETE FROM Activity_table_strength ", null);

			// These execSQL deletes run to completion before any strengthDataStore call, so stored
			// rows come only from this run's responses.
			String sql_cardio_headers = "DELETE FROM Activity_table_strength_graph"
					+ ";";
			database.execSQL(sql_cardio_headers);

			sql_cardio_headers = "DELETE FROM Activity_table_strength_graph_values"
					+ ";";
			database.execSQL(sql_cardio_headers);

			sql_cardio_headers = "DELETE FROM Activity_table_strength" + ";";
			database.execSQL(sql_cardio_headers);

			sql_cardio_headers = "DELETE FROM Activity_table_musclecolor" + ";";
			database.execSQL(sql_cardio_headers);


			// The url_strength_* fields must be set before execute(). The stores run in the order
			// all, month, week.
			String response = Utils.getJSONString(url_strength_all);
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
