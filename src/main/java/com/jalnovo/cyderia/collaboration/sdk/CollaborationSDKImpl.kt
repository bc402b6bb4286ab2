/*
 * Implements the collaboration SDK. It builds the floating collaboration window and its minimize,
 * top-code and invite QR views, places them through a drag manager, and relays conference and
 * whiteboard events to the host's listeners. The host must first call the init overload that takes
 * a data source. That overload creates the drag manager and, for the one supported source, the
 * state, media and whiteboard models that openWindow, connectWhiteBoard and release depend on.
 * openWindow builds the views and presenter lazily; closeWindow removes every view, rebuilds the
 * layout params and releases the models and all views except the invite QR view, so the next open
 * creates them again. Whiteboard traffic flows from the whiteboard model through two private
 * callback objects to the data listener.
 */
package com.jalnovo.cyderia.collaboration.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evrebex.dss.extension.dp2px
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.dss.extension.getLocationInWindow
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.collaboration.api.CollaborationDataSource
import com.jalnovo.collaboration.api.ICollaborateStateChange
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.OnCollWBConnectListener
import com.jalnovo.collaboration.api.OnCollWBDataListener
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.WbConnectParam
import com.jalnovo.login.objectbox.User
import com.jalnovo.cyderia.collaboration.utils.DialogUtil
import com.jalnovo.cyderia.collaboration.utils.ToastUtil
import com.jalnovo.cyderia.collaboration.view.InviteQrCodeView
import com.jalnovo.cyderia.collaboration.view.MinimizeView
import com.jalnovo.cyderia.collaboration.view.TopCodeView
import com.jalnovo.cyderia.collaboration.wb.WhitBoardModel
import com.jalnovo.cyderia.collaboration.wb.api.IWhitBoardBaseModel
import com.jalnovo.cyderia.collaboration.window.CollaborationPresenter
import com.jalnovo.cyderia.collaboration.window.CollaborationWindow
import com.jalnovo.cyderia.collaboration.window.ICollContentChangeListener
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceMediaModel
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceStateModel
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceMediaBaseModel
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceStateBaseModel
import com.jalnovo.toolwindow.AbsToolWindow
import com.jalnovo.toolwindow.drag.IDragManager
import com.jalnovo.toolwindow.drag.ViewDragManager
import com.jalnovo.toolwindow.drag.WindowDragManager
import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxOption
import java.io.File

/**
 * Acts both as the SDK the host calls and as the state-change listener that
 * initCollaborationWindow registers on the presenter, so presenter events come back through
 * onLoginSuccess, onLogout and the onConference methods below.
 */
internal class CollaborationSDKImpl : ICollaborationSDK, ICollaborateStateChange {
    private var mStateListener: ICollaborationSDK.IStateCallback? = null
    private var mDataListener: ICollaborationSDK.CollWbListener? = null
    /**
     * Each view keeps one params object, which is reused every time that view is re-added, for
     * example when it is minimized and then restored; closeWindow recreates all four.
     */
    private lateinit var mCollaborationWindowParams: FrameLayout.LayoutParams
    private lateinit var mMinimizeViewParams: FrameLayout.LayoutParams
    private lateinit var mTopCodeViewParams: FrameLayout.LayoutParams
    private lateinit var mQrCodeViewParams: FrameLayout.LayoutParams
    /**
     * Assigned only by initModel for the supported data source; with any other source they stay
     * uninitialized, and any later access throws UninitializedPropertyAccessException.
     */
    private lateinit var mConferenceStateModel: IConferenceStateBaseModel
    private lateinit var mConferenceMediaModel: IConferenceMediaBaseModel
    private lateinit var mWhiteBoardModel: IWhitBoardBaseModel
    /**
     * These view fields are created lazily by initCollaborationWindow, and release sets them back
     * to null, except mInviteQrCodeView, which survives a close.
     */
    private var mCollaborationWindow: CollaborationWindow? = null
    private var mCollaborationPresenter: CollaborationPresenter? = null
    private var mTopCodeView: TopCodeView? = null
    private var mInviteQrCodeView: InviteQrCodeView? = null
    private var mMinimizeView: MinimizeView? = null
    /**
     * True from onConferenceEnter until onConferenceLeave or release; isCollaborating reports it.
     */
    private var mIsCollaborating = false
    /**
     * Set by openWindow and cleared by closeWindow; onConferenceEnter returns early while it is
     * false.
     */
    private var mIsCollaborationWindowOpen = false
    private lateinit var mContext: Context
    /**
     * Chosen by the full init: a window-based manager when no root is given, otherwise a manager
     * that works inside that root view.
     */
    private lateinit var mDragManager: IDragManager
    /**
     * Passed on to the state model and the presenter when they are created.
     */
    private var mIsFreeLogin: Boolean = false

