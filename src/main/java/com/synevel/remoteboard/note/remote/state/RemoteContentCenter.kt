/*
 * Keeps the note's page list in step with a shared remote board. Local add, remove and page
 * changes first ask LockHelper for the lock on an IO thread. They then apply the change on the
 * main thread, send it through RemoteMarkSender or RemoteWhiteboardSender depending on the mark
 * flag, and release the lock. The *Manual methods apply incoming WhiteboardSDK commands locally,
 * with no lock and nothing sent. A full sync rebuilds every page in a background task and reports
 * back through a main-looper Handler. History data for a sync is held back until an UNLOCK
 * LockState event arrives through EventBus.
 */
package com.synevel.remoteboard.note.remote.state

import android.graphics.Color
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK
import com.syviza.libeasinote.page.NotePageManager
import com.syviza.libeasinote.page.LoadResultListener as OnLoadListener
import com.syviza.libeasinote.page.SlidePage
import com.syviza.libeasinote.shape.AbstractShape
import com.syviza.libeasinote.shape.PencilInk
import com.syviza.libeasinote.util.CallbackTask
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.screen.ScreenMetrics
import com.synevel.remoteboard.note.remote.LockHelper
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender
import com.synevel.remoteboard.state.LockState
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 管理全局的页面内容，连接SDK的API调用放在这里
 */
class RemoteContentCenter(isMark: Boolean) : NotePageManager() {

    /**
     * Chooses the sender for every remote call and sequence lookup: RemoteMarkSender when true,
     * RemoteWhiteboardSender otherwise.
     */
    private var mIsMark = false

    /**
     * Set when prepareSyncData runs while the lock is not UNLOCK. The next UNLOCK event clears it
     * and delivers mPrepareSyncDataCallback.
     */
    private var mWaitingUnlock = false

    private var mPrepareSyncDataCallback: PrepareSyncDataCallback? = null

    /**
     * When true, the next UNLOCK event refreshes the current page with its selection and resets
     * this flag. It is set only through setBrushWaitRemoteUp.
     */
    private var mWaitBrushRemoteUp = false

    /**
     * Holds the subscription of the lock request in flight. Lock-based methods subscribe only when
     * this list is empty, so at most one request is pending. Each subscriber empties the list
     * after handling its result.
     */
    private val mPageOperateDisposableList = ArrayList<Disposable>()

    private var mOnPageOperated: (() -> Unit)? = null

    companion object {
        private const val TAG = "RemoteContentCenter"
        /**
         * mHandler message codes. MSG_REFRESH_UI is sent when recovery has no listener.
         * MSG_RECOVERY_CALLBACK carries the listener in obj and the task result in arg1.
         */
        private const val MSG_REFRESH_UI = 100
        private const val MSG_RECOVERY_CALLBACK = 101
    }

    init {
        mIsMark = isMark
        // Registration lets onEventMainThread receive LockState events. deInit must undo it, or
        // this object keeps receiving events.
        EventBus.getDefault().register(this)
    }

    fun deInit() {
        EventBus.getDefault().unregister(this)
        // Disposing the pending lock subscription means its result callback no longer runs.
        clearPageOperateTask()
    }

    private fun clearPageOperateTask() {
        for (disposable in mPageOperateDisposableList) {
            disposable.dispose()
        }
        mPageOperateDisposableList.clear()
    }

    /**
     * 调用后请 让返回值的对象 null check
     */
    fun addPageAsync(pageResultCallback: (page: SlidePage?) -> Unit) {
        // The first page needs no lock and no remote call. It is created at once with id "1" and
        // handed back synchronously.
        if (mPages.isEmpty()) {
            val slidePage = super.addPage()
            slidePage?.setId("1")
            pageResultCallback.invoke(slidePage)
        } else {
            // While another lock request is pending, this call is dropped and its callback is
            // never invoked.
            if (mPageOperateDisposableList.isEmpty()) {
                // The lock is requested on an IO thread and the result is observed on the main
                // thread. The page change and the callback therefore run there.
                mPageOperateDisposableList.add(LockHelper.tryLockObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { locked ->
                            if (locked) {
                                pageResultCallback.invoke(addPageInternal())
                            } else {
                                // The lock was not obtained, so no page is added and the caller
                                // gets null.
                                pageResultCallback.invoke(null)
                            }
                            // Empties the pending list so the next page operation can request the
                            // lock again.
                            clearPageOperateTask()
                        })
            }

        }
    }

