/*
 * Runs the sign-in screen and Logout against AppHost's server and checks the results in three
 * places: the shared preferences, the SQLCipher demo.db tables, and the server's own replies.
 * Tests sign in through AppHost's signedIn or launch. They then query the LOGIN and Feed tables
 * through db and rows, or call server methods directly through call. Sign-in goes on fetching in
 * the background, so settle runs after every test to let those fetches end before the next test
 * begins.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start, sign in, resume a session, reset a password, log out. */
public class SignInTest extends AppHost {

	/** Lets the sign-in's remaining fetches end within their own test. */
	@After
	public void settle() {
		// @After runs even when a test has failed, so the fetches still end before the next test.
		runUntil(AppHost::settled);
	}

	private SQLiteDatabase db() {
		// Opens the app's demo.db through SQLCipher, making a new connection on each call.
		return SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "", null);
	}

	private int rows(String table) {
		// Counts every row of the given table.
		Cursor cursor = db().rawQuery("SELECT * FROM " + table, null);
		return cursor.getCount();
	}

	private JSONObject call(String method) throws Exception {
		// Calls a server method directly, bypassing the app, to read the server's own state.
		return new JSONObject(Utils.getJSONString(NetworkApi.BaseURL + method));
	}

	@Test
	public void startsAtTheSignInFormAfterTheSplash() {
		MainActivity main = launch();
		for (int id : new int[] { R.id.editTextUserNameToLogin, R.id.editTextPasswordToLogin, R.id.buttonSignIn,
				R.id.txt_forgotpassword })
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		// The button caption confirms the form is in sign-in mode.
		assertEquals("Sign In", text(main, R.id.buttonSignIn));
	}

	@Test
	public void signInStoresTheSessionFillsTheTablesAndOpensTheDashboard() {
		Intent next = signedIn();
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
		String session = app.getSharedPreferences("app_preferences", 0).getString("session", null);
		Cursor login = db().rawQuery("SELECT sessiontoken FROM LOGIN", null);
		assertTrue(login.moveToFirst());
		// The token in LOGIN must equal the session the preferences hold.
		assertEquals(session, login.getString(0));
		assertTrue(rows("Feed") > 0);
		// The password is not kept in preferences after sign-in.
		assertNull(app.getSharedPreferences("app_preferences", 0).getString("password", null));
	}

	@Test
	public void anEmptyFieldIsRefusedWithMandatoryFields() {
		MainActivity main = launch();
		((EditText) main.findViewById(R.id.editTextUserNameToLogin)).setText(USER);
		// The password field is left empty.
		main.findViewById(R.id.buttonSignIn).performClick();
		// The refusal is recognised by the alert's title, and no screen may start.
		assertEquals("Mandatory Fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aWrongPasswordIsRefused() {
		MainActivity main = launch();
		((EditText) main.findViewById(R.id.editTextUserNameToLogin)).setText(USER);
		((EditText) main.findViewById(R.id.editTextPasswordToLogin)).setText("wrong");
		main.findViewById(R.id.buttonSignIn).performClick();
		// The message replaces the progress dialog once the server has answered.
		runUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Unauthorized user.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aSavedUnexpiredSessionGoesStraightToTheDashboard() {
		signedIn();
		// Launching again with the stored session skips the form.
		MainActivity again = launch();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void forgotPasswordResetsItForTheEmailAndHeight() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.txt_forgotpassword).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.etusername)).setText("demo@");
		// "demo@" has no domain part, so the format check refuses it.
		popup.findViewById(R.id.btnContinue).performClick();
		assertEquals("Please enter correct username format",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		((EditText) popup.findViewById(R.id.etusername)).setText(USER);
		((Spinner) popup.findViewById(R.id.spinnerheight_feets)).setSelection(2); // 5 ft
		((Spinner) popup.findViewById(R.id.spinnerheight_inches)).setSelection(10); // 10 in
		// Gives the main looper a turn so the spinner selections are delivered before Continue
		// reads them.
		runUntil(() -> true);
		popup.findViewById(R.id.btnContinue).performClick();
		// The confirmation arrives in a new dialog, so the wait is on the latest dialog holding
		// the email text view.
		runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_email_desc) != null);
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_email_desc)).getText().toString()
				.startsWith("We have sent a temporary password"));
		// The original password now yields a zero sessionExpiration, showing the reset reached the
		// server.
		JSONObject login = call("account.login;username=" + USER + ";password=" + PASSWORD + ";apikey=K;sessionTimeOut=43200");
		assertEquals(0, login.getLong("sessionExpiration"));
	}

	@Test
	public void logoutClearsTheTablesEndsTheSessionAndShowsTheForm() throws Exception {
		signedIn();
		String session = app.getSharedPreferences("app_preferences", 0).getString("session", null);
		Logout logout = start(Logout.class, new Intent(app, Logout.class));
		// Logout starts the sign-in screen only after its background work, so the test waits for
		// that start.
		runUntil(() -> shadowOf(logout).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, rows("LOGIN"));
		assertEquals(0, rows("Feed"));
		// After logout the server refuses the old session with an error code.
		assertNotEquals(0, call("account.user;sessionid=" + session + ";username=" + USER + ";apikey=K").getInt("errorCode"));
	}

	@Test
	public void logoutWithoutANetworkClearsTheTablesAndShowsTheFormAfterItsMessage() {
		signedIn();
		// With no active network, Logout must still clear the tables and report the failure in a
		// message.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Logout logout = start(Logout.class, new Intent(app, Logout.class));
		assertEquals(0, rows("LOGIN"));
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unable to connect \n please try again later", shadowOf(message).getMessage().toString());
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the queued main-thread work lets the button's handling finish before the started
		// screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logout.isFinishing());
	}
}
