/*
 * Two-column year and month picker whose options come from ViewUtils.getMonthList. loadOptions
 * splits those year-month strings into at most two year options: the first entry's year and the
 * last entry's year, each with its own month list. It also picks the pair to preselect from the
 * requested year and month. setup builds the OptionsPickerView from these lists, turns the arrow
 * on show and on selection, and passes the chosen pair to the callback as year-month text.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.picker;

import android.content.Context;
import android.widget.ImageView;

import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView;
import com.talnobex.evcharge.ue.ui.view.picker.listener.OnPickerShowListener;
import com.talnobex.evcharge.util.BasePicker;
import com.talnobex.evcharge.util.DateCallback;
import com.talnobex.evcharge.util.ViewUtils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 选择年、月的Picker
 */

public class DateOptionPicker extends BasePicker {

    private ImageView arrow;

    private ArrayList<String> dateStrings;

    /**
     * Indices of the preselected year and month columns, set by loadOptions from the requested
     * year and month.
     */
    private int firstIndex = 0, secondIndex = 0, year, month;

    public DateOptionPicker(Context context, int year, int month, String title, DateCallback callBack, ImageView arrow) {
        this.callback = callBack;
        this.arrow = arrow;
        this.year = year;
        this.month = month;
        // Runs last because loadOptions reads year and month.
        setup(context, title);
    }

    private void setup(Context context, String title) {
        picker = new OptionsPickerView<>(context);
        picker.setCancelable(true);
        // Fills the inherited hours list with year options, minutes with one month list per year,
        // and both indices, so it must come before setPicker and setSelectOptions.
        loadOptions();
        picker.setPicker(hours, minutes, true);
        picker.setCyclic(false, false, false);
        //默认选中传入的年月
        picker.setSelectOptions(firstIndex, secondIndex);
        picker.setTitle(title);
        arrow.setRotation(0f);
        picker.setOnShowListener(new OnPickerShowListener() {
            @Override
            public void onShow(Object options) {
                //设置展示
                arrow.setRotation(180f);
            }
        });
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回选择结果
                String year = hours.get(options1).getTimeStr();
                String month = minutes.get(options1).get(options2)
                        .getTimeStr();
                callback.onDateSelected(new DateInfo(null, year + "-" + month));
                arrow.setRotation(180f);
            }
        });
    }

    /**
     * 初始化年、月选项数据
     */
    private void loadOptions() {
        firstIndex = 0;
        secondIndex = 0;
        try {
            dateStrings = ViewUtils.getMonthList();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<String> years = new ArrayList<>();
        ArrayList<String> months = new ArrayList<>();
        ArrayList<String> months1 = new ArrayList<>();
        ArrayList<String> months2 = new ArrayList<>();

        // Each string needs at least two dash-separated parts; months are int-parsed, so "03" is
        // stored as "3".
        for (int i = 0; i < dateStrings.size(); i++) {
            String[] date = dateStrings.get(i).split("-");
            years.add(date[0]);
            months.add(Integer.valueOf(date[1]) + "");
        }

        boolean isLong = false;
        String xyz = "";
        ArrayList<String> houys = new ArrayList<>();
        ArrayList<String> monthss = new ArrayList<>();

        // Entries sharing the first entry's year go to months1, with their indices in houys. Any
        // other year goes to months2 and monthss and sets isLong, so at most two year groups form.
        for (int i = 0; i < years.size(); i++) {
            if (i == 0) {
                months1.add(months.get(i));
                houys.add(i + "");
                xyz = years.get(i);
            } else if (!years.get(i).equals(xyz)) {
                monthss.add(i + "");
                months2.add(months.get(i));
                isLong = true;
            } else {
                months1.add(months.get(i));
                houys.add(i + "");
            }
        }

        ArrayList<DateBean> listMonth1 = new ArrayList<>();
        ArrayList<DateBean> listMonth2 = new ArrayList<>();
        // With a single year there is one year option holding every month, and secondIndex is the
        // last position matching month, or 0 when none matches.
        if (!isLong) {
            hours.add(new DateBean(0, years.get(0), years.get(0)));
            for (int i = 0; i < months.size(); i++) {
                DateBean dateBean = new DateBean(Integer.valueOf(months.get(i)), months.get(i), months.get(i));
                listMonth1.add(dateBean);
            }
            minutes.add(listMonth1);
            firstIndex = 0;
            for (int i = 0; i < months.size(); i++) {
                if (month == Integer.valueOf(months.get(i))) {
                    secondIndex = i;
                }
            }
        } else {
            // firstIndex becomes 1 only when year matches the last entry's year and not the first;
            // otherwise it stays 0.
            for (int i = 0; i < months.size(); i++) {
                if (year == Integer.valueOf(years.get(0))) {
                    firstIndex = 0;
                } else if (year == Integer.valueOf(years.get(months.size() - 1))) {
                    firstIndex = 1;
                }
            }
            // 99 means not found yet. The first year's months are searched first, then the
            // second's, each keeping the last match.
            secondIndex = 99;
            for (int i = 0; i < months1.size(); i++) {
                if (Integer.valueOf(months1.get(i)) == month) {
                    secondIndex = i;
                }
            }
            if (secondIndex == 99) {
                for (int i = 0; i < months2.size(); i++) {
                    if (Integer.valueOf(months2.get(i)) == month) {
                        secondIndex = i;
                    }
                }
            }
            hours.add(new DateBean(0, years.get(0), years.get(0)));
            hours.add(new DateBean(0, years.get(years.size() - 1), years.get(years.size() - 1)));
            // houys and monthss hold ascending indices, so both month lists keep the source order.
            // Years Y, Y, Y+1 with months 11, 12, 1 give year options Y and Y+1 with months [11,
            // 12] and [1].
            for (int i = 0; i < years.size(); i++) {
                for (int j = 0; j < houys.size(); j++) {
                    if (String.valueOf(i).equals(houys.get(j))) {
                        String s = months.get(Integer.valueOf(houys.get(j)));
                        DateBean dateBean = new DateBean(Integer.valueOf(s), s, s);
                        listMonth1.add(dateBean);
                    }
                }

                for (int j = 0; j < monthss.size(); j++) {
                    if (String.valueOf(i).equals(monthss.get(j))) {
                        String s = months.get(Integer.valueOf(monthss.get(j)));
                        DateBean dateBean = new DateBean(Integer.valueOf(s), s, s);
                        listMonth2.add(dateBean);
                    }
                }
            }

            minutes.add(listMonth1);
            minutes.add(listMonth2);
        }
    }
}
