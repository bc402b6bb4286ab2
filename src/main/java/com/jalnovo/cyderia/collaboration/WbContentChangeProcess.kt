/*
 * Forwards local whiteboard edits to the collaboration layer as send tasks. Slide add, remove and
 * switch requests from any source except 2 are blocked by the filter methods. Each one asks the
 * manager for a named lock and is queued. When processLockSucceed reports that lock, the queue is
 * replayed against the slide manager with source 2 and sent, and an unlock is scheduled a second
 * later on the main looper. Element add, remove and clear events from source 1 become send tasks
 * at once unless erasing is in progress. Call start before use; stop detaches and drops queued
 * requests.
 */
package com.jalnovo.cyderia.collaboration

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.slide.SlideOperateFilter
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.cyderia.collaboration.send.SendTaskFactory
import com.jalnovo.cyderia.collaboration.send.data.AbsSendDataTypeTask
import java.util.Collections

/**
 *  监听白板mxboard内容变更并处理
 */
class WbContentChangeProcess(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : SlideOperateFilter, ContentChangedManager.OnContentChangedListener {

    /**
     * Set true on lock success and false on unlock success; in this class it is only read for
     * logging.
     */
    private var mHasLock: Boolean = false
    /**
     * Builds every task sent here; all tasks run through mCollManager.dataSendHelper.
     */
    private val mSendTaskFactory = SendTaskFactory(mCollManager)


    // type: 1 加页, 2 删页, 3 切页
    data class SlideOperate(var type: Int = 1, var slideId: String? = "")

    private companion object {
        const val TAG = "WbContentProcess"
        // Lock callbacks carrying any other name are ignored, so the shared manager can report
        // other locks safely.
        const val OPERATE_LOCK_NAME = "slide.operate"

        // 延迟解锁的message
        const val MSG_UNLOCK = 1
    }

    // 漏掉的跳页操作记录，后续加锁成功后执行
    private val mMissSlideOperate: MutableList<SlideOperate> = Collections.synchronizedList(ArrayList())

    // 延迟解锁的Handler
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Posted by processLockSucceed; it is cancelled when another lock success arrives
                // first, so back-to-back operations extend one hold.
                MSG_UNLOCK -> mCollManager.unlockData(OPERATE_LOCK_NAME)
            }
        }
    }


    fun start() {
        NLog.d(TAG, "start")
        // Both hooks must be set for events to arrive; stop undoes them in the same pair.
        mMXBoard.contentChangedManager.registerListener(this)
        mMXBoard.slidesManager.filter = this
    }

    fun stop() {
        NLog.d(TAG, "stop")
        mMXBoard.contentChangedManager.unRegisterListener(this)
        mMXBoard.slidesManager.filter = null
        // Requests still queued when stop runs are never replayed.
        mMissSlideOperate.clear()
    }

    /*
     * 以下为SlideOperateFilter跳页、删页、切页等
     * 处理逻辑：先加锁加锁成功后再执行
     * */
    override fun filterAddSlide(preSlideId: String?, source: Int): Boolean {
        NLog.d(TAG, "filterAddSlide preSlideId:" + preSlideId + " source:" + source+" mHasLock:"+mHasLock)
        // 来源为2的操作直接放行
        return if (source == 2) {
            // Returning false lets the slide manager act normally; source 2 is also what
            // performSlideChange passes when it replays, so such calls are not queued again if the
            // manager routes them through here.
            false
        } else {
            // Each intercepted request asks for the lock and queues its own entry. For example,
            // two quick adds queue two entries, and both replay on the next lock success.
            mCollManager.lockData(OPERATE_LOCK_NAME)
            // The stored id is the slide to insert after; replay finds its index and adds at index
            // + 1.
            mMissSlideOperate.add(SlideOperate(1, preSlideId))
            true
        }
    }

    override fun filterRemoveSlide(slideId: String, source: Int): Boolean {
        NLog.d(TAG, "filterRemoveSlide slideId:" + slideId + " source:" + source+" mHasLock:"+mHasLock)
        return if (source == 2) {
            false
        } else {
            mCollManager.lockData(OPERATE_LOCK_NAME)
            mMissSlideOperate.add(SlideOperate(2, slideId))
            true
        }
    }

    override fun filterSwitchSlide(slideId: String, source: Int): Boolean {
        NLog.d(TAG, "filterSwitchSlide slideId:" + slideId + " source:" + source+" mHasLock:"+mHasLock)
        return if (source == 2) {
            false
        } else {
            mCollManager.lockData(OPERATE_LOCK_NAME)
            mMissSlideOperate.add(SlideOperate(3, slideId))
            true
        }
    }

    /*
     * 以下为OnContentChangedListener,处理擦除、增删改等抛上来的事件
     */
    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        // Any source other than 1 is only logged.
        NLog.d(TAG, "onContentChanged, type:" + type + ", source:" + source)
        // 只处理来源为1的变更
        if (source == 1) {
            processContentChangeForColl(type, source, index, *elements)
        } else {
            NLog.d(TAG, "not process for coll because: source: $source")
        }
    }

    private fun processContentChangeForColl(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        when (type) {
            // 添加元素
            9 -> {
                // While erasing, added elements are not sent at all.
                if (mCollManager.isErasing) {
                    NLog.i(TAG, "isErasing, Not Handle ADD_ELEMENT_TYPE")
                    return
                }

                // The slide id is read from the index now, before posting, so it reflects the
                // slide at event time.
                val slideId = mMXBoard.slidesManager.getSlideId(index)
                NLog.d(TAG, "onAddElements($type) slideId: $slideId")

                // 主线程执行发送任务
                elements.first().post {
                    if (slideId == null) {
                        NLog.e(TAG, "onAddElements but slideId is null")
                    } else {
                        val tasks = mSendTaskFactory.createAddElementTasks(elements.toMutableList(), slideId)
                        mCollManager.dataSendHelper.execute(tasks)
                    }
                }
            }
            // 删除元素、清空页面
            7,
            10 -> {
                if (mCollManager.isErasing) {
                    NLog.i(TAG, "isErasing, Not Handle REMOVE_ELEMENT_TYPE or CLEAR_SLIDE_TYPE")
                    return
                }

                val slideId = mMXBoard.slidesManager.getSlideId(index)
                NLog.d(TAG, "removeElement($type) slideId: $slideId")
                // A null slide id drops the removal without sending anything.
                slideId?.let {
                    val ids = ArrayList<String>()
                    for (element in elements) {
                        ids.add(element.id)
                    }
                    val task = mSendTaskFactory.createRemoveElementsTask(ids, it)
                    mCollManager.dataSendHelper.execute(task)
                }
            }
        }
    }

    /**
     * 加锁成功
     */
    fun processLockSucceed(name: String) {
        // The queue is replayed in arrival order and then cleared, and the one-second unlock is
        // restarted.
        if (name == OPERATE_LOCK_NAME) {
            NLog.d(TAG, "start processLockSucceed $name size:${mMissSlideOperate.size}")
            mHasLock = true
            mHandler.removeMessages(MSG_UNLOCK)
            for (item in mMissSlideOperate) {
                performSlideChange(item)
            }
            mMissSlideOperate.clear()
            mHandler.sendEmptyMessageDelayed(MSG_UNLOCK, 1000)
            NLog.d(TAG, "end processLockSucceed $name")
        }
    }

    /**
     * 解锁成功
     */
    fun processUnLockSucceed(name: String) {
        if (name == OPERATE_LOCK_NAME) {
            mHasLock = false
            NLog.d(TAG, "processUnLockSucceed $name")
        }
    }

    /**
     * 执行加锁成功后的跳页、切页等操作
     */
    private fun performSlideChange(slideOperate: SlideOperate) {
        NLog.d(TAG, "performSlideChange "+slideOperate.type)
        // Scans a cloned slide list by id. The last match wins, and -1 means not found.
        val slides = mMXBoard.slidesManager.getSlidesByClone()

        var slideIndex = -1
        slides.forEachIndexed { index, slide ->
            if (slide.id == slideOperate.slideId) {
                slideIndex = index
            }
        }
        if (slideIndex<0){
            NLog.d(TAG, "performSlideChange error slideIndex: $slideIndex")
            // A missing slide cancels remove and switch. Add still runs with index -1, which gives
            // an insert at index 0.
            if (slideOperate.type != 1) return
        }
        when (slideOperate.type) {
            // 加页
            1 -> {
                val tasks = ArrayList<AbsSendDataTypeTask>()
                // 获取当前可用的背景
                var colorBackground = mMXBoard.slidesManager.getColorBackgroundByClone(slideIndex)
                if (colorBackground == null) {
                    colorBackground = mMXBoard.slidesManager.defaultColorBg
                }

                var textBg = mMXBoard.slidesManager.getTextureBgByClone(slideIndex)
                if (textBg == null) {
                    textBg = mMXBoard.slidesManager.defaultTextureBg
                }

                val imageBg = mMXBoard.slidesManager.getCurImageBgByClone()

                // For example, if the preceding slide is at index 2, the new slide goes to index 3
                // and becomes current.
                val addIndex = slideIndex + 1
                NLog.d(TAG, "ADD_SLIDE_TYPE 1. add in $addIndex ${slideOperate.slideId}")
                // If the add fails, the task list stays empty, but a combined task is still
                // created and executed.
                if (mMXBoard.slidesManager.addEmptySlide(colorBackground, textBg, imageBg, addIndex, 2)) {
                    tasks.addAll(mSendTaskFactory.createAddSlideTasks(addIndex, mMXBoard.slidesManager.getSlide(addIndex)))
                    // The ids are taken before and after the switch so peers get the exact
                    // transition.
                    val switchOrigin = mMXBoard.slidesManager.getSlide().id
                    mMXBoard.slidesManager.switchSlide(addIndex, 2)
                    val switchAfter = mMXBoard.slidesManager.getSlide().id
                    NLog.d(TAG, "ADD_SLIDE_TYPE 2. switch from $switchOrigin to $switchAfter")
                    tasks.add(mSendTaskFactory.createSwitchSlideTask(switchOrigin, switchAfter))
                }

                val finalTask = mSendTaskFactory.createTask(tasks)
                NLog.d(TAG, "ADD_SLIDE_TYPE 3. execute: $finalTask tasks.size: ${tasks.size}")
                mCollManager.dataSendHelper.execute(finalTask)
            }
            // 删页
            2 -> {
                var needSyncSwitch = false
                val tasks = ArrayList<AbsSendDataTypeTask>()
                // This must be computed before removeSlide, since it uses the current index and
                // the total size from before the removal.
                val targetIndex = getTargetIndexAfterRemove(slideIndex)
                val currentSlideId = mMXBoard.slidesManager.getSlide().id
                NLog.d(TAG, "REMOVE_SLIDE_TYPE 0. deleteIndex $slideIndex, currentIndex ${mMXBoard.slidesManager.currentIndex}, targetIndex $targetIndex")
                // Only a removal of the page being viewed sends a switch task to peers.
                if (mMXBoard.slidesManager.currentIndex == slideIndex) {
                    needSyncSwitch = true
                }

                if (mMXBoard.slidesManager.removeSlide(slideIndex, 2)) {
                    NLog.d(TAG, "REMOVE_SLIDE_TYPE 1. remove ${slideOperate.slideId} $needSyncSwitch")
                    tasks.add(mSendTaskFactory.createRemoveSlideTask(slideOperate.slideId!!))
                    // The local switch runs even when the removed slide was not current, because
                    // it keeps currentIndex pointing at the same page after indices shift.
                    mMXBoard.slidesManager.switchSlide(targetIndex, 2)

                    if (needSyncSwitch) {
                        val switchSlideId = mMXBoard.slidesManager.getSlideId(targetIndex)
                        NLog.d(TAG, "REMOVE_SLIDE_TYPE 2. switch: from $currentSlideId to $switchSlideId")
                        switchSlideId?.let {
                            tasks.add(mSendTaskFactory.createSwitchSlideTask(currentSlideId, it))
                        }
                    }
                }
                val finalTask = mSendTaskFactory.createTask(tasks)
                NLog.d(TAG, "REMOVE_SLIDE_TYPE 3. execute: $finalTask tasks.size: ${tasks.size}")
                mCollManager.dataSendHelper.execute(finalTask)
            }
            // 切页
            3 -> {
                // Looks up the collaboration service by route; a failed lookup or cast skips
                // hiding the toast.
                val iCollaborationSDK = ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK
                iCollaborationSDK?.hideCenterToast()
                val switchOrigin = mMXBoard.slidesManager.getSlide().id
                // This uses the found index, so the switch lands on the slide with the requested
                // id even if indices have moved since it was queued.
                mMXBoard.slidesManager.switchSlide(slideIndex, 2)
                val switchAfter = mMXBoard.slidesManager.getSlide().id
                val task = mSendTaskFactory.createSwitchSlideTask(switchOrigin, switchAfter)
                NLog.d(TAG, "SWITCH_SLIDE_TYPE 1. switch from $switchOrigin to $switchAfter")
                mCollManager.dataSendHelper.execute(task)
            }
            else -> {
            }
        }
    }


    /**
     * 计算删页后自动应到达的页面index
     */
    private fun getTargetIndexAfterRemove(removeIndex: Int): Int {
        // For example, with 5 slides: current 4 and remove 4 gives 3; current 2 and remove 4 gives
        // 2; current 3 and remove 1 gives 2; current 1 and remove 1 gives 1.
        val curSlideIndex = mMXBoard.slidesManager.currentIndex
        val totalSlideIndex = mMXBoard.slidesManager.getTotalSlideSize()

        // An out-of-range index is only logged; the calculation below still runs.
        if (removeIndex < 0 || removeIndex > totalSlideIndex - 1) {
            NLog.d("delete index is outBound")
        }
        return when (curSlideIndex == removeIndex) {
            true -> {
                when (removeIndex == totalSlideIndex - 1) {
                    true -> removeIndex - 1
                    false -> removeIndex
                }
            }
            false -> when (removeIndex < curSlideIndex) {
                true -> curSlideIndex - 1
                false -> curSlideIndex
            }
        }
    }
}
