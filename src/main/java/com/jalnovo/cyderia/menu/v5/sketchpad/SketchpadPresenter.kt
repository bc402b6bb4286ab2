/*
 * Adapts the board's slides manager for the sketchpad list. The current index and slide count are
 * read live from the manager on every access. Thumbnail requests pass straight through to the
 * board's slide picture center. Switching and deleting slides change the manager and push undo
 * actions onto the board's undo/redo manager.
 */
package com.jalnovo.cyderia.menu.v5.sketchpad

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.picture.OnGetThumbnailListener
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.toolbar.helper.undoredo.RemoveSlideAction
import com.jalnovo.cyderia.toolbar.helper.undoredo.SwitchSlideAction

class SketchpadPresenter(private val mMXBoard: MXBoard) : SketchpadContract.Presenter {

    private companion object {
        const val TAG = "SketchpadPresenter"
    }

    private val mSlidesManager = mMXBoard.slidesManager

    override val curSlideIndex: Int
        get() = mSlidesManager.currentIndex
    override val totalSlideSize: Int
        get() = mSlidesManager.getTotalSlideSize()

    override fun getSlideThumbnailBitmapAt(
        index: Int,
        width: Int,
        height: Int,
        listener: OnGetThumbnailListener
    ) {
        mMXBoard.slidePictureCenter.getSlideThumbnailBitmapAt(index, width, height, listener)
    }

    /**
     * The old index must be captured before the switch, because curSlideIndex reflects the manager
     * afterward.
     */
    override fun switchSlide(index: Int) {
        recordSwitchSlideAction(curSlideIndex, index);
        mSlidesManager.switchSlide(index);
    }

    private fun recordSwitchSlideAction(mCurrentSlideIndex: Int, index: Int) {
        val action = SwitchSlideAction();
        action.newIndex = index;
        action.oldIndex = mCurrentSlideIndex;
        mMXBoard.undoRedoManager?.addActionToUndos(action);
    }

    override fun deleteSlide(index: Int) {
        if (index < 0 || index > totalSlideSize - 1) {
            NLog.d("delete index is outBound")
        }
        // Works out which slide stays current after the removal. For example, with 5 slides:
        // current 2, delete 2 gives 2 (the next slide shifts down); current 4, delete 4 gives 3;
        // current 3, delete 1 gives 2; current 1, delete 4 gives 1.
        val targetIndex =
            if (index == curSlideIndex) { //需要切换幻灯片
                if (index == totalSlideSize - 1) {//最后一页删除后，目标切换幻灯片为上一页
                    index - 1
                } else {
                    index
                }
            } else {
                if (index < curSlideIndex) {
                    curSlideIndex - 1
                } else {
                    curSlideIndex
                }
            }

        NLog.d(TAG, "delete index is $index, targetIndex is $targetIndex")
        // The action snapshots the removed index, the current index, the target, the original
        // count and the removed slide before anything changes.
        var action = RemoveSlideAction()
        action.apply {
            indexRemoved = index
            indexCurrent = mSlidesManager.currentIndex
            this.targetIndex = targetIndex
            originSlideSize = mSlidesManager.getTotalSlideSize()
            // Returns without removing anything when the index is at or past the count.
            if (originSlideSize <= index) {
                NLog.w(TAG, "delete $index,out of range [0-$originSlideSize)")
                return
            }
            slideRemoved = mSlidesManager.getSlide(index)
            // Only a successful removal pushes the remove action. It is followed by switchSlide,
            // which pushes its own switch action as a second undo entry.
            if (mSlidesManager.removeSlide(index)) {
                mMXBoard.undoRedoManager.addActionToUndos(this)
                switchSlide(targetIndex)
            }
        }
    }
}
