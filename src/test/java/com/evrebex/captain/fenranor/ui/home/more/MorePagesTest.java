/*
 * Opens the home page's more menu in the signed-in app and drives each page reached from it,
 * tapping labels or ids and waiting with runUntil. Assertions read the app component's settings,
 * media config, device info and TempPersistent, the engine's selected camera, dialogs and toasts,
 * and files written to external storage or to a temporary folder mounted as a removable volume.
 * openMore sets the common order: create the application, add the USB volume if asked, start the
 * launcher, reach home, open the menu, then tap the item. Tests that edit the service data do so
 * before the application is created.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;
import com.evrebex.captain.fenranor.ui.widgets.CustomWebView;
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton;
import com.fenranor.maxme.shadows.ShadowDeviceJNI;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The home page's more menu after the start's sign-in: meeting settings, the server options
 * (terminal info with its join-company form, server configuration), about with its agreement and
 * privacy pages, and about's hidden log export and route check, whose folder and report are named
 * by the date pattern; back from the system settings comes back to the app; the screen share and record tabs'
 * switches, terminal info's buttons and join company's help.
 */
@Config(application = CaptainApplication.class)
public class MorePagesTest extends AppHost {

    /** yyyy-MM-dd HH-mm-ss, as TimeUtil.formatDetailTime builds it from its pieces. */
    private static final String DETAIL_TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}-\\d{2}-\\d{2}";

    /**
     * Its root becomes the removable volume's path when openMore is asked for a USB disk. JUnit
     * deletes it after each test.
     */
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    /**
     * Reads a string resource from the running application, so labels are matched by the app's own
     * text.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps a label, as a user's tap lands on the clickable row around it. */
    private static void tap(int label) {
        // Starts from the view showing the label text and climbs the parents until one is
        // clickable. A label with no clickable ancestor does not end quietly.
        View row = shown(string(label));
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private void openMore(int item) throws Exception {
        openMore(item, false);
    }

    /**
     * The volume is added to the created application's StorageManager before the launcher starts.
     * It is mounted and removable, with the temporary folder as its root.
     */
    private void openMore(int item, boolean usbDisk) throws Exception {
        Application app = createApplication();
        if (usbDisk) {
            shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                    new StorageVolumeBuilder("usb", usb.getRoot(), "USB disk", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                            .setIsRemovable(true).build());
        }
        startLauncher();
        untilHome();
        shown("moreLayout").performClick();
        runUntil("the more menu", () -> shown(string(item)) != null);
        tap(item);
    }

    @Test
    public void meetingSettingsOpenAndSwitchPages() throws Exception {
        openMore(R.string.more_meeting_setting);
        runUntil("the settings", () -> shown("audioOptionSwitchButton") != null);
        tap(R.string.setting_tab_video);
        runUntil("the video page", () -> shown("acs_camera") != null);
        assertNotNull(shown("img_local_video_check"));
        // Switching to the video tab removes the audio page's switch from the tree.
        assertEquals(null, shown("audioOptionSwitchButton"));
    }

    @Test
    public void videoSwitchesChangeTheirSettings() throws Exception {
        openMore(R.string.more_meeting_setting);
        runUntil("the settings", () -> shown("audioOptionSwitchButton") != null);
        tap(R.string.setting_tab_video);
        // laid out, its mirror switch showing the engine's mirror (on)
        runUntil("the video page", () -> shown("img_local_video_check") != null && shown("img_local_video_check").getWidth() > 0
                && ((SwitchButton) shown("img_local_video_check")).isChecked());
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        // The home preview's starting value is read first rather than assumed, and each check
        // compares against its opposite.
        boolean preview = app.getSettingConfigInfo().isHomeLocalPreview();
        // a tap on each switch goes to its row
        tap(shown("img_local_video_check"));
        runUntil("mirror off", () -> !app.getMediaConfig().getMirrorConfigEnabled());
        tap(shown("img_main_picture_show_self_check"));
        // The wait for true proves the self-view switch began off.
        runUntil("self shown", () -> app.getMediaConfig().getSelfActiveEnabled());
        tap(shown("img_home_preview_check"));
        runUntil("home preview", () -> app.getSettingConfigInfo().isHomeLocalPreview() != preview);
        assertFalse(app.getMediaConfig().getMirrorConfigEnabled());
        assertTrue(app.getMediaConfig().getSelfActiveEnabled());
        assertEquals(!preview, app.getSettingConfigInfo().isHomeLocalPreview());
        assertFalse(((SwitchButton) shown("img_local_video_check")).isChecked());
        assertTrue(((SwitchButton) shown("img_main_picture_show_self_check")).isChecked());
        // Each switch's checked state must match the setting it changed, not only the setting
        // itself.
        assertEquals(!preview, ((SwitchButton) shown("img_home_preview_check")).isChecked());
        // the usb camera row is a VX30's only
        assertNull(shown("cl_usb_setting"));
    }

    @Test
    public void theVideoPagesCameraListChoosesTheBoardsCamera() throws Exception {
        openMore(R.string.more_meeting_setting);
        runUntil("the settings", () -> shown("audioOptionSwitchButton") != null);
        tap(R.string.setting_tab_video);
        // Waits for a non-zero height, so the box is laid out before it is tapped.
        runUntil("the camera list", () -> shown("tv_selected") != null && shown("tv_selected").getHeight() > 0);
        // the list opens under its box, and a tap on its row switches the engine to the camera
        tap(shown("tv_selected"));
        runUntil("the board's camera listed", () -> shown("Camera 0") != null);
        tap(shown("Camera 0"));
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        runUntil("the camera chosen", () -> app.getMediaConfig().getCameraSelected() == 0);
        // The engine side recorded camera index 0, the same index the media config holds.
        assertEquals(0, ShadowDeviceJNI.selectedCamera);
        assertEquals("Camera 0", ((TextView) shown("tv_selected")).getText().toString());
    }

    @Test
    public void theScreenShareAndRecordSwitchesAreLabelledAndChangeTheirSettings() throws Exception {
        openMore(R.string.more_meeting_setting);
        runUntil("the settings", () -> shown("audioOptionSwitchButton") != null);
        tap(R.string.screen_share_title);
        // Waits until the auto-share switch is laid out, so the taps land on a measured view.
        runUntil("the share page", () -> shown("autoShareSwitchButton") != null && shown("autoShareSwitchButton").getHeight() > 0);
        assertNotNull(shown(string(R.string.setting_share_fast_mode)));
        assertNotNull(shown(string(R.string.setting_share_auto_share)));
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        boolean autoShare = app.getSettingConfigInfo().isScreenCastAutoShare();
        SwitchButton fast = (SwitchButton) shown("fastModeSwitchButton");
        // The fast-mode state is read before the tap, because the assertion compares it with its
        // opposite.
        boolean fastOn = fast.isChecked();
        tap(shown("autoShareSwitchButton"));
        tap(fast);
        // Only auto share is waited on; fast mode is checked right after on the switch itself.
        runUntil("auto share turned", () -> app.getSettingConfigInfo().isScreenCastAutoShare() != autoShare);
        assertEquals(!fastOn, fast.isChecked());

        tap(R.string.setting_tab_record);
        runUntil("the record page", () -> shown("img_home_record_btn") != null && shown("img_home_record_btn").getHeight() > 0);
        assertNotNull(shown(string(R.string.setting_record_hd)));
        boolean hd = app.getSettingConfigInfo().isRecordHdEnable();
        tap(shown("img_home_record_btn"));
        // Recording in HD flips from whatever it was before, and the switch's checked state
        // follows.
        runUntil("HD recording turned", () -> app.getSettingConfigInfo().isRecordHdEnable() != hd);
        assertEquals(!hd, ((SwitchButton) shown("img_home_record_btn")).isChecked());
    }

    /** Every button that terminal info shows does something: the ids the code gives focus to are no buttons of their own. */
    @Test
    public void terminalInfoShowsNoButtonThatDoesNothing() throws Exception {
        openMore(R.string.text_service);
        runUntil("the terminal info", MorePagesTest::terminalInfoShown);
        List<View> buttons = new ArrayList<>();
        // Collects the visible Buttons under the page container.
        buttonsIn(shown("fl_page_container"), buttons);
        assertFalse(buttons.isEmpty());
        for (View button : buttons) {
            // The button's text is the failure message, so a failing check names the button.
            assertTrue(((TextView) button).getText().toString(), button.hasOnClickListeners());
        }
    }

    /** Terminal info has loaded: the company the board is in with its quit button, or, once the board quit it (the class's service keeps that), the hint to join one. */
    private static boolean terminalInfoShown() {
        // && binds tighter than ||. The result is true when the container exists and either the
        // quit button is laid out or the not-joined button is present.
        return shown("fl_page_container") != null
                && (shown("quitCompanyBtn") != null && shown("quitCompanyBtn").getHeight() > 0 || shown("notJoinCompanyButton") != null);
    }

    /**
     * A hidden view and its subtree are skipped through isShown. A Button is collected and not
     * looked into further.
     */
    private static void buttonsIn(View view, List<View> buttons) {
        if (view.isShown() && view instanceof Button) {
            buttons.add(view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttonsIn(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    /** A company whose administrator gave no phone number shows in terminal info all the same. */
    @Test
    public void terminalInfoShowsTheCompanyOfAnAdministratorWithoutAPhone() throws Exception {
        // Empties the administrator's phone before the app starts, so terminal info loads a
        // company without one.
        editServiceData("\"adminMobile\": \"13900000000\"", "\"adminMobile\": \"\"");
        openMore(R.string.text_service);
        runUntil("the company", () -> shown("quitCompanyBtn") != null);
        assertNotNull(shown("Lakeside Works"));
    }

    @Test
    public void joinCompanysQuestionMarkSaysWhereACompanyCodeComesFrom() throws Exception {
        // a board in no company, which has agreed to nothing yet
        editServiceData("\"serialNo\": \"RBX0000000001\"", "\"serialNo\": \"another board\"");
        createApplication();
        startLauncher();
        runUntil("the agreement", () -> shown("btn_agree") != null);
        tap(shown("btn_agree"));
        untilHome();
        tap(shown("moreLayout"));
        runUntil("the more menu", () -> shown(string(R.string.text_service)) != null);
        tap(R.string.text_service);
        // Waits for a non-zero width, so the question mark is laid out before the tap.
        runUntil("the join form", () -> shown("applyJoinQuestionIv") != null && shown("applyJoinQuestionIv").getWidth() > 0);
        tap(shown("applyJoinQuestionIv"));
        String help = string(R.string.enterprise_code_question_tip);
        runUntil("the help", () -> shown(help) != null);
        assertTrue(shown(help).getWidth() > 0);
    }

    @Test
    public void serverOptionsShowTerminalInfoWithJoinCompanyAndServerConfig() throws Exception {
        openMore(R.string.text_service);
        runUntil("the terminal info", MorePagesTest::terminalInfoShown);
        tap(R.string.more_service_config);
        runUntil("the server config", () -> shown("tv_private_cloud") != null);
        // Opening the server configuration replaces terminal info in the container.
        assertFalse(terminalInfoShown());
    }

    @Test
    public void thePrivateCloudSwitchSavesAPrivateServer() throws Exception {
        openMore(R.string.text_service);
        runUntil("the server options", () -> shown(string(R.string.more_service_config)) != null);
        tap(R.string.more_service_config);
        runUntil("the server config", () -> shown("img_switch") != null && shown("img_switch").getWidth() > 0);
        // the address and port show with the switch on
        assertNull(shown("et_server_address"));
        tap(shown("img_switch"));
        runUntil("the address", () -> shown("et_server_address") != null);
        assertTrue(((SwitchButton) shown("img_switch")).isChecked());
        ((EditText) shown("et_server_address")).setText("127.0.0.1");
        ((EditText) shown("et_server_port")).setText("18080");
        tap(shown("btn_save"));
        TempPersistent saved = ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getTempPersistent();
        try {
            // The wait ends once the private server is saved, or when the process exit surfaces as
            // a SecurityException.
            runUntil("the private server saved", saved::isPrivatization);
        } catch (SecurityException exit) {
            // the app ends its process to start again on the server it saved
        }
        assertTrue(saved.isPrivatization());
        // Checks only that the saved address contains the host typed in. The port must equal the
        // text typed in.
        assertTrue(saved.getPrivatizationAddress(), saved.getPrivatizationAddress().contains("127.0.0.1"));
        assertEquals("18080", saved.getPrivatizationPort());
    }

    @Test
    public void quitCompanyAsksAndLeavesOnlyWhenConfirmed() throws Exception {
        openMore(R.string.text_service);
        runUntil("the company", () -> shown("quitCompanyBtn") != null);
        tap(shown("quitCompanyBtn"));
        runUntil("the question", () -> shown("alertCancelBtn") != null);
        tap(shown("alertCancelBtn"));
        runUntil("the question closed", () -> shown("alertCancelBtn") == null);
        // Waits a second after cancelling, so a late leave would have shown before the checks.
        long later = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > later);
        assertTrue(DaggerGraph.INSTANCE.getApp().getDeviceInfo().isDeviceRegistered());
        assertNull(shown("notJoinCompanyButton"));

        tap(shown("quitCompanyBtn"));
        runUntil("the question", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        // After confirm, the not-joined button appears and the quit button goes away.
        runUntil("the not-joined hint and the join form", () -> shown("notJoinCompanyButton") != null && shown("quitCompanyBtn") == null);
        assertFalse(DaggerGraph.INSTANCE.getApp().getDeviceInfo().isDeviceRegistered());
        assertNull(shown("quitCompanyBtn"));
    }

    @Test
    public void aboutShowsTheAgreementAndPrivacyPages() throws Exception {
        openMore(R.string.more_about);
        runUntil("about", () -> shown("btn_user_agreement") != null);
        for (String button : new String[] {"btn_user_agreement", "btn_privacy"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            // the two buttons take one tap per half second
            Thread.sleep(600);
            shown(button).performClick();
            // Waits until a new dialog instance has replaced the one seen before the click.
            runUntil("the page", () -> ShadowDialog.getLatestDialog() != before);
            CustomWebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
            // The page's WebView is the CustomWebView's second child. Its last loaded url names an
            // asset file.
            String url = shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl();
            // the page the about screen opens ships with the app
            String asset = new String(RuntimeEnvironment.getApplication().getAssets()
                    .open(url.substring("file:///android_asset/".length())).readAllBytes());
            assertTrue(asset, asset.contains("<title>"));
            // Dismissing the dialog lets the next button's click be told apart by a new latest
            // dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void backFromTheSystemSettingsComesBackToTheApp() throws Exception {
        openMore(R.string.more_system_setting);
        // Waits until systemApps records that the settings were opened, before sending back.
        runUntil("the system's settings", () -> !systemApps.settingsOpened.isEmpty());
        key(KeyEvent.KEYCODE_BACK);
        runUntil("the app", () -> current() instanceof HomeActivity
                && ((HomeActivity) current()).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED);
        // HomeActivity must be back in the RESUMED state, not only on top.
        assertEquals(Lifecycle.State.RESUMED, ((HomeActivity) current()).getLifecycle().getCurrentState());
    }

    /**
     * Returns the first file whose name matches the pattern, or null when the folder is missing or
     * holds no match. listFiles gives no set order.
     */
    private static File reportIn(File dir, Pattern name) {
        File[] files = dir.listFiles((d, n) -> name.matcher(n).matches());
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void theRouteCheckWritesItsReport() throws Exception {
        openMore(R.string.more_about);
        runUntil("about", () -> shown("tv_title") != null);
        // Five clicks on the title open the route check.
        for (int i = 0; i < 5; i++) {
            shown("tv_title").performClick();
        }
        File logs = new File(Environment.getExternalStorageDirectory(), "Logs/" + RuntimeEnvironment.getApplication().getPackageName());
        // The name is the timestamp pattern, followed directly by the check's label, then .txt.
        Pattern report = Pattern.compile(DETAIL_TIME + Pattern.quote(string(R.string.lob_network_check)) + "\\.txt");
        // A one-element array lets the lambda keep the file it found.
        File[] found = new File[1];
        runUntil("the report", () -> (found[0] = reportIn(logs, report)) != null);
        String text = new String(Files.readAllBytes(found[0].toPath()));
        // the configured server http://127.0.0.1:18080 is checked at its host and port
        assertTrue(text, text.contains("ping -c 5 '127.0.0.1'"));
        assertTrue(text, text.contains("curl -v 'http://127.0.0.1:18080/'"));
        // the check's window closes by its header
        tap(shown("detectHeader"));
        runUntil("the check's window closed", () -> shown("outputTextView") == null);
        // The output view has left the tree once the header is tapped.
        assertNull(shown("outputTextView"));
    }

    @Test
    public void theLogExportEndsWithItsFolder() throws Exception {
        openMore(R.string.more_about, true);
        runUntil("about", () -> shown("img_logo") != null);
        // Five clicks on the logo start the log export to the removable volume.
        for (int i = 0; i < 5; i++) {
            shown("img_logo").performClick();
        }
        // the looping "copying" toast gives way to the export's result
        String copying = string(R.string.tip_start_copy_log_to_udisk);
        // Looks through every toast shown so far for any text other than the copying text. The
        // first such toast marks the export's end.
        runUntil("the export's end", () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> !copying.contentEquals(((TextView) t.getView().findViewById(R.id.tv_content)).getText())));
        // Takes the first entry under the volume's root and lists its contents. Exactly one export
        // folder must be there, named by the timestamp pattern.
        File[] exports = Objects.requireNonNull(usb.getRoot().listFiles())[0].listFiles();
        assertEquals(1, exports.length);
        assertTrue(exports[0].getName(), exports[0].getName().matches(DETAIL_TIME));
        // The folder holds a device-info text file named by the device_info_title resource.
        assertTrue(new File(exports[0], string(R.string.device_info_title) + ".txt").exists());
    }
}
