/*
 * Checks a recharge amount against an upper or lower bound. Each method shows a formatted toast
 * and returns true when the amount is out of range, and returns false with no toast otherwise.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.R;

public class ReChargeUtil {

    /**
     * Shows a toast and returns true when the amount is above Constants.maxPayAmount. Exactly that
     * amount passes.
     */
    public static boolean showErrToast(Context context, double priceNum) {
        if (priceNum > Constants.maxPayAmount) {
            ToastUtil.show(String.format(
                context.getString(R.string.input_max_error),
                String.valueOf(Constants.maxPayAmount)));
            return true;
        }
        return false;
    }


    /**
     * The minimum is exclusive: an amount equal to min passes. Example: with min 10, an amount of
     * 9.99 shows the toast and returns true.
     */
    public static boolean showErrMinToast(Context context, double priceNum,double min) {
        if (priceNum < min) {
            ToastUtil.show(String.format(
                context.getString(R.string.input_min_error),
                String.valueOf(min)));
            return true;
        }
        return false;
    }

}
