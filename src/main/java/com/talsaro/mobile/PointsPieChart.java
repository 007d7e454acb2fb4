package com.talsaro.mobile;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Draws the points split (achievements, fitness, health percentages) as a three-slice pie into
 * the parent layout. The slice colours are those of the legends in points_week.
 */
public class PointsPieChart {
	static final int[] COLORS = { Color.parseColor("#f29b12"), Color.parseColor("#2a9fd6"),
			Color.parseColor("#77b300") };

	/**
	 * Every argument must parse as a double. The new chart replaces whatever parent held, so a
	 * refresh doesn't stack a second pie under the first.
	 */
	public void execute(Context context, LinearLayout parent, String achievements,
			String fitness, String health) {
		CategorySeries categorySeries = new CategorySeries("Points");
		categorySeries.add(achievements, Double.parseDouble(achievements));
		categorySeries.add(fitness, Double.parseDouble(fitness));
		categorySeries.add(health, Double.parseDouble(health));
		DefaultRenderer renderer = new DefaultRenderer();
		for (int color : COLORS) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		renderer.setPanEnabled(false);
		renderer.setShowLabels(false);
		renderer.setShowLegend(false);
		renderer.setDisplayValues(false);
		renderer.setInScroll(false);
		renderer.setExternalZoomEnabled(false);
		parent.removeAllViews();
		parent.addView(ChartFactory.getPieChartView(context, categorySeries, renderer));
	}
}
