/*
 * Keeps a process-wide, ordered map of named activities so screens can be closed in bulk.
 * putActivity and removeActivity maintain the map. finishActivitiesUntil closes the newest entries
 * back to a given class, and finishAll closes every entry and forgets it.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static registry of activities keyed by name, in the order they were put. Putting an existing name replaces the earlier
 * activity.
 */
public class ActivityStack {

    private static Map<String, Activity> activities = new LinkedHashMap<>();

    public static void putActivity(Activity activity, String activityName) {
        // Removing first moves a re-put name to the newest end, since a LinkedHashMap keeps a
        // key's old position when it is put again.
        activities.remove(activityName);
        activities.put(activityName, activity);
    }

    /**
     * Walks from newest to oldest and stops at the first entry whose class is actCls or a
     * supertype of it. Newer entries are finished, the newest only when isFinishCurrent is set,
     * and all of them stay in the map. E.g. with A,B,C,D and B matching, false finishes C and true
     * finishes D and C; if nothing matches, nothing is finished.
     */
    public static void finishActivitiesUntil(Class<? extends Activity> actCls, boolean isFinishCurrent) {
        List<Activity> actList = new ArrayList<>();
        List<Activity> stack = new ArrayList<>(activities.values());
        int mapSize = activities.size();
        for (int i = mapSize - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass().isAssignableFrom(actCls)) {
                for (Activity needToFinishActivity : actList) {
                    needToFinishActivity.finish();
                }
                return;
            }
            if (i == (mapSize - 1) && isFinishCurrent) {
                actList.add(activity);
            } else if (i != (mapSize - 1)) {
                actList.add(activity);
            }
        }
    }

    public static Activity getActivity(String tagName) {
        return activities.get(tagName);
    }

    public static Map<String, Activity> getActivities() {
        // Returns the live map, so changes a caller makes alter the registry itself.
        return activities;
    }

    public static void removeActivity(String tagName) {
        activities.remove(tagName);
    }

    public static void finishAll() {
        Collection<Activity> activityCollection = activities.values();
        for (Activity activity : activityCollection) {
            activity.finish();
        }
        activities.clear();
    }

}
