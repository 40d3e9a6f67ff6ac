/*
 * Adapts Switch's boolean check callback to a listener that takes an int.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * On/off switch that tells its listener the new state as 1 (on) or 0 (off).
 */
public class SlideSwitch extends Switch {

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SlideSwitch slideSwitch, int isChecked);
    }

    public SlideSwitch(Context context) {
        super(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(boolean on) {
        setChecked(on);
    }

    public void setOnSwitchChangedListener(final OnSwitchChangedListener listener) {
        // A null listener removes the check listener. Otherwise each change of state reaches the
        // listener, whether the user made it or setStatus did; checking gives 1.
        setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSwitchChanged(SlideSwitch.this, isChecked ? 1 : 0);
            }
        });
    }
}
