/*
 * Records a change of current slide so undo goes back to oldIndex and redo returns to newIndex,
 * each then asking an IQuickContentView to re-render.
 */
package com.jalnovo.cyderia.toolbar.helper.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.display.IQuickContentView
import com.evrebex.synevel.log.NLog

/**
 * des:切换页面
 */
class SwitchSlideAction : IAction {

    /**
     * -1 marks an unset index; each direction checks only its own index and returns early, without
     * switching or rendering, while it is -1. Only the current slide changes here, so undo and
     * redo can alternate any number of times.
     */
    @JvmField var newIndex = -1
    @JvmField var oldIndex = -1

    override fun undo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute undo oldIndex is $oldIndex newIndex is $newIndex")
        if (oldIndex == -1) {
            return
        }
        mxBoard.slidesManager.switchSlide(oldIndex)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    override fun redo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute redo oldIndex is $oldIndex newIndex is $newIndex")
        if (newIndex == -1) {
            return
        }
        mxBoard.slidesManager.switchSlide(newIndex)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    fun getNewIndex(): Int = newIndex

    fun getOldIndex(): Int = oldIndex

    fun setNewIndex(newIndex: Int) {
        this.newIndex = newIndex
    }

    fun setOldIndex(oldIndex: Int) {
        this.oldIndex = oldIndex
    }

    companion object {

        private val TAG = "SwitchSlideAction"
    }


}
