/*
 * Runs the competition screen. It reads ongoing, finished and upcoming competitions and personal
 * records from an encrypted local SQLite database, inflates one row per record into four
 * collapsible sections, and hosts three leaderboard tabs below them. onCreate sizes text and
 * buttons for the screen, opens the database, builds the tabs, the share popups and the navigation
 * popups, then calls updateUI once. updateUI re-queries the tables, redraws every section and
 * wires click handlers by list position, so each section's parallel lists of views, ids and share
 * texts must stay in row order. Pull-to-refresh binds DataService and asks it for data, and a
 * receiver that is registered between onResume and onPause redraws when a competition intent
 * arrives. Joining a competition sends a PUT through MyTask; on success CompetitionData downloads
 * the present and future lists again, rewrites those two tables and redraws.
 */
package com.talsaro.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;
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

/**
 * Extends TabActivity so that getTabHost returns the tab host declared in activity_competition,
 * which holds the three leaderboard tabs built at the end of onCreate.
 */
public class Comptition extends TabActivity {

	/**
	 * Each bindBackgroundService call replaces this with a new connection, and that connection's
	 * onServiceConnected is what asks the service for competition data.
	 */
	DataServiceConnection servicecon;
	QuickAction quickAction;
	QuickActionUpper quickActionUpper;
	/**
	 * Loaded once in onCreate from the font asset and applied to every header, tab label and
	 * inflated row. Because it is static, every instance of this screen shares the last loaded
	 * value.
	 */
	static Typeface face;
	RelativeLayout.LayoutParams rParams;
	/**
	 * True only from registerReceiver in onResume until the first unregister. onPause and onStop
	 * both check it, so the receiver is unregistered at most once; the platform throws if an
	 * unregistered receiver is removed again.
	 */
	boolean broadcastRegistered = false;
	boolean receivedBroadcast = false;
	/**
	 * Set by DataServiceConnection when the bind made by bindBackgroundService completes.
	 */
	DataService mDataService;
	/**
	 * Set by MyServiceConnection.
	 */
	DataService myService;
	/**
	 * Action ids given to the three share ActionItems and compared in both popup click listeners
	 * to choose the share channel, so the three values must stay distinct.
	 */
	private final static int ID_FACEBOOK = 1;
	private final static int ID_TWITTER = 2;
	private final static int ID_MAIL = 3;
	ProgressBar bar;
	ProgressDialog pDialog;
	PullToRefreshScrollView scrl_main;
	ScrollView mScrollView;
	/**
	 * The four cursors are opened by each updateUI call and closed in that same call after the
	 * matching inflate method has read them. They are not valid outside one updateUI pass.
	 */
	Cursor cursorPresent;
	Cursor cursorPast;
	Cursor cursorFuture;
	Cursor cursorPersonalRecord;
	/**
	 * Row views for each section, in row order. Index i here matches index i in
	 * presentCompetition, pastCompetition or futureCompetionId, and updateUI attaches each row's
	 * click handler by that shared index.
	 */
	static ArrayList<View> viewsPresent;
	static ArrayList<View> viewsPast;
	static ArrayList<View> viewsFuture;
	float headerText;
	/**
	 * Application context, used as the context for the TableRow objects built in
	 * inflatePresentEvent.
	 */
	static Context context;
	/**
	 * Join buttons for upcoming rows, aligned by index with futureCompetionId. The click handler
	 * for button i enrolls in the competition at index i.
	 */
	ArrayList<Button> joinClick;
	/**
	 * Share buttons for personal records, aligned with personalShareText, personalShareTextEmail
	 * and personalShareTextFB; finishedShare is aligned in the same way with finishedShareText.
	 */
	ArrayList<Button> personalShare;
	ArrayList<Button> finishedShare;
	ArrayList<String> presentCompetition;
	ArrayList<String> pastCompetition;
	ArrayList<String> futureCompetionId;
	/**
	 * Row counts from the most recent updateUI queries. The inflate methods loop this many times
	 * and show a section's dropdown button only when its count is above one.
	 */
	int mOngoing, mFinished, mFuture, mBest;

	RelativeLayout menuRight;
	RelativeLayout menuLeft;
	/**
	 * The collapsible table that holds ongoing rows after the first one. It is static like the
	 * inflater, so it is shared by every instance.
	 */
	static TableLayout tableLayout;
	static LayoutInflater inflater;
	static float currentEventsTextSize;
	LinearLayout.LayoutParams tabParams;
	ImageButton ongoinEventButton;
	ImageButton futureEventButton;
	ImageButton personalBestButton;
	ImageButton finishedEventButton;
	TextView Title, caloriesText, weightText, milesText;
	TextView mText;
	Button challenge;
	/**
	 * Session token read from the LOGIN table in onCreate. updatePresentFuture uses it, while
	 * joinEvent and DataServiceConnection read the session stored in app_preferences instead.
	 */
	String session;
	/**
	 * Set true by CompetitionData once it has cleared the present and future tables. Nothing in
	 * this class sets it back to false.
	 */
	boolean update = false;
	/**
	 * Dropdown toggle state per section. True means the next click expands the section. These are
	 * fields, so a redraw by updateUI keeps whatever state the user last chose.
	 */
	boolean mFinishedVisible = true;
	boolean mBestVisible = true;
	boolean mFutureVisible = true;
	boolean mOngoingVisible = true;
	/**
	 * Scratch fields that CompetitionData overwrites on its background thread for each JSON event
	 * before binding them into an insert.
	 */
	String primaryaction, primarytext, competitionId, secondaryaction,
			enrollmentstart, enrollmentend, starttime, endtime, secondarytext;

	BroadcastReceiver mreciever;

	TableLayout firstTable;
	View competionView;
	TextView textView;
	View recent;

	/**
	 * Share texts for the popup. setmCurrentText writes both fields, and the Facebook accessors
	 * read and write mCurrentText.
	 */
	String mCurrentText;
	String mCurrentEmailText;
	TextView txt_leaderboard;
	TextView txt_ongoing_events;
	TextView txt_future_events;
	TextView txt_personal_best;
	TextView txt_finished_events;
	boolean alertView = true;
	Cursor cursorLogin;
	/**
	 * Encrypted database opened in onCreate. updateUI reads it, and CompetitionData writes it from
	 * a background thread.
	 */
	SQLiteDatabase db;
	LinearLayout linearFinishedEvents;
	LinearLayout linearPersonalBest;
	LinearLayout linearFutureEvents;
	LinearLayout eventsFinished;

	View eventsFinishedView;
	View eventsFutureView;
	View personalBestView;
	View viewEvents;
	String firstname, lastname;

	/**
	 * Share and join button height in pixels, chosen from the screen bucket in onCreate. It falls
	 * back to WRAP_CONTENT when no bucket matches.
	 */
	int btn_height_size;

	/**
	 * Text sizes in sp for inflated rows. textSizePrimary is used for every row label;
	 * textSizeSecondary is assigned but never read in this class.
	 */
	float textSizePrimary;
	float textSizeSecondary;

	/**
	 * Containers for the first row of the finished, upcoming and personal best sections. These
	 * stay visible; the other rows go into the collapsible linear layouts.
	 */
	LinearLayout firstFinished;
	LinearLayout firstFuture;
	LinearLayout firstBest;

	boolean presentCondition = true;
	boolean pastCondition = true;
	boolean futureCondition = true;
	boolean bestCondition = true;
	/**
	 * Personal best lists, aligned by index with personalShare and personalBestViewArray.
	 * inflatePersonalBest fills them all in the same loop pass.
	 */
	ArrayList<String> personalShareText = new ArrayList<String>();
	ArrayList<String> personalShareTextEmail = new ArrayList<String>();
	ArrayList<String> personalShareTextFB = new ArrayList<String>();
	ArrayList<String> finishedShareText = new ArrayList<String>();
	/**
	 * Personal record rows with their activity timestamps and exercise types at the same index. A
	 * row click sends these two values to SingleActivity.
	 */
	ArrayList<View> personalBestViewArray = new ArrayList<View>();
	ArrayList<String> timestampArray = new ArrayList<String>();
	ArrayList<String> excersicetypeArray = new ArrayList<String>();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The platform requires requestWindowFeature before setContentView, and every findViewById
		// below depends on the layout that setContentView loads.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_competition);

		txt_ongoing_events = (TextView) findViewById(R.id.txt_ongoing_events);
		txt_future_events = (TextView) findViewById(R.id.txt_future_events);
		txt_leaderboard = (TextView) findViewById(R.id.txt_leaderboard);
		txt_personal_best = (TextView) findViewById(R.id.txt_personal_best);
		txt_finished_events = (TextView) findViewById(R.id.txt_finished_events);

		Title = (TextView) findViewById(R.id.Title);

		// The application context is stored statically and used later when table rows are built.
		context = getApplicationContext();

		face = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");

		bar = (ProgressBar) findViewById(R.id.progressbar);
		// Shows the progress bar unless DataService already reports that competition loading has
		// finished.
		setProgressBar();

