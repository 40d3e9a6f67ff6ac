/*
 * A PopupWindow built from a Context that adds no behaviour of its own.
 */
package com.talnobex.evcharge.ue.ui.view.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Popup showing a tip.
 */
public class TipPopup extends PopupWindow {

    public TipPopup(Context context) {
        super(context);
    }
}
