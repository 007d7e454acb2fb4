// Stand-in for AChartEngine's org.achartengine.GraphicalView: a View that draws its kept pie slices or lines plainly.
package org.achartengine;

import java.util.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * The view handles no touch events, so taps and drags do nothing, unlike AChartEngine's view,
 * which also reports the series and point under a tap.
 */
public class GraphicalView extends View {
	private final CategorySeries pie;
	private final XYMultipleSeriesDataset dataset;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Exactly one of pie and dataset is given. */
	GraphicalView(Context context, CategorySeries pie, XYMultipleSeriesDataset dataset, DefaultRenderer renderer) {
		super(context);
		this.pie = pie;
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] m = renderer.getMargins();
		canvas.drawColor(renderer.getMarginsColor());
		RectF area = new RectF(m[1], m[0], getWidth() - m[3], getHeight() - m[2]);
		if (area.width() <= 0 || area.height() <= 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(area, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(renderer.getChartTitleTextSize());
		canvas.drawText(renderer.getChartTitle(), area.centerX(), m[0] - 4, paint);
		if (pie != null)
			drawPie(canvas, area);
		else
			drawLines(canvas, area, (XYMultipleSeriesRenderer) renderer);
	}

	private void drawPie(Canvas canvas, RectF area) {
		double total = 0;
		for (int i = 0; i < pie.getItemCount(); i++)
			total += pie.getValue(i);
		if (total <= 0)
			return;
		float r = Math.min(area.width(), area.height()) / 2;
		RectF oval = new RectF(area.centerX() - r, area.centerY() - r, area.centerX() + r, area.centerY() + r);
		float start = 0;
		paint.setTextSize(renderer.getLabelsTextSize());
		for (int i = 0; i < pie.getItemCount(); i++) {
			float sweep = (float) (360 * pie.getValue(i) / total);
			// Colours start over when there are fewer series renderers than slices, and a renderer
			// with none throws on the modulo by zero. AChartEngine's pie chart takes renderer i
			// for slice i instead.
			paint.setColor(renderer.getSeriesRendererAt(i % renderer.getSeriesRendererCount()).getColor());
			canvas.drawArc(oval, start, sweep, true, paint);
			if (renderer.isShowLabels()) {
				double mid = Math.toRadians(start + sweep / 2);
				paint.setColor(renderer.getLabelsColor());
				// Each label is centred inside its slice, at 0.6 of the radius along the slice's
				// middle angle. AChartEngine's pie chart draws its labels outside the pie, joined
				// to their slices by short lines.
				canvas.drawText(pie.getCategory(i), oval.centerX() + (float) (0.6 * r * Math.cos(mid)),
						oval.centerY() + (float) (0.6 * r * Math.sin(mid)), paint);
			}
			start += sweep;
		}
	}

	private void drawLines(Canvas canvas, RectF area, XYMultipleSeriesRenderer xy) {
		double[] b = { xy.getXAxisMin(), xy.getXAxisMax(), xy.getYAxisMin(), xy.getYAxisMax() };
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				b[0] = Double.isNaN(xy.getXAxisMin()) ? min(b[0], series.getX(i)) : b[0];
				b[1] = Double.isNaN(xy.getXAxisMax()) ? max(b[1], series.getX(i)) : b[1];
				b[2] = Double.isNaN(xy.getYAxisMin()) ? min(b[2], series.getY(i)) : b[2];
				b[3] = Double.isNaN(xy.getYAxisMax()) ? max(b[3], series.getY(i)) : b[3];
			}
		}
		if (Double.isNaN(b[0]) || Double.isNaN(b[2]))
			return;
		double xRange = b[1] > b[0] ? b[1] - b[0] : 1, yRange = b[3] > b[2] ? b[3] - b[2] : 1;
		canvas.save();
		canvas.clipRect(area);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			if (series.getItemCount() == 0)
				continue;
			XYSeriesRenderer sr = (XYSeriesRenderer) renderer.getSeriesRendererAt(s);
			Path line = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float px = area.left + (float) ((series.getX(i) - b[0]) / xRange * area.width());
				float py = area.bottom - (float) ((series.getY(i) - b[2]) / yRange * area.height());
				if (i == 0)
					line.moveTo(px, py);
				else
					line.lineTo(px, py);
			}
			float firstX = area.left + (float) ((series.getX(0) - b[0]) / xRange * area.width());
			float lastX = area.left + (float) ((series.getX(series.getItemCount() - 1) - b[0]) / xRange * area.width());
			for (XYSeriesRenderer.FillOutsideLine fill : sr.getFillOutsideLines()) {
				Path below = new Path(line);
				below.lineTo(lastX, area.bottom);
				below.lineTo(firstX, area.bottom);
				below.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(fill.getColor());
				canvas.drawPath(below, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(sr.getLineWidth());
			paint.setColor(sr.getColor());
			canvas.drawPath(line, paint);
			if (sr.getPointStyle() == PointStyle.CIRCLE) {
				paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				for (int i = 0; i < series.getItemCount(); i++)
					canvas.drawCircle(area.left + (float) ((series.getX(i) - b[0]) / xRange * area.width()),
							area.bottom - (float) ((series.getY(i) - b[2]) / yRange * area.height()), 2 * sr.getLineWidth(), paint);
			}
		}
		canvas.restore();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		if (xy.isShowAxes()) {
			paint.setColor(xy.getAxesColor());
			canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
			canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
		}
		paint.setTextSize(xy.getLabelsTextSize());
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setColor(xy.getYLabelsColor());
		// Labels fall at equal steps between the axis limits; with limits 0 and 7 and five steps
		// they read 0, 1.4, 2.8 and so on. AChartEngine picks rounded label values instead.
		for (int k = 0; xy.getYLabels() > 0 && k <= xy.getYLabels(); k++) {
			double v = b[2] + k * yRange / xy.getYLabels();
			String text = v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
			canvas.drawText(text, area.left - 4, area.bottom - k * area.height() / xy.getYLabels(), paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(xy.getXLabelsColor());
		for (Map.Entry<Double, String> label : xy.getXTextLabels().entrySet()) {
			float px = area.left + (float) ((label.getKey() - b[0]) / xRange * area.width());
			canvas.drawText(label.getValue(), px, area.bottom + xy.getLabelsTextSize() + 4, paint);
		}
		paint.setTextSize(xy.getAxisTitleTextSize());
		paint.setColor(xy.getLabelsColor());
		canvas.drawText(xy.getXTitle(), area.centerX(), getHeight() - 4, paint);
		canvas.save();
		canvas.rotate(-90, xy.getAxisTitleTextSize(), area.centerY());
		canvas.drawText(xy.getYTitle(), xy.getAxisTitleTextSize(), area.centerY(), paint);
		canvas.restore();
	}

	private static double min(double a, double b) {
		return Double.isNaN(a) ? b : Math.min(a, b);
	}

	private static double max(double a, double b) {
		return Double.isNaN(a) ? b : Math.max(a, b);
	}
}
