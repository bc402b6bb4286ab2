/*
 * Runs page-wide pinch zoom for the whiteboard. handleTouch filters and gates MotionEvents, then
 * feeds them to a SpanScaleDetector whose callbacks land in matrixListener. Each accepted delta is
 * checked by isScaleAllowed, accumulated, and applied to every shape on the current page through
 * applyTransform. At gesture end the page is scaled by the start matrix's x scale and a
 * TransformShapesAction is recorded through the StateCallback. The gesture phase, throttle
 * interval and last touch time are static, so all instances share them.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.syviza.libeasinote.application.ToggleSingleton;
import com.syviza.libeasinote.gesture.PageRatioListener;
import com.syviza.libeasinote.gesture.SpanScaleDetector;
import com.syviza.libeasinote.gesture.TransformListener;
import com.syviza.libeasinote.history.TransformShapesAction;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.PencilInk;
import com.syviza.libeasinote.util.GeometryChecker;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditView;

import java.util.ArrayList;

public class PageZoomState {
	// 256: waiting for a new gesture, 257: gesture in progress
	private static int touchPhase = 256;
	/**
	 * Events arriving less than this many milliseconds after lastTouchTime are dropped;
	 * lastTouchTime starts at 0, so the first events always pass.
	 */
	private static long minTouchInterval = 500;
	private static long lastTouchTime;
	protected StateCallback stateCallback;
	public SpanScaleDetector zoomHandler; 
	public TransformListener gestureListener;
	protected PageRatioListener pageScaleListener;
	/**
	 * Number of deltas merged into accumulatedMatrix since the last applyTransform; it is compared
	 * with pointerCount.
	 */
	private int pendingCount = 0;
	private Matrix accumulatedMatrix = new Matrix();
	private int pointerCount = 0; 
	
	public PageZoomState(StateCallback pStateCallback){
		stateCallback = pStateCallback;
		zoomHandler = new SpanScaleDetector(matrixListener);
	}
	
	public void setOnPageScaleListener(PageRatioListener pOnPageScaleListener) {
		pageScaleListener = pOnPageScaleListener;
	}
	
	public void handleTouch(MotionEvent event){
		int touchType = event.getActionMasked();
		setPointerCount(1);
		long curTime = System.currentTimeMillis();
		if (curTime - lastTouchTime < minTouchInterval) return;
		// A gesture starts only when ToggleSingleton's flag is set, a down event arrives and no
		// gesture is in progress; otherwise the phase stays 256 and the next check drops the
		// event.
		if (ToggleSingleton.getInstance().isFlag() && (touchType==MotionEvent.ACTION_DOWN||touchType==MotionEvent.ACTION_POINTER_DOWN) && touchPhase==256){	
			stateCallback.setRedrawEnabled(true);
			stateCallback.prepareTransform();
			touchPhase=257;
		}
		if (touchPhase!=257) return;
		if (touchType==MotionEvent.ACTION_UP||touchType==MotionEvent.ACTION_CANCEL){
			touchPhase=256;
			long lastInternal=System.currentTimeMillis();
			stateCallback.setEditMode(ImageEditView.Mode.NONE);
			zoomHandler.onTouchEvent(event);
			lastTouchTime = System.currentTimeMillis();
			// The next gate is the time the up handling took plus 50 ms; e.g. 30 ms of handling
			// blocks events for 80 ms after lastTouchTime.
			minTouchInterval = lastTouchTime - lastInternal + 50;
		}
		else{
			stateCallback.setEditMode(ImageEditView.Mode.NONE);
			zoomHandler.onTouchEvent(event);
		}
	}
	public void setPointerCount(int pCount) {
		pointerCount = pCount;
	}

	public TransformListener matrixListener = new TransformListener() {

		@Override
		public boolean onTransform(Matrix delta) {
			if (isScaleAllowed(delta))
			{
				// The first delta of a batch replaces the accumulator, and later ones are
				// post-concatenated so they apply after it.
				if (pendingCount == 0)
					accumulatedMatrix.set(delta);
				else
					accumulatedMatrix.postConcat(delta);
				pendingCount++;
				// handleTouch sets pointerCount to 1, so for touch input every delta is applied at
				// once.
				if (pendingCount == pointerCount) {
					applyTransform(true);
					pendingCount = 0;
				}
				if (gestureListener != null)
					gestureListener.onTransform(delta);
				return true;
			}
			else {
				return false;
			}

		}

		@Override
		public void onTransformEnd(Matrix startMatrix) {
			// Flushes deltas still held back, without requesting a refresh.
			if (pendingCount != 0) {
				applyTransform(false);
				pendingCount = 0;
			}

			SlidePage page = stateCallback.getCurrentPage();
			if (page == null)
				return;
			// All shapes on the page are collected so the history action covers the whole page.
			ArrayList<AbstractShape> shapes = new ArrayList<AbstractShape>(page.getShapeCount());
			for (AbstractShape s : page) {
				if (s instanceof PencilInk) {
					((PencilInk)s).endTransform(startMatrix);
				}
				shapes.add(s);
			}
			float[] values = new float[9];
			startMatrix.getValues(values);
			// Only the x scale of the start matrix is used to scale the page.
			float scale = values[Matrix.MSCALE_X];
			page.scalePage(scale);
			if (ToggleSingleton.getInstance().isFlag()){
				stateCallback.refreshRegion(null, false);
				stateCallback.invalidateRect(null);
				// The repaint listener turns redraw off and unregisters itself once that repaint
				// ends.
				stateCallback.setRepaintCallback(repaintListener);
			}
			stateCallback.getCurrentPage().markModified();
			stateCallback.executeCommand(new TransformShapesAction(stateCallback.getCurrentPage(), shapes, startMatrix));
			if (gestureListener != null)
				gestureListener.onTransformEnd(startMatrix);
		}
	};

	private RepaintCallback repaintListener = new RepaintCallback() {

		@Override
		public void onRepaintStart() {
		}

		@Override
		public void onRepaintEnd() {
			stateCallback.setRedrawEnabled(false);
			stateCallback.setRepaintCallback(null);
		}

	};

	/**
	 * Ink shapes continue their running transform, and all other shapes are transformed directly;
	 * with refresh, either redraw is enabled or the whole region is refreshed and updated,
	 * depending on the flag.
	 */
	private void applyTransform(boolean refresh){
		for (AbstractShape s : stateCallback.getCurrentPage()) {
			if (s instanceof PencilInk) {
				((PencilInk)s).continueTransform(accumulatedMatrix);
				continue;
			}
			s.transform(accumulatedMatrix);
		}

		if (refresh) {
			if (ToggleSingleton.getInstance().isFlag())
				stateCallback.setRedrawEnabled(true);
			else {
				stateCallback.refreshRegion(null, false);
				stateCallback.updateRegion(null);
			}
		}
	}
	
	private boolean isScaleAllowed(Matrix m) {
		// At a pointerCount of 14 the scale limits and finiteness check are skipped.
		if (pointerCount == 14) {
			return true;
		} else {
			if (!GeometryChecker.isMatrixFinite(m)) {
				return false;
			}
			
			float[]	values = new float[9];
			m.getValues(values);
			// Copies the detector's matrix and post-scales it by the delta's x and y scale, giving
			// the scale the page would have after this delta.
			Matrix tempMatrix = new Matrix(zoomHandler.getMatrix());
			tempMatrix.postScale(values[0], values[4]);
			tempMatrix.getValues(values);
			float curRatio = stateCallback.getCurrentPage().getPageRatio();
			float newMax = values[0] * curRatio;
			// A result near 1 is allowed and reported as -1. A result above 3 or below 0.3 is
			// rejected. Otherwise the raw x scale, without the ratio, is shown. E.g. detector
			// scale 2, delta 1.2, ratio 1 gives 2.4, which is allowed and shown; delta 1.6 gives
			// 3.2, which is rejected.
			if (newMax >= 0.995 && newMax <= 1.005) {
				if (pageScaleListener != null)
					pageScaleListener.showPageRatio(-1);
				return true;
			} else if (newMax > 3 || newMax < 0.3f) {
				return false;
			}
			if (pageScaleListener != null)
				pageScaleListener.showPageRatio(values[Matrix.MSCALE_X]);
			return true;
		}
	}
}
