package com.talsaro.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Health details of one period ("cat" = week, month, all or custom): the figures the Logs tab
 * passes (mhealthWeigth = average weight as a double, mBmi = average body fat %, mSys and mDia as
 * "min-max") and the blood-pressure, weight-and-BMI and body-composition graphs. The graphs come
 * from the Health_*_Graph_Titles/Values tables (HealthData); for custom they are fetched for
 * StartDate..EndDate with user.log.search.
 */
public class HealthActivity extends Activity {
	TextView txt_wlchange, textViewBp;
	Graph bp, wtBmi, bodyComp;
	Typeface face;
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_health);
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		txt_wlchange = (TextView) findViewById(R.id.txt_wlchange);
		textViewBp = (TextView) findViewById(R.id.textViewBp);
		bp = new Graph(this, face, R.id.LLBPGraph, R.id.BpGraphTitle, R.id.legend_txt_sys, R.id.legend_txt_dia);
		wtBmi = new Graph(this, face, R.id.LLwt_bmi_graph, R.id.GraphTitleBMI, R.id.legend_txt_wt, R.id.legend_txt_bmi);
		bodyComp = new Graph(this, face, R.id.LLbodycomp_graph, R.id.GraphTitleBodyComp);
		TextView[] texts = { txt_wlchange, textViewBp };
		for (TextView t : texts)
			t.setTypeface(face);
		CardioActivity.addMenus(this);

		Intent i = getIntent();
		category = i.getStringExtra("cat");
		txt_wlchange.setText(Html.fromHtml("<b><big>" + i.getDoubleExtra("mhealthWeigth", 0) + "</big></b> (lbs), <b><big>"
				+ i.getIntExtra("mBmi", 0) + "</big></b> (%)"));
		textViewBp.setText(Html.fromHtml("<b><big>" + i.getStringExtra("mSys") + "/" + i.getStringExtra("mDia") + "</big></b> (mmHg)"));

		if ("custom".equals(category)) {
			String session = getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("session", "");
			new HealthCustom().execute(NetworkApi.BaseURL + "user.log.search;sessionid=" + session + ";duration=custom;startTime="
					+ i.getLongExtra("StartDate", 0) + ";endTime=" + i.getLongExtra("EndDate", 0) + ";exerciseType=Health;apikey=YOUR_API_KEY");
			return;
		}
		SQLiteDatabase.loadLibs(this);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		String[] args = { category };
		String[] titles = { "graph_name", "y1Title", "y2Title" };
		bp.showStored(db, "Health_BP_Time_Graph_Titles", "Health_BP_Time_Graph_Values", "category=?", args, titles, "y1Values", "y2Values");
		wtBmi.showStored(db, "Health_wt_BMI_Graph_Titles", "Health_wt_BMI_Graph_Values", "category=?", args, titles, "y1Values", "y2Values");
		bodyComp.showStored(db, "Health_BodyComposition_Graph_Titles", "Health_BodyComposition_Graph_Values", "category=?", args, titles,
				"yValue_Bodyfat", "yValue_Bodymass", "yValue_Bodywater");
		db.close();
	}

	/**
	 * One line graph of a Logs detail screen: the views of its name and of its series' titles
	 * (View.NO_ID where the layout names a series itself) and the layout it is drawn in. Each
	 * series is a line in COLORS' order against the sample number.
	 */
	static class Graph {
		static final int[] COLORS = { Color.parseColor("#de0c0c"), Color.parseColor("#2481bc"), Color.parseColor("#74be44") };
		final Activity screen;
		final LinearLayout layout;
		final TextView[] titles;

		Graph(Activity screen, Typeface face, int layoutId, int... titleIds) {
			this.screen = screen;
			layout = (LinearLayout) screen.findViewById(layoutId);
			titles = new TextView[titleIds.length];
			for (int k = 0; k < titleIds.length; k++) {
				titles[k] = (TextView) screen.findViewById(titleIds[k]);
				if (titles[k] != null)
					titles[k].setTypeface(face);
			}
		}

		/**
		 * The graph DataService stored for the period: the last row of titlesTable gives the name
		 * and the series' titles (titleColumns, in the order of the title views), each row of
		 * valuesTable a sample (valueColumns, one per series). where selects both tables' rows.
		 */
		void showStored(SQLiteDatabase db, String titlesTable, String valuesTable, String where, String[] args, String[] titleColumns,
				String... valueColumns) {
			Cursor c = db.rawQuery("SELECT * FROM " + titlesTable + " WHERE " + where, args);
			if (c.moveToLast())
				for (int k = 0; k < titles.length; k++)
					setTitle(k, c.getString(c.getColumnIndex(titleColumns[k])));
			c.close();
			c = db.rawQuery("SELECT * FROM " + valuesTable + " WHERE " + where, args);
			ArrayList<double[]> samples = new ArrayList<double[]>();
			while (c.moveToNext()) {
				double[] sample = new double[valueColumns.length];
				for (int k = 0; k < sample.length; k++)
					sample[k] = Double.parseDouble(c.getString(c.getColumnIndex(valueColumns[k])));
				samples.add(sample);
			}
			c.close();
			draw(valueColumns, samples);
		}

		/**
		 * A graph of a user.log.search reply, read as DataService stores it: its name, then the
		 * title of each axis in series (y1, y2: values in y1Values, y2Values); a graph with one
		 * "y" axis has a yValues object per sample, whose fields named in series are its values.
		 */
		void showReply(JSONObject graph, String... series) throws JSONException {
			setTitle(0, graph.getString("name"));
			for (int k = 1; k < titles.length; k++)
				setTitle(k, graph.getJSONObject(series[k - 1]).getString("title"));
			JSONArray x = graph.getJSONArray("xValues");
			ArrayList<double[]> samples = new ArrayList<double[]>();
			for (int n = 0; n < x.length(); n++) {
				double[] sample = new double[series.length];
				for (int k = 0; k < sample.length; k++)
					sample[k] = graph.has("yValues") ? graph.getJSONArray("yValues").getJSONObject(n).getDouble(series[k])
							: graph.getJSONArray(series[k] + "Values").getDouble(n);
				samples.add(sample);
			}
			draw(series, samples);
		}

		void setTitle(int k, String title) {
			if (titles[k] != null)
				titles[k].setText(title);
		}

		void draw(String[] names, ArrayList<double[]> samples) {
			if (samples.isEmpty())
				return;
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
			double top = 0;
			for (int k = 0; k < names.length; k++) {
				XYSeries series = new XYSeries(names[k]);
				for (int n = 0; n < samples.size(); n++) {
					series.add(n + 1, samples.get(n)[k]);
					top = Math.max(top, samples.get(n)[k]);
				}
				dataset.addSeries(series);
				XYSeriesRenderer r = new XYSeriesRenderer();
				r.setColor(COLORS[k]);
				r.setLineWidth(3);
				r.setPointStyle(PointStyle.CIRCLE);
				r.setFillPoints(true);
				renderer.addSeriesRenderer(r);
			}
			// Half a sample and a tenth of the top value of room around the points, so that a
			// single sample shows too.
			renderer.setXAxisMin(0.5);
			renderer.setXAxisMax(samples.size() + 0.5);
			renderer.setYAxisMin(0);
			renderer.setYAxisMax(top * 1.1);
			renderer.setPanEnabled(false, false);
			renderer.setZoomEnabled(false, false);
			renderer.setShowLegend(false);
			renderer.setApplyBackgroundColor(true);
			renderer.setBackgroundColor(Color.WHITE);
			renderer.setMarginsColor(Color.WHITE);
			renderer.setXLabelsColor(Color.BLACK);
			renderer.setYLabelsColor(0, Color.BLACK);
			layout.addView(ChartFactory.getLineChartView(screen, dataset, renderer));
		}
	}

	/** Reads graphs[0..2] (blood pressure, weight and BMI, body composition) as HealthDataStore does. */
	class HealthCustom extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					JSONArray graphs = new JSONObject(result).getJSONArray("graphs");
					bp.showReply(graphs.getJSONObject(0), "y1", "y2");
					wtBmi.showReply(graphs.getJSONObject(1), "y1", "y2");
					bodyComp.showReply(graphs.getJSONObject(2), "bodyFat", "leanBodyMass", "bodyWater");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(HealthActivity.this, "Unable to load the health details", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs Health Started");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Health Stopped");
	}
}
