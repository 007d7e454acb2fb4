package com.talsaro.mobile;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import java.util.concurrent.ExecutionException;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service that downloads cardio data and stores it in the SQLCipher database. Both tasks share the
 * database handle and the cat and exerciseType fields, so a task running at the same time as the
 * other can change the category or type the other writes.
 */
public class DataService extends Service {

    SQLiteDatabase database;
    String cat, mStrides, mName, exerciseType;

    /**
     * Fetches the month payload and appends rows tagged with category "month". Unlike CardioWeek
     * it clears no tables first, and it runs all parsing and inserts off the main thread.
     */
    class CardioMonth extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... params) {
            // A null result skips all parsing. onPostExecute still reports the month as finished.
            String result = Utils.getJSONString(params[0]);
            try {
                if (result != null) {

                    JSONObject jsonObj = new JSONObject(result);
                    Log.e("CARDIO month DATA", "" + jsonObj);

                    // Every key read below is fetched with a get* call, which throws when the key
                    // is missing. The outer catch then ends parsing, and rows inserted up to that
                    // point stay in the tables.
                    JSONArray nextExerciseTypes = jsonObj.getJSONArray("nextExerciseTypes");
                    for (int i = 0; i < nextExerciseTypes.length(); i++) {
                        // This local shadows the exerciseType field. Each thread below captures
                        // its own value, while later rows use the field.
                        final String exerciseType = (String) nextExerciseTypes.get(i);
                        // cat is assigned only inside this loop. With an empty nextExerciseTypes
                        // array, the summary and graph rows take whatever cat held before,
                        // possibly "week" or null.
                        cat = "month";

                        String exerciseTypeQuery = "INSERT INTO Cardio_Exercise_Type (nextExerciseTypes,category)VALUES(?,?)";
                        database.execSQL(exerciseTypeQuery, new Object[]{exerciseType, cat});
                        // One thread per exercise type is started before the summaries are parsed,
                        // so it runs alongside the remaining inserts. It reads the cat field when
                        // it runs, not when it is created.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    getExerciseDataMonth(exerciseType, cat);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                        Log.e("exerciseType", "" + exerciseTypeQuery);

                    }
                    JSONArray summariesObject = jsonObj.getJSONArray("summaries");
                    for (int i = 0; i < summariesObject.length(); i++) {
                        // A JSON null entry comes back as JSONObject.NULL, and in org.json that
                        // object equals null. Such entries are skipped rather than cast.
                        if (summariesObject.get(i).equals(null)) {
                            Log.e("graphsObject", "no graph object");
                        } else {
                            JSONObject summaries = (JSONObject) summariesObject.get(i);
                            String mStrides = summaries.getString("strides");
                            String mMiles = summaries.getString("miles");
                            String mMinutes = summaries.getString("minutes");
                            String mCalories = summaries.getString("calories");
                            String mActivities = summaries.getString("activities");

                            // The graph rows below reuse this field value. If no summary entry is
                            // processed, they get the field's earlier value.
                            exerciseType = "CARDIO";

                            String summariesQuery = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)VALUES(?,?,?,?,?,?,?)";
                            database.execSQL(summariesQuery, new Object[]{exerciseType, mStrides, mMiles, mMinutes, mCalories, mActivities, cat});
                            Log.e("cardio months summaries", "" + summariesQuery);

                        }
                    }
                    JSONArray graphsObject = jsonObj.getJSONArray("graphs");
                    for (int i = 0; i < graphsObject.length(); i++) {
                        if (graphsObject.get(i).equals(null)) {
                            Log.e("graphsObject", "no graph object");
                        } else {
                            JSONObject graphs = (JSONObject) graphsObject.get(i);
                            Log.e("graphsObject", "" + graphs);
                            // The position in the graphs array decides the shape. Index 0 is read
                            // as a time graph with x, y1 and y2 axes, index 1 as a heart-rate zone
                            // graph with x and y. Any later entries are ignored.
                            switch (i) {
                                case 0:
                                    String mName = graphs.getString("name");

                                    JSONObject xDescObject = graphs.getJSONObject("x");
                                    String mXTitle = xDescObject.getString("title");
                                    String mXUnit = xDescObject.getString("unit");
                                    String mXMin = xDescObject.getString("min");
                                    String mXMax = xDescObject.getString("max");
                                    Log.e("xDescObject", "" + xDescObject);

                                    JSONObject y1DescObject = graphs.getJSONObject("y1");
                                    String mY1Title = y1DescObject.getString("title");
                                    String mY1Unit = y1DescObject.getString("unit");
                                    String mY1Min = y1DescObject.getString("min");
                                    String mY1Max = y1DescObject.getString("max");
                                    Log.e("y1DescObject", "" + y1DescObject);

                                    JSONObject y2DescObject = graphs.getJSONObject("y2");
                                    String mY2Title = y2DescObject.getString("title");
                                    String mY2Unit = y2DescObject.getString("unit");
                                    String mY2Min = y2DescObject.getString("min");
                                    String mY2Max = y2DescObject.getString("max");
                                    Log.e("y2DescObject", "" + y2DescObject);

                                    String cardioTitlesQuery = "INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(cardioTitlesQuery, new Object[]{exerciseType, mName, mXTitle, mXUnit, mXMin, mXMax, mY1Title, mY1Unit, mY1Min, mY1Max, mY2Title, mY2Unit, mY2Min, mY2Max, cat});
                                    Log.e("cardio SUMMARIES month", "" + cardioTitlesQuery);

                                    JSONArray xValuesArray = graphs.getJSONArray("xValues");
                                    JSONArray y1ValuseArray = graphs.getJSONArray("y1Values");
                                    JSONArray y2ValuesArray = graphs.getJSONArray("y2Values");
                                    // The loop length comes from xValues only. If y1Values or
                                    // y2Values is shorter, getLong throws, and the catch stops all
                                    // further parsing.
                                    for (int j = 0; j < xValuesArray.length(); j++) {

                                        // getLong truncates fractions, so 12.7 is stored as "12".
                                        // The values are stored as text.
                                        Long x_Values = xValuesArray.getLong(j);
                                        Long y1_Values = y1ValuseArray.getLong(j);
                                        Long y2_Values = y2ValuesArray.getLong(j);
                                        String cardioValuesQuery = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                                        database.execSQL(cardioValuesQuery, new Object[]{exerciseType, String.valueOf(x_Values), String.valueOf(y1_Values), String.valueOf(y2_Values), cat});
                                        Log.e("cardio values month", "" + cardioValuesQuery);
                                    }
                                    break;
                                case 1:
                                    String hr_zone_name = graphs.getString("name");

                                    JSONObject x_Desc = graphs.getJSONObject("x");
                                    String hrXTitle = x_Desc.getString("title");
                                    String hrXUnit = x_Desc.getString("unit");
                                    String hrXMin = x_Desc.getString("min");
                                    String hrXMax = x_Desc.getString("max");
                                    Log.e("xDescObject1", "" + x_Desc);

                                    JSONObject yDescObject = graphs.getJSONObject("y");
                                    String hrYTitle = yDescObject.getString("title");
                                    String hrYUnit = yDescObject.getString("unit");
                                    String hrYMin = yDescObject.getString("min");
                                    String hrYMax = yDescObject.getString("max");
                                    Log.e("yDescObject", "" + yDescObject);

                                    String hrGraphTitles = "INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(hrGraphTitles, new Object[]{exerciseType, hr_zone_name, hrXTitle, hrXUnit, hrXMin, hrXMax, hrYTitle, hrYUnit, hrYMin, hrYMax, cat});
                                    Log.e("cardio summaries month", "" + hrGraphTitles);

                                    // Value rows carry only exerciseType and category, not the
                                    // graph name. They are tied to their titles row by those two
                                    // columns alone.
                                    JSONArray x_values_Array = graphs.getJSONArray("xValues");
                                    JSONArray y_values_Array = graphs.getJSONArray("yValues");
                                    for (int j = 0; j < x_values_Array.length(); j++) {
                                        String xValue = x_values_Array.getString(j);
                                        // getDouble keeps a decimal point, so a y value of 5 is
                                        // stored as "5.0", while x values keep their JSON text.
                                        double yValues = y_values_Array.getDouble(j);
                                        String hrGraphValues = "INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)VALUES(?,?,?,?)";
                                        database.execSQL(hrGraphValues, new Object[]{exerciseType, xValue, String.valueOf(yValues), cat});
                                        Log.e("x_Values", "" + hrGraphValues);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // The returned value is never used. onPostExecute behaves the same whether
                    // parsing finished, failed or was skipped.
                    return null;
                }

            } catch (final Exception e) {
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, even when the download or parsing failed.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            setMonthFinished(true);
            // The same intent is sent from both the application context and the service context. A
            // receiver registered for this action can therefore get it twice per run.
            Intent broadcastIntent = new Intent("android.intent.action.CARDIOMONTH");
            getApplicationContext().sendBroadcast(broadcastIntent);
            sendBroadcast(broadcastIntent);
        }

    }

    ///////////////////////////////////////Cardio Week Methods///////////////////////////////////////////////////

    class CardioWeek extends AsyncTask<String, Void, String> {
        /**
         * Runs on the main thread before the download starts. It empties all six tables, so any
         * month rows written earlier are removed too.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            String CardioExercisetTypeString = "DELETE FROM Cardio_Exercise_Type;";
            database.execSQL(CardioExercisetTypeString);
            String CardioSummaryString = "DELETE FROM Cardio_Summaries;";
            database.execSQL(CardioSummaryString);
            String CardioTimeGraphTitlesString = "DELETE FROM Cardio_Time_Graph_Titles;";
            database.execSQL(CardioTimeGraphTitlesString);
            String CardioTimeGraphValuesString = "DELETE FROM Cardio_Time_Graph_Values;";
            database.execSQL(CardioTimeGraphValuesString);
            String HR_ZoneGraphTitlesString = "DELETE FROM HR_Zone_Graph_Titles;";
            database.execSQL(HR_ZoneGraphTitlesString);
            String HR_ZoneGraphValuesString = "DELETE FROM HR_Zone_Graph_Values;";
            database.execSQL(HR_ZoneGraphValuesString);

        }

        /**
         * Only the download runs in the background here. Parsing and inserts happen in
         * onPostExecute on the main thread.
         */
        protected String doInBackground(String... params) {
            return Utils.getJSONString(params[0]);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // A null result leaves the tables empty, because onPreExecute already cleared
                // them.
                if (result != null) {

                    JSONObject jsonObj = new JSONObject(result);
                    Log.e("CARDIO week DATA", "" + jsonObj);

                    JSONArray nextExerciseTypes = jsonObj.getJSONArray("nextExerciseTypes");
                    // As in CardioMonth, cat changes only inside this loop. An empty array leaves
                    // the week rows with the previous category.
                    for (int i = 0; i < nextExerciseTypes.length(); i++) {
                        final String exerciseType = (String) nextExerciseTypes.get(i);
                        cat = "week";

                        String exerciseTypeQuery = "INSERT INTO Cardio_Exercise_Type (nextExerciseTypes,category)VALUES(?,?)";
                        database.execSQL(exerciseTypeQuery, new Object[]{exerciseType, cat});
                        // Each thread captures its own exerciseType, but it reads the shared cat
                        // field when it runs.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    getExerciseDataWeek(exerciseType, cat);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        Log.e("exerciseType", "" + exerciseTypeQuery);
                    }
                    JSONArray summariesObject = jsonObj.getJSONArray("summaries");
                    for (int i = 0; i < summariesObject.length(); i++) {
                        if (summariesObject.get(i).equals(null)) {
                            Log.e("Summaries", "no summary data");
                        } else {

                            JSONObject summaries = (JSONObject) summariesObject.get(i);

                            final String mStrides = summaries.getString("strides");
                            final String mMiles = summaries.getString("miles");
                            final String mMinutes = summaries.getString("minutes");
                            final String mCalories = summaries.getString("calories");
                            final String mActivities = summaries.getString("activities");
                            // Sets the shared field that the graph rows below also use.
                            exerciseType = "CARDIO";

                            final String summariesQuery = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)VALUES(?,?,?,?,?,?,?)";
                            database.execSQL(summariesQuery, new Object[]{exerciseType, mStrides, mMiles, mMinutes, mCalories, mActivities, cat});
                            Log.e("SUMMARIES OBJECT", "" + summariesQuery);

                        }
                    }
                    JSONArray graphsObject = jsonObj.getJSONArray("graphs");
                    for (int i = 0; i < graphsObject.length(); i++) {
                        if (graphsObject.get(i).equals(null)) {
                            Log.e("graphsObject", "no graph object");
                        } else {

                            JSONObject graphs = (JSONObject) graphsObject.get(i);
                            Log.e("graphsObject", "" + graphs);
                            // Graph shape is decided by array position, as in CardioMonth: 0 is
                            // the time graph, 1 the heart-rate zone graph, and the rest are
                            // ignored.
                            switch (i) {

                                case 0:
                                    final String mName = graphs.getString("name");

                                    JSONObject xDescObject = graphs.getJSONObject("x");
                                    final String mXTitle = xDescObject.getString("title");
                                    final String mXUnit = xDescObject.getString("unit");
                                    final String mXMin = xDescObject.getString("min");
                                    final String mXMax = xDescObject.getString("max");
                                    Log.e("xDescObject", "" + xDescObject);

                                    JSONObject y1DescObject = graphs.getJSONObject("y1");
                                    final String mY1Title = y1DescObject.getString("title");
                                    final String mY1Unit = y1DescObject.getString("unit");
                                    final String mY1Min = y1DescObject.getString("min");
                                    final String mY1Max = y1DescObject.getString("max");
                                    Log.e("y1DescObject", "" + y1DescObject);

                                    JSONObject y2DescObject = graphs.getJSONObject("y2");
                                    final String mY2Title = y2DescObject.getString("title");
                                    final String mY2Unit = y2DescObject.getString("unit");
                                    final String mY2Min = y2DescObject.getString("min");
                                    final String mY2Max = y2DescObject.getString("max");
                                    Log.e("y2DescObject", "" + y2DescObject);

                                    String sqlQuery = "INSERT INTO Cardio_Time_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(sqlQuery, new Object[]{exerciseType, mName, mXTitle, mXUnit, mXMin, mXMax, mY1Title, mY1Unit, mY1Min, mY1Max, mY2Title, mY2Unit, mY2Min, mY2Max, cat});
                                    Log.e("SUMMARIES OBJECT", "" + sqlQuery);

                                    JSONArray xValuesArray = graphs.getJSONArray("xValues");
                                    JSONArray y1ValuseArray = graphs.getJSONArray("y1Values");
                                    JSONArray y2ValuesArray = graphs.getJSONArray("y2Values");
                                    // Bounded by xValues. A shorter y1Values or y2Values array
                                    // throws, and the rest of the payload is skipped.
                                    for (int j = 0; j < xValuesArray.length(); j++) {

                                        Long x_Values = xValuesArray.getLong(j);
                                        Long y1_Values = y1ValuseArray.getLong(j);
                                        Long y2_Values = y2ValuesArray.getLong(j);
                                        String x_Val = "INSERT INTO Cardio_Time_Graph_Values(exerciseType,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
                                        database.execSQL(x_Val, new Object[]{exerciseType, String.valueOf(x_Values), String.valueOf(y1_Values), String.valueOf(y2_Values), cat});
                                        Log.e("x_Values", "" + x_Val);
                                    }
                                    break;
                                case 1:

                                    String hr_zone_name = graphs.getString("name");

                                    JSONObject x_Desc = graphs.getJSONObject("x");
                                    String hrXTitle = x_Desc.getString("title");
                                    String hrXUnit = x_Desc.getString("unit");
                                    String hrXMin = x_Desc.getString("min");
                                    String hrXMax = x_Desc.getString("max");
                                    Log.e("xDescObject1", "" + x_Desc);

                                    JSONObject yDescObject = graphs.getJSONObject("y");
                                    String hrYTitle = yDescObject.getString("title");
                                    String hrYUnit = yDescObject.getString("unit");
                                    String hrYMin = yDescObject.getString("min");
                                    String hrYMax = yDescObject.getString("max");
                                    Log.e("yDescObject", "" + yDescObject);

                                    String hrGraphTitles = "INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                                    database.execSQL(hrGraphTitles, new Object[]{exerciseType, hr_zone_name, hrXTitle, hrXUnit, hrXMin, hrXMax, hrYTitle, hrYUnit, hrYMin, hrYMax, cat});
                                    Log.e("SUMMARIES OBJECT", "" + hrGraphTitles);

                                    JSONArray x_values_Array = graphs.getJSONArray("xValues");
                                    JSONArray y_values_Array = graphs.getJSONArray("yValues");
                                    // Bounded by xValues. A shorter yValues array throws, and the
                                    // catch discards the remaining graph data.
                                    for (int j = 0; j < x_values_Array.length(); j++) {
                                        String xValue = x_values_Array.getString(j);
                                        double yValues = y_values_Array.getDouble(j);
                                        String hrGraphValues = "INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)VALUES(?,?,?,?)";
                                        database.execSQL(hrGraphValues, new Object[]{exerciseType, xValue, String.valueOf(yValues), cat});
                                        Log.e("x_Values", "" + xValue);
                                    }
                                    break;
                                default:
                                    break;
                            }


                        }
                    }
                }

            } catch (Exception ex) {
            }
        }
    }



}
