/*
 * Mutable point pair filled in place by MathUtil's pair methods; toString joins both points.
 */
package com.evrebex.synevel.display.element.ink.util

import com.evrebex.synevel.display.MXPoint

class PointPair(var brother1: MXPoint = MXPoint(), var brother2: MXPoint = MXPoint()) {

    override fun toString(): String {
        return "" + brother1 + brother2
    }
}
