package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Logs screen opened from the Dashboard's menu, and its Week, Month, All and Custom tabs.
 * Figures come from the demo user's activities in stubs/stubserver/data.json (aN = activity id).
 */
public class LogsTest extends AppHost {

	/** Signs in, waits for the logs DataService fetches, and taps Logs in the Dashboard's left menu. */
	static Logs logs(AppHost host) {
		Intent next = host.signedIn();
		runUntil(() -> DataService.isWeekFinished() && DataService.isMonthFinished() && DataService.isAllFinished());
		Dashboard dashboard = host.start(Dashboard.class, next);
		dashboard.findViewById(R.id.llleft_menu).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.logs));
		return host.start(Logs.class, shadowOf(dashboard).getNextStartedActivity());
	}

	/** Taps the tab's label and returns the tab's screen. */
	static Activity tab(Logs logs, int index) {
		logs.getTabHost().getTabWidget().getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return logs.getLocalActivityManager().getCurrentActivity();
	}

	/** The activity rows of a tab's day-by-day list, in order. */
	static List<View> rows(Activity tab, int list) {
		List<View> rows = new ArrayList<>();
		ViewGroup days = (ViewGroup) tab.findViewById(list);
		for (int d = 0; d < days.getChildCount(); d++) {
			ViewGroup day = (ViewGroup) days.getChildAt(d).findViewById(R.id.addContent);
			for (int r = 0; r < day.getChildCount(); r++)
				rows.add(day.getChildAt(r));
		}
		return rows;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The first row of the list whose type line starts with the type. */
	static View row(Activity tab, int list, String type) {
		for (View row : rows(tab, list))
			if (text(row, R.id.tv1).startsWith(type + ","))
				return row;
		throw new AssertionError("no " + type + " row");
	}

	private static String[] summaries(Activity tab) {
		return new String[] { text(tab, R.id.cardio_secondary_text), text(tab, R.id.cardio_secondary_text1),
				text(tab, R.id.cardio_secondary_text2) };
	}

	@Test
	public void weekShowsItsSummariesAndDaysGetMorePagesOnAndPullToRefreshRedraws() {
		Logs logs = logs(this);
		Activity week = logs.getLocalActivityManager().getCurrentActivity();
		assertEquals(Week.class, week.getClass());
		assertEquals(4, logs.getTabWidget().getChildCount());
		// last 7 days: a1, a4, a7 cardio (320+260+380 kcal, 2,600 strides, 4,800+5,600 m = 6.46 mi),
		// a2 strength (100x10+110x8+120x6 lbs, 2,400 s), a5/a6 weights 182.4 and 183.0 (total 365),
		// a5 fat 22.5 (rounded 23), a3 118/76
		assertEquals("960 (kcal), 3 (activities), 2,600 (strides), 6 (miles)", summaries(week)[0].trim());
		assertEquals("1 (activities), 2,600 (lbs), 40:00 (mins)", summaries(week)[1].trim());
		assertEquals("182.5 (lbs), 23 (%) , 118-118/76-76 (mmHg)", summaries(week)[2].trim());
		// first page of 5, newest first: a1 treadmill 4,800 m in 1,800 s
		List<View> rows = rows(week, R.id.scrollChild1);
		assertEquals(5, rows.size());
		assertEquals("320 (kcal), 2.98 (miles)", text(rows.get(0), R.id.tv));
		assertEquals("30:00mins", text(rows.get(0), R.id.textmins) + text(rows.get(0), R.id.textUnit));
		assertEquals("BODYCOMPOSITION", text(rows.get(4), R.id.tv1).split(",")[0]);

		View getMore = week.findViewById(R.id.buttonGet);
		assertEquals(View.VISIBLE, getMore.getVisibility());
		getMore.performClick();
		runUntil(() -> rows(week, R.id.scrollChild1).size() == 7);
		assertEquals(View.GONE, getMore.getVisibility());
		assertEquals("380 (kcal), 3.48 (miles)", text(rows(week, R.id.scrollChild1).get(6), R.id.tv)); // a7

		pull(week.findViewById(R.id.scrl_main));
		runUntil(() -> rows(week, R.id.scrollChild1).size() == 5 && DataService.isAllFinished());
		assertEquals(View.VISIBLE, getMore.getVisibility());
	}

	@Test
	public void monthAndAllShowTheirPeriods() {
		Logs logs = logs(this);
		Activity month = tab(logs, 1);
		assertEquals(Month.class, month.getClass());
		// last 30 days: a1-a13. Cardio a1, a4, a7, a10, a11; strength a2, a8, a13 (2,600+4,570+1,030 lbs,
		// 6,900 s); weights 182.4+183.0+184.1 (549.5, rounded 550, /3); fat 22.5+23.4 (46, /2); bp a3, a9
		assertEquals("1,930 (kcal), 5 (activities), 7,300 (strides), 11 (miles)", summaries(month)[0].trim());
		assertEquals("3 (activities), 8,200 (lbs), 1:55 (hours)", summaries(month)[1].trim());
		assertEquals("183.3 (lbs), 23 (%) , 118-124/76-82 (mmHg)", summaries(month)[2].trim());
		assertEquals(5, rows(month, R.id.scrollChild2).size());

		Activity all = tab(logs, 2);
		assertEquals(All.class, all.getClass());
		// all 16: adds a14 weight 186.2, a15 bp 130/85, a16 treadmill 190 kcal 3,200 m
		assertEquals("2,120 (kcal), 6 (activities), 7,300 (strides), 13 (miles)", summaries(all)[0].trim());
		assertEquals("3 (activities), 8,200 (lbs), 1:55 (hours)", summaries(all)[1].trim());
		assertEquals("184.0 (lbs), 23 (%) , 118-130/76-85 (mmHg)", summaries(all)[2].trim());
		assertEquals(View.VISIBLE, all.findViewById(R.id.buttonGet).getVisibility());
		// each redraw gives back the cursors it read
		assertClosed(month, "cursor_month", "cursor_searchmonth");
		assertClosed(all, "cursor_all", "cursor_searchall");
		assertClosed(tab(logs, 0), "cursor_week", "cursor_searchweek");
	}

	private static void assertClosed(Activity tab, String... cursors) {
		for (String cursor : cursors)
			assertTrue(cursor, ((Cursor) ReflectionHelpers.getField(tab, cursor)).isClosed());
	}

	/** Picks the date days before today in the date picker the field opens. */
	private static void pick(View field, int daysAgo) {
		field.performClick();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills the range dialog with the days 22 to 8 before today. */
	private static void pickDays22To8(Dialog range) {
		pick(range.findViewById(R.id.et1), 22);
		pick(range.findViewById(R.id.et2), 8);
	}

	private static long midnight(int daysAgo) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	private static String alert() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void customShowsTheChosenRangeFromTheServer() {
		Logs logs = logs(this);
		Activity custom = tab(logs, 3);
		Dialog range = ShadowDialog.getLatestDialog();
		pickDays22To8(range);
		range.findViewById(R.id.bt1).performClick();
		runUntil(() -> rows(custom, R.id.scrollChild4).size() == 5 && !text(custom, R.id.cardio_secondary_text).isEmpty());
		// days 22 to 8 ago hold a8-a13 whatever the hour: a10, a11 cardio (450+520 kcal, 4,700 strides,
		// 8,000 m = 4.97 mi); a8, a13 strength (4,570+1,030 lbs, 4,500 s); a12 184.1 lbs, fat 23.4; a9 124/82
		assertEquals("970 (kcal), 2 (activities), 4,700 (strides), 5 (miles)", summaries(custom)[0].trim());
		assertEquals("2 (activities), 5,600 (lbs), 1:15 (hours)", summaries(custom)[1].trim());
		assertEquals("184.0 (lbs), 23 (%) , 124-124/82-82 (mmHg)", summaries(custom)[2].trim());
		assertEquals("LEGS, 3 (sets)", text(rows(custom, R.id.scrollChild4).get(0), R.id.tv)); // a8, the newest
		custom.findViewById(R.id.tr1).performClick();
		Intent cardio = shadowOf(app).getNextStartedActivity();
		assertEquals("custom", cardio.getStringExtra("cat"));
		assertEquals(midnight(22), cardio.getLongExtra("StartDate", 0));
		assertEquals(midnight(7), cardio.getLongExtra("EndDate", 0)); // the day after the end date

		custom.findViewById(R.id.buttonGet).performClick();
		runUntil(() -> rows(custom, R.id.scrollChild4).size() == 6);
		assertEquals("ARMS, 3 (sets)", text(rows(custom, R.id.scrollChild4).get(5), R.id.tv)); // a13
	}

	/** How many shown alerts carry the message. */
	private static long alerts(String message) {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)
				&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count();
	}

	@Test
	public void aPageOrRangeTheServerRefusesShowsItsMessage() {
		Logs logs = logs(this);
		Activity custom = tab(logs, 3);
		Dialog range = ShadowDialog.getLatestDialog();
		pickDays22To8(range);
		range.findViewById(R.id.bt1).performClick();
		runUntil(() -> rows(custom, R.id.scrollChild4).size() == 5);
		// the server knows no such method: errorCode 404 and its message
		NetworkApi.BaseURL = server.baseUrl() + "x.";
		String refused = "Unknown method x.user.activity.search";
		custom.findViewById(R.id.buttonGet).performClick();
		runUntil(() -> alerts(refused) == 1);
		for (int tab = 0; tab < 3; tab++) {
			tab(logs, tab).findViewById(R.id.buttonGet).performClick();
			long shown = 2 + tab;
			runUntil(() -> alerts(refused) == shown);
		}
		tab(logs, 3); // a new range: its summary and its list are both refused
		pickDays22To8(range);
		range.findViewById(R.id.bt1).performClick();
		runUntil(() -> alerts(refused) == 5 && alerts("Unknown method x.user.log.summary") == 1);
	}

	@Test
	public void aRangeWhoseSummaryDoesNotComeSaysSo() {
		Logs logs = logs(this);
		tab(logs, 3);
		Dialog range = ShadowDialog.getLatestDialog();
		pickDays22To8(range);
		server.stop();
		range.findViewById(R.id.bt1).performClick();
		runUntil(() -> alerts("Unable to connect \n please try again later") == 1);
	}

	@Test
	public void customReadsTheChosenDatesWhereMonthsHaveOtherNames() {
		Logs logs = logs(this);
		Activity custom = tab(logs, 3);
		Dialog range = ShadowDialog.getLatestDialog();
		Locale given = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			pickDays22To8(range);
			range.findViewById(R.id.bt1).performClick();
		} finally {
			Locale.setDefault(given);
		}
		custom.findViewById(R.id.tr1).performClick();
		Intent cardio = shadowOf(app).getNextStartedActivity();
		assertEquals(midnight(22), cardio.getLongExtra("StartDate", 0));
		assertEquals(midnight(7), cardio.getLongExtra("EndDate", 0));
	}

	@Test
	public void theStrengthLineOpensBeforeThePeriodsFiguresHaveArrived() {
		signedIn();
		runUntil(() -> DataService.isWeekFinished() && DataService.isMonthFinished() && DataService.isAllFinished());
		// the periods' figures have not come yet, and no request can fetch them
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "", null);
		db.execSQL("DELETE FROM LogsWeek");
		db.execSQL("DELETE FROM LogsMonth");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Logs logs = start(Logs.class, new Intent(app, Logs.class));
		for (int period = 0; period < 2; period++) {
			tab(logs, period).findViewById(R.id.tr2).performClick();
			assertEquals("0", shadowOf(app).getNextStartedActivity().getStringExtra("activities"));
		}
	}

	@Test
	public void customRefusesAMissingOrFutureDate() {
		Logs logs = logs(this);
		tab(logs, 3);
		Dialog range = ShadowDialog.getLatestDialog();
		pick(range.findViewById(R.id.et1), 3);
		range.findViewById(R.id.bt1).performClick();
		assertEquals("Invalid Date", alert());

		tab(logs, 0);
		tab(logs, 3); // the range dialog opens again, emptied
		assertEquals(true, range.isShowing());
		pick(range.findViewById(R.id.et1), 3);
		pick(range.findViewById(R.id.et2), -1);
		range.findViewById(R.id.bt1).performClick();
		assertEquals("Please donot enter future date.", alert());
	}

	@Test
	public void summaryLinesOpenTheCardioStrengthAndHealthScreens() {
		Activity week = logs(this).getLocalActivityManager().getCurrentActivity();
		week.findViewById(R.id.tr1).performClick();
		Intent cardio = shadowOf(app).getNextStartedActivity();
		assertEquals(CardioActivity.class.getName(), cardio.getComponent().getClassName());
		assertEquals("week", cardio.getStringExtra("cat"));

		// the week's strength (a2) and health figures, as in the summary lines
		week.findViewById(R.id.tr2).performClick();
		Intent strength = shadowOf(app).getNextStartedActivity();
		assertEquals(StrengthActivity.class.getName(), strength.getComponent().getClassName());
		assertEquals(2600, strength.getIntExtra("weightlifted", 0));
		assertEquals(2400L, strength.getLongExtra("timeofexercise", 0));
		assertEquals(210, strength.getIntExtra("calburnt", 0));
		assertEquals("1", strength.getStringExtra("activities"));
		assertEquals("1 (activities)", text(start(StrengthActivity.class, strength), R.id.txt_activity));

		week.findViewById(R.id.tr3).performClick();
		Intent health = shadowOf(app).getNextStartedActivity();
		assertEquals(HealthActivity.class.getName(), health.getComponent().getClassName());
		assertEquals(182.5, health.getDoubleExtra("mhealthWeigth", 0), 0);
		assertEquals(23, health.getIntExtra("mBmi", 0));
		assertEquals("118-118", health.getStringExtra("mSys"));
		assertEquals("76-76", health.getStringExtra("mDia"));
		assertEquals(365, health.getIntExtra("mTotalWeight", 0));
	}
}
