package com.evrebex.captain.fenranor.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.MeetingComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.call.model.DtmfPassword;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlPayload;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingOptions;
import com.evrebex.captain.fenranor.model.meeting.VoteSelection;
import com.evrebex.captain.fenranor.model.netinfo.NetworkState;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.service.LifeCycleManagementKt;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import signin.SignInServer;

/**
 * The meeting service's part in a meeting, from the start's sign-in on: what the board posts
 * (invite link, DTMF, sign-in, vote) and what others start or decide (a sign-in, a vote, the host's
 * admit or remove from a waiting room). The meeting screen itself stops on the gallery's
 * PageControllerView (it inflates itself), so the meeting graph is joined as the app joins it on a
 * successful join, without the screen; the waiting room is the media server stand-in's, where the
 * board waits after a join by code.
 */
@Config(application = CaptainApplication.class)
public class MeetingServiceJobsTest extends AppHost {

    private UserComponentImpl user;

    @Before
    public void signIn() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
    }

    /** In session "s-1" (meeting 8807654321), as a successful join puts the user there. */
    private MeetingComponentImpl inMeeting() throws Exception {
        long now = System.nanoTime();
        MeetingInfo info = new MeetingInfo("8807654321", "s-1", now, now, MeetingInfo.State.Video, null,
                new MeetingConfig(false, false, true), new MeetingOptions(), Integer.MAX_VALUE, "", false, "",
                MeetingInfo.MemberListType.Participant, "", IMeetingEngine.ContentState.CONTENT_NONE, false);
        info.setMeetingId("s-1");
        LifeCycleManagementKt.onUserInMeeting(RuntimeEnvironment.getApplication(), info, null);
        MeetingComponentImpl meeting = (MeetingComponentImpl) DaggerGraph.INSTANCE.getMeeting();
        // the meeting id comes with the meeting's aggregate, fetched once its socket is up
        runUntil("the meeting's aggregate", () -> !meeting.getMeetingInfo().getMeetingId().equals("s-1"));
        return meeting;
    }

    @Test
    public void theInviteQrCodeCarriesALinkTheServiceIssued() throws Exception {
        MeetingComponentImpl meeting = inMeeting();
        meeting.getUrlEncodeService().getInviteEncodedUrl(new InviteUrlPayload("8807654321", "", "", "robolectric",
                "", "", "", "", "Weekly", null));

        runUntil("the invite link", () -> !user.getUrlInfo().getInviteEncodedUrl().isEmpty());
        assertTrue(user.getUrlInfo().getInviteEncodedUrl().startsWith("http://127.0.0.1:18080/j/"));
        assertEquals(240_000, user.getUrlInfo().getInviteEncodedUrlExpireIn());
    }

    @Test
    public void dtmfTonesReachTheMeetingsSession() {
        assertTrue(user.getCallEngine().dtmfProxyRequest("s-1", new DtmfPassword("1234#"), "mh/" + user.getUserInfo().getUserId(),
                (code, message) -> kotlin.Unit.INSTANCE));
    }

    @Test
    public void aSignInStartedByTheHostIsSigned() throws Exception {
        MeetingComponentImpl meeting = inMeeting();
        SignInServer.act("sign");
        runUntil("the sign-in", () -> meeting.getMenuInfo().isShowSignIn());

        meeting.getMeetingAggregateServiceImp().deviceSign(meeting.getMeetingInfo().getMeetingId(),
                meeting.getMeetingSignInfo().getSignInInfo().getId());
        runUntil("the board's sign", () -> meeting.getMeetingSignInfo().isSelfSigned());
        assertTrue(meeting.getMeetingSignInfo().isSelfSigned());

        // a sign-in the meeting does not run is refused, and its entry goes
        meeting.getMeetingAggregateServiceImp().deviceSign(meeting.getMeetingInfo().getMeetingId(), "no-such-sign");
        runUntil("the refusal", () -> !meeting.getMenuInfo().isShowSignIn());
        assertFalse(meeting.getMenuInfo().isShowSignIn());
    }

    @Test
    public void aVoteStartedByTheHostIsAnswered() throws Exception {
        MeetingComponentImpl meeting = inMeeting();
        SignInServer.act("vote:Lunch?|Pizza|Noodles");
        runUntil("the vote", () -> meeting.getMenuInfo().isMeetingVoteWindowShow());
        assertEquals("Lunch?", meeting.getMeetingVoteInfo().getQuestion().getTitle());
        assertEquals("Noodles", meeting.getMeetingVoteInfo().getQuestion().getOptions().get(1).getText());

        meeting.getMeetingAggregateServiceImp().commitVote(meeting.getMeetingInfo().getMeetingId(), meeting.getMeetingVoteInfo().getId(),
                new VoteSelection(meeting.getMeetingVoteInfo().getQuestion().getId(), new ArrayList<>(Arrays.asList(2))));
        runUntil("the board's vote", () -> meeting.getMeetingVoteInfo().isMeetingVoted());
        assertEquals(NetworkState.SUCCESS, meeting.getMeetingVoteInfo().getCommitVoteState());
    }

    /** The board joins a meeting whose waiting room is on: the media server moves it there, and it reads its waiting room back. */
    private void waitInRoom() throws Exception {
        MaxMEStandIn.step("open=27182818");
        MaxMEStandIn.step("waitingroom=on");
        shown("joinMeetingLayout").performClick();
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText("27182818");
        shown("confirmButton").performClick();
        // the board is in the meeting, then the media server moves it: it leaves (the meeting's services stop) and waits
        MeetingComponentImpl[] joined = new MeetingComponentImpl[1];
        runUntil("the waiting room", () -> {
            joined[0] = DaggerGraph.INSTANCE.getMeeting() != null ? (MeetingComponentImpl) DaggerGraph.INSTANCE.getMeeting() : joined[0];
            return user.getUserInfo().getUserState() == UserState.IN_WAITTING && joined[0] != null
                    && joined[0].getServiceThread().isTerminated();
        });
        assertEquals("27182818", user.getWaitingRoomInfo().getMeetingCode());
        assertEquals("Host's meeting", user.getWaitingRoomInfo().getMeetingTopic());
    }

    @Test
    public void theHostAdmitsTheBoardFromTheWaitingRoom() throws Exception {
        waitInRoom();
        SignInServer.act("admit");
        // the board joins the meeting it waited for
        runUntil("the meeting", () -> DaggerGraph.INSTANCE.getMeeting() != null
                && DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == 2);
        assertEquals("27182818", DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMeetingCode());
        assertEquals(UserState.IN_MEETING, user.getUserInfo().getUserState());
    }

    @Test
    public void theHostRemovesTheBoardFromTheWaitingRoom() throws Exception {
        waitInRoom();
        SignInServer.act("remove");
        runUntil("the board to leave", () -> user.getUserInfo().getUserState() == UserState.IDEL);
        assertEquals(UserState.IDEL, user.getUserInfo().getUserState());
    }

    /** Back in the waiting room leaves it as its Leave does: the board waits no more, and home shows. */
    @Test
    public void backInTheWaitingRoomLeavesItForHome() throws Exception {
        waitInRoom();
        runUntil("the waiting room's screen", () -> shown("leaveWaitingRoomLayout") != null);
        key(KeyEvent.KEYCODE_BACK);
        runUntil("home", () -> user.getUserInfo().getUserState() == UserState.IDEL && shown("joinMeetingLayout") != null);
        assertEquals(UserState.IDEL, user.getUserInfo().getUserState());
    }
}
