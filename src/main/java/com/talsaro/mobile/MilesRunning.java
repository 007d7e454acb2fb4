/*
 * Shows a ranked list built from the MostActiveRanks table in the encrypted demo.db, with one
 * inflated row per cursor row and medals on the first three. The activity runs inside a Comptition
 * parent and uses that parent's progress bar, which stays visible until DataService reports the
 * competition finished. onCreate picks a text size, opens the database, sets the bar and calls
 * updateUI. updateUI requeries and rebuilds the rows through inflateView, which reads the cursor
 * and count fields that updateUI sets. onResume refreshes the list only after the competition has
 * finished, and onDestroy closes the cursor and the database.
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

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class MilesRunning extends Activity
{
	Cursor cursor;
	LinearLayout linearWeightContent;
	LayoutInflater inflater;
	TextView dataWeightText;
	int count;
	Typeface face;
	float textSizeCommon;
	ArrayList<TextView> textList = new ArrayList<TextView>();
	SQLiteDatabase db;
	ProgressBar bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.miles_running);
		// The cast requires the parent activity to be a Comptition, because the bar lives in the
		// parent's layout rather than this one.
		bar= (ProgressBar) ((Comptition)getParent()).findViewById(R.id.progressbar);
		face = Typeface.createFromAsset(this.getAssets(),"fonts/MyriadPro-Regular.otf");

		
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Pick the text size from the screen size class and density
if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
{
	// Combinations not listed leave textSizeCommon at 0, which keeps the layout's text size;
	// other values are applied as sp by setTextSize.
	switch (metrics.densityDpi)
	{
	default:
		break;
	}
}
else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
{
	switch (metrics.densityDpi)
	{
	case DisplayMetrics.DENSITY_LOW:
	case DisplayMetrics.DENSITY_MEDIUM:
		break;
	case DisplayMetrics.DENSITY_HIGH:
		// For example, a normal-size hdpi screen gets 14 sp and an xxhdpi one gets 16 sp. Any
		// density not named here also gets 16, while low and medium keep 0.
		textSizeCommon = 14;
		break;
	case DisplayMetrics.DENSITY_XHIGH:
		textSizeCommon = 14;
		break;
	case DisplayMetrics.DENSITY_XXHIGH:
		textSizeCommon = 16;
		break;
	default:
		textSizeCommon = 16;
		break;
	}
}
else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
{
	switch (metrics.densityDpi)
	{
	// Large screens get a size only for tv, high and xhigh densities; a large medium-density
	// screen keeps 0.
	case DisplayMetrics.DENSITY_TV:
		textSizeCommon = 24;
		break;
	case DisplayMetrics.DENSITY_HIGH:
		textSizeCommon = 24;
		break;
	case DisplayMetrics.DENSITY_XHIGH:
		textSizeCommon = 24;
		break;
	}
}
else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
{
	switch (metrics.densityDpi)
	{
	case DisplayMetrics.DENSITY_MEDIUM:
		textSizeCommon = 24;
		break;
	case DisplayMetrics.DENSITY_TV:
		textSizeCommon = 24;
		break;
	case DisplayMetrics.DENSITY_HIGH:
		textSizeCommon = 24;
		break;
	case DisplayMetrics.DENSITY_XHIGH:
		textSizeCommon = 24;
		break;
	}
}

	
		// The native libraries must be loaded before the encrypted file is opened; this db handle
		// stays open until onDestroy.
		SQLiteDatabase.loadLibs(MilesRunning.this);
		File databaseFile = getDatabasePath("demo.db");
		db = SQLiteDatabase.openOrCreateDatabase(databaseFile, "DB_PASSWORD", null);


		linearWeightContent = (LinearLayout) findViewById(R.id.linear_weight_contents);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
			// While the competition runs, the bar stays visible; updateUI hides it as soon as the
			// table has rows.
			if (DataService.isCompetitionFinished())
		{
			bar.setVisibility(View.GONE);
		}
		else
		{
			bar.setVisibility(View.VISIBLE);
		}
		
		
updateUI();
	}
	
	
	@Override
	protected void onStop() {
	
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Competition Most Active Rank Stopped");
	}
	

	@Override
	protected void onStart() {
	
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.logEvent("Competition Most Active Rank Started");
	}
	private void updateUI()
	{
		// The previous cursor is closed before requerying, so repeated refreshes do not leave
		// cursors open.
		if (cursor != null)
			cursor.close();
		// All rows and columns are read with no ordering clause, so the list shows rows in the
		// order the query returns them.
		cursor = db.query("MostActiveRanks", null, null, null, null, null, null);
		count = cursor.getCount();
		// With an empty table, the existing rows and the bar's visibility are left as they were.
		if(count>0){
			bar.setVisibility(View.GONE);
			// Old rows and textList entries are dropped so that a refresh does not duplicate them.
			if(linearWeightContent.getChildCount()>0)
	{
		linearWeightContent.removeAllViews();
		textList.clear();
	}
	inflateView();

		}
		
	}
	private void inflateView()
	{
		// A fresh cursor sits before its first row, and the loop then runs count times, calling
		// moveToNext once per row.
		cursor.moveToFirst();
			for (int i = 0; i < count; i++)
		{
			String description = cursor.getString(cursor.getColumnIndex("desc"));
			final View dataWeightView = inflater.inflate(R.layout.weight_data, null);
			
			// A SQL NULL and the literal text "null" both show as blank.
			if(description == null || description.equals("null"))
				description="";
			
			dataWeightText = (TextView) dataWeightView.findViewById(R.id.text_weight_data);
			dataWeightText.setTypeface(face);

			if (textSizeCommon > 0)
				dataWeightText.setTextSize(textSizeCommon);
			// Each row's text gets its own id, for example 2003 for the fourth row.
			dataWeightText.setId(2000 + i);

			ImageView leaderImage = (ImageView) dataWeightView.findViewById(R.id.leader_image);

			textList.add(dataWeightText);
			// Moving on before the switch is harmless, because description was already read for
			// this row.
			cursor.moveToNext();
			
			// Indexes 0–2 get gold, silver and bronze medals, index 3 gets text only, and from
			// index 4 on the switch sets neither text nor medal.
			switch (i)
			{
			case 0:
				dataWeightText.setText(description);
				leaderImage.setBackgroundResource(R.drawable.medal_gold);
				break;
			case 1:
				dataWeightText.setText(description);
				leaderImage.setBackgroundResource(R.drawable.medal_silver);
				break;
			case 2:
				dataWeightText.setText(description);
				leaderImage.setBackgroundResource(R.drawable.medal_bronze);
				break;
			case 3:
				dataWeightText.setText(description);
				
				break;

			default:
				break;
			}
			
			
			

			linearWeightContent.addView(dataWeightView);
		}
			
			
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// While the competition is still running, resuming leaves the list as it was built in
		// onCreate.
		if (DataService.isCompetitionFinished()) {
			bar.setVisibility(View.GONE);
			updateUI();
		}
	}

	@Override
	protected void onDestroy()
	{
		// The cursor is closed before the database it reads from.
		if (cursor != null)
			cursor.close();
		db.close();
		super.onDestroy();
	}
}
