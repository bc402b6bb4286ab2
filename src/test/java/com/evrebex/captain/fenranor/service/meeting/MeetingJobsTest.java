/*
 * Each test reaches a meeting through the home screen's buttons, by creating one or typing a code,
 * then scripts the other people with MaxMEStandIn.step and calls the meeting or user component's
 * services. It then polls the app's model objects with await until the expected state shows. The
 * components are fetched from DaggerGraph on every use, because the meeting component is null once
 * the meeting ends or while the user only waits. inMeeting watches the started-activity queue for
 * MeetingActivity and keeps what it saw in meetingScreen, because each read takes the intent off
 * the queue.
 */
package com.evrebex.captain.fenranor.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.MeetingComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember;
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService;
import com.evrebex.captain.fenranor.service.meeting.waitingroom.IMeetingWaitingRoomService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity;
import com.fenranor.maxme.shadows.MaxMEStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import signin.SignInServer;

/**
 * The in-meeting jobs, from the start's sign-in through the app's own meeting services and
 * engines, against the meeting media server and IM stand-ins; the room: steps of MaxMEStandIn are
 * the other people. The tests wait on the app's services and do not open the meeting screen.
 */
@Config(application = CaptainApplication.class)
public class MeetingJobsTest extends AppHost {

    /**
     * Set once the app has asked for MeetingActivity; JUnit makes a new instance per test, so each
     * test starts with it false.
     */
    private boolean meetingScreen;

    @Test
    public void aCreatedMeetingHasTheUserAsItsHost() throws Exception {
        MeetingInfo info = createFromHome();

        // The created meeting's code is eight digits, such as "12345678".
        assertTrue(info.getMeetingCode().matches("\\d{8}"));
        assertTrue(info.getSelfIsHost());
        assertEquals(1, info.getMemberList().size());
        // its organizer
        assertEquals(1, info.getMemberList().get(0).getRole().getType());
        // the host may open the whiteboard
        assertTrue(meeting().getMeetingPatternService().checkPermission(IMeetingOptionService.StateAction.START_WHITEBOARD));
    }

    @Test
    public void aCodeJoinsARemoteHostsMeetingAsMemberWhoBecomesHostWithTheHostKey() throws Exception {
        MaxMEStandIn.step("open=31415926");
        MaxMEStandIn.step("hostkey=2718");
        MeetingInfo info = joinFromHome("31415926");

        assertEquals("31415926", info.getMeetingCode());
        // The remote member named Host holds role type 2, while the joined user is not host.
        assertEquals(2, member(info, "Host").getRole().getType());
        assertFalse(info.getSelfIsHost());
        // The host role comes back asynchronously, so the test awaits it rather than asserting at
        // once.
        meeting().getMeetingMemberOperateService().applyHost("2718");
        await("the host role", info::getSelfIsHost);
    }

    @Test
    public void theHostMutesOneAndAllRenamesRemovesAndLocks() throws Exception {
        MeetingInfo info = createFromHome();
        MaxMEStandIn.step("join=Alice");
        MaxMEStandIn.step("join=Bob");
        // Three members: the user plus Alice and Bob.
        await("the members", () -> info.getMemberList().size() == 3);
        // The same MeetingMember objects are updated in place, as the later awaits on alice and
        // bob show, so they are looked up once.
        MeetingMember alice = member(info, "Alice");
        MeetingMember bob = member(info, "Bob");
        assertTrue(alice.isAudioEnable() && bob.isAudioEnable());

        // With false, only Alice is muted; Bob stays unmuted until the mute-all.
        meeting().getMeetingMemberOperateService().openOtherAudio(alice.getUid(), false);
        await("Alice muted", () -> !alice.isAudioEnable());
        meeting().getMeetingOptionServiceImpl().muteAllAudio(true);
        // Waits on Bob, since Alice was already muted; Bob's mute is what shows the mute-all took
        // effect.
        await("all muted", () -> !bob.isAudioEnable());
        meeting().getMeetingMemberOperateService().changeNickName(alice.getUid(), "Alicia");
        await("Alice renamed", () -> alice.getName().equals("Alicia"));
        meeting().getMeetingMemberOperateService().removeParticipant(bob.getUid(), false);
        // findMember gives null once Bob has left the member list.
        await("Bob removed", () -> info.findMember(bob.getUid()) == null);
        // The option "locked" set to 1; the callback's result is ignored.
        meeting().getMeetingOptionServiceImpl().setOptions(Collections.singletonMap("locked", 1), ok -> Unit.INSTANCE);
        await("the lock", () -> info.getOptions().isMeetingLocked());
        assertThrows(IllegalStateException.class, () -> MaxMEStandIn.step("join=Carol"));
    }

