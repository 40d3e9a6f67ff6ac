/*
 * Holds one Gson instance with default settings for the whole app; toType parses a JSON string
 * into the given class.
 */
package com.talnobex.evcharge.util;

import com.google.gson.Gson;

public class GsonHelper {
    private static final String TAG = "GsonHelper";
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T toType(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
