package com.talnobex.evcharge.util;

/**
 * Pinyin of Chinese text, for the older city lists.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String text) {
        return PinyinUtils.getPinyin(text);
    }
}
