/*
 * Shows and clears remote collaborators' selection masks on board slides, keyed by a selection id.
 * startSelect checks the local select box first. If the box already holds one of the remote
 * elements, it hides the box. Otherwise it builds a SelectMaskView through genMaskView and adds it
 * above those elements. endSelect takes the mask off every slide. Per selection, startTransform,
 * continueTransform and endTransform run in that order: the first stamps a time, the second
 * applies matrices at most once per IGNORE_INTERVAL_TIME and keeps skipped ones, and the last
 * relays out the mask when a kept matrix is not identity.
 */
package com.jalnovo.cyderia.collaboration.realtime

import android.graphics.Matrix
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog

/**
 * 半透明遮罩管理
 */
class CollRealTimeSelectHelper(private val mMXBoard: MXBoard) {

    /**
     * Maps a selection id to the mask shown for it; an entry is added only after addMask succeeds
     * and is cleared in endSelect.
     */
    private val mSelectIdViewMap = HashMap<String, SelectMaskView>()

    /**
     * Returns the same map instance, so callers see and can change the live entries.
     */
    val selectIdViewMap: HashMap<String, SelectMaskView>
        get() = mSelectIdViewMap

    /**
     * Maps a selection id to the time in milliseconds a transform was last applied, which is the
     * base for throttling.
     */
    private val mSelectIdLastTimeMap = hashMapOf<String, Long>()

    /**
     * Maps a selection id to the latest matrix skipped by throttling; endTransform checks it to
     * decide on a relayout.
     */
    private val mSelectIdLasContinueMatrix = hashMapOf<String, Matrix>()

    /**
     * 开始选择
     * @param remoteId    不可空
     * @param subColor    不可空
     */
    fun startSelect(selectionId: String, slide: Slide, remoteName: String,
                    remoteId: String, elementIdsList: List<String>, subColor: CollRealTimeColorHelper.SubscriptColors) {
        NLog.d(TAG, "startSelect: $selectionId")

        // 判断是否存在选择框, 并且包含被选择元素
        var isNeedShowMask = true
        // The mask is skipped only if the local select box holds at least one of the remote
        // elements; with no box the mask is always added.
        if (mMXBoard.stateHolder.selectState.selectBoxManager.getSelectBoxView() != null) {
            NLog.d(TAG, "存在选择框")
            val selectElements = mMXBoard.stateHolder.selectState.selectEngine.selectAlgorithm.getSelectElements()
            // 筛选选择框中被选元素的Id
            val selectElementIds = arrayListOf<String>()
            selectElements.forEach {
                if (it.isSelected) {
                    selectElementIds.add(it.id)
                }
            }
            // 求选择列表与被选元素Id的交集
            selectElementIds.retainAll(elementIdsList)
            // 交集不为空时，表示选择框包含被选择元素 -> 直接隐藏选择框
            if(selectElementIds.isNotEmpty()) {
                isNeedShowMask = false
                NLog.d(TAG, "选择框包含被选择的元素，隐藏掉选择框")
                // 这时需要隐藏掉已存在的选择框
                mMXBoard.stateHolder.selectState.selectBoxManager.getSelectBoxView()?.asView()?.post {
                    mMXBoard.stateHolder.selectState.selectBoxManager.resetSelectBoxView()
                }
            }
        }

        // 选择框不包括被选择元素 -> 生成半透明遮罩
        if (isNeedShowMask) {
            NLog.d(TAG, "addMask $selectionId $remoteName")
            val maskView = genMaskView(slide, remoteName, remoteId, elementIdsList, subColor)
            try {
                // Puts the mask just after the last masked element: if that element sits at index
                // 3, the mask goes to 4. An element missing from slide.elements gives -1 + 1 = 0.
                // If no id was found on the slide, last() throws, the catch logs it, and the id is
                // not stored.
                val maskIndex = slide.elements.indexOf(maskView.elements.last()) + 1
                mMXBoard.slidesManager.addMask(maskView, slide, maskIndex, 2)
                mSelectIdViewMap[selectionId] = maskView
            } catch (e: Exception) {
                e.printStackTrace()
                NLog.e(TAG, "addMask error ${e.message}")
            }
        }
    }

