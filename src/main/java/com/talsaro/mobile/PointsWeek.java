/*
 * Shows a user's weekly points split across health, fitness and achievements as one-decimal
 * percentages, a formatted total and a pie chart. onCreate sizes the text for the screen, reads
 * the three category totals from Intent extras, turns them into shares of their sum and starts a
 * PointsPieChart task. refreshFun, called with a Points screen and a session id, builds a request
 * URL and runs getPoints, which fetches JSON off the UI thread and stores the weekly strings and
 * Gson-parsed objects in fields. Its onPostExecute then recomputes the shares from those fields,
 * writes the static text views and Points.totalPointsText, and runs piechart_Intent. The static
 * views are set in onCreate, so refreshFun relies on onCreate having run on some instance first.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class PointsWeek extends Activity{

	/**
	 * Static so that getPoints can write to them even when refreshFun runs on another instance;
	 * they hold the views of the most recently created PointsWeek.
	 */
	public static TextView textViewFitness,textViewHealth,textViewAchieve,textViewPoints;
	public static LinearLayout addPieChart;
	/**
	 * Points screen passed to refreshFun; getPoints uses it as the progress dialog owner and as
	 * the pie chart context.
	 */
	Points p;
	AchievementPoints achievementPoints;
	HealthPoints healthPoints; 
	/**
	 * Percentage strings: percentHealth is the health share, fitnessHealth the fitness share and
	 * achievementsHealth the achievements share, or "0.0" each when the sum is not positive.
	 */
	String percentHealth,fitnessHealth,achievementsHealth;
	FitnessPoints fitnessPoints;
	TotalPoints totalPoints;
	/**
	 * Created once per instance and executed from getPoints.onPostExecute.
	 */
	PointsPieChart piechart_Intent = new PointsPieChart();
	Typeface face;
	/**
	 * Raw WEEK strings from the total, health, fitness and achievements duration objects, written
	 * in doInBackground and parsed in onPostExecute.
	 */
	String week,week1,week2,week3;
	// Progress dialog
	ProgressDialog pDialog;
	Gson gson;
	Context cntxt;
	/**
	 * Application context stored by every onCreate and returned by getAppContext1.
	 */
	private static Context context;
	
	TextView fitneslegend,healthlegend,achievelegend;
	LinearLayout pieCLegends;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points_week);
		
		// Regular face for the total line, bold variant for the three percentages.
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		
		cntxt = this;
		PointsWeek.context = getApplicationContext();

		// Replaced in getPoints.onPreExecute by a dialog owned by the Points screen.
		pDialog = new ProgressDialog(PointsWeek.this);

		textViewFitness = (TextView) findViewById(R.id.textViewFitness);
		textViewHealth = (TextView) findViewById(R.id.textViewHealth);
		textViewAchieve = (TextView) findViewById(R.id.textViewAchieve);
		textViewPoints = (TextView) findViewById(R.id.totalEarnedText);


		 pieCLegends=(LinearLayout)findViewById(R.id.pieCLegends);
		 achievelegend=(TextView)findViewById(R.id.achievelegend);
		 healthlegend=(TextView)findViewById(R.id.healthlegend);
		 fitneslegend=(TextView)findViewById(R.id.fitneslegend);
		PointsWeek.addPieChart = (LinearLayout) findViewById(R.id.pieChartLayout);
		
		
		// Adjust text sizes to the screen size and density
		DisplayMetrics metrics = new DisplayMetrics();
		// densityDpi selects the text size in the switches below; sizes passed to setTextSize are
		// in sp.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Small screens keep the layout's text sizes, since their switch has only an empty
		// default.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			 
			switch(metrics.densityDpi){
			 default:  
			 } 
		}
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) 
		{
			 
			
			 // Normal screens: high, extra-high and any unlisted density get 12sp; low and medium
			 // keep layout sizes. Only high density also pads the legend container by 5 pixels.
			 switch(metrics.densityDpi){
			 
				case DisplayMetrics.DENSITY_HIGH:
					pieCLegends.setPadding(5, 5, 5, 5);
					textViewFitness.setTextSize(12);
				 textViewHealth.setTextSize(12);
				 textViewAchieve.setTextSize(12);
				 achievelegend.setTextSize(12);
				 healthlegend.setTextSize(12);
				 fitneslegend.setTextSize(12);
				 textViewPoints.setTextSize(12);
				 
				 break;
				 case DisplayMetrics.DENSITY_LOW:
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
						 case DisplayMetrics.DENSITY_MEDIUM:
							 break;
					 default:
						 textViewFitness.setTextSize(12);
						 textViewHealth.setTextSize(12);
						 textViewAchieve.setTextSize(12);
						 achievelegend.setTextSize(12);
						 healthlegend.setTextSize(12);
						 fitneslegend.setTextSize(12);
						 textViewPoints.setTextSize(12);
			 } 
		}
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) 
		{ 
			 // Large screens: TV, high and extra-high density get 20sp; other densities keep
			 // layout sizes.
			 switch(metrics.densityDpi){
			 case DisplayMetrics.DENSITY_TV:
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
					default:
			 } 
		}
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		{ 
			 // Extra-large screens: medium, TV, high and extra-high get 20sp; others keep layout
			 // sizes.
			 switch(metrics.densityDpi)
			 {
				case DisplayMetrics.DENSITY_MEDIUM:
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
					default:
			 } 
		} 

		Intent intent = getIntent(); 
		// Health, Fitness and Achievements must be present and numeric; Double.parseDouble throws
		// on a null or non-numeric string and onCreate fails.
		String pointEarned = intent.getStringExtra("Total");
		double healthPointEarned = Double.parseDouble(intent.getStringExtra("Health"));
		double fitnessPointEarned = Double.parseDouble(intent.getStringExtra("Fitness"));
		double achievementsPointEarned = Double.parseDouble(intent.getStringExtra("Achievements"));


		// Shares are taken against the sum of the three categories, not the Total extra. Example:
		// health 10, fitness 20, achievements 30 give a sum of 60 and a health share of 100*10/60
		// = 16.666…, passed to roundOneDecimals.
		double totalValue = healthPointEarned + fitnessPointEarned + achievementsPointEarned;
		double healthDouble,fitnessDouble, achievementsDouble;


		// Guards the division: a zero or negative sum shows "0.0" for all three.
		if ( totalValue > 0){
			healthDouble = TalsaroUtils.roundOneDecimals(100 * healthPointEarned / totalValue);
			fitnessDouble = TalsaroUtils.roundOneDecimals(100 * fitnessPointEarned / totalValue);
			achievementsDouble = TalsaroUtils.roundOneDecimals(100 * achievementsPointEarned / totalValue);
			percentHealth = String.valueOf(healthDouble);
			fitnessHealth = String.valueOf(fitnessDouble);
			achievementsHealth = String.valueOf(achievementsDouble);
		}else{
			percentHealth = "0.0";
			fitnessHealth = "0.0";
			achievementsHealth = "0.0";
		}


		
		// The Total extra is only formatted for display; Html.fromHtml renders the number bold and
		// enlarged.
		textViewPoints.setText(Html.fromHtml("Total Earned <b><big>"+TalsaroUtils.getNumberFormatDouble(pointEarned)+"</big></b> Points"));
		textViewPoints.setTypeface(face);
		textViewFitness.setTypeface(face,Typeface.BOLD);
		textViewHealth.setTypeface(face,Typeface.BOLD);
		textViewAchieve.setTypeface(face,Typeface.BOLD);

		textViewFitness.setText(fitnessHealth);
		textViewHealth.setText(percentHealth);
		textViewAchieve.setText(achievementsHealth);

		 // This local shadows the static field but finds the same view.
		 LinearLayout addPieChart = (LinearLayout) findViewById(R.id.pieChartLayout);
			// Argument order is achievements, fitness, health, matching the call in onPostExecute.
			new PointsPieChart().execute(this,addPieChart,achievementsHealth,fitnessHealth,percentHealth);
	 
	}
	  @Override
		protected void onStop() {
			super.onStop();
			// Ends the Flurry session opened in onStart.
			FlurryAgent.onEndSession(this);
			FlurryAgent.logEvent("Points  Activity Stopped");
		}

		@Override
		protected void onStart() {
			super.onStart();
			
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");  
			FlurryAgent.logEvent("Points  Activity Started");
		}
		/**
		 * p must be set before the task starts, because onPreExecute builds the progress dialog on
		 * it.
		 */
		public void refreshFun(Points mContxt,String session) {
			
			 p = mContxt;
			String Session = session;
			String base = NetworkApi.BaseURL;					
			// The session id is placed directly into the semicolon-separated path parameters.
			String url = base + "user.points.categories;sessionid="+Session+";apikey=YOUR_API_KEY";
			new getPoints().execute(url);
		}
		/**
		 * Returns null until some PointsWeek has run onCreate.
		 */
		public static Context getAppContext1() {
			
			return PointsWeek.context;
				
		}
		void piChart()
		 {    
		 }
		
	/**
	 * Inner class, so it reads and writes the outer activity's fields and static views.
	 */
	class getPoints extends
			AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			// Gson is created here, before doInBackground needs it.
			gson = new Gson();
			super.onPreExecute();
		    // Owned by p so it shows over the Points screen; not cancelable, so it stays until
		    // onPostExecute dismisses it.
		    pDialog = new ProgressDialog(p);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			String json = Utils.getJSONString(args[0]);
			JSONObject mainJson = null;
			int errorCode = 0;
			String errorMessage = null;
			String sessionId = null;
			try {
				// Creating JSONObject from String
				mainJson = new JSONObject(json);

				// getInt and getString throw JSONException when errorCode or errorMessage is
				// missing, which sends control to the catch block that reads the same data without
				// them.
				errorCode = mainJson.getInt("errorCode");
				errorMessage = mainJson.getString("errorMessage");

				// On 401 the Logout screen is started and null is returned, so onPostExecute only
				// dismisses the dialog.
				if (errorCode == 401) {
					
					Intent in =new Intent(PointsWeek.this,Logout.class);
					startActivity(in);
					return null;
				}
				else
				{
				// This branch also reads week through week3, so onPostExecute sees the values
				// of this call.
				sessionId = mainJson.getString("userkey");

				// The four WEEK strings are read before any Gson parsing; a missing key stops here
				// and falls to the catch block.
				JSONObject totalJSon = mainJson.getJSONObject("total");
				JSONObject totalDurationJson = totalJSon.getJSONObject("duration");
				week = totalDurationJson.getString("WEEK");
				week1 = mainJson.getJSONObject("health").getJSONObject("duration").getString("WEEK");
				week2 = mainJson.getJSONObject("fitness").getJSONObject("duration").getString("WEEK");
				week3 = mainJson.getJSONObject("achievements").getJSONObject("duration").getString("WEEK");

				// Each category is parsed twice; the object kept is the one from its duration
				// object, whose WEEK and ALL values are used later.
				totalPoints = gson.fromJson(totalJSon.toString(),
						TotalPoints.class);

				totalPoints = gson.fromJson(totalDurationJson.toString(),
						TotalPoints.class);
				JSONObject healthJSon = mainJson.getJSONObject("health");
				JSONObject healthDurationJson = healthJSon.getJSONObject("duration");

				healthPoints = gson.fromJson(healthJSon.toString(),
						HealthPoints.class);

				healthPoints = gson.fromJson(healthDurationJson.toString(),
						HealthPoints.class);

				JSONObject fitnessJSon = mainJson.getJSONObject("fitness");
				JSONObject fitnessDurationJson = fitnessJSon.getJSONObject("duration");

				fitnessPoints = gson.fromJson(fitnessJSon.toString(),
						FitnessPoints.class);

				fitnessPoints = gson.fromJson(fitnessDurationJson.toString(),
						FitnessPoints.class);


				JSONObject achievementsJSon = mainJson.getJSONObject("achievements");			
				JSONObject achievementsDurationJson = achievementsJSon.getJSONObject("duration");

				achievementPoints = gson.fromJson(achievementsJSon.toString(),
						AchievementPoints.class);

				achievementPoints = gson.fromJson(
						achievementsDurationJson.toString(),
						AchievementPoints.class);


							
				// Logs the parsed total to standard output.
				System.out.println("FirstTime"+totalPoints.toString());
		    	System.out.println("FirstTime"+totalPoints.getLastEarnedOn());
		    	System.out.println("FirstTime"+totalPoints.getWEEK());
		    	
		    	
			}
			}
			catch (JSONException e) {
				e.printStackTrace();
				// A null mainJson means the text itself was not valid JSON, so there is nothing to
				// retry.
				if (mainJson == null) {
					return null;
				}
				// Read the weekly values directly when the error fields are missing
				JSONObject totalJSon;
				// The retry also requires health lastEarnedOn and duration MONTH, YEAR and ALL;
				// any missing key throws e2 and the task returns null.
				try {
					sessionId = mainJson.getString("userkey");
					totalJSon = mainJson.getJSONObject("total");
					JSONObject totalDurationJson = totalJSon.getJSONObject("duration");
					week=totalDurationJson.getString("WEEK");
					totalPoints = gson.fromJson(totalJSon.toString(),
						TotalPoints.class);

					totalPoints = gson.fromJson(totalDurationJson.toString(),
						TotalPoints.class);
				
					JSONObject healthJSon = mainJson.getJSONObject("health");
					JSONObject healthDurationJson = healthJSon.getJSONObject("duration");
					
					// These locals are read only so that missing keys fail the retry.
					String lastearnedon=healthJSon.getString("lastEarnedOn");
					week1=healthDurationJson.getString("WEEK");
					String month1=healthDurationJson.getString("MONTH");
					String Year1=healthDurationJson.getString("YEAR");
					String all1=healthDurationJson.getString("ALL");

					healthPoints = gson.fromJson(healthJSon.toString(),
						HealthPoints.class);

					healthPoints = gson.fromJson(healthDurationJson.toString(),
						HealthPoints.class);

					JSONObject fitnessJSon = mainJson.getJSONObject("fitness");
					JSONObject fitnessDurationJson = fitnessJSon.getJSONObject("duration");
					week2 = fitnessDurationJson.getString("WEEK");
				
					fitnessPoints = gson.fromJson(fitnessJSon.toString(),
						FitnessPoints.class);

					fitnessPoints = gson.fromJson(fitnessDurationJson.toString(),
						FitnessPoints.class);


					JSONObject achievementsJSon = mainJson.getJSONObject("achievements");			
					JSONObject achievementsDurationJson = achievementsJSon.getJSONObject("duration");

					// week3 is set last; all four week strings must be set before json is
					// returned.
					week3=achievementsDurationJson.getString("WEEK");

				
					achievementPoints = gson.fromJson(achievementsJSon.toString(),
						AchievementPoints.class);

					achievementPoints = gson.fromJson(
						achievementsDurationJson.toString(),
						AchievementPoints.class);


					System.out.println("FirstTime"+totalPoints.toString());
		    	System.out.println("FirstTime"+totalPoints.getLastEarnedOn());
		    	System.out.println("FirstTime"+totalPoints.getWEEK());
				
				} catch (JSONException e2) {
					e2.printStackTrace();
					return null;
				}

			}

			// The result is null when the point values were not read; onPostExecute reads the
			// fields instead.
			return json;
		}
		
		/**
		 * Runs on the UI thread after doInBackground; a null result means the weekly values were
		 * not read.
		 */
		protected void onPostExecute(String file_url) {
			
			super.onPostExecute(file_url);
			if (file_url == null) {
				pDialog.dismiss();
				return;
			}
			 
		  System.out.println("Post"+totalPoints.toString());  
	    	System.out.println("FirstTime"+totalPoints.getLastEarnedOn());
	    	System.out.println("FirstTime"+totalPoints.getWEEK());
	    	
	    	// week is the total WEEK string shown as earned points. Example: week1 "5", week2
	    	// "15", week3 "0" give a sum of 20 and shares of 25.0 health, 75.0 fitness and 0.0
	    	// achievements.
	    	String pointEarned = week;
			double healthPointEarned = Double.parseDouble(week1);
			double fitnessPointEarned = Double.parseDouble(week2);
			double achievementsPointEarned = Double.parseDouble(week3);


			double totalValue = healthPointEarned + fitnessPointEarned + achievementsPointEarned;
			double healthDouble,fitnessDouble, achievementsDouble;


			// Same zero guard and rounding as in onCreate.
			if ( totalValue > 0){
				healthDouble = TalsaroUtils.roundOneDecimals(100 * healthPointEarned / totalValue);
				fitnessDouble = TalsaroUtils.roundOneDecimals(100 * fitnessPointEarned / totalValue);
				achievementsDouble = TalsaroUtils.roundOneDecimals(100 * achievementsPointEarned / totalValue);
				percentHealth = String.valueOf(healthDouble);
				fitnessHealth = String.valueOf(fitnessDouble);
				achievementsHealth = String.valueOf(achievementsDouble);
			}else{
				percentHealth = "0.0";
				fitnessHealth = "0.0";
				achievementsHealth = "0.0";
			}


			textViewPoints.setText(Html.fromHtml("Total Earned <b><big>"+TalsaroUtils.getNumberFormatDouble(pointEarned)+"</big></b> Points"));
			textViewPoints.setTypeface(face);
			textViewFitness.setTypeface(face,Typeface.BOLD);
			textViewHealth.setTypeface(face,Typeface.BOLD);
			textViewAchieve.setTypeface(face,Typeface.BOLD);

			textViewFitness.setText(fitnessHealth);
			textViewHealth.setText(percentHealth);
			textViewAchieve.setText(achievementsHealth);
			// Shows the all-time total from the total duration object on the Points screen.
			Points.totalPointsText.setText(Html.fromHtml("You have <b><big>"+TalsaroUtils.getNumberFormatDouble(totalPoints.getALL())+"</big></b> points"));
			// Draws the chart with the Points screen as context into the static addPieChart layout
			// set in onCreate.
			piechart_Intent.execute(p,addPieChart,achievementsHealth,fitnessHealth,percentHealth);
			// dismiss the dialog
			pDialog.dismiss();
			// Logged at error level to mark completion.
			Log.e("completed", "completed call");

}
	}
	
	
}
