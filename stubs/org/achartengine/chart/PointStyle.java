/*
 * Stand-in for the chart library's point style (the library is not served by Maven Central).
 * Only what DisplayCost uses.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
