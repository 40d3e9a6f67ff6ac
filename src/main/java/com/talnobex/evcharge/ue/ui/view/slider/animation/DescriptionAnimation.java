package com.talnobex.evcharge.ue.ui.view.slider.animation;

import android.view.View;

import com.talnobex.evcharge.R;

import d.i.a.l_2;
import d.i.c.a_2;

/**
 * Hides the description layout on hide and slides it in on show; pages without a description
 * layout are skipped by every method.
 */
public class DescriptionAnimation implements SliderAnimation {

    /**
     * Nothing to reset here.
     */
    @Override
    public void onReset(View v) {

    }

    @Override
    public void hideNext(View v) {
        if (v.findViewById(R.id.description_layout) != null) {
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
        // Pages whose layout has no description view are left untouched.
        View description = v.findViewById(R.id.description_layout);

        if(description != null){
            float originX = a_2.n(description);
            v.findViewById(R.id.description_layout).setVisibility(View.VISIBLE);
            // Animates from height plus originX down to originX over 500, e.g. height 120 and
            // originX 400 gives 520 to 400.
            l_2.s0(description,"y",description.getHeight()+originX,originX).l(500).r();
        }
    }
}
