/*
 * Stand-in for the chart library's chart renderer (the library is not served by Maven Central).
 * Only what DisplayCost uses.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	public int marginsColor;
	public String xTitle = "";
	public String yTitle = "";
	public boolean showGrid;
	public String chartTitle = "";
	public final Map<Double, String> xLabels = new TreeMap<Double, String>();
	public final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

	/** Sets the colour around the plot. */
	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	/** Sets the X axis title. */
	public void setXTitle(String title) {
		xTitle = title;
	}

	/** Sets the Y axis title. */
	public void setYTitle(String title) {
		yTitle = title;
	}

	/** Draws grid lines. */
	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	/** Puts a text label at x on the X axis. */
	public void addXTextLabel(double x, String label) {
		xLabels.put(x, label);
	}

	/** Sets the chart title. */
	public void setChartTitle(String title) {
		chartTitle = title;
	}

	/** Adds the renderer of the next series. */
	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}
}
