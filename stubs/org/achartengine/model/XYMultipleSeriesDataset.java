/*
 * Stand-in for the chart library's dataset (the library is not served by Maven Central). Only
 * what DisplayCost uses.
 */
package org.achartengine.model;

import org.achartengine.b.d;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	public final List<d> series = new ArrayList<d>();

	/** Adds a series. */
	public void a(d s) {
		series.add(s);
	}
}
