/*
 * Stand-in for the chart library's XY series (the library is not served by Maven Central): a
 * titled list of points. Only what DisplayCost uses.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	public final String title;
	public final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	/** Adds the point (x, y). */
	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}
}