    /**
     * The params exist from construction, so they are valid even before init runs.
     */
    init {
        initLayoutParams()
    }

    /**
     * Every view wraps its content. The window is centered, and the minimize view sits at the
     * bottom with fixed dp margins. The top-code and QR views get default params; the QR view is
     * later placed by setting its x and y directly.
     */
    private fun initLayoutParams() {
        mCollaborationWindowParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mCollaborationWindowParams.gravity = Gravity.CENTER

        mMinimizeViewParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mMinimizeViewParams.gravity = Gravity.BOTTOM
        mMinimizeViewParams.leftMargin = MINIMIZE_LEFT_MARGIN.dp2pxInt()
        mMinimizeViewParams.bottomMargin = MINIMIZE_BOTTOM_MARGIN.dp2pxInt()

        mTopCodeViewParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mQrCodeViewParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Order matters here. The window is built and opened before the touch listener is set and the
     * window is added. The models are initialized only after the window is shown, and the user
     * goes to the presenter last.
     */
    override fun openWindow(availableRect: Rect?, user: User?) {
        // A null rect skips this call, so whatever area was set before stays in effect.
        availableRect?.let { mDragManager.setAvailableRect(it) }
        NLog.d(TAG, "open window...${mCollaborationWindow} $user")
        initCollaborationWindow()
        mCollaborationWindow!!.onOpen()
        mCollaborationWindow?.setOnWindowTouchListener(object : AbsToolWindow.OnWindowTouchListener {
            override fun onWindowTouch(ev: MotionEvent) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    mStateListener?.onWindowTouchDown()
                    // touch 时取消邀请按钮选中的状态
                    mCollaborationPresenter?.setInviteTextSelected(false)
                }
            }
        })
        mStateListener?.onWindowOpen()
        mIsCollaborationWindowOpen = true
        // The trailing true is passed only for the main window, here and when it is restored from
        // the minimize view.
        mDragManager.addView(mCollaborationWindow!!, mCollaborationWindowParams, true)
        mConferenceStateModel.init(user)
        mConferenceMediaModel.init()
        user?.let { u ->
            if ((u.expiredTime ?: 0L) > System.currentTimeMillis()) {
                mCollaborationPresenter?.setUser(user)
            } else {
                NLog.e(TAG, "openWindow: token 过期")
            }
        }
    }

    /**
     * Only clears the invite selection in the presenter; it does not touch the QR view directly.
     */
    override fun hideInviteQrCodeWindow() {
        mCollaborationPresenter?.setInviteTextSelected(false)
    }

    /**
     * Each piece is created only while its field is null, so repeated opens reuse what survived
     * and rebuild only what release cleared. The presenter is built after the window because start
     * needs the window instance.
     */
    private fun initCollaborationWindow() {
        if (mCollaborationWindow == null) {
            mCollaborationWindow = CollaborationWindow(mContext)
            mCollaborationWindow?.setOnClickListener(object : AbsToolWindow.OnClickListener {
                // Minimizing swaps the window for the minimize view but keeps the instance, so
                // clicking the minimize view can re-add it with the same params.
                override fun onMinimizeClick() {
                    if (mCollaborationWindow != null) {
                        mCollaborationWindow!!.onMinimize()
                        mDragManager.removeView(mCollaborationWindow!!)
                        mMinimizeView?.let { mDragManager.addView(it, mMinimizeViewParams) }
                        mStateListener?.onMinimize()
                    }
                }

                // The window's own close button runs the same teardown as an external closeWindow
                // call.
                override fun onCloseClick() {
                    closeWindow()
                }

                override fun onBottomBtnClick() {

                }
            })
            mCollaborationWindow?.setOnContentChangeListener(object : ICollContentChangeListener {
                override fun onInviteCollSelect(isSelect: Boolean) {
                    // The QR view is added invisible and positioned inside post, once the window
                    // and its title have been laid out, then made visible. This keeps it from
                    // showing at its default spot first.
                    mInviteQrCodeView?.run {
                        if (isSelect) {
                            visibility = View.INVISIBLE
                            mDragManager.addView(this, mQrCodeViewParams)
                            post {
                                val collWindowX = mCollaborationWindow?.getX()
                                // The title's location is read in window coordinates; subtracting
                                // the window's own x or y gives the title's inset inside the
                                // window.
                                val collLocation = mCollaborationWindow!!.getTitleView().getLocationInWindow()
                                collWindowX?.let { collX ->
                                    // 可用提供给 QrCode View 显示的最右 X
                                    val left = collX

                                    // CollWindowX 与 titleView.left 的间距
                                    var between = collLocation.x - collX

                                    // PADDING 与 between 的差，即为 QrCode View 与 CollWindow 的间距
                                    val leftMarginInCollWindow = PADDING - between

                                    // Example: if the window x is 400, the title is at 410
                                    // (between 10), PADDING is 16 px and the QR width is 300, the
                                    // gap is 6. The margin is then 400 - 300 - 6 = 94, so the QR
                                    // view sits at x 94.
                                    val qrViewMargin = left - width - leftMarginInCollWindow
                                    if (qrViewMargin > 0) {
                                        x = left - width - leftMarginInCollWindow
                                    } else {
                                        // When the QR view does not fit on the left, it is pinned
                                        // at x 0 and the window moves right by the QR width plus
                                        // the gap. With a window x of 200 in the example above,
                                        // the window moves to 306.
                                        x = 0f
                                        mCollaborationWindow?.x = width + leftMarginInCollWindow
                                    }
                                }
                                val collWindowY = mCollaborationWindow?.getY()
                                collWindowY?.let { y ->
                                    // CollWindowY 与 titleView.top 的间距
                                    val between = collLocation.y - y
                                    // This aligns the QR view's top with the title's top: the
                                    // window's y plus the title's vertical inset.
                                    this.y = mCollaborationWindow?.getY() ?: 0f
                                    this.y += between
                                }
                                visibility = View.VISIBLE
                            }
                        } else {
                            // Deselecting removes the QR view from the drag manager; the instance
                            // is kept for the next selection.
                            mDragManager.removeView(this)
                        }
                    }
                }

                override fun onSizeChange(newW: Int, newH: Int) {
                    val y = mCollaborationWindow?.getY()
                    NLog.i(TAG, "onSizeChange $y")
                    y?.let {
                        // A resize that leaves the window's y negative pulls its top edge back to
                        // 0; a positive y is left as is.
                        if (it < 0) {
                            mCollaborationWindow?.y = 0f
                        }
                    }
                }
            })
        }
        // The presenter reports state changes back to this object, which is why this object also
        // implements ICollaborateStateChange.
        if (mCollaborationPresenter == null) {
            mCollaborationPresenter = CollaborationPresenter(mContext, mConferenceStateModel, mConferenceMediaModel, mIsFreeLogin)
            mCollaborationPresenter?.start(mCollaborationWindow!!)
            mCollaborationPresenter?.setStateChangeListener(this)
        }
        if (mTopCodeView == null) {
            mTopCodeView = TopCodeView(mContext)
        }
        if (mInviteQrCodeView == null) {
            mInviteQrCodeView = InviteQrCodeView(mContext)
        }
        if (mMinimizeView == null) {
            mMinimizeView = MinimizeView(mContext)
            // Restoring swaps the minimize view back for the window, which is open again (the
            // board's minimized windows drop it). Both null checks matter because closeWindow may
            // already have cleared these fields.
            mMinimizeView?.setOnClickListener {
                NLog.d(TAG, "mMinimizeView click")
                if (mMinimizeView != null) {
                    mDragManager.removeView(mMinimizeView!!)
                }
                if (mCollaborationWindow != null) {
                    mDragManager.addView(mCollaborationWindow!!, mCollaborationWindowParams, true)
                    mStateListener?.onWindowOpen()
                }
            }
        }
    }

    /**
     * The listeners are set again on every call, before connect, so the model reports to the two
     * private callbacks. The model's return code goes back to the caller unchanged.
     */
    override fun connectWhiteBoard(params: WbConnectParam): Int {
        mWhiteBoardModel.setListener(mWbConnectCallback, mWbDataCallback)
        val ret = mWhiteBoardModel.connect(params)
        NLog.d(TAG,"connectWhiteBoard result:$ret")
        return ret
    }

    /**
     * Delegates to the whiteboard model and returns its result directly.
     */
    override fun lockData(name: String): Boolean {
        return mWhiteBoardModel.lock(name)
    }

    override fun unlockData(name: String): Boolean {
        return mWhiteBoardModel.unlock(name)
    }

    /**
     * Returns null while no presenter exists, that is, before the first open or after a close.
     */
    override fun getMemberBitmap(): Bitmap? {
        return mCollaborationPresenter?.getMemberBitmap()
    }

    /**
     * The window is told it is closing and the host is notified before the drag manager drops
     * every view. After that, the params are rebuilt and release runs, so the next openWindow
     * starts from fresh views.
     */
    override fun closeWindow() {
        NLog.d(TAG, "closeCollaborationWindow")
        mCollaborationWindow?.onClose()
        mStateListener?.onWindowClose()
        mDragManager.removeAllView()
        mIsCollaborationWindowOpen = false
        initLayoutParams()
        release()
    }

    /**
     * Must run before openWindow or connectWhiteBoard. It also initializes the MaxApiEngine
     * singleton with file logging under Logs/TMaxMe on external storage, with console and
     * encrypted logging turned off.
     */
    override fun init(context: Context, root: ViewGroup?, source: CollaborationDataSource, isFreeLogin: Boolean) {
        mContext = context
        mIsFreeLogin = isFreeLogin
        mDragManager = if (root == null) {
            WindowDragManager(mContext)
        } else {
            ViewDragManager(mContext, root)
        }
        val option = MaxOption()
        option.bEnableLog = true
        option.logPath = Environment.getExternalStorageDirectory().path + File.separator.toString() + "Logs" + File.separator.toString() + "TMaxMe"
        option.bEnableConsoleLog = false
        option.bEnableEncryptedLog = false
        // The engine singleton receives the application context rather than the context the caller
        // passed in.
        val context2 = mContext.applicationContext
        MaxApiEngine.initSingleton(context2, option)
        NLog.i(TAG,"initService : " + option.logPath + " dataSource:$source")

        initModel(source)
    }

    /**
     * Only stores the context. Unlike the other overload, it creates neither the drag manager nor
     * the models.
     */
    override fun init(context: Context) {
        mContext = context
    }

    private fun initModel(dataSource: CollaborationDataSource) {
        // Only SDK_1602 builds the three models and hooks the state model to mWbHookCallback; any
        // other source is just logged.
        if (CollaborationDataSource.SDK_1602 == dataSource) {
            mConferenceStateModel = ConferenceStateModel(mContext, mIsFreeLogin)
            mConferenceMediaModel = ConferenceMediaModel()
            mWhiteBoardModel = WhitBoardModel()
            mConferenceStateModel.setOnWhiteboardHook(mWbHookCallback)
        } else {
            NLog.e(TAG, "not support $dataSource !!!!")
        }
    }

    /**
     * Stops the presenter before dropping it and releases the top-code view before nulling it. The
     * three models are released but kept, because they are lateinit and the next open calls init
     * on them again.
     */
    private fun release() {
        mCollaborationPresenter?.stop()
        mCollaborationPresenter = null
        mTopCodeView?.release()
        mCollaborationWindow = null
        mTopCodeView = null
        mMinimizeView = null
        mConferenceMediaModel.release()
        mConferenceStateModel.release()
        mWhiteBoardModel.release()
        mIsCollaborating = false
    }

    override fun setStateListener(callback: ICollaborationSDK.IStateCallback?) {
        mStateListener = callback
    }

    override fun setDataListener(callback: ICollaborationSDK.CollWbListener?) {
        mDataListener = callback
    }

    override fun onLoginSuccess() {
        NLog.d(TAG, "LoginSuccess..")
        mStateListener?.onLoginSuccess()
    }

    /**
     * A logout is passed to the host first and then tears everything down through closeWindow.
     */
    override fun onLogout() {
        NLog.d(TAG, "Logout..")
        mStateListener?.onLogout()
        closeWindow()
    }

    /**
     * A conference entry that arrives after the window was closed is ignored. Otherwise the room
     * number reaches the top-code and QR views, the window moves toward the bottom-right corner,
     * and the top-code view is shown.
     */
    override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
        NLog.d(TAG, "ConferenceEnter..")

        if (!mIsCollaborationWindowOpen) {
            NLog.i(TAG, "onConferenceEnter: BUT CollaborationWindow Has Close, return")
            return
        }

        mStateListener?.onConferenceEnter(conferenceInfo, duration)
        mTopCodeView?.setCollaborationCode(conferenceInfo.roomNum)
        mTopCodeView?.initCollaborationDuration(duration)
        mInviteQrCodeView?.updateCollaborationCode(conferenceInfo.roomNum)
        mCollaborationWindow?.let { window ->
            window.post {
                // Placement is done in post so the window's width and height are measured. For
                // example, at density 1 with a screen width of 1920 and a window width of 600, x =
                // 1920 - 600 - 16 = 1304.
                window.setX(
                    (mContext.resources.displayMetrics.widthPixels - window.getWidth() - COLL_END_MARGIN.dp2pxInt()).toFloat())
                window.setY(
                    (mContext.resources.displayMetrics.heightPixels - window.getHeight() - COLL_BOTTOM_MARGIN.dp2pxInt()).toFloat())
            }
        }
        // The top-code view is added outside the post, so it appears before the window moves.
        mTopCodeView?.let { mDragManager.addView(it, mTopCodeViewParams) }
        mIsCollaborating = true
    }

    /**
     * The top-code view is removed and hidden before closeWindow, which then removes whatever
     * views remain.
     */
    override fun onConferenceLeave() {
        NLog.d(TAG, "ConferenceLeave..")
        mStateListener?.onConferenceLeave()
        mTopCodeView?.let { mDragManager.removeView(it) }
        mTopCodeView?.hideView(true)
        mIsCollaborating = false
        closeWindow()
    }

    /**
     * A disconnect hides the top-code view and notifies the host, but leaves the window and
     * mIsCollaborating unchanged.
     */
    override fun onConferenceDisconnected() {
        mTopCodeView?.let { mDragManager.removeView(it) }
        mTopCodeView?.hideView(true)
        mStateListener?.onConferenceDisconnected()
    }

    /**
     * Besides forwarding the list, this keeps the minimize view's member count in step with the
     * list size.
     */
    override fun onConferenceMemberChanged(members: List<ConferenceMember>) {
        val memberCount = members.size
        mStateListener?.onConferenceMemberChanged(members)
        mMinimizeView?.updateMemberSize(memberCount)
    }

    override fun isCollaborating(): Boolean {
        return mIsCollaborating
    }

    /**
     * The model's return code is returned unchanged; unicastWbContentToUser does the same for a
     * single uid.
     */
    override fun broadcastWbContent(data: ByteArray): Int {
        NLog.d(TAG,"broadcastWbContent")
        return mWhiteBoardModel.broadcast(data)
    }

    override fun unicastWbContentToUser(data: ByteArray, toUid: String): Int {
        NLog.d(TAG,"unicastWbContentToUser")
        return mWhiteBoardModel.unicastToUser(data,toUid)
    }

    /**
     * The host's hook, which mWbHookCallback consults on each call, so it can be set or replaced
     * at any time.
     */
    private var mWhiteboardHook: ICollaborationSDK.IWhiteboardHook? = null
    override fun setWhiteboardHook(hook: ICollaborationSDK.IWhiteboardHook?) {
        NLog.d(TAG, "sdk --- setWhiteboardListener...")
        mWhiteboardHook = hook
    }

    /**
     * Given to the state model in initModel. With no host hook, isExistWhiteboardContent answers
     * false and clearWhiteboardContent does nothing.
     */
    private val mWbHookCallback = object : ICollaborationSDK.IWhiteboardHook {
        override fun isExistWhiteboardContent(): Boolean {
            NLog.d(TAG, "sdk --- isExistWhiteboardContent...")
            return mWhiteboardHook?.isExistWhiteboardContent() ?: false
        }

        override fun clearWhiteboardContent() {
            NLog.d(TAG, "sdk --- clearWhiteboardContent...")
            mWhiteboardHook?.clearWhiteboardContent()
        }
    }

    override fun isCollaborationWindowOpen(): Boolean {
        return mIsCollaborationWindowOpen
    }

    private val mWbConnectCallback = object : OnCollWBConnectListener {
        // On connect, a history sync is requested right away, and only then is the host told about
        // the connection; the sync result is only logged.
        override fun onWBConnected() {

            NLog.d(TAG,"onWBConnected, requestHistorySync")
            val result = mWhiteBoardModel.requestHistorySync("")
            NLog.d(TAG,"requestHistorySync: $result")

            mDataListener?.onWBConnected()
        }

        override fun onWBReconnecting() {
            mDataListener?.onWBReconnecting()
        }

        override fun onWBDisconnected() {
            mDataListener?.onWBDisconnected()

        }
    }

    /**
     * Forwards every data event unchanged to mDataListener; while no listener is set, events are
     * dropped.
     */
    private val mWbDataCallback = object : OnCollWBDataListener {
        override fun onWbContentError(errorCode: Int) {
            NLog.e(TAG,"onWbContentError $errorCode")
            mDataListener?.onWbContentError(errorCode)
        }

        override fun onReqHistorySyncSucceed(noNeedWait: Boolean) {
            NLog.d(TAG,"onReqHistorySyncSucceed $noNeedWait")
            mDataListener?.onReqHistorySyncSucceed(noNeedWait)
        }

        override fun onLock(uid: String, name: String) {
            mDataListener?.onLock(uid,name)
        }

        override fun onLockSucceed(name: String) {
            mDataListener?.onLockSucceed(name)
        }

        override fun onLockFail(name: String) {
            mDataListener?.onLockFail(name)
        }

        override fun onUnLockSucceed(name: String) {
            mDataListener?.onUnLockSucceed(name)

        }

        override fun onUnLockFail(name: String) {
            mDataListener?.onUnLockFail(name)
        }

        override fun onUnLock(uid: String, name: String) {
            mDataListener?.onUnLock(uid,name)
        }

        override fun onHistorySyncRequest(data: ByteArray, fromUid: String) {
            NLog.d(TAG,"onHistorySyncRequest")
            mDataListener?.onHistorySyncRequest(data, fromUid)
        }

        override fun onWbContentReceiver(data: ByteArray, uid: String) {
            NLog.d(TAG,"onWbContentReceiver")
            mDataListener?.onWbContentReceiver(data, uid)
        }

        override fun onUserHasLeft(uid: String) {
            NLog.d(TAG,"onUserHasLeft")
            mDataListener?.onUserHasLeft(uid)
        }
    }

    override fun onConferenceMemberLeave(member: ConferenceMember) {
        mStateListener?.onConferenceMemberLeave(member)
    }

    /**
     * The caller's text becomes the first line and the fixed eraser string the second line of the
     * centered toast.
     */
    override fun showCenterToastUseEraser(context: Context, firstText: String) {
        val string = context.resources.getString(R.string.coboard_use_eraser)
        ToastUtil.showCenterToast(context, firstText, string)
    }

    override fun hideCenterToast() {
        ToastUtil.hideCenterToast()
    }

    /**
     * This and the dialog methods below are thin pass-throughs to ToastUtil and DialogUtil with
     * the caller's context.
     */
    override fun showLeftToast(context: Context, firstText: String, secondText: String, priority: Int) {
        ToastUtil.showLeftToast(context, firstText, secondText, priority)
    }

    override fun showCollUnSupportTipsDialog(context: Context) {
        DialogUtil.showCollUnSupportTipsDialog(context)
    }

    override fun showCollUpdateDialog(context: Context, updateNowTextId: Int, onUpdateNow: () -> Unit) {
        DialogUtil.showCollUpdateDialog(context, updateNowTextId, onUpdateNow)
    }

    override fun showCollVersionDiffDialog(context: Context) {
        DialogUtil.showCollVersionDiffDialog(context)
    }

    override fun showCollaboratingExitDialog(context: Context, quitAction: () -> Unit, continueAction: () -> Unit) {
        DialogUtil.showCollaboratingExitDialog(context, quitAction, continueAction)
    }

    /**
     * Returns a resource id, not a string; the caller resolves it with its own context.
     */
    override fun getCollBoardStringResId(): Int {
        return R.string.coboard
    }

    /**
     * Margins are stored in dp and converted when used, while PADDING is converted to pixels once,
     * when the companion object initializes.
     */
    private companion object {
        private const val TAG = "CollaborationSDKImpl"
        private val PADDING = 5.33f.dp2px()
        private const val MINIMIZE_LEFT_MARGIN = 50.67f
        private const val MINIMIZE_BOTTOM_MARGIN = 80f
        private const val COLL_END_MARGIN = 16f
        private const val COLL_BOTTOM_MARGIN = 254.67f
    }
}
