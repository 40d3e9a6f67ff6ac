package com.talnobex.evcharge.ue.ui.view.slider.animation;

import android.view.View;

/**
 * Animates the description of a slider page as pages move.
 */
public interface SliderAnimation {

    void onReset(View v);

    void hideNext(View v);

    void hideCurrent(View v);

    void showDescription(View v);
}
