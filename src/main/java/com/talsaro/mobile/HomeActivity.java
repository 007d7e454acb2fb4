/*
 * Builds a five-tab home screen in which four tabs show Dashboard and the Account tab shows
 * EditProfile. The selected tab's header is painted #3D3D3D and the others #222222. The listener
 * repaints all five headers on every change, since it keeps no record of the previous tab. Header
 * indices 0 to 4 follow the order of the addTab calls.
 */
package com.talsaro.mobile;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

public class HomeActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);

		// Declared final so the anonymous listener below can use it.
		final TabHost tabHost = getTabHost();

		// Tab for Dashboard
		Intent photosIntent = new Intent().setClass(this, Dashboard.class);
		// Each tag passed to newTabSpec is the tabId the listener compares against, so renaming
		// one here stops its header from being highlighted.
		TabSpec photospec = tabHost.newTabSpec("dashboard")
				.setIndicator("DashBoard").setContent(photosIntent);

		tabHost.addTab(photospec);
		// Tab for Logs
		Intent songsIntent = new Intent().setClass(this, Dashboard.class);
		TabSpec songspec = tabHost.newTabSpec("logs").setIndicator("Logs")
				.setContent(songsIntent);
		tabHost.addTab(songspec);

		// This intent is built with the application context rather than this activity; setClass
		// only uses the context to name the package.
		Intent videosIntent = new Intent().setClass(getApplicationContext(),
				Dashboard.class);
		TabSpec videospec = tabHost.newTabSpec("mycoach")
				.setIndicator("My Coach").setContent(videosIntent);
		tabHost.addTab(videospec);

		// Tab for Comptition
		Intent videosIntent2 = new Intent().setClass(getApplicationContext(),
				Dashboard.class);
		TabSpec videospec2 = tabHost.newTabSpec("comptition")
				.setIndicator("Comptition").setContent(videosIntent2);
		tabHost.addTab(videospec2);

		Intent videosIntent3 = new Intent().setClass(getApplicationContext(),
				EditProfile.class);
		// Account is the only tab that shows a screen other than Dashboard.
		TabSpec videospec3 = tabHost.newTabSpec("account")
				.setIndicator("Account").setContent(videosIntent3);
		tabHost.addTab(videospec3);

		// Paints the starting colours by hand, because tab 0 is already current and the listener
		// is only set further below.
		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundColor(Color.parseColor("#3D3D3D"));
		tabHost.getTabWidget().getChildAt(1)
				.setBackgroundColor(Color.parseColor("#222222"));
		tabHost.getTabWidget().getChildAt(2)
				.setBackgroundColor(Color.parseColor("#222222"));
		tabHost.getTabWidget().getChildAt(3)
				.setBackgroundColor(Color.parseColor("#222222"));
		tabHost.getTabWidget().getChildAt(4)
				.setBackgroundColor(Color.parseColor("#222222"));
		// The listener is not set yet, so the colours above must already match tab 0.
		tabHost.setCurrentTab(0);

		// highlight the header of the selected tab
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

					@Override
					public void onTabChanged(String tabId) {
						// Each branch lights the header at its tab's index (logs is 1) and darkens
						// the other four. A tabId matching none of the five tags leaves the
						// colours unchanged.
						if (tabId == "logs") {

							tabHost.getTabWidget().getChildAt(1)
									.setBackgroundColor(Color.parseColor("#3D3D3D"));
							
							// Each branch sets all five headers, so the order of these calls
							// doesn't matter.
							tabHost.getTabWidget().getChildAt(0)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(2)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(3)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(4)
									.setBackgroundColor(Color.parseColor("#222222"));
							
						
						}

						else if (tabId == "dashboard") {

							// This branch uses index 0 and reproduces the starting colours painted
							// in onCreate.
							tabHost.getTabWidget().getChildAt(0)
									.setBackgroundColor(Color.parseColor("#3D3D3D"));
							tabHost.getTabWidget().getChildAt(1)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(2)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(3)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(4)
									.setBackgroundColor(Color.parseColor("#222222"));
							
						} 
						else if (tabId == "mycoach") {

							// My Coach is index 2, the third tab added.
							tabHost.getTabWidget().getChildAt(2)
									.setBackgroundColor(Color.parseColor("#3D3D3D"));
							tabHost.getTabWidget().getChildAt(1)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(0)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(3)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(4)
									.setBackgroundColor(Color.parseColor("#222222"));
							
						} 
						else if (tabId == "comptition") {

							// Comptition is index 3.
							tabHost.getTabWidget().getChildAt(3)
									.setBackgroundColor(Color.parseColor("#3D3D3D"));
							tabHost.getTabWidget().getChildAt(1)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(0)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(2)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(4)
									.setBackgroundColor(Color.parseColor("#222222"));
							
						} 
						else if (tabId == "account") {

							// Account is index 4, the last tab added. A sixth tab would need its
							// header index handled here and in every other branch.
							tabHost.getTabWidget().getChildAt(4)
									.setBackgroundColor(Color.parseColor("#3D3D3D"));
							tabHost.getTabWidget().getChildAt(1)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(0)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(2)
									.setBackgroundColor(Color.parseColor("#222222"));
							tabHost.getTabWidget().getChildAt(3)
									.setBackgroundColor(Color.parseColor("#222222"));
							
						} 

					}

				});

		
	}

}
