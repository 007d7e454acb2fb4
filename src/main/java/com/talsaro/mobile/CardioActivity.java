/*
 * Shows the cardio figures for one period, either from stored rows or from a live search. onCreate
 * wires the shared popup menus. For custom it starts CardioCustom and returns; otherwise it opens
 * the database, reads the last matching summary and heading and up to six zone values, and closes
 * it. Both paths feed the same steps: showSummary, the time graph and showZones, which fills the
 * zone texts and starts ChartCardio for the pie. addMenus and paintRow are static and take the
 * Activity, so the other Logs detail screens build identical menus from MENU_ROWS.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsaro.lib.utils.TalsaroUtils;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cardio details of one period, named by the "cat" extra (week, month, all or custom): the CARDIO
 * summary, the calories-and-time graph and the heart-rate zone pie. For week, month and all the
 * rows come from the tables the Cardio tasks of DataService fill (Cardio_Summaries,
 * Cardio_Time_Graph_Titles/Values, HR_Zone_Graph_Titles/Values). For custom
 * nothing is stored, so the range in StartDate/EndDate (ms) is fetched with user.log.search.
 */
public class CardioActivity extends Activity {
	TextView value_burnt, value_spent, value_did, value_strides, txt_Heading2;
	/**
	 * This draws the calories-and-time bars; onCreate builds it with this screen's chart and
	 * legend view ids.
	 */
	HealthActivity.Graph time;
	// Lowest zone first: ChartCardio gives the first value the Resting grey and the sixth the
	// V02max red.
	TextView[] zoneValues;
	/**
	 * This is the container that ChartCardio draws the zone pie into.
	 */
	LinearLayout llpie;
	Typeface face;
	/**
	 * This holds the cat extra, which is matched against the category column of every stored
	 * table.
	 */
	String category;

	/** Rows of popup_left, then of popup_right: row, its text, its image, normal and selected drawables, screen. */
	static final Object[][] MENU_ROWS = {
			{ R.id.Dashboard, R.id.txt_dashboard, R.id.image_viewDashboard, R.drawable.dashboard_logo, R.drawable.dashboardlogo_clicked, Dashboard.class },
			{ R.id.logs, R.id.txt_logs, R.id.img_logs, R.drawable.logs, R.drawable.logs_clicked, Logs.class },
			{ R.id.comptition, R.id.txt_comptition, R.id.img_comptition, R.drawable.comp, R.drawable.comp_clicked, Comptition.class },
			{ R.id.profile, R.id.txt_profile, R.id.img_profile, R.drawable.profile, R.drawable.profile_clicked, EditProfile.class },
			{ R.id.terms, R.id.txt_terms, R.id.img_terms, R.drawable.terms_condition1, R.drawable.terms_conditionsclicked, Terms.class },
			{ R.id.PrivacyPolicy, R.id.txt_privacypolicy, R.id.img_privacypolicy, R.drawable.privacy_policy1, R.drawable.privacy_policy_clicked, PrivacyPolicy.class },
			{ R.id.feedback, R.id.txt_feedback, R.id.img_feedback, R.drawable.feedback_logo, R.drawable.feedback_clicked, Feedback.class },
			{ R.id.tour, R.id.txt_tour, R.id.img_tour, R.drawable.quicktour, R.drawable.quicktourclickeed, QuickTour.class },
			{ R.id.logout, R.id.txt_logout, R.id.img_logout, R.drawable.logout1, R.drawable.logout_clicked, Logout.class },
			{ R.id.point_badges, R.id.txt_pointsbadges, R.id.img_pointsbadges, R.drawable.pointbadges, R.drawable.pointbadgesclicked, PointsBadges.class } };

