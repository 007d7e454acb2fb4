/*
 * Signs in either as a user who has not accepted the terms or as the demo user, then follows the
 * Terms, PrivacyPolicy, Feedback and QuickTour screens. It checks LOGIN columns, the server's
 * sign-in reply and the feedback the server recorded. Menu screens are reached through fromMenu,
 * which opens the Dashboard's right-menu dialog, taps a row with touch events and starts the
 * screen the tap asks for. Results from Terms are handed back to the sign-in screen by hand
 * through receiveResult. settle lets the tests wait for background tasks before checking what
 * those tasks did or did not do.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Terms of use, privacy policy, feedback and the quick tour, reached from sign-in and the Dashboard's menu. */
public class TermsFeedbackTourTest extends AppHost {
	/** A user of data.json who has not accepted the terms yet. */
	static final String NEW_USER = "new@example.com", NEW_PASSWORD = "welcome1";

	private static String dialogMessage() {
		// There may be no dialog at all, which gives null.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	private String login(String column) {
		// Reads the first LOGIN row, giving null when the table is empty after logout.
		Cursor row = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "", null)
				.rawQuery("SELECT " + column + " FROM LOGIN", null);
		return row.moveToFirst() ? row.getString(0) : null;
	}

	private JSONObject signInReply(String user, String password) throws Exception {
		// Asks the server directly, so flags read here show what the server keeps, not the app's
		// copy.
		return new JSONObject(Utils.getJSONString(NetworkApi.BaseURL + "account.login;username=" + user + ";password="
				+ password + ";apikey=K;sessionTimeOut=43200"));
	}

	/** Opens the Dashboard's right menu, taps a row and returns the screen it starts, as the app starts it. */
	private <T extends Activity> T fromMenu(Dashboard dashboard, int row, Class<T> screen) {
		dashboard.findViewById(R.id.llright_menu).performClick();
		View view = ShadowDialog.getLatestDialog().findViewById(row);
		// Both events share one time stamp and land at (1,1) inside the row, as a tap with no
		// movement would.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		// The tap only records the start, so the screen is started here with the recorded intent.
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/** Waits until the background tasks started so far (they run one after another) have finished. */
	private static void settle() {
		AtomicBoolean done = new AtomicBoolean();
		// SERIAL_EXECUTOR runs tasks in the order they were submitted, so this marker runs only
		// after every task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		runUntil(done::get);
		// Runs whatever the finished tasks posted back to the main thread, such as their result
		// handling.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Terms termsAfterSignIn(MainActivity main) {
		Intent next = signIn(main, NEW_USER, NEW_PASSWORD);
		// A user who has not accepted the terms is sent to Terms instead of the Dashboard.
		assertEquals(Terms.class.getName(), next.getComponent().getClassName());
		Terms terms = start(Terms.class, next);
		assertEquals("http://assets.terms-host.example/legal/TermsofUse.htm",
				shadowOf((WebView) terms.findViewById(R.id.Webview)).getLastLoadedUrl());
		return terms;
	}

	@Test
	public void agreeingToTheTermsOpensTheDashboardAndTheNextSignInGoesStraightThere() throws Exception {
		MainActivity main = launch();
		Terms terms = termsAfterSignIn(main);
		terms.findViewById(R.id.btn_Iagree).performClick();
		// Terms finishes once the acceptance has been stored.
		runUntil(terms::isFinishing);
		assertEquals("true", login("tulaAccepted"));
		// The activity result is not passed back on its own here, so it is handed to the sign-in
		// screen, which then opens the Dashboard.
		shadowOf(main).receiveResult(terms.getIntent(), shadowOf(terms).getResultCode(),
				shadowOf(terms).getResultIntent());
		assertEquals(Dashboard.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
		// The Dashboard's data load must end before logging out.
		runUntil(DataService::isDashboardFinished);

		Logout logout = start(Logout.class, new Intent(app, Logout.class));
		runUntil(() -> shadowOf(logout).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
		// The server keeps the acceptance, so a fresh sign-in after logout no longer shows Terms.
		Intent next = signIn(launch(), NEW_USER, NEW_PASSWORD);
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
		runUntil(DataService::isDashboardFinished);
	}

	@Test
	public void disagreeingLogsOutAndShowsTheSignInForm() throws Exception {
		Terms terms = termsAfterSignIn(launch());
		terms.findViewById(R.id.btn_disagree).performClick();
		Intent next = shadowOf(terms).getNextStartedActivity();
		// Disagree starts Logout, which is run here to see where it leads.
		Logout logout = start(Logout.class, next);
		runUntil(() -> shadowOf(logout).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
		assertNull(login("sessiontoken"));
		assertEquals(View.VISIBLE, launch().findViewById(R.id.buttonSignIn).getVisibility());
		// The server still has the terms marked as not accepted.
		assertFalse(signInReply(NEW_USER, NEW_PASSWORD).getBoolean("tulaAccepted"));
	}

	@Test
	public void backFromTheTermsLeavesTheSignInFormWithoutACrash() {
		MainActivity main = launch();
		Terms terms = termsAfterSignIn(main);
		// Back finishes Terms without any accept or disagree.
		terms.onBackPressed();
		assertTrue(terms.isFinishing());
		shadowOf(main).receiveResult(terms.getIntent(), shadowOf(terms).getResultCode(),
				shadowOf(terms).getResultIntent());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Logout.class.getName(), next.getComponent().getClassName());
		// The sign-in screen answers the back result by starting Logout with DELETE set, and
		// starts nothing else.
		assertTrue(next.getBooleanExtra("DELETE", false));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void privacyPolicyFromTheMenuShowsThePageAndMarksItSeenOnce() throws Exception {
		Dashboard dashboard = start(Dashboard.class, signedIn());
		PrivacyPolicy policy = fromMenu(dashboard, R.id.PrivacyPolicy, PrivacyPolicy.class);
		assertEquals("https://assets.vendor.example/legal/PrivacyPolicy.htm",
				shadowOf((WebView) policy.findViewById(R.id.Webview)).getLastLoadedUrl());
		// A background call stores the seen flag in LOGIN, so the test waits for it.
		runUntil(() -> "true".equals(login("ppAccepted")));
		assertTrue(signInReply(USER, PASSWORD).getBoolean("ppAccepted"));

		// the server no longer takes this session: sending ppSeen again would end in Logout
		String session = app.getSharedPreferences("app_preferences", 0).getString("session", null);
		Utils.getJSONString(NetworkApi.BaseURL + "account.logout;sessionid=" + session + ";apikey=K");
		PrivacyPolicy again = fromMenu(dashboard, R.id.PrivacyPolicy, PrivacyPolicy.class);
		// Lets any request from the second visit finish before checking that no Logout was
		// started.
		settle();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void feedbackSendsTheCommentAndScore() {
		Feedback feedback = fromMenu(start(Dashboard.class, signedIn()), R.id.feedback, Feedback.class);
		((EditText) feedback.findViewById(R.id.edttxt_feed)).setText("Clear charts, more badges please");
		((SeekBar) feedback.findViewById(R.id.seekBar1)).setProgress(8);
		feedback.findViewById(R.id.submit_Btn).performClick();
		runUntil(() -> "Submitted successfully".equals(dialogMessage()));
		// The server records each feedback it receives, and this is the first one.
		Map<String, Object> kept = server.feedback().get(0);
		assertEquals(USER, kept.get("user"));
		assertEquals("Clear charts, more badges please", kept.get("comments"));
		assertEquals("8", kept.get("score"));
	}

	@Test
	public void feedbackThatCannotBeSentIsReportedAndKept() {
		Feedback feedback = fromMenu(start(Dashboard.class, signedIn()), R.id.feedback, Feedback.class);
		EditText comment = (EditText) feedback.findViewById(R.id.edttxt_feed);
		comment.setText("Clear charts, more badges please");
		// With the server down, the submit fails.
		server.stop();
		feedback.findViewById(R.id.submit_Btn).performClick();
		runUntil(() -> "Unable to submit feedback \n please try again later".equals(dialogMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A failed send leaves the typed comment in the field, so it can be sent again.
		assertEquals("Clear charts, more badges please", comment.getText().toString());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		Feedback feedback = fromMenu(start(Dashboard.class, signedIn()), R.id.feedback, Feedback.class);
		feedback.findViewById(R.id.submit_Btn).performClick();
		assertEquals("Please enter feedback", dialogMessage());
		// Waits out any task the click might have queued, so an empty list on the server means
		// nothing was sent.
		settle();
		assertTrue(server.feedback().isEmpty());
	}

	@Test
	public void quickTourDownloadsTheVideoAndPlaysTheStoredCopy() throws Exception {
		Dashboard dashboard = start(Dashboard.class, signedIn());
		QuickTour first = fromMenu(dashboard, R.id.tour, QuickTour.class);
		byte[] video;
		// Reads the same URL here to get the bytes the stored copy must match.
		try (InputStream in = new URL(first.videoURL).openStream()) {
			video = in.readAllBytes();
		}
		File stored = new File(Environment.getExternalStorageDirectory(), "TourApp/QuickTourVideo.mp4");
		// The download runs as a background task, so the file is checked only after it ends.
		settle();
		assertArrayEquals(video, Files.readAllBytes(stored.toPath()));

		QuickTour tour = fromMenu(dashboard, R.id.tour, QuickTour.class);
		// The second visit's tasks finish before Play is pressed.
		settle();
		tour.findViewById(R.id.playbutton).performClick();
		VideoView player = (VideoView) tour.findViewById(R.id.VideoView);
		assertEquals(View.VISIBLE, player.getVisibility());
		// The player gets the stored file's path rather than the URL.
		assertEquals(stored.getPath(), shadowOf(player).getVideoURIString());
		// A dialog stays up while the video is being prepared.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Nothing prepares the video under Robolectric, so the prepared callback is called by
		// hand, and it must close that dialog.
		shadowOf(player).getOnPreparedListener().onPrepared(null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
