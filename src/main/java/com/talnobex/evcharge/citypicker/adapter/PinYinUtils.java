/*
 * Converts Chinese text to pinyin without tone marks using pinyin4j. getStringPinYin walks the
 * string one char at a time through getCharPinYin, and copies any char with no pinyin reading
 * unchanged. The pinyin field holds the last lookup and is shared between calls on the same
 * instance.
 */
package com.talnobex.evcharge.citypicker.adapter;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {
	private HanyuPinyinOutputFormat format = null;

	private String[] pinyin;

	public PinYinUtils() {
		format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		pinyin = null;
	}

	public String getCharPinYin(char pinYinStr) {

		try {
			pinyin = PinyinHelper.toHanyuPinyinStringArray(pinYinStr, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// For a character with several readings, only the first one is returned. Null comes back
		// when pinyin4j gives no reading, as it does for chars that are not Chinese.
		return pinyin == null ? null : pinyin[0];

	}

	public String getStringPinYin(String pinYinStr) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pinYinStr.length(); i++) {
			String str = getCharPinYin(pinYinStr.charAt(i));
			if (str == null) {
				sb.append(pinYinStr.charAt(i));
			} else {
				sb.append(str);
			}
		}
		return sb.toString();
	}
}
