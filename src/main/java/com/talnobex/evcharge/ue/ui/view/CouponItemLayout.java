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
        add("条件", useType, 2);
        add("优惠", dct, 1);
        add("剩余", totalAvailable + "/" + total, 1);
    }

    /** Each value follows its caption, as on the screen's other rows. */
    private void add(String caption, String text, float weight) {
        TextView label = new TextView(getContext());
        label.setText(caption);
        label.setPadding(0, 0, 8, 0);
        addView(label);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }
}
