package com.talnobex.evcharge.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * String values in a named SharedPreferences file; a null file name means "sp_data", where the
 * station lists are kept as JSON.
 */
public class SpUtil {

    private static final String DEFAULT_FILE = "sp_data";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file == null ? DEFAULT_FILE : file, Context.MODE_PRIVATE);
    }

    /** "" when the key is not set. */
    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, "");
    }

    /** null when the key is not set. */
    public static Object get(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void put(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    public static void saveString(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }

    public static void putList(Context context, List<StationItem> list, String key) {
        putString(context, null, key, GsonHelper.getGson().toJson(list));
    }

    /** An empty list when nothing is stored under key. */
    public static List<StationItem> getList(Context context, String key) {
        List<StationItem> list = GsonHelper.getGson().fromJson(getString(context, null, key),
                new TypeToken<List<StationItem>>() { }.getType());
        return list == null ? new ArrayList<StationItem>() : list;
    }
}
