package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The cardio, strength and health screens of a period, opened the way the Week tab opens them. */
public class CategoryScreensTest extends AppHost {
	SQLiteDatabase db;

	@Before
	public void tables() {
		Robolectric.setupService(DataService.class).createDb();
		db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
	}

	@Test
	public void cardioShowsTheWeeksStoredSummaryAndZones() {
		String summary = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)VALUES(?,?,?,?,?,?,?)";
		db.execSQL(summary, new Object[] { "CARDIO", "1200", "3219", "2700", "350", "2", "week" });
		db.execSQL(summary, new Object[] { "CARDIO", "9", "9", "9", "9", "9", "month" });
		db.execSQL(summary, new Object[] { "TREADMILL", "0", "3219", "1500", "150", "1", "week" });
		db.execSQL("INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { "CARDIO", "Heart rate zones", "Zone", "", "Resting", "V02max", "Time in zone", "%", "0", "100", "week" });
		String[] zones = { "Resting", "Warmup", "Fatburn", "Cardio", "Anaerobic", "V02max" };
		double[] pct = { 10, 20, 30, 25, 10, 5 };
		for (int i = 0; i < 6; i++)
			db.execSQL("INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)VALUES(?,?,?,?)",
					new Object[] { "CARDIO", zones[i], String.valueOf(pct[i]), "week" });

		CardioActivity screen = start(CardioActivity.class, new Intent(app, CardioActivity.class).putExtra("cat", "week"));
		assertEquals("350 (kcal)", text(screen, R.id.value_burnt));
		assertEquals("45:00 (mins)", text(screen, R.id.value_spent));
		assertEquals("2 (activities)", text(screen, R.id.value_did));
		assertEquals("1,200 (strides), 2 (miles)", text(screen, R.id.value_strides));
		assertEquals("Heart rate zones (%)", text(screen, R.id.ChartTitle));
		assertEquals("20", text(screen, R.id.WarmupValue));
		assertEquals("5", text(screen, R.id.V02maxValue));
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.llpie)).getChildCount());
	}

	@Test
	public void strengthShowsWeeksFiguresAndTheMusclesWorked() {
		String[][] muscles = { { "ABS", "", "0" }, { "ARMS", "4", "60" }, { "BACK", "", "0" }, { "CHEST", "3", "40" },
				{ "LEGS", "", "0" }, { "SHOULDERS", "", "0" } };
		for (String[] m : muscles)
			db.execSQL("INSERT INTO Activity_table_musclecolor (userId,muscle_type,description,work_weightage,category)VALUES('1',?,?,?,?)",
					new Object[] { m[0], m[1], m[2], "week" });

		Intent week = new Intent(app, StrengthActivity.class).putExtra("cat", "week").putExtra("weightlifted", 5400)
				.putExtra("timeofexercise", 5400L).putExtra("calburnt", 300).putExtra("activities", "3");
		StrengthActivity screen = start(StrengthActivity.class, week);
		assertEquals("3 (activities)", text(screen, R.id.txt_activity));
		assertEquals("5,400 (lbs)", text(screen, R.id.txt_weight));
		assertEquals("1:30 (hours)", text(screen, R.id.txt_spent));
		assertEquals("300 (kcal)", text(screen, R.id.value_burnt));
		String legend = text(screen, R.id.txt_muscle_trained);
		assertTrue(legend, legend.contains("ARMS 60%") && legend.contains("CHEST 40%"));
		assertFalse(legend, legend.contains("ABS"));
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.ll_muscle_trained)).getChildCount());
	}

	@Test
	public void healthShowsWeeksFiguresAndTheBloodPressureGraph() {
		db.execSQL("INSERT INTO Health_BP_Time_Graph_Titles(userId,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { "0", "Blood pressure", "Date", "ms", "1", "2", "Systolic", "mmHg", "0", "132", "Diastolic", "mmHg", "0", "84", "week" });
		String values = "INSERT INTO Health_BP_Time_Graph_Values(userId,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
		db.execSQL(values, new Object[] { "0", "1", "118", "76", "week" });
		db.execSQL(values, new Object[] { "1", "2", "132", "84", "week" });

		Intent week = new Intent(app, HealthActivity.class).putExtra("cat", "week").putExtra("mhealthWeigth", 172.4)
				.putExtra("mBmi", 23).putExtra("mSys", "118-132").putExtra("mDia", "76-84").putExtra("mTotalWeight", 345);
		HealthActivity screen = start(HealthActivity.class, week);
		assertEquals("172.4 (lbs), 23 (%)", text(screen, R.id.txt_wlchange));
		assertEquals("118-132/76-84 (mmHg)", text(screen, R.id.textViewBp));
		assertEquals("Blood pressure", text(screen, R.id.BpGraphTitle));
		assertEquals("Systolic", text(screen, R.id.legend_txt_sys));
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.LLBPGraph)).getChildCount());
	}

	@Test
	public void customRangeFetchedFromTheServerShowsWhatAllStored() {
		signedIn();
		runUntil(DataService::isAllFinished);
		int[] figures = { R.id.value_burnt, R.id.value_spent, R.id.value_did, R.id.value_strides, R.id.RestingValue, R.id.V02maxValue };
		CardioActivity all = start(CardioActivity.class, new Intent(app, CardioActivity.class).putExtra("cat", "all"));
		Intent range = new Intent(app, CardioActivity.class).putExtra("cat", "custom").putExtra("StartDate", 0L)
				.putExtra("EndDate", System.currentTimeMillis() + 86400000L);
		CardioActivity custom = start(CardioActivity.class, range);
		runUntil(() -> ((LinearLayout) custom.findViewById(R.id.llpie)).getChildCount() == 1);
		assertFalse(text(all, R.id.value_burnt).isEmpty());
		for (int id : figures)
			assertEquals(text(all, id), text(custom, id));

		// sign-in deleted and recreated demo.db, so it is opened again
		SQLiteDatabase now = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		runUntil(() -> now.rawQuery("SELECT * FROM Activity_table_musclecolor WHERE category=?", new String[] { "all" }).getCount() == 6);
		StrengthActivity strengthAll = start(StrengthActivity.class, new Intent(app, StrengthActivity.class).putExtra("cat", "all"));
		range.setClass(app, StrengthActivity.class);
		StrengthActivity strength = start(StrengthActivity.class, range);
		runUntil(() -> ((LinearLayout) strength.findViewById(R.id.ll_muscle_trained)).getChildCount() == 1);
		assertEquals(text(strengthAll, R.id.txt_muscle_trained), text(strength, R.id.txt_muscle_trained));

		range.setClass(app, HealthActivity.class);
		HealthActivity health = start(HealthActivity.class, range);
		runUntil(() -> ((LinearLayout) health.findViewById(R.id.LLBPGraph)).getChildCount() == 1);
		assertEquals("Blood pressure", text(health, R.id.BpGraphTitle));
	}
}
