package com.talnobex.evcharge.util;

import android.content.Context;

/**
 * Amounts as shown in text fields, and the empty-field check of the forms.
 */
public class AmountFormatter {

    /** Two decimals; "0.00" for an empty amount. */
    public static String format(String amount) {
        return Util.floatFormat2(amount);
    }

    public static boolean isEmpty(String text) {
        return Util.isEmpty(text);
    }

    /** True, after showing tipRes, when text is empty. */
    public static boolean isEmptyWithTip(Context context, String text, int tipRes) {
        if (Util.isEmpty(text)) {
            ToastUtil.show(tipRes);
            return true;
        }
        return false;
    }
}
