/*
 * Returns a new GestureChecker on each call, invoked as TableElementGestureCheckerProvider().
 */
package com.evrebex.synevel.display.element.table

internal object TableElementGestureCheckerProvider {
    operator fun invoke() = GestureChecker()
}
