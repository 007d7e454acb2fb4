package com.talsaro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

// scratch: deleted after use
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchLayoutsCTest extends AppHost {

	private Activity open(String shot, Class<? extends Activity> c, String... extras) {
		Intent i = new Intent(app, c);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		try {
			Activity a = Robolectric.buildActivity(c, i).setup().get();
			for (int k = 0; k < 30; k++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(30);
			}
			View d = a.getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
			d.draw(new Canvas(b));
			try (OutputStream o = new FileOutputStream("/tmp/shots/" + shot + ".png")) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			System.out.println("SCRATCH OK " + shot);
			return a;
		} catch (Throwable t) {
			System.out.println("SCRATCH FAIL " + shot + " " + t);
			t.printStackTrace(System.out);
			return null;
		}
	}

	static final String VIEW = "{\"errorCode\":0,\"errorMessage\":\"null\",\"imageURI\":null,\"measuringUnit\":\"kcal\",\"myRank\":\"4\","
			+ "\"name\":\"Winter Stride Off\",\"primaryTitle\":\"Who burned the most in a week?\",\"description\":\"A one-week calorie contest, now over.\","
			+ "\"startTime\":\"1700000000000\",\"endTime\":\"1700600000000\",\"enrollmentStartTime\":\"1699000000000\",\"enrollmentEndTime\":\"1699900000000\","
			+ "\"rewardText\":\"Bragging rights\",\"state\":\"CURRENTLY_ENROLLING\",\"ranks\":[{\"rank\":\"1\",\"name\":\"Sam Rivera\",\"value\":\"3200\"},"
			+ "{\"rank\":\"2\",\"name\":\"Alex Demo\",\"value\":\"2900\"},{\"rank\":\"3\",\"name\":\"Nina Novak\",\"value\":\"2100\"},"
			+ "{\"rank\":\"4\",\"name\":\"Pat Lee\",\"value\":\"1500\"},{\"rank\":\"5\",\"name\":\"Kim Park\",\"value\":\"900\"}]}";

	@Test
	public void screens() throws Exception {
		signedIn();
		open("weight", Weight.class, "BC_BMI", "24.3", "WEIGHT", "180.2");
		open("bodycomp", BodyComposition.class, "BC_BMI", "24.3", "BC_BODYWATER", "55.1", "BC_BODYFAT", "21.4", "BC_MUSCLEMASS", "70.2", "BC_WEIGHT", "180.2");
		open("bp", BloodPreasure.class, "SYS", "125", "DIA", "82");
		open("pointsweek", PointsWeek.class, "Total", "120", "Health", "30", "Fitness", "60", "Achievements", "30");
		open("pointsbadges0", PointsBadges.class, "x", "y");
		Intent pb = new Intent(app, PointsBadges.class).putExtra("TabPref", 0);
		try {
			Activity a = Robolectric.buildActivity(PointsBadges.class, pb).setup().get();
			for (int k = 0; k < 40; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30); }
			View d = a.getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
			d.draw(new Canvas(b));
			try (OutputStream o = new FileOutputStream("/tmp/shots/pointsbadges_points.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
			System.out.println("SCRATCH OK pointsbadges_points");
		} catch (Throwable t) { System.out.println("SCRATCH FAIL pb " + t); t.printStackTrace(System.out); }

		HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		hs.createContext("/", ex -> {
			byte[] body = VIEW.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		hs.start();
		String old = NetworkApi.BaseURL;
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		NetworkApi.BaseURL = "http://127.0.0.1:" + hs.getAddress().getPort() + "/";
		open("rank", CompetitionRank.class, "competitionID", "103");
		open("future", CompetitionFuture.class, "competitionID", "101");
		hs.stop(0);
		NetworkApi.BaseURL = old;
	}
}
