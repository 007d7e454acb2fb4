// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer: axes, titles and labels of an XY chart.
package org.achartengine.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import android.graphics.Color;
import android.graphics.Paint.Align;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	private String xTitle = "";
	private String yTitle = "";
	private float axisTitleTextSize = 12;
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private int yLabels = 5;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	/** Unset (NaN) axis limits are taken from the data. */
	public void setXAxisMin(double min) {
		xMin = min;
	}

	public double getXAxisMin() {
		return xMin;
	}

	public void setXAxisMax(double max) {
		xMax = max;
	}

	public double getXAxisMax() {
		return xMax;
	}

	public void setYAxisMin(double min) {
		yMin = min;
	}

	public double getYAxisMin() {
		return yMin;
	}

	public void setYAxisMax(double max) {
		yMax = max;
	}

	public double getYAxisMax() {
		return yMax;
	}

	/** Number of steps between the numeric labels on the y axis. */
	public void setYLabels(int count) {
		yLabels = count;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	/** One y scale only, so the scale index is not used. */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	// The plain chart view draws only the x text labels (no numeric x labels), with fixed
	// placement, and cannot pan or zoom.
	public void setXLabels(int count) {
	}

	public void setXLabelsPadding(float padding) {
	}

	public void setYLabelsPadding(float padding) {
	}

	public void setXLabelsAlign(Align align) {
	}

	public void setYLabelsAlign(Align align) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}
}
