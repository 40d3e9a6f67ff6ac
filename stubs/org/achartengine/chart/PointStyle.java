// Stand-in for AChartEngine 1.2 (org.achartengine.chart.PointStyle): how a series marks its points.
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
