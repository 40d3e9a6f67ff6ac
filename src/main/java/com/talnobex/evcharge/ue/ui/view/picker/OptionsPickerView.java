/*
 * Adapts the pickerview wheel dialog for callers here. It adds a select-listener setter spelled
 * setOnOptionsSelectListener, which forwards to the inherited setOnoptionsSelectListener. It also
 * adds a show listener that receives the picker itself rather than the DialogInterface.
 */
package com.talnobex.evcharge.ue.ui.view.picker;

import android.content.Context;
import android.content.DialogInterface;

import com.talnobex.evcharge.ue.ui.view.picker.listener.OnPickerShowListener;

/**
 * The wheel picker of pickerview.OptionsPickerView, with show listener and the
 * setOnOptionsSelectListener spelling.
 */
public class OptionsPickerView<T> extends com.talnobex.evcharge.ue.ui.view.pickerview.OptionsPickerView<T> {

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        setOnoptionsSelectListener(listener);
    }

    public void setOnShowListener(final OnPickerShowListener listener) {
        // A null listener clears any show listener; otherwise the wrapper hands the callback
        // OptionsPickerView.this, typed as Object.
        super.setOnShowListener(listener == null ? null : new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow(OptionsPickerView.this);
            }
        });
    }
}
