package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;


import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The left and right popup menus (llleft_menu, llright_menu) of every screen that has them. */
public class NavigationMenusTest extends AppHost {

	/** Each popup row and the screen it names: the left popup's rows, then the right one's. */
	static final Object[][] ROWS = { { R.id.Dashboard, Dashboard.class }, { R.id.logs, Logs.class },
			{ R.id.comptition, Comptition.class }, { R.id.profile, EditProfile.class }, { R.id.terms, Terms.class },
			{ R.id.PrivacyPolicy, PrivacyPolicy.class }, { R.id.feedback, Feedback.class }, { R.id.tour, QuickTour.class },
			{ R.id.logout, Logout.class }, { R.id.point_badges, PointsBadges.class } };

	/**
	 * Opens the popup of each row and taps the row: it starts the screen it names, but the row of
	 * the screen's own section (own, 0 for none) only closes the popup.
	 */
	static void assertMenusOpenTheirScreens(Activity screen, int own) {
		for (int i = 0; i < ROWS.length; i++) {
			screen.findViewById(i < 4 ? R.id.llleft_menu : R.id.llright_menu).performClick();
			Dialog popup = ShadowDialog.getLatestDialog();
			int row = (Integer) ROWS[i][0];
			tap(popup.findViewById(row));
			Intent next = shadowOf(screen).getNextStartedActivity();
			String where = screen.getLocalClassName() + ", row " + screen.getResources().getResourceEntryName(row);
			if (row == own)
				assertNull(where, next);
			else
				assertEquals(where, ((Class<?>) ROWS[i][1]).getName(), next.getComponent().getClassName());
			assertFalse(where, popup.isShowing());
		}
	}

	@After
	public void settle() {
		runUntil(NavigationMenusTest::settled);
	}

	@Test
	public void everyMenuRowOpensTheScreenItNames() {
		signedIn();
		Cursor latest = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null)
				.rawQuery("SELECT timestamp FROM LatestActivity", null);
		latest.moveToFirst();
		// each screen, its own section's row, and the extras its callers give it from demo's records
		// (activities a1, a3, a5, a6, competitions 101 and 102, organisation feed 7)
		Object[][] screens = { { Logs.class, R.id.logs }, { Comptition.class, R.id.comptition },
				{ PointsBadges.class, R.id.point_badges }, { CompetitionRank.class, 0, "competitionID", "102" },
				{ CompetitionFuture.class, 0, "competitionID", "101" },
				{ SingleActivity.class, R.id.logs, "execcisetype", "TREADMILL", "timestamp", latest.getString(0) },
				{ Weight.class, 0, "BC_BMI", "26.3", "WEIGHT", "183.0" }, { BloodPreasure.class, R.id.logs, "SYS", "118", "DIA", "76" },
				{ BodyComposition.class, R.id.logs, "BC_WEIGHT", "182.4", "BC_BMI", "26.2", "BC_BODYWATER", "55.1",
						"BC_BODYFAT", "22.5", "BC_MUSCLEMASS", "68.0" },
				{ CardioActivity.class, R.id.logs, "cat", "week" }, { StrengthActivity.class, R.id.logs, "cat", "week" },
				{ HealthActivity.class, R.id.logs, "cat", "week" }, { EventActivity.class, R.id.Dashboard, "FeedId", "7" }, { Feedback.class, R.id.feedback },
				{ PrivacyPolicy.class, R.id.PrivacyPolicy }, { QuickTour.class, R.id.tour }, { Terms.class, R.id.terms } };
		for (Object[] s : screens) {
			Intent intent = new Intent(app, (Class<?>) s[0]);
			for (int i = 2; i < s.length; i += 2)
				intent.putExtra((String) s[i], (String) s[i + 1]);
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>) s[0], intent);
			runUntil(NavigationMenusTest::settled);
			assertMenusOpenTheirScreens(screen, (Integer) s[1]);
		}
	}
}