    /**
     * 在首页时使用，此时不需要调用远程板的方法
     */
    override fun addPage(): SlidePage? {
        // Only ever creates the first page. Once any page exists it returns null, so later pages
        // must go through addPageAsync.
        if (mPages.isEmpty()) {
            val slidePage = super.addPage()
            slidePage?.setId("1")
            return slidePage
        }
        return null
    }

    /**
     * Runs only after the lock was obtained. It adds the page locally, announces it remotely, then
     * releases the lock even if no page was created.
     */
    private fun addPageInternal(): SlidePage? {
        AppLogger.verbose("get lock , add page")
        val addedPage = super.addPage()
        addedPage?.let { remoteAddPage(it) }
        LockHelper.unlockImmediately()
        return addedPage
    }

    private fun remoteAddPage(page: SlidePage) {
        try {
            if (mIsMark) {
                // The new page's id is passed for both arguments.
                RemoteMarkSender.addPage(page.id, page.id)
            } else {
                RemoteWhiteboardSender.addPage(page.id, page.id)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.debugWithTag(TAG, "remote whiteboard add page error: " + e.localizedMessage)
        }

    }

    fun remoteClearPage(page: SlidePage, allShapes: List<AbstractShape>?) {
        // Nothing is sent when there are no shapes, so clearing an empty page causes no remote
        // traffic.
        if (allShapes == null || allShapes!!.isEmpty()) {
            return
        }
        try {
            if (mIsMark) {
                RemoteMarkSender.clearPage(page.id)
            } else {
                RemoteWhiteboardSender.clearPage(page.id)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.debugWithTag(TAG, "remote whiteboard clear page error: " + e.localizedMessage)
        }

    }

    /**
     * 调用后请 让返回值的对象 null check
     */
    fun removePageAsync(index: Int, pageResultCallback: (page: SlidePage?) -> Unit) {
        // As in addPageAsync, a call made while a lock request is pending is ignored and its
        // callback never runs.
        if (mPageOperateDisposableList.isEmpty()) {
            mPageOperateDisposableList.add(LockHelper.tryLockObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ locked ->
                        if (locked) {
                            pageResultCallback.invoke(removePageInternal(index))
                        } else {
                            pageResultCallback.invoke(null)
                        }
                        clearPageOperateTask()
                    }))
        }
    }


    private fun removePageInternal(index: Int): SlidePage? {
        // The page is removed locally first, so currentPage in the delete message is the page that
        // became current after the removal.
        val removed = super.removePage(index)
        removed?.let {
            try {
                if (mIsMark) {
                    RemoteMarkSender.deletePage(removed.id, currentPage.id)
                } else {
                    RemoteWhiteboardSender.deletePage(removed.id, currentPage.id)
                }
            } catch (e: IllegalArgumentException) {
                AppLogger.debugWithTag(TAG, "remote whiteboard remove page error: "
                        + e.localizedMessage)
            }

        }
        // The lock is released whether or not a page was removed.
        LockHelper.unlockImmediately()
        return removed
    }

    override fun removePage(index: Int): SlidePage? {
        // Always returns null without removing anything. Removal happens only through
        // removePageAsync or deletePageManual.
        return null
    }

    override fun nextPage() {
        // The local page switch waits until willSeekPage has the lock and has sent the seek. The
        // super call runs inside that callback on the main thread.
        if (canNext()) {
            val nextPage = getPageAt(mCurrentPageIndex + 1)
            willSeekPage(nextPage) { seekPage ->
                seekPage?.let {
                    super@RemoteContentCenter.nextPage()
                }
            }
        }
    }


    override fun prevPage() {
        if (canPrev()) {
            val prevPage = getPageAt(mCurrentPageIndex - 1)
            willSeekPage(prevPage) { seekPage ->
                seekPage?.let {
                    super@RemoteContentCenter.prevPage()
                }
            }

        }
    }

