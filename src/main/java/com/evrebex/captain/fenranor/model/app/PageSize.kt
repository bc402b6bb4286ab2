/*
 * Page size constants of 4, 9 and 16, each a perfect square.
 */
package com.evrebex.captain.fenranor.model.app

object PageSize {
    const val FOUR = 4
    const val NINE = 9
    const val SIXTEEN = 16
}
