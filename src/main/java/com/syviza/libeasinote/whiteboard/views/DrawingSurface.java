/*
 * Declares what a drawing target offers its callers: turning drawing on, off or paused, locking,
 * invalidating, marking dirty or erasing rectangles, clearing, committing and undoing strokes,
 * exposing its backing bitmap and canvas, drawing image shapes, and registering a repaint
 * callback. The interface itself fixes no call order and holds no shared state; that is left to
 * each implementation.
 */
package com.syviza.libeasinote.whiteboard.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.whiteboard.states.RepaintCallback;

import java.util.ArrayList;

public interface DrawingSurface {
    void setDrawingEnabled(boolean drawingEnabled);

    void setSurfacePaused(boolean paused);

    void invalidateArea(Rect rect, boolean isPaint);

    void setLocked(boolean b);

    void eraseArea(Rect rect);

    void clearDrawing();

    void invalidateRect(Rect rect);

    Bitmap getDrawingBitmap();

    Canvas getDrawingCanvas();

    boolean getSurfaceDrawEnabled();

    void flushDrawing();

    void drawImageShape(ImageShape pic);

    void releaseCanvas();

    void setSurfaceDrawEnabled(boolean drawEnabled);

    void markDirtyArea(Rect rect);

    void commitDrawing();

    void undoDrawing();

    void setRedrawErasedArea(ArrayList<Rect> erasedArea);

    void setRepaintCallback(RepaintCallback repaintCallback);

    /**
     * 设置是否正在变换
     */
    void setTransforming(boolean transforming);
}
