/*
 * Shows the terms-of-use page in a WebView and, depending on the launching intent, either lets the
 * user browse the app through two pop-up menus or asks them to agree or disagree. Agreeing runs
 * MyTask, which PUTs an acceptance flag to the account endpoint using the session and username
 * read from shared preferences. On a successful reply it marks every LOGIN row accepted in the
 * encrypted database opened in onCreate, returns RESULT_OK and finishes. Disagreeing, pressing
 * back before accepting, or a non-zero error code in the reply all lead to Logout with the DELETE
 * extra. onStart and onStop bracket an analytics session, and onDestroy closes the database and
 * cursor.
 */
package com.talsaro.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Terms extends Activity{
	
	/**
	 * Menu bar anchors. enableMenu attaches a pop-up to each, and each bar's height at click time
	 * sets how far below the top its pop-up is placed.
	 */
	RelativeLayout menuLeft;
	RelativeLayout menuRight;
	Typeface face;
	/**
	 * Progress spinner owned by MyTask: it is created in onPreExecute and dismissed in
	 * onPostExecute. The menu pop-ups declare their own local dialogs with the same name instead
	 * of using this field.
	 */
	ProgressDialog dialog;
	Button Agree;
	Button disAgree;
	WebView mWebview;
	TextView Title;
	String Tula,URL;
	/**
	 * Read from app_preferences in onCreate, empty when absent, and placed into the account URL by
	 * MyTask.
	 */
	String session,username;
    HttpResponse response;
	JSONStringer json;
	ContentValues values; 
	/**
	 * True when the screen is only being viewed, false when the user must still accept. It chooses
	 * menus or buttons in onCreate and decides whether back leads to Logout.
	 */
	boolean tulaAccepted; 
    ProgressBar progress;
    /**
     * Opened in onCreate and closed in onDestroy. MyTask checks isOpen before writing, so a reply
     * that arrives after closing does not write to a closed database.
     */
    SQLiteDatabase db;
    Cursor cursor;
    Boolean tula_flag;
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terms);
		username = (getSharedPreferences("app_preferences", MODE_PRIVATE).getString("username", ""));
        session = (getSharedPreferences("app_preferences", MODE_PRIVATE).getString("session", ""));
   
        face  = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.otf");
        
        Agree = (Button) findViewById(R.id.btn_Iagree);
        disAgree = (Button) findViewById(R.id.btn_disagree);
        Title = (TextView) findViewById(R.id.Title);
        
        Title.setText("TERMS & CONDITIONS");
        Title.setTypeface(null,Typeface.BOLD);
        
        mWebview = (WebView) findViewById(R.id.Webview);
        progress = (ProgressBar) findViewById(R.id.progressBar);
        // A fully transparent background lets the activity's own layout show behind the page.
        mWebview.setBackgroundColor(0x00000000);
        
        mWebview.setLayerType(1, null); 
        
        URL = "http://assets.terms-host.example/legal/TermsofUse.htm";
       
        // JavaScript is enabled so scripts inside the terms page can run.
        final WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		// Loading starts before the client is attached. Page callbacks are delivered later on the
		// UI thread, so myWebClient still receives onPageFinished and hides the progress bar.
		mWebview.loadUrl(URL);
		mWebview.setWebViewClient(new myWebClient());
        
        
        menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
        menuRight = (RelativeLayout) findViewById(R.id.llright_menu);
       
        LayoutParams leftmenu_params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        menuLeft.setLayoutParams(leftmenu_params);
         
         // The right menu is a fixed 40 dp wide and pinned to the right edge. dpToPx turns that
         // into pixels, for example 80 px at a density of 2.0.
         LayoutParams Rightmenu_params = new LayoutParams( (int) dpToPx(getApplicationContext(), 30+10), LayoutParams.FILL_PARENT);
         Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         menuRight.setLayoutParams(Rightmenu_params);
        
        // The extra defaults to true, so a launch without it shows the read-only view with menus
        // and no agree buttons.
        tulaAccepted = getIntent().getBooleanExtra("Tula Accepted", true);
        if(tulaAccepted)
        {
        	Agree.setVisibility(View.GONE);
        	disAgree.setVisibility(View.GONE);
        	enableMenu();
		} else {
			Agree.setVisibility(View.VISIBLE);
        	disAgree.setVisibility(View.VISIBLE);
			menuLeft.setVisibility(View.GONE);
	        menuRight.setVisibility(View.GONE);
	        enableButton();
		}
        
        // Display metrics are read only to pick the title size below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Only the large branch and the branch comparing against the raw size value 4 change the
        // title. Small and normal screens fall through to break and keep the layout's size.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==  Configuration.SCREENLAYOUT_SIZE_SMALL) {
        	
        	switch (metrics.densityDpi) {
    		case DisplayMetrics.DENSITY_LOW:
    			
    		case DisplayMetrics.DENSITY_MEDIUM:
    	
    			break;
    		}
        }
        else if ((getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
          
    		switch (metrics.densityDpi) {
    		case DisplayMetrics.DENSITY_LOW:
    			
    		case DisplayMetrics.DENSITY_MEDIUM:
    			
    			break;
    		}
    		
    	} else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
    	
    		switch (metrics.densityDpi) {
    		
    		// setTextSize takes scaled pixels here, so the title becomes 26 sp. Densities not
    		// listed keep the layout size.
    		case DisplayMetrics.DENSITY_TV:
    			
    			Title.setTypeface(null, Typeface.BOLD);
    			Title.setTextSize(26);
    			break;
    		case DisplayMetrics.DENSITY_HIGH:
    			
    			Title.setTextSize(26);
    			Title.setTypeface(null, Typeface.BOLD);
    			break;
    		case DisplayMetrics.DENSITY_XHIGH:
    			Title.setTypeface(null, Typeface.BOLD);
    			Title.setTextSize(26);
    			break;
    		}
    		
    	} else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4) {
    		switch (metrics.densityDpi) {
    		case DisplayMetrics.DENSITY_MEDIUM:
    			Title.setTextSize(26);
    			Title.setTypeface(null, Typeface.BOLD);
    			break;
    		case DisplayMetrics.DENSITY_TV:
    			Title.setTypeface(null, Typeface.BOLD);
    			Title.setTextSize(26);
    			break;
    		case DisplayMetrics.DENSITY_HIGH:
    			Title.setTextSize(26);
    			Title.setTypeface(null, Typeface.BOLD);
    			break;
    		case DisplayMetrics.DENSITY_XHIGH:
    			Title.setTextSize(26);
    			Title.setTypeface(null, Typeface.BOLD);
    			break;
    		}
    	}
        
        // Opens or creates demo.db in the app's database directory with a passphrase. The cursor
        // over LOGIN is kept open until onDestroy closes it.
        db = SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath("demo.db"),"DATABASE_PASSWORD_PLACEHOLDER", null);
	    cursor = db.query("LOGIN", null, null, null, null, null, null);
	}
	
	 /**
	  * Converts density-independent pixels to pixels for the current display by multiplying by the
	  * density. For example, 40 dp becomes 60 px at 1.5 and 80 px at 2.0.
	  */
	 public static float dpToPx(Context context, float dipValue) {
	        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	    }
	 
	 /**
	  * Attaches click listeners to both menu bars. Each click builds a fresh pop-up dialog,
	  * highlights the touched row and opens the chosen screen. It is only called in view mode,
	  * because the bars are hidden otherwise.
	  */
	 public void enableMenu()
	    {
	     // Code for Left Menu
	        
	        menuLeft.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// Measured at click time, when the bar is already laid out. It becomes the
					// pop-up's vertical offset, so the pop-up appears just below the bar.
					int img_height = menuLeft.getHeight();
					final Dialog dialog = new Dialog(Terms.this);
					
					// Must precede setContentView on the dialog, just as for the activity window.
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					// A transparent window background means only the rows of the pop-up layout are
					// drawn.
					dialog.getWindow().setBackgroundDrawable(
					          new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.popup_left);
					
				
					// The rows are final so the touch listeners below can repaint them after this
					// method returns.
					final TableRow logs = (TableRow)dialog.findViewById(R.id.logs);
					final TableRow comptition = (TableRow)dialog.findViewById(R.id.comptition);
					final TableRow profile = (TableRow)dialog.findViewById(R.id.profile);
					final TableRow dashboard = (TableRow)dialog.findViewById(R.id.Dashboard);
					
					TextView txt_dashboard = (TextView)dialog.findViewById(R.id.txt_dashboard);
					TextView txt_logs = (TextView)dialog.findViewById(R.id.txt_logs);
					TextView txt_comptition = (TextView)dialog.findViewById(R.id.txt_comptition);
					TextView txt_profile = (TextView)dialog.findViewById(R.id.txt_profile);
					
					ImageView img_dash = (ImageView)dialog.findViewById(R.id.image_viewDashboard);
					ImageView img_logs = (ImageView)dialog.findViewById(R.id.img_logs);
					ImageView img_comp = (ImageView)dialog.findViewById(R.id.img_comptition);
					ImageView img_profile = (ImageView)dialog.findViewById(R.id.img_profile);
					
					
			        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

			        
			        // Top-left gravity makes x and y offsets from the top-left corner. x stays at
			        // its default and y drops the pop-up by the bar height.
			        wmlp.gravity = Gravity.LEFT | Gravity.TOP;
			        wmlp.y = img_height;   //y position

					// Every row starts white with black text. Each ACTION_UP handler repeats this
					// reset before highlighting its own row.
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
					img_profile.setImageResource(R.drawable.profile_clicked);
					
					// The same pattern repeats for every row. ACTION_DOWN paints only the touched
					// row. ACTION_UP repaints all four rows, dismisses the dialog and starts the
					// target screen.
					dashboard.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							// ACTION_DOWN gives immediate feedback on the touched row only. The
							// other rows keep their colours until ACTION_UP.
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								dashboard.setBackgroundColor(0xff2481bc);
								txt_dashboard.setTextColor(Color.WHITE);
								
								img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
								
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
								
							{
								dashboard.setBackgroundColor(0xff2481bc);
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
								
								Intent i =new Intent(getApplicationContext(), Dashboard.class);
    							dialog.dismiss();
								startActivity(i);
								}
							
							// Returning true consumes ACTION_DOWN. Returning false would stop the
							// rest of the gesture from arriving, so ACTION_UP and the navigation
							// would never run.
							return true;
						}
					});
					
					logs.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{	logs.setBackgroundColor(0xff2481bc);
								txt_logs.setTextColor(Color.WHITE);
								
								
								img_logs.setImageResource(R.drawable.logs_clicked);
								
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
							
							{
								dashboard.setBackgroundColor(Color.WHITE);
								logs.setBackgroundColor(0xff2481bc);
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
								
								Intent i =new Intent(getApplicationContext(), Logs.class);
    							dialog.dismiss();
								startActivity(i);
								
							}
							return true;
						}
					});
					
					comptition.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{ comptition.setBackgroundColor(0xff2481bc);
								txt_comptition.setTextColor(Color.WHITE);
								img_comp.setImageResource(R.drawable.comp_clicked);
							}
								if(event.getAction()==MotionEvent.ACTION_UP)
							{
									dashboard.setBackgroundColor(Color.WHITE);
								logs.setBackgroundColor(Color.WHITE);
								profile.setBackgroundColor(Color.WHITE);
								comptition.setBackgroundColor(0xff2481bc);
								
								txt_dashboard.setTextColor(Color.BLACK);
								txt_logs.setTextColor(Color.BLACK);
								txt_comptition.setTextColor(Color.WHITE);
								txt_profile.setTextColor(Color.BLACK);
								
								img_dash.setImageResource(R.drawable.dashboard_logo);
								img_comp.setImageResource(R.drawable.comp_clicked);
								img_logs.setImageResource(R.drawable.logs);
								img_profile.setImageResource(R.drawable.profile);
								
								Intent i =new Intent(getApplicationContext(), Comptition.class);
    							dialog.dismiss();
								startActivity(i);
    							
							}
							return true;
						}
					});
					
					profile.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
							profile.setBackgroundColor(0xff2481bc);
							
							txt_profile.setTextColor(Color.WHITE);
							
							img_profile.setImageResource(R.drawable.profile_clicked);
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
								{
								dashboard.setBackgroundColor(Color.WHITE);
								logs.setBackgroundColor(Color.WHITE);
								profile.setBackgroundColor(0xff2481bc);
								comptition.setBackgroundColor(Color.WHITE);
								
								txt_dashboard.setTextColor(Color.BLACK);
								txt_logs.setTextColor(Color.BLACK);
								txt_comptition.setTextColor(Color.BLACK);
								txt_profile.setTextColor(Color.WHITE);
								
								img_dash.setImageResource(R.drawable.dashboard_logo);
								img_comp.setImageResource(R.drawable.comp);
								img_logs.setImageResource(R.drawable.logs);
								img_profile.setImageResource(R.drawable.profile_clicked);
								
								Intent i =new Intent(getApplicationContext(), EditProfile.class);
    							dialog.dismiss();
    							// Unlike the other entries, this path finishes the current screen
    							// first, so pressing back from EditProfile does not return here.
    							finish();
								startActivity(i);
    							
    							
								}
							return true;
						}
					});
					
					// The edited attributes are written back before show, so the pop-up opens at
					// the offset position.
					dialog.getWindow().setAttributes(wmlp);
					dialog.show();
					
				}
			});
	      
	       //Code for Right Menu
	        
	        menuRight.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					
					// As on the left, the bar's height at click time sets how far the pop-up drops
					// below the top edge.
					int img_height = menuRight.getHeight();
					
					final Dialog dialog = new Dialog(Terms.this);
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(
					          new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.popup_right);
					
					final TableRow terms = (TableRow)dialog.findViewById(R.id.terms);
					final TableRow privacypolicy = (TableRow)dialog.findViewById(R.id.PrivacyPolicy);
					final TableRow feedback = (TableRow)dialog.findViewById(R.id.feedback);
					final TableRow tour = (TableRow)dialog.findViewById(R.id.tour);
					
					final TableRow logout = (TableRow)dialog.findViewById(R.id.logout);
					
					TextView txt_terms = (TextView)dialog.findViewById(R.id.txt_terms);
					TextView txt_privacypolicy = (TextView)dialog.findViewById(R.id.txt_privacypolicy);
					TextView txt_feedback = (TextView)dialog.findViewById(R.id.txt_feedback);
					TextView txt_tour = (TextView)dialog.findViewById(R.id.txt_tour);
					TextView txt_logout = (TextView)dialog.findViewById(R.id.txt_logout);
					
					ImageView img_terms = (ImageView)dialog.findViewById(R.id.img_terms);
					ImageView img_privacypolicy = (ImageView)dialog.findViewById(R.id.img_privacypolicy);
					ImageView img_logout = (ImageView)dialog.findViewById(R.id.img_logout);
					ImageView img_feedback = (ImageView)dialog.findViewById(R.id.img_feedback);
					ImageView img_tour = (ImageView)dialog.findViewById(R.id.img_tour);
					
					
					final TableRow pointsbadges = (TableRow)dialog.findViewById(R.id.point_badges);
					ImageView img_pointsbadges = (ImageView)dialog.findViewById(R.id.img_pointsbadges);
					TextView txt_pointsbadges = (TextView)dialog.findViewById(R.id.txt_pointsbadges);
					
					WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

			        
			        // With right gravity, x is measured from the right edge, so an x of 5 keeps
			        // the pop-up 5 pixels in from that edge.
			        wmlp.gravity = Gravity.RIGHT | Gravity.TOP;
			        wmlp.y = img_height;   //y position
					wmlp.x = 5;
					
					// The terms row starts highlighted because this screen is the terms page. The
					// other rows start white.
					terms.setBackgroundColor(0xff2481bc);
					privacypolicy.setBackgroundColor(Color.WHITE);
					logout.setBackgroundColor(Color.WHITE);
					feedback.setBackgroundColor(Color.WHITE);
					tour.setBackgroundColor(Color.WHITE);
					
					txt_terms.setTextColor(Color.WHITE);
					txt_privacypolicy.setTextColor(Color.BLACK);
					txt_logout.setTextColor(Color.BLACK);
					txt_feedback.setTextColor(Color.BLACK);
					txt_tour.setTextColor(Color.BLACK);
					
					
					pointsbadges.setBackgroundColor(Color.WHITE);
					txt_pointsbadges.setTextColor(Color.BLACK);
					img_pointsbadges.setImageResource(R.drawable.pointbadges);
					
					
					img_terms.setImageResource(R.drawable.terms_condition1);
					img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
					img_logout.setImageResource(R.drawable.logout1);
					img_feedback.setImageResource(R.drawable.feedback_logo);
					img_tour.setImageResource(R.drawable.quicktour);
					
					
					// Choosing the current page only closes the pop-up.
					terms.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
						
							dialog.dismiss();
						}
					});
					
					privacypolicy.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								privacypolicy.setBackgroundColor(0xff2481bc);
								txt_privacypolicy.setTextColor(Color.WHITE);
								
								img_privacypolicy.setImageResource(R.drawable.privacy_policy_clicked);
								
								// Touching another row clears the preselected terms highlight at
								// ACTION_DOWN, so only one row looks selected while the finger is
								// down.
								terms.setBackgroundColor(Color.WHITE);
								txt_terms.setTextColor(Color.BLACK);
								img_terms.setImageResource(R.drawable.terms_condition1);
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
								{
								terms.setBackgroundColor(Color.WHITE);
								privacypolicy.setBackgroundColor(0xff2481bc);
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
								
								// The points-and-badges row is reset separately in each handler,
								// alongside the five main rows.
								pointsbadges.setBackgroundColor(Color.WHITE);
								txt_pointsbadges.setTextColor(Color.BLACK);
								img_pointsbadges.setImageResource(R.drawable.pointbadges);
								
								Intent i =new Intent(getApplicationContext(), PrivacyPolicy.class);
    							dialog.dismiss();
								startActivity(i);
								
								
								}
							return true;
						}
					});
					feedback.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{
								feedback.setBackgroundColor(0xff2481bc);
								txt_feedback.setTextColor(Color.WHITE);
								img_feedback.setImageResource(R.drawable.feedback_clicked);
								
								terms.setBackgroundColor(Color.WHITE);
								txt_terms.setTextColor(Color.BLACK);
								img_terms.setImageResource(R.drawable.terms_condition1);
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
								{
								terms.setBackgroundColor(Color.WHITE);
								privacypolicy.setBackgroundColor(Color.WHITE);
								logout.setBackgroundColor(Color.WHITE);
								feedback.setBackgroundColor(0xff2481bc);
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
								
								Intent i =new Intent(getApplicationContext(), Feedback.class);
    							dialog.dismiss();
								startActivity(i);
								
								
								}
							return true;
						}
					});
					logout.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{logout.setBackgroundColor(0xff2481bc);
								txt_logout.setTextColor(Color.WHITE);
								img_logout.setImageResource(R.drawable.logout_clicked);
								
								terms.setBackgroundColor(Color.WHITE);
								txt_terms.setTextColor(Color.BLACK);
								img_terms.setImageResource(R.drawable.terms_condition1);
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
								
							{
								terms.setBackgroundColor(Color.WHITE);
								privacypolicy.setBackgroundColor(Color.WHITE);
								logout.setBackgroundColor(0xff2481bc);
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
								
								// Logout is started here without the DELETE extra that the
								// disagree path passes.
								Intent i =new Intent(getApplicationContext(), Logout.class);
    							dialog.dismiss();
								startActivity(i);
								
							}
							return true;
						}
					});
					
					tour.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{tour.setBackgroundColor(0xff2481bc);
							txt_tour.setTextColor(Color.WHITE);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
							
							terms.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							img_terms.setImageResource(R.drawable.terms_condition1);
							
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
								{
								
								terms.setBackgroundColor(Color.WHITE);
								privacypolicy.setBackgroundColor(Color.WHITE);
								logout.setBackgroundColor(Color.WHITE);
								feedback.setBackgroundColor(Color.WHITE);
								tour.setBackgroundColor(0xff2481bc);
								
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
								
								Intent i =new Intent(getApplicationContext(), QuickTour.class);
    							dialog.dismiss();
								startActivity(i);
								
								}
							return true;
						}
					});
					pointsbadges.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
						
							if(event.getAction()==MotionEvent.ACTION_DOWN)
							{pointsbadges.setBackgroundColor(0xff2481bc);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
							
							terms.setBackgroundColor(Color.WHITE);
							txt_terms.setTextColor(Color.BLACK);
							img_terms.setImageResource(R.drawable.terms_condition1);
							
							}
							if(event.getAction()==MotionEvent.ACTION_UP)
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
								
								pointsbadges.setBackgroundColor(0xff2481bc);
								txt_pointsbadges.setTextColor(Color.WHITE);
								img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
								
								Intent i =new Intent(getApplicationContext(), PointsBadges.class);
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
        
	    }
	 
		 
	 /**
	  * Wires the agree and disagree buttons used in acceptance mode. Agree sends the acceptance
	  * only when Utils reports a network. Otherwise it shows a non-cancelable alert whose single
	  * OK button closes it.
	  */
	 public void enableButton()
	    {
		 Agree.setOnClickListener(new OnClickListener() {
		
			public void onClick(View arg0) {
				
					if(Utils.isNetworkAvailable(Terms.this)){
			    		
			    		// A new task is created for each tap, because an AsyncTask instance can be
			    		// executed only once. The non-cancelable spinner covers the screen while
			    		// the task runs.
			    		new MyTask().execute();
			    	}else{
			    		AlertDialog.Builder builder = new AlertDialog.Builder(Terms.this);
			            builder.setMessage("No network connection")
			                    .setCancelable(false)
			                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                         public void onClick(DialogInterface dialog, int id) {
			                             dialog.cancel();
			                         }
			                    }); 
			        	AlertDialog alert = builder.create();
			        	  alert.show();
			    	}
			}
		});
		 disAgree.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Disagreeing opens Logout with DELETE set. This screen is not finished here.
				Intent intent = new Intent(Terms.this, Logout.class);
		        intent.putExtra("DELETE",true);
		        startActivity(intent);
			}
		});
	    }
	 
	 @Override
	public void onBackPressed() {
		 // super finishes the activity first. When the terms are still unaccepted, leaving by back
		 // is then treated the same as disagreeing.
		 super.onBackPressed();
		 if(!tulaAccepted){
			 Intent intent = new Intent(this, Logout.class);
		     intent.putExtra("DELETE",true);
		     startActivity(intent);
		 } 
	}
	 
	 
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session begun in onStart, so the pair brackets each visible period.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Terms & Conditions Activity Stopped");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this,"FLURRY_API_KEY_PLACEHOLDER");
		FlurryAgent.logEvent("Terms & Conditions Activity Started");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database it reads from.
		cursor.close();
		db.close();
	}
	 
	/**
	 * Sends the acceptance to the server off the UI thread and applies the reply back on it.
	 * doInBackground returns the raw reply body, or null when the request fails.
	 */
	class MyTask extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Assigns the activity's dialog field, so onPostExecute dismisses this same instance.
			dialog = new ProgressDialog(Terms.this);
			dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait");
            dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Session and username travel as matrix parameters after account.user, for example
			// account.user;sessionid=s1;username=u1;apikey=…. Empty preferences produce empty
			// values rather than an error.
			String sessionid = NetworkApi.BaseURL+"account.user;sessionid="+session+";username="+username+";apikey=API_KEY_PLACEHOLDER";
			DefaultHttpClient Client = new DefaultHttpClient();
			HttpPut httpPut = new HttpPut(sessionid);
			// session id and api key are left out of the log
			Log.e("URL",""+NetworkApi.BaseURL+"account.user");
			String response = null;
			
			httpPut.addHeader("Content-type", "application/json");
			JSONObject json = new JSONObject();
			 // The body is always a single field, tulaAccepted, set to true.
			 try {
				json.put("tulaAccepted", true);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			 try {
				// The JSON text is sent as UTF-8 bytes, matching the content type header set
				// above.
				httpPut.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			 
			try {
				// Any protocol or I/O error leaves response null, which onPostExecute treats as
				// nothing to apply.
				HttpResponse httpResponse = Client.execute(httpPut);
				HttpEntity httpEntity = httpResponse.getEntity();
				// Reads the whole reply body as text, whatever the HTTP status. The outcome is
				// decided from the JSON fields, not from the status code.
				response = EntityUtils.toString(httpEntity);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return response;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The spinner is dismissed on every path, including a null result.
			dialog.dismiss();
			// A failed request shows no message and leaves the agree button available for another
			// try.
			if (result == null) {
				super.onPostExecute(result);
				return;
			}
			try {
				JSONObject mainjson = new JSONObject(result);
				// Both keys are required. If either is missing, or the body is not JSON, the catch
				// below shows a retry alert.
				int errorcode = mainjson.getInt("errorCode");
 				String errmessage = mainjson.getString("errorMessage");
 				// Success needs error code 0 and a message that reads as null. org.json's
 				// getString returns the text null for a JSON null value, so a null message passes
 				// this test.
 				if(errorcode==0 && errmessage.equals("null")){
 					// Stored as the text true. The update has no where clause, so every row in
 					// LOGIN is changed.
 					ContentValues cv = new ContentValues();
		 			 cv.put("tulaAccepted", "true");
		 			if(db.isOpen()){
		 				db.update("LOGIN", cv,null,null);
		 			}
		 			// Hands back the launching intent with RESULT_TRUE added, so a caller that
		 			// started this screen for a result gets RESULT_OK with its original extras.
		 			Intent i = getIntent();
		 			i.putExtra("RESULT_TRUE", "accepted");
		 			setResult(RESULT_OK, i);
		 			finish();
 					
 				} else if(errorcode==401 && errmessage.equals("Unauthorized")){
 					Intent i =new Intent(getApplicationContext(), Logout.class);
	 					i.putExtra("DELETE",true);
	 					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				startActivity(i);
 				} else {
 					Intent i =new Intent(getApplicationContext(), Logout.class);
	 					i.putExtra("DELETE",true);
	 					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				startActivity(i);
 				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Passing null as the button listener means OK simply closes the alert.
				new AlertDialog.Builder(Terms.this).setMessage("Unable to accept terms, please try again").setPositiveButton("OK", null).show();
			}
			super.onPostExecute(result);
		}
	}
	
	
	
	/**
	 * Keeps link navigation inside this WebView and hides the progress bar once a page finishes
	 * loading.
	 */
	public class myWebClient extends WebViewClient
    {
          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true stops the system from handing
                // it to another app.
                view.loadUrl(url);
                return true;
          }
          
       @Override
       public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          // Runs after every page load, including pages reached by following links. After the
          // first load it has no visible effect.
          progress.setVisibility(View.GONE);
          
       }

    }

}