	/**
	 * The top bar's popup menus of the Logs detail screens Week opens (this one, StrengthActivity,
	 * HealthActivity), as SingleActivity has them: a row highlights on DOWN and on UP closes the
	 * popup and starts its screen; the Logs row starts highlighted and only closes the popup.
	 */
	static void addMenus(final Activity screen) {
		// There is one pass per side, and every value the listeners use later is final so they can
		// capture it.
		for (final boolean left : new boolean[] { true, false }) {
			final View menu = screen.findViewById(left ? R.id.llleft_menu : R.id.llright_menu);
			menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new Dialog is built on each tap, so no highlight carries over from an
					// earlier opening.
					final Dialog dialog = new Dialog(screen);
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(left ? R.layout.popup_left : R.layout.popup_right);
					WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
					// The popup is anchored to the top corner on the button's side and pushed down
					// by the menu's height, so it opens just below the button; the right popup
					// also sits 5 px in from the edge.
					wmlp.gravity = Gravity.TOP | (left ? Gravity.LEFT : Gravity.RIGHT);
					wmlp.y = menu.getHeight();
					if (!left)
						wmlp.x = 5;
					// The left side gets rows 0 to 3 (Dashboard to Profile) and the right side
					// gets rows 4 to 9 (Terms to PointsBadges). The split must match the ids each
					// popup layout contains, because findViewById returns null for an id that is
					// not there.
					final List<Object[]> rows = Arrays.asList(MENU_ROWS).subList(left ? 0 : 4, left ? 4 : MENU_ROWS.length);
					for (final Object[] row : rows) {
						// On the first paint only the Logs row is selected, because it is this
						// screen's section.
						paintRow(dialog, row, row[5] == Logs.class);
						if (row[5] == Logs.class) {
							// The Logs row gets a click listener instead of the touch listener, so
							// tapping it only closes the popup and does not start Logs again.
							dialog.findViewById(R.id.logs).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							continue;
						}
						// A touch listener is used so that DOWN highlights the row at once and UP
						// acts on it.
						dialog.findViewById((Integer) row[0]).setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Every row of this popup is repainted, so this row alone shows as
								// selected, which also clears the Logs highlight.
								if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
									for (Object[] other : rows)
										paintRow(dialog, other, other == row);
								// The screen starts on UP even if the finger has slid off the row.
								// Returning true on DOWN keeps the later events, UP included,
								// coming to this listener.
								if (event.getAction() == MotionEvent.ACTION_UP) {
									dialog.dismiss();
									// The detail screen is not finished, so Back returns to it.
									screen.startActivity(new Intent(screen.getApplicationContext(), (Class<?>) row[5]));
								}
								return true;
							}
						});
					}
					dialog.getWindow().setAttributes(wmlp);
					dialog.show();
				}
			});
		}
	}

	/**
	 * Sets one row's look from its MENU_ROWS entry: the background, the text colour, and the icon
	 * from column 4 when selected or column 3 otherwise.
	 */
	static void paintRow(Dialog dialog, Object[] row, boolean selected) {
		dialog.findViewById((Integer) row[0]).setBackgroundColor(selected ? 0xFF2481BC : Color.WHITE);
		((TextView) dialog.findViewById((Integer) row[1])).setTextColor(selected ? Color.WHITE : Color.BLACK);
		((ImageView) dialog.findViewById((Integer) row[2])).setImageResource((Integer) row[selected ? 4 : 3]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardio_activity);
		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		value_burnt = (TextView) findViewById(R.id.value_burnt);
		value_spent = (TextView) findViewById(R.id.value_spent);
		value_did = (TextView) findViewById(R.id.value_did);
		value_strides = (TextView) findViewById(R.id.value_strides);
		txt_Heading2 = (TextView) findViewById(R.id.txt_Heading2);
		time = new HealthActivity.Graph(this, face, R.id.Barchart1, R.id.ChartTitle, R.id.legend_txt_Calories, View.NO_ID);
		llpie = (LinearLayout) findViewById(R.id.llpie);
		zoneValues = new TextView[] { (TextView) findViewById(R.id.RestingValue), (TextView) findViewById(R.id.WarmupValue),
				(TextView) findViewById(R.id.FatburnValue), (TextView) findViewById(R.id.CardioValue),
				(TextView) findViewById(R.id.AnaerobicValue), (TextView) findViewById(R.id.V02maxValue) };
		TextView[] texts = { value_burnt, value_spent, value_did, value_strides, txt_Heading2 };
		for (TextView t : texts)
			t.setTypeface(face);
		// The menus are wired before any data loads, so they also work on the custom path, which
		// returns early.
		addMenus(this);

		Intent i = getIntent();
		category = i.getStringExtra("cat");
		// A custom range has no stored rows, so this path fetches the data and returns before the
		// database is opened.
		if ("custom".equals(category)) {
			String session = getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("session", "");
			// StartDate and EndDate fall back to 0 when the extras are missing.
			new CardioCustom().execute(NetworkApi.BaseURL + "user.log.search;sessionid=" + session + ";duration=custom;startTime="
					+ i.getLongExtra("StartDate", 0) + ";endTime=" + i.getLongExtra("EndDate", 0) + ";exerciseType=CARDIO;apikey=YOUR_API_KEY");
			return;
		}
		SQLiteDatabase.loadLibs(this);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		// These two arguments filter every table below: exerciseType CARDIO and the period.
		String[] args = { "CARDIO", category };
		Cursor c = db.rawQuery("SELECT * FROM Cardio_Summaries WHERE exerciseType=? AND category=?", args);
		// If several summary rows match, the last one wins; with none, the summary views keep
		// their layout text.
		if (c.moveToLast())
			showSummary(c.getString(c.getColumnIndex("strides")), c.getString(c.getColumnIndex("miles")), c.getString(c.getColumnIndex("minutes")),
					c.getString(c.getColumnIndex("calories")), c.getString(c.getColumnIndex("activities")));
		c.close();
		time.showStored(db, "Cardio_Time_Graph_Titles", "Cardio_Time_Graph_Values", "exerciseType=? AND category=?", args,
				new String[] { "graph_name", "y1Title", "y2Title" }, "y1Values", "y2Values");
		// The heading follows the same last-row rule and shows as the name with the unit in
		// brackets; for example, a graph_name of Zones with yUnit min gives Zones (min).
		c = db.rawQuery("SELECT * FROM HR_Zone_Graph_Titles WHERE exerciseType=? AND category=?", args);
		if (c.moveToLast())
			txt_Heading2.setText(c.getString(c.getColumnIndex("graph_name")) + " (" + c.getString(c.getColumnIndex("yUnit")) + ")");
		c.close();
		c = db.rawQuery("SELECT * FROM HR_Zone_Graph_Values WHERE exerciseType=? AND category=?", args);
		// There are six fixed slots in zoneValues order. Rows beyond six are ignored, and slots
		// with no row stay 0.
		double[] zones = new double[6];
		int n;
		// n counts the rows read, so it is 0 only when no zone rows exist, and then neither the
		// texts nor the pie are drawn.
		for (n = 0; n < 6 && c.moveToNext(); n++)
			zones[n] = Double.parseDouble(c.getString(c.getColumnIndex("yValues")));
		c.close();
		// The database is closed only here, after every read, including the one inside showStored
		// above.
		db.close();
		if (n > 0)
			showZones(zones);
	}

	/** minutes is in seconds, as the cardio minutes of user.log.summary are (Week, All). */
	void showSummary(String strides, String miles, String minutes, String calories, String activities) {
		// The seconds are cut to whole seconds. A total of 3600 or more is labelled hours,
		// otherwise mins; for example, 5400 gives hours and 1800 gives mins.
		long secs = (long) Double.parseDouble(minutes);
		// miles holds metres. The value is truncated with (int) before conversion, and the result
		// is rounded with rint, half to even, so 2.5 miles shows as 2 and 3.5 as 4.
		int roundedMiles = (int) Math.rint(TalsaroUtils.distanceMeteresToMiles((int) Double.parseDouble(miles)));
		value_burnt.setText(Html.fromHtml("<b><big>" + TalsaroUtils.getNumberFormatDouble(calories) + "</big></b> (kcal)"));
		value_spent.setText(Html.fromHtml("<b><big>" + Utils.ConverttoTimeformat(secs) + "</big></b> (" + (secs >= 3600 ? "hours" : "mins") + ")"));
		value_did.setText(Html.fromHtml("<b><big>" + activities + "</big></b> (activities)"));
		value_strides.setText(Html.fromHtml("<b><big>" + TalsaroUtils.getNumberFormatDouble(strides) + "</big></b> (strides), <b><big>"
				+ roundedMiles + "</big></b> (miles)"));
	}

	void showZones(double[] zones) {
		for (int k = 0; k < 6; k++)
			zoneValues[k].setText(String.valueOf((int) Math.rint(zones[k])));
		new ChartCardio().execute(this, llpie, null, zones);
	}

	/**
	 * Reads the reply as CardioWeek does: summaries (null entries skipped), graphs[0] = calories
	 * and time, graphs[1] = HR zones.
	 */
	class CardioCustom extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... params) {
			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			try {
				// A null reply leaves the screen as laid out and shows no message; only a JSON
				// error shows the toast.
				if (result != null) {
					JSONObject jsonObj = new JSONObject(result);
					JSONArray summaries = jsonObj.getJSONArray("summaries");
					for (int k = 0; k < summaries.length(); k++) {
						// org.json returns JSON nulls as JSONObject.NULL, which equals(null)
						// matches. The first non-null summary is shown and any later ones are
						// ignored.
						if (!summaries.get(k).equals(null)) {
							JSONObject s = summaries.getJSONObject(k);
							showSummary(s.getString("strides"), s.getString("miles"), s.getString("minutes"), s.getString("calories"), s.getString("activities"));
							break;
						}
					}
					JSONArray graphs = jsonObj.getJSONArray("graphs");
					// Each graph is optional, so a missing or null entry leaves that part of the
					// screen as laid out.
					if (graphs.length() > 0 && !graphs.get(0).equals(null))
						time.showReply(graphs.getJSONObject(0), "y1", "y2");
					if (graphs.length() > 1 && !graphs.get(1).equals(null)) {
						JSONObject hr = graphs.getJSONObject(1);
						txt_Heading2.setText(hr.getString("name") + " (" + hr.getJSONObject("y").getString("unit") + ")");
						JSONArray y = hr.getJSONArray("yValues");
						double[] zones = new double[6];
						// This takes at most six values, as the stored path does. Fewer values
						// leave the later zones at 0, and an empty array draws nothing.
						for (int k = 0; k < 6 && k < y.length(); k++)
							zones[k] = y.getDouble(k);
						if (y.length() > 0)
							showZones(zones);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSON error part way through keeps whatever was already filled in and adds this
				// toast.
				Toast.makeText(CardioActivity.this, "Unable to load the cardio details", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Logs Cardio Started");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Logs Cardio Stopped");
	}
}
