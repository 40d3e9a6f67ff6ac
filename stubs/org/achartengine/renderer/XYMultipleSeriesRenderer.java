// Stand-in for AChartEngine 1.2 (org.achartengine.renderer.XYMultipleSeriesRenderer): the chart-wide
// settings (axis ranges and colours, x text labels, margins, label sizes) and the series renderers.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private Orientation orientation = Orientation.HORIZONTAL;
    private float axisTitleTextSize = 12f;
    private float chartTitleTextSize = 15f;
    private float labelsTextSize = 10f;
    private float pointSize = 3f;
    private boolean showLegend = true;
    private boolean showGrid;
    private double yMin = Double.NaN;
    private double yMax = Double.NaN;
    private double xMin = Double.NaN;
    private double xMax = Double.NaN;
    private int yLabels = 5;
    private int xLabels = 5;
    private int yAxisColor = Color.LTGRAY;
    private int xLabelsColor = Color.LTGRAY;
    private int[] margins = {20, 30, 10, 20};
    private int marginsColor = Color.TRANSPARENT;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    private final List<XYSeriesRenderer> renderers = new ArrayList<>();

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    /** How many numeric y labels to draw; 0 draws none. */
    public void setYLabels(int yLabels) {
        // The stub's chart view never reads this count, so no numeric y labels are drawn, unlike
        // AChartEngine.
        this.yLabels = yLabels;
    }

    /** How many numeric x labels to draw; 0 leaves only the x text labels. */
    public void setXLabels(int xLabels) {
        // The stub's chart view never reads this count, so only the x text labels appear, unlike
        // AChartEngine.
        this.xLabels = xLabels;
    }

    public void setYAxisColor(int color) {
        yAxisColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    /** Margins in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setZoomEnabled(boolean x, boolean y) {
        // Only stored here: the stub's chart view takes no touch, whereas AChartEngine zooms on
        // the enabled axes.
        zoomXEnabled = x;
        zoomYEnabled = y;
    }

    public void setPanEnabled(boolean x, boolean y) {
        // Only stored here: the stub's chart view takes no touch, whereas AChartEngine pans along
        // the enabled axes.
        panXEnabled = x;
        panYEnabled = y;
    }

    public synchronized void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public double getXAxisMin() {
        return xMin;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public double getYAxisMax() {
        return yMax;
    }

    public int[] getMargins() {
        return margins;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public int getYAxisColor() {
        return yAxisColor;
    }

    public float getPointSize() {
        return pointSize;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public synchronized Double[] getXTextLabelLocations() {
        return xTextLabels.keySet().toArray(new Double[0]);
    }

    public synchronized String getXTextLabel(Double x) {
        return xTextLabels.get(x);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }
}
