/*
 * Stores a pencil stroke as points in an Ink record and turns them into an Android Path in one of
 * two ways. The plain type uses the superclass's bezier smoothing. The pressure type builds filled
 * quadrilateral segments between circles whose radius follows pressure. Input goes through
 * startStroke, then continueStroke any number of times, then endStroke; this comes either from
 * live touch or from rebuildPath replaying the stored points while mIsRebuildPath is set. When the
 * OpenGL toggle is on, non-false points are also copied into a growable float array and packed
 * into a direct buffer that drawGLShape reads under INK_VERTEX_LOCK. Transforms update the path,
 * the stored points, the GL points and the thickness, and serialization writes the id followed by
 * the Ink object.
 */
package com.syviza.libeasinote.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.syviza.easinoteio.element.Ink;
import com.syviza.easinoteio.element.Point;
import com.syviza.libeasinote.application.ToggleSingleton;
import com.syviza.libeasinote.geometry.EdgePoint;
import com.syviza.libeasinote.geometry.PointPair;
import com.syviza.libeasinote.geometry.PointTriad;
import com.syviza.libeasinote.util.AppConstants;
import com.syviza.libeasinote.util.GeometryChecker;
import com.syviza.libeasinote.util.GeometryUtils;
import com.syviza.libeasinote.util.ScreenInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class represents ink style for pencil. User has option of setting ink color, thickness, ink type
 * of ink. This class includes methods for creation of PencilInk from {@link Ink} object and constructor constructing 
 * PencilInk from byte array. This class also provides method to serialize PencilInk object to byte array.  
 *
 */
public class PencilInk extends AbstractInk implements Cloneable {
    /**
     * Guards mGLVertexPointsBuffer; drawGLShape, transformGLPoints, rebuildPath and endStroke all
     * hold it while reading, refilling or replacing the buffer.
     */
    private final Object INK_VERTEX_LOCK = new Object();
    /**
     * When set, calculate also draws the segment edges straight onto this canvas, and getRadius
     * scales pressure by thickness; when null, the given value is used as the radius.
     */
    private Canvas mCanvas;

    /**
     * Left and right edges of the current pressure segment. A null startPoint marks the first move
     * of a stroke; after each segment, startPoint is the previous segment's end.
     */
    private PointTriad mBezierPoint1;
    private PointTriad mBezierPoint2;

    /**
     * Last accepted pressure point, and the one before it. The earlier point is set to 0 at stroke
     * start, and pressurePenEndStroke reads 0 as "no move accepted yet".
     */
    private float mPrevX;
    private float mPrevY;
    private float mPPrevX;
    private float mPPrevY;
    /**
     * Radius at (mPrevX, mPrevY), used as the start width of the next segment.
     */
    private float mPrevRadius;

    private boolean mIsOpenGLEnabled;
    private RectF mBoundRectF = new RectF();
    private Rect mBoundRect = new Rect();
    /**
     * Direct native-order copy of the first mGLPointCount*2 values of mGLPoints for
     * glVertexPointer; it stays null until endStroke or rebuildPath allocates it.
     */
    private FloatBuffer mGLVertexPointsBuffer;
    private Rect mWindowRect = new Rect(0, 0, 1920, 1080);
    /**
     * Interleaved x,y pairs, allocated only when OpenGL is enabled, so every use is gated on
     * mIsOpenGLEnabled.
     */
    private float[] mGLPoints;

    /**
     * Number of x,y pairs held in mGLPoints, not the number of floats.
     */
    private int mGLPointCount;
    /**
     * Ink color channels scaled to 0..1 for glColor4f, set in initPaint.
     */
    private float mRed;
    private float mGreen;
    private float mBlue;

    /**
     * Scratch objects reused by calculate to produce the dirty rectangle.
     */
    private RectF mTempRectF = new RectF();
    private Rect mTempRect = new Rect();
    
    // indicating whether the path is rebuilding
    private boolean mIsRebuildPath;


    /**
     * Constructor for creating PencilInk object with given color and thickness values.
     */
    public PencilInk(final int pColor, final float pWidth) {
        // Fresh ink with room for 100 points; initPaint runs before initInkType because
        // changeToPressurePen overrides the paint's width and style.
        mInk = new Ink(_mId);
        mInk.mPoints = new Point[100];
        mInk.mInkColor = pColor;
        mInk.mThickness = pWidth;
        initPaint();
        initOpenGL();
        initInkType(Ink.InkType.PENCIL);
        initPressureFields();
    }

