/*
 * A renderable whose content is built from one start event, any number of continue events and one
 * end event.
 */
package com.evrebex.synevel.business.eraser.circle

import android.view.MotionEvent
import com.evrebex.synevel.display.IRenderable

interface IPencilInkRender: IRenderable {

    fun startWrite(event: MotionEvent)

    fun continueWrite(event: MotionEvent)

    fun endWrite(event: MotionEvent)
}
