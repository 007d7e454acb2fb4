/*
 * Shows a yearly breakdown of earned points as health, fitness and achievement percentages plus a
 * formatted total, with a pie chart. onCreate sizes the text for the screen, reads the four totals
 * from intent extras, computes each category's share and hands the three shares to a
 * PointsPieChart task. refreshFun stores a Points context and starts getPoints, which fetches JSON
 * off the main thread, keeps each category's YEAR value in fields, then recomputes the same shares
 * and updates the same views. getPoints writes to the static views that onCreate finds, so
 * onCreate must have run before a refresh completes.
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

public class PointsYear extends Activity{

	/**
	 * The field instance is the one getPoints.onPostExecute runs; onCreate creates a separate
	 * local one of the same name.
	 */
	PointsPieChart piechart_Intent = new PointsPieChart();

	TextView achievelegend,fitneslegend,healthlegend;
	/**
	 * Static, so they hold the views from the most recent onCreate, and getPoints on any instance
	 * writes to those views.
	 */
	public static TextView textViewFitness,textViewHealth,textViewAchieve,textViewPoints;
	LinearLayout pieCLegends;
	public static LinearLayout addPieChart;
	ProgressDialog pDialog;
	Gson gson;
	Points points;
	TotalPoints totalPoints;
	HealthPoints healthPoints;
	FitnessPoints fitnessPoints;
	AchievementPoints achievementPoints;

	/**
	 * The three share fields hold percentage strings; year to year3 hold the YEAR values of total,
	 * health, fitness and achievements and stay null until getPoints fills them.
	 */
	String fitnessHealth,percentHealth,achievementsHealth, year,year1,year2,year3;
	Typeface face;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points_week);
		// Loaded once here and reused by onPostExecute, so a refresh uses the same font.
		face=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.otf");
		textViewFitness=(TextView)findViewById(R.id.textViewFitness);
		textViewHealth=(TextView)findViewById(R.id.textViewHealth);
		textViewAchieve=(TextView)findViewById(R.id.textViewAchieve);
		textViewPoints=(TextView)findViewById(R.id.totalEarnedText);
		pieCLegends=(LinearLayout)findViewById(R.id.pieCLegends);
		achievelegend=(TextView)findViewById(R.id.achievelegend);
		healthlegend=(TextView)findViewById(R.id.healthlegend);
		fitneslegend=(TextView)findViewById(R.id.fitneslegend);

		// text sizes depend on screen size and density
		Log.e("msg....","YEAR");
		  // Only densityDpi from these metrics is read, to pick text sizes in the switches below.
		  DisplayMetrics metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    
	    // Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size bucket that each
	    // branch compares against.
	    if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
	        //  small screen device keeps the layout's text sizes
	    
	    } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	        //  medium screen device
	    	
	    	 switch(metrics.densityDpi){
	    	 // Low and medium density on normal screens keep the sizes from the layout file.
	    	 case DisplayMetrics.DENSITY_LOW:
	    	 case DisplayMetrics.DENSITY_MEDIUM:
	    		 break;
	    	 case DisplayMetrics.DENSITY_HIGH: 
	    		 // High density also gets 5 px padding around the legends; setTextSize(int) uses
	    		 // scaled pixels.
	    		 pieCLegends.setPadding (5,5, 5, 5);
	    		 textViewFitness.setTextSize(12);
		    	 textViewHealth.setTextSize(12);
		    	 textViewAchieve.setTextSize(12);
		    	 
		    	 achievelegend.setTextSize(12);
				 healthlegend.setTextSize(12);
				 fitneslegend.setTextSize(12);
				 
				 textViewPoints.setTextSize(12);
	    		 
	    		break;
	    	 // Any other density on a normal screen, such as extra-high, gets size 12 but no
	    	 // legend padding.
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
	    
	    } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
	        //  large screen device
	    	      
	    	 switch(metrics.densityDpi){       	
	    	 // On large screens only TV, high and extra-high densities enlarge the text to 20; the
	    	 // rest keep layout sizes.
	    	 case DisplayMetrics.DENSITY_TV:
	    	 case DisplayMetrics.DENSITY_HIGH:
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
	    		 break;
	    	 }
	    
	    } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4) {//Configuration.SCREENLAYOUT_SIZE_XLARGE
	       //  x large screen device
	    	      
	    	 switch(metrics.densityDpi){       	
	    	 // Unlike the large branch, extra-large screens also enlarge the text at medium
	    	 // density.
	    	 case DisplayMetrics.DENSITY_MEDIUM:
	    	 case DisplayMetrics.DENSITY_TV:
	    	 case DisplayMetrics.DENSITY_HIGH:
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
	    		 break;
	    	 }
	    
	    }
		
		
		Intent intent=getIntent();
		String pointEarned=intent.getStringExtra("Total");
		
		

		// Each extra must be present and numeric, or parseDouble throws and the activity fails to
		// start.
		double healthPointEarned=Double.parseDouble(intent.getStringExtra("Health"));
		double fitnessPointEarned=Double.parseDouble(intent.getStringExtra("Fitness"));
		double achievementsPointEarned=Double.parseDouble(intent.getStringExtra("Achievements"));
		double totalValue=healthPointEarned+fitnessPointEarned+achievementsPointEarned;
		// Guards the division below: a zero or negative sum shows every share as 0.0.
		if(totalValue<=0)
		{
			percentHealth="0.0";
			fitnessHealth="0.0";
			achievementsHealth="0.0";
			
		}
		else
		{
		// A share is its category's percentage of the three-way sum, e.g. health 1, fitness 1,
		// achievements 2 gives 25, 25 and 50 before rounding.
		double healthDouble=TalsaroUtils.roundOneDecimals((healthPointEarned*100)/totalValue);
		double fitnessDouble=TalsaroUtils.roundOneDecimals((fitnessPointEarned*100)/totalValue);
		double achievementsDouble=TalsaroUtils.roundOneDecimals((achievementsPointEarned*100)/totalValue);
		percentHealth=String.valueOf(healthDouble);
		fitnessHealth=String.valueOf(fitnessDouble);
		 achievementsHealth=String.valueOf(achievementsDouble);
		}
		// The headline uses the separate "Total" extra, not the sum of the three categories.
		textViewPoints.setText(Html.fromHtml("Total Earned"+" <b><big>"+TalsaroUtils.getNumberFormatDouble(pointEarned)+"</big></b> "+"Points"));
		textViewPoints.setTypeface(face);
		// Style 1 is Typeface.BOLD.
		textViewFitness.setTypeface(face,1);
		textViewHealth.setTypeface(face,1);
		textViewAchieve.setTypeface(face,1);
		
		textViewFitness.setText(fitnessHealth);
		textViewHealth.setText(percentHealth);
		textViewAchieve.setText(achievementsHealth);
		
		addPieChart = (LinearLayout) findViewById(R.id.pieChartLayout);
		PointsPieChart piechart_Intent=new PointsPieChart ();  
		// Argument order is context, container, then achievements, fitness and health shares.
		piechart_Intent.execute(this,addPieChart,achievementsHealth,fitnessHealth,percentHealth);
		

		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session that onStart opens.
		FlurryAgent.onEndSession( this );
		FlurryAgent.logEvent("Points Year Activity Stopped");
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession( this, "YOUR_FLURRY_API_KEY" );
		FlurryAgent.logEvent("Points Year Activity Started"); 
		
		
	}
	
	
	
	/**
	 * Stores the caller as the context for the progress dialog and the pie chart, then starts the
	 * fetch; call it from the main thread, since the task shows a dialog in onPreExecute.
	 */
	public void refreshFun(Points mContxt, String sessionId)  {

		points=mContxt;
		String Session = sessionId;
		
		// Parameters follow the method name as semicolon-separated segments.
		String url = NetworkApi.BaseURL + "user.points.categories;sessionid="+Session+";apikey=YOUR_API_KEY";
		new getPoints().execute(url);

		
	}
	
	
	/**
	 * Every return of doInBackground gives null, so results reach onPostExecute through the outer
	 * fields rather than the result argument.
	 */
	class getPoints extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			

			// Created here because doInBackground needs it.
			gson = new Gson();

			super.onPreExecute();
			// Not cancellable; both exits of onPostExecute dismiss it.
			pDialog = new ProgressDialog(points);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			String result = Utils.getJSONString(params[0]);
			Log.e("JSON",result);
			JSONObject mainJson = null;
			
			try {
				mainJson = new JSONObject(result);
				// getInt throws if errorCode is absent, which sends control to the catch below.
				int errorCode = mainJson.getInt("errorCode");
				mainJson.getString("errorMessage");
			

				// No point fields are set on this path, so on a first fetch onPostExecute just
				// dismisses the dialog.
				if (errorCode == 401) {
					Intent intent = new Intent(PointsYear.this,
							Logout.class);
					startActivity(intent);

				} else {

					 // Read only so that a response without userkey throws.
					 mainJson.getString("userkey");
					 
					 //find total points
					 JSONObject totalJSon=mainJson.getJSONObject("total");
					 JSONObject totalDurationJson= totalJSon.getJSONObject("duration");					 
					 // getString also returns numeric JSON values as text, so YEAR can be a number
					 // in the response.
					 year=totalDurationJson.getString("YEAR");
					 
						// The second fromJson replaces the first, so the kept object is built from
						// the duration object.
						totalPoints = gson.fromJson(totalJSon.toString(), TotalPoints.class);
						totalPoints = gson.fromJson(totalDurationJson.toString(), TotalPoints.class);
					 
					//finding health points				 
					 JSONObject healthJSon=mainJson.getJSONObject("health");
					 JSONObject healthDurationJson= healthJSon.getJSONObject("duration");	
					 year1=healthDurationJson.getString("YEAR");
					 
					healthPoints = gson.fromJson(healthJSon.toString(), HealthPoints.class);
					healthPoints = gson.fromJson(healthDurationJson.toString(), HealthPoints.class);
				 
					// finding fitness points				 
					 JSONObject fitnessJSon=mainJson.getJSONObject("fitness");
					 JSONObject fitnessDurationJson= fitnessJSon.getJSONObject("duration");
					year2=fitnessDurationJson.getString("YEAR");
					
					fitnessPoints = gson.fromJson(fitnessJSon.toString(), FitnessPoints.class);
					fitnessPoints = gson.fromJson(fitnessDurationJson.toString(), FitnessPoints.class);
					
					
					// finding achievement points					
					 JSONObject achievementsJSon=mainJson.getJSONObject("achievements");
					 JSONObject achievementsDurationJson= achievementsJSon.getJSONObject("duration");
					 year3=achievementsDurationJson.getString("YEAR");
					
					achievementPoints = gson.fromJson(achievementsJSon.toString(), AchievementPoints.class);
					achievementPoints = gson.fromJson(achievementsDurationJson.toString(), AchievementPoints.class);
					
					// Debug output.
					System.out.println("FirstTime" + totalPoints.toString());
					System.out.println("FirstTime" + totalPoints.getLastEarnedOn());
					System.out.println("FirstTime" + totalPoints.getWEEK());

				}

			} catch (JSONException e) {
				e.printStackTrace();
				// If the body did not parse at all, there is nothing to read, so the task gives
				// up.
				if (mainJson == null) {
					return null;
				}
				
				// Repeats the extraction without reading errorCode or errorMessage, so a response
				// missing either field can still be read.
				try {
					mainJson.getString("userkey");
					 
					 //find total points
					 JSONObject totalJSon=mainJson.getJSONObject("total");
					 JSONObject totalDurationJson= totalJSon.getJSONObject("duration");					 
					 
					 year=totalDurationJson.getString("YEAR");
					 
						totalPoints = gson.fromJson(totalJSon.toString(), TotalPoints.class);
						totalPoints = gson.fromJson(totalDurationJson.toString(), TotalPoints.class);
					 
					//finding health points				 
					 JSONObject healthJSon=mainJson.getJSONObject("health");
					 JSONObject healthDurationJson= healthJSon.getJSONObject("duration");	
					 
					// On this path health must also carry lastEarnedOn and MONTH, YEAR and ALL in
					// duration, or it throws here.
					healthJSon.getString("lastEarnedOn");
					 year1=healthDurationJson.getString("YEAR");
					
					healthDurationJson.getString("MONTH");
					healthDurationJson.getString("YEAR");
					healthDurationJson.getString("ALL");
					 
					healthPoints = gson.fromJson(healthJSon.toString(), HealthPoints.class);
					healthPoints = gson.fromJson(healthDurationJson.toString(), HealthPoints.class);
				 
					// finding fitness points				 
					 JSONObject fitnessJSon=mainJson.getJSONObject("fitness");
					 JSONObject fitnessDurationJson= fitnessJSon.getJSONObject("duration");
					 year2=fitnessDurationJson.getString("YEAR");
					
					fitnessPoints = gson.fromJson(fitnessJSon.toString(), FitnessPoints.class);
					fitnessPoints = gson.fromJson(fitnessDurationJson.toString(), FitnessPoints.class);
					
					
					// finding achievement points					
					 JSONObject achievementsJSon=mainJson.getJSONObject("achievements");
					 JSONObject achievementsDurationJson= achievementsJSon.getJSONObject("duration");
					  year3=achievementsDurationJson.getString("YEAR");
					
					achievementPoints = gson.fromJson(achievementsJSon.toString(), AchievementPoints.class);
					achievementPoints = gson.fromJson(achievementsDurationJson.toString(), AchievementPoints.class);
					
					System.out.println("FirstTime" + totalPoints.toString());
					System.out.println("FirstTime" + totalPoints.getLastEarnedOn());
					System.out.println("FirstTime" + totalPoints.getWEEK());
				
				
				} catch (JSONException j) {
					// Fields set before the failure stay set; a later null year field makes
					// onPostExecute stop early.
					j.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Any missing value leaves every view unchanged and just closes the dialog.
			if (totalPoints == null || year == null || year1 == null || year2 == null || year3 == null) {
				pDialog.dismiss();
				return;
			}
			System.out.println("Post" + totalPoints.toString());
			System.out.println("FirstTime" + totalPoints.getLastEarnedOn());
			System.out.println("FirstTime" + totalPoints.getWEEK());
			
			
			
			// The headline now uses the total's YEAR value.
			String pointEarned=year;
			

			// Same share math as onCreate, e.g. YEAR values 10, 30 and 60 give 10, 30 and 60
			// percent.
			double healthPointEarned=Double.parseDouble(year1);
			double fitnessPointEarned=Double.parseDouble(year2);
			double achievementsPointEarned=Double.parseDouble(year3);
			double totalValue=healthPointEarned+fitnessPointEarned+achievementsPointEarned;
			if(totalValue<=0)
			{
				percentHealth="0.0";
				fitnessHealth="0.0";
				achievementsHealth="0.0";
				
			}
			else
			{
			double healthDouble=TalsaroUtils.roundOneDecimals((healthPointEarned*100)/totalValue);
			double fitnessDouble=TalsaroUtils.roundOneDecimals((fitnessPointEarned*100)/totalValue);
			double achievementsDouble=TalsaroUtils.roundOneDecimals((achievementsPointEarned*100)/totalValue);
			percentHealth=String.valueOf(healthDouble);
			fitnessHealth=String.valueOf(fitnessDouble);
			 achievementsHealth=String.valueOf(achievementsDouble);
			}
			textViewPoints.setText(Html.fromHtml("Total Earned"+" <b><big>"+TalsaroUtils.getNumberFormatDouble(pointEarned)+"</big></b> "+"Points"));
			textViewPoints.setTypeface(face);
			textViewFitness.setTypeface(face,1);
			textViewHealth.setTypeface(face,1);
			textViewAchieve.setTypeface(face,1);
			
			textViewFitness.setText(fitnessHealth);
			textViewHealth.setText(percentHealth);
			textViewAchieve.setText(achievementsHealth);
			
			// Also updates the Points screen's static label with the all-time total from the
			// duration object.
			Points.totalPointsText
			.setText(Html
					.fromHtml("You have"
							+ " <b><big>"
							+ TalsaroUtils
									.getNumberFormatDouble(totalPoints
											.getALL())
							+ "</big></b>" + " points"));
			
			// Runs the field instance with the stored Points context.
			piechart_Intent.execute(points,addPieChart,achievementsHealth,fitnessHealth,percentHealth);
			
			// Closed only after the views are updated.
			pDialog.dismiss();
			Log.e("completed","completed call");
			
		}

	}
	



}
