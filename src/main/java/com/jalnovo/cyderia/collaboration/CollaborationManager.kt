/*
 * Connects a drawing board (MXBoard) to a collaboration SDK that is looked up through ARouter, and
 * mirrors board activity to other conference members. init builds the helpers and processors and
 * starts the SDK with a state callback. When a conference is entered, connectWhiteBoard attaches
 * the data callback. On a data connection, initForCollData starts the send and receive helpers,
 * attaches the board listeners and locks down local erasing, container and select-box editing. On
 * leave, disconnect or window close, releaseForCollData undoes all of this. Both are guarded by
 * mHasDataConnectedFlag, and mEraserState always points at the eraser whose listener and enable
 * flag are currently managed.
 */
package com.jalnovo.cyderia.collaboration

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.StateChangeManager
import com.evrebex.synevel.business.eraser.IEraseState
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.CollaborationDataSource
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.AutoConnectInfo
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.collaboration.api.bean.WbConnectParam
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.cyderia.collaboration.realtime.CollRealTimeColorHelper
import com.jalnovo.cyderia.collaboration.realtime.CollRealTimeSelectHelper
import com.jalnovo.cyderia.collaboration.realtime.CollRealTimeWriteHelper
import com.jalnovo.cyderia.collaboration.receive.CollDataReceiveHelper
import com.jalnovo.cyderia.collaboration.receive.VersionTipHelper
import com.jalnovo.cyderia.collaboration.resource.ResourceTransHelper
import com.jalnovo.cyderia.collaboration.send.CollDataSendHelper
import com.jalnovo.cyderia.collaboration.send.SendTaskFactory
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.window.BoardWindowManager
import com.jalnovo.writing.ui.LoadingDialog
import java.io.File

/**
 * Most members use lateinit fields that are assigned only in init, so init must run before
 * connecting, showing dialogs or receiving SDK callbacks.
 */
class CollaborationManager {

    private companion object {
        const val TAG = "CollManager"
    }

    /**
     * 是否已完成初始化
     */
    var mInit = false

    /**
     * Assigned in init; anything that reads it earlier, such as showLoadingDialog or the data
     * teardown, throws UninitializedPropertyAccessException.
     */
    private lateinit var mMXBoard: MXBoard

    /**
     * Nullable because the ARouter lookup uses a safe cast. Every call goes through ?., so a
     * missing SDK makes commands do nothing and queries return false, -1 or null.
     */
    private var mCollaborationSDK: ICollaborationSDK? = null

    private var mLoadingDialog: LoadingDialog? = null

    var isErasing = false

    var stateChangeManager: CollStateChangeManager = CollStateChangeManager()

    lateinit var versionTipHelper: VersionTipHelper

    lateinit var realtimeWriter: CollRealTimeWriteHelper

    lateinit var realtimeSelect: CollRealTimeSelectHelper

    lateinit var whiteboardHook: CollWhiteBoardHook

    private lateinit var mWbContentChangeProcess: WbContentChangeProcess
    private lateinit var mWbSelectListenerProcess: WbSelectListenerProcess
    private lateinit var mWbEraseListenerProcess: WbEraseListenerProcess
    private lateinit var mWbWriteListenerProcess: WbWriteListenerProcess

    lateinit var resTransHelper: ResourceTransHelper

    /**
     * Records which member is erasing; clearLeaveMemberStillState resets it and re-enables the
     * board when that member leaves.
     */
    val eraseUseInfo = WbEraseListenerProcess.EraseUseInfo()

    /**
     * Chosen in init from eraserConfig.useLineEraser (the line eraser state or the normal eraser
     * state) and later replaced by updateEraserState, so listener add and remove always target the
     * same object.
     */
    private lateinit var mEraserState: IEraseState

    /**
     * Registered only between initForCollData and releaseForCollData, so eraser switches are
     * tracked only while data is connected.
     */
    private var mStateChangedListener = object: StateChangeManager.OnStateChangedListener {
        override fun onSelectStateChanged(preState: IState, currentState: IState) {
            if (currentState is IEraseState) {
                NLog.d(TAG, "onSelectStateChanged $currentState")
                updateEraserState(currentState)
            }
        }

        override fun onActiveStateChanged(preState: IState?, currentState: IState?) {
            if (currentState is IEraseState) {
                NLog.d(TAG, "onActiveStateChanged currentState: $currentState")
                updateEraserState(currentState)
            } else if (preState is IEraseState) {
                val curSelectedState = mMXBoard.stateHolder.curSelectedState
                if (curSelectedState is IEraseState) {
                    NLog.d(TAG, "onSelectStateChanged curSelectedState: $curSelectedState")
                    updateEraserState(curSelectedState)
                }
            }
        }
    }

