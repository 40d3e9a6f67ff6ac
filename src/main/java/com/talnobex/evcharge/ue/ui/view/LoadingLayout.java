/*
 * Abstract pull-to-refresh header. The constructor puts an image and a label side by side in a
 * LinearLayout and loads the subclass's default drawable. Each final state method sets the label
 * to the stored pull, release or refreshing text, then calls the matching subclass hook; reset
 * goes back to the pull text. Labels and typeface arrive through the ILoadingLayout setters, and
 * the last-updated label is ignored.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of a pull-to-refresh view: an image and a label; subclasses animate the image as the
 * pull goes on (pull, releaseToRefresh, refreshing, reset).
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /**
     * Static, so every header shares the same linear interpolator instance.
     */
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    protected final ImageView headerImage;
    private final TextView headerText;
    /**
     * Each is null until its setter runs, so a state entered earlier shows an empty label.
     */
    private CharSequence pullLabel, refreshingLabel, releaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        LinearLayout inner = new LinearLayout(context);
        headerImage = new ImageView(context);
        headerText = new TextView(context);
        inner.addView(headerImage);
        inner.addView(headerText);
        addView(inner);
        // getDefaultDrawableResId and onLoadingDrawableSet run inside this constructor, before any
        // subclass field initialisers or constructor body, so they must not depend on subclass
        // state.
        setLoadingDrawable(context.getResources().getDrawable(getDefaultDrawableResId()));
    }

    public final void onPull(float scaleOfLayout) {
        // Only the subclass hook sees the pull scale; the label does not change during the pull.
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
        pullToRefreshImpl();
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        refreshingImpl();
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
        releaseToRefreshImpl();
    }

    public final void reset() {
        headerText.setText(pullLabel);
        resetImpl();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public final void setLoadingDrawable(Drawable drawable) {
        headerImage.setImageDrawable(drawable);
        // The image is set first, and only then is the subclass told about the new drawable.
        onLoadingDrawableSet(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        headerText.setTypeface(tf);
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable drawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
