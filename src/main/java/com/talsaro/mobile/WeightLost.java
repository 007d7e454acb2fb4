/*
 * Shows a points ranking screen: it reads every row of the PointsRanks table from a SQLCipher
 * database and inflates one weight_data row per record into a vertical list, marking the first
 * three with gold, silver and bronze medals. onCreate picks a text size from the screen size and
 * density, opens the database, sets the progress bar owned by the parent Comptition activity, then
 * calls updateUI, which replaces the cursor and rebuilds the rows through inflateView. onResume
 * repeats the rebuild once the competition is finished, and onStart and onStop bracket a Flurry
 * analytics session.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class WeightLost extends Activity {
	
	LayoutInflater inflater;
	TextView dataWeightText;
	int count;
	/**
	 * Stays 0 when no case in onCreate matches the screen, and inflateView then keeps the layout's
	 * own text size.
	 */
	float textSizeCommon;
	ArrayList<Button> buttonList = new ArrayList<Button>();
	ArrayList<TextView> textList = new ArrayList<TextView>();
	ProgressBar bar;
	
	Button challenge;
	LinearLayout linearWeightContent;
	
	Typeface face;
	
	SQLiteDatabase db;
	
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_lost);
		// The parent activity must be a Comptition, because the progress bar is found in the
		// parent's layout, not in this one.
		bar = (ProgressBar) ((Comptition) getParent())
				.findViewById(R.id.progressbar);
		
		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// For example, a normal-size screen at high density gets 14, and a normal screen at a
		// density with no case of its own gets 16 from the default branch. Small screens, and low
		// density on any size, leave the value at 0.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:

				break;
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			}
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				textSizeCommon = 14;
				break;
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_XHIGH:
				textSizeCommon = 14;
				break;
			default:
				textSizeCommon = 16;
			}
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				textSizeCommon = 24;
				break;
			case 213:
				textSizeCommon = 24;
				break;
			case DisplayMetrics.DENSITY_LOW:

				break;
			case DisplayMetrics.DENSITY_MEDIUM:

				break;
			case DisplayMetrics.DENSITY_XHIGH:
				textSizeCommon = 24;
				break;
			}
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				textSizeCommon = 24;
				break;
			case 213:
				textSizeCommon = 24;
				break;
			case DisplayMetrics.DENSITY_LOW:
				
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				textSizeCommon = 24;

				break;
			case DisplayMetrics.DENSITY_XHIGH:
				textSizeCommon = 24;
				break;
			}
		}
		
		// SQLCipher's native libraries have to be loaded before the database can be opened.
		SQLiteDatabase.loadLibs(this);

        db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db")
                , "YOUR_DATABASE_PASSWORD", null);
		linearWeightContent = (LinearLayout) findViewById(R.id.linear_weight_contents);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The bar shows while the competition runs; updateUI hides it as soon as rows exist.
		if (DataService.isCompetitionFinished()) {
			bar.setVisibility(View.GONE);
		} else {
			bar.setVisibility(View.VISIBLE);
		}
		
		updateUI();

	}
	
	
	/**
	 * Reloads the ranking rows from the database and rebuilds the list.
	 */
	private void updateUI() {
        // Closing the previous cursor before querying again keeps repeated refreshes from leaving
        // cursors open.
        if (cursor != null) {
            cursor.close();
        }
        cursor = db.query("PointsRanks", null, null, null, null, null, null);
        count = cursor.getCount();
        // With no rows, the existing list and the bar's visibility are left unchanged.
        if (count > 0) {
        bar.setVisibility(View.GONE);
		if (linearWeightContent.getChildCount() > 0) {
			linearWeightContent.removeAllViews();
	        textList.clear();
		}

		inflateView();
        }
		
	}
	
	/**
	 * Creates a view for each ranking row and adds it to the linear
	 * layout
	 * 
	 */
	private void inflateView(){
		// Rows are read in cursor order, moving one step per iteration, so count must come from
		// this same cursor.
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			String description = cursor.getString(cursor
					.getColumnIndex("desc"));
			
			View v = inflater.inflate(R.layout.weight_data, null);
			
			// A description stored as the text "null" is shown as an empty string.
			if(description.equals("null")){
				description ="";
			}
			
			linearWeightContent.addView(v);
			dataWeightText = (TextView) v
					.findViewById(R.id.text_weight_data);
			dataWeightText.setTypeface(face);
			if (textSizeCommon > 0)
				dataWeightText.setTextSize(textSizeCommon);
			// Ids are offset from 2000, so the third row's text view gets id 2002.
			dataWeightText.setId(i + 2000);
			ImageView leaderImage =  (ImageView)v.findViewById(R.id.leader_image);

			textList.add(dataWeightText);
			buttonList.add(challenge);
			cursor.moveToNext();
			
			// Only the first three rows get a medal image. Rows from index 3 onward show only
			// their text.
			switch (i) {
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
			default:
				dataWeightText.setText(description);
				break;
				
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rows are reloaded here only once the competition is finished; while it runs, the screen
		// keeps what onCreate loaded.
		if (DataService.isCompetitionFinished()) {
			bar.setVisibility(View.GONE); 
			updateUI();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(WeightLost.this);
		FlurryAgent.logEvent("Competition Points Gained  Stopped");
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(WeightLost.this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Competition Points Gained  Started");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database it was read from.
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
	}

}
