/*
 * Moves, scales and rotates the selected shapes by gesture. handleTouch forwards every MotionEvent
 * to a TransformGestureDetector, whose callbacks in matrixListener validate each delta, accumulate
 * it, apply it to the selected shapes and refit the selection frame to their combined bounds. At
 * gesture end, ink shapes finish their transform, the page is marked modified and a
 * RotateShapesAction is recorded. The selection list and frame are shared with the caller, and the
 * listener reads the list under SelectState.lock.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syviza.libeasinote.application.ToggleSingleton;
import com.syviza.libeasinote.gesture.TransformGestureDetector;
import com.syviza.libeasinote.gesture.TransformListener;
import com.syviza.libeasinote.history.RotateShapesAction;
import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.SelectionFrame;
import com.syviza.libeasinote.util.GeometryChecker;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditView;
import com.syviza.libeasinote.whiteboard.imgedit.ImageTransformListener;

import java.util.ArrayList;

public class ShapeTransformState {
	protected StateCallback stateCallback;
	protected ArrayList<AbstractShape> selectedShapes;
	protected SelectionFrame selectedArea;
	protected Rect bounds;
	protected ImageTransformListener imgEditListener;
	public TransformListener gestureListener;
	public TransformGestureDetector matrixHandler;
	private int pendingCount = 0;
	private Matrix accumulatedMatrix = new Matrix();
	private int pointerCount = 0;

	public ShapeTransformState(StateCallback pStateCallback, ArrayList<AbstractShape> pSelectedShapes, SelectionFrame pSelectedArea){
		stateCallback = pStateCallback;
		selectedShapes = pSelectedShapes;
		selectedArea = pSelectedArea;
		bounds = new Rect();
		matrixHandler = new TransformGestureDetector(matrixListener);
	}

	public void handleTouch(MotionEvent event){
		int touchType = event.getActionMasked();
		setPointerCount(1);
		
		// Only a first-finger ACTION_DOWN prepares a transform, and only when ToggleSingleton's
		// flag is set.
		if (ToggleSingleton.getInstance().isFlag()&&touchType==MotionEvent.ACTION_DOWN){
			stateCallback.setRedrawEnabled(true);						
			stateCallback.prepareTransform();
		}
		stateCallback.setEditMode(ImageEditView.Mode.NONE);
		matrixHandler.onTouchEvent(event);
	}

	public TransformListener matrixListener = new TransformListener() {

		@Override
		public boolean onTransform(Matrix delta) {
			float[]	values = new float[9];
			
			delta.getValues(values);
			// Any NaN or infinite entry rejects the delta before the lock is taken.
			for (float value : values) {
				if (Float.isInfinite(value) || Float.isNaN(value))
					return false;
			}
			
			// Holds SelectState.lock while reading and transforming selectedShapes.
			synchronized (SelectState.lock) {
				if (selectedShapes.size() > 0) {
					
					// At a pointerCount of 14 the bounds check is skipped; otherwise
					// GeometryChecker must accept the frame's bounds under this delta.
					if (pointerCount == 14 || GeometryChecker.isRectInBounds(selectedArea.getBounds(), delta)){
						if (pendingCount == 0)
							accumulatedMatrix.set(delta);
						else
							accumulatedMatrix.postConcat(delta);
						pendingCount++;
						// pointerCount is 1 from handleTouch, so each delta is applied
						// immediately.
						if (pendingCount == pointerCount) {
							applyTransform(true);
							pendingCount = 0;
						}
						//向外部传递delta
						if (gestureListener != null)
							gestureListener.onTransform(delta);
						return true;
					}
					else return false;
				}
				else {
					return false;
				}				
			}
		}

		@Override
		public void onTransformEnd(Matrix startMatrix) {
			// Leftover deltas are flushed before the finiteness check and outside the lock.
			if (pendingCount != 0) {
				applyTransform(false);
				pendingCount = 0;
			}
			
			float[]	values = new float[9];
			
			startMatrix.getValues(values);
			// A non-finite start matrix returns here, so nothing is recorded and gestureListener
			// is not told.
			for (float value : values) {
				if (Float.isInfinite(value) || Float.isNaN(value))
					return;
			}
			
			synchronized (SelectState.lock) {

				if (selectedShapes.size() > 0) {
					for (AbstractShape shape : selectedShapes) {
						if (shape instanceof AbstractInk)
							((AbstractInk)shape).endTransform(startMatrix);
					}
					// With the flag set, the canvas is redrawn, the frame is painted onto the
					// drawing canvas, the view is invalidated, and redraw is turned off.
					if (ToggleSingleton.getInstance().isFlag()){
						stateCallback.refreshCanvas();
						selectedArea.draw(stateCallback.getDrawingCanvas());
						stateCallback.invalidateRect(null);
						stateCallback.setRedrawEnabled(false);
					}
					stateCallback.getCurrentPage().markModified();
					// The action receives the selectedShapes list itself, not a snapshot.
					stateCallback.executeCommand(new RotateShapesAction(stateCallback.getCurrentPage(), selectedShapes, startMatrix));
					if (gestureListener != null)
						gestureListener.onTransformEnd(startMatrix);
				}
			}
		}
	};

	private void applyTransform(boolean refresh){
		// Bounds are cleared first, so the frame fits only the current shapes; an empty selection
		// yields an empty frame.
		bounds.setEmpty();
		for (AbstractShape s : selectedShapes) {
			if (s instanceof AbstractInk)
				((AbstractInk)s).continueTransform(accumulatedMatrix);
			else
				s.transform(accumulatedMatrix);
			bounds.union(s.getBounds());
		}
		//更新选择区域
		selectedArea.setRect(new RectF(bounds));
		if (refresh) {
			if (ToggleSingleton.getInstance().isFlag())
				stateCallback.setRedrawEnabled(true);
			else {
				stateCallback.refreshRegion(null, false);
				selectedArea.draw(stateCallback.getDrawingCanvas());
				stateCallback.updateRegion(null);
			}
		}
	}

	/**
	 * Each call replaces imgEditListener. Applied matrices go to onTransform and changed matrices
	 * to onTransformEnd, so editor matrices pass the same checks and recording as gestures.
	 */
	public ImageTransformListener createImgEditListener(){
		imgEditListener = new ImageTransformListener() {

			@Override
			public void onTransformEnded() {
				if (ToggleSingleton.getInstance().isFlag()){
					stateCallback.setRedrawEnabled(true);
					stateCallback.prepareTransform();
				}
			}			

			@Override
			public void onMatrixApplied(Matrix matrix) {
				matrixListener.onTransform(matrix);
			}

			@Override
			public void onMatrixChanged(Matrix matrix) {
				matrixListener.onTransformEnd(matrix);
			}
		};
		return imgEditListener;
	}

	public void setPointerCount(int pCount) {
		pointerCount = pCount;
	}
}
