/*
 * Shows a user's earned points split into health, fitness and achievement shares, as one-decimal
 * percentage texts and a pie chart. onCreate reads the four totals from the launching Intent,
 * computes the shares, fills the text views and starts a PointsPieChart task. refreshFun takes the
 * calling Points screen and a session id, builds a request URL and runs getPoints, which fetches
 * and parses JSON in the background. Its onPostExecute repeats the percentage step on the "ALL"
 * values and writes into the static views and addPieChart. Those static fields are assigned only
 * in onCreate, so onCreate must have run before a refresh finishes.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaro.lib.utils.AchievementPoints;
import com.talsaro.lib.utils.FitnessPoints;
import com.talsaro.lib.utils.TalsaroUtils;
import com.talsaro.lib.utils.HealthPoints;
import com.talsaro.lib.utils.TotalPoints;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides its own screen, an instance can be used only as a refresher: refreshFun and getPoints
 * read and write the fields below.
 */
public class PointsAll extends Activity {
	ProgressDialog pDialog;
	Gson gson;
	/**
	 * Calling Points screen set by refreshFun; it is the ProgressDialog's context and the first
	 * argument to the chart task.
	 */
	Points p;
	TotalPoints totalPoints;
	HealthPoints healthPoints;
	FitnessPoints fitnessPoints;
	AchievementPoints achievementPoints;
	/**
	 * One-decimal percentage texts for health, fitness and achievements, written by onCreate and
	 * again by onPostExecute, then passed to the pie chart.
	 */
	String percentHealth;
	String fitnessHealth;
	String achievementsHealth;
	/**
	 * all, all1, all2 and all3 hold the "ALL" values for total, health, fitness and achievements;
	 * only the catch branch in doInBackground sets them, and onPostExecute stops early while any
	 * is null.
	 */
	String all;
	String all1;
	String all2;
	String all3;
	TextView achievelegend;
	TextView healthlegend;
	TextView fitneslegend;
	LinearLayout pieCLegends;
	/**
	 * One task instance kept for the refresh path; onCreate starts a fresh PointsPieChart instead.
	 */
	PointsPieChart piechart_Intent = new PointsPieChart();
	/**
	 * Static so that onPostExecute can update the views even when the refresh runs on an instance
	 * whose onCreate did not assign them.
	 */
	public static TextView textViewFitness;
	public static TextView textViewHealth;
	public static TextView textViewAchieve;
	public static TextView textViewPoints;
	Typeface face;
	public static LinearLayout addPieChart;

