package com.talsaro.mobile.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host side only: Robolectric's own shadows of the tab classes just record the tabs, so these empty
 * ones take their place and the framework's code starts each tab's activity as a device does.
 * Registered for every run in robolectric.properties.
 */
public class RealTabHost {

	@Implements(TabHost.class)
	public static class ShadowRealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}

	/** A tab's activity reaches its tab screen through getParent(), which the framework sets. */
	@Implements(Activity.class)
	public static class ShadowTabChildActivity extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	@Implements(ActivityGroup.class)
	public static class ShadowRealActivityGroup extends ShadowTabChildActivity {
	}

	@Implements(TabActivity.class)
	public static class ShadowRealTabActivity extends ShadowRealActivityGroup {
	}

	/** The package manager here names no SDK sandbox, so no intent is a sandbox activity's. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class ShadowSdkSandboxActivityAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
