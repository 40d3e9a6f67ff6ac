/*
 * Draws two gauges on a custom View: a large 270-degree dial whose pointer shows a percentage, and
 * a small 180-degree dial that splits a four-hour window into gray, green, blue and red time
 * segments, with a pointer and a remaining-minutes text. The constructor builds the paints and
 * bitmaps. onMeasure then derives both dial rectangles, centers and pointer offsets from the
 * measured size, and onDraw renders everything through myDraw. Setters turn raw times and the
 * power string into arc angles kept in fields that the draw methods share. setDiffGrayTime,
 * setDiffTime and setDurationTotalTime must run before setDurationTime, because it reads their
 * results. No setter calls invalidate(), so callers must request the redraw.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

import java.text.DecimalFormat;

public class DialView extends View {
    private SurfaceHolder holder;

    /**
     * Dial centers in pixels, taken from the arc rectangles in initSize; they are the pivots for
     * pointer rotation and the origin for every tick and text position.
     */
    private int bigDialX, bigDialY, smallDialX, smallDialY;
    /**
     * Top-left corners that center each pointer bitmap on its dial center, so rotating the canvas
     * about that center spins the pointer in place.
     */
    private int bigPointerLeft, bigPointerTop, smallPointerLeft,
            smallPointerTop;
    private float mArcWidth = Util.dip2px(8);// 圆弧宽度
    private float mScaleBig = Util.dip2px(9);// 大刻度长度
    private float mScaleSmall = Util.dip2px(5);// 小刻度长度
    /**
     * Canvas angles run clockwise from the positive x axis, so 135 degrees is lower left; the
     * small dial runs from here to 315 (upper right) and the big dial to 405 (lower right).
     */
    private float startQAll = 135f;// 圆弧起点
    /**
     * The four small-dial sweeps are laid end to end from startQAll in the order gray, green,
     * blue, red, at 180 degrees per four hours.
     */
    private float startGrayQ;// 灰色圆弧角度
    private float startQ;// 绿色圆弧角度
    private float startBlueQ;// 蓝色圆弧角度
    private float startRedQ;// 红色圆弧角度

    private int greenLike = Color.rgb(51, 197, 200);// 绿色色值
    private int blueLike = Color.rgb(91, 183, 244);// 蓝色色值
    private int redLike = Color.rgb(217, 123, 128);// 红色色值
    private int grayLike = Color.rgb(246, 245, 241);// 灰色色值
    private int textColor = Color.rgb(208, 208, 208);// 字体颜色色值
    private int belowColor = Color.rgb(134, 204, 235);// 字体颜色色值
    private Paint paint, mArcPaint, mArcPaintBig, mSmallTextPaint,
            mBigTextPaint, mSmallScalePaint, mBigScalePaint, mBelowTextPaint;

    private float bigDialDegrees;// 大指针旋转角度
    private float smallDialDegrees;// 小针角度

    private String percentageText = "";

    /**
     * Label of the first hour tick on the small dial; setStartTimeHour keeps AllTimeHour three
     * above it, and AllTimeHour limits which hour steps get minor ticks.
     */
    private int startTimeHour = 0;// 图形开始时间
    private int AllTimeHour = startTimeHour + 3;// 图形最大时间

    private int screenW;// 视图宽高
    private int screenH;

    /**
     * Elapsed seconds for the green segment; drawTextBelow also subtracts it, cut to whole
     * minutes, from the remaining time.
     */
    private int diffTime;

    /**
     * Seconds for the gray segment, which is drawn first and so shifts every later segment.
     */
    private int diffGrayTime;

    /**
     * Minutes for the blue segment; setDurationTime scales it by 240 rather than 14400.
     */
    private int durationTime;

    /**
     * Total minutes; only setDurationTime and drawTextBelow read it.
     */
    private int durationTotalTime;

    /**
     * When false, the small dial's leftover arc and its ticks turn red and both value texts show
     * "--".
     */
    private boolean isDateAvailable = false; // 界面数据是否真实可用

    /**
     * Integer text that setPower parses and drawTextBelow prints with a percent sign.
     */
    private String power;

    private Bitmap fuSheBmp, textBg, bigDialBmp, bigPointerBmp, smallDialBmp,
            smallPointerBmp;

    private int percentageX, percentageY;

    private int textBgX, textBgY;
    private Thread thread;

    /**
     * Bounds for drawArc, built in initSize and null until the first measure pass.
     */
    private RectF smallRectF, bigRectF;

    /**
     * Builds every Paint once so drawing allocates none; the arc paints are strokes of mArcWidth,
     * the scale paints are recolored per tick in the draw loops, and paint draws the pointer
     * bitmaps.
     */
    private void initPain() {

        paint = new Paint();

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);

        mArcPaintBig = new Paint();
        mArcPaintBig.setAntiAlias(true);
        mArcPaintBig.setStyle(Paint.Style.STROKE);
        mArcPaintBig.setStrokeWidth(mArcWidth);

        mSmallScalePaint = new Paint();
        mSmallScalePaint.setAntiAlias(true);
        mSmallScalePaint.setColor(Color.GREEN);
        mSmallScalePaint.setTextSize(Util.dip2px(10));
        mSmallScalePaint.setTypeface(Typeface.SANS_SERIF);
        mSmallScalePaint.setTextAlign(Paint.Align.CENTER);

        mBigScalePaint = new Paint();
        mBigScalePaint.setAntiAlias(true);
        mBigScalePaint.setColor(Color.GREEN);
        mBigScalePaint.setTextSize(Util.dip2px(10));
        mBigScalePaint.setTypeface(Typeface.SANS_SERIF);
        mBigScalePaint.setTextAlign(Paint.Align.CENTER);

        mBelowTextPaint = new Paint();
        mBelowTextPaint.setAntiAlias(true);
        mBelowTextPaint.setColor(belowColor);
        mBelowTextPaint.setTextSize(Util.dip2px(20));
        mBelowTextPaint.setTypeface(Typeface.SANS_SERIF);
        mBelowTextPaint.setTextAlign(Paint.Align.CENTER);

        mSmallTextPaint = new Paint();
        mSmallTextPaint.setColor(textColor);
        mSmallTextPaint.setTextSize(Util.dip2px(12));
        mSmallTextPaint.setTypeface(Typeface.SANS_SERIF);
        mSmallTextPaint.setTextAlign(Paint.Align.CENTER);

        mBigTextPaint = new Paint();
        mBigTextPaint.setColor(textColor);
        mBigTextPaint.setTextSize(Util.dip2px(20));
        mBigTextPaint.setTextAlign(Paint.Align.CENTER);

        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setColor(Color.argb(255, 207, 60, 11));
        paint.setTextSize(Util.dip2px(22));

    }

    /**
     * Decodes the gauge bitmaps; initSize reads the sizes of the pointer bitmaps, the big dial
     * bitmap and the text background, so this must run before the first measure.
     */
    private void initViewData() {

        fuSheBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.signsec_dj_iv);
        textBg = BitmapFactory.decodeResource(getResources(),
                R.drawable.black_box);
        bigDialBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.signsec_dashboard_01);
        bigPointerBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.signsec_pointer_01);
        smallDialBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.signsec_dashboard_small_bg);
        smallPointerBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.signsec_pointer_02);

    }

    /**
     * Both pointers start at startQAll, the zero mark of each scale, until a setter moves them.
     */
    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPain();
        initViewData();

        bigDialDegrees = startQAll;
        smallDialDegrees = startQAll;
    }

    /**
     * Arcs are drawn before their ticks and texts so later strokes lie on top; an exception in any
     * step is printed and skips the remaining steps for that frame.
     */
    public void myDraw(Canvas canvas) {
        try {
            drawBigDial(canvas);
            drawBigScale(canvas);
            drawSmallDial(canvas);
            drawSmallScale(canvas);
            drawText(canvas);
            drawTextBelow(canvas);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * cos(3π/2) is nearly 0 and sin(3π/2) is -1, so each caption sits straight above its dial
     * center, by screenW/30 for the small dial and screenW/15 for the big one; integer division
     * truncates these, e.g. screenW 1080 gives 36 and 72 pixels.
     */
    public void drawText(Canvas canvas) {
        float smallTextX = smallDialX + (float) Math.cos(3 * Math.PI / 2)
                * (screenW / 25);
        float smallTextY = smallDialY + (float) Math.sin(3 * Math.PI / 2)
                * (screenW / 30);
        canvas.drawText("剩余时间", smallTextX, smallTextY, mSmallTextPaint);
        canvas.save();

        float bigTextX = bigDialX + (float) Math.cos(3 * Math.PI / 2)
                * (screenW / 15);
        float bigTextY = bigDialY + (float) Math.sin(3 * Math.PI / 2)
                * (screenW / 15);
        canvas.drawText("当前电量", bigTextX, bigTextY, mBigTextPaint);
        canvas.save();

        canvas.restore();

    }

    /**
     * Places both value texts screenW/10 below the small dial center; the big-dial value reuses
     * smallTextY, so the two share one baseline.
     */
    public void drawTextBelow(Canvas canvas) {
        float smallTextX = smallDialX + (float) Math.cos(Math.PI / 2)
                * (screenW / 10);
        float smallTextY = smallDialY + (float) Math.sin(Math.PI / 2)
                * (screenW / 10);
        if (isDateAvailable) {
            // Remaining minutes are total minutes minus elapsed seconds cut to whole minutes,
            // minus the blue minutes; total 120, diffTime 3600 and durationTime 30 print 120 - 60
            // - 30 = 30min.
            int leftTime = durationTotalTime - diffTime / 60 - durationTime;
            canvas.drawText(leftTime + "min", smallTextX, smallTextY,
                    mBelowTextPaint);
        } else {
            canvas.drawText("--", smallTextX, smallTextY, mBelowTextPaint);
        }

        canvas.save();

        float bigTextX = bigDialX + (float) Math.cos(Math.PI / 2)
                * (screenW / 10);
        if (isDateAvailable) {
            canvas.drawText(power + "%", bigTextX, smallTextY, mBelowTextPaint);
        } else {
            canvas.drawText("--", bigTextX, smallTextY, mBelowTextPaint);
        }
        canvas.save();

        canvas.restore();

    }

    /**
     * Each segment starts where the previous sweep ended, and the last arc fills whatever is left
     * of the 180-degree half circle; if the segments add up to 135 degrees, the filler sweeps 45.
     */
    public void drawSmallDial(Canvas canvas) {

        mArcPaint.setColor(grayLike);
        canvas.drawArc(smallRectF, startQAll, startGrayQ, false, mArcPaint);
        mArcPaint.setColor(greenLike);
        canvas.drawArc(smallRectF, startQAll + startGrayQ, startQ, false,
                mArcPaint);
        canvas.save();

        mArcPaint.setColor(blueLike);
        canvas.drawArc(smallRectF, startQAll + startGrayQ + startQ, startBlueQ,
                false, mArcPaint);
        canvas.save();

        mArcPaint.setColor(redLike);
        canvas.drawArc(smallRectF, startQAll + startGrayQ + startQ + startBlueQ,
                startRedQ, false, mArcPaint);

        // The leftover arc is gray with real data and red otherwise, so with no data and all
        // sweeps at zero the whole half circle is red.
        if (isDateAvailable) {
            mArcPaint.setColor(grayLike);
        } else {
            mArcPaint.setColor(redLike);
        }
        canvas.drawArc(smallRectF, startQAll + startGrayQ + startQ + startBlueQ
                + startRedQ, 180
                - (startGrayQ + startQ + startBlueQ + startRedQ), false,
                mArcPaint);

        canvas.save();
        // Rotating the canvas about the dial center and drawing the bitmap at its centered offset
        // turns the pointer to smallDialDegrees; restore undoes the rotation before the scale is
        // drawn.
        canvas.rotate(smallDialDegrees, smallDialX, smallDialY);
        canvas.drawBitmap(smallPointerBmp, smallPointerLeft, smallPointerTop,
                paint);
        canvas.restore();

    }

    /**
     * Ticks start at the arc stroke's inner edge (radius screenW/6 - mArcWidth) and point inward;
     * their colors use the same segment bounds as drawSmallDial, so each tick matches the arc
     * beside it.
     */
    public void drawSmallScale(Canvas canvas) {

        // 45 degrees per hour over a 180-degree dial gives five labels, and the minor ticks fall
        // every 4.5 degrees.
        float from = 45;// 刻度间隔
        float deep = from / 10;// 小刻度

        // The loop runs i = 135, 180, 225, 270, 315 (the bound 316 admits 315) and labels these
        // startTimeHour to startTimeHour + 4; with startTimeHour 8 the labels read 8 to 12.
        int to = startTimeHour;

        // 绘制小时刻度并且显示
        for (float i = startQAll; i < 135 + 181; i = i + from) {

            // Ranges are half-open, so a tick exactly on a boundary takes the following segment's
            // color; with no gray and a 45-degree green, the tick at 135 is green and the one at
            // 180 is not.
            if (i < startQAll + startGrayQ) {
                mSmallScalePaint.setColor(grayLike);
            }

            if (i >= startQAll + startGrayQ && i < startQAll + startGrayQ + startQ) {
                mSmallScalePaint.setColor(greenLike);
            }

            if (i >= startQAll + startGrayQ + startQ
                    && i < startQAll + startGrayQ + startQ + startBlueQ) {
                mSmallScalePaint.setColor(blueLike);
            }
            if (i >= startQAll + startGrayQ + startQ + startBlueQ
                    && i < startQAll + startGrayQ + startQ + startBlueQ
                    + startRedQ) {
                mSmallScalePaint.setColor(redLike);
            }

            if (i >= startQAll + startGrayQ + startQ + startBlueQ + startRedQ) {
                if (isDateAvailable) {
                    mSmallScalePaint.setColor(grayLike);
                } else {
                    mSmallScalePaint.setColor(redLike);
                }
            }

            // Major ticks are mScaleBig long, and the label sits a further mScaleSmall inward
            // along the same ray.
            float startX = smallDialX
                    + (float) Math.cos((i * Math.PI / 180))
                    * (screenW / 6 - mArcWidth);
            float startY = smallDialY
                    + (float) Math.sin((i * Math.PI / 180))
                    * (screenW / 6 - mArcWidth);

            float stopX = smallDialX
                    + (float) Math.cos((i * Math.PI / 180))
                    * (screenW / 6 - mArcWidth - mScaleBig);
            float stopY = smallDialY
                    + (float) Math.sin((i * Math.PI / 180))
                    * (screenW / 6 - mArcWidth - mScaleBig);

            canvas.drawLine(startX, startY, stopX, stopY, mSmallScalePaint);

            canvas.save();

            float stopTextX = smallDialX
                    + (float) Math.cos((i * Math.PI / 180))
                    * (screenW / 6 - mArcWidth - mScaleBig - mScaleSmall);
            float stopTextY = smallDialY
                    + (float) Math.sin((i * Math.PI / 180))
                    * (screenW / 6 - mArcWidth - mScaleBig - mScaleSmall);
            canvas.drawText(to + "", stopTextX, stopTextY, mSmallScalePaint);

            canvas.save();

            // 绘制小时里面的小刻度
            if (to <= AllTimeHour) {
                // Only hours up to AllTimeHour get minor ticks, so the last label at 315 has none
                // and nothing spills past the arc; t runs from i + 4.5 to i + 40.5, giving nine
                // ticks per hour, and the count is exact because 4.5 is exact in float.
                for (float t = i + deep; t < i + from; t = t + deep) {

                    if (t < startQAll + startGrayQ) {
                        mSmallScalePaint.setColor(grayLike);
                    }

                    if (t >= startQAll + startGrayQ
                            && t < startQAll + startGrayQ + startQ) {
                        mSmallScalePaint.setColor(greenLike);
                    }

                    if (t >= startQAll + startGrayQ + startQ
                            && t < startQAll + startGrayQ + startQ + startBlueQ) {
                        mSmallScalePaint.setColor(blueLike);
                    }
                    if (t >= startQAll + startGrayQ + startQ + startBlueQ
                            && t < startQAll + startGrayQ + startQ + startBlueQ
                            + startRedQ) {
                        mSmallScalePaint.setColor(redLike);
                    }

                    if (t >= startQAll + startGrayQ + startQ + startBlueQ
                            + startRedQ) {
                        if (isDateAvailable) {
                            mSmallScalePaint.setColor(grayLike);
                        } else {
                            mSmallScalePaint.setColor(redLike);
                        }
                    }
                    float startSmallX = smallDialX
                            + (float) Math.cos(t * Math.PI / 180)
                            * (screenW / 6 - mArcWidth);
                    float startSmallY = smallDialY
                            + (float) Math.sin(t * Math.PI / 180)
                            * (screenW / 6 - mArcWidth);
                    float stopSmallX = smallDialX
                            + (float) Math.cos(t * Math.PI / 180)
                            * (screenW / 6 - mArcWidth - mScaleSmall);
                    float stopSmallY = smallDialY
                            + (float) Math.sin(t * Math.PI / 180)
                            * (screenW / 6 - mArcWidth - mScaleSmall);
                    canvas.drawLine(startSmallX, startSmallY, stopSmallX,
                            stopSmallY, mSmallScalePaint);
                    canvas.save();
                }
            }
            // to counts hour labels separately from the angle, one per 45-degree step.
            to++;
        }
        canvas.restore();

    }

    /**
     * The big arc is three fixed 90-degree bands (green 135-225, blue 225-315, red 315-405) that
     * no data changes; only the pointer angle moves.
     */
    public void drawBigDial(Canvas canvas) {

        mArcPaintBig.setColor(greenLike);
        canvas.drawArc(bigRectF, 135, 90, false, mArcPaintBig);
        canvas.save();

        mArcPaintBig.setColor(blueLike);
        canvas.drawArc(bigRectF, 225, 90, false, mArcPaintBig);
        canvas.save();

        mArcPaintBig.setColor(redLike);
        canvas.drawArc(bigRectF, 315, 90, false, mArcPaintBig);
        canvas.save();

        canvas.rotate(bigDialDegrees, bigDialX, bigDialY);
        canvas.drawBitmap(bigPointerBmp, bigPointerLeft, bigPointerTop, paint);
        canvas.restore();

    }

    /**
     * Eleven major ticks at 27-degree steps from 135 to 405 (the bound 406 admits 405) carry
     * labels 0 to 100 in tens, so 270 degrees span 100 at 2.7 degrees per unit.
     */
    public void drawBigScale(Canvas canvas) {
        float from = 27;// 刻度间隔
        float deep = from / 10;// 小刻度

        int to = 0;

        for (float i = startQAll; i < 270 + 136; i = i + from) {

            // Tick colors follow the same 90-degree bands as drawBigDial.
            if (i < startQAll + 90f) {
                mBigScalePaint.setColor(greenLike);
            }

            if (i >= startQAll + 90f && i < startQAll + 90f + 90f) {
                mBigScalePaint.setColor(blueLike);
            }

            if (i >= startQAll + 90f + 90f) {
                mBigScalePaint.setColor(redLike);
            }

            // screenW/4 - mArcWidth is the inner edge of the big arc's stroke, so ticks start
            // there and point inward.
            float startX = bigDialX + (float) Math.cos(i * Math.PI / 180)
                    * (screenW / 4 - mArcWidth);
            float startY = bigDialY + (float) Math.sin(i * Math.PI / 180)
                    * (screenW / 4 - mArcWidth);
            float stopX = bigDialX + (float) Math.cos(i * Math.PI / 180)
                    * (screenW / 4 - mArcWidth - mScaleBig);
            float stopY = bigDialY + (float) Math.sin(i * Math.PI / 180)
                    * (screenW / 4 - mArcWidth - mScaleBig);
            canvas.drawLine(startX, startY, stopX, stopY, mBigScalePaint);

            canvas.save();

            float stopTextX = bigDialX + (float) Math.cos(i * Math.PI / 180)
                    * (screenW / 4 - mArcWidth - mScaleBig - mScaleSmall);
            float stopTextY = bigDialY + (float) Math.sin(i * Math.PI / 180)
                    * (screenW / 4 - mArcWidth - mScaleBig - mScaleSmall);
            canvas.drawText(to + "", stopTextX, stopTextY, mBigScalePaint);

            canvas.save();

            // 画分时

            if (to <= 90) {
                // Minor ticks follow only the labels 0 to 90, so none extend past the 100 mark at
                // 405 degrees.
                for (float t = i + deep; t < i + from; t = t + deep) {

                    if (t < startQAll + 90f) {
                        mBigScalePaint.setColor(greenLike);
                    }

                    if (t >= startQAll + 90f && t < startQAll + 90f + 90f) {
                        mBigScalePaint.setColor(blueLike);
                    }

                    if (t >= startQAll + 90f + 90f) {
                        mBigScalePaint.setColor(redLike);
                    }

                    float startSmallX = bigDialX
                            + (float) Math.cos(t * Math.PI / 180)
                            * (screenW / 4 - mArcWidth);
                    float startSmallY = bigDialY
                            + (float) Math.sin(t * Math.PI / 180)
                            * (screenW / 4 - mArcWidth);
                    float stopSmallX = bigDialX
                            + (float) Math.cos(t * Math.PI / 180)
                            * (screenW / 4 - mArcWidth - mScaleSmall);
                    float stopSmallY = bigDialY
                            + (float) Math.sin(t * Math.PI / 180)
                            * (screenW / 4 - mArcWidth - mScaleSmall);
                    canvas.drawLine(startSmallX, startSmallY, stopSmallX,
                            stopSmallY, mBigScalePaint);
                    canvas.save();
                }
            }
            to = to + 10;
        }
        canvas.restore();

    }

    /**
     * Recomputes all geometry from the measured size on each measure pass, so a new size moves the
     * dials; initSize relies on the bitmaps the constructor decoded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("dialview size", getMeasuredWidth() + "-->" + getMeasuredHeight());
        screenW = getMeasuredWidth();
        screenH = getMeasuredHeight();
        initSize();

    }

    /**
     * Gives the small dial a diameter of screenW/3 and the big dial screenW/2, lays them out side
     * by side and centers the pair horizontally; the big dial is centered vertically and the small
     * one is pushed down by d.
     */
    private void initSize() {
        Log.e("initSize", "screenW-->screenH-->" + screenW + "-->" + screenH);

        // d is the difference of the two radii times sin 135°, with each radius truncated by
        // integer division first; for screenW 1080 that is (270 - 180) × 0.7071 ≈ 63.6.
        double d = screenW / 4 * Math.sin(Math.PI * 3 / 4) - screenW / 6
                * Math.sin(Math.PI * 3 / 4);
        // l scales screenW/3 by sin 135° and by 1 + tan 15°; for screenW 1080 it is 360 × 0.7071 ×
        // 1.2679 ≈ 322.8.
        double l = screenW / 3 * Math.sin(Math.PI * 3 / 4) + screenW / 3
                * Math.sin(Math.PI * 3 / 4)
                * Math.tan(Math.PI / 12);

        float sD = screenW / 3;

        // Half of the width left after the small radius, d, l and the big radius, which centers
        // the pair; each rectangle is mArcWidth narrower than its diameter because a stroke is
        // centered on the oval's edge, with half of it lying outside.
        float sLeft = (screenW - (screenW / 6 - mArcWidth / 2) - (float) d
                - (float) l - (screenW / 4 - mArcWidth / 2)) / 2;
        float sRight = sLeft + sD - mArcWidth;

        // Half a diameter above the view's middle, plus d, so the small dial sits lower than the
        // big one.
        float sTop = (screenH / 2 - (sD / 2 - mArcWidth / 2) + (float) d);
        float sBottom = sTop + sD - mArcWidth;

        smallRectF = new RectF(sLeft, sTop, sRight, sBottom);

        smallDialX = (int) smallRectF.centerX();
        smallDialY = (int) smallRectF.centerY();

        smallPointerLeft = smallDialX - smallPointerBmp.getWidth() / 2;
        smallPointerTop = smallDialY - smallPointerBmp.getHeight() / 2;

        float bD = screenW / 2;

        // The big dial's left edge is built from the small dial's left edge plus the small radius,
        // d and l, less the big radius.
        float bLeft = (screenW / 6 - mArcWidth / 2) + sLeft + (float) d
                + ((float) l - (screenW / 4 - mArcWidth / 2)) - mArcWidth / 2;
        float bRight = bLeft + bD - mArcWidth;

        float bTop = (screenH / 2 - (bD / 2 - mArcWidth / 2));
        float bBottom = bTop + bD - mArcWidth;

        bigRectF = new RectF(bLeft, bTop, bRight, bBottom);

        bigDialX = (int) bigRectF.centerX();
        bigDialY = (int) bigRectF.centerY();

        bigPointerLeft = bigDialX - bigPointerBmp.getWidth() / 2;
        bigPointerTop = bigDialY - bigPointerBmp.getHeight() / 2;

        // Anchor for the text background box, based on the big dial bitmap's half size and lifted
        // 50 pixels.
        textBgX = bigDialX + bigDialBmp.getWidth() / 2 - textBg.getWidth() / 2;
        textBgY = bigDialY + bigDialBmp.getHeight() / 2
                - textBg.getHeight() / 2 - 50;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("dialview onDraw", "mark");
        myDraw(canvas);

        super.onDraw(canvas);
    }

    public float getBigDialDegrees() {
        return bigDialDegrees;
    }

    /**
     * Takes an absolute canvas angle, so 135 is the 0 mark and 405 the 100 mark; setPower
     * overwrites it.
     */
    public void setBigDialDegrees(float bigDialDegrees) {
        this.bigDialDegrees = bigDialDegrees;
    }

    public float getSmallDialDegrees() {
        return smallDialDegrees;
    }

    public void setSmallDialDegrees(float smallDialDegrees) {
        this.smallDialDegrees = smallDialDegrees;
    }

    public String getPercentageText() {
        return percentageText;
    }

    public void setPercentageText(String percentageText) {
        this.percentageText = percentageText;
    }

    public int getStartTimeHour() {
        return startTimeHour;
    }

    /**
     * Keeps AllTimeHour three above the first label, so minor ticks stop before the last label.
     */
    public void setStartTimeHour(int startTimeHour) {
        this.startTimeHour = startTimeHour;
        AllTimeHour = this.startTimeHour + 3;

    }

    public int getDiffTime() {
        return diffTime;
    }

    /**
     * Converts seconds to degrees at 180 per 14400, so 3600 gives 45 degrees, one hour step of the
     * scale; setDurationTime reads both startQ and diffTime, so call this first.
     */
    public void setDiffTime(int diffTime) {

        this.diffTime = diffTime;
        startQ = (float) this.diffTime / (4 * 60 * 60) * 180f;
    }

    /**
     * Formats with the pattern 0.00, padding or rounding to two decimals: 2.5 gives "2.50" and
     * 3.14159 gives "3.14"; if formatting throws, the default "0" is returned.
     */
    public String keepTwo(float price) {
        String p = "0";

        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
            p = decimalFormat.format(price);
        } catch (Exception e) {

        }

        return p;

    }

    public int getDiffGrayTime() {
        return diffGrayTime;
    }

    /**
     * Uses the same conversion as setDiffTime; since gray is drawn first, this angle also moves
     * the small pointer once setDurationTime runs.
     */
    public void setDiffGrayTime(int diffGrayTime) {
        this.diffGrayTime = diffGrayTime;
        startGrayQ = (float) this.diffGrayTime / (4 * 60 * 60) * 180f;
    }

    public int getDurationTime() {
        return durationTime;
    }

    /**
     * Takes minutes, so it divides by 240 instead of 14400: 30 minutes give 22.5 degrees.
     */
    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;

        startBlueQ = (float) this.durationTime / (4 * 60) * 180f;

        // Remaining seconds are total and blue minutes scaled to seconds, minus elapsed seconds;
        // total 120, diffTime 3600 and durationTime 30 give 7200 - 3600 - 1800 = 1800, i.e. 22.5
        // degrees of red.
        int leftTime = durationTotalTime * 60 - diffTime - this.durationTime
                * 60;

        startRedQ = (float) leftTime / (4 * 60 * 60) * 180f;

        // The small pointer lands at the end of the blue segment, where red begins; with no gray
        // it is 135 + 45 + 22.5 = 202.5 degrees in the example above.
        smallDialDegrees = startGrayQ + startQ + startBlueQ + startQAll;
    }

    public int getDurationTotalTime() {
        return durationTotalTime;
    }

    /**
     * Set this before setDurationTime, which reads it to size the red segment.
     */
    public void setDurationTotalTime(int durationTotalTime) {
        this.durationTotalTime = durationTotalTime;
    }

    public boolean isDateAvailable() {
        return isDateAvailable;
    }

    /**
     * Switches the leftover arc, its ticks and both value texts between the data and the
     * placeholder look.
     */
    public void setDateAvailable(boolean isDateAvailable) {
        this.isDateAvailable = isDateAvailable;
    }

    public String getPower() {
        return power;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, decimal or other non-integer text,
     * and the throw comes before bigDialDegrees changes; 50 maps to 50/100 × 270 = 135 degrees
     * past the start, i.e. 270.
     */
    public void setPower(String power) {
        this.power = power;
        int po = Integer.parseInt(power);
        float q = (float) po / (float) 100 * 270f;
        bigDialDegrees = startQAll + q;

    }

}
