/*
 * Drives the slide toolbar by adding slides, stepping to the previous or next slide and keeping
 * the view's slide counter in sync with the board's slides manager. The two-argument start must
 * run first: it binds the board, its slides manager and its content-changed manager, and registers
 * this presenter as a listener. After that, each navigation call first pushes an undo action onto
 * the board's undo manager and then asks the slides manager to switch. The content-change callback
 * refreshes the counter whenever a slide-to-slide change is reported. Stop drops the references
 * and unregisters the listener, so it relies on the content-changed manager having been set by the
 * two-argument start.
 */
package com.jalnovo.cyderia.toolbar.v5.slide

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.jalnovo.cyderia.toolbar.helper.undoredo.AddSlideAction
import com.jalnovo.cyderia.toolbar.helper.undoredo.SwitchSlideAction

class SlideToolBarPresenter : SlideToolBarContract.Presenter,
        ContentChangedManager.OnContentChangedListener {

    companion object {
        private const val TAG = "SlideToolBarPresenter"
    }

    private var mView: SlideToolBarContract.View? = null
    private var mMXBoard: MXBoard? = null
    private var mSlidesManager: SlidesManager? = null
    private lateinit var contentChangedManager: ContentChangedManager

    /**
     * Wires the board and its managers before delegating to the single-argument start, which
     * pushes the first counter update.
     */
    fun start(view: SlideToolBarContract.View, mxBoard: MXBoard) {
        mMXBoard = mxBoard
        mSlidesManager = mxBoard.slidesManager
        contentChangedManager = mxBoard.contentChangedManager
        contentChangedManager.registerListener(this)
        start(view)
    }

    /**
     * Calling only this overload registers no listener; with no slides manager the counter shows
     * position 1 of 0, because both getters fall back to 0.
     */
    override fun start(view: SlideToolBarContract.View) {
        mView = view
        mView?.updateSlideNum(getCurSlideIndex()+1, getTotalSlideSize())
    }

    override fun stop() {
        mView = null
        mMXBoard = null
        mSlidesManager = null
        contentChangedManager.unRegisterListener(this)
    }

    override fun release() {
    }

    /**
     * Falls back to 0 when the slides manager is unset, for example after stop.
     */
    override fun getCurSlideIndex(): Int =
            mSlidesManager?.currentIndex ?: 0

    override fun getTotalSlideSize(): Int =
            mSlidesManager?.getTotalSlideSize() ?: 0

    override fun addSlide() {
        if (mSlidesManager == null) {
            NLog.i(TAG, "addSlide but mSlidesManager is null")
            return
        }
        // The new slide is inserted directly after the current one, so from index 2 it goes to
        // index 3.
        val newIndex: Int = mSlidesManager!!.currentIndex + 1
        // The new slide takes over the current backgrounds, falling back to the defaults
        val colorBg: Brush = mSlidesManager!!.getCurColorBackgroundByClone() ?: mSlidesManager!!.defaultColorBg
        val textureBg: TextureType = mSlidesManager!!.getCurTextureBg() ?: mSlidesManager!!.defaultTextureBg
        val imageBg = mSlidesManager!!.getCurImageBgByClone()
        val result = mSlidesManager!!.addEmptySlide(colorBg, textureBg, imageBg, newIndex)

        NLog.d(TAG, "addSlide result: $result")
        // The undo entry and the switch happen only when the insert succeeds, but the menus are
        // hidden either way.
        if (result) {
            val originIndex: Int = mSlidesManager!!.currentIndex
            recordAddSwitchAction(originIndex, newIndex)
            switchSlide(newIndex)
        }
        mView?.hideAllMenu()
    }

    override fun preSlide() {
        if (mSlidesManager == null) {
            NLog.i(TAG, "preSlide but mSlidesManager is null")
            return
        }
        val curIndex = mSlidesManager!!.currentIndex
        // From index 3 this records a switch from 3 to 2 and then moves there; at index 0 it only
        // disables the previous-slide button.
        if (curIndex > 0) {
            recordSwitchSlideAction(curIndex, curIndex - 1);
            switchSlide(curIndex - 1)
            mView?.hideAllMenu()
        } else if (mSlidesManager!!.currentIndex == 0) {
            mView?.setPreSlideBtnToDisable()
        }
    }

    override fun nextSlide() {
        if (mSlidesManager == null) {
            NLog.i(TAG, "nextSlide but mSlidesManager is null")
            return
        }
        val curIndex = mSlidesManager!!.currentIndex
        // With 5 slides the last index is 4, so moving forward works up to index 3, and at index 4
        // the next-slide button is disabled instead.
        if (curIndex < mSlidesManager!!.getTotalSlideSize() - 1) {
            recordSwitchSlideAction(curIndex, curIndex + 1);
            switchSlide(curIndex + 1)
            mView?.hideAllMenu()
        } else if (mSlidesManager!!.currentIndex == mSlidesManager!!.getTotalSlideSize() - 1) {
            mView?.setNextSlideBtnToDisable()
        }
    }

    /**
     * Reacts only to slide-to-slide change types and shows a 1-based position. It dereferences the
     * board and the slides manager with !!, so it needs those fields to still be set.
     */
    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        if (mMXBoard!!.contentChangedManager.isSlideToSlideChange(type)) {
            mView?.updateSlideNum(mSlidesManager!!.currentIndex + 1, mSlidesManager!!.getTotalSlideSize())
            NLog.d(TAG, "index: $index, type = $type")
        }
    }

    /**
     * Stores both indices and the slide returned by getSlideByCopy at the new index, then pushes
     * the action onto the board's undo manager.
     */
    private fun recordAddSwitchAction(originIndex: Int, newIndex: Int) {
        val action = AddSlideAction()
        action.indexOrigin = originIndex
        action.indexAdded = newIndex
        action.slideAdded = mSlidesManager!!.getSlideByCopy(newIndex)
        mMXBoard?.undoRedoManager?.addActionToUndos(action)
    }

    /**
     * Called before the actual switch; when the board or its undo manager is null, nothing is
     * recorded.
     */
    override fun recordSwitchSlideAction(currentIndex: Int, targetIndex: Int) {
        val action = SwitchSlideAction()
        action.oldIndex = currentIndex
        action.newIndex = targetIndex
        mMXBoard?.undoRedoManager?.addActionToUndos(action)
    }

    /**
     * When called with no argument, it targets the last slide.
     */
    private fun switchSlide(index: Int = mSlidesManager!!.getTotalSlideSize() - 1) {
        if (mSlidesManager == null) {
            NLog.i(TAG, "switchSlide but mSlidesManager is null")
            return
        }
        mSlidesManager!!.switchSlide(index)
    }
}
