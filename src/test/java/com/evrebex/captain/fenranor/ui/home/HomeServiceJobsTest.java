package com.evrebex.captain.fenranor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.Record;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;
import com.evrebex.captain.fenranor.start.AppHost;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import signin.SignInServer;

/**
 * Home's jobs on the meeting service's stand-in, from the start: the appointments and fixed room of
 * its data file, a booking, a call from a colleague answered, the join history it leaves, and a
 * remote controller's pairing.
 */
@Config(application = CaptainApplication.class)
public class HomeServiceJobsTest extends AppHost {

    private UserComponentImpl user;

    @Before
    public void signIn() throws Exception {
        createApplication();
        startLauncher();
        runUntil("the home page", () -> shown("homeMenuView") != null);
        user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
    }

    private static String text(String id) {
        return shown(id) == null ? "" : ((TextView) shown(id)).getText().toString();
    }

    @Test
    public void theAppointmentsAndABookingShowOnHome() throws Exception {
        runUntil("the appointment", () -> text("ownerName").equals("Ada Park"));
        assertEquals("Ada Park", text("ownerName"));

        // home lists today's meetings: the booking stays within the day
        SignInServer.act("book:" + Math.min(45, Duration.between(LocalTime.now(), LocalTime.MAX).toMinutes()));
        runUntil("the booking", () -> text("nextMeetingOwnerName").equals("Ada Park"));
        assertEquals("Ada Park", text("nextMeetingOwnerName"));
    }

    @Test
    public void theBoardHasItsFixedRoom() throws Exception {
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        runUntil("the fixed room", () -> !app.getDeviceInfo().getVirtualRoom().getCode().isEmpty());
        assertEquals("8801234567", app.getDeviceInfo().getVirtualRoom().getCode());
    }

    @Test
    public void aCallAnsweredJoinsItsMeetingAndTheJoinHistoryListsIt() throws Exception {
        SignInServer.act("call:Ada Park");
        runUntil("the call", () -> shown("receiveCallAcceptButton") != null);
        assertTrue(text("receiveCallNameTextView").contains("Ada Park"));
        String room = user.getContactsInfo().getActiveRoomCode();

        shown("receiveCallAcceptButton").performClick();
        // the board joins the caller's meeting, which the caller hosts
        runUntil("the meeting", () -> DaggerGraph.INSTANCE.getMeeting() != null
                && DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == 2);
        MeetingInfo meeting = DaggerGraph.INSTANCE.getMeeting().getMeetingInfo();
        assertEquals(room, meeting.getMeetingCode());
        assertEquals(2, meeting.getMemberList().stream().filter(m -> m.getName().equals("Ada Park")).findFirst()
                .orElseThrow().getRole().getType());

        user.getMeetingControlService().quit(IMeetingControlService.QuitOption.NORMAL);
        runUntil("the home page", () -> user.getUserInfo().getUserState() == UserState.IDEL && shown("joinMeetingLayout") != null);
        shown("joinMeetingLayout").performClick();
        runUntil("the join history", () -> !user.getContactsInfo().getJoinHistoryRecord().getRecords().isEmpty());
        List<Record> records = user.getContactsInfo().getJoinHistoryRecord().getRecords();
        assertEquals(room, records.get(0).getCode());
        assertEquals("Ada Park", records.get(0).getName());
    }

    @Test
    public void aRemoteControllerPairsWhenAllowed() throws Exception {
        SignInServer.act("pair:Desk remote");
        runUntil("the pairing request", () -> shown("alertConfirmBtn") != null);
        shown("alertConfirmBtn").performClick();

        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        runUntil("the pairing", () -> !app.getPairInfo().getConnectedControllers().isEmpty());
        assertEquals("Desk remote", app.getPairInfo().getConnectedControllers().get(0).getControlName());
    }
}
