/*
 * Stand-in for the chart library's series renderer (the library is not served by Maven Central).
 * Only what DisplayCost uses.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	public int color = 0xFF000000;
	public PointStyle pointStyle;
	public boolean fillPoints;
	public float lineWidth = 1f;
	public boolean displayValues;
	public float valuesTextSize = 10f;

	/** Sets the line and point colour. */
	public void a(int color) {
		this.color = color;
	}

	public void a(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	/** Fills the points. */
	public void b(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	/** Sets the line width. */
	public void b(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/** Shows each point's value. */
	public void a(boolean displayValues) {
		this.displayValues = displayValues;
	}

	/** Sets the size of the values' text. */
	public void a(float valuesTextSize) {
		this.valuesTextSize = valuesTextSize;
	}
}
