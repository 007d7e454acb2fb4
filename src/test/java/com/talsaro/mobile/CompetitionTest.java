/*
 * Exercises the competitions screen (Comptition) and the screens it opens: ranking, future
 * competition, personal-best activity and sharing. competitions() reaches the screen the way a
 * user does: sign in, wait for the data service, open the Dashboard, tap its competition tile,
 * then start the intent that tap requested. Expected figures follow from the server's data file,
 * traced in the comments. Some tests let network work finish by polling waiting() until no
 * progress dialog shows. Others change demo.db directly and send the
 * "android.intent.action.COMPETITION" broadcast, then idle the main looper so the screen redraws
 * from the tables. Join controls are found by the numeric view ids 1000 and 1001 set on the
 * future-competition rows.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The competitions screen opened from the Dashboard's tile, its leaderboard tabs, one competition's
 * ranking, a future competition and joining it. Figures come from stubs/stubserver/data.json.
 */
public class CompetitionTest extends AppHost {

	/** Signs in, waits for the competition data and taps the Dashboard's competition tile. */
	private Comptition competitions() {
		// The intent signedIn() returns is the one that opens the Dashboard.
		Intent next = signedIn();
		runUntil(DataService::isAllFinished);
		Dashboard dashboard = start(Dashboard.class, next);
		dashboard.findViewById(R.id.ll_competitionclick).performClick();
		// The tile's click does not start a screen under Robolectric; its intent is captured and
		// started here.
		return start(Comptition.class, shadowOf(dashboard).getNextStartedActivity());
	}

	/**
	 * Child at index of the container with id list; ViewGroup.getChildAt gives null when the index
	 * is past the last child.
	 */
	private static View row(Activity screen, int list, int index) {
		return ((ViewGroup) screen.findViewById(list)).getChildAt(index);
	}

	/**
	 * The id must name a TextView inside the row, or the cast throws.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * True only while the newest dialog is a showing ProgressDialog; once a plain AlertDialog such
	 * as a refusal replaces it, this turns false, so waiting on !waiting() also ends on an error.
	 */
	private static boolean waiting() {
		return ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing();
	}

