package com.talnobex.evcharge.util;

import android.app.AlertDialog;
import android.content.Context;

import com.talnobex.evcharge.network.response.entity.DateInfo;

/**
 * Picks the province abbreviation that starts a plate number; the callback gets it as name and
 * value.
 */
public class PickerDialog {

    /**
     * Each entry is both what the list shows and what the callback receives.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};

    private final AlertDialog dialog;

    public PickerDialog(Context context, String title, final DateCallback callback) {
        // Builds the AlertDialog once here and reports the chosen abbreviation as both arguments
        // of DateInfo; selecting an item also closes the dialog.
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(PROVINCES, (d, which) -> callback.onDateSelected(new DateInfo(PROVINCES[which], PROVINCES[which])))
                .create();
    }

    public void showPicker() {
        dialog.show();
    }
}
