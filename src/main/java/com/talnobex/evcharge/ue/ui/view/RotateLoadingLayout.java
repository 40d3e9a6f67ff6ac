/*
 * A pull-to-refresh header that rotates its image. LoadingLayout supplies headerImage and calls
 * the Impl hooks. While the user pulls, onPullImpl sets a rotation angle on the image matrix from
 * the pull scale. While refreshing, an endless spin animation runs instead, and resetImpl clears
 * both.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.talnobex.evcharge.R;

public class RotateLoadingLayout extends LoadingLayout {

    static final int ROTATION_DURATION = 1200;

    /**
     * This value is read from the styled attribute at index 15 and defaults to true. It chooses
     * between the two angle formulas in onPullImpl.
     */
    private final boolean scaleRotation;
    private final Animation rotateAnimation;
    private final Matrix matrix;

    private float pivotX;
    private float pivotY;

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        scaleRotation = attrs.getBoolean(15, true);

        // The MATRIX scale type is needed for setImageMatrix to take effect.
        headerImage.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        headerImage.setImageMatrix(matrix);

        // Turns the image twice per 1200 ms cycle about its centre and restarts forever.
        rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(LoadingLayout.ANIMATION_INTERPOLATOR);
        rotateAnimation.setDuration(ROTATION_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    private void resetMatrix() {
        if (matrix != null) {
            matrix.reset();
            headerImage.setImageMatrix(matrix);
        }
    }

    @Override
    public void onLoadingDrawableSet(Drawable drawable) {
        if (null != drawable) {
            // The pivot is the drawable's centre, rounded, so a 49 px wide drawable gives 24.5,
            // which rounds to 25. Until a drawable is set, both pivots stay 0.
            pivotX = Math.round((float) drawable.getIntrinsicWidth() / 2f);
            pivotY = Math.round((float) drawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        float angle;
        if (scaleRotation) {
            // The angle is proportional: a scale of 0.5 gives 45 degrees and 1.0 gives 90.
            angle = scaleOfLayout * 90f;
        } else {
            // The angle is clamped to 0..180: a scale of 0.5 or less gives 0, 0.75 gives 90, and
            // 1.0 or more gives 180.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        matrix.setRotate(angle, pivotX, pivotY);
        headerImage.setImageMatrix(matrix);
    }

    @Override
    protected void pullToRefreshImpl() {/* Do Nothing */}

    @Override
    protected void refreshingImpl() {
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void releaseToRefreshImpl() {/* Do Nothing */}

    @Override
    protected void resetImpl() {
        // Stops the spin and then resets the matrix, so the image returns to no rotation.
        headerImage.clearAnimation();
        resetMatrix();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

}
