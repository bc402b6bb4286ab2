/*
 * Fluent builder for a solid, rounded GradientDrawable; unset values stay 0, giving a transparent
 * fill and square corners, and each build returns a new drawable.
 */
package com.evrebex.captain.fenranor.utils

import android.graphics.drawable.GradientDrawable

class ShapeDrawableBuilder {
    private var mColor = 0
    private var mRadius = 0f

    fun color(color: Int): ShapeDrawableBuilder = apply { mColor = color }

    fun cornerRadius(radius: Int): ShapeDrawableBuilder = apply { mRadius = radius.toFloat() }

    fun build(): GradientDrawable = GradientDrawable().apply {
        setColor(mColor)
        cornerRadius = mRadius
    }
}
