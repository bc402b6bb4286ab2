/*
 * A paging action code plus a target screen number, which defaults to 0 when omitted.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class PageActionInfo(
    val action: Int,
    val screen: Int = 0,
)
