/*
 * Keeps one whiteboard fragment and its presenter for the whole process, builds them on first use,
 * and drops them when the host page is destroyed or the server connection ends. Callers first run
 * one of the init overloads to store the application context, board mode and lock listener, and
 * may call initDataChannel to set up the remote sender. Server callbacks pass each event on to the
 * registered connect listener and set the fragment's touch and reconnecting state. The member list
 * follows room membership, and brush colour and thickness are held here, so they outlive any
 * single fragment.
 */
package com.synevel.remoteboard

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import com.syviza.libeasinote.util.IdGenerator
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.note.accelerate.WriteAccelerator
import com.synevel.remoteboard.note.remote.LockHelper
import com.synevel.remoteboard.note.remote.LockHelper.LOCK_STATUS.UNLOCK
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender
import com.synevel.remoteboard.ui.WhiteboardFragment
import com.synevel.remoteboard.ui.WhiteboardPresenter
import com.evrebex.dss.util.DisplayUtil
import com.synevel.remoteboard.utils.WhiteboardConfig
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxRoomInfo

enum class WhiteboardEngine {
    INSTANCE;

    companion object {
        private const val DATA_SERVER_TYPE = 0
    }

    /**
     * Replaced in full by onUserListUpdated, grown by onUserJoin and shrunk by onUserLeave.
     */
    private val mMembers: MutableList<MaxMember> = ArrayList<MaxMember>()
    private var mIsWriteModeEnabled = false
    /**
     * The dialog reaches a fragment only when initWhiteboardFragment builds it, so call this
     * first; a later call does not update a fragment that already exists.
     */
    fun initProgressDialogForRN(context: Activity?) {
        mProgressDialog = ProgressDialog(context)
        mProgressDialog!!.ownerActivity = context
    }

    /**
     * This overload clears any lock listener left by an earlier init, so fragments built
     * afterwards get a null listener.
     */
    fun init(context: Application, isRemoteBoard: Boolean, isForRN: Boolean) {
        this.mContext = context
        AppLogger.init(context.packageName)
        if (WhiteboardConfig.isSupported) {
            WriteAccelerator.init(context)
        }
        this.mIsRemoteBoard = isRemoteBoard
        this.isForRN = isForRN
        mOnLockEventListener = null
    }

    fun init(
        context: Application,
        isRemoteBoard: Boolean,
        isForRN: Boolean,
        pOnLockEventListener: RemoteListener?
    ) {
        this.mContext = context
        AppLogger.init(context.packageName)
        if (WhiteboardConfig.isSupported) {
            WriteAccelerator.init(context)
        }
        this.mIsRemoteBoard = isRemoteBoard
        this.isForRN = isForRN
        this.mOnLockEventListener = pOnLockEventListener
    }

    fun initDataChannel(
        rscHost: String,
        accessToken: String,
        uid: String,
        nickName: String,
        info: MaxRoomInfo
    ) {
        // Sets up the sender that onServerConnected later asks to sync and that deInit releases.
        RemoteWhiteboardSender.init(rscHost, accessToken, uid, nickName, info)
    }

    fun setOnServerConnectListener(listener: OnServerConnectListener) {
        mOnServerConnectListener = listener
    }

    fun deInit() {
        RemoteWhiteboardSender.deInit()
    }

    /**
     * 用于使用白板的页面启动时，获取白板fragment
     */
    fun getWhiteboardFragment(): WhiteboardFragment? {
        // Lazy creation depends on an earlier init, because initWhiteboardFragment dereferences
        // mContext with !! and throws if it is null.
        if (mWhiteboardFragment == null) {
            initWhiteboardFragment()
        }
        return mWhiteboardFragment
    }

    /**
     * 用于使用白板的页面销毁时，销毁白板引擎
     */
    fun destoryWhiteboardFragment() {
        // The fragment is released first, then the brush goes back to its defaults, then the
        // sender is shut down; resetBrush also needs mContext to be set.
        deInitWhiteboardFragment()
        resetBrush(mContext)
        deInit()
    }

