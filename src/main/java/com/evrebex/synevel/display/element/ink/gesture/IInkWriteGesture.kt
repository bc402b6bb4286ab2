/*
 * Contract for testing a drawn Path and its sampled points against a gesture, returning a result
 * bean or null.
 */
package com.evrebex.synevel.display.element.ink.gesture

import android.graphics.Path
import com.evrebex.synevel.display.MXPoint

interface IInkWriteGesture {
    fun isHitGesture(
        path: Path,
        points: ArrayList<MXPoint>
    ): GestureOutputBean?
}
