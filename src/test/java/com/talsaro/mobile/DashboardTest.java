/*
 * Tests the Dashboard after sign-in: its reading and activity tiles, level and competition counts,
 * and the feed with its Join, Share and load-more actions. dashboard() starts the screen with the
 * intent sign-in returns and waits for NavigationMenusTest.settled before any assertion. The same
 * wait runs after every test. Feed rows are read from the ll_status container by index through the
 * row helpers. enrolment() asks the server directly for a competition's state, so a join can be
 * checked on the server's side and not only in the UI. Network failures are produced by stopping
 * the test server.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The dashboard after sign-in as demo@example.com: its tiles, feed, refresh, joins, shares and menus. */
public class DashboardTest extends AppHost {

	private Dashboard dashboard() {
		Dashboard d = start(Dashboard.class, signedIn());
		// The tiles and feed are filled in asynchronously, so the dashboard is returned only once
		// that work has settled.
		runUntil(NavigationMenusTest::settled);
		return d;
	}

	@After
	public void settle() {
		// The same wait after each test lets any background work still running finish.
		runUntil(NavigationMenusTest::settled);
	}

	private static View row(Dashboard d, int i) {
		// Feed row i, counted from the newest.
		return ((LinearLayout) d.findViewById(R.id.ll_status)).getChildAt(i);
	}

	private static String rowText(Dashboard d, int i) {
		return ((TextView) row(d, i).findViewById(R.id.feeds_primary_text)).getText().toString();
	}

	private static Button button(Dashboard d, int i) {
		return (Button) row(d, i).findViewById(R.id.feeds_button);
	}

	private static int color(Dashboard d, int id) {
		// The tile's background must be a ColorDrawable, or the cast throws.
		return ((ColorDrawable) d.findViewById(id).getBackground()).getColor();
	}

	private String session() {
		// Gives an empty string when no session is stored.
		return app.getSharedPreferences("app_preferences", 0).getString("session", "");
	}

	/** The secondaryAction the stand-in gives demo for a future competition ("Enroll", "Enrolled", ...). */
	private String enrolment(String id) throws Exception {
		// A plain GET of the status summary with the current session; only its "future" array is
		// searched.
		JSONArray future = new JSONObject(Utils.getJSONString(NetworkApi.BaseURL
				+ "user.competitions.status.summary;sessionid=" + session() + ";apikey=K")).getJSONArray("future");
		for (int i = 0; i < future.length(); i++)
			if (future.getJSONObject(i).getString("competitionId").equals(id))
				return future.getJSONObject(i).getString("secondaryAction");
		// Null when the competition is not among the future ones.
		return null;
	}

