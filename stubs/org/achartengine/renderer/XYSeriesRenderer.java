// Stand-in for AChartEngine's org.achartengine.renderer.XYSeriesRenderer: how one line of an XY chart is painted.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Paint.Align;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	/** An area filled with its own colour between the line and the bottom of the chart. */
	public static class FillOutsideLine {
		public enum Type {
			BELOW
		}

		private int color;

		public FillOutsideLine(Type type) {
		}

		public void setColor(int color) {
			this.color = color;
		}

		public int getColor() {
			return color;
		}
	}

	private float lineWidth = 1;
	private PointStyle pointStyle = PointStyle.POINT;
	private boolean fillPoints;
	private final List<FillOutsideLine> fills = new ArrayList<FillOutsideLine>();

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void addFillOutsideLine(FillOutsideLine fill) {
		fills.add(fill);
	}

	public List<FillOutsideLine> getFillOutsideLines() {
		return fills;
	}

	// The plain chart view draws a CIRCLE marker at each point; POINT markers and value texts are
	// not drawn.
	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointStrokeWidth(float width) {
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setDisplayBoundingPoints(boolean display) {
	}

	public void setDisplayChartValuesDistance(int distance) {
	}

	public void setChartValuesTextAlign(Align align) {
	}

	public void setChartValuesTextSize(float size) {
	}
}