    /**
     * 结束选择
     * @param selectionId     不可空
     */
    fun endSelect(selectionId: String) {
        NLog.d(TAG, "endSelect: $selectionId")
        val maskView = mSelectIdViewMap[selectionId]
        if (maskView != null) {
            NLog.d(TAG, "removeMask: $selectionId $maskView")
            val selectViews = mMXBoard.stateHolder.selectState.selectEngine.selectAlgorithm.getSelectElements()
            maskView.elements.forEach {
                // Each masked element that is also locally selected triggers a reset of the local
                // select box.
                if (selectViews.contains(it)) {
                    NLog.d(TAG, "!!!!!! selectViews contains, resetSelectBoxView")
                    mMXBoard.stateHolder.selectState.selectBoxManager.resetSelectBoxView()
                }
            }
            try {
                // The mask is removed from every slide, since the helper does not record which
                // slide it was added to.
                for (slide in mMXBoard.slidesManager.getSlides()) {
                    mMXBoard.slidesManager.removeMask(maskView, slide, 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NLog.e(TAG, "removeMask error ${e.message}")
            }
        }
        // The entry is dropped even when no mask was stored, so a repeated endSelect does nothing
        // more.
        mSelectIdViewMap.remove(selectionId)
    }

    fun startTransform(selectionId: String) {
        NLog.d(TAG, "startTransform $selectionId")
        // Opens the throttle window, and the mask refreshes from its elements' current state.
        mSelectIdLastTimeMap[selectionId] = System.currentTimeMillis()
        val maskView: SelectMaskView? = mSelectIdViewMap[selectionId]
        maskView?.updateWhenElementChange()
    }

    /**
     * 持续变换, 有节流操作.
     */
    fun continueTransform(selectionId: String, matrix: Matrix) {
        var lastTime = mSelectIdLastTimeMap[selectionId]
        if (lastTime == null) {
            // 未经 startTransform 时没有记录时间, 从当前时间开始计时
            NLog.d(TAG, "continueTransform but lastTime is null $selectionId")
            mSelectIdLastTimeMap[selectionId] = System.currentTimeMillis()
            lastTime = System.currentTimeMillis()
        }
        // With a stamp at 1000 ms, a call at 1150 is within 200 ms and only stores its matrix; a
        // call at 1250 applies its matrix and moves the stamp to 1250.
        if (System.currentTimeMillis() - lastTime < IGNORE_INTERVAL_TIME) {
            NLog.d(TAG, "continueTransform but intervalTime < $IGNORE_INTERVAL_TIME")
            mSelectIdLasContinueMatrix[selectionId] = matrix
            return
        }
        NLog.d(TAG, "continueTransform really $selectionId $matrix")
        // Resets the matrix kept from an earlier skipped call, so endTransform sees identity
        // unless a later call is skipped.
        mSelectIdLasContinueMatrix[selectionId]?.reset()
        val maskView: SelectMaskView? = mSelectIdViewMap[selectionId]
        if (maskView != null)
            mMXBoard.slidesManager.transformMask(maskView, matrix, 2)
        mSelectIdLastTimeMap[selectionId] = System.currentTimeMillis()
    }

    fun endTransform(selectionId: String) {
        val maskMatrix = mSelectIdLasContinueMatrix[selectionId]
        NLog.d(TAG, "endTransform $selectionId $maskMatrix")
        maskMatrix?.let {
            // A non-identity kept matrix means the last move was skipped, so the mask is relaid
            // out; the matrix is then reset but stays in the map.
            if (!maskMatrix.isIdentity) {
                NLog.d(TAG, "endTransform mLastMatrix : $maskMatrix")
                mSelectIdViewMap[selectionId]?.requestLayout()
            }
            it.reset()
        }
        mSelectIdLastTimeMap[selectionId] = 0L
        // With the stamp gone, a continueTransform without startTransform opens a new window.
        mSelectIdLastTimeMap.remove(selectionId)
    }

    /**
     * Skips ids not found on the slide. Each found element is raised to the front, through the
     * slides manager when the slide is the current one and on the slide itself otherwise.
     */
    private fun genMaskView(slide: Slide, nickName: String, sessionId: String,
                            subElementIdList: List<String>, subColor: CollRealTimeColorHelper.SubscriptColors): SelectMaskView {
        val subMXElementList = mutableListOf<ElementView<*>>()
        for (id in subElementIdList) {
            val maskElement = slide.getElementById(id) ?: continue
            subMXElementList.add(maskElement)
            // TODO if slide is current ...
            if (slide.id == mMXBoard.slidesManager.getSlide().id) {
                mMXBoard.slidesManager.bringChildToFront(maskElement)
            } else {
                slide.bringChildToFront(maskElement)
            }
        }
        val subMaskView = SelectMaskView(mMXBoard.context).apply {
            this.subTextColor = subColor.textColor
            this.subFrameColor = subColor.frameColor
            this.owner = nickName
            this.id = sessionId
            this.setElements(subMXElementList)
        }
        return subMaskView
    }

    companion object {
        private const val TAG = "CollRealTimeTransHelper"

        /**
         * Throttle window for continueTransform, in milliseconds.
         */
        private const val IGNORE_INTERVAL_TIME = 200

    }


}
