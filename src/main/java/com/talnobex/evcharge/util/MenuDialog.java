/*
 * Shows a single-column picker of DateBean options with a title and a unit label, and reports the
 * chosen entry to the callback as a DateInfo built from its name and time. The picker, the option
 * list and the callback field come from BaseDialog.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class MenuDialog extends BaseDialog {

    public MenuDialog(Context context, String selTitle,
                      ArrayList<DateBean> selDateInfos, DateCallback callBack) {

        this.callBack = callBack;

        initDialog(context, selTitle,selDateInfos);
    }

    private void initDialog(Context context, String selTitle, ArrayList<DateBean> selDateInfos) {
        pvOptions = new OptionsPickerView<DateBean>(context);

        // 是否可取消
        pvOptions.setCancelable(true);

        // 添加菜单选项
        if (selDateInfos != null && selDateInfos.size() > 0) {
            // The inherited list is replaced only when the argument has entries; a null or empty
            // argument keeps whatever options1Items already holds.
            options1Items.clear();
            options1Items.addAll(selDateInfos);
        }

        pvOptions.setPicker(options1Items);

        // The first entry starts out selected.
        pvOptions.setSelectOptions(0);

        // 设置是否循环滚动
        if(options1Items.size() == 1){
            // Cyclic scrolling is turned off only for a single entry; otherwise the picker keeps
            // its own default.
            pvOptions.setCyclic(false);
        }

        // 单位
        pvOptions.setLabels(context.getString(R.string.pile_units));

        pvOptions.setTitle(selTitle);

        // 联动监听
        pvOptions.setOnoptionsSelectListener(
            new OptionsPickerView.OnOptionsSelectListener() {
                // Selections outside the list are ignored. The entry's int time is turned into a
                // string for the DateInfo.
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    if(options1 >= 0 && options1Items.size() > 0 && options1 < options1Items.size()){
                        int time = options1Items.get(options1).getTime();
                        String tip = options1Items.get(options1).getName();
                        callBack.onDateSelected(new DateInfo(tip ,String.valueOf(time)));
                    }
                }
            });
    }
}
