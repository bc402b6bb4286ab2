/*
 * Holds a rectangle and draws it as an outline only while enabled, either as a dashed stroke on a
 * Canvas or through OpenGL ES as a closed line strip. The GL path writes into a direct float
 * buffer that initBuffer must allocate before the first enabled drawGl call. getBounds gives the
 * integer area the outline may cover.
 */
package com.syviza.libeasinote.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.syviza.libeasinote.util.AppConstants;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SelectionFrame {
    private boolean enabled = false;
    private RectF rect = new RectF();
    private Rect boundsRect = new Rect();
    private Paint paint = new Paint();
    
    private FloatBuffer buffer;
    /**
     * Channel values of AppConstants.blueColor, used by the GL path; the Canvas path uses
     * lightBlueColor instead.
     */
    private static final float red = Color.red(AppConstants.blueColor);
    private static final float green = Color.green(AppConstants.blueColor);
    private static final float blue = Color.blue(AppConstants.blueColor);
    
    public SelectionFrame() {
    	paint.setColor(AppConstants.lightBlueColor);
        paint.setStrokeWidth(4);
        paint.setPathEffect(AppConstants.dashEffect);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }
    
    public void setRect(RectF pRect) {
        // Copies the coordinates, so the caller's RectF is not kept.
        rect.set(pRect);
    }
    
    public void draw(Canvas pCanvas) {
        if (enabled && pCanvas != null) {
            pCanvas.drawRect(rect, paint);
        }
    }

    public void setEnabled(boolean pEnabled) {
        enabled = pEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean contains(float x, float y) {
        return rect.contains(x, y);
    }

    public Rect getBounds() {
        boundsRect.setEmpty();
        if (rect == null) {
            return boundsRect;
        }
        // Pads each side by radius plus 1, that is 5 px, and truncates to int: a left of 10.7
        // becomes (int) 5.7 = 5. A copy is returned so callers cannot change boundsRect.
        float radius = 4;
        boundsRect.set((int) (rect.left - radius - 1), (int) (rect.top - radius - 1),
                (int) (rect.right + radius + 1), (int) (rect.bottom + radius + 1));

        return new Rect(boundsRect);
    }
    
    public void drawGl(GL10 gl) {
        if(enabled) {
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glLineWidth(2);
            gl.glColor4f(red, green, blue, 1);
            // Five vertices (ten floats) trace the four sides, repeating the top-left corner to
            // close the strip.
            buffer.clear();
            buffer.position(0);
            buffer.put(rect.left);
            buffer.put(rect.top);
            buffer.put(rect.right);
            buffer.put(rect.top);
            buffer.put(rect.right);
            buffer.put(rect.bottom);
            buffer.put(rect.left);
            buffer.put(rect.bottom);
            buffer.put(rect.left);
            buffer.put(rect.top);
            buffer.position(0);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer);
            gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }
    public void initBuffer() {
    	// Ten floats of four bytes each; direct allocation in native order lets GL read the data
    	// as floats.
    	ByteBuffer byteBuffer = ByteBuffer.allocateDirect(10*4);
    	byteBuffer.order(ByteOrder.nativeOrder());
    	buffer = byteBuffer.asFloatBuffer();
    	buffer.position(0);
    }
}
