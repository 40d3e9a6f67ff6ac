/*
 * Returns true only for a non-null string of exactly 20 characters, all of them digits.
 */
package com.talnobex.evcharge.util;

import android.text.TextUtils;

public class TwentyDigitValidator {

    public static boolean isTwentyDigits(String target) {
        if (target != null) {
            return (target.length() == 20 && TextUtils.isDigitsOnly(target));

        } else {
            return false;
        }
    }
}
