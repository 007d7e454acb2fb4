/*
 * Lets the user pick a custom date range and shows fitness log data for it: a summary of cardio,
 * strength and health totals, plus a list of single activities grouped into one card per calendar
 * day. Pressing OK in the range dialog starts CustomTask and CustomTasksearch, which fetch JSON
 * from the server and write it into the encrypted local database. updateUI then reads tables
 * LogsCustom and ActivitySearchCustom back and rebuilds the screen through databasecustom and
 * activitysearchcustom. ActivitySearchAll fetches further activities from the stored
 * lastEvaluatedTimeStamp and appends them. Touching a summary row or an activity row starts a
 * detail screen filled from this activity's fields and parallel lists.
 */
package com.talsaro.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs as a child of a Logs activity (onCreate casts getParent()), so it hides the parent's
 * progress bar and shows its own ProgressDialog instead. Many fields are shared between the UI
 * thread and the AsyncTask background threads. The per-row scratch strings are reused for every
 * parsed activity, so their values at any moment belong to the last entry written.
 */
public class Custom extends Activity{
	//Custom dynamic values
	Calendar myCalendar;
	/**
	 * Holds the end day chosen in the second picker, while myCalendar holds the start day.
	 * startDialog creates both again from the current time each time it runs, so a reopened dialog
	 * starts its pickers at today.
	 */
	Calendar myCalendar1;
	/**
	 * Date fields of the range dialog. The pickers write their text in dd-MMM-yyyy form, which is
	 * the pattern the OK handler parses, and onResume empties them.
	 */
	EditText customdate1,customdate2;
	Dialog dialog;
	/**
	 * cd1 and cd2 hold the raw field text from the last OK press. urlcustom and urlcustomsearch
	 * are the summary and first-page search URLs built from it, and session is read again from the
	 * app_preferences store on each press.
	 */
	String cd1,cd2,urlcustom,session,urlcustomsearch,startTime,endTime;
	Button custombutton,getData;
	private int myYear,myMonth,myDay;
	/**
	 * cd1Date and cd2Date come from the Date(String) parser and feed only the future-day check.
	 * date1 and date2 come from SimpleDateFormat and set the range bounds.
	 */
	Date date1,date2,cd1Date,cd2Date;
	/**
	 * mBmi is the average of the summary's bodyFat samples rounded to a whole number, and
	 * mTotalWeigth the rounded total of the weight samples; both go to HealthActivity.
	 */
	private int mBmi, mTotalWeigth;
	/**
	 * Systolic range as "min-max" text from the summary, for example "110-135". It stays "0" until
	 * a summary row has been read; mDia works the same way for diastolic values.
	 */
	String mSys = "0";
	String mDia = "0";
	/**
	 * mDate1 and mDate2 bound the range in epoch milliseconds: mDate1 is midnight of the start day
	 * and mDate2 is midnight of the day after the end day. Both stay 0 until a range parses.
	 * TimeStamp is per-row scratch for the search tasks.
	 */
	long TimeStamp, mDate2, mDate1, timeStamp;
	/**
	 * Per-activity scratch values that ActivitySearchAll and CustomTasksearch overwrite for each
	 * JSON entry before inserting it. They are written on the background thread.
	 */
	int DurationInSecs, ExcerciseId, PointsEarned, CaloriesBurnt, mstengthWeigth, mstengthCalories;
	/**
	 * Per-type detail strings for the entry being inserted. Each entry sets only the fields of its
	 * own exercise type, so the others keep what an earlier entry left in them, or null before any
	 * entry set them.
	 */
	String EquipmentImageURI, ExcerciseType, Notes, ExcerciseData, mMuscleTrained, mSetsCompleted, mMuscleGroup, mStrides, mWeight_wt, mWeight_bmi, mTotalDistance, mSystolic, mDiastolic, mPulse, mTotalWeight, 
	mWeight, newBmi, mFat, mWater, mMuscleMass, mAvgSpeed, mPeakSpeed, mAvgHeartRate, mPeakHeartRate;
	long mlastEvalutedTimeStamp;
	/**
	 * Paging stamp for the Get data button. activitysearchcustom reads it from table
	 * ActivitySearchCustom1, and the next search URL sends it as lastEvaluatedTimeStamp.
	 */
	long mlastEvalutedTimeStampAll;
	boolean firstEvalutedTime=true;
	int[] location;
	/**
	 * Strength activity count from the summary, kept as text and sent to StrengthActivity.
	 */
	String strength_activities="0";
	/**
	 * The day card that activitysearchcustom is filling. It moves to viewArray when a row of
	 * another day starts a new card, and once more after the loop.
	 */
	View activityDetailsView;
	/**
	 * Selects the branch in activitysearchcustom: 0 means no card exists yet, and 1 means each row
	 * joins the current card or starts the next one.
	 */
	int firstTime=0,mhealthWeigth;
	String category="custom";
	/**
	 * Strength time in seconds (summary minutes times 60), sent to StrengthActivity as
	 * timeofexercise.
	 */
	long roundedStrengthMins;
	/**
	 * Average weight over the summary's weight samples with one decimal. It is set to 0 when the
	 * average comes out NaN.
	 */
	double roundedAvgWeight;
	DateFormat formatter;
	/**
	 * Makes onResume redraw and reopen the range dialog. It is false only until the first onResume
	 * ends, and the alert buttons set it again.
	 */
	boolean resumed=false;
	/**
	 * Date of the previous list row, compared by day of month, month and year with the next row to
	 * decide whether the two share a card.
	 */
	Date mdate;
	/**
	 * addAll is the scroll container that holds every day card, and logSearchAdd is the row
	 * container inside the current card.
	 */
	LinearLayout logSearchAdd,addAll;
	View logSearchView;
	LayoutInflater inflater ;
    TextView tview,tview1,tview2,tview3,p_cardio_txtView,p_strength_txtView,p_health_txtView,tview4,tview5,tview6,tview7;
    /**
     * Text sizes in sp for the list rows and card headers. onCreate starts them at
     * Utils.defaultTextSize, and the screen-class switch may replace them.
     */
    int monthHeaderSize,secondaryTextSize,commonTextSize;
    ProgressBar bar;
    /**
     * Encrypted SQLCipher database opened in onCreate. The UI thread and the AsyncTask background
     * threads use it through this one handle.
     */
    SQLiteDatabase db;
    Cursor cursor_custom,cursor_searchcustom,cursor_searchcustom1;
	File databaseFile;
	Typeface face;
	/**
	 * Progress dialog shown while a fetch runs. The OK handler replaces it with a new instance, so
	 * each task dismisses whichever instance the field holds when it finishes.
	 */
	ProgressDialog pDialog;
	/**
	 * Finished day cards in the order they were closed. Once the loop in activitysearchcustom
	 * ends, they are added to addAll.
	 */
	ArrayList<View> viewArray ;
	/**
	 * Parallel lists with one entry per list row, in draw order. Index i in each list matches
	 * mClickView.get(i), which the touch listeners rely on. Rows whose type lacks a value get "0"
	 * so that every list still grows by one.
	 */
	ArrayList<String> 
	muscleArray = new ArrayList<String>(),
	setsArray = new ArrayList<String>(),
	sysArray = new ArrayList<String>(),
	diaArray = new ArrayList<String>(),
	pulseArray = new ArrayList<String>(),
	bcWeightArray = new ArrayList<String>(),
	bcBMIArray = new ArrayList<String>(),
	bcFatArray = new ArrayList<String>(),
	stridesArray = new ArrayList<String>(),
	milesRunArray = new ArrayList<String>(),
	wtWeightArray = new ArrayList<String>(),
	wtBMIArray = new ArrayList<String>(),
	mTimeStamp = new ArrayList<String>(),
	mexcersizetype = new ArrayList<String>(),
	mpointsearned = new ArrayList<String>(),
	mcaloryburnt = new ArrayList<String>(),
	totalWeightArray = new ArrayList<String>(),
	avgHeartRateArray = new ArrayList<String>(),
	peakHeartRateArray = new ArrayList<String>(),
	avgSpeedArray = new ArrayList<String>(),
	peakSpeedArray = new ArrayList<String>(),
	bcMusclemassArray = new ArrayList<String>(),
	bcBodywaterArray = new ArrayList<String>();
	/**
	 * Duration of each row in minutes as a double, for example 90 seconds gives 1.5. It is sent to
	 * SingleActivity as timespent.
	 */
	ArrayList<Double> mtimespent=new ArrayList<Double>();
	/**
	 * Row views in draw order. Each gets a touch listener that reads the parallel lists at its own
	 * index.
	 */
	ArrayList<View> mClickView = new ArrayList<View>();
	/**
	 * Unit label for the duration formatted last: "hours" at 3600 seconds or more, otherwise
	 * "mins".
	 */
	String textview7text;
	/**
	 * Set after the first list render so that the next OK press removes the old cards before the
	 * new range is fetched.
	 */
	boolean removeAll=false;
	/**
	 * Builds the screen, the range dialog and the database handle, and draws whatever the tables
	 * already cache. It then sizes text for the screen class and density, opens the range dialog
	 * and wires the row buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customdetails);
		face=Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.otf");
		viewArray = new ArrayList<View>();
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tview = (TextView)findViewById(R.id.cardio_secondary_text);
        tview1 = (TextView)findViewById(R.id.cardio_secondary_text1);
        tview2 = (TextView)findViewById(R.id.cardio_secondary_text2);
        p_cardio_txtView=(TextView)findViewById(R.id.cardio_primary_text);
        p_strength_txtView=(TextView)findViewById(R.id.cardio_primary_text1);
        p_health_txtView=(TextView)findViewById(R.id.cardio_primary_text2);
        addAll=(LinearLayout)findViewById(R.id.scrollChild4);
        getData=(Button)findViewById(R.id.buttonGet);
        
        
        tview.setTypeface(face);
        tview1.setTypeface(face);
        tview2.setTypeface(face);
        
        p_cardio_txtView.setTypeface(face);
        p_strength_txtView.setTypeface(face);
        p_health_txtView.setTypeface(face);
        
        TableRow cardioClick=(TableRow)findViewById(R.id.tr1);
        TableRow strengthClick=(TableRow)findViewById(R.id.tr2);
        TableRow healthClick=(TableRow)findViewById(R.id.tr3);
        // This instance is replaced in the OK handler. Creating it here keeps pDialog non-null for
        // any task callback that runs first.
        pDialog = new ProgressDialog(this);
		pDialog.setMessage("Please Wait...");
		pDialog.setCancelable(false);
		// The progress bar belongs to the parent, which is cast to Logs. A parent of another type
		// throws ClassCastException here, and having no parent throws NullPointerException.
		bar=(ProgressBar)((Logs)getParent()).findViewById(R.id.progressbar);
		bar.setVisibility(View.GONE);
		dialog=new Dialog(Custom.this);
		// As for the activity, the dialog's window feature has to be requested before its
		// setContentView call below.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Color 0 gives a fully transparent window background, so only the layout's own drawing
		// shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.TOP);
		dialog.setContentView(R.layout.custom);
		// The dialog's window attributes are changed directly. Top gravity with this y offset
		// places the dialog below the status bar height plus 150 pixels.
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.gravity = Gravity.TOP;
		wmlp.y = getStatusBarHeight()+150; 	
		// SQLCipher's native libraries must be loaded before any encrypted database can be opened.
		SQLiteDatabase.loadLibs(Custom.this);
        databaseFile = getDatabasePath("demo.db");
        // Opens demo.db, or creates it, with the given passphrase. Every table read and write in
        // this class goes through db.
        db = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_PASSWORD", null);
        // Each size is set to the default only while it is still 0, and the switch below may
        // override it.
        if (commonTextSize == 0) commonTextSize = Utils.defaultTextSize(this);
        if (secondaryTextSize == 0) secondaryTextSize = Utils.defaultTextSize(this);
        if (monthHeaderSize == 0) monthHeaderSize = Utils.defaultTextSize(this);
        // Draws cached rows from earlier fetches. This happens before the size switch below runs,
        // so these first rows use the default sizes, and later rebuilds use the sizes the switch
        // chooses.
        updateUI();
		
		// Sizes are in sp. A size or density without a case here leaves commonTextSize,
		// secondaryTextSize and monthHeaderSize at TextView's default size set above, and the list
		// rows take these values.
		int k = getResources().getDisplayMetrics().densityDpi;
		//small screens
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// Small screens have no density case, so every size stays at its default.
			switch (k) {
			default:
				break;	
			}
		}
		//normal screens
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
		switch (k) {
		// On a normal screen at medium density only commonTextSize changes, so secondary text and
		// headers keep the default size.
		case DisplayMetrics.DENSITY_MEDIUM:
			tview.setTextSize(10);
			tview1.setTextSize(10);
			tview2.setTextSize(10);	
			commonTextSize=10;
			p_cardio_txtView.setTextSize(12);
			p_strength_txtView.setTextSize(12);
			p_health_txtView.setTextSize(12);
			break;
		// TV density on a normal screen uses the same sizes as extra-high density.
		case DisplayMetrics.DENSITY_TV:
			tview.setTextSize(12);
			tview1.setTextSize(12);
			tview2.setTextSize(12);
			commonTextSize=14;
			secondaryTextSize=12;
			monthHeaderSize=16;
			p_cardio_txtView.setTextSize(14);
			p_strength_txtView.setTextSize(14);
			p_health_txtView.setTextSize(14);
			break;
		// High density keeps secondary text 2 sp below the common size and headers 2 sp above it,
		// as the other normal-screen cases do.
		case DisplayMetrics.DENSITY_HIGH:
			tview.setTextSize(12);
			tview1.setTextSize(12);
			tview2.setTextSize(12);
			commonTextSize=12;
			secondaryTextSize=10;
			monthHeaderSize=14;
			p_cardio_txtView.setTextSize(12);
			p_strength_txtView.setTextSize(12);
			p_health_txtView.setTextSize(12);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			tview.setTextSize(12);
			tview1.setTextSize(12);
			tview2.setTextSize(12);
			commonTextSize=14;
			secondaryTextSize=12;
			monthHeaderSize=16;
			p_cardio_txtView.setTextSize(14);
			p_strength_txtView.setTextSize(14);
			p_health_txtView.setTextSize(14);
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			tview.setTextSize(12);
			tview1.setTextSize(12);
			tview2.setTextSize(12);
			commonTextSize=14;
			secondaryTextSize=12;
			monthHeaderSize=16;
			p_cardio_txtView.setTextSize(14);
			p_strength_txtView.setTextSize(14);
			p_health_txtView.setTextSize(14);
			break;
		default:
			break;	
		}
		}
		//large screens
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			// Large screens use sizes 8 sp larger than normal screens at extra-high density.
			// Medium density has no case here and keeps the defaults.
			switch (k) {
			case DisplayMetrics.DENSITY_TV:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				// The Get data button's height is set in pixels rather than sp: 60 here and 90 for
				// high and extra-high density.
				LayoutParams p= (LayoutParams) getData.getLayoutParams();
				p.height=60;
				getData.setTextSize(22);	
				break;
			case DisplayMetrics.DENSITY_HIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				LayoutParams p1= (LayoutParams) getData.getLayoutParams();
				p1.height=90;
				getData.setTextSize(22);
				
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				LayoutParams p2= (LayoutParams) getData.getLayoutParams();
				p2.height=90;
				getData.setTextSize(22);	
				break;
			default:
				break;	
						
			}
			
		}
		
		//extra large screens
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			
			// Extra-large screens use the large-screen text sizes for all four listed densities,
			// including medium.
			switch (k) {
			case DisplayMetrics.DENSITY_MEDIUM:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				LayoutParams p3= (LayoutParams) getData.getLayoutParams();
				p3.height=60;
				getData.setTextSize(22);	
				break;
			case DisplayMetrics.DENSITY_TV:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				LayoutParams p4= (LayoutParams) getData.getLayoutParams();
				p4.height=60;
				getData.setTextSize(22);	
				break;
			case DisplayMetrics.DENSITY_HIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				LayoutParams p5= (LayoutParams) getData.getLayoutParams();
				p5.height=90;
				getData.setTextSize(22);
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				tview.setTextSize(20);
				tview1.setTextSize(20);
				tview2.setTextSize(20);	
				commonTextSize=22;
				secondaryTextSize=20;
				monthHeaderSize=24;
				p_cardio_txtView.setTextSize(22);
				p_strength_txtView.setTextSize(22);
				p_health_txtView.setTextSize(22);
				LayoutParams p6= (LayoutParams) getData.getLayoutParams();
				p6.height=90;
				getData.setTextSize(22);
				break;
			default:
				break;	
			}
		}
		// The range dialog opens on every create. The fetches start only from its OK button.
		startDialog();
        //Intent On item Click
		   cardioClick.setOnClickListener(new OnClickListener(){
		   public void onClick(View v){
		  Intent cardioIntent = new Intent(getApplicationContext(),CardioActivity.class);
		  cardioIntent.putExtra("cat", category);
		  cardioIntent.putExtra("StartDate", mDate1);
		  cardioIntent.putExtra("EndDate", mDate2);
		              startActivity(cardioIntent);
		          } 
		  });
		   
		   // Passes the strength totals that databasecustom stored last. The timeofexercise value
		   // is in seconds.
		   strengthClick.setOnClickListener(new OnClickListener(){
		   public void onClick(View v){
		  Intent strengthIntent = new Intent(getApplicationContext(),StrengthActivity.class);
		  strengthIntent.putExtra("cat", category);
		  strengthIntent.putExtra("weightlifted", mstengthWeigth);//Sweight
		  strengthIntent.putExtra("timeofexercise", roundedStrengthMins);//Sminutes
		  strengthIntent.putExtra("calburnt", mstengthCalories);//Scalories
		  strengthIntent.putExtra("StartDate", mDate1);
		  strengthIntent.putExtra("EndDate", mDate2);
		  Integer.parseInt(strength_activities);
		  strengthIntent.putExtra("activities", strength_activities);
		              startActivity(strengthIntent);
		          } 
		  });
		   
		   // Passes the health summary: mSys and mDia as "min-max" text, the average weight with
		   // one decimal, the rounded body-fat average and the weight total.
		   healthClick.setOnClickListener(new OnClickListener(){
		   public void onClick(View v){
		  Intent healthIntent = new Intent(getApplicationContext(),HealthActivity.class);
		  healthIntent.putExtra("mSys", mSys);
		  healthIntent.putExtra("mDia", mDia);
		  healthIntent.putExtra("mhealthWeigth", roundedAvgWeight);
		  healthIntent.putExtra("mBmi", mBmi);
		  healthIntent.putExtra("cat", category);
		  healthIntent.putExtra("StartDate", mDate1);
		  healthIntent.putExtra("EndDate", mDate2);
		  healthIntent.putExtra("mTotalWeight", mTotalWeigth);
		              startActivity(healthIntent);
		          } 
		  });
		  
		   //Get data On Click
		   getData.setOnClickListener(new OnClickListener(){ 
               // Requests the next page of the current range, starting at
               // mlastEvalutedTimeStampAll. The button is visible only when that stamp was above 0
               // at the last render.
               public void onClick(View v) {
              	 SharedPreferences app_preference_username = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
       			String session = app_preference_username.getString("session", "");   
       			// The session comes from shared preferences on each press, so a login made after
       			// this screen opened is picked up.
       			String url=NetworkApi.BaseURL + "user.activity.search;sessionid=" + session + ";duration=" + "custom"+";startTime=" + mDate1+";endTime=" + mDate2+ ";lastEvaluatedTimeStamp=" + mlastEvalutedTimeStampAll + ";apikey=" + "YOUR_API_KEY";
       			// Without a network the request is not sent, and only an alert is shown.
       			if(Utils.isNetworkAvailable(Custom.this)){
              		new ActivitySearchAll().execute(url);
              	}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
					builder.setMessage("Unable to connect \n please try again later")
							   .setCancelable(false)
							   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
						});
					AlertDialog alert = builder.create();
					alert.show(); 
              	}
           }});
		    
	}
	
	/**
	 * Binds the range dialog's fields and buttons and shows the dialog. It runs from onCreate and
	 * again from each later onResume, creating fresh calendars and listeners each time.
	 */
	private void startDialog(){
		 //Here Dialog code
		 customdate1 = (EditText) dialog.findViewById(R.id.et1);
		 customdate2 = (EditText) dialog.findViewById(R.id.et2);
		 customdate1.setClickable(true);
		 customdate2.setClickable(true);
		 custombutton = (Button) dialog.findViewById(R.id.bt1);
		 myCalendar = Calendar.getInstance();
		 myCalendar1 = Calendar.getInstance();
		 
		 
		 // The start picker writes the chosen year, month and day into myCalendar, keeping its
		 // time of day, and updateLabel copies the day into the first field.
		 DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		     public void onDateSet(DatePicker view, int year, int monthOfYear,
		             int dayOfMonth) {
		        myCalendar.set(Calendar.YEAR, year);
		        myCalendar.set(Calendar.MONTH, monthOfYear);
		        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		        updateLabel();
		     }
		 };

