package com.evrebex.captain.fenranor.ui.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The launcher, started as a device starts it: it signs in at the stand-in and opens the home screen. */
@Config(application = CaptainApplication.class)
public class LauncherFragmentTest extends AppHost {

    @Test
    public void signsInAndOpensHome() throws Exception {
        createApplication();
        // signed in by then, it leaves for home as it starts
        Activity launcher = startLauncher();
        assertTrue(launcher instanceof DashboardActivity);

        runUntil("the home screen", () -> current() instanceof HomeActivity);

        assertTrue(current() instanceof HomeActivity);
        assertTrue(launcher.isFinishing());
        assertNotNull(shown("joinMeetingLayout"));
    }
}
