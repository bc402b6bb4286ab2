package com.jalnovo.cyderia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.ipc.CydeRiaService;
import com.jalnovo.cyderia.ipc.ErrorType;
import com.jalnovo.cyderia.ipc.ICydeRiaManagerService;
import com.jalnovo.cyderia.ipc.OnSaveListener;
import com.jalnovo.cyderia.ipc.SaveFormat;
import com.jalnovo.cyderia.menu.v5.pen.PenSettingFragment;
import com.jalnovo.cyderia.menu.v6.exit.ExitWhiteBoardFragmentV6;
import com.jalnovo.cyderia.menu.v6.insert.InsertMenuFragmentV6;
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarView;
import com.jalnovo.cyderia.toolbar.v6.main.MainToolBarViewV6;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    private CydeRiaActivity openBoard() throws Exception {
        return openBoard(() -> { });
    }

    /** Opens the board once the app has started and read its config, which {@code configure} then changes. */
    private CydeRiaActivity openBoard(Runnable configure) throws Exception {
        Application app = createApplication();
        configure.run();
        app.startActivity(new Intent("com.jalnovo.intent.action.TEAM_BOARD").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // the board's render view gets its surface from the host, as from a device's first frame
        runUntil("the board", () -> current() instanceof CydeRiaActivity
                && hasSurface((TextureView) ((CydeRiaActivity) current()).getMxBoard().getBoardView().getRenderView()));
        return (CydeRiaActivity) current();
    }

    /** A finger drawn across the screen from (x0, y0) to (x1, y1), through the activity as the device delivers it. */
    private void stroke(CydeRiaActivity board, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
            properties[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = x0 + (x1 - x0) * i / 8;
            coords[0].y = y0 + (y1 - y0) * i / 8;
            coords[0].pressure = 1f;
            board.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * i, action, 1, properties, coords,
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

    private static Fragment exitQuestion(CydeRiaActivity board) {
        return board.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExitWhiteBoardFragmentV6).findFirst().orElseThrow();
    }

    @Test
    public void serviceAsksBeforeLeavingAWrittenBoardAndResetsIt() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board, 800, 500, 1100, 600);
        ICydeRiaManagerService service = bindService();

        // Unsaved writing: the board stays and asks the user whether to save; the client can take the question back.
        call(service::safeExitWhiteBoard);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.isFinishing());
        assertTrue(exitQuestion(board).isVisible());

        call(() -> { service.cancelExitSaveTipWindow(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exitQuestion(board).isVisible());

        call(() -> { service.resetWhiteBoard(); return null; });
        runUntil("the reset", () -> board.getMxBoard().getSlidesManager().getSlide(0).getElements().isEmpty());
        assertTrue(board.getMxBoard().getSlidesManager().getSlide(0).getElements().isEmpty());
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
}