    fun dismissPopupWindows() {
        if (mWhiteboardFragment != null) {
            mWhiteboardFragment!!.dismissPopupWindows()
        }
    }

    fun notifyStateChanged() {
        if (mWhiteboardFragment != null) {
            mWhiteboardFragment!!.onStateChanged()
        }
    }

    private fun initWhiteboardFragment() {
        mWhiteboardPresenter = WhiteboardPresenter(
            mContext!!, mIsRemoteBoard, false
        )
        // The fragment receives the presenter, dialog, lock listener and brush delegate only here,
        // so later changes to those fields do not reach it.
        mWhiteboardFragment = WhiteboardFragment()
        mWhiteboardFragment!!.setIsRemoteBoard(mIsRemoteBoard)
        mWhiteboardFragment!!.bindPresenter(mWhiteboardPresenter!!)
        mWhiteboardFragment!!.setProgressDialog(mProgressDialog)
        mWhiteboardFragment!!.setLockEventListener(mOnLockEventListener)
        mWhiteboardFragment!!.setBrushDelegate(mBrushDelegate)
        // Each new fragment starts from the default brush, even if the user changed it on the
        // previous one.
        resetBrush(mContext)
    }

    private fun deInitWhiteboardFragment() {
        if (mWhiteboardPresenter != null) {
            mWhiteboardPresenter!!.deInitWhiteboard()
        }
        mWhiteboardFragment = null
        mWhiteboardPresenter = null
        // Every teardown resets the sender's sequence to 0.
        RemoteWhiteboardSender.setSeq(0)
    }

    fun onServerConnected() {
        AppLogger.verbose("onServerConnected")
        if (mOnServerConnectListener != null) {
            mOnServerConnectListener!!.onServerConnected()
        }


        // The server can connect before any UI has asked for the fragment, so it is built here;
        // the !! calls below depend on that.
        if (mWhiteboardFragment == null) {
            initWhiteboardFragment()
        }

        AppLogger.info("request data sync on whiteboard server connected")
        // Clears any lock, enables touch, asks the server for a full sync with an empty argument,
        // then hides the reconnecting state.
        LockHelper.unlockImmediately()
        mWhiteboardFragment!!.setTouchEnable(true)
        RemoteWhiteboardSender.requestSync("")
        mWhiteboardFragment!!.onReconnecting(false)
    }

    fun onServerReconnecting() {
        AppLogger.verbose("onServerReconnecting")
        if (mOnServerConnectListener != null) {
            mOnServerConnectListener!!.onServerReconnecting()
        }
        // While reconnecting, the lock status is set to UNLOCK and both presenter and fragment are
        // told the link is down.
        LockHelper.updateLockStatus(UNLOCK)

        if (mWhiteboardPresenter != null) {
            mWhiteboardPresenter!!.notifyServerDisconnected()
        }
        if (mWhiteboardFragment != null) {
            mWhiteboardFragment!!.onReconnecting(true)
        }
    }

    fun onServerDisconnected() {
        AppLogger.verbose("onServerDisconnected")
        if (mOnServerConnectListener != null) {
            mOnServerConnectListener!!.onServerDisconnected()
        }
        // Non-RN hosts lose the fragment and presenter on disconnect, while RN hosts keep them
        // until deInitWhiteboardRN.
        if (!isForRN) {
            deInitWhiteboardFragment()
        }
    }

    fun onUserListUpdated(pUserList: List<MaxMember>) {
        mMembers.clear()
        mMembers.addAll(pUserList)
        // The first member flagged self sets the IdGenerator machine id; if no member is flagged,
        // the id stays as it was.
        for (member in pUserList) {
            if (member.self) {
                IdGenerator.getInstance().setMachineId(member.uuid)
                break
            }
        }
    }

