/*
 * Keeps a static, name-keyed registry of open activities so they can all be finished at once; the
 * map belongs to the class, so the singleton instance carries no state of its own.
 */
package com.lanravan.minigame.base;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's open activities, by name.
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();
    /**
     * Insertion order is kept, so closeAllActivity finishes activities in the order their names
     * were first put.
     */
    private static final Map<String, Activity> activities = new LinkedHashMap<>();

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    public static void putActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public static void removeActivity(String name) {
        activities.remove(name);
    }

    public static void closeAllActivity() {
        for (Activity activity : activities.values()) {
            activity.finish();
        }
        activities.clear();
    }
}
