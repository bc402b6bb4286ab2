package com.syviza.libeasinote.whiteboard.imgedit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws the handles and shades of the image editor. The 8 handle drawables go, in order, to the
 * top left, top, top right, left, right, bottom left, bottom and bottom right of a rectangle.
 */
final class ImageEditRenderer {
    private ImageEditRenderer() {
    }

    static void drawEditIndicators(Canvas canvas, Drawable[] drawables, int size, RectF rect) {
        drawHandles(canvas, drawables, size, rect);
    }

    static void drawCropIndicators(Canvas canvas, Drawable[] drawables, int size, RectF rect) {
        drawHandles(canvas, drawables, size, rect);
    }

    /** Fills the part of outer that lies outside inner. */
    static void drawFrameBetween(Canvas canvas, Paint paint, RectF inner, RectF outer) {
        canvas.drawRect(outer.left, outer.top, outer.right, inner.top, paint);
        canvas.drawRect(outer.left, inner.bottom, outer.right, outer.bottom, paint);
        canvas.drawRect(outer.left, inner.top, inner.left, inner.bottom, paint);
        canvas.drawRect(inner.right, inner.top, outer.right, inner.bottom, paint);
    }

    private static void drawHandles(Canvas canvas, Drawable[] drawables, int size, RectF rect) {
        float[] xs = {rect.left, rect.centerX(), rect.right, rect.left, rect.right, rect.left, rect.centerX(), rect.right};
        float[] ys = {rect.top, rect.top, rect.top, rect.centerY(), rect.centerY(), rect.bottom, rect.bottom, rect.bottom};
        int half = size / 2;
        for (int i = 0; i < drawables.length && i < xs.length; i++) {
            int x = (int) xs[i];
            int y = (int) ys[i];
            drawables[i].setBounds(x - half, y - half, x + half, y + half);
            drawables[i].draw(canvas);
        }
    }
}