	@Test
	public void sectionsShowCompetitionsAndRecordsAndEachOpensAndCloses() {
		Comptition screen = competitions();
		// demo ran 4,800 m since 102 started (a1), sam 6,000 m (s1)
		View ongoing = row(screen, R.id.first_table_ongoing_competition, 0);
		assertEquals("Ten-Day Distance Dash", text(ongoing, R.id.onGoingEvents));
		assertEquals("You are 2nd of 2", text(ongoing, R.id.onGoingEvents_secondary));
		View future = row(screen, R.id.first_linear_future_event, 0);
		assertEquals("Spring Calorie Challenge", text(future, R.id.future_events_text));
		// View 1000 is this future row's join control; it shows while the user can still enrol.
		assertEquals(View.VISIBLE, future.findViewById(1000).getVisibility());
		// a8 (2,700 s, the first of the longest workouts)
		View best = row(screen, R.id.first_linear_personal_best, 0);
		assertEquals("Longest workout: 45 min", text(best, R.id.personal_best_text));
		assertEquals("45 mins", text(best, R.id.numeric_data) + text(best, R.id.data_text));
		// demo burnt 1,130 kcal in 103 (a10, a11, a13), sam 600 (s4), new none
		View finished = row(screen, R.id.first_finshed_event, 0);
		assertEquals("Winter Stride Off", text(finished, R.id.finished_events_text));
		// Ranked by calories burnt in 103: demo 1,130 ahead of sam's 600 and new's none, so 1st of
		// 3.
		assertEquals("You finished 1st of 3", text(finished, R.id.date));

		// Each pair is a dropdown arrow and the list it opens, covering ongoing, future, personal
		// bests and finished.
		int[][] sections = { { R.id.img_dropdown1, R.id.table_ongoing_competition },
				{ R.id.img_dropdown2, R.id.linear_future_event }, { R.id.img_dropdown3, R.id.linear_personal_best },
				{ R.id.img_dropdown4, R.id.linear_finished_events } };
		// Every list starts hidden; the first tap shows it and the second hides it again.
		for (int[] section : sections) {
			View more = screen.findViewById(section[1]);
			assertEquals(View.GONE, more.getVisibility());
			screen.findViewById(section[0]).performClick();
			assertEquals(View.VISIBLE, more.getVisibility());
			screen.findViewById(section[0]).performClick();
			assertEquals(View.GONE, more.getVisibility());
		}
		// The collapsible lists hold the rows after each section's first.
		assertEquals("Stride Month", text(row(screen, R.id.table_ongoing_competition, 0), R.id.onGoingEvents));
		future = row(screen, R.id.linear_future_event, 0);
		assertEquals("Strength Week", text(future, R.id.future_events_text));
		// In this list the join control has id 1001, and it stays hidden because Strength Week no
		// longer takes entrants.
		assertEquals(View.GONE, future.findViewById(1001).getVisibility());
		// a11 8,000 m = 4.97 miles; a10 4,700 strides; a11 520 kcal
		String[] records = { "Farthest run: 8000 m 4.97 miles", "Most strides: 4700 4700 strds",
				"Most calories burnt: 520 kcal 520 kcal" };
		for (int i = 0; i < 3; i++) {
			best = row(screen, R.id.linear_personal_best, i);
			// Label and value are joined with a space, but value and unit are concatenated with
			// none, so the unit text carries its own leading space where there is one.
			assertEquals(records[i], text(best, R.id.personal_best_text) + " " + text(best, R.id.numeric_data)
					+ text(best, R.id.data_text));
		}
		// 106 counts points from 62 to 40 days ago: lee 12 (l1), demo 8 (a14, a15)
		assertEquals("You finished 2nd of 4", text(row(screen, R.id.linear_finished_events, 0), R.id.date));
	}

	@Test
	public void leaderboardTabsShowTheWeeksRanksWithMedals() {
		Comptition screen = competitions();
		// The leaderboard tabs live in the screen's TabHost, and each tab's content is a separate
		// activity.
		TabHost tabs = screen.getTabHost();
		// the last 7 days: calories demo 320+210+260+380, sam 410+300+140; points demo 15+12+5+12+5+3+18,
		// sam 18+12+10+5, new 3; workout minutes demo 30+40+25+35, sam 40+30+25
		String[][] boards = { { "Calories Burnt", "Alex D. - 1170 kcal", "Sam R. - 850 kcal", "Anonymous - 0 kcal", "Lee P. - 0 kcal" },
				{ "Points Gained", "Alex D. - 70 points", "Sam R. - 45 points", "Anonymous - 3 points", "Lee P. - 0 points" },
				{ "Most Active", "Alex D. - 130 mins", "Sam R. - 95 mins", "Anonymous - 0 mins", "Lee P. - 0 mins" } };
		// Screen classes of the three tabs, in tab order.
		Class<?>[] screens = { CaloriesBurnt.class, WeightLost.class, MilesRunning.class };
		// Only the first three ranks get a medal drawable.
		int[] medals = { R.drawable.medal_gold, R.drawable.medal_silver, R.drawable.medal_bronze };
		for (int t = 0; t < 3; t++) {
			// Selecting the tab makes its activity the local activity manager's current one, which
			// is read just below.
			tabs.setCurrentTab(t);
			assertEquals(boards[t][0], ((TextView) tabs.getTabWidget().getChildTabViewAt(t)).getText().toString());
			Activity tab = screen.getLocalActivityManager().getCurrentActivity();
			assertEquals(screens[t], tab.getClass());
			ViewGroup list = tab.findViewById(R.id.linear_weight_contents);
			// Every board lists all four users, including those at zero.
			assertEquals(4, list.getChildCount());
			for (int i = 0; i < 4; i++) {
				// Within a leaderboard row, the text view's id is 2000 plus the row's index.
				assertEquals(boards[t][i + 1], text(list.getChildAt(i), 2000 + i));
				ImageView medal = list.getChildAt(i).findViewById(R.id.leader_image);
				// Medals are checked by the resource each background was created from; the fourth
				// row has no background at all.
				if (i < 3)
					assertEquals(medals[i], shadowOf(medal.getBackground()).getCreatedFromResId());
				else
					assertNull(medal.getBackground());
			}
		}
	}

