package com.talsaro.mobile;

import android.app.Service;
import android.util.Log;
import java.util.concurrent.ExecutionException;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fetch methods read sessionToken and write through database, so both fields must be set
 * first. If database is null, the first insert throws a NullPointerException, which is not caught
 * here.
 */
public class DataService extends Service {
	
	String sessionToken;
	String mStrides,mName;
	SQLiteDatabase database;
	
	// Fetches the last week of logs for one exercise type and stores summaries and graphs locally
	public void getExerciseDataWeek(String exerciseType,String category) 
			throws InterruptedException, ExecutionException {
    	    
		// Parameters are joined with semicolons. This URL differs from the month one only in
		// duration=week.
		final String exerciseUrl = NetworkApi.BaseURL 
		    	  		 + "user.log.search;sessionid="+ sessionToken +";duration=week"+";exerciseType="+exerciseType+";apikey=YOUR_API_KEY";
		
	  final String nextExercise=exerciseType;
	  final String nextCategory=category;		
        
      // A null result skips everything and stores nothing, without an error.
      String result = Utils.getJSONString(exerciseUrl);
       
   // Only JSONException is caught, and it ends the whole method. Rows written before it stay in
   // the tables, because each execSQL stands alone.
   try {
       if (result != null) {
    	   
    	   JSONObject root = new JSONObject(result);
 				
 		Log.e("I am Here", root + ""); 
       
   // If the summaries key is absent, getJSONArray throws, so the graphs are not stored either.
   JSONArray summariesExercise = root.getJSONArray("summaries");
   int summariesLength = summariesExercise.length();
			
			for (int i = 0; i < summariesLength ; i++) {
				
				// A JSON null element is JSONObject.NULL, whose equals(null) is true. Skipping it
				// keeps the cast below from throwing ClassCastException.
				if(summariesExercise.get(i).equals(null)) {
					
					Log.e("Summaries", "no summary data");
				
				} else {
					
					JSONObject summariesObject = (JSONObject) summariesExercise.get(i);
					
					// This local hides the field of the same name; the field is left unchanged.
					// getString also accepts numbers and returns their text, e.g. 3.5 becomes
					// "3.5".
					String mStrides = summariesObject.getString("strides");
					
					String mMiles = summariesObject.getString("miles");
				
					String mMinutes = summariesObject.getString("minutes");
					
					String mCalories = summariesObject.getString("calories");
					
					String mActivities = summariesObject.getString("activities");
					
					String INSERT_Cardio_Summary="INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)" +
			                  "VALUES(?,?,?,?,?,?,?)";
					
					// Every call appends rows and nothing here clears earlier ones, so calling
					// twice duplicates them. Week and month rows share this table and are told
					// apart only by what the caller passes as category.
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
							
						// The graph kind is taken from its position in the array, not from its
						// content. Index 0 is the time graph, index 1 the HR zone graph, and any
						// later entries are ignored.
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
							
							// The row count comes from xValues alone. y1Values and y2Values need
							// at least as many entries, or getLong throws and the remaining graph
							// data is dropped.
							int DateGraphLength=xValuesObject.length();
							
							for (int k = 0; k < DateGraphLength; k++) {
							
								// getLong truncates a fractional number, e.g. 12.7 is stored as
								// "12".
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
								
								// name reuses the variable declared under case 0, since both cases
								// share one switch scope. Removing that declaration breaks this
								// case.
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
								
								// yValues needs at least as many entries as xValues, or getDouble
								// throws.
								int HRZoneGraphLength=xValuesArray.length();
								
								for (int h = 0; h < HRZoneGraphLength; h++) {
									
									String x_Values= xValuesArray.getString(h);
									
									// The stored text is the double's form, e.g. a value of 5
									// becomes "5.0".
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
               e.printStackTrace();
           }
     	
    	  		 
       }

	// Fetches the last month of logs for one exercise type and stores summaries and graphs locally
    public void getExerciseDataMonth(String exerciseType,String category) 
			throws InterruptedException, ExecutionException {
    	    
		// This matches the week URL except for duration=month. Everything below writes the same
		// tables in the same way.
		final String exerciseUrl = NetworkApi.BaseURL 
		    	  		 + "user.log.search;sessionid="+ sessionToken +";duration=month"+";exerciseType="+exerciseType+";apikey=YOUR_API_KEY";
		
		  final String nextExercise=exerciseType; 
		  final String nextCategory=category;       
      
    	
         String result = Utils.getJSONString(exerciseUrl);
    	 
    	try {
    		if (result != null) {
	    	
	    		JSONObject root = new JSONObject(result);
	    		Log.e("I am Here", root + "");
	    	       
	    		JSONArray summariesExercise = root.getJSONArray("summaries");
	    		int summariesLength = summariesExercise.length();
				 		
				for (int i = 0; i < summariesLength ; i++) {
					
					// A JSON null summary is skipped, because JSONObject.NULL.equals(null) is
					// true.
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
								
							// As in the week method, position 0 is parsed as the time graph and
							// position 1 as the HR zone graph.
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
								
								// y1Values and y2Values must be at least this long, or the loop
								// throws partway through.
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
									
									// name reuses the case 0 declaration from the shared switch
									// scope.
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
    		e.printStackTrace();
    	}
	     	
    	  		 
	  	}
}