		 // Same as the start listener, but for the end field and myCalendar1.
		 DatePickerDialog.OnDateSetListener datenew = new DatePickerDialog.OnDateSetListener() {
		     public void onDateSet(DatePicker view, int year, int monthOfYear,
		             int dayOfMonth) {
		        myCalendar1.set(Calendar.YEAR, year);
		        myCalendar1.set(Calendar.MONTH, monthOfYear);
		        myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		        updateLabel1();
		     }
		 };
       
		 // Each field opens a picker preset to the day its calendar holds.
		 customdate1.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		         new DatePickerDialog(Custom.this, date, myCalendar
		                 .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
		                 myCalendar.get(Calendar.DAY_OF_MONTH)).show();
		     }
		 });
		 customdate2.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		         new DatePickerDialog(Custom.this, datenew, myCalendar1
		                 .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
		                 myCalendar1.get(Calendar.DAY_OF_MONTH)).show();
		     }
		 });
		 //On Click OK BuTTOn 
		 custombutton.setOnClickListener(new OnClickListener() { 
             // Validates the range, converts it to epoch milliseconds and starts both fetches. A
             // future or incomplete range shows an alert instead, and that alert's OK sets
             // resumed.
             @SuppressLint("SimpleDateFormat") public void onClick(View v) {
            	// The range dialog closes before validation. An alert path leaves it closed until
            	// the next onResume shows it again.
            	dialog.dismiss();
          	  SharedPreferences app_preference_username = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
          	  session = app_preference_username.getString("session", "");
          	  Calendar c=Calendar.getInstance();
          	// Today is reduced to dd-MMM-yyyy text and parsed back with the same Date(String)
          	// parser used on the field texts, so both sides of the future check come from one
          	// parser.
          	SimpleDateFormat df=new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
          	String formattedDate = df.format(c.getTime());
          	Date compareDate = new  Date(formattedDate);
          	Log.e("Formatted date", formattedDate);
          	cd1=customdate1.getText().toString();
          	cd2=customdate2.getText().toString();
          	// The three clauses reduce to both fields being non-empty. For example, a start with
          	// no end makes the third clause false, and two empty fields make the first one false.
          	// Only then are the texts parsed.
          	if((!cd1.equals("") || !cd2.equals("")) && (!cd1.equals("") || cd2.equals(""))
          	&&(!cd2.equals("") || cd1.equals(""))){
          	cd1Date  = new Date(cd1);
          	cd2Date = new Date(cd2);
          	}
          	// The same both-filled test chooses between the range checks and the Invalid Date
          	// alert below.
          	if(!cd1.equals("") && !cd2.equals("")){
          	// A start or end day after today rejects the range and leaves mDate1, mDate2 and the
          	// list unchanged.
          	if(cd1Date.after(compareDate) || cd2Date.after(compareDate)){
          	 
          		AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
				builder.setMessage("Please donot enter future date.")
						   .setCancelable(false)
						   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   resumed=true;
				                dialog.cancel();
				           }
					});
				AlertDialog alert = builder.create();
				alert.show();
          	}
          	
          	else{
          	// Once a list has been drawn, the old cards and viewArray are cleared so that rows of
          	// the new range start fresh. firstTime 0 makes the next render open a new first card.
          	if(removeAll){
          		firstTime=0;
          		addAll.removeAllViews();
          		viewArray.clear();
          		
          	}
          	// Locale.US matches updateLabel, so month abbreviations parse the same on any device
          	// locale.
          	SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
			try {
				date1 = formatter.parse(cd1);
				date2 = formatter.parse(cd2);
				// The end is moved one day on and re-parsed from its text, so mDate2 is the
				// midnight that ends the chosen end day. Picking the same day twice gives a range
				// exactly one day long.
				Calendar calenderNew = Calendar.getInstance();
				calenderNew.setTime(date2);
				calenderNew.add(Calendar.DAY_OF_MONTH, 1);
				String newCalDate = df.format(calenderNew.getTime());
				Date newDate = formatter.parse(newCalDate);
				mDate1 = date1.getTime();
				mDate2 = newDate.getTime();
				Log.e("date", "" + mDate1);
				Log.e("date", "" + mDate2);
				
			} catch (ParseException e1) {
				// A parse failure is only logged. mDate1 and mDate2 keep their earlier values, or
				// 0 before any successful pick, and the URLs below use them.
				e1.printStackTrace();
			}
          	// Summary request for the range; it carries no paging stamp.
          	urlcustom=NetworkApi.BaseURL + "user.log.summary;sessionid=" + session + ";duration=" + "custom"+";startTime=" + mDate1+";endTime=" + mDate2+ ";apikey=" + "YOUR_API_KEY";
           	// First-page activity search for the same range. Get data later asks for the following
           	// pages.
           	urlcustomsearch=NetworkApi.BaseURL + "user.activity.search;sessionid=" + session + ";duration=" + "custom"+";startTime=" + mDate1+";endTime=" + mDate2+ ";apikey=" + "YOUR_API_KEY";
           	// Both tasks start together. CustomTask only stores the summary, and
           	// CustomTasksearch's onPostExecute calls updateUI, which also re-reads the summary
           	// table.
           	if(Utils.isNetworkAvailable(Custom.this)){
         	   new CustomTask().execute(urlcustom);
         	   new CustomTasksearch().execute(urlcustomsearch);
           	   
         	   // A new progress dialog replaces the field's previous one. CustomTasksearch
         	   // dismisses it when it finishes, and CustomTask does so only on a server error.
         	   pDialog = new ProgressDialog(Custom.this);
        		pDialog.setMessage("Please Wait...");
        		pDialog.setCancelable(false);
        		pDialog.show();
           	}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
					builder.setMessage("Unable to connect \n please try again later")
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
          	}
          	else{
				AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
				builder.setMessage("Invalid Date")
						   .setCancelable(false)
						   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	    resumed=true;
				                dialog.cancel();
				           }
					});
				AlertDialog alert = builder.create();
				alert.show(); 
          	}
          		
          	 }});
      // Avoids calling show a second time when startDialog runs while the dialog is already open.
      if(!dialog.isShowing()){
		 dialog.show();
      }
	}
	
	
	  /**
	   * Skipped on the first resume after onCreate, which has already drawn the screen and opened
	   * the dialog. Every later resume, such as a return from a detail screen, redraws from the
	   * tables and reopens the range dialog with empty fields.
	   */
	  @Override
	    protected void onResume() {
	        super.onResume();
	        if(resumed){
	        updateUI();
		     startDialog();
		     // Clearing comes after startDialog, so pressing OK gives Invalid Date until both days
		     // are picked again.
		     customdate1.setText("");
		     customdate2.setText("");
	        }
	        resumed=true;
	    }
	  
	/**
	 * Writes the start day in the dd-MMM-yyyy pattern that the OK handler parses. Locale.US keeps
	 * month abbreviations in English so they parse back the same way.
	 */
	private void updateLabel() {
	     String myFormat = "dd-MMM-yyyy";
	     SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	     customdate1.setText(sdf.format(myCalendar.getTime()));
	 }
	 /**
	  * Same as updateLabel, but for the end field and myCalendar1.
	  */
	 private void updateLabel1() {
	     String myFormat = "dd-MMM-yyyy";
	     SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	     customdate2.setText(sdf.format(myCalendar1.getTime()));
	 }
	 
    
	 
	 /**
	  * Fills the three summary rows from LogsCustom, which CustomTask keeps at a single row.
	  * Stored numbers are text such as "12.0", so each one is parsed before rounding, and a
	  * missing or non-numeric value throws here.
	  */
	 void databasecustom(){
	    	   cursor_custom.moveToFirst();
		           for(int i=0; i<cursor_custom.getCount(); i++){
		           // Strides and calories only pass through the shared number formatter and are
		           // not rounded here.
		           String cardio_strides = TalsaroUtils.getNumberFormatDouble(cursor_custom.getString(cursor_custom.getColumnIndex("Cstrides")));
		           String cardio_activities = cursor_custom.getString(cursor_custom.getColumnIndex("Cactivities"));	
		           String cardio_miles = cursor_custom.getString(cursor_custom.getColumnIndex("Cmiles"));
		           // The stored distance is truncated to int before conversion, so 12.9 becomes
		           // 12.
		           double cardioMilesDouble = Double.parseDouble(cardio_miles);
		           int cardioMiles = (int) cardioMilesDouble;
		           String cardio_minutes = cursor_custom.getString(cursor_custom.getColumnIndex("Cminutes"));
		           // Cminutes must be an integer string. CustomTask stores it from an int, so it
		           // has no decimal point, and the same holds for Sminutes below.
		           int cardioMins = Integer.parseInt(cardio_minutes);
		           String cardio_calories = TalsaroUtils.getNumberFormatDouble(cursor_custom.getString(cursor_custom.getColumnIndex("Ccalories")));
		           // Also kept in the strength_activities field for the strength row's intent.
		           strength_activities = cursor_custom.getString(cursor_custom.getColumnIndex("Sactivities"));
		           String strength_activities1 = cursor_custom.getString(cursor_custom.getColumnIndex("activities"));	
		           String strength_weight = cursor_custom.getString(cursor_custom.getColumnIndex("Sweight"));
		           String strength_minutes = cursor_custom.getString(cursor_custom.getColumnIndex("Sminutes"));
		           int mStrengthMis = Integer.parseInt(strength_minutes);
		           String strength_calories = cursor_custom.getString(cursor_custom.getColumnIndex("Scalories"));
		           String healthweight_total = cursor_custom.getString(cursor_custom.getColumnIndex("HWtotal"));
		           String healthweight_samples = cursor_custom.getString(cursor_custom.getColumnIndex("HWsamples"));
		           String healthweight_bmin = cursor_custom.getString(cursor_custom.getColumnIndex("HWmin"));
		           String healthweight_bmax = cursor_custom.getString(cursor_custom.getColumnIndex("HWmax"));
		           String bmi = cursor_custom.getString(cursor_custom.getColumnIndex("HBtotal"));
		           String bmiSamples = cursor_custom.getString(cursor_custom.getColumnIndex("HBsamples"));
		           String sys = cursor_custom.getString(cursor_custom.getColumnIndex("HStotal"));
		           String dia = cursor_custom.getString(cursor_custom.getColumnIndex("HDtotal"));
		           String sys_min = cursor_custom.getString(cursor_custom.getColumnIndex("HSmin"));
		           String sys_max = cursor_custom.getString(cursor_custom.getColumnIndex("HSmax"));
		           String dia_min = cursor_custom.getString(cursor_custom.getColumnIndex("HDmin"));
		           String dia_max = cursor_custom.getString(cursor_custom.getColumnIndex("HDmax"));
		           // Systolic and diastolic minimum and maximum are rounded with Math.rint, which
		           // rounds halves to even: 120.5 becomes 120 and 121.5 becomes 122.
		           double healthSys_min = Double.parseDouble(sys_min);
		   		   int mSysMin = (int)Math.rint(healthSys_min);
		   		   double healthSys_max = Double.parseDouble(sys_max);
		   		   int mSysMax = (int)Math.rint(healthSys_max);
		   		   double healthDiaMin = Double.parseDouble(dia_min);
		   		   int mDiaMin = (int)Math.rint(healthDiaMin);
		   		   double healthDiaMax = Double.parseDouble(dia_max);
		   		   int mDiaMax = (int)Math.rint(healthDiaMax);
		   		   // Builds the "min-max" ranges shown in the health row. For example, HSmin 110.0
		   		   // and HSmax 135.0 give "110-135".
		   		   mSys = mSysMin + "-" + mSysMax;
		   		   mDia = mDiaMin + "-" + mDiaMax;
		   		   // The body-fat average is HBtotal divided by HBsamples: 90 over 4 is 22.5, and
		   		   // Math.rint makes it 22. A 0 total over 0 samples gives NaN, and the int cast
		   		   // turns that into 0.
		   		   double healthBmi = Double.parseDouble(bmi);
		   		   double healthBmiSamples = Double.parseDouble(bmiSamples);
		   		   double avgFat = healthBmi/healthBmiSamples;
		   		   mBmi = (int)Math.rint(avgFat);
		   		   // The truncated distance goes through distanceMeteresToMiles, is rounded to a
		   		   // whole number with Math.rint, and is then passed through the number formatter
		   		   // for display.
		   		   double mMiles = TalsaroUtils.distanceMeteresToMiles(cardioMiles);
		           int roundedMiles = (int) Math.rint(mMiles);
		           String roundedMilesStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(roundedMiles));
		           double mMins = cardioMins/60;
			       int i1 = (int) Math.rint(mMins); 
			       // Sminutes times 60 gives seconds, the unit ConverttoTimeformat receives. For
			       // example, 75 minutes is 4500 seconds, which reaches 3600, so the label reads
			       // "hours".
			       long strengthMins = (mStrengthMis*60);
			       String timeinformat= Utils.ConverttoTimeformat(strengthMins);
					if(strengthMins>=3600){
						textview7text="hours";
					   }
					else{
						textview7text="mins";
					    }
			       // Kept in seconds for the strength row's timeofexercise extra.
			       roundedStrengthMins = strengthMins;
			       // Weight lifted and strength calories are rounded half-to-even to whole numbers
			       // for display and for the strength intent.
			       double stengthWeigth = Double.parseDouble(strength_weight);
			       mstengthWeigth =(int)Math.rint(stengthWeigth);
			       String roundedStrengthWtStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(mstengthWeigth));
			       double stengthCalories = Double.parseDouble(strength_calories);
			       mstengthCalories =(int) Math.rint(stengthCalories);
			       // mTotalWeigth is the rounded sum of all weight samples, while the row shows
			       // the one-decimal average, total divided by samples: 450 over 3 samples shows
			       // 150.0.
			       double healthWeigth = Double.parseDouble(healthweight_total);
			       mTotalWeigth = (int) Math.rint(healthWeigth);
			       double healthSamples = Double.parseDouble(healthweight_samples);
			       double avgWeight = healthWeigth / healthSamples; 
			       roundedAvgWeight = TalsaroUtils.roundOneDecimals(avgWeight);
			       // A 0 total over 0 samples gives NaN. If roundOneDecimals passes NaN through,
			       // this check sets the shown weight to 0.
			       if(Double.isNaN(roundedAvgWeight)){
						roundedAvgWeight=0;
					}
			       mhealthWeigth= (int) Math.rint(avgWeight);
			       TalsaroUtils.getNumberFormatDouble(String.valueOf(mhealthWeigth));
			       Log.e("week_strides",cardio_strides+"");
			       // Numbers are wrapped in bold big tags for Html.fromHtml, while the unit labels
			       // stay plain text.
			       tview.setText(Html.fromHtml("<b><big>"+cardio_calories +"</big></b>"+" (kcal), "+"<b><big>"+cardio_activities+"</big></b>"+" (activities), "+"<b><big>"+cardio_strides+"</big></b>"+" (strides), "+"<b><big>"+roundedMilesStr+"</big></b>"+" (miles) "));
		           tview1.setText(Html.fromHtml("<b><big>"+strength_activities +"</big></b>"+" (activities), "+"<b><big>"+roundedStrengthWtStr+"</big></b>"+" (lbs), "+"<b><big>"+timeinformat+"</big></b>"+" ("+textview7text+") "));
		           // The health row shows the average weight, the rounded body-fat percent and the
		           // systolic and diastolic ranges, for example 150.0, 22 and 110-135/70-85.
		           tview2.setText(Html.fromHtml("<b><big>"+roundedAvgWeight +"</big></b>"+" (lbs), "+"<b><big>"+mBmi+"</big></b>"+" (%) , "+"<b><big>"+mSys+"/"+mDia+"</big></b>"+" (mmHg)"));
		           Log.e("week_strides",cardio_strides+"");
		           }
	    }
	    
	    /**
	     * Builds the activity list from ActivitySearchCustom: one card per calendar day, one row
	     * per activity, plus the parallel lists the touch listeners read. Only consecutive rows on
	     * the same local day share a card, so the grouping follows the order in which the cursor
	     * returns rows. It ends by showing or hiding Get data from the stored paging stamp.
	     */
	    void activitysearchcustom(){
	    	// A list already on screen is cleared together with every parallel list, so a rebuild
	    	// never mixes old and new rows or shifts their indexes.
	    	if(addAll.getChildCount()>0){
	    		firstTime=0;
			totalWeightArray.clear();
			avgSpeedArray.clear();
			peakSpeedArray.clear();
			avgHeartRateArray.clear();
			peakHeartRateArray.clear();
			muscleArray.clear();
			setsArray.clear();
			sysArray.clear();
			diaArray.clear();
			pulseArray.clear();
			bcWeightArray.clear();
			bcBMIArray.clear();
			bcFatArray.clear();
			stridesArray.clear();
			milesRunArray.clear();
			wtWeightArray.clear();
			wtBMIArray.clear();
			mpointsearned.clear();
			mcaloryburnt.clear();
			viewArray.clear();
			mtimespent.clear();
			mTimeStamp.clear();
			mClickView.clear();
			mexcersizetype.clear();
			bcMusclemassArray.clear();
			bcBodywaterArray.clear();
			addAll.removeAllViews();
	    	}  
	    	// Starts at the first row. The loop below advances the cursor once at the end of each
	    	// pass.
	    	cursor_searchcustom.moveToFirst();
		          for(int i=0; i<cursor_searchcustom.getCount(); i++){
		           String logs_TimeStamp = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("timestamp"));
		           // Timestamps are epoch milliseconds stored as text, and a non-numeric value
		           // throws NumberFormatException here.
		           timeStamp=Long.parseLong(logs_TimeStamp);
		           int logs_DurationInSecs = cursor_searchcustom.getInt(cursor_searchcustom.getColumnIndex("durationInSecs"));
		           String logs_ExcerciseType = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("exerciseType"));
		           String logs_PointsEarned = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("pointsEarned"));
		           String logs_CaloriesBurnt = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("caloriesBurnt"));
		           String caloriesBurntStr =TalsaroUtils.getNumberFormatDouble(logs_CaloriesBurnt);
		           String date;
		           String time;
		           String durationtosend;
		           date= TalsaroUtils.getDate(logs_TimeStamp);
		           time= TalsaroUtils.getHHMMA(logs_TimeStamp);
		           String timeintoformart=Utils.ConverttoTimeformat(logs_DurationInSecs);
					// Durations of 3600 seconds or more get the "hours" label and shorter ones get
					// "mins". ConverttoTimeformat produces the shown text in both cases.
					if(logs_DurationInSecs>=3600){
						textview7text="hours";
						timeintoformart=Utils.ConverttoTimeformat(logs_DurationInSecs);
					   }
					else{
						textview7text="mins";
						timeintoformart=Utils.ConverttoTimeformat(logs_DurationInSecs);
					}
					// Dividing by 60.0 keeps fractions: 90 seconds gives 1.5 minutes.
					double mDuration = logs_DurationInSecs/60.0;
		            durationtosend=timeintoformart+"";
				    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
		          Date netDate = (new Date(Long.parseLong(logs_TimeStamp)));
				    Date newdate      = (netDate);
				    // The type string must name a constant of both ExerciseType and ExerciseID, or
				    // valueOf throws IllegalArgumentException. The ExerciseID code, 0 to 5 in the
				    // switches below, picks which columns are read.
				    int imageId = ExerciseType.valueOf(logs_ExcerciseType).getImage();
			        int exerciseName = ExerciseID.valueOf(logs_ExcerciseType).getStatusCode();
			        // These three lists and the ones filled after the switch gain exactly one
			        // entry per row, keeping each index aligned with mClickView.
			        mexcersizetype.add(logs_ExcerciseType);
					mpointsearned.add(logs_PointsEarned);
					mcaloryburnt.add(logs_CaloriesBurnt);
					// Defaults for values that a row's type does not have, so each parallel list
					// still receives an entry.
					String muscleStr="0";
					String setsStr="0";
					String sysStr="0";
					String diaStr="0";
					String pulseStr="0";
					String bcWeightStr="0";
					String bcBMIStr="0";
					String bcFatStr="0";
					String stridesStr="0";
					String milesRunStr="0";
					String wtWeightStr="0";
					String wtBMIStr="0";
					String totalWeightStr="0";
					String avgHeartRateStr="0";
					String peakHeartRateStr="0";
					String avgSpeedStr="0";
					String peakSpeedStr="0";
					String bcBodywater="0";
					String bcMusclemass="0";
					// Branch 0 opens the first card. Branch 1 either adds the row to the current
					// card or queues that card and opens a new one.
					switch(firstTime){
					case 0://if first
						        // Each row inflates its own logs_search view. The first row also
						        // inflates an activity_details card whose header shows the day.
						        logSearchView = inflater.inflate(R.layout.logs_search, null);
								activityDetailsView = inflater.inflate(R.layout.activity_details, null);
			                    TextView tdate=  (TextView)activityDetailsView.findViewById(R.id.month_header_text);
						        tdate.setTypeface(face);
			   				    tdate.setTextSize(monthHeaderSize);
			   				    ImageView exerciseImage = (ImageView) logSearchView.findViewById(R.id.iv);
			   				    exerciseImage.setImageResource(imageId);
			   				    tview4 = (TextView)logSearchView.findViewById(R.id.tv);
			   				    tview4.setTextSize(commonTextSize);
			   				    tview5 = (TextView)logSearchView.findViewById(R.id.tv1);
			   				    tview5.setTextSize(secondaryTextSize);
			   				    tview6 = (TextView)logSearchView.findViewById(R.id.textmins);
			   				    tview7 = (TextView)logSearchView.findViewById(R.id.textUnit);
			   				    tview7.setTypeface(face);
		   				    	tview7.setTextSize(commonTextSize);
			   				    tview6.setTextSize(commonTextSize);
						        tview4.setTypeface(face);
						        tview5.setTypeface(face);
						        tview6.setTypeface(face);
						        // Code 0 reads strength columns, 1 blood pressure, 2 body
						        // composition, 3 run, 4 cycling and 5 weight, matching the branch
						        // markers. Any other code leaves the row's main text empty.
						        switch(exerciseName){
			   				    case 0:
			   				    	// Strength rows show muscle and set count. Heart rates and
			   				    	// total weight are only kept for SingleActivity.
			   				    	String mMuscleData = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("muscle_trained"));
									       String mSetsData = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("sets_completed"));
									       String mTotalWeight = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("total_weightLifted"));
									       String strengthAvgHeart = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_heartRate"));
									       String strengthPeakHeart = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peek_heartRate"));
										avgHeartRateStr=strengthAvgHeart;
										peakHeartRateStr=strengthPeakHeart;
										muscleStr=mMuscleData;
										setsStr=mSetsData;
										totalWeightStr=mTotalWeight;
			   				    	 tview4.setText(Html.fromHtml("<b><big>"+mMuscleData+"</big></b>"+", "+"<b><big>"+mSetsData+"</big></b>"+" (sets)"));
			   				    	break;
			   				    // Blood pressure rows show systolic, diastolic and pulse as
			   				    // stored, and keep the first two for the BloodPreasure screen.
			   				    case 1:
			   				    	 //For BloodPressure
							       String mSys = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("systolic"));
							       String mDia =cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("diastolic"));
							       String mPulse = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("pulse"));
							       sysStr=mSys;
							       diaStr=mDia;
							       pulseStr=mPulse;
							       tview4.setText(Html.fromHtml("<b><big>"+mSys+"</big></b>"+" (sys), "+"<b><big>"+mDia+"</big></b>"+" (dia), "+"<b><big>"+mPulse+"</big></b>"+" (pulse)"));
			   				    	break;
			   				    // Body composition rows show weight with one decimal and BMI with
			   				    // two, plus fat as stored. Water and muscle mass are only kept for
			   				    // the BodyComposition screen.
			   				    case 2:
			   				    	//for bodycomposition
					       	       String mBC_Weight = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weight"));
					       		   String mBC_Bmi = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("bmi"));
					       		   String mBC_Fat = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("fat"));
					       		   String mBC_Bodywater = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("water"));
					       		   String mBC_Musclemass = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("muscleMass"));
					       		   
					       		  
					       		   bcBodywater=mBC_Bodywater+"";
					       		   bcMusclemass=mBC_Musclemass+"";
					       		   double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
					       		   String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));
					       		   double bcBmiInt = TalsaroUtils.roundTwoDecimals(Double.parseDouble(mBC_Bmi));
					       		   bcWeightStr=bcWtInt+"";
							       bcBMIStr=bcBmiInt+"";
							       bcFatStr=mBC_Fat+"";
					       		   tview4.setText(Html.fromHtml("<b><big>"+bcWtIntStr+"</big></b>"+" (lbs), "+"<b><big>"+bcBmiInt+"</big></b>"+" (BMI), "+"<b><big>"+mBC_Fat+"</big></b>"+" (%)"));
			   				    	break;
			   				    // Run rows show the formatted calories and strides, and keep
			   				    // strides and heart rates for SingleActivity.
			   				    case 3:
			   				    	//for Run
							       String mTotalStrides = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("totalStrides"));
							       String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides); 
							       String mAvgHeartRate = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_heartRate"));
							       String mPeakHeartRate =cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peek_heartRate"));
							       tview4.setText(Html.fromHtml("<b><big>"+ caloriesBurntStr+"</big></b>"+" (kcal), "+"<b><big>"+mTotalStridesStr+"</big></b>"+" (strides)"));
							       stridesStr=mTotalStrides;
							       avgHeartRateStr=mAvgHeartRate;
							       peakHeartRateStr=mPeakHeartRate;
			   				    	break;
			   				    // Cycling rows show calories and distance in miles, and keep
			   				    // distance and speeds for SingleActivity.
			   				    case 4:
			   				    	//for cycling
							       String mMilesRun = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("totalDistanceTravelled"));
							       String mAvgSpeed = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_speed"));
							       String mPeakSpeed = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peekspeed"));
							       // Average and peak speed are scaled by 2.25 and rounded to two
							       // decimals, for example 4.0 becomes 9.0.
							       double convertdAvgSpeed = Double.parseDouble(mAvgSpeed)*2.25;
							       double convertdPeakSpeed = Double.parseDouble(mPeakSpeed)*2.25;
							       double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
							       double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);
							       // The distance column must hold an integer string for
							       // Integer.parseInt. It is converted with distanceMeteresToMiles
							       // and rounded to two decimals.
							       double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
							       double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
							       milesRunStr=roundedMiles+"";
							       avgSpeedStr=roundedAvgSpeed+"";
							       peakSpeedStr=roundedPeakSpeed+"";
			   				       tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+"<b><big>"+roundedMiles+"</big></b>"+" (miles)"));
			   				    	break;
			   				    // Weight rows show weight and BMI, each rounded to one decimal.
			   				    // Both are kept unrounded for the Weight screen.
			   				    case 5:
						       //for weight
			   				    	
			   				    	String mWeigth_wt = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weightWt"));
						       String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
								String mWeigth_Bmi = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weight_bmi"));
								wtWeightStr=mWeigth_wt;
								wtBMIStr=mWeigth_Bmi;
						       tview4.setText(Html.fromHtml("<b><big>"+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) +"</big></b>"+" (lbs), "+"<b><big>"+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi))+"</big></b>"+" (BMI)"));
			   				    	break;
						        } 
						        	// These texts are set after the switch for every type: the
						        	// exercise type with the time of day, the formatted duration
						        	// and its unit label.
						        	tview5.setText(logs_ExcerciseType+", "+time);
						        	tview6.setText(durationtosend+"");
						        	tview7.setText(textview7text);
						        	tdate.setText(date);
						        	// The row's timestamp, minutes and view are recorded at the
						        	// same index as the lists filled after this switch.
						        	mTimeStamp.add(logs_TimeStamp);
				   				    mtimespent.add(mDuration);
				   				    mClickView.add(logSearchView);
						        	// logSearchAdd now points at the new card's row container,
						        	// where branch 1 places later rows of the same day.
						        	logSearchAdd = (LinearLayout)activityDetailsView.findViewById(R.id.addContent);
						    		logSearchAdd.addView(logSearchView);
						    		mdate=newdate;
						    		// Every later row goes through branch 1.
						    		firstTime=1;
						    		break;
					             
					case 1://same day as the previous entry or a new day
						// Compares the row's local day of month, month and year with the previous
						// row's. A match adds the row to the current card without a new header.
						if(newdate.getDate()==mdate.getDate() && newdate.getYear()==mdate.getYear()&& newdate.getMonth()==mdate.getMonth()){
					           // A same-day row gets only its own row view. No header is inflated,
					           // and the text sizes and typeface match the first row's.
					           logSearchView = inflater.inflate(R.layout.logs_search, null);
					           ImageView exerciseImage1 = (ImageView) logSearchView.findViewById(R.id.iv);
			   				   exerciseImage1.setImageResource(imageId);
			   				   tview4 = (TextView)logSearchView.findViewById(R.id.tv);
			   				   tview4.setTextSize(commonTextSize);
			   				 	tview5 = (TextView)logSearchView.findViewById(R.id.tv1);
					           tview6 = (TextView)logSearchView.findViewById(R.id.textmins);
			   				   tview7 = (TextView)logSearchView.findViewById(R.id.textUnit);
						   		tview7.setTypeface(face);
			   				   tview7.setTextSize(commonTextSize);
			   				   tview5.setTextSize(secondaryTextSize);
			   				   tview6.setTextSize(commonTextSize);
						       tview4.setTypeface(face);
						       tview5.setTypeface(face);
						       tview6.setTypeface(face);
						       // Same per-type column choice as in the first-row branch.
						       switch(exerciseName){
			   				    case 0:
			   				    	String mMuscleData = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("muscle_trained"));
									       String mSetsData = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("sets_completed"));
									       String mTotalWeight = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("total_weightLifted"));
									       String strengthAvgHeart = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_heartRate"));
									       String strengthPeakHeart = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peek_heartRate"));
									       avgHeartRateStr=strengthAvgHeart;
											peakHeartRateStr=strengthPeakHeart;
											muscleStr=mMuscleData;
											setsStr=mSetsData;
											totalWeightStr=mTotalWeight;
			   				    	 tview4.setText(Html.fromHtml("<b><big>"+mMuscleData+"</big></b>"+", "+"<b><big>"+mSetsData+"</big></b>"+" (sets)"));
			   				    	break;
			   				    case 1:
			   				    	 //for Bloodpres
						       String mSys = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("systolic"));
						       String mDia =cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("diastolic"));
						       String mPulse = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("pulse"));
						       sysStr=mSys;
						       diaStr=mDia;
						       pulseStr=mPulse;
						       tview4.setText(Html.fromHtml("<b><big>"+mSys+"</big></b>"+" (sys), "+"<b><big>"+mDia+"</big></b>"+" (dia), "+"<b><big>"+mPulse+"</big></b>"+" (pulse)"));
			   				    	break;
			   				    case 2:
			   				    	//for body compo
					       	       String mBC_Weight = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weight"));
					       		   String mBC_Bmi = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("bmi"));
					       		   String mBC_Fat = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("fat"));
					       		   String mBC_Bodywater = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("water"));
					       		   String mBC_Musclemass = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("muscleMass"));
					       		
					       		   bcBodywater=mBC_Bodywater+"";
					       		   bcMusclemass=mBC_Musclemass+"";
					       		   double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
					       		   String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));
					       		   double bcBmiInt = TalsaroUtils.roundTwoDecimals(Double.parseDouble(mBC_Bmi));
					       		   bcWeightStr=bcWtInt+"";
							       bcBMIStr=bcBmiInt+"";
							       bcFatStr=mBC_Fat+"";
					       		   tview4.setText(Html.fromHtml("<b><big>"+bcWtIntStr+"</big></b>"+" (lbs), "+"<b><big>"+bcBmiInt+"</big></b>"+" (BMI), "+"<b><big>"+mBC_Fat+"</big></b>"+" (%)"));
			   				    	break;
			   				    case 3:
			   				    	//RUN
							       String mTotalStrides = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("totalStrides"));
							       String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides); 
							       String mAvgHeartRate = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_heartRate"));
							       String mPeakHeartRate =cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peek_heartRate"));
							       tview4.setText(Html.fromHtml("<b><big>"+ caloriesBurntStr+"</big></b>"+" (kcal), "+"<b><big>"+mTotalStridesStr+"</big></b>"+" (strides)"));
							       stridesStr=mTotalStrides;
							       avgHeartRateStr=mAvgHeartRate;
							       peakHeartRateStr=mPeakHeartRate;
			   				    	break;
			   				    case 4:
			   				    	//Cycling
							       String mMilesRun = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("totalDistanceTravelled"));
							       String mAvgSpeed = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_speed"));
							       String mPeakSpeed = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peekspeed"));
							       double convertdAvgSpeed = Double.parseDouble(mAvgSpeed)*2.25;
							       double convertdPeakSpeed = Double.parseDouble(mPeakSpeed)*2.25;
							       double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
							       double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);
							       double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
							       double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
							       milesRunStr=roundedMiles+"";
							       avgSpeedStr=roundedAvgSpeed+"";
							       peakSpeedStr=roundedPeakSpeed+"";
			   				       tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+"<b><big>"+roundedMiles+"</big></b>"+" (miles)"));
			   				    	break;
			   				    case 5:
			   				    	
			   				    	//For weight
			   				    String mWeigth_wt = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weightWt"));
							       String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
									String mWeigth_Bmi = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weight_bmi"));
									wtWeightStr=mWeigth_wt;
									wtBMIStr=mWeigth_Bmi;
							       tview4.setText(Html.fromHtml("<b><big>"+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) +"</big></b>"+" (lbs), "+"<b><big>"+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi))+"</big></b>"+" (BMI)"));
			   				    	break;
						       }
						       tview5.setText(logs_ExcerciseType+", "+time);
						       tview6.setText(durationtosend+"");
						       tview7.setText(textview7text);
						       mtimespent.add(mDuration);
				   				mTimeStamp.add(logs_TimeStamp);
				   				mClickView.add(logSearchView);
						       logSearchAdd.addView(logSearchView);
					             }
							else {
							       //if diff then
					        	   viewArray.add(activityDetailsView);
								   // The finished card has just been queued in viewArray, so
								   // replacing activityDetailsView loses nothing. A fresh card
								   // with its own day header is inflated for the new day.
								   logSearchView = inflater.inflate(R.layout.logs_search, null);
								   activityDetailsView = inflater.inflate(R.layout.activity_details, null);
						        	ImageView exerciseImage2 = (ImageView) logSearchView.findViewById(R.id.iv);
				   				 	exerciseImage2.setImageResource(imageId);
				   				 	TextView tdate1=  (TextView)activityDetailsView.findViewById(R.id.month_header_text);
				   				 	tdate1.setTypeface(face);
				   				 	tdate1.setTextSize(monthHeaderSize);
				   				 	tview4 = (TextView)logSearchView.findViewById(R.id.tv);
				   				 	tview4.setTextSize(commonTextSize);
					   				 tview5 = (TextView)logSearchView.findViewById(R.id.tv1);
					   				 tview6 = (TextView)logSearchView.findViewById(R.id.textmins);
					   				 tview7 = (TextView)logSearchView.findViewById(R.id.textUnit);
							   		tview7.setTypeface(face);
					   				 tview7.setTextSize(commonTextSize);
					   				 tview5.setTextSize(secondaryTextSize);
					   				 tview6.setTextSize(commonTextSize);
							       tview4.setTypeface(face);
							       tview5.setTypeface(face);
							       tview6.setTypeface(face);
							       // Same per-type column choice as in the first-row branch.
							       switch(exerciseName){
				   				    case 0:
				   				    	String mMuscleData = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("muscle_trained"));
										       String mSetsData = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("sets_completed"));
										       String mTotalWeight = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("total_weightLifted"));
										       String strengthAvgHeart = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_heartRate"));
										       String strengthPeakHeart = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peek_heartRate"));
										       avgHeartRateStr=strengthAvgHeart;
												peakHeartRateStr=strengthPeakHeart;
												muscleStr=mMuscleData;
												setsStr=mSetsData;
												totalWeightStr=mTotalWeight;
				   				    	 tview4.setText(Html.fromHtml("<b><big>"+mMuscleData+"</big></b>"+", "+"<b><big>"+mSetsData+"</big></b>"+" (sets)"));
				   				    	break;
				   				    case 1:
				   				    	 //for Bloodpres
							       String mSys = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("systolic"));
							       String mDia =cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("diastolic"));
							       String mPulse = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("pulse"));
							       sysStr=mSys;
							       diaStr=mDia;
							       pulseStr=mPulse;
							       tview4.setText(Html.fromHtml("<b><big>"+mSys+"</big></b>"+" (sys), "+"<b><big>"+mDia+"</big></b>"+" (dia), "+"<b><big>"+mPulse+"</big></b>"+" (pulse)"));
				   				    	break;
				   				    case 2:
				   				    	//for Body compo
						       	       String mBC_Weight = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weight"));
						       		   String mBC_Bmi = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("bmi"));
						       		   String mBC_Fat = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("fat"));
						       		   String mBC_Bodywater = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("water"));
						       		   String mBC_Musclemass = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("muscleMass"));
						       		   
						       		  
						       		   bcBodywater=mBC_Bodywater+"";
						       		   bcMusclemass=mBC_Musclemass+"";
						       		   double bcWtInt = TalsaroUtils.roundOneDecimals(Double.parseDouble(mBC_Weight));
						       		   String bcWtIntStr = TalsaroUtils.getNumberFormatDouble(String.valueOf(bcWtInt));
						       		   double bcBmiInt = TalsaroUtils.roundTwoDecimals(Double.parseDouble(mBC_Bmi));
						       		   bcWeightStr=bcWtInt+"";
								       bcBMIStr=bcBmiInt+"";
								       bcFatStr=mBC_Fat+"";
						       		   tview4.setText(Html.fromHtml("<b><big>"+bcWtIntStr+"</big></b>"+" (lbs), "+"<b><big>"+bcBmiInt+"</big></b>"+" (BMI), "+"<b><big>"+mBC_Fat+"</big></b>"+" (%)"));
				   				    	break;
				   				    case 3:
				   				    	//for run
								       String mTotalStrides = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("totalStrides"));
								       String mTotalStridesStr = TalsaroUtils.getNumberFormatDouble(mTotalStrides); 
								       String mAvgHeartRate = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_heartRate"));
								       String mPeakHeartRate =cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peek_heartRate"));
								       tview4.setText(Html.fromHtml("<b><big>"+ caloriesBurntStr+"</big></b>"+" (kcal), "+"<b><big>"+mTotalStridesStr+"</big></b>"+" (strides)"));
								       stridesStr=mTotalStrides;
								       avgHeartRateStr=mAvgHeartRate;
								       peakHeartRateStr=mPeakHeartRate;
				   				    	break;
				   				    case 4:
				   				    	//for cycling
								       String mMilesRun = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("totalDistanceTravelled"));
								       String mAvgSpeed = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("avg_speed"));
								       String mPeakSpeed = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("peekspeed"));
								       double convertdAvgSpeed = Double.parseDouble(mAvgSpeed)*2.25;
								       double convertdPeakSpeed = Double.parseDouble(mPeakSpeed)*2.25;
								       double roundedAvgSpeed = TalsaroUtils.roundTwoDecimals(convertdAvgSpeed);
								       double roundedPeakSpeed = TalsaroUtils.roundTwoDecimals(convertdPeakSpeed);
								       double convertMiles = TalsaroUtils.distanceMeteresToMiles(Integer.parseInt(mMilesRun));
								       double roundedMiles = TalsaroUtils.roundTwoDecimals(convertMiles);
								       milesRunStr=roundedMiles+"";
								       avgSpeedStr=roundedAvgSpeed+"";
								       peakSpeedStr=roundedPeakSpeed+"";
				   				       tview4.setText(Html.fromHtml("<b><big>"+caloriesBurntStr+"</big></b>"+" (kcal), "+"<b><big>"+roundedMiles+"</big></b>"+" (miles)"));
				   				    	break;
				   				    case 5:
				   				    	
				   				    	//For weight
				   				    	String mWeigth_wt = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weightWt"));
								       String mWeigth_wtStr = TalsaroUtils.getNumberFormatDouble(mWeigth_wt);
										String mWeigth_Bmi = cursor_searchcustom.getString(cursor_searchcustom.getColumnIndex("weight_bmi"));
										wtWeightStr=mWeigth_wt;
										wtBMIStr=mWeigth_Bmi;
								       tview4.setText(Html.fromHtml("<b><big>"+ TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_wtStr)) +"</big></b>"+" (lbs), "+"<b><big>"+TalsaroUtils.roundOneDecimals(Double.parseDouble(mWeigth_Bmi))+"</big></b>"+" (BMI)"));
				   				    	break;
							       }
							       tview5.setText(logs_ExcerciseType+", "+time);
							       tview6.setText(durationtosend+"");
							       tview7.setText(textview7text);
							       tdate1.setText(date);
							       mtimespent.add(mDuration);
							       mTimeStamp.add(logs_TimeStamp);
							        mClickView.add(logSearchView);
						        	// logSearchAdd switches to the new card, so later rows of this
						        	// day land there.
						        	logSearchAdd = (LinearLayout)activityDetailsView.findViewById(R.id.addContent);
						    		logSearchAdd.addView(logSearchView);
						    		
						    		
						             }
						// mdate advances on both paths, so each row is compared with the row just
						// before it.
						mdate=newdate; 	
					}
					// Values from the switch, or their "0" defaults, are added for every row
					// whatever its type.
					totalWeightArray.add(totalWeightStr);
					avgSpeedArray.add(avgSpeedStr);
					peakSpeedArray.add(peakSpeedStr);
					avgHeartRateArray.add(avgHeartRateStr);
					peakHeartRateArray.add(peakHeartRateStr);
					muscleArray.add(muscleStr);
					setsArray.add(setsStr);
					sysArray.add(sysStr);
					diaArray.add(diaStr);
					pulseArray.add(pulseStr);
					bcWeightArray.add(bcWeightStr);
					bcBMIArray.add(bcBMIStr);
					bcFatArray.add(bcFatStr);
					stridesArray.add(stridesStr);
					milesRunArray.add(milesRunStr);
					wtWeightArray.add(wtWeightStr);
					wtBMIArray.add(wtBMIStr);
					bcMusclemassArray.add(bcMusclemass);
					bcBodywaterArray.add(bcBodywater);
		             // Without this step the next pass would read the same row again.
		             cursor_searchcustom.moveToNext();//moving the cursor to next position.
			          
		               
		               
		            } 
		          //Add the last day's card, which the loop leaves unadded
		          viewArray.add(activityDetailsView);
		          // Cards are added in the order they were closed, which follows the cursor's row
		          // order.
		          for(int i=0;i<viewArray.size();i++){
		        	  Log.e("array size",viewArray.size()+"");
		        	  addAll.addView(viewArray.get(i));
		          }
		          // Reads the paging stamp that the search tasks stored under userId 1. Without
		          // that row, the Get data button keeps its current visibility.
		          Cursor lastTimeCountLatest = db.rawQuery("SELECT * from ActivitySearchCustom1 WHERE userId=1", null);
		          if(lastTimeCountLatest.getCount()>0){
		          lastTimeCountLatest.moveToFirst();
		          mlastEvalutedTimeStampAll = lastTimeCountLatest.getLong(lastTimeCountLatest.getColumnIndex("lastEvaluatedTimeStamp"));
		          // A stamp above 0 shows Get data, and 0 or less hides it.
		          if(mlastEvalutedTimeStampAll>0){
						getData.setVisibility(Button.VISIBLE);
				}else{
						getData.setVisibility(Button.GONE);
				     }
		          }
		          lastTimeCountLatest.close();
		          // Each listener captures its row index in current. On ACTION_UP it picks a
		          // detail screen by the row's type string and fills it from the parallel lists at
		          // that index. Returning true consumes every touch event on the row.
		          for(int i=0;i<mClickView.size();i++){
		        	  final int current = i;
		        	  mClickView.get(i).setOnTouchListener(new OnTouchListener(){
		        		  public boolean onTouch(View v, MotionEvent event) {
		  	      		if(event.getAction()==MotionEvent.ACTION_UP){
		  	      		 
		  	      		String strTimeStamp = mTimeStamp.get(current);
		  	      		System.out.println("TimeStamp::::::::::"+strTimeStamp);
		  	      		 // Body composition rows open BodyComposition with the weight rounded to
		  	      		 // one decimal, BMI to two, and fat, water and muscle mass as stored.
		  	      		 if(mexcersizetype.get(current).equals("BODYCOMPOSITION")){
		  					Intent i = new Intent(getApplicationContext(),BodyComposition.class);
		  					Log.e("hahaha",bcBMIArray.get(current));
		  					Log.e("hahaha",bcBodywaterArray.get(current));
		  					Log.e("hahaha",bcMusclemassArray.get(current));
		  					Log.e("hahaha",bcFatArray.get(current));
		  					i.putExtra("BC_BMI", bcBMIArray.get(current));
		  					i.putExtra("BC_BODYWATER", bcBodywaterArray.get(current));
		  					i.putExtra("BC_BODYFAT", bcFatArray.get(current));
		  					i.putExtra("BC_MUSCLEMASS", bcMusclemassArray.get(current));
		  					i.putExtra("BC_WEIGHT", bcWeightArray.get(current));
		  					startActivity(i);
		  	      			}
		  	      		 else if(mexcersizetype.get(current).equals("BP")){
		  					Intent i = new Intent(getApplicationContext(),BloodPreasure.class);
		  					i.putExtra("SYS",sysArray.get(current));
		  					i.putExtra("DIA",diaArray.get(current));
		  					startActivity(i);
		  					}
		  	      		else if(mexcersizetype.get(current).equals("WEIGHT")){
		  					Intent i = new Intent(getApplicationContext(),Weight.class);
		  					i.putExtra("BC_BMI", wtBMIArray.get(current));
		  					i.putExtra("BC_BODYWATER", bcBodywaterArray.get(current));
		  					i.putExtra("BC_BODYFAT", bcFatArray.get(current));
		  					i.putExtra("BC_MUSCLEMASS", bcMusclemassArray.get(current));
		  					i.putExtra("WEIGHT", wtWeightArray.get(current));
		  					startActivity(i);
		  	      			}
		  	      		else{
		  	      			Intent i = new Intent(getApplicationContext(),SingleActivity.class);
		  	      			i.putExtra("execcisetype",mexcersizetype.get(current));
		  	      			i.putExtra("pointsearned", mpointsearned.get(current));
		  	      			i.putExtra("calburnt", mcaloryburnt.get(current));
		  	      			i.putExtra("timespent", mtimespent.get(current));
		  	      			i.putExtra("timestamp", strTimeStamp);
		  	      			i.putExtra("MuscleTrained", muscleArray.get(current));
		  	      			i.putExtra("TotalWeight", totalWeightArray.get(current));
		  	      			i.putExtra("AvgSpeed", avgSpeedArray.get(current));
		  	      			i.putExtra("AvgHeartRate", avgHeartRateArray.get(current));
		  	      			i.putExtra("PeakSpeed", peakSpeedArray.get(current));
		  	      			i.putExtra("PeakHeartRate", peakHeartRateArray.get(current));
		  	      			i.putExtra("Strides", stridesArray.get(current));
		  	      			i.putExtra("MilesRun", milesRunArray.get(current));
		  	      			Log.e("ergfrgf",mtimespent.get(current)+"");
		  					startActivity(i);
		  	      			}
		  	      		}
		  	      		return true;
		  	      		}});
		          }
		          // Marks the list as drawn, so the next OK press clears it and later resumes
		          // redraw it.
		          resumed=true;
		          removeAll=true;
		          // Closes the progress dialog of the OK press if a redraw happens while it is
		          // still up.
		          if(pDialog.isShowing()){
		        	  pDialog.dismiss();
		          }
	    }
	    
	    
	    
	    /**
	     * Re-reads both cached tables in full and redraws the summary and the list. An empty table
	     * leaves its part of the screen unchanged. Both cursors are fields that databasecustom and
	     * activitysearchcustom read, and they are closed only after both calls return.
	     */
	    private void updateUI() {
	    	cursor_custom = db.query("LogsCustom", null, null, null, null, null, null);
			cursor_searchcustom = db.query("ActivitySearchCustom", null, null, null, null, null, null);
	    	if(cursor_custom.getCount() >0){
	    		   databasecustom();
	           }
	           if(cursor_searchcustom.getCount() >0){
	        	   activitysearchcustom();
	           }   
	           cursor_custom.close();
	           cursor_searchcustom.close();
	       }
	    
	    /**
	     * Returns the top edge of the window's visible display frame, which is where content
	     * starts below the status bar. Before the window is laid out, the frame may still be empty
	     * and the result 0.
	     */
	    public int getStatusBarHeight() { 
		      Rect r = new Rect();
		  	Window w = getWindow();
		  	w.getDecorView().getWindowVisibleDisplayFrame(r);
		      return r.top;
		}	
	    
	    /**
	     * Fetches the range summary on a background thread and stores it on the UI thread in
	     * onPostExecute. It draws nothing itself, and the stored row appears at the next updateUI.
	     */
	    class CustomTask extends AsyncTask<String, Void, String>{
	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();
	    	}
	    	
	    	@Override
	    	protected String doInBackground(String... params) {
	    		// params[0] is the summary URL built in the OK handler.
	    		return Utils.getJSONString(params[0]);
	    	}
	    	@Override
	    	protected void onPostExecute(String result) {
	    		super.onPostExecute(result);
	    		
	    		try{
	    			// A null or malformed reply throws here and ends in the catch below.
	    			JSONObject mainJson=new JSONObject(result);				
	    			System.out.println("Custom summary:::::: "+result);
	    			int errorcode=mainJson.getInt("errorCode");
	  				String errorMessege=mainJson.getString("errorMessage");
				
	    			System.out.print("i executed"+errorMessege);
	    			// Success is errorCode 0 together with errorMessage reading "null", which is
	    			// the text org.json's getString returns for a JSON null.
	    			if(errorcode==0 && errorMessege.equals("null")){
	    				// The old summary is deleted first, so LogsCustom holds only this range's
	    				// row.
	    				String sqldelete1="DELETE FROM LogsCustom;";
		    	           db.execSQL(sqldelete1);
	    				JSONObject log_cardio=mainJson.getJSONObject("cardio");
	    				JSONObject log_strength=mainJson.getJSONObject("strength");
	    				JSONObject log_health=mainJson.getJSONObject("health");
	    				JSONObject log_weight=log_health.getJSONObject("weight");
	    				JSONObject log_bmi=log_health.getJSONObject("bodyFat");
	    				JSONObject log_sys=log_health.getJSONObject("sys");
	    				JSONObject log_dia=log_health.getJSONObject("dia");
	    				int cardio_strides = log_cardio.getInt("strides");
	    				int cardio_miles = log_cardio.getInt("miles");
	    				int cardio_time = log_cardio.getInt("minutes");
	    				long cardio_calories = log_cardio.getLong("calories");
	    				int cardio_activities = log_cardio.getInt("activities");
	    				 // Values are read with getInt, which drops any fraction, and kept in
	    				 // floats, so stored text reads like "12.0". databasecustom parses them
	    				 // back with Double.parseDouble.
	    				 float strength_weight = log_strength.getInt("weight");
	    				 int strength_time = log_strength.getInt("minutes");
	    				 float strength_calories = log_strength.getInt("calories");
	    				 int strength_activities = log_strength.getInt("activities");
	    				 float weight_total = log_weight.getInt("total");
	    				 float weight_samples = log_weight.getInt("samples");
	    				 float weight_min = log_weight.getInt("min");
	    				 float weight_max = log_weight.getInt("max");
	    				 float bmi_total = log_bmi.getInt("total");
	    				 float bmi_samples = log_bmi.getInt("samples");
	    				 float bmi_min = log_bmi.getInt("min");
	    				 float bmi_max = log_bmi.getInt("max");
	    				 float sys_total = log_sys.getInt("total");
	    				 float sys_samples = log_sys.getInt("samples");
	    				 float sys_min = log_sys.getInt("min");
	    				 float sys_max = log_sys.getInt("max");
	    				 float dia_total = log_dia.getInt("total");
	    				 float dia_samples = log_dia.getInt("samples");
	    				 float dia_min = log_dia.getInt("min");
	    				 float dia_max = log_dia.getInt("max");
	    				 // The page stamp and the activities text are stored with the summary, but
	    				 // databasecustom reads neither.
	    				 long nextPageStartTimestamp = mainJson.getLong("nextPageStartTimestamp");
	    				 String activities = mainJson.getString("activities");
	    				 Log.e("fwewegt",cardio_strides+"");
	    				 
	    				// Numbers are concatenated into the statement, and only the activities
	    				// text is bound as a parameter.
	    				String sql="INSERT INTO LogsCustom (userId,Cstrides,Cmiles,Cminutes,Ccalories,Cactivities,Sweight,Sminutes,Scalories,Sactivities,HWtotal,HWsamples,HWmin,HWmax,HBtotal,HBsamples,HBmin,HBmax,HStotal,HSsamples,HSmin,HSmax,HDtotal,HDsamples,HDmin,HDmax,nextPageStartTimestamp,activities)VALUES('"
   				 +"1"+"','"+cardio_strides+"','"+cardio_miles+"','"+cardio_time+"','"+cardio_calories+"','"+cardio_activities+"','"+strength_weight+"','"+strength_time+"','"+strength_calories+"','"+strength_activities+"','"+weight_total+"','"+weight_samples+"','"+weight_min+"','"+weight_max+"','"+bmi_total+"','"+bmi_samples+"','"+bmi_min+"','"+bmi_max+"','"+sys_total+"','"+sys_samples+"','"+sys_min+"','"+sys_max+"','"+dia_total+"','"+dia_samples+"','"+dia_min+"','"+dia_max+"','"+nextPageStartTimestamp+"',?"+")";	       
    				                       db.execSQL(sql, new Object[]{activities});
	    		}else if(errorcode==401 && errorMessege.equals("Unauthorized"))
		      	 {
    				// An unauthorized session leads to Logout, and nothing is stored.
    				Intent i=new Intent(getApplicationContext(),Logout.class);
					//clear previous activities in the stack.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);       
					startActivity(i);
						
    				  
		      	 }
	    		else{
						// Any other server error closes the progress dialog and shows the server's
						// own message. Its OK sets resumed.
						pDialog.dismiss();
						AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
						builder.setMessage(errorMessege)
								   .setCancelable(false)
								   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   	resumed=true;
						                dialog.cancel();
						           }
							});
							AlertDialog alert = builder.create();
							alert.show(); 
							
		      	 }
	    			
	    		}catch(Exception e)
	    		{
	    			// No reply, or one without the summary's fields: the old range's summary stays
	    			// on screen, so the user is told that the new one did not load.
	    			AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
	    			builder.setMessage("Unable to connect \n please try again later")
	    					.setCancelable(false)
	    					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog, int id) {
	    							resumed=true;
	    							dialog.cancel();
	    						}
	    					});
	    			AlertDialog alert = builder.create();
	    			alert.show();
	    		}
	    	}
	    }
	    
	    /**
	     * Ends the analytics session begun in onStart and logs a stop event. The two are paired
	     * for each period the screen is visible.
	     */
	    @Override
	    protected void onStop() {
	    	super.onStop();
	    	FlurryAgent.onEndSession(this);
	    	FlurryAgent.logEvent("Logs Custom Stopped");
	    }
	    
	    /**
	     * Starts an analytics session and logs an event each time the screen becomes visible.
	     */
	    @Override
	    protected void onStart() {
	    	super.onStart();
	    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    	FlurryAgent.logEvent("Logs Custom Started");
	    }
	    
	    
	    /**
	     * Fetches the next page of the current range, appends its activities to
	     * ActivitySearchCustom under userId 2, then redraws. Parsing and inserts run on the
	     * background thread, while onPreExecute and onPostExecute run on the UI thread.
	     */
	    class ActivitySearchAll extends AsyncTask<String, Void, String>{
	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();
	    		// Shows whichever progress dialog pDialog holds at this moment.
	    		pDialog.show();
	    		
	    	}
	    	@Override
	    	protected String doInBackground(String... params) {
	    		String result = Utils.getJSONString(params[0]);
    			try{
    				JSONObject mainJson=new JSONObject(result);				
    				int errorcode=mainJson.getInt("errorCode");
    				String errorMessege=mainJson.getString("errorMessage");
    				
    				if(errorcode==0 && errorMessege.equals("null")){
    					// The new stamp replaces the stored one in every ActivitySearchCustom1
    					// row. The next Get data press continues from it, and updateUI shows or
    					// hides the button by it.
    					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");
    					ContentValues cv = new ContentValues();
		            	  cv.put("lastEvaluatedTimeStamp",lastEvaluatedTimeStamp);
		            	  db.update("ActivitySearchCustom1", cv,null, null);
    					JSONArray jArray = mainJson.getJSONArray("activities");
		    			   Log.e("ExerciseARRAY",jArray+"");
                         for(int i=0; i<jArray.length(); i++){
                        	 JSONObject json_data = jArray.getJSONObject(i);
                        	  // Each entry overwrites the shared scratch fields, which the insert
                        	  // below reads.
                        	  TimeStamp =  json_data.getLong("timestamp");
                              DurationInSecs = json_data.getInt("durationInSecs");
                              ExcerciseId = json_data.getInt("exerciseId");
                              ExcerciseType = json_data.getString("exerciseType");
                              EquipmentImageURI = json_data.getString("equipmentImageURI");
                              PointsEarned = json_data.getInt("pointsEarned");
                              CaloriesBurnt = json_data.getInt("caloriesBurnt");
                              Notes = json_data.getString("notes");
                              ExcerciseData = json_data.getString("exerciseData");
                              // Accumulates weight times repetitions over the sets of a strength
                              // entry.
                              int sum=0;
                              ArrayList<Integer>weightLiftedArray=new ArrayList<Integer>();
                              ArrayList<Integer>repetitionArray=new ArrayList<Integer>();
                              
		            	          Log.e("TimeStamp",TimeStamp+"");
		            	          // The type code picks which exerciseData keys are read. An
		            	          // unknown type name throws, and the catch ends the rest of the
		            	          // page.
		            	          int exerciseId=ExerciseID.valueOf(ExcerciseType).getStatusCode();
		            	          // exerciseData reading "null" means no details, and the else
		            	          // branch gives the type's fields their empty values.
		            	          if(!ExcerciseData.equals("null")){
		            	          JSONObject exerciseJson=new JSONObject(ExcerciseData);
		            	          Log.e("ExerciseJSON",exerciseJson+"");
		            	          switch(exerciseId){
		            	          case 0:
		            	        	  	JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
		            	        	  	for(int j=0; j<setsArray.length(); j++){
		            	        	  		int weightData = setsArray.getInt(j);
		            	        	  		weightLiftedArray.add(weightData);
		            	        	  	}
		            	        	  	JSONArray repetitionJsonArray = exerciseJson.getJSONArray("repetitions");
		            	        	  	for(int j=0; j<repetitionJsonArray.length(); j++){
		            	        	  		int repetitionData = repetitionJsonArray.getInt(j);
		            	        	  		repetitionArray.add(repetitionData);
		            	        	  	}
		            	        	  	// Weights and repetitions are paired by index: weights 50
		            	        	  	// and 60 with 10 and 8 repetitions give 500 + 480 = 980. A
		            	        	  	// repetitions array shorter than the weights throws, which
		            	        	  	// skips the rest of the page.
		            	        	  	for(int j=0; j<weightLiftedArray.size(); j++){
		            	        	  		int weightLifted=weightLiftedArray.get(j);
		            	        	  		int setTotal =repetitionArray.get(j)*weightLifted;
		                	                    sum=sum+setTotal;
		                	                }
		            	        	     mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
		            	        	     // A JSON null muscle name is stored as an empty string.
		            	        	     if(mMuscleTrained.equals("null")){
			            		        	  mMuscleTrained="";
	            		        	  }else{
	            		        		   mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
	            		        	  }
		            	        	    	// The set count is the number of weight entries, and
		            	        	    	// the muscle group is always "0".
		            	        	    	mSetsCompleted = setsArray.length()+"";
		            	        	    	mMuscleGroup = 0+"";
		            	        	    	mTotalWeight = sum+"";
		            	        	    	mAvgHeartRate = exerciseJson.getString("avgHeartRate");
		            	        	    	mPeakHeartRate = exerciseJson.getString("peakHeartRate");
		            	        	     
		            	        	     
		        	        	break;
		            	          case 1:
		            	        	 mSystolic = exerciseJson.getString("systolic");
		            	        	 mDiastolic = exerciseJson.getString("diastolic");
		            	        	 mPulse = exerciseJson.getString("pulse");
		            	        	 Log.e("systolicDATA",mSystolic); 
		            	             break;
		            	        // Body composition values are stored as the server's text,
		            	        // unrounded. Rounding happens when the list is drawn.
		            	        case 2:
		            	        	mWeight = exerciseJson.getString("weight");
		            	        	newBmi = exerciseJson.getString("bmi");
		            	        	mFat  = exerciseJson.getString("fat");
		            	        	mWater  = exerciseJson.getString("water");
		            	        	mMuscleMass  = exerciseJson.getString("muscleMass");
		            	        	break;
		            	        case 3:
		            	        	mStrides = exerciseJson.getString("totalStrides");
		            	        	mAvgHeartRate = exerciseJson.getString("avgHeartRate");
		            	        	mPeakHeartRate = exerciseJson.getString("peakHeartRate");
		            	             break;
		            	        // Distance and speeds are stored raw. The 2.25 scale and the mile
		            	        // conversion happen in activitysearchcustom.
		            	        case 4:
		            	        	mTotalDistance = exerciseJson.getString("totalDistanceTravelled");
		            	        	mAvgSpeed = exerciseJson.getString("avgSpeed");
		            	        	mPeakSpeed = exerciseJson.getString("peakSpeed");
		            	        	break;
		            	        case 5:
		            	        	mWeight_wt = exerciseJson.getString("weight");
		            	        	mWeight_bmi = exerciseJson.getString("bmi");
		            	             
		            	             break;
		            	         
		            	          }
		            	} else{
		            		
		            		// Without details, the type's numeric fields become "0" and a strength
		            		// entry's muscle name becomes empty.
		            		switch(exerciseId){
			            	   case 0:
			            		      mMuscleTrained="";
			            		      mSetsCompleted="0";
			            		      mMuscleGroup="0";
			            		      mTotalWeight="0";
			            		      mAvgHeartRate="0";
			            		      mPeakHeartRate="0";
			            		      break;
			            	   case 1:
			            		      mSystolic="0";
			            		      mDiastolic="0";
			            		      mPulse="0";
				           		   break;
			            	   case 2:
			            		      mWeight = "0";
			            		      newBmi = "0";
			            		      mFat ="0";
			            		      mWater ="0";
			            		      mMuscleMass ="0";
				           		   break;
			            	   case 3: 
			            		   	  mStrides="0";
			            		   	  mAvgHeartRate="0";
			            		   	  mPeakHeartRate="0";
				           		   	  break;
			            	   case 4: 
		            		   	  mTotalDistance="0";
		            		   	  mAvgSpeed="0";
		            		   	  mPeakSpeed="0";
			           		   	  break;
			            	   case 5:
			            		  mWeight_wt="0";
			            		  mWeight_bmi="0";
				           		   break;
		            		}
		            	}
                             // Plain inserts tagged userId 2, which CustomTasksearch deletes
                             // before a new first page. Every scratch field is bound, one value
                             // per placeholder, and the list reader reads only the columns that
                             // match each row's type.
                             String sql="INSERT INTO ActivitySearchCustom (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes,muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate ,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse,weight,bmi,fat,water,muscleMass)VALUES('"
                            		 +"2"+"',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+")";	       
    	       		                                                    db.execSQL(sql, new Object[]{
    	       		                                                    		String.valueOf(TimeStamp), String.valueOf(DurationInSecs), String.valueOf(ExcerciseId), String.valueOf(ExcerciseType),
    	       		                                                    		String.valueOf(EquipmentImageURI), String.valueOf(PointsEarned), String.valueOf(CaloriesBurnt), String.valueOf(Notes),
    	       		                                                    		String.valueOf(mMuscleGroup), String.valueOf(mTotalWeight), String.valueOf(mAvgSpeed), String.valueOf(mPeakSpeed),
    	       		                                                    		String.valueOf(mAvgHeartRate), String.valueOf(mPeakHeartRate), String.valueOf(mMuscleTrained), String.valueOf(mSetsCompleted),
    	       		                                                    		String.valueOf(mStrides), String.valueOf(mWeight_wt), String.valueOf(mWeight_bmi), String.valueOf(mTotalDistance),
    	       		                                                    		String.valueOf(mSystolic), String.valueOf(mDiastolic), String.valueOf(mPulse), String.valueOf(mWeight),
    	       		                                                    		String.valueOf(newBmi), String.valueOf(mFat), String.valueOf(mWater), String.valueOf(mMuscleMass)});
    	       		                                                    Log.e("ALL INSERT",sql);
                         }
    				}else if(errorcode==401 && errorMessege.equals("Unauthorized")){
      					// This Logout start runs from the background thread, and the page is not
      					// stored.
      					Intent i=new Intent(getApplicationContext(),Logout.class);
      					//clear previous activities in the stack.
      					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);       
      					startActivity(i);
      				  
                	  }
    				else{
    					// Dialogs must be shown on the UI thread, so the error alert is posted
    					// with runOnUiThread.
    					runOnUiThread(new Runnable() { public void run() {
    					pDialog.dismiss();
						AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
						builder.setMessage(errorMessege)
								   .setCancelable(false)
								   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   resumed=true;
						                dialog.cancel();
						           }
							});
							AlertDialog alert = builder.create();
							alert.show(); 
    					}});
    				   }
    			}catch(Exception e){};
    			// Any exception ends the page silently. onPostExecute still redraws from whatever
    			// was inserted before it.
    			return null;

	    		
	    		
	    	}
	    	
	    	/**
	    	 * Runs on the UI thread: redraws from the tables, which now include the appended rows,
	    	 * and closes the progress dialog.
	    	 */
	    	@Override
	    	protected void onPostExecute(String result) {
	    		super.onPostExecute(result);
	    		 updateUI();
	    		 pDialog.dismiss();
	    	}
	    }
	    
	    
	    /**
	     * Fetches the first page of activities for a newly picked range and replaces the cached
	     * list with it. onPreExecute runs on the UI thread and clears the paging data before the
	     * request goes out.
	     */
	    class CustomTasksearch extends AsyncTask<String, Void, Long>{
	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();	
	    		// Rows appended by Get data (userId 2) are deleted first, then every stored paging
	    		// stamp, so Get data stays hidden until a new stamp is stored.
	    		Cursor dataCount = db.rawQuery("SELECT * from ActivitySearchCustom WHERE userId=2", null);
				if(dataCount.getCount()>0){
					String sqldelete="DELETE FROM ActivitySearchCustom WHERE userId=2;";
				    db.execSQL(sqldelete);
				}
				String sqldelete="DELETE FROM ActivitySearchCustom1";
		           db.execSQL(sqldelete);
		           firstEvalutedTime=true;
			   	   getData.setVisibility(Button.GONE);
	    	}
	    	@Override
	    	protected Long doInBackground(String... params) {
	    		String result = Utils.getJSONString(params[0]);
    			try{
    				JSONObject mainJson=new JSONObject(result);				
    				System.out.println("Custom Activity Result:::::: "+result);
    				int errorcode=mainJson.getInt("errorCode");
    				String errorMessege=mainJson.getString("errorMessage");
    				if(errorcode==0 && errorMessege.equals("null")){
    					// The stamp is stored under userId 1, the row that activitysearchcustom
    					// reads to decide whether Get data is shown.
    					long lastEvaluatedTimeStamp = mainJson.getLong("lastEvaluatedTimeStamp");
    					String sql1="INSERT or replace INTO ActivitySearchCustom1(userID,lastEvaluatedTimeStamp )VALUES('"+1+"','"+lastEvaluatedTimeStamp+"')"; 
						 db.execSQL(sql1);
						JSONArray jArray = mainJson.getJSONArray("activities");
						// The whole activity table is emptied only after a successful reply, so a
						// failed request leaves the previous list's rows in place.
						String sqldelete="DELETE FROM ActivitySearchCustom ";
				           db.execSQL(sqldelete);
		    			   Log.e("ExerciseARRAY",jArray+"");
                         for(int i=0; i<jArray.length(); i++){
                        	 JSONObject json_data = jArray.getJSONObject(i);
                        	  TimeStamp =  json_data.getLong("timestamp");
                              DurationInSecs = json_data.getInt("durationInSecs");
                              ExcerciseId = json_data.getInt("exerciseId");
                              ExcerciseType = json_data.getString("exerciseType");
                              EquipmentImageURI = json_data.getString("equipmentImageURI");
                              PointsEarned = json_data.getInt("pointsEarned");
                              CaloriesBurnt = json_data.getInt("caloriesBurnt");
                              Notes = json_data.getString("notes");
                              ExcerciseData = json_data.getString("exerciseData");
                              int sum=0;
                              ArrayList<Integer>weightLiftedArray=new ArrayList<Integer>();
                              ArrayList<Integer>repetitionArray=new ArrayList<Integer>();
                              
                                  // Same type-code dispatch as in ActivitySearchAll: an unknown
                                  // type name throws and ends the page.
                                  int exerciseId=ExerciseID.valueOf(ExcerciseType).getStatusCode();
                                  Log.e("ExerciseDATA",ExcerciseData+"");
		            	          if(!ExcerciseData.equals("null")){
		            	          JSONObject exerciseJson=new JSONObject(ExcerciseData);
		            	          Log.e("ExerciseJSON",exerciseJson+"");
		            	          switch(exerciseId){
		            	          case 0:
		            	        	  	JSONArray setsArray = exerciseJson.getJSONArray("weightLifted");
		            	        	  	for(int j=0; j<setsArray.length(); j++){
		            	        	  		int weightData = setsArray.getInt(j);
		            	        	  		weightLiftedArray.add(weightData);
		            	        	  		}
		            	        	  	JSONArray repetitionJsonArray = exerciseJson.getJSONArray("repetitions");
		            	        	  	for(int j=0; j<repetitionJsonArray.length(); j++){
		            	        	  		int repetitionData = repetitionJsonArray.getInt(j);
		            	        	  		repetitionArray.add(repetitionData);
		            	        	  			}
		            	        	  	// Same pairing of weights and repetitions as in
		            	        	  	// ActivitySearchAll, for example 50×10 + 60×8 = 980.
		            	        	  	for(int j=0; j<weightLiftedArray.size(); j++){
		            	        	  		int weightLifted=weightLiftedArray.get(j);
		            	        	  		int setTotal =repetitionArray.get(j)*weightLifted;
		                	                    sum=sum+setTotal;
		                	                }
		            	        	     mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
		            	        	     if(mMuscleTrained.equals("null")){
			            		        	  mMuscleTrained="";
	            		        	  }else{
	            		        		   mMuscleTrained = exerciseJson.getString("primaryMuscleGroupName");
	            		        	  }
		            	        	     mSetsCompleted = setsArray.length()+"";
		            	        	    	mMuscleGroup = 0+"";
		            	        	    	mTotalWeight = sum+"";
		            	        	    	mAvgHeartRate = exerciseJson.getString("avgHeartRate");
		            	        	    	mPeakHeartRate = exerciseJson.getString("peakHeartRate");
		            	        	     
		            	        	     
		        	        	break;
		            	          case 1:
		            	        	 //for BloodPressure
		            	        	 mSystolic = exerciseJson.getString("systolic");
		            	        	 mDiastolic = exerciseJson.getString("diastolic");
		            	        	 mPulse = exerciseJson.getString("pulse");
		            	        	 Log.e("systolicDATA",mSystolic); 
		            	             break;
		            	        // Body composition values are stored unrounded, as in
		            	        // ActivitySearchAll.
		            	        case 2:
		            	        	//for Body Composition
		            	        	mWeight = exerciseJson.getString("weight");
		            	        	newBmi = exerciseJson.getString("bmi");
		            	        	mFat  = exerciseJson.getString("fat");
		            	        	mWater  = exerciseJson.getString("water");
		            	        	mMuscleMass  = exerciseJson.getString("muscleMass");
		            	        	break;
		            	        case 3:
		            	        	//for Run
		            	        	mStrides = exerciseJson.getString("totalStrides");
		            	        	mAvgHeartRate = exerciseJson.getString("avgHeartRate");
		            	        	mPeakHeartRate = exerciseJson.getString("peakHeartRate");
		            	             break;
		            	        // Distance and speeds are stored as the server's text, and scaling
		            	        // happens when the list is drawn.
		            	        case 4:
		            	        	//for Cycling
		            	        	mTotalDistance = exerciseJson.getString("totalDistanceTravelled");
		            	        	mAvgSpeed = exerciseJson.getString("avgSpeed");
		            	        	mPeakSpeed = exerciseJson.getString("peakSpeed");
		            	        	break;
		            	        case 5:
		            	        	//for Weight
		            	        	mWeight_wt = exerciseJson.getString("weight");
		            	        	mWeight_bmi = exerciseJson.getString("bmi");
		            	             
		            	             break;
		            	         
		            	          }
		            	} else{
		            		
		            		// Without details, each type's fields become "0", with an empty muscle
		            		// name for strength.
		            		switch(exerciseId){
			            	   case 0:
			            		   //For strength
			            		      mMuscleTrained="";
			            		      mSetsCompleted="0";
			            		      mMuscleGroup="0";
			            		      mTotalWeight="0";
			            		      mAvgHeartRate="0";
			            		      mPeakHeartRate="0";
			            		      break;
			            	   case 1:
			            		   //for BloodPressure
			            		      mSystolic="0";
			            		      mDiastolic="0";
			            		      mPulse="0";
				           		   break;
			            	   case 2:
			            		      mWeight = "0";
			            		      newBmi = "0";
			            		      mFat ="0";
			            		      mWater ="0";
			            		      mMuscleMass ="0";
				           		   break;
			            	   case 3: 
			            		   	  mStrides="0";
			            		   	  mAvgHeartRate="0";
			            		   	  mPeakHeartRate="0";
				           		   	  break;
			            	   case 4: 
		            		   	  mTotalDistance="0";
		            		   	  mAvgSpeed="0";
		            		   	  mPeakSpeed="0";
			           		   	  break;
			            	   case 5:
			            		  mWeight_wt="0";
			            		  mWeight_bmi="0";
				           		   break;
		            		}
		            	}		                                  
                             // First-page rows are tagged userId 1. Otherwise the statement and
                             // its bound values match ActivitySearchAll's insert.
                             String sql="INSERT or replace INTO ActivitySearchCustom (userId,timestamp,durationInSecs,exerciseId,exerciseType,equipmentImageURI,pointsEarned,caloriesBurnt,notes,muscle_group,total_weightLifted,avg_speed,peekspeed,avg_heartRate,peek_heartRate ,muscle_trained,sets_completed,totalStrides,weightWt,weight_bmi,totalDistanceTravelled,systolic,diastolic,pulse,weight,bmi,fat,water,muscleMass)VALUES('"
                            		 +"1"+"',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+")";
    	       		                                                    db.execSQL(sql, new Object[]{
    	       		                                                    		String.valueOf(TimeStamp), String.valueOf(DurationInSecs), String.valueOf(ExcerciseId), String.valueOf(ExcerciseType),
    	       		                                                    		String.valueOf(EquipmentImageURI), String.valueOf(PointsEarned), String.valueOf(CaloriesBurnt), String.valueOf(Notes),
    	       		                                                    		String.valueOf(mMuscleGroup), String.valueOf(mTotalWeight), String.valueOf(mAvgSpeed), String.valueOf(mPeakSpeed),
    	       		                                                    		String.valueOf(mAvgHeartRate), String.valueOf(mPeakHeartRate), String.valueOf(mMuscleTrained), String.valueOf(mSetsCompleted),
    	       		                                                    		String.valueOf(mStrides), String.valueOf(mWeight_wt), String.valueOf(mWeight_bmi), String.valueOf(mTotalDistance),
    	       		                                                    		String.valueOf(mSystolic), String.valueOf(mDiastolic), String.valueOf(mPulse), String.valueOf(mWeight),
    	       		                                                    		String.valueOf(newBmi), String.valueOf(mFat), String.valueOf(mWater), String.valueOf(mMuscleMass)});
    	       		                                                    System.out.println(sql);
                         }
                         
    				}
                	  else{
                		    // Every error code ends up here, 401 included, and the server's
                		    // message is shown on the UI thread.
                		    runOnUiThread(new Runnable() { public void run() {
                		    pDialog.dismiss();
 							AlertDialog.Builder builder = new AlertDialog.Builder(Custom.this);
 							builder.setMessage(errorMessege)
 									   .setCancelable(false)
 									   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
 							           public void onClick(DialogInterface dialog, int id) {
 							        	  	resumed=true;
 							                dialog.cancel();
 							           }
 								});
 								AlertDialog alert = builder.create();
 								alert.show(); 
                		    }});
                       } 
        		}catch(Exception e){};
    			// Exceptions are dropped, and onPostExecute still redraws from whatever the table
    			// holds.
    			return null;
    		}
    		/**
    		 * Closes the progress dialog if it is still showing and redraws the summary and the
    		 * list. If CustomTask finished first, this is also when its stored summary first
    		 * appears.
    		 */
    		@Override
    		protected void onPostExecute(Long result) {
    			super.onPostExecute(result);
    			if(pDialog.isShowing()){
   		    	   	pDialog.dismiss();
   		    	   }
    			updateUI();
    		}
	    }

}
