// Stand-in for AChartEngine's org.achartengine.renderer.SimpleSeriesRenderer: how one series (or pie slice) is painted.
package org.achartengine.renderer;

import java.io.Serializable;

import android.graphics.Color;

public class SimpleSeriesRenderer implements Serializable {
	private int color = Color.BLUE;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
