/*
 * Drives ForegroundService through Robolectric's ServiceController with intents addressed to it by
 * class name and carrying either the start or the stop action. The start command must put the
 * service in the foreground with ONGOING_NOTIFICATION_ID and create the captain_service
 * notification channel; a second command with the stop action, sent to the same instance, must
 * leave the foreground and stop the service itself. The application is the real CaptainApplication
 * built by AppHost.createApplication.
 */
package com.evrebex.captain.fenranor.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The meeting's foreground service: a joined meeting starts it (MeetingControlServiceImp) and it
 * holds the ongoing-meeting notification; leaving (LeaveMeetingTask) takes the notification down and
 * ends it.
 */
@Config(application = CaptainApplication.class)
public class ForegroundServiceTest extends AppHost {

    private static Intent intent(Application app, String action) {
        // An explicit component by class name, so resolveService can confirm the manifest declares
        // the service.
        return new Intent().setAction(action).setClassName(app.getPackageName(), ForegroundService.class.getName());
    }

    @Test
    public void meetingHoldsTheNotificationUntilLeft() {
        Application app = createApplication();
        Intent start = intent(app, ForegroundService.Companion.getACTION_START_FOREGROUND());
        assertNotNull(app.getPackageManager().resolveService(start, 0));

        // create() runs onCreate once; startCommand(0, 1) then delivers the start intent with
        // start id 1.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, start).create();
        service.startCommand(0, 1);
        ShadowService shadow = shadowOf(service.get());
        assertEquals(ForegroundService.ONGOING_NOTIFICATION_ID, shadow.getLastForegroundNotificationId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("captain_service"));
        assertFalse(shadow.isForegroundStopped());

        // withIntent swaps the intent on the same controller, so the stop reaches the very service
        // whose shadow is being checked.
        service.withIntent(intent(app, ForegroundService.Companion.getACTION_STOP_FOREGROUND())).startCommand(0, 2);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }
}