	@Test
	public void pullToRefreshRedrawsWithTheServersNewData() throws Exception {
		Comptition screen = competitions();
		assertEquals(View.VISIBLE, row(screen, R.id.first_linear_future_event, 0).findViewById(1000).getVisibility());
		// demo joins 101 on another device
		String session = app.getSharedPreferences("app_preferences", 0).getString("session", null);
		// Enrolling in 101 by a direct PUT changes the server alone, so only a refresh can hide
		// the row's Join.
		HttpURLConnection put = (HttpURLConnection) new URL(NetworkApi.BaseURL + "user.competitions.enroll;sessionid="
				+ session + ";competitionid=101;apikey=K").openConnection();
		put.setRequestMethod("PUT");
		// A 200 confirms the server took the enrolment before the pull is simulated.
		assertEquals(200, put.getResponseCode());

		// a pull down from the top of the list
		pull(screen.findViewById(R.id.scrl_main));
		// After the pull, the future row redraws from the new data and its join control
		// disappears.
		runUntil(() -> row(screen, R.id.first_linear_future_event, 0).findViewById(1000).getVisibility() == View.GONE);
		// The progress bar must be hidden again once the refresh ends.
		assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
	}

	@Test
	public void aCompetitionOpensItsDetailsAndRanking() {
		Comptition screen = competitions();
		// Tapping an ongoing row requests the ranking screen for competition 102; that screen is
		// not started here.
		row(screen, R.id.first_table_ongoing_competition, 0).performClick();
		Intent ongoing = shadowOf((Activity) screen).getNextStartedActivity();
		assertEquals(CompetitionRank.class.getName(), ongoing.getComponent().getClassName());
		assertEquals("102", ongoing.getStringExtra("competitionID"));

		// Tapping the finished row opens the ranking screen, which fetches its details while a
		// progress dialog shows.
		row(screen, R.id.linear_finished_events, 0).performClick();
		CompetitionRank rank = start(CompetitionRank.class, shadowOf((Activity) screen).getNextStartedActivity());
		runUntil(() -> !waiting());
		assertEquals("New Year Points Race", text(rank, R.id.txt_comp_name));
		assertEquals("Who earns the most points?", text(rank, R.id.txt_comp_question));
		assertEquals("Every logged workout and reading earns points.", text(rank, R.id.txt_about_comp));
		// points from 62 to 40 days ago: lee 12 (l1), demo 3+5 (a14, a15), sam and new none
		String[][] podium = { { "Lee P.", "12(points)" }, { "Alex D.", "8(points)" }, { "Sam R.", "0(points)" } };
		// First place is read from the "2" views, second from the "1" views and third from the "3"
		// views.
		int[][] ids = { { R.id.txt_name2, R.id.txt_desc2 }, { R.id.txt_name1, R.id.txt_desc1 }, { R.id.txt_name3, R.id.txt_desc3 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(podium[i][0], text(rank, ids[i][0]));
			assertEquals(podium[i][1], text(rank, ids[i][1]));
		}
		// Ranks past the third are listed as rows of tbl_static_content; the first such row is 4th
		// place.
		View fourth = ((ViewGroup) rank.findViewById(R.id.tbl_static_content)).getChildAt(0);
		assertEquals("4 Anonymous 0(points)", text(fourth, R.id.rank_id) + " " + text(fourth, R.id.rank_name) + " "
				+ text(fourth, R.id.rank_value));
		// The signed-in user, demo (shown as Alex D.), is 2nd with 8 points.
		assertEquals("You are the 2nd !", text(rank, R.id.myRankText));
		assertEquals("8(points)", text(rank, R.id.tv_second));
	}

	@Test
	public void aFutureCompetitionShowsItsDatesAndJoinWhileEnrollingMovesItToTheUsers() {
		Comptition screen = competitions();
		// Strength Week is a future competition whose enrolment has closed, so its page shows no
		// Join button.
		row(screen, R.id.linear_future_event, 0).performClick();
		CompetitionFuture closed = start(CompetitionFuture.class, shadowOf((Activity) screen).getNextStartedActivity());
		runUntil(() -> !waiting());
		assertEquals("Strength Week", text(closed, R.id.nameText));
		assertEquals(View.GONE, closed.findViewById(R.id.button_join).getVisibility());

		row(screen, R.id.first_linear_future_event, 0).performClick();
		CompetitionFuture future = start(CompetitionFuture.class, shadowOf((Activity) screen).getNextStartedActivity());
		runUntil(() -> !waiting());
		assertEquals("Spring Calorie Challenge", text(future, R.id.nameText));
		assertEquals("Top three win a gym bag", text(future, R.id.rewardText));
		// The four times are stored as epoch milliseconds in text; they are formatted here with
		// the pattern and default locale the page is expected to use.
		Cursor times = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null)
				.rawQuery("SELECT enrollmentStartTime, enrollmentEndTime, startTime, endTime FROM CompetitionFutureData"
						+ " WHERE competitionId = ?", new String[] { "101" });
		assertTrue(times.moveToFirst());
		SimpleDateFormat at = new SimpleDateFormat("h:mm a. dd-MMM-yyyy");
		String[] t = new String[4];
		for (int i = 0; i < 4; i++)
			t[i] = at.format(new Date(Long.parseLong(times.getString(i))));
		assertEquals(t[0] + " to " + t[1], text(future, R.id.enrollTime));
		assertEquals(t[2] + " to " + t[3], text(future, R.id.competitionText));
		assertEquals(View.VISIBLE, future.findViewById(R.id.button_join).getVisibility());

		// A successful join closes this page and starts a new competitions screen.
		future.findViewById(R.id.button_join).performClick();
		// Waits until the join's request returns and the next screen has been requested.
		runUntil(() -> shadowOf(future).peekNextStartedActivity() != null);
		assertTrue(future.isFinishing());
		Comptition again = start(Comptition.class, shadowOf(future).getNextStartedActivity());
		View joined = row(again, R.id.first_linear_future_event, 0);
		assertEquals("Spring Calorie Challenge", text(joined, R.id.future_events_text));
		// In the new screen, 101 stays in the future list, but its join control is hidden.
		assertEquals(View.GONE, joined.findViewById(1000).getVisibility());
	}

