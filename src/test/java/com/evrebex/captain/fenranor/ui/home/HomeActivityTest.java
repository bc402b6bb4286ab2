package com.evrebex.captain.fenranor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.start.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home page after the start's sign-in: the device as the sign-in server knows it, and its menu;
 * a user's tap on a more menu row's label and a touch on the create item's arrow.
 */
@Config(application = CaptainApplication.class)
public class HomeActivityTest extends AppHost {

    @Test
    public void showsTheSignedInDeviceAndItsMenu() throws Exception {
        createApplication();
        startLauncher();
        untilHome();

        // the stand-in numbers the devices it signs in from 000001
        TextView device = (TextView) shown("deviceNameTextView");
        assertNotNull(device);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_detail_manger_info_text, "robolectric", "000001"),
                device.getText().toString());
        assertNotNull(shown("createMeetingLayout"));
        assertNotNull(shown("joinMeetingLayout"));
        assertNotNull(shown("callLayout"));
        assertNotNull(shown("moreLayout"));
    }

    private void openHome() throws Exception {
        createApplication();
        startLauncher();
        // the background is drawn (hiding it while it loads ends the app)
        untilHome();
    }

    /** A tap on the label of a row of the more menu lands on the row, which opens its page. */
    @Test
    public void aTapOnAMoreMenuLabelOpensItsPage() throws Exception {
        openHome();
        tap(shown("moreLayout"));
        String about = RuntimeEnvironment.getApplication().getString(R.string.more_about);
        runUntil("the more menu", () -> shown(about) != null);
        tap(shown(about));
        runUntil("the about page", () -> shown("tv_version") != null);
        assertNotNull(shown("tv_version"));
    }

    /** The create item's arrow opens the fixed meeting room's window when a finger touches it. */
    @Test
    public void theCreateArrowOpensTheFixedRoomOnTouch() throws Exception {
        openHome();
        // the arrow takes no touch in the first 300 ms after the page shows
        long shownAt = System.currentTimeMillis();
        runUntil(null, () -> System.currentTimeMillis() - shownAt > 300);
        tap(shown("createMeetingLayout").findViewById(R.id.itemMenuTextLayout));
        runUntil("the fixed room", () -> shown("fixed_meeting_code_textview") != null);
        assertNotNull(shown("fixed_meeting_code_textview"));
    }
}
