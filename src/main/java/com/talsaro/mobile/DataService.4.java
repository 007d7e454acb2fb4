package com.talsaro.mobile;

import android.app.Service;
import android.util.Log;
import java.util.concurrent.ExecutionException;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataService extends Service {
	
	SQLiteDatabase database;
	String sessionToken;
	String mStrides, mName;
	
	/**
	 * Parses one strength log response and appends rows to the musclecolor, strength graph, graph
	 * values and strength tables. A JSONException at any step aborts the rest, but rows already
	 * written stay. A null string writes nothing.
	 */
	void strengthDataStore(String jSONString, String nextCategory, String nextExercise) {
		try {
			if (jSONString != null) {					
				JSONObject mainJson = new JSONObject(jSONString);
				// "nextExerciseTypes" may be an array or an object. If it is neither or absent,
				// the JSONException from the fallback aborts the whole store before any insert.
				try{
					mainJson.getJSONArray("nextExerciseTypes");
				}catch(Exception e1){
					mainJson.getJSONObject("nextExerciseTypes");
				}
				try{
					//creating Musclegroupor each type
					JSONArray musclegroup_pref = mainJson.getJSONArray("muscleGroupPerf");
					String musclegroup,sql;	
					// Always writes exactly six rows, one per muscle group in this fixed order,
					// whatever the response contains.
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
						for(int mcount1=0;mcount1<musclegroup_pref.length();mcount1++){
							JSONObject obj_desc= musclegroup_pref.getJSONObject(mcount1);
							String desty=obj_desc.getString("type");
							Log.e("1234",desty);
							// The first entry whose type matches wins, so later duplicates are
							// ignored.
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
					mainJson.getString("muscleGroupPerf");
				}
				
				JSONArray summaryarray = mainJson.getJSONArray("summaries");
				JSONArray graphsyarray = mainJson.getJSONArray("graphs");
				
				 //goinggraph array
				 for(int l=0;l<graphsyarray.length();l++){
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
						// Points are indexed by the xValues length. A shorter y1Values or y2Values
						// array throws at the first missing index, and extra y entries are never
						// read.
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
					 // getInt coerces numeric strings and truncates doubles, so 72.9 is stored as
					 // "72".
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
	 * Downloads the full log for one exercise and appends cardio summaries and two graphs.
	 * exerciseTemp goes into the URL and the exerciseType column, while exerciseType is stored as
	 * category.
	 */
	public void getExerciseDataAll(String exerciseTemp, String exerciseType) throws InterruptedException, ExecutionException {
		// Parameters are joined with semicolons and not encoded. A null sessionToken becomes the
		// literal text "sessionid=null".
		String exerciseURL = NetworkApi.BaseURL+"user.log.search;" +
				"sessionid="+sessionToken+";" +
						"duration=all" +
								";exerciseType="+exerciseTemp +
										";apikey=YOUR_API_KEY";
		String nextExercise = exerciseTemp, nextCategory = exerciseType;

		String jSONString = Utils.getJSONString(exerciseURL);
		try {
			if (jSONString != null) {
				JSONObject mainJson = new JSONObject(jSONString);
				
				//goingsummaries array for activity summary details
				JSONArray summariesArray = mainJson.getJSONArray("summaries");
				for(int i=0;i<summariesArray.length();i++){
					// org.json holds JSON null as JSONObject.NULL, which equals(null), so null
					// entries are skipped instead of failing the cast below.
					if (summariesArray.get(i).equals(null)) {
						Log.e("graphsObject","no graph object");
					}else{
						JSONObject summariesObject = (JSONObject)summariesArray.get(i);
						// This local shadows the mStrides field, so the field is never updated
						// here.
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
						
						// Graphs are read by position: index 0 is the time graph with y1 and y2,
						// index 1 is the HR zone graph with a single y. Any later index is
						// ignored.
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
							
							// Same length rule as the strength points: xValues sets the count and
							// the y arrays must be at least that long.
							for (int z = 0; z<xValuesArray.length(); z++) {
								// getLong truncates fractional values, so 12.7 is stored as "12".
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
								// Stored through String.valueOf(double), so 12 becomes "12.0".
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
			e.printStackTrace();
		}
	}
}
