package com.talsaro.mobile;

import android.app.Service;
import android.os.AsyncTask;
import android.util.Log;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields below hold the current activity while it is parsed. Both tasks assign the fields and
 * then read them into the INSERT for each activity.
 */
public class DataService extends Service{

	
	/*
	 * Exercise common columns
	 */
	int ExcerciseId, DurationInSecs, CaloriesBurnt,PointsEarned;
	String ExcerciseType,EquipmentImageURI,Notes,ExcerciseData;
	long TimeStamp;
	Long mlastEvalutedTimeStampMonth,mlastEvalutedTimeStampWeek;

	/*
	 * Weight Lifting Columns
	 */
	String mMuscleTrained, mMuscleGroup, mSetsCompleted, mTotalWeight, mAvgHeartRate, mPeakHeartRate;

	/*
	 * Bp Columns
	 */
	String mSystolic, mDiastolic, mPulse;

	/*
	 * Weight And Body Fat Columns
	 */
	String mWeight, mBmi, mFat, mWater, mMuscleMass;

	/*
	 * Running Columns
	 */
	String mStrides;

	/*
	 * Weight Columns
	 */
	String mWeight_wt, mWeight_bmi;

	/*
	 * Cycling Columns
	 */
	String mTotalDistance, mAvgSpeed, mPeakSpeed;


	/**
	 * Both tasks write through this handle. It must be open before either task reaches
	 * onPostExecute.
	 */
	SQLiteDatabase database;
	
	/**
	 * Fetches the month activity list, then replaces ActivitySearchMonth and ActivitySearchMonth1
	 * with the response. It shares the parse fields of the enclosing service with
	 * ActivitySearchWeek.
	 */
	class ActivitySearchMonth extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {		
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			
			// Only the first parameter is used; it is passed unchanged to Utils.getJSONString.
			return Utils.getJSONString(params[0]);
		}
		@Override 
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null result from Utils.getJSONString skips all processing, so both tables keep
				// their previous contents.
				if (result != null) {		
					JSONObject mainJson = new JSONObject(result);
					// The results of these two reads are discarded, but each throws if its key is
					// missing, so such a response is rejected before any table is cleared.
					mainJson.getInt("errorCode");							
					mainJson.getString("errorMessage");							
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");	
					// The timestamp is also kept in memory for the month search. The week task
					// keeps its own copy in mlastEvalutedTimeStampWeek.
					mlastEvalutedTimeStampMonth=lastEvaluatedTimeStamp;
					// Both tables are emptied before the activities are parsed. An exception on
					// any later activity stops the loop, and the empty catch below swallows it, so
					// only the rows inserted before that activity remain.
					String sqldelete2 = "DELETE FROM ActivitySearchMonth1;";
					database.execSQL(sqldelete2);
					String sqldelete3 = "DELETE FROM ActivitySearchMonth;";
					database.execSQL(sqldelete3);
					// After the delete, this leaves a single row for user '1' holding the
					// timestamp from this response.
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
						
						// These totals restart at zero for each activity, unlike the class fields.
						int j = 0, mWeightData, r;
						int w = 0,totalWeightLifted = 0;
						ArrayList<Integer> weightLiftedArray = new ArrayList<Integer>();
						ArrayList<Integer> repetitionArray = new ArrayList<Integer>();
						JSONObject exerciseJson = null;

						Log.e("ExerciseDATA",""+ExcerciseData);
						ExerciseID exercise = ExerciseID.valueOf(ExcerciseType);
	
						// getString returns the text "null" when exerciseData is JSON null. In
						// that case, the columns of this exercise type are set to "0"
						// (muscle_trained to "") instead of being parsed.
						if(!ExcerciseData.equals("null"))
						{
							exerciseJson = new JSONObject(ExcerciseData);
							Log.e("ExerciseJSON",""+exerciseJson);
							// The status code selects which columns this activity fills. Case 0
							// reads weight-lifting sets, case 1 blood pressure, case 2 weight and
							// body fat, case 3 strides, case 4 distance and speed, and case 5
							// weight and BMI. Other codes set no type-specific column.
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
									// The total is the sum of weight times repetitions over the
									// sets. For example, weights [50, 60] and repetitions [10, 8]
									// give 500 + 480 = 980. The repetitions array needs at least
									// as many entries as weightLifted, or get(j) throws. Extra
									// repetitions are ignored.
									for(j = 0; j < weightLiftedArray.size(); j++){					
										w = weightLiftedArray.get(j);						
										r = repetitionArray.get(j);
										w = w * r;
										totalWeightLifted += w;
									}
									mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
									// A JSON null muscle group name is stored as an empty string.
									if(mMuscleTrained.equals("null"))
										mMuscleTrained = "";
									else
										mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");

									// Sets completed is the number of weightLifted entries, not
									// the number of repetitions.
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
						// The order must match the column list above, one value per placeholder,
						// 28 in all. userId is the literal '1' and takes no placeholder.
						// String.valueOf turns every value into text, including the numeric ones.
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
					     Log.e("MONTH INSERT",sql);
						
					}
				}
			
			}
			catch (Exception e) {
			}
			
		}		
	}
	/**
	 * Same steps as ActivitySearchMonth, but it writes ActivitySearchWeek and ActivitySearchWeek1
	 * and records mlastEvalutedTimeStampWeek.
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
					// The results are discarded. These reads only reject a response that lacks
					// errorCode or errorMessage, before anything is deleted.
					mainJson.getInt("errorCode");							
					mainJson.getString("errorMessage");							
					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");	
					mlastEvalutedTimeStampWeek=lastEvaluatedTimeStamp;
					// Both week tables are emptied before parsing. A failure on a later activity
					// leaves only the rows inserted up to that point.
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
						ExerciseID exercise = ExerciseID.valueOf(ExcerciseType);
	
						// The text "null" means exerciseData was JSON null. The columns of this
						// type are then set to "0", and muscle_trained to "".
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
									// The total is the sum of weight times repetitions per set,
									// for example [50, 60] and [10, 8] give 980. Repetitions must
									// have at least as many entries as weightLifted.
									for(j = 0; j < weightLiftedArray.size(); j++){					
										w = weightLiftedArray.get(j);						
										r = repetitionArray.get(j);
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
						// The order must match the week column list, 28 values after the literal
						// userId '1'.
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
}
