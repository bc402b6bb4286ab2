/*
 * Integer paging actions: 0 means previous page and 1 means next page.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
object PageControlAction {
    const val PRE_PAGE = 0
    const val NEXT_PAGE = 1
}
