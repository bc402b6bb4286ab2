/*
 * Classifies how this path relates to otherPath by intersecting them in place, which leaves the
 * receiver holding the overlap. When the overlap's bounds match otherPath's bounds, it counts as
 * containment.
 */
@file:JvmName("PathMeasureKt")

package com.evrebex.synevel.display.utils

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.abs

/**
 * 判断两个图形之间的位置关系，会把当前 path 改为与 otherPath 的相交部分
 * @param otherPath 目标
 * @return 返回 Pair<Boolean, Boolean> 前面代表包含关系，后面代表相交
 */
fun Path.getRelationship(otherPath: Path): Pair<Boolean, Boolean> {
    if (otherPath.isEmpty) {
        return Pair(false, false)
    }
    // op replaces this path with the intersection and returns false if the operation fails.
    if (!op(otherPath, Path.Op.INTERSECT)) {
        return Pair(false, false)
    }
    val intersectRect = RectF().also {
        computeBounds(it, true)
        if (it.isEmpty) return Pair(false, false)
    }
    val containRect = RectF()
    otherPath.computeBounds(containRect, true)
    if (containRect == intersectRect) {
        return Pair(true, false)
    }
    val leftDiff = abs(containRect.left - intersectRect.left)
    val topDiff = abs(containRect.top - intersectRect.top)
    val rightDiff = abs(containRect.right - intersectRect.right)
    val bottomDiff = abs(containRect.bottom - intersectRect.bottom)
    // Bounds within one unit on every side still count as containment; for example, an overlap
    // left of 10.5 against 10 passes.
    return if (leftDiff < 1.0f && topDiff < 1.0f && rightDiff < 1.0f && bottomDiff < 1.0f) {
        Pair(true, false)
    } else {
        Pair(false, true)
    }
}
