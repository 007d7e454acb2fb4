/*
 * Drives the Week tab of Logs to open one logged entry, then checks what the opened screen shows
 * against the entries, ranges and goals in data.json. Each test goes through open, which finds the
 * row by its type label, checks which screen class the tap asks for and starts that screen with
 * the same intent. The workout screen is checked twice: once after its fetch, and again when
 * restarted with its own intent. The note test reads the saved notes back from the server before
 * reopening the screen. Small helpers read a view's background resource, the latest alert's
 * message, whether a progress dialog is up, and the stored session.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One activity or reading opened from a row of the Week tab: SingleActivity with its details,
 * charts and notes, and the Weight, BodyComposition and BloodPreasure screens against the user's
 * ranges (data.json "ranges") and goals. Figures come from the demo user's activities in data.json.
 */
public class ReadingsTest extends AppHost {

	/** Opens Logs, taps the Week tab's first row of the type (after paging on, if asked) and starts what it opens. */
	private <T extends Activity> T open(Class<T> screen, String type, boolean getMore) {
		// The Week tab is the Logs tab host's current child activity, so rows are looked up in it
		// rather than in Logs itself.
		Activity week = LogsTest.logs(this).getLocalActivityManager().getCurrentActivity();
		if (getMore) {
			week.findViewById(R.id.buttonGet).performClick();
			// Get loads the next page, and waiting for seven rows in the list makes sure that page
			// is in before a row is searched.
			runUntil(() -> LogsTest.rows(week, R.id.scrollChild1).size() == 7);
		}
		tap(LogsTest.row(week, R.id.scrollChild1, type));
		// The tap only records an intent, so its class name is checked first and a row that opens
		// the wrong screen fails here rather than at a later view lookup.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	private static int background(Activity screen, int id) {
		// Gives the drawable resource the background was created from, so band colors can be
		// compared as R.drawable ids.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String alert() {
		// String.valueOf turns a missing message into "null", so callers can compare with equals
		// without a null check.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static boolean waiting() {
		// True only while the newest dialog is a progress dialog still on screen; after a reset
		// there is no dialog, which counts as not waiting.
		return ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing();
	}

	private String session() {
		// Empty when no session has been stored.
		return app.getSharedPreferences("app_preferences", 0).getString("session", "");
	}

