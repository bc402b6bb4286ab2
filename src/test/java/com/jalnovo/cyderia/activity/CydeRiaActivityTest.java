package com.jalnovo.cyderia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.myou.MengYouConfig;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.extension.TextureType;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.evrebex.synevel.display.element.picture.PictureElement;
import com.evrebex.synevel.display.element.shape.CircleShapeElement;
import com.evrebex.synevel.display.element.shape.RectangleShapeElement;
import com.evrebex.synevel.display.element.table.TableElement;
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush;
import com.evrebex.dss.business.ShareUtil;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.config.entity.WriteSettingConfig;
import com.jalnovo.cyderia.ipc.CydeRiaService;
import com.jalnovo.cyderia.ipc.ErrorType;
import com.jalnovo.cyderia.ipc.ICydeRiaManagerService;
import com.jalnovo.cyderia.ipc.OnSaveListener;
import com.jalnovo.cyderia.ipc.SaveFormat;
import com.jalnovo.cyderia.mark.MarkActivity;
import com.jalnovo.cyderia.menu.v5.pen.PenSettingFragment;
import com.jalnovo.cyderia.menu.v6.exit.ExitWhiteBoardFragmentV6;
import com.jalnovo.cyderia.menu.v6.insert.InsertMenuFragmentV6;
import com.jalnovo.cyderia.menu.v6.pen.PenSettingFragmentV6;
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarView;
import com.jalnovo.cyderia.toolbar.v6.main.MainToolBarViewV6;
import com.jalnovo.cyderia.util.FileSaveConstant;
import com.jalnovo.login.DriveType;
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager;
import com.jalnovo.window.ui.bar.toolbar.ToolBarBean;
import com.jalnovo.window.ui.bar.toolbar.ToolbarAdapter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import update.UpdateServer;
import wbserv.Servers;

/**
 * The board, opened as another app opens it (its TEAM_BOARD action): it shows its toolbar (v6, or v5
 * when its config says so) and takes a stroke. Its IPC service, bound as a client in another process
 * holds it, saves the open board, refuses a path it cannot save to, asks before leaving unsaved
 * writing and resets the board.
 */
@Config(application = CaptainApplication.class)
public class CydeRiaActivityTest extends AppHost {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A finger drawn across the screen from (x0, y0) to (x1, y1), through the activity as the device delivers it. */
    private void stroke(CydeRiaActivity board, float x0, float y0, float x1, float y1) {
        stroke(board, 0, x0, y0, x1, y1);
    }

    /** A finger whose contact is {@code size} pixels across, drawn through the points (x, y, x, y, ...). */
    private void stroke(Activity screen, float size, float... xy) {
        int segments = xy.length / 2 - 1;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8 * segments; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 * segments ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int segment = Math.min(i / 8, segments - 1);
            float t = (i - 8f * segment) / 8;
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
            properties[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = xy[2 * segment] + (xy[2 * segment + 2] - xy[2 * segment]) * t;
            coords[0].y = xy[2 * segment + 1] + (xy[2 * segment + 3] - xy[2 * segment + 1]) * t;
            coords[0].pressure = 1f;
            coords[0].touchMajor = size;
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * i, action, 1, properties, coords,
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The board writes its background pictures on a thread of its own: it ends before the host does. */
    @After
    public void waitForTheBoardBackgrounds() throws InterruptedException {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.stream(thread.getValue()).anyMatch(f -> f.getMethodName().startsWith("saveAllTextureColorBgToFile"))) {
                thread.getKey().join();
            }
        }
    }

