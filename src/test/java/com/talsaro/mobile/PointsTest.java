/*
 * Checks the Points tab against figures recomputed from the stub server's data.json. earned sums
 * one user's health, fitness and achievement points for a period, level finds the level band a
 * total falls in, and percent formats each share the way the screen shows it. Each test signs in,
 * starts the Dashboard and reaches Points through openPoints. It then compares the shown texts,
 * the level progress bar and the pie chart with those recomputed values. The pull test first
 * overwrites the stored level so that only a refresh from the server can bring the expected level
 * back.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.nio.file.Files;
import java.nio.file.Paths;

import net.sqlcipher.database.SQLiteDatabase;

import org.achartengine.GraphicalView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Level and points by period, opened from the Dashboard's points tile. */
public class PointsTest extends AppHost {

	/**
	 * Reads the file again on every call, with the path taken relative to the working directory
	 * the tests run in.
	 */
	private static JSONObject data() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/stubserver/data.json")), "UTF-8"));
	}

	/** Points USER earned in the last `days` days (0: all time) as {health, fitness, achievements}, from data.json. */
	private static int[] earned(int days) throws Exception {
		JSONObject data = data();
		int[] split = new int[3];
		JSONArray acts = data.getJSONArray("activities");
		for (int i = 0; i < acts.length(); i++) {
			JSONObject a = acts.getJSONObject(i);
			// Only TREADMILL, ELLIPTICAL and STRENGTH count as fitness (index 1), and every other
			// type counts as health (index 0).
			boolean fitness = a.getString("type").matches("TREADMILL|ELLIPTICAL|STRENGTH");
			// The age is compared in hours, so with days = 7 an activity 6 days 23 hours ago
			// counts, but one 7 days 0 hours ago does not (168 < 168 is false).
			if (a.getString("user").equals(USER) && (days == 0 || a.getInt("daysAgo") * 24 + a.getInt("hoursAgo") < days * 24))
				split[fitness ? 1 : 0] += a.getInt("points");
		}
		JSONArray users = data.getJSONArray("users"), badges = data.getJSONArray("badges");
		for (int u = 0; u < users.length(); u++) {
			JSONArray won = users.getJSONObject(u).getJSONArray("badges");
			// The username test sits in the loop condition, so the won badges of other users are
			// never visited. Each won badge then looks up its points by id, and its age is
			// compared in whole days.
			for (int i = 0; users.getJSONObject(u).getString("username").equals(USER) && i < won.length(); i++)
				for (int b = 0; b < badges.length(); b++)
					if (badges.getJSONObject(b).getInt("id") == won.getJSONObject(i).getInt("id")
							&& (days == 0 || won.getJSONObject(i).getInt("daysAgo") < days))
						split[2] += badges.getJSONObject(b).getInt("points");
		}
		return split;
	}

	/** The level reached with these points and the points at which the next one starts, from data.json. */
	private static String[] level(int points) throws Exception {
		JSONArray levels = data().getJSONArray("levels");
		int i = 0;
		// Walks the levels, which are taken as sorted by "from", up to the last one starting at or
		// below the points. For example, with starts 0, 100 and 250 and 180 points, i stops at 1
		// and the next level starts at 250.
		while (i + 1 < levels.length() && levels.getJSONObject(i + 1).getInt("from") <= points)
			i++;
		return new String[] { levels.getJSONObject(i).getString("name"), levels.getJSONObject(i + 1).getString("from") };
	}

	private static String percent(int part, int sum) {
		// Gives one decimal: 1 of 3 gives 1000/3 = 333.33, rounded to 333, divided to 33.3. A
		// whole share still prints as "50.0".
		return String.valueOf(Math.round(1000.0 * part / sum) / 10.0);
	}

	/** Taps the Dashboard's points tile; returns the Points tab it opens, once its period tabs are up. */
	private Points openPoints(Dashboard dashboard) {
		dashboard.findViewById(R.id.rlt_points).performClick();
		PointsBadges tabs = start(PointsBadges.class, shadowOf(dashboard).getNextStartedActivity());
		Points points = (Points) tabs.getLocalActivityManager().getCurrentActivity();
		// Points hosts its own period tabs, so this waits until the first of them has been
		// created.
		runUntil(() -> points.getLocalActivityManager().getCurrentActivity() != null);
		return points;
	}

	private void assertLevel(Points points, int total) throws Exception {
		String[] level = level(total);
		assertEquals(level[0], text(points, R.id.levelText));
		// With the next level starting at 250 and a total of 180, the text is "70 points to next
		// level". The bar's maximum is that start and its progress is the total.
		assertEquals((Integer.parseInt(level[1]) - total) + " points to next level", text(points, R.id.levelToNextText));
		ProgressBar bar = (ProgressBar) points.findViewById(R.id.levelProgressBar);
		assertEquals(total, bar.getProgress());
		assertEquals(Integer.parseInt(level[1]), bar.getMax());
	}

	private static void assertSplit(Activity period, int[] split) {
		int sum = split[0] + split[1] + split[2];
		assertEquals("Total Earned " + sum + " Points", text(period, R.id.totalEarnedText));
		assertEquals(percent(split[0], sum), text(period, R.id.textViewHealth));
		assertEquals(percent(split[1], sum), text(period, R.id.textViewFitness));
		assertEquals(percent(split[2], sum), text(period, R.id.textViewAchieve));
		// The pie is expected as an achartengine GraphicalView placed first in the layout.
		assertTrue(((LinearLayout) period.findViewById(R.id.pieChartLayout)).getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void pointsTileShowsTheTotalTheLevelBarAndThePointsToTheNextLevel() throws Exception {
		Points points = openPoints(start(Dashboard.class, signedIn()));
		int[] all = earned(0);
		int total = all[0] + all[1] + all[2];
		assertEquals("You have " + total + " points", text(points, R.id.totalPointsText));
		assertLevel(points, total);
	}

	@Test
	public void eachPeriodTabShowsItsTotalAndTheSplitWithItsPie() throws Exception {
		Points points = openPoints(start(Dashboard.class, signedIn()));
		// The tabs run 7, 30 and 365 days, then all time, which earned takes as 0.
		int[] days = { 7, 30, 365, 0 };
		for (int tab = 0; tab < 4; tab++) {
			points.getTabHost().getTabWidget().getChildAt(tab).performClick();
			assertSplit(points.getLocalActivityManager().getCurrentActivity(), earned(days[tab]));
		}
	}

	@Test
	public void pullingDownShowsTheServersCurrentLevelAndFigures() throws Exception {
		Dashboard dashboard = start(Dashboard.class, signedIn());
		// the level stored at sign-in has fallen behind the server's
		SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "", null)
				.execSQL("UPDATE AchievementLevel SET level_level='Beginner', level_points='0', level_pointsToNextLevel='100'");
		Points points = openPoints(dashboard);
		assertEquals("Beginner", text(points, R.id.levelText));
		points.getTabHost().getTabWidget().getChildAt(3).performClick();
		Activity all = points.getLocalActivityManager().getCurrentActivity();
		LinearLayout pie = (LinearLayout) all.findViewById(R.id.pieChartLayout);
		View chart = pie.getChildAt(0);

		pull(points.findViewById(R.id.scrl_main));
		// A new first child in the pie layout shows that the pull redrew the All tab. The old
		// chart is kept so the check can tell them apart.
		runUntil(() -> pie.getChildAt(0) != chart);
		int[] split = earned(0);
		assertLevel(points, split[0] + split[1] + split[2]);
		assertSplit(all, split);
		assertNotSame(chart, pie.getChildAt(0));
	}
}
