/*
 * Holds one touch report: the point count and action code as delivered, and a list of points
 * stored by reference through its setter.
 */
package com.renvivex.sdk.touch;

import android.graphics.Point;

import java.util.List;

public class TouchData {

    private int pointCount;
    private int actionType;

    private List<Point> points;

    public void setPoints(List<Point> touchCoordinateX) {
        this.points = touchCoordinateX;
    }

    public void setPointCount(int touchPointCount) {
        this.pointCount = touchPointCount;
    }

    public void setActionType(int touchActionType) {
        this.actionType = touchActionType;
    }
}
