package com.talsaro.mobile;

import android.app.Service;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that pulls activity logs from the server and writes health graph data into an SQLCipher
 * database. The fields below are shared parse state that every call overwrites, so the load
 * methods must not run concurrently on one instance.
 */
public class DataService extends Service {
    /**
     * Must be opened before any method runs. Every insert goes through it, and a null database
     * makes the first execSQL throw.
     */
    SQLiteDatabase database;
    /**
     * Concatenated into the request URL as is. If it is null, the URL carries the text "null".
     */
    String sessionToken;

    int CaloriesBurnt;
    String EquipmentImageURI;
    String Notes;
    int PointsEarned;
    long TimeStamp;

    /**
     * These per-activity values are never reset between entries or calls. A row whose type does
     * not set a column gets whatever an earlier entry left there, or the text "null" if nothing
     * has set it yet.
     */
    String mSetsCompleted;
    String mStrides;
    String mWeight;
    String mWeight_wt;
    String mWeight_bmi;
    String mSystolic;
    String mDiastolic;
    String mPulse;
    String mBmi;
    String mFat;
    String mWater;
    String mMuscleMass;
    /**
     * Filled from each response's lastEvaluatedTimeStamp so a caller can pass it back as the next
     * page cursor.
     */
    Long mlastEvalutedTimeStampMonth;
    Long mlastEvalutedTimeStampAll;
    int DurationInSecs;
    int ExcerciseId;
    String ExcerciseType;
    String ExcerciseData;
    String mMuscleTrained;
    String mTotalDistance;