    /** The board's IPC service as a client in another process holds it: no local interface, every call a transaction. */
    private ICydeRiaManagerService bindService() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CydeRiaService.class.getName());
        IBinder binder = Robolectric.buildService(CydeRiaService.class, intent).create().get().onBind(intent);
        return ICydeRiaManagerService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        });
    }

    /** Runs a call on a binder thread, as the service receives it, while the main thread runs. */
    private <T> T call(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "binder").start();
        runUntil("the service's answer", task::isDone);
        return task.get();
    }

    /** What the service reports to the client's listener (the client's side of the callback, in this process). */
    private static class Listener extends OnSaveListener.OnSaveListenerStub {
        final List<String> events = new CopyOnWriteArrayList<>();

        Listener() {
            attachInterface(this, "com.jalnovo.cyderia.ipc.OnSaveListener");
        }

        @Override public IBinder asBinder() { return this; }

        @Override public void onStart() { events.add("start"); }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onProgress(int current, int total) { events.add("progress"); }
        @Override public void onError(ErrorType errorType) { events.add("error " + errorType); }
        @Override public void onSuccess(String path) { events.add("success " + path); }
    }

    @Test
    public void serviceSavesTheOpenBoardForItsClient() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        ICydeRiaManagerService service = bindService();
        Listener listener = new Listener();
        File file = new File(tmp.getRoot(), "saved/board.mhb");

        String task = call(() -> service.saveWhiteBoard(SaveFormat.MHB, file.getPath(), listener));
        runUntil("the saved board", () -> listener.events.stream().anyMatch(e -> !e.equals("start") && !e.equals("progress")));

        assertNotEquals("task_id_illegal", task);
        assertEquals("success " + file.getPath(), listener.events.get(listener.events.size() - 1));
        assertTrue(file.length() > 0);

        // As a picture: the page is drawn and copied to the client's path.
        Listener pictureListener = new Listener();
        File picture = new File(tmp.getRoot(), "saved/board.png");
        call(() -> service.saveWhiteBoard(SaveFormat.PNG, picture.getPath(), pictureListener));
        runUntil("the saved picture", () -> pictureListener.events.stream().anyMatch(e -> !e.equals("start") && !e.equals("progress")));
        assertEquals("success " + picture.getPath(), pictureListener.events.get(pictureListener.events.size() - 1));
        assertTrue(picture.length() > 0);
    }

    /** A board file whose name has no dot, handed to the board by the system, opens; later saves go to it under that name. */
    @Test
    public void aBoardFileWithNoDotInItsNameOpensAndIsSavedToAgain() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        ICydeRiaManagerService service = bindService();
        Listener listener = new Listener();
        File saved = new File(tmp.getRoot(), "saved/board.mhb");
        call(() -> service.saveWhiteBoard(SaveFormat.MHB, saved.getPath(), listener));
        runUntil("the saved board", () -> listener.events.stream().anyMatch(e -> !e.equals("start") && !e.equals("progress")));
        File noDot = new File(tmp.getRoot(), "saved/Lesson");
        assertTrue(saved.renameTo(noDot));

        stroke(board, 800, 700, 1100, 800);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(board, new Intent("com.jalnovo.intent.action.TEAM_BOARD")
                .setDataAndType(Uri.fromFile(noDot), "application/mhb"));
        shadowOf(Looper.getMainLooper()).idle();
        if (shown("tvDialogBtn2") != null) {
            shown("tvDialogBtn2").performClick(); // the board holds unsaved writing: open the file anyway
        }
        runUntil("the opened file", () -> board.getMxBoard().getSlidesManager().getSlide(0).getElements().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lesson", FileSaveConstant.INSTANCE.getFileSaveName());
        assertEquals(noDot.getParent(), FileSaveConstant.INSTANCE.getFileSavePath());
    }

    /** Brought back by the system in a new process, which holds no saved state: the board's next save keeps its writing. */
    @Test
    public void aBoardRestoredWithNothingSavedSavesItsWritingAgain() throws Exception {
        CydeRiaActivity board = openBoard();
        CydeRiaPresenter.GlobalStateContentManager state = CydeRiaPresenter.GlobalStateContentManager.INSTANCE;
        state.setStateContent(null);
        state.setBackupStateContent(null);
        state.setSimpleStateContent(null);
        state.setBackSimpleStateContent(null);
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnRestoreInstanceState(board, new Bundle());
            Dialog loading = ShadowDialog.getLatestDialog();
            runUntil("the restore", () -> !loading.isShowing());
            stroke(board, 800, 500, 1100, 600);
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(board, new Bundle());
            runUntil("the saved state", () -> state.getStateContent() != null);
            assertNotNull(state.getStateContent());
            assertEquals(1, state.getStateContent().getSlideSaveInfoList().get(0).getElements().size());
        } finally {
            // the next board of this process recovers its auto-saved file, as a new process does
            state.setRecoverFile(true);
        }
    }

    private static Fragment exitQuestion(CydeRiaActivity board) {
        return board.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExitWhiteBoardFragmentV6).findFirst().orElseThrow();
    }

    /** The board, written on, asked to exit safely by a client, which it returns. */
    private ICydeRiaManagerService askToExitAWrittenBoard(CydeRiaActivity board) throws Exception {
        stroke(board, 800, 500, 1100, 600);
        ICydeRiaManagerService service = bindService();
        call(service::safeExitWhiteBoard);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void serviceAsksBeforeLeavingAWrittenBoardAndResetsIt() throws Exception {
        CydeRiaActivity board = openBoard();
        // Unsaved writing: the board stays and asks the user whether to save; the client can take the question back.
        ICydeRiaManagerService service = askToExitAWrittenBoard(board);
        assertFalse(board.isFinishing());
        assertTrue(exitQuestion(board).isVisible());

        call(() -> { service.cancelExitSaveTipWindow(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exitQuestion(board).isVisible());

        call(() -> { service.resetWhiteBoard(); return null; });
        runUntil("the reset", () -> board.getMxBoard().getSlidesManager().getSlide(0).getElements().isEmpty());
        assertTrue(board.getMxBoard().getSlidesManager().getSlide(0).getElements().isEmpty());
    }

    /** The client's second safe exit, with the question showing, leaves the written v6 board, as on v5. */
    @Test
    public void serviceLeavesAWrittenBoardWhenAskedAgain() throws Exception {
        CydeRiaActivity board = openBoard();
        ICydeRiaManagerService service = askToExitAWrittenBoard(board);
        assertTrue(exitQuestion(board).isVisible());
        call(service::safeExitWhiteBoard);
        assertTrue(board.isFinishing());
    }

    @Test
    public void serviceRefusesAnEmptyPathAndAWrongExtension() throws Exception {
        openBoard();
        ICydeRiaManagerService service = bindService();
        Listener empty = new Listener();
        Listener wrong = new Listener();

        assertEquals("task_id_illegal", call(() -> service.saveWhiteBoard(SaveFormat.MHB, "", empty)));
        assertEquals("task_id_illegal", call(() -> service.saveWhiteBoard(SaveFormat.PNG,
                new File(tmp.getRoot(), "board.mhb").getPath(), wrong)));

        assertEquals(List.of("start", "error PATH_IS_EMPTY_ERROR"), empty.events);
        assertEquals(List.of("start", "error FILE_EXTENSION_ERROR"), wrong.events);
    }

    /** A stroke lands on the page; the toolbar then adds a page after it and shows it, the stroke stays on the first. */
    private void strokeThenNewPage(CydeRiaActivity board) {
        stroke(board, 800, 500, 1100, 600);

        List<ElementView<?>> page = new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertEquals(1, page.size());
        assertTrue(page.get(0) instanceof PencilInkElement);

        shown("btnAddPage").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, board.getMxBoard().getSlidesManager().getTotalSlideSize());
        assertEquals(1, board.getMxBoard().getSlidesManager().getCurrentIndex());
        assertEquals(1, board.getMxBoard().getSlidesManager().getSlide(0).getElements().size());
    }

    /** The toolbar button opens its menu over the board. */
    private static void assertOpens(CydeRiaActivity board, String button, Class<? extends Fragment> menu) {
        shown(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.getSupportFragmentManager().getFragments().stream().anyMatch(f -> menu.isInstance(f) && f.isVisible()));
    }

    @Test
    public void boardShowsItsToolbarAndTakesAStroke() throws Exception {
        CydeRiaActivity board = openBoard();
        assertTrue(shown("mainBar") instanceof MainToolBarViewV6);
        assertNotNull(shown("btnPen"));

        strokeThenNewPage(board);
        assertOpens(board, "btnInsert", InsertMenuFragmentV6.class);
    }

    @Test
    public void boardOnTheV5ToolbarTakesAStroke() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        assertTrue(shown("mainBar") instanceof MainToolBarView);
        assertNotNull(shown("systemBar"));
        assertNotNull(shown("btnPen"));

        strokeThenNewPage(board);
        assertOpens(board, "btnPen", PenSettingFragment.class);
    }

    /** The v5 pen menu's colour wheel opened and closed again: the preset colour in use stays the marked one. */
    @Test
    public void closingTheV5ColourWheelKeepsThePresetColourMarked() throws Exception {
        openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        tapOn("btnPen");
        tapOn("btnPenColorItem1");
        tapOn("btnPenColorItem12");
        tapOn("btnPenColorItem12");
        assertTrue(shown("btnPenColorItem1").isSelected());
        assertFalse(shown("btnPenColorItem12").isSelected());
    }

    /** The v5 toolbar's save menu writes the board under the typed name into the board folder; the board opens that file again. */
    @Test
    public void v5SaveMenuSavesTheBoardAndItOpensAgain() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        stroke(board, 800, 500, 1100, 600);
        if (shown("btnSave") == null) {
            shown("btnFold").performClick();
        }
        shown("btnSave").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) shown("etFileSaveName")).setText("Lesson");
        shown("rbMhbSaveFormat").performClick();
        shown("btnFileSaveSure").performClick();
        File saved = new File(Environment.getExternalStorageDirectory(),
                board.getString(com.jalnovo.savecomponent.R.string.file_save_wb_folder_name) + "/Lesson.mhb");
        runUntil("the saved board", () -> shown("btnSaveResult") != null
                && board.getString(com.jalnovo.savecomponent.R.string.done).contentEquals(((TextView) shown("btnSaveResult")).getText()));
        assertTrue(saved.length() > 0);
        shown("btnSaveResult").performClick();

        // A second stroke, then the saved file opened on the board: the page holds the first stroke alone.
        stroke(board, 800, 700, 1100, 800);
        assertEquals(2, board.getMxBoard().getSlidesManager().getSlide(0).getElements().size());
        // The board runs as a single task: the system hands it the file's intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(board, new Intent("com.jalnovo.intent.action.TEAM_BOARD")
                .setDataAndType(Uri.fromFile(saved), "application/mhb"));
        shadowOf(Looper.getMainLooper()).idle();
        shown("tvDialogBtn2").performClick(); // the board holds unsaved writing: open the file anyway
        runUntil("the opened file", () -> board.getMxBoard().getSlidesManager().getSlide(0).getElements().size() == 1);
        List<ElementView<?>> page = new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertEquals(1, page.size());
        assertTrue(page.get(0) instanceof PencilInkElement);
    }

    /** A click on the shown view with this id, as a finger's tap on it. */
    private static void click(String id) {
        View view = shown(id);
        assertNotNull(id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on the shown view with this id, through its window: it lands on what lies there. */
    private void tapOn(String id) {
        View view = shown(id);
        assertNotNull(id, view);
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int elements(CydeRiaActivity board) {
        return board.getMxBoard().getSlidesManager().getSlide(0).getElements().size();
    }

    /** The export panel offers the save alone; once saved, the file's name shows with Open, which opens its folder. */
    @Test
    public void theExportPanelOffersTheSaveAloneAndThenTheSavedFile() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        taps("btnExport");
        assertNull(shown("btnExportOpen"));
        assertNull(shown("btnPageSelect")); // the board has no page choice
        taps("btnExportToLocal");
        runUntil("the saved file", () -> shown("btnExportOpen") != null);
        File folder = new File(Environment.getExternalStorageDirectory(), board.getString(com.jalnovo.savecomponent.R.string.file_save_wb_folder_name));
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".mhb"));
        assertEquals(1, saved.length);
        String name = saved[0].getName(); // shown shortened
        assertTrue(text("btnExportOpen").endsWith(name.substring(0, 10) + "..." + name.substring(name.length() - 6)));
        // Open starts the presentation app on the folder that holds it
        taps("btnExportOpen");
        runUntil("the presentation app", () -> !presentation.opened.isEmpty());
        assertEquals(folder, new File(presentation.opened.get(0).getStringExtra("directory")));
    }

    /** Leaving a written board: the exit panel's export saves it; written again, the panel's exit closes the board. */
    @Test
    public void theExitPanelExportsAWrittenBoardAndExitsIt() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        taps("tvToolExit", "btnExport", "btnExportToLocal");
        runUntil("the saved board", () -> shown("ivExportSuccessTip") != null);
        File folder = new File(Environment.getExternalStorageDirectory(), board.getString(com.jalnovo.savecomponent.R.string.file_save_wb_folder_name));
        assertEquals(1, folder.listFiles((dir, name) -> name.endsWith(".mhb")).length);
        // a touch on the page closes the export menu; written again, the board asks again and closes
        stroke(board, 300, 300, 400, 300);
        stroke(board, 800, 700, 1100, 800);
        taps("tvToolExit", "btnExitWhiteBoard");
        runUntil("the board's end", board::isDestroyed);
        assertTrue(board.isDestroyed());
    }

    /** The v5 system bar: its fold button folds and unfolds the bar; its exit asks before leaving a written board, whose exit closes it. */
    @Test
    public void theV5SystemBarFoldsAndExitsAWrittenBoard() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        taps("btnFold", "btnFold");
        assertNull(shown("btnSave"));
        taps("btnFold");
        assertNotNull(shown("btnSave"));
        stroke(board, 800, 500, 1100, 600);
        taps("btnExit");
        // the panel shares the page by its QR code (the shipped config): leaving while the page uploads asks first
        runUntil("the shared page's upload", () -> !board.getToolBoardView().getSharePresenter().isUploadingFile());
        taps("btnExitWhiteBoard");
        assertTrue(board.isFinishing());
    }

    /** The toolbar's undo takes the stroke back and its redo puts it back. */
    @Test
    public void undoAndRedoTakeAStrokeBackAndAgain() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        click("btnUndo");
        assertEquals(0, elements(board));
        click("btnRedo");
        assertEquals(1, elements(board));
    }

    /** With the eraser chosen, a finger (narrower than the eraser's least width) across one of two strokes erases it alone. */
    @Test
    public void theEraserErasesTheStrokeItCrosses() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 0, 800, 500, 950, 650, 1100, 500);
        stroke(board, 0, 800, 800, 1100, 800);
        ElementView<?> kept = board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(1);
        tapOn("btnEraser");
        // a hand comes down some time after the last one lifted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stroke(board, 1, 950, 400, 950, 700);
        assertEquals(List.of(kept), new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements()));
    }

    /** With the circle eraser chosen in the eraser's menu, a loop drawn around a stroke erases it. */
    @Test
    public void theCircleEraserErasesTheStrokeInItsLoop() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        click("btnEraser");
        click("btnEraser");
        click("btnCircle");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stroke(board, 0, 700, 400, 1200, 400, 1200, 700, 700, 700, 700, 400);
        assertEquals(0, elements(board));
    }

    /** The eraser's menu clears the page when its button is slid to the end of its track. */
    @Test
    public void slidingTheClearButtonToTheEndClearsThePage() throws Exception {
        slideClear(openBoard());
    }

    /** The same on the v5 toolbar's eraser menu. */
    @Test
    public void slidingTheV5ClearButtonToTheEndClearsThePage() throws Exception {
        slideClear(openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false)));
    }

    private void slideClear(CydeRiaActivity board) throws Exception {
        stroke(board, 800, 500, 1100, 600);
        click("btnEraser");
        click("btnEraser");
        View button = shown("btnSlideClear");
        int track = ((View) button.getParent()).getWidth();
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10 + track, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10 + track, 10, 0));
        runUntil("the cleared page", () -> elements(board) == 0);
        assertEquals(0, elements(board));
    }

    /** A colour of the settings' background menu is the page's background. */
    @Test
    public void aBackgroundColourOfTheSettingsIsThePages() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnSetting");
        tapOn("btnWriteBackground");
        tapOn("btnBgColorItem3");
        assertEquals(board.getString(com.evrebex.synevel.cyderia.R.color.write_bg_item4_color).toLowerCase(),
                ((ColorBrush) board.getMxBoard().getSlidesManager().getSlide(0).getSlideExtension().getColorBackground()).getColor().toLowerCase());
    }

    /** The insert menu puts a circle, a rectangle and a table on the page. */
    @Test
    public void shapesAndATableAreInsertedFromTheInsertMenu() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnInsert");
        tapOn("btnCircle");
        tapOn("btnRectangle");
        tapOn("btnTable");
        List<ElementView<?>> page = new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertEquals(3, page.size());
        assertTrue(page.get(0) instanceof CircleShapeElement);
        assertTrue(page.get(1) instanceof RectangleShapeElement);
        assertTrue(page.get(2) instanceof TableElement);
    }

    /** A table of the insert menu has cells of their default size: a word written in its first cell goes into that cell. */
    @Test
    public void aWordWrittenInAnInsertedTablesCellGoesIntoIt() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnInsert");
        tapOn("btnTable");
        TableElement table = (TableElement) board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(0);
        tapOn("btnPen");
        stroke(board, 0, table.getX() + 40, table.getY() + 30, table.getX() + 80, table.getY() + 70, table.getX() + 120, table.getY() + 30);
        assertEquals(1, table.getCell(0, 0).getSelectedElementsSize());
    }

    /** The page bar adds pages and turns back and forth, its counter showing where the board is. */
    @Test
    public void thePageBarAddsAndTurnsPages() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnAddPage");
        tapOn("btnAddPage");
        assertEquals("3/3", ((TextView) shown("btnSlideNum")).getText().toString());
        tapOn("btnPrePage");
        assertEquals(1, board.getMxBoard().getSlidesManager().getCurrentIndex());
        assertEquals("2/3", ((TextView) shown("btnSlideNum")).getText().toString());
        tapOn("btnNextPage");
        assertEquals(2, board.getMxBoard().getSlidesManager().getCurrentIndex());
    }

    /** The page list shows the three pages: deleting the current one leaves two, the last shown; a tap on the first goes to it. */
    @Test
    public void thePageListDeletesTheCurrentPageAndGoesToATappedOne() throws Exception {
        CydeRiaActivity board = openBoard();
        taps("btnAddPage", "btnAddPage", "btnSlideNum", "ivDelete#3");
        assertEquals("2/2", text("btnSlideNum"));
        taps("tvNumber");
        assertEquals(0, board.getMxBoard().getSlidesManager().getCurrentIndex());
        assertEquals("1/2", text("btnSlideNum"));
    }

    /** A stroke selected on the first page: Move lists the pages, Cancel closes it; Move to the second page takes the stroke there. */
    @Test
    public void theSelectionMovesToTheChosenPage() throws Exception {
        CydeRiaActivity board = openBoard();
        taps("btnAddPage", "btnPrePage");
        View content = board.findViewById(android.R.id.content);
        stroke(content, new float[][] {{400, 700}, {500, 760}, {600, 700}, {700, 760}});
        taps("btnSelect");
        stroke(content, new float[][] {{300, 650}, {800, 650}, {800, 800}, {300, 800}, {300, 650}});
        taps("btnMove", "tvMoveToCancel");
        assertNull(shown("tvMoveToConfirm"));
        taps("btnMove", "ltMoveToMain#2", "tvMoveToConfirm");
        assertNull(shown("tvMoveToConfirm"));
        assertEquals(0, board.getMxBoard().getSlidesManager().getSlide(0).getElements().size());
        assertTrue(board.getMxBoard().getSlidesManager().getSlide(1).getElements().get(0) instanceof PencilInkElement);
    }

    /** Settings > Background: a texture picked is the page's; the custom item lists a picture of the storage, which becomes the page's background. */
    @Test
    public void aTextureAndAPictureOfTheStorageBecomeThePagesBackground() throws Exception {
        CydeRiaActivity board = openBoard();
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png",
                new File(Environment.getExternalStorageDirectory(), "photo.png"));
        taps("btnSetting", "btnWriteBackground", "btnWriteBackgroundTextureItem#4");
        assertEquals(TextureType.Graph, board.getMxBoard().getSlidesManager().getCurTextureBg());
        taps("btnWriteBackgroundTextureItem#8", "ltStorageItem", "btnStorageSelectedBox", "ltPhoto", "btnFileSelectBox");
        runUntil("the picture background", () -> board.getMxBoard().getSlidesManager().getCurImageBgByClone() != null);
        assertNotNull(board.getMxBoard().getSlidesManager().getCurImageBgByClone());
    }

    /** Settings > Write setting opens with its animations; multi write and thin pen switch on, and a stroke is written after. */
    @Test
    public void writeSettingsSwitchAndTheBoardStillWrites() throws Exception {
        CydeRiaActivity board = openBoard();
        taps("btnSetting", "btnWriteSetting");
        boolean thinPen = ConfigManager.INSTANCE.getWriteSetting().getEnableThinPen();
        taps("switchBtn#1", "switchBtn#2");
        assertTrue(((Switch) shown("switchBtn#1")).isChecked());
        assertEquals(!thinPen, ConfigManager.INSTANCE.getWriteSetting().getEnableThinPen());
        taps("btnSetting");
        stroke(board, 800, 500, 1100, 600);
        assertEquals(1, elements(board));
        // the setting outlives the board: back as it was for the next
        WriteSettingConfig setting = ConfigManager.INSTANCE.getWriteSetting();
        setting.setEnableThinPen(thinPen);
        ConfigManager.INSTANCE.setWriteSetting(setting);
    }

    /**
     * About: the version check through the board's upgrade service finds nothing newer, then offers
     * the version published for the board's key; the auto-update switch turns on; the open-source
     * row opens its page.
     */
    @Test
    public void aboutChecksTheVersionSwitchesAutoUpdateAndOpensTheLicences() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getAboutMenuConfig().setAutoUpgrade(true));
        taps("btnSetting", "btnAbout", "ltUpdateVersion");
        runUntil("the check", () -> shown("tvNewestVersionNum") != null);
        assertEquals(board.getPackageManager().getPackageInfo(board.getPackageName(), 0).versionName, text("tvNewestVersionNum"));
        UpdateServer.publish(MengYouConfig.getAppKey(board), board.getPackageName(), 99999, false, false);
        taps("btnReCheck");
        runUntil("the new version", () -> shown("tvNewVersionNum") != null);
        assertEquals("v99999", text("tvNewVersionNum"));
        taps("switchAutoUpdate");
        assertTrue(UpgradeServiceSDKManager.INSTANCE.isAutoUpgrade());
        taps("ivVersionBack", "btnBrowseOpenSource");
        runUntil("the browser", () -> !browser.opened.isEmpty());
        assertEquals(ConfigManager.INSTANCE.getConfigBean().getAboutMenuConfig().getOpenSourceLicenses(), browser.opened.get(0).toString());
    }

    /** About > Update now > Restart: the upgrade service installs the version found and starts the board again at its action. */
    @Test
    public void restartAfterTheUpdateStartsTheBoardAgain() throws Exception {
        CydeRiaActivity board = openBoard();
        UpdateServer.publish(MengYouConfig.getAppKey(board), board.getPackageName(), 99999, false, false);
        taps("btnSetting", "btnAbout", "ltUpdateVersion", "btnUpdateNow", "btnRestartUpgrade");
        runUntil("the board started again", () -> current() instanceof CydeRiaActivity && current() != board);
        assertNotEquals(board, current());
        assertEquals("com.jalnovo.intent.action.TEAM_BOARD", current().getIntent().getAction());
        assertNull(shown("tvUpgradeText"));
    }

    /** Two preset colours of the pen's menu, a stroke in each: the strokes are saved in them. */
    @Test
    public void strokesTakeThePresetPenColours() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnPen");
        tapOn("btnPenColorItem3");
        stroke(board, 300, 500, 500, 600);
        tapOn("btnPen");
        tapOn("btnPenColorItem4");
        stroke(board, 300, 800, 500, 900);
        List<ElementView<?>> page = new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertEquals(String.format("#%08X", PenSettingFragmentV6.PEN_COLOR_RED), ((PencilInkElement) page.get(0)).getSaveInfo().getForeground());
        assertEquals(String.format("#%08X", PenSettingFragmentV6.PEN_COLOR_ORANGE), ((PencilInkElement) page.get(1)).getSaveInfo().getForeground());
    }

    /** The pen menu's colour wheel opens the colour picker; the colour tapped there is the next stroke's. */
    @Test
    public void theColourWheelsPickedColourIsTheNextStrokes() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnPen");
        tapOn("btnPenColorItem6");
        tapOn("hueSatView");
        stroke(board, 300, 500, 500, 600);
        assertEquals(1, elements(board));
        // the wheel's colour under the tap (its placeholder picture is one colour)
        assertEquals(0xFF29A1EE, ((PencilInkElement) board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(0)).getStrokeColor());
    }

    /** A table inserted from the insert menu takes a colour from its colour picker. */
    @Test
    public void anInsertedTableTakesAColourOfItsPicker() throws Exception {
        CydeRiaActivity board = openBoard();
        click("btnInsert");
        click("btnTable");
        TableElement table = (TableElement) board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(0);
        click("btnColor");
        GridLayout colours = (GridLayout) shown("ltNormalColor");
        colours.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFF04A4A, table.getStrokeColor());
    }

    /** An inserted shape's select box holds its rotate button above the box's top centre: dragged round, it turns the shape. */
    @Test
    public void theRotateButtonAboveTheSelectBoxTurnsTheShape() throws Exception {
        CydeRiaActivity board = openBoard();
        tapOn("btnInsert");
        tapOn("btnCircle");
        ElementView<?> circle = board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(0);
        View box = shown("tvSelectBox");
        float above = 36 * box.getResources().getDisplayMetrics().density;
        stroke(box, new float[][] {{box.getWidth() / 2f, -above}, {box.getWidth() + above, box.getHeight() / 2f}});
        assertNotEquals(0f, circle.getRotation(), 0.5f);
    }

    /** Opens the export panel's more menu and one of its choices. */
    private void exportChoice(String choice) throws Exception {
        tapOn("btnExport");
        // as its code shows, the panel's share writes the page's picture that a mail attaches: a person chooses after the code shows
        runUntil("the share's code", () -> shown("ivShareQRCode") != null && ((ImageView) shown("ivShareQRCode")).getDrawable() != null);
        tapOn("btnMore");
        click(choice);
    }

    /** The print panel's settings start the print app's own screen. */
    @Test
    public void thePrintPanelsSettingsStartThePrintApp() throws Exception {
        openBoard();
        exportChoice("btnExportPrint");
        tapOn("ivFilePrintSetting");
        runUntil("the print app", () -> !printer.started.isEmpty());
        assertEquals(printer.SETTINGS, printer.started.get(0).getComponent());
    }

    /** The export panel prints the page on the board's printer, which takes the PDF it is handed. */
    @Test
    public void theExportPanelPrintsThePageOnTheBoardsPrinter() throws Exception {
        openBoard();
        exportChoice("btnExportPrint");
        runUntil("the page to print", () -> ((RecyclerView) shown("rvFilePrintSelect")).getAdapter().getItemCount() > 0);
        tapOn("btnFilePrintSelectAll");
        tapOn("btnFilePrintSend");
        runUntil("the printed page", () -> printer.printed("print.pdf").exists());
        try (PDDocument pdf = PDDocument.load(printer.printed("print.pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    /** The export panel mails the page as a PDF to the two typed addresses through the board's mail app. */
    @Test
    public void theExportPanelMailsThePageToTheTypedAddresses() throws Exception {
        openBoard();
        exportChoice("btnExportMail");
        ((EditText) shown("email_AutoCompleteView")).setText("teacher@example.com;head@example.com");
        tapOn("etSubject"); // leaving the field turns the typed addresses into recipients
        tapOn("btnSendEmail");
        runUntil("the sent mail", () -> !mail.outbox.isEmpty());
        assertEquals(List.of("teacher@example.com", "head@example.com"), mail.outbox.get(0).getSendTo());
        assertTrue(new File(mail.outbox.get(0).getFilePath()).length() > 0);
    }

    /** A mail to a malformed address, or whose subject (the attached file's name) was emptied, is not sent: the panel says why. */
    @Test
    public void aMalformedAddressOrAnEmptyFileNameShowsItsTip() throws Exception {
        CydeRiaActivity board = openBoard();
        exportChoice("btnExportMail");
        ((EditText) shown("email_AutoCompleteView")).setText("teacher@");
        tapOn("etSubject");
        assertEquals(board.getString(com.evrebex.library.R.string.email_recipient_illegal), ((TextView) shown("tvRecipientTips")).getText().toString());
        assertFalse(shown("btnSendEmail").isEnabled());
        ((EditText) shown("etSubject")).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(board.getString(com.evrebex.library.R.string.email_subject_no_empty), ((TextView) shown("tvSubjectTips")).getText().toString());
        assertFalse(shown("btnSendEmail").isEnabled());
    }

    /** The open menu's choice {@code kind} opens the one file of its kind in the board's folder. */
    private void openFromTheBoardsFolder(String kind) throws Exception {
        click("btnOpen");
        click(kind);
        click("ltStorageItem");
        click("btnStorageSelectedBox");
        runUntil("the file's row", () -> shown("ltPhoto") != null);
        click("ltPhoto");
        click("btnFileSelectBox");
    }

    /** The open menu's picture browser puts the picture tapped in the board's folder on the page. */
    @Test
    public void aPictureOfTheBoardsFolderIsInsertedFromTheOpenMenu() throws Exception {
        CydeRiaActivity board = openBoard();
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png",
                new File(Environment.getExternalStorageDirectory(), "photo.png"));
        openFromTheBoardsFolder("btnInsertPic");
        runUntil("the inserted picture", () -> elements(board) == 1);
        assertTrue(board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(0) instanceof PictureElement);
    }

    /** The buttons of a picture inserted from Open > Picture lie clear of the still open file browser: Copy copies it. */
    @Test
    public void anInsertedPicturesCopyButtonCopiesIt() throws Exception {
        CydeRiaActivity board = openBoard();
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png",
                new File(Environment.getExternalStorageDirectory(), "photo.png"));
        taps("btnOpen", "btnInsertPic", "ltStorageItem", "btnStorageSelectedBox", "photo", "btnFileSelectBox", "btnCopy");
        assertEquals(2, elements(board));
    }

    /** A tap on the shown label, which reaches the clickable view around it. */
    private static void tap(String text) {
        View view = shown(text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The export panel saves the written board in the board's folder; the open menu opens that file again. */
    @Test
    public void theExportPanelSavesTheBoardAndTheOpenMenuOpensItAgain() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        click("btnExport");
        click("btnExportToLocal");
        String folder = board.getString(com.jalnovo.savecomponent.R.string.file_save_wb_folder_name);
        runUntil("the saved board", () -> shown("ivExportSuccessTip") != null);
        File[] saved = new File(Environment.getExternalStorageDirectory(), folder).listFiles((dir, name) -> name.endsWith(".mhb"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        stroke(board, 800, 700, 1100, 800);
        click("btnOpen");
        click("btnOpenMHB");
        click("ltStorageItem");
        click("btnStorageSelectedBox");
        runUntil("the board's folder", () -> shown(folder) != null);
        tap(folder);
        tap(board.getString(com.evrebex.synevel.cyderia.R.string.file_browser_file_open));
        runUntil("the saved file's row", () -> shown("ltPhoto") != null);
        click("ltPhoto");
        tap(board.getString(com.evrebex.synevel.cyderia.R.string.file_browser_file_open));
        runUntil("the opened file", () -> elements(board) == 1);
        assertEquals(1, elements(board));
    }

    /** The shown window toolbar of a board window, or null. */
    private static RecyclerView windowToolbar(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ToolbarAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = windowToolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A PDF opened from the open menu shows in a window, whose full-screen button opens the mark on
     * it; a mark made there, leaving the mark without saving ends its process and brings the board back.
     */
    @Test
    public void aDocumentWindowGoesFullScreenIntoTheMarkWhichLeavesBackToTheBoard() throws Exception {
        CydeRiaActivity board = openBoard();
        Files.write(new File(Environment.getExternalStorageDirectory(), "lesson.pdf").toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        openFromTheBoardsFolder("btnInsertDoc");
        View root = board.getWindow().getDecorView();
        runUntil("the document window's buttons", () -> windowToolbar(root) != null && windowToolbar(root).getChildCount() > 0);
        RecyclerView toolbar = windowToolbar(root);
        List<ToolBarBean> buttons = ((ToolbarAdapter) toolbar.getAdapter()).getBeans();
        int fullScreen = buttons.indexOf(buttons.stream().filter(b -> b.getType().equals("full_mode")).findFirst().orElseThrow());
        toolbar.findViewHolderForAdapterPosition(fullScreen).itemView.performClick();
        runUntil("the mark", () -> current() instanceof MarkActivity);
        MarkActivity mark = (MarkActivity) current();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stroke(mark, 0, 300, 300, 700, 500);
        assertEquals(1, mark.getMarkPresenter().getMxBoard().getSlidesManager().getSlide(0).getElements().size());
        click("btnCloseMark");
        click("btnExit");
        // the mark's process ends with it, the board's stays and comes back with its document
        runUntil("the board", () -> current() == board && mark.isDestroyed());
        assertTrue(mark.isDestroyed());
        assertEquals(board, current());
        assertEquals("lesson.pdf", text("tvWindowName"));
    }

    /**
     * On the v5 board a minimized window waits in the bar at the top right: a tap on the bar lists
     * it, a double tap on it there brings the window back.
     */
    @Test
    public void aMinimizedV5WindowIsListedByItsBarAndComesBack() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        Files.write(new File(Environment.getExternalStorageDirectory(), "lesson.pdf").toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        taps("btnInsert", "btnDocument", "ltStorageItem", "btnStorageSelectedBox", "lesson", "btnFileSelectBox");
        View root = board.getWindow().getDecorView();
        runUntil("the document window's buttons", () -> windowToolbar(root) != null && windowToolbar(root).getChildCount() > 0);
        RecyclerView toolbar = windowToolbar(root);
        List<ToolBarBean> buttons = ((ToolbarAdapter) toolbar.getAdapter()).getBeans();
        int minimize = buttons.indexOf(buttons.stream().filter(b -> b.getType().equals("minimize_window")).findFirst().orElseThrow());
        tap(toolbar.findViewHolderForAdapterPosition(minimize).itemView);
        runUntil("the window in the bar", () -> shown("tvWindowName") == null && shown("tvMinimize") != null && shown("tvMinimize").getWidth() > 0);
        taps("tvMinimize");
        assertEquals("lesson", text("tvWindowTitle"));
        runUntil("its picture", () -> shown("ivWindowContent").getWidth() > 0);
        taps("ivWindowContent", "ivWindowContent");
        runUntil("the window back", () -> shown("tvWindowName") != null);
        assertEquals("lesson.pdf", text("tvWindowName"));
    }

    /** A user's taps, one after another, on the shown views with these ids or texts, each once it shows. */
    private void taps(String... views) throws Exception {
        for (String view : views) {
            runUntil(view, () -> shown(view) != null);
            tap(shown(view));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(String id) {
        return ((TextView) shown(id)).getText().toString();
    }

    /** A removable disk holding these files, mounted. */
    private File disk(Map<String, byte[]> files) throws Exception {
        File disk = tmp.newFolder("usb");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Files.write(new File(disk, file.getKey()).toPath(), file.getValue());
        }
        mount(disk);
        return disk;
    }

    private static byte[] png(int width, int height) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** Open > Picture inserts a picture of a USB disk, and another once the menu is opened anew. */
    @Test
    public void picturesOfAUsbDiskAreInsertedOneAtATime() throws Exception {
        CydeRiaActivity board = openBoard();
        disk(Map.of("red.png", png(320, 180), "blue.png", png(240, 240)));
        taps("btnOpen", "btnInsertPic", "USB disk", "btnStorageSelectedBox", "red", "btnFileSelectBox");
        runUntil("the first picture", () -> elements(board) == 1);
        // the menu stays open over the selected picture: closed and opened again
        taps("btnOpen", "btnOpen", "btnInsertPic", "blue", "btnFileSelectBox");
        runUntil("the second picture", () -> elements(board) == 2);
        assertTrue(board.getMxBoard().getSlidesManager().getSlide(0).getElements().stream().allMatch(e -> e instanceof PictureElement));
    }

    /** Open > Board file opens a board saved on a USB disk with its stroke. */
    @Test
    public void aBoardFileOfAUsbDiskOpensWithItsStroke() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        File disk = disk(Map.of());
        Listener listener = new Listener();
        ICydeRiaManagerService service = bindService();
        call(() -> service.saveWhiteBoard(SaveFormat.MHB, new File(disk, "lesson.mhb").getPath(), listener));
        runUntil("the saved board", () -> listener.events.stream().anyMatch(e -> e.startsWith("success")));
        stroke(board, 800, 700, 1100, 800);
        assertEquals(2, elements(board));

        // the board holds unsaved writing: the file opens anyway
        taps("btnOpen", "btnOpenMHB", "USB disk", "btnStorageSelectedBox", "lesson", "btnFileSelectBox", "tvDialogBtn2");
        runUntil("the opened file", () -> elements(board) == 1);
        assertEquals(1, elements(board));
        assertTrue(board.getMxBoard().getSlidesManager().getSlide(0).getElements().get(0) instanceof PencilInkElement);
    }

    /** A two-page PDF of a USB disk opens in a window whose page bar pages to its second page and back. */
    @Test
    public void aDocumentOfAUsbDiskPagesThroughItsPages() throws Exception {
        openBoard();
        disk(Map.of("lesson.pdf", TWO_PAGES.getBytes(StandardCharsets.US_ASCII)));
        taps("btnOpen", "btnInsertDoc", "USB disk", "btnStorageSelectedBox", "lesson", "btnFileSelectBox");
        runUntil("the document window", () -> shown("btnPreview") != null);
        assertEquals("1/2", text("btnPreview"));
        taps("btnNextPage");
        runUntil("the second page", () -> text("btnPreview").equals("2/2"));
        assertEquals("2/2", text("btnPreview"));
        taps("btnPrePage");
        runUntil("the first page", () -> text("btnPreview").equals("1/2"));
        assertEquals("1/2", text("btnPreview"));
    }

    /** A damaged PDF opened from Open > Document: its window says which file could not be opened. */
    @Test
    public void aDamagedDocumentsWindowNamesTheFile() throws Exception {
        openBoard();
        Files.write(new File(Environment.getExternalStorageDirectory(), "torn.pdf").toPath(), "torn".getBytes(StandardCharsets.US_ASCII));
        taps("btnOpen", "btnInsertDoc", "ltStorageItem", "btnStorageSelectedBox", "torn", "btnFileSelectBox");
        runUntil("the failed window", () -> shown("tvFailContent") != null);
        assertEquals("torn.pdf could not be opened", text("tvFailContent"));
    }

    /** A USB disk holding a two-second sound, bell.wav, opened from Open > Media. */
    private void openASoundOfAUsbDisk() throws Exception {
        java.io.ByteArrayOutputStream wav = new java.io.ByteArrayOutputStream();
        javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(new byte[32000]),
                new javax.sound.sampled.AudioFormat(8000, 16, 1, true, false), 16000), javax.sound.sampled.AudioFileFormat.Type.WAVE, wav);
        disk(Map.of("bell.wav", wav.toByteArray()));
        taps("btnOpen", "btnInsertMedia", "USB disk", "btnStorageSelectedBox", "bell", "btnFileSelectBox");
    }

    /** A sound file of a USB disk opens in the audio window, which plays it. */
    @Test
    public void aSoundOfAUsbDiskPlaysInTheAudioWindow() throws Exception {
        openBoard();
        openASoundOfAUsbDisk();
        runUntil("the sound's length", () -> shown("tvAudioPlayDurationTime") != null && text("tvAudioPlayDurationTime").equals("00:02"));
        assertEquals("00:02", text("tvAudioPlayDurationTime"));
        taps("btnAudioPlay");
        runUntil("the sound playing", () -> !text("tvAudioPlayStartTime").equals("00:00"));
        assertEquals("00:01", text("tvAudioPlayStartTime"));
    }

    /** The audio window minimized goes to the storage box, whose list brings it back (a double tap on its thumbnail). */
    @Test
    public void aMinimizedAudioWindowComesBackFromTheStorageBox() throws Exception {
        openBoard();
        openASoundOfAUsbDisk();
        taps("btnMinimize");
        runUntil("the minimized window", () -> shown("tvAudioName") == null);
        assertNull(shown("tvAudioName"));
        taps("ltStorageBox", "ivWindowContent", "ivWindowContent");
        runUntil("the audio window", () -> shown("tvAudioName") != null);
        assertEquals("bell", text("tvAudioName"));
        assertNull(shown("ltStorageBox"));
    }

    /** On the v5 toolbar, Save exports the written page as a PDF and as a PNG picture, and Tools opens the small tools. */
    @Test
    public void v5SaveExportsThePageAsPdfAndPngAndToolsOpen() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        stroke(board, 800, 500, 1100, 600);
        taps("btnFold", "btnSave");
        for (String format : new String[] {"rbPdfSaveFormat", "rbPngSaveFormat"}) {
            ((EditText) shown("etFileSaveName")).setText("Lesson");
            taps(format, "btnFileSaveSure");
            untilSaved(board);
            // the save menu opens again on the saved file: saved as another
            taps("btnSave", "ibSaveAs");
        }
        File folder = new File(Environment.getExternalStorageDirectory(), board.getString(com.jalnovo.savecomponent.R.string.file_save_wb_folder_name));
        try (PDDocument pdf = PDDocument.load(new File(folder, "Lesson.pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
        assertEquals(1920, ImageIO.read(new File(folder, "Lesson/01.png")).getWidth());

        taps("btnTools");
        assertTrue(board.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.jalnovo.cyderia.menu.v5.smalltools.SmallToolsFragment && f.isVisible()));
        assertNotNull(shown("btnCollaboration"));
    }

    /** v5 Tools lists the board's tool apps by name, and a tap on one starts it. */
    @Test
    public void v5ToolsListTheToolAppsAndATapStartsOne() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        taps("btnTools", board.getString(com.evrebex.synevel.cyderia.R.string.small_tools_of_timer));
        assertNotNull(shown(board.getString(com.evrebex.synevel.cyderia.R.string.small_tools_of_vote)));
        assertNotNull(shown(board.getString(com.evrebex.synevel.cyderia.R.string.small_tools_of_file_transfer)));
        runUntil("the timer", () -> !toolApps.started.isEmpty());
        assertEquals("com.jalnovo.appwidget.timer", toolApps.started.get(0).getComponent().getPackageName());
    }

    /** v5 Settings > Network on a board platform: LAN and public mode lie on the screen, and a tap picks each. */
    @Test
    public void v5NetworkPanelPicksLanAndPublicMode() throws Exception {
        createApplication();
        ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false);
        // a board platform (the board there draws on the framebuffer's render view, not on a texture view as openBoard waits for)
        ShadowSystemProperties.override("ro.cvte.ic", "551");
        RuntimeEnvironment.getApplication().startActivity(new Intent("com.jalnovo.intent.action.TEAM_BOARD").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        taps("btnSetting", "btnScanCodeInternet", "rbLanMode");
        assertTrue(ShareUtil.INSTANCE.isLanShare());
        taps("rbPublicMode");
        assertFalse(ShareUtil.INSTANCE.isLanShare());
    }

    /** Smart shapes on (Settings > Laboratory, its first switch): a drawn rectangle and circle become those shapes, an open scribble stays ink. */
    @Test
    public void smartShapesTurnADrawnRectangleAndCircleIntoShapes() throws Exception {
        CydeRiaActivity board = openBoard();
        taps("btnSetting", "btnLaboratory", "switchBtn", "btnPen");
        stroke(board, 0, 300, 300, 600, 300, 600, 550, 300, 550, 300, 300);
        runUntil("the rectangle", () -> elements(board) == 1);
        float[] circle = new float[34];
        for (int i = 0; i < 17; i++) {
            circle[2 * i] = 1000 + 150 * (float) Math.cos(Math.PI * i / 8);
            circle[2 * i + 1] = 550 + 150 * (float) Math.sin(Math.PI * i / 8);
        }
        stroke(board, 0, circle);
        runUntil("the circle", () -> elements(board) == 2);
        stroke(board, 0, 1300, 300, 1400, 400, 1500, 300, 1600, 400);
        runUntil("the ink", () -> elements(board) == 3);
        List<ElementView<?>> page = new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertTrue(page.get(0) instanceof RectangleShapeElement);
        assertTrue(page.get(1) instanceof CircleShapeElement);
        assertTrue(page.get(2) instanceof PencilInkElement);
        // off again: the setting outlives the board
        WriteSettingConfig setting = ConfigManager.INSTANCE.getWriteSetting();
        setting.setEnableSmartChart(false);
        ConfigManager.INSTANCE.setWriteSetting(setting);
    }

    private void untilSaved(Activity screen) throws Exception {
        runUntil("the saved file", () -> shown("btnSaveResult") != null
                && screen.getString(com.jalnovo.savecomponent.R.string.done).contentEquals(((TextView) shown("btnSaveResult")).getText()));
        taps("btnSaveResult");
    }

    /** The mark's Save writes the marked document, both its pages, to a USB disk, and to the signed-in user's cloud drive, which lists it. */
    @Test
    public void theMarksSaveWritesTheMarkedFileToTheDiskAndTheCloudDrive() throws Exception {
        // the drive a new process starts with (a Google sign-in in an earlier test chose Google's)
        DriveType.INSTANCE.setDRIVE_TYPE(DriveType.SYNEVEL_DRIVE_TYPE);
        CydeRiaActivity board = openBoard();
        taps("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        runUntil("the shared board's page", () -> shown("btnJoinConference") != null);
        taps("Close");
        File disk = disk(Map.of("lesson.pdf", TWO_PAGES.getBytes(StandardCharsets.US_ASCII)));
        taps("btnOpen", "btnInsertDoc", "USB disk", "btnStorageSelectedBox", "lesson", "btnFileSelectBox", "ivMenu#2");
        runUntil("the mark", () -> current() instanceof MarkActivity);
        MarkActivity mark = (MarkActivity) current();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stroke(mark, 0, 300, 300, 700, 500);

        taps("btnExport", "btnMenuSave", "USB disk", "btnFileSaveSure");
        untilSaved(mark);
        File[] saved = disk.listFiles((dir, name) -> !name.equals("lesson.pdf"));
        assertEquals(1, saved.length);
        try (PDDocument pdf = PDDocument.load(saved[0])) {
            assertEquals(2, pdf.getNumberOfPages());
        }
        taps("btnMenuSave", "ibSaveAs", "Ann");
        String name = text("etFileSaveName");
        taps("btnFileSaveSure");
        untilSaved(mark);
        // the board stays as it was: the mark has nothing left to save, closes at once and its process ends
        taps("btnCloseMark");
        runUntil("the board", () -> current() == board);
        assertEquals(board, current());
        taps("btnOpen", "btnInsertDoc", "ltStoragePath", "ltStorageItem#1", "btnStorageSelectedBox");
        runUntil("the drive's file", () -> shown(name) != null);
        assertNotNull(shown(name));
    }
}
