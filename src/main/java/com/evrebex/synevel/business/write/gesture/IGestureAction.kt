/*
 * Handler contract: consumes a gesture result and reports whether it handled it.
 */
package com.evrebex.synevel.business.write.gesture

import com.evrebex.synevel.display.element.ink.gesture.GestureOutputBean

interface IGestureAction {
    fun action(bean: GestureOutputBean): Boolean
}
