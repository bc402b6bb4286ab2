/*
 * Records the deletion of a slide for undo and redo on an MXBoard. undo recreates a blank slide at
 * the removed position, fills it with slideRemoved and returns to indexCurrent; redo deletes the
 * slide at indexRemoved again and shows targetIndex. The caller sets the fields, which are -1 or
 * null until then, and each method does nothing while a value it needs is unset.
 */
package com.jalnovo.cyderia.toolbar.helper.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.display.IQuickContentView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog

/**
 * des:删除页面
 */
class RemoveSlideAction : IAction {

    @JvmField var indexCurrent = -1
    @JvmField var indexRemoved = -1
    @JvmField var originSlideSize = -1
    @JvmField var slideRemoved: Slide? = null
    @JvmField var targetIndex = -1

    override fun undo(mxBoard: MXBoard) {
        if (indexRemoved == -1 || indexCurrent == -1 || slideRemoved == null) return
        NLog.d(TAG, "execute undo indexCurrent is $indexCurrent indexRemoved is $indexRemoved originSlideSize is $originSlideSize slideRemoved is $slideRemoved")
        // 删除的是最后一页时在末尾追加，否则在原位置插入空白页
        if (indexRemoved == originSlideSize - 1) {
            mxBoard.slidesManager.addEmptySlide()
        } else {
            mxBoard.slidesManager.addEmptySlideByIndex(indexRemoved)
        }
        // With originSlideSize 5, removed index 4 was appended at the end above and removed index
        // 2 was inserted at 2; in both cases the blank slide now sits at indexRemoved, so
        // updateSlide fills it with slideRemoved.
        mxBoard.slidesManager.updateSlide(indexRemoved, slideRemoved!!)
        mxBoard.slidesManager.switchSlide(indexCurrent)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    override fun redo(mxBoard: MXBoard) {
        // redo needs neither slideRemoved nor indexCurrent, only the index to delete and the one
        // to show afterwards.
        if (indexRemoved == -1 || targetIndex == -1) return
        NLog.d(TAG, "execute redo indexCurrent is $indexCurrent indexRemoved is $indexRemoved originSlideSize is $originSlideSize slideRemoved is $slideRemoved")
        mxBoard.slidesManager.removeSlide(indexRemoved)
        mxBoard.slidesManager.switchSlide(targetIndex)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    fun getSlideRemoved(): Slide? = slideRemoved

    fun getIndexRemoved(): Int = indexRemoved

    fun getOriginSlideSize(): Int = originSlideSize

    fun getIndexCurrent(): Int = indexCurrent

    fun getTargetIndex(): Int = targetIndex


    fun setTargetIndex(targetIndex: Int) {
        this.targetIndex = targetIndex
    }

    fun setIndexCurrent(indexCurrent: Int) {
        this.indexCurrent = indexCurrent
    }

    fun setSlideRemoved(slideRemoved: Slide?) {
        this.slideRemoved = slideRemoved
    }

    fun setOriginSlideSize(originSlideSize: Int) {
        this.originSlideSize = originSlideSize
    }

    fun setIndexRemoved(indexRemoved: Int) {
        this.indexRemoved = indexRemoved
    }

    companion object {

        private val TAG = "RemoveSlideAction"
    }

}
