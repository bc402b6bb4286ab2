/*
 * Runs a whiteboard or mark screen: it holds the page manager from ContentCenterProvider, passes
 * page, background, save and clear requests to it, and acts as the RemoteEventListener for remote
 * commands, history snapshots and sync requests from peers. Incoming commands are drawn through a
 * RemoteCommandHandler only once mDataSyncState is DONE; until then they wait in mCommandsCache,
 * and a parsed snapshot waits in mHistorySyncDataCache until the handler exists.
 * initRemoteDataDrawer is where the waiting snapshot and commands get replayed and where queued
 * peers are answered. SYNC_LOCK guards the state changes and the caches. initContentCenter must
 * run before the page methods, which dereference mContentCenter with !!.
 */
package com.synevel.remoteboard.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Environment
import android.view.View
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommand
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSyncData
import com.syviza.libeasinote.background.PageBackground
import com.syviza.libeasinote.history.MovePageAction
import com.syviza.libeasinote.history.RestoreShapesAction
import com.syviza.libeasinote.page.NotePageManager
import com.syviza.libeasinote.page.SaveResultListener
import com.syviza.libeasinote.page.SlidePage
import com.syviza.libeasinote.page.StateListener
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.google.protobuf.InvalidProtocolBufferException
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.R
import com.synevel.remoteboard.note.persistance.SharedPreferenceManager
import com.synevel.remoteboard.note.remote.LockHelper
import com.synevel.remoteboard.note.remote.RemoteCommandHandler
import com.synevel.remoteboard.note.remote.sdk.RemoteErrorCode
import com.synevel.remoteboard.note.remote.sdk.RemoteEventListener
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender
import com.synevel.remoteboard.note.remote.state.ContentCenterProvider
import com.synevel.remoteboard.note.remote.state.RemoteBoardStateHolder
import com.synevel.remoteboard.note.remote.state.RemoteContentCenter
import com.synevel.remoteboard.note.views.PageListToolbar
import com.synevel.remoteboard.note.views.WhiteboardSurfaceView
import com.synevel.remoteboard.utils.FileUtils
import com.synevel.remoteboard.utils.ToastUtils
import com.evrebex.dss.imageloader.ImageCache
import com.evrebex.dss.imageloader.ImageLoader
import java.nio.charset.StandardCharsets

/**
 * mIsRemoteBoard decides whether the presenter registers as a remote listener, and isMark picks
 * the mark sender over the whiteboard sender in every send, seq update and listener call below.
 */
