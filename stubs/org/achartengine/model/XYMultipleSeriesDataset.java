/*
 * Stand-in for the chart library's dataset (the library is not served by Maven Central). Only
 * what DisplayCost uses.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	public final List<XYSeries> series = new ArrayList<XYSeries>();

	/** Adds a series. */
	public void addSeries(XYSeries s) {
		series.add(s);
	}
}
