package com.welmelor.supervise.main.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens, so that a screen can close others (all of them, or those of a class).
 * SuperviseApplication adds and removes every activity as it is created and destroyed.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Closes every open screen except those of the given class and the screens hosting them (a tab's
     * parent), so that one is left on top.
     */
    public void leaveActivity(Class<?> cls) {
        List<Activity> kept = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                for (Activity a = activity; a != null; a = a.getParent()) {
                    kept.add(a);
                }
            }
        }
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
