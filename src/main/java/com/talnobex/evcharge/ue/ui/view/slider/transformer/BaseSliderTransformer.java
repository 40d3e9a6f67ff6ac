package com.talnobex.evcharge.ue.ui.view.slider.transformer;

import android.view.View;

import com.talnobex.evcharge.ue.ui.view.slider.Tricks.ViewPagerEx;
import com.talnobex.evcharge.ue.ui.view.slider.animation.SliderAnimation;

import java.util.ArrayList;
import java.util.HashMap;

import com.nineoldandroids.view.ViewHelper;

/**
 * Base page transformer of the slider: resets the page's view properties and drives
 * the attached {@link SliderAnimation}.
 */
public abstract class BaseSliderTransformer implements ViewPagerEx.PageTransformer {
    /**
     * The page is out of sight
     */
    boolean isReset;
    /**
     * Shared by every page, not kept per view, so the history is cleared once any reset and any
     * full show have both happened.
     */
    boolean isDescriptionShown;
    /**
     * Holds at most the first two in-range positions of each page until cleared.
     */
    private HashMap<View,ArrayList<Float>> positionHistory = new HashMap<View,ArrayList<Float>>();
    private SliderAnimation animation;

    @Override
    public void transformPage(View view, float position) {

        // Properties are reset before applyTransform so a subclass sets its values on a clean page
        // and is not overwritten afterwards.
        trackPosition(view,position);
        applyTransform(view,position);
        updateState(view,position);
    }

    /**
    * The main magic of the transformation.
     *  The position passed in as an argument is relative to the fragment.
     *  - position = 0 - fragment is on-screen
     *  - position < 0 - fragment is off-screen left
     *  - position > 0 - fragment is off-screen right
     */
    protected abstract void applyTransform(View target, float position);

    /**
     * Calls onReset on the {@link SliderAnimation} when the page is out of sight and
     * showDescription when it is fully shown; once both happened, the position history
     * is cleared.
     */
    protected void updateState(View target, float position){
        if(animation == null) return;
        // Exact float comparisons, so the animation only fires when the pager reports exactly -1,
        // 0 or 1.
        if(position == 1 || position == -1){
            animation.onReset(target);
            isReset = true;
        } else if (position == 0){
            animation.showDescription(target);
            isDescriptionShown = true;
        }

        if(isReset && isDescriptionShown){
            // When everything has been fulfilled, clear the history
            positionHistory.clear();
            isReset = false;
            isDescriptionShown = false;
        }

    }

    /**
     * Resets the view properties of the page and tracks its first two positions to
     * call hideNext or hideCurrent on the {@link SliderAnimation}.
     */
    protected void trackPosition(View target,float position){
        int width = target.getWidth();

        ViewHelper.setRotationX(target,0);
        ViewHelper.setRotationY(target,0);
        ViewHelper.setRotation(target,0);
        ViewHelper.setScaleX(target,1);
        ViewHelper.setScaleY(target,1);
        ViewHelper.setPivotX(target,0);
        ViewHelper.setPivotY(target,0);
        ViewHelper.setTranslationY(target,0);
        // Example: width 1080 and position 0.5 passes -540. A fixed-position transformer always
        // passes 0.
        ViewHelper.setTranslationX(target, isFixedPosition() ? 0 : -width * position);

        if (isFadeEnabled()) {
            // Pages at or beyond one full width away get 0, every page in between gets 1.
            ViewHelper.setAlpha(target, (position <= -1.0f || position >= 1.0f) ? 0 : 1);
        } else {
            ViewHelper.setAlpha(target, 1);
        }

        if(animation == null) return;
        // Is this a view that we need to track?
        if(positionHistory.containsKey(target) && positionHistory.get(target).size() != 1) return;

        // This is not done moving. Keep track of it
        if(position > -1 && position < 1){
            if(positionHistory.get(target) == null){
                positionHistory.put(target,new ArrayList<Float>());
            }
            positionHistory.get(target).add(position);

            if(positionHistory.get(target).size() == 2){
                float firstPosition = positionHistory.get(target).get(0);
                // Example: 0.8 then 0.7 gives -0.1, a move to the left coming from the right, so
                // hideNext is called.
                float newDirection = (positionHistory.get(target).get(1) - positionHistory.get(target).get(0));

                // Is this moving left or right?
                if(firstPosition>0){ //Going left from the right
                    if(newDirection > -1 && newDirection<0){
                        //Sliding to the left - going left
                        animation.hideNext(target);
                    } else { // Flipping order, sliding to the right, returning back
                        animation.hideCurrent(target);
                    }
                } else { // From the left to the right
                    // For a page starting at 0 or on the left, a small negative step hides the
                    // current description instead.
                    if (newDirection > -1 && newDirection < 0) {
                        animation.hideCurrent(target);
                    } else {
                        animation.hideNext(target);
                    }
                }
            }
        }
    }

    /**
     * Set the SliderAnimation for the ViewPagerEx being use.
     */
    public void setAnimation(SliderAnimation animationInterface){
        this.animation = animationInterface;
    };

    /**
     * Override this to disable fading.
     */
    protected boolean isFadeEnabled() {
        return true;
    }

    protected boolean isFixedPosition() {
        return false;
    }
}
