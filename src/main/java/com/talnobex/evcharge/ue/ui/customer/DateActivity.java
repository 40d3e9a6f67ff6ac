/*
 * Lets the user pick a start and an end date for a filter, then posts the range on the event bus
 * and closes. Both times start at the current moment. A single picker dialog serves both fields,
 * and selectingStart records which field the next pick writes. The OK action rejects an end before
 * the start and a span longer than three calendar months. If it passes, it posts a DateTimeInfo
 * carrying the range and the customer type from the intent.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.entity.DateTimeInfo;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.SublimePickerDialog;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.Calendar;

/**
 * 选择日期
 */


public class DateActivity extends BaseIIActivity {
    private static final String TAG = DateActivity.class.getSimpleName();

    /**
     * Set by showDatePicker just before the dialog opens and read by the selection listener to
     * choose the field to update.
     */
    private boolean selectingStart = true;
    /**
     * Epoch milliseconds; both are set to now in initViews, so OK is accepted at once with a zero
     * span.
     */
    private long startTime = 0, endTime = 0;
    /**
     * Replaced by the "customerType" extra when extras exist; if the extras lack that key,
     * Bundle.getInt yields 0, not this default.
     */
    private int customerType = 1;

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    private void initViews() {
        // The layout is set here rather than in onCreate, so nothing may look up views before
        // initViews runs.
        setContentView(R.layout.activity_date);

        TTToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.customer_sel_date);
        toolbar.setSupportBack(this);
        toolbar.setRightTextRes(R.string.ok_btn_text, this);
        viewHelper.setOnClickListener(R.id.start_time_rl, this);
        viewHelper.setOnClickListener(R.id.end_time_rl, this);

        Calendar calendar = Calendar.getInstance();
        startTime = calendar.getTimeInMillis();
        endTime = calendar.getTimeInMillis();
        viewHelper.setText(R.id.start_time, ViewUtils.formatTime(startTime));
        viewHelper.setText(R.id.end_time, ViewUtils.formatTime(endTime));
    }

    @Override
    public void onClickEffective(View col) {
        switch (col.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.rightActionView:

                // An end earlier than the start is refused with an error toast and the screen
                // stays open.
                if (endTime < startTime) {
                    ToastUtils.showToast(R.string.customer_sel_date_err1);
                } else {

                    // The limit is three calendar months from the start, not a fixed day count;
                    // Calendar clamps the day, so a start on the 31st of a month whose third month
                    // has 30 days gets a limit on the 30th.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    calendar.add(Calendar.MONTH, 3);

                    // Both sides subtract startTime, so this equals endTime > limit; an end
                    // exactly at the limit is accepted.
                    if ((endTime - startTime) > (calendar.getTimeInMillis() - startTime)) {
                        ToastUtils.showToast(R.string.customer_sel_date_err2);
                    } else {
                        // Listeners receive the range and customerType through the event bus; the
                        // activity then closes.
                        DateTimeInfo dt = new DateTimeInfo(startTime, endTime, customerType);
                        EventBusManager.getInstance().post(dt);
                        finish();
                    }
                }
                break;
            case R.id.start_time_rl:
                showDatePicker(true);
                break;
            case R.id.end_time_rl:
                showDatePicker(false);
                break;
        }
    }


    /**
     * Shows/instantiates the DatePicker dialog
     *
     * @param start - Called from start_time = true; false otherwise
     */
    private void showDatePicker(boolean start) {
        // Must be set before the dialog shows, because the listener only reads this flag when a
        // date comes back.
        selectingStart = start;
        SublimePickerDialog picker = new SublimePickerDialog();
        picker.setDateSelectListener(this.dateSelectListener);

        Pair<Boolean, SublimeOptions> optionsPair = buildSublimeOptions();

        // buildSublimeOptions always returns TRUE here, so this early return is not reached with
        // the current options.
        if (!optionsPair.first) {
            //若出错
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        picker.setArguments(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme.
        picker.setStyle(1, 0);
        picker.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    Pair<Boolean, SublimeOptions> buildSublimeOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

        options.setDisplayOptions(3);

        // Single-date mode, so getFirstDate in the listener is the picked day.
        options.setCanPickDateRange(false);
        return new Pair<>(Boolean.TRUE, options);
    }


    SublimePickerDialog.DateSelectListener dateSelectListener = new SublimePickerDialog.DateSelectListener() {
        @Override
        public void onCancelled() {
        }

        /**
         * 日期选择改变
         * @param selectedDate selected date
         * @param hourOfDay hour
         * @param minute min
         * @param recurrenceOption recurrenceOption
         * @param recurrenceRule recurrenceRule
         */
        @Override
        public void onDateSelected(SelectedDate selectedDate, int hourOfDay, int minute,
                                   SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {

            //SelectedData
            Calendar calendar = selectedDate.getFirstDate();
            // The picked day keeps its date, takes the dialog's hour and minute, and has its
            // seconds set to zero.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            //Display
            if (selectingStart) {
                startTime = calendar.getTimeInMillis();
                viewHelper.setText(R.id.start_time, ViewUtils.formatTime(startTime));
            } else {
                endTime = calendar.getTimeInMillis();
                viewHelper.setText(R.id.end_time, ViewUtils.formatTime(endTime));
            }
        }


    };


    /**
     * Left empty: this screen injects nothing and uses no presenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read before initViews, so customerType is in place before any OK press can
        // post it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            customerType = getIntent().getExtras().getInt("customerType");
        }
        initViews();
    }

}
