/*
 * Callbacks a window sends its host: close, hit result, transform and touch-down by id, and
 * minimize with a nullable bitmap.
 */
package com.jalnovo.window.ui

import android.graphics.Bitmap
import com.jalnovo.window.ui.main.MainContract

interface OnActionListener {
    fun onClose(view: MainContract.View)
    fun onHit(isHit: Boolean, view: MainContract.View)
    fun onTransform(id: String, type: String)
    fun onTouchDown(id: String)
    fun onMinimize(bitmap: Bitmap?, fileName: String, view: MainContract.View)
}
