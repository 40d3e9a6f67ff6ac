/*
 * Line chart that replaces the library's marker drawing with up to three optional markers, each
 * created by its own setter from a context. For every highlight whose entry exists and whose pixel
 * position lies inside the content area, each marker that has been set is refreshed with that
 * entry and drawn. The details marker is drawn at the point, the round marker is centred on it,
 * and the position marker is centred on its x at the bottom of the content area.
 */
package com.talnobex.evcharge.ue.ui.mpandroid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talnobex.evcharge.ue.ui.mpandroid.marker.DetailMarkerView;
import com.talnobex.evcharge.ue.ui.mpandroid.marker.PostMarkerView;
import com.talnobex.evcharge.ue.ui.mpandroid.marker.RoundMarkerView;

/**
 * Line chart drawing three markers at the highlighted value: the details above the point, the
 * round dot on it and the position mark on the x axis below it.
 */
public class MyLineChart extends LineChart {

    private MarkerView detailsMarkerView;
    private MarkerView positionMarker;
    private MarkerView roundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsMarkerView(Context context) {
        detailsMarkerView = new DetailMarkerView(context);
    }

    public void setPositionMarker(Context context) {
        positionMarker = new PostMarkerView(context);
    }

    public void setRoundMarker(Context context) {
        roundMarker = new RoundMarkerView(context);
    }

    /**
     * Returns true only when none of the three setters has been called.
     */
    public boolean isMarkerAllNull() {
        return detailsMarkerView == null && positionMarker == null && roundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (!isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(high);
            float[] pos = getMarkerPosition(high);
            // Highlights with no entry or with a position outside the content area are skipped, so
            // markers are drawn only for visible points.
            if (e == null || !mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }
            if (detailsMarkerView != null) {
                detailsMarkerView.refreshContent(e, high);
                detailsMarkerView.draw(canvas, pos[0], pos[1]);
            }
            if (roundMarker != null) {
                roundMarker.refreshContent(e, high);
                // Subtracting half the size centres the marker: a 20 by 20 marker at point (100,
                // 50) is drawn from (90, 40).
                roundMarker.draw(canvas, pos[0] - roundMarker.getWidth() / 2f, pos[1] - roundMarker.getHeight() / 2f);
            }
            if (positionMarker != null) {
                positionMarker.refreshContent(e, high);
                // contentBottom is the lower edge of the plotting area, so this marker stays at
                // that height whatever the value.
                positionMarker.draw(canvas, pos[0] - positionMarker.getWidth() / 2f, mViewPortHandler.contentBottom());
            }
        }
    }
}
