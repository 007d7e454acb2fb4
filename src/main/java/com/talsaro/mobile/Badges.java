/*
 * Shows the badge list from the encrypted local database first, then refreshes it from the server.
 * onCreate opens the database, draws the stored rows with showBadges, and starts getBadges when
 * the network is up. getBadges replaces the AllBadges and AchievedBadges tables with the reply and
 * then calls showBadges, so the screen is redrawn from the tables rather than from the JSON. The
 * database field is shared by the activity and the task. onDestroy closes it, which is why the
 * task checks that it is still open before writing.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Second tab of PointsBadges: every badge, the achieved ones marked. The list is drawn from the
 * AllBadges and AchievedBadges tables, which user.badges refills each time the tab opens.
 */
public class Badges extends Activity {

	Typeface face;
	LinearLayout ll_main;
	SQLiteDatabase database;
	ProgressDialog pDialog;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_badges);

		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		// Badge icons load from their iconUrl; the plain badge image stands in until then or on failure.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_badges)
				.showImageOnFail(R.drawable.user_badges).cacheInMemory(true).cacheOnDisc(true).build();
		// ImageLoader is a process-wide singleton, and it must be initialised before showBadges
		// calls displayImage just below.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext()).build());

		SQLiteDatabase.loadLibs(this);
		// These are the same demo.db file and passphrase that CardioActivity and EditProfile open.
		// loadLibs must run first so that the SQLCipher native libraries are loaded.
		database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		// The badges stored last time show at once; the fetch below redraws them.
		showBadges();

		int mode = Context.MODE_PRIVATE;
		SharedPreferences mySharedPreferences3 = getSharedPreferences("app_preferences", mode);
		// This is empty when no session is stored, and the request URL is then built with an empty
		// sessionid.
		String str_session = mySharedPreferences3.getString("session", "");

		String get_BadgesUrl = NetworkApi.BaseURL + "user.badges;sessionid=" + str_session + ";apikey=YOUR_API_KEY";

		if (Utils.isNetworkAvailable(Badges.this)) {
			new getBadges().execute(get_BadgesUrl);
		} else {
			// Inside a tab host the dialog must use the parent activity's window; when this screen
			// runs on its own it uses itself.
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent() != null ? getParent() : Badges.this);
			builder.setMessage("Unable to connect \n please try again later")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/** One row per AllBadges entry, in stored order; a badge also in AchievedBadges is marked. */
	public void showBadges() {
		// This clears the rows from any earlier call, so the redraw after the fetch does not
		// append a second copy of the list.
		ll_main.removeAllViews();
		// The achieved ids are collected first, so each AllBadges row below is checked with one
		// set lookup instead of a query per row.
		HashSet<Integer> achieved = new HashSet<Integer>();
		Cursor cursor = database.query("AchievedBadges", null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			achieved.add(cursor.getInt(cursor.getColumnIndex("badgeId")));
		}
		cursor.close();

		cursor = database.query("AllBadges", null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			// The row is inflated with ll_main as parent but not attached, so it gets that
			// parent's layout params; addView attaches it at the end.
			View row = getLayoutInflater().inflate(R.layout.dynamic_badges, ll_main, false);
			TextView badge_title = (TextView) row.findViewById(R.id.badge_title);
			TextView badge_desc = (TextView) row.findViewById(R.id.badge_desc);
			TextView txt_timestamp = (TextView) row.findViewById(R.id.txt_timestamp);
			badge_title.setTypeface(face, Typeface.BOLD);
			badge_desc.setTypeface(face);
			txt_timestamp.setTypeface(face);

			badge_title.setText(cursor.getString(cursor.getColumnIndex("badgeName")));
			badge_desc.setText(cursor.getString(cursor.getColumnIndex("description")));
			ImageLoader.getInstance().displayImage(cursor.getString(cursor.getColumnIndex("iconUrl")),
					(ImageView) row.findViewById(R.id.iv_badge), options);
			if (achieved.contains(cursor.getInt(cursor.getColumnIndex("badgeId")))) {
				txt_timestamp.setText("Achieved");
			} else {
				txt_timestamp.setText("Not achieved yet");
				// badges still to earn are drawn faded
				row.setAlpha(0.4f);
			}
			ll_main.addView(row);
		}
		cursor.close();
	}

	/**
	 * Fetches the badge list and replaces both tables with it: every badge goes into AllBadges,
	 * the achieved ones into AchievedBadges too. A 401 sends the user to Logout.
	 */
	class getBadges extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getParent() != null ? getParent() : Badges.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// This runs off the UI thread. A null result skips the table rewrite, and
			// onPostExecute just redraws the stored rows.
			return Utils.getJSONString(params[0]);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// onDestroy may have closed the database while the request ran. Querying it then would
			// throw, so the result is dropped and nothing is redrawn.
			if (!database.isOpen()) {
				return;
			}
			try {
				if (result != null) {
					JSONObject mainJson = new JSONObject(result);
					// optInt yields 0 when errorCode is absent, so only an explicit 401 leaves the
					// screen, and the tables then keep their old rows.
					if (mainJson.optInt("errorCode") == 401) {
						startActivity(new Intent(Badges.this, Logout.class));
						return;
					}
					JSONArray badges = mainJson.getJSONArray("badges");

					// Both tables are emptied before the inserts, so a badge the server no longer
					// sends disappears locally. An exception part way through leaves only the
					// badges inserted before it.
					database.execSQL("DELETE FROM AllBadges;");
					database.execSQL("DELETE FROM AchievedBadges;");

					// Both tables share this column list, so one row array serves both inserts.
					String columns = " (badgeId,description,iconUrl,badgeName,pointGiven,category,recordType,recordValue)"
							+ " VALUES(?,?,?,?,?,?,?,?)";
					for (int i = 0; i < badges.length(); i++) {
						JSONObject json_data = badges.getJSONObject(i);
						// The values are ordered to match the columns. id, description, name and
						// achieved are required: getInt, getString and getBoolean throw and end
						// the loop. The rest fall back to empty text or 0 through optX. imageUrl
						// is stored in the iconUrl column that showBadges reads.
						Object[] row = new Object[] { json_data.getInt("id"),
								json_data.getString("description"), json_data.optString("imageUrl"),
								json_data.getString("name"), json_data.optInt("points"),
								json_data.optString("category"), json_data.optString("recordType"),
								json_data.optString("recordValue") };
						database.execSQL("INSERT INTO AllBadges" + columns, row);
						if (json_data.getBoolean("achieved")) {
							database.execSQL("INSERT INTO AchievedBadges" + columns, row);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This also runs after a null result or a parse error, so the screen always shows
			// whatever the tables now hold.
			showBadges();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This ends the analytics session that onStart opens, so each start and stop pair is
		// counted once.
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Badges Activity Stopped");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This closes the connection opened in onCreate; a getBadges still running then sees
		// isOpen false and stops.
		database.close();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Badges Activity Started");
	}
}
