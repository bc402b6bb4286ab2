package com.evrebex.synevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.evrebex.synevel.business.select.ElementHelper;
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListener;
import com.evrebex.synevel.business.storage.task.OnTaskListener;
import com.evrebex.synevel.display.MXBoardView;
import com.evrebex.synevel.display.MXPoint;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.evrebex.synevel.display.slide.Slide;
import com.evrebex.synevel.graphics.eraser.EraserRender;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The board's jobs as the app joins them: touches go through MXBoard.handleTouchEvent to the
 * state holder, and undo, select, erase and save run on the board's own managers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MXBoardJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MXBoardView view;
    private MXBoard board;
    private long downTime;
    private float touchMajor;
    private int toolType = MotionEvent.TOOL_TYPE_FINGER;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        view = new MXBoardView(context);
        board = new MXBoard(view, context, new com.evrebex.synevel.business.Config());
    }

    private MotionEvent finger(int action, float x, float y) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[0].toolType = toolType;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = y;
        coords[0].pressure = 1f;
        coords[0].touchMajor = touchMajor;
        return MotionEvent.obtain(downTime, downTime + 16, action, 1, properties, coords,
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** One finger gesture from the first point to the last through the board. */
    private void touch(float[][] points) {
        // Gestures start far apart, so the state holder never takes one for a quick re-touch.
        downTime += 10_000;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            board.handleTouchEvent(view, finger(action, points[i][0], points[i][1]));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        float[][] points = new float[8][];
        for (int i = 0; i < points.length; i++) {
            float t = i / (float) (points.length - 1);
            points[i] = new float[] {x0 + (x1 - x0) * t, y0 + (y1 - y0) * t};
        }
        touch(points);
    }

    private List<ElementView<?>> elements() {
        return new ArrayList<>(board.getSlidesManager().getSlide(0).getElements());
    }

    @Test
    public void strokeWrittenThroughTheBoardIsAnElementThatUndoAndRedoToggle() {
        stroke(100, 100, 400, 300);

        List<ElementView<?>> elements = elements();
        assertEquals(1, elements.size());
        PencilInkElement ink = (PencilInkElement) elements.get(0);
        assertTrue(ink.getPoints().size() >= 2);
        MXPoint first = ink.getPoints().get(0);
        assertEquals(100f, first.x, 1f);
        assertEquals(100f, first.y, 1f);
        assertTrue(board.getUndoRedoManager().hasUndoAction());

        board.getUndoRedoManager().undoAction(board);
        assertTrue(elements().isEmpty());
        assertTrue(board.getUndoRedoManager().hasRedoAction());

        board.getUndoRedoManager().redoAction(board);
        assertEquals(1, elements().size());
        assertSame(ink, elements().get(0));
    }

    @Test
    public void undoHistoryKeepsTheLastStepsAndANewStrokeDropsTheRedos() {
        board.getUndoRedoManager().initMaxStep(2);
        stroke(100, 100, 200, 100);
        stroke(100, 300, 200, 300);
        stroke(100, 500, 200, 500);

        for (int i = 0; i < 3; i++) {
            board.getUndoRedoManager().undoAction(board);
        }
        // Only the last two strokes could be undone; the first has left the history.
        assertEquals(1, elements().size());
        assertFalse(board.getUndoRedoManager().hasUndoAction());
        assertTrue(board.getUndoRedoManager().hasRedoAction());

        stroke(100, 700, 200, 700);
        assertFalse(board.getUndoRedoManager().hasRedoAction());
        assertEquals(2, elements().size());
    }

    @Test
    public void strokesStayOnThePageTheyWereWrittenOn() {
        stroke(100, 100, 400, 300);
        board.getSlidesManager().addEmptySlideByIndex(1, 1);
        board.getSlidesManager().switchSlide(1, 1);
        assertEquals(1, board.getSlidesManager().getCurrentIndex());
        stroke(500, 500, 700, 600);

        List<ElementView<?>> first = elements();
        List<ElementView<?>> second =
                new ArrayList<>(board.getSlidesManager().getSlide(1).getElements());
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals(500f, ((PencilInkElement) second.get(0)).getPoints().get(0).x, 1f);

        assertTrue(board.getSlidesManager().removeSlide(1, 1));
        assertEquals(1, board.getSlidesManager().getTotalSlideSize());
        assertSame(first.get(0), elements().get(0));
    }

    @Test
    public void removingAnEarlierPageKeepsTheShownPageCurrent() {
        board.getSlidesManager().addEmptySlideByIndex(1, 1);
        board.getSlidesManager().addEmptySlideByIndex(2, 1);
        board.getSlidesManager().switchSlide(2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        stroke(500, 500, 700, 600);
        ElementView<?> shown = board.getSlidesManager().getSlide(2).getElements().get(0);

        assertTrue(board.getSlidesManager().removeSlide(0, 1));
        int current = board.getSlidesManager().getCurrentIndex();
        assertEquals(1, current);
        assertSame(shown, board.getSlidesManager().getSlide(current).getElements().get(0));
    }

    @Test
    public void stylusStrokeIsWrittenLikeAFingerStroke() {
        toolType = MotionEvent.TOOL_TYPE_STYLUS;
        stroke(100, 100, 400, 300);

        assertEquals(1, elements().size());
        assertTrue(elements().get(0) instanceof PencilInkElement);
    }

    @Test
    public void elementsSelectedInARectangleAreDeletedAndOthersStay() {
        stroke(100, 100, 200, 150);
        stroke(1000, 600, 1100, 700);
        assertEquals(2, elements().size());
        ElementView<?> inside = elements().get(0);
        ElementView<?> outside = elements().get(1);

        // A lasso drawn around the first stroke in select mode.
        board.getStateHolder().setCurSelectedState(board.getStateHolder().getSelectState());
        touch(new float[][] {{50, 50}, {300, 50}, {300, 300}, {50, 300}, {50, 60}});
        com.evrebex.synevel.business.select.algorithm.ISelectAlgorithm algorithm =
                board.getStateHolder().getSelectState().getSelectEngine().getSelectAlgorithm();
        List<ElementView<?>> selected = new ArrayList<>(algorithm.getSelectElements());
        assertEquals(1, selected.size());
        assertSame(inside, selected.get(0));

        new ElementHelper(board).deleteElements(selected);
        shadowOf(Looper.getMainLooper()).idle();
        List<ElementView<?>> left = elements();
        assertEquals(1, left.size());
        assertSame(outside, left.get(0));

        board.getUndoRedoManager().undoAction(board);
        assertEquals(2, elements().size());
    }

    @Test
    public void lineEraserRemovesACrossedStrokeOnly() {
        // A zigzag: the eraser tests the area that the stroke's path encloses.
        touch(new float[][] {{100, 300}, {200, 250}, {300, 350}, {400, 250}, {500, 300}});
        touch(new float[][] {{100, 800}, {200, 750}, {300, 850}, {400, 750}, {500, 800}});
        ElementView<?> kept = elements().get(1);

        // As the app sets it up: the eraser's shape comes from an eraser render, and its size from
        // the finger's touch size.
        board.getStateHolder().getLineEraserState().setCustomEraserRender(new EraserRender());
        board.getStateHolder().setCurSelectedState(board.getStateHolder().getLineEraserState());
        touchMajor = 40f;
        stroke(300, 150, 300, 450);

        List<ElementView<?>> left = elements();
        assertEquals(1, left.size());
        assertSame(kept, left.get(0));

        board.getUndoRedoManager().undoAction(board);
        assertEquals(2, elements().size());
    }

    @Test
    public void boardSavedAsMhbLoadsBackItsStrokes() throws Exception {
        stroke(100, 100, 400, 300);
        PencilInkElement written = (PencilInkElement) elements().get(0);
        File file = new File(tmp.getRoot(), "board.mhb");

        final String[] saved = {null};
        board.saveAsMHB(file.getAbsolutePath(), new OnTaskListener<String>() {
            @Override public void onProgress(int progress, int total) {}
            @Override public void onSuccess(String result) { saved[0] = result; }
            @Override public void onFailure() { saved[0] = "failure"; }
            @Override public void onCancel() { saved[0] = "cancel"; }
        }, null);
        waitFor(saved);
        assertTrue(saved[0], file.isFile() && file.length() > 0);

        final Object[] loaded = {null};
        board.loadMHB(file.getAbsolutePath(), new LoadMHBTaskListener<ArrayList<Slide>>() {
            @Override public void onProgress(int progress, int total) {}
            @Override public void onSuccess(ArrayList<Slide> result) { loaded[0] = result; }
            @Override public void onFailure() { loaded[0] = "failure"; }
            @Override public void onCancel() { loaded[0] = "cancel"; }
            @Override public void onSlides(int pageNumber, Slide slide, int total) {}
            @Override public void onExtensionFiles(
                    List<? extends com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo> files) {}
        });
        waitFor(loaded);
        assertTrue(String.valueOf(loaded[0]), loaded[0] instanceof ArrayList);
        @SuppressWarnings("unchecked")
        ArrayList<Slide> slides = (ArrayList<Slide>) loaded[0];
        assertEquals(1, slides.size());
        assertEquals(1, slides.get(0).getElements().size());
        PencilInkElement read = (PencilInkElement) slides.get(0).getElements().get(0);
        assertEquals(written.getPoints().size(), read.getPoints().size());
        assertEquals(written.getPoints().get(0).x, read.getPoints().get(0).x, 0.01f);
        assertEquals(written.getStrokeColor(), read.getStrokeColor());
    }

    private static void waitFor(Object[] result) throws InterruptedException {
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("task did not finish", result[0]);
    }
}
