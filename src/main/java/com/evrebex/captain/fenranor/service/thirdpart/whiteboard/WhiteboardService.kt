/*
 * Ties meeting lifecycle and membership events to two shared engine instances: WhiteboardEngine,
 * which is left untouched whenever mMeetingInfo.isOpenDSSWhiteboard is true, and MarkEngine, which
 * is driven in both cases. onResumed registers this object as a meeting observer, initializes the
 * engines on the UI thread and passes any initial member list to onUsers. onUsers, on the service
 * thread, finds the local member and opens the engines' data channels. onPaused unregisters, tears
 * down the whiteboard fragment and the mark view, then de-initializes the engines on the UI
 * thread. The remaining overrides forward mark tool, color, clearing and view queries to
 * MarkEngine.
 */
package com.evrebex.captain.fenranor.service.thirdpart.whiteboard

import android.app.Activity
import android.app.Application
import android.content.Context

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.MarkEngine
import com.synevel.remoteboard.OnServerConnectListener
import com.synevel.remoteboard.WhiteboardEngine
import com.synevel.remoteboard.ui.MarkView
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxRoomInfo

import java.util.concurrent.ScheduledExecutorService

class WhiteboardService(serviceThread: ScheduledExecutorService,
                        workerThread: ScheduledExecutorService,
                        private val mContext: Context,
                        private val mUserInfo: UserInfo,
                        private val mMeetingInfo: MeetingInfo,
                        private val mMeetingEngine: IMeetingEngine,
                        private val mMarkConnectInfo: MarkConnectInfo,
                        private val mInfo: ServerInfo
) : ReactiveService(serviceThread, workerThread), IWhiteboardService, IMeetingEngine.IMeetingObserver {


    companion object {
        private const val TAG = "WhiteboardService"
    }


    override fun onResumed() {
        // Registering before fetching the initial members means join and leave events that arrive
        // afterwards reach this observer.
        mMeetingEngine.addMeetingEventListener(this@WhiteboardService)
        initWhiteboardAndMark()
        // When requestInitMembers returns null, no data channel is opened here, and setup waits
        // for a later onUsers callback.
        mMeetingEngine.requestInitMembers()?.let {
            onUsers(it)
        }
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeMeetingEventListener(this@WhiteboardService)
        if (!mMeetingInfo.isOpenDSSWhiteboard) {
            WhiteboardEngine.INSTANCE.destoryWhiteboardFragment()
        }
        AppLogger.verboseWithTag(TAG, "destoryWhiteboardFragment after")

        MarkEngine.INSTANCE.apply {
            // Clears only locally, without syncing to remote, before the view is destroyed; engine
            // deInit comes last.
            getMarkView()?.clearScreen(false)
            destroyMarkView()
            AppLogger.verboseWithTag(TAG, "destroyMarkView after")
        }
        deInitWhiteboardAndMark()
    }

    /**
     * Picks the first member flagged self, e.g. [A(self=false), B(self=true)] gives B. If no
     * member is flagged self, it returns before touching either engine.
     */
    override fun onUsers(users: Array<MaxMember>) {
        runOnServiceThread {
        //查找当前自己的用户信息
         val selfInfo: MaxMember = run {
            for (u in users) {
                if (u.self) {
                    return@run u
                }
            }
            null
        } ?: return@runOnServiceThread
        val meetingInfo: MaxRoomInfo = mMeetingEngine.getRoomInfo()


        if (!mMeetingInfo.isOpenDSSWhiteboard) {
            with(WhiteboardEngine.INSTANCE) {
                onUserListUpdated(users.toList())
                //初始化白板socket
                initDataChannel(mInfo.rscUrl ?: "", mUserInfo.accessToken.access_token, selfInfo.uuid, selfInfo.nickName, meetingInfo)
            }
        }

        // The listener is set before initDataChannel, so the connect callbacks from this channel
        // update mMarkConnectInfo.
        with(MarkEngine.INSTANCE) {
            //初始化画笔服务
            setOnServerConnectListener(markConnectionListener)
            onUserListUpdated(users.toList())
            // A null rscUrl falls back to an empty string; the token, uuid and nickname are the
            // same ones the whiteboard channel receives.
            initDataChannel(mInfo.rscUrl ?: "", mUserInfo.accessToken.access_token, selfInfo.uuid, selfInfo.nickName, meetingInfo)
        }

    }
    }

    /**
     * Only WhiteboardEngine gets per-user join and leave updates; MarkEngine learns of members
     * only through full lists in onUsers.
     */
    override fun onUserLeaved(uid: String, reason: MaxLeaveReason) {
        if (!mMeetingInfo.isOpenDSSWhiteboard) {
            WhiteboardEngine.INSTANCE.onUserLeave(uid, reason)
        }
    }

    override fun onUserJoined(user: MaxMember) {
        if (!mMeetingInfo.isOpenDSSWhiteboard) {
            WhiteboardEngine.INSTANCE.onUserJoin(user)
        }
    }

    override fun dismissPopupWindows() {
        WhiteboardEngine.INSTANCE.dismissPopupWindows()
    }

    override fun notifyWhiteboardStateChanged() {
        if (!mMeetingInfo.isOpenDSSWhiteboard) {
            WhiteboardEngine.INSTANCE.notifyStateChanged()
        }
    }

    /**
     * mContext is cast to Application, so the constructor must receive an Application context or
     * this throws ClassCastException.
     */
    private fun initWhiteboardAndMark() {
        AppLogger.verboseWithTag(TAG, "initWhiteboardAndMark isOpenDSSWhiteboard:" + mMeetingInfo.isOpenDSSWhiteboard)

        runOnUIThread() {

            if (!mMeetingInfo.isOpenDSSWhiteboard) {
                WhiteboardEngine.INSTANCE.init(mContext as Application, true, isForRN = false)
            }
            MarkEngine.INSTANCE.init(mContext as Application, isRemote = true)

        }
    }

    /**
     * Mirrors initWhiteboardAndMark: it checks the same flag and de-initializes the same engines
     * on the UI thread.
     */
    private fun deInitWhiteboardAndMark() {
        AppLogger.verboseWithTag(TAG, "deInitWhiteboardAndMark isOpenDSSWhiteboard:" + mMeetingInfo.isOpenDSSWhiteboard)

        runOnUIThread() {
            if (!mMeetingInfo.isOpenDSSWhiteboard) {
                WhiteboardEngine.INSTANCE.deInit()
            }
            MarkEngine.INSTANCE.deInit()
        }

    }


    /**
     * Writes the connection state into the shared mMarkConnectInfo. Reconnecting only logs, so the
     * flag keeps its last value until a connect or disconnect callback arrives.
     */
    private val markConnectionListener = object : OnServerConnectListener {
        override fun onServerConnected() {
            AppLogger.infoWithTag(TAG, "markConnectEvent onConnected ")
            mMarkConnectInfo.isServiceConnected = true
        }

        override fun onServerDisconnected() {
            AppLogger.infoWithTag(TAG, "markConnectEvent onDisconnected ")
            mMarkConnectInfo.isServiceConnected = false
        }

        override fun onServerReconnecting() {
            AppLogger.infoWithTag(TAG, "markConnectEvent onReconnecting ")
        }
    }

    /**
     * Notifies a state change, clears locally without remote sync, then detaches the engine's
     * view; unlike onPaused, it does not destroy the view.
     */
    override fun stopMarkView(markView: MarkView) {
        MarkEngine.INSTANCE.apply {
            notifyStateChanged()
            operateDelegate.clearScreen(false)
            detachMarkView()
        }
    }

    override fun setMarkWriteEnable(isEnable: Boolean) {
        MarkEngine.INSTANCE.operateDelegate.setWriteEnable(isEnable)
    }

    override fun shareReady() {
        MarkEngine.INSTANCE.notifyStateChanged()
    }

    override fun onFrameSizeChanged(width: Int, height: Int) {
        MarkEngine.INSTANCE.getMarkView()?.onFrameSizeChanged(width, height)
    }

    /**
     * Returns false both when no mark view exists and when it has no parent.
     */
    override fun isMarkViewAddedToParent(): Boolean {
        return MarkEngine.INSTANCE.getMarkView()?.parent != null
    }

    override fun clearMarkScreen(syncToRemote: Boolean) {
        MarkEngine.INSTANCE.operateDelegate.clearScreen(syncToRemote)
    }

    /**
     * Only GESTURE_ERASER counts as the eraser; every other tool type returns false.
     */
    override fun isMarkToolInEraserType(): Boolean {
        return MarkEngine.INSTANCE.operateDelegate.getCurrentToolType() == BaseStateHolder.ToolType.GESTURE_ERASER
    }

    override fun setMarkToolType(type: BaseStateHolder.ToolType) {
        MarkEngine.INSTANCE.operateDelegate.setToolType(type)
    }

    override fun setMarkPenColor(color: Int) {
        MarkEngine.INSTANCE.operateDelegate.setBrushColor(color)
    }

    override fun initMarkProgressDialog(activity: Activity?) {
        MarkEngine.INSTANCE.initProgressDialogForRN(activity)
    }

}
