package com.evrebex.captain.fenranor.ui.meeting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The meeting's tool menu and the windows it and the status bar open, each reached by a user's
 * taps from a meeting created or joined on home.
 */
@Config(application = CaptainApplication.class)
public class MeetingToolWindowsTest extends AppHost {

    /** The user creates a meeting on home (its host) and the others join it. */
    private void hostMeeting(String... others) throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        tap(shown("createMeetingLayout"));
        runUntil("the tool menu", () -> shown(label(R.string.text_vote)) != null);
        for (String name : others) {
            MaxMEStandIn.step("join=" + name);
        }
        runUntil("the others", () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().size() == others.length + 1);
    }

    private void joinMeeting() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("12345678");
        runUntil("the tool menu", () -> shown(label(R.string.text_vote)) != null);
    }

    private void tapUntil(View view, String shows) throws Exception {
        tap(view);
        runUntil(shows, () -> shown(shows) != null);
    }

    private static String label(int text) {
        return RuntimeEnvironment.getApplication().getString(text);
    }

    @Test
    public void networkDetectionReportsTheMediaServerUsable() throws Exception {
        joinMeeting();
        tapUntil(shown("networkSignalLevel"), "networkDetectionButton");
        tap(shown("networkDetectionButton"));
        runUntil("the result", () -> shown(label(R.string.network_state_normal)) != null);
        assertNotNull(shown(label(R.string.network_state_normal)));
    }

    @Test
    public void fiveTapsOnTheMeetingNumberOpenStatistics() throws Exception {
        joinMeeting();
        for (int i = 0; i < 5; i++) {
            tap(shown("meetingIdTextView"));
        }
        runUntil("the statistics", () -> shown("closeTextView") != null);
        assertNotNull(shown("item_statistics_name"));
    }

    @Test
    public void theInviteWindowShowsItsQrCodeUncovered() throws Exception {
        joinMeeting();
        tapUntil(shown(label(R.string.window_share)), "shareImageView");
        runUntil("the QR code", () -> ((ImageView) shown("shareImageView")).getDrawable() != null);
        assertNotNull(((ImageView) shown("shareImageView")).getDrawable());
        assertNull(shown("qrcodeUpdateButton"));
    }

    @Test
    public void theChatClosesByItsButtonAndNoticesFollowTheSwitch() throws Exception {
        hostMeeting("Alice");
        MaxMEStandIn.step("chat=Alice:hello");
        runUntil("the notice", () -> shown("Alice：hello") != null);
        assertNotNull(shown("Alice：hello"));

        tapUntil(shown(label(R.string.text_chat)), "chatNoticeSwitchButton");
        tap(shown("chatNoticeSwitchButton"));
        tap(shown("windowCloseButtonLayout"));
        runUntil("the chat closed", () -> shown("chatNoticeSwitchButton") == null);
        assertNull(shown("chatNoticeSwitchButton"));
        MaxMEStandIn.step("chat=Alice:again");
        long heard = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > heard);
        assertNull(shown("Alice：again"));
    }
}