    override fun jumpToPageAt(index: Int) {
        // An out-of-range index is ignored, with no lock request.
        if (index < 0 || index >= mPages.size) {
            return
        }
        val targetPage = getPageAt(index)
        willSeekPage(targetPage) { seekPage ->
            seekPage?.let {
                super@RemoteContentCenter.jumpToPageAt(index)
            }
        }
    }

    /**
     * Shared by nextPage, prevPage and jumpToPageAt. It takes the lock, sends a seek for
     * targetPage, releases the lock, then hands back targetPage so the caller can switch locally.
     * If the lock is refused it hands back null and no switch happens.
     */
    private fun willSeekPage(targetPage: SlidePage?, pageResultCallback: (page: SlidePage?) -> Unit) {
        if (targetPage == null) {
            pageResultCallback.invoke(null)
        }
        if (mPageOperateDisposableList.isEmpty()) {
            mPageOperateDisposableList.add(LockHelper.tryLockObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { locked ->
                        if (locked) {
                            try {
                                if (mIsMark) {
                                    RemoteMarkSender.seekPage(targetPage!!.id)
                                } else {
                                    RemoteWhiteboardSender.seekPage(targetPage!!.id)
                                }
                            } catch (e: IllegalArgumentException) {
                                AppLogger.debugWithTag(TAG, "remote whiteboard seek page error: "
                                        + e.localizedMessage)
                            }

                            // The lock is released before the callback, so the local switch runs
                            // unlocked.
                            LockHelper.unlockImmediately()
                            pageResultCallback.invoke(targetPage)
                        } else {
                            pageResultCallback.invoke(null)
                        }
                        clearPageOperateTask()
                    })
        }
    }

    /**
     * Unlike the other lock-based methods, this one leaves releasing the lock to the caller. The
     * callback receives true only when the lock was obtained.
     */
    fun tryLockAsync(lockCallback: (locked: Boolean) -> Unit) {
        if (mPageOperateDisposableList.isEmpty()) {
            mPageOperateDisposableList.add(LockHelper.tryLockObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { locked ->
                        if (locked) {
                            lockCallback.invoke(locked)
                        } else {
                            lockCallback.invoke(false)
                        }
                        clearPageOperateTask()
                    })
        }
    }

    /**
     * Applies a remote add-page command locally. If goToPageId names another page, the new page
     * goes after the current one and the view jumps to that page. If it names the new page, the
     * page goes right after the current one. With no goToPageId, the page is appended at the end.
     */
    fun addPageManual(addPageCmd: WhiteboardSDK.WBAddPageCmd, callback: CallbackTask.Callback2) {

        if (addPageCmd.hasGoToPageId() && addPageCmd.goToPageId != addPageCmd.page.pageId) {
            var goToIndex = -1
            for (i in mPages.indices) {
                val page = mPages[i]
                if (page.id == addPageCmd.goToPageId) {
                    // Worked example: pages [A,B,C], current index 1, target C found at i=2. The
                    // new page is inserted at index 2, which pushes C to 3, so goToIndex is 3. A
                    // target at or before the current page keeps its index.
                    goToIndex = if (i > mCurrentPageIndex) i + 1 else i
                    break
                }
            }

            if (canAdd()) {
                val page = SlidePage(mCurrentBackground, mCommandCallback)
                // The insert and switch run in a task kept in mAsyncTask, so syncContentManual can
                // cancel it.
                mAsyncTask = AddAndJumpPageAsyncTask(page, goToIndex, callback)
                mAsyncTask.execute()

                sIsModified = true
            }
        } else if (addPageCmd.hasGoToPageId() && addPageCmd.goToPageId == addPageCmd.page.pageId) {
            if (canAdd()) {
                // The new page is placed right after the current page and takes the page id from
                // the command.
                val page = super.addPage(mCurrentPageIndex + 1, callback)
                if (page != null) {
                    page!!.setId(addPageCmd.page.pageId)
                    sIsModified = true
                }
            }
        } else {

            if (canAdd()) {
                // The page is appended at index totalPageNum and takes the command's page id.
                val page = super.addPage(totalPageNum, callback)
                if (page != null) {
                    page!!.setId(addPageCmd.page.pageId)
                    sIsModified = true
                }
            }
        }

    }

