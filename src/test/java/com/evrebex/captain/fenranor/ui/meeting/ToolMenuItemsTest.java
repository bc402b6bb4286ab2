package com.evrebex.captain.fenranor.ui.meeting;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The meeting's tool menu: screen share and whiteboard are offered as the member's permissions
 * allow (all, by default), and its setting item asks for the in-meeting settings window.
 */
@Config(application = CaptainApplication.class)
public class ToolMenuItemsTest extends AppHost {

    @Test
    public void shareAndWhiteboardAreOfferedAndSettingOpensTheSettings() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("12345678");

        // what the tool bar's More item does
        DaggerGraph.INSTANCE.getMeeting().getMenuInfo().setToolMenuShow(true);
        String setting = current().getString(R.string.window_setting);
        runUntil("the tool menu", () -> shown("shareMenu") != null && shown(setting) != null);
        assertTrue(shown("shareMenu").isEnabled());
        assertTrue(shown("whiteBoardMenu").isEnabled());

        View item = shown(setting);
        for (ViewParent p = item.getParent(); item.findViewById(R.id.menuItemRoot) == null; p = p.getParent()) {
            item = (View) p;
        }
        item.findViewById(R.id.menuItemRoot).performClick();
        // the in-meeting settings window is asked for (MeetingPresenter shows it)
        assertTrue(DaggerGraph.INSTANCE.getMeeting().getMenuInfo().isInMeetingSettingShow());
    }
}
