/*
 * Each test signs in through the launcher, keeps the user component and then makes the server side
 * act through SignInServer.act or push, or MaxMEStandIn.step, waiting with runUntil on views or on
 * the app, user and meeting components in DaggerGraph. The text helper returns an empty string for
 * a missing view, so polling comparisons stay false instead of throwing. leaveToTheJoinPage leaves
 * a meeting through its menu and confirmation and returns only once the join page is back with the
 * user idle. pair accepts one pairing request at a time, and several tests rely on it to set up
 * their controllers first. A controller's message to the board is checked by reading, through
 * reflection, the control messages the server side has recorded.
 */
package com.evrebex.captain.fenranor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.Record;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;
import com.evrebex.captain.fenranor.start.AppHost;

import com.fenranor.maxme.shadows.MaxMEStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import signin.SignInServer;

/**
 * Home's jobs on the meeting service's stand-in, from the start: the appointments, fixed room and
 * device configuration of its data file, a booking, a call from a colleague answered, the join
 * history the media server records (a tap on a meeting there joins it again), a call from the call
 * history, a remote controller's pairing, and a paired controller's busy for a call, which the other
 * controllers hear as busy.
 */
@Config(application = CaptainApplication.class)
public class HomeServiceJobsTest extends AppHost {

    /**
     * Cast to UserComponentImpl and set in signIn before each test; the tests read contacts info,
     * user info and the meeting control service from it.
     */
    private UserComponentImpl user;

