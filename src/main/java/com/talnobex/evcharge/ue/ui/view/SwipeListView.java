/*
 * Decides a row swipe from the down and up points alone. On down it finds the touched row and
 * hides any other open row. On up, a mostly horizontal move longer than half the right width
 * scrolls that row's content left to open it, or back to close it.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show their right part (e.g. a delete button) of width
 * getRightViewWidth(); hiddenRightMine slides a row back.
 */
public class SwipeListView extends ListView {

    public boolean mIsShownMine;
    private final int rightViewWidth;
    private float downX, downY;
    private View downView, shownView;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels: at density 2.0 this is 160 px, so a swipe must cover more than 80 px.
        rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    public void hiddenRightMine(View view) {
        if (view != null) view.scrollTo(0, 0);
        mIsShownMine = false;
        shownView = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                int pos = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position, so the first visible position is
                // subtracted to get the child index.
                downView = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
                if (mIsShownMine && downView != shownView) {
                    hiddenRightMine(shownView);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A left swipe opens the row and a right swipe closes it. Returning true skips
                // ListView's own handling of this up event.
                if (downView != null && Math.abs(dx) > Math.abs(ev.getY() - downY) && Math.abs(dx) > rightViewWidth / 2f) {
                    if (dx < 0) {
                        downView.scrollTo(rightViewWidth, 0);
                        mIsShownMine = true;
                        shownView = downView;
                    } else {
                        hiddenRightMine(downView);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
