/*
 * Runs end-to-end UI tests of the in-meeting windows under Robolectric. Each test boots the app
 * through the launcher to home, then either creates a meeting as its host (hostMeeting) or joins
 * one by number (joinMeeting), and reaches a window by tapping views found by id, by shown text or
 * by a string resource's label. Other parties are scripted: MaxMEStandIn steps play members'
 * joins, raised hands, shares, chats and the waiting room, and SignInServer acts play calls,
 * pairings, votes and sign-ins. Checks wait with runUntil for a view to appear or go, or for state
 * read back from the Dagger graph's meeting, user or app component. Plain pauses use runUntil with
 * a null label and a wall-clock deadline.
 */
package com.evrebex.captain.fenranor.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.MeetingComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import signin.SignInServer;

/**
 * The meeting's tool menu and the windows it and the status bar open, each reached by a user's
 * taps from a meeting created or joined on home: among them view mode, the members window's waiting
 * room, statistics, a call from the contacts and its cancel by the member who called, and a free
 * plan's notice.
 */
@Config(application = CaptainApplication.class)
public class MeetingToolWindowsTest extends AppHost {

    /** The user creates a meeting on home (its host) and the others join it. */
    private void hostMeeting(String... others) throws Exception {
        // Serving starts before the application is created, the same order joinMeeting keeps.
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        // Creating from home makes this board the host; the more button's label showing is the
        // sign that the meeting screen's tool bar is up.
        tap(shown("createMeetingLayout"));
        runUntil("the tool bar", () -> shown(label(R.string.text_more)) != null);
        for (String name : others) {
            MaxMEStandIn.step("join=" + name);
        }
        // The member list counts the user too, so hostMeeting("Alice", "Bob") waits for 3 members
        // and hostMeeting() for 1.
        runUntil("the others", () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == others.length + 1);
    }

