package com.calrenor.norsatia.view.activity;

import android.app.Activity;

import com.calrenor.norsatia.view.BottomNavigateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities (BaseActivity registers itself) so they can be finished together.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity: the app exits. */
    public void AppExit() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }

    /** Finishes every bottom-tab screen. */
    public void finishBottomActivity() {
        for (Activity a : new ArrayList<>(activities)) {
            if (a instanceof BottomNavigateActivity) {
                a.finish();
            }
        }
    }
}
