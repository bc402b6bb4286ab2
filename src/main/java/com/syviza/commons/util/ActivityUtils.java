/*
 * Starts an activity by its explicit component and checks whether a given activity class is at the
 * top of the most recent running task. Failures become false instead of exceptions.
 */
package com.syviza.commons.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    public static boolean startAppByActivity(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        // NEW_TASK lets this start an activity from a non-Activity context such as an Application
        // or Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "startAppByActivity " + className, e);
            return false;
        }
    }

    /** True when the top activity of the running task is className. */
    @SuppressWarnings("deprecation")
    public static boolean isActivityOnTop(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // An empty task list, or a task with no top activity, counts as not on top. className must
        // be the fully qualified class name.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return className.equals(tasks.get(0).topActivity.getClassName());
    }
}