	@Test
	public void showsTheLatestReadingsActivitiesLevelAndFeedFromTheTables() {
		Dashboard d = dashboard();
		// latest BP a3 118/76: systolic in the Normal band; latest weighing a5 182.4 lbs, BMI 26.2 and fat 22.5 %: Overweight, Average
		assertEquals("118/76", text(d, R.id.txt_bloodpreasure));
		// Opaque green marks the Normal band for the 118 systolic reading.
		assertEquals(0xFF00AA00, color(d, R.id.rltbp));
		assertEquals("182.4", text(d, R.id.txt_weight));
		assertEquals("26.2", text(d, R.id.txt_bmi).trim());
		// Opaque orange for the Overweight BMI band; the fat tile below uses the same colour for
		// Average.
		assertEquals(0xFFFFA500, color(d, R.id.rltbmi));
		assertEquals("22.5", text(d, R.id.txt_fat));
		assertEquals(0xFFFFA500, color(d, R.id.rltfat));
		// latest cardio a1: 4800 m = 2.98 miles in 30 min, 320 kcal
		LinearLayout activities = (LinearLayout) d.findViewById(R.id.ll_activities);
		// The two latest activities, one row each.
		assertEquals(2, activities.getChildCount());
		// The summary is the second child of the row's second child, and it ends with a space.
		assertEquals("0 (strides), 2.98 (miles), 30:00 (mins), 320 (kcal) ",
				((TextView) ((ViewGroup) ((ViewGroup) activities.getChildAt(0)).getChildAt(1)).getChildAt(1)).getText().toString());
		// 16 activities (159 points) and 4 badges (140 points): 299 points, level Athlete; ongoing and enrolled: 102
		assertEquals("Athlete", text(d, R.id.txt_level));
		assertEquals("299", text(d, R.id.txt_points));
		assertEquals("4", text(d, R.id.txt_badges));
		assertEquals("1", text(d, R.id.txt_comptition_ongoing));
		assertEquals("competitions going on", text(d, R.id.txt_comptition_description));
		// the newest five feed items, the enrolling competition with Join, the personal best with Share
		assertEquals(5, ((LinearLayout) d.findViewById(R.id.ll_status)).getChildCount());
		assertEquals("Join the Spring Calorie Challenge!", rowText(d, 0));
		assertEquals("Join", button(d, 0).getText().toString());
		// The item's time is shown relative to now.
		assertEquals("2 hours ago", ((TextView) row(d, 1).findViewById(R.id.feeds_secondary_text)).getText().toString());
		assertEquals("Share", button(d, 1).getText().toString());
		// Items with no action have their button hidden.
		assertEquals(View.GONE, button(d, 2).getVisibility());
		// The load-more control shows while older items remain.
		assertEquals(View.VISIBLE, d.findViewById(R.id.getData).getVisibility());
	}