    /**
     * Before init this does nothing. While connected, the old eraser is re-enabled and detached
     * before the swap, and the new one is disabled and attached after it. Skipping the first half
     * would leave the old eraser disabled and still reporting to the processor. When not
     * connected, only the reference and the processor are updated, so a later initForCollData
     * disables and attaches the right eraser.
     */
    fun updateEraserState(state: IEraseState) {
        if (!mInit) {
            return
        }
        if (mHasDataConnectedFlag) {
            // 先恢复 enable 属性，再移除监听
            mEraserState.setEnableErase(true)
            mEraserState.removeEraserListener(mWbEraseListenerProcess)
        }
        mEraserState = state
        mWbEraseListenerProcess.updateEraserState(state)
        if (mHasDataConnectedFlag) {
            mEraserState.setEnableErase(false)
            mEraserState.addEraserListener(mWbEraseListenerProcess)
        }
    }

    /**
     * 协同状态回调
     */
    private val mStateCallback = object : ICollaborationSDK.IStateCallback {

        // Ends the session on the local side: clears the in-collaboration flag, hides any loading
        // dialog, drops delayed receive tasks and tears down the data connection.
        override fun onWindowClose() {
            NLog.i(TAG, "onWindowClose")
            stateChangeManager.notifyWindowClose()
            stateChangeManager.isInCollaboration.set(false)
            hideLoadingDialog()
            mDataReceiveHelper.clearDelayExecuteTaskList()
            releaseForCollData()
        }

        override fun onWindowOpen() {
            stateChangeManager.notifyWindowOpen()
        }

        override fun onMinimize() {
            stateChangeManager.notifyWindowMinimize()
        }

        override fun onWindowTouchDown() {
            stateChangeManager.notifyWindowTouch()
        }

        // Ignored if the window is already closed. Otherwise the whiteboard is connected with an
        // empty roomUuid, the conference's data-server address and token, and selfUuid passed as
        // epid.
        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
            if (!isCollaborationWindowOpen()) {
                NLog.i(TAG, "onConferenceEnter: BUT CollaborationWindow Has Close, NOT CONNECT DATA!!!")
                return
            }
            stateChangeManager.notifyConferenceEnter(conferenceInfo, duration)
            NLog.d(TAG, "onConferenceEnter: connectDataService userId:${conferenceInfo.userId}, roomNum: ${conferenceInfo.roomNum}, userName: ${conferenceInfo.userName}")
            connectWhiteBoard(conferenceInfo.userId, conferenceInfo.roomNum,"" , conferenceInfo.dataSrvAddress, conferenceInfo.userName, conferenceInfo.conferenceToken, conferenceInfo.selfUuid)
        }

        // Data listeners are notified of a disconnect here even though no onWBDisconnected
        // callback has run.
        override fun onConferenceLeave() {
            NLog.i(TAG, "onConferenceLeave")
            stateChangeManager.notifyConferenceLeave()
            stateChangeManager.notifyDataDisConnected()
            releaseForCollData()
        }

        // If the loading dialog was opened for this member's name, it is closed and its pending
        // delayed tasks are dropped, because that member will no longer send the awaited data.
        override fun onConferenceMemberLeave(member: ConferenceMember) {
            NLog.i(TAG, "${member.name} leave...")
            stateChangeManager.notifyConferenceMemberLeave(member)
            // 成员离开时，需要清除该成员遗留的操作状态
            clearLeaveMemberStillState(member)
            if (member.name == mLoadingDialog?.sourceName) {
                hideLoadingDialog()
                mDataReceiveHelper.clearDelayExecuteTaskList()
            }
        }

        override fun onConferenceDisconnected() {
            NLog.i(TAG, "onConferenceDisconnected")
            releaseForCollData()
        }

