/*
 * Contract for feeding a stroke's start, move and end points into caller-supplied paths; each step
 * returns a Boolean.
 */
package com.evrebex.synevel.display.element.ink.builder

import android.graphics.Path
import com.evrebex.synevel.display.MXPoint

interface IInkPathBuilder {
    fun startWrite(
        path: Path,
        currentPath: Path,
        color: Int,
        thickness: Float,
        mxPoint: MXPoint,
    ): Boolean

    fun continueWrite(mxPoint: MXPoint): Boolean

    fun endWrite(mxPoint: MXPoint): Boolean
}
