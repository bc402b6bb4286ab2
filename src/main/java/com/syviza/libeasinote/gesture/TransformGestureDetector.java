/*
 * Tracks up to two pointers by id and turns each move into an incremental matrix: one pointer
 * pans, two pointers pan by their mean movement and scale about their midpoint. Deltas are
 * measured against previousEvent, a copy of the last accepted event. A matrix the listener accepts
 * advances that copy and is folded into the accumulated matrix; a rejected one leaves both
 * unchanged. An ACTION_DOWN must come first, because it creates previousEvent and a fresh matrix
 * that moves rely on.
 */
package com.syviza.libeasinote.gesture;

import android.graphics.Matrix;
import android.view.MotionEvent;

public class TransformGestureDetector {

    /**
     * Accumulates every accepted increment since the last ACTION_DOWN, which replaces it with a
     * new object.
     */
    protected Matrix matrix;         // internal matrix
    protected TransformListener listener;      // listener

    /**
     * Owned by the detector: each replacement recycles the old copy first, and ACTION_UP recycles
     * it and sets it to null.
     */
    protected MotionEvent previousEvent;
    protected int firstPointerId,
            secondPointerId;

    public TransformGestureDetector(TransformListener listener) {
        this.listener = listener;
        this.matrix = new Matrix();

    }

