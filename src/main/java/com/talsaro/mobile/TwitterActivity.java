package com.talsaro.mobile;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shares the text stored under "TEXT" in app_preferences through the Twitter app, then closes.
 */
public class TwitterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Facebook.share(this, "com.twitter.android");
	}
}
