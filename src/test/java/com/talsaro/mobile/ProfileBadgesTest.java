/*
 * Tests the profile editor and the Badges tab against the demo user's stub data. The profile test
 * changes the first name and the feet spinner, submits, and waits for the "Profile saved" alert.
 * It then reads the account straight from the stub server with the stored session, and reopens the
 * screen to see the change loaded again. The badge test waits for the list to fill and checks
 * which badges are marked achieved.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileBadgesTest extends AppHost {

	/**
	 * Gives null while no alert has been shown yet, so runUntil can poll it before the save
	 * answers.
	 */
	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	private static String rowText(LinearLayout list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void editProfileShowsTheProfileAndSavesAChange() throws Exception {
		signedIn();
		EditProfile screen = start(EditProfile.class, new Intent(app, EditProfile.class));
		assertEquals("Alex", text(screen, R.id.edittxt_firstname));
		assertEquals("demo@example.com", text(screen, R.id.edittxt_emailid));
		Spinner feet = (Spinner) screen.findViewById(R.id.spinnerheight_feet);
		assertEquals("5", feet.getSelectedItem().toString());
		assertEquals("10", ((Spinner) screen.findViewById(R.id.spinnerheight_inch)).getSelectedItem().toString());

		((EditText) screen.findViewById(R.id.edittxt_firstname)).setText("Alexa");
		// The expected stored height of 82 equals 6 feet plus the unchanged 10 inches counted in
		// inches, so index 3 of the feet spinner is expected to be 6.
		feet.setSelection(3);
		screen.findViewById(R.id.SubmitButton).performClick();
		runUntil(() -> "Profile saved".equals(dialogMessage()));

		String session = app.getSharedPreferences("app_preferences", 0).getString("session", "");
		// Fetches the account from the server rather than from the app, so the assertions prove
		// the save reached the server.
		JSONObject account = new JSONObject(Utils.getJSONString(NetworkApi.BaseURL + "account.user;sessionid="
				+ session + ";username=" + USER + ";apikey=K"));
		assertEquals("Alexa", account.getString("firstName"));
		assertEquals(82, account.getInt("height"));
		EditProfile reopened = start(EditProfile.class, new Intent(app, EditProfile.class));
		assertEquals("Alexa", text(reopened, R.id.edittxt_firstname));
	}

	@Test
	public void badgesTabListsTheBadgesWithTheAchievedOnesMarked() {
		signedIn();
		PointsBadges tabs = start(PointsBadges.class, new Intent(app, PointsBadges.class));
		Badges screen = (Badges) tabs.getLocalActivityManager().getCurrentActivity();
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.ll_main);
		// text finds the first row's timestamp, so this waits until five rows exist and the first
		// one has its state filled in. Rows 0 to 3 are then achieved and row 4 is not.
		runUntil(() -> list.getChildCount() == 5 && text(screen, R.id.txt_timestamp).equals("Achieved"));
		assertEquals("First Workout", rowText(list, 0, R.id.badge_title));
		for (int i = 0; i < 4; i++)
			assertEquals("Achieved", rowText(list, i, R.id.txt_timestamp));
		assertEquals("Iron Week", rowText(list, 4, R.id.badge_title));
		assertEquals("Not achieved yet", rowText(list, 4, R.id.txt_timestamp));
	}
}
