package com.talnobex.evcharge.ue.ui.view.pickerview.listener;

/**
 * Told when an OptionsPickerView is dismissed.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
