// Stand-in for SublimePicker 2.1 (com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker):
// only its RecurrenceOption, the repeat choice handed back with a picked date.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }
}
