/*
 * Builds a three-level date, hour and minute picker that covers the 13 hours after a given
 * instant, and reports the chosen time through the callback. initDialog fills the date list with
 * one or two entries. It then calls addHour and addMin once per date in the same order, so index n
 * of the date, hour and minute lists describes the same day. The minute lists are trimmed so the
 * first choice matches the start minute and the last choice stops before the end minute. The
 * listener joins the three picked labels into one text time and passes it on with a converted
 * form.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预约充电时间
 */
public class DateDialog extends BaseDialog {

    /**
     * The callback is stored before initDialog because the selection listener built there calls
     * it.
     */
    public DateDialog(Context context, String curDate, long timeInMillis, DateCallback tCallBack) {
        this.callBack = tCallBack;
        initDialog(context, curDate, timeInMillis);
    }

    private void initDialog(Context context, String curDate, long timeInMillis) {
        pvOptions = new OptionsPickerView(context);
        pvOptions.setCancelable(true);
        // 控制时间范围
        final Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(timeInMillis);

        // 结束时间为13小时之后
        final Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(timeInMillis);
        // Adding 13 hours lets Calendar roll over into the next day, month or year as needed.
        endCal.add(Calendar.HOUR_OF_DAY, 13);

        String startDay, endDay, dayStr;

        // Only the day of month is compared. With a 13 hour span the end can only fall on the same
        // day or the next one, so equal days mean a single date entry.
        if (curCal.get(Calendar.DAY_OF_MONTH) == endCal.get(Calendar.DAY_OF_MONTH)) {
            startDay = (curCal.get(Calendar.MONTH) + 1) + context.getString(R.string.pickerview_month)
                    + curCal.get(Calendar.DAY_OF_MONTH) + context.getString(R.string.pickerview_day);
            // Calendar months start at zero, hence the plus one; month and day are not zero padded
            // in this text.
            dayStr = curCal.get(Calendar.YEAR) + "-" + (curCal.get(Calendar.MONTH) + 1) + "-" + curCal.get(Calendar.DAY_OF_MONTH);
            DateBean DateBean = new DateBean(0, startDay, dayStr);
            options1Items.add(DateBean);
        } else {
            startDay = (curCal.get(Calendar.MONTH) + 1) + context.getString(R.string.pickerview_month)
                    + curCal.get(Calendar.DAY_OF_MONTH) + context.getString(R.string.pickerview_day);

            dayStr = curCal.get(Calendar.YEAR) + "-" + (curCal.get(Calendar.MONTH) + 1) + "-" + curCal.get(Calendar.DAY_OF_MONTH);

            DateBean DateBean = new DateBean(0, startDay, dayStr);
            options1Items.add(DateBean);


            // The second entry carries the end day, so a span that crosses midnight offers both
            // days.
            endDay = (endCal.get(Calendar.MONTH) + 1) + context.getString(R.string.pickerview_month)
                    + endCal.get(Calendar.DAY_OF_MONTH) + context.getString(R.string.pickerview_day);

            dayStr = endCal.get(Calendar.YEAR) + "-" + (endCal.get(Calendar.MONTH) + 1) + "-" + endCal.get(Calendar.DAY_OF_MONTH);

            DateBean endDateBean = new DateBean(0, endDay, dayStr);
            options1Items.add(endDateBean);
        }

        int mStartHour = curCal.get(Calendar.HOUR_OF_DAY);
        int mEndHour = endCal.get(Calendar.HOUR_OF_DAY);

        int mStartMinute = curCal.get(Calendar.MINUTE);
        int mEndMinute = endCal.get(Calendar.MINUTE);

        if (options1Items.size() == 1) {
            //1天
            addHour(mStartHour, mEndHour);
            addMin(mEndHour - mStartHour, mStartMinute, mEndMinute, true);
        } else {
            //2天
            addHour(mStartHour, 24);
            addHour(0, mEndHour);
            addMin(24 - mStartHour, mStartMinute, mEndMinute, true);
            addMin(mEndHour, mStartMinute, mEndMinute, false);
        }

        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        //设置选择的三级单位
        pvOptions.setLabels("", context.getString(R.string.pickerview_hours), context.getString(R.string.pickerview_minutes));

        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setTitle(curDate);
        // 监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // These bounds and size checks make a pick on an empty list, such as a second day
                // with no hours, do nothing instead of throwing.
                if (options1 >= 0 && options1Items.size() > 0
                        && options1 < options1Items.size()) {

                    if (option2 >= 0 && options2Items.get(options1).size() > 0
                            && option2 < options2Items.get(options1).size()) {

                        if (options3 >= 0 && options3Items.get(options1).get(option2).size() > 0
                                && options3 < options3Items.get(options1).get(option2).size()) {

                            // The label joins the year-month-day string, the two-digit hour and
                            // the two-digit minute, e.g. the date text followed by 20:15.
                            String labelTime = options1Items.get(options1).getTimeStr()
                                    + " " + options2Items.get(options1).get(option2).getTimeStr()
                                    + ":" + options3Items.get(options1).get(option2).get(options3).getTimeStr();

                            callBack.onDateSelected(new DateInfo(labelTime, String.valueOf(Util.formatTime2(labelTime))));
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends one list for a date, holding one minute list per hour. hour must equal the number of
     * hours addHour produced for that date, or the indices drift. isFistDay tells which end of a
     * two-day span gets trimmed.
     */
    private void addMin(int hour, int mStartMinute, int mEndMinute, boolean isFistDay) {
        ArrayList<ArrayList<DateBean>> option3ItemsTemp = new ArrayList<>();

        for (int i = 0; i < hour; i++) {
            int preMinue;
            int minutes;

            // A single date takes the one-day rules: the first hour starts at the start minute,
            // and the last stops before the end minute.
            if (options1Items.size() == 1) {
                // 1天
                if (i == 0) {
                    //第一个
                    preMinue = mStartMinute;
                    minutes = 60;
                } else if (i == (hour - 1)) {
                    //最后一个
                    preMinue = 0;
                    minutes = mEndMinute;
                } else {
                    //中间的
                    preMinue = 0;
                    minutes = 60;
                }
            } else {
                // 2天
                if (i == 0 && isFistDay) {
                    //第一个
                    preMinue = mStartMinute;
                    minutes = 60;
                } else if ((i == (hour - 1)) && !isFistDay) {
                    //最后一个
                    preMinue = 0;
                    minutes = mEndMinute;
                } else {
                    //中间的
                    preMinue = 0;
                    minutes = 60;
                }
            }

            ArrayList<DateBean> options3Items_01 = new ArrayList<>();

            String timeStr;

            // The upper bound is exclusive, so the last hour runs up to mEndMinute minus one, and
            // an end minute of 0 leaves that hour's list empty.
            for (int j = preMinue; j < minutes; j++) {

                // Single digits get a leading zero, so minute labels are always two characters.
                if (j < 10) {
                    timeStr = "0" + j;
                } else {
                    timeStr = String.valueOf(j);
                }
                DateBean timeBean = new DateBean(j, timeStr, timeStr);
                options3Items_01.add(timeBean);
            }
            // 该小时对应的分钟列表
            option3ItemsTemp.add(options3Items_01);
        }

        options3Items.add(option3ItemsTemp);
    }

    /**
     * Appends one hour list for a date, from j up to but not including mHour; for j of 20 and
     * mHour of 24 that gives 20, 21, 22 and 23.
     */
    private void addHour(int j, int mHour) {
        ArrayList<DateBean> options2Items_01 = new ArrayList<>();

        String hourStr;
        for (int i = j; i < mHour; i++) {

            if (i < 10) {
                hourStr = "0" + i;
            } else {
                hourStr = String.valueOf(i);
            }

            DateBean remarkBean = new DateBean(i, hourStr, hourStr);
            options2Items_01.add(remarkBean);

        }
        // 该日期对应的小时列表
        options2Items.add(options2Items_01);
    }

}
