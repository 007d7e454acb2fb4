package com.talsaro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: surefire runs it only when named). Starts the launcher
 * screen against the stand-in server; with -Dsignin=true it signs in as AppHost.USER and goes on to
 * the screen the app opens next. Saves target/screen.png and prints the visible text to
 * target/screen.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppHost {

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		if (Boolean.getBoolean("signin")) {
			Intent next = signIn((MainActivity) screen, USER, PASSWORD);
			runUntil(DataService::isDashboardFinished);
			screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		View window = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		StringBuilder text = new StringBuilder(screen.getClass().getSimpleName() + "\n");
		visibleText(window, text);
		try (PrintWriter out = new PrintWriter("target/screen.txt")) {
			out.print(text);
		}
		System.out.println(text);
	}

	private static void visibleText(View view, StringBuilder text) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				visibleText(((ViewGroup) view).getChildAt(i), text);
	}
}
