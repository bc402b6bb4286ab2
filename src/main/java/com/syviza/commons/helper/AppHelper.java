/*
 * Reports whether certain known apps are in the foreground by checking running tasks. Four checks
 * pass a fully qualified activity class name to ActivityUtils.isActivityOnTop. The two launcher
 * checks ask ActivityManager directly and compare the package names of each task's top and base
 * activities. Every call queries afresh; nothing is cached.
 */
package com.syviza.commons.helper;

import android.app.ActivityManager;
import android.content.Context;

import com.syviza.commons.util.ActivityUtils;

import java.util.List;

public class AppHelper {

    public static boolean isMarkRunning(Context context) {
        return ActivityUtils.isActivityOnTop(context, "com.evrebex.apps.anymark.MarkMainActivity");
    }

    public static boolean isSyviZaRunning(Context context) {
        return ActivityUtils.isActivityOnTop(context, "com.renvivex.syviza.activity.BaseWhiteBoardActivity");
    }

    public static boolean isMettingMenuRunning(Context context) {
        return ActivityUtils.isActivityOnTop(context, "com.evrebex.meeting.MainActivity");
    }

    public static boolean isLaucherRunning(Context context) {
        boolean isAppRunning = false;
        ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks, so the launcher counts as running if any of them has both its
        // top and base activity in the launcher package, even when that task is not in front.
        List<ActivityManager.RunningTaskInfo> rti = mManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo appProcess : rti) {
            if (appProcess.topActivity.getPackageName().equals("com.evrebex.synevel.launcher")
                    && appProcess.baseActivity.getPackageName().equals("com.evrebex.synevel.launcher")) {
                isAppRunning = true;
            }
        }
        return isAppRunning;
    }

    public static boolean isAndroidDisplayRunning(Context context) {
        return ActivityUtils.isActivityOnTop(context, "com.renvivex.uwsd.activities.MainActivity");
    }


    public static boolean isLaucherOnTop(Context context) {
        ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched, so this is true just when the front task belongs
        // wholly to the launcher.
        List<ActivityManager.RunningTaskInfo> rti = mManager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo appProcess : rti) {
            if (appProcess.topActivity.getPackageName().equals("com.evrebex.synevel.launcher")
                    && appProcess.baseActivity.getPackageName().equals("com.evrebex.synevel.launcher")) {
                return true;
            }
        }
        return false;
    }
}
