/*
 * Draws a six-slice AChartEngine pie chart from six numeric strings, adds it to the given layout
 * and returns an Intent for a chart of the same data. Each string serves as both a slice's value
 * and its label.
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

public class Chart {
	/**
	 * This field is static, so it is shared by all charts. execute copies this many colours, so it
	 * must not exceed the six in Mycolors.
	 */
	static int count = 6;
	private GraphicalView ChartView1;
	int[] Mycolors = { Color.parseColor("#de0c0c"),
			Color.parseColor("#d35400"), Color.parseColor("#e57e22"),
			Color.parseColor("#f29b12"), Color.parseColor("#f1c40e"),
			Color.parseColor("#d5d5d5") };
	 

	public Intent execute(Context context, LinearLayout parent, String effotrt,
			String anarobic, String aerobic, String fat, String modrate,
			String below) {
		// Double.parseDouble throws on text that isn't a number, and that happens before anything
		// is added to parent.
		double belowmodrate = Double.parseDouble(below);
		double moderate = Double.parseDouble(modrate);
		double lightfat = Double.parseDouble(fat);
		 double aerobic1 = Double.parseDouble(aerobic);
		double anarobic1 = Double.parseDouble(anarobic);
		double veryhevay = Double.parseDouble(effotrt);
		int[] colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = Mycolors[i];
			
		}
		// Renderer i colours slice i, and slices are added from effotrt to below, so effotrt takes
		// the first colour and below the last.
		DefaultRenderer renderer = buildCategoryRenderer(colors);
		
		renderer.setPanEnabled(false);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setShowLabels(false);
		renderer.setShowAxes(true);
		renderer.setInScroll(false);
		renderer.setExternalZoomEnabled(false);
		renderer.setLabelsTextSize(25);
		
		// Pie Chart Section Names
		CategorySeries categorySeries = new CategorySeries("Values");
		// Adding Value
		categorySeries.add("" + effotrt, veryhevay);
		categorySeries.add("" + anarobic, anarobic1);
		categorySeries.add("" + aerobic, aerobic1);
		categorySeries.add("" + fat, lightfat);
		categorySeries.add("" + modrate, moderate);
		categorySeries.add("" + below, belowmodrate);
		renderer.setDisplayValues(false);
		renderer.setLegendTextSize(40);
		// This replaces the 25 set above, so the labels end up at size 30.
		renderer.setLabelsTextSize(30);
		renderer.setShowLegend(false);
		ChartView1 = ChartFactory.getPieChartView(context, categorySeries,
				renderer);
		parent.addView(ChartView1);
		return ChartFactory.getPieChartIntent(context, categorySeries,
				renderer, null);
	}
	
	
	/**
	 * Builds one series renderer per colour, in array order.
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
