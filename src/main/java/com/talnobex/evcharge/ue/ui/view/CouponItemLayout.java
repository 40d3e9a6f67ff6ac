package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line of a coupon's terms: its use condition, discount and available/total count.
 */
public class CouponItemLayout extends LinearLayout {

    public CouponItemLayout(Context context, String useType, String dct, String totalAvailable, String total) {
        super(context);
        add(useType, 2);
        add(dct, 1);
        add(totalAvailable + "/" + total, 1);
    }

    private void add(String text, float weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }
}