    /**
     * Runs before every test, so every test starts on home, signed in, with user already set.
     */
    @Before
    public void signIn() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
    }

    /**
     * Returns an empty string when the view is not shown, so a wait such as
     * text("ownerName").equals("Ada Park") simply stays false while the view loads; a shown view
     * that is not a TextView would fail the cast.
     */
    private static String text(String id) {
        return shown(id) == null ? "" : ((TextView) shown(id)).getText().toString();
    }

    @Test
    public void theAppointmentsAndABookingShowOnHome() throws Exception {
        // The owner name comes from an appointment in the service's data file, which home shows
        // once it has fetched it.
        runUntil("the appointment", () -> text("ownerName").equals("Ada Park"));
        assertEquals("Ada Park", text("ownerName"));

        // home lists today's meetings: the booking stays within the day
        SignInServer.act("book:" + Math.min(45, Duration.between(LocalTime.now(), LocalTime.MAX).toMinutes()));
        // The booking sent just above lasts min(45, minutes left today); toMinutes truncates, so
        // at 23:30 the time left before LocalTime.MAX gives 29, and at 23:14 or earlier it gives
        // 45.
        runUntil("the booking", () -> text("nextMeetingOwnerName").equals("Ada Park"));
        assertEquals("Ada Park", text("nextMeetingOwnerName"));
        // the two appointments leave home's menu on the screen
        String settings = RuntimeEnvironment.getApplication().getString(R.string.more_meeting_setting);
        // Opening more and finding the meeting settings label checks that home's menu still works
        // with two appointments listed.
        tap(shown("moreLayout"));
        runUntil("more", () -> shown(settings) != null);
        assertNotNull(shown(settings));
    }

    @Test
    public void theBoardHasItsFixedRoom() throws Exception {
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        // The room code is empty until the device info is filled, so the wait is on a non-empty
        // code before it is compared with the data file's 8801234567.
        runUntil("the fixed room", () -> !app.getDeviceInfo().getVirtualRoom().getCode().isEmpty());
        assertEquals("8801234567", app.getDeviceInfo().getVirtualRoom().getCode());
    }

    @Test
    public void aCallAnsweredJoinsItsMeetingAndTheJoinHistoryListsIt() throws Exception {
        SignInServer.act("call:Ada Park");
        runUntil("the call", () -> shown("receiveCallAcceptButton") != null);
        assertTrue(text("receiveCallNameTextView").contains("Ada Park"));
        // Read while the call is still ringing, so it is the caller's room; after accepting, the
        // meeting joined must carry this same code.
        String room = user.getContactsInfo().getActiveRoomCode();

        shown("receiveCallAcceptButton").performClick();
        // the board joins the caller's meeting, which the caller hosts
        runUntil("the meeting", () -> DaggerGraph.INSTANCE.getMeeting() != null
                && DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == 2);
        MeetingInfo meeting = DaggerGraph.INSTANCE.getMeeting().getMeetingInfo();
        assertEquals(room, meeting.getMeetingCode());
        assertEquals(2, meeting.getMemberList().stream().filter(m -> m.getName().equals("Ada Park")).findFirst()
                .orElseThrow().getRole().getType());

        // Quitting normally and waiting for both IDEL and the join entry on home means the tap
        // below lands on the home page and not on a closing meeting screen.
        user.getMeetingControlService().quit(IMeetingControlService.QuitOption.NORMAL);
        runUntil("the home page", () -> user.getUserInfo().getUserState() == UserState.IDEL && shown("joinMeetingLayout") != null);
        shown("joinMeetingLayout").performClick();
        // Opening the join page fetches the history, so it is polled until it is non-empty; the
        // first record is the meeting just left, named after its caller.
        runUntil("the join history", () -> !user.getContactsInfo().getJoinHistoryRecord().getRecords().isEmpty());
        List<Record> records = user.getContactsInfo().getJoinHistoryRecord().getRecords();
        assertEquals(room, records.get(0).getCode());
        assertEquals("Ada Park's meeting", records.get(0).getName());
    }

    /** The user leaves the meeting by the menu's leave button and confirms, back to the join page once the meeting's screen is gone. */
    private void leaveToTheJoinPage() throws Exception {
        // Waits a further second after the leave button appears before tapping it; the final wait
        // needs the user idle, the meeting's duration text gone and the code field present, all
        // three together.
        runUntil("the menu's leave", () -> shown("leave") != null);
        long shownAt = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > shownAt);
        tap(shown("leave"));
        runUntil("the confirmation", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        runUntil("the join page", () -> user.getUserInfo().getUserState() == UserState.IDEL && shown("meetingDurationTextView") == null
                && shown("inputCodeEditText") != null);
    }

    @Test
    public void theJoinPageListsTheMeetingsJoinedBeforeAndClearsThem() throws Exception {
        // Although signIn already waited for home, the test waits for it once more before joining
        // its first meeting.
        untilHome();
        joinMeetingFromHome("31415926");
        leaveToTheJoinPage();
        // The media side is stepped with open=27182818 before the code is typed and confirmed, so
        // that step is in place before the board asks to join.
        MaxMEStandIn.step("open=27182818");
        ((EditText) shown("inputCodeEditText")).setText("27182818");
        tap(shown("confirmButton"));
        runUntil("the second meeting", () -> DaggerGraph.INSTANCE.getMeeting() != null
                && DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMeetingCode().equals("27182818"));
        leaveToTheJoinPage();
        // the page fetches the list again: it lists them under the last one joined, and its clear button empties the list
        runUntil("the rows", () -> user.getContactsInfo().getJoinHistoryRecord().getRecords().stream().findFirst()
                .filter(r -> r.getCode().equals("27182818")).isPresent() && shown("3141 5926") != null);
        List<Record> records = user.getContactsInfo().getJoinHistoryRecord().getRecords();
        assertEquals("27182818", records.get(0).getCode());
        assertEquals("31415926", records.get(1).getCode());
        // The list view is kept before clearing, so the child count is checked on the same view
        // once the empty-history text appears.
        RecyclerView rows = (RecyclerView) shown("historyRecordRv");
        tap(shown("clearMeetingRecordButton"));
        runUntil("the confirmation", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        runUntil("no history", () -> shown("noHistoryRecordTextView") != null && rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void aMeetingOnTheJoinPagesHistoryJoinsItAgain() throws Exception {
        joinMeetingFromHome("31415926");
        leaveToTheJoinPage();
        // the row of that meeting (the service keeps the class's earlier joins too)
        runUntil("the meeting's row", () -> shown("3141 5926") != null);
        tap(shown("3141 5926"));
        // Joining again is judged by the user's state turning IN_MEETING, and the code check below
        // confirms it is the same meeting.
        runUntil("the meeting again", () -> user.getUserInfo().getUserState() == UserState.IN_MEETING);
        assertEquals(UserState.IN_MEETING, user.getUserInfo().getUserState());
        assertEquals("31415926", DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMeetingCode());
    }

    @Test
    public void theBoardStartsItsFixedRoomAsItsHost() throws Exception {
        untilHome();
        runUntil("the fixed room", () -> !DaggerGraph.INSTANCE.getApp().getDeviceInfo().getVirtualRoom().getCode().isEmpty());
        // home drops an arrow's tap that comes within 300 ms of its resume
        long resumed = System.currentTimeMillis() + 1000;
        // The one-second wait well exceeds the 300 ms window, so the arrow's tap is not dropped.
        runUntil(null, () -> System.currentTimeMillis() >= resumed);
        tap(shown("itemMenuTextLayout"));
        // Besides being shown, the window must have a non-zero height before its create row is
        // tapped, so the tap has a laid-out target.
        runUntil("the fixed room's window", () -> shown("rl_create_meeting") != null && shown("rl_create_meeting").getHeight() > 0);
        tap(shown("rl_create_meeting"));
        runUntil("the meeting", () -> DaggerGraph.INSTANCE.getMeeting() != null
                && !DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().isEmpty());
        MeetingInfo meeting = DaggerGraph.INSTANCE.getMeeting().getMeetingInfo();
        assertEquals("8801234567", meeting.getMeetingCode());
        // The board's own member has role type 2 here, the same value the caller had when the
        // board joined its meeting.
        assertEquals(2, meeting.getMemberList().stream().filter(m -> m.isSelf()).findFirst().orElseThrow().getRole().getType());
    }

    @Test
    public void aCallFromTheHistoryReachesThePerson() throws Exception {
        SignInServer.act("call:Ben Ortiz");
        runUntil("the call", () -> shown("receiveCallRejectButton") != null);
        // Rejecting the call leaves a record of Ben's call, which the call history then lists with
        // a call button.
        shown("receiveCallRejectButton").performClick();
        shown("callLayout").performClick();
        runUntil("the call history", () -> shown("Ben Ortiz") != null);
        tap(shown("tv_btn_call"));
        // the board calls Ben from a meeting of its own, and Ben answers
        runUntil("the call", () -> DaggerGraph.INSTANCE.getMeeting() != null && !user.getContactsInfo().getCallRecords().isEmpty());
        SignInServer.act("answer");
        // The same supplier feeds the wait and the final assertion, so both test one condition.
        BooleanSupplier benIn = () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream()
                .anyMatch(m -> m.getName().equals("Ben Ortiz"));
        runUntil("Ben in the meeting", benIn);
        assertTrue(benIn.getAsBoolean());
    }

    @Test
    public void theAppAppliesTheServicesDeviceConfiguration() throws Exception {
        DeviceConfigInfo config = ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getMDeviceConfigInfo();
        // the data's configuration has the waiting room off; the app's own default has it on
        runUntil("the device configuration", () -> !config.isWaitingRoomEnable());
        assertFalse(config.isWaitingRoomEnable());
    }

    @Test
    public void aRemoteControllerPairsWhenAllowed() throws Exception {
        SignInServer.act("pair:Desk remote");
        runUntil("the pairing request", () -> shown("alertConfirmBtn") != null);
        // Clicking confirm on the pairing dialog allows the controller, and the pair info then
        // lists it by its control name.
        shown("alertConfirmBtn").performClick();

        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        runUntil("the pairing", () -> !app.getPairInfo().getConnectedControllers().isEmpty());
        assertEquals("Desk remote", app.getPairInfo().getConnectedControllers().get(0).getControlName());
    }

    @Test
    public void aPairedControllerIsUnpairedFromTheMeetingSettings() throws Exception {
        // Both controllers are paired first, so removing one can be checked against the other
        // staying.
        pair("Remote A", "Remote B");
        String settings = RuntimeEnvironment.getApplication().getString(R.string.more_meeting_setting);
        tap(shown("moreLayout"));
        runUntil("more", () -> shown(settings) != null);
        tap(shown(settings));
        runUntil("the settings", () -> shown("controllerPairLayout") != null);
        tap(shown("controllerPairLayout"));
        runUntil("the pair page", () -> shown("removePairLayout") != null);
        tap(shown("removePairLayout"));
        runUntil("the paired controllers", () -> shown("Remote B") != null);
        View name = shown("Remote B");
        // The unpair button is found inside the name's parent, so the button belongs to Remote B's
        // row and not to another controller's.
        View unpair = ((View) name.getParent()).findViewById(R.id.unbindTextView);
        // the row's name and its button side by side
        assertTrue(unpair.getLeft() >= name.getRight());
        tap(unpair);
        runUntil("the confirmation", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        BooleanSupplier paired = () -> app.getPairInfo().getConnectedControllers().stream().anyMatch(c -> c.getControlName().equals("Remote B"));
        // The wait needs both the row gone from the screen and Remote B gone from the pair info,
        // since either can change first.
        runUntil("Remote B unpaired", () -> shown("Remote B") == null && !paired.getAsBoolean());
        assertFalse(paired.getAsBoolean());
        // Remote A must remain paired, so the removal affected only the chosen controller.
        assertTrue(app.getPairInfo().getConnectedControllers().stream().anyMatch(c -> c.getControlName().equals("Remote A")));
    }

    @Test
    public void aControllersBusyForACallReachesTheOtherControllersAsBusy() throws Exception {
        pair("Remote C", "Remote D");
        SignInServer.act("call:Ada Park");
        runUntil("the call", () -> shown("receiveCallRejectButton") != null);
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        // The control id is read from the pair info, so the pushed message names a controller the
        // board really paired.
        String remoteC = app.getPairInfo().getConnectedControllers().stream().filter(c -> c.getControlName().equals("Remote C"))
                .findFirst().orElseThrow().getControlId();

        // Remote C closes the call's dialog answering busy (operate 1)
        SignInServer.push("meeting_control_v1", "meeting.control.control.send_message", "{\"controlId\": \"" + remoteC
                + "\", \"body\": {\"version\": 1, \"timestamp\": 0, \"type\": 30001, \"data\": \"{\\\"code\\\": 90000, \\\"operate\\\": 1}\"}}");
        // what the board sent the controllers through the meeting service
        List<?> sent = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getStaticField(SignInServer.class, "running"),
                "meetings"), "controlMessages");
        // sent is the server side's own list of recorded control messages, found through its
        // static running field; notice streams it again on every poll, so messages added later are
        // seen.
        Gson gson = new Gson();
        // Each message is parsed for its body and kept only if the body's type is 30001; the data
        // field, a JSON string within the JSON, is parsed a second time, and the first one whose
        // code is 90000 is returned, or null while none has come.
        Supplier<JsonObject> notice = () -> sent.stream()
                .map(m -> gson.fromJson(m.toString(), JsonObject.class).getAsJsonObject("body"))
                .filter(b -> b.get("type").getAsInt() == 30001)
                .map(b -> gson.fromJson(b.get("data").getAsString(), JsonObject.class))
                .filter(d -> d.get("code").getAsInt() == 90000).findFirst().orElse(null);
        runUntil("the notice to the other controllers", () -> notice.get() != null);
        // The busy notice carries operate 1, the same value Remote C sent.
        assertEquals(1, notice.get().get("operate").getAsInt());
    }

    /** Each controller asks to pair in turn, and the user allows it. */
    private void pair(String... remotes) throws Exception {
        // After each confirm the loop waits for the dialog to close; without that, the next
        // controller's wait would be met by the old dialog's button and its tap could miss the new
        // request.
        for (String remote : remotes) {
            SignInServer.act("pair:" + remote);
            runUntil("the pairing request", () -> shown("alertConfirmBtn") != null);
            tap(shown("alertConfirmBtn"));
            runUntil("the pairing", () -> shown("alertConfirmBtn") == null);
        }
    }
}
