package com.evrebex.captain.fenranor.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;
import com.synevel.remoteboard.note.remote.state.ContentCenterProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * Jobs that need the host to do what a device does: boot relaunch, the browser for a live, the
 * call key over the launcher, the meeting's whiteboard, a shared screen's floating tool bar and mark, D-pad keys, a failed join's
 * home screen, log export to a USB disk and call history's redial.
 */
@Config(application = CaptainApplication.class)
public class HostAsDeviceJobsTest extends AppHost {

    private void waitFor(long millis) throws Exception {
        long until = System.currentTimeMillis() + millis;
        runUntil(null, () -> System.currentTimeMillis() >= until);
    }

    /** At boot the launcher is relaunched only when no activity of the app is left. */
    @Test
    public void bootRelaunchesTheLauncherOnlyWithNoActivityLeft() throws Exception {
        Application app = createApplication();
        List<Activity> launchers = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {
                if (a instanceof DashboardActivity) {
                    launchers.add(a);
                }
            }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        startLauncher();
        untilHome();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(1000);
        assertEquals(1, launchers.size());
        key(KeyEvent.KEYCODE_BACK);
        runUntil("home to finish", () -> current() == null);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runUntil("home again", () -> current() instanceof HomeActivity);
        assertEquals(2, launchers.size());
    }

    /** The call key released with the launcher in front (the app's last screen ended) brings the app back. */
    @Test
    public void theCallKeyOverTheLauncherBringsTheAppBack() throws Exception {
        Application app = createApplication();
        startLauncher();
        untilHome();
        key(KeyEvent.KEYCODE_BACK);
        runUntil("home to finish", () -> current() == null);
        app.sendBroadcast(new Intent("com.evrebex.Fenranor.call").putExtra("type", "up"));
        runUntil("home again", () -> current() instanceof HomeActivity);
    }

