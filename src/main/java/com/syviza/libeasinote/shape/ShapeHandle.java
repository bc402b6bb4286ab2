/*
 * Declares a handle's operations: a point hit test, a move by handle index and offsets, a handle
 * lookup by point, and bounds.
 */
package com.syviza.libeasinote.shape;

import android.graphics.Rect;

/**
 * <p>一个操作柄</p>
 *
 */
public class ShapeHandle{
	
	public boolean contains(int x, int y) {
		throw null;
	}

	public boolean move(int handleIndex, int dx, int dy) {
		throw null;
	}

	public int getHandleAt(int x, int y) {
		throw null;
	}

	public Rect getBounds() {
		throw null;
	}
	
}
