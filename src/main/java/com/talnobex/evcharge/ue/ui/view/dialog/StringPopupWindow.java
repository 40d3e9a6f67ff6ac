/*
 * Drop-down list of strings shown under an anchor view. The constructor copies the strings into
 * its own list, sizes the window to fit them up to maxHeight, and binds a StringAdapter and the
 * caller's item-click listener. setListData swaps the contents in place. Each show method toggles,
 * dismissing the popup if it is already visible.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.adapter.StringAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：字符串弹窗
 */
public class StringPopupWindow extends PopupWindow {
    private View contentView;
    ListView listView;
    private StringAdapter stringAdapter;
    private ArrayList<String> strList = new ArrayList<>();

    public StringPopupWindow(final Context context,int width,int maxHeight,
                             List<String> list,
                             AdapterView.OnItemClickListener onItemClickListener) {
        super(context);

        strList.clear();
        // The elements are copied, so later changes to the caller's list do not affect the popup
        // until setListData is called.
        strList.addAll(list);

        contentView = LayoutInflater.from(context).inflate(R.layout.string_popup_window, null);
        listView = contentView.findViewById(R.id.list_view);
        setContentView(contentView);

        //设置弹窗显示的宽和高
        setWidth(width);
        // The height is one item_size_common per entry plus margin_lesser1, capped at maxHeight.
        // With 40 px items, 5 entries and an 8 px margin, it is 208; if maxHeight is 150, it is
        // cut to 150. An empty list gives just the margin.
        int height = context.getResources().getDimensionPixelSize(R.dimen.item_size_common)*strList.size()
                + context.getResources().getDimensionPixelSize(R.dimen.margin_lesser1);
        setHeight(height <= maxHeight ? height : maxHeight);
        Log.d("DZHpop", "StringPopupWindow: "+strList);


        stringAdapter = new StringAdapter(context);
        stringAdapter.setList(strList);
        listView.setAdapter(stringAdapter);
        listView.setOnItemClickListener(onItemClickListener);

        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setClippingEnabled(false);

        // Transparent background. With focusable and outside-touchable also set, a tap outside
        // closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        update();

    }

    /**
     * Refills strList, the list given to the adapter in the constructor, then notifies the adapter
     * so the ListView redraws.
     */
    public void setListData(List<String> list) {
        strList.clear();
        strList.addAll(list);
        stringAdapter.notifyDataSetChanged();
    }

    /**
     * 特殊显示
     */
    public void showSpeciaLineDialog(View v, int x, int y) {
        if (!isShowing())
            showAsDropDown(v, x, y);
        else
            dismiss();
    }

    /**
     * 显示在控件左下方
     *
     * @param v
     */
    public void showDialog(View v) {
        if (!isShowing())
            showAsDropDown(v, 0, 0);
        else
            dismiss();
    }

    /**
     * 显示在右边
     *
     * @param v
     */
    public void showDialogRight(View v, int width) {
        // An x offset of -width shifts the popup left by width pixels from the anchor's left edge.
        if (!isShowing())
            showAsDropDown(v, -1 * width, 0);
        else
            dismiss();
    }
}
