/*
 * Builds a FrameLayout with one arrow image and picks its background and slide animations from the
 * pull mode. Its own in and out animations report back through the AnimationListener callbacks,
 * which set the final visibility. The arrow's flip animations have no listener and keep their end
 * rotation until cleared. isShowingState reads the running animation first, so it reports the
 * target state during a slide.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnobex.evcharge.R;

/**
 * RefreshIndicator is a view covering the top or bottom of the list, showing
 * an arrow which indicates the user what will happen when the view is pulled.
 * It slides in and out with {@link #show()} and {@link #hide()}; the arrow is
 * flipped with {@link #rotateArrowUp()} and {@link #rotateArrowDown()}.
 */
@SuppressLint("ViewConstructor")
public class RefreshIndicator extends FrameLayout implements Animation.AnimationListener {

    /**
     * Milliseconds for each arrow flip; the slide animations take their timing from their XML
     * resources.
     */
    static final int ANIMATION_DURATION = 150;

    private ImageView arrowView;

    private Animation inAnimation;
    private final Animation arrowFlipUp;
    private final Animation arrowFlipDown;
    private Animation outAnimation;

    public RefreshIndicator(Context ctx, PullToRefreshBase.Mode mode) {
        super(ctx);
        arrowView = new ImageView(ctx);
        Drawable arrowDrawable = getResources().getDrawable(
                R.drawable.indicator_arrow);

        arrowView.setImageDrawable(arrowDrawable);
        int arrowPadding = getResources().getDimensionPixelSize(
                R.dimen.margin_lesser);
        arrowView.setPadding(arrowPadding, arrowPadding, arrowPadding,
                arrowPadding);
        addView(arrowView);

        int inId, outId;
        switch (mode) {
        case PULL_FROM_END:
            inId = R.anim.slide_in_from_bottom;
            outId = R.anim.slide_out_to_bottom;
            this.setBackgroundResource(R.drawable.indicator_bg_bottom);
            arrowView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            // In PULL_FROM_END mode the image is turned 180 degrees about its centre so the arrow
            // points the other way. For a 48x48 drawable the pivot is (24, 24).
            matrix.setRotate(180.0f, arrowDrawable.getIntrinsicWidth() / 2.0f,
                    arrowDrawable.getIntrinsicHeight() / 2.0f);
            arrowView.setImageMatrix(matrix);
            break;

        default:
            inId = R.anim.slide_in_from_top;
            outId = R.anim.slide_out_to_top;
            this.setBackgroundResource(R.drawable.indicator_bg_top);
            break;
        }

        inAnimation = AnimationUtils.loadAnimation(ctx, inId);
        inAnimation.setAnimationListener(this);
        outAnimation = AnimationUtils.loadAnimation(ctx, outId);
        outAnimation.setAnimationListener(this);

        final LinearInterpolator interpolator = new LinearInterpolator();

        // The pivot is half the view's width and height, so the arrow turns in place. setFillAfter
        // keeps it at -180 after the animation ends instead of snapping back.
        arrowFlipUp = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        arrowFlipUp.setInterpolator(interpolator);
        arrowFlipUp.setDuration(ANIMATION_DURATION);
        arrowFlipUp.setFillAfter(true);

        // This starts at -180, where flip-up leaves the arrow, so the two flips chain smoothly. In
        // end mode both apply on top of the image's 180-degree matrix.
        arrowFlipDown = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        arrowFlipDown.setInterpolator(interpolator);
        arrowFlipDown.setDuration(ANIMATION_DURATION);
        arrowFlipDown.setFillAfter(true);
    }

    public void hide() {
        startAnimation(outAnimation);
    }

    public final boolean isShowingState() {
        // While a slide runs, only the in animation counts as showing, so during hide this returns
        // false even though the view is still visible.
        Animation anim = getAnimation();
        if (anim != null) {
            return inAnimation == anim;
        }
        return getVisibility() == View.VISIBLE;
    }

    public void rotateArrowDown() {
        arrowView.startAnimation(arrowFlipDown);
    }

    public void rotateArrowUp() {
        arrowView.startAnimation(arrowFlipUp);
    }

    public void show() {
        // Clearing removes any filled-after flip, so the arrow returns to its base direction
        // before sliding in.
        arrowView.clearAnimation();
        startAnimation(inAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the slide animations have this listener, so only in and out reach here.
        if (animation == outAnimation) {
            arrowView.clearAnimation();
            setVisibility(View.GONE);
        } else if (animation == inAnimation) {
            setVisibility(View.VISIBLE);
        }
        // Clearing the finished animation makes getAnimation return null, so isShowingState falls
        // back to visibility.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view must be visible for the slide to be drawn; a hidden indicator would otherwise
        // stay invisible while sliding in.
        setVisibility(View.VISIBLE);
    }
}
