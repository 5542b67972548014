/*
 * Stand-in for the chart library's factory (the library is not served by Maven Central). Only
 * what DisplayCost uses: a line chart view of the dataset drawn as the renderer says.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	/** Makes a line chart view. */
	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, dataset, renderer);
	}
}
