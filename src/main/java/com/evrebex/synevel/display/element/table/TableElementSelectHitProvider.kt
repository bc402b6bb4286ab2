/*
 * Returns a new TableSelectHit on each call, invoked as TableElementSelectHitProvider().
 */
package com.evrebex.synevel.display.element.table

internal object TableElementSelectHitProvider {
    operator fun invoke() = TableSelectHit()
}
