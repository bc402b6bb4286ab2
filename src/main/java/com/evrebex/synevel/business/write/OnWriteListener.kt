/*
 * Write callbacks: the three whole-write methods must be implemented, while the per-pointer start,
 * continue and end callbacks, keyed by inkId, default to doing nothing.
 */
package com.evrebex.synevel.business.write

import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder

/**
 * Description: 写监听
 */
interface OnWriteListener {

    fun onStartWrite()

    fun onEndWrite()

    fun abortWrite()

    fun onStartPointerWrite(inkId: String, inkBuilder: IInkElementBuilder<*>, point: MXPoint) {}

    fun onContinuePointerWrite(inkId: String, point: MXPoint) {}

    fun onEndPointerWrite(inkId: String, point: MXPoint) {}
}