    fun seekPageManual(seekPageCmd: WhiteboardSDK.WBSeekPageCmd, callback: CallbackTask.Callback2) {
        // Jumps to the first page whose id matches. An unknown id does nothing, and the callback
        // is not called.
        for (i in mPages.indices) {
            val page = mPages[i]
            if (page.id == seekPageCmd.pageId) {
                super.jumpToPageAt(i, callback)
                break
            }
        }
    }

    fun deletePageManual(delPageCmd: WhiteboardSDK.WBDelPageCmd, callback: CallbackTask.Callback2?) {
        var delPageIndex = -1
        var goToIndex = -1
        // Both indices are found in one pass over the page list as it was before the deletion.
        for (i in mPages.indices) {
            val page = mPages[i]
            if (page.id == delPageCmd.pageId) {
                delPageIndex = i
            } else if (delPageCmd.hasGoToPageId() && page.id == delPageCmd.goToPageId) {
                goToIndex = i
            }
        }

        // If the deleted page comes before the target, the target shifts down by one after
        // removal. Example: [A,B,C,D], delete B at 1, go to D at 3; D sits at 2 after removal, so
        // goToIndex becomes 2.
        if (delPageIndex != -1 && delPageIndex < goToIndex && goToIndex > 0) {
            goToIndex--
        }

        if (delPageIndex != -1) {
            val finalGoToIndex = goToIndex
            // The jump waits until removal is done, so it uses the index as it is after removal.
            super.removePage(delPageIndex, object : CallbackTask.Callback2 {

                override fun done(interrupted: Boolean) {
                    if (delPageCmd.hasGoToPageId() && delPageCmd.pageId != delPageCmd.goToPageId) {
                        super@RemoteContentCenter.jumpToPageAt(finalGoToIndex, callback)
                    } else {
                        // Without a distinct goto page, the caller's callback gets done(false)
                        // right after removal.
                        callback?.done(false)
                    }
                }
            })
        } else if (delPageCmd.hasGoToPageId() && delPageCmd.pageId != delPageCmd.goToPageId) {
            // The page to delete was not found but a different goto page was given, so only the
            // jump happens.
            super.jumpToPageAt(goToIndex, callback)
        }
    }

    /**
     * Clears the shapes of the first page whose id matches, locally only. Nothing is done when the
     * page is missing or has no shapes.
     */
    fun clearPageManual(clearPageCmd: WhiteboardSDK.WBClearPageCmd) {

        var targetPage: SlidePage? = null
        for (i in mPages.indices) {
            val page = mPages[i]
            if (page.id == clearPageCmd.pageId) {
                targetPage = page
                break
            }
        }

        if (targetPage != null && targetPage.shapeCount > 0) {
            targetPage.drainShapes()
        }
    }

    fun prepareSyncData(pPrepareSyncDataCallback: PrepareSyncDataCallback) {

        AppLogger.infoWithTag(TAG, "prepare sync data, current lock status " + LockHelper.lockStatus)
        // History is sent only while unlocked. Otherwise the callback is stored and
        // onEventMainThread delivers it on the next UNLOCK event.
        if (LockHelper.lockStatus != LockHelper.LOCK_STATUS.UNLOCK) {
            //未解锁时先记下回调，等解锁后再发送历史数据
            mWaitingUnlock = true
            mPrepareSyncDataCallback = pPrepareSyncDataCallback
        } else {
            // A new list holding the current pages, so later changes to this manager's list do not
            // alter what the callback received.
            val allPages = ArrayList(pages)
            val maxSeq: Int
            if (mIsMark) {
                maxSeq = RemoteMarkSender.getSeq()
            } else {
                maxSeq = RemoteWhiteboardSender.getSeq()
            }
            pPrepareSyncDataCallback.prepareSyncData(allPages, maxSeq)
        }
    }

