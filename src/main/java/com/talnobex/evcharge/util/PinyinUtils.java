package com.talnobex.evcharge.util;

import com.talnobex.evcharge.citypicker.adapter.PinYinUtils;

/**
 * Pinyin of Chinese text for sorting and searching city names.
 */
public class PinyinUtils {

    /** "北京" -> "beijing"; characters without a reading stay as they are. */
    public static String getPinyin(String text) {
        return new PinYinUtils().getStringPinYin(Util.esapeNull(text));
    }

    public static String toPinyin(String text) {
        return getPinyin(text);
    }

    /** "北京" -> "bj". */
    public static String getPinyinInitials(String text) {
        PinYinUtils pinYin = new PinYinUtils();
        StringBuilder sb = new StringBuilder();
        for (char c : Util.esapeNull(text).toCharArray()) {
            String s = pinYin.getCharPinYin(c);
            sb.append(s == null || s.isEmpty() ? c : s.charAt(0));
        }
        return sb.toString();
    }

    public static String toSearchPinyin(String text) {
        return getPinyinInitials(text);
    }
}
