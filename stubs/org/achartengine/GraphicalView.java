/*
 * Stand-in for the chart library's chart view (the library is not served by Maven Central). It
 * shows plainly what it is given: the chart title, the Y axis title, the points of each series
 * joined by lines (with their values where asked), the X labels and the X axis title.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * Unlike AChartEngine, whose GraphicalView is a single View that paints the whole chart itself,
 * this stub is a LinearLayout of child views. In order they are the title, the Y axis title, the
 * plot, a row of equal-width X label cells and the X axis title, and tests read them by index.
 */
public class GraphicalView extends LinearLayout {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = 0, minY = 0;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		setOrientation(VERTICAL);
		setBackgroundColor(renderer.marginsColor);
		for (XYSeries series : dataset.series) {
			for (double[] p : series.points) {
				minX = Math.min(minX, p[0]);
				maxX = Math.max(maxX, p[0]);
				minY = Math.min(minY, p[1]);
				maxY = Math.max(maxY, p[1]);
			}
		}
		for (double x : renderer.xLabels.keySet()) {
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
		}
		addView(label(renderer.chartTitle, 18), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(label(renderer.yTitle, 14), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(new Plot(context), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout xLabels = new LinearLayout(context);
		for (Map.Entry<Double, String> entry : renderer.xLabels.entrySet()) {
			xLabels.addView(label(entry.getValue(), 11), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(xLabels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(label(renderer.xTitle, 14), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView label(String text, float size) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	/** The X positions share the label cells: x sits in the middle of its cell. */
	private float xPixel(double x, int width) {
		return (float) ((x - minX + 0.5) / (maxX - minX + 1) * width);
	}

	private float yPixel(double y, int height) {
		double range = maxY - minY == 0 ? 1 : maxY - minY;
		return (float) (height - 20 - (y - minY) / range * (height - 40));
	}

	private class Plot extends View {

		Plot(Context context) {
			super(context);
			setMinimumHeight(200);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int width = getWidth(), height = getHeight();
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.GRAY);
			canvas.drawLine(0, yPixel(minY, height), width, yPixel(minY, height), paint);
			if (renderer.showGrid) {
				for (double x : renderer.xLabels.keySet()) {
					canvas.drawLine(xPixel(x, width), 0, xPixel(x, width), height, paint);
				}
			}
			for (int s = 0; s < dataset.series.size(); s++) {
				XYSeriesRenderer style = s < renderer.renderers.size() ? renderer.renderers.get(s) : new XYSeriesRenderer();
				paint.setColor(style.color);
				paint.setStrokeWidth(style.lineWidth);
				paint.setStyle(style.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setTextSize(style.valuesTextSize * getResources().getDisplayMetrics().scaledDensity);
				float lastX = 0, lastY = 0;
				for (int i = 0; i < dataset.series.get(s).points.size(); i++) {
					double[] p = dataset.series.get(s).points.get(i);
					float px = xPixel(p[0], width), py = yPixel(p[1], height);
					if (i > 0) {
						canvas.drawLine(lastX, lastY, px, py, paint);
					}
					canvas.drawCircle(px, py, 3 * style.lineWidth, paint);
					if (style.displayValues) {
						canvas.drawText(String.valueOf(p[1]), px + 4, py - 6, paint);
					}
					lastX = px;
					lastY = py;
				}
			}
		}
	}
}
