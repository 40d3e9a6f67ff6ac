/*
 * Cycles a set of titles through a TextSwitcher on a main-thread handler. setResources shows the
 * first title at once and posts the next runnable, which advances the index, animates to that
 * title and reposts itself after textStillTime. With zero or one title the runnable stops without
 * reposting, and detaching from the window removes any pending run.
 */
package com.talnobex.evcharge.ue.ui.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * A text switcher that shows the given titles in turn, each for the set time; getIndex() tells
 * which one is on screen.
 */
public class TextSwitcherAnimation extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] resources = new String[0];
    private long textStillTime = 2500;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (resources.length > 1) {
                // The index wraps around: with three titles, index 2 becomes (2 + 1) % 3 = 0.
                index = (index + 1) % resources.length;
                setText(resources[index]);
                handler.postDelayed(this, textStillTime);
            }
        }
    };

    public TextSwitcherAnimation(Context context) {
        this(context, null);
    }

    public TextSwitcherAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public void setResources(String[] resources) {
        this.resources = resources == null ? new String[0] : resources;
        index = 0;
        // Any pending run is removed first, so replacing the titles keeps a single chain going.
        handler.removeCallbacks(next);
        if (this.resources.length > 0) {
            // setCurrentText shows the first title without the switch animation.
            setCurrentText(this.resources[0]);
            handler.postDelayed(next, textStillTime);
        }
    }

    public void setTextStillTime(long textStillTime) {
        this.textStillTime = textStillTime;
        handler.removeCallbacks(next);
        // Posting again restarts the wait with the new time. With fewer than two titles the
        // runnable does nothing when it runs.
        handler.postDelayed(next, textStillTime);
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
