/*
 * Mutable holder pairing a default content offset with an empty, growable list of ink save
 * records.
 */
package com.jalnovo.cyderia.boardview.transaction

import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo

class TransactionSlide {
    var contentOffset = ContentOffset()
    var inks = arrayListOf<HardPenInkSaveInfo>()
}
