/*
 * Shows one period's strength summary from the Intent extras, then a muscle-work pie with a
 * coloured legend and a two-series line graph. For "custom", a StrengthCustom task fetches the
 * data off the main thread and onPostExecute passes it to showMuscles and Graph.showReply; every
 * other period reads the encrypted local tables in onCreate and uses Graph.showStored. Both paths
 * build a six-slot work array indexed like MUSCLES, so showMuscles works the same for either
 * source. onStart and onStop open and close an analytics session around the screen's visible life.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Strength details of one period ("cat" = week, month, all or custom): the figures the Logs tab
 * passes (weightlifted lbs, timeofexercise secs, calburnt kcal, activities), the share of work per
 * muscle group as a pie and the weight-lifted-and-time graph. The rows come from
 * Activity_table_musclecolor and Activity_table_strength_graph(_values) (StrengthData); for
 * custom they are fetched for StartDate..EndDate with user.log.search.
 */
public class StrengthActivity extends Activity {
	/** The muscle groups in the order strengthDataStore stores them. */
	static final String[] MUSCLES = { "ABS", "ARMS", "BACK", "CHEST", "LEGS", "SHOULDERS" };
	TextView txt_activity, txt_weight, txt_spent, value_burnt, txt_muscle_trained;
	LinearLayout ll_muscle_trained;
	HealthActivity.Graph lifted;
	Typeface face;
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.strength_activity);
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		txt_activity = (TextView) findViewById(R.id.txt_activity);
		txt_weight = (TextView) findViewById(R.id.txt_weight);
		txt_spent = (TextView) findViewById(R.id.txt_spent);
		value_burnt = (TextView) findViewById(R.id.value_burnt);
		txt_muscle_trained = (TextView) findViewById(R.id.txt_muscle_trained);
		ll_muscle_trained = (LinearLayout) findViewById(R.id.ll_muscle_trained);
		// The middle title id is View.NO_ID, so titles[1] is null and setTitle skips it, while the
		// graph still draws both series.
		lifted = new HealthActivity.Graph(this, face, R.id.graph, R.id.txt_graphname, View.NO_ID, R.id.legend_txt_time);
		TextView[] texts = { txt_activity, txt_weight, txt_spent, value_burnt, txt_muscle_trained };
		for (TextView t : texts)
			t.setTypeface(face);
		CardioActivity.addMenus(this);

		Intent i = getIntent();
		category = i.getStringExtra("cat");
		long secs = i.getLongExtra("timeofexercise", 0);
		txt_activity.setText(Html.fromHtml("<b><big>" + i.getStringExtra("activities") + "</big></b> (activities)"));
		txt_weight.setText(Html.fromHtml("<b><big>" + TalsaroUtils.getNumberFormatInt(i.getIntExtra("weightlifted", 0)) + "</big></b> (lbs)"));
		// The unit switches at 3600 seconds, the same limit at which ConverttoTimeformat changes
		// from m:ss to h:mm, so 4500 seconds shows as "1:15 (hours)".
		txt_spent.setText(Html.fromHtml("<b><big>" + Utils.ConverttoTimeformat(secs) + "</big></b> (" + (secs >= 3600 ? "hours" : "mins") + ")"));
		value_burnt.setText(Html.fromHtml("<b><big>" + TalsaroUtils.getNumberFormatInt(i.getIntExtra("calburnt", 0)) + "</big></b> (kcal)"));

		if ("custom".equals(category)) {
			String session = getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("session", "");
			new StrengthCustom().execute(NetworkApi.BaseURL + "user.log.search;sessionid=" + session + ";duration=custom;startTime="
					+ i.getLongExtra("StartDate", 0) + ";endTime=" + i.getLongExtra("EndDate", 0) + ";exerciseType=STRENGTH;apikey=YOUR_API_KEY");
			// The custom path returns before the database is opened, so its views are only filled
			// once the background reply arrives.
			return;
		}
		SQLiteDatabase.loadLibs(this);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		Cursor c = db.rawQuery("SELECT * FROM Activity_table_musclecolor WHERE category=?", new String[] { category });
		// Slot k holds the work_weightage of MUSCLES[k]; a muscle with no row stays null, which
		// showMuscles treats as zero.
		String[] work = new String[6];
		while (c.moveToNext()) {
			int k = Arrays.asList(MUSCLES).indexOf(c.getString(c.getColumnIndex("muscle_type")));
			// A muscle_type not in MUSCLES gives -1 and is skipped; for a repeated type the last
			// row wins, while the custom path keeps the first.
			if (k >= 0)
				work[k] = c.getString(c.getColumnIndex("work_weightage"));
		}
		c.close();
		showMuscles(work);
		lifted.showStored(db, "Activity_table_strength_graph", "Activity_table_strength_graph_values", "category=?", new String[] { category },
				new String[] { "graph_name", "y1axis_title", "y2axis_title" }, "y1axis", "y2axis");
		db.close();
	}

	/** work = work_weightage (% of the work) per muscle; one legend line in its pie colour per muscle worked. */
	void showMuscles(String[] work) {
		// Mycolors needs at least six entries, since the legend reads index 5-k for k from 0 to 5.
		int[] colors = new ChartCardio().Mycolors;
		double[] shares = new double[6];
		double total = 0;
		StringBuilder legend = new StringBuilder();
		for (int k = 0; k < 6; k++) {
			// Any non-null entry must parse as a double; a zero share gets no legend line but
			// still goes to the pie as a zero value.
			shares[k] = work[k] == null ? 0 : Double.parseDouble(work[k]);
			if (shares[k] == 0)
				continue;
			total += shares[k];
			// ChartCardio draws value k with colour 5-k.
			legend.append(String.format("<font color=\"#%06x\"><b>%s</b></font> %s%%<br>", colors[5 - k] & 0xFFFFFF, MUSCLES[k], work[k]));
		}
		txt_muscle_trained.setText(Html.fromHtml(legend.toString()));
		// With no muscle worked, the legend is empty and no pie is added.
		if (total > 0)
			new ChartCardio().execute(this, ll_muscle_trained, MUSCLES, shares);
	}

	/**
	 * Reads the reply as strengthDataStore does: the first muscleGroupPerf entry of each type
	 * counts; graphs[0] = weight lifted and time.
	 */
	class StrengthCustom extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					JSONObject reply = new JSONObject(result);
					JSONArray perf = reply.getJSONArray("muscleGroupPerf");
					String[] work = new String[6];
					for (int k = 0; k < 6; k++) {
						// The loop stops as soon as work[k] is set, so the first entry of each
						// type counts.
						for (int m = 0; m < perf.length() && work[k] == null; m++) {
							JSONObject o = perf.getJSONObject(m);
							if (MUSCLES[k].equals(o.getString("type")))
								work[k] = o.getString("workWeightage");
						}
					}
					showMuscles(work);
					JSONArray graphs = reply.getJSONArray("graphs");
					// An empty graphs array leaves the line graph undrawn but keeps the pie.
					if (graphs.length() > 0)
						lifted.showReply(graphs.getJSONObject(0), "y1", "y2");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply missing muscleGroupPerf or graphs, or with a field of the wrong type,
				// ends here, possibly after the pie is already drawn.
				Toast.makeText(StrengthActivity.this, "Unable to load the strength details", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs Strength Started");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Strength Stopped");
	}
}
