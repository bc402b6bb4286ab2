package com.evrebex.captain.fenranor.receiver;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An update's install result: the installer fills in the status on the pending intent that
 * InstallUtil commits the session with; when the user must confirm, the installer's confirmation
 * screen opens in its own task, and a finished install opens nothing.
 */
@Config(application = CaptainApplication.class)
public class InstallResultReceiverTest extends AppHost {

    @Test
    public void pendingUserActionOpensTheConfirmation() throws Exception {
        Application app = createApplication();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the app's start asked for
        }
        // as InstallUtil.execInstallCommand hands it to the session
        PendingIntent result = PendingIntent.getBroadcast(app, 1, new Intent(app, InstallResultReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        result.send(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent confirm = new Intent(PackageInstaller.ACTION_CONFIRM_INSTALL);
        result.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageInstaller.ACTION_CONFIRM_INSTALL, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
