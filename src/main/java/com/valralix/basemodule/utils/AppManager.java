/*
 * Keeps a process-wide stack of activities that callers add and remove. It can finish activities
 * one by one, by class, or all at once before killing the process.
 */
package com.valralix.basemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity stack of the app.
 */
public class AppManager {
    /**
     * Static, so it is shared through the single instance and lives as long as the process.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every activity of the given class in the stack.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, because finishActivity removes from the stack inside the loop,
        // which would otherwise throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes all activities and ends the process.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        Process.killProcess(Process.myPid());
    }
}
