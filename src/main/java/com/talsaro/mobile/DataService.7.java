package com.talsaro.mobile;

import android.app.Service;
import android.os.AsyncTask;
import android.util.Log;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background service that mirrors server activity and achievement data into local encrypted
 * tables. The fields below are scratch state for one parsed activity and are shared by the week
 * loader and both tasks.
 */
public class DataService extends Service {

	Long mlastEvalutedTimeStampAll;
	Long mlastEvalutedTimeStampWeek;

	String sessionToken = null;
	SQLiteDatabase database;
	
	
	/**
	 * These are overwritten for each row, but only the fields for the current exercise type are
	 * set. Any other field keeps the value an earlier row or an earlier call left in it, and that
	 * value is what gets inserted.
	 */
	int ExcerciseId,DurationInSecs,PointsEarned,CaloriesBurnt;
	long TimeStamp;
	String ExcerciseType,EquipmentImageURI;
	String Notes;
	String ExcerciseData;

	String mMuscleTrained;
	String mSetsCompleted;
	String mMuscleGroup;
	String mTotalWeight;
	String mAvgHeartRate;
	String mPeakHeartRate;
	String mTotalDistance;
	String mAvgSpeed;
	String mPeakSpeed;
	String mSystolic;
	String mDiastolic;
	String mPulse;
	String mStrides;
	String mWeight;
	String mBmi;
	String mFat;
	String mWater;
	String mMuscleMass;
	
	
	
	String mWeight_wt;
	String mWeight_bmi;
	
	
	
	String mprimaryMuscleGroupName;

