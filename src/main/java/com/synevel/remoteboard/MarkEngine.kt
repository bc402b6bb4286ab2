/*
 * Holds a single app-wide whiteboard session that lazily builds a presenter and mark view, keeps
 * brush color and room members, and reacts to mark-server connection events. One of the `init`
 * overloads must run before any view is requested, because view creation dereferences the stored
 * context. Server callbacks notify the optional listener first, then do view work on the main
 * thread. Connecting recreates the view if needed, unlocks and requests a sync; reconnecting flags
 * the view; disconnecting tears everything down. The brush color lives here rather than in the
 * view, so it survives a view being destroyed and rebuilt.
 */
package com.synevel.remoteboard

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color

import com.syviza.libeasinote.util.IdGenerator
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.note.accelerate.WriteAccelerator
import com.synevel.remoteboard.note.remote.LockHelper
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender
import com.synevel.remoteboard.ui.MarkView
import com.synevel.remoteboard.ui.WhiteboardPresenter
import com.synevel.remoteboard.utils.WhiteboardConfig
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxRoomInfo

import io.reactivex.android.schedulers.AndroidSchedulers

enum class MarkEngine {
    INSTANCE;

    init {
        AppLogger.info("init")
    }

    private var mMarkPresenter: WhiteboardPresenter? = null

    private var mContext: Context? = null

    private var mMarkView: MarkView? = null

    private var mProgressDialog: ProgressDialog? = null

    private var mOnLockEventListener: RemoteListener? = null

    private var mIsRemote = false

    /**
     * The same default is assigned again in `resetBrush`.
     */
    private var mBrushColor = Color.parseColor("#F32424")

    /**
     * Before a view exists, these calls do nothing, except that a new color is still stored and is
     * applied later by `initMarkView`.
     */
    val operateDelegate = object : OperateDelegate {
        override fun getBrushColor(): Int {
            return this@MarkEngine.mBrushColor
        }

        override fun setBrushColor(color: Int) {
            this@MarkEngine.mBrushColor = color
            mMarkView?.setBrushColor(color)
        }

        override fun clearScreen(syncToRemote: Boolean) {
            if (mMarkView != null) {
                mMarkView?.clearScreen(syncToRemote)
                mMarkView?.showLoading(false)
            }
        }

        override fun setWriteEnable(enable: Boolean) {
            mMarkView?.setWriteEnable(enable)
        }

        override fun setToolType(type: BaseStateHolder.ToolType?) {
            // `type` must be non-null whenever a view exists.
            mMarkView?.setToolType(type!!)
        }

        override fun getCurrentToolType(): BaseStateHolder.ToolType? {
            // With no view, the result is PENCIL, not null.
            return if (mMarkView != null) mMarkView!!.getCurrentToolType() else BaseStateHolder.ToolType.PENCIL
        }
    }

    fun init(context: Application, isRemote: Boolean) {
        mContext = context
        AppLogger.init(context.packageName)
        if (WhiteboardConfig.isSupported) {
            WriteAccelerator.init(context)
        }
        mIsRemote = isRemote
    }

    /**
     * The lock listener is only handed to a view inside `initMarkView`, so it must be supplied
     * before the view is first created.
     */
    fun init(
        context: Application,
        isRemote: Boolean,
        onLockEventListener: RemoteListener?
    ) {
        mContext = context
        AppLogger.init(context.packageName)
        if (WhiteboardConfig.isSupported) {
            WriteAccelerator.init(context)
        }
        mIsRemote = isRemote
        mOnLockEventListener = onLockEventListener
    }

    fun initDataChannel(rscHost: String, accessToken: String, uid: String, nickName: String, info: MaxRoomInfo) {
        RemoteMarkSender.init(rscHost, accessToken, uid, nickName, info)
    }

    fun setOnServerConnectListener(listener: OnServerConnectListener){
        mOnServerConnectListener = listener
    }

    fun deInit() {
        RemoteMarkSender.deInit()
    }

    /**
     * Calls `initMarkView` on first use, so `init` must come first. Each call re-passes the
     * current progress dialog, so a dialog created after the view still reaches it.
     */
    fun getMarkView(): MarkView? {
        if (mMarkView == null) {
            initMarkView()
        }
        mMarkView!!.setProgressDialog(mProgressDialog)
        return mMarkView
    }

    /**
     * Unlike `destroyMarkView`, this keeps the view and presenter references, so a later
     * `getMarkView` returns the same destroyed view.
     */
    fun detachMarkView() {
        mMarkView?.destroy()
    }

