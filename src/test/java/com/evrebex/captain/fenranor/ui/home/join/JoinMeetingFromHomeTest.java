package com.evrebex.captain.fenranor.ui.home.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Joining a meeting from the home page after the start's sign-in: the code typed on the join page
 * goes through the meeting control service to the media engine, whose meeting server stand-in
 * knows no meeting under that code and refuses; the refusal is shown, the user is idle again, at
 * home. A meeting with a password asks for it, from the join page or an appointment's Join.
 */
@Config(application = CaptainApplication.class)
public class JoinMeetingFromHomeTest extends AppHost {

    @Test
    public void aCodeTypedAtHomeGoesToTheEngineAndItsRefusalIsShown() throws Exception {
        createApplication();
        startLauncher();
        untilHome();

        shown("joinMeetingLayout").performClick();
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText("12345678");
        shown("confirmButton").performClick();

        UserInfo user = DaggerGraph.INSTANCE.getUser().getUserInfo();
        // the app's own toast (another may show before it)
        runUntil("the refusal", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content) != null);
        Toast toast = ShadowToast.getLatestToast();
        // the text the app gives the server's error for an unknown meeting
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.meeting_add_fail_room_already_ended),
                ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("12345678", user.getJoinErrorMeetingId());
        assertFalse(user.isJoining());
        assertEquals(UserState.IDEL, user.getUserState());
        assertTrue(current() instanceof HomeActivity);
    }

    private static String text(String id) {
        return ((TextView) shown(id)).getText().toString();
    }

    /** The join page's checks, its keypad's delete and the name's clear and list take a user's taps. */
    @Test
    public void theJoinPagesChecksDeleteAndNameButtonsTakeTaps() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        tap(shown("joinMeetingLayout"));
        runUntil("the join page", () -> shown("inputCodeEditText") != null);

        CheckBox camera = (CheckBox) shown("cameraCheckBox");
        CheckBox mic = (CheckBox) shown("mircophoneCheckBox");
        boolean cameraOn = camera.isChecked();
        boolean micOn = mic.isChecked();
        tap(shown("cameraCheckLayout"));
        tap(shown("micCheckLayout"));
        runUntil("both checks turned", () -> camera.isChecked() != cameraOn && mic.isChecked() != micOn);
        assertEquals(!cameraOn, camera.isChecked());
        assertEquals(!micOn, mic.isChecked());

        tap(shown("numberThree"));
        tap(shown("numberOne"));
        tap(shown("deleteNumber"));
        runUntil("the last digit deleted", () -> text("inputCodeEditText").equals("3"));
        assertEquals("3", text("inputCodeEditText"));

        String name = text("inputNameEditText");
        tap(shown("inputNameEditText"));
        tap(shown("inputNameClearLayout"));
        runUntil("the name cleared", () -> text("inputNameEditText").isEmpty());
        assertEquals("", text("inputNameEditText"));
        // the list of names offers the one cleared, and a tap on it fills the field again
        tap(shown("inputNameArrowLayout"));
        runUntil("the names", () -> shown(name) != null);
        tap(shown(name));
        runUntil("the name chosen", () -> text("inputNameEditText").equals(name));
        assertEquals(name, text("inputNameEditText"));
    }

    /** The board's fixed room under CODE, given PASSWORD, and the app started to home. */
    private void startWithAPasswordedRoom(String code, String password) throws Exception {
        editServiceData("\"code\": \"8801234567\", \"name\": \"Board room\", \"password\": \"\"",
                "\"code\": \"" + code + "\", \"name\": \"Board room\", \"password\": \"" + password + "\"");
        createApplication();
        startLauncher();
        untilHome();
    }

    /** The password asked: a wrong one is refused and asked again, the right one joins the meeting under CODE. */
    private void wrongThenRightPasswordJoins(String code, String password) throws Exception {
        runUntil("the password asked", () -> shown("passwordEditText") != null);
        ((EditText) shown("passwordEditText")).setText("1111");
        tap(shown("passwordConfirmButton"));
        String wrong = RuntimeEnvironment.getApplication().getString(R.string.tip_password_error);
        runUntil("the password refused and asked again", () -> shown(wrong) != null && shown("passwordEditText") != null);
        ((EditText) shown("passwordEditText")).setText(password);
        tap(shown("passwordConfirmButton"));
        runUntil("the meeting", () -> current() instanceof MeetingActivity && DaggerGraph.INSTANCE.getMeeting() != null);
        assertEquals(code, DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMeetingCode());
    }

    /** A meeting with a password (the board's fixed room, given one) asks for it: a wrong one is refused, the right one joins. */
    @Test
    public void aMeetingsPasswordIsAskedAndOnlyTheRightOneJoins() throws Exception {
        startWithAPasswordedRoom("88012345", "4321");
        tap(shown("joinMeetingLayout"));
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText("88012345");
        tap(shown("confirmButton"));
        wrongThenRightPasswordJoins("88012345", "4321");
    }

    /** An appointment's meeting with a password (the fixed room under the appointment's code): its Join asks for it, as the join page does. */
    @Test
    public void anAppointmentsJoinAsksForItsMeetingsPassword() throws Exception {
        startWithAPasswordedRoom("8807654321", "2468");
        runUntil("the appointment", () -> shown("joinBtn") != null);
        tap(shown("joinBtn"));
        wrongThenRightPasswordJoins("8807654321", "2468");
    }
}
