package com.evrebex.captain.fenranor.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A meeting's end: when the user leaves, the meeting screen closes and the user is idle again. */
@Config(application = CaptainApplication.class)
public class MeetingEndTest extends AppHost {

    @Test
    public void leavingTheMeetingClosesTheMeetingScreen() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("12345678");
        // Held so that the checks after quitting look at this very activity, whatever screen is
        // current by then.
        Activity meeting = current();

        // what the leave button of the meeting's menu confirms
        DaggerGraph.INSTANCE.getUser().getMeetingControlService().quit(IMeetingControlService.QuitOption.NORMAL);
        // The method reference is passed, so the condition is read again on each pass of the wait.
        runUntil("the meeting screen to close", meeting::isDestroyed);
        assertTrue(meeting.isDestroyed());
        assertEquals(UserState.IDEL, DaggerGraph.INSTANCE.getUser().getUserInfo().getUserState());
    }
}