	@Test
	public void joinOnTheListEnrolsAndRedrawsTheRow() {
		Comptition screen = competitions();
		row(screen, R.id.first_linear_future_event, 0).findViewById(1000).performClick();
		// The tapped join control hides once the enrolment succeeds, and the wait dialog must then
		// close as well.
		runUntil(() -> row(screen, R.id.first_linear_future_event, 0).findViewById(1000).getVisibility() == View.GONE);
		runUntil(() -> !waiting());
		assertEquals("Spring Calorie Challenge", text(row(screen, R.id.first_linear_future_event, 0), R.id.future_events_text));
	}

	@Test
	public void aJoinTriedOfflineIsRefusedAndJoinWorksOnceTheNetworkIsBack() {
		Comptition screen = competitions();
		ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
		// The current network info is kept so it can be restored for the second attempt.
		NetworkInfo online = manager.getActiveNetworkInfo();
		// With no active network, the join is refused at once with a dialog and no request is
		// made.
		shadowOf(manager).setActiveNetworkInfo(null);
		row(screen, R.id.first_linear_future_event, 0).findViewById(1000).performClick();
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unable to connect \n please try again later", shadowOf(offline).getMessage().toString());
		// Dismissing the dialog and idling the main looper runs any work the dismissal posted
		// before the retry.
		offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// With the network restored, the same tap must go through.
		shadowOf(manager).setActiveNetworkInfo(online);
		row(screen, R.id.first_linear_future_event, 0).findViewById(1000).performClick();
		runUntil(() -> row(screen, R.id.first_linear_future_event, 0).findViewById(1000).getVisibility() == View.GONE);
	}