    /**
     * Constructor for creating PencilInk object with {@link Ink} object.
     */
    public PencilInk(final Ink pInk) {
        // Wraps an existing Ink, reusing its id, and replays its points into a path once the
        // fields are set up.
        mInk = pInk;
        _mId = mInk.mId;
        initPaint();
        initOpenGL();
        initInkType(pInk.mInkType);
        // The triads and paths must exist before rebuildPath, because the pressure replay clears
        // and fills them.
        initPressureFields();
        rebuildPath();
    }

    /**
     * Constructor for creating PencilInk object from byte array.
     */
    public PencilInk(byte[] byteArray) {
        // Reads data written by serializeToByteArray.
        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        ObjectInput oi = null;
        try {
            oi = new ObjectInputStream(bis);

            // The read order must match serializeToByteArray. If reading fails, an
            // IllegalArgumentException is thrown.
            _mId = oi.readUTF();
            mInk = (Ink) oi.readObject();
            initPaint();
            initOpenGL();
            initInkType(mInk.mInkType);
            initPressureFields();
            rebuildPath();

        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        } catch (final StreamCorruptedException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
                if (oi != null) {
                    oi.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        // The catch blocks only print, so a null mInk is the one sign here that reading failed.
        if (mInk == null) {
            throw new IllegalArgumentException("Unreadable ink data");
        }
    }

    /**
     * Per-stroke drawing state; required before any stroke or replay.
     */
    private void initPressureFields() {
        mCurrentPath = new Path();
        mPath = new Path();
        mBezierPoint1 = new PointTriad();
        mBezierPoint2 = new PointTriad();
    }

    /**
     * The toggle is read once per instance, so later changes to it do not affect an existing ink.
     */
    private void initOpenGL() {
        mIsOpenGLEnabled = ToggleSingleton.getInstance().isFlag();
        if (mIsOpenGLEnabled) {
            mGLPoints = new float[100];
        }
    }

    @Override
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mInk.mThickness);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mInk.mInkColor);
        
