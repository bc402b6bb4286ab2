/*
 * Records the adding of a slide for undo and redo on an MXBoard: undo deletes the slide at
 * indexAdded and goes back to indexOrigin, while redo builds a new slide from the kept slideAdded
 * and switches to indexAdded. Each method ends by asking the content view to re-render when it is
 * an IQuickContentView.
 */
package com.jalnovo.cyderia.toolbar.helper.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.display.IQuickContentView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog

/**
 * des:增加页面
 */
class AddSlideAction : IAction {


    /**
     * -1 and null mean unset; undo returns early while indexOrigin is -1, and redo returns early
     * while indexAdded is -1.
     */
    @JvmField var indexOrigin = -1
    @JvmField var indexAdded = -1
    @JvmField var slideAdded: Slide? = null

    override fun undo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute undo indexOrigin is $indexOrigin indexAdded is $indexAdded slideAdded is $slideAdded")
        if (indexOrigin == -1) {
            return
        }
        mxBoard.slidesManager.removeSlide(indexAdded)
        mxBoard.slidesManager.switchSlide(indexOrigin)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    override fun redo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute redo indexOrigin is $indexOrigin indexAdded is $indexAdded slideAdded is $slideAdded")
        if (indexAdded == -1) {
            return
        }
        // Whenever indexAdded is set, slideAdded must be set too, or the !! throws; a null
        // background colour or texture falls back to the manager's default.
        val colorBg = slideAdded!!.slideExtension.colorBackground ?: mxBoard.slidesManager.defaultColorBg
        val textureBg = slideAdded!!.slideExtension.textureType ?: mxBoard.slidesManager.defaultTextureBg
        mxBoard.slidesManager.addEmptySlide(colorBg, textureBg, slideAdded!!.slideExtension.imageBackground)
        slideAdded!!.elements.forEach({
            e ->
            mxBoard.slidesManager.addElement(e)

        })
        mxBoard.slidesManager.switchSlide(indexAdded)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    fun getSlideAdded(): Slide? = slideAdded

    fun getIndexAdded(): Int = indexAdded

    fun getIndexOrigin(): Int = indexOrigin

    fun setSlideAdded(slideAdded: Slide?) {
        this.slideAdded = slideAdded
    }

    fun setIndexAdded(indexAdded: Int) {
        this.indexAdded = indexAdded
    }

    fun setIndexOrigin(indexOrigin: Int) {
        this.indexOrigin = indexOrigin
    }

    companion object {

        private val TAG = "AddSlideAction"
    }
}
