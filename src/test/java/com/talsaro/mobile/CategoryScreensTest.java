/*
 * Checks that the cardio, strength and health screens show one period's figures and charts, with
 * the period chosen by the "cat" intent extra. The first three tests seed demo.db through the
 * connection opened in the @Before method, pass any remaining figures as extras, then compare the
 * formatted labels. Each also checks that the chart container holds one child. The last test signs
 * in instead and lets the data service fill the tables. It then opens each screen for the week,
 * for "all" and for a custom range, and reads the plotted y values back through lines() to compare
 * them. Rows carry a category column, so rows of another period or exercise type sit beside the
 * week's to prove the screen filters them out.
 */
package com.talsaro.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import net.sqlcipher.database.SQLiteDatabase;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The cardio, strength and health screens of a period, opened the way the Week tab opens them. */
public class CategoryScreensTest extends AppHost {
	/**
	 * Connection the first three tests write their seed rows through; the last test opens its own,
	 * because sign-in replaces the file this one points at.
	 */
	SQLiteDatabase db;

	@Before
	public void tables() {
		// Creating the database through the service first means the tables exist before the
		// inserts below, which would otherwise fail on missing tables.
		Robolectric.setupService(DataService.class).createDb();
		// Opens the same file the screens read, resolved under the app's database directory.
		db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
	}