        // For example, a red channel of 255 gives 1.0 and 128 gives about 0.502.
        mRed = Color.red(mInk.mInkColor)/255.0f;
        mGreen = Color.green(mInk.mInkColor)/255.0f;
        mBlue = Color.blue(mInk.mInkColor)/255.0f; 
    }

    /**
     * Any type other than PRESSURE_PENCIL is normalized to PENCIL in the stored Ink.
     */
    private void initInkType(Ink.InkType inkType) {
        if (Ink.InkType.PRESSURE_PENCIL == inkType) {
            changeToPressurePen();
        } else {
            mInk.mInkType = Ink.InkType.PENCIL;
        }
    }

    /** 
     * Returns Rect representing bounds of PencilInk Path.
     */
    @Override
    public Rect getBounds() {
        // Path bounds widened by thickness plus 1, and by 4 more when selected. For example,
        // thickness 3 and a path spanning x 10..50 while selected give left 10-4-4=2 and right 58.
        final RectF temp = mBoundRectF;
        final Path path = mPath;
        path.computeBounds(temp, false);
        final int offset = (int) (mInk.mThickness + 1);
        int selectOffset = 0;
        if (mIsSelected) {
            selectOffset = 4;
        }
        mBoundRect.set((int) (temp.left - offset - selectOffset), (int) (temp.top - offset - selectOffset),
                (int) (temp.right + offset + selectOffset), (int) (temp.bottom + offset + selectOffset));
        // Returns a copy so callers cannot change the shared mBoundRect.
        return new Rect(mBoundRect);
    }

    @Override
    protected Rect getCurrentPathBounds() {
        // Same widening as getBounds but over mCurrentPath only, with no selection margin; it
        // serves as the dirty area for the latest pressure segment.
        final RectF temp = mBoundRectF;
        final Path path = mCurrentPath;
        path.computeBounds(temp, false);
        final int offset = (int) (mInk.mThickness + 1);
        mBoundRect.set((int) (temp.left - offset), (int) (temp.top - offset), (int) (temp.right + offset), (int) (temp.bottom + offset));
        return new Rect(mBoundRect);
    }

    @Override
    protected AbstractInk getInkWithColorAndThickness() {
        // New ink with the same color, thickness and type, but no points and a new id.
        final PencilInk tempPencilInk = new PencilInk(mInk.mInkColor, mInk.mThickness);
        tempPencilInk.initInkType(mInk.mInkType);
        return tempPencilInk;
    }

    @Override
    public void drawShapeInScreen(final Canvas pCanvas) {
        final Rect boundRect = getBounds();
        // Draws only when the bounds lie inside or overlap the screen; intersect changes only the
        // local copy.
        if (ScreenInfo.getScreenRect().contains(boundRect) || boundRect.intersect(ScreenInfo.getScreenRect())) {
            drawShape(pCanvas);
        }
    }

    @Override
    public void drawShape(final Canvas pCanvas) {
        // Selection is drawn underneath as a stroke 4 wider, in the color XORed with
        // AppConstants.transparentColor; the shared paint is then restored.
        if (mIsSelected) {
            final int color = mPaint.getColor();
            final float width = mPaint.getStrokeWidth();
            mPaint.setStrokeWidth(width + 4);
            mPaint.setColor(color ^ AppConstants.transparentColor);
            pCanvas.drawPath(mPath, mPaint);
            mPaint.setStrokeWidth(width);
            mPaint.setColor(color);
        }
        pCanvas.drawPath(mPath, mPaint);
    }
    
    @Override
    public void drawGLShape(GL10 gl) {
        Rect boundRect = getBounds();
        if (ScreenInfo.getScreenRect().contains(boundRect) || boundRect.intersect(ScreenInfo.getScreenRect())) {
            // Until endStroke or rebuildPath builds the buffer, it is null and nothing is drawn
            // here.
            synchronized (INK_VERTEX_LOCK) {
                if (mGLVertexPointsBuffer != null) {
                    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                    if (mIsSelected) {
                        // GL line widths are fixed at 6 for the selection halo and 2 for the
                        // stroke, whatever the ink thickness.
                        gl.glLineWidth(6.0f);
                        int complementaryColor = mInk.mInkColor ^ AppConstants.transparentColor;
                        float red = Color.red(complementaryColor) / 255.0f;
                        float green = Color.green(complementaryColor) / 255.0f;
                        float blue = Color.blue(complementaryColor) / 255.0f;
                        gl.glColor4f(red, green, blue, 1.0f);
                        // Position is reset before each glVertexPointer call because the pointer
                        // reads from the buffer's current position.
                        mGLVertexPointsBuffer.position(0);
                        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mGLVertexPointsBuffer);
                        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, mGLPointCount);
                    }
                    gl.glLineWidth(2.0f);
                    gl.glColor4f(mRed, mGreen, mBlue, 1.0f);
                    mGLVertexPointsBuffer.position(0);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mGLVertexPointsBuffer);
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, mGLPointCount);
                    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                }
            }
        }
    }

    /** 
     * Transforms (Translate, Scale or Rotate) PencilInk using input Matrix excluding thickness of PencilIk.
     */
    @Override
    public void continueTransform(final Matrix pMatrix) {
        // During a drag only the path and the GL copy move; the stored points and thickness are
        // updated in endTransform.
        if(mIsOpenGLEnabled) {
            transformGLPoints(pMatrix);
        }
        mPath.transform(pMatrix);
    }

    /**
     * Transforms (Translate, Scale or Rotate) PencilInk using input Matrix and updates thickness of PencilInk.
     */
    @Override
    public void endTransform(final Matrix pMatrix) {
        // mapRadius scales thickness by the matrix's scale; for example, a scale of 2 turns
        // thickness 3 into 6. A pressure pen keeps stroke width 1 because its outline is filled.
        float newThickness = pMatrix.mapRadius(mInk.mThickness);
        if (Float.isNaN(newThickness)) {
            return;
        }
        mInk.mThickness  = newThickness;
        if (!isPressurePen()) {
            mPaint.setStrokeWidth(mInk.mThickness);
        }
        transformPoints(pMatrix);
    }

    /**
     * Transforms (Translate, Scale or Rotate) PencilInk using input Matrix and updates thickness of PencilInk.
     */
    @Override
    public void transform(final Matrix pMatrix) {
        // Applies the whole transform at once: stored points and thickness, then path and GL
        // vertices.
        endTransform(pMatrix);
        mPath.transform(pMatrix);
        if(mIsOpenGLEnabled) {
            transformGLPoints(pMatrix);
        }
    }

    /**
     * Update PencilInk Path, thickness and points of PencilInk while orientation changes.
     */
    @Override
    public void onOrientationChanged(final Matrix pMatrix) {
        // Only the x and y scale entries (indices 0 and 4 of getValues) are applied to the stroke
        // history fields; translation is not.
        float[] matrixValues = new float[9];
        pMatrix.getValues(matrixValues);
        mPrevX *= matrixValues[0];
        mPrevY *= matrixValues[4];
        mPPrevX *= matrixValues[0];
        mPPrevY *= matrixValues[4];
        mPreviousX *= matrixValues[0];
        mPreviousY *= matrixValues[4];
        mLastEndX *= matrixValues[0];
        mLastEndY *= matrixValues[4];
        mBezierPoint1.scale(pMatrix);
        mBezierPoint2.scale(pMatrix);
        transformPoints(pMatrix);
        if (mIsOpenGLEnabled) {
            transformGLPoints(pMatrix);
        }
        // Both the in-progress segment and the full path are mapped so later segments join up at
        // the scaled positions.
        mCurrentPath.transform(pMatrix);
        mPath.transform(pMatrix);
        float newThickness = pMatrix.mapRadius(mInk.mThickness);
        if (Float.isNaN(newThickness)) {
            return;
        }
        mInk.mThickness = newThickness;
        if (!isPressurePen()) {
            mPaint.setStrokeWidth(mInk.mThickness);
        } else {
            // The pressure pen has no stroke width to update; instead the last radius is
            // recomputed from the superclass's mPreviousPressure at the new thickness.
            mPrevRadius = getRadius(mPreviousPressure);
        }
    }
    
    /**
     * Maps each stored x,y pair in place, then refills the buffer from position 0; clear resets
     * the position so put starts at the front.
     */
    private void transformGLPoints(final Matrix pMatrix) {
        int index;
        float[] point = new float[2];
        int count = mGLPointCount*2;
        for (index = 0; index < count; index+=2) {
            point[0] = mGLPoints[index];
            point[1] = mGLPoints[index+1];
            pMatrix.mapPoints(point);
            mGLPoints[index] = point[0];
            mGLPoints[index+1] = point[1];
        }
        synchronized (INK_VERTEX_LOCK) {
            if (mGLVertexPointsBuffer != null) {
                mGLVertexPointsBuffer.clear();
                // The buffer's capacity is the point count as of its last allocation, so the
                // refill happens only when all current points fit.
                if (mGLVertexPointsBuffer.capacity() >= mGLPointCount*2) {
                    mGLVertexPointsBuffer.put(mGLPoints, 0, mGLPointCount*2);
                }
            }
        }
    }
    
    /**
     * Maps the coordinates of the first mPointCount stored points; pressure and radius values are
     * left unchanged.
     */
    private void transformPoints(final Matrix pMatrix) {
        int index;
        float[] point = new float[2];
        for (index = 0; index < mInk.mPointCount; index++) {
            point[0] = mInk.mPoints[index].mX;
            point[1] = mInk.mPoints[index].mY;
            pMatrix.mapPoints(point);
            mInk.mPoints[index].mX = point[0];
            mInk.mPoints[index].mY = point[1];
        }
    }

    /**
     * Reconstruct the Path of PencilInk form {@link #mInk} object's {@link Ink#mPoints} array.
     */
    @Override
    protected void rebuildPath() {
        // Flag set before replay and cleared on both exits, so the replayed points are not
        // appended again.
        mIsRebuildPath = true;
        if (mPath == null) {
            mPath = new Path();
        }
        mPath.reset();
        // With no points, the path stays empty and the GL buffer is not rebuilt.
        if (mInk.mPoints.length <= 0 || mInk.mPointCount <= 0) {
            mIsRebuildPath = false;
            return;
        }

        if (isPressurePen()) {
            rebuildPressurePenPath();
        } else {
            rebuildPencilPath();
            // The pencil loop stops before the last point, so the stroke ends with a straight
            // segment from the last bezier end to it. For example, with 5 points: point 0 is a
            // moveTo, points 1 to 3 are beziers and point 4 is this lineTo.
            mPath.moveTo(mLastEndX, mLastEndY);
            mPath.lineTo(mInk.mPoints[mInk.mPointCount - 1].mX, mInk.mPoints[mInk.mPointCount - 1].mY);
        }
        if (mIsOpenGLEnabled) {
            synchronized (INK_VERTEX_LOCK) {
                // Each point is 2 floats of 4 bytes (32/8), so 10 points need 80 bytes; native
                // byte order is what OpenGL reads.
                mGLVertexPointsBuffer = ByteBuffer.allocateDirect(mGLPointCount*2 * 32/8).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mGLVertexPointsBuffer.position(0);
                mGLVertexPointsBuffer.put(mGLPoints, 0, mGLPointCount*2);
            }
        }

        mIsRebuildPath = false;
    }

    /**
     * Replays stored pressure points: the first starts, the non-false middle ones continue, and
     * the last ends. With a single point, start and end coincide and the end draws a dot.
     */
    private void rebuildPressurePenPath() {
        Point point = mInk.mPoints[0];
        if (point == null) {
            return;
        }
        startStroke(point.mX, point.mY, point.mPressure);
        for (int i=1; i < mInk.mPointCount - 1; i++) {
            point = mInk.mPoints[i];
            if (point != null && !point.mIsFalsePoint) {
                continueStroke(point.mX, point.mY, point.mPressure);
            }
        }
        point = mInk.mPoints[mInk.mPointCount - 1];
        if (point != null) {
            endStroke(point.mX, point.mY, point.mPressure);
        }
    }

    @Override
    protected Rect continueStroke(float pX, float pY, float pPressure, boolean pIsFalsePoint) {
        if (isPressurePen()) {
            return continueStroke(pX, pY, pPressure);
        }

        return super.continueStroke(pX, pY, pPressure, pIsFalsePoint);
    }

    private void rebuildPencilPath() {
        // The first stored point opens the path and becomes GL vertex 0.
        Point point = mInk.mPoints[0];
        mPreviousX = point.mX;
        mPreviousY = point.mY;
        mPath.moveTo(mPreviousX, mPreviousY);
        mLastEndX = mPreviousX;
        mLastEndY = mPreviousY;
        if (mIsOpenGLEnabled) {
            mGLPoints[0] = mLastEndX;
            mGLPoints[1] = mLastEndY;
            mGLPointCount++;
        }
        for (int i=1; i < mInk.mPointCount - 1; i++) {
            if (!mInk.mPoints[i].mIsFalsePoint) {
                // Restarts the subpath at the last bezier end before each segment.
                mPath.moveTo(mLastEndX, mLastEndY);
                strokeBezierTo(mInk.mPoints[i].mX, mInk.mPoints[i].mY);
                if (mIsOpenGLEnabled) {
                    // Grows the array before writing the next pair.
                    enlargeGlPointIfNecessary();
                    mGLPoints[mGLPointCount*2] = mInk.mPoints[i].mX;
                    mGLPoints[mGLPointCount*2+1] = mInk.mPoints[i].mY;
                    mGLPointCount++;
                }
            }
        }
    }

    @Override
    public void startStroke(float pX, float pY, float pPressure) {
        if (isPressurePen()) {
            pressurePenStartStroke(pX, pY, pPressure);
        } else {
            super.startStroke(pX, pY, pPressure);
        }

        if (mIsOpenGLEnabled) {
            mGLPoints[0] = pX;
            mGLPoints[1] = pY;
            mGLPointCount++;
        }
    }

    private void pressurePenStartStroke(float pX, float pY, float pPressure) {
        // Resets per-stroke state; the 0 in mPPrevX/mPPrevY marks that no earlier point exists.
        mCurrentPath.reset();
        mBezierPoint1.clear();
        mBezierPoint2.clear();
        mPPrevX = 0;
        mPPrevY = 0;
        mPrevX = pX;
        mPrevY = pY;
        mPrevRadius = getRadius(pPressure);

        // Calls the superclass directly, so no GL vertex is added twice; startStroke adds it. The
        // point is stored with its radius rather than its raw pressure.
        if (!mIsRebuildPath) {
            super.savePointsToArray(pX, pY, mPrevRadius, false);
        }
    }

    /**
     * With a canvas during live input, radius is thickness times pressure over 2; for example,
     * thickness 8 and pressure 0.5 give 2. Otherwise the value is taken as a radius unchanged.
     */
    private float getRadius(float pPressure) {
        float radius;
        if (mIsRebuildPath || mCanvas == null) {
            radius = pPressure;
        } else {
            radius = mInk.mThickness * pPressure / 2f;
        }
        return radius;
    }

    @Override
    public Rect continueStroke(float pX, float pY, float pPressure) {
        if (isPressurePen()) {
            return pressurePenContinueStroke(pX, pY, pPressure); 
        } else {
            return super.continueStroke(pX, pY, pPressure);
        }
    }

    private Rect pressurePenContinueStroke(float pX, float pY, float pPressure) {
        // Ignores moves under 3 px on both axes and returns the previous dirty rect without saving
        // anything. For example, from (100,100), (102,99) is dropped while (104,100) is used.
        if (Math.abs(pX - mPrevX) < 3 && Math.abs(pY - mPrevY) < 3) {
            return mTempRect;
        }
        float currentRadius = getRadius(pPressure);
        // First accepted move: the edge starts are the two points perpendicular to the direction
        // at the previous radius, and a cap circle is added at the start.
        if (mBezierPoint1.startPoint == null || mBezierPoint2.startPoint == null) {
            PointPair pairs = GeometryUtils.perpendicularPoints(mPrevX, mPrevY, mPrevRadius, pX, pY);
            mBezierPoint1.startPoint = pairs.left;
            mBezierPoint2.startPoint = pairs.right;
            insertFalsePoints(mPrevX, mPrevY, pX, pY, mPrevRadius);
            
            // Circle winding follows the signs of dx and dy; for example, dx>0 and dy>0 give CW,
            // while dx<0 and dy<0 give CCW.
            if (pX - mPrevX > 0 && pY - mPrevY > 0) {
                mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CW);
            } else if (pX - mPrevX < 0 && pY - mPrevY < 0) {
                mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CCW);
            } else if (pX - mPrevX < 0 && pY - mPrevY > 0) {
                mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CCW);
            } else if (pX - mPrevX > 0 && pY - mPrevY < 0) {
                mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CW);
            } else if (pX - mPrevX > 0) {
                mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CW);
            } else {
                mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CW);
            }
            mPath.addPath(mCurrentPath);
            mTempRect.set((int)(mPrevX - mPrevRadius), (int)(mPrevY - mPrevRadius), (int)(mPrevX + mPrevRadius),
                    (int)(mPrevY + mPrevRadius));
            // Shifting the history makes mPPrevX/mPPrevY nonzero for later moves.
            mPPrevX = mPrevX;
            mPPrevY = mPrevY;
            mPrevX = pX;
            mPrevY = pY;
            mPrevRadius = currentRadius;
        } else {
            // Later moves add false points at the current radius, then build the next
            // quadrilateral segment.
            insertFalsePoints(mPrevX, mPrevY, pX, pY, currentRadius);
            onMove(mTempRect, pX, pY, currentRadius);
        }
        
        // Stores the point with its radius, and adds a GL vertex when enabled.
        savePointsToArray(pX, pY, currentRadius, false);
        
        return getCurrentPathBounds();
    }

    private void onMove(Rect pRect, float pX, float pY, float pRadius) {
        // Control points come from the turn at the previous point; the end points are the tangent
        // points between the previous and current circles.
        PointPair pair1 = GeometryUtils.arcEndpoints(mPPrevX, mPPrevY, mPrevX, mPrevY,
                pX, pY, mPrevRadius); // The control points
        PointPair pair2 = GeometryUtils.tangentPoints(mPrevX, mPrevY, mPrevRadius,
                pX, pY, pRadius); // The center points
        calculate(pRect, pX, pY, pRadius, pair1, pair2);
    }
    
    private void calculate(Rect pRect, float pX, float pY, float pRadius,
            PointPair pCtrlPointPair, PointPair pCurvePointPair) {
        // No segment is drawn before the first move has set the edge starts.
        if (mBezierPoint1.startPoint == null || mBezierPoint2.startPoint == null) {
            return;
        }

        EdgePoint p0 = mBezierPoint1.startPoint;  // p0
        
        // Left control point
        if (GeometryChecker.isOnSameSide(mPPrevX, mPPrevY, mPrevX, mPrevY,
                p0.x, p0.y, pCtrlPointPair.left.x, pCtrlPointPair.left.y)) {
            mBezierPoint1.midPoint = pCtrlPointPair.left;
            mBezierPoint2.midPoint = pCtrlPointPair.right;
        } else {
            mBezierPoint1.midPoint = pCtrlPointPair.right;
            mBezierPoint2.midPoint = pCtrlPointPair.left;
        }

        EdgePoint p4 = mBezierPoint1.midPoint;
        
        // Calculate right top point(p1)
        if (GeometryChecker.isOnSameSide(pX, pY, mPrevX, mPrevY,
                p4.x, p4.y, pCurvePointPair.left.x, pCurvePointPair.left.y)) {
            mBezierPoint1.endPoint = pCurvePointPair.left;
            mBezierPoint2.endPoint = pCurvePointPair.right;
        } else {
            mBezierPoint1.endPoint = pCurvePointPair.right;
            mBezierPoint2.endPoint = pCurvePointPair.left;
        }

        p0 = mBezierPoint1.startPoint;  // p0 top left
        EdgePoint p1 = mBezierPoint1.endPoint; // p1 top right
        EdgePoint p2 = mBezierPoint2.endPoint; // p2 right bottom
        EdgePoint p3 = mBezierPoint2.startPoint;  // p3; bottom left
        
        p4 = mBezierPoint1.midPoint; // top left control point 
        EdgePoint p5 = mBezierPoint2.midPoint; // bottom right control point

        // Outline: p0 curves through p4 to p1, runs straight to p2 (the control equals p1), curves
        // through p5 to p3, then returns straight to p0. It is filled because of FILL_AND_STROKE.
        mCurrentPath.reset();
        mCurrentPath.moveTo(p0.x, p0.y);
        mCurrentPath.quadTo(p4.x, p4.y, p1.x, p1.y);
        mCurrentPath.quadTo(p1.x, p1.y, p2.x, p2.y);
        if (mCanvas != null) {
            mCanvas.drawLine(p1.x, p1.y, p2.x, p2.y, mPaint);
        }
        mCurrentPath.quadTo(p5.x, p5.y, p3.x, p3.y);
        mCurrentPath.quadTo(p3.x, p3.y, p0.x, p0.y);
        if (mCanvas != null) {
            mCanvas.drawLine(p3.x, p3.y, p0.x, p0.y, mPaint);
        }
        mCurrentPath.close();
        mPath.addPath(mCurrentPath);
        RectF rectF = new RectF();
        mCurrentPath.computeBounds(rectF, false);
        mPath.computeBounds(rectF, false);
        // The dirty rect is the segment bounds rounded and padded by 10 px on each side.
        mCurrentPath.computeBounds(mTempRectF, false);
        mTempRectF.round(pRect);
        pRect.left -= 10;
        pRect.top -= 10;
        pRect.right += 10;
        pRect.bottom += 10;
        // This segment's ends become the next segment's starts, and the point history moves
        // forward by one.
        mBezierPoint1.clear();
        mBezierPoint1.startPoint = p1;
        mBezierPoint2.clear();
        mBezierPoint2.startPoint = p2;
        mPPrevX = mPrevX;
        mPPrevY = mPrevY;
        mPrevX = pX;
        mPrevY = pY;
        mPrevRadius = pRadius;
    }

    @Override
    protected void savePointsToArray(float pX, float pY, float pPressure, boolean pIsFalsePoint) {
        // During replay, points are not re-appended to mInk, but non-false ones are still added as
        // GL vertices so the buffer can be rebuilt.
        if (!mIsRebuildPath) {
            super.savePointsToArray(pX, pY, pPressure, pIsFalsePoint);
        }

        if (mIsOpenGLEnabled && !pIsFalsePoint) {
            enlargeGlPointIfNecessary();
            mGLPoints[mGLPointCount*2] = pX;
            mGLPoints[mGLPointCount*2+1] = pY;
            mGLPointCount++;
        }
    }

    @Override
    public Rect endStroke(float pX, float pY, float pPressure) {
        Rect rets = null;
        if (isPressurePen()) {
            rets = pressurePenEndStroke(pX, pY);
        } else {
            rets = super.endStroke(pX, pY, pPressure);
        }

        // Reallocates the GL buffer to exactly the current vertex count once the stroke ends.
        if (mIsOpenGLEnabled) {
            synchronized (INK_VERTEX_LOCK) {
                mGLVertexPointsBuffer = ByteBuffer.allocateDirect(mGLPointCount*2 * 32/8).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mGLVertexPointsBuffer.position(0);
                mGLVertexPointsBuffer.put(mGLPoints, 0, mGLPointCount*2);
            }
        }

        return rets;
    }

    private Rect pressurePenEndStroke(float pX, float pY) {
        Rect ret = new Rect();
        // A zero earlier coordinate, as after a stroke with no accepted move, draws a dot circle
        // instead of a segment.
        if (mPPrevX == 0 || mPPrevY == 0) {
            forceAddCircle(pX, pY, ret);
            return ret;
        }

        // Ending on the previous point adds nothing and returns an empty rect.
        if (GeometryUtils.nearlyEqual(pX, mPrevX)
                && GeometryUtils.nearlyEqual(pY, mPrevY)) {
            return ret;
        }
        
        // The end point is saved with a near-zero radius, and the end pair comes from the end
        // point alone, so the outline narrows to it.
        final float pressure = 0.001f;
        savePointsToArray(pX, pY, pressure, false);

        PointPair pair1 = GeometryUtils.arcEndpoints(mPPrevX, mPPrevY, mPrevX,
                mPrevY, pX, pY, mPrevRadius); // The control points
        PointPair pair2 = GeometryUtils.samePointPair(pX, pY); // The center points
        calculate(ret, pX, pY, 0, pair1, pair2);
        return ret;
    }

    private void forceAddCircle(float pX, float pY, Rect pRect) {
        // Draws the circle at the previous point but sizes the dirty rect around the end point;
        // both points are saved, the second with a radius of 0.001.
        mCurrentPath.addCircle(mPrevX, mPrevY, mPrevRadius, Path.Direction.CW);
        mPath.addPath(mCurrentPath);
        pRect.left = (int)(pX - mPrevRadius);
        pRect.top = (int)(pY - mPrevRadius);
        pRect.right = (int)(pX + mPrevRadius);
        pRect.bottom = (int)(pY + mPrevRadius);
        savePointsToArray(mPrevX, mPrevY, mPrevRadius, false);
        savePointsToArray(pX, pY, 0.001f, false);
    }

    private void enlargeGlPointIfNecessary() {
        // Grows when the next pair would not fit; for example, a length of 100 with 50 pairs
        // becomes length 300, with all 100 floats copied.
        if (mGLPointCount*2 >= mGLPoints.length) {
            float[] tmpOffsetPoint = new float[mGLPoints.length+200];
            System.arraycopy(mGLPoints, 0, tmpOffsetPoint, 0, mGLPointCount*2);
            mGLPoints = tmpOffsetPoint;
        }
    }

    /**
     * Serialize PencilInk object to byte array.
     * @return byte array containing serialized PencilInk object. 
     */
    public byte[] serializeToByteArray() {
        // Writes the id, then the Ink, in the order the byte-array constructor reads them; returns
        // null if writing fails.
        byte[] byteArray = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;

        try {
            out = new ObjectOutputStream(bos);

            out.writeUTF(_mId);
            out.writeObject(mInk);
            byteArray = bos.toByteArray();

        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
                bos.close();

            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return byteArray;
    }
    
    /**
     * The type is stored in mInk so it survives serialization; filled outlines need only a 1 px
     * stroke.
     */
    public void changeToPressurePen() {
        mInk.mInkType = Ink.InkType.PRESSURE_PENCIL;
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private boolean isPressurePen() {
        return mInk.mInkType == Ink.InkType.PRESSURE_PENCIL;
    }

    /**
     * Passing null turns off direct edge drawing and pressure scaling in getRadius.
     */
    public void setCanvas(Canvas pCanvas) {
        mCanvas = pCanvas;
    }

    @Override
    public PencilInk clone() throws CloneNotSupportedException {
        // Builds a fresh ink, copies the id, swaps in a clone of the Ink, and restores the
        // pressure type before rebuildPath so the matching replay is used.
        PencilInk result =  new PencilInk(mInk.mInkColor, mInk.mThickness);
        result._mId = _mId;
        result.mInk = mInk.clone();
        if (isPressurePen()) {
            result.changeToPressurePen();
        }
        result.rebuildPath();
        return result;
    }
}