    /** A live's code opens the board's browser at the live's address; a wrong code opens nothing. */
    @Test
    public void joinLiveOpensTheBrowserAtTheLivesAddress() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        tap(shown("moreLayout"));
        String joinLive = current().getString(R.string.text_join_live);
        runUntil("the more menu", () -> shown(joinLive) != null);
        tap(shown(joinLive));
        runUntil("the live code", () -> shown("liveCodeEditText") != null);
        ((EditText) shown("liveCodeEditText")).setText("999999");
        tap(shown("joinLiveButton"));
        waitFor(1000);
        assertTrue(browser.opened.isEmpty());
        ((EditText) shown("liveCodeEditText")).setText("556677");
        tap(shown("joinLiveButton"));
        runUntil("the browser", () -> !browser.opened.isEmpty());
        assertEquals("http://127.0.0.1:18080/live/556677?plf=board", browser.opened.get(0).toString());
    }

    /**
     * The meeting's whiteboard opens on its surface (the shared storage has room), takes two
     * strokes and closes. The strokes go to the board itself: in the meeting's
     * window its full-screen tool menu trigger takes every touch (a layout of the meeting's).
     */
    @Test
    public void theMeetingsWhiteboardTakesTwoStrokesAndCloses() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("12345678");
        String start = current().getString(R.string.whiteboard_start);
        runUntil("the tool menu", () -> shown(start) != null);
        tap(shown(start));
        runUntil("the confirmation", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        runUntil("the whiteboard", () -> shown("board_surfaceview") != null);
        // a person writes once the board has loaded: its drawer starts 800 ms after it shows and recovers the meeting's board over what was written before
        waitFor(3000);
        View board = shown("board_surfaceview");
        for (int y : new int[] {300, 500}) {
            long down = SystemClock.uptimeMillis();
            for (int i = 0, action = MotionEvent.ACTION_DOWN; i <= 4; i++, action = i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
                board.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, action, 300 + 100 * i, y, 0));
            }
        }
        runUntil("two strokes", () -> ContentCenterProvider.getContentCenter(true, false).getCurrentPage().getShapeCount() == 2);
        assertEquals(2, ContentCenterProvider.getContentCenter(true, false).getCurrentPage().getShapeCount());
        // what the tool bar's More item does
        DaggerGraph.INSTANCE.getMeeting().getMenuInfo().setToolMenuShow(true);
        runUntil("the tool menu", () -> shown("whiteBoardMenu") != null);
        tap(shown("whiteBoardMenu"));
        runUntil("the confirmation", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        runUntil("the whiteboard to close", () -> shown("board_surfaceview") == null);
        assertNull(shown("board_surfaceview"));
    }

    /** A meeting joined from home, its screen shared: the floating tool bar's mark, shown over the launcher. */
    private View shareTheScreen() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("31415926");
        runUntil("the tool menu", () -> shown("shareMenu") != null);
        tap(shown("shareMenu"));
        runUntil("the confirmation", () -> shown("alertConfirmBtn") != null);
        tap(shown("alertConfirmBtn"));
        String mark = current().getString(R.string.toolbar_mark);
        runUntil("the tool bar's mark over the launcher", () -> shown(mark) != null && shown(mark).getRootView() != current().getWindow().getDecorView());
        return shown(mark);
    }

    /** A confirmed screen share leaves for the launcher; the floating tool bar's mark opens the mark, and a stroke draws on it. */
    @Test
    public void aSharedScreensMarkDrawsOverTheLauncher() throws Exception {
        tap(shareTheScreen());
        String exit = current().getString(R.string.toolbar_mark_exit);
        runUntil("the mark's tools", () -> shown(exit) != null && shown("mark_surfaceview") != null);
        waitFor(3000); // the mark's drawer has loaded
        stroke(shown("mark_surfaceview"), new float[][] {{400, 400}, {600, 500}, {800, 450}});
        runUntil("the stroke", () -> ContentCenterProvider.getContentCenter(true, true).getCurrentPage().getShapeCount() == 1);
        assertEquals(1, ContentCenterProvider.getContentCenter(true, true).getCurrentPage().getShapeCount());
    }

    /** The mark's eraser, tapped once more, offers its clear-all: slid to its end, it clears the mark's strokes. */
    @Test
    public void theMarksEraserSlidToItsEndClearsTheMark() throws Exception {
        tap(shareTheScreen());
        runUntil("the mark", () -> shown("mark_surfaceview") != null);
        // a person writes once the mark has loaded: its drawer starts 800 ms after it shows, and a stroke before draws nothing
        waitFor(3000);
        stroke(shown("mark_surfaceview"), new float[][] {{400, 400}, {600, 500}, {800, 450}});
        stroke(shown("mark_surfaceview"), new float[][] {{400, 600}, {700, 650}});
        runUntil("two strokes", () -> ContentCenterProvider.getContentCenter(true, true).getCurrentPage().getShapeCount() == 2);
        String eraser = current().getString(R.string.toolbar_mark_eraser);
        tap(shown(eraser));
        waitFor(1000);
        tap(shown(eraser));
        runUntil("the clear-all", () -> shown("markClearAll") != null);
        stroke(shown("markClearAll"), new float[][] {{24, 24}, {100, 24}, {180, 24}, {220, 24}});
        runUntil("the mark cleared", () -> ContentCenterProvider.getContentCenter(true, true).getCurrentPage().getShapeCount() == 0);
        assertNull(shown("markClearAll"));
    }

    /** The floating tool bar over a shared screen is as wide as its items: each one's label shows whole. */
    @Test
    public void theSharesFloatingToolBarShowsEachItemWhole() throws Exception {
        View bar = shareTheScreen().getRootView();
        int items = 0;
        for (int i = 1; shown("menuItemNameTextView#" + i) != null; i++) {
            TextView label = (TextView) shown("menuItemNameTextView#" + i);
            if (label.getRootView() == bar) {
                items++;
                assertTrue(label.getText() + " whole", label.getWidth() >= (int) Layout.getDesiredWidth(label.getText(), label.getPaint()));
            }
        }
        assertEquals(6, items);
    }

    /** D-pad keys on home leave touch mode and move the focus: down onto the create item's arrow opens the fixed room. */
    @Test
    public void aDpadKeyOnHomeReachesTheFixedRoom() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        runUntil("the next appointment", () -> shown("ownerName") != null);
        // a person looks at home before pressing: home drops the arrow's window within 300 ms of its resume, and the
        // appointment may already show at the resume when the launcher fetched it first
        long shownAt = SystemClock.uptimeMillis();
        runUntil("a moment on home", () -> SystemClock.uptimeMillis() >= shownAt + 500);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        runUntil("the fixed room", () -> shown("fixed_meeting_code_textview") != null);
        assertNotNull(shown("fixed_meeting_code_textview"));
    }

    /** A join that the media server refuses brings the one home screen back, not a second. */
    @Test
    public void aFailedJoinLeavesOneHomeScreen() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        Activity home = current();
        MaxMEStandIn.stopServingMeetings();
        tap(shown("joinMeetingLayout"));
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText("12345678");
        tap(shown("confirmButton"));
        waitFor(5000);
        assertSame(home, current());
        assertFalse(home.isFinishing());
    }

    /** Log export says when no disk is mounted, and copies the app's, the device's and the engine's logs to a mounted one. */
    @Test
    public void logExportCopiesTheLogsToAMountedDisk() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        tap(shown("moreLayout"));
        String feedback = current().getString(R.string.more_feedback);
        runUntil("the more menu", () -> shown(feedback) != null);
        tap(shown(feedback));
        runUntil("the feedback page", () -> shown("exportButton") != null);
        File usb = Files.createTempDirectory("usb").toFile();
        tap(shown("exportButton"));
        waitFor(500);
        assertEquals(0, usb.list().length);
        mount(usb);
        tap(shown("exportButton"));
        runUntil("the engine's log", () -> logs(usb, "MaxME").exists());
        File app = logs(usb, RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(new String(Files.readAllBytes(app.listFiles()[0].toPath()), StandardCharsets.UTF_8)
                .contains("CaptainApplication onCreate versionName = "));
        assertTrue(logs(usb, "MaxME/maxme.log").length() > 0);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Logs/MaxME/maxme.log").exists());
    }

    private static File logs(File usb, String name) {
        File[] exports = new File(usb, usb.list().length == 0 ? "" : usb.list()[0]).listFiles();
        return exports == null || exports.length == 0 ? new File(usb, "none") : new File(exports[0], name);
    }
}