	@Test
	public void pullToRefreshRedrawsWithTheServersCurrentData() throws Exception {
		Dashboard d = dashboard();
		// The enrolment is made on the server alone, so only a refresh can change the row.
		HttpURLConnection put = (HttpURLConnection) new URL(NetworkApi.BaseURL + "user.competitions.enroll;sessionid="
				+ session() + ";competitionid=101;apikey=K").openConnection();
		put.setRequestMethod("PUT");
		assertEquals(200, put.getResponseCode());
		pull(d.findViewById(R.id.scrl_main));
		// The refresh is done once the Join button is hidden and the progress bar has gone.
		runUntil(() -> button(d, 0).getVisibility() == View.GONE && d.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		// The item's text is unchanged; only its button changes.
		assertEquals("Join the Spring Calorie Challenge!", rowText(d, 0));
	}

	@Test
	public void getDataAppendsTheOlderFeedItemsBelow() {
		Dashboard d = dashboard();
		// Requests the older feed items from the server.
		d.findViewById(R.id.getData).performClick();
		LinearLayout feed = (LinearLayout) d.findViewById(R.id.ll_status);
		// The wait ends at 9 rows, the first 5 plus the 4 older ones, with the loading dialog
		// closed.
		runUntil(() -> feed.getChildCount() == 9 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Join the Spring Calorie Challenge!", rowText(d, 0));
		// demo's four items older than the fifth newest, newest first
		assertEquals("Drink water before, during and after your workout.", rowText(d, 5));
		assertEquals("You earned the Competitor badge", rowText(d, 6));
		assertEquals("New personal best: 2,700 s on the elliptical", rowText(d, 7));
		assertEquals("Your workout plan has a new week", rowText(d, 8));
		// With nothing older left, the load-more control hides.
		assertEquals(View.GONE, d.findViewById(R.id.getData).getVisibility());
	}

	@Test
	public void anOrganisationFeedItemOpensTheEvent() {
		Dashboard d = dashboard();
		assertEquals("Company Health Fair next Friday", rowText(d, 2));
		row(d, 2).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
		EventActivity event = start(EventActivity.class, next);
		// The event screen loads its details while a dialog shows, so the wait covers both the
		// text and the dialog.
		runUntil(() -> text(event, R.id.tag_line).length() > 0 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Company Health Fair", text(event, R.id.tag_line));
		assertEquals("Free blood pressure checks and body composition scans in the lobby, 10am to 3pm.",
				text(event, R.id.descriptionText));
		assertEquals("Visit booth 4", text(event, R.id.callto));
	}

	@Test
	public void joinEnrolsTheUserInTheFeedsCompetition() throws Exception {
		Dashboard d = dashboard();
		// The server has demo as not yet enrolled before the tap.
		assertEquals("Enroll", enrolment("101"));
		button(d, 0).performClick();
		// The dialog the tap opens is the wait dialog; the assertSame below relies on this.
		AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
		runUntil(() -> !wait.isShowing());
		assertEquals("Enrolled", enrolment("101"));
		// A successful join shows no dialog after the wait dialog.
		assertSame(wait, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aJoinThatCannotReachTheServerOnlyClosesTheWaitDialog() {
		Dashboard d = dashboard();
		// With the server stopped, the join request cannot connect.
		server.stop();
		button(d, 0).performClick();
		AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
		runUntil(() -> !wait.isShowing());
		// No error dialog follows; the wait dialog stays the newest one.
		assertSame(wait, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void joiningTwiceShowsTheServersRefusal() {
		Dashboard d = dashboard();
		// The second join of the same competition is refused by the server.
		for (int i = 0; i < 2; i++) {
			button(d, 0).performClick();
			AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
			runUntil(() -> !wait.isShowing());
		}
		assertEquals("You are already enrolled in this competition",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void shareSendsTheItemsTextToFacebookTwitterAndEmail() {
		Dashboard d = dashboard();
		// Facebook and Twitter get one text and email gets another.
		String sns = "I just ran 4,800 m on the treadmill!", email = "I just set a new treadmill personal best: 4,800 m.";
		for (int item = 0; item < 3; item++) {
			// The popup is opened again for each item, since picking one closes it.
			button(d, 1).performClick();
			ViewGroup tracks = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
			tracks.getChildAt(item).performClick();
			Intent next = shadowOf(d).getNextStartedActivity();
			if (item < 2) {
				Class<? extends Activity> screen = item == 0 ? Facebook.class : TwitterActivity.class;
				assertEquals(screen.getName(), next.getComponent().getClassName());
				// The share screen itself starts the intent that carries the text.
				Activity share = start(screen, next);
				assertEquals(sns, shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
			} else {
				// Email goes through a chooser that wraps an ACTION_SEND intent of type
				// message/rfc822.
				Intent mail = next.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SEND, mail.getAction());
				assertEquals("message/rfc822", mail.getType());
				assertEquals(email, mail.getStringExtra(Intent.EXTRA_TEXT));
			}
		}
	}

	@Test
	public void theTilesAndFeedItemsOpenTheirScreens() {
		Dashboard d = dashboard();
		d.findViewById(R.id.rlt_points).performClick();
		// The points tile opens tab 0 of the points and badges screen, and the badges tile opens
		// tab 1.
		assertEquals(0, shadowOf(d).getNextStartedActivity().getIntExtra("TabPref", -1));
		d.findViewById(R.id.rlt_badges).performClick();
		Intent badges = shadowOf(d).getNextStartedActivity();
		assertEquals(PointsBadges.class.getName(), badges.getComponent().getClassName());
		assertEquals(1, badges.getIntExtra("TabPref", -1));
		d.findViewById(R.id.ll_competitionclick).performClick();
		assertEquals(Comptition.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		row(d, 1).performClick(); // a1's personal best, a1 being the latest activity too
		Intent single = shadowOf(d).getNextStartedActivity();
		assertEquals(SingleActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("TREADMILL", single.getStringExtra("execcisetype"));
		// The screen's "timestamp" extra must equal the timestamp stored in the LatestActivity
		// table.
		Cursor latest = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null)
				.rawQuery("SELECT timestamp FROM LatestActivity", null);
		latest.moveToFirst();
		assertEquals(latest.getString(0), single.getStringExtra("timestamp"));
	}

	@Test
	public void theMenusOpenTheScreensTheyName() {
		// The shared check for the navigation menus, given the Dashboard's own menu id.
		NavigationMenusTest.assertMenusOpenTheirScreens(dashboard(), R.id.Dashboard);
	}
}