	@Test
	@Config(qualifiers = "mdpi")
	public void joinButtonsShowAtADensityTheScreenSetsNoSizesFor() {
		View join = row(competitions(), R.id.first_linear_future_event, 0).findViewById(1000);
		// A zero height or text size would leave the control invisible.
		assertNotEquals(0, join.getLayoutParams().height);
		assertNotEquals(0, ((TextView) join).getTextSize(), 0);
	}

	@Test
	public void aFutureListThatEmptiesAndFillsAgainOpensItsNewCompetition() {
		Comptition screen = competitions();
		// Waits until the screen's own loading has finished, so it cannot overwrite the changes
		// made below.
		runUntil(AppHost::settled);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		// 104's row is copied aside first so the last step can put it back.
		db.execSQL("CREATE TABLE Later AS SELECT * FROM CompetitionFutureData WHERE competitionId = ?", new Object[] { "104" });
		// one future competition (101), then none, then one again (104)
		for (String step : new String[] { "DELETE FROM CompetitionFutureData WHERE competitionId = '104'",
				"DELETE FROM CompetitionFutureData", "INSERT INTO CompetitionFutureData SELECT * FROM Later" }) {
			db.execSQL(step);
			app.sendBroadcast(new Intent("android.intent.action.COMPETITION"));
			shadowOf(Looper.getMainLooper()).idle();
		}
		row(screen, R.id.first_linear_future_event, 0).performClick();
		// The row must open the competition drawn last (104), not 101 drawn first.
		assertEquals("104", shadowOf((Activity) screen).getNextStartedActivity().getStringExtra("competitionID"));
	}

	@Test
	public void listsThatEmptyOnARefreshLeaveNoRowsBehind() {
		Comptition screen = competitions();
		runUntil(AppHost::settled);
		int[] sections = { R.id.first_table_ongoing_competition, R.id.table_ongoing_competition, R.id.first_finshed_event,
				R.id.linear_finished_events, R.id.first_linear_future_event, R.id.linear_future_event,
				R.id.first_linear_personal_best, R.id.linear_personal_best };
		// Every section has a row before the tables are emptied.
		for (int section : sections)
			assertNotNull(row(screen, section, 0));
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		// These are the four tables the sections are drawn from.
		for (String table : new String[] { "CompetitionPresentData", "CompetitionPastData", "CompetitionFutureData", "PersonalRecords" })
			db.execSQL("DELETE FROM " + table);
		app.sendBroadcast(new Intent("android.intent.action.COMPETITION"));
		shadowOf(Looper.getMainLooper()).idle();
		// After the redraw, each container must be empty; rows from the earlier draw must not
		// remain.
		for (int section : sections)
			assertEquals(0, ((ViewGroup) screen.findViewById(section)).getChildCount());
	}

