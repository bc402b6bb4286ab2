/*
 * Draws a thin dashed pencil stroke, stores raw points without interpolation, and finds the loop
 * formed when a segment crosses earlier stored points.
 */
package com.syviza.libeasinote.shape;

import android.graphics.Paint;
import android.graphics.Rect;

import com.syviza.easinoteio.element.Point;
import com.syviza.libeasinote.util.AppConstants;
import com.syviza.libeasinote.util.GeometryChecker;

public class ObjectEraserInk extends PencilInk {
	public ObjectEraserInk() {
		super(AppConstants.redColor, 2.0F);
	}

	@Override
	protected void initPaint() {
		super.initPaint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(AppConstants.dashEffect);
	}

	public Point[] getPointsBetweenIntersectWithSelf(float x1, float y1, float x2, float y2) {
		int index = -1;
		Point[] points = mInk.mPoints;
		// Scans backward from the segment before the last, so the newest segment is skipped. For
		// example, 10 points start at segment 7–8, and a hit at 4 returns points 4 to 9; the
		// result is null when nothing crosses.
		for (int i = mInk.mPointCount - 3; i >= 0; i--) {
			boolean isIntersect = GeometryChecker.segmentsIntersect(
					(int) x1, (int) y1, (int) x2, (int) y2,
					(int) points[i].mX, (int) points[i].mY, (int) points[i + 1].mX, (int) points[i + 1].mY);
			if (isIntersect) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			Point[] content = new Point[mInk.mPointCount - index];
			System.arraycopy(mInk.mPoints, index, content, 0, content.length);
			return content;
		}
		return null;
	}

	@Override
	public Rect continueStroke(float pX, float pY, float pPressure) {
		this.strokeBezierTo(pX, pY);
		savePointsToArray(pX, pY, pPressure, false);
		return getCurrentPathBounds();
	}
}
