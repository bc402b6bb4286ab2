/*
 * Mutable holder for a cell's position, pivot, row and column sizes and offset bounds after
 * scaling; Float.MIN_VALUE and -1 mark unset values.
 */
package com.evrebex.synevel.display.element.table.presenter.bind

import android.graphics.RectF

/**
 * 缩放后的bean
 */
class ScaleResultBean {

    var x: Float = Float.MIN_VALUE
    var y: Float = Float.MIN_VALUE
    var pivotX: Float = Float.MIN_VALUE
    var pivotY: Float = Float.MIN_VALUE
    var row = -1
    var rowHeight: Double = -1.0
    var column = -1
    var columnWidth: Double = -1.0
    lateinit var offsetBound: RectF
}
