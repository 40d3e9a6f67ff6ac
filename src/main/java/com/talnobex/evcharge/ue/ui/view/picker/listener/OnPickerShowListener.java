package com.talnobex.evcharge.ue.ui.view.picker.listener;

/**
 * Told when an OptionsPickerView is shown.
 */
public interface OnPickerShowListener {
    void onShow(Object options);
}
