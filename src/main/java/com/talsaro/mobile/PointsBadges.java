/*
 * Builds a two-tab screen whose tabs host the Points and Badges activities, with left and right
 * menu buttons that open small pop-up menus for moving to other screens. onCreate does all the
 * setup in order: it loads the layout and font, picks text sizes from the screen size and density,
 * sizes the two menu buttons, wires each menu to a freshly built Dialog, and then adds the tabs
 * and styles the selected one. Each menu row's touch listener keeps the highlight colours in step
 * by hand and starts the target activity on finger-up. onStart and onStop bracket a FlurryAgent
 * analytics session around the time the screen is visible.
 */
package com.talsaro.mobile;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * TabActivity subclass. The tab labels are plain TextViews that this class recolours itself,
 * because the selected tab is shown by swapping background and text colour rather than by any
 * built-in indicator.
 */
public class PointsBadges extends TabActivity {

	/**
	 * Font loaded once in onCreate and applied to both tab labels; it is not applied to Title or
	 * to the menu rows.
	 */
	Typeface face;
	/**
	 * Tab label text size in scaled pixels. It stays at the field default of 0 unless a
	 * screen-size and density case below sets it, and 0 means the labels keep their default size.
	 */
	int tabtext;	
	/**
	 * Left and right menu buttons from the layout. Their heights are read on each click to place
	 * the pop-up just below them.
	 */
	RelativeLayout menuLeft,menuRight;	
	/**
	 * Index of the tab to open first, taken from the launching Intent: 0 selects Points, 1 selects
	 * Badges.
	 */
	int currentTab;	
	/**
	 * Screen heading from the layout. Only the large and extra-large cases below enlarge it;
	 * otherwise it keeps the size set in XML.
	 */
	TextView Title;
	