    /**
     * EventBus delivers each posted LockState here on the main thread. Both deferred actions below
     * act only on the UNLOCK status.
     */
    fun onEventMainThread(lockEvent: LockState) {
        AppLogger.verbose("receive lockEvent:" + lockEvent.status + " is waiting Unlock:" + mWaitingUnlock)
        var maxSeq = 0
        if (mWaitingUnlock && lockEvent.status == LockHelper.LOCK_STATUS.UNLOCK) {
            mWaitingUnlock = false
            if (mPrepareSyncDataCallback != null) {
                val allPages = ArrayList(pages)
                // The whiteboard value is replaced by the mark sender's sequence when mIsMark,
                // matching the choice made in prepareSyncData.
                maxSeq = RemoteWhiteboardSender.getSeq()
                if (mIsMark) {
                    maxSeq = RemoteMarkSender.getSeq()
                }
                AppLogger.verbose("send history sync data")
                mPrepareSyncDataCallback!!.prepareSyncData(allPages, maxSeq)
            }
        }

        if (mWaitBrushRemoteUp && lockEvent.status == LockHelper.LOCK_STATUS.UNLOCK) {
            mWaitBrushRemoteUp = false
            refreshPageWithSelected(currentPage)
        }

    }

    override fun refreshPage(newPage: SlidePage) {
        super.refreshPage(newPage)
    }

    fun syncContentManual(syncData: WhiteboardSDK.WBSyncData, onLoadListener: OnLoadListener) {
        // Cancels any running page task before starting the rebuild.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true)
        }

