/*
 * Keeps one process-wide list of live activities, fed by the application's lifecycle callbacks,
 * and finishes groups of them on request.
 */
package com.sx.gymlink.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first.
 */
public class AcitivityManager {
    private static AcitivityManager instance = new AcitivityManager();
    private List<Activity> activities = new ArrayList<>();

    public static AcitivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity but the newest.
     */
    public void finishAtyBeforeThis() {
        // The subList is copied because removing from the list while iterating a view of it would
        // throw ConcurrentModificationException. Math.max turns an empty list into subList(0, 0),
        // so nothing happens. With A, B and C open, A and B finish and C stays.
        for (Activity activity : new ArrayList<>(activities.subList(0, Math.max(0, activities.size() - 1)))) {
            activity.finish();
            activities.remove(activity);
        }
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
