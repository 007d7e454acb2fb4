/*
 * Renders a dashboard from rows in a SQLCipher database: weight, blood pressure, BMI and body fat
 * tiles, a level progress bar with points and badges, the latest cardio and strength activity, and
 * feed rows with action buttons. onCreate sizes text by screen class and density, shows whatever
 * tables hold rows and wires two pop-up menus. A receiver registered in onResume requeries the
 * dashboard tables on the "android.intent.action.MAIN" broadcast, which the Feed task sends after
 * inserting a page; pull-to-refresh rebinds DataService. The database* methods share cursor
 * fields, and databaseFeeds fills parallel lists whose indexes pair buttons with ids and share
 * texts.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends Activity {

	/**
	 * Holds the service instance handed over by DataServiceConnection once bindBackgroundService
	 * has bound DataService; it stays null until that connection completes.
	 */
	DataService mDataService;
	LinearLayout.LayoutParams lpimage_level;
	/**
	 * Shared image loader singleton; onCreate initialises it with a configuration before any feed
	 * row calls displayImage, because Universal Image Loader refuses to display through an
	 * uninitialised instance.
	 */
	ImageLoader loader = ImageLoader.getInstance();
	/**
	 * Action ids given to the three share ActionItems; both pop-up listeners branch on actionId
	 * against these constants, so each must stay distinct from the other two.
	 */
	private static final int ID_FACEBOOK = 1;
	private static final int ID_TWITTER = 2;
	private static final int ID_MAIL = 3;
	/**
	 * Static, so it is shared by every Dashboard instance; the left and right menu listeners
	 * refresh it from getStatusBarHeight each time a menu opens.
	 */
	static int status_height;
	RelativeLayout rlt_badges, rlt_points, rlt_bptochange;
	LinearLayout ll_dashboard, linearhealthdetails, linearbodyactivities,
			ll_mycoach;
	ProgressBar progress;
	Button getData;
	DisplayImageOptions options;
	ScrollView mScrollView;
	LayoutInflater inflater;
	Intent intent = null;
	PullToRefreshScrollView scrl_main;
	String id, idint, name, Strengthtextview7text, textview7text,
			competition_Type, idtojoin, typestring, firstname, lastname,
			lastactivity;
	QuickAction quickAction;
	QuickActionUpper quickActionUpper;
	Dialog infoDialog;
	ProgressDialog pDialog;
	Typeface face;
	RelativeLayout menuLeft, menuRight, health_parameters;
	TextView txt_weight, txt_bloodpreasure, txt_bmi, txt_fat, txt_level,
			txt_points, txt_badges, txt_comptition_ongoing, txt_comptition_desc,
			txt_weight_lable, txt_bloodpreasure_lable, txt_bmi_lable,
			txt_fat_lable, txt_badges_lable, txt_points_lable, practice_time,
			practice_type, txt_lastactivitydate, txt_lastactivity, txt_lastdate,
			txt_status, txt_statustime, unitLbsText, unitPercentText,
			unitBpText;
	LinearLayout rltfat, rltbmi, rlt_weight,rltbp, ll_compclick, ll_points, ll_status,
			ll_percentbar, ll_percentbarremaining, ll_logs, ll_profile,
			ll_helthparameters_child1, ll_helthparameters_child2,
			ll_activitydata, ll_comptition;
	LinearLayout.LayoutParams lpLinearBody, lpLinearBodyContents, lpmorebutton,
			lpLinearBodytime, lpLinearBodyContents1, lp_status_image,
			lp_status_data, lp_activity_data, lp_percentbar, lp_status_Button,
			lp_status, lp_activity_image, lp_activity_image1, lpimg1,
			lplessbutton;
	SQLiteDatabase db;
	/**
	 * Cursor fields shared by onCreate, the broadcast receiver and the database* methods.
	 * databaseHealthParameters, databaseLatest and databaseachievement read only the first row of
	 * cursor, cursor_latest or cursor_achievements and then close it, so a caller must assign a
	 * fresh query to that field before each call.
	 */
	Cursor cursor, cursor_feeds, cursor_achievements, cursor_latest,
			cursor_bp, cursor_weight, cursor1;
	ImageView img_plan, img_comptition;
	ScrollView scrl_left_content, scrl_right_content;
	int userid;
	Button btnshare;
	DataServiceConnection servicecon;
	DisplayMetrics metrics;
	/**
	 * Text and button sizes chosen by the density switch in onCreate; the activity rows and feed
	 * rows built later read these fields, so the switch must run before any of those rows are
	 * created.
	 */
	int practice_time_textsize, practice_type_textsize, status_textsize,
			btn_width_size, btn_height_size, share_btn_size,
			status_time_textsize, btn_height, btn_width, feedbutton_height;

	final Context context = this;
	int morelessbutton = 0;
	int counter = 0;
	/**
	 * condition gates databaseFeeds: it renders only while true and is cleared at the end, so
	 * every caller wanting a redraw sets it true first, as the receiver, deleteQuery and
	 * Feed.onPostExecute do.
	 */
	boolean condition = true, initialised = true,firstEvalutedTime=true;
	float completedweight = 0, remainingweight = 100;
	/**
	 * Parallel lists rebuilt by databaseFeeds. clickShareButton, clickShareText and
	 * clickShareTextEmail each gain one entry per Share row in the same order, so index n in all
	 * three describes the same row; clickJoinButton pairs with TypeidJoin in the same way.
	 */
	ArrayList<Button> clickShareButton = new ArrayList<Button>();
	ArrayList<Button> clickJoinButton = new ArrayList<Button>();
	ArrayList<View> clickView = new ArrayList<View>();
	ArrayList<String> clickShareText = new ArrayList<String>();
	ArrayList<String> clickShareTextEmail = new ArrayList<String>();
	/**
	 * Typeid, Typename and Competition_type get exactly one entry per feed row, as does clickView,
	 * so position i in any of them refers to the i-th feed view in ll_status.
	 */
	ArrayList<String> Typeid = new ArrayList<String>();
	ArrayList<String> TypeidJoin = new ArrayList<String>();
	ArrayList<String> Typename = new ArrayList<String>();
	ArrayList<String> Competition_type = new ArrayList<String>();
	MyServiceConnection con;
	BroadcastReceiver mreciever;

	DataService myService;
	/**
	 * showActivities lets databaseLatest build the cardio and strength rows on its first call
	 * only; it is cleared afterwards, so later refreshes update the date label without adding
	 * duplicate rows.
	 */
	boolean bound = false,showActivities = true;
	/**
	 * register records whether mreciever is currently registered; onPause and onStop both check it
	 * because unregisterReceiver throws IllegalArgumentException for a receiver that is not
	 * registered.
	 */
	boolean register = false;
	boolean mBound;
	int levelcolor = 0;

	// <<<<< Content Update and Paging >>>>>>>\\
	int mCurrentText;
	/**
	 * Paging timestamp read from DashboardFeedLastTime in databaseFeeds and sent by the getData
	 * button; as a boxed Long it is null until that table has been read, and a value above 0 is
	 * what makes getData visible.
	 */
	Long mlastEvalutedTimeStamp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dashboard);

		// Display options for feed icons: cached in memory and on disc so rebuilding the feed list
		// reuses images already downloaded, decoded as ARGB_8888.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		// Initialisation happens here, before deleteQuery renders the first feed rows below, since
		// every displayImage call relies on it.
		ImageLoader.getInstance().init(config);

		// Opens or creates the encrypted "demo.db" file in the app's database directory; every
		// query and write in this class, including the inserts made by the Feed task on its worker
		// thread, goes through this one handle.
		db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"),
				"YOUR_DB_PASSWORD", null);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ActionItem nextItem = new ActionItem(ID_FACEBOOK, "Facebook",
				getResources().getDrawable(R.drawable.fb));
		ActionItem prevItem = new ActionItem(ID_TWITTER, "Twitter",
				getResources().getDrawable(R.drawable.twitter));
		ActionItem mailItem = new ActionItem(ID_MAIL, "Mail", getResources()
				.getDrawable(R.drawable.mail));

		prevItem.setSticky(true);
		nextItem.setSticky(true);
		mailItem.setSticky(true);

		// Both pop-ups receive the same three ActionItems; which of them opens is decided per tap
		// in databaseFeeds from where the Share button sits on screen.
		quickAction = new QuickAction(this, 1);
		quickActionUpper = new QuickActionUpper(this, 1);
		quickAction.addActionItem(nextItem, this.getBaseContext());
		quickAction.addActionItem(prevItem, this.getBaseContext());
		quickAction.addActionItem(mailItem, this.getBaseContext());

		quickActionUpper.addActionItem(nextItem, this.getBaseContext());
		quickActionUpper.addActionItem(prevItem, this.getBaseContext());
		quickActionUpper.addActionItem(mailItem, this.getBaseContext());

		// setup the action item click listener
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// j is the index stored by setmCurrentText when a Share button was tapped;
						// because clickShareText and clickShareTextEmail were filled in
						// Share-button order, get(j) returns the texts of that button's feed row.
						ActionItem actionItem = quickAction.getActionItem(pos);
						int j = getmCurrentText();
						Log.e("TEXT", "" + j);
						Log.e("POSITION", "" + pos);
						String text = clickShareText.get(j);
						String text_email = clickShareTextEmail.get(j);
						Log.e("TEXTSNS", text);
						Log.e("TEXTEMAIL", text_email);
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						quickAction.dismiss();
						// The Facebook and Twitter branches pass the text through the "TEXT" key
						// in "app_preferences"; commit writes synchronously, so the value is
						// stored before the next activity starts and reads it.
						if (actionId == ID_FACEBOOK) {
							FlurryAgent.logEvent("Facebook_Share"); // Social media: Facebook share
							Intent intent = new Intent(getApplicationContext(),
									Facebook.class);
							SharedPreferences app_preference_text1 = getSharedPreferences(
									"app_preferences", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor_text_fb = app_preference_text1
									.edit();
							editor_text_fb.putString("TEXT", text);
							editor_text_fb.commit();
							startActivity(intent);

						} else if (actionId == ID_TWITTER) {
							FlurryAgent.logEvent("Twitter_Share"); // Social media: Twitter share
							Intent i = new Intent(getApplicationContext(),
									TwitterActivity.class);
							SharedPreferences app_preference_text = getSharedPreferences(
									"app_preferences", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor_text = app_preference_text
									.edit();
							editor_text.putString("TEXT", text);
							editor_text.commit();
							startActivity(i);
						} else if (actionId == ID_MAIL) {
							FlurryAgent.logEvent("Email_Share"); // Social media: Mail share
							Intent email = new Intent(Intent.ACTION_SEND);
							// EXTRA_EMAIL holds a single empty address so the recipient is chosen
							// in the mail app; the "message/rfc822" type restricts the chooser to
							// apps that handle mail.
							email.putExtra(Intent.EXTRA_EMAIL,
									new String[] { "" });
							// firstname and lastname come from the USERPROFILE row read in
							// onCreate or by the receiver; if that table was empty both are null
							// and string concatenation writes the word "null" into the subject.
							String subject = firstname + " " + lastname
									+ " Wants to share ACME content with you";
							email.putExtra(Intent.EXTRA_SUBJECT, subject);
							String texttosend = text_email;
							email.putExtra(Intent.EXTRA_TEXT, texttosend);
							email.setType("message/rfc822");
							startActivity(Intent.createChooser(email,
									"Choose an Email client :"));
						}
					}
				});

		quickActionUpper
				.setOnActionItemClickListener(new QuickActionUpper.OnActionItemClickListener() {
					// Mirrors the lower pop-up's listener step for step, so any change to the
					// share flow has to be made in both listeners to keep the two pop-ups
					// consistent.
					@Override
					public void onItemClick(QuickActionUpper source, int pos,
							int actionId) {
						ActionItem actionItem = quickActionUpper.getActionItem(pos);
						int j = getmCurrentText();
						Log.e("TEXT", "" + j);
						Log.e("POSITION", "" + pos);
						String text = clickShareText.get(j);
						String text_email = clickShareTextEmail.get(j);
						Log.e("TEXTSNS", text);
						Log.e("TEXTEMAIL", text_email);
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						quickActionUpper.dismiss();
						if (actionId == ID_FACEBOOK) {
							FlurryAgent.logEvent("Facebook_Share"); // Social media: Facebook share
							Intent intent = new Intent(getApplicationContext(),
									Facebook.class);
							SharedPreferences app_preference_text1 = getSharedPreferences(
									"app_preferences", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor_text_fb = app_preference_text1
									.edit();
							editor_text_fb.putString("TEXT", text);
							editor_text_fb.commit();
							startActivity(intent);

						} else if (actionId == ID_TWITTER) {
							FlurryAgent.logEvent("Twitter_Share"); // Social media: Twitter share
							Intent i = new Intent(getApplicationContext(),
									TwitterActivity.class);
							SharedPreferences app_preference_text = getSharedPreferences(
									"app_preferences", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor_text = app_preference_text
									.edit();
							editor_text.putString("TEXT", text);
							editor_text.commit();
							startActivity(i);
						} else if (actionId == ID_MAIL) {
							FlurryAgent.logEvent("Email_Share"); // Social media: Mail share
							Intent email = new Intent(Intent.ACTION_SEND);
							email.putExtra(Intent.EXTRA_EMAIL,
									new String[] { "" });
							String subject = firstname + " " + lastname
									+ " Wants to share ACME content with you";
							email.putExtra(Intent.EXTRA_SUBJECT, subject);
							String texttosend = text_email;
							email.putExtra(Intent.EXTRA_TEXT, texttosend);
							email.setType("message/rfc822");
							startActivity(Intent.createChooser(email,
									"Choose an Email client :"));
						}
					}
				});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		quickActionUpper.setOnDismissListener(new QuickActionUpper.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		counter = 1;
		SQLiteDatabase.loadLibs(this);
		if (counter == 0) {
			if (!bound) {
				con = new MyServiceConnection();
				bindService(new Intent(this, DataService.class), con,
						Context.BIND_AUTO_CREATE);
				bound = true;
			}
		}

		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		rlt_badges = (RelativeLayout) findViewById(R.id.rlt_badges);
		rlt_points = (RelativeLayout) findViewById(R.id.rlt_points);
		progress = (ProgressBar) findViewById(R.id.progressbar);
		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);
		txt_weight = (TextView) findViewById(R.id.txt_weight);
		txt_bloodpreasure = (TextView) findViewById(R.id.txt_bloodpreasure);
		txt_bmi = (TextView) findViewById(R.id.txt_bmi);
		txt_fat = (TextView) findViewById(R.id.txt_fat);
		txt_level = (TextView) findViewById(R.id.txt_level);
		txt_points = (TextView) findViewById(R.id.txt_points);
		txt_badges = (TextView) findViewById(R.id.txt_badges);
		txt_comptition_ongoing = (TextView) findViewById(R.id.txt_comptition_ongoing);
		txt_comptition_desc = (TextView) findViewById(R.id.txt_comptition_description);
		txt_weight_lable = (TextView) findViewById(R.id.txt_weight_lable);
		txt_bloodpreasure_lable = (TextView) findViewById(R.id.txt_bloodpreasure_lable);
		txt_bmi_lable = (TextView) findViewById(R.id.txt_bmi_lable);
		txt_fat_lable = (TextView) findViewById(R.id.txt_fat_lable);
		txt_badges_lable = (TextView) findViewById(R.id.txt_badges_lable);
		txt_points_lable = (TextView) findViewById(R.id.txt_points_lable);
		txt_lastactivity = (TextView) findViewById(R.id.txt_last_activities);
		txt_lastdate = (TextView) findViewById(R.id.txt_lastactivity_date);
		getData = (Button) findViewById(R.id.getData);

		linearbodyactivities = (LinearLayout) findViewById(R.id.ll_activities);
		linearhealthdetails = (LinearLayout) findViewById(R.id.ll_healthdetails);
		ll_points = (LinearLayout) findViewById(R.id.ll_points);
		ll_status = (LinearLayout) findViewById(R.id.ll_status);
		ll_compclick = (LinearLayout) findViewById(R.id.ll_competitionclick);
		rltfat = (LinearLayout) findViewById(R.id.rltfat);
		rltbmi = (LinearLayout) findViewById(R.id.rltbmi);
		rlt_weight = (LinearLayout) findViewById(R.id.rlt_weight);
		scrl_main = (PullToRefreshScrollView) findViewById(R.id.scrl_main);

		// A pull gesture runs GetDataTask, whose onPostExecute rebinds DataService, shows the
		// progress bar and ends the pull indicator.
		scrl_main
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

						new GetDataTask().execute();

					}
				});
		mScrollView = scrl_main.getRefreshableView();
		ll_percentbar = (LinearLayout) findViewById(R.id.ll_percentbar);
		ll_percentbarremaining = (LinearLayout) findViewById(R.id.ll_percentbar_completed);
		img_comptition = (ImageView) findViewById(R.id.comptition_arrow);
		rltbp=(LinearLayout)findViewById(R.id.rltbp);
		txt_weight.setTypeface(face, Typeface.BOLD);
		txt_bmi.setTypeface(face, Typeface.BOLD);
		txt_fat.setTypeface(face, Typeface.BOLD);
		txt_bloodpreasure.setTypeface(face, Typeface.BOLD);
		txt_weight_lable.setTypeface(face);
		txt_bmi_lable.setTypeface(face);
		txt_fat_lable.setTypeface(face);
		txt_bloodpreasure_lable.setTypeface(face);
		txt_points.setTypeface(face);
		txt_level.setTypeface(face);
		txt_badges.setTypeface(face);
		txt_comptition_ongoing.setTextColor(Color.BLACK);
		txt_comptition_ongoing.setTypeface(face);
		txt_comptition_desc.setTextColor(-10066330);
		txt_comptition_desc.setTypeface(face);
		txt_lastactivity.setTypeface(face);
		txt_lastdate.setTypeface(face);
		txt_points_lable.setTypeface(face, Typeface.BOLD);
		txt_badges_lable.setTypeface(face, Typeface.BOLD);

		unitLbsText = (TextView) findViewById(R.id.txt_unit);
		unitPercentText = (TextView) findViewById(R.id.txt_unit_fat);
		unitBpText = (TextView) findViewById(R.id.txt_bloodpreasure_unit);

		unitLbsText.setTypeface(face, Typeface.BOLD);
		unitPercentText.setTypeface(face, Typeface.BOLD);
		unitBpText.setTypeface(face, Typeface.BOLD);

		// Returning false leaves every touch unconsumed, so the pull-to-refresh view still
		// receives it and scrolls or refreshes normally.
		scrl_main.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// TabPref tells PointsBadges which tab to open: 1 from the badges tile here, 0 from the
		// points tile below.
		rlt_badges.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(Dashboard.this, PointsBadges.class);
				intent.putExtra("TabPref", 1);
				startActivity(intent);
			}
		});

		rlt_points.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(Dashboard.this, PointsBadges.class);
				intent.putExtra("TabPref", 0);
				startActivity(intent);
			}
		});

		// Shows the progress bar until DataService reports the dashboard load finished;
		// onPostResume repeats the same check, and the sections below hide the bar again when
		// cached rows exist.
		if (DataService.isDashboardFinished()) {
			if (progress.isShown()) {
				progress.setVisibility(View.GONE);
			}
		} else {
			if (!progress.isShown()) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		RelativeLayout.LayoutParams leftmenu_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		menuLeft.setLayoutParams(leftmenu_params);

		// The right menu is a fixed 40 dp wide strip, for example 80 px at density 2.0, pinned to
		// the parent's right edge, while the left menu wraps its content.
		RelativeLayout.LayoutParams Rightmenu_params = new RelativeLayout.LayoutParams(
				(int) dpToPx(getApplicationContext(), 40),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		// The four health tiles flip in one after another at 500 ms steps: weight at 500, blood
		// pressure at 1000, BMI at 1500 and fat at 2000 ms; each run loads its own Animation
		// instance so the tiles do not share animation state.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation flipRight = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bp_flipright);
				rlt_weight.startAnimation(flipRight);
			}
		}, 500);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation flipRight = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bp_flipright);
				rltbp.startAnimation(flipRight);
			}
		}, 1000);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation flipRight = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bp_flipright);
				rltbmi.startAnimation(flipRight);
			}
		}, 1500);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation flipRight = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bp_flipright);
				rltfat.startAnimation(flipRight);
			}
		}, 2000);

		// Display width in pixels; a translation from -width to 0 over 3000 ms slides a view in
		// from fully off the left edge of the screen.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		TranslateAnimation translate1 = new TranslateAnimation(-width, 0, 0, 0);
		translate1.setDuration(3000);
		AnimationSet animation1 = new AnimationSet(false);
		animation1.addAnimation(translate1);

		TranslateAnimation translate2 = new TranslateAnimation(-width, 0, 0, 0);
		translate2.setDuration(3000);
		AnimationSet animation2 = new AnimationSet(false);
		animation2.addAnimation(translate2);

		ll_percentbar.setVisibility(View.VISIBLE);

		ll_percentbarremaining.setVisibility(View.VISIBLE);

		// metrics is filled once here from the default display; densityDpi drives the switch
		// below, and the Share handlers in databaseFeeds later read heightPixels from the same
		// object.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// SCREENLAYOUT_SIZE_MASK isolates the size class, and densityDpi then selects text and
		// button sizes. setTextSize with a plain number uses sp. Fields not assigned by the
		// matched case stay 0, except the text sizes, which fall back to TextView's default.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// Small screens set nothing in either density case, so only the four fallbacks after
			// the switch assign sizes for them.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW : // ldpi

				break;
			case DisplayMetrics.DENSITY_MEDIUM: // mdpi
				break;
			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:// ldpi

				txt_weight.setTextSize(12);
				txt_bmi.setTextSize(12);
				txt_bloodpreasure.setTextSize(12);
				txt_fat.setTextSize(12);
				unitLbsText.setTextSize(12);
				unitPercentText.setTextSize(12);
				unitBpText.setTextSize(12);
				txt_level.setTextSize(16);
				txt_points.setTextSize(16);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextSize(16);
				txt_badges.setTextColor(0xffda490a);
				txt_comptition_ongoing.setTextSize(16);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 16;
				practice_type_textsize = 16;
				status_textsize = 14;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 40;
				btn_width_size = 30;
				txt_points_lable.setTextSize(12);
				txt_badges_lable.setTextSize(12);
				txt_lastactivity.setTextSize(12);
				txt_lastdate.setTextSize(12);
				feedbutton_height=30;

				break;

			// The mdpi case sets no feedbutton_height or btn_height, so both keep the value they
			// already hold, which is 0 on the first run.
			case DisplayMetrics.DENSITY_MEDIUM: // mdpi
				Log.e("NORMAL", "MEDIUM");
				txt_weight.setTextSize(10);
				txt_bmi.setTextSize(10);
				txt_bloodpreasure.setTextSize(10);
				txt_fat.setTextSize(10);
				unitLbsText.setTextSize(10);
				unitPercentText.setTextSize(10);
				unitBpText.setTextSize(10);
				txt_level.setTextSize(12);
				txt_points.setTextSize(16);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_badges.setTextSize(16);
				txt_comptition_ongoing.setTextSize(14);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 14;
				practice_type_textsize = 14;
				status_textsize = 12;
				status_time_textsize = 10;
				share_btn_size = 12;
				btn_height_size = 30;
				btn_width_size = 20;
				txt_points_lable.setTextSize(12);
				txt_badges_lable.setTextSize(12);
				txt_lastactivity.setTextSize(12);
				txt_lastdate.setTextSize(12);

				break;

			// tvdpi on a normal screen uses the same text sizes as the xhdpi case below; only the
			// button sizes differ, 40 and 50 here against 60 and 20 there.
			case DisplayMetrics.DENSITY_TV: // tvdpi
				txt_weight.setTextSize(17);
				txt_bmi.setTextSize(17);
				txt_bloodpreasure.setTextSize(17);
				txt_fat.setTextSize(17);
				unitLbsText.setTextSize(17);
				unitPercentText.setTextSize(17);
				unitBpText.setTextSize(17);
				txt_weight_lable.setTextSize(16);
				txt_bmi_lable.setTextSize(16);
				txt_bloodpreasure_lable.setTextSize(16);
				txt_fat_lable.setTextSize(16);
				txt_level.setTextSize(14);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(30);
				txt_badges.setTextSize(30);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(14);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 12;
				practice_type_textsize = 14;
				status_textsize = 14;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 40;
				btn_width_size = 50;
				txt_points_lable.setTextSize(14);
				txt_badges_lable.setTextSize(14);
				txt_lastactivity.setTextSize(16);
				txt_lastdate.setTextSize(16);
				btn_height = (int) dpToPx(context, 30);
				break;

			case DisplayMetrics.DENSITY_HIGH: // hdpi
				Log.e("NORMAL", "HIGH");
				txt_weight.setTextSize(15);
				txt_bmi.setTextSize(15);
				txt_bloodpreasure.setTextSize(15);
				txt_fat.setTextSize(15);
				txt_weight_lable.setTextSize(14);
				txt_bmi_lable.setTextSize(14);
				txt_bloodpreasure_lable.setTextSize(14);
				txt_fat_lable.setTextSize(14);
				unitLbsText.setTextSize(15);
				unitPercentText.setTextSize(15);
				unitBpText.setTextSize(15);
				txt_level.setTextSize(16);
				txt_points.setTextSize(26);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_badges.setTextSize(26);
				txt_comptition_ongoing.setTextSize(12);
				txt_comptition_desc.setTextSize(10);
				practice_time_textsize = 12;
				practice_type_textsize = 14;
				status_textsize = 12;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 40;
				btn_width_size = 40;
				txt_points_lable.setTextSize(16);
				txt_badges_lable.setTextSize(16);
				txt_lastactivity.setTextSize(14);
				txt_lastdate.setTextSize(14);
				feedbutton_height=30;

				break;

			case DisplayMetrics.DENSITY_XHIGH: // xhdpi
				Log.e("NORMAL", "XHIGH");
				txt_weight.setTextSize(17);
				txt_bmi.setTextSize(17);
				txt_bloodpreasure.setTextSize(17);
				txt_fat.setTextSize(17);
				unitLbsText.setTextSize(17);
				unitPercentText.setTextSize(17);
				unitBpText.setTextSize(17);
				txt_weight_lable.setTextSize(16);
				txt_bmi_lable.setTextSize(16);
				txt_bloodpreasure_lable.setTextSize(16);
				txt_fat_lable.setTextSize(16);
				txt_level.setTextSize(14);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(30);
				txt_badges.setTextSize(30);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(14);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 12;
				practice_type_textsize = 14;
				status_textsize = 14;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 60;
				btn_width_size = 20;
				txt_points_lable.setTextSize(14);
				txt_badges_lable.setTextSize(14);
				txt_lastactivity.setTextSize(16);
				txt_lastdate.setTextSize(16);
				btn_height = (int) dpToPx(context, 30);
				break;

			// xxhdpi differs from xhdpi mainly in btn_height_size, 90 instead of 60, which
			// databaseFeeds applies as a raw pixel height to every feed button.
			case DisplayMetrics.DENSITY_XXHIGH: // xxhdpi
				Log.e("NORMAL", "XXHIGH");
				txt_weight.setTextSize(17);
				txt_bmi.setTextSize(17);
				txt_bloodpreasure.setTextSize(17);
				txt_fat.setTextSize(17);
				unitLbsText.setTextSize(17);
				unitPercentText.setTextSize(17);
				unitBpText.setTextSize(17);
				txt_weight_lable.setTextSize(16);
				txt_bmi_lable.setTextSize(16);
				txt_bloodpreasure_lable.setTextSize(16);
				txt_fat_lable.setTextSize(16);
				txt_level.setTextSize(14);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(30);
				feedbutton_height=30;
				txt_badges.setTextSize(30);
				txt_comptition_ongoing.setTextSize(14);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 12;
				practice_type_textsize = 14;
				status_textsize = 14;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(14);
				txt_badges_lable.setTextSize(14);
				txt_lastactivity.setTextSize(16);
				txt_lastdate.setTextSize(16);
				btn_height = (int) dpToPx(context, 30);
				break;

			// Any normal-screen density not listed above, such as 420 or 560 dpi, lands here and
			// gets exactly the tvdpi values.
			default:
				txt_weight.setTextSize(17);
				txt_bmi.setTextSize(17);
				txt_bloodpreasure.setTextSize(17);
				txt_fat.setTextSize(17);
				unitLbsText.setTextSize(17);
				unitPercentText.setTextSize(17);
				unitBpText.setTextSize(17);
				txt_weight_lable.setTextSize(16);
				txt_bmi_lable.setTextSize(16);
				txt_bloodpreasure_lable.setTextSize(16);
				txt_fat_lable.setTextSize(16);
				txt_level.setTextSize(14);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(30);
				txt_badges.setTextSize(30);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(14);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 12;
				practice_type_textsize = 14;
				status_textsize = 14;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 40;
				btn_width_size = 50;
				txt_points_lable.setTextSize(14);
				txt_badges_lable.setTextSize(14);
				txt_lastactivity.setTextSize(16);
				txt_lastdate.setTextSize(16);
				btn_height = (int) dpToPx(context, 30);
				break;
			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (metrics.densityDpi) {
			// Large ldpi screens set nothing, so they too rely on the fallbacks after the switch.
			case DisplayMetrics.DENSITY_LOW:// ldpi

				break;

			case DisplayMetrics.DENSITY_MEDIUM:
				Log.e("Large", "MEDIUM");
				txt_weight.setTextSize(17);
				txt_bmi.setTextSize(17);
				txt_bloodpreasure.setTextSize(17);
				txt_fat.setTextSize(17);
				unitLbsText.setTextSize(17);
				unitPercentText.setTextSize(17);
				unitBpText.setTextSize(17);
				txt_weight_lable.setTextSize(16);
				txt_bmi_lable.setTextSize(16);
				txt_bloodpreasure_lable.setTextSize(16);
				txt_fat_lable.setTextSize(16);
				txt_level.setTextSize(14);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(30);
				txt_badges.setTextSize(30);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(14);
				txt_comptition_desc.setTextSize(12);
				practice_time_textsize = 12;
				practice_type_textsize = 14;
				status_textsize = 14;
				status_time_textsize = 12;
				share_btn_size = 14;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(14);
				txt_badges_lable.setTextSize(14);
				txt_lastactivity.setTextSize(16);
				txt_lastdate.setTextSize(16);
				btn_height = (int) dpToPx(context, 30);

				break;

			case DisplayMetrics.DENSITY_TV:
				Log.e("Large", "TVPI");
				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 60;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);
				break;

			case DisplayMetrics.DENSITY_HIGH:
				Log.e("Large", "HIGH");
				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);
				break;

			case DisplayMetrics.DENSITY_XHIGH:
				Log.e("Large", "XHIGH");
				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);

				break;

			// Large screens at unlisted densities get the tvdpi-large values, including
			// btn_height_size 60.
			default:
				Log.e("Large", "DEFAULT");
				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 60;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);
				break;

			}
		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// The extra-large switch has no ldpi case and no default, so an extra-large screen at
			// any other density keeps only the fallbacks below.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
				Log.e("XLarge", "MEDIUM");
				txt_weight.setTextSize(27);
				txt_bmi.setTextSize(27);
				txt_bloodpreasure.setTextSize(27);
				txt_fat.setTextSize(27);
				unitLbsText.setTextSize(27);
				unitPercentText.setTextSize(27);
				unitBpText.setTextSize(27);
				txt_weight_lable.setTextSize(26);
				txt_bmi_lable.setTextSize(26);
				txt_bloodpreasure_lable.setTextSize(26);
				txt_fat_lable.setTextSize(26);
				txt_level.setTextSize(24);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(40);
				txt_badges.setTextSize(40);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(24);
				txt_comptition_desc.setTextSize(22);
				practice_time_textsize = 22;
				practice_type_textsize = 24;
				status_textsize = 24;
				status_time_textsize = 22;
				share_btn_size = 22;
				btn_height_size = 60;
				btn_width_size = 50;
				txt_points_lable.setTextSize(24);
				txt_badges_lable.setTextSize(24);
				txt_lastactivity.setTextSize(26);
				txt_lastdate.setTextSize(26);
				btn_height = (int) dpToPx(context, 30);

				break;

			case DisplayMetrics.DENSITY_TV:
				Log.e("XLarge", "TVPI");
				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);
				break;

			case DisplayMetrics.DENSITY_HIGH:
				Log.e("XLarge", "HIGH");

				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);

				// This second run of assignments overrides the first half of the case, so the
				// value and unit texts end at 24 sp rather than 25; the last four lines repeat
				// values already set.
				txt_weight.setTextSize(24);
				txt_bmi.setTextSize(24);
				txt_bloodpreasure.setTextSize(24);
				txt_fat.setTextSize(24);
				unitLbsText.setTextSize(24);
				unitPercentText.setTextSize(24);
				unitBpText.setTextSize(24);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);

				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);

				break;

			case DisplayMetrics.DENSITY_XHIGH:
				Log.e("XLarge", "XHIGH");
				txt_weight.setTextSize(25);
				txt_bmi.setTextSize(25);
				txt_bloodpreasure.setTextSize(25);
				txt_fat.setTextSize(25);
				unitLbsText.setTextSize(25);
				unitPercentText.setTextSize(25);
				unitBpText.setTextSize(25);
				txt_weight_lable.setTextSize(24);
				txt_bmi_lable.setTextSize(24);
				txt_bloodpreasure_lable.setTextSize(24);
				txt_fat_lable.setTextSize(24);
				txt_level.setTextSize(22);
				txt_points.setTextColor(0xffda490a);
				txt_badges.setTextColor(0xffda490a);
				txt_points.setTextSize(38);
				txt_badges.setTextSize(38);
				feedbutton_height=30;
				txt_comptition_ongoing.setTextSize(22);
				txt_comptition_desc.setTextSize(20);
				practice_time_textsize = 20;
				practice_type_textsize = 22;
				status_textsize = 22;
				status_time_textsize = 20;
				share_btn_size = 22;
				btn_height_size = 90;
				btn_width_size = 50;
				txt_points_lable.setTextSize(22);
				txt_badges_lable.setTextSize(22);
				txt_lastactivity.setTextSize(24);
				txt_lastdate.setTextSize(24);
				btn_height = (int) dpToPx(context, 30);

				break;
			}
		}
		// Only these four sizes fall back to Utils.defaultTextSize; btn_height_size,
		// btn_width_size and feedbutton_height stay 0 wherever no case assigned them, and a 0
		// button height is applied as is.
		if (share_btn_size == 0) share_btn_size = Utils.defaultTextSize(this);
		if (practice_type_textsize == 0) practice_type_textsize = Utils.defaultTextSize(this);
		if (status_textsize == 0) status_textsize = Utils.defaultTextSize(this);
		if (status_time_textsize == 0) status_time_textsize = Utils.defaultTextSize(this);

		lpLinearBody = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lpimage_level = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		lpLinearBodyContents = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lpLinearBodyContents1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lpLinearBodytime = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lpmorebutton = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// lplessbutton is 70 dp tall converted to pixels, for example 140 px at density 2.0.
		lplessbutton = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) dpToPx(context, 70));

		lp_activity_image = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp_activity_data = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp_activity_image1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp_status = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// lp_status_image and lp_status_data use zero width with weights 10 and 70, so inside one
		// horizontal row they divide the space 1 to 7.
		lp_status_image = new LinearLayout.LayoutParams(
				0,
				RelativeLayout.LayoutParams.WRAP_CONTENT, 10);

		lp_status_data = new LinearLayout.LayoutParams(
				0, RelativeLayout.LayoutParams.WRAP_CONTENT, 70);

		// LayoutParams.height is in pixels, so btn_height_size is applied as raw pixels, not dp;
		// the same value sizes every feed button in databaseFeeds.
		getData.getLayoutParams().height = btn_height_size;
		getData.setTextSize(share_btn_size);

		 // These cursors drive the first render; each section below runs only if its table already
		 // holds rows, so cached data appears before any network refresh.
		 cursor = db.query("BMI", null, null, null, null, null, null);
		 cursor_achievements = db.query("AchievementLevel", null, null, null, null, null, null);
		 cursor_latest = db.query("LatestActivity", null, null, null, null,null, null);
		 cursor_bp = db.query("HealthBp", null, null, null, null, null, null);

		
		// Only the first USERPROFILE row is read, and its names are kept for the mail subject;
		// with an empty table both fields stay null.
		Cursor cursor_userprofile = db.query("USERPROFILE", null,
				null, null, null, null, null);
		cursor_userprofile.moveToFirst();

		if (cursor_userprofile.getCount() > 0) {

			firstname = cursor_userprofile.getString(cursor_userprofile
					.getColumnIndex("firstname"));
			lastname = cursor_userprofile.getString(cursor_userprofile
					.getColumnIndex("lastname"));
		}
		// <<<<<<<<<<<<<<< Delete the previous feed data >>>>>>>>>>>>>>>>>\\

		 deleteQuery();

		// <<<<<<<<<<<<<<<< Latest Activity >>>>>>>>>>>>>>>>>>>>\\

		if (cursor_latest.getCount() > 0)
			databaseLatest();

		// <<<<<<<<<<<<<<<<< Achievements Level >>>>>>>>>>>>>>>>>>>
		if (cursor_achievements.getCount() > 0) {
			// Cached achievements, blood pressure or BMI rows each hide the progress bar; cached
			// latest activity and the feed rows rendered by deleteQuery do not hide it.
			databaseachievement();
			progress.setVisibility(View.GONE);
		}

		// <<<<<<<<<<<<<<<<<<< BP >>>>>>>>>>>>>>>>>>>>>>>>
		if (cursor_bp.getCount() > 0) {
			// databaseBP closes cursor_bp and runs its own HealthBp query, so the cursor opened
			// above only decides whether the tile is drawn.
			databaseBP();
			progress.setVisibility(View.GONE);
		}

		// <<<<<<<<<<<<<<<<<<<< Body Parameters >>>>>>>>>>>>>>>>>>>>
		if (cursor.getCount() > 0) {
			// cursor holds the BMI query; databaseHealthParameters queries BodyFat and
			// HealthWeight itself, so those two tiles fill at start only when BMI also has rows.
			databaseHealthParameters();
			progress.setVisibility(View.GONE);
		}

		ll_compclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Comptition.class);
				startActivity(i);
			}
		});

		// <<<<<<<<<<<<<<<<<<<<< Left menu listener >>>>>>>>>>>>>>>>>>>>>\\
		menuLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The pop-up is anchored to the window's top-left and pushed down by the menu's
				// own height, for example 96 px for a 96 px tall menu, so it opens just under the
				// menu when the menu sits at the top.
				int img_height = menuLeft.getHeight();
				status_height = getStatusBarHeight();
				final Dialog dialog = new Dialog(Dashboard.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);

				TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				TableRow comptition = (TableRow) dialog
						.findViewById(R.id.comptition);
				TableRow profile = (TableRow) dialog.findViewById(R.id.profile);
				TableRow dashboard = (TableRow) dialog.findViewById(R.id.Dashboard);

				TextView txt_dashboard = (TextView) dialog
						.findViewById(R.id.txt_dashboard);
				TextView txt_logs = (TextView) dialog.findViewById(R.id.txt_logs);
				TextView txt_comptition = (TextView) dialog
						.findViewById(R.id.txt_comptition);
				TextView txt_profile = (TextView) dialog
						.findViewById(R.id.txt_profile);

				ImageView img_dash = (ImageView) dialog
						.findViewById(R.id.image_viewDashboard);
				ImageView img_logs = (ImageView) dialog.findViewById(R.id.img_logs);
				ImageView img_comp = (ImageView) dialog
						.findViewById(R.id.img_comptition);
				ImageView img_profile = (ImageView) dialog
						.findViewById(R.id.img_profile);

				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.LEFT | Gravity.TOP;
				wmlp.y = img_height;
				wmlp.x = 5;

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

				// The Dashboard row only dismisses the dialog, since this screen is already the
				// one showing.
				dashboard.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// ACTION_DOWN moves the highlight from the Dashboard row to Logs; ACTION_UP sets
				// the final highlight state, dismisses the dialog and opens Logs. Returning true
				// consumes every event, so the row's own click handling never runs.
				logs.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							logs.setBackgroundColor(0xff2481bc);
							txt_logs.setTextColor(Color.WHITE);

							img_logs.setImageResource(R.drawable.logs_clicked);

							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);

							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							status_height = getStatusBarHeight();
							Log.e("-----++", status_height + "");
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

							Intent i = new Intent(getApplicationContext(),
									Logs.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});

				// Same pattern as Logs: highlight on press, then on release repaint all four rows,
				// dismiss and open Comptition.
				comptition.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							comptition.setBackgroundColor(0xff2481bc);
							txt_comptition.setTextColor(Color.WHITE);

							img_comp
									.setImageResource(R.drawable.comp_clicked);

							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);

							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.WHITE);
							logs.setBackgroundColor(Color.WHITE);
							profile.setBackgroundColor(Color.WHITE);
							comptition.setBackgroundColor(0xff2481bc);

							txt_dashboard.setTextColor(Color.BLACK);
							txt_logs.setTextColor(Color.BLACK);
							txt_comptition.setTextColor(Color.WHITE);
							txt_profile.setTextColor(Color.BLACK);

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp
									.setImageResource(R.drawable.comp_clicked);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);

							Intent i = new Intent(getApplicationContext(),
									Comptition.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});

				// Same pattern again for the profile row, ending in EditProfile.
				profile.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(0xff2481bc);
							txt_profile.setTextColor(Color.WHITE);

							img_profile
									.setImageResource(R.drawable.profile_clicked);

							dashboard.setBackgroundColor(Color.WHITE);
							txt_dashboard.setTextColor(Color.BLACK);

							img_dash.setImageResource(R.drawable.dashboard_logo);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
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
							img_profile
									.setImageResource(R.drawable.profile_clicked);

							Intent i = new Intent(getApplicationContext(),
									EditProfile.class);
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

		// <<<<<<<<<<<<<<<< Right menu listener >>>>>>>>>>>>>>>>>>

		menuRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// status_height is refreshed from the current window frame before the right menu
				// opens, like in the left menu.
				status_height = getStatusBarHeight();

				int img_height = menuRight.getHeight();
				final Dialog dialog = new Dialog(Dashboard.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);

				TableRow terms = (TableRow) dialog.findViewById(R.id.terms);
				TableRow privacypolicy = (TableRow) dialog
						.findViewById(R.id.PrivacyPolicy);
				TableRow feedback = (TableRow) dialog.findViewById(R.id.feedback);
				TableRow tour = (TableRow) dialog.findViewById(R.id.tour);

				TableRow logout = (TableRow) dialog.findViewById(R.id.logout);

				TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
				TextView txt_privacypolicy = (TextView) dialog
						.findViewById(R.id.txt_privacypolicy);
				TextView txt_feedback = (TextView) dialog
						.findViewById(R.id.txt_feedback);
				TextView txt_tour = (TextView) dialog.findViewById(R.id.txt_tour);

				TextView txt_logout = (TextView) dialog
						.findViewById(R.id.txt_logout);

				ImageView img_terms = (ImageView) dialog
						.findViewById(R.id.img_terms);
				ImageView img_privacypolicy = (ImageView) dialog
						.findViewById(R.id.img_privacypolicy);
				ImageView img_logout = (ImageView) dialog
						.findViewById(R.id.img_logout);

				ImageView img_feedback = (ImageView) dialog
						.findViewById(R.id.img_feedback);

				ImageView img_tour = (ImageView) dialog.findViewById(R.id.img_tour);

				TableRow pointsbadges = (TableRow) dialog
						.findViewById(R.id.point_badges);
				ImageView img_pointsbadges = (ImageView) dialog
						.findViewById(R.id.img_pointsbadges);
				TextView txt_pointsbadges = (TextView) dialog
						.findViewById(R.id.txt_pointsbadges);

				// The right pop-up anchors to the top-right corner with x 0 and drops by the right
				// menu's height, mirroring the left pop-up.
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.RIGHT | Gravity.TOP;
				wmlp.y = img_height;
				wmlp.x = 0;

				terms.setBackgroundColor(Color.WHITE);
				privacypolicy.setBackgroundColor(Color.WHITE);
				logout.setBackgroundColor(Color.WHITE);
				feedback.setBackgroundColor(Color.WHITE);
				tour.setBackgroundColor(Color.WHITE);
				pointsbadges.setBackgroundColor(Color.WHITE);

				txt_terms.setTextColor(Color.BLACK);
				txt_privacypolicy.setTextColor(Color.BLACK);
				txt_logout.setTextColor(Color.BLACK);
				txt_feedback.setTextColor(Color.BLACK);
				txt_tour.setTextColor(Color.BLACK);
				txt_pointsbadges.setTextColor(Color.BLACK);

				img_terms.setImageResource(R.drawable.terms_condition1);
				img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
				img_logout.setImageResource(R.drawable.logout1);
				img_feedback.setImageResource(R.drawable.feedback_logo);
				img_tour.setImageResource(R.drawable.quicktour);
				img_pointsbadges.setImageResource(R.drawable.pointbadges);

				// Every right-menu row follows one pattern: highlight on ACTION_DOWN; on ACTION_UP
				// repaint all six rows so only the touched one is highlighted, dismiss the dialog
				// and start its activity. true is returned for every event, so the row consumes
				// all touches.
				privacypolicy
						.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {

									privacypolicy.setBackgroundColor(0xff2481bc);
									txt_privacypolicy.setTextColor(Color.WHITE);
									img_privacypolicy
											.setImageResource(R.drawable.privacy_policy_clicked);

								}

								if (event.getAction() == MotionEvent.ACTION_UP) {

									terms.setBackgroundColor(Color.WHITE);
									privacypolicy
											.setBackgroundColor(0xff2481bc);
									logout.setBackgroundColor(Color.WHITE);
									txt_terms.setTextColor(Color.BLACK);
									feedback.setBackgroundColor(Color.WHITE);
									tour.setBackgroundColor(Color.WHITE);

									txt_privacypolicy.setTextColor(Color.WHITE);
									txt_logout.setTextColor(Color.BLACK);
									txt_feedback.setTextColor(Color.BLACK);
									txt_tour.setTextColor(Color.BLACK);

									img_terms
											.setImageResource(R.drawable.terms_condition1);
									img_privacypolicy
											.setImageResource(R.drawable.privacy_policy_clicked);
									img_logout
											.setImageResource(R.drawable.logout1);
									img_feedback
											.setImageResource(R.drawable.feedback_logo);
									img_tour.setImageResource(R.drawable.quicktour);
									pointsbadges
											.setBackgroundColor(Color.WHITE);
									txt_pointsbadges
											.setTextColor(Color.BLACK);
									img_pointsbadges
											.setImageResource(R.drawable.pointbadges);

									Intent i = new Intent(
											getApplicationContext(),
											PrivacyPolicy.class);
									dialog.dismiss();
									startActivity(i);

								}

								return true;
							}
						});

				terms.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							terms.setBackgroundColor(0xff2481bc);
							txt_terms.setTextColor(Color.WHITE);
							img_terms
									.setImageResource(R.drawable.terms_conditionsclicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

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

							img_terms
									.setImageResource(R.drawable.terms_conditionsclicked);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Terms.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});

				feedback.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							feedback.setBackgroundColor(0xff2481bc);
							txt_feedback.setTextColor(Color.WHITE);

							img_feedback
									.setImageResource(R.drawable.feedback_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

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

							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				// The logout row starts the Logout activity with no extra flags, unlike the 401
				// path in MyTask, which adds FLAG_ACTIVITY_CLEAR_TOP.
				logout.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							logout.setBackgroundColor(0xff2481bc);
							txt_logout.setTextColor(Color.WHITE);
							img_logout
									.setImageResource(R.drawable.logout_clicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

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

							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout_clicked);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Logout.class);
							dialog.dismiss();
							startActivity(i);

						}

						return true;
					}
				});

				tour.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							tour.setBackgroundColor(0xff2481bc);
							txt_tour.setTextColor(Color.WHITE);

							img_tour.setImageResource(R.drawable.quicktourclickeed);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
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

							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktourclickeed);

							pointsbadges.setBackgroundColor(Color.WHITE);
							txt_pointsbadges.setTextColor(Color.BLACK);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									QuickTour.class);
							dialog.dismiss();
							startActivity(i);

						}
						return true;
					}
				});

				pointsbadges.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(0xff2481bc);
							txt_pointsbadges.setTextColor(Color.WHITE);

							img_pointsbadges
									.setImageResource(R.drawable.pointbadgesclicked);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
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

							img_terms
									.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);

							pointsbadges.setBackgroundColor(0xff2481bc);
							txt_pointsbadges.setTextColor(Color.WHITE);
							img_pointsbadges
									.setImageResource(R.drawable.pointbadgesclicked);

							Intent i = new Intent(getApplicationContext(),
									PointsBadges.class);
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

		// <<<<<<<<<<<<<<<<<< Recieving the broadcast >>>>>>>>>>>>>>>>>>>
		mreciever = new BroadcastReceiver() {

			// Runs on the main thread for each "android.intent.action.MAIN" broadcast while
			// registered between onResume and onPause; it replaces the shared cursors with new
			// queries, redraws each section whose table has rows and closes the cursors it leaves
			// unused.
			@Override
			public void onReceive(Context context, Intent intent) {

				 cursor = db.query("BMI", null, null, null, null, null,
				 null);
				 Cursor cur_bpdata = db.query("HealthBp", null, null, null, null, null, null);
				 // The previous Feed cursor is closed before being replaced, because databaseFeeds
				 // leaves it open after rendering.
				 if (cursor_feeds != null)
					 cursor_feeds.close();
				 cursor_feeds = db.query("Feed", null, null, null, null,null, null);
				 cursor_achievements = db.query("AchievementLevel", null, null, null, null, null, null);
				 cursor_latest = db.query("LatestActivity", null, null, null, null,null, null);
				 
				Cursor cursor_userprofile = db.query("USERPROFILE",
						null, null, null, null, null, null);
				cursor_userprofile.moveToFirst();
				Log.e("<<<feedsize>>>", cursor_feeds.getCount()+"");
				if (cursor_userprofile.getCount() > 0) {

					firstname = cursor_userprofile
							.getString(cursor_userprofile
									.getColumnIndex("firstname"));
					lastname = cursor_userprofile.getString(cursor_userprofile
							.getColumnIndex("lastname"));
				}
				// The profile cursor is local to this pass and only needed for the two names, so
				// it is closed right away.
				cursor_userprofile.close();

				if (cursor_achievements.getCount() > 0) {

					databaseachievement();
				} else
					cursor_achievements.close();
				
				// cur_bpdata only decides whether to redraw; databaseBP runs its own query, so
				// this cursor is closed in either case.
				if (cur_bpdata.getCount() > 0)
					databaseBP();
				cur_bpdata.close();
				
				if (cursor_latest.getCount() > 0)
					databaseLatest();
				else
					cursor_latest.close();
				// condition is set true here so databaseFeeds rebuilds the list from the fresh
				// cursor_feeds instead of skipping.
				if (cursor_feeds.getCount() > 0) {
					condition = true;
					progress.setVisibility(View.GONE);
					databaseFeeds();
				}
				if (cursor.getCount() > 0)
					databaseHealthParameters();
				else
					cursor.close();

			}
		};
		
		// getData requests the next feed page using the stored paging timestamp and the session
		// saved in "app_preferences"; without a network it shows an alert and sends nothing.
		getData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				
				SharedPreferences prefs = Dashboard.this.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
				String session = prefs.getString("session", "");
				// Parameters are joined into the path with semicolons, for example session "abc"
				// and timestamp 1700 give
				// ...user.feed;sessionid=abc;lastEvaluatedTimeStamp=1700;apikey=...
				String url=NetworkApi.BaseURL+"user.feed;sessionid="+session+";lastEvaluatedTimeStamp="+mlastEvalutedTimeStamp+";apikey=YOUR_API_KEY";
				if(Utils.isNetworkAvailable(Dashboard.this))
				{
				new Feed().execute(url);
				}
				else
				{
					
					AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
				    builder.setMessage("Unable to connect \n please try again later")
				    .setCancelable(false)
				    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				               @Override
				               public void onClick(DialogInterface dialog, int id) {
				                	dialog.cancel();
				               }
				   });
				    AlertDialog alert = builder.create();
				    alert.show();
				
					
				}
				
				
			}
			});

	}

	/**
	 * Back also finishes the MainActivity instance, so leaving the dashboard closes both
	 * activities.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MainActivity.getInstance().finish();

	}
	
	/**
	 * Requeries Feed into cursor_feeds and renders only if rows exist; databaseFeeds still needs
	 * condition set true, which deleteQuery does before calling here.
	 */
	private void updateUI() {

		cursor_feeds = db.query("Feed", null, null, null, null,null, null);
		if (cursor_feeds.getCount() > 0)
			
			databaseFeeds();
		
		

	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// The Flurry session runs from onStart to onStop, and the start and stop events are logged
		// inside it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Dashboard Started");

	}

	@Override
	protected void onStop() {

		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Dashboard Stopped");

		// Releases the MyServiceConnection binding and the receiver; the flags stop a second
		// release from throwing when onPause already unregistered the receiver.
		if (bound) {
			unbindService(con);
			bound = false;
		}
		if (register) {
			unregisterReceiver(mreciever);
			register = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Only the latest DataServiceConnection is unbound here; bindBackgroundService already
		// unbinds each earlier one when it replaces it.
		if (servicecon != null) {
			unbindService(servicecon);
			servicecon = null;
		}
		super.onDestroy();
	}

	/**
	 * Converts dp to pixels with applyDimension, which multiplies by the display density: 30 dp at
	 * density 3.0 gives 90.0 px. dpToPx below computes the same value.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 11 dp at density 1.5 is 16.5,
	 * plus 0.5 is 17.0, giving 17.
	 */
	public int converter(float dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int pixels = (int) ((dp) * displayMetrics.density + 0.5);

		return pixels;
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Unregisters the receiver when the screen leaves the foreground, so broadcasts arriving
		// while paused do not touch these views; onResume registers it again.
		if (register) {
			unregisterReceiver(mreciever);
			register = false;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		counter++;
		// Listens for the generic "android.intent.action.MAIN" action, the same action the Feed
		// task broadcasts after inserting rows.
		registerReceiver(mreciever, new IntentFilter("android.intent.action.MAIN"));
		register = true;

	}
	
	@Override
	protected void onPostResume() {
	
		super.onPostResume();
		Log.e("POST ", "RESUME");
		// Re-syncs the progress bar with DataService after every resume, since the load may have
		// finished while another screen was in front.
		if (DataService.isDashboardFinished()) {
				progress.setVisibility(View.GONE);
		} else {
				progress.setVisibility(View.VISIBLE);
		}
		
	}
	

	/**
	 * Same conversion as dipToPixels; callers truncate with (int), so 40 dp at density 1.5 becomes
	 * 60 px and 30 dp at 1.33 becomes 39.
	 */
	public static float dpToPx(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}

	// <<<<<<<<<<<<<<<<<< Body Parameters - Weight, Bmi, Fat
	// >>>>>>>>>>>>>>>>>>\\

	void databaseHealthParameters() {

		// <<<<<<<<<<<<<<<<<<<<<<<< BMI >>>>>>>>>>>>>>>>>>>>>>>>>>\\

		if (cursor.getCount() < 1) {
			cursor.close();
			
		}

		else {
			String value;
			String colorcode, desc;

			// Only the first BMI row is shown; any further rows are ignored.
			cursor.moveToFirst();
			value = cursor.getString(cursor.getColumnIndex("value"));
			colorcode = cursor.getString(cursor.getColumnIndex("colorCode"));
			desc = cursor.getString(cursor.getColumnIndex("description"));

			// A trailing newline is appended to the BMI value, which adds an empty second line
			// inside the tile.
			txt_bmi.setText(value + "\n");

			// Color.parseColor accepts only #RRGGBB, #AARRGGBB or colour names, so the three-digit
			// code "#0A0" is widened to "#00AA00" first; any other short code reaches parseColor
			// unchanged and makes it throw IllegalArgumentException.
			if (colorcode.equals("#0A0")) {
				colorcode = "#00AA00";
				rltbmi.setBackgroundColor(Color.parseColor(colorcode));
			} else
				rltbmi.setBackgroundColor(Color.parseColor(colorcode));

			Log.e("here is dashboard", value + colorcode + desc);
			cursor.close();
		}

		// <<<<<<<<<<<<<<<<<<<<<<<<<<< BODY FAT >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\\

		cursor1 = db.query("BodyFat", null, null, null, null, null, null);
		// BodyFat and HealthWeight are queried here rather than passed in, so these tiles always
		// reflect the tables at the moment of the call.
		if (cursor1.getCount() < 1) {
			cursor1.close();
			
		}

		else {

			String value_fat;
			String colorcode_fat, desc_fat;

			cursor1.moveToFirst();
			value_fat = cursor1.getString(cursor1
					.getColumnIndex("value"));
			colorcode_fat = cursor1.getString(cursor1
					.getColumnIndex("colorCode"));
			desc_fat = cursor1.getString(cursor1
					.getColumnIndex("description"));

			txt_fat.setText(value_fat);

			if (colorcode_fat.equals("#0A0")) {
				colorcode_fat = "#00AA00";
				rltfat.setBackgroundColor(Color.parseColor(colorcode_fat));
			} else
				rltfat.setBackgroundColor(Color.parseColor(colorcode_fat));

			Log.e("here is dashboard", value_fat + colorcode_fat + desc_fat);
			cursor1.close();

		}

		// <<<<<<<<<<<<<<<<<<<<<<<< WEIGHT >>>>>>>>>>>>>>>>>>>>>>>>>>>>\

		cursor_weight = db.query("HealthWeight", null, null, null, null,
				null, null);
		if (cursor_weight.getCount() < 1) {
			cursor_weight.close();
			
		}

		else {
			String weight;
			cursor_weight.moveToFirst();

			weight = cursor_weight.getString(cursor_weight
					.getColumnIndex("weight"));

			// The weight is shown exactly as stored, without number formatting or a unit.
			txt_weight.setText(weight);

			cursor_weight.close();
		}

	}

	// <<<<<<<<<<<<<<<<<<<<<<<<<<<<< Database BP >>>>>>>>>>>>>>>>>>>>>>>>>>>>\\

	void databaseBP() {

		// Closes any previous cursor_bp, including the one opened in onCreate, before requerying,
		// so at most one HealthBp cursor stays open.
		if (cursor_bp != null)
			cursor_bp.close();
		cursor_bp = db.query("HealthBp", null, null, null, null, null, null);
		if (cursor_bp.getCount() < 1) 
			cursor_bp.close();
		else {

			String sys_value, sys_color, dia_value;

			cursor_bp.moveToFirst();

			sys_value = cursor_bp.getString(cursor_bp
					.getColumnIndex("sys_value"));
			sys_color = cursor_bp.getString(cursor_bp
					.getColumnIndex("sys_colorCode"));
			dia_value = cursor_bp.getString(cursor_bp
					.getColumnIndex("dia_value"));

			txt_bloodpreasure.setText(sys_value + "/" + dia_value);
			Log.e("sys color", sys_color);

			// Only the systolic colour sets the tile background; the "#0A0" code is widened for
			// parseColor as in the BMI tile.
			if (sys_color.equals("#0A0"))
				rltbp.setBackgroundColor(Color.parseColor("#00AA00"));
			else
				rltbp.setBackgroundColor(Color.parseColor(sys_color));
			cursor_bp.close();

		}

	}

	// <<<<<<<<<<<<<<<<<<<<<<<<<<<<< Database Latest Activity

	void databaseLatest() {

		if (cursor_latest.getCount() < 1) {
			cursor_latest.close();
		}

		else {

			String lastactivitydate, cardio_strides, cardio_miles, cardio_time, cardio_calories, cardio_activity;
			String strength_weight, strength_time, strength_calories;

			String date;

			cursor_latest.moveToFirst();

			// Every column is read as text and parsed below, so timestamp, cardio_miles,
			// cardio_minutes and strength_minute must hold plain integers; Long.parseLong or
			// Integer.parseInt throw NumberFormatException on text such as "12.5" or "null".
			lastactivitydate = cursor_latest.getString(cursor_latest
					.getColumnIndex("timestamp"));
			cardio_strides = cursor_latest.getString(cursor_latest
					.getColumnIndex("cardio_strides"));
			cardio_strides = TalsaroUtils.getNumberFormatDouble(cardio_strides);
			cardio_miles = cursor_latest.getString(cursor_latest
					.getColumnIndex("cardio_miles"));
			cardio_time = cursor_latest.getString(cursor_latest
					.getColumnIndex("cardio_minutes"));
			cardio_calories = cursor_latest.getString(cursor_latest
					.getColumnIndex("cardio_calories"));
			cardio_calories = TalsaroUtils.getNumberFormatDouble(cardio_calories);
			cardio_activity = cursor_latest
					.getString(cursor_latest.getColumnIndex("cardio_activities"));

			strength_weight = cursor_latest.getString(cursor_latest
					.getColumnIndex("strength_weight"));
			strength_weight = TalsaroUtils
					.getNumberFormatDouble(strength_weight);
			strength_time = cursor_latest.getString(cursor_latest
					.getColumnIndex("strength_minute"));
			strength_calories = cursor_latest.getString(cursor_latest
					.getColumnIndex("strength_calories"));
			strength_calories = TalsaroUtils
					.getNumberFormatDouble(strength_calories);

			// <<<<<<<<<<<<<<<<<<< DATE CONVERSION >>>>>>>>>>>>>>>>>>>>>

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			// The stored timestamp is treated as epoch milliseconds and formatted as two-digit
			// day, abbreviated month and four-digit year.
			Date netDate = (new Date(Long.parseLong(lastactivitydate)));
			date = sdf.format(netDate);

			// <<<<<<<<<<<<<<<< CARDIO REPEATED PART >>>>>>>>>>>>>>>

			float cardio_valueconverted = TalsaroUtils
					.distanceMeteresToMiles(Integer.parseInt(cardio_miles));

			// Minutes become seconds before formatting: 75 minutes gives 4500 s, which is at least
			// 3600, so the unit label reads "hours"; 45 minutes gives 2700 s and "mins". The
			// strength time below follows the same rule.
			long timeinInt = Long.parseLong(cardio_time) * 60;

			String timeinformat = Utils.ConverttoTimeformat(timeinInt);
			if (timeinInt >= 3600) {
				textview7text = "hours";
			} else
				textview7text = "mins";

			// <<<<<<<<<<<<<<<< Strength Repeated part >>>>>>>>>>>

			long StrengthtimeinInt = Long.parseLong(strength_time) * 60;

			String Strengthtimeinformat = Utils
					.ConverttoTimeformat(StrengthtimeinInt);
			if (StrengthtimeinInt >= 3600) {
				Strengthtextview7text = "hours";
			} else
				Strengthtextview7text = "mins";

			// A stored "0" still parses to the epoch date above, so it is caught here and the date
			// label is left empty.
			if (lastactivitydate.equals("0"))
				txt_lastdate.setText("");

			else
				txt_lastdate.setText(date);

			Log.e("eeeeeeeeeee", date);
			
			// Rows are built only on the first call; showActivities is cleared below on every
			// call, so a later refresh keeps the first cardio and strength figures while the date
			// label updates.
			if(showActivities)
			{
			// Two passes build the two rows: i 0 for cardio and i 1 for strength, each an icon
			// beside a vertical pair of labels.
			for (int i = 0; i < 2; i++) {
				ImageView img_type = new ImageView(context);
				practice_type = new TextView(context);
				practice_time = new TextView(context);
				int id1;
				practice_type.setTextSize(practice_type_textsize);
				practice_time.setTextSize(practice_type_textsize);

				practice_type.setTextColor(Color.BLACK);
				practice_time.setTextColor(-10066330);
				practice_type.setTypeface(face);
				practice_time.setTypeface(face);

				if (i == 0) {

					practice_type.setText("Cardio");
					// Html.fromHtml renders each figure bold and enlarged with the plain unit text
					// after it: strides, miles rounded to two decimals, time and kcal.
					practice_time.setText(Html.fromHtml("<b><big>"
							+ cardio_strides + "</big></b>" + " (strides), "
							+ "<b><big>" + TalsaroUtils.roundTwoDecimals(cardio_valueconverted)
							+ "</big></b>" + " (miles), " + "<b><big>"
							+ timeinformat + "</big></b>" + " ("
							+ textview7text + "), " + "<b><big>"
							+ cardio_calories + "</big></b>" + " (kcal) "));

					 // The icon is looked up by name at run time from a full "package:type/name"
					 // string; getIdentifier returns 0 when no such drawable exists.
					 id1 = getResources().getIdentifier(
							"com.talsaro.mobile:drawable/cardio_icon1", null,
							null);

					img_type.setImageResource(id1);

				}

				if (i == 1) {

					practice_type.setText("Strength");

					practice_time.setText(Html.fromHtml("<b><big>"
							+ strength_weight + "</big></b>" + " (lbs), "
							+ "<b><big>" + Strengthtimeinformat
							+ "</big></b>" + " (" + Strengthtextview7text
							+ "), " + "<b><big>" + strength_calories
							+ "</big></b>" + " (kcal) "));

					id1 = getResources().getIdentifier(
							"com.talsaro.mobile:drawable/strength1", null, null);

					img_type.setImageResource(id1);

				}
				LinearLayout ll_activities = new LinearLayout(context);
				ll_activities.setOrientation(LinearLayout.HORIZONTAL);

				LinearLayout ll_activities_childs = new LinearLayout(context);
				ll_activities_childs.setOrientation(LinearLayout.VERTICAL);

				linearbodyactivities.addView(ll_activities);

				// The same LayoutParams objects are shared by both rows and re-margined on each
				// pass, so changing one margin changes both rows.
				lpLinearBodyContents1.setMargins(15, 0, 0, 10);

				lp_activity_image.setMargins(5, 5, 0, 0);

				ll_activities.setLayoutParams(lp_activity_image);
				ll_activities.addView(img_type);
				ll_activities.addView(ll_activities_childs);

				ll_activities_childs.addView(practice_type);
				ll_activities_childs.addView(practice_time);

				ll_activities_childs.setLayoutParams(lpLinearBodyContents1);
				img_type.setLayoutParams(lp_activity_image);

			}
			linearbodyactivities.setVisibility(View.VISIBLE);
			}
			showActivities=false;
			cursor_latest.close();

		}

	}

	// <<<<<<<<<<<<<<< Achievements database >>>>>>>>>>>>>>>>\\

	void databaseachievement() {

		if (cursor_achievements.getCount() < 1) {
			cursor_achievements.close();
		}

		else {

			String level_value, points, pointstonextlevel, badgescount;
			String comptition, comptition_goingon;
			String diet, workout;

			cursor_achievements.moveToFirst();

			level_value = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("level_level"));
			points = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("level_points"));
			pointstonextlevel = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("level_pointsToNextLevel"));
			badgescount = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("badges_count"));
			cursor_achievements.getString(cursor_achievements
					.getColumnIndex("badges_lastEarnedOn"));
			diet = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("plans_primary"));
			workout = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("plans_secondary"));
			comptition = cursor_achievements.getString(cursor_achievements
					.getColumnIndex("competitions_primary"));
			comptition_goingon = cursor_achievements
					.getString(cursor_achievements
							.getColumnIndex("competitions_secondary"));

			txt_level.setText("" + level_value);

			// Points stored as the text "null" show 0; anything else goes through Long.parseLong,
			// so a non-integer points string throws here.
			if (points.equals("null"))
				txt_points.setText("0");
			else
				txt_points.setText(TalsaroUtils.withSuffix((Long.parseLong(points))));

			if (badgescount.equals("null"))
				txt_badges.setText("0");
			else
				txt_badges.setText(badgescount);

			txt_comptition_ongoing.setText(comptition);
			txt_comptition_desc.setText(comptition_goingon);

			// pointstonextlevel must parse as a number here; Float.parseFloat throws
			// NumberFormatException otherwise. A "null" points value counts as 0.
			float daysint = points.equals("null") ? 0 : Float.parseFloat(points);
			float compdaysint = Float.parseFloat(pointstonextlevel);

			float totaldays = compdaysint + daysint;

			// The bar's fill is points over points plus points-to-next-level: 300 and 700 give 100
			// * 300 / 1000 = 30. When both are 0 the float division gives NaN and the int cast
			// turns it into 0.
			int percentage = (int) (100 * (daysint) / (totaldays));

			// Zero width with a weight equal to the percentage makes the parent LinearLayout size
			// ll_percentbarremaining by weight rather than by width.
			lp_percentbar = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, percentage);
			 Log.e("percentage",percentage+"");


			ll_percentbarremaining.setLayoutParams(lp_percentbar);

			cursor_achievements.close();

		}

	}

	// <<<<<<<<<<<<<<<<<<<<<<<< Database Feeds >>>>>>>>>>>>>>>>>>>>>>>>>>\\

	void databaseFeeds() {

		// Renders only while condition is true; views and parallel lists are rebuilt from scratch,
		// and condition is cleared at the end so a second call without a reset does nothing.
		if (condition) {

			String userkey, type, desc, secondaryaction, actionvalues;
			Long timestamp;
			
			String image_url, snsText, emailText;
			if (cursor_feeds.getCount() < 1) {
				cursor_feeds.close();
			} else {

				// When earlier rows exist, every parallel list is cleared together with the views,
				// so indexes restart at 0 and stay matched to the new rows.
				if (ll_status.getChildCount() > 0) {
					clickJoinButton.clear();
					clickShareButton.clear();
					clickView.clear();
					Typeid.clear();
					TypeidJoin.clear();
					Typename.clear();
					clickShareText.clear();
					clickShareTextEmail.clear();
					Competition_type.clear();

					ll_status.removeAllViews();

				}

				cursor_feeds.moveToFirst();

				// One view per cursor row, in cursor order; each pass adds one entry to
				// Competition_type, Typeid, Typename and clickView, keeping them aligned.
				for (int i = 0; i < cursor_feeds.getCount(); i++) {
					
					userkey = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("UserKey"));
					timestamp = cursor_feeds.getLong(cursor_feeds
							.getColumnIndex("Timestamp"));
					desc = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("description"));
					secondaryaction = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("SecondaryAction"));
					type = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("type"));
					actionvalues = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("ActionValues"));
					image_url = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("IconURL"));
					
					snsText = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("snstext"));
					emailText = cursor_feeds.getString(cursor_feeds
							.getColumnIndex("emailtext"));
					Competition_type.add(type);
					Log.e("VLUES>>", Competition_type.get(i));


					// An absent value is compared as the text "null"; for rows inserted by the
					// Feed task that text comes from org.json, whose getString turns a JSON null
					// into "null".
					if (!actionvalues.equals("null")) {

						if (secondaryaction.equals("ENROLL")) {
							String line = actionvalues;

							// For ENROLL rows the value after "=" in the first comma-separated
							// pair becomes the id later passed to joinEvent: "k=42,t=RUN" yields
							// "42". A first pair without "=" makes idvalue[1] throw
							// ArrayIndexOutOfBoundsException.
							String[] tokens = line.split(",");
							String activityid = tokens[0];

							String[] idvalue = activityid.split("=");

							idtojoin = idvalue[1];
							// TypeidJoin gets one entry per ENROLL row, "null" when ActionValues
							// is "null". The n-th Join button is paired with the n-th id here, so the
							// two must be added in step.
							TypeidJoin.add(idtojoin);
						}

						if (type.equals("PERSONAL_BEST")) {

							String line = actionvalues;

							// The regex splits only on commas followed by an even number of double
							// quotes, that is, commas outside quoted text: k=7,t="A,B" splits into
							// k=7 and t="A,B", and the quotes stay in the type value.
							String[] tokens = line
									.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
							String activityid = tokens[0];

							String[] idvalue = activityid.split("=");

							String activitytype = tokens[1];

							String[] Typevalue = activitytype.split("=");

							idint = idvalue[1];

							typestring = Typevalue[1];

						} else if (type.equals("User record")) {

							String line = actionvalues;
							 Log.e("LINE", line);

							// User record and COMPETITION keep just the first pair's value as id;
							// ORG_FEED below also keeps the second pair's value in typestring.
							String[] tokens = line.split(",");
							String activityid = tokens[0];

							String[] idvalue = activityid.split("=");

							idint = idvalue[1];
							typestring = "null";

						} else if (type.equals("PLAN")) {

							idint = "null";
							typestring = "null";
						}

						else if (type.equals("LEADERBOARD")) {

							idint = "null";
							typestring = "null";
						}

						else if (type.equals("ORG_FEED")) {

							String line = actionvalues;

							String[] tokens = line.split(",");
							String activityid = tokens[0];

							String[] idvalue = activityid.split("=");

							String activityname = tokens[1];
							String[] namevalue = activityname.split("=");

							idint = idvalue[1];
							typestring = namevalue[1];

						}

						else if (type.equals("COMPETITION")) {

							String line = actionvalues;

							String[] tokens = line.split(",");
							String activityid = tokens[0];

							String[] idvalue = activityid.split("=");

							idint = idvalue[1];
							typestring = "null";

						}

						else {
							idint = "null";
							typestring = "null";
						}
					}

					else {
						idint = "null";
						typestring = "null";
						if (secondaryaction.equals("ENROLL"))
							TypeidJoin.add("null");
					}

					Log.e("val", typestring + "");
					Typeid.add(idint);
					Typename.add(typestring);

					// Raw SecondaryAction values are mapped to FeedButtonType constant names
					// because valueOf below needs an exact name and throws
					// IllegalArgumentException for any string that is not one.
					if (secondaryaction.equals("null")) {
						secondaryaction = "Null";
					}

					else if (secondaryaction.equals("SHARE")) {
						secondaryaction = "Share";
					}

					else if (secondaryaction.equals("ENROLL")) {
						secondaryaction = "Enroll";
					}

					long currenttimestamp = new Date().getTime();

					// Age in seconds: Date.getTime is in milliseconds, so stored timestamps are
					// taken as milliseconds too; a row 90,000,000 ms old gives 90000 s, shown as
					// "1 day ago".
					long diffrence = (currenttimestamp - timestamp) / (1000);

					Log.e("diffrence", diffrence + "");

					// Each row inflates its own feed_layout, so its button and image belong to
					// that row alone and can be stored by index in the lists.
					final View feedsView = inflater.inflate(
							R.layout.feed_layout, null);
					TextView primaryText = (TextView) feedsView
							.findViewById(R.id.feeds_primary_text);
					TextView secondaryText = (TextView) feedsView
							.findViewById(R.id.feeds_secondary_text);
					Button buttonFeed = (Button) feedsView
							.findViewById(R.id.feeds_button);
					buttonFeed.setTextSize(share_btn_size);
					buttonFeed.getLayoutParams().height = btn_height_size;

					final ImageView imageView = (ImageView) feedsView
							.findViewById(R.id.feeds_image_web);

					primaryText.setText(desc);
					primaryText.setTypeface(face);
					// The description is limited to two lines and cut with an ellipsis at the end,
					// keeping every row the same height.
					primaryText.setLines(2);
					primaryText.setEllipsize(TextUtils.TruncateAt.END);
					primaryText.setTextSize(status_textsize);
					secondaryText.setTypeface(face);
					secondaryText.setText(convertToTime(diffrence));
					secondaryText.setTextSize(status_time_textsize);

					// The listener swaps the ImageView background: a spinner animation while
					// loading, a fallback drawable on failure and none once the bitmap arrives; a
					// cancelled load leaves the spinner in place.
					loader.displayImage(image_url, imageView, options,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String arg0,
										View arg1) {
									// The cast requires spinner_animation to be an animation-list
									// drawable; any other drawable type makes it throw
									// ClassCastException.
									imageView.setBackgroundResource(R.drawable.spinner_animation);
									AnimationDrawable spinnerAnimation = (AnimationDrawable) imageView.getBackground();
									spinnerAnimation.start();

								}

								@Override
								public void onLoadingFailed(String arg0,
										View arg1, FailReason arg2) {
									imageView.setBackgroundResource(R.drawable.no_image_found);
								}

								@Override
								public void onLoadingComplete(String arg0,

										View arg1, Bitmap arg2) {
									imageView.setBackgroundResource(0);

								}

								@Override
								public void onLoadingCancelled(String arg0,
										View arg1) {

								}
							});
					// 1: join, 2: share, 3: no button
					switch (FeedButtonType.valueOf(secondaryaction).getStatusCode()) {
					// Join buttons are collected in row order so the n-th one matches the n-th
					// entry of TypeidJoin.
					case 1:
						buttonFeed.setVisibility(View.VISIBLE);
						buttonFeed.setText("Join");
						clickJoinButton.add(buttonFeed);
						break;
					// Share rows add their sns and email texts together with the button, keeping
					// all three lists the same length.
					case 2:
						buttonFeed.setVisibility(View.VISIBLE);
						buttonFeed.setText("Share");
						clickShareText.add(snsText);
						clickShareTextEmail.add(emailText);
						clickShareButton.add(buttonFeed);

						break;
					case 3:
						buttonFeed.setVisibility(View.GONE);
						break;
					default:
						break;
					}

					clickView.add(feedsView);
					ll_status.addView(feedsView);

					cursor_feeds.moveToNext();

				}

				// The paging timestamp lives in the row with userId 1; a positive value shows
				// getData, 0 or a negative value hides it, and with no such row its visibility is
				// left unchanged.
				Cursor lastTimeCountLatest = db.rawQuery("SELECT * from DashboardFeedLastTime WHERE userId=1", null);
				if (lastTimeCountLatest.getCount() > 0) {
					lastTimeCountLatest.moveToFirst();
					mlastEvalutedTimeStamp = lastTimeCountLatest.getLong(lastTimeCountLatest.getColumnIndex("lastEvaluatedTimeStamp"));
					lastTimeCountLatest.close();
					if(mlastEvalutedTimeStamp>0)
					getData.setVisibility(View.VISIBLE);
					else
					getData.setVisibility(View.GONE);
				} else
					lastTimeCountLatest.close();
				
				// <<<<<<<<<<<<<<<<<< Competition type ON Clicks
				// >>>>>>>>>>>>>>>>>>

				for (int i = 0; i < clickView.size(); i++) {
					// current is copied into a final local so each listener keeps its own row
					// index; the lists are read when the view is clicked.
					final int current = i;
					clickView.get(i).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.e("<<Size>>", ""+Competition_type.size());
							competition_Type = Competition_type.get(current);
							id = Typeid.get(current);
							name = Typename.get(current);
							// The click route depends on the row type: PERSONAL_BEST with
							// TREADMILL, ELLIPTICAL or STRENGTH opens SingleActivity with the
							// parsed type and id, other PERSONAL_BEST names do nothing, badge
							// types open PointsBadges, LEADERBOARD and COMPETITION open
							// Comptition, ORG_FEED opens EventActivity with the id, and record
							// types show a toast.
							if (competition_Type.equals("PERSONAL_BEST")) {
								if (!name.equals("null")) {

									if (name.equals("TREADMILL")) {

										Intent i = new Intent(
												getApplicationContext(),
												SingleActivity.class);
										i.putExtra("execcisetype", name);
										i.putExtra("timestamp", id);
										startActivity(i);

									}

									else if (name.equals("ELLIPTICAL")) {

										Intent i = new Intent(
												getApplicationContext(),
												SingleActivity.class);
										i.putExtra("execcisetype", name);
										i.putExtra("timestamp", id);
										startActivity(i);

									}

									else if (name.equals("STRENGTH")) {

										Intent i = new Intent(
												getApplicationContext(),
												SingleActivity.class);
										i.putExtra("execcisetype", Typename.get(current));
										i.putExtra("timestamp", id);
										startActivity(i);

									}

								}
							} else if (competition_Type.equals("BADGE")
									|| competition_Type.equals("User badge")) {
								Intent i = new Intent(getApplicationContext(),
										PointsBadges.class);
								startActivity(i);
							} else if (competition_Type.equals("LEADERBOARD")) {
								Intent i = new Intent(getApplicationContext(),
										Comptition.class);
								startActivity(i);
							} else if (competition_Type.equals("GENERIC_INFO")
									|| competition_Type.equals("PLAN")) {
								// informational feeds have no click action
							} else if (competition_Type.equals("COMPETITION")) {
								Intent i = new Intent(getApplicationContext(),
										Comptition.class);
								startActivity(i);
							} else if (competition_Type.equals("User record")) {
								Toast.makeText(getApplicationContext(),
										"Invalid feedtype", Toast.LENGTH_SHORT).show();
							} else if (competition_Type.equals("Record")) {
								Toast.makeText(getApplicationContext(),
										"Invalid feedtype", Toast.LENGTH_SHORT).show();
							} else if (competition_Type.equals("ORG_FEED")) {
								Log.e("ORGFEED", id+ "  "+name);
								Intent i=new Intent(getApplicationContext(), EventActivity.class);
								i.putExtra("FeedId", id);
								startActivity(i);
							}
						}

					});
				}

				// Join taps look up TypeidJoin by button index; an id stored as "null" shows a
				// toast instead of calling joinEvent.
				for (int i = 0; i < clickJoinButton.size(); i++) {
					final int current = i;
					Log.e("Id", "" + current);
					clickJoinButton.get(i).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									String id = TypeidJoin.get(current);
									Log.e("ID NO", current + "");
									if (id.equals("null"))
										Toast.makeText(getApplicationContext(),
												"Invalid feed type", Toast.LENGTH_SHORT)
												.show();
									else
										joinEvent(id);

								}
							});
				}

				for (int i = 0; i < clickShareButton.size(); i++) {
					final int current = i;
					clickShareButton.get(i).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// getLocationOnScreen writes the button's top-left corner in
									// screen pixels, so values[1] is its top edge.
									int[] values = new int[2];
									clickShareButton.get(current).getLocationOnScreen(values);

									 Log.e("share height", ""+values[1]);
									 Log.e("share width", ""+values[0]);
									 
									 // A button counts as low when its top lies below half the
									 // screen minus half its height: on a 1920 px screen with a
									 // 100 px button the threshold is 960 - 50 = 910, so a top at
									 // 1200 opens quickAction and one at 400 opens
									 // quickActionUpper. setmCurrentText runs first so either
									 // pop-up reads this row's texts.
									 int screenheight=metrics.heightPixels;
									 int heihtbtn=clickShareButton.get(current).getHeight();
									 Log.e("btn width", ""+heihtbtn);
									setmCurrentText(current);

									// Buttons in the lower half open the popup above, others below
									if(values[1]>(screenheight/2)-(heihtbtn/2)){
										quickAction.show(v);
										quickAction.setAnimStyle(2);
										Log.e("lower click", "");
										
									}
									else
									{
										quickActionUpper.show(v);
										quickActionUpper.setAnimStyle(2);
										Log.e("Upper click", "");
									}

								}
							});
				}

				// <<<<<<<<<<<<<<<<< Animation code >>>>>>>>>>>>>>>>>>

				ll_status.setVisibility(View.VISIBLE);

				// The whole list fades in again after every rebuild, not just on the first render.
				Animation fadeIn = AnimationUtils
						.loadAnimation(getApplicationContext(), R.anim.fade_in);

				ll_status.startAnimation(fadeIn);
				condition = false;
			}
		}
		// Cleared even when condition was already false or the cursor was empty, so every caller
		// must set it true again before the next render.
		condition = false;
	}

	// <<<<<<<<<<<<<<<<<<<< Feeds list times Conversion >>>>>>>>>>>>>>>>>>>\\

	String convertToTime(long t) {

		String s = "";

		// Seconds are bucketed into the largest whole unit, always rounded down: 172800 s is "2
		// days ago", 90000 s is "1 day ago", 7200 s is "2 hours ago", 119 s is "1 minute ago", 45
		// s stays "45 seconds ago".
		if (t >= 24 * 60 * 60) {
			int dayinterval = (int) ((t) / (24 * 60 * 60));
			// daysmodule only chooses among branches that all build the same day string, so the
			// remainder never changes the output.
			int daysmodule = (int) ((t) % (24 * 60 * 60));
			if (daysmodule != 0) {
				if (daysmodule >= 60 * 60) {
					if (dayinterval < 2)
						s = dayinterval + " day ago";
					else
						s = dayinterval + " days ago";
				} else if (daysmodule >= 60) {
					if (dayinterval < 2)
						s = dayinterval + " day ago";
					else
						s = dayinterval + " days ago";
				} else {
					if (dayinterval < 2)
						s = dayinterval + " day ago";
					else
						s = dayinterval + " days ago";
				}
			} else {
				if (dayinterval < 2)
					s = dayinterval + " day ago";
				else
					s = dayinterval + " days ago";
			}
		} else if (t >= 60 * 60) {
			int hoursinterval = (int) (t) / 3600;

			if (hoursinterval < 2)
				s = hoursinterval + " hour ago";
			else
				s = hoursinterval + " hours ago";
		} else if (t >= 60) {
			int minuteinterval = (int) (t) / 60;

			if (minuteinterval < 2)
				s = minuteinterval + " minute ago";
			else
				s = minuteinterval + " minutes ago";
		} else {
			// Below 10 s the exact count is dropped; a negative age from a timestamp ahead of the
			// device clock also lands here and reads "few seconds ago".
			if (t < 10L) {
				s = "few seconds ago";
			} else
				s = t + " seconds ago";
		}

		return s;
	}

	public void bindBackgroundService() {

		// The new connection is bound before the old one is released, so this activity keeps at
		// least one binding to DataService during the swap; each successful connect sends a fresh
		// getDataDashboard request.
		DataServiceConnection previous = servicecon;
		servicecon = new DataServiceConnection();
		bindService(new Intent(getApplicationContext(),DataService.class), servicecon,Context.BIND_AUTO_CREATE);
		if (previous != null)
			unbindService(previous);

	}

	class DataServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName className, IBinder baService) {
			// The cast holds only for the local binder DataService returns in this process;
			// getDataDashboard then receives the saved session, or an empty string when none was
			// saved.
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder)baService;
			mDataService = mLocalBinder.getServerInstance();
			SharedPreferences prefs = Dashboard.this.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
			String session=prefs.getString("session", "");
			mDataService.getDataDashboard(session);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Refreshes the shared metrics field from the display before rounding like converter; it
	 * relies on onCreate having created metrics.
	 */
	public int convertDpToPixels(float dp, Context context) {
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float logicalDensity = metrics.density;
		int px = (int) (dp * logicalDensity + 0.5);
		return px;
	}
	
	public void deleteQuery()
	{
		


		 Log.e("Delete QUERY","From post");
		// Removes Feed rows stored with userId 2; the count query only decides whether the DELETE
		// runs, and rows inserted by the Feed task carry userId 1 and are kept.
		Cursor dataCount = db.rawQuery("SELECT * from Feed WHERE userId="+2, null);
			if (dataCount.getCount() > 0) {
								String sqldelete = "DELETE FROM Feed WHERE userId=" + 2+";";
				db.execSQL(sqldelete);
				dataCount.close();

			}
			else
			{
				dataCount.close();
			}
			// After the delete, the feed is re-rendered from the remaining rows, with condition
			// forced true so databaseFeeds does not skip.
			condition=true;
			firstEvalutedTime=true;
			updateUI();

	}
	