    @Test
    public void theHostsUnmuteAllMutesNoOne() throws Exception {
        MeetingInfo info = createFromHome();
        MaxMEStandIn.step("join=Alice");
        await("Alice", () -> info.getMemberList().size() == 2);
        MeetingMember alice = member(info, "Alice");

        // Calls the media engine directly with open set to true; the test waits only for its
        // callback.
        AtomicBoolean answered = new AtomicBoolean();
        ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getMediaEngine().openAllAudio(true, true, true, ret -> {
            answered.set(true);
            return Unit.INSTANCE;
        });
        await("the answer", answered::get);
        // a later event of the room: Alice's hand, heard after any mute the answer brought
        MaxMEStandIn.step("hand=Alice");
        await("Alice's hand", alice::isHandsUp);
        // The hand event comes after whatever the answer did, so Alice still having audio shows
        // the unmute-all muted no one.
        assertTrue(alice.isAudioEnable());
    }

    @Test
    public void theHostLetsARaisedHandSpeakAndHandsTheHostRoleOn() throws Exception {
        MeetingInfo info = createFromHome();
        MaxMEStandIn.step("join=Gus");
        await("Gus", () -> info.getMemberList().size() == 2);
        MeetingMember gus = member(info, "Gus");
        MaxMEStandIn.step("hand=Gus");
        await("Gus's hand", gus::isHandsUp);

        // Letting Gus speak lowers his hand.
        meeting().getMeetingMemberOperateService().allowOtherToSpeak(gus.getUid());
        await("Gus's hand down", () -> !gus.isHandsUp());
        meeting().getMeetingMemberOperateService().setHost(gus.getUid(), true);
        // Here role type 2 is a host and type 3 is what Gus holds once the host role is taken
        // back.
        await("Gus a host", () -> gus.getRole().getType() == 2);
        meeting().getMeetingMemberOperateService().setHost(gus.getUid(), false);
        await("Gus no host", () -> gus.getRole().getType() == 3);
        // transferRole moves the user's own host role to Gus, so both conditions must hold
        // together.
        meeting().getMeetingMemberOperateService().transferRole(gus.getUid());
        await("the host role with Gus", () -> gus.getRole().getType() == 2 && !info.getSelfIsHost());
    }

    @Test
    public void eachSpeakingRequestTheUserRevokesGoesOutAsAnApplyCancel() throws Exception {
        MeetingInfo info = createFromHome();
        // A concurrent list, since the subscription may add to it off the test thread while await
        // reads it.
        List<String> cancels = new CopyOnWriteArrayList<>();
        info.onApplyCancelObservable().subscribe(cancels::add);

        // the user raises a hand and takes it down, twice
        for (int n = 0; n < 2; n++) {
            meeting().getMeetingMemberOperateService().requestSpeaking();
            await("the hand up", info::isLocalHandsUp);
            meeting().getMeetingMemberOperateService().revokeSpeakingRequest();
            await("the hand down", () -> !info.isLocalHandsUp());
        }
        await("both cancels", () -> cancels.size() == 2);
        // One cancel per revoke, each carrying the meeting's UID.
        assertEquals(List.of(info.getMeetingUID(), info.getMeetingUID()), cancels);
    }

    @Test
    public void theHostsWhiteboardRecordingAndNetworkCheckReachTheServer() throws Exception {
        MeetingInfo info = createFromHome();

        meeting().getMeetingPatternService().openWhiteboard();
        // Opening the whiteboard changes the meeting's state to Whiteboard once the server has
        // answered.
        await("the whiteboard", () -> info.getState() == MeetingInfo.State.Whiteboard);
        meeting().getMeetingRecordService().toggleCloudRecordState(true);
        await("the recording", () -> meeting().getCloudRecordInfo().isRecording());
        meeting().getNetworkDetectionService().startNetworkDetection();
        // The check's percent reaches 100 when it finishes; only then is its connect result read.
        await("the network check", () -> info.getNetworkDetectionInfo().getPercent() == 100);
        // the engine's server is the sign-in stand-in's address, which answers
        assertTrue(info.getNetworkDetectionInfo().getNetConnect());
    }

