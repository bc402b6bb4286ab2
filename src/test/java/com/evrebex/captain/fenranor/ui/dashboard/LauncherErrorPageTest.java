package com.evrebex.captain.fenranor.ui.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import signin.SignInServer;

/** The launcher with no sign-in server: it shows its error page, and Retry signs in once the server is back. */
@Config(application = CaptainApplication.class)
public class LauncherErrorPageTest extends AppHost {

    @Test
    public void retrySignsInOnceTheServerIsBack() throws Exception {
        SignInServer.stopRunning();
        createApplication();
        startLauncher();
        runUntil("the error page", () -> shown("errorPageView") != null);
        assertTrue(current() instanceof DashboardActivity);
        assertNotNull(shown("errorPageView"));

        startSignIn();
        shown("retryBtn").performClick();
        runUntil("the home screen", () -> current() instanceof HomeActivity);

        assertTrue(current() instanceof HomeActivity);
    }

    /** The error page's network settings: the vendor's settings apps are not on the device, so the system's open. */
    @Test
    public void networkSettingsOpenTheSystemsWifiSettings() throws Exception {
        SignInServer.stopRunning();
        createApplication();
        startLauncher();
        runUntil("the error page", () -> shown("networkSettingBtn") != null);
        tap(shown("networkSettingBtn"));
        runUntil("the system's Wi-Fi settings", () -> systemApps.settingsOpened.stream()
                .anyMatch(i -> Settings.ACTION_WIFI_SETTINGS.equals(i.getAction())));
        assertTrue(systemApps.settingsOpened.stream().anyMatch(i -> Settings.ACTION_WIFI_SETTINGS.equals(i.getAction())));
    }
}