    /**
     * Joins meeting 12345678 as a plain member rather than its host, for the tests that need no
     * host rights.
     */
    private void joinMeeting() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("12345678");
        // the meeting's video shown: a change of its state closes the status bar's windows
        runUntil("the video", () -> shown("videoMuteUserName") != null && shown(label(R.string.text_more)) != null);
    }

    /** The tool menu, opened by the tool bar's more button once 15 s without a touch have closed it. */
    private void toolMenu() throws Exception {
        // The screen-share label is the sign that the menu is open. Tapping more only when it is
        // absent keeps this from shutting a menu that is already open, since a second tap on more
        // closes it (theToolBarsMoreClosesTheOpenToolMenu).
        if (shown(label(R.string.text_screen_share)) == null) {
            tap(shown(label(R.string.text_more)));
        }
        runUntil("the tool menu", () -> shown(label(R.string.text_screen_share)) != null);
    }

    /**
     * Taps once, then waits until a view with the given id or text shows; the same string doubles
     * as the wait's description.
     */
    private void tapUntil(View view, String shows) throws Exception {
        tap(view);
        runUntil(shows, () -> shown(shows) != null);
    }

    /**
     * Resolves a string resource through the running application, so the tests look views up by
     * the same text the app renders.
     */
    private static String label(int text) {
        return RuntimeEnvironment.getApplication().getString(text);
    }

    /** The network detection that the status bar's network icon opens, run to its result. */
    private String networkDetection() throws Exception {
        // Opens the detection window from the network icon, starts a run, waits for the state text
        // and returns it as shown; callers compare it with label() values.
        tapUntil(shown("networkSignalLevel"), "networkDetectionButton");
        tap(shown("networkDetectionButton"));
        runUntil("the result", () -> shown("networkDetectionStateText") != null);
        return ((TextView) shown("networkDetectionStateText")).getText().toString();
    }

    @Test
    public void networkDetectionReportsTheMediaServerUsableThenUnusableOnceItStops() throws Exception {
        joinMeeting();
        assertEquals(label(R.string.network_state_normal), networkDetection());
        // the media server row opens its list of servers
        tap(shown("mediaServerConnectStateItem"));
        runUntil("the servers", () -> shown("itemTextView") != null);
        assertNotNull(shown("itemTextView"));
        tap(shown("closeButton"));
        runUntil("the detection closed", () -> shown("closeButton") == null);
        MaxMEStandIn.stopServingMeetings();
        long stopped = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > stopped);
        assertEquals(label(R.string.network_state_unusual), networkDetection());
    }

    @Test
    public void networkQualityListsItsRows() throws Exception {
        joinMeeting();
        tapUntil(shown("networkSignalLevel"), "qualityMonitorButton");
        // A change of the meeting's state can close the window between taps, which is why each
        // step waits for the next view.
        tapUntil(shown("qualityMonitorButton"), "audioVideoRecyclerView");
        // a change of the meeting's state closes the window: wait for it as well as its rows
        runUntil("the rows", () -> shown("audioVideoRecyclerView") != null && ((ViewGroup) shown("audioVideoRecyclerView")).getChildCount() > 0);
        // The first-cell id is looked up only once a row is laid out.
        assertNotNull(shown("itemOneTv"));
    }

    @Test
    public void theToolMenuPagesToFeedbackThatIsSentAndReopensFromItsTrigger() throws Exception {
        feedback();
        // A problem option is picked by its shown text before committing.
        tap(shown("Video blurry"));
        // no contact yet: the commit shows the tip, which starts hidden
        assertNull(shown("connectWayEmptyTip"));
        tapUntil(shown("commitButton"), "connectWayEmptyTip");
        ((EditText) shown("inputConnectWayEditText")).setText("ann@example.com");
        // With a contact filled in, the same commit sends the feedback and the window goes.
        tap(shown("commitButton"));
        runUntil("the feedback sent", () -> shown("commitButton") == null);

        // the left trigger brings the bar to its side, whose more button opens the menu there
        tap(shown("arrowIcon"));
        runUntil("the tool bar", () -> shown(label(R.string.text_more)) != null);
        toolMenu();
        // The menu opened from the left-side bar records itself as not on the right side.
        assertFalse(DaggerGraph.INSTANCE.getMeeting().getMenuInfo().isMenuOnRightSide());
    }

    /** The feedback window, a page along the tool menu of a meeting joined. */
    private void feedback() throws Exception {
        joinMeeting();
        toolMenu();
        // A right-to-left drag across the option list at a fixed height of 120: x falls from 440
        // to 20 in steps of 140, scrolling the list on to the page that holds feedback.
        stroke(shown("optionRecyclerView"), new float[][] {{440, 120}, {300, 120}, {160, 120}, {20, 120}});
        // The one-second pause lets the scroll settle before the feedback label is looked up.
        long paged = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > paged);
        tapUntil(shown(label(R.string.meeting_feedback)), "commitButton");
    }

    @Test
    public void anAudioProblemsFeedbackUploadsTheEnginesAudioReportToTheLogStore() throws Exception {
        feedback();
        // An audio problem plus a contact brings up a confirmation alert on commit here, and
        // confirming it is what starts the upload.
        tap(shown(label(R.string.remote_voice_broken_up)));
        ((EditText) shown("inputConnectWayEditText")).setText("ann@example.com");
        tapUntil(shown("commitButton"), "alertConfirmBtn");
        // an earlier test's log upload may have ended in this test's log
        ShadowLog.clear();
        tap(shown("alertConfirmBtn"));
        // the engine writes its audio report, and the log reporter's audio zip reaches the log store
        runUntil("the log store's answer", () -> logged("CStoreLogReporter", "upload log file result: Result(status=ok"));
        // Three checks on the captured logs: the engine's report returned code 0, the reporter
        // named an audio zip, and the store answered ok.
        assertTrue(logged("MediaEngine", "createAudioReportData ret code: 0 "));
        assertTrue(logged("CStoreLogReporter", "-audio.zip"));
        assertTrue(logged("CStoreLogReporter", "upload log file result: Result(status=ok"));
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under the tag since the last
        // ShadowLog.clear().
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void theToolBarsMoreClosesTheOpenToolMenu() throws Exception {
        joinMeeting();
        toolMenu();
        // A second tap on more with the menu open closes it; both the screen and the menu info's
        // flag are checked.
        tap(shown(label(R.string.text_more)));
        runUntil("the tool menu closed", () -> shown(label(R.string.text_screen_share)) == null);
        assertFalse(DaggerGraph.INSTANCE.getMeeting().getMenuInfo().isToolMenuShow());
    }

    @Test
    public void theHandsUpBubbleStandsBelowTheStatusBarAndOpensTheMembers() throws Exception {
        hostMeeting("Alice");
        MaxMEStandIn.step("hand=Alice");
        // The width check waits for layout, since the bubble's position and size are measured
        // below.
        runUntil("the bubble", () -> shown("bubbleText") != null && shown("bubbleText").getWidth() > 0);
        // where its window stands on a device: 24dp, 64dp from the top start corner, its own size
        View bubble = (View) shown("bubbleText").getParent();
        // The location array holds x then y within the window.
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // At density 2 the expected offsets are 48 and 128 pixels; Math.round keeps fractional
        // densities comparable.
        assertEquals(Math.round(24 * dp), at[0]);
        assertEquals(Math.round(64 * dp), at[1]);
        // The bubble must take less than half the root view's width, so it does not stretch across
        // the bar.
        assertTrue(bubble.getWidth() < bubble.getRootView().getWidth() / 2);
        assertNotNull(shown("bubbleText").getBackground());
        // A tap on the bubble opens the members window, which is known by a nickname row showing.
        tapUntil(bubble, "memberNickname");
    }

    @Test
    public void settingsSwitchTabsAndTurnChatNoticesOff() throws Exception {
        joinMeeting();
        toolMenu();
        // The settings window opens on its tabs; the chat tab is reached by its label.
        tapUntil(shown(label(R.string.window_setting)), label(R.string.text_discuss));
        tapUntil(shown(label(R.string.text_discuss)), "switchButton");
        // The switch is the chat tab's notice toggle, and turning it flips isChatNoticeOpen in the
        // meeting's chat info.
        tap(shown("switchButton"));
        runUntil("notices off", () -> !DaggerGraph.INSTANCE.getMeeting().getChatInfo().isChatNoticeOpen());
        assertFalse(DaggerGraph.INSTANCE.getMeeting().getChatInfo().isChatNoticeOpen());
    }

    @Test
    public void theHostMutesOneMemberAndLocksTheMeeting() throws Exception {
        hostMeeting("Alice", "Bob");
        toolMenu();
        tapUntil(shown(label(R.string.text_member)), "memberNickname");
        // Walks memberNickname#1, #2, and so on until a row reads the name; it relies on that
        // member being listed, which hostMeeting waited for.
        int alice = 1;
        while (!((TextView) shown("memberNickname#" + alice)).getText().toString().equals("Alice")) {
            alice++;
        }
        // Tapping a member's row opens that member's actions, among them mute.
        tapUntil(shown("memberNickname#" + alice), "setMuteBtn");
        tap(shown("setMuteBtn"));
        runUntil("Alice muted", () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream()
                .anyMatch(m -> m.getName().equals("Alice") && !m.isAudioEnable()));
        // Only the chosen member loses audio: the other member, checked here, still has audio
        // enabled.
        assertTrue(DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream()
                .anyMatch(m -> m.getName().equals("Bob") && m.isAudioEnable()));

        // The members window's more menu holds the lock row.
        tapUntil(shown("memberWindowMoreBtn"), "lockMeetingLayout");
        // the app takes no tap within half a second of the last one it took
        long later = System.currentTimeMillis() + 600;
        runUntil(null, () -> System.currentTimeMillis() > later);
        tap(shown("lockMeetingLayout"));
        // Locking shows the lock icon on the meeting screen, which is what the wait watches.
        runUntil("the lock icon", () -> shown("meetingLockedImageView") != null);
        assertNotNull(shown("meetingLockedImageView"));
    }

    @Test
    public void theMembersMoreMenuLiesOnTheScreenAndItsLowestSwitchTurnsTheWaitingRoomOn() throws Exception {
        hostMeeting("Alice");
        toolMenu();
        tapUntil(shown(label(R.string.text_member)), "memberWindowMoreBtn");
        // The more menu opened from the members window holds the waiting room switch among its
        // rows.
        tapUntil(shown("memberWindowMoreBtn"), "waitingRoomSwitchLayout");
        // the pop-up's window stands where its drop-down offsets put it: its last row ends on the screen
        View last = shown("unmuteAllSpeakerButton");
        int[] at = new int[2];
        last.getLocationInWindow(at);
        // The pop-up's y comes from its window's layout params, and the row's y within that window
        // is added to it. For example, y 400 plus a row at 300 that is 60 high ends at 760, which
        // must not pass the meeting screen's root height.
        int top = ((WindowManager.LayoutParams) last.getRootView().getLayoutParams()).y;
        assertTrue(top + at[1] + last.getHeight() <= shown("memberWindowMoreBtn").getRootView().getHeight());
        // This is the same half-second pause as the lock test takes before its tap.
        long later = System.currentTimeMillis() + 600;
        runUntil(null, () -> System.currentTimeMillis() > later);
        tap(shown("waitingRoomSwitchLayout"));
        // Turning the waiting room on shows its tab with the waiting count.
        runUntil("the waiting room tab", () -> shown("waitingRoomMemberSize") != null);
        assertNotNull(shown("waitingRoomMemberSize"));
    }

    @Test
    public void theFloatingWindowOverAShareListsMembersOrTheSpeakerAndCloses() throws Exception {
        hostMeeting("Alice", "Bob");
        MaxMEStandIn.step("share=Alice");
        runUntil("the floating window", () -> shown("showMembersLayout") != null);
        // The list is the recycler in the same window as the members switch.
        ViewGroup list = shown("showMembersLayout").getRootView().findViewById(R.id.recyclerView);
        tap(shown("showMembersLayout"));
        // With two others and the user the list shows 3 rows, and speaker-only narrows it to 1.
        runUntil("the members", () -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
        tap(shown("showOnlySpeakerLayout"));
        runUntil("the speaker", () -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        tap(shown("closeWindowLayout"));
        runUntil("the window closed", () -> shown("showMembersLayout") == null);
        assertNull(shown("showMembersLayout"));
    }

    @Test
    public void theVideoTriggerBringsTheMeetingBackFromAnotherApp() throws Exception {
        hostMeeting();
        // Opening a web address as a new task puts another app in front of the meeting, and the
        // floating video trigger is expected to show then.
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runUntil("the trigger", () -> shown("videoTriggerButton") != null);
        tap(shown("videoTriggerButton"));
        // The trigger goes once the meeting is in front again.
        runUntil("the meeting in front", () -> shown("videoTriggerButton") == null);
        assertNull(shown("videoTriggerButton"));
    }

    @Test
    public void muteAllsCheckBoxTakesATapOnItsRow() throws Exception {
        hostMeeting("Alice");
        toolMenu();
        tapUntil(shown(label(R.string.text_member)), "muteAllBtn");
        tapUntil(shown("muteAllBtn"), "checkBoxLayout");
        CheckBox box = (CheckBox) shown("checkBox");
        // The starting state is read first, so the test holds whether the box starts checked or
        // not; the row, not the box itself, takes the tap.
        boolean checked = box.isChecked();
        tap(shown("checkBoxLayout"));
        runUntil("the box turned", () -> box.isChecked() != checked);
        assertEquals(!checked, box.isChecked());
    }

    @Test
    public void thePairedControllersListClosesByItsButton() throws Exception {
        hostMeeting();
        for (String remote : new String[] {"Remote A", "Remote B"}) {
            SignInServer.act("pair:" + remote);
            runUntil("the pairing request", () -> shown("alertConfirmBtn") != null);
            tap(shown("alertConfirmBtn"));
            runUntil("the pairing", () -> shown("alertConfirmBtn") == null);
        }
        toolMenu();
        tapUntil(shown(label(R.string.window_setting)), label(R.string.setting_tab_common));
        tapUntil(shown(label(R.string.setting_tab_common)), "controllerPairLayout");
        tapUntil(shown("controllerPairLayout"), "removePairLayout");
        // The remove list names the second paired controller, which is how the test knows the list
        // is open.
        tapUntil(shown("removePairLayout"), "Remote B");
        tap(shown("closeButton"));
        runUntil("the list closed", () -> shown("Remote B") == null);
        assertNull(shown("Remote B"));
    }

    @Test
    public void theMeetingsDetailsShowItsNumberAndCloseByTheirButton() throws Exception {
        hostMeeting();
        toolMenu();
        tapUntil(shown("meetingNo"), "meetingNumTextView");
        String code = DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMeetingCode();
        // Spaces are stripped from the shown number before it is compared with the meeting code.
        assertEquals(code, ((TextView) shown("meetingNumTextView")).getText().toString().replace(" ", ""));
        // a meeting with no password shows no password row; the board that created it is its organizer
        assertNull(shown("meetingPasswordTextView"));
        // Member 0 is taken as this board, the one that created the meeting.
        String self = DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().get(0).getName();
        runUntil("the organizer", () -> shown("meetingOrganizationTextView") != null
                && ((TextView) shown("meetingOrganizationTextView")).getText().toString().equals(self));
        tap(shown("windowCloseButtonLayout"));
        runUntil("the details closed", () -> shown("meetingNumTextView") == null);
        assertNull(shown("meetingNumTextView"));
    }

    @Test
    public void fiveTapsOnTheMeetingNumberOpenStatistics() throws Exception {
        joinMeeting();
        // Five taps in a row on the meeting number open the statistics window.
        for (int i = 0; i < 5; i++) {
            tap(shown("meetingIdTextView"));
        }
        runUntil("the statistics", () -> shown("closeTextView") != null);
        assertNotNull(shown("item_statistics_name"));

        // the video tab shows its panel alone, and its dump button turns to stop and back
        tap(shown("videoRadioButton"));
        runUntil("the video panel", () -> shown("videoDumpRadioGroup") != null);
        assertNull(shown("audioDumpLayout"));
        assertFalse(((CompoundButton) shown("audioRadioButton")).isChecked());
        // The dump button's text toggles between the two literal labels, which are looked up by
        // the exact text the window shows.
        tapUntil(shown("videoDump"), "停止dump");
        assertNotNull(shown("停止dump"));
        tapUntil(shown("videoDump"), "开始dump");
        assertNotNull(shown("开始dump"));
    }

    @Test
    public void viewModeShowsTheSpeakerBigAndThenTheGalleryAgain() throws Exception {
        hostMeeting("Alice", "Bob");
        toolMenu();
        tapUntil(shown(label(R.string.text_view_mode)), "speakerModeLayout");
        tap(shown("speakerModeLayout"));
        runUntil("the speaker layout", () -> shown("bigVideoUserName") != null);
        // Speaker mode shows one big video name and no second; the four-cell gallery then removes
        // it.
        assertNull(shown("bigVideoUserName#2"));
        tap(shown("galleryFourLayout"));
        runUntil("the gallery", () -> shown("bigVideoUserName") == null);
        assertNotNull(shown("galleryRecyclerView"));
        // the current speaker's video, subscribed and then unsubscribed, threw nothing that the app's handler caught
        assertFalse(((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getLogUploadInfo().getSaveCrashLog());
    }

    @Test
    public void aMemberJoiningTheBlankLoopCellOfALayoutWithoutLoopTimeShowsThereWithoutRotating() throws Exception {
        hostMeeting();
        MeetingComponentImpl meeting = (MeetingComponentImpl) DaggerGraph.INSTANCE.getMeeting();
        MeetingInfo info = meeting.getMeetingInfo();
        // Tag of the cell presenter whose log messages the checks below read.
        String cell = "[CustomItemPresenter]:[SINGLE]";
        // a controller's layout with no loop time: the user's cell and a loop cell, blank as no one else is in
        meeting.getMeetingViewModeService().mockLayout("{\"id\": \"Grid2\", \"width\": 2, \"height\": 1, \"clip\": [1920, 1080], \"cells\": ["
                + "{\"x\": 0, \"y\": 0, \"width\": 1, \"height\": 1, \"resolution\": 360, \"isSelf\": true, \"source\": [{\"id\": \""
                + info.getMemberList().get(0).getUserId() + "\", \"type\": \"device\"}]}, "
                + "{\"x\": 1, \"y\": 0, \"width\": 1, \"height\": 1, \"resolution\": 360, \"isSelf\": false, \"source\": [{\"id\": \"loop\", \"type\": \"loop\"}]}]}");
        // The presenter logs the empty loop cell once it has applied the mocked layout.
        runUntil("the blank loop cell", () -> logged(cell, "isAutoLoop and videoItem size is 0"));
        // the app's timer runs from now on, counted
        AtomicLong timerRuns = new AtomicLong();
        // Every Rx scheduled task is wrapped: runs on RxComputation threads are counted, and each
        // wrapped task still runs.
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            if (Thread.currentThread().getName().startsWith("RxComputation")) {
                timerRuns.incrementAndGet();
            }
            run.run();
        });
        try {
            MaxMEStandIn.join(info.getMeetingCode(), "Alice", "u-alice");
            // the main thread's tasks one at a time, until the loop cell shows Alice
            long deadline = System.currentTimeMillis() + 30_000;
            while (!logged(cell, "handleAutoLoopMemberJoin item is empty and show now") && System.currentTimeMillis() < deadline) {
                // When the main looper has nothing queued, the loop sleeps 5 ms instead of
                // spinning; otherwise it runs one task. The app's work therefore goes step by step
                // until the log line appears or 30 s pass.
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(5);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            assertTrue(logged(cell, "handleAutoLoopMemberJoin item is empty and show now"));
            // The counter is reset after the join, so only the second that follows is measured.
            timerRuns.set(0);
            Thread.sleep(1000);
            // a second of the app's own timers: no rotation runs on and on
            assertTrue(timerRuns.get() + " timer runs in a second", timerRuns.get() < 1000);
        } finally {
            // The default handler is restored even on failure, so the counting wrapper does not
            // outlive this test.
            RxJavaPlugins.setScheduleHandler(null);
        }
    }

    @Test
    public void theSpeakerStripsNextArrowBesideItPagesIt() throws Exception {
        hostMeeting("Alice", "Bob", "Cy", "Dee", "Eve");
        toolMenu();
        tapUntil(shown(label(R.string.text_view_mode)), "speakerModeLayout");
        tap(shown("speakerModeLayout"));
        runUntil("the speaker layout", () -> shown("bigVideoUserName") != null);
        // The speaker layout is the video layout's first child: its recycler child is the strip,
        // and the shown image view farthest right is taken as the next arrow.
        ViewGroup speaker = (ViewGroup) ((ViewGroup) shown("videoLayout")).getChildAt(0);
        View strip = null;
        View next = null;
        for (int i = 0; i < speaker.getChildCount(); i++) {
            View child = speaker.getChildAt(i);
            if (child instanceof RecyclerView) {
                strip = child;
            } else if (child instanceof ImageView && child.isShown() && (next == null || child.getX() > next.getX())) {
                next = child;
            }
        }
        // an arrow a finger can tap, on the screen just right of the strip
        int[] at = new int[2];
        next.getLocationInWindow(at);
        // The arrow must be at least 48 pixels wide, start before the strip's right edge plus one
        // arrow width, and end within the root view's height.
        assertTrue(next.getWidth() >= 48 && at[0] < strip.getRight() + next.getWidth()
                && at[1] + next.getHeight() <= next.getRootView().getHeight());
        // Of five others and the user, the last joined member is not on the strip's first page.
        assertNull(shown("Eve"));
        // the first tap closes the view mode window, the next one pages
        tap(next);
        runUntil("the view mode window closed", () -> shown("speakerModeLayout") == null);
        tap(next);
        runUntil("the strip's next page", () -> shown("Eve") != null);
        assertNotNull(shown("Eve"));
    }

    @Test
    public void theWaitingRoomTabRemovesOneAfterAskingAndAdmitsAnother() throws Exception {
        hostMeeting();
        // The waiting room is turned on before the two join, so they wait instead of entering.
        MaxMEStandIn.step("waitingroom=on");
        MaxMEStandIn.step("join=Dave");
        MaxMEStandIn.step("join=Eve");
        toolMenu();
        tapUntil(shown(label(R.string.text_member)), "waitingRoomTab");
        tap(shown("waitingRoomTab"));
        // A second remove button means both rows are listed.
        runUntil("Dave and Eve waiting", () -> shown("itemRemoveItem#2") != null);
        assertEquals("Waiting room (2)", ((TextView) shown("waitingRoomMemberSize")).getText().toString());

        // Each row's buttons are found from the name view's parent, so the right person's row is
        // used; removing asks for a confirmation first.
        tapUntil(((View) shown("Dave").getParent()).findViewById(R.id.itemRemoveItem), "confirmButton");
        tap(shown("confirmButton"));
        runUntil("Dave sent away", () -> shown("Dave") == null);
        tap(((View) shown("Eve").getParent()).findViewById(R.id.itemPermitButton));
        // Admitting the other member brings the list to 2: the user and the one admitted.
        runUntil("Eve in the meeting", () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == 2);
        assertTrue(DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream().noneMatch(m -> m.getName().equals("Dave")));
    }

    @Test
    public void aCalledColleagueWhoAnswersShowsAsOneTileAtOnce() throws Exception {
        hostMeeting();
        callCydFromTheToolMenu();
        // The called colleague shows as a single tile while the call rings.
        runUntil("the calling tile", () -> tiles("Cyd Lund") == 1);

        SignInServer.act("answer");
        runUntil("Cyd in the meeting", () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == 2);
        // A second after the answer the tiles are counted again: the answered member must take the
        // calling tile's place, not add one more.
        long shownAfter = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > shownAfter);
        assertEquals(1, tiles("Cyd Lund"));
    }

    @Test
    public void aMemberWhoCalledAColleagueCancelsTheCallFromTheInvitedTab() throws Exception {
        joinMeeting();
        callCydFromTheToolMenu();
        ContactsInfo contacts = DaggerGraph.INSTANCE.getUser().getContactsInfo();
        // The call counts as placed once its record under u-cyd has a non-empty id.
        runUntil("the call", () -> contacts.getCallRecords().containsKey("u-cyd") && !contacts.getCallRecords().get("u-cyd").getId().isEmpty());
        // Back leaves the contacts before the tool menu is opened again.
        key(KeyEvent.KEYCODE_BACK);
        toolMenu();
        tapUntil(shown(label(R.string.text_member)), "inviterMemberSize");
        // the invited tab lists Cyd alone, calling
        tapUntil(shown("inviterMemberSize"), "callStateText");
        // the tab's list is updated as it opens: the user reads it before tapping the row
        long read = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > read);
        tapUntil(shown("memberNickname"), "cancelCallBtn");
        tap(shown("cancelCallBtn"));
        String notCalled = label(R.string.meeting_member_call_state_not_called);
        // Cancelling drops the record and shows the not-called state in the row; both are waited
        // for.
        runUntil("the call cancelled", () -> !contacts.getCallRecords().containsKey("u-cyd") && shown(notCalled) != null);
        assertFalse(contacts.getCallRecords().containsKey("u-cyd"));
    }

    @Test
    public void aHostOnAFreePlanIsToldTheMeetingsTimeIsLimitedAndClosesTheNotice() throws Exception {
        // The service data is edited before the application is created, so the host's plan is read
        // as the one the notice is for.
        editServiceData("\"costType\": 2", "\"costType\": 1");
        hostMeeting();
        String notice = label(R.string.meeting_free_time_toast_tip);
        runUntil("the notice", () -> shown(notice) != null && shown("windowCloseButtonLayout") != null);
        tap(shown("windowCloseButtonLayout"));
        runUntil("the notice closed", () -> shown(notice) == null);
        // Closing the notice clears the menu info's flag as well as the screen.
        assertFalse(DaggerGraph.INSTANCE.getMeeting().getMenuInfo().isShowFreeTimeToast());
    }

    /** The tool menu's Call, its contacts' organization tree, and a tap on Cyd Lund. */
    private void callCydFromTheToolMenu() throws Exception {
        toolMenu();
        // Call opens the contacts, and the contact list leads to the organization tab.
        tapUntil(shown(label(R.string.call_text)), label(R.string.contact_list));
        tapUntil(shown(label(R.string.contact_list)), "organizationTab");
        tapUntil(shown("organizationTab"), "Lakeside Works");
        // the page shows the tree once it has taken what was loaded (a tap before then folds a tree it then rebuilds)
        long loaded = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > loaded);
        // Each department tap unfolds the next level, down to the contact.
        tapUntil(shown("Lakeside Works"), "Operations");
        tapUntil(shown("Operations"), "Cyd Lund");
        tap(shown("Cyd Lund"));
    }

    /** The video tiles that name this person. */
    private static int tiles(String name) {
        // Counts over videoMuteUserName#1, #2, and so on until one is missing; the count is 0 when
        // the name shows on no tile.
        int n = 0;
        for (int i = 1; shown("videoMuteUserName#" + i) != null; i++) {
            n += ((TextView) shown("videoMuteUserName#" + i)).getText().toString().equals(name) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theInviteWindowShowsItsQrCodeUncovered() throws Exception {
        joinMeeting();
        toolMenu();
        tapUntil(shown(label(R.string.window_share)), "shareImageView");
        // The QR code loads after the window opens, so the wait is on its drawable rather than on
        // the view.
        runUntil("the QR code", () -> ((ImageView) shown("shareImageView")).getDrawable() != null);
        assertNotNull(((ImageView) shown("shareImageView")).getDrawable());
        // No update button lies over the code.
        assertNull(shown("qrcodeUpdateButton"));
    }

    @Test
    public void theInviteWindowStaysOpenOnATapOnItsCodeAndClosesByItsButton() throws Exception {
        joinMeeting();
        toolMenu();
        tapUntil(shown(label(R.string.window_share)), "shareImageView");
        // After a tap on the code and a one-second pause, the window must still be open.
        tap(shown("shareImageView"));
        long later = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > later);
        assertNotNull(shown("shareImageView"));
        tap(shown("windowCloseButtonLayout"));
        runUntil("the invite closed", () -> shown("shareImageView") == null);
        assertNull(shown("shareImageView"));
    }

    @Test
    public void theSettingsVideoPageRowTurnsTheMirror() throws Exception {
        joinMeeting();
        toolMenu();
        tapUntil(shown(label(R.string.window_setting)), label(R.string.setting_tab_video));
        tapUntil(shown(label(R.string.setting_tab_video)), "cl_local_video_mirror");
        SwitchButton mirror = (SwitchButton) shown("img_local_video_check");
        // The starting state is read first, so the test holds either way; the row takes the tap.
        boolean was = mirror.isChecked();
        tap(shown("cl_local_video_mirror"));
        runUntil("the mirror turned", () -> mirror.isChecked() != was);
        assertEquals(!was, mirror.isChecked());
    }

    @Test
    public void theChatClosesByItsButtonAndNoticesFollowTheSwitch() throws Exception {
        hostMeeting("Alice");
        MaxMEStandIn.step("chat=Alice:hello");
        // The notice joins name and message with a full-width colon, so it is matched by that
        // exact text.
        runUntil("the notice", () -> shown("Alice：hello") != null);
        assertNotNull(shown("Alice：hello"));

        toolMenu();
        tapUntil(shown(label(R.string.text_chat)), "chatNoticeSwitchButton");
        // One tap turns the chat notices off before the chat is closed.
        tap(shown("chatNoticeSwitchButton"));
        tap(shown("windowCloseButtonLayout"));
        runUntil("the chat closed", () -> shown("chatNoticeSwitchButton") == null);
        assertNull(shown("chatNoticeSwitchButton"));
        MaxMEStandIn.step("chat=Alice:again");
        // A later message is given two seconds, and its notice must not show.
        long heard = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > heard);
        assertNull(shown("Alice：again"));
    }

    @Test
    public void theHostsVoteIsAnsweredByATapAndTheCommitCloses() throws Exception {
        joinMeeting();
        // The act carries the question and its options separated by '|'.
        SignInServer.act("vote:Which day?|Monday|Tuesday|Thursday");
        runUntil("the vote window", () -> shown("voteModeSwitch") != null);
        tapUntil(shown("voteModeSwitch"), "Thursday");
        tap(shown("Thursday"));
        // Commit is enabled only once an option is chosen.
        runUntil("an option chosen", () -> shown("commitVoteButton").isEnabled());
        tap(shown("commitVoteButton"));
        // the window closes once the service took the vote
        runUntil("the vote sent", () -> shown("voteModeSwitch") == null);
        assertNull(shown("voteModeSwitch"));
    }

    @Test
    public void theMeetingsSignInSignsTheBoardAndClosesByItsButton() throws Exception {
        hostMeeting();
        SignInServer.act("sign");
        runUntil("the sign-in window", () -> shown("deviceSignButton") != null);
        tap(shown("deviceSignButton"));
        // The signed-in text appearing shows that the board's sign-in was taken.
        runUntil("signed in", () -> shown(label(R.string.userHasBeenSignedIn)) != null);
        tap(shown("windowCloseButtonLayout"));
        runUntil("the window closed", () -> shown("deviceSignButton") == null);
        assertNull(shown("deviceSignButton"));
    }

    @Test
    public void networkQualitysCellsLineUpUnderTheirHeadings() throws Exception {
        hostMeeting("Alice");
        // the meeting's state settled: its change closes the status bar's windows 300 ms after the last one
        runUntil("the video", () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getState() == MeetingInfo.State.Video);
        long settled = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > settled);
        tapUntil(shown("networkSignalLevel"), "qualityMonitorButton");
        tapUntil(shown("qualityMonitorButton"), "audioVideoRecyclerView");
        runUntil("the rows", () -> shown("audioVideoRecyclerView") != null && ((ViewGroup) shown("audioVideoRecyclerView")).getChildCount() > 0);
        View heading = shown("audioVideoItemTitle");
        View row = ((ViewGroup) shown("audioVideoRecyclerView")).getChildAt(0);
        int[] first = new int[2], last = new int[2], under = new int[2];
        // Screen x positions: the heading's first cell must lie left of its fifth, and the first
        // row's fifth cell must start at the same x as the heading's fifth.
        heading.findViewById(R.id.itemOneTv).getLocationOnScreen(first);
        heading.findViewById(R.id.itemFiveTv).getLocationOnScreen(last);
        row.findViewById(R.id.itemFiveTv).getLocationOnScreen(under);
        assertTrue(first[0] < last[0]);
        assertEquals(last[0], under[0]);
    }

    @Test
    public void theWaitingRoomRemindClosesByItsCloseButton() throws Exception {
        hostMeeting();
        // The meeting is put behind another app before the waiting room turns on.
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        MaxMEStandIn.step("waitingroom=on");
        // the board loads the waiting room's list first
        long loaded = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > loaded);
        MaxMEStandIn.step("join=Dave");
        runUntil("the remind", () -> shown("waitingRoomRemindCloseButton") != null);
        tap(shown("waitingRoomRemindCloseButton"));
        runUntil("the remind closed", () -> shown("waitingRoomRemindCloseButton") == null);
        // Closing the remind leaves no waiting room tab on screen.
        assertNull(shown("waitingRoomTab"));
    }
}
