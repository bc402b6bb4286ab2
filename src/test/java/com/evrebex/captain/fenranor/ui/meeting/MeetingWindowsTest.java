/*
 * Drives the app under Robolectric from launch through home into a meeting served by MaxMEStandIn,
 * then checks the meeting's windows by tapping views found through the AppHost helpers and polling
 * with runUntil until each window appears. Four tests share joinMeeting, which joins code
 * 12345678; the waiting-room test instead opens its own meeting with the waiting room on before
 * joining. Views are found by id name or, through label, by a string resource's text; selfName
 * reads the joined user's name from the meeting model in DaggerGraph, so the screen can be checked
 * against it.
 */
package com.evrebex.captain.fenranor.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemView;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The meeting's own windows, reached from home by joining a meeting that a remote host opened (the
 * media engine stand-in serves it): the gallery with the user's video item, the members window and its host password
 * keypad, a menu item's window with its tabs, and the DTMF keypad; with the meeting's waiting room
 * on, the waiting room's own controls.
 */
@Config(application = CaptainApplication.class)
public class MeetingWindowsTest extends AppHost {

    /**
     * Serves meetings before the application is created, then goes from launcher to home and
     * joins; the wait needs both a video item's name and the keypad label, so the gallery and the
     * tool bar are both up before any test goes on.
     */
    private void joinMeeting() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("12345678");
        runUntil("the meeting", () -> shown("videoMuteUserName") != null && label(R.string.text_keyboard) != null);
    }

    /**
     * Resolves the string resource to its text and hands that text to shown, so views are found by
     * what they display.
     */
    private static View label(int text) {
        return shown(RuntimeEnvironment.getApplication().getString(text));
    }

    /**
     * Picks the first member flagged as self; get() throws if the list has no such member, which
     * fails the test.
     */
    private static String selfName() {
        return DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream()
                .filter(MeetingMember::isSelf).findFirst().get().getName();
    }

    /**
     * Casts without a check, so the view must be a TextView and already shown.
     */
    private static String text(String id) {
        return ((TextView) shown(id)).getText().toString();
    }

    @Test
    public void theGalleryShowsTheUsersVideoItem() throws Exception {
        joinMeeting();
        ViewGroup gallery = (ViewGroup) shown("galleryRecyclerView");
        // the user and the remote host
        assertEquals(2, gallery.getChildCount());
        View item = gallery.getChildAt(0);
        assertTrue(item instanceof VideoItemView && item.getHeight() > 0);
        // Item 0 must belong to the user, so the user's own video comes first in the gallery.
        assertEquals(selfName(), ((TextView) item.findViewById(R.id.videoMuteUserName)).getText().toString());
        // two members, one page: the page controller, with its page buttons, stays hidden
        View pages = ((View) gallery.getParent()).findViewById(R.id.pageControllerView);
        assertEquals(View.GONE, pages.getVisibility());
        // The page buttons still exist inside the hidden controller.
        assertNotNull(pages.findViewById(R.id.prePageLayout));
    }

    @Test
    public void membersListsTheUserAndOpensTheHostPasswordKeypad() throws Exception {
        joinMeeting();
        tap(label(R.string.text_member));
        runUntil("the members", () -> shown("memberNickname") != null);
        // Only the prefix is checked, so any text after the name passes.
        assertTrue(text("memberNickname").startsWith(selfName()));

        // the apply-host button shows once the engine grants applyMasterEnable, which its stand-in
        // does not send yet; its tap opens the keypad
        shown("memberTab").getRootView().findViewById(R.id.applyHostBtn).performClick();
        runUntil("the host password keypad", () -> shown("numberInputView") != null);
        View keys = shown("numberInputView");
        keys.findViewById(R.id.numberSeven).performClick();
        keys.findViewById(R.id.numberZero).performClick();
        // Keys add digits in tap order: seven, then zero, gives "70".
        assertEquals("70", text("inputCodeEditText"));
    }

    @Test
    public void theCallItemOpensItsWindowAndItsContactsTab() throws Exception {
        joinMeeting();
        tap(label(R.string.call_text));
        runUntil("the call window", () -> label(R.string.contact_list) != null);
        tap(label(R.string.contact_list));
        runUntil("the contacts page", () -> shown("cl_call_contact_layout") != null);
        assertNotNull(shown("cl_call_contact_layout"));
        // The tab's container is activated, which marks the contacts tab as the selected one.
        assertTrue(((View) label(R.string.contact_list).getParent()).isActivated());
    }

    @Test
    public void theDtmfKeysSendTheirTones() throws Exception {
        joinMeeting();
        tap(label(R.string.text_keyboard));
        runUntil("the keypad", () -> shown("keyboardInputEditText") != null);
        // Keys are clicked in this order, so the field should read them in the same sequence.
        for (String key : new String[] {"numberOne", "numberNine", "keyStar", "numberZero", "keyHash"}) {
            shown(key).performClick();
        }
        // each key's label is the tone sent and added to the field
        assertEquals("19*0#", text("keyboardInputEditText"));
    }

    @Test
    public void theWaitingRoomTurnsMicAndCameraChecksAudioAndLeavesForHome() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        // Both steps run before the join, so the meeting already exists with its waiting room on
        // when the code is entered.
        MaxMEStandIn.step("open=31415926");
        MaxMEStandIn.step("waitingroom=on");
        tap(shown("joinMeetingLayout"));
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText("31415926");
        tap(shown("confirmButton"));
        runUntil("the waiting room", () -> shown("microphoneStateLayout") != null);

        tap(shown("microphoneStateLayout"));
        tap(shown("cameraStateLayout"));
        // The expected text is read before the wait, so the condition compares against a fixed
        // value.
        String opened = current().getString(R.string.camera_opened);
        runUntil("mic and camera on", () -> shown("cameraStateTextView") != null && text("cameraStateTextView").equals(opened));
        assertEquals(current().getString(R.string.open_microphone), text("microphoneStateTextView"));
        assertEquals(opened, text("cameraStateTextView"));
        tap(label(R.string.waiting_room_check_audio));
        runUntil("the audio setting", () -> shown("btn_mic_check") != null);
        // Back closes only the audio setting; the wait checks that its mic-check button is gone
        // before leaving.
        key(KeyEvent.KEYCODE_BACK);
        runUntil("the waiting room again", () -> shown("btn_mic_check") == null);
        tap(label(R.string.waiting_room_leave));
        runUntil("home", () -> current() instanceof HomeActivity);
        assertTrue(current() instanceof HomeActivity);
    }
}
