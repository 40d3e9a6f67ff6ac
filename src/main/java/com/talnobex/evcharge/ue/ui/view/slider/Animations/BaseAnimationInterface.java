/*
 * Declares callbacks a slider animation receives as the current view leaves the screen and the
 * next view enters it.
 */
package com.talnobex.evcharge.ue.ui.view.slider.Animations;

import android.view.View;

public interface BaseAnimationInterface {

    void onPrepareCurrentItemLeaveScreen(View current); //当前的将要离开屏幕

    void onCurrentItemDisappear(View current); //当前的离开了屏幕

    void onPrepareNextItemShowInScreen(View next); //将要进入屏幕

    void onNextItemAppear(View next); //已经进入屏幕
}
