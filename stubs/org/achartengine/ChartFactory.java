// Stand-in for AChartEngine's org.achartengine.ChartFactory: builds plain chart views that keep the series they are given.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	private ChartFactory() {
	}

	public static GraphicalView getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
		return new GraphicalView(context, series, null, renderer);
	}

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, null, dataset, renderer);
	}

	/** The stand-in has no chart screen of its own; the intent only carries the chart's series, renderer and title. */
	public static Intent getPieChartIntent(Context context, CategorySeries series, DefaultRenderer renderer,
			String activityTitle) {
		Intent intent = new Intent();
		intent.putExtra("series", series);
		intent.putExtra("renderer", renderer);
		intent.putExtra("title", activityTitle);
		return intent;
	}
}