class WhiteboardPresenter(
    mContext: Context,
    mIsRemoteBoard: Boolean,
    isMark: Boolean
) : IWhiteboardPresenter, RemoteEventListener {

    /**
     * Set by initContentCenter and cleared by deInitWhiteboard; most page methods use !!, so
     * calling them outside that window throws.
     */
    private var mContentCenter: NotePageManager? = null
    private val mContext: Context
    /**
     * Changed only by moveToFront and moveToBack; canDraw reads it.
     */
    private var mIsInFront = false
    private val mIsRemoteBoard: Boolean
    private var mWhiteboardView: PageListView? = null
    /**
     * Created lazily in initRemoteDataDrawer. Whether it exists decides if a snapshot is replayed
     * at once or later, and who answers sync requests.
     */
    private var mRemoteDataDrawer: RemoteCommandHandler? = null
    private var mHistorySyncFromUserId: String? = null
    /**
     * maxSeq of the last parsed snapshot; during cache replay, commands with seq at or below it
     * are skipped. With maxSeq 40, a cached seq 40 is dropped and seq 41 is drawn. Starts at -1,
     * so every non-negative seq passes.
     */
    private var mHistoryDataMaxSyncSeq = -1
    /**
     * Peers that asked for history while commands were queued and no handler existed;
     * handleSyncRequest drains them in FIFO order.
     */
    private val mRequestSyncUserIds: MutableList<String> = ArrayList()
    /**
     * Re-entry guard for startRecoveryFromCommandCache; updateRecoveryState clears it when drawing
     * is not possible.
     */
    private var mIsRecovering = false
    /**
     * FIFO of commands not yet drawn; a snapshot's own cached commands are inserted at index 0 so
     * they replay before live ones.
     */
    private val mCommandsCache: MutableList<WBCommand> = ArrayList()
    private var mHistorySyncDataCache: WBSyncData? = null
    private var mDataSyncState: DataSyncState? = DataSyncState.UNLOAD
    private var mIsMark = false
    private var TAG = "WhiteboardPresenter"

    /**
     * UNLOAD until a history answer is accepted, LOADED once a snapshot is parsed, IN_RECOVERY
     * while queued data is replayed, DONE when live commands may be drawn directly.
     * deInitWhiteboard and notifyServerDisconnected return to UNLOAD, which lets
     * requestHistoryData send again.
     */
    private enum class DataSyncState {
        UNLOAD, LOADED, IN_RECOVERY, DONE
    }

    /**
     * RemoteCommandHandler calls this when its replay ends; the presenter then hides the loading
     * indicator.
     */
    interface RecoverFinishCallback {
        fun notifyRecoverFinish()
    }
    /**
     * Initialises the process-wide ImageLoader with both disk and memory caches disabled; it runs
     * from init, so each new presenter re-initialises the shared loader.
     */
    private fun initImageLoader() {
        val cacheParams = ImageCache.CacheParams(mContext, "board_imagecache")
        cacheParams.setSampleSize(1)
        cacheParams.disableDiskCache()
        cacheParams.disableMemoryCache()
        ImageLoader.getInstance().init(
            mContext,
            cacheParams
        )
    }

    /**
     * The provider hands out an instance chosen by the remote and mark flags. notifyPageState
     * pushes the initial prev, next and add state. For a remote center, every page operation it
     * reports hides the page list toolbar.
     */
    override fun initContentCenter() {
        mContentCenter = ContentCenterProvider.getContentCenter(mIsRemoteBoard, mIsMark)
        mContentCenter!!.notifyPageState()
        if (mContentCenter is RemoteContentCenter) {
            (mContentCenter as RemoteContentCenter).setOnPageOperated {
                mWhiteboardView?.hidePageListToolbar()
            }
        }
    }

    override fun setWhiteboardView(pWhiteboardView: PageListView) {
        mWhiteboardView = pWhiteboardView
    }

    /**
     * Teardown is done by deInitWhiteboard instead.
     */
    override fun deInit() {

    }

    /**
     * Unregisters the listener first so no further remote callbacks reach this presenter, then
     * drops the handler and resets the state to UNLOAD so the next session requests history again.
     * resetContentCenter makes the next initContentCenter obtain a fresh instance.
     */
    fun deInitWhiteboard() {
        AppLogger.infoWithTag(TAG, "deInitWhiteboard mIsMark: $mIsMark")
        if (mIsMark) {
            RemoteMarkSender.setRemoteMarkEventListener(null)
        } else {
            RemoteWhiteboardSender.setRemoteDataEventListener(null)
        }
        mRemoteDataDrawer = null
        ImageLoader.getInstance().pauseInBackground()
        mDataSyncState = DataSyncState.UNLOAD

        if(mContentCenter is RemoteContentCenter)
            (mContentCenter as RemoteContentCenter).deInit()

        ContentCenterProvider.resetContentCenter(mIsMark)
        mContentCenter = null
    }

    /**
     * Going back to UNLOAD lets requestHistoryData send a new request after reconnecting.
     */
    fun notifyServerDisconnected() {
        mDataSyncState = DataSyncState.UNLOAD
    }

    /**
     * Does nothing until a view is set. The first call builds the handler on the remote content
     * center, hooks the recovery callback and answers peers queued meanwhile; later calls only
     * swap the state holder. Then it requests history, which only happens in UNLOAD. Unless the
     * state is DONE, it replays whatever snapshot or commands have already arrived.
     */
    override fun initRemoteDataDrawer(stateHolder: RemoteBoardStateHolder) {
        if (mWhiteboardView == null) {
            return
        }
        if (mRemoteDataDrawer == null) {
            AppLogger.logMessage("initRemoteDataDrawer")
            mRemoteDataDrawer =
                RemoteCommandHandler(mContentCenter as RemoteContentCenter?, stateHolder, mIsMark)
            mRemoteDataDrawer?.setRecoverFinishCallback(object : RecoverFinishCallback {
                override fun notifyRecoverFinish() {
                    AppLogger.infoWithTag(TAG, "on recover finish ")
                    if (mWhiteboardView != null) {
                        mWhiteboardView!!.showLoading(false)
                    }
                }
            })
            // Until a handler exists, onHistoryDataSyncRequest can only queue peers, so they are
            // served here.
            handleSyncRequest()
        } else {
            mRemoteDataDrawer?.setStateHolder(stateHolder)
        }
        requestHistoryData()

        // Reading the state and starting replay happen under the same lock that
        // onHistoryDataReceived and onDataReceived use, so a snapshot arriving at the same moment
        // cannot interleave.
        synchronized(SYNC_LOCK) {
            AppLogger.infoWithTag(TAG, "sync state: " + mDataSyncState!!.name)
            if (mDataSyncState != DataSyncState.DONE) {
                startRecoveryFromSyncData()
            }
        }
    }

    //向等待中的用户发送历史数据及缓存的指令
    private fun handleSyncRequest() {
        if (mRequestSyncUserIds.isEmpty()) {
            AppLogger.info("no other request, return")
            return
        }

        if (mHistorySyncDataCache != null) {
            var syncData = mHistorySyncDataCache
            if (mCommandsCache.isNotEmpty()) {
                val builder = WBSyncData.newBuilder(mHistorySyncDataCache).addAllCachedCmds(
                    mCommandsCache
                )
                syncData = builder.build()
            }
            // The list is non-empty on entry because of the check above; each pass removes the
            // head under the lock and stops once the list is empty.
            while (true) {
                synchronized(SYNC_LOCK) {
                    val fromId = mRequestSyncUserIds.removeAt(0)
                    AppLogger.infoWithTag(TAG, "handleSyncRequest fromId = $fromId")
                    if (mIsMark) {
                        RemoteMarkSender.sendMarkDataStreamToUser(
                            syncData!!.toByteArray(),
                            fromId
                        )
                    } else {
                        RemoteWhiteboardSender.sendWhiteBoardDataStreamToUser(
                            syncData!!.toByteArray(),
                            fromId
                        )
                    }
                }
                if (mRequestSyncUserIds.isEmpty()) {
                    break
                }
            }
        }
    }

    /**
     * Returns early when canDraw is false. Otherwise it shows loading if the screen is in front
     * and puts the snapshot's cached commands at the head of the queue. It sets the sender seq to
     * maxSeq so outgoing numbering continues after the snapshot, then has the handler draw the
     * snapshot. Without a snapshot it replays only the command queue.
     */
    private fun startRecoveryFromSyncData() {
        if (!canDraw()) {
            AppLogger.infoWithTag(TAG, "startRecoveryFromSyncData can not draw return ")
            return
        }
        if (mWhiteboardView != null && mIsInFront) {
            AppLogger.infoWithTag(TAG, "start recover data, show loading")
            mWhiteboardView!!.showLoading(true)
        }
        val sStr = if (mHistorySyncDataCache == null) "true" else "false"
        AppLogger.infoWithTag(TAG, "Sync data is null? : $sStr")
        if (mHistorySyncDataCache != null) {
            AppLogger.infoWithTag(TAG, "sync data is not null, start recover")
            if (mHistorySyncDataCache!!.cachedCmdsCount > 0) {
                AppLogger.verbose("history sync data has cache: " + mHistorySyncDataCache!!.cachedCmdsCount)
                mCommandsCache.addAll(0, mHistorySyncDataCache!!.cachedCmdsList)
            }
            if (mIsMark) {
                RemoteMarkSender.setSeq(mHistorySyncDataCache!!.maxSeq)
            } else {
                RemoteWhiteboardSender.setSeq(mHistorySyncDataCache!!.maxSeq)
            }
            // The completion moves to IN_RECOVERY before calling startRecoveryFromCommandCache,
            // because that method replays only in IN_RECOVERY or DONE. It clears the snapshot so
            // later commands are no longer filtered against it in onDataReceived.
            mRemoteDataDrawer!!.onSyncData(mHistorySyncDataCache!!, mHistorySyncFromUserId) {
                synchronized(SYNC_LOCK) {
                    AppLogger.verboseWithTag(TAG, "set data sync state IN_RECOVERY")
                    mDataSyncState = DataSyncState.IN_RECOVERY
                    mHistorySyncDataCache = null
                    mHistorySyncFromUserId = null
                    startRecoveryFromCommandCache()
                    // If the queue was empty, startRecoveryFromCommandCache did nothing, so DONE
                    // is set here.
                    if (mCommandsCache.isEmpty()) {
                        handleSyncRequest()
                        markSyncFinished()
                    }
                }
            }
        } else if (mCommandsCache.isNotEmpty()) {
            startRecoveryFromCommandCache()
            if (mCommandsCache.isEmpty()) {
                handleSyncRequest()
                markSyncFinished()
            }
        }
    }

    /**
     * Runs only in IN_RECOVERY or DONE, with a non-empty queue and no replay in progress. It
     * drains the queue in order, drops commands covered by the last snapshot, and advances the
     * sender seq to each drawn command. With maxSeq 40 and queue [39, 41, 42], it draws 41 and 42
     * and leaves the seq at 42. The loop stops early if the handler is removed, and the method
     * ends by marking sync finished.
     */
    private fun startRecoveryFromCommandCache() {
        synchronized(SYNC_LOCK) {
            AppLogger.infoWithTag(TAG, "start recovery from command cache, current sync state: $mDataSyncState")
            val str = if (mCommandsCache.isEmpty()) "true" else "false"
            AppLogger.infoWithTag(TAG, "current command cache is empty?: $str")
            AppLogger.infoWithTag(TAG, "current is recovering? : $mIsRecovering")
            if ((mDataSyncState == DataSyncState.IN_RECOVERY || mDataSyncState == DataSyncState.DONE)
                && !mCommandsCache.isEmpty() && !mIsRecovering
            ) {
                mIsRecovering = true
                AppLogger.infoWithTag(TAG, "recover from command cache")
                while (!mCommandsCache.isEmpty() && mRemoteDataDrawer != null) {
                    val command = mCommandsCache.removeAt(0)
                    val seq = command.seq
                    if (mHistoryDataMaxSyncSeq < seq) {
                        mRemoteDataDrawer!!.onCommand(command, null)
                        if (mIsMark) {
                            RemoteMarkSender.setSeq(seq)
                        } else {
                            RemoteWhiteboardSender.setSeq(seq)
                        }
                    }
                }
                mIsRecovering = false
                markSyncFinished()
            }
        }
    }

    /**
     * Always sets DONE, but hides loading only when the handler exists and its queue is empty;
     * otherwise RecoverFinishCallback hides it once the handler's work finishes.
     */
    private fun markSyncFinished() {
        synchronized(SYNC_LOCK) {
            AppLogger.infoWithTag(TAG, "finish sync data")
            mDataSyncState = DataSyncState.DONE
            if (mRemoteDataDrawer == null || !mRemoteDataDrawer!!.isQueueEmpty) {
                return
            }
            AppLogger.infoWithTag(TAG, "finish draw sync data")
            if (mWhiteboardView != null) {
                mWhiteboardView!!.showLoading(false)
            }
        }
    }

    /**
     * Only a real change from back to front triggers updateRecoveryState; repeated calls do not.
     */
    override fun moveToFront() {
        val oldIsFront = mIsInFront
        mIsInFront = true
        if (!oldIsFront) {
            updateRecoveryState()
        }
    }

    override fun moveToBack() {
        val oldIsFront = mIsInFront
        mIsInFront = false
        if (oldIsFront) {
            updateRecoveryState()
        }
    }

    /**
     * Clears the replay guard when drawing is impossible, so a later replay is not blocked. Given
     * canDraw, this happens only in the back on API levels below 23.
     */
    private fun updateRecoveryState() {
        if (!canDraw()) {
            mIsRecovering = false
        }
    }

    override fun onTouchDown() {}

    override fun saveRecordAsPic(pSavePath: String, pOnSaveListener: SaveResultListener) {
        mContentCenter!!.saveRecordAsPic(pSavePath, pOnSaveListener)
    }

    override fun saveCurrentPageAsPic(pOnSaveListener: SaveResultListener) {
        mContentCenter!!.saveCurrentPageAsPic(pOnSaveListener)
    }

    /**
     * Syncing needs a remote board and a remote lock obtained asynchronously; the callback reports
     * true only after the page was cleared under the lock. The local path clears at once. Both
     * paths report false when there is no content center.
     */
    override fun clearCurrentPage(syncToRemote: Boolean, resultCallback: (Boolean) -> Unit) {
        if (syncToRemote) {
            if (mIsRemoteBoard && mContentCenter != null) {
                (mContentCenter as RemoteContentCenter).tryLockAsync { locked ->
                    if (locked) {
                        clearCurrentPageInternal(syncToRemote)
                        resultCallback(true) // 清页成功
                    } else {
                        resultCallback(false)
                    }
                }
            } else {
                resultCallback(false)
            }
        } else {
            if (mContentCenter != null) {
                clearCurrentPageInternal(syncToRemote)
                resultCallback(true)
            } else {
                resultCallback(false)
            }
        }
    }

    /**
     * drainShapes removes the page's shapes and returns them. The same list is sent to peers first
     * and then wrapped in a RestoreShapesAction for the command callback. A null current page
     * clears nothing.
     */
    private fun clearCurrentPageInternal(syncToRemote: Boolean) {
        val currentPage = mContentCenter!!.currentPage
        if (currentPage != null) {
            val clearedShape = currentPage.drainShapes()

            //清页时,需将清页信息同步给其他用户
            if (syncToRemote && mContentCenter is RemoteContentCenter) {
                (mContentCenter as RemoteContentCenter).remoteClearPage(currentPage, clearedShape)
            }
            //本地实现清页操作
            mContentCenter!!.commandCallback.executeCommand(
                RestoreShapesAction(
                    currentPage,
                    clearedShape
                )
            )
        }
    }

    override fun getTotalPageNum(): Int {
        return mContentCenter!!.totalPageNum
    }

    override fun getCurrentPageIndex(): Int {
        return mContentCenter!!.currentPageIndex
    }

    /**
     * 存储远端当前选择的工具类型
     * only for remoteboard
     * @param pToolType
     */
    override fun setRemoteToolType(pToolType: BaseStateHolder.ToolType) {
        // Ignored until initRemoteDataDrawer creates the handler; getRemoteCacheToolType returns
        // null in that window.
        if (mRemoteDataDrawer != null) {
            mRemoteDataDrawer!!.setCurrentTool(pToolType)
        }
    }

    override fun getRemoteCacheToolType(): BaseStateHolder.ToolType? {
        return if (mRemoteDataDrawer != null) mRemoteDataDrawer!!.getCurrentTool() else null
    }

    /**
     * Threshold is 20 MB of free external storage: 19.5 shows the toast and returns false, 20.0
     * returns true.
     */
    override fun checkSDCardHasSpace(): Boolean {
        val sdcardPath = Environment.getExternalStorageDirectory()
        val availableSpace: Float =  FileUtils.getAvailableSpaceMb(sdcardPath.absolutePath)
        if (availableSpace < 20.0f) {
            ToastUtils.showToastRes(mContext, R.string.ml_no_local_storage_space_left)
            return false
        }
        return true
    }

    override fun goToPrevPage() {
        mContentCenter!!.prevPage()
    }

    override fun goToNextPage() {
        mContentCenter!!.nextPage()
    }

    /**
     * oldPage is captured before adding so MovePageAction gets both the page left and the page
     * entered. A null new page means either the 20-page limit or a failed remote lock, and the
     * page count tells which. The remote path waits for the add to complete; the local path adds
     * synchronously.
     */
    override fun addPage() {
        val oldPage = mContentCenter!!.currentPage
        if (mContentCenter is RemoteContentCenter) {
            (mContentCenter as RemoteContentCenter).addPageAsync { newPage ->
                if (newPage == null) {
                    // With 20 pages the limit message is formatted with 20; with, say, 7 pages the
                    // null result is reported as a lock failure.
                    if (getTotalPageNum() == 20) {
                        //页数超过最大值
                        val pageNumExceedMax =
                            mContext.resources.getString(R.string.ml_page_num_exceed_max, 20)
                        ToastUtils.showToast(mContext, pageNumExceedMax)
                    } else {
                        //获取远端锁失败
                        ToastUtils.showToastRes(mContext, R.string.ml_remote_lock_fail)
                    }
                } else {
                    mContentCenter!!.commandCallback.executeCommand(
                        MovePageAction(
                            mContentCenter,
                            oldPage,
                            newPage
                        )
                    )
                }
            }
        } else {
            val newPage = mContentCenter?.addPage()
            if (newPage == null) {
                if (getTotalPageNum() == 20) {
                    //页数超过最大值
                    val pageNumExceedMax =
                        mContext.resources.getString(R.string.ml_page_num_exceed_max, 20)
                    ToastUtils.showToast(mContext, pageNumExceedMax)
                } else {
                    //获取远端锁失败
                    ToastUtils.showToastRes(mContext, R.string.ml_remote_lock_fail)
                }
            } else {
                mContentCenter!!.commandCallback.executeCommand(MovePageAction(mContentCenter, oldPage, newPage))
            }
        }
    }

    /**
     * Requests a thumbnail for every index from 0 to totalPageNum - 1; the returned values are not
     * used here.
     */
    override fun refreshPageThumbnail() {
        val pageNum: Int = mContentCenter!!.totalPageNum
        for (i in 0 until pageNum) {
            mContentCenter!!.getPageThumbnailAt(i)
        }
    }

    override fun getCurrentPage(): SlidePage {
        return mContentCenter!!.currentPage
    }

    /**
     * Makes the view the refresh listener and gives its state holder the content center's command
     * callback, so strokes drawn on the view go through the same executeCommand path as clearing
     * and adding pages. It does nothing while no content center exists.
     */
    override fun configureWhiteboardView(pWhiteboardView: WhiteboardSurfaceView) {
        if (mContentCenter != null) {
            mContentCenter!!.setOnPageRefreshListener(pWhiteboardView)
            val stateHolder: BaseStateHolder = pWhiteboardView.stateHolder
            stateHolder.setCommandCallback(mContentCenter!!.commandCallback)
            pWhiteboardView.setCurrentPage(mContentCenter!!.currentPage)
        }
    }

    override fun configureProgressDialog(
        pProgressDialog: ProgressDialog, pProgressDialogView: View
    ) {
        mContentCenter!!.setProgressDialog(pProgressDialog, pProgressDialogView)
    }

    override fun configurePageList(pPageListToolbar: PageListToolbar) {
        pPageListToolbar.setContent(mContentCenter!!)
    }

    /**
     * Forwards next, prev and add availability to the page list view; updates are dropped while no
     * view is set.
     */
    override fun configureOnPageStateListener() {
        mContentCenter!!.setOnPageStateListener(object : StateListener {
            override fun notifyCanNext(canNext: Boolean) {
                if (mWhiteboardView != null) {
                    mWhiteboardView!!.notifyCanNext(canNext)
                }
            }

            override fun notifyCanPrev(canPrev: Boolean) {
                if (mWhiteboardView != null) {
                    mWhiteboardView!!.notifyCanPrev(canPrev)
                }
            }

            override fun notifyCanAdd(canAdd: Boolean) {
                if (mWhiteboardView != null) {
                    mWhiteboardView!!.notifyCanAdd(canAdd)
                }
            }
        })
    }

    /**
     * Both the content center's current background and the current page object are set to the same
     * background.
     */
    override fun setCurrentBackground(pBackground: PageBackground) {
        //刷新content, actionBar中的背景页面
        mContentCenter!!.setCurrentBackground(pBackground)
        mContentCenter!!.currentPage.background = pBackground
    }

    /**
     * Sends at most one request per UNLOAD period, so repeated initRemoteDataDrawer calls do not
     * re-request; only the whiteboard variant logs the returned result.
     */
    override fun requestHistoryData() {
        if (mDataSyncState == DataSyncState.UNLOAD) {
            AppLogger.infoWithTag(TAG, "request history data")
            if (mIsMark) {
                RemoteMarkSender.requestSync("")
            } else {
                val ret = RemoteWhiteboardSender.requestSync("")
                AppLogger.info("requestHistoryData result = " + ret.msg + ", code = " + ret.code)
            }
        }
    }

    /**
     * False only when the screen is in the back on an API level below 23. For example, API 22 in
     * the back gives false, while API 29 in the back gives true.
     */
    override fun canDraw(): Boolean {
        return !(!mIsInFront && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
    }

    override fun onError(code: RemoteErrorCode) {
        AppLogger.infoWithTag(TAG, "Whiteboard onError: " + code.value)
    }

    /**
     * Rejects commands whose protocol version differs from PROTO_VERSION and, while a snapshot is
     * pending, drops those its maxSeq already covers. With maxSeq 40, seq 38 is dropped and seq 41
     * goes on. The sender seq is then advanced to the command's seq, even if the command is only
     * queued.
     */
    override fun onDataReceived(data: ByteArray, fromId: String) {

        try {
            val command = WBCommand.parseFrom(data)
            if (command.version != PROTO_VERSION) {
                AppLogger.error("whiteboard version of protobuf protocol is not the same, the command version is: " + command.version)
                ToastUtils.showToast(mContext, "软件协议版本不匹配")
                return
            }

            //是否存在history sync data,
            if (mHistorySyncDataCache != null) {
                //如果收到的指令的seq不大于sync data的seq, 直接忽略
                if (mHistorySyncDataCache!!.maxSeq >= command!!.seq) {
                    AppLogger.info("is recovering, return")
                    return
                }
            }
            //更新seq
            if (mIsMark) {
                RemoteMarkSender.setSeq(command!!.seq)
            } else {
                RemoteWhiteboardSender.setSeq(command!!.seq)
            }
            synchronized(SYNC_LOCK) {
                // The empty-queue condition keeps a new command from being drawn ahead of ones
                // still waiting.
                if (mRemoteDataDrawer != null
                    && mDataSyncState == DataSyncState.DONE
                    && canDraw() && mCommandsCache.isEmpty()
                ) {
                    //已经加载完成历史数据
                    mRemoteDataDrawer!!.onCommand(command, fromId)
                } else {
                    //历史数据还没加载完成. 缓存指令 , 没有可画的页面缓存下来
                    mCommandsCache.add(command!!)
                    // A command queued in DONE, for example while drawing is not possible, drops
                    // the state back to IN_RECOVERY so the next replay through
                    // startRecoveryFromSyncData picks it up.
                    if (mDataSyncState == DataSyncState.DONE) {
                        mDataSyncState = DataSyncState.IN_RECOVERY
                    }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            AppLogger.error("receive data can't parse by onDataReceived. data string ")
        }
    }

    /**
     * Only the first accepted answer in UNLOAD is used; later answers from other peers are
     * ignored. Empty data means no history: DONE if nothing is queued, otherwise IN_RECOVERY with
     * replay. A snapshot is stored with its sender and maxSeq and is replayed at once when a
     * handler exists. A parse failure leaves the state at UNLOAD, so another answer can still be
     * accepted.
     */
    override fun onHistoryDataReceived(data: ByteArray, fromId: String) {
        synchronized(SYNC_LOCK) {
            AppLogger.infoWithTag(TAG, "receive sync data by onHistoryDataReceived mDataSyncState: " +
                mDataSyncState!!.name + " data:" + data + " fromID:" + fromId)
            if (mDataSyncState == DataSyncState.UNLOAD) {
                if (data.isEmpty()) { //数据为空的情况下, 检查指令缓存是否为空
                    if (mCommandsCache.isEmpty()) {
                        AppLogger.infoWithTag(TAG, "set sync state DONE")
                        mDataSyncState = DataSyncState.DONE
                    } else {
                        AppLogger.infoWithTag(TAG, "set sync state IN_RECOVERY")
                        mDataSyncState = DataSyncState.IN_RECOVERY
                        // Commands that came before the answer are drawn now; without a drawer,
                        // initRemoteDataDrawer replays them.
                        if (mRemoteDataDrawer != null) {
                            startRecoveryFromCommandCache()
                        }
                    }
                } else {
                    try {
                        val syncData = WBSyncData.parseFrom(data)
                        mHistorySyncFromUserId = fromId
                        mHistorySyncDataCache = syncData
                        mHistoryDataMaxSyncSeq = syncData.maxSeq
                        if (mRemoteDataDrawer != null) {
                            AppLogger.infoWithTag(TAG, "prepare to handle sync data")
                            startRecoveryFromSyncData()
                        }
                        mDataSyncState = DataSyncState.LOADED
                    } catch (e: InvalidProtocolBufferException) {
                        AppLogger.error("receive data can't parse by onHistoryDataReceived")
                    }
                }
            }
        }
    }

    /**
     * With a handler, the handler answers and gets the queued commands. Without one, an empty
     * queue means the cached snapshot, or an empty payload, is sent at once. Queued commands mean
     * the peer waits, recorded once, until handleSyncRequest runs from initRemoteDataDrawer.
     */
    override fun onHistoryDataSyncRequest(data: ByteArray, user: String) {
        AppLogger.infoWithTag(TAG, "receive sync request from user: $user")
        if (mRemoteDataDrawer == null) {
            if (mCommandsCache.isEmpty()) {
                if (mHistorySyncDataCache == null) {
                    AppLogger.infoWithTag(TAG, "send empty data to user: $user")

                    if (mIsMark) {
                        // An empty payload is exactly what onHistoryDataReceived treats as "no
                        // history" on the receiving side.
                        RemoteMarkSender.sendMarkDataStreamToUser("".toByteArray(StandardCharsets.UTF_8), user)
                    } else {
                        RemoteWhiteboardSender.sendWhiteBoardDataStreamToUser("".toByteArray(StandardCharsets.UTF_8), user)
                    }
                } else {
                    AppLogger.infoWithTag(TAG, "send sync data to user: $user")
                    if (mIsMark) {
                        RemoteMarkSender.sendMarkDataStreamToUser(mHistorySyncDataCache!!.toByteArray(), user)
                    } else {
                        RemoteWhiteboardSender.sendWhiteBoardDataStreamToUser(mHistorySyncDataCache!!.toByteArray(), user)
                    }
                }
            } else {
                AppLogger.verbose("Commands cache is not null: " + mCommandsCache.size)
                if (!mRequestSyncUserIds.contains(user)) {
                    AppLogger.infoWithTag(TAG, "add sync request to list from user: $user")
                    mRequestSyncUserIds.add(user)
                }
            }
        } else {
            mRemoteDataDrawer!!.sendSync(user, mCommandsCache)
        }
    }

    /**
     * Lock and unlock events go straight to LockHelper together with the mark flag.
     */
    override fun onLockEvent(uid: String, isMark: Boolean) {
        LockHelper.remoteLock(uid, isMark)
    }

    override fun onUnlockEvent(uid: String, isMark: Boolean) {
        LockHelper.remoteUnlock(uid, isMark)
    }

    /**
     * When the request reports there is nothing to wait for, sync is marked finished right away,
     * without any history answer arriving.
     */
    override fun onReqHistorySyncSucceed(noNeedWait: Boolean) {
        AppLogger.infoWithTag(TAG, "onReqHistorySyncSucceed no history data: $noNeedWait")
        if (noNeedWait) {
            markSyncFinished()
        }
    }

    /**
     * SYNC_LOCK lives in the companion, so every presenter instance, whiteboard or mark, shares
     * one lock. PROTO_VERSION is compared with each incoming command's version.
     */
    companion object {
        private var PROTO_VERSION = 1
        private val SYNC_LOCK = Any()
    }

    /**
     * 画板
     *
     * @param mContext
     * @param mIsRemoteBoard 远端画板还是本地画板, true远端画板, false本地画板
     * @param isMark 区分Whiteboard还是Mark的SDK
     */
    init {
        // mContext is assigned before initImageLoader, which reads it. The listener is registered
        // only for remote boards, during construction and before any handler exists, which is why
        // early commands and history answers are cached until initRemoteDataDrawer runs.
        this.mContext = mContext
        initImageLoader()
        this.mIsRemoteBoard = mIsRemoteBoard
        mIsMark = isMark
        if (mIsMark) {
            TAG = "MarkPresenter"
        }
        SharedPreferenceManager.init(mContext)
        if (mIsRemoteBoard) {
            if (mIsMark) {
                AppLogger.infoWithTag(TAG, "set mark event listener")
                RemoteMarkSender.setRemoteMarkEventListener(this)
            } else {
                AppLogger.infoWithTag(TAG, "set whiteboard event listener")
                RemoteWhiteboardSender.setRemoteDataEventListener(this)
            }
        }
    }
}
