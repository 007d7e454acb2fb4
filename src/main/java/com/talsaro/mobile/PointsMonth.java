/*
 * Shows one month of points split into health, fitness and achievement shares. onCreate sizes the
 * text for the screen, reads the point totals from the launching Intent as strings, turns the
 * three category values into percentages of their sum and hands those to a PointsPieChart task
 * together with the chart layout. refreshFun builds a points request from a session id and runs
 * the inner getPoints task, which fetches and parses JSON off the UI thread, keeps each category's
 * MONTH value in the month fields, and then on the UI thread recomputes the same percentages and
 * rewrites the views. The views that task updates are static fields assigned in onCreate, and
 * refreshFun must set p before the task starts because the progress dialog and the chart use it as
 * context.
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

public class PointsMonth extends Activity{

	/**
	 * Mapped by getPoints from each category's duration object; totalPoints also supplies the
	 * value shown in Points.totalPointsText.
	 */
	TotalPoints totalPoints;
	HealthPoints healthPoints;
	FitnessPoints fitnessPoints;
	AchievementPoints achievementPoints;
	/**
	 * One-decimal percentage strings for fitness, health and achievements, written by onCreate and
	 * by getPoints and passed to the chart task.
	 */
	String fitnessHealth,percentHealth,achievementsHealth;
	/**
	 * Chart task held for the life of this instance and run by getPoints; onCreate starts a
	 * separate new PointsPieChart instead.
	 */
	PointsPieChart piechart_Intent = new PointsPieChart();
	/**
	 * Static so the refresh task can reach the views bound by onCreate; each onCreate rebinds them
	 * to its own layout.
	 */
	public static TextView textViewFitness, textViewHealth, textViewAchieve,
			textViewPoints;
	public static LinearLayout addPieChart;
	LinearLayout pieCLegends;
	TextView achievelegend, healthlegend, fitneslegend;
	Typeface face;
	/**
	 * Caller passed to refreshFun; used as the dialog context, and the chart is drawn with it as
	 * context.
	 */
	Points p;
	Gson gson;
	/**
	 * Raw MONTH strings: month for the total, month1 for health, month2 for fitness, month3 for
	 * achievements; getPoints parses the last three as numbers.
	 */
	String month,month1,month2,month3;
	/**
	 * Shown in onPreExecute and dismissed on both exits of onPostExecute.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points_week);
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");
		textViewFitness = (TextView) findViewById(R.id.textViewFitness);
		textViewHealth = (TextView) findViewById(R.id.textViewHealth);
		textViewAchieve = (TextView) findViewById(R.id.textViewAchieve);
		textViewPoints = (TextView) findViewById(R.id.totalEarnedText);
		pieCLegends = (LinearLayout) findViewById(R.id.pieCLegends);
		achievelegend = (TextView) findViewById(R.id.achievelegend);
		healthlegend = (TextView) findViewById(R.id.healthlegend);
		fitneslegend = (TextView) findViewById(R.id.fitneslegend);

		Log.e("msg....", "MONTH");
		// densityDpi from these metrics picks the case in each size branch below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Text sizes depend on both the size class masked out of screenLayout and the density; a
		// combination with no setTextSize calls keeps the sizes from the layout. A bare number in
		// setTextSize is in scaled pixels, so 12 means 12 sp.
		if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)) {

			// On small screens every density keeps the layout sizes.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_HIGH:

				break;

			default:
				break;

			}
		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)) {

			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				break;
			case DisplayMetrics.DENSITY_HIGH:
				// Only normal-size high-density screens also pad the legend row, by 5 pixels on
				// each side.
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
			case DisplayMetrics.DENSITY_XXHIGH:
				textViewFitness.setTextSize(12);
				textViewHealth.setTextSize(12);
				textViewAchieve.setTextSize(12);
				achievelegend.setTextSize(12);
				healthlegend.setTextSize(12);
				fitneslegend.setTextSize(12);
				textViewPoints.setTextSize(12);
				break;

			// Any density not listed for normal screens gets the same 12 sp as HIGH, XHIGH and
			// XXHIGH.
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
		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {

			// On large screens only HIGH, TV and XHIGH enlarge the text to 20 sp; the other
			// densities keep the layout sizes.
			switch (metrics.densityDpi) {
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
			case DisplayMetrics.DENSITY_TV:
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
			case DisplayMetrics.DENSITY_XXHIGH:

				break;
			default:

				break;

			}
		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4)) {

			// For size class 4, MEDIUM, HIGH, TV and XHIGH get 20 sp, while LOW, XXHIGH and any
			// other density keep the layout sizes.
			switch (metrics.densityDpi) {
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
			case DisplayMetrics.DENSITY_TV:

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
			case DisplayMetrics.DENSITY_XXHIGH:

				break;
			default:

				break;

			}

		}
		// The Intent must carry Health, Fitness and Achievements as numeric strings; a missing
		// extra or a non-number makes parseDouble throw and onCreate fails. Total is only
		// formatted for display, never parsed here.
		Intent intent = getIntent();
		String pointEarned = intent.getStringExtra("Total");
		double healthPointEarned = Double.parseDouble(intent.getStringExtra("Health"));
		double fitnessPointEarned = Double.parseDouble(intent.getStringExtra("Fitness"));
		double achievementsPointEarned = Double.parseDouble(intent
				.getStringExtra("Achievements"));

		// Calculate percentage
		double sum = healthPointEarned + fitnessPointEarned
				+ achievementsPointEarned;
		// A zero sum would give 0/0, which is NaN, for every share, so zero and negative sums show
		// 0.0 instead. Example: health 2, fitness 6 and achievements 2 give sum 10 and shares
		// 20.0, 60.0 and 20.0; after rounding, the three values need not add up to exactly 100.
		if (sum <= 0) {
			percentHealth = "0.0";
			fitnessHealth = "0.0";
			achievementsHealth = "0.0";
		} else {
			double percentHealthFun = 100 * healthPointEarned / sum;
			double remPercentHealth = TalsaroUtils.roundOneDecimals(percentHealthFun);
			double percentFitnessFun = 100 * fitnessPointEarned / sum;
			double reFitnessHealth = TalsaroUtils.roundOneDecimals(percentFitnessFun);
			double percentAchievementFun = 100 * achievementsPointEarned / sum;
			double reAchieveHealth = TalsaroUtils.roundOneDecimals(percentAchievementFun);
			percentHealth = String.valueOf(remPercentHealth);
			fitnessHealth = String.valueOf(reFitnessHealth);
			achievementsHealth = String.valueOf(reAchieveHealth);

		}
		// The total is shown as passed in, formatted and emphasized through HTML tags, not
		// recomputed from the three categories.
		textViewPoints.setText(Html.fromHtml("Total Earned <b><big>" + TalsaroUtils.getNumberFormatDouble(pointEarned) + "</big></b> Points"));
		textViewPoints.setTypeface(face);
		textViewFitness.setTypeface(face, Typeface.BOLD);
		textViewHealth.setTypeface(face, Typeface.BOLD);
		textViewAchieve.setTypeface(face, Typeface.BOLD);

		// fitnessHealth holds the fitness share and percentHealth the health share.
		textViewFitness.setText(fitnessHealth);
		textViewHealth.setText(percentHealth);
		textViewAchieve.setText(achievementsHealth);
		// execute asynTask here to Draw pie chart
		addPieChart = (LinearLayout) findViewById(R.id.pieChartLayout);
		// Chart arguments go in the order achievements, fitness, health, the same order
		// onPostExecute uses; the layout must be looked up first because the task receives it.
		new PointsPieChart().execute(PointsMonth.this, addPieChart,	achievementsHealth, fitnessHealth, percentHealth);

	}

	@Override
	protected void onStop() {

		super.onStop();
		// Closes the analytics session opened in onStart.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Points Month Stopped");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opens the analytics session for this activity, which onStop closes.
		FlurryAgent.onStartSession(this,
				"YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Points Month Activity Started");
	}

	/**
	 * Stores the caller as p before starting the task, because onPreExecute builds its dialog on p
	 * and onPostExecute passes it to the chart. A null session still builds a URL, with the text
	 * null in place of the id.
	 */
	public void refreshFun(Points mContxt, String session) {
		p = mContxt;
		String sessionId = session;
		String postRefreshURL = NetworkApi.BaseURL
				+ "user.points.categories;sessionid=" + sessionId
				+ ";apikey=YOUR_API_KEY";
		new getPoints().execute(postRefreshURL);
	}

	/**
	 * onPreExecute runs on the UI thread, doInBackground off it and fills the activity's fields,
	 * and onPostExecute reads those fields back on the UI thread. The result string is null on
	 * every path, so all output travels through the fields.
	 */
	class getPoints extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			// Gson is created here, before doInBackground needs it, so the task only works when
			// started through execute, which runs this step first.
			gson = new Gson();
			super.onPreExecute();
			pDialog = new ProgressDialog(p);
			pDialog.setMessage("Please Wait...");
			// Not cancelable, so the dialog blocks the screen until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String POINTS_API_URL = params[0];
			String json = Utils.getJSONString(POINTS_API_URL);
			Log.e("JSON", json);

			JSONObject mainObj = null;
			try {
				mainObj = new JSONObject(json);

				// errorCode and errorMessage are required; if either is missing, the JSONException
				// sends parsing to the catch block, which repeats the category parse without them.
				int errorCode = mainObj.getInt("errorCode");
				mainObj.getString("errorMessage");

				// On 401 the logout screen starts and no field changes; if the fields are still
				// null, onPostExecute only closes the dialog.
				if (errorCode == 401) {

					startActivity(new Intent(PointsMonth.this, Logout.class));

				} else {
					mainObj.getString("userkey");
					// Each of the four categories takes the same steps: get its duration object,
					// keep its MONTH value as a string, then map it with Gson. The object kept is
					// the one mapped from duration, since that assignment replaces the one made
					// from the whole category object.
					JSONObject totalJSONObj = mainObj.getJSONObject("total");
					JSONObject durationTotalJSONObj = totalJSONObj
							.getJSONObject("duration");
					month = durationTotalJSONObj.getString("MONTH");
					totalPoints = gson.fromJson(totalJSONObj.toString(),
							TotalPoints.class);
					totalPoints = gson.fromJson(
							durationTotalJSONObj.toString(),
							TotalPoints.class);
					JSONObject healthJSONObj = mainObj.getJSONObject("health");
					JSONObject durationHealthJSONObj = healthJSONObj
							.getJSONObject("duration");
					month1 = durationHealthJSONObj.getString("MONTH");
					healthPoints = gson.fromJson(healthJSONObj.toString(),
							HealthPoints.class);
					healthPoints = gson.fromJson(
							durationHealthJSONObj.toString(),
							HealthPoints.class);

					JSONObject fitnessJSONObj = mainObj.getJSONObject("fitness");
					JSONObject durationFitnessJSONObj = fitnessJSONObj
							.getJSONObject("duration");
					month2 = durationFitnessJSONObj.getString("MONTH");
					fitnessPoints = gson.fromJson(fitnessJSONObj.toString(),
							FitnessPoints.class);
					fitnessPoints = gson.fromJson(
							durationFitnessJSONObj.toString(),
							FitnessPoints.class);

					JSONObject achievementsJSONObj = mainObj
							.getJSONObject("achievements");
					JSONObject durationAchievementsJSONObj = achievementsJSONObj
							.getJSONObject("duration");
					month3 = durationAchievementsJSONObj.getString("MONTH");
					achievementPoints = gson.fromJson(
							achievementsJSONObj.toString(),
							AchievementPoints.class);
					achievementPoints = gson.fromJson(
							durationAchievementsJSONObj.toString(),
							AchievementPoints.class);

					System.out.println("FirstTime" + totalPoints.toString());
					System.out.println("FirstTime" + totalPoints.getLastEarnedOn());

					System.out.println("FirstTime" + totalPoints.getWEEK());
				}

			} catch (JSONException j) {
				j.printStackTrace();
				// A null mainObj means the body was not valid JSON at all, so there is nothing to
				// retry.
				if (mainObj == null) {
					return null;
				}
				// This second pass ignores errorCode, so no 401 check happens here, and it also
				// requires lastEarnedOn, YEAR and ALL in health. A failure here is only printed:
				// fields assigned before it keep their new values and the rest keep their old
				// ones.
				try {
					mainObj.getString("userkey");
					JSONObject totalJSONObj = mainObj.getJSONObject("total");
					JSONObject totalDurObj = totalJSONObj.getJSONObject("duration");
					month = totalDurObj.getString("MONTH");
					totalPoints = gson.fromJson(totalJSONObj.toString(),
							TotalPoints.class);
					totalPoints = gson.fromJson(totalDurObj.toString(),
							TotalPoints.class);

					JSONObject healthJSONObj = mainObj.getJSONObject("health");

					JSONObject healthduration = healthJSONObj.getJSONObject("duration");
					healthJSONObj.getString("lastEarnedOn");
					month1 = healthduration.getString("MONTH");
					healthduration.getString("MONTH");
					healthduration.getString("YEAR");
					healthduration.getString("ALL");
					healthPoints = gson.fromJson(healthJSONObj.toString(),
							HealthPoints.class);
					healthPoints = gson.fromJson(healthduration.toString(),
							HealthPoints.class);
					

					JSONObject fitnessJSONObj = mainObj.getJSONObject("fitness");
					JSONObject fitnessduration = fitnessJSONObj.getJSONObject("duration");
					month2 = fitnessduration.getString("MONTH");
					fitnessPoints = gson.fromJson(fitnessJSONObj.toString(),
							FitnessPoints.class);
					fitnessPoints = gson.fromJson(fitnessduration.toString(),
							FitnessPoints.class);

					JSONObject achievementsJSONObj = mainObj
							.getJSONObject("achievements");
					JSONObject achievementsduration = achievementsJSONObj.getJSONObject("duration");
					month3 = achievementsduration.getString("MONTH");
					achievementPoints = gson.fromJson(
							achievementsJSONObj.toString(),
							AchievementPoints.class);
					achievementPoints = gson.fromJson(
							achievementsduration.toString(),
							AchievementPoints.class);

					System.out.println("FirstTime" + totalPoints.toString());
					System.out.println("FirstTime" + totalPoints.getLastEarnedOn());

					System.out.println("FirstTime" + totalPoints.getWEEK());

				} catch (JSONException e) {
					e.printStackTrace();

				}

			}
			return null;

		}

		@Override
		protected void onPostExecute(String results) {
			super.onPostExecute(results);
			// If the total or any month value is missing, every view stays as it was, but the
			// dialog is still dismissed so the screen does not stay blocked.
			if (totalPoints == null || month == null || month1 == null
					|| month2 == null || month3 == null) {
				pDialog.dismiss();
				return;
			}
			System.out.println("Post" + totalPoints.toString());
			
			System.out.println("FirstTime" + totalPoints.getLastEarnedOn());

			System.out.println("FirstTime" + totalPoints.getMONTH());

			// The displayed total is the monthly one. A MONTH value that is not a number makes
			// parseDouble throw here on the UI thread, before the dialog is dismissed.
			String pointEarned = month;
			double healthPointEarned = Double.parseDouble(month1);
			double fitnessPointEarned = Double.parseDouble(month2);
			double achievementsPointEarned = Double.parseDouble(month3);

			double sum = healthPointEarned + fitnessPointEarned
					+ achievementsPointEarned;
			// Same zero-sum guard and rounding as onCreate, with month1, month2 and month3 as
			// health, fitness and achievements.
			if (sum <= 0) {
				percentHealth = "0.0";
				fitnessHealth = "0.0";
				achievementsHealth = "0.0";
			} else {
				double percentHealthFun = 100 * healthPointEarned / sum;
				double remPercentHealth = TalsaroUtils
						.roundOneDecimals(percentHealthFun);
				double percentFitnessFun = 100 * fitnessPointEarned / sum;
				double reFitnessHealth = TalsaroUtils
						.roundOneDecimals(percentFitnessFun);
				double percentAchievementFun = 100 * achievementsPointEarned
						/ sum;
				double reAchieveHealth = TalsaroUtils
						.roundOneDecimals(percentAchievementFun);
				percentHealth = String.valueOf(remPercentHealth);
				fitnessHealth = String.valueOf(reFitnessHealth);
				achievementsHealth = String.valueOf(reAchieveHealth);

			}

			textViewPoints.setText(Html.fromHtml("Total Earned <b><big>"
					+ TalsaroUtils.getNumberFormatDouble(pointEarned)
					+ "</big></b> Points"));
			textViewPoints.setTypeface(face);
			textViewFitness.setTypeface(face, Typeface.BOLD);
			textViewHealth.setTypeface(face, Typeface.BOLD);
			textViewAchieve.setTypeface(face, Typeface.BOLD);

			textViewFitness.setText(fitnessHealth);
			textViewHealth.setText(percentHealth);
			textViewAchieve.setText(achievementsHealth);
			// Updates the static text on the Points screen with totalPoints.getALL(), not with the
			// monthly value shown above.
			Points.totalPointsText.setText(Html.fromHtml("You have <b><big>"

					+ TalsaroUtils.getNumberFormatDouble(totalPoints.getALL())+ "</big></b> points"));
			// Draws into the layout bound by onCreate with p as context, using the field task
			// rather than a new one.
			piechart_Intent.execute(p, addPieChart,
					achievementsHealth, fitnessHealth, percentHealth);

			// After a complete parse, the dialog is dismissed only after the views have been
			// updated and the chart task started.
			pDialog.dismiss();
			Log.e("completed", "completed call");
		}
	}

}
