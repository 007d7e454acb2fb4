/*
 * Lists the rows of the CalorieRanks table in the SQLCipher database demo.db as a ranking, with
 * one inflated weight_data row per record and gold, silver and bronze medals on the first three.
 * It runs inside a Comptition parent and drives that parent's progress bar, hiding it once rows
 * are shown. onCreate picks a text size from the screen size and density, opens the database and
 * fills the list. onResume refills the list only when the competition is finished, and onDestroy
 * closes the cursor and the database.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class CaloriesBurnt extends Activity {
	/**
	 * This bar belongs to the parent's layout, not this one, so this activity must be hosted by a
	 * Comptition parent or the cast in onCreate fails.
	 */
	ProgressBar bar;
	Cursor cursor;
	SQLiteDatabase db;
	LayoutInflater inflater;
	LinearLayout linearWeightContent;
	TextView dataWeightText;
	ArrayList<TextView> textList=new ArrayList<TextView>();
	int count;
	Typeface face;
	/**
	 * This stays 0 when no branch below matches, for example on any small screen or on a normal
	 * screen at medium density. In that case inflateView keeps the layout's own text size.
	 */
	float textSizeCommon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calories_burnt);
		bar = (ProgressBar) ((Comptition)this.getParent()).findViewById(R.id.progressbar);
		face=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.otf");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// The size bucket masked out of screenLayout chooses the branch, and the density chooses
		// the size. A large screen at high density gives 24, and a normal screen at xhigh density
		// gives 14.
		if ((getResources().getConfiguration().screenLayout &
		        Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
		    switch (metrics.densityDpi) {
		    case DisplayMetrics.DENSITY_LOW:
		    	//0.75
		    	
		        break;

		    case DisplayMetrics.DENSITY_MEDIUM:
		    	//1.0
		    	
		        break;

		    case DisplayMetrics.DENSITY_HIGH:
		    	//1.5
		    	
		        break;

		    case DisplayMetrics.DENSITY_XHIGH:
		    	//2.0
		    	
		        break;
		    }
		} else if ((getResources().getConfiguration().screenLayout &
		        Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		    switch (metrics.densityDpi) {
		    case DisplayMetrics.DENSITY_TV:
		    	//1.33
		    	textSizeCommon=16;
		        break;

		    case DisplayMetrics.DENSITY_HIGH:
		    	//1.5
		    	textSizeCommon=14;
		        break;

		    case DisplayMetrics.DENSITY_XHIGH:
		    	//2.0
		    	textSizeCommon=14;
		        break;

		    case DisplayMetrics.DENSITY_XXHIGH:
		    	//3.0
		    	textSizeCommon=16;
		        break;
		    }
		} else if ((getResources().getConfiguration().screenLayout &
		        Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
		    switch (metrics.densityDpi) {
		    case DisplayMetrics.DENSITY_TV:
		    	//1.33
		    	textSizeCommon=24;
		        break;

		    case DisplayMetrics.DENSITY_HIGH:
		    	//1.5
		    	textSizeCommon=24;
		        break;

		    case DisplayMetrics.DENSITY_XHIGH:
		    	//2.0
		    	textSizeCommon=24;
		        break;
		    }
		} else if ((getResources().getConfiguration().screenLayout &
		        Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
		    switch (metrics.densityDpi) {
		    case DisplayMetrics.DENSITY_MEDIUM:
		    	//1.0
		    	textSizeCommon=24;
		        break;

		    case DisplayMetrics.DENSITY_TV:
		    	//1.33
		    	textSizeCommon=24;
		        break;

		    case DisplayMetrics.DENSITY_HIGH:
		    	//1.5
		    	textSizeCommon=24;
		        break;

		    case DisplayMetrics.DENSITY_XHIGH:
		    	//2.0
		    	textSizeCommon=24;
		        break;
		    }
		}
		SQLiteDatabase.loadLibs(this);
    	db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		linearWeightContent = (LinearLayout)findViewById(R.id.linear_weight_contents);
		 inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// This sets the bar's starting state, but updateUI below still hides the bar if the table
		// already has rows.
		if(DataService.isCompetitionFinished())
		{
			bar.setVisibility(View.GONE);
		}
		else
		{
			bar.setVisibility(View.VISIBLE);
		}
		updateUI();
		
	}
	/**
	 * Closing the previous cursor first keeps repeated refreshes from onResume from leaving
	 * cursors open. With zero rows nothing is touched, so the old list and the bar's state remain.
	 */
	private void updateUI() {
		if(cursor!=null)
		{
			cursor.close();
		}
		cursor=db.query("CalorieRanks",null,null,null,null,null,null);
		count=cursor.getCount();
		if(count>0)
		{
			bar.setVisibility(View.GONE);
			// Removes the previous rows and their TextViews so a refresh replaces the list instead
			// of appending a second copy.
			if(linearWeightContent.getChildCount()>0)
			{
				linearWeightContent.removeAllViews();
				textList.clear();
			}
			inflateView();
		}
	
	}
	private void inflateView() {
		cursor.moveToFirst();
		for(int index=0;index<count;index++)
		{
			String name=cursor.getString(cursor.getColumnIndex("desc"));
			View view=inflater.inflate(R.layout.weight_data, null);
			// A desc stored as the text "null" is shown blank.
			if(name.equals("null"))
			{
				name="";
			}
				
			
			linearWeightContent.addView(view);
			
			dataWeightText=(TextView) view.findViewById(R.id.text_weight_data);
			dataWeightText.setTypeface(face);
			if (textSizeCommon > 0)
				dataWeightText.setTextSize(textSizeCommon);
			// Gives each row's text a distinct id counting up from 2000, so the third row gets
			// 2002.
			dataWeightText.setId(2000+index);
			ImageView leaderImage=(ImageView) view.findViewById(R.id.leader_image);
			
			textList.add(dataWeightText);
			
			cursor.moveToNext();
			// Every row gets its name set here; rows from the fourth on get no medal.
			switch(index){
			// Indices 0, 1 and 2 get the gold, silver and bronze images as the leader image's
			// background.
			case 0:
				dataWeightText.setText(name);
				leaderImage.setBackgroundResource(R.drawable.medal_gold);
				break;
			case 1:
				dataWeightText.setText(name);
				leaderImage.setBackgroundResource(R.drawable.medal_silver);
				break;
			case 2:
				dataWeightText.setText(name);
				leaderImage.setBackgroundResource(R.drawable.medal_bronze);
				break;
			case 3:
			default:
				dataWeightText.setText(name);
				break;
			}
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onCreate has already filled the list, so on the first resume of a finished competition
		// the table is read a second time. While the competition runs, only the bar is shown.
		if(DataService.isCompetitionFinished())
		{
			bar.setVisibility(View.GONE);
			updateUI();
		}
		else
		{
			bar.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session that onStart opens.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Calories Burnt Stopped");
	}

	@Override
	protected void onDestroy() {
		if(cursor!=null)
		{
			cursor.close();
		}
		db.close();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Calories Burnt Started");
	}
}
