/*
 * Contract for an erase strategy that applies an eraser region to indexed ink elements, reports
 * added and removed elements through callbacks, and returns two optional lists.
 */
package com.evrebex.synevel.business.eraser

import android.graphics.Region

interface IEraseAlgorithm {
    fun eraseElement(
        eraserRegion: Region,
        inkElementList: List<AbsBaseEraseState.InkElementWithIndex>,
        onAddElement: (AbsBaseEraseState.InkElementWithIndex) -> Unit,
        onRemoveElement: (AbsBaseEraseState.InkElementWithIndex) -> Unit
    ): Pair<List<AbsBaseEraseState.InkElementWithIndex>?, List<AbsBaseEraseState.InkElementWithIndex>?>
}
