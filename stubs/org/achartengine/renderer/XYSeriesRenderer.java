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
	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	/** Fills the points. */
	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	/** Sets the line width. */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/** Shows each point's value. */
	public void setDisplayChartValues(boolean displayValues) {
		this.displayValues = displayValues;
	}

	/** Sets the size of the values' text. */
	public void setChartValuesTextSize(float valuesTextSize) {
		this.valuesTextSize = valuesTextSize;
	}
}