    @Test
    public void theHostAdmitsMovesAndRemovesWaitingMembersThroughTheMeetingService() throws Exception {
        MeetingInfo info = createFromHome();
        IMeetingWaitingRoomService waitingRoom = meeting().getMeetingWaitingRoomService();
        waitingRoom.setWaitingRoomEnable(true);
        await("the waiting room on", () -> info.getOptions().isWaitingRoomEnable());
        MaxMEStandIn.step("join=Dave");
        MaxMEStandIn.step("join=Eve");
        await("Dave and Eve waiting", () -> waiting().size() == 2);
        // The waiting list keeps join order, so Dave is first and the member list still holds only
        // the user.
        assertEquals("Dave", waiting().get(0).getNickname());
        assertEquals(1, info.getMemberList().size());

        // Admission goes by the waiting entry's id, not by a member uid.
        waitingRoom.permitWaitingRoomMember(waiting().get(0).getId());
        await("Dave in the meeting", () -> info.getMemberList().size() == 2 && waiting().size() == 1);
        waitingRoom.permitAllMember();
        await("Eve in the meeting", () -> info.getMemberList().size() == 3 && waiting().isEmpty());
        // Moving back takes Dave's member uid; he leaves the member list and reappears in the
        // waiting list.
        waitingRoom.moveToWaitingRoom(member(info, "Dave").getUid());
        await("Dave back in the waiting room", () -> info.getMemberList().size() == 2 && waiting().size() == 1);
        // Removing from the waiting room leaves the member list at two.
        waitingRoom.removeWaitingRoomMember(waiting().get(0).getId(), false);
        await("Dave sent away", () -> waiting().isEmpty());
        assertEquals(2, info.getMemberList().size());
    }

    @Test
    public void aCallPlacedFromTheMeetingAndAnsweredBringsTheContactIn() throws Exception {
        MeetingInfo info = createFromHome();
        // The call goes to contact u-ben with the meeting's code; its record gets a non-empty id
        // once the server has taken the call.
        user().getCallService().addCallRequest(Collections.singletonList(new CallMemberInfo("u-ben", "Ben Ortiz", "")),
                info.getMeetingCode());
        await("the call", () -> user().getContactsInfo().getCallRecords().containsKey("u-ben")
                && !user().getContactsInfo().getCallRecords().get("u-ben").getId().isEmpty());

        SignInServer.act("answer");
        await("Ben in the meeting", () -> info.getMemberList().size() == 2);
        // Ben follows the user in the member list, at index 1.
        assertEquals("Ben Ortiz", info.getMemberList().get(1).getName());
    }

    @Test
    public void aMemberJoiningAMeetingWithItsWaitingRoomOnWaitsThere() throws Exception {
        MaxMEStandIn.step("open=27182818");
        MaxMEStandIn.step("waitingroom=on");
        // no meeting with members is awaited: the member goes on to the waiting room, which has none
        askToJoinFromHome("27182818");

        await("the waiting room", () -> user().getUserInfo().getUserState() == UserState.IN_WAITTING);
        assertEquals("27182818", user().getWaitingRoomInfo().getMeetingCode());
        // While the user waits, no meeting component exists.
        assertNull(DaggerGraph.INSTANCE.getMeeting());
    }

    @Test
    public void aMembersChatMessageReachesTheMeetingChat() throws Exception {
        MeetingInfo info = createFromHome();
        MaxMEStandIn.step("join=Fay");
        await("Fay", () -> info.getMemberList().size() == 2);
        // the chat room the meeting service names for this meeting, as its REST stand-in answers
        JsonObject room = new Gson().fromJson(MaxMEStandIn.chatRoomJson(info.getSessionId()), JsonObject.class);
        meeting().getMeetingChatServiceImp().getMKarenIM().joinRoom(room.get("chatRoomId").getAsLong(),
                room.get("chatRoomPassword").getAsString());

        // The sender comes before the colon and the content after it, as the asserts read them.
        MaxMEStandIn.step("chat=Fay:Hello, board");
        await("the message", () -> meeting().getChatInfo().getMessageList().size() == 1);
        assertEquals("Fay", meeting().getChatInfo().getMessageList().get(0).getUsername());
        assertEquals("Hello, board", meeting().getChatInfo().getMessageList().get(0).getContent());
    }

