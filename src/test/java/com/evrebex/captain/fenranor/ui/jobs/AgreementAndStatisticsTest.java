package com.evrebex.captain.fenranor.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.userinfo.AgreementReadStateType;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A new board's agreement dialog, agreed on home; the meeting's statistics page, opened from its
 * status bar, filled from the room's reports.
 */
@Config(application = CaptainApplication.class)
public class AgreementAndStatisticsTest extends AppHost {

    /** The board has agreed to nothing yet: home asks, and once agreed the app records it and goes on. */
    @Test
    public void aNewBoardAsksForTheAgreementAndGoesOnOnceAgreed() throws Exception {
        editServiceData(", \"userAgreementVersion\": 3, \"privacyVersion\": 3", "");
        createApplication();
        startLauncher();
        runUntil("the agreement", () -> shown("btn_agree") != null);
        tap(shown("btn_agree"));
        runUntil("the agreement recorded", () -> DaggerGraph.INSTANCE.getUser().getUserInfo().getAgreementReadState()
                == AgreementReadStateType.AGREED);
        assertNull(shown("btn_agree"));
        assertNotNull(shown("homeMenuView"));
    }

    /** Five quick taps on the meeting's number open its statistics, each row a value of the room's reports. */
    @Test
    public void theStatisticsPageShowsTheRoomsStatistics() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        shown("createMeetingLayout").performClick();
        runUntil("the meeting", () -> shown("meetingIdTextView") != null);
        View number = shown("meetingIdTextView");
        for (int i = 0; i < 5; i++) {
            touch(number);
        }
        runUntil("the statistics", () -> shown("item_statistics_receive") != null);
        assertEquals("0 kbps", ((android.widget.TextView) shown("item_statistics_receive#2")).getText().toString());
    }
}
