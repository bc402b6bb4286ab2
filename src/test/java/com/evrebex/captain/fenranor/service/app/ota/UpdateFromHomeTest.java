package com.evrebex.captain.fenranor.service.app.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evrebex.captain.fenranor.BuildConfig;
import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.receiver.InstallResultReceiver;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;
import com.evrebex.myou.MengYouConfig;
import com.evrebex.myou.update.MengYouUpdateAgent;
import com.evrebex.myou.update.MengYouUpdateListener;
import com.evrebex.myou.update.model.Update;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.annotation.Config;

import update.UpdateServer;

/**
 * The update check at the start: the update server offers a newer version of the app, the update
 * window opens (a silent version only shows the home's install tip once downloaded); its download
 * is checked against the server's MD5 and handed to the installer, whose answer
 * InstallResultReceiver hears.
 */
@Config(application = CaptainApplication.class)
public class UpdateFromHomeTest extends AppHost {

    @Test
    public void aNewerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        Application app = createApplication();
        UpdateServer.publish(MengYouConfig.getAppKey(app), app.getPackageName(), BuildConfig.VERSION_CODE + 1, false, false);
        startLauncher();
        // the launcher checks too, and home again: the user taps home's window once it offers the downloaded version
        String update = app.getString(R.string.ota_immediately_update);
        runUntil("the update window at home, its download done", () -> current() instanceof HomeActivity
                && shown("positiveButton") != null && update.contentEquals(((TextView) shown("positiveButton")).getText()));

        // home's own check may replace the window as the user reaches for it: the user taps the window that shows;
        // a tap while that check downloads the version anew finds no apk and closes the window, and the user then
        // taps home's install tip
        long[] next = {0};
        runUntil("the installer's answer", () -> {
            TextView button = (TextView) shown("positiveButton");
            if (installResult(app) == null && button != null && update.contentEquals(button.getText())) {
                tap(button);
                next[0] = System.currentTimeMillis() + 5000;
            } else if (installResult(app) == null && button == null && shown("installTipButton") != null
                    && System.currentTimeMillis() > next[0]) {
                tap(shown("installTipButton"));
                next[0] = System.currentTimeMillis() + 5000;
            }
            return installResult(app) != null;
        });
        assertNotNull(installResult(app));
        // kept only when its MD5 was the server's
        assertEquals(BuildConfig.VERSION_CODE + 1, new TempPersistent(app).getOtaVersionCode());
    }

    @Test
    public void aSilentVersionDownloadsAndTheInstallTipInstallsIt() throws Exception {
        Application app = createApplication();
        UpdateServer.publish(MengYouConfig.getAppKey(app), app.getPackageName(), BuildConfig.VERSION_CODE + 2, false, true);
        startLauncher();
        runUntil("the install tip", () -> current() instanceof HomeActivity && shown("installTipButton") != null);
        assertNull(shown("positiveButton"));

        // home's own check downloads the version again: a tap while that download replaces the apk finds none and does
        // nothing, and the user taps again
        long[] next = {0};
        runUntil("the installer's answer", () -> {
            if (installResult(app) == null && shown("installTipButton") != null && System.currentTimeMillis() > next[0]) {
                tap(shown("installTipButton"));
                next[0] = System.currentTimeMillis() + 5000;
            }
            return installResult(app) != null;
        });
        assertNotNull(installResult(app));
    }

    /** Told that a new version was found, a subscriber reads that version's update info. */
    @Test
    public void theNewVersionsSubscriberReadsItsUpdateInfo() throws Exception {
        Application app = createApplication();
        UpdateServer.publish(MengYouConfig.getAppKey(app), app.getPackageName(), BuildConfig.VERSION_CODE + 1, false, true);
        OTAInfo ota = ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getOTAInfo();
        Update[] read = {null};
        boolean[] told = {false};
        ota.getHasNewVersionObservable().filter(has -> has).subscribe(has -> {
            read[0] = ota.getMUpdateInfo();
            told[0] = true;
        });
        startLauncher();
        runUntil("the new version", () -> told[0]);
        assertNotNull(read[0]);
    }

    /** With nothing published, the server knows the app by its manifest's key and answers no update. */
    @Test
    public void aPlainStartsCheckFindsNoUpdate() throws Exception {
        Application app = createApplication();
        startLauncher();
        untilHome();
        AtomicInteger status = new AtomicInteger(-1);
        MengYouUpdateAgent.setUpdateListener(new MengYouUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, Update update) {
                status.set(updateStatus);
            }
        });
        MengYouUpdateAgent.update(app);
        runUntil("the update server's answer", () -> status.get() != -1);
        // 1: no update (an unknown app key would be 10)
        assertEquals(1, status.get());
    }

    private static Intent installResult(Application app) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(InstallResultReceiver.class.getName()))
                .findFirst().orElse(null);
    }
}