    @Test
    public void aMembersScreenShareIsWatched() throws Exception {
        MeetingInfo info = createFromHome();
        MaxMEStandIn.step("join=Eve");
        await("Eve", () -> info.getMemberList().size() == 2);
        // Eve's share moves the share state to SHARING and the meeting state to
        // ScreenShareSubscriber.
        MaxMEStandIn.step("share=Eve");

        ShareScreenInfo share = meeting().getShareScreenInfo();
        await("Eve's share on screen", () -> share.getState() == ShareScreenInfo.State.SHARING);
        assertEquals(member(info, "Eve").getUid(), share.getSharer());
        assertEquals(MeetingInfo.State.ScreenShareSubscriber, info.getState());
    }

    @Test
    public void leavingEndsTheMeetingForTheUser() throws Exception {
        createFromHome();
        user().getIMeetingControlService().quit(IMeetingControlService.QuitOption.NORMAL);

        // The meeting component is cleared when the meeting ends, and the user state goes back to
        // IDEL.
        await("the meeting's end", () -> DaggerGraph.INSTANCE.getMeeting() == null);
        assertEquals(UserState.IDEL, user().getUserInfo().getUserState());
    }

    private MeetingInfo createFromHome() throws Exception {
        atHome();
        // Clicking create and waiting in inMeeting yields the new meeting's model.
        shown("createMeetingLayout").performClick();
        return inMeeting();
    }

    private MeetingInfo joinFromHome(String code) throws Exception {
        // Asks to join, then waits until the user is in the meeting with its members known.
        askToJoinFromHome(code);
        return inMeeting();
    }

    /**
     * Types the code on the join page and confirms without waiting for a meeting, so a
     * waiting-room join can await its own state instead.
     */
    private void askToJoinFromHome(String code) throws Exception {
        atHome();
        shown("joinMeetingLayout").performClick();
        // The join page appears only after the click has been processed, so it is awaited before
        // its field is read.
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText(code);
        shown("confirmButton").performClick();
    }

    private void atHome() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
    }

    /** In the meeting: its services run (the app then asks for the meeting screen) and know the members. */
    private MeetingInfo inMeeting() throws InterruptedException {
        // Polls until the app has asked for MeetingActivity and the meeting's member list is not
        // empty.
        await("the meeting", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The or-assignment keeps an earlier sighting, since each intent is read once and
            // later polls get null or another screen.
            meetingScreen |= started != null && started.getComponent().getClassName().equals(MeetingActivity.class.getName());
            return meetingScreen && !meeting().getMeetingInfo().getMemberList().isEmpty();
        });
        // The same MeetingInfo stays current, as the tests' later awaits on it show.
        return meeting().getMeetingInfo();
    }

    private static MeetingComponentImpl meeting() {
        // Looked up on every call, so each test sees the current meeting; it returns null once
        // none is on.
        return (MeetingComponentImpl) DaggerGraph.INSTANCE.getMeeting();
    }

    private static UserComponentImpl user() {
        return (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
    }

    private static List<WaitingRoomMember> waiting() {
        // The waiting list lives in the user component's WaitingRoomInfo, not in the meeting
        // component.
        return user().getWaitingRoomInfo().getWaitingRoomMembers();
    }

    private static MeetingMember member(MeetingInfo info, String name) {
        // The first member with exactly that name; orElseThrow fails the test with
        // NoSuchElementException when there is none.
        return info.getMemberList().stream().filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
    }

    /** Runs the app's threads and main looper until done, without opening the screens the app asks for. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // A 30-second deadline at 50 ms per round gives about 600 rounds, each advancing the main
        // looper's clock by 50 ms and sleeping 50 ms so the app's own threads progress.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            // Checked before each round, so a condition that never holds fails with a message
            // naming what was awaited.
            assertTrue("waited 30 s for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
