package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;

/**
 * One line of a coupon's terms: its use condition, discount and available/total count.
 */
public class CouponItemLayout extends LinearLayout {

    public CouponItemLayout(Context context, String useType, String dct, String totalAvailable, String total) {
        super(context);
        add(null, useType, 1);
        add("优惠", dct, 0);
        add("剩余", totalAvailable + "/" + total, 0);
    }

    /** A value after its caption, as on the screen's other rows; the condition's caption is the 使用条件 heading above the rows. */
    private void add(String caption, String text, float weight) {
        if (caption != null) {
            int gap = getResources().getDimensionPixelSize(R.dimen.x16);
            TextView label = new TextView(getContext());
            label.setText(caption);
            label.setPadding(gap, 0, gap, 0);
            addView(label);
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
    }
}