        val task = RecoveryContentAsyncTask(syncData, onLoadListener)
        mAsyncTask = task
        task.execute()
    }

    /**
     * Rebuilds all pages from the sync data off the main thread. It returns 1 after a rebuild and
     * 2 when no sync data was given.
     */
    private inner class RecoveryContentAsyncTask internal constructor(private val mSyncData: WhiteboardSDK.WBSyncData?,
                                                                      private val mLoadListener: OnLoadListener?) : AsyncTask<Any, Void, Int>() {

        override fun doInBackground(vararg objects: Any): Int {
            AppLogger.debugWithTag(TAG, "In recovery task")
            mPages.clear()
            val slideSize = mNoteBoard.slides.size
            // Always removes index 0, because each removal shifts the remaining slides down.
            for (i in 0 until slideSize) {
                mNoteBoard.removeSlide(0)
            }
            mHistoricalStore.clearHistory()

            mCurrentPageIndex = 0

            // Pages, slides and history are cleared before this check, so null sync data leaves
            // the board empty.
            if (mSyncData == null) {
                return 2
            }

            val currentPageId = mSyncData.currentPageId

            val pagesList = mSyncData.pagesList

            AppLogger.debugWithTag(TAG, "recover number of pages: " + pagesList.size)

            for (i in pagesList.indices) {
                val pageInfo = pagesList[i]

                val page = SlidePage(mCurrentBackground, mCommandCallback)
                page.setId(pageInfo.pageId)
                page.scalePage(pageInfo.zoomScale)

                AppLogger.debugWithTag(TAG, "recover number of shapes: " + pageInfo.shapeListList.size)
                for (shapeInfo in pageInfo.shapeListList) {

                    // Only Path shapes are rebuilt. Picture and any other type is skipped.
                    if (shapeInfo.type == WhiteboardSDK.WBShapeType.Path) {
                        val path = shapeInfo.path
                        val colorInt = Color.parseColor(path.color)
                        val ink = PencilInk(colorInt,
                                ScreenMetrics.fromDpSize(path.penSize))

                        ink.id = shapeInfo.shapeId

                        for (j in 0 until path.pointsCount) {
                            val point = path.getPoints(j)
                            // The first point starts the stroke, the last ends it and the rest
                            // continue it. A one-point path only gets startStroke, since j == 0 is
                            // checked first. A two-point path gets start then end.
                            if (j == 0) {
                                ink.startStroke(ScreenMetrics.fromStandardX(point.x),
                                        ScreenMetrics.fromStandardY(point.y),
                                        point.pressure)
                            } else if (j == path.pointsCount - 1) {
                                ink.endStroke(ScreenMetrics.fromStandardX(point.x),
                                        ScreenMetrics.fromStandardY(point.y),
                                        point.pressure)
                            } else {
                                ink.continueStroke(ScreenMetrics.fromStandardX(point.x),
                                        ScreenMetrics.fromStandardY(point.y),
                                        point.pressure)
                            }
                        }

                        page.addShape(ink)
                        AppLogger.debugWithTag(TAG, "recover add ink: " + ink.getId())
                        if (shapeInfo.highlighted) {
                            // The highlighted flag is restored as selection after the ink is on
                            // the page.
                            ink.setSelected(true)
                        }
                    } else if (shapeInfo.type == WhiteboardSDK.WBShapeType.Picture) {
                        // 图片类型不做处理
                    }
                }

                page.setHdImageSaved(false)
                page.setSlideSaved(false)
                getPageThumbnailAt(i)

                // The page whose id matches currentPageId becomes current and stays loaded; every
                // other page is saved and released. If no id matches, the index stays 0.
                if (page.id == currentPageId) {
                    mCurrentPageIndex = i
                    page.setCurrentPage(true)
                } else {
                    page.saveAndRelease()
                }

                mPages.add(page)
                // The page and its slide are added at the same index i, keeping mPages and
                // mNoteBoard in the same order.
                mNoteBoard.addSlide(i, page.getSlideData())

            }

            return 1
        }

        /**
         * Runs on the main thread and passes the UI update to mHandler. The task result reaches
         * the listener through arg1.
         */
        override fun onPostExecute(ret: Int?) {
            if (mLoadListener == null) {
                mHandler.sendEmptyMessage(MSG_REFRESH_UI)
            } else {
                val msg = mHandler.obtainMessage(MSG_RECOVERY_CALLBACK)
                msg.obj = mLoadListener
                msg.arg1 = ret!!
                mHandler.sendMessage(msg)
            }
        }
    }

    /**
     * Receives a copy of the page list and the current sequence number of the active sender.
     */
    interface PrepareSyncDataCallback {
        fun prepareSyncData(allPages: ArrayList<SlidePage>, maxSeq: Int)
    }

    fun setBrushWaitRemoteUp(waitUp: Boolean) {
        mWaitBrushRemoteUp = waitUp
    }

    /**
     * Inserts mAddPage directly after the current page, then makes mToIndex current. mToIndex must
     * already allow for that insertion, as addPageManual computes it.
     */
    private inner class AddAndJumpPageAsyncTask(private val mAddPage: SlidePage, private val mToIndex: Int, callback: CallbackTask.Callback2) : CallbackTask<Any, Void, SlidePage>(callback) {

        override fun onPreExecute() {
            mIsShowing = showProgressDialog()

            super.onPreExecute()
        }

        override fun doInBackground(vararg objects: Any): SlidePage {
            // mPages and mNoteBoard get the new page at the same index so they stay in step.
            mPages.add(mCurrentPageIndex + 1, mAddPage)
            mNoteBoard.addSlide(mCurrentPageIndex + 1, mAddPage.slideData)

            val oldPage = currentPage
            mCurrentPageIndex = mToIndex
            val newPage = currentPage
            // oldPage is read before the index changes and newPage after it, so listeners see the
            // real switch.
            notifyPageSwitched(oldPage, newPage)
            return newPage
        }

        /**
         * Refreshing the page and dismissing the dialog happen on the main thread. The base
         * CallbackTask handling runs last.
         */
        override fun onPostExecute(newPage: SlidePage) {
            refreshPage(newPage)
            notifyPageState()

            if (mIsShowing) {
                dismissProgressDialog()
            }

            super.onPostExecute(newPage)
        }
    }

    /**
     * Main-looper handler used by the recovery task. Both messages refresh the current page with
     * its selection and notify page state. MSG_RECOVERY_CALLBACK also passes arg1 to the listener
     * carried in obj.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                com.synevel.remoteboard.note.remote.state.RemoteContentCenter.MSG_REFRESH_UI -> {
                    refreshPageWithSelected(currentPage)
                    notifyPageState()
                }
                com.synevel.remoteboard.note.remote.state.RemoteContentCenter.MSG_RECOVERY_CALLBACK -> {
                    refreshPageWithSelected(currentPage)
                    val listener = msg.obj as OnLoadListener
                    listener.onLoadResult(msg.arg1)
                    notifyPageState()
                }
            }
        }
    }

    fun setOnPageOperated(onPageOperated: () -> Unit) {
        mOnPageOperated = onPageOperated
    }

    /**
     * Calls the listener set by setOnPageOperated; does nothing if none was set.
     */
    fun onPageOperated() {
        mOnPageOperated?.invoke()
    }
}
