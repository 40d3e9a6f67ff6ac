/*
 * Opens a platform DatePickerDialog set to today and turns the picked day into SublimePicker's
 * SelectedDate type for its listener. Cancelling the dialog fragment reports onCancelled instead.
 * The listener is held only in a field, so a fragment recreated by the framework has none until it
 * is set again.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Date picking dialog: tells its DateSelectListener the chosen day (time 00:00, no recurrence),
 * or that it was cancelled.
 */
public class SublimePickerDialog extends DialogFragment {

    public interface DateSelectListener {
        void onCancelled();

        void onDateSelected(SelectedDate selectedDate, int hourOfDay, int minute,
                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }

    private DateSelectListener dateSelectListener;

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                // clear() drops the current time fields, so the date is midnight of the chosen
                // day. The month is zero-based as DatePicker gives it, so 0 means January.
                date.clear();
                date.set(year, month, dayOfMonth);
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(new SelectedDate(date), 0, 0,
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // This runs when the dialog is cancelled, not when a date is set.
        if (dateSelectListener != null) dateSelectListener.onCancelled();
    }
}
