/*
 * Keeps a static, insertion-ordered registry of activities keyed by name. Code can look an
 * activity up, finish all of them, or unwind back to an activity of a given class. The map's order
 * serves as the activity stack, with the last inserted entry treated as the top.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityManager {
    private static Map<String, Activity> activitys = new LinkedHashMap<String, Activity>();

    public static Map<String, Activity> getActivitys() {
        return activitys;
    }

    public static Activity getActivity(String activityName) {
        return activitys.get(activityName);
    }

    public static void addActivity(Activity activity, String activityName) {
        // A LinkedHashMap put on an existing key keeps the key's old position. Removing the key
        // first moves a re-added name to the end, which is the top of the stack.
        activitys.remove(activityName);
        activitys.put(activityName, activity);
    }

    public static void removeActivity(String activityName) {
        activitys.remove(activityName);
    }

    public static void removeAllActivity() {
        // Each activity is finished first, and only then is the whole map cleared.
        for (Activity activity : activitys.values()) {
            activity.finish();
        }
        activitys.clear();
    }

    /**
     * Walks from newest to oldest and collects activities until it meets one whose class is clz or
     * a superclass of clz. It then finishes the collected ones, and if nothing matches, nothing is
     * finished. The newest activity is collected only when isIncludeSelf is true. For example,
     * with A, B, C, D registered and clz being B's class, a false flag finishes C, and a true flag
     * finishes D and C.
     */
    public static void finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> finishActivity = new ArrayList<Activity>();
        // the map is keyed by name, so index into a snapshot of its values
        List<Activity> activityList = new ArrayList<Activity>(activitys.values());
        int startSearchIndex = activityList.size() - 1;
        for (int i = startSearchIndex; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity.getClass().isAssignableFrom(clz)) {
                for (Activity finishAty : finishActivity) {
                    finishAty.finish();
                }
                return;
            } else if (i == startSearchIndex && isIncludeSelf) {
                finishActivity.add(activity);
            } else if (i != startSearchIndex) {
                finishActivity.add(activity);
            }
        }
    }
}
