package com.talsaro.mobile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the text stored under "TEXT" in app_preferences through the Facebook app, then closes.
 */
public class Facebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		share(this, "com.facebook.katana");
	}

	/**
	 * Hands the stored share text to packageName's ACTION_SEND; without that app, to a chooser.
	 */
	static void share(Activity activity, String packageName) {
		String text = activity.getSharedPreferences("app_preferences", MODE_PRIVATE).getString(
				"TEXT", "");
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.setPackage(packageName);
		try {
			activity.startActivity(send);
		} catch (ActivityNotFoundException e) {
			send.setPackage(null);
			activity.startActivity(Intent.createChooser(send, "Share with"));
		}
		activity.finish();
	}
}
