package com.talsaro.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The host's part for the tests: a fresh stand-in server for each test with the app pointed at it,
 * DataService bound the way the app binds it, and the app started from its launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	/** A user of stubs/stubserver/data.json who has accepted the terms. */
	public static final String USER = "demo@example.com", PASSWORD = "demo1234";

	protected StubServer server;
	protected Application app;

	@Before
	public void startHost() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = StubServer.start("stubs/stubserver/data.json");
		NetworkApi.BaseURL = server.baseUrl();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// tab screens start their tabs through ActivityThread, which needs a system context
		ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", app.getBaseContext());
		DataService service = Robolectric.setupService(DataService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataService.class),
				service.onBind(new Intent(app, DataService.class)));
	}

	@After
	public void stopHost() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper, letting background tasks finish, until the condition holds. */
	public static void runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The manifest's launcher screen after its splash: the sign-in form. */
	protected MainActivity launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen;
		try {
			screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
					.asSubclass(Activity.class), launcher).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		return (MainActivity) screen;
	}

	/** Fills the form and signs in; returns the screen the app starts next. */
	protected Intent signIn(MainActivity main, String user, String password) {
		((EditText) main.findViewById(R.id.editTextUserNameToLogin)).setText(user);
		((EditText) main.findViewById(R.id.editTextPasswordToLogin)).setText(password);
		main.findViewById(R.id.buttonSignIn).performClick();
		runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Signs in as USER and waits until DataService has filled the dashboard's tables. */
	protected Intent signedIn() {
		Intent next = signIn(launch(), USER, PASSWORD);
		runUntil(DataService::isDashboardFinished);
		return next;
	}

	/** Starts the screen the intent names, as the app would, and lets it draw. */
	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** A finger going down and up on the view. */
	public static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the view down far past its header and lets go, as a finger pulling to refresh does. */
	public static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		int[][] moves = { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 80 },
				{ MotionEvent.ACTION_MOVE, 1000 }, { MotionEvent.ACTION_UP, 1000 } };
		for (int[] m : moves)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
	}

	/** No background task left running or waiting to post to the main thread. */
	public static boolean settled() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
	}

	protected static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
