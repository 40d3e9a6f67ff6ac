// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.Utils): dp to pixels and
// drawing of an axis label placed by an anchor.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws text so that the point (x, y) falls at anchor (fractions of the text width and line
     * height) of its box, turned by angleDegrees about that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float dx = -paint.measureText(text) * anchor.x;
        float dy = -fm.ascent - (fm.descent - fm.ascent) * anchor.y;
        int save = c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees);
        }
        c.drawText(text, dx, dy, paint);
        c.restoreToCount(save);
        paint.setTextAlign(align);
    }
}