	@Test
	public void cardioShowsTheWeeksStoredSummaryAndZones() {
		// Every value is bound as a string; the expected labels show minutes 2700 read as seconds
		// (45:00) and miles 3219 read as metres, about 2.0 miles.
		String summary = "INSERT INTO Cardio_Summaries(exerciseType,strides,miles,minutes,calories,activities,category)VALUES(?,?,?,?,?,?,?)";
		db.execSQL(summary, new Object[] { "CARDIO", "1200", "3219", "2700", "350", "2", "week" });
		// A month row with all 9s: none of its figures may appear on the week screen.
		db.execSQL(summary, new Object[] { "CARDIO", "9", "9", "9", "9", "9", "month" });
		// A week row of another exercise type: had it been added, calories would read 500 instead
		// of the asserted 350.
		db.execSQL(summary, new Object[] { "TREADMILL", "0", "3219", "1500", "150", "1", "week" });
		// Graph name "Heart rate zones" and yUnit "%" are what combine into the heading asserted
		// as "Heart rate zones (%)".
		db.execSQL("INSERT INTO HR_Zone_Graph_Titles(exerciseType,graph_name,xTitle,xUnit,xmin,xmax,yTitle,yUnit,ymin,ymax,category)VALUES(?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { "CARDIO", "Heart rate zones", "Zone", "", "Resting", "V02max", "Time in zone", "%", "0", "100", "week" });
		String[] zones = { "Resting", "Warmup", "Fatburn", "Cardio", "Anaerobic", "V02max" };
		double[] pct = { 10, 20, 30, 25, 10, 5 };
		// One value row per zone; String.valueOf(20.0) stores "20.0", which the screen must show
		// as "20".
		for (int i = 0; i < 6; i++)
			db.execSQL("INSERT INTO HR_Zone_Graph_Values(exerciseType,xValues,yValues,category)VALUES(?,?,?,?)",
					new Object[] { "CARDIO", zones[i], String.valueOf(pct[i]), "week" });

		// The "cat" extra is the category value the screen filters its rows by, here "week".
		CardioActivity screen = start(CardioActivity.class, new Intent(app, CardioActivity.class).putExtra("cat", "week"));
		assertEquals("350 (kcal)", text(screen, R.id.value_burnt));
		assertEquals("45:00 (mins)", text(screen, R.id.value_spent));
		assertEquals("2 (activities)", text(screen, R.id.value_did));
		// 1200 strides is shown with a grouping separator, and 3219 m rounds to 2 miles.
		assertEquals("1,200 (strides), 2 (miles)", text(screen, R.id.value_strides));
		assertEquals("Heart rate zones (%)", text(screen, R.id.txt_Heading2));
		assertEquals("20", text(screen, R.id.WarmupValue));
		assertEquals("5", text(screen, R.id.V02maxValue));
		// The pie chart is added as the single child of llpie, so a second draw would make this
		// count 2.
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.llpie)).getChildCount());
	}

	@Test
	public void strengthShowsWeeksFiguresAndTheMusclesWorked() {
		// Each triple is muscle, description and work weight; the four rows with weight "0" are
		// muscles not trained this week.
		String[][] muscles = { { "ABS", "", "0" }, { "ARMS", "4", "60" }, { "BACK", "", "0" }, { "CHEST", "3", "40" },
				{ "LEGS", "", "0" }, { "SHOULDERS", "", "0" } };
		for (String[] m : muscles)
			db.execSQL("INSERT INTO Activity_table_musclecolor (userId,muscle_type,description,work_weightage,category)VALUES('1',?,?,?,?)",
					new Object[] { m[0], m[1], m[2], "week" });

		// Strength figures come from extras, not tables: 5400 lbs shows as "5,400" and 5400
		// seconds as 1:30 hours.
		Intent week = new Intent(app, StrengthActivity.class).putExtra("cat", "week").putExtra("weightlifted", 5400)
				.putExtra("timeofexercise", 5400L).putExtra("calburnt", 300).putExtra("activities", "3");
		StrengthActivity screen = start(StrengthActivity.class, week);
		assertEquals("3 (activities)", text(screen, R.id.txt_activity));
		assertEquals("5,400 (lbs)", text(screen, R.id.txt_weight));
		assertEquals("1:30 (hours)", text(screen, R.id.txt_spent));
		assertEquals("300 (kcal)", text(screen, R.id.value_burnt));
		// The legend must name only muscles with a nonzero share, here ARMS at 60 and CHEST at 40.
		String legend = text(screen, R.id.txt_muscle_trained);
		assertTrue(legend, legend.contains("ARMS 60%") && legend.contains("CHEST 40%"));
		assertFalse(legend, legend.contains("ABS"));
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.ll_muscle_trained)).getChildCount());
	}

	@Test
	public void healthShowsWeeksFiguresAndTheBloodPressureGraph() {
		// The graph name and y1Title stored here are what the heading and systolic legend below
		// show.
		db.execSQL("INSERT INTO Health_BP_Time_Graph_Titles(userId,graph_name,xTitle,xUnit,xmin,xmax,y1Title,y1Unit,y1min,y1max,y2Title,y2Unit,y2min,y2max,category)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { "0", "Blood pressure", "Date", "ms", "1", "2", "Systolic", "mmHg", "0", "132", "Diastolic", "mmHg", "0", "84", "week" });
		String values = "INSERT INTO Health_BP_Time_Graph_Values(userId,xValues,y1Values,y2Values,category)VALUES(?,?,?,?,?)";
		// Two blood-pressure points, the first at 118/76 and the second at 132/84.
		db.execSQL(values, new Object[] { "0", "1", "118", "76", "week" });
		db.execSQL(values, new Object[] { "1", "2", "132", "84", "week" });

		// The weight and BMI extras are joined into one label, and the systolic and diastolic
		// ranges into "118-132/76-84".
		Intent week = new Intent(app, HealthActivity.class).putExtra("cat", "week").putExtra("mhealthWeigth", 172.4)
				.putExtra("mBmi", 23).putExtra("mSys", "118-132").putExtra("mDia", "76-84").putExtra("mTotalWeight", 345);
		HealthActivity screen = start(HealthActivity.class, week);
		assertEquals("172.4 (lbs), 23 (%)", text(screen, R.id.txt_wlchange));
		assertEquals("118-132/76-84 (mmHg)", text(screen, R.id.textViewBp));
		assertEquals("Blood pressure", text(screen, R.id.BpGraphTitle));
		assertEquals("Systolic", text(screen, R.id.legend_txt_sys));
		// One chart view in the blood-pressure container means the graph was drawn once from the
		// two rows above.
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.LLBPGraph)).getChildCount());
	}

	/** The y values of each line of the chart drawn in the layout. */
	static double[][] lines(Activity screen, int layout) {
		// Reads the chart view's private "dataset" field by reflection; the chart must be the
		// layout's first child, or the cast and lookup fail.
		XYMultipleSeriesDataset chart = ReflectionHelpers.getField(((LinearLayout) screen.findViewById(layout)).getChildAt(0), "dataset");
		// One row per series, each sized to that series' own item count, so the rows may differ in
		// length.
		double[][] lines = new double[chart.getSeriesCount()][];
		for (int k = 0; k < lines.length; k++) {
			lines[k] = new double[chart.getSeriesAt(k).getItemCount()];
			for (int n = 0; n < lines[k].length; n++)
				lines[k][n] = chart.getSeriesAt(k).getY(n);
		}
		return lines;
	}

	/**
	 * After sign-in, the week's graphs show the data file's activities of the last 7 days, oldest
	 * first, and a custom range over all time shows what All stored.
	 */
	@Test
	public void graphsOfTheWeekAndOfACustomRangeShowTheDataFile() {
		// This test relies on the data file loaded at sign-in, not on rows seeded by hand.
		signedIn();
		// Waits until every download the data service started has finished.
		runUntil(DataService::isAllFinished);
		// sign-in deleted and recreated demo.db, so it is opened again
		SQLiteDatabase now = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "YOUR_DB_PASSWORD", null);
		// Also waits for the six all-time muscle rows, one per muscle, so the "all" screens find
		// stored data when they open.
		runUntil(() -> now.rawQuery("SELECT * FROM Activity_table_musclecolor WHERE category=?", new String[] { "all" }).getCount() == 6);
		Intent week = new Intent(app, CardioActivity.class).putExtra("cat", "week");
		// A copy of the week intent with only the period changed, so the three screens differ in
		// "cat" alone.
		Intent all = new Intent(week).putExtra("cat", "all");
		// From epoch 0 to one day (86400000 ms) past now, a range that takes in every stored
		// activity, so it must match "all".
		Intent range = new Intent(week).putExtra("cat", "custom").putExtra("StartDate", 0L).putExtra("EndDate", System.currentTimeMillis() + 86400000L);

		CardioActivity cardio = start(CardioActivity.class, week);
		assertEquals("Calories and time", text(cardio, R.id.ChartTitle));
		assertEquals("Calories", text(cardio, R.id.legend_txt_Calories));
		// a7, a4, a1: kcal, then minutes
		assertArrayEquals(new double[][] { { 380, 260, 320 }, { 35, 25, 30 } }, lines(cardio, R.id.Barchart1));
		CardioActivity cardioAll = start(CardioActivity.class, all);
		CardioActivity custom = start(CardioActivity.class, range);
		// The custom screen fills in later than the others, so the test waits for its pie chart
		// before comparing.
		runUntil(() -> ((LinearLayout) custom.findViewById(R.id.llpie)).getChildCount() == 1);
		assertFalse(text(cardioAll, R.id.value_burnt).isEmpty());
		// Each of these labels must read the same on the all-time and custom-range screens.
		int[] figures = { R.id.value_burnt, R.id.value_spent, R.id.value_did, R.id.value_strides, R.id.RestingValue, R.id.V02maxValue, R.id.ChartTitle };
		for (int id : figures)
			assertEquals(text(cardioAll, id), text(custom, id));
		// The all-time chart has six bars; its last three equal the week's 380, 260, 320 kcal and
		// 35, 25, 30 minutes.
		assertArrayEquals(new double[][] { { 190, 520, 450, 380, 260, 320 }, { 20, 45, 45, 35, 25, 30 } }, lines(cardioAll, R.id.Barchart1));
		assertArrayEquals(lines(cardioAll, R.id.Barchart1), lines(custom, R.id.Barchart1));

		// The same intents are reused by changing only their target class; the "cat" and date
		// extras carry over.
		for (Intent i : new Intent[] { week, all, range })
			i.setClass(app, StrengthActivity.class);
		StrengthActivity strength = start(StrengthActivity.class, week);
		assertEquals("Weight lifted and time", text(strength, R.id.txt_graphname));
		assertEquals("Time", text(strength, R.id.legend_txt_time));
		// a2: 100x10 + 110x8 + 120x6 lbs in 40 minutes
		assertArrayEquals(new double[][] { { 2600 }, { 40 } }, lines(strength, R.id.graph));
		StrengthActivity strengthAll = start(StrengthActivity.class, all);
		StrengthActivity strengthCustom = start(StrengthActivity.class, range);
		// Waits for the custom strength chart before reading it, as was done for the cardio pie.
		runUntil(() -> ((LinearLayout) strengthCustom.findViewById(R.id.graph)).getChildCount() == 1);
		assertEquals(text(strengthAll, R.id.txt_muscle_trained), text(strengthCustom, R.id.txt_muscle_trained));
		assertArrayEquals(lines(strengthAll, R.id.graph), lines(strengthCustom, R.id.graph));

		for (Intent i : new Intent[] { week, all, range })
			i.setClass(app, HealthActivity.class);
		HealthActivity health = start(HealthActivity.class, week);
		assertEquals("Blood pressure", text(health, R.id.BpGraphTitle));
		assertEquals("Diastolic", text(health, R.id.legend_txt_dia));
		assertEquals("Weight and BMI", text(health, R.id.GraphTitleBMI));
		assertEquals("BMI", text(health, R.id.legend_txt_bmi));
		assertEquals("Body composition", text(health, R.id.GraphTitleBodyComp));
		// a3; a6 then a5; a5
		assertArrayEquals(new double[][] { { 118 }, { 76 } }, lines(health, R.id.LLBPGraph));
		// Two weighings in the week, a6 then a5, each giving a weight point and a BMI point.
		assertArrayEquals(new double[][] { { 183.0, 182.4 }, { 26.3, 26.2 } }, lines(health, R.id.LLwt_bmi_graph));
		// Three single-point series: body fat 22.5, 77.5, and 55.1.
		assertArrayEquals(new double[][] { { 22.5 }, { 77.5 }, { 55.1 } }, lines(health, R.id.LLbodycomp_graph));
		HealthActivity healthAll = start(HealthActivity.class, all);
		HealthActivity healthCustom = start(HealthActivity.class, range);
		int[] graphs = { R.id.LLBPGraph, R.id.LLwt_bmi_graph, R.id.LLbodycomp_graph };
		// The body-composition chart is the last of the three to be checked, and the test waits
		// for it before comparing all three graphs.
		runUntil(() -> ((LinearLayout) healthCustom.findViewById(R.id.LLbodycomp_graph)).getChildCount() == 1);
		for (int id : graphs)
			assertArrayEquals(lines(healthAll, id), lines(healthCustom, id));
		assertEquals(text(healthAll, R.id.GraphTitleBMI), text(healthCustom, R.id.GraphTitleBMI));
	}
}