	/**
	 * Finds the views, sizes the text for the screen, then turns the Intent extras into
	 * percentages and starts the pie chart.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points_week);
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");
		textViewFitness = (TextView) this.findViewById(R.id.textViewFitness);
		textViewHealth = (TextView) this.findViewById(R.id.textViewHealth);
		textViewAchieve = (TextView) this.findViewById(R.id.textViewAchieve);
		textViewPoints = (TextView) this.findViewById(R.id.totalEarnedText);
		pieCLegends = (LinearLayout) findViewById(R.id.pieCLegends);
		achievelegend = (TextView) findViewById(R.id.achievelegend);
		healthlegend = (TextView) findViewById(R.id.healthlegend);
		fitneslegend = (TextView) findViewById(R.id.fitneslegend);

		Log.e("msg....", "AALL");

		// Adjust text sizes for the screen size and density
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Text sizes, in sp, depend on both screen-size class and density: normal screens at high,
		// xhigh, TV or any other unlisted density get 12; large at high, xhigh or TV and xlarge at
		// medium, high, xhigh or TV get 20; every other pairing keeps the layout's sizes.
		if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_HIGH:

				break;
			case DisplayMetrics.DENSITY_XHIGH:

				break;
			case DisplayMetrics.DENSITY_TV:

				break;
			}
		} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_HIGH:
				// The only case that also changes the legend padding.
				pieCLegends.setPadding(5, 5, 5, 5);
				textViewFitness.setTextSize(12);
				textViewHealth.setTextSize(12);
				textViewAchieve.setTextSize(12);
				achievelegend.setTextSize(12);
				healthlegend.setTextSize(12);
				fitneslegend.setTextSize(12);
				textViewPoints.setTextSize(12);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				textViewFitness.setTextSize(12);
				textViewHealth.setTextSize(12);
				textViewAchieve.setTextSize(12);
				achievelegend.setTextSize(12);
				healthlegend.setTextSize(12);
				fitneslegend.setTextSize(12);
				textViewPoints.setTextSize(12);
				break;
			case DisplayMetrics.DENSITY_TV:
				textViewFitness.setTextSize(12);
				textViewHealth.setTextSize(12);
				textViewAchieve.setTextSize(12);
				achievelegend.setTextSize(12);
				healthlegend.setTextSize(12);
				fitneslegend.setTextSize(12);
				textViewPoints.setTextSize(12);
				break;
			default:
				textViewFitness.setTextSize(12);
				textViewHealth.setTextSize(12);
				textViewAchieve.setTextSize(12);
				achievelegend.setTextSize(12);
				healthlegend.setTextSize(12);
				fitneslegend.setTextSize(12);
				textViewPoints.setTextSize(12);
				break;

			}
		} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_HIGH:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);

				break;
			case DisplayMetrics.DENSITY_TV:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);

				break;
			// Large screens at densities not listed above keep the layout's sizes, unlike the
			// normal-screen default.
			default:

				break;
			}
		} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);

				break;
			case DisplayMetrics.DENSITY_HIGH:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);
				break;
			case DisplayMetrics.DENSITY_TV:
				textViewFitness.setTextSize(20);
				textViewHealth.setTextSize(20);
				textViewAchieve.setTextSize(20);
				achievelegend.setTextSize(20);
				healthlegend.setTextSize(20);
				fitneslegend.setTextSize(20);
				textViewPoints.setTextSize(20);
				break;
			default:

				break;
			}
		}

		Intent intent = getIntent();

		// "Total" is only formatted for display; "Health", "Fitness" and "Achievements" must be
		// numeric strings, since Double.parseDouble throws on null or non-numeric input.
		String pointEarned = intent.getStringExtra("Total");
		double healthPointEarned = Double
				.parseDouble(intent.getStringExtra("Health"));
		double fitnessPointEarned = Double.parseDouble(intent
				.getStringExtra("Fitness"));
		double achievementsPointEarned = Double.parseDouble(intent
				.getStringExtra("Achievements"));

		double totalValue = healthPointEarned + fitnessPointEarned
				+ achievementsPointEarned;
		// A zero or negative sum would give NaN or meaningless shares from the division, so all
		// three shares show "0.0" instead.
		if (totalValue <= 0) {
			percentHealth = "0.0";
			fitnessHealth = "0.0";
			achievementsHealth = "0.0";
		} else {
			// Each share is 100 times its part over the sum, then rounded by roundOneDecimals; for
			// example health 30, fitness 50, achievements 20 give a sum of 100 and shares 30.0,
			// 50.0 and 20.0.
			double healthDouble = 100 * healthPointEarned / totalValue;
			healthDouble = TalsaroUtils.roundOneDecimals(healthDouble);
			double fitnessDouble = 100 * fitnessPointEarned / totalValue;
			fitnessDouble = TalsaroUtils.roundOneDecimals(fitnessDouble);
			double achievementsDouble = 100 * achievementsPointEarned
					/ totalValue;
			achievementsDouble = TalsaroUtils.roundOneDecimals(achievementsDouble);
			Log.e("DOUBLE", healthDouble + "");
			percentHealth = String.valueOf(healthDouble);
			fitnessHealth = String.valueOf(fitnessDouble);
			achievementsHealth = String.valueOf(achievementsDouble);
			Log.e("DOUBLE", percentHealth);
		}
		// Html.fromHtml makes the formatted total bold and larger inside the sentence.
		textViewPoints.setText(Html.fromHtml("Total Earned "
				+ "<b><big>"
				+ TalsaroUtils.getNumberFormatDouble(pointEarned)
				+ "</big></b> Points"));
		textViewPoints.setTypeface(face);
		textViewFitness.setTypeface(face, Typeface.BOLD);
		textViewHealth.setTypeface(face, Typeface.BOLD);
		textViewAchieve.setTypeface(face, Typeface.BOLD);

		textViewFitness.setText(fitnessHealth);
		textViewHealth.setText(percentHealth);
		textViewAchieve.setText(achievementsHealth);
		addPieChart = (LinearLayout) findViewById(R.id.pieChartLayout);
		// Arguments go in the order context, container layout, achievements, fitness, health; the
		// same order is used on the refresh path.
		new PointsPieChart().execute(PointsAll.this, addPieChart,
				achievementsHealth, fitnessHealth, percentHealth);
	}

	/**
	 * Ends the analytics session that onStart opened, so each start/stop pair brackets one visible
	 * period of the screen.
	 */
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Points All Activity Stopped");
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Points All Activity Started");
	}

	/**
	 * Keeps the caller for the dialog and chart, then requests the points categories for the given
	 * session; the session id is placed in the URL unencoded.
	 */
	public void refreshFun(Points mContxt, String session) {
		this.p = mContxt;
		String Session = session;

		String url = NetworkApi.BaseURL
				+ "user.points.categories;sessionid=" + Session
				+ ";apikey=YOUR_API_KEY";
		new getPoints().execute(url);
	}

	/**
	 * Fetches the points JSON off the main thread and parses it into the point objects and the
	 * "ALL" strings that onPostExecute displays.
	 */
	class getPoints extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			// Gson is created here because doInBackground uses it and runs only after
			// onPreExecute.
			gson = new Gson();
			super.onPreExecute();
			// The dialog blocks the caller's screen until onPostExecute dismisses it, which
			// happens on both its early return and its normal end.
			pDialog = new ProgressDialog(p);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... params) {

			// The body is parsed below; if it is not valid JSON, mainJson stays null and the catch
			// returns at once.
			String result = Utils.getJSONString(params[0]);

			Log.e("JSON", result);
			JSONObject mainJson = null;

			try {
				mainJson = new JSONObject(result);
				// getInt throws JSONException when "errorCode" is absent, which moves control to
				// the catch branch; that branch is the only place the "ALL" strings get filled.
				int errorCode = mainJson.getInt("errorCode");

				// The result is discarded, but a missing "errorMessage" throws and sends control
				// to the catch branch.
				mainJson.getString("errorMessage");
				// A 401 code opens the Logout screen; the "ALL" strings stay null, so
				// onPostExecute only dismisses the dialog.
				if (errorCode == 401) {
					startActivity(new Intent(PointsAll.this, Logout.class));
				} else {
					mainJson.getString("userkey");

					JSONObject totalJSon = mainJson.getJSONObject("total");
					JSONObject totalDurationJson = totalJSon
							.getJSONObject("duration");

					// Each second fromJson replaces the first, so the stored object holds the
					// fields of the "duration" object.
					totalPoints = gson.fromJson(totalJSon.toString(),
							TotalPoints.class);
					totalPoints = gson.fromJson(
							totalDurationJson.toString(), TotalPoints.class);

					JSONObject healthJSon = mainJson.getJSONObject("health");
					JSONObject healthDurationJson = healthJSon
							.getJSONObject("duration");

					healthPoints = gson.fromJson(healthJSon.toString(),
							HealthPoints.class);
					healthPoints = gson.fromJson(
							healthDurationJson.toString(),
							HealthPoints.class);

					JSONObject fitnessJSon = mainJson.getJSONObject("fitness");
					JSONObject fitnessDurationJson = fitnessJSon
							.getJSONObject("duration");

					fitnessPoints = gson.fromJson(fitnessJSon.toString(),
							FitnessPoints.class);
					fitnessPoints = gson.fromJson(
							fitnessDurationJson.toString(),
							FitnessPoints.class);

					JSONObject achievementsJSon = mainJson
							.getJSONObject("achievements");
					JSONObject achievementsDurationJson = achievementsJSon
							.getJSONObject("duration");

					achievementPoints = gson.fromJson(
							achievementsJSon.toString(),
							AchievementPoints.class);
					achievementPoints = gson.fromJson(
							achievementsDurationJson.toString(),
							AchievementPoints.class);
					System.out
							.println("FirstTime" + totalPoints.toString());
					System.out.println("FirstTime"
							+ totalPoints.getLastEarnedOn());
					System.out.println("FirstTime" + totalPoints.getWEEK());
				}
			} catch (JSONException e) {

				// Reaching here with a parsed mainJson means some key was missing in the try
				// block, usually "errorCode"; the same categories are parsed again, this time
				// reading "ALL".
				e.printStackTrace();

				if (mainJson == null) {
					return null;
				}
				// Responses without an error code are parsed here, including the "ALL" totals
				try {

					// Throws if "userkey" is absent, leaving the "ALL" strings null so
					// onPostExecute updates nothing.
					mainJson.getString("userkey");

					JSONObject totalJSon = mainJson.getJSONObject("total");
					JSONObject totalDurationJson = totalJSon
							.getJSONObject("duration");
					all = totalDurationJson.getString("ALL");
					totalPoints = gson.fromJson(totalJSon.toString(),
							TotalPoints.class);
					totalPoints = gson.fromJson(
							totalDurationJson.toString(), TotalPoints.class);

					JSONObject healthJSon = mainJson.getJSONObject("health");
					JSONObject healthDurationJson = healthJSon
							.getJSONObject("duration");
					// These discarded reads act as presence checks; a missing "lastEarnedOn",
					// "MONTH", "YEAR" or "ALL" stops parsing before all1 is used by the later
					// categories.
					healthJSon.getString("lastEarnedOn");
					all1 = healthDurationJson.getString("ALL");
					healthDurationJson.getString("MONTH");
					healthDurationJson.getString("YEAR");
					healthDurationJson.getString("ALL");
					healthPoints = gson.fromJson(healthJSon.toString(),
							HealthPoints.class);
					healthPoints = gson.fromJson(
							healthDurationJson.toString(),
							HealthPoints.class);

					JSONObject fitnessJSon = mainJson.getJSONObject("fitness");
					JSONObject fitnessDurationJson = fitnessJSon
							.getJSONObject("duration");

					all2 = fitnessDurationJson.getString("ALL");
					fitnessPoints = gson.fromJson(fitnessJSon.toString(),
							FitnessPoints.class);
					fitnessPoints = gson.fromJson(
							fitnessDurationJson.toString(),
							FitnessPoints.class);

					JSONObject achievementsJSon = mainJson
							.getJSONObject("achievements");
					JSONObject achievementsDurationJson = achievementsJSon
							.getJSONObject("duration");

					all3 = achievementsDurationJson.getString("ALL");
					achievementPoints = gson.fromJson(
							achievementsJSon.toString(),
							AchievementPoints.class);
					achievementPoints = gson.fromJson(
							achievementsDurationJson.toString(),
							AchievementPoints.class);
					System.out
							.println("FirstTime" + totalPoints.toString());
					System.out.println("FirstTime"
							+ totalPoints.getLastEarnedOn());
					System.out.println("FirstTime" + totalPoints.getWEEK());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

			// Both return paths give null; onPostExecute reads the fields set above, not this
			// value.
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Any missing value means the fetch or parse failed part way, so the views keep their
			// earlier text.
			if (totalPoints == null || all == null || all1 == null
					|| all2 == null || all3 == null) {
				pDialog.dismiss();
				return;
			}
			System.out.println("Post" + totalPoints.toString());
			System.out.println("FirstTime" + totalPoints.getLastEarnedOn());
			System.out.println("FirstTime" + totalPoints.getWEEK());
			String pointEarned = all;
			// Same share calculation as onCreate; for example all1 "1", all2 "1", all3 "2" give a
			// sum of 4 and shares 25.0, 25.0 and 50.0 before rounding.
			double healthPointEarned = Double.parseDouble(all1);
			double fitnessPointEarned = Double.parseDouble(all2);
			double achievementsPointEarned = Double.parseDouble(all3);

			double totalValue = healthPointEarned + fitnessPointEarned
					+ achievementsPointEarned;
			if (totalValue <= 0) {
				percentHealth = "0.0";
				fitnessHealth = "0.0";
				achievementsHealth = "0.0";
			} else {
				double healthDouble = 100 * healthPointEarned / totalValue;
				healthDouble = TalsaroUtils.roundOneDecimals(healthDouble);
				double fitnessDouble = 100 * fitnessPointEarned / totalValue;
				fitnessDouble = TalsaroUtils.roundOneDecimals(fitnessDouble);
				double achievementsDouble = 100 * achievementsPointEarned
						/ totalValue;
				achievementsDouble = TalsaroUtils.roundOneDecimals(achievementsDouble);

				percentHealth = String.valueOf(healthDouble);
				fitnessHealth = String.valueOf(fitnessDouble);
				achievementsHealth = String.valueOf(achievementsDouble);
			}
			textViewPoints.setText(Html.fromHtml("Total Earned "
					+ "<b><big>"
					+ TalsaroUtils.getNumberFormatDouble(pointEarned)
					+ "</big></b> Points"));

			textViewPoints.setTypeface(face);
			textViewFitness.setTypeface(face, Typeface.BOLD);
			textViewHealth.setTypeface(face, Typeface.BOLD);
			textViewAchieve.setTypeface(face, Typeface.BOLD);

			textViewFitness.setText(fitnessHealth);
			textViewHealth.setText(percentHealth);
			textViewAchieve.setText(achievementsHealth);
			// Also updates the calling Points screen's static total using the parsed TotalPoints
			// "ALL" value.
			Points.totalPointsText.setText(Html.fromHtml("You have "
					+ "<b><big>"
					+ TalsaroUtils
							.getNumberFormatDouble(totalPoints
									.getALL()) + "</big></b> points"));
			// Uses the caller's context and the container found in onCreate; addPieChart must
			// already be set.
			piechart_Intent.execute(p, addPieChart, achievementsHealth,
					fitnessHealth, percentHealth);
			// Dismissed only after all views are updated, so the user cannot interact with
			// half-refreshed values.
			pDialog.dismiss();
			Log.e("completed", "completed call");
		}

	}

}
