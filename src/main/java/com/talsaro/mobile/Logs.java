/*
 * Builds the screen that shows logged activity as four tabs (Week, Month, All, Custom), each
 * hosting its own activity, under a header with a left navigation popup and a right settings
 * popup. onCreate opens the passphrase-protected SQLCipher database, empties the LogsCustom and
 * ActivitySearchCustom tables, picks a tab label size from screen size and density, and wires the
 * two menu buttons. It then adds the tabs in a fixed order, and the tab-change listener relies on
 * their indices 0 to 3. The header height, the tab-bar height and the status bar height are
 * measured after a 200 ms delay into static fields, and the header's on-screen Y is passed to the
 * Custom tab as an extra. The database handle lives from onCreate to onDestroy, while onStart and
 * onStop bracket a Flurry analytics session.
 */
package com.talsaro.mobile;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * TabActivity and the TabHost calls made through it are deprecated on the platform, so the
 * annotation silences those warnings for the whole class.
 */
@SuppressWarnings("deprecation")
public class Logs extends TabActivity 
{
	/**
	 * Custom font loaded once in onCreate and set on all four tab labels.
	 */
	Typeface face;
	/**
	 * Tab label size in sp. A value of 0 means no size or density case matched, which triggers the
	 * fallback after the switch blocks.
	 */
	float tab_txt_size;
	LayoutInflater inflater;
	RelativeLayout headerLayout;
	RelativeLayout menuLeft,menuRight;
	LinearLayout ll_weight;
	File databaseFile;
	/**
	 * Static fields, so the most recently created instance's measurements are visible to other
	 * classes without a reference to this activity. Each stays 0 until the delayed runnable in
	 * onCreate has run.
	 */
	static int height_header,height_tab,statusbarheight;
	/**
	 * Opened in onCreate and closed in onDestroy. All database work in this class runs on the UI
	 * thread.
	 */
	SQLiteDatabase db;
	TextView Title;
	Cursor cursor_week;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		// Must come before setContentView, because the platform throws if a window feature is
		// requested after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logs);
		
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		face = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.otf"); 
		
		// The SQLCipher native libraries have to be loaded before any database is opened,
		// otherwise openOrCreateDatabase cannot run.
		SQLiteDatabase.loadLibs(this);
		databaseFile = getDatabasePath("demo.db");
		// Opens the file, or creates it if absent, with the given passphrase. The file can only be
		// read back with that same passphrase.
		db = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
		
		// Each creation of this activity removes every row from both tables. If either table does
		// not exist, execSQL throws and onCreate aborts.
		String SQL="DELETE FROM LogsCustom;";
        db.execSQL(SQL);
        String SQL_1="DELETE FROM ActivitySearchCustom ";
   	 	db.execSQL(SQL_1);
        
        ll_weight = (LinearLayout) findViewById(R.id.ll_weight);
        headerLayout = (RelativeLayout) findViewById(R.id.Header);
        //getting location of the header relative layout
        int[] location = new int[2];
        // The header is first read inside onCreate, before this activity's first layout pass,
        // and read again once laid out. location[1] is only consumed by the Custom tab intent.
        headerLayout.getLocationOnScreen(location);
        menuLeft = (RelativeLayout)findViewById(R.id.llleft_menu);
        menuRight = (RelativeLayout)findViewById(R.id.llright_menu);
        Title = (TextView)findViewById(R.id.Title);
		
