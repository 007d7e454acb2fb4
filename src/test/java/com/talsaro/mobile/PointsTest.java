package com.talsaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.junit.Test;

public class PointsTest extends AppHost {

	@Test
	public void probe() {
		Dashboard dashboard = start(Dashboard.class, signedIn());
		dashboard.findViewById(R.id.rlt_points).performClick();
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		PointsBadges tabs = start(PointsBadges.class, next);
		Points points = (Points) tabs.getLocalActivityManager().getCurrentActivity();
		runUntil(() -> points.getLocalActivityManager().getCurrentActivity() != null);
		Activity week = points.getLocalActivityManager().getCurrentActivity();
		System.out.println("TOTAL " + text(points, R.id.totalPointsText));
		System.out.println("LEVEL " + text(points, R.id.levelText) + " / " + text(points, R.id.levelToNextText));
		ProgressBar bar = (ProgressBar) points.findViewById(R.id.levelProgressBar);
		System.out.println("BAR " + bar.getProgress() + "/" + bar.getMax());
		System.out.println("WEEK " + week + " " + text(week, R.id.totalEarnedText) + " F" + text(week, R.id.textViewFitness)
				+ " H" + text(week, R.id.textViewHealth) + " A" + text(week, R.id.textViewAchieve));
		System.out.println("PIE " + ((LinearLayout) week.findViewById(R.id.pieChartLayout)).getChildCount());
		points.getTabHost().setCurrentTab(3);
		runUntil(() -> true);
		Activity all = points.getLocalActivityManager().getCurrentActivity();
		System.out.println("ALL " + all + " " + text(all, R.id.totalEarnedText) + " F" + text(all, R.id.textViewFitness)
				+ " H" + text(all, R.id.textViewHealth) + " A" + text(all, R.id.textViewAchieve));
		net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("demo.db"), "", null).execSQL("UPDATE AchievementLevel SET level_points='1'");
		((android.widget.TextView) all.findViewById(R.id.textViewFitness)).setText("stale");
		((com.handmark.pulltorefresh.library.PullToRefreshScrollView) points.findViewById(R.id.scrl_main)).setRefreshing();
		runUntil(() -> true);
		for (int i = 0; i < 30; i++) runUntil(() -> true);
		System.out.println("ALL2 " + all + " " + text(all, R.id.totalEarnedText) + " F" + text(all, R.id.textViewFitness)
				+ " H" + text(all, R.id.textViewHealth) + " A" + text(all, R.id.textViewAchieve));
		System.out.println("BAR2 " + bar.getProgress() + "/" + bar.getMax());
		System.out.println("PIE " + ((LinearLayout) all.findViewById(R.id.pieChartLayout)).getChildCount());
	}
}
