/*
 * Wraps Switch's check callback so that only changes made while the button is pressed reach a
 * two-method listener.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * On/off switch whose listener is told open() or close() when the user turns it.
 */
public class SlideSwitch2 extends Switch {

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch2(Context context) {
        super(context);
    }

    public SlideSwitch2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(final SlideListener listener) {
        setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made while the button isn't pressed, such as setChecked from code, is
                // dropped, so setting the state programmatically calls neither open nor close.
                if (!buttonView.isPressed()) return;
                if (isChecked) listener.open(); else listener.close();
            }
        });
    }
}
