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

/** The home page after the start's sign-in: the device as the sign-in server knows it, and its menu. */
@Config(application = CaptainApplication.class)
public class HomeActivityTest extends AppHost {

    @Test
    public void showsTheSignedInDeviceAndItsMenu() throws Exception {
        createApplication();
        startLauncher();
        runUntil("the home page", () -> shown("homeMenuView") != null);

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
}
