/*
 * Drives the call-key receiver with broadcasts on an app whose process the shadowed
 * ActivityManager reports as cached. Each test sets which activity tops the running task through
 * onTop, sends "down" or "up" through key, then reads the started-activity queue. Setup has
 * already emptied that queue, so any activity found there was started by the key.
 */
package com.evrebex.captain.fenranor.service.keyevent;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The board's call key, broadcast by the system on each press: its release brings the app to the
 * front out of a meeting, unless the home screen is already on top; the press itself does nothing.
 */
@Config(application = CaptainApplication.class)
public class CallKeyEventBroadCastReceiverTest extends AppHost {

    /**
     * The application made in setup; every helper sends broadcasts and reaches the activity
     * manager through it.
     */
    private Application app;

    @Before
    public void startInTheBackground() {
        app = createApplication();
        // One running process for this package with importance cached, so the activity manager
        // reports the app as not in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        // Runs the start-up work that createApplication queued, so its activity requests are in
        // the queue before it is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Each getNextStartedActivity call takes one intent off the shadow's queue, so the empty
        // loop discards them until null.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the app's start asked for is not the key's doing
        }
    }

    /**
     * Reports a single task whose top activity is top; setTasks replaces the earlier list, so the
     * last call wins.
     */
    private void onTop(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private void key(String type) {
        app.sendBroadcast(new Intent("com.evrebex.Fenranor.call").putExtra("type", type));
        // The broadcast is delivered on the main looper, so idling runs the receiver before the
        // caller reads the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void releaseOverAnotherAppBringsTheAppForward() {
        // A stock launcher on top stands for another app in front.
        onTop(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"));

        key("down");
        assertNull(shadowOf(app).getNextStartedActivity());

        key("up");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void releaseOverTheHomeScreenStaysThere() {
        // This package's HomeActivity on top, the case where a release starts nothing.
        onTop(new ComponentName(app, HomeActivity.class));

        key("up");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
