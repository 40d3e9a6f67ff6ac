// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Legend): holds the legend
// settings. The stand-in charts draw no legend (every data set this app makes has an empty label).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * Nothing here reads these settings back, so the setters have no visible effect, unlike
 * MPAndroidChart, where they change how the legend is laid out and drawn.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = Utils.convertDpToPixel(8f);
    private boolean mDrawInside = false;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setFormSize(float size) {
        mFormSize = Utils.convertDpToPixel(size);
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }
}
