/*
 * Each test starts signed in on home and then drives the home, more, meeting settings and call
 * pages with taps, waiting through runUntil for every view or state change before it acts on it.
 * The signIn step runs before every test and fills the shared app field, which the tests then use
 * for string lookups, the microphone permission grant and the update server's publish. tapText
 * resolves a string resource, waits for a view with that text and taps it, so menu paths read as a
 * chain of labels. Each wait comes before its tap because a view looked up too early can still be
 * missing.
 */
package com.evrebex.captain.fenranor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.evrebex.captain.fenranor.BuildConfig;
import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.myou.MengYouConfig;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import update.UpdateServer;

/**
 * The home, more and call pages' controls, each reached by a user's tap where a finger lands on
 * the 1920x1080 screen: the not-joined hint, about's update check, the meeting settings' camera
 * mode and mic check, the call page's history rows.
 */
@Config(application = CaptainApplication.class)
public class HomePagesTapsTest extends AppHost {

    /**
     * Holds the application that createApplication returns in signIn; it is reassigned before
     * every test, so no test sees another test's application.
     */
    private Application app;

    /**
     * Runs before every test, so each one begins on the home page with the device already signed
     * in.
     */
    @Before
    public void signIn() throws Exception {
        app = createApplication();
        startLauncher();
        untilHome();
    }

    /**
     * Takes a string resource id rather than a view id, because menu rows and tabs are found by
     * their displayed text; the wait means a label that never shows fails in runUntil instead of
     * handing tap a null view.
     */
    private void tapText(int text) throws Exception {
        String shownText = RuntimeEnvironment.getApplication().getString(text);
        runUntil(shownText, () -> shown(shownText) != null);
        tap(shown(shownText));
    }

    /**
     * Quitting the company through the app component makes home show the not-joined hint, which
     * must appear before it can be tapped.
     */
    @Test
    public void theNotJoinedHintOpensMore() throws Exception {
        ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getIJoinCompanyService().quitCompany();
        runUntil("the hint", () -> shown("notJoinCompanyButton") != null);
        tap(shown("notJoinCompanyButton"));
        runUntil("the more page", () -> shown("moreMenuRecyclerView") != null);
        // Checked only after the more page's list is present; the suggestion is expected on the
        // page as it opens, with no separate wait.
        assertNotNull(shown("suggestJoinCompanyToastLayout"));
    }

    @Test
    public void aboutsCheckAsksTheUpdateServer() throws Exception {
        tap(shown("moreLayout"));
        tapText(R.string.more_about);
        runUntil("the about page", () -> shown("tv_upgrade") != null);
        tap(shown("tv_upgrade"));
        // no version above the app's: "no new version"
        runUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        // The toast's text is read from tv_content inside its view, which means the app shows the
        // message in a layout of its own rather than as a plain toast text.
        assertEquals(app.getString(R.string.ota_no_new_version),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());

        // Publishes a build one version code above BuildConfig.VERSION_CODE for this app's key and
        // package, so the second check finds something newer.
        UpdateServer.publish(MengYouConfig.getAppKey(app), app.getPackageName(), BuildConfig.VERSION_CODE + 1, false, false);
        long at = System.currentTimeMillis();
        // a second tap within 500 ms is dropped
        runUntil(null, () -> System.currentTimeMillis() - at > 600);
        tap(shown("tv_upgrade"));
        runUntil("the update window", () -> shown("positiveButton") != null);
        assertNotNull(shown("positiveButton"));
    }

    @Test
    public void meetingSettingsChangeTheCameraModeAndStartTheMicCheck() throws Exception {
        tap(shown("moreLayout"));
        tapText(R.string.more_meeting_setting);
        tapText(R.string.setting_tab_video);
        tapText(R.string.camera_mode_auto_scenery);
        // The camera mode is read from udi, and the test waits for it to change because the tap's
        // effect does not take hold at once.
        runUntil("the camera's mode", () -> udi.mode.equals("autoFraming"));
        assertEquals("autoFraming", udi.mode);

        tapText(R.string.setting_tab_audio);
        runUntil("the mic check", () -> shown("btn_mic_check") != null);
        tap(shown("btn_mic_check"));
        // the check first asks for the microphone: the user opens the settings, allows it there and comes back
        runUntil("the microphone's request", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        runUntil("the app's settings page", () -> !systemApps.settingsOpened.isEmpty());
        // The permission is granted before returning from the settings page, so the page the user
        // comes back to finds the microphone allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        backFromSettings();
        long at = System.currentTimeMillis();
        // a mic check tap within 2 s of the last is dropped
        runUntil(null, () -> System.currentTimeMillis() - at > 2100);
        tap(shown("btn_mic_check"));
        // recording: the button stops the check
        runUntil("the mic check", () -> app.getString(R.string.stop).equals(((TextView) shown("btn_mic_check")).getText().toString()));
        assertEquals(app.getString(R.string.stop), ((TextView) shown("btn_mic_check")).getText().toString());
    }

    @Test
    public void theVideoSettingsPreviewsFullScreenButtonOpensFullScreen() throws Exception {
        tap(shown("moreLayout"));
        tapText(R.string.more_meeting_setting);
        tapText(R.string.setting_tab_video);
        runUntil("the preview", () -> shown("enterFullScreenView") != null);
        tap(shown("enterFullScreenView"));
        runUntil("full screen", () -> shown("exitFullScreenView") != null);
        View preview = shown("previewControlRoot");
        // In full screen the preview's width matches its parent's width; before the tap only the
        // enter button is known to be present.
        assertEquals(((View) preview.getParent()).getWidth(), preview.getWidth());
    }

    @Test
    public void theCallHistoryListsTwoCalls() throws Exception {
        UserComponentImpl user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        user.getCallService().addCallRequest(Collections.singletonList(new CallMemberInfo("u-ben", "Ben Ortiz", "")), "8801234567");
        user.getCallService().addCallRequest(Collections.singletonList(new CallMemberInfo("u-ada", "Ada Park", "")), "8801234567");
        // Two call requests to the same room are added, and the wait on two call records comes
        // before the page opens, so the history has both rows when it loads.
        runUntil("the calls", () -> user.getContactsInfo().getCallRecords().size() == 2);
        tap(shown("callLayout"));
        runUntil("the two calls", () -> shown("tv_btn_call#2") != null);
        assertNotNull(shown("tv_btn_call#2"));
    }
}