		// The left menu keeps its content width and spans the parent's full height. No alignment
		// rule is added, so it stays at the parent's top-left.
		final RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);
		
			
		// The Handler is created on the UI thread and bound to its looper, so the delayed
		// measurement below also runs there, after layout has had a chance to happen.
		final Handler handler = new Handler();

		// Delayed Runnable
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				// These are read 200 ms after onCreate. A view that has not yet been laid out
				// reports 0 from getHeight, and the static field then keeps that 0.
				height_tab = ll_weight.getHeight();
				height_header = headerLayout.getHeight();
				statusbarheight = getStatusBarHeight(); 
			}
		}, 200);
		
		// The right menu is a fixed 40 dp wide, converted to pixels. For example, at a density
		// scale of 2.0 it becomes 80 px, and at 1.5 it becomes 60 px.
		final RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams((int)dpToPx(getApplicationContext(),40), RelativeLayout.LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);
		
		
		// tab_txt_size keeps its field default of 0 unless a case below assigns it. On SMALL
		// screens and on densities with no case in the LARGE and XLARGE branches, the platform's
		// default text size is used instead.
		// The value is applied in sp by setTextSize on each tab label.
		int density= getResources().getDisplayMetrics().densityDpi;
        
        // Only the size bits of screenLayout are compared. The four branches exclude each other,
        // and an undefined size category matches none of them, leaving tab_txt_size at 0.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
    	{
        	// The SMALL branch has only an empty default, so these screens always reach the
        	// fallback below.
        	switch(density)
        	{
        	 default: 
        		 break;
        	}
    	}
        
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) 
    	{
        	// Example: a NORMAL screen at DENSITY_HIGH (240 dpi) gets 14 sp. Any density without
        	// its own case here, for instance 400 dpi, takes the default and gets 16 sp.
        	switch(density)
        	{
        	 case DisplayMetrics.DENSITY_LOW:
        		 
        		 tab_txt_size=12;
        		 break;
        		
        	 case DisplayMetrics.DENSITY_MEDIUM:
        		 
        		 tab_txt_size=13;
        		 break;
        		
        		
        	 case DisplayMetrics.DENSITY_HIGH:
		         
        		 tab_txt_size=14;
               break;
        	 
        	 case DisplayMetrics.DENSITY_XHIGH:
        		 
          		 tab_txt_size=16;
                 break;
                 
        	 case DisplayMetrics.DENSITY_XXHIGH:
        		 
        		 tab_txt_size=16;
        		 break;
                
        	 default:
        		 tab_txt_size=16;
        		 break;
        	}
        }
        
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ) 
        {
        	// On LARGE screens each listed density also enlarges the Title to 26 sp. Unlisted
        	// densities, such as DENSITY_LOW, change neither the Title nor the tab size.
        	switch( density)
    		 {
		            case DisplayMetrics.DENSITY_MEDIUM:
		            	
		            //set the title text according to the resolution
		            
	       		        tab_txt_size=16;
	       		     Title.setTextSize(26);
	       		         
	       		       
		            break;
		            
		            // DENSITY_TV (213 dpi) lies between medium and high, yet it gets the same 24
		            // sp as high and xhigh here.
		            case DisplayMetrics.DENSITY_TV:
		            	
		          //set the title text according to the resolution
		            
	       		        tab_txt_size=24;
	       		     Title.setTextSize(26);
	       		         
	       		 
		            break;
	                case DisplayMetrics.DENSITY_HIGH:
			            	
			             //set the title text according to the resolution
			            
		       		        tab_txt_size=24;
		       		     Title.setTextSize(26);
		       		     
		       		    
			            break;
	                case DisplayMetrics.DENSITY_XHIGH:
			            	
			             //set the title text according to the resolution
			            
		       		        tab_txt_size=24;
		       		        Title.setTextSize(26);
		       		    
		       		   
			            break;
		             
		            // The empty default leaves tab_txt_size at 0 and the Title at its layout size.
		            default:
		      	};   
    	        
        }
        
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ){
        	// The XLARGE branch mirrors the LARGE one, except that medium density also gets 24 sp.
        	switch( density)
    		 {
		            case DisplayMetrics.DENSITY_MEDIUM:
		            	
		            //set the title text according to the resolution
		            
	       		        tab_txt_size=24;
	       		        Title.setTextSize(26);
	       		        
		     
		            break;
		            
		            case DisplayMetrics.DENSITY_TV:
		            	
		          //set the title text according to the resolution
		            
	       		        tab_txt_size=24;
	       		        Title.setTextSize(26);
	       		    
		            break;
		            
		            case DisplayMetrics.DENSITY_HIGH:
		            	
		             //set the title text according to the resolution
		            
	       		        tab_txt_size=24;
	       		        Title.setTextSize(26);
	       		    
		            break;
		            
			            // DENSITY_HIGH+80 evaluates to 320, the same value as DENSITY_XHIGH, so
			            // XLARGE xhdpi screens land here. Adding a separate DENSITY_XHIGH label to
			            // this switch would not compile, because it would be a duplicate case.
			            case DisplayMetrics.DENSITY_HIGH+80:
			             //set the title text according to the resolution
			            
		       		        tab_txt_size=24;
		       		        Title.setTextSize(26);
		       		       
			        break;
		                
	                
	                default:
		      	};   
        }
    	
        // Fallback for every path above that left the size at 0, so the labels created below take
        // their size from Utils.defaultTextSize instead of 0 sp.
        if (tab_txt_size == 0) tab_txt_size = Utils.defaultTextSize(this);
        //function call for menuLeft
		menuLeft.setOnClickListener(new View.OnClickListener() 
	   	{
	   		
	   		// Field owned by the listener and recomputed on each click, so the popup follows the
	   		// button's current height.
	   		int img_height;
	   		
			public void onClick(View v) 
			{
				
				img_height= (int) menuLeft.getHeight();
				
				// A new dialog and a new set of row listeners are built on each click.
				final Dialog dialog = new Dialog(Logs.this);
				// requestFeature has to precede setContentView on the dialog window, just as it
				// must for the activity's own title request.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background shows only the popup layout itself, without the
				// default dialog frame behind it.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);
				

				final TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				final TableRow comptition = (TableRow) dialog.findViewById(R.id.comptition);
				final TableRow profile = (TableRow) dialog.findViewById(R.id.profile);
				final TableRow dashboard = (TableRow) dialog.findViewById(R.id.Dashboard);	
				
				final TextView txt_dashboard=(TextView)dialog.findViewById(R.id.txt_dashboard);
				final TextView txt_logs=(TextView)dialog.findViewById(R.id.txt_logs);
				final TextView txt_comptition=(TextView)dialog.findViewById(R.id.txt_comptition);
				final TextView txt_profile=(TextView)dialog.findViewById(R.id.txt_profile);
				
				final ImageView img_dash=(ImageView)dialog.findViewById(R.id.image_viewDashboard);
				final ImageView img_logs=(ImageView)dialog.findViewById(R.id.img_logs);
				final ImageView img_comp=(ImageView)dialog.findViewById(R.id.img_comptition);
				final ImageView img_profile=(ImageView)dialog.findViewById(R.id.img_profile);
				
				// The window attributes are edited here and applied just before show. With
				// top-left gravity, y is measured down from the top, so the popup opens just below
				// the menu button.
				android.view.WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;
				
				// The initial state marks Logs as the current screen with a blue row, white text
				// and the clicked icon. The other three rows are white with black text.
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
				
				// Each row here reacts to raw touches. ACTION_DOWN highlights the touched row and
				// clears the Logs highlight, and ACTION_UP sets the final colours and navigates.
				// Returning true consumes every event, so click handling on these rows is never
				// reached.
				dashboard.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							dashboard.setBackgroundColor(0xFF2481BC);
							txt_dashboard.setTextColor(Color.WHITE);
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							
							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							// The dialog is dismissed before the next activity starts. This
							// activity is not finished, so it stays underneath the new one.
							Intent i = new Intent(getApplicationContext(), Dashboard.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
					
				});
				
				// Logs is the screen already shown, so a tap only closes the popup. A click
				// listener works on this row because no touch listener consumes its events.
				logs.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});
				
				// Same two-phase touch handling as the Dashboard row, ending in the Comptition
				// activity.
				comptition.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							comptition.setBackgroundColor(0xFF2481BC);
							txt_comptition.setTextColor(Color.WHITE);
							img_comp.setImageResource(R.drawable.comp_clicked);
							
							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							Intent i = new Intent(getApplicationContext(), Comptition.class);
							dialog.dismiss();
							startActivity(i);
							
						}
						return true;
					}
					
				});
				
				// Same pattern again for the profile row, which opens EditProfile.
				profile.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							profile.setBackgroundColor(0xFF2481BC);
							
							txt_profile.setTextColor(Color.WHITE);
							img_profile.setImageResource(R.drawable.profile_clicked);
							
							logs.setBackgroundColor(Color.WHITE);
							txt_logs.setTextColor(Color.BLACK);
							img_logs.setImageResource(R.drawable.logs);
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							Intent i = new Intent(getApplicationContext(), EditProfile.class);
							dialog.dismiss();
							startActivity(i);
						}
						
						return true;
						
					}
					
				});
				
				dialog.getWindow().setAttributes(wmlp);				
				dialog.show();
			}
		});
		
		//function call for menuRight 
	  	menuRight.setOnClickListener(new View.OnClickListener() 
	   	{
	  		int img_height;
	   		
			public void onClick(View v) 
			{
				// The right popup is offset by the right button's own height, which is not
				// necessarily equal to the left button's height.
				img_height= (int) menuRight.getHeight();
				
				
				
				final Dialog dialog = new Dialog(Logs.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);
				

				final TableRow terms = (TableRow) dialog.findViewById(R.id.terms);
				final TableRow privacypolicy = (TableRow) dialog.findViewById(R.id.PrivacyPolicy);
				final TableRow feedback = (TableRow) dialog.findViewById(R.id.feedback);
				final TableRow tour = (TableRow) dialog.findViewById(R.id.tour);	
				final TableRow logout = (TableRow) dialog.findViewById(R.id.logout);
				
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
				
				final TableRow pointsbadges = (TableRow) dialog.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges=(ImageView)dialog.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges=(TextView)dialog.findViewById(R.id.txt_pointsbadges);
				
				// With top-right gravity, y pushes the popup below the button and x moves it 5 px
				// in from the right edge.
				android.view.WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x=5;
				
				// The right popup opens with no row highlighted. All six rows, including points
				// and badges, start white with black text and plain icons.
				terms.setBackgroundColor(Color.WHITE);
				privacypolicy.setBackgroundColor(Color.WHITE);
				logout.setBackgroundColor(Color.WHITE);
				feedback.setBackgroundColor(Color.WHITE);
				tour.setBackgroundColor(Color.WHITE);		
				
				txt_terms.setTextColor(Color.BLACK);
				txt_privacypolicy.setTextColor(Color.BLACK);
				txt_logout.setTextColor(Color.BLACK);
				txt_feedback.setTextColor(Color.BLACK);
				txt_tour.setTextColor(Color.BLACK);	
				
				img_terms.setImageResource(R.drawable.terms_condition1);
				img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
				img_logout.setImageResource(R.drawable.logout1);
				img_feedback.setImageResource(R.drawable.feedback_logo);
				img_tour.setImageResource(R.drawable.quicktour);
				
				pointsbadges.setBackgroundColor(Color.WHITE);
				txt_pointsbadges.setTextColor(Color.BLACK);
				img_pointsbadges.setImageResource(R.drawable.pointbadges);
				
				
				// Unlike the left menu, ACTION_DOWN here only highlights the touched row.
				// ACTION_UP then repaints all six rows, marks this one, dismisses the dialog and
				// launches the target activity.
				privacypolicy.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							privacypolicy.setBackgroundColor(0xFF2481BC);
							txt_privacypolicy.setTextColor(Color.WHITE);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
							
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							
							Intent i = new Intent(getApplicationContext(), PrivacyPolicy.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
					
				});
				
				terms.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							terms.setBackgroundColor(0xFF2481BC);
							txt_terms.setTextColor(Color.WHITE);
							img_terms.setImageResource(R.drawable.terms_conditionsclicked);
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							Intent i = new Intent(getApplicationContext(), Terms.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
					
				});
				
				feedback.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							feedback.setBackgroundColor(0xFF2481BC);
							txt_feedback.setTextColor(Color.WHITE);
							img_feedback.setImageResource(R.drawable.feedback_clicked);
							
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							
							Intent i = new Intent(getApplicationContext(), Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}
						
						return true;
						
					}
					
				});
				
				// Logout is started like any other entry. This handler itself touches no database
				// or session state before launching it.
				logout.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							logout.setBackgroundColor(0xFF2481BC);
							txt_logout.setTextColor(Color.WHITE);
							img_logout.setImageResource(R.drawable.logout_clicked);
							
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							Intent i = new Intent(getApplicationContext(), Logout.class);
							dialog.dismiss();
							startActivity(i);
						}
						
						return true;
						
					}
					
				});
				
				tour.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							tour.setBackgroundColor(0xFF2481BC);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
							
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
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
							
							Intent i = new Intent(getApplicationContext(), QuickTour.class);
							dialog.dismiss();
							startActivity(i);
						}
						
						return true;
						
					}
					
				});
				
				// The points and badges row uses the same handling. Its ACTION_UP resets the other
				// five rows before marking itself.
				pointsbadges.setOnTouchListener(new OnTouchListener(){

					public boolean onTouch(View v, MotionEvent event) {
						
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							
						}
						
						if(event.getAction() == MotionEvent.ACTION_UP)
						{
							terms.setBackgroundColor(Color.WHITE);
							privacypolicy.setBackgroundColor(Color.WHITE);
							logout.setBackgroundColor(Color.WHITE);
							feedback.setBackgroundColor(Color.WHITE);
							tour.setBackgroundColor(Color.WHITE);
							
							txt_terms.setTextColor(Color.BLACK);
							txt_privacypolicy.setTextColor(Color.BLACK);
							txt_logout.setTextColor(Color.BLACK);
							txt_feedback.setTextColor(Color.BLACK);
							txt_tour.setTextColor(Color.BLACK);
							
							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(0xFF2481BC);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							
							Intent i = new Intent(getApplicationContext(), PointsBadges.class);
							dialog.dismiss();
							startActivity(i);
						}
						
						return true;
						
					}
					
				});
									
				dialog.getWindow().setAttributes(wmlp);				
				dialog.show();
			}		
		});
				
		// Tabs are added below in the order Week, Month, All, Custom. That order fixes indices 0
		// to 3, which getChildAt and the change listener both depend on.
		final TabHost tabHost = getTabHost();
		
		// The same divider drawable is used for both strips at the ends of the tab widget.
		tabHost.getTabWidget().setLeftStripDrawable(R.drawable.logs_divider);
		tabHost.getTabWidget().setRightStripDrawable(R.drawable.logs_divider);
		
		// Each tab hosts a separate activity started from its Intent. The label is a plain
		// TextView, so its colour and font can be changed directly when the selection moves.
		Intent intentCalories = new Intent().setClass(this, Week.class);
		final TextView caloriesText = new TextView(this);
		
		caloriesText.setGravity(Gravity.CENTER);
		caloriesText.setTextColor(Color.WHITE);
		caloriesText.setBackgroundColor(Color.TRANSPARENT);
		caloriesText.setText("Week");
		caloriesText.setTypeface(face);
		// Tab 0 is selected at start, so this label begins white while the other three begin
		// black.
		caloriesText.setTextSize(tab_txt_size);
		
		// The tag "Week" is the tabId passed to onTabChanged, but the listener switches on the
		// index instead.
		TabSpec tabSpecCalories = tabHost.newTabSpec("Week").setIndicator(caloriesText).setContent(intentCalories);		
		
		Intent intentWeight = new Intent().setClass(this, Month.class);
		final TextView weightText = new TextView(this);
		
		weightText.setGravity(Gravity.CENTER);
		weightText.setTextColor(Color.BLACK);
		weightText.setBackgroundColor(Color.TRANSPARENT);
		weightText.setText("Month");
		weightText.setTypeface(face);
		weightText.setTextSize(tab_txt_size);
		
		TabSpec tabSpecWeight = tabHost.newTabSpec("Month").setIndicator(weightText).setContent(intentWeight);		
		
		Intent intentMiles = new Intent().setClass(this, All.class);
		final TextView milesText = new TextView(this);
		
		milesText.setGravity(Gravity.CENTER);
		milesText.setTextColor(Color.BLACK);
		milesText.setBackgroundColor(Color.TRANSPARENT);
		milesText.setText("All");
		milesText.setTypeface(face);
		milesText.setTextSize(tab_txt_size);
		
		TabSpec tabSpecMiles = tabHost.newTabSpec("All").setIndicator(milesText).setContent(intentMiles);
		
		final Intent intentCustom = new Intent().setClass(this, Custom.class);
		// The extra carries the header's on-screen Y, updated once the header has been laid out.
		intentCustom.putExtra("location", location[1]);
		// post runs after the pending layout pass has placed the header, so getLocationOnScreen
		// reports its real position then. The Runnable overwrites the extra on the same Intent
		// object that was handed to the Custom tab.
		headerLayout.post(new Runnable() {
			@Override
			public void run() {
				int[] loc = new int[2];
				headerLayout.getLocationOnScreen(loc);
				intentCustom.putExtra("location", loc[1]);
			}
		});
		
		final TextView myText = new TextView(this);
		myText.setGravity(Gravity.CENTER);
		myText.setTextColor(Color.BLACK);
		myText.setBackgroundColor(Color.TRANSPARENT);
		myText.setTextSize(tab_txt_size);
		myText.setTypeface(face);
		
		myText.setText("Custom");
		TabSpec tabSpecCustom = tabHost.newTabSpec("Custom").setIndicator(myText).setContent(intentCustom);
		
		// Adding the first tab already makes index 0 the current tab.
		tabHost.addTab(tabSpecCalories);
		tabHost.addTab(tabSpecWeight);
		tabHost.addTab(tabSpecMiles);
		tabHost.addTab(tabSpecCustom);
		
		// getChildAt with indices 0 to 3 is valid only because all four tabs were added just
		// above. The listener is attached afterwards, so the first highlight has to be set here by
		// hand, mirroring case 0.
		tabHost.setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selection_block);
		tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
		tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
		tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
		
		tabHost.setOnTabChangedListener(new OnTabChangeListener(){

			@Override
			public void onTabChanged(String tabId) {
				// Each case paints the selected tab with selection_block and white text and clears
				// the other three. Adding a tab therefore needs a new case and a reset line in
				// every existing case.
				int tab= tabHost.getCurrentTab();
				
				switch (tab) {
	   			  
	   			 case 0:  
	   				
		        		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selection_block);	   				 
		        		caloriesText.setTextColor(Color.WHITE);
		   				weightText.setTextColor(Color.BLACK);
		   				milesText.setTextColor(Color.BLACK);
		   				myText.setTextColor(Color.BLACK);
		   				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
		   				
		   			 break;
		   			  
		   			 case 1:
		   				 
			        	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.selection_block);			        	
		   				caloriesText.setTextColor(Color.BLACK);
		   				myText.setTextColor(Color.BLACK);
		   				weightText.setTextColor(Color.WHITE);
		   				milesText.setTextColor(Color.BLACK);
		   				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
		   				   			
		   			 break;
		   			 
		   			 case 2:
		   				 
			        	tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.selection_block);	
			        	weightText.setTextColor(Color.BLACK);
		   				caloriesText.setTextColor(Color.BLACK);
		   				milesText.setTextColor(Color.WHITE);
		   				myText.setTextColor(Color.BLACK);
		   				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.TRANSPARENT);
		   				
		   			 break;
		   			 
		   			 case 3:
		   				 
			        	tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.selection_block);	        	
			        	myText.setTextColor(Color.WHITE);
			        	weightText.setTextColor(Color.BLACK);
		   				milesText.setTextColor(Color.BLACK);
		   				caloriesText.setTextColor(Color.BLACK);
		   				tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
		   				tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.TRANSPARENT);		   				
			   			 
			   			break;

		   				 
				}
			}
			
		});
			
	}
	
	//function to change the dp to px 
	public static float dpToPx(Context context, float dp)
	{
	    // applyDimension multiplies dp by the display's density scale; for example, 40 dp on a 1.5
	    // screen gives 60 px. The result is a float, and the caller above casts it to int, which
	    // truncates.
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    return	TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
	@Override
	protected void onDestroy(){
	       // The null check covers an onCreate that stopped before the database was assigned.
	       if (db != null) db.close();
	       super.onDestroy();
	}

	/**
	 * Ends the analytics session started in onStart, so each stretch during which this screen is
	 * visible counts as one session.
	 */
	protected void onStop(){
	       super.onStop();
	       //stop the flurry session
	       FlurryAgent.onEndSession(this);
	       FlurryAgent.logEvent("Logs Activity Stopped");
	}

	protected void onStart(){
	       super.onStart(); 
	       //start flurry session
	       FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");      
	       FlurryAgent.logEvent("Logs Activity Started");
	}
	
	/**
	 * The visible display frame excludes the status bar, so its top edge equals the status bar
	 * height in pixels. Before the window is laid out this can read 0, so it is read in the
	 * delayed runnable rather than directly in onCreate.
	 */
	public int getStatusBarHeight() { 
		  Rect r = new Rect();
		  
		  Window w=Logs.this.getWindow();
		  
		  w.getDecorView().getWindowVisibleDisplayFrame(r);
		  
		  return r.top;
	}
}
