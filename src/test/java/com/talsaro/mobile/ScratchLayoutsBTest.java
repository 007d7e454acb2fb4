package com.talsaro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

// scratch: deleted after use
public class ScratchLayoutsBTest extends AppHost {

	private String session() {
		return app.getSharedPreferences("app_preferences", 0).getString("session", "");
	}

	@Test
	public void logsTabs() {
		signedIn();
		DataService s = Robolectric.setupService(DataService.class);
		s.getDataLogs(session());
		runUntil(() -> DataService.isWeekFinished() && DataService.isMonthFinished() && DataService.isAllFinished());
		Logs logs = start(Logs.class, new Intent(app, Logs.class));
		TabHost th = logs.getTabHost();
		for (int t = 0; t < 4; t++) {
			th.setCurrentTab(t);
			shadowOf(Looper.getMainLooper()).idle();
			Activity a = logs.getLocalActivityManager().getCurrentActivity();
			System.out.println("TAB " + t + " " + a);
			int[] ids = { R.id.scrollChild1, R.id.scrollChild2, R.id.scrollChild3, R.id.scrollChild4 };
			LinearLayout l = (LinearLayout) a.findViewById(ids[t]);
			System.out.println("  rows=" + l.getChildCount() + " sec=" + text(a, R.id.cardio_secondary_text));
		}
	}

	@Test
	public void directTabs() {
		signedIn();
		for (Class<? extends Activity> c : new Class[] { Week.class, Month.class, All.class, Custom.class }) {
			ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c);
			Logs parent = Robolectric.buildActivity(Logs.class).get();
			((ViewGroup) parent.getWindow().getDecorView()).addView(parent.getLayoutInflater().inflate(R.layout.logs, null));
			ReflectionHelpers.setField(ctl.get(), "mParent", parent);
			ctl.setup();
			System.out.println("DIRECT ok " + c.getSimpleName());
		}
	}

	@Test
	public void competitionTabs() {
		signedIn();
		for (Class<? extends Activity> c : new Class[] { CaloriesBurnt.class, WeightLost.class, MilesRunning.class }) {
			ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c);
			Comptition parent = Robolectric.buildActivity(Comptition.class).get();
			ProgressBar pb = new ProgressBar(parent);
			pb.setId(R.id.progressbar);
			((ViewGroup) parent.getWindow().getDecorView()).addView(pb);
			ReflectionHelpers.setField(ctl.get(), "mParent", parent);
			ctl.setup();
			System.out.println("COMP ok " + c.getSimpleName());
		}
	}

	@Test
	public void single() {
		signedIn();
		for (String type : new String[] { "STRENGTH", "TREADMILL", "ELLIPTICAL" }) {
			Intent i = new Intent(app, SingleActivity.class).putExtra("timestamp", "1").putExtra("execcisetype", type);
			SingleActivity a = start(SingleActivity.class, i);
			System.out.println("SINGLE ok " + type + " " + text(a, R.id.txt_activityname));
		}
	}
}
