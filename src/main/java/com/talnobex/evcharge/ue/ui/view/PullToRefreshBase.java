/*
 * Decides on a pull only when the finger lifts. It records the y of the down event, and on up
 * checks the distance, the mode and the subclass's isReadyForPull before calling startRefresh. The
 * refreshing flag blocks a second start until onRefreshComplete clears it. The constructor calls
 * createRefreshableView, so subclass fields are not yet set when it runs.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view. A pull down at its top (mode PULL_FROM_START or BOTH) or a pull up at
 * its end (PULL_FROM_END or BOTH) starts a refresh and tells the listener; onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * showsStart and showsEnd are both true for BOTH and both false for DISABLED, which is how
         * DISABLED stops every pull.
         */
        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Told of a pull down (onRefresh, onPullDownToRefresh) or up (onLoadMore, onPullUpToRefresh). */
    public interface OnRefreshListener<V extends View> {
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onLoadMore(PullToRefreshBase<V> refreshView) {
        }
    }

    /**
     * Redeclaring the two pull methods without defaults forces implementers of this interface to
     * write both.
     */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first (start) or last (end) row. */
    protected abstract boolean isReadyForPull(boolean start);

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start, as a pull down does. */
    public void setRefreshing() {
        startRefresh(true);
    }

    private void startRefresh(boolean start) {
        // A start while refreshing is ignored, so repeated pulls or setRefreshing calls reach the
        // listener once until onRefreshComplete.
        if (refreshing) return;
        refreshing = true;
        // The flag is set even without a listener, so with none set the view stays refreshing
        // until onRefreshComplete.
        if (onRefreshListener == null) return;
        // Both callbacks of a direction run, onRefresh then onPullDownToRefresh, so a listener
        // implementing both gets two calls for one pull.
        if (start) {
            onRefreshListener.onRefresh(this);
            onRefreshListener.onPullDownToRefresh(this);
        } else {
            onRefreshListener.onLoadMore(this);
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // With a touch slop of 8 px, the finger must move more than 32 px between down and up.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
            // A pull down is tried first: dy 40 against slop 32 tries a start pull, and -40 tries
            // an end pull; anything in between does nothing.
            if (dy > slop && mode.showsStart() && isReadyForPull(true)) startRefresh(true);
            else if (-dy > slop && mode.showsEnd() && isReadyForPull(false)) startRefresh(false);
        }
        // The event always goes on to the children, so the wrapped view still scrolls or takes
        // taps as usual.
        return super.dispatchTouchEvent(ev);
    }
}