    /**
     * Only the five listed actions are handled; ACTION_CANCEL falls through, so a cancelled stream
     * gets no onTransformEnd.
     */
    public void onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
        }
    }

    protected void onActionDown(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        firstPointerId = event.getPointerId(pointerIndex);
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        previousEvent = MotionEvent.obtain(event);
        matrix = new Matrix();
    }

    /**
     * Acts only when the second pointer lands; further pointers are not tracked. If the first id
     * has vanished or equals the new one, another remaining pointer becomes first.
     */
    protected void onPointerDown(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            int pointerIndex = event.getActionIndex();
            secondPointerId = event.getPointerId(pointerIndex);
            if (previousEvent != null) {
                previousEvent.recycle();
            }
            previousEvent = MotionEvent.obtain(event);

            pointerIndex = event.findPointerIndex(firstPointerId);
            if ((pointerIndex < 0)
                    || (firstPointerId == secondPointerId)) {
                pointerIndex = findNewPointerIndex(event, secondPointerId,
                        pointerIndex);
                firstPointerId = event.getPointerId(pointerIndex);
            }
        }

    }

    protected void onActionMove(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Any event with two or more pointers takes the scale path, which uses only the two
        // tracked pointers.
        if (pointerCount > 1) {
            scaleTransform(event);
        } else {
            translateTransform(event);
        }
    }

    /**
     * With more than two pointers, a lifting tracked pointer is swapped for another one: tracking
     * ids 0 and 1 with 0, 1, 2 down, lifting 0 makes id 2 first.
     */
    protected void onPointerUp(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        if (pointerCount > 2) {
            if (pointerId == firstPointerId) {
                int newPointerIndex = findNewPointerIndex(event,
                        secondPointerId, pointerIndex);
                if (newPointerIndex >= 0) {
                    firstPointerId = event.getPointerId(newPointerIndex);
                }
            } else if (pointerId == secondPointerId) {
                int newPointerIndex = findNewPointerIndex(event,
                        firstPointerId, pointerIndex);
                if (newPointerIndex >= 0) {
                    secondPointerId = event.getPointerId(newPointerIndex);
                }
            }
            if (previousEvent != null) {
                previousEvent.recycle();
            }
            previousEvent = MotionEvent.obtain(event);
        }

        // With two pointers, lifting the first hands its role to the second so one-finger panning
        // continues from the existing snapshot, which still holds that pointer.
        if (pointerId == firstPointerId) {
            firstPointerId = secondPointerId;
        }
    }

    /**
     * Reports the accumulated matrix, then releases the snapshot and marks both ids as -1.
     */
    protected void onActionUp(MotionEvent event) {
        if (listener != null)
            listener.onTransformEnd(matrix);
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        firstPointerId = -1;
        secondPointerId = -1;
    }

    protected void scaleTransform(MotionEvent event) {
        int previousIndex = previousEvent.findPointerIndex(firstPointerId);
        int previousSencondPoint = previousEvent.findPointerIndex(secondPointerId);
        float preX0 = previousEvent.getX(previousIndex);
        float preY0 = previousEvent.getY(previousIndex);
        float preX1 = previousEvent.getX(previousSencondPoint);
        float preY1 = previousEvent.getY(previousSencondPoint);
        int index = event.findPointerIndex(firstPointerId);
        int sencondPoint = event.findPointerIndex(secondPointerId);
        float x0 = event.getX(index);
        float y0 = event.getY(index);
        float x1 = event.getX(sencondPoint);
        float y1 = event.getY(sencondPoint);

        float preDis = (float) Math.sqrt(Math.pow((preX0 - preX1), 2) + Math.pow((preY0 - preY1), 2));
        float curDis = (float) Math.sqrt(Math.pow((x0 - x1), 2) + Math.pow((y0 - y1), 2));
        // The ratio change is halved to damp zooming: distances 200 to 300 give 1.25 instead of
        // 1.5, and 200 to 100 give 0.75 instead of 0.5.
        float ratio = curDis / preDis;
        if (ratio > 1) {
            ratio = 1 + (curDis - preDis) / preDis / 2;
        } else if (ratio < 1) {
            ratio = 1 - (preDis - curDis) / preDis / 2;
        }

        // Each tracked pointer's movement since the snapshot; their mean is the pan applied before
        // scaling about the current midpoint.
        float tranX0 = x0 - preX0;
        float tranY0 = y0 - preY0;
        float tranX1 = x1 - preX1;
        float tranY1 = y1 - preY1;

        // curMatrix is the increment offered to the listener; temp is the accumulated result,
        // committed only if it is accepted.
        Matrix curMatrix = new Matrix();
        Matrix temp = new Matrix(matrix);
        curMatrix.postTranslate((tranX0 + tranX1) / 2, (tranY0 + tranY1) / 2);
        temp.postTranslate((tranX0 + tranX1) / 2, (tranY0 + tranY1) / 2);
        curMatrix.postScale(ratio, ratio, (x0 + x1) / 2, (y0 + y1) / 2);
        temp.postScale(ratio, ratio, (x0 + x1) / 2, (y0 + y1) / 2);

        if (listener != null) {
            // After a rejection the snapshot stays, so the next move's delta includes the rejected
            // motion; with no listener nothing is ever committed.
            if (listener.onTransform(curMatrix)) {
                previousEvent.recycle();
                previousEvent = MotionEvent.obtain(event);
                matrix.set(temp);
            }
        }
    }

    protected void translateTransform(MotionEvent event) {
        int previousIndex = previousEvent.findPointerIndex(firstPointerId);
        float preX = previousEvent.getX(previousIndex);
        float preY = previousEvent.getY(previousIndex);
        int index = event.findPointerIndex(firstPointerId);
        float x = event.getX(index);
        float y = event.getY(index);

        // Pans by the first pointer's offset from its position in the last accepted event.
        float tranX0 = x - preX;
        float tranY0 = y - preY;

        Matrix curMatrix = new Matrix();
        Matrix temp = new Matrix(matrix);

        curMatrix.setTranslate(tranX0, tranY0);
        temp.postTranslate(tranX0, tranY0);

        if (listener != null) {
            if (listener.onTransform(curMatrix)) {
                previousEvent.recycle();
                previousEvent = MotionEvent.obtain(event);
                matrix.set(temp);
            }
        }
    }

    /**
     * Returns the lowest index that is neither firstPointerIndex nor the index of secondPointer,
     * or -1 when no such pointer exists.
     */
    private int findNewPointerIndex(MotionEvent event, int secondPointer, int firstPointerIndex) {
        // Find the index of the first pointer not equal to current.
        int pointerCount = event.getPointerCount();
        int secondPointerIndex = event.findPointerIndex(secondPointer);
        for (int i = 0; i < pointerCount; i++) {
            if ((i != firstPointerIndex) && (i != secondPointerIndex))
                return i;
        }
        return -1;
    }

    /**
     * Get the result of transform gesture.
     *
     * @return The {@code Matrix} of transform graph.
     */
    public Matrix getMatrix() {
        // Returns the live object: later accepted moves change it in place until the next
        // ACTION_DOWN swaps in a new matrix.
        return matrix;
    }

    /**
     * Set result of transform gesture.
     *
     * @param matrix The {@code Matrix} of transform graph.
     */
    public void setMatrix(Matrix matrix) {
        // Accepted moves then accumulate into the given object through set until the next
        // ACTION_DOWN replaces it.
        this.matrix = matrix;
    }

}
