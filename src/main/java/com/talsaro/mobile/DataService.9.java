package com.talsaro.mobile;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.talsaro.lib.utils.BodyCompositionRESTData;
import com.talsaro.lib.utils.BodyWater;
import com.google.gson.Gson;
import java.util.concurrent.ExecutionException;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts AsyncTask subclasses that each take the JSON string from Utils.getJSONString(params[0])
 * and store the parsed values in the local SQLCipher database.
 */
public class DataService extends Service {

	/**
	 * Every task writes through this handle, so it must be open before any task reaches its write
	 * step.
	 */
	SQLiteDatabase database;
	com.talsaro.lib.utils.BMI bmi;
	/**
	 * Created up front so that the fallback setters in BodyFat have an object to change when the
	 * first response lacks "bodyFat"; bodywater is set up the same way for "bodyWater".
	 */
	com.talsaro.lib.utils.BodyFat bodyfat = new com.talsaro.lib.utils.BodyFat();
	BodyWater bodywater = new BodyWater();
	BodyCompositionRESTData bodyrestdata;
	/**
	 * Only logs errorCode and errorMessage; nothing is stored. A parse failure is swallowed.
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

	String userbmiData,userfatdata,usermainData,userbodywaterdata,mStrides,mName,exerciseType,cat;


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

				// A null result skips the whole update, so the stored rows keep their earlier
				// values.
				if (result != null) {
					Gson gson = new Gson();

					JSONObject mainJson = new JSONObject(result);
					try {
						// Unlike bodyFat and bodyWater, a missing "bmi" gets no defaults, and the
						// field keeps whatever it held before.
						JSONObject bmifields = mainJson.getJSONObject("bmi");
						userbmiData = bmifields.toString();
						bmi = gson.fromJson(userbmiData, com.talsaro.lib.utils.BMI.class);
					} catch (Exception e) {
					}

					try {
						JSONObject fatfields = mainJson.getJSONObject("bodyFat");
						userfatdata = fatfields.toString();
						bodyfat = gson.fromJson(userfatdata, com.talsaro.lib.utils.BodyFat.class);
					} catch (Exception e) {
						// When "bodyFat" is absent, a grey, zero-valued "no weight" row is still
						// written, so the table is never left without a row for this reason.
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


					bodyrestdata = gson.fromJson(usermainData, BodyCompositionRESTData.class);


					String strTable;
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

					// All values are read before the first DELETE, so a missing field or parse
					// error here leaves every stored row intact. From this point, each table is
					// cleared and then gets exactly one row for userId 1.
					strTable = "DELETE FROM BodyFat;";
					database.execSQL(strTable);
					strTable = "INSERT INTO BodyFat (userId,value,colorCode,description)VALUES(1,?,?,?)";
					database.execSQL(strTable, new Object[]{fatvalue, fat_color, fat_desc});

					strTable = "DELETE FROM BodyWater;";
					database.execSQL(strTable);
					strTable = "INSERT INTO BodyWater (userId,value,colorCode,description)VALUES(1,?,?,?)";
					database.execSQL(strTable, new Object[]{bodywatervalue, bodywatercolor, bodywaterdesc});
					strTable = "DELETE FROM BMI;";
					database.execSQL(strTable);
					strTable = "INSERT INTO BMI (userId,value,colorCode,description)VALUES(1,?,?,?)";
					database.execSQL(strTable, new Object[]{bmivalue, bmicolor, bmidesc});

					String DeleteHealthWeight = "DELETE FROM HealthWeight;";
					database.execSQL(DeleteHealthWeight);
					strTable = "INSERT INTO HealthWeight (userId,weight,fatMass,fatFreeMass,waterMass,bmr,muscleMass)VALUES(1,?,?,?,?,?,?)";
					// Weight is bound as a float, while the other masses are bound as their
					// String.valueOf text.
					database.execSQL(strTable, new Object[]{weightvalue, String.valueOf(fatmass), String.valueOf(fatfreemass),
							String.valueOf(watermass), String.valueOf(bmr), String.valueOf(musclemass)});

				}
			} catch (Exception e) {

			}

		}


	}

	/**
	 * Keeps systolic and diastolic values as the raw JSON strings. A missing "sys" or "dia" object
	 * throws before the delete, so the stored row survives.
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
					// Because the table was just cleared, the single row always has userId '1',
					// and userId is bound as text here.
					strTable = "INSERT or replace" +
							" INTO HealthBp (userId, sys_value,sys_colorCode,sys_description,dia_value,dia_colorCode,dia_description)VALUES('1',?,?,?,?,?,?)";
					database.execSQL(strTable, new Object[]{sys_value, sys_color, sys_desc, dia_value, dia_color, dia_desc});


				}
			} catch (Exception e) {

			}

		}




	}

	/**
	 * Unlike the other tasks, this one parses and writes in doInBackground, off the main thread.
	 * onPostExecute only signals that it is done.
	 */
	class CardioAll extends AsyncTask<String,Void,String>
	{

		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result=Utils.getJSONString(params[0]);
			String strTable="";
			try
			{
				if(result!=null)
				{
					JSONObject mainJson =new JSONObject(result);
					Log.e("CARDIO ALL DATA",""+mainJson);
					JSONArray exerciseTypeArray = mainJson.getJSONArray("nextExerciseTypes");
					for (int i = 0; i < exerciseTypeArray.length(); i++) {

						// This local shadows the exerciseType field. The Runnable below captures
						// the local, so each thread gets its own type. cat is a field and is read
						// when the thread runs.
						String exerciseType = (String)exerciseTypeArray.get(i);

						cat = "all";
						strTable = "INSERT INTO " + "Cardio_Exercise_Type" + " (nextExerciseTypes,category)VALUES(?,?)";
						database.execSQL(strTable, new Object[]{exerciseType, cat});
						// fetch the detail data of each exercise type in the background
						new Thread(new Runnable() {
							public void run() {
								try {
									getExerciseDataAll(exerciseType,cat);
								} catch (InterruptedException e) {
									e.printStackTrace();
								} catch (ExecutionException e) {
									e.printStackTrace();
								}
							}
						}).start();
						Log.e("cardio all",strTable);
					}
					JSONArray summariesArray = mainJson.getJSONArray("summaries");
					for (int i = 0; i < summariesArray.length(); i++) {

						// JSONObject.NULL.equals(null) is true, so JSON null entries are skipped
						// instead of failing the cast below.
						if (summariesArray.get(i).equals(null)) {
							Log.e("graphsObject", "no graph object");
						} else {

							JSONObject summariesObject = (JSONObject) summariesArray.get(i);

							String mStrides = summariesObject.getString("strides");
							String mMiles = summariesObject.getString("miles");
							String mMinutes = summariesObject.getString("minutes");
							String mCalories = summariesObject.getString("calories");
							String mActivities = summariesObject.getString("activities");

							// Sets the field that the graph rows below also use. If "summaries" is
							// empty, those rows take whatever exerciseType held before.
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

							// The graph type comes from its position alone. Entries after the
							// second are ignored.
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





									// The y arrays are read at the x index, so a shorter y array
									// throws. That ends all parsing, but rows already inserted
									// stay. getLong truncates fractions, so 72.9 is stored as
									// "72".
									for (int j = 0; j < xValuesArray.length(); j++) {

										Long x_Values = xValuesArray.getLong(j);
										Long y1_Values = y1ValuesArray.getLong(j);
										Long y2_Values = y2ValuesArray.getLong(j);


									 strTable = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)" +
											"VALUES(?,?,?,?,?)";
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



									// Here y is read with getDouble and stored in its decimal
									// form, so 12.5 is kept as "12.5".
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
			// The result is always null. Success or failure is not reported to onPostExecute.
			return null;
		}

		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Runs even when parsing failed, so listeners receive the broadcast whether or not
			// data was stored.
			DataService.setAllFinished(true);
			Intent broadcastIntent = new Intent("android.intent.action.CARDIOAll");
			getApplicationContext().sendBroadcast(broadcastIntent);
			sendBroadcast(broadcastIntent);

		}
	}

}
