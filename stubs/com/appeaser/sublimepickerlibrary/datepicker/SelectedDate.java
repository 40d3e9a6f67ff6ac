// Stand-in for SublimePicker 2.1 (com.appeaser.sublimepickerlibrary.datepicker.SelectedDate): the date,
// or the two ends of the date range, a user picked.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {

    private final Calendar mFirstDate;
    private final Calendar mSecondDate;

    public SelectedDate(Calendar date) {
        this(date, date);
    }

    public SelectedDate(Calendar startDate, Calendar endDate) {
        mFirstDate = startDate;
        mSecondDate = endDate;
    }

    public Calendar getFirstDate() {
        return mFirstDate;
    }

    public Calendar getSecondDate() {
        return mSecondDate;
    }

    public Calendar getStartDate() {
        return mFirstDate.before(mSecondDate) ? mFirstDate : mSecondDate;
    }

    public Calendar getEndDate() {
        return mFirstDate.before(mSecondDate) ? mSecondDate : mFirstDate;
    }
}
