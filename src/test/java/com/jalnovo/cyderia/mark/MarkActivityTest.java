package com.jalnovo.cyderia.mark;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.display.element.ink.InkElement;
import com.jalnovo.cyderia.activity.CydeRiaActivity;
import com.jalnovo.cyderia.boardview.config.DispatchConfigModel;
import com.jalnovo.cyderia.common.CommonConfigBean;
import com.jalnovo.cyderia.common.CommonConfigManager;
import com.jalnovo.cyderia.common.CydeRiaActivityInfo;
import com.jalnovo.cyderia.common.PenConfigBean;
import com.jalnovo.cyderia.common.UIConfig;
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarView;
import com.jalnovo.cyderia.mark.toolbar.exit.MarkExitFragment;
import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuFragment;
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig;
import com.jalnovo.cyderia.mark.toolbar.export.email.MarkMailFragment;
import com.jalnovo.cyderia.mark.toolbar.export.save.MarkSaveFragment;
import com.jalnovo.cyderia.mark.toolbar.export.share.MarkShareFragment;
import com.jalnovo.cyderia.mark.toolbar.pen.MarkPenSettingFragment;
import com.jalnovo.document.DocumentSavedState;
import com.jalnovo.mark.api.IMarkSDK;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The screen annotation as the app opens it: a document window goes full screen through ARouter's
 * /mark/activity with the whiteboard's config, the activity info and the document's saved state.
 * Then the rules its jobs rest on: exit asks to save only over unsaved marks, the export menu's
 * choices open the save and share components, the chosen pen colour reaches the next stroke.
 */
@Config(application = CaptainApplication.class)
public class MarkActivityTest extends AppHost {

    private Application app;
    private MarkActivity mark;

    @Before
    public void startApp() {
        app = createApplication();
        // the mark runs in a process of its own: its globals start as a new process has them
        GlobalConfig.needExitSave = false;
        GlobalConfig.isMarking = false;
        // what the whiteboard does before a window can go full screen (the app has read its config)
        new DispatchConfigModel().active();
    }

    /** Opens the mark on the v6 toolbar (the config's default) or the v5 one. */
    private void openMark(boolean v6) throws Exception {
        openMark(v6, PDF);
    }