		/***********************************
		 * Pull to refresh Scroll View
		 **********************************/
		scrl_main = (PullToRefreshScrollView) findViewById(R.id.scrl_main);
		// A pull gesture runs GetDataTask. Its onPostExecute binds the data service and then ends
		// the refresh animation.
		scrl_main
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Do work to refresh the list here.
						new GetDataTask().execute();
					}
				});
		mScrollView = scrl_main.getRefreshableView();
		/***********************************
		 * END Pull to refresh Scroll View
		 **********************************/

		menuLeft = (RelativeLayout) findViewById(R.id.llleft_menu);
		menuRight = (RelativeLayout) findViewById(R.id.llright_menu);

		// The left menu keeps its content width at full height. The right menu is fixed at 40 dp,
		// pinned to the right edge. For example, at density 1.5 dpToPx gives 60 px, and the int
		// cast drops any fraction.
		RelativeLayout.LayoutParams leftmenu_params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		menuLeft.setLayoutParams(leftmenu_params);

		RelativeLayout.LayoutParams Rightmenu_params = new LayoutParams(
				((int) dpToPx(getApplicationContext(), 40)),
				LayoutParams.MATCH_PARENT);
		Rightmenu_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuRight.setLayoutParams(Rightmenu_params);

		menuLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Read when the menu is clicked, after layout has run, so the height is real. The
				// popup is then offset by this many pixels to open just below the bar.
				final int img_height = menuLeft.getHeight();

				final Dialog dialog = new Dialog(Comptition.this);
				// The window feature has to be requested before dialog.setContentView, or the
				// platform rejects the request.
				dialog.getWindow().requestFeature(
						Window.FEATURE_NO_TITLE);
				dialog.getWindow()
						.setBackgroundDrawable(
								new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_left);

				final TableRow logs = (TableRow) dialog.findViewById(R.id.logs);
				final TableRow comptition = (TableRow) dialog
						.findViewById(R.id.comptition);
				final TableRow profile = (TableRow) dialog
						.findViewById(R.id.profile);
				final TableRow dashboard = (TableRow) dialog
						.findViewById(R.id.Dashboard);

				final TextView txt_dashboard = (TextView) dialog
						.findViewById(R.id.txt_dashboard);
				final TextView txt_logs = (TextView) dialog
						.findViewById(R.id.txt_logs);
				final TextView txt_comptition = (TextView) dialog
						.findViewById(R.id.txt_comptition);
				final TextView txt_profile = (TextView) dialog
						.findViewById(R.id.txt_profile);

				final ImageView img_dash = (ImageView) dialog
						.findViewById(R.id.image_viewDashboard);
				final ImageView img_logs = (ImageView) dialog
						.findViewById(R.id.img_logs);
				final ImageView img_comp = (ImageView) dialog
						.findViewById(R.id.img_comptition);
				final ImageView img_profile = (ImageView) dialog
						.findViewById(R.id.img_profile);

				// Gravity TOP|LEFT with y set to the bar height anchors the popup to the top-left
				// corner, directly under the menu bar.
				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.y = img_height;

				// Only the competition row starts highlighted in blue with a white label and
				// clicked icon, because that is the screen already open.
				dashboard.setBackgroundColor(Color.parseColor("#ffffff"));
				logs.setBackgroundColor(Color.parseColor("#ffffff"));
				profile.setBackgroundColor(Color.parseColor("#ffffff"));
				comptition.setBackgroundColor(Color.parseColor("#2481bc"));

				txt_dashboard.setTextColor(Color.parseColor("#000000"));
				txt_logs.setTextColor(Color.parseColor("#000000"));
				txt_comptition.setTextColor(Color.parseColor("#ffffff"));
				txt_profile.setTextColor(Color.parseColor("#000000"));

				img_dash.setImageResource(R.drawable.dashboard_logo);
				img_comp.setImageResource(R.drawable.comp_clicked);
				img_logs.setImageResource(R.drawable.logs);
				img_profile.setImageResource(R.drawable.profile);

				// On ACTION_DOWN this row is highlighted and the competition row is unhighlighted.
				// On ACTION_UP the final highlight is set and the app navigates to Dashboard.
				// Other actions only return true.
				dashboard.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							dashboard.setBackgroundColor(Color
									.parseColor("#2481bc"));
							txt_dashboard.setTextColor(Color.parseColor("#ffffff"));
							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);

							txt_comptition.setTextColor(Color.parseColor("#000000"));
							comptition.setBackgroundColor(Color
									.parseColor("#ffffff"));
							img_comp.setImageResource(R.drawable.comp);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.parseColor("#2481bc"));
							logs.setBackgroundColor(Color.parseColor("#ffffff"));
							profile.setBackgroundColor(Color.parseColor("#ffffff"));
							comptition.setBackgroundColor(Color.parseColor("#ffffff"));

							txt_dashboard.setTextColor(Color.parseColor("#ffffff"));
							txt_logs.setTextColor(Color.parseColor("#000000"));
							txt_comptition.setTextColor(Color.parseColor("#000000"));
							txt_profile.setTextColor(Color.parseColor("#000000"));

							img_dash.setImageResource(R.drawable.dashboardlogo_clicked);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile.setImageResource(R.drawable.profile);

							// The popup is dismissed before finish so that its window is not left
							// attached to an activity that is finishing. This screen is then
							// replaced, not stacked.
							Intent i = new Intent(getApplicationContext(),
									Dashboard.class);
							dialog.dismiss();
							finish();
							startActivity(i);

						}

						// Returning true consumes every event of the gesture, so no click listener
						// on this row ever fires. Navigation happens only in the ACTION_UP branch.
						return true;
					}

				});

				// Works the same way as the dashboard row, but ACTION_UP opens Logs and finishes
				// this screen.
				logs.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logs.setBackgroundColor(Color.parseColor("#2481bc"));
							txt_logs.setTextColor(Color.parseColor("#ffffff"));
							img_logs.setImageResource(R.drawable.logs_clicked);

							txt_comptition.setTextColor(Color.parseColor("#000000"));
							comptition.setBackgroundColor(Color
									.parseColor("#ffffff"));
							img_comp.setImageResource(R.drawable.comp);

						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.parseColor("#ffffff"));
							logs.setBackgroundColor(Color.parseColor("#2481bc"));
							profile.setBackgroundColor(Color.parseColor("#ffffff"));
							comptition.setBackgroundColor(Color.parseColor("#ffffff"));

							txt_dashboard.setTextColor(Color.parseColor("#000000"));
							txt_logs.setTextColor(Color.parseColor("#ffffff"));
							txt_comptition.setTextColor(Color.parseColor("#000000"));
							txt_profile.setTextColor(Color.parseColor("#000000"));

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs_clicked);
							img_profile.setImageResource(R.drawable.profile);

							Intent i = new Intent(getApplicationContext(),
									Logs.class);
							dialog.dismiss();
							finish();
							startActivity(i);

						}
						return true;
					}
				});

				// The competition row only closes the popup, because that screen is already
				// showing. It uses a click listener, unlike the touch listeners on the other rows.
				comptition.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				// Works the same way as the dashboard row, but ACTION_UP opens EditProfile and
				// finishes this screen.
				profile.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							profile.setBackgroundColor(Color
									.parseColor("#2481bc"));
							txt_profile.setTextColor(Color.parseColor("#ffffff"));
							img_profile.setImageResource(R.drawable.profile_clicked);

							txt_comptition.setTextColor(Color.parseColor("#000000"));
							comptition.setBackgroundColor(Color
									.parseColor("#ffffff"));
							img_comp.setImageResource(R.drawable.comp);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							dashboard.setBackgroundColor(Color.parseColor("#ffffff"));
							logs.setBackgroundColor(Color.parseColor("#ffffff"));
							profile.setBackgroundColor(Color.parseColor("#2481bc"));
							comptition.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_dashboard.setTextColor(Color.parseColor("#000000"));
							txt_logs.setTextColor(Color.parseColor("#000000"));
							txt_comptition.setTextColor(Color.parseColor("#000000"));
							txt_profile.setTextColor(Color.parseColor("#ffffff"));

							img_dash.setImageResource(R.drawable.dashboard_logo);
							img_comp.setImageResource(R.drawable.comp);
							img_logs.setImageResource(R.drawable.logs);
							img_profile
									.setImageResource(R.drawable.profile_clicked);

							Intent i = new Intent(getApplicationContext(),
									EditProfile.class);
							dialog.dismiss();
							finish();
							startActivity(i);
						}
						return true;
					}
				});

				dialog.getWindow().setAttributes(wmlp);
				dialog.show();

			}
		});

		// Builds the right-hand popup for terms, privacy policy, feedback, tour, logout and points
		// and badges. Unlike the left menu, none of these rows finishes this activity.
		menuRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The vertical offset also comes from the left menu's height, so both popups open
				// at the same distance from the top.
				final int img_height = menuLeft.getHeight();

				final Dialog dialog = new Dialog(Comptition.this);
				dialog.getWindow().requestFeature(
						Window.FEATURE_NO_TITLE);
				dialog.getWindow()
						.setBackgroundDrawable(
								new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.popup_right);

				final TableRow terms = (TableRow) dialog
						.findViewById(R.id.terms);
				final TableRow privacypolicy = (TableRow) dialog
						.findViewById(R.id.PrivacyPolicy);
				final TableRow feedback = (TableRow) dialog
						.findViewById(R.id.feedback);
				final TableRow tour = (TableRow) dialog.findViewById(R.id.tour);
				final TableRow logout = (TableRow) dialog
						.findViewById(R.id.logout);

				final TextView txt_terms = (TextView) dialog
						.findViewById(R.id.txt_terms);
				final TextView txt_privacypolicy = (TextView) dialog
						.findViewById(R.id.txt_privacypolicy);
				final TextView txt_feedback = (TextView) dialog
						.findViewById(R.id.txt_feedback);
				final TextView txt_tour = (TextView) dialog
						.findViewById(R.id.txt_tour);
				final TextView txt_logout = (TextView) dialog
						.findViewById(R.id.txt_logout);

				final ImageView img_terms = (ImageView) dialog
						.findViewById(R.id.img_terms);
				final ImageView img_privacypolicy = (ImageView) dialog
						.findViewById(R.id.img_privacypolicy);
				final ImageView img_logout = (ImageView) dialog
						.findViewById(R.id.img_logout);
				final ImageView img_feedback = (ImageView) dialog
						.findViewById(R.id.img_feedback);
				final ImageView img_tour = (ImageView) dialog
						.findViewById(R.id.img_tour);
				
				final TableRow pointsbadges = (TableRow) dialog.findViewById(R.id.point_badges);
				final ImageView img_pointsbadges = (ImageView) dialog.findViewById(R.id.img_pointsbadges);
				final TextView txt_pointsbadges  = (TextView) dialog.findViewById(R.id.txt_pointsbadges);

				WindowManager.LayoutParams wmlp = dialog.getWindow()
						.getAttributes();
				// With RIGHT gravity the platform measures x from the right edge, so the popup
				// sits 5 px in from the right, under the bar.
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.y = img_height;
				wmlp.x = 5;

				// Every row starts unhighlighted, because none of these destinations is the
				// current screen.
				terms.setBackgroundColor(Color.parseColor("#ffffff"));
				privacypolicy.setBackgroundColor(Color.parseColor("#ffffff"));
				logout.setBackgroundColor(Color.parseColor("#ffffff"));
				feedback.setBackgroundColor(Color.parseColor("#ffffff"));
				tour.setBackgroundColor(Color.parseColor("#ffffff"));

				txt_terms.setTextColor(Color.parseColor("#000000"));
				txt_privacypolicy.setTextColor(Color.parseColor("#000000"));
				txt_logout.setTextColor(Color.parseColor("#000000"));
				txt_feedback.setTextColor(Color.parseColor("#000000"));
				txt_tour.setTextColor(Color.parseColor("#000000"));

				img_terms.setImageResource(R.drawable.terms_condition1);
				img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
				img_logout.setImageResource(R.drawable.logout1);
				img_feedback.setImageResource(R.drawable.feedback_logo);
				img_tour.setImageResource(R.drawable.quicktour);
				
				pointsbadges.setBackgroundColor(Color.parseColor("#ffffff"));
				txt_pointsbadges.setTextColor(Color.parseColor("#000000"));
				img_pointsbadges.setImageResource(R.drawable.pointbadges);

				// ACTION_DOWN highlights only this row. ACTION_UP resets every row to white except
				// this one and opens PrivacyPolicy. This screen stays in the back stack, so Back
				// returns here.
				privacypolicy.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							privacypolicy.setBackgroundColor(Color
									.parseColor("#2481bc"));
							txt_privacypolicy.setTextColor(Color.parseColor("#ffffff"));
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {

							terms.setBackgroundColor(Color.parseColor("#ffffff"));
							privacypolicy.setBackgroundColor(Color
									.parseColor("#2481bc"));
							logout.setBackgroundColor(Color
									.parseColor("#ffffff"));
							txt_terms.setTextColor(Color.parseColor("#000000"));
							feedback.setBackgroundColor(Color
									.parseColor("#ffffff"));
							tour.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_privacypolicy
									.setTextColor(Color.parseColor("#ffffff"));
							txt_logout.setTextColor(Color.parseColor("#000000"));
							txt_feedback.setTextColor(Color
									.parseColor("#000000"));
							txt_tour.setTextColor(Color.parseColor("#000000"));

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy
									.setImageResource(R.drawable.privacy_policy_clicked);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_pointsbadges.setTextColor(Color.parseColor("#000000"));
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									PrivacyPolicy.class);
							dialog.dismiss();
							// There is no finish here, so the competition screen stays underneath
							// the opened screen.
							startActivity(i);
						}

						return true;
					}
				});

				// Follows the same pattern as the privacy row: highlight on ACTION_DOWN, then
				// ACTION_UP resets the other rows and opens Terms without finishing this activity.
				terms.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							terms.setBackgroundColor(Color.parseColor("#2481bc"));
							txt_terms.setTextColor(Color.parseColor("#ffffff"));
							img_terms.setImageResource(R.drawable.terms_condition1);
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#2481bc"));
							privacypolicy.setBackgroundColor(Color
									.parseColor("#ffffff"));
							logout.setBackgroundColor(Color
									.parseColor("#ffffff"));
							feedback.setBackgroundColor(Color
									.parseColor("#ffffff"));
							tour.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_terms.setTextColor(Color.parseColor("#ffffff"));
							txt_privacypolicy
									.setTextColor(Color.parseColor("#000000"));
							txt_logout.setTextColor(Color.parseColor("#000000"));
							txt_feedback.setTextColor(Color
									.parseColor("#000000"));
							txt_tour.setTextColor(Color.parseColor("#000000"));

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_pointsbadges.setTextColor(Color.parseColor("#000000"));
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Terms.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;

					}

				});

				// Follows the same pattern: the row is highlighted with its clicked icon on
				// ACTION_DOWN, and ACTION_UP resets the others and opens Feedback.
				feedback.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							feedback.setBackgroundColor(Color
									.parseColor("#2481bc"));

							txt_feedback.setTextColor(Color.parseColor("#ffffff"));
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#ffffff"));
							privacypolicy.setBackgroundColor(Color
									.parseColor("#ffffff"));
							logout.setBackgroundColor(Color
									.parseColor("#ffffff"));
							feedback.setBackgroundColor(Color
									.parseColor("#2481bc"));
							tour.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_terms.setTextColor(Color.parseColor("#000000"));
							txt_privacypolicy
									.setTextColor(Color.parseColor("#000000"));
							txt_logout.setTextColor(Color.parseColor("#000000"));
							txt_feedback.setTextColor(Color
									.parseColor("#ffffff"));
							txt_tour.setTextColor(Color.parseColor("#000000"));

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback
									.setImageResource(R.drawable.feedback_clicked);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_pointsbadges.setTextColor(Color.parseColor("#000000"));
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Feedback.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				// Follows the same pattern: ACTION_UP opens the Logout activity, and this screen
				// remains in the back stack beneath it.
				logout.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							logout.setBackgroundColor(Color
									.parseColor("#2481bc"));
							txt_logout.setTextColor(Color.parseColor("#ffffff"));
							img_logout
									.setImageResource(R.drawable.logout_clicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#ffffff"));
							privacypolicy.setBackgroundColor(Color
									.parseColor("#ffffff"));
							logout.setBackgroundColor(Color
									.parseColor("#2481bc"));
							feedback.setBackgroundColor(Color
									.parseColor("#ffffff"));
							tour.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_terms.setTextColor(Color.parseColor("#000000"));
							txt_privacypolicy
									.setTextColor(Color.parseColor("#000000"));
							txt_logout.setTextColor(Color.parseColor("#ffffff"));
							txt_feedback.setTextColor(Color
									.parseColor("#000000"));
							txt_tour.setTextColor(Color.parseColor("#000000"));

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout
									.setImageResource(R.drawable.logout_clicked);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							
							pointsbadges.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_pointsbadges.setTextColor(Color.parseColor("#000000"));
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									Logout.class);
							dialog.dismiss();
							startActivity(i);
						}
						return true;
					}
				});

				// Follows the same pattern: ACTION_UP highlights the tour row, resets the others
				// and opens QuickTour.
				tour.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							tour.setBackgroundColor(Color.parseColor("#2481bc"));
							txt_tour.setTextColor(Color.parseColor("#ffffff"));

							img_tour.setImageResource(R.drawable.quicktourclickeed);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#ffffff"));
							privacypolicy.setBackgroundColor(Color
									.parseColor("#ffffff"));
							logout.setBackgroundColor(Color
									.parseColor("#ffffff"));
							feedback.setBackgroundColor(Color
									.parseColor("#ffffff"));
							tour.setBackgroundColor(Color.parseColor("#2481bc"));
							txt_terms.setTextColor(Color.parseColor("#000000"));
							txt_privacypolicy
									.setTextColor(Color.parseColor("#000000"));
							txt_logout.setTextColor(Color.parseColor("#000000"));
							txt_feedback.setTextColor(Color
									.parseColor("#000000"));
							txt_tour.setTextColor(Color.parseColor("#ffffff"));

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktourclickeed);
							
							pointsbadges.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_pointsbadges.setTextColor(Color.parseColor("#000000"));
							img_pointsbadges.setImageResource(R.drawable.pointbadges);

							Intent i = new Intent(getApplicationContext(),
									QuickTour.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});
				
				// Follows the same pattern for points and badges: ACTION_UP highlights this row
				// with its clicked icon and opens PointsBadges.
				pointsbadges.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							pointsbadges.setBackgroundColor(Color.parseColor("#2481bc"));
							txt_pointsbadges.setTextColor(Color.parseColor("#ffffff"));
							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							terms.setBackgroundColor(Color.parseColor("#ffffff"));
							privacypolicy.setBackgroundColor(Color
									.parseColor("#ffffff"));
							logout.setBackgroundColor(Color
									.parseColor("#ffffff"));
							feedback.setBackgroundColor(Color
									.parseColor("#ffffff"));
							tour.setBackgroundColor(Color.parseColor("#ffffff"));
							txt_terms.setTextColor(Color.parseColor("#000000"));
							txt_privacypolicy
									.setTextColor(Color.parseColor("#000000"));
							txt_logout.setTextColor(Color.parseColor("#000000"));
							txt_feedback.setTextColor(Color
									.parseColor("#000000"));
							txt_tour.setTextColor(Color.parseColor("#000000"));
							
							pointsbadges.setBackgroundColor(Color.parseColor("#2481bc"));
							txt_pointsbadges.setTextColor(Color.parseColor("#ffffff"));

							img_terms.setImageResource(R.drawable.terms_condition1);
							img_privacypolicy.setImageResource(R.drawable.privacy_policy1);
							img_logout.setImageResource(R.drawable.logout1);
							img_feedback.setImageResource(R.drawable.feedback_logo);
							img_tour.setImageResource(R.drawable.quicktour);
							

							img_pointsbadges.setImageResource(R.drawable.pointbadgesclicked);

							Intent i = new Intent(getApplicationContext(),
									PointsBadges.class);
							dialog.dismiss();
							startActivity(i);
						}

						return true;
					}
				});

				// The edited attributes are applied before show, so the popup first appears at the
				// anchored position.
				dialog.getWindow().setAttributes(wmlp);
				dialog.show();

			}
		});

		// Getting Screen Resolution
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		// densityDpi from these metrics chooses a case inside each screen size bucket below.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Small Screen
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

			// No case in the small bucket assigns anything, so small screens always use the
			// fallback sizes.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:

				break;

			case DisplayMetrics.DENSITY_MEDIUM:

				break;

			default:
				break;
			}

		}

		// Normal Screen
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

			// Normal screens keep 12 and 14 sp row text and change only the header size and button
			// height between densities.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				textSizeSecondary = 12;
				textSizePrimary = 14;
				headerText = 14;
				btn_height_size = 40;

				break;

			case DisplayMetrics.DENSITY_XHIGH:
				textSizeSecondary = 12;
				textSizePrimary = 14;
				headerText = 16;
				btn_height_size = 60;
				break;

			// The literal 213 case uses the same text sizes as extra-high density, with 90 px
			// buttons.
			case 213:
				textSizeSecondary = 12;
				textSizePrimary = 14;
				headerText = 16;
				btn_height_size = 90;
				break;

			case DisplayMetrics.DENSITY_XXHIGH:
				textSizeSecondary = 12;
				textSizePrimary = 14;
				headerText = 16;
				btn_height_size = 90;
				break;
			default:
				break;
			}

		}

		// Large Screen
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

			// Large screens use 20 and 22 sp text, resize the five section headers to 22 sp and
			// the title to 26 sp, and vary only the button height between 60 and 90 px.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_XHIGH:
				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 90;
				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);

				break;

			case 213:
				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 60;

				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);

				break;

			case DisplayMetrics.DENSITY_HIGH:
				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 90;
				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);
				break;
			default:
				break;
			}

		}

		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

			// Extra-large screens use the same sizes as large ones. Medium density and the literal
			// 213 case get 60 px buttons; high and extra-high density get 90 px.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:

				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 60;
				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);
				break;

			case DisplayMetrics.DENSITY_XHIGH:

				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 90;
				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);
				break;
            case 213:
				
				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 60;
				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);
				break;
			case DisplayMetrics.DENSITY_HIGH:
				textSizeSecondary = 20;
				textSizePrimary = 22;
				headerText = 24;
				btn_height_size = 90;
				txt_ongoing_events.setTextSize(22);
				txt_future_events.setTextSize(22);
				txt_leaderboard.setTextSize(22);
				txt_personal_best.setTextSize(22);
				txt_finished_events.setTextSize(22);
				Title.setTextSize(26);
				break;
			default:
				break;
			}

		}
		// Fallbacks for unmatched buckets. For example, a normal screen at medium density matches
		// no case, so the header and row text both become Utils.defaultTextSize(this) and button
		// height becomes WRAP_CONTENT, which is -2.
		if (headerText == 0) headerText = Utils.defaultTextSize(this);
		if (textSizePrimary == 0) textSizePrimary = Utils.defaultTextSize(this);
		if (btn_height_size == 0) btn_height_size = LayoutParams.WRAP_CONTENT;

		// SQLCipher needs its native libraries loaded before any database call, so this must come
		// before openOrCreateDatabase.
		SQLiteDatabase.loadLibs(Comptition.this);
		db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"),
				"YOUR_DB_PASSWORD", null);
		// The login cursor is read further down for the session token. It is not closed in this
		// class.
		cursorLogin = db.query("LOGIN", null, null, null, null, null, null);

		// Finished Events Head
		TextView logoFinishedText = (TextView) findViewById(R.id.txt_finished_events);
		// All five section headers get the same header size, custom font and black text,
		// overriding the sizes set in the large and extra-large branches above.
		logoFinishedText.setTextSize(headerText);
		logoFinishedText.setTypeface(face);
		logoFinishedText.setTextColor(Color.parseColor("#000000"));

		// Leader Board Head
		TextView logoLeaderboardText = (TextView) findViewById(R.id.txt_leaderboard);
		logoLeaderboardText.setTextSize(headerText);
		logoLeaderboardText.setTypeface(face);
		logoLeaderboardText.setTextColor(Color.parseColor("#000000"));

		// Personal Best Head
		TextView logoPersonalText = (TextView) findViewById(R.id.txt_personal_best);
		logoPersonalText.setTextSize(headerText);
		logoPersonalText.setTypeface(face);
		logoPersonalText.setTextColor(Color.parseColor("#000000"));

		// Future Events Head
		TextView logoFutureText = (TextView) findViewById(R.id.txt_future_events);
		logoFutureText.setTextSize(headerText);
		logoFutureText.setTypeface(face);
		logoFutureText.setTextColor(Color.parseColor("#000000"));

		// Ongoing Events Head
		TextView logoOngounText = (TextView) findViewById(R.id.txt_ongoing_events);
		logoOngounText.setTextSize(headerText);
		logoOngounText.setTypeface(face);
		logoOngounText.setTextColor(Color.parseColor("#000000"));

		linearFinishedEvents = (LinearLayout) findViewById(R.id.linear_finished_events);
		linearPersonalBest = (LinearLayout) findViewById(R.id.linear_personal_best);
		linearFutureEvents = (LinearLayout) findViewById(R.id.linear_future_event);

		tableLayout = (TableLayout) findViewById(R.id.table_ongoing_competition);
		firstTable = (TableLayout) findViewById(R.id.first_table_ongoing_competition);

		firstFinished = (LinearLayout) findViewById(R.id.first_finshed_event);
		firstFuture = (LinearLayout) findViewById(R.id.first_linear_future_event);
		firstBest = (LinearLayout) findViewById(R.id.first_linear_personal_best);

		tabParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 50);
		// The lists are created before the first updateUI call, which clears and refills them on
		// each redraw.
		viewsPresent = new ArrayList<View>();
		viewsPast = new ArrayList<View>();
		viewsFuture = new ArrayList<View>();
		joinClick = new ArrayList<Button>();
		personalShare = new ArrayList<Button>();
		finishedShare = new ArrayList<Button>();
		futureCompetionId = new ArrayList<String>();
		presentCompetition = new ArrayList<String>();
		pastCompetition = new ArrayList<String>();

		// The static inflater is used by all four inflate methods to build one row view per
		// record.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final TabHost tabHost = getTabHost();
		tabHost.getTabWidget().setLeftStripDrawable(R.drawable.divder_selection);
		tabHost.getTabWidget().setRightStripDrawable(
				R.drawable.divder_selection);
		tabParams.setMargins(0, 5, 0, 5);
		tabParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

		// Tab 0 starts selected, so its label is white. The other two labels are black, matching
		// the styling that the tab listener applies later.
		Intent intentCalories = new Intent().setClass(this,
				CaloriesBurnt.class);
		caloriesText = new TextView(this);
		caloriesText.setTypeface(face);
		caloriesText.setPadding(0, 10, 0, 5);
		caloriesText.setGravity(Gravity.CENTER);
		caloriesText.setBackgroundColor(0x00000000);
		caloriesText.setText("Calories Burnt");
		caloriesText.setTextSize(headerText);
		caloriesText.setTypeface(face);
		caloriesText.setTextColor(Color.parseColor("#ffffff"));

		// Tab tags are only identifiers. The change listener switches on the tab index, so the tag
		// text does not affect styling.
		TabSpec tabSpecCalories = tabHost.newTabSpec("Calories Burnt")
				.setIndicator(caloriesText).setContent(intentCalories);

		// Weight Lost

		Intent intentWeight = new Intent().setClass(this, WeightLost.class);
		weightText = new TextView(this);
		weightText.setPadding(0, 10, 0, 5);
		weightText.setTypeface(face);
		weightText.setGravity(Gravity.CENTER);
		weightText.setBackgroundColor(0x00000000);
		weightText.setText("Points Gained");
		weightText.setTextSize(headerText);
		weightText.setTypeface(face);
		weightText.setTextColor(Color.parseColor("#000000"));

		TabSpec tabSpecWeight = tabHost.newTabSpec("Weight Lost")
				.setIndicator(weightText).setContent(intentWeight);

		// Miles Running

		Intent intentMiles = new Intent().setClass(this, MilesRunning.class);
		milesText = new TextView(this);
		milesText.setPadding(0, 10, 0, 5);
		milesText.setTypeface(face);
		milesText.setGravity(Gravity.CENTER);
		milesText.setBackgroundColor(0x00000000);
		milesText.setText("Most Active");
		milesText.setTextSize(headerText);
		weightText.setTypeface(face);

		milesText.setTextColor(Color.parseColor("#000000"));

		TabSpec tabSpecMiles = tabHost.newTabSpec("Miles Running")
				.setIndicator(milesText).setContent(intentMiles);

		// The order of addTab fixes the indexes 0, 1 and 2 that the change listener switches on.
		tabHost.addTab(tabSpecCalories);
		tabHost.addTab(tabSpecWeight);
		tabHost.addTab(tabSpecMiles);

		// The first tab is styled by hand because the change listener is installed afterwards and
		// does not fire for this initial selection.
		tabHost.setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundResource(R.drawable.selector);
		tabHost.getTabWidget().getChildAt(1).setBackgroundColor(0);
		tabHost.getTabWidget().getChildAt(2).setBackgroundColor(0);

		// For the selected index, this applies the selector background and white text to that tab
		// and clears the background and blackens the text of the other two.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				int i = tabHost.getCurrentTab();

				switch (i) {
				case 0:
					tabHost.getTabWidget().getChildAt(0)
							.setBackgroundResource(R.drawable.selector);
					tabHost.getTabWidget().getChildAt(1).setBackgroundColor(0);
					tabHost.getTabWidget().getChildAt(2).setBackgroundColor(0);
					caloriesText.setTextColor(Color.parseColor("#ffffff"));
					weightText.setTextColor(Color.parseColor("#000000"));
					milesText.setTextColor(Color.parseColor("#000000"));
					break;
				case 1:
					tabHost.getTabWidget().getChildAt(1)
							.setBackgroundResource(R.drawable.selector);
					tabHost.getTabWidget().getChildAt(0).setBackgroundColor(0);
					tabHost.getTabWidget().getChildAt(2).setBackgroundColor(0);
					caloriesText.setTextColor(Color.parseColor("#000000"));
					weightText.setTextColor(Color.parseColor("#ffffff"));
					milesText.setTextColor(Color.parseColor("#000000"));
					break;
				case 2:
					tabHost.getTabWidget().getChildAt(2)
							.setBackgroundResource(R.drawable.selector);
					tabHost.getTabWidget().getChildAt(0).setBackgroundColor(0);
					tabHost.getTabWidget().getChildAt(1).setBackgroundColor(0);
					caloriesText.setTextColor(Color.parseColor("#000000"));
					weightText.setTextColor(Color.parseColor("#000000"));
					milesText.setTextColor(Color.parseColor("#ffffff"));
					break;

				default:
					break;
				}

				// Reapplies the selector to whatever tab is current, which also covers an index
				// outside the three switch cases.
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundResource(R.drawable.selector);
			}
		});

		ongoinEventButton = (ImageButton) findViewById(R.id.img_dropdown1);
		futureEventButton = (ImageButton) findViewById(R.id.img_dropdown2);
		personalBestButton = (ImageButton) findViewById(R.id.img_dropdown3);
		finishedEventButton = (ImageButton) findViewById(R.id.img_dropdown4);

		// Expects at least one LOGIN row. On an empty table, reading a column at the first
		// position fails because the cursor has no row.
		cursorLogin.moveToFirst();
		session = cursorLogin
				.getString(cursorLogin.getColumnIndex("sessiontoken"));

		// If USERPROFILE is empty, firstname and lastname stay null, and the email subject built
		// later contains the word null for each of them.
		Cursor cursor_userprofile = db.query("USERPROFILE", null, null, null,
				null, null, null);
		cursor_userprofile.moveToFirst();
		if (cursor_userprofile.getCount() > 0) {
			firstname = cursor_userprofile.getString(cursor_userprofile
					.getColumnIndex("firstname"));
			lastname = cursor_userprofile.getString(cursor_userprofile
					.getColumnIndex("lastname"));
		}

		// Draws from whatever rows are already stored, before any refresh, so the screen is
		// populated at once.
		updateUI();
		// The receiver is registered in onResume. On a competition intent it hides the progress
		// bar and redraws every section from the database.
		mreciever = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				receivedBroadcast = true;
				bar.setVisibility(View.GONE);

				updateUI();
			}
		};

		// The same three ActionItem objects go into both popups. Their ids are the ones compared
		// in the click listeners.
		ActionItem nextItem = new ActionItem(ID_FACEBOOK, "Facebook",
				getResources().getDrawable(R.drawable.fb));
		ActionItem prevItem = new ActionItem(ID_TWITTER, "Twitter",
				getResources().getDrawable(R.drawable.twitter));
		ActionItem mailItem = new ActionItem(ID_MAIL, "Mail", getResources()
				.getDrawable(R.drawable.mail));

		prevItem.setSticky(true);
		nextItem.setSticky(true);
		mailItem.setSticky(true);

		// Two popup variants. The share handlers in updateUI show quickAction for buttons in the
		// lower half of the screen and quickActionUpper for buttons in the upper half.
		quickAction = new QuickAction(this, 1);
		quickActionUpper = new QuickActionUpper(this, 1);

		quickAction.addActionItem(nextItem, getBaseContext());
		quickAction.addActionItem(prevItem, getBaseContext());
		quickAction.addActionItem(mailItem, getBaseContext());

		quickActionUpper.addActionItem(nextItem, getBaseContext());
		quickActionUpper.addActionItem(prevItem, getBaseContext());
		quickActionUpper.addActionItem(mailItem, getBaseContext());

		// Both texts are captured before dismiss. They come from the fields set by the share
		// button that opened this popup.
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction.getActionItem(pos);
						String textFB = getmCurrentFBText();
						String textEMAIL = getmCurrentEmailText();
						quickAction.dismiss();

						// here we can filter which action item was clicked
						if (actionId == ID_FACEBOOK) {

							FlurryAgent.logEvent("Facebook_Share");
							Intent intent = new Intent(getApplicationContext(),
									Facebook.class);
							// The Facebook text is stored under TEXT in app_preferences. commit
							// writes synchronously, so the value is saved before the next activity
							// starts and reads it.
							SharedPreferences app_preference_text1 = getSharedPreferences(
									"app_preferences", MODE_PRIVATE);
							Editor editor_text_fb = app_preference_text1.edit();
							editor_text_fb.putString("TEXT", textFB);
							editor_text_fb.commit();
							startActivity(intent);

						} else if (actionId == ID_TWITTER) {

							FlurryAgent.logEvent("Twitter_Share");
							Intent i = new Intent(getApplicationContext(),
									TwitterActivity.class);
							SharedPreferences app_preference_text = getSharedPreferences(
									"app_preferences", MODE_PRIVATE);
							Editor editor_text = app_preference_text.edit();
							// The Twitter path also stores the Facebook text, not the email text,
							// under the same TEXT key.
							editor_text.putString("TEXT", textFB);
							editor_text.commit();
							startActivity(i);

						} else if (actionId == ID_MAIL) {

							FlurryAgent.logEvent("Email_Share");

							final Intent email = new Intent(
									android.content.Intent.ACTION_SEND);
							email.putExtra(android.content.Intent.EXTRA_EMAIL,
									new String[] { "" });

							// The subject starts with the user's first and last names from
							// USERPROFILE, and the body is the current email text.
							String sub = firstname + " " + lastname
									+ " Wants to share TALSARO content with you";

							email.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
							String texttosend = textEMAIL;

							email.putExtra(android.content.Intent.EXTRA_TEXT,
									texttosend);
							// The message/rfc822 type limits the chooser to apps that handle email
							// messages.
							email.setType("message/rfc822");

							startActivity(Intent.createChooser(email,
									"Choose an Email client :"));

						}
					}

				});

		// Same handling as the lower popup, so the choice of popup affects only where it appears,
		// not what is shared.
		quickActionUpper
				.setOnActionItemClickListener(new QuickActionUpper.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickActionUpper source, int pos,
							int actionId) {
						ActionItem actionItem = quickActionUpper.getActionItem(pos);
						String textFB = getmCurrentFBText();
						String textEMAIL = getmCurrentEmailText();
						quickActionUpper.dismiss();

						// here we can filter which action item was clicked
						if (actionId == ID_FACEBOOK) {

							FlurryAgent.logEvent("Facebook_Share");
							Intent intent = new Intent(getApplicationContext(),
									Facebook.class);
							SharedPreferences app_preference_text1 = getSharedPreferences(
									"app_preferences", MODE_PRIVATE);
							Editor editor_text_fb = app_preference_text1.edit();
							editor_text_fb.putString("TEXT", textFB);
							editor_text_fb.commit();
							startActivity(intent);

						} else if (actionId == ID_TWITTER) {

							FlurryAgent.logEvent("Twitter_Share");
							Intent i = new Intent(getApplicationContext(),
									TwitterActivity.class);
							SharedPreferences app_preference_text = getSharedPreferences(
									"app_preferences", MODE_PRIVATE);
							Editor editor_text = app_preference_text.edit();
							editor_text.putString("TEXT", textFB);
							editor_text.commit();
							startActivity(i);

						} else if (actionId == ID_MAIL) {

							FlurryAgent.logEvent("Email_Share");

							final Intent email = new Intent(
									android.content.Intent.ACTION_SEND);
							email.putExtra(android.content.Intent.EXTRA_EMAIL,
									new String[] { "" });

							String sub = firstname + " " + lastname
									+ " Wants to share TALSARO content with you";

							email.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
							String texttosend = textEMAIL;

							email.putExtra(android.content.Intent.EXTRA_TEXT,
									texttosend);
							email.setType("message/rfc822");

							startActivity(Intent.createChooser(email,
									"Choose an Email client :"));

						}
					}

				});

		quickActionUpper
				.setOnDismissListener(new QuickActionUpper.OnDismissListener() {

					@Override
					public void onDismiss() {

					}
				});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {

			@Override
			public void onDismiss() {

			}
		});

	}

	/**
	 * The progress bar is shown while DataService reports competition loading unfinished and
	 * hidden once it reports finished. The isShown checks skip redundant visibility changes.
	 */
	private void setProgressBar() {

		if (DataService.isCompetitionFinished()) {
			if (bar.isShown())
				bar.setVisibility(View.GONE);
		} else {
			if (!bar.isShown())
				bar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		setProgressBar();
		// The receiver is registered on every resume and paired with the unregister in onPause, so
		// redraws from broadcasts happen only while the screen is in the foreground.
		registerReceiver(mreciever, new IntentFilter("android.intent.action.COMPETITION"));
		broadcastRegistered = true;

	}

	@Override
	protected void onPause() {

		super.onPause();
		if (broadcastRegistered) {
			unregisterReceiver(mreciever);
			broadcastRegistered = false;
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Ends the analytics session opened in onStart. The unregister here is skipped whenever
		// onPause has already removed the receiver.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Competition Activity Stopped");
		if (broadcastRegistered) {
			unregisterReceiver(mreciever);
			broadcastRegistered = false;
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
		// Opens the analytics session that onStop closes, and logs a start event.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Competition Activity Started");
	}

	/**
	 * Binds with BIND_AUTO_CREATE, which creates DataService if it is not running. The data
	 * request itself is made in DataServiceConnection.onServiceConnected.
	 */
	public void bindBackgroundService() {

		servicecon = new DataServiceConnection();
		Intent serviceintent = new Intent(getApplicationContext(),
				DataService.class);
		bindService(serviceintent, servicecon, BIND_AUTO_CREATE);

	}

	/**
	 * Re-queries all four tables on every call and closes each cursor after its section is drawn.
	 * An empty table skips its inflate method and clears the rows its section showed before.
	 */
	private void updateUI() {

		// Every table is queried without a filter, so each section shows all stored rows in the
		// database's default order.
		cursorPast = db.query("CompetitionPastData", null,
				null, null, null, null, null);
		cursorPresent = db.query(
				"CompetitionPresentData", null, null, null,
				null, null, null);
		cursorFuture = db.query("CompetitionFutureData",
				null, null, null, null, null, null);
		cursorPersonalRecord = db.query("PersonalRecords ",
				null, null, null, null, null, null);

		mOngoing = cursorPresent.getCount();
		mFinished = cursorPast.getCount();
		mFuture = cursorFuture.getCount();
		mBest = cursorPersonalRecord.getCount();

		// The inflate method reads the open cursor, so the close must come after it. The same
		// order applies to the other three sections.
		if (mOngoing > 0) {

			inflatePresentEvent();
			cursorPresent.close();
		} else {

			// Clear Previous Views
			if (firstTable.getChildCount() > 0) {
				firstTable.removeAllViews();
				tableLayout.removeAllViews();
				viewsPresent.clear();
				presentCompetition.clear();
			}

			cursorPresent.close();
		}

		if (mFinished > 0) {

			inflatePastEvent();
			cursorPast.close();
		} else {

			// Clear Previous Views
			if (firstFinished.getChildCount() > 0) {
				firstFinished.removeAllViews();
				linearFinishedEvents.removeAllViews();
				finishedShareText.clear();
				viewsPast.clear();
				finishedShare.clear();
				pastCompetition.clear();
			}

			cursorPast.close();
		}

		if (mFuture > 0) {

			inflateFutureEvent();
			cursorFuture.close();
		} else {

			// Clear Previous Views
			if (firstFuture.getChildCount() > 0) {
				firstFuture.removeAllViews();
				linearFutureEvents.removeAllViews();
				viewsFuture.clear();
				joinClick.clear();

			}
			// The upcoming ids are cleared even when the container was already empty, which keeps
			// futureCompetionId from holding ids for rows that are no longer shown.
			futureCompetionId.clear();

			cursorFuture.close();
		}

		if (mBest > 0) {

			inflatePersonalBest();

			cursorPersonalRecord.close();
		} else {

			// Clear Previous Views
			if (firstBest.getChildCount() > 0) {
				firstBest.removeAllViews();
				linearPersonalBest.removeAllViews();
				personalShare.clear();
				personalShareText.clear();
				personalShareTextEmail.clear();
				personalShareTextFB.clear();
				personalBestViewArray.clear();
				timestampArray.clear();
				excersicetypeArray.clear();
			}

			cursorPersonalRecord.close();
		}

		// Handlers are reattached on every call because the inflate methods build new buttons.
		// Each listener captures its index in current and reads the parallel list at click time.
		for (int i = 0; i < joinClick.size(); i++) {

			final int current = i;

			joinClick.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					int id = v.getId();
					// The competition id comes from the same index as the button, which holds
					// because inflateFutureEvent appends to joinClick and futureCompetionId in the
					// same loop pass.
					String comId = futureCompetionId.get(current);
					Log.e("COMPETITION ID", comId);

					// alertView lets only one enroll request run at a time. It is set false here
					// and set true again at the end of MyTask.onPostExecute, or by the offline
					// dialog's OK button.
					if (alertView == true) {
						joinEvent(comId);
						FlurryAgent.logEvent("Join Event");
						alertView = false;
					}

				}

			});
		}

		// For ondemand share
		for (int i = 0; i < personalShare.size(); i++) {

			final int current = i;

			personalShare.get(current).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// After this block the Facebook handler reads the row's Facebook text and the
					// email handler its email text.
					setmCurrentText(personalShareText.get(current));
					// This call must come after setmCurrentText, which also overwrites the email
					// field with the description.
					setmCurrentEmailText(personalShareTextEmail.get(current));
					setmCurrentFBText(personalShareTextFB.get(current));
					int[] values = new int[2];
					// getLocationOnScreen fills values with x at index 0 and y at index 1, in
					// screen pixels.
					personalShare.get(current).getLocationOnScreen(values);

					Log.e("share height", values[1] + "");
					Log.e("share width", values[0] + "");

					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					int screenheight = metrics.heightPixels;
					int heihtbtn = personalShare.get(current).getHeight();
					Log.e("btn width", heihtbtn + "");

					// Buttons in the lower half of the screen get the popup above them
					if (values[1] > ((screenheight / 2) - (heihtbtn / 2))) {

						// Example: with a screen height of 1920 and a button 80 high, the
						// threshold is 960 - 40 = 920. A button top at 1000 gets quickAction, and
						// one at 400 gets quickActionUpper.
						quickAction.show(v);
						quickAction.setAnimStyle(2);
						Log.e("lower click", "");

					} else {

						quickActionUpper.show(v);
						quickActionUpper
								.setAnimStyle(2);
						Log.e("Upper click", "");

					}

				}

			});

		}

		// For ondemand share
		for (int i = 0; i < finishedShare.size(); i++) {

			final int current = i;

			finishedShare.get(current).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Finished rows set only the plain text, which setmCurrentText copies
							// into the email field, so Facebook, Twitter and email all share the
							// competition's primary text.
							setmCurrentText(finishedShareText.get(current));
							int[] values = new int[2];
							finishedShare.get(current).getLocationOnScreen(
									values);

							Log.e("share height", values[1] + "");
							Log.e("share width", values[0] + "");

							DisplayMetrics metrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(metrics);
							int screenheight = metrics.heightPixels;
							int heihtbtn = finishedShare.get(current)
									.getHeight();
							Log.e("btn width", heihtbtn + "");

							// Uses the same half-screen rule as the personal best buttons to
							// choose which popup opens.
							if (values[1] > ((screenheight / 2) - (heihtbtn / 2))) {

								quickAction.show(v);
								quickAction
										.setAnimStyle(2);
								Log.e("lower click", "");

							} else {

								quickActionUpper.show(v);
								quickActionUpper
										.setAnimStyle(2);
								Log.e("Upper click", "");

							}

						}

					});

		}

		// Each ongoing row opens CompetitionRank with the competition id at its own index in
		// presentCompetition.
		for (int i = 0; i < viewsPresent.size(); i++) {

			final int current = i;
			viewsPresent.get(current).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Comptition.this,
									CompetitionRank.class);
							intent.putExtra("competitionID",
									presentCompetition.get(current));
							startActivity(intent);
						}
					});
		}

		// Each finished row opens CompetitionRank with its id from pastCompetition.
		for (int i = 0; i < viewsPast.size(); i++) {

			final int current = i;
			viewsPast.get(current).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Comptition.this,
							CompetitionRank.class);
					intent.putExtra("competitionID",
							pastCompetition.get(current));
					startActivity(intent);
				}
			});
		}

		// Each upcoming row opens CompetitionFuture with its id from futureCompetionId.
		for (int i = 0; i < viewsFuture.size(); i++) {

			final int current = i;
			viewsFuture.get(current).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Comptition.this,
							CompetitionFuture.class);
					intent.putExtra("competitionID",
							futureCompetionId.get(current));
					startActivity(intent);

				}
			});
		}

	}

	/**
	 * Expects cursorPresent to be open and mOngoing to hold its row count; updateUI sets both
	 * before calling this.
	 */
	public void inflatePresentEvent() {

		// Clear Previous Views
		if (firstTable.getChildCount() > 0) {
			firstTable.removeAllViews();
			viewsPresent.clear();
			presentCompetition.clear();
		}

		if (tableLayout.getChildCount() > 0) {
			tableLayout.removeAllViews();
			viewsPresent.clear();
			presentCompetition.clear();
		}

		// The first row is always visible, so the dropdown is shown only when two or more rows
		// leave something to expand.
		if (mOngoing > 1) {
			ongoinEventButton.setVisibility(View.VISIBLE);
		} else {
			ongoinEventButton.setVisibility(View.GONE);
		}

		// The listener is replaced on each redraw. mOngoingVisible is a field, so the expanded or
		// collapsed state carries across redraws.
		ongoinEventButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOngoingVisible) {

					ongoinEventButton.setBackgroundResource(R.drawable.dismiss);
					tableLayout.setVisibility(View.VISIBLE);
					mOngoingVisible = false;
				} else {

					ongoinEventButton.setBackgroundResource(R.drawable.expand);
					tableLayout.setVisibility(View.GONE);
					mOngoingVisible = true;
				}
			}
		});

		// The cursor is moved to the first row and then advanced once per loop pass. The loop runs
		// mOngoing times, which equals the cursor's row count.
		cursorPresent.moveToFirst();

		for (int i = 0; i < mOngoing; i++) {

			String primarytextPresent = (cursorPresent.getString(cursorPresent
					.getColumnIndex("primaryText")));
			String secondarytextPresent = (cursorPresent
					.getString(cursorPresent.getColumnIndex("secondaryText")));
			String mId = (cursorPresent.getString(cursorPresent
					.getColumnIndex("competitionId")));
			presentCompetition.add(mId);

			// Inflating with a null parent gives the root no layout params, so params are set
			// explicitly before the view is added to the row.
			competionView = inflater.inflate(R.layout.ongoing_competition,
					null);

			TextView textOngoingEvents = (TextView) competionView
					.findViewById(R.id.onGoingEvents);
			textOngoingEvents.setTypeface(face);
			textOngoingEvents.setTextColor((Color.parseColor("#000000")));
			textOngoingEvents.setTextSize(textSizePrimary);

			textOngoingEvents.setText(primarytextPresent);
			textOngoingEvents.setEllipsize(TruncateAt.END);

			TextView textSecondary = (TextView) competionView
					.findViewById(R.id.onGoingEvents_secondary);
			textSecondary.setTypeface(face);
			textSecondary.setTextSize(textSizePrimary);

			textSecondary.setText(secondarytextPresent);
			textSecondary.setTextColor((Color.parseColor("#666666")));

			// Dynamic table row adding starts here ...............
			TableRow tableRow = new TableRow(context);
			/* Creating a TableRow.LayoutParams for the Layout to add */
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tableRow.setLayoutParams(rowParams);
			// rowParams is one shared object, so setting weight after the row's setLayoutParams
			// still gives both the row and the inflated view a weight of 1.
			rowParams.weight = 1;
			competionView.setLayoutParams(rowParams);
			tableRow.addView(competionView);
			// The TableRow, not the inflated view, is stored, so updateUI makes the whole row
			// clickable.
			viewsPresent.add(tableRow);

			// Row 0 goes into firstTable, which is always shown. Later rows go into tableLayout,
			// which the dropdown toggles.
			if (i == 0) {
				firstTable.setVisibility(View.VISIBLE);
				firstTable.addView(tableRow);
			} else {
				tableLayout.addView(tableRow);
			}
			cursorPresent.moveToNext();
		}

	}

	/**
	 * Works like inflatePresentEvent for finished competitions. It also fills finishedShare and
	 * finishedShareText so that share buttons line up with rows by index.
	 */
	public void inflatePastEvent() {

		// Clear Previous Views
		if (firstFinished.getChildCount() > 0) {
			firstFinished.removeAllViews();
			finishedShareText.clear();
			viewsPast.clear();
			finishedShare.clear();
			pastCompetition.clear();
		}

		if (linearFinishedEvents.getChildCount() > 0) {
			linearFinishedEvents.removeAllViews();
			finishedShareText.clear();
			viewsPast.clear();
			finishedShare.clear();
			pastCompetition.clear();
		}

		// The dropdown is shown only when there are at least two finished rows.
		if (mFinished > 1) {
			finishedEventButton.setVisibility(View.VISIBLE);
		} else {
			finishedEventButton.setVisibility(View.GONE);
		}

		finishedEventButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mFinishedVisible) {

					finishedEventButton.setBackgroundResource(R.drawable.dismiss);
					linearFinishedEvents.setVisibility(View.VISIBLE);
					mFinishedVisible = false;

				} else {

					finishedEventButton.setBackgroundResource(R.drawable.expand);
					linearFinishedEvents.setVisibility(View.GONE);
					mFinishedVisible = true;

				}
			}
		});

		cursorPast.moveToFirst();

		for (int i = 0; i < mFinished; i++) {

			String primarytextPast = (cursorPast.getString(cursorPast
					.getColumnIndex("primaryText")));
			String secondarytextPast = (cursorPast.getString(cursorPast
					.getColumnIndex("secondaryText")));
			String mId = (cursorPast.getString(cursorPast
					.getColumnIndex("competitionId")));
			pastCompetition.add(mId);

			eventsFinishedView = (inflater.inflate(
					R.layout.finished_events, null));

			TextView textFinishedEvents = (TextView) eventsFinishedView
					.findViewById(R.id.finished_events_text);
			Button finishedshare_btn = (Button) eventsFinishedView
					.findViewById(R.id.share_events);
			// The button height comes from the screen bucket chosen in onCreate and may be
			// WRAP_CONTENT. The button keeps the layout params from its inflated parent.
			finishedshare_btn.getLayoutParams().height = btn_height_size;
			finishedshare_btn.setTextSize(textSizePrimary);
			finishedShare.add(finishedshare_btn);
			textFinishedEvents.setText(primarytextPast);
			textFinishedEvents.setTypeface(face);
			// A finished competition's share text is its primary text, at the same index as its
			// share button.
			finishedShareText.add(primarytextPast);

			textFinishedEvents.setTextColor(Color.parseColor("#000000"));
			textFinishedEvents.setTextSize(textSizePrimary);
			textFinishedEvents.setEllipsize(TruncateAt.END);

			TextView textDateEvents = (TextView) eventsFinishedView
					.findViewById(R.id.date);
			textDateEvents.setText(secondarytextPast);
			textDateEvents.setTextColor(Color.parseColor("#666666"));
			textDateEvents.setTypeface(face);
			textDateEvents.setTextSize(textSizePrimary);

			viewsPast.add(eventsFinishedView);

			// The first finished row is always shown in firstFinished; the rest go into the
			// collapsible linearFinishedEvents.
			if (i == 0) {
				firstFinished.setVisibility(View.VISIBLE);
				firstFinished.addView(eventsFinishedView);
			} else {
				linearFinishedEvents.addView(eventsFinishedView);
			}

			cursorPast.moveToNext();
		}

	}

	/**
	 * Builds the upcoming section. Each row's join button is shown only when its secondaryAction
	 * is exactly Enroll.
	 */
	public void inflateFutureEvent() {

		// Clear Previous Views
		if (firstFuture.getChildCount() > 0) {
			firstFuture.removeAllViews();
			viewsFuture.clear();
			futureCompetionId.clear();
			joinClick.clear();

		}

		if (linearFutureEvents.getChildCount() > 0) {
			linearFutureEvents.removeAllViews();
			viewsFuture.clear();
			joinClick.clear();
			futureCompetionId.clear();
		}

		if (mFuture > 1) {
			futureEventButton.setVisibility(View.VISIBLE);
		} else {
			futureEventButton.setVisibility(View.GONE);
		}

		futureEventButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFutureVisible) {

					futureEventButton.setBackgroundResource(R.drawable.dismiss);
					linearFutureEvents.setVisibility(View.VISIBLE);
					mFutureVisible = false;
				} else {

					futureEventButton.setBackgroundResource(R.drawable.expand);
					linearFutureEvents.setVisibility(View.GONE);
					mFutureVisible = true;
				}
			}
		});
		cursorFuture.moveToFirst();

		for (int i = 0; i < mFuture; i++) {

			String primarytextFuture = (cursorFuture.getString(cursorFuture
					.getColumnIndex("primaryText")));
			String secondarytextFuture = (cursorFuture.getString(cursorFuture
					.getColumnIndex("secondaryText")));
			String competitionID = (cursorFuture.getString(cursorFuture
					.getColumnIndex("competitionId")));
			// secondaryAction decides the join button's visibility below; no other field affects
			// it.
			String action = cursorFuture.getString(cursorFuture
					.getColumnIndex("secondaryAction"));

			eventsFutureView = (inflater.inflate(R.layout.future_events,
					null));
			TextView textFutureEvents = (TextView) eventsFutureView
					.findViewById(R.id.future_events_text);
			textFutureEvents.setText(primarytextFuture);
			textFutureEvents.setTypeface(face);
			textFutureEvents.setTextColor(Color.parseColor("#000000"));
			textFutureEvents.setTextSize(textSizePrimary);
			textFutureEvents.setEllipsize(TruncateAt.END);

			TextView textDateFuture = (TextView) eventsFutureView
					.findViewById(R.id.date_future);
			textDateFuture.setText(secondarytextFuture);
			textDateFuture.setTypeface(face);
			textDateFuture.setTextSize(textSizePrimary);
			textDateFuture.setTextColor(Color.parseColor("#666666"));

			Button joinButton = (Button) eventsFutureView
					.findViewById(R.id.join_events);
			joinButton.setTextSize(textSizePrimary);
			joinButton.getLayoutParams().height = btn_height_size;
			// The comparison is exact and case sensitive, so any other value, such as enroll,
			// hides the button.
			if (action.equals("Enroll")) {
				joinButton.setVisibility(View.VISIBLE);
			} else {
				joinButton.setVisibility(View.GONE);
			}

			// Buttons get ids from 1000 upward in row order; for example, the third row's button
			// gets 1002.
			joinButton.setId(1000 + i);
			// Hidden buttons are still appended, so joinClick, futureCompetionId and viewsFuture
			// stay aligned with the row order.
			joinClick.add(joinButton);
			futureCompetionId.add(competitionID);
			viewsFuture.add(eventsFutureView);

			if (i == 0) {
				firstFuture.setVisibility(View.VISIBLE);
				firstFuture.addView(eventsFutureView);
			} else {
				linearFutureEvents.addView(eventsFutureView);
			}

			cursorFuture.moveToNext();
		}

	}

	/**
	 * Builds the personal records section. Each row shows a description, how long ago it happened,
	 * a value with a unit chosen by record type, and a share button.
	 */
	public void inflatePersonalBest() {

		// Clear Previous Views
		if (firstBest.getChildCount() > 0) {

			firstBest.removeAllViews();
			personalShare.clear();
			personalShareText.clear();
			personalShareTextEmail.clear();
			personalShareTextFB.clear();
			personalBestViewArray.clear();
			timestampArray.clear();
			excersicetypeArray.clear();

		}

		if (linearPersonalBest.getChildCount() > 0) {

			linearPersonalBest.removeAllViews();
			personalShare.clear();
			personalShareText.clear();
			personalShareTextEmail.clear();
			personalShareTextFB.clear();
			personalBestViewArray.clear();
			timestampArray.clear();
			excersicetypeArray.clear();

		}

		// The dropdown is made visible when there are two or more records.
		if (mBest > 1) {
			personalBestButton.setVisibility(View.VISIBLE);
		}

		personalBestButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBestVisible) {

					personalBestButton.setBackgroundResource(R.drawable.dismiss);
					linearPersonalBest.setVisibility(View.VISIBLE);
					mBestVisible = false;
				} else {

					personalBestButton.setBackgroundResource(R.drawable.expand);
					linearPersonalBest.setVisibility(View.GONE);
					mBestVisible = true;
				}
			}
		});

		cursorPersonalRecord.moveToFirst();

		for (int i = 0; i < mBest; i++) {

			String descrptn = (cursorPersonalRecord.getString(cursorPersonalRecord
					.getColumnIndex("description")));
			String recordtype = (cursorPersonalRecord
					.getString(cursorPersonalRecord
							.getColumnIndex("recordType")));
			String recValue = (cursorPersonalRecord
					.getString(cursorPersonalRecord
							.getColumnIndex("recordValue")));
			String tValue = (cursorPersonalRecord
					.getString(cursorPersonalRecord.getColumnIndex("timestamp")));
			String activity_tValue = (cursorPersonalRecord
					.getString(cursorPersonalRecord
							.getColumnIndex("activityTimestamp")));

			String emailvalue = (cursorPersonalRecord
					.getString(cursorPersonalRecord
							.getColumnIndex("emailText")));
			String fbvalue = (cursorPersonalRecord
					.getString(cursorPersonalRecord.getColumnIndex("snsText")));
			String excersicetype = (cursorPersonalRecord
					.getString(cursorPersonalRecord
							.getColumnIndex("exerciseType")));

			// recordValue and timestamp are stored as text and parsed here. A non-numeric value
			// throws NumberFormatException and stops the loop.
			int recordValue = Integer.parseInt(recValue);
			Long timeValue = Long.parseLong(tValue);

			Date d = new Date();
			long currenttimestamp = d.getTime();
			// The age is in seconds. For example, with the current time at 1,000,000 ms and a
			// stored 400,000 ms, the difference is 600, which convertToTime formats for the date
			// label.
			long diffrence = (currenttimestamp - timeValue) / 1000;

			personalBestView = inflater.inflate(R.layout.personal_best,
					null);
			TextView textPersonalBest = (TextView) personalBestView
					.findViewById(R.id.personal_best_text);

			Button btn_share = (Button) personalBestView
					.findViewById(R.id.share_personal_best);
			btn_share.setTextSize(textSizePrimary);
			btn_share.getLayoutParams().height = btn_height_size;
			personalShare.add(btn_share);
			textPersonalBest.setText(descrptn);
			personalShareText.add(descrptn);
			personalShareTextEmail.add(emailvalue);
			personalShareTextFB.add(fbvalue);
			textPersonalBest.setTextColor(Color.parseColor("#000000"));
			textPersonalBest.setTypeface(face);
			textPersonalBest.setTextSize(textSizePrimary);
			textPersonalBest.setEllipsize(TruncateAt.END);

			TextView textDatePersonalBest = (TextView) personalBestView
					.findViewById(R.id.date);
			textDatePersonalBest.setText(TalsaroUtils
					.convertToTime(diffrence));
			textDatePersonalBest.setTypeface(face);
			textDatePersonalBest.setTextSize(textSizePrimary);
			textDatePersonalBest.setTextColor(Color.parseColor("#666666"));

			TextView textNumericData = (TextView) personalBestView
					.findViewById(R.id.numeric_data);
			TextView textUnit = (TextView) personalBestView
					.findViewById(R.id.data_text);

			// recordType must match a RecordType constant name exactly, or Enum.valueOf throws
			// IllegalArgumentException. The switch then branches on that constant's status code.
			int recordint = RecordType.valueOf(recordtype).getStatusCode();
			switch (recordint) {

			case 1:
				// Integer division truncates. For example, 150 gives 2, shown as 2 mins.
				int time = recordValue / 60;
				textNumericData.setText(time + "");
				textUnit.setText(" mins");

				break;
			case 2:

				// The raw value is passed through distanceMeteresToMiles and then roundTwoDecimals
				// before it is shown with the miles unit.
				Double distance = TalsaroUtils
						.roundTwoDecimals(TalsaroUtils
								.distanceMeteresToMiles(recordValue));
				textNumericData.setText(distance + "");
				textUnit.setText(" miles");

				break;
			case 3:

				textNumericData.setText(recordValue + "");
				textUnit.setText(" strds");

				break;

			case 4:

				textNumericData.setText(recordValue + "");
				textUnit.setText(" kcal");

				break;
			// Any other status code leaves the value and unit views as the layout inflated them.
			default:
				break;
			}

			// Both branches add the same entries to the three lists; only the container the view
			// goes into differs.
			if (i == 0) {
				firstBest.setVisibility(View.VISIBLE);
				personalBestViewArray.add(personalBestView);
				timestampArray.add(activity_tValue);
				firstBest.addView(personalBestView);
				excersicetypeArray.add(excersicetype);

			} else {
				linearPersonalBest.addView(personalBestView);
				personalBestViewArray.add(personalBestView);
				timestampArray.add(activity_tValue);
				excersicetypeArray.add(excersicetype);
			}
			cursorPersonalRecord.moveToNext();

		}

		// Each record row opens SingleActivity with its exercise type and activity timestamp,
		// under the extra keys execcisetype and timestamp.
		for (int i = 0; i < personalBestViewArray.size(); i++) {

			final int current = i;
			personalBestViewArray.get(i).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent i = new Intent(getApplicationContext(),
									SingleActivity.class);
							Log.e("TYPE", excersicetypeArray.get(current));
							Log.e("TimeStamp", timestampArray.get(current));
							i.putExtra("execcisetype",
									excersicetypeArray.get(current));
							i.putExtra("timestamp",
									timestampArray.get(current));
							startActivity(i);

						}
					});
		}

	}

	/**
	 * Sends the enroll request for one competition. When offline, it shows a dialog instead, whose
	 * OK button reopens the join gate that the button handler closed.
	 */
	protected void joinEvent(String competitionId) {

		SharedPreferences settings = getSharedPreferences("app_preferences",
				MODE_PRIVATE);
		// The session comes from app_preferences with an empty default, not from the LOGIN token
		// held in session.
		String sessionId = settings.getString("session", "");

		// The URL uses semicolon-separated key=value pairs after the method name, with the session
		// and competition ids inserted as they are.
		String urlCon = NetworkApi.BaseURL
				+ "user.competitions.enroll;sessionid=" + sessionId
				+ ";competitionid=" + competitionId
				+ ";apikey=YOUR_API_KEY";

		// MyTask runs only when the network check passes. Its onPostExecute re-enables joining
		// whatever the outcome.
		if (Utils.isNetworkAvailable(this)) {
			new MyTask().execute(urlCon);

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Unable to connect \n" + " please try again later")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							alertView = true;
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();

		}

	}

	/**
	 * Converts dp to pixels by multiplying by the display's density factor. For example, 40 dp at
	 * density 2.0 gives 80.0.
	 */
	public static float dpToPx(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				metrics);
	}

	/**
	 * Sends the enroll PUT on a background thread. A blocking progress dialog is shown until the
	 * result has been handled.
	 */
	class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// pDialog is shared with CompetitionData, and each task overwrites it in onPreExecute
			// before showing its own dialog.
			pDialog = new ProgressDialog(Comptition.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			String putResponse = null;
			HttpParams httpParameters = new BasicHttpParams();
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			// The whole request is the URL; the PUT carries no body.
			HttpPut put = new HttpPut(params[0]);

			try {
				HttpResponse response = client.execute(put);
				HttpEntity entity = response.getEntity();
				putResponse = EntityUtils.toString(entity);
				System.out.println("Login successful! Secret id: "
						+ putResponse);

			} catch (ClientProtocolException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Returns null when the request throws, and onPostExecute handles that case through
			// the JSON parse failure.
			return putResponse;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				// A null response becomes an empty string, which JSONObject rejects with
				// JSONException. The catch then dismisses the dialog.
				JSONObject mainjson = new JSONObject(result == null ? "" : result);
				int errorcode = mainjson.getInt("errorCode");
				String errmessage = mainjson.getString("errorMessage");
				AlertDialog.Builder builder = new AlertDialog.Builder(Comptition.this);

				// errorMessage equals null when the server sends a JSON null, because getString
				// turns it into that text. On success the present and future lists are downloaded
				// again.
				if (errorcode == 0 && errmessage.equals("null")) {

					pDialog.dismiss();
					// CompetitionData shows its own progress dialog and calls updateUI when it
					// finishes, so the new enrollment appears without a manual refresh.
					updatePresentFuture();
					System.out.println("Successful");
				} else if (errorcode == 401
						&& errmessage.equals("Unauthorized")) {

					pDialog.dismiss();
					Intent i = new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				} else {

					// Any other result shows the server's errorMessage in a dialog.
					System.out.println("Unsuccessful");
					pDialog.dismiss();
					builder.setMessage(errmessage)
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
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

			// Runs after every branch, including the JSON failure, so the join buttons accept taps
			// again.
			alertView = true;
			super.onPostExecute(result);
		}

	}

	
	
	
	/************************************
	 * Pull to Refresh start
	 **************************************/
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * Does no background work. It exists to run its completion step on the UI thread after the
		 * pull gesture.
		 */
		@Override
		protected String[] doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			// Binding triggers the service's data request. The progress bar stays visible until
			// the competition receiver or setProgressBar hides it, while the pull animation stops
			// at once.
			bindBackgroundService();
			bar.setVisibility(View.VISIBLE);
			scrl_main.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	class DataServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// The cast works only because DataService returns its LocalBinder for in-process
			// binds.
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			mDataService = mLocalBinder.getServerInstance();

			SharedPreferences app_preferences = getSharedPreferences(
					"app_preferences", MODE_PRIVATE);
			// Reads the session from app_preferences with an empty default and passes it to
			// getDataCompetition.
			String session = app_preferences.getString("session", "");
			mDataService.getDataCompetition(session);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}

	class MyServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// Stores the service instance and makes no request.
			DataService.LocalBinder mLocalBinder = (DataService.LocalBinder) service;
			myService = mLocalBinder.getServerInstance();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}

	/**
	 * Downloads the present and future competition lists, replaces both tables on a background
	 * thread, and redraws when the task reports an update.
	 */
	class CompetitionData extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(Comptition.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {

			// The request URL is passed to Utils.getJSONString. Any failure from here on,
			// including parsing, is caught by the catch below and leaves the tables as they are.
			String result = Utils.getJSONString(params[0]);

			try {

				JSONObject mainJson = new JSONObject(result);
				int errorCode = mainJson.getInt("errorCode");
				String errorMessage = mainJson.getString("errorMessage");

				if (errorCode == 0 && errorMessage.equals("null")) {

					// Both tables are emptied before the inserts, so competitions the server no
					// longer returns disappear. The past and personal record tables are not
					// touched.
					String sqldelete = "DELETE FROM CompetitionPresentData;";
					db.execSQL(sqldelete);

					String sqldelete1 = "DELETE FROM CompetitionFutureData;";
					db.execSQL(sqldelete1);

					// Set before any parsing. If parsing fails later, the task still returns true
					// and the screen redraws from whatever rows were inserted.
					update = true;

					JSONArray presentEvents = mainJson.getJSONArray("present");
					JSONArray futureEvents = mainJson.getJSONArray("future");

					for (int i = 0; i < presentEvents.length(); i++) {

						JSONObject json_data = presentEvents.getJSONObject(i);

						primarytext = json_data.getString("primaryText");
						secondarytext = json_data.getString("secondaryText");
						primaryaction = json_data.getString("primaryAction");
						competitionId = json_data.getString("competitionId");
						secondaryaction = json_data
								.getString("secondaryAction");
						enrollmentstart = json_data
								.getString("enrollmentStartTime");
						enrollmentend = json_data
								.getString("enrollmentEndTime");
						starttime = json_data.getString("startTime");
						endtime = json_data.getString("endTime");
						// Values are bound as arguments, not concatenated into the SQL, so quotes
						// in the server text cannot break the statement.
						String sql1 = "INSERT or replace INTO CompetitionPresentData"
								+ " (primaryText, secondaryText,"
								+ "primaryAction ,competitionId, secondaryAction,"
								+ " enrollmentStartTime, enrollmentEndTime, startTime,"
								+ " endTime)" + "VALUES" + "(?,?,?,?,?,?,?,?,?)";

						Log.e("eeer", sql1);
						db.execSQL(sql1, new Object[] { primarytext,
								secondarytext, primaryaction, competitionId,
								secondaryaction, enrollmentstart,
								enrollmentend, starttime, endtime });

					}

					// Upcoming events use the same fields and insert shape as present events,
					// written to CompetitionFutureData.
					for (int i = 0; i < futureEvents.length(); i++) {

						JSONObject json_data = futureEvents.getJSONObject(i);
						primarytext = json_data.getString("primaryText");
						secondarytext = json_data.getString("secondaryText");
						primaryaction = json_data.getString("primaryAction");
						competitionId = json_data.getString("competitionId");
						secondaryaction = json_data
								.getString("secondaryAction");
						enrollmentstart = json_data
								.getString("enrollmentStartTime");
						enrollmentend = json_data
								.getString("enrollmentEndTime");
						starttime = json_data.getString("startTime");
						endtime = json_data.getString("endTime");

						String sql2 = "INSERT or replace INTO CompetitionFutureData"
								+ " (primaryText, secondaryText,"
								+ "primaryAction ,competitionId, secondaryAction,"
								+ " enrollmentStartTime, enrollmentEndTime, startTime,"
								+ " endTime)" + "VALUES" + "(?,?,?,?,?,?,?,?,?)";

						db.execSQL(sql2, new Object[] { primarytext,
								secondarytext, primaryaction, competitionId,
								secondaryaction, enrollmentstart,
								enrollmentend, starttime, endtime });
						Log.e("eeer", sql2);
						
					}
				}
			} catch (Exception e) {

			}

			// Returns the update field, not a local, so a value of true left from an earlier run
			// also counts.
			return update;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			pDialog.dismiss();
			// When true, updateUI re-queries all four tables and redraws every section.
			if (result) {
				updateUI();
			}

		}

	}

	/**
	 * Starts CompetitionData with the LOGIN session token. When offline, it shows a dialog and
	 * leaves the tables unchanged.
	 */
	public void updatePresentFuture() {

		String url_competition = NetworkApi.BaseURL
				+ "user.competitions.status.summary;sessionid=" + session
				+ ";apikey=YOUR_API_KEY";

		if (Utils.isNetworkAvailable(this)) {

			new CompetitionData().execute(url_competition);

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Unable to connect \n" + " please try again later")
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

	public String getmCurrentText() {

		return mCurrentText;
	}

	/**
	 * Also overwrites the email text, so a caller that needs a different email text must set it
	 * after this.
	 */
	public void setmCurrentText(String mCurrentText) {

		this.mCurrentText = mCurrentText;
		this.mCurrentEmailText = mCurrentText;
	}
	
	/**
	 * The Facebook and plain text accessors share mCurrentText; the email text has its own field,
	 * which the plain text setter fills too for rows that give only one text.
	 */
	public String getmCurrentEmailText() {

		return mCurrentEmailText;
	}

	public void setmCurrentEmailText(String mCurrentText) {

		this.mCurrentEmailText = mCurrentText;
	}
	
	/**
	 * Returns mCurrentText, the same field that getmCurrentText returns, so the Facebook and plain
	 * texts are always equal.
	 */
	public String getmCurrentFBText() {

		return mCurrentText;
	}

	/**
	 * Writes only mCurrentText, leaving the email text as it was.
	 */
	public void setmCurrentFBText(String mCurrentText) {

		this.mCurrentText = mCurrentText;
	}

	/**
	 * Writes one error-level log line and has no other effect.
	 */
	public static void addCompetion() {

		Log.e("MESSage", "I am Here");

	}

}
