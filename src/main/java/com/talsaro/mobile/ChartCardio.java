/*
 * Draws a six-slice AChartEngine pie chart from a value array, adds it to the given layout and
 * returns an Intent for a chart of the same data. Slices are added from yvalue[5] down to
 * yvalue[0], and each is labelled with its own number.
 */
package com.talsaro.mobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ChartCardio {
	static int count = 6;
	private GraphicalView ChartView1;
	int[] Mycolors = { Color.parseColor("#de0c0c"),
			Color.parseColor("#d35400"), Color.parseColor("#e57e22"),
			Color.parseColor("#f29b12"), Color.parseColor("#f1c40e"),
			Color.parseColor("#d5d5d5") };

	/**
	 * yvalue needs at least six entries. With {1, 2, 3, 4, 5, 6}, the first slice is labelled
	 * "6.0" with value 6 and the last is labelled "1.0" with value 1.
	 */
	public Intent execute(Context context, LinearLayout parent, String[] xvalue,
			double yvalue[]) {
		// The first colour goes to yvalue[5] and the last to yvalue[0].
		int[] colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = Mycolors[i];
		}
		DefaultRenderer renderer = buildCategoryRenderer(colors);

		renderer.setPanEnabled(false);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setShowLabels(false);
		renderer.setShowAxes(true);
		renderer.setInScroll(false);
		renderer.setExternalZoomEnabled(false);
		renderer.setShowLegend(false);
		renderer.setLabelsTextSize(25);
		// Pie Chart Section Names
		CategorySeries categorySeries = new CategorySeries("Values");
		// Adding Value
		categorySeries.add(yvalue[5] + "", yvalue[5]);
		categorySeries.add(yvalue[4] + "", yvalue[4]);
		categorySeries.add(yvalue[3] + "", yvalue[3]);
		categorySeries.add(yvalue[2] + "", yvalue[2]);
		categorySeries.add(yvalue[1] + "", yvalue[1]);
		categorySeries.add(yvalue[0] + "", yvalue[0]);
		renderer.setDisplayValues(false);
		renderer.setLegendTextSize(40);
		renderer.setLabelsTextSize(30);
		ChartView1 = ChartFactory.getPieChartView(context, categorySeries,
				renderer);
		parent.addView(ChartView1);
		return ChartFactory.getPieChartIntent(context, categorySeries,
				renderer, null);
	}

	/**
	 * Builds one series renderer per colour in array order, so slice i takes renderer i.
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}
}
