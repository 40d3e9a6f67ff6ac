/*
 * Year-and-month dialog that turns the "year-month" strings from Util.calculateMonth into a one-
 * or two-year picker. It preselects the positions matching the given year and month and reports
 * the chosen pair to callBack as "year-month". pvOptions, options7Items, options8Items and
 * callBack are not declared here; initDialog and setData fill them. The img arrow is turned to 0
 * while the picker is built, and back to 180 when it is dismissed or a choice is made. Grouping
 * only tells the first year apart from all later ones, so at most two year columns exist.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.pickview;

import android.content.Context;
import android.widget.ImageView;

import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.view.pickerview.OptionsPickerView;
import com.talnobex.evcharge.ue.ui.view.pickerview.listener.OnDismissListener;
import com.talnobex.evcharge.util.BaseDialog;
import com.talnobex.evcharge.util.DateCallback;
import com.talnobex.evcharge.util.Util;

import java.text.ParseException;
import java.util.ArrayList;

public class PickerViewYearMonth extends BaseDialog {
    /**
     * Column indexes passed to setSelectOptions; setData resets and recomputes both before
     * initDialog uses them.
     */
    private int selectOption1 = 0;
    private int selectOption2 = 0;
    private ImageView img;// 图片
    private int mYear;// 年
    private int mMonth;// 月
    private ArrayList<String> yearMonths;

    public PickerViewYearMonth(Context context, int mYear, int mMonth,
                               String title, DateCallback callBack, ImageView img) {
        this.callBack = callBack;
        this.img = img;
        this.mYear = mYear;
        this.mMonth=mMonth;
        // Runs last because setData reads mYear and mMonth and initDialog rotates img.
        initDialog(context, title);
    }

    private void initDialog(Context context, String title) {

        pvOptions = new OptionsPickerView<>(context);
        pvOptions.setCancelable(true);

        // Must run before setPicker, which takes the lists that setData fills.
        setData();

        pvOptions.setPicker(options7Items, options8Items, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(selectOption1, selectOption2);
        pvOptions.setTitle(title);
        img.setRotation(0);
        pvOptions.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                img.setRotation(180);
            }
        });
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                // 月份时间格式
                String str1 = options7Items.get(options1).getTimeStr();// 年
                // options1 picks the year and also the month list inside options8Items; the third
                // index is ignored.
                String str2 = options8Items.get(options1).get(option2)
                        .getTimeStr();// 月
                PickerViewYearMonth.this.callBack.onDateSelected(new DateInfo(null, str1
                        + "-" + str2));

                img.setRotation(180);
            }
        });
    }

    private void setData() {
        selectOption1 = 0;
        selectOption2 = 0;
        try {
            yearMonths = Util.calculateMonth();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<String> years = new ArrayList<>();// 年
        ArrayList<String> months = new ArrayList<>(); // 月
        ArrayList<String> months1 = new ArrayList<>(); // 月
        ArrayList<String> months2 = new ArrayList<>(); // 月
        for (int i = 0; i < yearMonths.size(); i++) {
            String data[] = yearMonths.get(i).split("-");
            years.add(data[0]);
            // Integer.valueOf drops leading zeros, so "05" is stored as "5".
            months.add(""+ Integer.valueOf(data[1]));
        }
        ArrayList<String> year1 = new ArrayList<>();
        ArrayList<String> year2 = new ArrayList<>();

        // The first entry's year is kept in str and never changes. Entries of that year go to
        // months1/year1, and every other entry goes to months2/year2 and sets isYear1. For
        // example, 2023-11, 2023-12, 2024-01 give months1 [11, 12], year1 [0, 1], months2 [1],
        // year2 [2].
        boolean isYear1 = false;
        String str = "";
        // 将 月份归类 分出个年来
        for (int i = 0; i < years.size(); i++) {
            if (i == 0) {
                months1.add(months.get(i));
                year1.add("" + i);
                str = years.get(i);
            } else {
                if (!years.get(i).equals(str)) {
                    year2.add("" + i);
                    months2.add(months.get(i));
                    isYear1 = true;
                } else {
                    months1.add(months.get(i));
                    year1.add("" + i);
                }
            }
        }
        ArrayList<DateBean> year1list = new ArrayList<>();
        ArrayList<DateBean> year2list = new ArrayList<>();
        // Single year: one year item and all months in one list. The month index is the last one
        // equal to mMonth, or 0 when none matches.
        if (!isYear1) {
            options7Items.add(new DateBean(0l, years.get(0), years.get(0)));
            for (int i = 0; i < months.size(); i++) {
                year1list.add(new DateBean(Integer.valueOf(months.get(i)),
                        months.get(i), months.get(i)));
            }
            options8Items.add(year1list);
            selectOption1=0;
            for (int i = 0; i < months.size(); i++) {
                if(mMonth == Integer.valueOf(months.get(i))){
                    selectOption2 = i;
                }
            }
        } else {
            for (int i = 0; i < months.size(); i++) {
                // years.size() equals months.size(), so this checks the first and last years; a
                // year matching neither leaves selectOption1 at 0.
                if(mYear == Integer.valueOf(years.get(0))){
                    selectOption1=0;
                }else if(mYear ==  Integer.valueOf(years.get(months.size()-1))){
                    selectOption1=1;
                }
            }
            // 99 marks "not found", so months2 is searched only when months1 has no mMonth; this
            // search does not depend on which year matched.
            selectOption2=99;
            for (int i = 0; i < months1.size(); i++) {
                if(Integer.valueOf(months1.get(i)) == mMonth){
                    selectOption2 = i;
                }
            }
            if(selectOption2 == 99){
                for (int i = 0; i < months2.size(); i++) {
                    if(Integer.valueOf(months2.get(i)) == mMonth){
                        selectOption2 = i;
                    }
                }
            }
            options7Items.add(new DateBean(0l, years.get(0), years.get(0)));
            // The last entry's year stands for every entry outside the first year.
            options7Items.add(new DateBean(0l, years.get(years.size()-1), years.get(years.size()-1)));

            // Rebuilds the two groups as DateBean lists in their original order, each index going
            // to the group whose index list holds it.
            for (int i = 0; i < years.size(); i++) {
                for (int j = 0; j < year1.size(); j++) {
                    if (String.valueOf(i).equals(year1.get(j))) {
                        String monnt = months.get(Integer.valueOf(year1.get(j)));
                        year1list.add(new DateBean(Integer.valueOf(monnt), monnt,
                                monnt));
                    }
                }
                for (int j = 0; j < year2.size(); j++) {
                    if (String.valueOf(i).equals(year2.get(j))) {
                        String monnt = months.get(Integer.valueOf(year2.get(j)));
                        year2list.add(new DateBean(Integer.valueOf(monnt), monnt,
                                monnt));
                    }
                }
            }
            options8Items.add(year1list);
            options8Items.add(year2list);
        }
    }
}
