/*
 * Runs the host side of a meeting's waiting room. Host actions (admit, remove, enable, move
 * someone out) go to the waiting-room engine on the worker thread, and each numeric result becomes
 * a toast. Meeting-engine callbacks keep the shared WaitingRoomInfo member list and the MenuInfo
 * reminder flags current. onResumed registers this object as the listener, resets WaitingRoomInfo
 * and loads the full member list each time the waiting room becomes usable for the own role.
 * onPaused unregisters it and clears the members. The initial paging, joins and leaves change the
 * member list only inside runOnSingleThread blocks.
 */
package com.evrebex.captain.fenranor.service.meeting.waitingroom

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomJoinSessionFailInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomLeaveInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import java.util.concurrent.ScheduledExecutorService

/**
 * The class implements both the service API and the meeting engine's waiting-room observer, so one
 * object sends host commands and also receives the events that follow. Every command reads
 * meetingUID and sessionId from MeetingInfo at the moment it runs, not when it is called.
 */
class MeetingWaitingRoomService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    singleThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mWaitingRoomEngine: IWaitingRoomEngine,
    private val mNetInfo: NetInfo,
    private val mWaitingRoomInfo: WaitingRoomInfo,
    private val mMeetingInfo: MeetingInfo,
    private val mMeetingEngine: IMeetingEngine,
    private val mMenuInfo: MenuInfo,
    private val mMeetingControlService: IMeetingControlService,
    private val mUserInfo: UserInfo
) : ReactiveService(serviceThread, workerThread, singleThread), IMeetingWaitingRoomService,
    IMeetingEngine.IWaitingRoomObserver {

    companion object {
        private const val TAG = "MeetingWaitingRoomService"

        /**
         * 一次性查询多少个成员
         */
        private const val MEMBER_SIZE = 1000
    }


    override fun onResumed() {

        // Registering here pairs with the removal in onPaused, so callbacks only arrive between
        // resume and pause.
        mMeetingEngine.addWaitingRoomEventListener(this)

        // Clears state from any earlier session before a new member list is loaded into it.
        mWaitingRoomInfo.reset()

        // combineLatest emits only after both sources have emitted once. It yields true only when
        // the option is on and the own permissions allow control. distinctUntilChanged drops
        // repeats: if the permissions change but the result stays true, no second member load
        // starts.
        val waitingRoomEnableObservable = Observable.combineLatest(mMeetingInfo.options.isWaitingRoomEnableObservable,
            mMeetingInfo.onSelfRolePermissionsChangeObservable()) { value, permission->
            value && RoleUtils.canWaitingRoomEnable(permission)
        }.distinctUntilChanged()

        addBinder(waitingRoomEnableObservable)
        {
            // 开启会议等候室
            AppLogger.infoWithTag(TAG, "waitingRoomEnable: ${it}")
            // Only a true value loads members. A false value leaves the current list untouched.
            if (it) {
                initWaitingRoomMembers()
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeWaitingRoomEventListener(this)
        // Dropping the members here means a later resume starts from an empty list.
        mWaitingRoomInfo.clearMembers()
    }

    override fun removeAllMember(canRejoin: Boolean) {
        AppLogger.infoWithTag(TAG, "removeAllMember canRejoin: $canRejoin")
        // The blocking engine call runs off the caller's thread. 0 shows the success toast,
        // 403111006 shows the operation-failed toast with an icon, and any other code goes to
        // showRequestError with network availability and the code as text.
        runOnWorkerThread {
            val result =
                mWaitingRoomEngine.removeAllMember(mMeetingInfo.meetingUID, mMeetingInfo.sessionId,canRejoin)
            when (result) {
                0 -> {
                    val toastString = mContext.getString(R.string.tip_host_remove_waiting_member)
                    CustomToast.show(mContext, toastString)
                }
                403111006 -> {
                    val toastString = mContext.getString(R.string.tip_operation_failed)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                else -> {
                    // For example, a result of 500 is passed as "500" together with the current
                    // network state.
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, result.toString())
                }
            }
        }
    }

    override fun permitAllMember() {
        AppLogger.infoWithTag(TAG,  "permitAllMember")
        runOnWorkerThread {
            val result =
                mWaitingRoomEngine.permitAllMember(mMeetingInfo.meetingUID, mMeetingInfo.sessionId)
            when (result) {
                0 -> {
                    val toastString =
                        mContext.getString(R.string.tip_permit_waiting_member_ok)
                    CustomToast.show(mContext, toastString)
                }
                403111006 -> {
                    val toastString = mContext.getString(R.string.tip_operation_failed)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                // This code has its own limit toast, and only the two permit commands check for
                // it.
                403111077 -> {
                    val toastString =
                        mContext.getString(R.string.tip_waiting_room_permit_num_limit)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                else -> {
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, result.toString())
                }
            }
        }
    }

    override fun setWaitingRoomEnable(isEnable: Boolean) {
        AppLogger.infoWithTag(TAG, "setWaitingRoomEnable: $isEnable")
        runOnWorkerThread {
            val result =
                mWaitingRoomEngine.setWaitingRoomEnable(
                    mMeetingInfo.meetingUID,
                    mMeetingInfo.sessionId,
                    isEnable
                )
            when (result) {
                // Success shows nothing. The local option isWaitingRoomEnable is written only in
                // onWaitingRoomSwitch, never in this method.
                0 -> {

                }
                403111006 -> {
                    val toastString = mContext.getString(R.string.tip_operation_failed)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                else -> ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, result.toString())
            }
        }
    }

    /**
     * Uses the same result-to-toast mapping as permitAllMember, including the limit code, but
     * applies to the single waiting member ID given.
     */
    override fun permitWaitingRoomMember(waitingMemberId: String) {
        AppLogger.infoWithTag(TAG, "permit member id: $waitingMemberId")
        runOnWorkerThread {
            val result =
                mWaitingRoomEngine.permitWaitingRoomMember(mMeetingInfo.meetingUID, mMeetingInfo.sessionId, waitingMemberId)
            when (result) {
                0 -> {
                    val toastString =
                        mContext.getString(R.string.tip_permit_waiting_member_ok)
                    CustomToast.show(mContext, toastString)
                }
                403111006 -> {
                    val toastString = mContext.getString(R.string.tip_operation_failed)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                403111077 -> {
                    val toastString =
                        mContext.getString(R.string.tip_waiting_room_permit_num_limit)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                else -> {
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, result.toString())
                }
            }
        }
    }

    /**
     * canRejoin is passed to the engine unchanged. On success the toast is the same one
     * removeAllMember shows.
     */
    override fun removeWaitingRoomMember(waitingMemberId: String, canRejoin: Boolean) {
        AppLogger.infoWithTag(TAG, "remove member id: $waitingMemberId, canRejoin: $canRejoin")
        runOnWorkerThread {
            val result =
                mWaitingRoomEngine.removeWaitingRoomMember(mMeetingInfo.meetingUID, mMeetingInfo.sessionId, waitingMemberId, canRejoin)
            when (result) {
                0 -> {
                    val toastString = mContext.getString(R.string.tip_host_remove_waiting_member)
                    CustomToast.show(mContext, toastString)
                }
                403111006 -> {
                    val toastString = mContext.getString(R.string.tip_operation_failed)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                else -> {
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, result.toString())
                }
            }
        }
    }

    override fun moveToWaitingRoom(uid: String) {
        AppLogger.infoWithTag(TAG, "moveToWaitingRoom uid: $uid")
        runOnWorkerThread {
            val result =
                mWaitingRoomEngine.moveToWaitingRoom(mMeetingInfo.meetingUID, mMeetingInfo.sessionId, uid)
            when (result) {
                // A successful move shows no toast here.
                0 -> {

                }
                403111006 -> {
                    val toastString = mContext.getString(R.string.tip_operation_failed)
                    CustomToast.showWithIcon(mContext, toastString)
                }
                else -> {
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, result.toString())
                }
            }
        }
    }

    /**
     * Pages are fetched by join time. The first request uses 0, and each response supplies the
     * start time for the next one. For example, page one has hasMore true and
     * nextPageFirstJoinTime T, page two is requested from T, and its hasMore false ends the loop.
     * A null page adds nothing and sets hasMore false, so if the first request fails the list
     * becomes empty. The shared list is replaced once, after all pages are collected.
     */
    private fun initWaitingRoomMembers() {
        runOnSingleThread {
            AppLogger.infoWithTag(TAG, "initWaitingRoomMembers enter")
            val tempMembers = ArrayList<WaitingRoomMember>()
            var hasMore: Boolean
            var firstJoinTime: Long = 0
            do {
                val memberPage = mWaitingRoomEngine.requestWaitingRoomMembers(
                    mMeetingInfo.meetingUID, mMeetingInfo.sessionId, firstJoinTime, MEMBER_SIZE
                )
                memberPage?.waitingMembers?.let { tempMembers.addAll(it) }
                hasMore = memberPage?.hasMore ?: false
                firstJoinTime = memberPage?.nextPageFirstJoinTime ?: 0
                AppLogger.infoWithTag(TAG, "updateWaitingRoomMembers hasMore: $hasMore, firstJoinTime: $firstJoinTime")
            } while (hasMore)

            // update waiting room members
            mWaitingRoomInfo.waitingRoomMembers = tempMembers
            AppLogger.infoWithTag(TAG, "initWaitingRoomMembers out")
        }
    }

    override fun onWaitingRoomSwitch(isEnabled: Boolean, uid: String) {
        AppLogger.infoWithTag(TAG, "onWaitingRoomSwitch isEnable: ${isEnabled}, uid: $uid, " +
                "isNoLongerRemind: ${mMenuInfo.isWaitingRoomCloseNoLongerRemind}")

        // The option is written before the check below, so later joins see the new state.
        mMeetingInfo.options.isWaitingRoomEnable = isEnabled
        // The reminder is raised only when all of these hold: the own role may control the room,
        // the room was just turned off, members are still waiting, the close reminder is not
        // muted, and the member window is closed. Turning the room off with three people waiting
        // and the window closed sets the flag, while an empty list does not.
        if(RoleUtils.canWaitingRoomEnable(mMeetingInfo.selfRolePermission) && !isEnabled
            && mWaitingRoomInfo.waitingRoomMembers.isNotEmpty()
            && !mMenuInfo.isWaitingRoomCloseNoLongerRemind
            && !mMenuInfo.isMemberWindowShow) {

            mMenuInfo.isWaitingRoomRemindShow = true
        }


    }

    override fun onWaitingRoomMemberJoin(member: WaitingRoomMember) {
        AppLogger.infoWithTag(TAG, "onWaitingRoomMemberJoin uid: ${member.uid}, " +
                "waitingMemberId: ${member.id}, isWaitingRoomEnable: ${mMeetingInfo.options.isWaitingRoomEnable}, " +
                "isNoLongerRemind: ${mMenuInfo.isWaitingRoomJoinNoLongerRemind}")
        runOnSingleThread {
            AppLogger.infoWithTag(TAG, "onWaitingRoomMemberJoin enter")
            val members = mWaitingRoomInfo.waitingRoomMembers
            // Matching is by waiting member ID. A join for an ID already in the list adds no
            // duplicate and raises no reminder.
            val findMember = members.find { it.id == member.id }
            findMember?.let {
                AppLogger.errorWithTag(TAG, "onWaitingRoomMemberJoin member is existed")
                return@runOnSingleThread
            }

            mWaitingRoomInfo.addMember(member)
            // A join reason other than 0 still adds the member but never raises the reminder.
            if(RoleUtils.canWaitingRoomEnable(mMeetingInfo.selfRolePermission) && member.joinReason == 0 && // 拥有会议等候室权限/加入原因为正常等候室加入
                mMeetingInfo.options.isWaitingRoomEnable && // 等候室已开启
                !mMenuInfo.isWaitingRoomJoinNoLongerRemind && // 等候室入会时不再提醒
                !mMenuInfo.isMemberWindowShow // 参会人员窗口没有显示
            ) {

                // 显示等候室提醒弹窗
                mMenuInfo.isWaitingRoomRemindShow = true
            }
            AppLogger.infoWithTag(TAG, "onWaitingRoomMemberJoin out")
        }
    }

    override fun onWaitingRoomMemberLeave(info: WaitingRoomLeaveInfo) {
        AppLogger.infoWithTag(TAG, "onWaitingRoomMemberLeave waitingMemberId：${info.waitingRoomMemberId}, reason: ${info.reason}")
        runOnSingleThread {
            AppLogger.infoWithTag(TAG, "onWaitingRoomMemberLeave enter")
            // A leave with a null or empty ID is only logged, and the list is unchanged.
            if (!info.waitingRoomMemberId.isNullOrEmpty()) {
                // 离会
                mWaitingRoomInfo.removeMember(info.waitingRoomMemberId)
            }
            AppLogger.infoWithTag(TAG, "onWaitingRoomMemberLeave out")
        }
    }

    override fun onWaitingRoomJoinSessionFail(info: WaitingRoomJoinSessionFailInfo) {
        AppLogger.infoWithTag(TAG, "onWaitingRoomJoinSessionFail reason: ${info.reason}")
        // Only reason 0 shows a toast. Any other reason is only logged.
        if(info.reason == 0) {
            // 会议并发路数已满
            val toastString = mContext.getString(R.string.tip_join_session_num_limit_fail)
            CustomToast.show(mContext, toastString)
        }
    }

    override fun onMoveToWaitingRoom(data: WaitingRoomSelfData) {
        AppLogger.infoWithTag(TAG, "onMoveToWaitingRoom waitingRoomId: ${data.id}")
        // data.waitingRoom.id is stored as the room ID and data.id as the own waiting member ID,
        // even though the log above labels data.id as the room ID.
        mWaitingRoomInfo.waitingRoomId = data.waitingRoom.id
        mWaitingRoomInfo.waitingRoomMemberId = data.id
        mWaitingRoomInfo.meetingCode = data.waitingRoom.code
        mWaitingRoomInfo.meetingTopic = data.waitingRoom.topic
        mWaitingRoomInfo.title = data.waitingRoom.style.title
        mWaitingRoomInfo.iconUrl = data.waitingRoom.style.icon
        mWaitingRoomInfo.description = data.waitingRoom.style.description
        // Quitting comes after every field is copied, so WaitingRoomInfo already describes the
        // waiting room when the quit runs.
        mMeetingControlService.quit(IMeetingControlService.QuitOption.NORMAL)

    }
}
