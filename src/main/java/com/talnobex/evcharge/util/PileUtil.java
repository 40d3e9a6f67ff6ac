/*
 * Treats a string as a pile code only when it is non-null, exactly 20 characters long and made up
 * of digits only.
 */
package com.talnobex.evcharge.util;

import android.text.TextUtils;

public class PileUtil {

    public static boolean isPileQrCode(String String) {
        return (String != null && String.length() == 20 && TextUtils.isDigitsOnly(String));
    }

}
