/*
 * Connects the board's eraser callbacks to the collaboration session. A touch made while erasing
 * is disabled caches a copy of the event and requests a lock named by the prefix plus the current
 * slide id. processLockSucceed then enables erasing and replays the cached events. During an
 * erase, onErasing gathers the erased and new elements across calls and, for line erase only,
 * streams the removed ids. onEndErase sends one combined remove/add result and then the end
 * marker. startErase and endErase keep mSendStartEraseFlag, the manager's isErasing and
 * eraseUseInfo in step, and processUnLockSucceed reads isErasing before disabling erasing.
 */
package com.jalnovo.cyderia.collaboration

import android.graphics.Point
import android.text.TextUtils
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.AbsBaseEraseState.InkElementWithIndex
import com.evrebex.synevel.business.eraser.IEraseState
import com.evrebex.synevel.business.eraser.OnEraseListener
import com.evrebex.synevel.business.eraser.line.LineEraseState
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.send.AbsCollSendTask
import com.jalnovo.cyderia.collaboration.send.data.AbsSendDataTypeTask
import com.jalnovo.cyderia.collaboration.send.SendTaskFactory

class WbEraseListenerProcess(
    private val mMXBoard: MXBoard,
    private val mCollManager: CollaborationManager
) : OnEraseListener {

    companion object{
        /**
         * The lock name is this prefix followed by the slide id, e.g. "slide.erase:" plus "s1";
         * processLockSucceed takes the id back as the text after the last colon.
         */
        const val ERASE_LOCK_NAME_PREFIX = "slide.erase:";
        private const val TAG = "WbEraseProcess";
    }

    /**
     * Set only by startErase and cleared only by endErase; onAbort and the ACTION_UP branch of
     * onTouchWhenDisabled use it to decide whether an end or abort is owed.
     */
    private var mSendStartEraseFlag: Boolean = false;   // 标记是否已发送开始擦除

    /**
     * 缓存在获得擦除锁之前就触发的eraser事件
     */
    private var mEraseMissEvents: ArrayList<MotionEvent> = arrayListOf();

    /**
     * 一次擦除操作可能会有多次onErasing，将所有被擦除的元素都记录下来
     */
    private var mErasedElement: ArrayList<AbsBaseEraseState.InkElementWithIndex> = arrayListOf()
    /**
     * New elements reported by onErasing, gathered across calls and sent as additions by
     * sendEraseResult; like mErasedElement it is cleared on start and abort but left in place
     * after onEndErase.
     */
    private var mNewElement: ArrayList<AbsBaseEraseState.InkElementWithIndex> = arrayListOf()

    private val mSendTaskFactory: SendTaskFactory = SendTaskFactory(mCollManager);

    /**
     * Read once at construction; every enable, abort and replay goes to whichever object
     * updateEraserState last stored.
     */
    private var mEraserState: IEraseState = mMXBoard.stateHolder.eraserState;

    fun updateEraserState(state: IEraseState) {
        this.mEraserState = state
    }

    /* 开始擦除 */
    override fun onStartErase(event: MotionEvent) {
        NLog.d(TAG, "onStartErase");

        // Drops results that onEndErase left behind, so an earlier erase is not sent again.
        mErasedElement.clear()
        mNewElement.clear()
        // Without the lock no start marker is sent, so mSendStartEraseFlag stays false and a later
        // onAbort sends no end marker.
        if (!mEraserState.getEnableErase()) {
            NLog.d(TAG, "onStartErase to abortState");
            // 不能擦除，直接abort
            mEraserState.abortState()

        } else {
            // 发送开始擦除
            NLog.d(TAG, "onStartErase to send startErase");
            startErase();
        }
    }

    override fun onContinueErase(event: MotionEvent) {
    }

    /* 停止擦除 */
    override fun onEndErase(event: MotionEvent) {
        NLog.d(TAG, "onEndErase -" + mErasedElement.size + ",+" + mNewElement.size)
        // 发送擦除结果
        sendEraseResult(mErasedElement, mNewElement)
        // 发送结束擦除
        endErase()
    }

    /* 擦除过程，可能会多次调用 */
    override fun onErasing(
        point: Point,
        erasedElements: List<InkElementWithIndex>?,
        newElements: List<InkElementWithIndex>?
    ) {
        NLog.d(TAG, "onErasing $point -${erasedElements?.size},+${newElements?.size}")
        // Holds ids from this call only, while the member lists keep every call's elements for the
        // final result.
        val removedElements = arrayListOf<String>()
        erasedElements?.let {
            mErasedElement.addAll(erasedElements)
            for (inkElementWithIndex in it) {
                removedElements.add(inkElementWithIndex.inkElement.id);
            }
        }

        newElements?.let {
            mNewElement.addAll(newElements)
        }

        // With no current slide, or nothing removed in this call, the elements are still gathered
        // above but nothing is streamed.
        val currentSlideId: String = getCurrentSlideId() ?: return;
        if (removedElements.size <= 0) {
            return;
        }

        //点状的擦除不发烟雾
        if (mMXBoard.stateHolder.curSelectedState is LineEraseState) {
            val createObjectsTask: AbsCollSendTask =
                mSendTaskFactory.createContinueWholeEraseTask(currentSlideId, removedElements)
            mCollManager.dataSendHelper.execute(createObjectsTask);
        }
    }

    override fun onAbort() {
        NLog.i(TAG, "abort eraser ${mSendStartEraseFlag}");
        mEraseMissEvents.clear();
        // An abort before a start was sent, for example before the lock was granted, sends no end
        // marker.
        if (mSendStartEraseFlag) {
            endErase()
        }
        mErasedElement.clear()
        mNewElement.clear()
    }

    override fun onTouchWhenDisabled(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 申请锁
            val slideId = getCurrentSlideId() ?: return;
            NLog.i(TAG, "onTouchWhenDisabled down, to lockData");
            // A copy is stored because processLockSucceed replays these events later, after this
            // callback has returned.
            mEraseMissEvents.add(MotionEvent.obtain(event));
            mCollManager.lockData("${ERASE_LOCK_NAME_PREFIX}${slideId}");
        } else if (event.action == MotionEvent.ACTION_UP) {
            // A start marker was already sent, so the state is aborted; the cache is then emptied
            // and the lock released whether or not a start was sent.
            if (mSendStartEraseFlag) {
                NLog.i(TAG, "onTouchWhenDisabled up, to abortState");
                mEraserState.abortState()
            }
            mEraseMissEvents.clear();
            // 解锁
            val slideId = getCurrentSlideId() ?: return;
            NLog.i(TAG, "onTouchWhenDisabled up, to unLockData");
            mCollManager.unlockData("${ERASE_LOCK_NAME_PREFIX}${slideId}");
        }
    }

    fun processLockSucceed(name: String) {
        NLog.i(TAG, "processLockSucceed $name");
        if (name.startsWith(ERASE_LOCK_NAME_PREFIX)) {
            // A grant for a slide other than the current one leaves erasing disabled and replays
            // nothing.
            val slideId = name.substring(name.lastIndexOf(":") + 1);
            if (TextUtils.equals(slideId, getCurrentSlideId())) {
                mEraserState.setEnableErase(true)
                // 补发获得锁之前缓存的事件
                mEraseMissEvents.forEach {
                    // Replays in arrival order; the cache is not cleared here but on touch up,
                    // abort or unlock.
                    mEraserState.onTouch(it);
                }
            }
        }
    }

    fun processUnLockSucceed(name: String) {
        NLog.i(TAG, "processUnLockSucceed $name, isErasing?: ${mCollManager.isErasing}");
        // While startErase's isErasing flag is still set, an unlock report does not disable
        // erasing or drop cached events.
        if (name.startsWith(ERASE_LOCK_NAME_PREFIX) && !mCollManager.isErasing) {
            mEraseMissEvents.clear();
            mEraserState.setEnableErase(false)
        }
    }

    /**
     * May return null; every caller returns early in that case and sends nothing.
     */
    private fun getCurrentSlideId(): String? {
        val slideManager: SlidesManager = mMXBoard.slidesManager;
        val currentSlideIndex = slideManager.currentIndex;
        return slideManager.getSlideId(currentSlideIndex)
    }

    private fun sendEraseResult(
        erasedElements: List<InkElementWithIndex>?,
        newElements: List<InkElementWithIndex>?
    ) {
        //删除+增加 合成一个任务一起发
        val currentSlideId: String = getCurrentSlideId() ?: return;
        NLog.d(TAG, "${"sendEraseResult"}")

        val removeElementIds = arrayListOf<String>();
        val addInkElements =
            ArrayList(newElements.orEmpty().map { inkElement -> inkElement.inkElement });

        erasedElements?.let {
            for (inkElementWithIndex in it) {
                removeElementIds.add(inkElementWithIndex.inkElement.id);
            }
        }

        // The remove task always comes first, even when its id list is empty, and createTask wraps
        // it with the add tasks so both travel as one send.
        val tasks = arrayListOf<AbsSendDataTypeTask>();
        val removeElementsTask: AbsSendDataTypeTask =
            mSendTaskFactory.createRemoveElementsTask(removeElementIds, currentSlideId);
        tasks.add(removeElementsTask);

        mSendTaskFactory.createAddElementTasks(addInkElements, currentSlideId).forEach {
            tasks.add(it);
        }

        val task = mSendTaskFactory.createTask(tasks);
        NLog.d(TAG, "onEndErase execute: $task tasks.size: ${tasks.size}")
        mCollManager.dataSendHelper.execute(task)
    }

    /** 发送开始擦除任务 */
    private fun startErase() {
        val currentSlideId: String = getCurrentSlideId() ?: return;
        val createObjectsTask: AbsCollSendTask = mSendTaskFactory.createStartEraseTask(currentSlideId);
        mCollManager.dataSendHelper.execute(createObjectsTask)
        // 记录当前正在擦除的用户
        val eraseUseInfo = mCollManager.eraseUseInfo;
        eraseUseInfo.set(
            currentSlideId,
            mCollManager.stateChangeManager.currentUser?.name ?: "",
            mCollManager.stateChangeManager.currentUser?.uid ?: ""
        );
        mSendStartEraseFlag = true;
        mCollManager.isErasing = true
    }

    /** 结束擦除任务 */
    private fun endErase() {
        // With no current slide this returns before the flags are cleared, so mSendStartEraseFlag
        // and isErasing stay true.
        val currentSlideId: String = getCurrentSlideId() ?: return;
        NLog.i(TAG, "endErase, to unLockData");
        val createObjectsTask: AbsCollSendTask = mSendTaskFactory.createEndEraseTask(currentSlideId);
        mCollManager.dataSendHelper.execute(createObjectsTask)
        // 清除擦除用户信息
        mCollManager.eraseUseInfo.reset();
        mSendStartEraseFlag = false;
        mCollManager.isErasing = false
    }

    /**
     * Updated in place by set and reset; after reset all three fields are null.
     */
    data class EraseUseInfo(var slideId: String? = null, var userName: String? = null, var useId: String? = null) {

        fun set(sId: String, name: String?, uId: String? = null) {
            slideId = sId;
            userName = name;
            useId = uId;
        }

        fun reset() {
            slideId = null;
            userName = null;
            useId = null;
        }
    }
}