    fun onUserJoin(pUserInfo: MaxMember) {
        // Nothing checks for duplicates, so a repeated join adds a second entry and onUserLeave
        // removes only the first match.
        mMembers.add(pUserInfo)
    }

    fun onUserLeave(pUid: String, reason: MaxLeaveReason?) {
        var memberToRemove: MaxMember? = null

        // Linear search by uuid; an unknown uid leaves the list unchanged, and the reason is not
        // used.
        for (member in mMembers) {
            if (member.uuid == pUid) {
                memberToRemove = member
                break
            }
        }

        if (memberToRemove != null) {
            mMembers.remove(memberToRemove)
        }
    }

    /**
     * 在使用RN的项目中使用
     */
    fun initWhiteboardRN(): View? {
        // Returns null for non-RN hosts; otherwise builds the fragment if needed and returns the
        // view it creates from mContext.
        if (isForRN) {
            getWhiteboardFragment()
            return mWhiteboardFragment!!.onRNCreateView(mContext!!)
        }
        return null
    }

    fun deInitWhiteboardRN() {
        if (isForRN) {
            if (mWhiteboardFragment != null) {
                mWhiteboardFragment!!.onRNDestoryView()
                deInitWhiteboardFragment()
                // The write-mode flag is cleared only when a fragment existed to tear down.
                mIsWriteModeEnabled = false
            }
        }
    }

    fun attachViewRN() {
        if (isForRN) {
            mWhiteboardFragment!!.onRNAttachView()
        }
    }

    fun detachViewRN() {
        if (isForRN) {
            if (mWhiteboardFragment != null) {
                mWhiteboardFragment!!.onRNDetachView()
            }
        }
    }

    fun onOrientationChangedRN() {
        if (isForRN) {
            if (mWhiteboardFragment != null) {
                mWhiteboardFragment!!.onOrientationChangedRN(mContext)
            }
        }
    }

    fun isForRN(): Boolean {
        return isForRN
    }

    fun enableWriteMode(enable: Boolean) {
        AppLogger.info("enableWriteMode enable: $enable")
        mIsWriteModeEnabled = enable
        // Must be called only after a fragment exists, since the fragment is dereferenced with !!.
        mWhiteboardFragment!!.enableWriteMode(enable)
    }

    private var mBrushColor = 0
    private var mBrushThickness = 0f
    private var isForRN = false
    private var mContext: Context? = null
    private var mIsRemoteBoard: Boolean = false
    private var mWhiteboardFragment: WhiteboardFragment? = null
    private var mWhiteboardPresenter: WhiteboardPresenter? = null
    /**
     * Reads and writes the engine's fields, so a brush change made in one fragment stays after
     * that fragment is rebuilt.
     */
    private val mBrushDelegate: BrushDelegate = object : BrushDelegate {
        override fun getBrushThickness(): Float = mBrushThickness

        override fun setBrushThickness(value: Float) {
            mBrushThickness = value
        }

        override fun getBrushColor(): Int = mBrushColor

        override fun setBrushColor(value: Int) {
            mBrushColor = value
        }
    }
    private var mOnServerConnectListener: OnServerConnectListener? = null
    private var mOnLockEventListener: RemoteListener? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Uses the stored mContext, not the parameter; thickness is 3dp in pixels, for example 6f at a
     * display density of 2.
     */
    private fun resetBrush(context: Context?) {
        mBrushColor = -1
        mBrushThickness = DisplayUtil.dp2pxFloat(mContext!!, 3f)
    }

    /**
     * Lets the fragment read and change brush settings that the engine stores.
     */
    interface BrushDelegate {
        fun getBrushThickness(): Float

        fun setBrushThickness(value: Float)

        fun getBrushColor(): Int

        fun setBrushColor(value: Int)
    }

    /**
     * Does nothing when no fragment exists.
     */
    fun updateBoardLayout() {
        if (mWhiteboardFragment != null) {
            mWhiteboardFragment!!.updateBoardLayout()
        }
    }
}
