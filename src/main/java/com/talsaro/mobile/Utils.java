package com.talsaro.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.talsaro.lib.utils.TalsaroUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's helpers: the formatting ones stand in TalsaroUtils; this adds the server fetch,
 * the network check, the default text size and the duration format.
 */
public class Utils extends TalsaroUtils {

	/**
	 * GETs the url and returns the reply body, or null when there is no url, no connection or
	 * no body. Never throws, and keeps no shared state, so background threads may call it at once.
	 */
	public static String getJSONString(String url) {
		if (url == null)
			return null;
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			if (in == null)
				return null;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ignored) {
			}
			if (connection != null)
				connection.disconnect();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A plain TextView's text size in sp, for screens whose size switch sets none. */
	public static int defaultTextSize(Context context) {
		return Math.round(new TextView(context).getTextSize() / context.getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Seconds as "h:mm" from an hour on (the callers then label it "hours"), else as "m:ss"
	 * ("mins"): 4500 gives "1:15", 90 gives "1:30".
	 */
	public static String ConverttoTimeformat(long seconds) {
		if (seconds >= 3600)
			return String.format("%d:%02d", seconds / 3600, (seconds % 3600) / 60);
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}
}