	@Test
	public void joiningFromAListFetchedBeforeEnrolmentClosedShowsTheServersRefusal() {
		Intent next = signedIn();
		runUntil(DataService::isAllFinished);
		// the list was fetched while 104 still took entrants
		SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null).execSQL(
				"UPDATE CompetitionFutureData SET secondaryAction = ? WHERE competitionId = ?", new Object[] { "Enroll", "104" });
		Dashboard dashboard = start(Dashboard.class, next);
		dashboard.findViewById(R.id.ll_competitionclick).performClick();
		Comptition screen = start(Comptition.class, shadowOf(dashboard).getNextStartedActivity());
		View closed = row(screen, R.id.linear_future_event, 0);
		// The control shows because of the edited row, and tapping it sends the join the server
		// rejects.
		closed.findViewById(1001).performClick();
		runUntil(() -> !waiting());
		// The message shown is the server's refusal text.
		assertEquals("Enrolment for this competition is closed",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aPersonalBestOpensItsActivity() {
		Comptition screen = competitions();
		// The first row of the hidden list is the Farthest run record from a11.
		row(screen, R.id.linear_personal_best, 0).performClick();
		Intent open = shadowOf((Activity) screen).getNextStartedActivity();
		assertEquals(SingleActivity.class.getName(), open.getComponent().getClassName());
		// The extra key is spelled "execcisetype"; the single-activity screen reads the exercise
		// type from it.
		assertEquals("TREADMILL", open.getStringExtra("execcisetype"));
		SingleActivity single = start(SingleActivity.class, open);
		runUntil(() -> !waiting());
		// a11: 8,000 m, 520 kcal
		assertEquals(": 4.97 (miles)", text(single, R.id.txt_totalWeight_value));
	}

	/** Taps a share button, checks which popup opened, taps its item; returns the text sent. */
	private String share(Comptition screen, View button, int arrow, int item) {
		// The share control opens a popup; the test reads it back as the app's latest PopupWindow.
		button.performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// The arrow's id shows which way the popup opened: arrow_up when it sits below the row,
		// arrow_down when above.
		assertNotNull(popup.getContentView().findViewById(arrow));
		((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(item).performClick();
		// Picking an item must close the popup.
		assertFalse(popup.isShowing());
		Intent sent = shadowOf((Activity) screen).getNextStartedActivity();
		if (item == 2)
			return ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals((item == 0 ? Facebook.class : TwitterActivity.class).getName(), sent.getComponent().getClassName());
		// For Facebook and Twitter, the text is passed through the "TEXT" preference rather than
		// an extra.
		return app.getSharedPreferences("app_preferences", 0).getString("TEXT", null);
	}

	@Test
	public void sharingSendsTheRowsTextsThroughEitherPopup() {
		Comptition screen = competitions();
		// both lists opened and scrolled down, the first personal best is high on the screen: its
		// popup opens below it; a8's record texts
		screen.findViewById(R.id.img_dropdown3).performClick();
		screen.findViewById(R.id.img_dropdown4).performClick();
		// Idling lets the opened lists lay out, so the row positions used for scrolling are
		// current.
		shadowOf(Looper.getMainLooper()).idle();
		ScrollView list = ((PullToRefreshScrollView) screen.findViewById(R.id.scrl_main)).getRefreshableView();
		// Scrolls the inner ScrollView so the first personal best sits near the top of the view.
		list.scrollTo(0, screen.findViewById(R.id.first_linear_personal_best).getTop());
		View best = row(screen, R.id.first_linear_personal_best, 0).findViewById(R.id.share_personal_best);
		// The two channels word the same record differently.
		assertEquals("New personal record! Longest workout: 45 min", share(screen, best, R.id.arrow_up, 0));
		assertEquals("I set a new personal record. Longest workout: 45 min", share(screen, best, R.id.arrow_up, 2));
		// a finished competition low on the screen: its popup opens above it; it shares its name
		View finished = row(screen, R.id.first_finshed_event, 0).findViewById(R.id.share_events);
		// A finished competition shares only its name, whatever the channel.
		assertEquals("Winter Stride Off", share(screen, finished, R.id.arrow_down, 1));
		assertEquals("Winter Stride Off", share(screen, finished, R.id.arrow_down, 2));
	}
}
