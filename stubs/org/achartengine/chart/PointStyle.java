// Stand-in for AChartEngine's org.achartengine.chart.PointStyle (point marker shapes).
package org.achartengine.chart;

public enum PointStyle {
	POINT, CIRCLE
}
