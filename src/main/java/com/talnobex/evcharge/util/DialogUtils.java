/*
 * Static helpers that open the app's dialogs: an add dialog, the platform date picker and a
 * single-field input dialog. Each helper builds its dialog, configures it and shows it at once.
 * Results reach the caller only through the callback passed in.
 */
package com.talnobex.evcharge.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.talnobex.evcharge.ue.ui.view.dialog.AddDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.InputDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 弹框工具类
 */

public class DialogUtils {

    //自定义添加对话框
    public static void showAddDialog(Context context, String title, String content, int type, AddDialog.OnAddDialogAction callback) {
        AddDialog addDialog = new AddDialog(context);
        addDialog.init(title, content, type,false, callback);
        addDialog.show();
    }


    /**
     * 日期选择器
     */
    public static void showDatePickDialog(Context context, String dateStr, final OnDatePickListener callback) {
        Date defDate = ViewUtils.parseDate(dateStr);
        Calendar defCalendar = Calendar.getInstance();
        // Falls back to today when the string is empty or cannot be parsed, so the picker always
        // opens on a valid day.
        if (defDate != null && (dateStr != null && !dateStr.equals(""))) {
            defCalendar.setTime(defDate);
        }
        int year = defCalendar.get(Calendar.YEAR);
        int month = defCalendar.get(Calendar.MONTH);
        int dayOfMonth = defCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month the picker delivers is zero-based like Calendar's, so it goes into set
                // unchanged. set with three fields leaves the current time of day in place, so the
                // Date keeps the clock time of the moment of picking.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                Date date = calendar.getTime();
                String dateStr = ViewUtils.formatDate(date);
                // A null callback is allowed; the pick is then dropped.
                if (callback != null)
                    callback.onPick(date, dateStr);
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);

        Calendar c = Calendar.getInstance();
        // This marks the earliest day the picker lets the user scroll back to.
        c.set(1900, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();
    }

    /** One text field of at most maxCount characters; an empty entry is refused with a toast. */
    public static void showInputDialog(Context context, String title, String hint, int maxCount, InputDialog.InputCallback callback) {
        InputDialog inputDialog = new InputDialog(context);
        inputDialog.setupDialog(title, hint, maxCount, false, callback);
        inputDialog.show();
    }

    /**
     * Receives the picked day both as a Date and as the text from ViewUtils.formatDate.
     */
    public interface OnDatePickListener {
        void onPick(Date date, String dateStr);
    }

}
