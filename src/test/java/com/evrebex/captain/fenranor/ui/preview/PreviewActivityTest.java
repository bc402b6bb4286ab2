package com.evrebex.captain.fenranor.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import signin.SignInServer;

/**
 * The Preview, opened by another app: it shows its tip over the camera's preview while the board
 * signs in, then joins the meeting the intent names (by its extras or by a link's room).
 */
@Config(application = CaptainApplication.class)
public class PreviewActivityTest extends AppHost {

    private void openPreview(Application app, Intent intent) {
        app.startActivity(intent.setClass(app, PreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void untilTheMeeting(String code) throws Exception {
        runUntil("the meeting", () -> current() instanceof MeetingActivity && DaggerGraph.INSTANCE.getMeeting() != null);
        assertEquals(code, DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMeetingCode());
    }

    /** Opened as the app starts, before the board has signed in: once signed in, it joins the room code. */
    @Test
    public void openedBeforeSignInItJoinsOnceSignedIn() throws Exception {
        Application app = createApplication();
        MaxMEStandIn.step("open=12345678");
        startLauncher();
        openPreview(app, new Intent().putExtra("isCreateMeeting", false).putExtra("roomCode", "12345678"));
        untilTheMeeting("12345678");
    }

    /** A link with more query parameters after the room joins that room. */
    @Test
    public void aLinkWithMoreParametersJoinsItsRoom() throws Exception {
        Application app = createApplication();
        startLauncher();
        untilHome();
        MaxMEStandIn.step("open=27182818");
        openPreview(app, new Intent(Intent.ACTION_VIEW, Uri.parse("https://meet.example/j?room=27182818&autojoin=true")));
        untilTheMeeting("27182818");
    }

    /** Told to join but given no room code, it still tries, and the refusal is told. */
    @Test
    public void withoutARoomCodeTheRefusalIsTold() throws Exception {
        Application app = createApplication();
        startLauncher();
        untilHome();
        openPreview(app, new Intent().putExtra("isCreateMeeting", false));
        runUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** While the board signs in (its server not up yet), the tip ("Signing in…") has a size and lies on the screen, over the preview. */
    @Test
    public void theTipShowsOnTheScreenWhileSigningIn() throws Exception {
        SignInServer.stopRunning();
        Application app = createApplication();
        startLauncher();
        openPreview(app, new Intent().putExtra("isCreateMeeting", false).putExtra("roomCode", "12345678"));
        runUntil("the tip laid out", () -> shown("previewTipTextView") != null && shown("previewTipTextView").isLaidOut());
        startSignIn();
        TextView tip = (TextView) shown("previewTipTextView");
        assertEquals(app.getString(R.string.preview_waiting_login), tip.getText().toString());
        int[] at = new int[2];
        tip.getLocationInWindow(at);
        View window = tip.getRootView();
        assertTrue(tip.getWidth() > 0 && tip.getHeight() > 0);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + tip.getWidth() <= window.getWidth()
                && at[1] + tip.getHeight() <= window.getHeight());
    }
}
