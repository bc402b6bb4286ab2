/*
 * Three Int constants, 0 to 2, for confirm, cancel and other.
 */
package com.evrebex.captain.fenranor.model.pair

object CloseDialogOperate {
    const val CONFIRM = 0
    const val CANCEL = 1
    const val OTHER = 2
}
