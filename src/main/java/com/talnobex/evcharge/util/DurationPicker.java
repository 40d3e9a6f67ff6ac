/*
 * Builds a two-level hours-and-minutes picker for a duration between a minimum minute value and a
 * maximum hour, and reports the choice to a DateCallback. The constructor stores the callback,
 * then fills hours and the per-hour minutes lists, where minutes.get(i) holds the choices for
 * hours.get(i). The select listener turns the chosen pair into a display text and a total number
 * of minutes.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView;

import java.util.ArrayList;

public class DurationPicker extends BasePicker {

    public DurationPicker(Context context, String title, int minute, int hour, DateCallback callBack) {
        callback = callBack;
        setupPicker(context, title, minute, hour);
    }

    /**
     * With minute 25 and hour 2, hour 0 offers 25, 30, 40 and 50, hour 1 offers 00 through 50 in
     * steps of ten, and hour 2 offers only 00.
     */
    private void setupPicker(final Context context, String title, int minute, int hour) {
        picker = new OptionsPickerView(context);
        picker.setCancelable(true);
        for (int i = 0; i <= hour; i++) {
            ArrayList<DateBean> minuteList = new ArrayList<>();
            String str = "";
            // Padding depends on the maximum hour, not on i, so labels get a leading zero only
            // when every hour fits in one digit.
            if (hour < 10) {
                str = "0" + i;
            } else {
                str = String.valueOf(i);
            }
            DateBean bean = new DateBean(0, str, i);
            hours.add(bean);

            for (int j = 0; j < 6; j++) {


                // Hour 0 starts at the given minute and then adds only the ten-minute steps above
                // it; when hour is 0 only this branch runs, so the last-hour rule below never
                // applies.
                if (i == 0) {
                    if (j > 0) {
                        int min = j * 10;
                        if (min > minute) {
                            str = String.valueOf(min);
                            DateBean bean1 = new DateBean(j, str, min);
                            minuteList.add(bean1);
                        }
                    } else {
                        if (minute < 10) {
                            str = "0" + String.valueOf(minute);
                        } else {
                            str = String.valueOf(minute);
                        }
                        DateBean bean1 = new DateBean(j, str, minute);
                        minuteList.add(bean1);
                    }

                } else {

                    // The last hour gets a single 00 entry and breaks, capping the duration at
                    // exactly hour hours.
                    if (i == hour) {
                        DateBean bean1 = new DateBean(0, "00", 0);
                        minuteList.add(bean1);
                        break;
                    } else {
                        if (j == 0) {
                            str = "0" + j;
                            DateBean bean1 = new DateBean(0, str, 0);
                            minuteList.add(bean1);
                        } else {
                            int min = j * 10;
                            str = String.valueOf(min);
                            DateBean bean1 = new DateBean(j, str, min);
                            minuteList.add(bean1);
                        }
                    }
                }
            }
            this.minutes.add(minuteList);

        }
        picker.setPicker(hours, minutes, true);
        picker.setCyclic(false,false,false);
        picker.setSelectOptions(0,0);
        picker.setLabels(context.getString(R.string.pickerview_hours),context.getString(R.string.pickerview_minutes));
        picker.setTitle(title);
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Both indexes are checked against the lists, so an out-of-range selection reports
                // nothing; options3 is ignored.
                if (options1 >= 0 && hours.size() > 0 && options1 < hours.size()) {
                    if (option2 >= 0 && minutes.get(options1).size() > 0 && option2 < minutes.get(options1).size()) {
                        // Total minutes, passed as the DateInfo value; for example, hour 1 and
                        // minute 30 give 90.
                        int total = (hours.get(options1).getTime() * 60 + minutes.get(options1).get(option2).getTime());
                        String text;
                        // The text uses the combined format when both parts are non-zero, only
                        // hours when the minutes are 0, and only minutes when the hours are 0.
                        if(hours.get(options1).getTime() > 0) {
                            if(minutes.get(options1).get(option2).getTime()>0) {
                                text =String.format(context.getString(R.string.time_format_text),hours.get(options1).getTime(),minutes.get(options1).get(option2).getTime());
                            } else {
                                text = hours.get(options1).getTime()+context.getString(R.string.pickerview_hours);
                            }
                        } else {
                            text = minutes.get(options1).get(option2).getTime()+context.getString(R.string.pickerview_minutes);
                        }
                        callback.onDateSelected(new DateInfo(text, String.valueOf(total)));
                    }

                }

            }
        });
    }
}