	@Test
	public void aWorkoutShowsItsDetailsAndChartsFetchedThenCached() {
		SingleActivity screen = open(SingleActivity.class, "TREADMILL", false);
		runUntil(() -> !waiting());
		// a1: 4,800 m (2.98 mi) in 1,800 s, 320 kcal, 15 points, average speed 4,800/1,800 m/s x 2.25
		assertEquals("TREADMILL", text(screen, R.id.txt_activityname));
		// The miles figure is 4,800 / 1,609.344 = 2.98 to two places; the speed is 2.667 x 2.25 =
		// 6.0, and 1,800 s is shown as 30:00.
		assertEquals(": 2.98 (miles)", text(screen, R.id.txt_totalWeight_value).trim());
		assertEquals(": 6.0 (mph)", text(screen, R.id.txt_burn_calory_value).trim());
		assertEquals(": 30:00 (mins)", text(screen, R.id.txt_muscleGroup_value).trim());
		assertEquals(": 320 (kcal)", text(screen, R.id.txt_timespent_value).trim());
		assertEquals("15", text(screen, R.id.txt_besttext));
		// The pie and the line chart are each drawn as one child view added to its container.
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.Piechart)).getChildCount());
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.graphline)).getChildCount());

		// Clearing the dialogs means any progress dialog seen next must come from the restarted
		// screen.
		ShadowAlertDialog.reset();
		// Restarting with the same intent, timestamp extra included, makes the screen look up the
		// same entry again.
		SingleActivity again = start(SingleActivity.class, screen.getIntent());
		assertFalse(waiting()); // no fetch: drawn from the cached rows
		assertEquals(": 2.98 (miles)", text(again, R.id.txt_totalWeight_value).trim());
		assertEquals(1, ((ViewGroup) again.findViewById(R.id.graphline)).getChildCount());
	}

	@Test
	public void aNoteIsAddedToAWorkoutAndKept() throws Exception {
		SingleActivity screen = open(SingleActivity.class, "STRENGTH", false);
		runUntil(() -> !waiting());
		// a2: CHEST, sets 100x10, 110x8, 120x6 in 45, 45, 40 s; its note "Felt strong"
		assertEquals(": CHEST", text(screen, R.id.txt_timespent_value).trim());
		// The total is the sum of weight x reps over the sets: 100x10 + 110x8 + 120x6 = 1,000 +
		// 880 + 720 = 2,600.
		assertEquals(": 2600 (lbs)", text(screen, R.id.txt_totalWeight_value).trim());
		ViewGroup sets = (ViewGroup) screen.findViewById(R.id.ll_dynamic_content);
		assertEquals(3, sets.getChildCount());
		// The middle set shows its weight, its reps, and its 45 s as 0:45.
		assertEquals("110 8 0:45", LogsTest.text(sets.getChildAt(1), R.id.txt_weightliftvalue_dynamic) + " "
				+ LogsTest.text(sets.getChildAt(1), R.id.txt_repetitionvalue_dynamic) + " "
				+ LogsTest.text(sets.getChildAt(1), R.id.txt_timevalue_dynamic));
		assertEquals("Felt strong", text(screen, R.id.noteText));

		EditText note = (EditText) screen.findViewById(R.id.edt_txt);
		tap(note);
		// Submitting while the field is still empty must be refused with a prompt.
		screen.findViewById(R.id.btn_submit).performClick();
		assertEquals("Enter Note", alert());
		note.setText("Bench next week");
		screen.findViewById(R.id.btn_submit).performClick();
		runUntil(() -> alert().equals("Successfully Submit"));

		// The entry is identified on the server by the timestamp extra that the Week row put in
		// the intent.
		String timestamp = screen.getIntent().getStringExtra("timestamp");
		JSONObject kept = new JSONObject(Utils.getJSONString(NetworkApi.BaseURL + "user.activity;sessionid=" + session()
				+ ";timestamp=" + timestamp + ";apikey=K"));
		// A new note is appended to the existing ones on a new line rather than replacing them.
		assertEquals("Felt strong\nBench next week", kept.getJSONObject("activity").getString("notes"));
		// After the reset there is no latest dialog until the app shows one, so the wait below
		// tests for null before reading a message.
		ShadowAlertDialog.reset();
		note.setText("Legs on Friday");
		screen.findViewById(R.id.btn_submit).performClick();
		runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && alert().equals("Successfully Submit"));
		SingleActivity again = start(SingleActivity.class, screen.getIntent());
		// The reopened screen lists all three notes in the order they were submitted.
		assertEquals("Felt strong\nBench next week\nLegs on Friday", text(again, R.id.noteText));
	}

	/**
	 * The WEIGHT row appears only on the second page, which is why getMore is true here.
	 */
	@Test
	public void weightShowsTheReadingAgainstTheBmiRangesAndTheGoal() {
		// a6 (on the Week tab's second page): 183.0 lbs, BMI 26.3, in the 25-29 band; goal 175.0 lbs
		Weight screen = open(Weight.class, "WEIGHT", true);
		assertEquals("183.0 lbs", text(screen, R.id.txt_weight_value));
		assertEquals("26.3", text(screen, R.id.txt_bmi_value));
		assertEquals("175.0 lbs", text(screen, R.id.txt_weight_goalvalue));
		// 26.3 lies in the 25-29 band, whose background is color_yellow1.
		assertEquals(R.drawable.color_yellow1, background(screen, R.id.bmi_back));
		// The four bands are bounded by the five labels 0, 18, 24, 29 and 60.
		assertEquals(4, ((ViewGroup) screen.findViewById(R.id.ll_bmi_bar)).getChildCount());
		String scale = "";
		for (int id : new int[] { R.id.txt_first_bmi, R.id.txt_second_bmi, R.id.txt_third_bmi, R.id.txt_fourth_bmi, R.id.txt_fifth_bmi })
			scale += text(screen, id) + " ";
		assertEquals("0 18 24 29 60 ", scale);

		// a BMI of 24.5 lies between the 19-24 and 25-29 bands and rounds as in the 19-24 one,
		// also where the decimal separator is a comma
		Locale given = Locale.getDefault();
		// Under German defaults, locale-aware number formatting writes a decimal comma, yet the
		// check below expects "24.5" with a point.
		Locale.setDefault(Locale.GERMANY);
		try {
			// The copied intent keeps the row's other extras and only replaces BC_BMI.
			Weight between = start(Weight.class, new Intent(screen.getIntent()).putExtra("BC_BMI", "24.5"));
			assertEquals("24.5", text(between, R.id.txt_bmi_value));
			assertEquals(R.drawable.color_green1, background(between, R.id.bmi_back));
		} finally {
			// Restored in finally so later tests run under the usual locale even if an assertion
			// here fails.
			Locale.setDefault(given);
		}
	}

	@Test
	public void bodyCompositionShowsEachFigureAgainstItsRange() {
		// a5: 182.4 lbs, BMI 26.2 (25-29), fat 22.5 % (21-25), water 55.1 % (50-65), muscle 68.0 lbs
		BodyComposition screen = open(BodyComposition.class, "BODYCOMPOSITION", false);
		assertEquals("26.2", text(screen, R.id.txt_bmi_value));
		assertEquals("22.5 %", text(screen, R.id.txt_bodyfat_value));
		assertEquals("55.1 %", text(screen, R.id.txt_bodywater_value));
		assertEquals("68.0 lbs", text(screen, R.id.txt_musclemass_value));
		assertEquals(R.drawable.color_yellow1, background(screen, R.id.bmi_back));
		// Fat at 22.5 falls in 21-25 and shares BMI's yellow, while water at 55.1 lies in 50-65
		// and shows green.
		assertEquals(R.drawable.color_yellow1, background(screen, R.id.bodyfat_back));
		assertEquals(R.drawable.color_green1, background(screen, R.id.bodywater_back));
		// The bar's weight sum and its last label are both 60, the top of the body fat scale.
		assertEquals(60, ((android.widget.LinearLayout) screen.findViewById(R.id.ll_bodyfat_bar)).getWeightSum(), 0);
		assertEquals("60", text(screen, R.id.txt_fifth_bodyfat));
	}

	@Test
	public void bloodPressureShowsTheReadingAgainstTheGoal() {
		// a3: 118/76, systolic in the 90-119 band; goal 120/80
		BloodPreasure screen = open(BloodPreasure.class, "BP", false);
		assertEquals("118/76 mmHg", text(screen, R.id.txt_bp_value));
		assertEquals("120/80 mmHg", text(screen, R.id.txt_bp_goalvalue));
		// The title strip's background is checked against a fixed ARGB value for this reading.
		assertEquals(0xFF74BE44, ((android.graphics.drawable.ColorDrawable) screen.findViewById(R.id.ll_Bptitle).getBackground()).getColor());
		// The systolic marker on the bar is shown.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.img_barselector_sys).getVisibility());
	}
}
