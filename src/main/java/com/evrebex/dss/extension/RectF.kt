/*
 * Tests whether two rectangles overlap; the comparisons are strict, so rectangles that only share
 * an edge do not count.
 */
package com.evrebex.dss.extension

import android.graphics.RectF

fun RectF.isOverlap(rect2: RectF) =
    this.right > rect2.left && rect2.right > this.left && this.bottom > rect2.top && rect2.bottom > this.top
