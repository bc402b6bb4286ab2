package com.evrebex.synevel.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.evrebex.synevel.display.element.table.OnTableChangeListener;
import com.evrebex.synevel.display.element.table.TableElement;
import com.evrebex.synevel.display.element.table.TableElementGenerator;
import com.evrebex.synevel.display.selectbox.view.GeneralSelectBoxView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The display layer's jobs: a written stroke shown in the board's content, the select box shown
 * over selected elements, and a table edited row by row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DisplayJobsTest {
    private Context context;
    private MXBoardView board;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = activity;
        board = new MXBoardView(context);
        // Attached, so the views lay out and run what they post.
        activity.setContentView(board);
    }

    /** A horizontal stroke from (x0, y) to (x1, y), written point by point as the pen does. */
    private PencilInkElement stroke(float x0, float x1, float y) {
        PencilInkElement ink = new PencilInkElement(context);
        ink.startWrite(new MXPoint(x0, y, 1f));
        for (float x = x0 + 10; x < x1; x += 10) {
            ink.continueWrite(new MXPoint(x, y, 1f));
        }
        ink.endWrite(new MXPoint(x1, y, 1f));
        return ink;
    }

    @Test
    public void strokeAddedToTheBoardContentIsShownAndHitOnItsLine() {
        IContentView content = board.getContentView();
        PencilInkElement ink = stroke(100, 300, 200);

        content.addElement(ink);
        // The same element (same id) a second time is refused, by the view and by the slide.
        content.addElement(ink);

        assertEquals(1, content.getElementSize());
        assertSame(ink, content.getElement(0));
        assertEquals(1, ((ViewGroup) content).getChildCount());
        assertSame(content.getSlide(), ink.getSlide());
        // The stroke keeps the points as written and covers its line, not what lies beside it.
        assertEquals(100f, ink.getPoints().get(0).x, 0f);
        assertEquals(300f, ink.getPoints().get(ink.getPoints().size() - 1).x, 0f);
        RectF bounds = ink.getBounds();
        assertTrue(bounds.contains(200, 200));
        assertFalse(bounds.contains(200, 260));

        content.removeElement(ink);
        assertEquals(0, content.getElementSize());
        assertEquals(0, ((ViewGroup) content).getChildCount());
    }

    @Test
    public void writtenStrokeIsDrawnUpToItsLastPoint() {
        PencilInkElement ink = stroke(100, 300, 200);
        RectF written = new RectF(ink.getBounds());

        // The path drawn while writing reaches the end point, like the one rebuilt from the points.
        assertTrue(written.right >= 300f);
        ink.rebuildPath();
        assertEquals(ink.getBounds().right, written.right, 0.5f);
    }

    @Test
    public void selectBoxOverStrokesStandsInForThemUntilHiddenAndReportsDelete() {
        IContentView content = board.getContentView();
        PencilInkElement first = stroke(100, 300, 200);
        PencilInkElement second = stroke(100, 300, 260);
        content.addElement(first);
        content.addElement(second);
        GeneralSelectBoxView box = new GeneralSelectBoxView(context);
        board.setToolbarView(new View(context));
        board.setSelectBoxView(box);
        List<List<ElementView<?>>> deleted = new ArrayList<>();
        box.addOnSelectBoxClickListener(new GeneralSelectBoxView.OnGeneralSelectBoxClickListener() {
            @Override public void onMove(List<? extends ElementView<?>> elements, RectF bounds) {}
            @Override public void onCopy(List<? extends ElementView<?>> elements) {}
            @Override public void onDelete(List<? extends ElementView<?>> elements) {
                deleted.add(new ArrayList<>(elements));
            }
        });

        List<ElementView<?>> selected = new ArrayList<>();
        selected.add(first);
        selected.add(second);
        box.show("canvas", selected);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.isShowing());
        // In canvas mode the box draws the selection, so the strokes themselves are hidden.
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());

        box.findViewById(com.evrebex.synevel.display.R.id.btnDelete).performClick();
        assertEquals(1, deleted.size());
        assertEquals(selected, deleted.get(0));

        box.hide();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    /** A grid texture on a board with no background colour is drawn when the window draws the board. */
    @Test
    public void gridTextureIsDrawnOnABoardWithoutBackground() {
        board.setTextureBackgroundDrawable(new SquareTextureBgDrawable(context, board.getContentView().getSlide()));
        shadowOf(Looper.getMainLooper()).idle();
        Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));

        board.getRootView().draw(canvas);

        assertTrue(shadowOf(canvas).getLinePaintHistoryCount() > 0);
    }

    @Test
    public void tableRowsAndColumnsAddedAndRemovedGrowTheTableAndTellListeners() {
        TableElement table = TableElementGenerator.Companion.createTableElement(
                context, 100f, 100f, 3, 3, -1.0, -1.0, -1, -1f);
        board.getContentView().addElement(table);
        List<String> changes = new ArrayList<>();
        table.addOnTableChangeListener(new OnTableChangeListener() {
            @Override public void onAddRow(boolean isGesture) { changes.add("addRow"); }
            @Override public void onRemoveRow(boolean isGesture) { changes.add("removeRow"); }
            @Override public void onAddColumn(boolean isGesture) { changes.add("addColumn"); }
            @Override public void onRemoveColumn(boolean isGesture) { changes.add("removeColumn"); }
        });
        float height = table.getBounds().height();
        float width = table.getBounds().width();

        table.addRow(false, false);
        table.addColumn(false, false);
        assertEquals(4, table.getRowNum());
        assertEquals(4, table.getColumnNum());
        assertTrue(table.getBounds().height() > height);
        assertTrue(table.getBounds().width() > width);
        assertTrue(table.getCell(3, 3) != null);

        table.removeRow(false, false);
        assertEquals(3, table.getRowNum());
        assertEquals(Arrays.asList("addRow", "addColumn", "removeRow"), changes);
    }

    @Test
    public void quickContentRenderedIsDrawnWhenTheWindowDrawsIt() {
        QuickContentView quick = new QuickContentView(context);
        board.addView(quick);
        shadowOf(Looper.getMainLooper()).idle();
        quick.requestRender();
        List<Bitmap> drawn = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }
        };

        board.getRootView().draw(canvas);

        assertTrue(drawn.contains(quick.getDrawingBitmap()));
    }
}