    /**
     * Clears every reference and resets the sender sequence to 0. The next `getMarkView` or server
     * connect then builds a fresh presenter and view.
     */
    fun destroyMarkView() {
        mProgressDialog = null
        mMarkView?.destroy()
        if (mMarkPresenter != null) {
            mMarkPresenter?.deInitWhiteboard()
            mMarkPresenter = null
        }
        mMarkView = null
        RemoteMarkSender.setSeq(0)
        deInit()
    }

    private fun initMarkView() {
        AppLogger.info("initMarkView")
        // The presenter is created first because `MarkView.init` needs it.
        mMarkPresenter = WhiteboardPresenter(mContext!!, mIsRemote, true)
        mMarkView = MarkView(mContext!!)
        mMarkView!!.init(mIsRemote, mMarkPresenter!!)
        mMarkView!!.setProgressDialog(mProgressDialog)
        mMarkView!!.setLockEventListener(mOnLockEventListener)
        // Goes through operateDelegate so the freshly created view receives the stored color too.
        operateDelegate.setBrushColor(mBrushColor)
    }

    private fun resetBrush() {
        mBrushColor = Color.parseColor("#F32424")
        operateDelegate.setBrushColor(mBrushColor)
    }

    /**
     * The listener runs on the caller's thread, while view work is posted to the main thread. The
     * view is recreated there if a disconnect destroyed it, and unlocking comes before touch is
     * re-enabled.
     */
    fun onServerConnected() {
        AppLogger.verbose("server connected")
        mOnServerConnectListener?.onServerConnected()
        AndroidSchedulers.mainThread().scheduleDirect {
            if (mMarkView == null) {
                initMarkView()
            }
            AppLogger.info("request data sync on mark server connected")
            LockHelper.unlockImmediately()
            mMarkView!!.setTouchEnable(true)
            RemoteMarkSender.requestSync("")
            mMarkView!!.onReconnecting(false)
        }
    }

    /**
     * The lock status and presenter are updated at once; the view update is posted and skipped if
     * no view exists.
     */
    fun onServerReconnecting(){
        mOnServerConnectListener?.onServerReconnecting()
        LockHelper.updateLockStatus(LockHelper.LOCK_STATUS.UNLOCK)
        mMarkPresenter?.notifyServerDisconnected()
        AndroidSchedulers.mainThread().scheduleDirect {
            if (mMarkView != null) {
                mMarkView!!.onReconnecting(true)
            }
        }
    }

    /**
     * 服务端连接断开了
     */
    fun onServerDisconnected() {
        AppLogger.verbose("server disconnect")
        mOnServerConnectListener?.onServerDisconnected()
        // Teardown runs on the caller's thread, not on the main thread.
        destroyMarkView()
    }

    /**
     * 初始化用户列表
     * */
    private val mMembers =ArrayList<MaxMember>()

    /**
     * Replaces the whole list. The first member marked `self` sets the IdGenerator machine id; if
     * none is marked, the id is left unchanged.
     */
    fun onUserListUpdated(pUserList: List<MaxMember>) {
        mMembers.clear()
        mMembers.addAll(pUserList)
        for (member in pUserList){
            if (member.self){
                IdGenerator.getInstance().setMachineId(member.uuid)
                break
            }
        }
    }

    /**
     * 有人加入了房间
     * */
    fun onUserJoin(pUserInfo: MaxMember) {
        // No duplicate check, so a repeated join adds a second entry.
        mMembers.add(pUserInfo)
    }

    /**
     * 有人离开了房间
     * */
    fun onUserLeave(pUid: String, reason: MaxLeaveReason) {
        // Removes only the first member with a matching userId; an unknown uid leaves the list
        // unchanged.
        var memeber: MaxMember? = null
        for (member in mMembers) {
            if (member.userId == pUid) {
                memeber = member
                break
            }
        }
        if (null != memeber) {
            mMembers.remove(memeber)
        }
    }

    fun initProgressDialogForRN(context: Activity?){
        // The dialog reaches the view only on the next `getMarkView` or `initMarkView`.
        mProgressDialog = ProgressDialog(context)
        mProgressDialog?.setOwnerActivity(context)
    }

    fun notifyStateChanged() {
        mMarkView?.onStateChanged()
    }

    interface OperateDelegate {
        fun getBrushColor(): Int

        fun setBrushColor(color: Int)

        fun clearScreen(syncToRemote: Boolean)

        fun setWriteEnable(enable: Boolean)

        fun setToolType(type: BaseStateHolder.ToolType?)

        fun getCurrentToolType(): BaseStateHolder.ToolType?
    }

    /**
     * Stays null until `setOnServerConnectListener` is called; the callbacks skip it while null.
     */
    private var mOnServerConnectListener: OnServerConnectListener?= null
}
