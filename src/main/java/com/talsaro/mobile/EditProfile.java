/*
 * Loads the single stored profile row into the form. On Submit, MyTask.onPreExecute builds the
 * request body and the matching column values on the UI thread, before doInBackground sends the
 * PUT. onPostExecute writes those values into USERPROFILE only when the reply reports no error, so
 * the local row follows what the server accepted. The database handle opened in onCreate is shared
 * with that callback and closed in onDestroy, which is why the write first checks isOpen.
 */
package com.talsaro.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile, read from the USERPROFILE row that DataService's UserProfile task
 * stores. Save sends the edited fields with a PUT to account.user and, once the server accepts
 * them, writes them into USERPROFILE as well.
 */
public class EditProfile extends Activity {

	Typeface face;
	TextView Title;
	EditText edittxt_firstname, edittxt_Lastname, edittxt_emailid, edittxt_phno;
	Spinner Genderspinner, spinnerheight_feet, spinnerheight_inch;
	Button SubmitButton;
	String session, username;
	ProgressDialog dialog;
	SQLiteDatabase db;
	/** The PUT body and the matching USERPROFILE columns, both taken from the form on save. */
	JSONObject json;
	ContentValues values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_profile);
		// username and session are read once here; MyTask uses these copies for every save made
		// while the screen is open.
		username = (getSharedPreferences("app_preferences", MODE_PRIVATE).getString("username", ""));
		session = (getSharedPreferences("app_preferences", MODE_PRIVATE).getString("session", ""));

		face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

		Title = (TextView) findViewById(R.id.Title);
		edittxt_firstname = (EditText) findViewById(R.id.edittxt_firstname);
		edittxt_Lastname = (EditText) findViewById(R.id.edittxt_Lastname);
		edittxt_emailid = (EditText) findViewById(R.id.edittxt_emailid);
		edittxt_phno = (EditText) findViewById(R.id.edittxt_phno);
		Genderspinner = (Spinner) findViewById(R.id.Genderspinner);
		spinnerheight_feet = (Spinner) findViewById(R.id.spinnerheight_feet);
		spinnerheight_inch = (Spinner) findViewById(R.id.spinnerheight_inch);
		SubmitButton = (Button) findViewById(R.id.SubmitButton);
		Title.setTypeface(face, Typeface.BOLD);
		SubmitButton.setTypeface(face);

		// Index 0 is male and index 1 is female; the stored gender is mapped onto these two below,
		// and the selected text is sent back on save.
		Genderspinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { getString(R.string.male), getString(R.string.femele) }));

		SQLiteDatabase.loadLibs(this);
		// These are the same demo.db file and passphrase that Badges and CardioActivity open.
		db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		// UserProfile keeps a single row. With none stored yet the form stays empty.
		Cursor cursor = db.query("USERPROFILE", null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			edittxt_firstname.setText(cursor.getString(cursor.getColumnIndex("firstname")));
			edittxt_Lastname.setText(cursor.getString(cursor.getColumnIndex("lastname")));
			edittxt_emailid.setText(cursor.getString(cursor.getColumnIndex("emailid")));
			edittxt_phno.setText(cursor.getString(cursor.getColumnIndex("phoneno")));
			String gender = cursor.getString(cursor.getColumnIndex("gender"));
			// Any other stored value, null included, selects male.
			Genderspinner.setSelection(getString(R.string.femele).equalsIgnoreCase(gender) ? 1 : 0);
			// Height is stored in inches; the spinners offer 3 to 7 feet and 0 to 11 inches.
			int height = (int) cursor.getFloat(cursor.getColumnIndex("height"));
			// The feet index is height / 12 - 3, clamped to the spinner's range. For example, 70
			// inches gives 5 - 3 = index 2 for 5 ft, and 70 % 12 = 10 inches. Any height under 36
			// inches clamps to the first entry.
			spinnerheight_feet.setSelection(Math.min(Math.max(height / 12 - 3, 0), spinnerheight_feet.getCount() - 1));
			spinnerheight_inch.setSelection(height % 12);
		}
		cursor.close();

		SubmitButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The network is checked on every tap, so when offline the alert is shown and no
				// request is made.
				if (Utils.isNetworkAvailable(EditProfile.this)) {
					new MyTask().execute();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(EditProfile.this);
					builder.setMessage("No network connection")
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
		});
	}

	public void showMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(EditProfile.this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.logEvent("Edit Profile Activity Stopped");
	}

	@Override
	protected void onDestroy() {
		// The database is closed before super.onDestroy. A MyTask still running checks isOpen and
		// then skips the local write.
		db.close();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Edit Profile Activity Started");
	}

	class MyTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(EditProfile.this);
			dialog.setCancelable(false);
			dialog.setMessage("Please wait");
			dialog.show();

			// The form is read here on the UI thread, because widgets must not be touched from
			// doInBackground. json and values are fields so that the later steps can use them.
			String gender = Genderspinner.getSelectedItem().toString();
			// The spinner texts are parsed back to numbers as feet * 12 + inches; 5 and 10 give 70
			// inches, the unit onCreate reads.
			int height = Integer.parseInt(spinnerheight_feet.getSelectedItem().toString()) * 12
					+ Integer.parseInt(spinnerheight_inch.getSelectedItem().toString());
			json = new JSONObject();
			values = new ContentValues();
			try {
				json.put("firstName", edittxt_firstname.getText().toString());
				json.put("lastName", edittxt_Lastname.getText().toString());
				json.put("primaryEmailAddress", edittxt_emailid.getText().toString());
				json.put("mobilePhone", edittxt_phno.getText().toString());
				json.put("gender", gender);
				json.put("height", height);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The column names differ from the JSON keys (firstname and firstName), so both lists
			// must be changed together when a field is added.
			values.put("firstname", edittxt_firstname.getText().toString());
			values.put("lastname", edittxt_Lastname.getText().toString());
			values.put("emailid", edittxt_emailid.getText().toString());
			values.put("phoneno", edittxt_phno.getText().toString());
			values.put("gender", gender);
			values.put("height", height);
		}

		@Override
		protected String doInBackground(String... params) {
			// username and session travel in the URL as path parameters, and only the form fields
			// go in the body.
			String url = NetworkApi.BaseURL + "account.user;sessionid=" + session + ";username=" + username + ";apikey=YOUR_API_KEY";
			DefaultHttpClient Client = new DefaultHttpClient();
			HttpPut httpPut = new HttpPut(url);
			// session id and api key are left out of the log
			Log.e("URL", "" + NetworkApi.BaseURL + "account.user");
			String response = null;

			httpPut.addHeader("Content-type", "application/json");
			try {
				httpPut.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {
				// The body is returned whatever the HTTP status, and errors are read from its
				// JSON. An IO failure leaves response null, which onPostExecute reports as a
				// connection error.
				HttpResponse httpResponse = Client.execute(httpPut);
				HttpEntity httpEntity = httpResponse.getEntity();
				response = EntityUtils.toString(httpEntity);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (result == null) {
				showMessage("Unable to connect \n please try again later");
				return;
			}
			try {
				JSONObject mainjson = new JSONObject(result);
				int errorcode = mainjson.getInt("errorCode");
				String errmessage = mainjson.getString("errorMessage");
				// Success needs errorCode 0 and errorMessage equal to the text null, which is what
				// getString returns for a JSON null. A missing key throws and shows the save error
				// instead.
				if (errorcode == 0 && errmessage.equals("null")) {
					// An update with no where clause rewrites every row, which keeps the single
					// stored row. When no row exists yet and 0 rows are updated, the values are
					// inserted as the first row.
					if (db.isOpen() && db.update("USERPROFILE", values, null, null) == 0) {
						db.insert("USERPROFILE", null, values);
					}
					showMessage("Profile saved");
				} else if (errorcode == 401 && errmessage.equals("Unauthorized")) {
					Intent i = new Intent(getApplicationContext(), Logout.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				} else {
					showMessage(errmessage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showMessage("Unable to save profile \n please try again later");
			}
			super.onPostExecute(result);
		}
	}
}