        // The member flagged isSelf becomes currentUser; if several are flagged the last one wins,
        // and if none is flagged currentUser stays unchanged.
        override fun onConferenceMemberChanged(members: List<ConferenceMember>) {
            NLog.i(TAG, "onConferenceMemberChanged")
            for (member in members) {
                if (member.isSelf) {
                    stateChangeManager.currentUser = member
                }
            }
        }
    }

    /**
     * 协同sdk白板数据回调
     */
    private val mDataCallBack = object: ICollaborationSDK.CollWbListener {

        override fun onWbContentError(errorCode: Int) {
            NLog.e(TAG, "onWbContentError")
        }

        override fun onReqHistorySyncSucceed(noNeedWait: Boolean) {
            NLog.i(TAG, "onReqHistorySyncSucceed $noNeedWait")
        }

        override fun onLock(uid: String, name: String) {
            NLog.i(TAG, "onLock $uid $name")
        }

        override fun onUnLock(uid: String, name: String) {
            NLog.i(TAG, "onUnLock $uid $name")
        }

        // Processor work is posted to the main looper, so it runs on the UI thread whatever thread
        // the SDK calls back on.
        override fun onLockSucceed(name: String) {
            NLog.i(TAG, "onLockSucceed 1.name: $name")
            mHandler.post {
                mWbContentChangeProcess.processLockSucceed(name)
                mWbEraseListenerProcess.processLockSucceed(name)
            }

        }

        override fun onUnLockSucceed(name: String) {
            NLog.i(TAG, "onUnLockSucceed 1.name: $name")
            mHandler.post {
                mWbContentChangeProcess.processUnLockSucceed(name)
                mWbEraseListenerProcess.processUnLockSucceed(name)
            }
        }

        override fun onLockFail(name: String) {
            NLog.i(TAG, "onLockFail $name")
        }

        override fun onUnLockFail(name: String) {
            NLog.i(TAG, "onUnLockFail $name")
        }

        override fun onUserHasLeft(uid: String) {
            NLog.i(TAG, "onUserHasLeft leave...")
        }

        // Another member asks for the full board. The dialog and delayed tasks are cleared at
        // once, then on the main thread the cloned slides, the current index and slide id, and the
        // current selection are turned into tasks addressed to fromUid.
        override fun onHistorySyncRequest(data: ByteArray, fromUid: String) {
            NLog.i(TAG, "onHistorySyncRequest $fromUid ${Thread.currentThread().name}")
            hideLoadingDialog()
            mDataReceiveHelper.clearDelayExecuteTaskList()
            mHandler.post {
                val slides = mMXBoard.slidesManager.getSlidesByClone().toMutableList()
                // When the current index has no slide id, the first cloned slide's id is used.
                val currentSlideId = getCurrentSlideId(mMXBoard) ?: slides[0].id
                val tasks = mSendTaskFactory.createHistorySlidesTasks(
                    mMXBoard.slidesManager.currentIndex,
                    currentSlideId,
                    slides,
                    fromUid,
                    mMXBoard.stateHolder.selectState.selectEngine.selectAlgorithm.getSelectElements()
                ) { resourcesIds ->
                    // 未上传的资源，从本地文件补传
                    for (resourceId in resourcesIds) {
                        val url = resTransHelper.getUrlByResId(resourceId)
                        NLog.i(TAG, "resId $resourceId, url: $url")
                        // Only resources with no known URL are re-uploaded from the local resource
                        // path. A path whose file is missing is skipped without a log, and a
                        // missing path is logged as an error.
                        if (url.isNullOrEmpty()) {
                            val resPath = ResourceManager.getResourcePath(resourceId)
                            if (!resPath.isNullOrEmpty()) {
                                val file = File(resPath)
                                if (file.exists()) {
                                    resTransHelper.upload(resourceId, file, mSendTaskFactory, dataSendHelper)
                                }
                            } else {
                                NLog.e(TAG, "res error: $resourceId")
                            }

                        }
                    }
                }
                // The lambda above is passed to createHistorySlidesTasks; the tasks it returns are
                // queued on the send helper here.
                dataSendHelper.execute(tasks)
            }
        }

        // Parse errors are caught and printed, so a bad packet is dropped instead of throwing back
        // into the SDK callback.
        override fun onWbContentReceiver(data: ByteArray, uid: String) {
            try {
                mDataReceiveHelper.handlerReceiveData(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Helpers and listeners are set up before observers are told, so anything reacting to
        // notifyDataConnected can already send.
        override fun onWBConnected() {
            NLog.i(TAG, "onDataConnected")
            initForCollData()
            stateChangeManager.notifyDataConnected()
        }

        // Teardown runs first, so observers see the board already unlocked when notified.
        override fun onWBDisconnected() {
            NLog.i(TAG, "onDataDisconnected")
            releaseForCollData()
            stateChangeManager.notifyDataDisConnected()
        }

        override fun onWBReconnecting() {
        }
    }

    /**
     * 数据发送管理器
     */
    var dataSendHelper: CollDataSendHelper = CollDataSendHelper()

    var realtimeColorHelper: CollRealTimeColorHelper = CollRealTimeColorHelper()

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 数据接收管理器
     * @see CollDataReceiveHelper
     */
    private var mDataReceiveHelper: CollDataReceiveHelper = CollDataReceiveHelper(this)

    internal val mSendTaskFactory = SendTaskFactory(this)

    /**
     * Set only by initForCollData and cleared only by releaseForCollData. This makes repeated
     * connect or disconnect callbacks harmless and tells updateEraserState whether a listener is
     * attached.
     */
    private var mHasDataConnectedFlag = false

    /**
     * Idempotent through mInit. The SDK is looked up first so its state listener is in place
     * before SDK init runs. The data listener and whiteboard hook are attached later, in
     * connectWhiteBoard.
     */
    fun init(context: Context, root: ViewGroup, mxBoard: MXBoard, boardWindowManager: BoardWindowManager) {
        NLog.i(TAG, "init")
        if (mInit) {
            return
        }
        initCollSDK()
        mMXBoard = mxBoard
        val configManager = ConfigManager
        mEraserState = if (configManager.configBean.eraserConfig.useLineEraser) {
            mMXBoard.stateHolder.lineEraserState
        } else {
            mMXBoard.stateHolder.eraserState
        }
        versionTipHelper = VersionTipHelper(context)
        realtimeWriter = CollRealTimeWriteHelper(mxBoard)
        realtimeSelect = CollRealTimeSelectHelper(mxBoard)
        whiteboardHook = CollWhiteBoardHook(mxBoard, boardWindowManager)

        resTransHelper = ResourceTransHelper(mxBoard)
        mWbContentChangeProcess = WbContentChangeProcess(mxBoard, this)
        mWbSelectListenerProcess = WbSelectListenerProcess(mxBoard, this)
        mWbEraseListenerProcess = WbEraseListenerProcess(mxBoard, this)
        mWbWriteListenerProcess = WbWriteListenerProcess(mxBoard, this)

        // mInit becomes true even when no SDK was found, so a later init call will not retry the
        // lookup.
        mCollaborationSDK?.init(
            context,
            root,
            CollaborationDataSource.SDK_1602,
            configManager.configBean.smallToolConfig.collFreeLogin
        )
        mInit = true
    }

    private fun initCollSDK() {
        // The safe cast yields null if the route is missing or the service does not implement
        // ICollaborationSDK.
        mCollaborationSDK = ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK
        if (mCollaborationSDK == null) {
            NLog.e(TAG,  "mCollaborationSDK init: collaborationSDK为空！")
        }
        mCollaborationSDK?.setStateListener(mStateCallback)
    }

    /**
     * After closing the window and detaching every SDK listener, the data session is torn down and
     * the SDK reference is dropped. mInit is cleared, so init can run again and fetch a fresh SDK.
     */
    fun release() {
        if (!mInit) {
            return
        }
        NLog.i(TAG, "release: SDK is null? : ${mCollaborationSDK == null}")
        mCollaborationSDK?.closeWindow()
        mCollaborationSDK?.setDataListener(null)
        mCollaborationSDK?.setWhiteboardHook(null)
        mCollaborationSDK?.setStateListener(null)
        stateChangeManager.clear()
        releaseForCollData()
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mCollaborationSDK = null
        mInit = false
    }

    /**
     * 进会后连接白板数据服务
     */
    fun connectWhiteBoard(uid: String, roomId:String, roomUuid:String, address:String, nickName: String, token: String, epid: String, baseUrl: String = ConferenceConstant.CONFERENCE_CONNECT_BASE_URL) {
        // The listener and hook are attached before connecting, so connection callbacks reach
        // mDataCallBack.
        mCollaborationSDK?.setDataListener(mDataCallBack)
        mCollaborationSDK?.setWhiteboardHook(whiteboardHook)
        val autoConnectInfo = AutoConnectInfo(token, epid, baseUrl)
        val params = WbConnectParam(uid, roomId, roomUuid, address, autoConnectInfo)
        val result = mCollaborationSDK?.connectWhiteBoard(params)
        NLog.i(TAG, "connect, SDK is null?: ${mCollaborationSDK == null}, result: $result")
        // A return of 0 counts as success and sets a provisional currentUser as JOINER. A null SDK
        // yields null, which leaves the user unset.
        if (result == 0) {
            val conferenceMember = ConferenceMember(uid,nickName,RoleType.JOINER, epid, "", false, true, false)
            stateChangeManager.currentUser = conferenceMember
        }
    }

    fun openWindow(availableRect: Rect?) {
        val user = LocalDataManager.getUser()
        mCollaborationSDK?.openWindow(availableRect, user)
    }

    fun isCollaborating(): Boolean = mCollaborationSDK?.isCollaborating() ?: false

    fun isCollaborationWindowOpen(): Boolean = mCollaborationSDK?.isCollaborationWindowOpen() ?: false

    /**
     * -1 here and false in the lock helpers mean that no SDK is present.
     */
    fun broadcastWbContent(data: ByteArray): Int = mCollaborationSDK?.broadcastWbContent(data) ?: -1

    fun unicastWbContentToUser(data: ByteArray, toUid: String): Int = mCollaborationSDK?.unicastWbContentToUser(data, toUid) ?: -1

    fun lockData(name: String): Boolean = mCollaborationSDK?.lockData(name) ?: false

    fun unlockData(name: String): Boolean = mCollaborationSDK?.unlockData(name) ?: false

    fun getMemberBitmap(): Bitmap? = mCollaborationSDK?.getMemberBitmap()

    /**
     * Any existing dialog is replaced by a fresh one each call; the sourceName is kept on it so
     * onConferenceMemberLeave can match the member it waits for.
     */
    fun showLoadingDialog(sourceName: String) {
        NLog.i(TAG, "LoadingDialog: showLoadingDialog")
        val builder = LoadingDialog.Builder()
                .setSourceName(sourceName)
        mLoadingDialog?.dismiss()
        mLoadingDialog = builder.createDialog(mMXBoard.context)
        if (mLoadingDialog?.isShowing == true) {
            return
        }
        mLoadingDialog?.show()
    }

    fun getSelectSelectionId() = mWbSelectListenerProcess.getSelectSelectionId()

    fun hideInviteQrCodeWindow() {
        mCollaborationSDK?.hideInviteQrCodeWindow()
    }

    /**
     * Safe to call repeatedly because the reference is cleared after dismissing.
     */
    fun hideLoadingDialog() {
        NLog.i(TAG, "LoadingDialog: hideLoadingDialog")
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * Returns null when slidesManager has no id for the current index.
     */
    private fun getCurrentSlideId(mxBoard: MXBoard): String? {
        val currentSlideIndex = mxBoard.slidesManager.currentIndex
        return mxBoard.slidesManager.getSlideId(currentSlideIndex)
    }

    /**
     * 开启协作成功，进行一系列服务初始化及监听初始化
     */
    private fun initForCollData() {
        NLog.i(TAG, "initForCollData $mHasDataConnectedFlag")
        // Helpers start before listeners are attached, so the first board event can already be
        // sent. The flag is set before eraser and gesture lockdown.
        if (!mHasDataConnectedFlag) {
            // 开启发送及接受帮助类
            dataSendHelper.init()
            // The resource cache lives at cacheDir + separator + "Collaboration", for example
            // "/data/.../cache/Collaboration".
            resTransHelper.init("${mMXBoard.context.cacheDir}${File.separator}Collaboration")
            mDataReceiveHelper.init(mMXBoard)
            addListenerForCollData()
            mHasDataConnectedFlag = true
            // 禁用橡皮擦
            mEraserState.setEnableErase(false)
            mMXBoard.config.enableContainer = false
            mMXBoard.stateHolder.writeState.enableWriteGesture = false
            mMXBoard.stateChangeManager.registerListener(mStateChangedListener)
            // Select-box changes are posted to the main thread, like their reversal in
            // releaseForCollData.
            mHandler.post {
                mMXBoard.stateHolder.selectState.selectBoxManager.enableEdit(false)
                mMXBoard.stateHolder.selectState.selectBoxManager.enableMove(false)
                mMXBoard.stateHolder.selectState.selectBoxManager.enableNotifyTransformDirection(false)
                mMXBoard.stateHolder.selectState.selectBoxManager.forceDisplayType = "canvas"
            }
        } else {
            NLog.i(TAG, "Data Source Has Connected")
        }

        // Runs even when already connected, so any visible select box is hidden on every data
        // connection.
        mHandler.post {
            if (mMXBoard.stateHolder.selectState.selectBoxManager.isShownSelectBoxView()) {
                mMXBoard.stateHolder.selectState.selectBoxManager.hideSelectBoxView()
            }
        }
    }

    private fun releaseForCollData() {
        NLog.i(TAG, "releaseForCollData $mHasDataConnectedFlag")
        // Mirrors initForCollData in reverse and additionally forces config.enable back to true,
        // since erasing by another member can leave it off.
        if (mHasDataConnectedFlag) {
            removeListenerForCollData()
            dataSendHelper.release()
            resTransHelper.release()
            mDataReceiveHelper.release()
            realtimeColorHelper.clear()
            mHasDataConnectedFlag = false
            mMXBoard.config.enable = true
            // Re-enables whichever eraser updateEraserState last installed, which is the one
            // initForCollData or updateEraserState disabled.
            mEraserState.setEnableErase(true)
            mMXBoard.config.enableContainer = true
            mMXBoard.stateHolder.writeState.enableWriteGesture = true
            mMXBoard.stateChangeManager.unRegisterListener(mStateChangedListener)
            mHandler.post {
                // Masks from every owner are removed, since no remote member can release them
                // after disconnect.
                mMXBoard.slidesManager.removeAllMask()
                mMXBoard.stateHolder.selectState.selectBoxManager.enableEdit(true)
                mMXBoard.stateHolder.selectState.selectBoxManager.enableMove(true)
                mMXBoard.stateHolder.selectState.selectBoxManager.enableNotifyTransformDirection(true)
                mMXBoard.stateHolder.selectState.selectBoxManager.forceDisplayType = null
            }
            mCollaborationSDK?.hideCenterToast()
        } else {
            NLog.i(TAG, "Data Source Has DisConnected")
        }

    }

    /**
     * Must stay symmetric with removeListenerForCollData; both act on the current mEraserState,
     * which updateEraserState keeps in step when the eraser changes.
     */
    private fun addListenerForCollData() {
        NLog.i(TAG, "addListenerForCollData")
        mMXBoard.stateHolder.writeState.addWriteListener(mWbWriteListenerProcess)
        mEraserState.addEraserListener(mWbEraseListenerProcess)
        mMXBoard.stateHolder.selectState.selectBoxManager.addOnSelectBoxTransformListener(mWbSelectListenerProcess)
        mMXBoard.stateHolder.selectState.selectBoxManager.addOnSelectBoxVisibilityListener(mWbSelectListenerProcess)
        mWbContentChangeProcess.start()
    }

    /**
     * Stops the content-change processor after detaching listeners, undoing addListenerForCollData
     * one for one.
     */
    private fun removeListenerForCollData() {
        NLog.i(TAG, "removeListenerForCollData")
        mMXBoard.stateHolder.writeState.removeWriteListener(mWbWriteListenerProcess)
        mEraserState.removeEraserListener(mWbEraseListenerProcess)
        mMXBoard.stateHolder.selectState.selectBoxManager.removeOnSelectBoxTransformListener(mWbSelectListenerProcess)
        mMXBoard.stateHolder.selectState.selectBoxManager.removeOnSelectBoxVisibilityListener(mWbSelectListenerProcess)
        mWbContentChangeProcess.stop()
    }

    /**
     * 清除用户遗留操作状态
     * 如：蒙版遗留、橡皮擦禁用等
     */
    private fun clearLeaveMemberStillState(member: ConferenceMember) {
        // Masks are matched by owner name, and the board is re-enabled only if the recorded eraser
        // user has that name, which clears a lock the member left behind.
        val name = member.name
        val allMask = mMXBoard.slidesManager.getMasksByOwner(name)
        NLog.i(TAG, "clear $member mask view")
        for (mask in allMask) {
            mMXBoard.slidesManager.removeMask(mask)
        }
        if (eraseUseInfo.userName == name) {
            eraseUseInfo.reset()
            mMXBoard.config.enable = true
        }
    }

}
