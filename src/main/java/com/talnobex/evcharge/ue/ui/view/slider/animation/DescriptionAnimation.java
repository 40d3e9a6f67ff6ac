/*
 * Slider animation that hides a page's description_layout while the page moves and, once the page
 * is shown, slides it up into its resting place; onReset does nothing, and pages without the
 * layout are skipped.
 */
package com.talnobex.evcharge.ue.ui.view.slider.animation;

import android.view.View;

import com.talnobex.evcharge.R;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class DescriptionAnimation implements SliderAnimation {

    @Override
    public void onReset(View v) {

    }

    @Override
    public void hideNext(View v) {
        if (v.findViewById(R.id.description_layout) != null) {
            // INVISIBLE rather than GONE keeps the layout's size and position, which
            // showDescription later reads.
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideCurrent(View v) {
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDescription(View v) {
        View description = v.findViewById(R.id.description_layout);

        if(description != null){
            float originX = ViewHelper.getY(description);
            v.findViewById(R.id.description_layout).setVisibility(View.VISIBLE);
            // Animates y from origin plus height back to origin in 500 ms; for example, y 300 and
            // height 80 slide from 380 to 300.
            ObjectAnimator.ofFloat(description,"y",description.getHeight()+originX,originX).setDuration(500).start();
        }
    }
}