	/**
	 * Fetches one page of this week's activities and replaces every row of ActivitySearchWeek with
	 * it. sessionToken and database must be set first; a null token or timestamp goes into the URL
	 * as the text null. Any exception ends the method silently, and rows inserted before it stay.
	 */
	protected void loadLogsWeekData(Long lastEvaluatedTimeStamp) {
		String nextWeekUrl = NetworkApi.BaseURL + "user.activity.search;sessionid="
				+ sessionToken
				+ ";duration=week;"
				+ "lastEvaluatedTimeStamp=" + lastEvaluatedTimeStamp;
		

		String result = Utils.getJSONString(nextWeekUrl);
		try {
			if (result != null) {

				JSONObject mainJson = new JSONObject(result);
				// The results are discarded, but each call throws if its key is missing, so such a
				// response is abandoned before the table is touched.
				mainJson.getInt("errorCode");
				mainJson.getString("errorMessage");
				long lastEvaluatedTimeStamp1 = mainJson
						.getLong("lastEvaluatedTimeStamp");
				// The paging cursor is saved before any row is written, so it advances even if a
				// later row fails.
				mlastEvalutedTimeStampWeek = lastEvaluatedTimeStamp1;
				JSONArray jArray = mainJson.getJSONArray("activities");
				
				String sqldelete2 = "DELETE FROM ActivitySearchWeek;";
				// This runs only after the activities array was found, so a response without one
				// keeps the old rows.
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

					// A JSON null in exerciseData reads back as the text "null". Such a row skips
					// the type switch and is stored with the carried-over field values.
					if (ExcerciseData.equals("null")) {

					} else {

						JSONObject exerciseJson = new JSONObject(ExcerciseData);
						
						
						// If this lookup fails, control goes to the outer catch and the remaining
						// rows are dropped.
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

					// Rows whose exerciseType is JSON null are not stored.
					if (ExcerciseType.equals("null")) {

					} else {
						String sql = "INSERT INTO ActivitySearchWeek (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI" +
								",pointsEarned,caloriesBurnt,notes,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse" +
								",weight,bmi,fat,water,muscleMass)" +
								"VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
						// The 22 values must stay in the column order above; userId is always the
						// literal '1'. A field that was never assigned is stored as the text
						// "null".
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
	 * Fetches all activities from the URL in params[0] and rebuilds ActivitySearchAll and
	 * ActivitySearchAll1. onPostExecute runs on the main thread, so all parsing and database
	 * writes below happen there.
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
					mainJson.getInt("errorCode");
					mainJson.getString("errorMessage");

					long lastEvaluatedTimeStamp = mainJson
							.getLong("lastEvaluatedTimeStamp");
					mlastEvalutedTimeStampAll = lastEvaluatedTimeStamp;

					// **************************ActivitySearchAll*******************************//
					String sqldelete2= "DELETE FROM ActivitySearchAll1;";
					// Both tables are cleared and the new timestamp is written before "activities"
					// is read. A response without that array therefore leaves ActivitySearchAll
					// empty while ActivitySearchAll1 holds the new cursor.
					database.execSQL(sqldelete2);
					String sqldelete3= "DELETE FROM ActivitySearchAll;";
					database.execSQL(sqldelete3);
					// After the delete above, this table holds exactly one row.
					String sql1 = "INSERT or replace INTO ActivitySearchAll1(userID,lastEvaluatedTimeStamp" +
							" )" +
							"VALUES('"
							+ "1"
							+ "','"
							+ lastEvaluatedTimeStamp						
							+ "')";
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

						// These lists are rebuilt for each activity, so sets never mix across
						// rows.
						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();
						
						//for calulation of weightLifting
						
						int sum = 0;
      

						Log.e("TimeStamp", TimeStamp + "");
						

						// Unlike the week loader, this lookup runs before the null-data check, so
						// every row's type must resolve, including rows that have no data.
						int t = ExerciseID.valueOf(ExcerciseType).getStatusCode();
						if (ExcerciseData.equals("null")) {

							// With no data, the fields for this type are set to zero placeholders;
							// fields of other types keep earlier values.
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
								// Repetitions are paired with weights by index. Fewer repetitions
								// than weights throws and ends the whole loop, and extra
								// repetitions are ignored. Example: weights [20, 30] with reps
								// [10, 8] give 200 + 240 = 440. The arithmetic is int and wraps
								// past 2147483647.
								int wl = weightLiftedArray.get(j);
								int rn = repetitionArray.get(j);
								sum = sum+(wl*rn);	  
								
								
								
							}
								
								
								mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
								// Sets are counted from the weightLifted entries, not from the
								// repetitions.
								mSetsCompleted =  setsArray.length()+"";
								mMuscleGroup = "0";
								
								
								
								
								
								mTotalWeight = sum+"";
								System.out.println(mTotalWeight+"..................");
								mAvgHeartRate = exerciseJson.getString("avgHeartRate");
								mPeakHeartRate = exerciseJson.getString("peakHeartRate");
								mprimaryMuscleGroupName =  exerciseJson.getString("primaryMuscleGroupName");
								
								// A JSON null muscle group is stored as an empty string instead of
								// "null".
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
						// The 28 values must match the column list order exactly.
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
	 * Fetches level, plan, competition and badge data from params[0] and replaces the single
	 * AchievementLevel row.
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
					// errorCode and errorMessage are stored as received; neither one gates the
					// write.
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
					// Every badge field must be present for these values to be used. Any missing
					// field or a non-object switches all four to defaults.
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
						// The getString above throws if "badges" is absent entirely, which escapes
						// to the outer catch so nothing is written. These defaults apply only when
						// the key exists.
						badgescount = 0;
					    lastearneddate = 0;
					    lastearnedbadgesid = "0";
					}
					
					
					// **************************Achievment lEVEL*******************************//
					String delete_acheivement = "DELETE FROM AchievementLevel;";
					// Deleting before the insert keeps the table at one row.
					database.execSQL(delete_acheivement);
					
					
					String sql =  "INSERT INTO AchievementLevel (userid,errorCode,errorMessage,level_level,level_points,level_pointsToNextLevel,competitions_primary," +
							"competitions_secondary,plans_primary,plans_secondary,badges_lastEarnedOn,badges_lastEarnedBadgeId,badges_count)" +
							"VALUES('1',?,?,?,?,?,?,?,?,?,?,?,?)";
					// errorcode is bound as an int; the other values are bound as text.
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
	
	
	
	
}
