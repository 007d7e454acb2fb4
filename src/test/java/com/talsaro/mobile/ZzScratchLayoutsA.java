package com.talsaro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** THROWAWAY scratch check (helper A); delete. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzScratchLayoutsA extends AppHost {

	static void shot(View v, String name) throws Exception {
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		new File("/tmp/scratchA").mkdirs();
		try (FileOutputStream o = new FileOutputStream("/tmp/scratchA/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	void tryStart(Class<? extends Activity> c, Intent i) {
		try {
			Activity a = Robolectric.buildActivity(c, i).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			shot(a.getWindow().getDecorView(), c.getSimpleName());
			System.out.println("SCRATCH OK " + c.getSimpleName());
			View l = a.findViewById(R.id.llleft_menu), r = a.findViewById(R.id.llright_menu);
			if (l != null && l.getVisibility() == View.VISIBLE) {
				l.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				Dialog d = ShadowDialog.getLatestDialog();
				shot(d.getWindow().getDecorView(), c.getSimpleName() + "_left");
				d.dismiss();
				r.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				d = ShadowDialog.getLatestDialog();
				shot(d.getWindow().getDecorView(), c.getSimpleName() + "_right");
				d.dismiss();
				System.out.println("SCRATCH OK popups " + c.getSimpleName());
			}
		} catch (Throwable t) {
			System.out.println("SCRATCH FAIL " + c.getSimpleName());
			t.printStackTrace(System.out);
		}
	}

	@Test
	public void screens() throws Exception {
		MainActivity main = launch();
		shot(main.getWindow().getDecorView(), "MainActivity");
		main.findViewById(R.id.txt_forgotpassword).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "forgot");
		main.onTaskComplete("0");
		shadowOf(Looper.getMainLooper()).idle();
		shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "emailnotify");
		System.out.println("SCRATCH OK MainActivity + popups");
		Intent next = signIn(main, USER, PASSWORD);
		runUntil(DataService::isDashboardFinished);
		System.out.println("SCRATCH next " + next.getComponent());
		tryStart(Dashboard.class, new Intent(app, Dashboard.class));
		tryStart(QuickTour.class, new Intent(app, QuickTour.class));
		tryStart(Terms.class, new Intent(app, Terms.class));
		tryStart(Terms.class, new Intent(app, Terms.class).putExtra("Tula Accepted", false));
		tryStart(PrivacyPolicy.class, new Intent(app, PrivacyPolicy.class));
		tryStart(Feedback.class, new Intent(app, Feedback.class));
		tryStart(EventActivity.class, new Intent(app, EventActivity.class).putExtra("FeedId", "1"));
		tryStart(HomeActivity.class, new Intent(app, HomeActivity.class));
		tryStart(Logout.class, new Intent(app, Logout.class));
	}
}
