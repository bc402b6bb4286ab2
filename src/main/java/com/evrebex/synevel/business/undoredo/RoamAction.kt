/*
 * Undoable view change that stores the slide content offset and scale from before and after a
 * roam. Undo and redo each write one stored pair into the slides manager and then pass the same
 * pair to the roam processor.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.roam.IRoamProcessor
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.display.extension.ContentOffset

class RoamAction(
    var oldContentOffset: ContentOffset,
    var oldContentScale: Float,
    var newContentOffset: ContentOffset,
    var newContentScale: Float
) : IAction {

    /**
     * The order is the same in both directions: first the offset, then the scale, then the roam
     * call.
     */
    override fun undo(mxBoard: MXBoard) {
        mxBoard.slidesManager.setSlideContentOffset(contentOffset = oldContentOffset)
        mxBoard.slidesManager.setSlideContentScale(contentScale = oldContentScale)

        // do roam
        mxBoard.stateHolder.roamState.roamResizeTransformer.roamProcessor.roamContent(oldContentOffset, oldContentScale)
    }

    override fun redo(mxBoard: MXBoard) {
        mxBoard.slidesManager.setSlideContentOffset(contentOffset = newContentOffset)
        mxBoard.slidesManager.setSlideContentScale(contentScale = newContentScale)

        // do roam
        mxBoard.stateHolder.roamState.roamResizeTransformer.roamProcessor.roamContent(newContentOffset, newContentScale)
    }

}
