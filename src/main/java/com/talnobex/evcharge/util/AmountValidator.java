/*
 * Checks a payment amount against a caller-given minimum and the fixed maximum
 * Constants.maxPayAmount. On a breach each method shows a formatted error toast and returns true,
 * so callers read true as "reject" and false as "accept".
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.content.Context;

import com.talnobex.evcharge.R;

/**
 * @ Filename: AmountValidator.java
 * @ Description: 金额的一些设置
 */
public class AmountValidator {

    public static boolean validateMinAmount(Context context, double payMoney, double leastAmount) {
        // The minimum is inclusive: payMoney 10 with leastAmount 10 passes, while 9.99 toasts the
        // text with "10.0" filled in and returns true.
        if (payMoney < leastAmount) {
            String tempLeastAmount = String.valueOf(leastAmount);
            String formatMinMoney = String.format(context.getString(R.string.input_min_error), tempLeastAmount);
            ToastUtils.showToast(formatMinMoney);
            return true;
        } else {
            return false;
        }
    }

    public static boolean validateMaxAmount(Activity activity, Context context, double payMoney) {
        double maxAmount = Constants.maxPayAmount;
        // A value equal to the cap passes; only amounts strictly above it fail.
        if (payMoney > maxAmount) {
            String maxAmountTemp = String.valueOf(maxAmount);
            String formatMaxMoney = String.format(context.getString(R.string.input_max_error), maxAmountTemp);
            ToastUtils.showToast(formatMaxMoney);
            return true;
        } else {
            return false;
        }
    }
}
