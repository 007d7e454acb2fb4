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

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import org.achartengine.ChartFactory;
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
 * "min-max") and the blood-pressure graph. The graph comes from Health_BP_Time_Graph_Titles/Values
 * (HealthData); for custom it is fetched for StartDate..EndDate with user.log.search.
 */
public class HealthActivity extends Activity {
	TextView txt_wlchange, textViewBp, BpGraphTitle, legend_txt_sys, legend_txt_dia;
	LinearLayout LLBPGraph;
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
		BpGraphTitle = (TextView) findViewById(R.id.BpGraphTitle);
		legend_txt_sys = (TextView) findViewById(R.id.legend_txt_sys);
		legend_txt_dia = (TextView) findViewById(R.id.legend_txt_dia);
		LLBPGraph = (LinearLayout) findViewById(R.id.LLBPGraph);
		TextView[] texts = { txt_wlchange, textViewBp, BpGraphTitle, legend_txt_sys, legend_txt_dia };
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
		Cursor c = db.rawQuery("SELECT * FROM Health_BP_Time_Graph_Titles WHERE category=?", args);
		if (c.moveToLast())
			showTitles(c.getString(c.getColumnIndex("graph_name")), c.getString(c.getColumnIndex("y1Title")), c.getString(c.getColumnIndex("y2Title")));
		c.close();
		c = db.rawQuery("SELECT * FROM Health_BP_Time_Graph_Values WHERE category=?", args);
		ArrayList<String> sys = new ArrayList<String>(), dia = new ArrayList<String>();
		while (c.moveToNext()) {
			sys.add(c.getString(c.getColumnIndex("y1Values")));
			dia.add(c.getString(c.getColumnIndex("y2Values")));
		}
		c.close();
		showGraph(sys, dia);
	}

	void showTitles(String name, String sysTitle, String diaTitle) {
		BpGraphTitle.setText(name);
		legend_txt_sys.setText(sysTitle);
		legend_txt_dia.setText(diaTitle);
	}

	/** Systolic (red) and diastolic (blue) against the sample number. */
	void showGraph(ArrayList<String> sys, ArrayList<String> dia) {
		if (sys.isEmpty())
			return;
		XYSeries sysSeries = new XYSeries("sys");
		XYSeries diaSeries = new XYSeries("dia");
		for (int k = 0; k < sys.size(); k++) {
			sysSeries.add(k + 1, Double.parseDouble(sys.get(k)));
			diaSeries.add(k + 1, Double.parseDouble(dia.get(k)));
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(sysSeries);
		dataset.addSeries(diaSeries);
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		int[] colors = { Color.parseColor("#de0c0c"), Color.parseColor("#2481bc") };
		for (int color : colors) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(color);
			r.setLineWidth(3);
			renderer.addSeriesRenderer(r);
		}
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);
		renderer.setShowLegend(false);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		LLBPGraph.addView(ChartFactory.getLineChartView(this, dataset, renderer));
	}

	/** Reads graphs[0] (the BP time graph) as HealthDataStore does. */
	class HealthCustom extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					JSONObject bp = new JSONObject(result).getJSONArray("graphs").getJSONObject(0);
					showTitles(bp.getString("name"), bp.getJSONObject("y1").getString("title"), bp.getJSONObject("y2").getString("title"));
					JSONArray x = bp.getJSONArray("xValues");
					ArrayList<String> sys = new ArrayList<String>(), dia = new ArrayList<String>();
					for (int k = 0; k < x.length(); k++) {
						sys.add(bp.getJSONArray("y1Values").getString(k));
						dia.add(bp.getJSONArray("y2Values").getString(k));
					}
					showGraph(sys, dia);
				}
			} catch (JSONException e) {
				e.printStackTrace();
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
