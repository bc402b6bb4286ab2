/*
 * Tests JoinMeetingView on its own, inside a bare AppCompatActivity under the plain Application
 * class. Each test sets the code field, then clicks confirm, sends a key or clicks a history row.
 * It then reads the JoinMeetingInfo values the view handed to its join callback, which collects
 * them in joined. The password dialog is opened by calling showPasswordDialog directly, and its
 * views are reached through the dialog ShadowDialog saw last.
 */
package com.evrebex.captain.fenranor.ui.home.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.model.meeting.JoinMeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.Record;
import com.evrebex.captain.fenranor.utils.error.CaptainErrorsKt;
import com.renvivex.fridayreport.internal.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home screen's join page: a meeting code typed in goes to the join call, checked first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JoinMeetingViewTest {

    /**
     * A new view for each test, created in setUp inside a fresh activity.
     */
    private JoinMeetingView view;
    /**
     * Each join the view asks for, in order, so its size counts the join attempts.
     */
    private final List<JoinMeetingInfo> joined = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity to the resumed state, so the view can show dialogs and
        // toasts.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the statistics SDK's context, which its init sets at app start
        ContextHelper.setApplicationContext(activity.getApplication());
        view = new JoinMeetingView(activity);
        activity.setContentView(view);
        // The callback is a Kotlin function type returning Unit, so the lambda must return
        // Unit.INSTANCE.
        view.setJoinMeetingCallback(info -> {
            joined.add(info);
            return Unit.INSTANCE;
        });
    }

    /** Eight digits enable confirm; the code goes to the join call without its separator. */
    @Test
    public void confirmHandsTheCodeToTheJoinCall() {
        EditText code = view.findViewById(R.id.inputCodeEditText);
        Button confirm = view.findViewById(R.id.confirmButton);
        ((CheckBox) view.findViewById(R.id.cameraCheckBox)).setChecked(true);

        code.setText("1234567");
        // Seven digits are one short of the length that enables confirm.
        assertFalse(confirm.isEnabled());

        code.setText("12345678");
        // The field shows the eight digits in two groups of four, while the id passed on at the
        // check below has no space.
        assertEquals("1234 5678", code.getText().toString());
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertEquals(1, joined.size());
        assertEquals("12345678", joined.get(0).getMeetingId());
        // The camera box was checked, which gives muteVideo false. The mic box was left as it was,
        // which gives muteAudio true.
        assertFalse(joined.get(0).getMuteVideo());
        assertTrue(joined.get(0).getMuteAudio());
    }

    /** A nine-digit code is refused with the length error and nothing is joined. */
    @Test
    public void aNineDigitCodeIsRefused() {
        EditText code = view.findViewById(R.id.inputCodeEditText);
        code.setText("123456789");
        // Confirm is clicked with nine digits, and the check leads to the length toast instead of
        // a join.
        view.findViewById(R.id.confirmButton).performClick();
        // Runs the main looper's posted work, so the toast exists before it is read.
        ShadowLooper.idleMainLooper();

        assertTrue(joined.isEmpty());
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(R.id.tv_content);
        assertEquals(view.getContext().getString(R.string.join_code_length), text.getText().toString());
    }

    /** A wrong password brings the prompt back saying so; the password typed there rejoins the code. */
    @Test
    public void aWrongPasswordIsAskedForAgain() {
        ((EditText) view.findViewById(R.id.inputCodeEditText)).setText("12345678");
        view.findViewById(R.id.confirmButton).performClick();

        view.showPasswordDialog(CaptainErrorsKt.JOIN_PASSWORD_ERROR, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView error = dialog.findViewById(R.id.passwordErrorTextView);
        assertEquals(view.getContext().getString(R.string.tip_password_error), error.getText().toString());

        // Confirm with an empty password does not call join again, and the dialog stays open;
        // joined still holds only the first try.
        dialog.findViewById(R.id.passwordConfirmButton).performClick();
        assertEquals(1, joined.size());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText("2468");
        dialog.findViewById(R.id.passwordConfirmButton).performClick();
        // A typed password closes the dialog and rejoins the same code, carrying the password.
        assertFalse(dialog.isShowing());
        assertEquals(2, joined.size());
        assertEquals("12345678", joined.get(1).getMeetingId());
        assertEquals("2468", joined.get(1).getPassword());
    }

    /** The centre key on a code too short to enable confirm joins nothing. */
    @Test
    public void theCentreKeyOnAShortCodeJoinsNothing() {
        EditText code = view.findViewById(R.id.inputCodeEditText);
        code.setText("1234567");
        code.requestFocus();
        // DPAD_CENTER is sent to the view while the seven-digit field has focus. The short code is
        // expected to join nothing, as confirm is still disabled.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        assertTrue(joined.isEmpty());
    }

    /** A history row asking for a password rejoins with the camera and mic choices of its first try. */
    @Test
    public void aPasswordRetryFromHistoryKeepsTheMuteChoices() {
        ArrayList<Record> records = new ArrayList<>();
        records.add(new Record("1", "12345678", "weekly", 0));
        // Fills the history list; the looper then runs so the adapter's update is applied.
        view.fetchHistoryRecordSuccess(records);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = view.findViewById(R.id.historyRecordRv);
        // The RecyclerView creates its rows only when measured and laid out. Without these calls,
        // getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).findViewById(R.id.itemHistoryRecordRootView).performClick();
        assertEquals(1, joined.size());
        assertTrue(joined.get(0).getMuteAudio());

        view.showPasswordDialog(CaptainErrorsKt.JOIN_PASSWORD_ERROR, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText("2468");
        dialog.findViewById(R.id.passwordConfirmButton).performClick();
        assertEquals(2, joined.size());
        assertEquals("12345678", joined.get(1).getMeetingId());
        // The retry copies the first try's video choice, and audio stays muted as it was on the
        // first try.
        assertEquals(joined.get(0).getMuteVideo(), joined.get(1).getMuteVideo());
        assertTrue(joined.get(1).getMuteAudio());
    }
}
