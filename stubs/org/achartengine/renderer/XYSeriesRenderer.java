// Stand-in for AChartEngine 1.2 (org.achartengine.renderer.XYSeriesRenderer): how one series is drawn
// (colour, line width, point style, value texts).
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

import java.text.NumberFormat;

public class XYSeriesRenderer {

    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private PointStyle pointStyle = PointStyle.POINT;
    private boolean fillPoints;
    private boolean displayChartValues;
    private float chartValuesSpacing = 5f;
    private float chartValuesTextSize = 10f;
    private NumberFormat chartValuesFormat;
    private int displayChartValuesDistance = 100;

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    public void setFillPoints(boolean fill) {
        fillPoints = fill;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public void setChartValuesSpacing(float spacing) {
        chartValuesSpacing = spacing;
    }

    public void setChartValuesTextSize(float textSize) {
        chartValuesTextSize = textSize;
    }

    public void setChartValuesFormat(NumberFormat format) {
        chartValuesFormat = format;
    }

    /** Least distance in pixels between two drawn value texts. */
    public void setDisplayChartValuesDistance(int distance) {
        displayChartValuesDistance = distance;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public float getChartValuesSpacing() {
        return chartValuesSpacing;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public NumberFormat getChartValuesFormat() {
        return chartValuesFormat;
    }

    public int getDisplayChartValuesDistance() {
        return displayChartValuesDistance;
    }
}
