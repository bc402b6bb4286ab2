/*
 * Contract for drag helpers: touch events go in, and an OnDragListener receives begin, per-move
 * deltas and end, while DragViewOps supplies the target's screen position and size.
 */
package com.syviza.commons.ui.util;

import android.view.MotionEvent;

public interface Draggable {

	void setOnDragListener(OnDragListener listener);

	boolean onTouchEvent(MotionEvent event);

	public interface DragViewOps {

		void getLocationOnScreen(int[] location);

		int getWidth();

		int getHeight();
	}

	public static interface OnDragListener {

		void onDragBegin();

		void onDrag(float dx, float dy);

		void onDragEnd();
	}
}