    /** Opens the mark on this PDF document. */
    private void openMark(boolean v6, String document) throws Exception {
        CommonConfigBean config = CommonConfigManager.INSTANCE.getCommonConfigBean();
        config = new CommonConfigBean(config.getShareConfigBean(), config.getFeatureEnableConfig(),
                config.getPenConfigBean(), new UIConfig(v6));
        IMarkSDK sdk = (IMarkSDK) ARouter.getInstance().build("/mark/sdk").navigation();
        CydeRiaActivityInfo info = new CydeRiaActivityInfo(app.getPackageName(),
                CydeRiaActivity.class.getName(), sdk.getMarkActivityName());
        File pdf = new File(app.getCacheDir(), "doc.pdf");
        Files.write(pdf.toPath(), document.getBytes(StandardCharsets.US_ASCII));
        DocumentSavedState state = new DocumentSavedState("doc.pdf", pdf.getPath(), "application/pdf",
                0, 0, 0, 0, 0f, 0, 0);
        ARouter.getInstance().build("/mark/activity")
                .withParcelable("commonConfigBean", config)
                .withParcelable("cydeRiaActivityInfo", info)
                .withParcelable("documentSavedState", state)
                .withString("windowId", "window-1")
                .navigation(app);
        runUntil("the mark screen", () -> current() instanceof MarkActivity);
        mark = (MarkActivity) current();
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        // a hand comes down some time after the last one lifted (the board takes a quick re-touch
        // for the same gesture)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
            properties[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = x0 + (x1 - x0) * i / 7f;
            coords[0].y = y0 + (y1 - y0) * i / 7f;
            coords[0].pressure = 1f;
            mark.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * i, action, 1, properties, coords,
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void markOpensWithItsToolbarAndAStrokeLands() throws Exception {
        openMark(true);
        View toolbar = mark.findViewById(R.id.markToolBar);
        assertNotNull(toolbar);
        assertTrue(toolbar.isShown());
        stroke(300, 300, 700, 500);
        assertEquals(1, mark.getMarkPresenter().getMxBoard().getSlidesManager().getSlide(0).getElements().size());
    }

    // region exit: asks to save only when there are marks to lose

    private void click(int id) {
        View view = mark.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on the shown view, at its place on the screen. */
    private void tap(String view) throws Exception {
        runUntil(view, () -> shown(view) != null);
        tap(shown(view));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment visible(Class<? extends Fragment> kind) {
        for (Fragment fragment : mark.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** The mark hands the window its state, then after a second ends and brings the whiteboard back. */
    private void assertLeft() {
        Intent state = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.jalnovo.cyderia.window.state".equals(intent.getAction())) {
                state = intent;
            }
        }
        assertNotNull(state);
        assertEquals("window-1", state.getStringExtra("window_id"));
        assertFalse(mark.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mark.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CydeRiaActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closingWithNothingWrittenLeavesAtOnce() throws Exception {
        openMark(true);
        click(R.id.btnCloseMark);
        assertNull(visible(MarkExitFragment.class));
        assertLeft();
    }

    @Test
    public void closingAfterAStrokeAsksAndCancelKeepsTheMarks() throws Exception {
        openMark(true);
        stroke(300, 300, 700, 500);
        // the back key asks as the close button does, and asks again after a second press hid it
        mark.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(visible(MarkExitFragment.class));
        mark.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(visible(MarkExitFragment.class));
        click(R.id.btnCloseMark);
        assertNotNull(visible(MarkExitFragment.class));

        tap("btnCancel");
        assertNull(visible(MarkExitFragment.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(mark.isFinishing());
        assertEquals(1, mark.getMarkPresenter().getMxBoard().getSlidesManager().getSlide(0).getElements().size());
    }

    @Test
    public void exitFromThePromptLeavesWithoutSaving() throws Exception {
        openMark(true);
        stroke(300, 300, 700, 500);
        click(R.id.btnCloseMark);
        tap("btnExit");
        assertNull(visible(MarkSaveFragment.class));
        assertLeft();
    }

    @Test
    public void saveFromThePromptOpensTheSaveChoiceWhoseSaveLeavesNothingToAsk() throws Exception {
        openMark(true);
        stroke(300, 300, 700, 500);
        click(R.id.btnCloseMark);
        tap("btnConfirm");
        assertNull(visible(MarkExitFragment.class));
        assertNotNull(visible(ExportMenuFragment.class));
        assertTrue(mark.findViewById(R.id.btnMenuSave).isSelected());
        assertNotNull(visible(MarkSaveFragment.class));
        assertFalse(mark.isFinishing());

        click(R.id.btnFileSaveSure);
        runUntil("the save", () -> !GlobalConfig.needExitSave);
        assertFalse(GlobalConfig.needExitSave);
        // the document's page with its marks, as a PDF in the storage that the save view chose
        String name = ((TextView) mark.findViewById(R.id.tvSaveFileName)).getText() + ".pdf";
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            Path saved = files.filter(p -> p.endsWith(name)).findFirst().orElse(null);
            assertNotNull(saved);
            try (PDDocument pdf = PDDocument.load(saved.toFile())) {
                assertEquals(1, pdf.getNumberOfPages());
            }
        }
        click(R.id.btnCloseMark);
        assertNull(visible(MarkExitFragment.class));
        assertLeft();
    }

    /** Save's page choice: the second page of two unticked, the saved PDF holds the first alone. */
    @Test
    public void theSaveWritesThePagesChosen() throws Exception {
        openMark(true, TWO_PAGES);
        stroke(300, 300, 700, 500);
        for (String view : new String[] {"btnExport", "btnMenuSave", "btnPageSelect", "iv_page#2", "btn_certain", "rbPdfSaveFormat", "btnFileSaveSure"}) {
            runUntil(view, () -> shown(view) != null);
            tap(shown(view));
            shadowOf(Looper.getMainLooper()).idle();
        }
        runUntil("the save", () -> shown("tvSaveSuccess") != null);
        String name = ((TextView) mark.findViewById(R.id.tvSaveFileName)).getText() + ".pdf";
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            try (PDDocument pdf = PDDocument.load(files.filter(p -> p.endsWith(name)).findFirst().orElseThrow().toFile())) {
                assertEquals(1, pdf.getNumberOfPages());
            }
        }
    }

    @Test
    public void theWhiteboardExitingEndsTheMark() throws Exception {
        openMark(true);
        app.sendBroadcast(new Intent("TEAM_BOARD_EXIT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertLeft();
    }

    // endregion

    // region export: each choice of the menu opens its component

    @Test
    public void exportChoicesOpenTheSaveAndShareComponents() throws Exception {
        openMark(true);
        click(R.id.btnExport);
        assertNotNull(visible(ExportMenuFragment.class));
        // the board's mail and print apps are there: both choices are offered
        assertTrue(mark.findViewById(R.id.btnMenuEmail).isShown());
        assertTrue(mark.findViewById(R.id.btnMenuPrint).isShown());

        click(R.id.btnMenuSave);
        assertNotNull(visible(MarkSaveFragment.class));
        click(R.id.btnMenuShare);
        assertNull(visible(MarkSaveFragment.class));
        assertNotNull(visible(MarkShareFragment.class));
        // a second click on the chosen one closes it
        click(R.id.btnMenuShare);
        assertNull(visible(MarkShareFragment.class));
        // the export button closes the menu again
        click(R.id.btnExport);
        assertNull(visible(ExportMenuFragment.class));
    }

    /** Closing Export closes its open mail form with it. */
    @Test
    public void closingExportClosesItsMailForm() throws Exception {
        openMark(true);
        tap("btnExport");
        tap("btnMenuEmail");
        assertNotNull(visible(MarkMailFragment.class));
        tap("btnExport");
        assertNull(visible(ExportMenuFragment.class));
        assertNull(visible(MarkMailFragment.class));
    }

    /** Mail opens on its form alone, within the screen: a typed recipient, Send, and the board's mail app has sent it. */
    @Test
    public void theMailFormSendsTheMarkedPagesToATypedRecipient() throws Exception {
        openMark(true);
        stroke(300, 300, 700, 500);
        tap("btnExport");
        tap("btnMenuEmail");
        assertNull(shown("ltEmailStatus"));
        int[] at = new int[2];
        shown("emailView").getLocationInWindow(at);
        assertTrue(at[1] >= 0);
        tap("email_AutoCompleteView");
        ((EditText) shown("email_AutoCompleteView")).setText("teacher@example.com");
        tap("etSubject"); // leaving the field makes the typed address a recipient
        tap("btnSendEmail");
        runUntil("the sent mail", () -> !mail.outbox.isEmpty());
        assertEquals(List.of("teacher@example.com"), mail.outbox.get(0).getSendTo());
        runUntil("Sent", () -> shown("tvSendSuccess") != null);
        assertNotNull(shown("tvSendSuccess"));
    }

    // endregion

    // region pen: the colour chosen is the colour of the next stroke

    private InkElement lastStroke() {
        List<?> elements = mark.getMarkPresenter().getMxBoard().getSlidesManager().getSlide(0).getElements();
        return (InkElement) elements.get(elements.size() - 1);
    }

    @Test
    public void aColourOfTheV6ToolbarColoursTheNextStroke() throws Exception {
        openMark(true);
        // the pen comes up with the first of the toolbar's colours
        stroke(300, 300, 700, 500);
        assertEquals(0xffff2c1b, lastStroke().getStrokeColor());
        click(R.id.btnPenColorItem2);
        stroke(300, 600, 700, 800);
        assertEquals(0xff66d552, lastStroke().getStrokeColor());
    }

    /** The v6 toolbar opens expanded: its colours, eraser, export and close, without the collapsed bar's pen button. */
    @Test
    public void theV6ToolbarShowsItsColoursWithoutThePenButton() throws Exception {
        openMark(true);
        assertNotNull(shown("btnPenColorItem1"));
        assertNotNull(shown("btnCloseMark"));
        assertNull(shown("btnPen"));
    }

    @Test
    public void theV5PenSettingsOpenOnASecondPenClickAndSetTheNextStroke() throws Exception {
        // the mark takes its pen sizes from the config that it is opened with
        CommonConfigBean config = CommonConfigManager.INSTANCE.getCommonConfigBean();
        CommonConfigManager.INSTANCE.setCommonConfigBean(new CommonConfigBean(config.getShareConfigBean(),
                config.getFeatureEnableConfig(), new PenConfigBean(1, 1f, 2f, 5f), config.getUiConfig()));
        openMark(false);
        assertTrue(mark.findViewById(R.id.markToolBar) instanceof MarkMainToolBarView);
        // the pen is chosen as the mark opens: its button now opens the pen's settings
        click(R.id.btnPen);
        assertNotNull(visible(MarkPenSettingFragment.class));
        click(R.id.btnMarkPenColor4);
        click(R.id.btnMarkPenThick);
        stroke(300, 300, 700, 500);
        assertEquals(Color.BLUE, lastStroke().getStrokeColor());
        assertEquals(5f, lastStroke().getStrokeThickness(), 0f);
    }

    // endregion
}
