// Stand-in for AChartEngine's org.achartengine.renderer.DefaultRenderer: colours, texts and margins of a chart.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.graphics.Color;

public class DefaultRenderer implements Serializable {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private String chartTitle = "";
	private float chartTitleTextSize = 15;
	private int labelsColor = Color.LTGRAY;
	private float labelsTextSize = 10;
	private boolean showLabels = true;
	private boolean showAxes = true;
	private int axesColor = Color.LTGRAY;
	private int backgroundColor = Color.BLACK;
	private boolean applyBackgroundColor;
	private int[] margins = { 20, 30, 10, 20 };
	private int marginsColor = Color.TRANSPARENT;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setShowAxes(boolean show) {
		showAxes = show;
	}

	public boolean isShowAxes() {
		return showAxes;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	/** Margins in the order top, left, bottom, right. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	// The plain chart view has no legend, value texts, grid, panning or zooming.
	public void setShowLegend(boolean show) {
	}

	/**
	 * The size is dropped in this stub, so nothing can read it back, unlike AChartEngine's
	 * DefaultRenderer, which keeps it and returns it from getLegendTextSize.
	 */
	public void setLegendTextSize(float size) {
	}

	public void setDisplayValues(boolean display) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setPanEnabled(boolean enabled) {
	}

	/**
	 * Ignored in this stub, unlike AChartEngine, which stores the flag and reports it through
	 * isInScroll.
	 */
	public void setInScroll(boolean inScroll) {
	}

	public void setExternalZoomEnabled(boolean enabled) {
	}
}