/**
 * The Share handler writes this index and both pop-up listeners read it, linking a tap to the
 * texts of the tapped row.
 */
public int getmCurrentText() {
		return mCurrentText;
	}

	public void setmCurrentText(int mCurrentText) {
		this.mCurrentText = mCurrentText;
	}

	//<<<<<<<<<<<<<<<<< Join Event >>>>>>>>>>>>>>>>>>>>>>>>\\


	protected void joinEvent(String competitionId) {

		// The enrol request carries the session and competition id in the path; without a network
		// an alert is shown and no request is sent.
		SharedPreferences prefs = getSharedPreferences("app_preferences",
				Context.MODE_PRIVATE);
		String sessionId = prefs.getString("session", "");
		String urlCon = NetworkApi.BaseURL + "user.competitions.enroll"
				+ ";sessionid=" + sessionId + ";competitionid="
				+ competitionId + ";apikey=YOUR_API_KEY";
		if (Utils.isNetworkAvailable(Dashboard.this)) {
			new MyTask().execute(urlCon);
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
			builder.setMessage("Unable to connect \n please try again later")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();

		}
	}
	
	/**
	 * Shows a non-cancelable progress dialog, sends one PUT in the background and parses errorCode
	 * and errorMessage: 0 with "null" is success, 401 with "Unauthorized" opens Logout, anything
	 * else shows the message in an alert.
	 */
	class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			pDialog = new ProgressDialog(Dashboard.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("COmpetition Id", "enroll request");

			// putResponse stays null when the request throws ClientProtocolException or
			// IOException, which onPostExecute has to handle.
			String putResponse = null;
			HttpParams httpParameters = new BasicHttpParams();
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			HttpPut put = new HttpPut(params[0]);

			try {
				HttpResponse response = client.execute(put);
				HttpEntity entity = response.getEntity();
				putResponse = EntityUtils.toString(entity);

				System.out.println("Login successful! Secret id: " + putResponse);

			} catch (ClientProtocolException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return putResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A null result becomes "", which JSONObject rejects with JSONException, so the
				// catch dismisses the dialog without any message; missing keys take the same path.
				JSONObject mainjson = new JSONObject(result == null ? "" : result);
				int errorcode = mainjson.getInt("errorCode");
				String errmessage = mainjson.getString("errorMessage");
				pDialog.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Dashboard.this);

				if (errorcode == 0 && errmessage.equals("null")) {
					System.out.println("Successful");
				} else if (errorcode == 401 && errmessage.equals("Unauthorized")) {

					Intent i = new Intent(getApplicationContext(),
							Logout.class);
					// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Logout
					// instance in the task instead of stacking another one.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				}

				else {
					System.out.println("Unsuccessful");

					builder.setMessage(errmessage)
							.setCancelable(false)
							.setPositiveButton(
									"OK",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();

				}
			} catch (JSONException e) {
				e.printStackTrace();
				pDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}
	
	//<<<<<<<<<<<<<<<<<<<<<<<< Swipe Refresh >>>>>>>>>>>>>>>>>>\\
	
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * The background step is empty; the task only moves the rebind to onPostExecute, which
		 * runs on the main thread.
		 */
		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Rebinding leads DataServiceConnection to request dashboard data again;
			// onRefreshComplete stops the pull indicator right away, and the progress bar signals
			// the pending load.
			bindBackgroundService();
			progress.setVisibility(View.VISIBLE);
			scrl_main.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
	
	/**
	 * Fetches one feed page: a blocking progress dialog, then download, paging update, row inserts
	 * and broadcast in the background, then a render on the main thread.
	 */
	class Feed extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(Dashboard.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// All parsing and inserts sit in one try block, so the first exception skips the
			// remaining rows and the broadcast, and the method returns null either way.
			String response = Utils.getJSONString(params[0]);

			try {
				JSONObject mainJson = new JSONObject(response);
			
				// The new lastEvaluatedTimeStamp is written to every row of DashboardFeedLastTime,
				// since the where clause is null; databaseFeeds reads it back for the next request
				// and for getData's visibility.
				Long lastTimestamp=mainJson.getLong("lastEvaluatedTimeStamp");
				ContentValues cv=new ContentValues();
				cv.put("lastEvaluatedTimeStamp", lastTimestamp);
				db.update("DashboardFeedLastTime", cv, null, null);
				JSONArray feedsarray = mainJson.getJSONArray("feeds");
				for (int i = 0; i < feedsarray.length(); i++) {
					JSONObject c = feedsarray.getJSONObject(i);
					String userkey = c.getString("userkey");
					Long timestamp = c.getLong("timestamp");
					String type = c.getString("type");
					String desc = c.getString("description");
					String primaryaction = c.getString("primaryAction");
					String secondaryaction = c.getString("secondaryAction");
					String actionvalues = c.getString("actionValues");
					String image_url = c.getString("iconURL");
					String snsText = c.getString("snsText");
					String emailText = c.getString("emailText");
					
					// The text "null" is replaced with a fixed fallback image address and empty
					// share texts; actionValues is stored unchanged, and databaseFeeds checks it
					// for "null".
					if(image_url.equals("null"))
						image_url="https://images.example/no-image";
					if(snsText.equals("null"))
						snsText="";
					if(emailText.equals("null"))
						emailText="";
						
				
					// Rows are stored with userId 1 and bound arguments, so quotes in descriptions
					// or share texts cannot change the statement.
					String sql = "INSERT INTO Feed"
							+ " (userId, UserKey,Timestamp,type,description,PrimaryAction,SecondaryAction,IconURL,ActionValues,snstext,emailtext)"
							+ "VALUES(1,?,?,?,?,?,?,?,?,?,?)";
					Log.e("msg", userkey + timestamp + type + desc + primaryaction + secondaryaction + secondaryaction);

					db.execSQL(sql, new Object[] { userkey, timestamp, type,
							desc, primaryaction, secondaryaction, image_url,
							actionvalues, snsText, emailText });
				}
				// Sent from the worker thread after the last insert; the receiver, registered
				// while the screen is resumed, then requeries and redraws on the main thread.
				Intent broadcastIntent = new Intent("android.intent.action.MAIN");
				getApplicationContext().sendBroadcast(broadcastIntent);

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// Renders from cursor_feeds as currently held, without requerying here; condition is
			// forced true so the list is rebuilt.
			condition = true;
			databaseFeeds();
		}
	}


	// Top of the visible window area, below the status bar
	public int getStatusBarHeight() {
		Rect r = new Rect();
		Window w = getWindow();
		w.getDecorView().getWindowVisibleDisplayFrame(r);
		return r.top;
	}

	/**
	 * Only stores the service instance in myService and starts no request, unlike
	 * DataServiceConnection.
	 */
	class MyServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName className, IBinder binder) {
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) binder;
			myService = mLocalBinder.getServerInstance();
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {

		}
	}
}
