package com.jalnovo.cyderia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.TextureView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.PencilInkElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The board, opened as another app opens it (its TEAM_BOARD action): it shows its toolbar and takes a stroke. */
@Config(application = CaptainApplication.class)
public class CydeRiaActivityTest extends AppHost {

    private CydeRiaActivity openBoard() throws Exception {
        Application app = createApplication();
        app.startActivity(new Intent("com.jalnovo.intent.action.TEAM_BOARD").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runUntil("the board", () -> current() instanceof CydeRiaActivity
                && ((CydeRiaActivity) current()).getMxBoard().getBoardView().getRenderView() != null);
        CydeRiaActivity board = (CydeRiaActivity) current();
        // A device gives a TextureView its surface on the first hardware-drawn frame; Robolectric
        // draws none, so the host hands the board's render view its surface here.
        TextureView render = (TextureView) board.getMxBoard().getBoardView().getRenderView();
        render.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), render.getWidth(), render.getHeight());
        return board;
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

    @Test
    public void boardShowsItsToolbarAndTakesAStroke() throws Exception {
        CydeRiaActivity board = openBoard();
        assertNotNull(shown("mainBar"));
        assertNotNull(shown("btnPen"));

        stroke(board, 800, 500, 1100, 600);

        List<ElementView<?>> page = new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertEquals(1, page.size());
        assertTrue(page.get(0) instanceof PencilInkElement);

        // The toolbar drives the same board: a new page follows and is shown, the stroke stays on the first.
        shown("btnAddPage").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, board.getMxBoard().getSlidesManager().getTotalSlideSize());
        assertEquals(1, board.getMxBoard().getSlidesManager().getCurrentIndex());
        assertEquals(1, board.getMxBoard().getSlidesManager().getSlide(0).getElements().size());
    }
}