    /**
     * Parses a health response and appends rows to the graph and summary tables. Nothing is
     * deleted first, so calling it twice with the same data stores every row twice. Only
     * JSONException is caught here. A database error propagates to the caller.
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

            // Both "summaries" and "graphs" are required. If either is missing, the method stops
            // here, before any insert.
            JSONObject mMainJsonObj = new JSONObject(sResult);
            JSONArray JsonSummaryarray = mMainJsonObj.getJSONArray("summaries");
            JSONArray JsonGraphsyarray = mMainJsonObj.getJSONArray("graphs");

            // graph 0: blood pressure over time, graph 1: weight/BMI, graph 2: body composition
            for (i = 0; i < JsonGraphsyarray.length(); i++)
            {
                // The table a graph goes to depends only on its position in the array, not on its
                // "name". Entries past index 2 are ignored.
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
                    // The userId column receives the graph's array index, not a user id. mType is
                    // stored in category so callers can tell one kind of load from another.
                    database.execSQL(sqlinsert1, new Object[] {String.valueOf(i),mGraphName,mTitle_X,mTitle_UnitX,mTitle_MinX,mTitle_MaxX,mTitle_Y1,mTitle_UnitY1,mTitle_MinY1,mTitle_MaxY1,mTitle_Y2,mTitle_UnitY2,mTitle_MinY2,mTitle_MaxY2,String.valueOf(mType)});

                    // xValues drives the loop. y1Values and y2Values need at least as many
                    // entries, or getString throws, and the method stops with the rows inserted so
                    // far kept.
                    for (int j=0;j<xValuesArray.length();j++) {

                        mXValues =xValuesArray.getString(j);
                        mY1Values = y1ValuesArray.getString(j);
                        mY2Values = y2ValuesArray.getString(j);


                        String sqlinsert2 = "INSERT INTO Health_BP_Time_Graph_Values(userId,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                        Log.e("Graph1 Values",""+sqlinsert2);
                        // Here userId holds the point index j. For example, the third x value is
                        // stored with userId "2".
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
                    // This graph has a single "y" axis, not y1 and y2, so its titles go to a table
                    // with fewer columns.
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
                    // Each yValues entry must be an object with bodyFat, leanBodyMass and
                    // bodyWater, paired by index with xValues.
                    JSONArray graphyval = jsonobject.getJSONArray("yValues");

                    for (int j=0;j<graphxval.length();j++) {

                        mXValues = graphxval.getString(j);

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

                    // Every summary needs all four objects (weight, bmi, sys, dia), each with min,
                    // max, total and samples. One missing key ends the whole method.
                    jsonobject = JsonSummaryarray.getJSONObject(i);

                    String mWt_max_val, mWt_min_val, mWt_total_val, mWt_sample_val;
                    String mBmi_max_val, mBmi_min_val, mBmi_max_bmi, mBmi_sample_val;
                    String mSys_max_val, mSys_min_val, mSys_max_sys, mSys_sample_val;
                    String mDia_max_val, mDia_min_val, mDia_max_dia, mDia_sample_val;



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
                    // Despite its name, this variable holds the "total" value and is written to
                    // bmi_total. The sys and dia variables below follow the same pattern.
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
                        // userId holds the summary's array index, as in the graph tables.
                        database.execSQL(sqlinsert, new Object[] {String.valueOf(i), mWt_min_val, mWt_max_val, mWt_total_val, mWt_sample_val, mBmi_min_val, mBmi_max_val, mBmi_max_bmi, mBmi_sample_val, mSys_min_val, mSys_max_val, mSys_max_sys, mSys_sample_val, mDia_min_val, mDia_max_val, mDia_max_dia, mDia_sample_val, String.valueOf(mType)});

            }
        }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches one page of month-long activity and replaces the contents of ActivitySearchMonth
     * with it. Every exception is swallowed, so a failure can only be seen as missing rows or a
     * cursor field that did not change.
     */
    protected void loadLogsMonthData(Long lastEvaluatedMonth) {

        // A null lastEvaluatedMonth is sent as the text "null".
        String mStrURL = NetworkApi.BaseURL + "user.activity.search;sessionid=" + sessionToken+";duration=month;lastEvaluatedTimeStamp=" +lastEvaluatedMonth;

        String ActivitySearchResult = Utils.getJSONString(mStrURL);


        try {
            // A null result (nothing fetched) leaves the table and the cursor field untouched.
            if (ActivitySearchResult!=null)
            {

                JSONObject jsonActvity = new JSONObject(ActivitySearchResult);


                String sqlActivitymonth="DELETE FROM ActivitySearchMonth;";
                // The table is cleared before the response is checked for its required fields. A
                // malformed response therefore still empties it. No transaction covers the delete
                // and the inserts, so a failure partway through leaves only the rows inserted so
                // far.
                database.execSQL(sqlActivitymonth);


                // read only to make sure the response carries these fields
                jsonActvity.getInt("errorCode");
                jsonActvity.getString("errorMessage");
                // Stored before the activities are read, so the cursor moves forward even if the
                // inserts below fail.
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

                    // getString returns "null" for a JSON null, so this skips entries without
                    // exercise data. Those rows still get inserted below, using the values left
                    // over from earlier entries.
                    if (!(ExcerciseData.equals("null"))) {

                        JSONObject exercise_json_data = new JSONObject(ExcerciseData);
                        // If this lookup throws for an unknown exerciseType, the outer catch ends
                        // the whole load. Entries after this one are not stored.
                        int statuscode = ExerciseID.valueOf(ExcerciseType).getStatusCode();

                        Log.e("ExerciseJSON", exercise_json_data+"");

                        // Status codes not listed here leave every per-type field as it was.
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
                            // Types 5 and 0 read nothing from exerciseData. They store fixed "0"
                            // values.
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




                    // Entries whose exerciseType is JSON null get no row. Their parsed values
                    // still stay in the fields and carry over into later rows.
                    if (!(ExcerciseType.equals("null"))) {

                        // userId is always '1'. The 22 placeholders line up one to one with the
                        // argument array below, so any column added or moved needs the same change
                        // in both places.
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

                        // String.valueOf turns a field that was never set into the text "null"
                        // rather than SQL NULL.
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
        }

    }
    /**
     * Same as loadLogsMonthData, but for all activity and the ActivitySearchAll table, with one
     * difference in order explained below.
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
                // Stored before any row is written, so the cursor moves forward even if inserts
                // later fail.
                mlastEvalutedTimeStampAll = jsonActvity.getLong("lastEvaluatedTimeStamp");


                JSONArray jArray = jsonActvity.getJSONArray("activities");
                String sqlActivityAll="DELETE FROM ActivitySearchAll;";
                // Unlike the month load, the table is cleared only after errorCode, errorMessage,
                // lastEvaluatedTimeStamp and activities have been read. A response missing any of
                // them keeps the old rows.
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

                    // A JSON null exerciseData comes back as the text "null". Such entries keep
                    // the previous entry's values.
                    if (!(ExcerciseData.equals("null"))) {

                        JSONObject exercise_json_data = new JSONObject(ExcerciseData);
                        // An exerciseType this lookup rejects aborts the rest of the load through
                        // the outer catch.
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
                            // Types 5 and 0 store fixed "0" values and read nothing from the JSON.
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


                    // Only entries with a real exerciseType are stored. The userId is fixed at
                    // '1', as in the month table.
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

                        // The argument order must match the column list above: 22 values after the
                        // fixed userId.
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



}
