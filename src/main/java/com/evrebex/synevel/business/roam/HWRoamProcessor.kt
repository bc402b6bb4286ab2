/*
 * Roams by writing each gesture matrix straight into the slide's content offset and scale through
 * roamContent; start and end do nothing, so no bitmap cache is kept.
 */
package com.evrebex.synevel.business.roam

import android.graphics.Matrix
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.ContentOffset

class HWRoamProcessor (private val mxBoard: MXBoard) : IRoamProcessor(mxBoard) {
    /**
     * 开启漫游
     */
    override fun transformStart() {

    }

    override fun transforming(matrix: Matrix) {
        val slideOffset: ContentOffset = mxBoard.slidesManager.getSlideContentOffsetByClone()
        val scale = mxBoard.slidesManager.getSlideContentScale()
        roamContent(slideOffset, scale, matrix)
    }

    override fun transformEnd(matrix: Matrix) {

    }
}
