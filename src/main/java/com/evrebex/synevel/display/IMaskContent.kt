/*
 * Mask layer contract: add mask views, optionally at an index, remove one or remove all.
 */
package com.evrebex.synevel.display

import com.evrebex.synevel.display.mask.MaskView

/**
 *@description 遮罩功能
 */
interface IMaskContent {

    fun addMask(maskView: MaskView)

    fun addMask(maskView: MaskView, index: Int)

    fun removeMask(maskView: MaskView)

    fun removeAllMask()
}
