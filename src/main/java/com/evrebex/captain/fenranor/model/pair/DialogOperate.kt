/*
 * Same three Int values, 0 to 2, as CloseDialogOperate, under @Keep.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
object DialogOperate {
    const val CONFIRM = 0
    const val CANCEL = 1
    const val OTHER = 2
}
