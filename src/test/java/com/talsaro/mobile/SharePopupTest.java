/*
 * Checks the share popup and the two share screens on their own, without signing in. The first
 * test builds a two-item QuickActionUpper on a plain activity, shows it from a button and clicks
 * the rows in its tracks container. The second stores a text in preferences, starts Facebook and
 * TwitterActivity in turn, and reads the send intent each one starts.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

	@Test
	public void tappedItemReachesListenerAndNonStickyItemClosesPopup() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button anchor = new Button(activity);
		activity.setContentView(anchor);
		// Item ids 1 and 3 differ from positions 0 and 1, so the listener's two arguments can be
		// told apart.
		QuickActionUpper popup = new QuickActionUpper(activity, QuickAction.VERTICAL);
		ActionItem sticky = new ActionItem(1, "Facebook", new ColorDrawable(0));
		sticky.setSticky(true);
		popup.addActionItem(sticky, activity);
		popup.addActionItem(new ActionItem(3, "Mail", new ColorDrawable(0)), activity);
		// An array, so the anonymous listener can write back what it received.
		final int[] clicked = new int[2];
		popup.setOnActionItemClickListener(new QuickActionUpper.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickActionUpper source, int pos, int actionId) {
				clicked[0] = pos;
				clicked[1] = actionId;
			}
		});
		popup.show(anchor);
		// The popup window is not part of the activity's views, so it is taken from the
		// application's shadow as the latest one shown.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup tracks = (ViewGroup) window.getContentView().findViewById(R.id.tracks);

		tracks.getChildAt(0).performClick();
		assertArrayEquals(new int[] { 0, 1 }, clicked);
		// The sticky item reports its click but leaves the popup open.
		assertTrue(window.isShowing());
		tracks.getChildAt(1).performClick();
		assertArrayEquals(new int[] { 1, 3 }, clicked);
		assertFalse(window.isShowing());
	}

	@Test
	public void facebookAndTwitterSendTheStoredText() {
		RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).edit()
				.putString("TEXT", "I ran 5 miles").commit();
		for (Class<? extends Activity> screen : new Class[] { Facebook.class, TwitterActivity.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals("I ran 5 miles", sent.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals(screen == Facebook.class ? "com.facebook.katana" : "com.twitter.android",
					sent.getPackage());
			// Each screen only hands the text on, then finishes itself.
			assertTrue(activity.isFinishing());
		}
	}
}
