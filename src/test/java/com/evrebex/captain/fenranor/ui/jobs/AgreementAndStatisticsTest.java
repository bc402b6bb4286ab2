package com.evrebex.captain.fenranor.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.userinfo.AgreementReadStateType;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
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

    /**
     * Five quick taps on the meeting's number open its statistics: joined with the camera and mic
     * on, the send table's rows show the board's own audio, then on the video tab its camera
     * stream's bit rate and resolution, as the engine reports them.
     */
    @Test
    public void theStatisticsPageShowsTheRoomsStatistics() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        startLauncher();
        untilHome();
        MaxMEStandIn.step("open=31415926");
        tap(shown("joinMeetingLayout"));
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText("31415926");
        tap(shown("cameraCheckLayout"));
        tap(shown("micCheckLayout"));
        tap(shown("confirmButton"));
        runUntil("the meeting", () -> shown("meetingIdTextView") != null);
        for (int i = 0; i < 5; i++) {
            tap(shown("meetingIdTextView"));
        }
        runUntil("the statistics", () -> shown("sendDataListView") != null);
        ListView send = (ListView) shown("sendDataListView");
        runUntil("the audio's bit rate", () -> row(send, 1).matches("[1-9][0-9.]* kbps"));
        assertEquals("opus", row(send, 0));
        tap(shown("videoRadioButton"));
        runUntil("the video's resolution", () -> row(send, 2).equals("1280x720"));
        assertTrue(row(send, 1).matches("[1-9][0-9.]* kbps"));
        // the camera's own preview threw nothing that the app's handler caught
        assertFalse(((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getLogUploadInfo().getSaveCrashLog());
    }

    /** The value of a row of the statistics table. */
    private static String row(ListView table, int index) {
        View row = table.getChildAt(index);
        return row == null ? "" : ((TextView) row.findViewById(R.id.item_statistics_receive)).getText().toString();
    }
}