	/**
	 * Does all of the screen's setup in a single pass. The tab-building step at the end reads
	 * tabtext, so the screen-size checks must run before the tab labels are created.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pointsbadges);
        
     // for apllying font 
        face = Typeface.createFromAsset(this.getAssets(), "fonts/MyriadPro-Regular.otf");
         
        // With no "TabPref" extra this defaults to 1, so the screen opens on the Badges tab.
        currentTab = getIntent().getIntExtra("TabPref", 1);
        TabHost tabHost = getTabHost();  
        Title = (TextView) findViewById(R.id.Title);
       
        //setting strip drawable to the tab widget
        tabHost.getTabWidget().setLeftStripDrawable(R.drawable.logs_divider);
		// Both edge strips of the tab widget use the same divider drawable.
		tabHost.getTabWidget().setRightStripDrawable(R.drawable.logs_divider);
		
		menuLeft=(RelativeLayout)findViewById(R.id.llleft_menu); 
		menuRight=(RelativeLayout)findViewById(R.id.llright_menu); 
	      
		// Left menu button: width wraps its content, height fills the parent. These params replace
		// whatever the XML set, so any XML rules on this view no longer apply once they are
		// assigned below.
		RelativeLayout.LayoutParams leftmenu_params =
		        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.FILL_PARENT);
		
				
				// handling for diffrent screens
		        DisplayMetrics metrics = new DisplayMetrics();
		        // Only densityDpi is read from these metrics. It is combined with the
		        // configuration's screen-size bucket to choose text sizes.
		        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        // Handleing Or Diffrentiating Small Screens
		        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		        	{
		        	
		        	// Small screens: every case is empty, so tabtext stays 0 and Title keeps its
		        	// XML size.
		        	switch(metrics.densityDpi)
		        	{
		        	case DisplayMetrics.DENSITY_LOW:
				    break;
		        	case DisplayMetrics.DENSITY_MEDIUM:
		        	
		        	break;
		        	case DisplayMetrics.DENSITY_HIGH:
		        		
		        	break;
		        	}
		        }
		        // Handleing Or Diffrentiating Normal Screens
		        else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		        {
		        	// Normal screens: hdpi gives 14 and every higher or unlisted density gives 16.
		        	// Low and medium density leave tabtext at 0. For example, a normal xhdpi phone
		        	// gets tab labels at 16sp.
		        	switch(metrics.densityDpi)
		        	{
		        	case DisplayMetrics.DENSITY_LOW:
				    break;
		        	case DisplayMetrics.DENSITY_MEDIUM:
		        		
		        	break;
		        	case DisplayMetrics.DENSITY_HIGH:
		        		tabtext=14;
		        		
		        	break;
		        	case DisplayMetrics.DENSITY_XHIGH:
		        		tabtext=16;
		        		
		        	break;
		        	case DisplayMetrics.DENSITY_XXHIGH:
		        		tabtext=16;
		        		
		        	break;
		        	default:
		        		tabtext=16;
		        		
		        		break;
		        	}
		        }
		        // Handleing Or Diffrentiating Large Screens
		        else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		        {
		        	
		        	// Large screens: tv, hdpi and xhdpi densities set the tab labels to 24 and
		        	// Title to 26. Any other density, medium included, falls to the default branch
		        	// and changes nothing.
		        	switch(metrics.densityDpi)
		        	{
		        	case DisplayMetrics.DENSITY_TV:
		        		tabtext=24;
		        		Title.setTextSize(26);
				    break;
		        	case DisplayMetrics.DENSITY_HIGH:
		        		
		        		Title.setTextSize(26);
		        		tabtext=24;
		        	break;
		        	case DisplayMetrics.DENSITY_XHIGH:
		        		
		        		tabtext=24;
		        		Title.setTextSize(26);
		        	break;
		        	default:
		        		
		        		break;
		        	}
		        	
		        }
		        // Handleing Or Diffrentiating X Large Screens
		        else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		        {
		        	
		        	// Extra-large screens: mdpi, hdpi and xhdpi all give tab labels 24 and Title
		        	// 26. Other densities change nothing.
		        	switch(metrics.densityDpi)
		        	{
		        	case DisplayMetrics.DENSITY_MEDIUM:
		        		
		        		tabtext=24;
		        		Title.setTextSize(26);
				    break;
		        	case DisplayMetrics.DENSITY_HIGH:
		        		tabtext=24;
		        		Title.setTextSize(26);
		        	break;
		        	case DisplayMetrics.DENSITY_XHIGH:
		        		tabtext=24;
		        		Title.setTextSize(26);
		        	break;
		        	default:
		        		
		        		break;
		        	}
		        }
		 
		        
		        // Applied after the size checks; the checks do not touch these params.
		        menuLeft.setLayoutParams(leftmenu_params);
			
	      RelativeLayout.LayoutParams Rightmenu_params =
	      new RelativeLayout.LayoutParams((int) PointsBadges.dpToPx(getApplicationContext(),40), RelativeLayout.LayoutParams.FILL_PARENT);
		   // Pins the right menu to the parent's right edge. This is needed because the new params
		   // discard any alignment set in XML.
		   Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		   
		   menuRight.setLayoutParams(Rightmenu_params);
		   
		   
	        // Each click builds a new Dialog, so the row colours and listeners below are set up
	        // again on every open and no state carries over from the last one.
	        menuLeft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Read at click time, after layout, so the value is the real pixel height. It
					// becomes the pop-up's vertical offset from the top so that it opens just
					// under the button.
					int img_height=menuLeft.getHeight();
					final Dialog dialog= new Dialog(PointsBadges.this);
					// Must be called on the window before setContentView below, or the dialog's
					// title bar cannot be removed.
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				    // Transparent window background, so only the popup_left layout's own shapes
				    // are visible.
				    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.popup_left);
					final TableRow logs=(TableRow)dialog.findViewById(R.id.logs);                 
					final TableRow comptition=(TableRow)dialog.findViewById(R.id.comptition);    
					final TableRow profile=(TableRow)dialog.findViewById(R.id.profile);	        
					final TableRow dashboard=(TableRow)dialog.findViewById(R.id.Dashboard);  
					
					final TextView txt_dashboard=(TextView)dialog.findViewById(R.id.txt_dashboard);  
					final TextView txt_logs=(TextView)dialog.findViewById(R.id.txt_logs);  
					final TextView txt_comptition=(TextView)dialog.findViewById(R.id.txt_comptition);  
					final TextView txt_profile=(TextView)dialog.findViewById(R.id.txt_profile);  
					
					
					final ImageView img_dash=(ImageView)dialog.findViewById(R.id.image_viewDashboard);
					final ImageView img_logs=(ImageView)dialog.findViewById(R.id.img_logs);
					final ImageView img_comp=(ImageView)dialog.findViewById(R.id.img_comptition);
					final ImageView img_profile=(ImageView)dialog.findViewById(R.id.img_profile);
					
					
					// Gravity TOP|LEFT makes wmlp.y an offset down from the top edge. The changes
					// only take effect when setAttributes is called just before show.
					WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		            wmlp.gravity = Gravity.TOP |Gravity.LEFT;
					wmlp.y=img_height; 
					
					// Starting look: all four rows white with black text and the unselected icons.
					// The touch handlers switch one row to blue with white text.
					dashboard.setBackgroundColor(Color.WHITE);	
					logs.setBackgroundColor(Color.WHITE);	
					profile.setBackgroundColor(Color.WHITE);	
					comptition.setBackgroundColor(Color.WHITE);	
					
					txt_dashboard.setTextColor(Color.BLACK);
					txt_logs.setTextColor(Color.BLACK);
					txt_comptition.setTextColor(Color.BLACK);
					txt_profile.setTextColor(Color.BLACK);
					
					img_dash.setImageResource(R.drawable.dashboard_logo);
					img_comp.setImageResource(R.drawable.comp);
					img_logs.setImageResource(R.drawable.logs);
					img_profile.setImageResource(R.drawable.profile);
					
					
					// On ACTION_DOWN the pressed row turns blue. On ACTION_UP the whole menu is
					// restyled with Dashboard selected, the dialog closes and Dashboard starts.
					dashboard.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Press feedback only; no navigation happens until the finger is
							// lifted.
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								dashboard.setBackgroundColor(0xFF2481BC);
								txt_dashboard.setTextColor(Color.WHITE);
								img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
								
							}
							
							
							// Sets all four rows explicitly, so the final look does not depend on
							// which rows were pressed before. Any ACTION_UP triggers navigation,
							// wherever the finger is lifted.
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								dashboard.setBackgroundColor(0xFF2481BC);	
								logs.setBackgroundColor(Color.WHITE);	
								profile.setBackgroundColor(Color.WHITE);	
								comptition.setBackgroundColor(Color.WHITE);	
								
								txt_dashboard.setTextColor(Color.WHITE);
								txt_logs.setTextColor(Color.BLACK);
								txt_comptition.setTextColor(Color.BLACK);
								txt_profile.setTextColor(Color.BLACK);
								
								
								img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
								img_comp.setImageResource(R.drawable.comp);
								img_logs.setImageResource(R.drawable.logs);
								img_profile.setImageResource(R.drawable.profile);
								Intent i=new Intent(getApplicationContext(),Dashboard.class);
								// The dialog is dismissed before the next activity starts. The
								// dialog belongs to this activity, so this keeps it from being
								// left open behind the new screen.
								dialog.dismiss();
								startActivity(i);
							}
							// Returning true for every event claims the whole gesture, so the
							// later ACTION_UP is still delivered to this listener.
							return true;
						}
					});
					
					
					// Same pattern as the Dashboard row. ACTION_DOWN also turns the Dashboard row
					// back to white while this row turns blue, and ACTION_UP starts Logs.
					logs.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								logs.setBackgroundColor(0xFF2481BC);
								txt_logs.setTextColor(Color.WHITE);
								img_logs.setImageResource(R.drawable.logs_clicked);
								dashboard.setBackgroundColor(Color.WHITE);	
								txt_dashboard.setTextColor(Color.BLACK);
								img_dash.setImageResource(R.drawable.dashboard_logo);
							}
							
							
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								dashboard.setBackgroundColor(Color.WHITE);	
								logs.setBackgroundColor(0xFF2481BC);	
								profile.setBackgroundColor(Color.WHITE);	
								comptition.setBackgroundColor(Color.WHITE);	
								
								txt_dashboard.setTextColor(Color.BLACK);
								txt_logs.setTextColor(Color.WHITE);
								txt_comptition.setTextColor(Color.BLACK);
								txt_profile.setTextColor(Color.BLACK);
								
								img_dash.setImageResource(R.drawable.dashboard_logo);
								img_comp.setImageResource(R.drawable.comp);
								img_logs.setImageResource(R.drawable.logs_clicked);
								img_profile.setImageResource(R.drawable.profile);
								Intent i=new Intent(getApplicationContext(),Logs.class);
								dialog.dismiss();
								startActivity(i);
								
							}
							return true;
						}
					});
					
					// Same pattern. ACTION_DOWN clears the Dashboard highlight, and ACTION_UP
					// selects this row and starts Comptition.
					comptition.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								comptition.setBackgroundColor(0xFF2481BC);
								txt_comptition.setTextColor(Color.WHITE);
								img_comp.setImageResource(R.drawable.comp_clicked);
								dashboard.setBackgroundColor(Color.WHITE);	
								txt_dashboard.setTextColor(Color.BLACK);
								img_dash.setImageResource(R.drawable.dashboard_logo);
							}
							
							
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								dashboard.setBackgroundColor(Color.WHITE);	
								logs.setBackgroundColor(Color.WHITE);	
								profile.setBackgroundColor(Color.WHITE);	
								comptition.setBackgroundColor(0xFF2481BC);	
								
								txt_dashboard.setTextColor(Color.BLACK);
								txt_logs.setTextColor(Color.BLACK);
								txt_comptition.setTextColor(Color.WHITE);
								txt_profile.setTextColor(Color.BLACK);
								
								img_dash.setImageResource(R.drawable.dashboard_logo);
								img_comp.setImageResource(R.drawable.comp_clicked);
								img_logs.setImageResource(R.drawable.logs);
								img_profile.setImageResource(R.drawable.profile);
								Intent i=new Intent(getApplicationContext(),Comptition.class);
								dialog.dismiss();
								startActivity(i);
								
							}
							return true;
						}
					});
					
					// Same pattern. ACTION_DOWN clears the Dashboard highlight, and ACTION_UP
					// selects this row and starts EditProfile.
					profile.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								profile.setBackgroundColor(0xFF2481BC);
								txt_profile.setTextColor(Color.WHITE);
								img_profile.setImageResource(R.drawable.profile_clicked);
								dashboard.setBackgroundColor(Color.WHITE);	
								txt_dashboard.setTextColor(Color.BLACK);
								img_dash.setImageResource(R.drawable.dashboard_logo);
							}
							
							
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								dashboard.setBackgroundColor(Color.WHITE);	
								logs.setBackgroundColor(Color.WHITE);	
								profile.setBackgroundColor(0xFF2481BC);	
								comptition.setBackgroundColor(Color.WHITE);		
								
								txt_dashboard.setTextColor(Color.BLACK);
								txt_logs.setTextColor(Color.BLACK);
								txt_comptition.setTextColor(Color.BLACK);
								txt_profile.setTextColor(Color.WHITE);
								
								img_dash.setImageResource(R.drawable.dashboard_logo);
								img_comp.setImageResource(R.drawable.comp);
								img_logs.setImageResource(R.drawable.logs);
								img_profile.setImageResource(R.drawable.profile_clicked);
								Intent i=new Intent(getApplicationContext(),EditProfile.class);
								dialog.dismiss();
								startActivity(i);
								
							}
							return true;
						}
					});
					
					
					// Writes back the gravity and y offset set above, so the pop-up is anchored
					// under the left button.
					dialog.getWindow().setAttributes(wmlp);
					 
					
					dialog.show();
				}
			});
	        
	        // Right menu: a new Dialog on each click. Its extra points-and-badges row starts
	        // highlighted to mark the current screen.
	        menuRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Button height used as the top offset, so the pop-up opens directly below the
					// right menu button.
					int img_height=menuRight.getHeight();
					 final Dialog dialog= new Dialog(PointsBadges.this);
						// Same ordering rule as the left menu: the feature request must come
						// before setContentView.
						dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					 dialog.setContentView(R.layout.popup_right);
					 final TableRow terms=(TableRow)dialog.findViewById(R.id.terms);                 
					 final TableRow privacypolicy=(TableRow)dialog.findViewById(R.id.PrivacyPolicy);  
					 final TableRow feedback=(TableRow)dialog.findViewById(R.id.feedback);	        
					 final TableRow tour=(TableRow)dialog.findViewById(R.id.tour);	        
					 final TableRow logout=(TableRow)dialog.findViewById(R.id.logout); 
					 
					 final TextView txt_terms=(TextView)dialog.findViewById(R.id.txt_terms);                 
					 final TextView txt_privacypolicy=(TextView)dialog.findViewById(R.id.txt_privacypolicy);  
					 final TextView txt_feedback=(TextView)dialog.findViewById(R.id.txt_feedback);	        
					 final TextView txt_tour=(TextView)dialog.findViewById(R.id.txt_tour);	        
					 final TextView txt_logout=(TextView)dialog.findViewById(R.id.txt_logout); 
					 
					 final ImageView img_terms=(ImageView)dialog.findViewById(R.id.img_terms);
					 final ImageView img_privacypolicy=(ImageView)dialog.findViewById(R.id.img_privacypolicy);
					 final ImageView img_logout=(ImageView)dialog.findViewById(R.id.img_logout);
					 final ImageView img_feedback=(ImageView)dialog.findViewById(R.id.img_feedback);
					 final ImageView img_tour=(ImageView)dialog.findViewById(R.id.img_tour);
					 
					 final TableRow pointsbadges=(TableRow)dialog.findViewById(R.id.point_badges);
					 final ImageView img_pointsbadges=(ImageView)dialog.findViewById(R.id.img_pointsbadges);
					 final TextView txt_pointsbadges=(TextView)dialog.findViewById(R.id.txt_pointsbadges);
					 
					 WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
			            // With RIGHT gravity, x=5 is an inset measured from the right edge, and y
			            // drops the pop-up below the button.
			            wmlp.gravity = Gravity.TOP |Gravity.RIGHT;
					    wmlp.y=img_height;
					    wmlp.x=5;
					    
					    terms.setBackgroundColor(Color.WHITE);                 
						privacypolicy.setBackgroundColor(Color.WHITE);   
						logout.setBackgroundColor(Color.WHITE); 
						feedback.setBackgroundColor(Color.WHITE); 
						tour.setBackgroundColor(Color.WHITE);   
							
						
						// This row is pre-selected in blue with white text and the clicked icon,
						// because this screen is already the points-and-badges screen.
						pointsbadges.setBackgroundColor(0xFF2481BC);
						
						txt_terms.setTextColor(Color.BLACK);                 
						txt_privacypolicy.setTextColor(Color.BLACK);  
						txt_logout.setTextColor(Color.BLACK);     
						txt_feedback.setTextColor(Color.BLACK);
						txt_tour.setTextColor(Color.BLACK);
						
						
						txt_pointsbadges.setTextColor(Color.WHITE);
						
						img_terms.setImageResource(R.drawable.terms_condition1);
						img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
						img_logout.setImageResource(R.drawable.logout1);
						img_feedback.setImageResource(R.drawable.feedback_logo);
						img_tour.setImageResource(R.drawable.quicktour);
						
						img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
						
						// ACTION_DOWN moves the highlight from the points-and-badges row to this
						// row. ACTION_UP restyles all rows with this one selected, closes the menu
						// and starts PrivacyPolicy.
						privacypolicy.setOnTouchListener(new OnTouchListener() {
		                	
		                	@Override
		                	public boolean onTouch(View v, MotionEvent event) {
		                		if(event.getAction()==MotionEvent.ACTION_DOWN)
		                		{
		                			
		                				pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
		                			    privacypolicy.setBackgroundColor(0xFF2481BC);
				                		
									
									    txt_privacypolicy.setTextColor(Color.WHITE);
				                		img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
								}
		                		
								
								
								// Besides the five regular rows, the points-and-badges row is
								// turned back to white and unselected before leaving the screen.
								if(event.getAction()==MotionEvent.ACTION_UP)
								{
									
									terms.setBackgroundColor(Color.WHITE);                 
									privacypolicy.setBackgroundColor(0xFF2481BC);   
									logout.setBackgroundColor(Color.WHITE); 
									feedback.setBackgroundColor(Color.WHITE); 
									tour.setBackgroundColor(Color.WHITE);   
										
									
									txt_terms.setTextColor(Color.BLACK);                 
									txt_privacypolicy.setTextColor(Color.WHITE);  
									txt_logout.setTextColor(Color.BLACK);     
									txt_feedback.setTextColor(Color.BLACK);
									txt_tour.setTextColor(Color.BLACK);
									
									
									img_terms.setImageResource(R.drawable.terms_condition1);
									img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
									img_logout.setImageResource(R.drawable.logout1);
									img_feedback.setImageResource(R.drawable.feedback_logo);
									img_tour.setImageResource(R.drawable.quicktour);
									
									pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
									Intent i=new Intent(getApplicationContext(),PrivacyPolicy.class);
									dialog.dismiss();
									startActivity(i);
								}
		                		return true;
		                	}
		                });
						// ACTION_UP here selects this row, clears the points-and-badges highlight
						// and starts Terms. On ACTION_DOWN the points-and-badges row keeps its
						// highlight, so both rows show blue until the finger lifts.
						terms.setOnTouchListener(new OnTouchListener() {
		                	
		                	@Override
		                	public boolean onTouch(View v, MotionEvent event) {
		                		if(event.getAction()==MotionEvent.ACTION_DOWN)
		                		{
		                			terms.setBackgroundColor(0xFF2481BC);	
			                		txt_terms.setTextColor(Color.WHITE);
									img_terms.setImageResource(R.drawable.terms_conditionsclicked);
		                		}
		                		
		                		
								
								if(event.getAction()==MotionEvent.ACTION_UP)
								{
									terms.setBackgroundColor(0xFF2481BC);	 
									privacypolicy.setBackgroundColor(Color.WHITE);                
									logout.setBackgroundColor(Color.WHITE); 
									feedback.setBackgroundColor(Color.WHITE); 
									tour.setBackgroundColor(Color.WHITE);   
										
									
									txt_terms.setTextColor(Color.WHITE);                 
									txt_privacypolicy.setTextColor(Color.BLACK);  
									txt_logout.setTextColor(Color.BLACK);     
									txt_feedback.setTextColor(Color.BLACK);
									txt_tour.setTextColor(Color.BLACK);
									
									
									img_terms.setImageResource(R.drawable.terms_conditionsclicked);
									img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
									img_logout.setImageResource(R.drawable.logout1);
									img_feedback.setImageResource(R.drawable.feedback_logo);
									img_tour.setImageResource(R.drawable.quicktour);
									
									pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
									
									Intent i=new Intent(getApplicationContext(),Terms.class);
									dialog.dismiss();
									startActivity(i);
								}
		                		return true;
		                	}
		                });
						
						// Same pattern as the privacy row. The press clears the points-and-badges
						// highlight, and the lift selects Feedback, closes the menu and starts it.
						feedback.setOnTouchListener(new OnTouchListener() {
		                	
		                	@Override
		                	public boolean onTouch(View v, MotionEvent event) {
		                		if(event.getAction()==MotionEvent.ACTION_DOWN)
		                		{
		                			pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
		                			feedback.setBackgroundColor(0xFF2481BC);	
				                	txt_feedback.setTextColor(Color.WHITE);
									img_feedback.setImageResource(R.drawable.feedback_clicked);
		                		}
		                		
		                		
								
								if(event.getAction()==MotionEvent.ACTION_UP)
								{
									terms.setBackgroundColor(Color.WHITE);                 
									privacypolicy.setBackgroundColor(Color.WHITE);    
									logout.setBackgroundColor(Color.WHITE); 
									feedback.setBackgroundColor(0xFF2481BC); 
									tour.setBackgroundColor(Color.WHITE);   
										
									
									txt_terms.setTextColor(Color.BLACK);                 
									txt_privacypolicy.setTextColor(Color.BLACK);  
									txt_logout.setTextColor(Color.BLACK);     
									txt_feedback.setTextColor(Color.WHITE);
									txt_tour.setTextColor(Color.BLACK);
									
									
									img_terms.setImageResource(R.drawable.terms_condition1);
									img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
									img_logout.setImageResource(R.drawable.logout1);
									img_feedback.setImageResource(R.drawable.feedback_clicked);
									img_tour.setImageResource(R.drawable.quicktour);
									
									pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
									Intent i=new Intent(getApplicationContext(),Feedback.class);
									dialog.dismiss();
									startActivity(i);
								}
		                		return true;
		                	}
		                });
						
						// Same pattern. The lift selects this row and starts Logout after closing
						// the menu.
						logout.setOnTouchListener(new OnTouchListener() {
		                	
		                	@Override
		                	public boolean onTouch(View v, MotionEvent event) {
		                		if(event.getAction()==MotionEvent.ACTION_DOWN)
		                		{
		                			pointsbadges.setBackgroundColor(Color.WHITE);
			                				txt_pointsbadges.setTextColor(Color.BLACK);
			    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
		                			logout.setBackgroundColor(0xFF2481BC);	
				                	txt_logout.setTextColor(Color.WHITE);
									img_logout.setImageResource(R.drawable.logout_clicked);
		                		}
		                		
		                		
								
								if(event.getAction()==MotionEvent.ACTION_UP)
								{
									terms.setBackgroundColor(Color.WHITE);                 
									privacypolicy.setBackgroundColor(Color.WHITE);    
									logout.setBackgroundColor(0xFF2481BC); 
									feedback.setBackgroundColor(Color.WHITE); 
									tour.setBackgroundColor(Color.WHITE);   
										
									
									txt_terms.setTextColor(Color.BLACK);                 
									txt_privacypolicy.setTextColor(Color.BLACK);  
									txt_logout.setTextColor(Color.WHITE);     
									txt_feedback.setTextColor(Color.BLACK);
									txt_tour.setTextColor(Color.BLACK);
									
									
									img_terms.setImageResource(R.drawable.terms_condition1);
									img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
									img_logout.setImageResource(R.drawable.logout_clicked);
									img_feedback.setImageResource(R.drawable.feedback_logo);
									img_tour.setImageResource(R.drawable.quicktour);
									
									pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
									
									
									Intent i=new Intent(getApplicationContext(),Logout.class);
									dialog.dismiss();
									startActivity(i);
								}
		                		return true;
		                	}
		                });
						
						// Same pattern. The lift selects this row and starts QuickTour.
						tour.setOnTouchListener(new OnTouchListener() {
		                	
		                	@Override
		                	public boolean onTouch(View v, MotionEvent event) {
		                		
		                		if(event.getAction()==MotionEvent.ACTION_DOWN)
		                		{
		                			pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
		                			tour.setBackgroundColor(0xFF2481BC);	
				                	txt_tour.setTextColor(Color.WHITE);
									img_tour.setImageResource(R.drawable.quicktourclickeed);
		                		}
		                		
		                		if(event.getAction()==MotionEvent.ACTION_UP)
								{
									terms.setBackgroundColor(Color.WHITE);                 
									privacypolicy.setBackgroundColor(Color.WHITE);    
									logout.setBackgroundColor(Color.WHITE); 
									feedback.setBackgroundColor(Color.WHITE); 
									tour.setBackgroundColor(0xFF2481BC);   
										
									
									txt_terms.setTextColor(Color.BLACK);                 
									txt_privacypolicy.setTextColor(Color.BLACK);  
									txt_logout.setTextColor(Color.BLACK);     
									txt_feedback.setTextColor(Color.BLACK);
									txt_tour.setTextColor(Color.WHITE);
									
									
									img_terms.setImageResource(R.drawable.terms_condition1);
									img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
									img_logout.setImageResource(R.drawable.logout1);
									img_feedback.setImageResource(R.drawable.feedback_logo);
									img_tour.setImageResource(R.drawable.quicktourclickeed);
									
									pointsbadges.setBackgroundColor(Color.WHITE);
		                				txt_pointsbadges.setTextColor(Color.BLACK);
		    							img_pointsbadges.setImageResource(R.drawable.pointbadges);
		    							
		    							Intent i=new Intent(getApplicationContext(),QuickTour.class);
										dialog.dismiss();
										startActivity(i);
									
								}
								return true;
		                	}
		                });
						
					 
					 // already on this screen, so only close the menu
					 pointsbadges.setOnTouchListener(new OnTouchListener() {
						
						// Only ACTION_UP is acted on, and it just closes the menu. No restyling is
						// needed because this row already shows as selected, and no activity is
						// started.
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								dialog.dismiss();
							}
							return true;
						}
					});
					            
					 // Applies the top/right gravity and the x and y offsets set above before the
					 // dialog is shown.
					 dialog.getWindow().setAttributes(wmlp);
					 dialog.show();
				}
			});
		
		// Each tab's content is a separate activity started from an Intent and hosted inside this
		// TabActivity.
		Intent intentPoints = new Intent().setClass(this, Points.class);

		// Custom label view for the tab. Keeping the final reference lets the tab-change listener
		// recolour it later.
		final TextView PointsText=new TextView(this);
		PointsText.setGravity(Gravity.CENTER);
		PointsText.setTextColor(Color.BLACK);
		PointsText.setBackgroundColor(Color.TRANSPARENT);
		PointsText.setText("Points");
		PointsText.setTypeface(face);
		// The guard keeps the default text size when no screen case set tabtext, so setTextSize(0)
		// is never called.
		if (tabtext > 0)
			PointsText.setTextSize(tabtext);
		
		// The tag "Points" is the tabId the change listener receives. The listener switches on the
		// index instead, so the tag is not used for styling.
		TabSpec tabSpecPoints = tabHost.newTabSpec("Points").setIndicator(PointsText).setContent(intentPoints);
		Intent intentBadges = new Intent().setClass(this, Badges.class);
		
		final TextView BadgesText=new TextView(this);
		BadgesText.setGravity(Gravity.CENTER);
		BadgesText.setTextColor(Color.WHITE);
		if (tabtext > 0)
			BadgesText.setTextSize(tabtext);
		BadgesText.setBackgroundColor(Color.TRANSPARENT);
		BadgesText.setTypeface(face);
		BadgesText.setText("Badges");
		
		TabSpec tabSpecBadges = tabHost.newTabSpec("Badges").setIndicator(BadgesText).setContent(intentBadges);
		

		// The order in which tabs are added fixes their indices: Points is 0 and Badges is 1. Both
		// switches below and getChildAt rely on this order.
		tabHost.addTab(tabSpecPoints);
		tabHost.addTab(tabSpecBadges);
		
		
		
		// The tab is selected before the change listener is registered, so the first selected
		// tab's styling has to be applied by the switch that follows.
		tabHost.setCurrentTab(currentTab);
		// Selected tab: selection_block background with white text; the other tab: transparent
		// background with black text. Any currentTab value other than 0 or 1 leaves the colours as
		// the labels were created.
		switch (currentTab)
		{
		case 0:
			tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
			tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selection_block);
			PointsText.setTextColor(Color.WHITE);
			BadgesText.setTextColor(Color.BLACK);
			
			break;
		case 1:
			tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
			tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.selection_block);
			PointsText.setTextColor(Color.BLACK);
			BadgesText.setTextColor(Color.WHITE);				
			break;
		}
		// Keeps the selected tab's styling in step on each later tab change, using the same colour
		// rules as the initial switch.
		tabHost.setOnTabChangedListener(new  TabHost.OnTabChangeListener(){
    	   public void onTabChanged(String tabId)  
    	   {  
    	       // Reads the index from the TabHost instead of parsing tabId. This works because of
    	       // the fixed add order: Points is 0 and Badges is 1.
    	       int tab = tabHost.getCurrentTab();
    		    switch (tab)
    		    {
    		    case 0:
    		    	
    				tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selection_block);
    				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
    				
    				PointsText.setTextColor(Color.WHITE);
    				BadgesText.setTextColor(Color.BLACK);
    				
    				
    				break;
    			case 1:
    				
    				tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.selection_block);
    				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
    				PointsText.setTextColor(Color.BLACK);
    				BadgesText.setTextColor(Color.WHITE);
    				
    				
    				break;
    			
    		    }
    	       
    	   }  
    	  }

       );
    }

    /**
     * Converts density-independent pixels to physical pixels using the display metrics of the
     * context's resources.
     */
    public static float dpToPx(Context context, float valueInDp)
	 {
	     DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	     // For DIP units, applyDimension multiplies by metrics.density. For example, 40dp on a
	     // display with density 2.0 gives 80.0, which the caller casts to int.
	     return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
	 }
    
    /**
     * Paired with onStop, so each analytics session covers one period during which this screen is
     * visible.
     */
    @Override
   	protected void onStart() 
	    {
	   		super.onStart();
	   		// Called after super.onStart, opening a FlurryAgent session bound to this activity.
	   		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
   	   	}

   	  @Override
   	  protected void onStop() 
	   	  {
   		  super.onStop();
   		  // Ends the session opened in onStart. Without it the session for this activity would
   		  // never be closed.
   		  FlurryAgent.onEndSession(this);
     	
	   	  }	
    
}
