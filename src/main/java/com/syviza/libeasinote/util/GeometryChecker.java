/*
 * Geometric tests for drawing: whether two segments cross, whether a transformed rectangle stays
 * near the screen, whether matrix and rectangle values are finite, and whether two points lie on
 * the same side of a line.
 */
package com.syviza.libeasinote.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class GeometryChecker {
    public static boolean segmentsIntersect(int startX1, int startY1, int startX2, int startY2,
                                            int endX1, int endY1, int endX2, int endY2) {
        // det is zero when the lines are parallel or collinear, and such segments are reported as
        // not intersecting.
        long det = (startX1 - startX2) * (endY1 - endY2) - (startY1 - startY2) * (endX1 - endX2);
        if (det == 0) {
            return false;
        }
        long startCross = startX1 * startY2 - startY1 * startX2;
        long endCross = endX1 * endY2 - endY1 * endX2;
        // 两条直线交点的x坐标，需同时落在两条线段的x范围内（容差为1）
        int crossX = (int) (((endX1 - endX2) * startCross - (startX1 - startX2) * endCross) / det);
        if (!(crossX + 1 >= Math.min(startX1, startX2) && crossX - 1 <= Math.max(startX1, startX2) &&
                crossX + 1 >= Math.min(endX1, endX2) && crossX - 1 <= Math.max(endX1, endX2))) {
            return false;
        }
        // Example: (0,0)-(10,10) against (0,10)-(10,0) gives det -200, startCross 0 and endCross
        // -100. So crossX = -1000/-200 = 5, and crossY is likewise 5, inside both ranges. Integer
        // division truncates, and the tolerance of 1 absorbs that.
        int crossY = (int) (((endY1 - endY2) * startCross - (startY1 - startY2) * endCross) / det);
        return crossY + 1 >= Math.min(startY1, startY2) && crossY - 1 <= Math.max(startY1, startY2) &&
                crossY + 1 >= Math.min(endY1, endY2) && crossY - 1 <= Math.max(endY1, endY2);
    }

    public static boolean isRectInBounds(Rect srcRect, Matrix matrix) {
        if (!isMatrixFinite(matrix)) {
            return false;
        }
        RectF desRect = new RectF(srcRect);
        matrix.mapRect(desRect);
        if (!isRectFinite(desRect)) {
            return false;
        }
        // Rejects a mapped rectangle that reaches more than one screen size past any edge, or that
        // leaves less than 50 pixels on screen. With width 1920, a left edge at 1900 fails because
        // 1950 exceeds 1920.
        return !(desRect.left < AppConstants.negativeScreenWidth ||
                desRect.top < AppConstants.negativeScreenHeight ||
                desRect.right > AppConstants.doubleScreenWidth ||
                desRect.bottom > AppConstants.doubleScreenHeight ||
                desRect.right < 50 ||
                desRect.bottom < 50 ||
                desRect.left + 50 > ScreenInfo.screenWidth ||
                desRect.top + 50 > ScreenInfo.screenHeight);
    }

    public static boolean isMatrixFinite(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        for (float value : values) {
            if (Float.isInfinite(value) || Float.isNaN(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRectFinite(RectF rect) {
        return !Float.isNaN(rect.left) &&
                !Float.isNaN(rect.top) &&
                !Float.isNaN(rect.right) &&
                !Float.isNaN(rect.bottom) &&
                !Float.isInfinite(rect.bottom) &&
                !Float.isInfinite(rect.left) &&
                !Float.isInfinite(rect.right) &&
                !Float.isInfinite(rect.top);
    }

    public static boolean isOnSameSide(float x1, float y1, float x2, float y2, float a, float b, float c, float d) {
        // The two cross products share a sign only when both points lie strictly on the same side;
        // a point on the line gives zero and so false.
        return crossProduct(x1, y1, x2, y2, a, b) * crossProduct(x1, y1, x2, y2, c, d) > 0;
    }

    private static float crossProduct(float x1, float y1, float x2, float y2, float a, float b) {
        return (x2 - x1) * (b - y1) - (y2 - y1) * (a - x1);
    }
}
