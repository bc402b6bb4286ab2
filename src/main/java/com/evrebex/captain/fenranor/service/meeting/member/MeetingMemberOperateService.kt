/*
 * Turns member actions in a meeting into calls on the meeting or media engine and handles each
 * result in the callback passed to that call. The actions are host changes, removal, speaking
 * permission, remote mic, camera and speaker control, nickname edits and host applications. Each
 * callback branches on the result code. Zero may update shared state in MeetingInfo or MemberInfo,
 * or show a success toast. Chosen codes map to specific strings, shown as toasts or queued as
 * alerts through alertInfo. Any other code goes to ToastUtil.showRequestError, together with the
 * current network availability. The class holds no mutable fields of its own.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.meeting.PlatformType
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 会议成员操作
 */
class MeetingMemberOperateService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mMenuInfo: MenuInfo,
    private val mMemberInfo: MemberInfo,
    private val mMeetingEngine: IMeetingEngine,
    private val mMediaEngine: IMediaEngine,
    private val mMeetingInfo: MeetingInfo,
    private val mAlertInfo: AlertInfo,
    private val mNetInfo: NetInfo
) : ReactiveService(serviceThread, workerThread), IMeetingMemberOperateService {
    companion object {
        /**
         * Log tag for the infoWithTag and verboseWithTag calls below; the untagged
         * AppLogger.verbose calls in openOtherVideo do not use it.
         */
        private const val TAG = "MeetingMemberOperateService"
    }

    override fun onResumed() {
    }

    override fun onPaused(exitCode: Int) {
    }

    /**
     * 设置主持人
     */
    override fun setHost(uid: String, isSetHost: Boolean) {
        // Only removing host shows a success toast; granting host shows nothing here. The name
        // comes from getMemberName, so a uid that is not in the member list gives an empty name in
        // the message.
        mMeetingEngine.setHost(uid, isSetHost) {
            if (it.code == 0) {
                if (!isSetHost) {
                    CustomToast.show(mContext, mContext.getString(R.string.toast_cancel_host_success, getMemberName(uid)))
                }
            } else if (it.code == 403111036 || it.code == 403111051) {
                val notAllowedStr = if (it.code == 403111036) {
                    val member = mMeetingInfo.findMember(uid)
                    AppLogger.verboseWithTag(TAG, "platformType = ${member?.platformType}")
                    // The nullable equals extension is used, so a missing member (null
                    // platformType) compares false and gets the third-party text, while "PSTN" or
                    // "pstn" both match because of ignoreCase.
                    if (member?.platformType.equals("pstn", ignoreCase = true)) {
                        mContext.getString(R.string.member_operate_not_allow_to_transfer_phone_host)
                    } else {
                        mContext.getString(R.string.member_operate_not_allow_to_transfer_third_party_host)
                    }
                } else {
                    mContext.getString(R.string.new_host_not_join_meeting)
                }
                alertInfo(notAllowedStr)
            } else if (it.code == 403111035 || it.code == 403111034 || it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else {
                // Every other nonzero code passes its number as text, so the error toast can show
                // it alongside the network state.
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
            }
        }
    }

    /**
     * 让出主持人身份
     */
    override fun transferRole(uid: String) {
        // The code mapping mirrors setHost, but here 403111030 joins the alert group and 403111051
        // is tested first, and 403111033 joins the generic-failure group. A successful transfer
        // shows no toast and only clears the local host flag.
        mMeetingEngine.transferRole(uid) {
            if (it.code != 0) {
                if (it.code == 403111030 || it.code == 403111036 || it.code == 403111051) {
                    val notAllowedStr = if (it.code == 403111051) {
                        mContext.getString(R.string.new_host_not_join_meeting)
                    } else {
                        val member = mMeetingInfo.findMember(uid)
                        AppLogger.verboseWithTag(TAG, "platformType = ${member?.platformType}")
                        if (member?.platformType.equals("pstn", ignoreCase = true)) {
                            mContext.getString(R.string.member_operate_not_allow_to_transfer_phone_host)
                        } else {
                            mContext.getString(R.string.member_operate_not_allow_to_transfer_third_party_host)
                        }
                    }
                    alertInfo(notAllowedStr)
                } else if (it.code == 403111006 || it.code == 403111033 || it.code == 403111034) {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
                }  else {
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
                }
            } else {
                // 自身已经不是主持人
                mMeetingInfo.selfIsHost = false
            }
        }
    }

    /**
     * 移出成员
     */
    override fun removeParticipant(uid: String, notAllowJoin: Boolean) {
        AppLogger.infoWithTag(TAG, "remove participant uid: $uid  notAllowJoin: $notAllowJoin ")
        // notAllowJoin is passed straight through to the engine; the result code and message are
        // logged before any branch so that silent codes still leave a trace.
        mMeetingEngine.removeParticipant(uid, notAllowJoin) {
            AppLogger.infoWithTag(TAG, "remove participant result: ${it.code} msg: ${it.msg}")
            if (it.code == 0) {
                // The third argument to CustomToast.show is passed as 1 only on this success path.
                CustomToast.show(mContext, mContext.getString(R.string.remove_participant_success), 1)
            } else if (it.code == 404111016) {
                // 该错误码不提示
            } else if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else {
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
            }
        }
    }

    /**
     * 请求其他人开启发言权限
     */
    override fun allowOtherToSpeak(uid: String) {
        AppLogger.infoWithTag(TAG, "allowOtherToSpeak uid: $uid ")
        // Success needs no handling here; only the failure codes below change anything.
        mMeetingEngine.permitSpeaking(uid) {
            AppLogger.infoWithTag(TAG, "permitSpeaking uid: $uid reuslt: ${it.code} msg: ${it.msg}")
            if (it.code == 0) {

            } else if (it.code == 403111032) {
                // For 403111032 the hand-up state is cleared in two places, the member's isHandsUp
                // field and MemberInfo's hands-up list, so both stay in step. If the uid is not
                // found, neither is touched.
                val meetingMember = mMeetingInfo.findMember(uid)
                if (meetingMember != null) {
                    meetingMember.apply {
                        isHandsUp = false
                    }
                    mMemberInfo.removeHandsUpMember(meetingMember)
                }
            } else if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else {
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
            }
        }
    }

    /**
     * 请求其他人关闭发言权限
     */
    override fun refuseOtherToSpeak(uid: String) {
        // Unlike allowOtherToSpeak, code 403111032 is ignored here and no hand-up state is
        // cleared.
        mMeetingEngine.rejectSpeaking(uid) {
            if (it.code == 0) {

            } else if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else if (it.code == 403111032) {
                // 该错误码不提示
            } else ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
        }
    }

    /**
     * 请求发言权限
     */
    override fun requestSpeaking() {
        // isLocalHandsUp is set only after the engine reports code 0, so a failed request leaves
        // the flag unchanged.
        mMeetingEngine.requestSpeaking {
            if (it.code == 0) {
                mMeetingInfo.isLocalHandsUp = true
            } else if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
        }
    }

    /**
     * 撤销发言请求
     */
    override fun revokeSpeakingRequest() {
        // This mirrors requestSpeaking: the flag is cleared only on success, and a failure leaves
        // it true.
        mMeetingEngine.revokeSpeakingRequest {
            if (it.code == 0) {
                mMeetingInfo.isLocalHandsUp = false
            } else if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
        }
    }

    /**
     * 开闭别人的麦克风
     */
    override fun openOtherAudio(uid: String, open: Boolean) {
        // A statistics event is posted on every result, with event_result "on", "off" or "err".
        // This lets success in either direction and failure be counted apart.
        mMediaEngine.openOtherAudio(uid, open) {
            if (it.code == 0) {
                StatisticsSDKProxy.postEvent(
                    "mh_inMeeting_participant_personalMore_mute",
                    mapOf("event_result" to if (open) "on" else "off")
                )
                // Closing writes isAudioEnable = false straight onto the matching member. Opening
                // leaves isAudioEnable alone and only shows a toast for the target member.
                if (!open) {
                    var member: MeetingMember? = null
                    // This takes the first member whose uid matches; if none matches, member stays
                    // null and the assignment below is skipped.
                    for (meetingMember in mMeetingInfo.memberList) {
                        if (meetingMember.uid == uid) {
                            member = meetingMember
                            break
                        }
                    }
                    member?.isAudioEnable = open
                } else {
                    val meetingMember = mMeetingInfo.findMember(uid)
                    meetingMember?.let {
                        // Device platforms get a fixed message. Others get the name cut by
                        // StringUtil.truncateText to a limit of 3, so the toast stays short.
                        val str = if (PlatformType.isDevicePlatform(meetingMember.platformType)) {
                            mContext.getString(R.string.member_request_open_audio)
                        } else {
                            mContext.getString(R.string.member_request_open_audio_prefix, StringUtil.truncateText(meetingMember.name, 3))
                        }

                        CustomToast.showWithIcon(mContext, str, R.mipmap.attribute_off)
                    }
                }
            } else {
                StatisticsSDKProxy.postEvent(
                    "mh_inMeeting_participant_personalMore_mute",
                    mapOf("event_result" to "err")
                )
                // This failure path passes no error code to showRequestError, unlike most methods
                // here.
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable)
            }
        }
    }

    /**
     * 开闭别人的摄像头
     */
    override fun openOtherVideo(uid: String, open: Boolean) {
        // The camera counterpart of openOtherAudio, with one difference: a statistics event is
        // posted only on success, with a separate event name for each direction.
        mMediaEngine.openOtherVideo(uid, open) {
            if (it.code == 0) {
                if (!open) {
                    AppLogger.verbose("close other video success, uid:$uid")
                    StatisticsSDKProxy.postEvent("mh_close_member_camera")
                    var member: MeetingMember? = null
                    for (meetingMember in mMeetingInfo.memberList) {
                        if (meetingMember.uid == uid) {
                            member = meetingMember
                            break
                        }
                    }
                    // As with audio, only closing changes the local member state; isVideoEnable
                    // becomes false on the first uid match.
                    member?.isVideoEnable = open
                } else {
                    AppLogger.verbose("open other video success, uid:$uid")
                    StatisticsSDKProxy.postEvent("mh_open_member_camera")
                    val meetingMember = mMeetingInfo.findMember(uid)
                    meetingMember?.let {
                        val str = if (PlatformType.isDevicePlatform(meetingMember.platformType)) {
                            mContext.getString(R.string.member_request_open_camera)
                        } else {
                            mContext.getString(R.string.member_request_open_camera_prefix, StringUtil.truncateText(meetingMember.name, 3))
                        }

                        CustomToast.showWithIcon(mContext, str, R.mipmap.open_your_camera)
                    }
                }
            } else if (it.code == 403111064) {
                val member = mMeetingInfo.findMember(uid)
                AppLogger.verboseWithTag(TAG, "platformType = ${member?.platformType}")
                val msg = it.msg.ifEmpty {
                    mContext.getString(R.string.must_open_you_camera, it.code)
                }
                alertInfo(msg)
            } else {
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable)
            }
        }
    }

    /**
     * 修改成员昵称
     */
    override fun changeNickName(uid: String, nickName: String) {
        // Nickname changes go through the media engine rather than the meeting engine; a success
        // needs no local update here.
        mMediaEngine.changeNickName(uid, nickName) {
            AppLogger.infoWithTag(TAG, "changeNickName uid: $uid, nickName: $nickName, ret.code:${it.code}")
            if (it.code == 0) {

            } else if (it.code == 400111050) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.has_sensitive_text_retry))
            } else if (it.code == 403111006) {
                // Code 403111006 gets a nickname-specific permission message here instead of the
                // generic operation-failed toast.
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_edit_meeting_nick_name_no_permission))
            } else ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
        }
    }

    /**
     * 申请主持人
     */
    override fun applyHost(key: String) {
        // The key is passed through to the engine unchanged; each result is handled in the when
        // block below.
        mMeetingEngine.applyHost(key) {
            when (it.code) {
                0 -> {
                    // The password keyboard window flag is cleared only on success; on any failure
                    // it keeps its current value.
                    mMenuInfo.isPwdKeyboardWindowShow = false
                    // The success toast prefers the server's message and falls back to the local
                    // apply_host_tips string.
                    CustomToast.showWithIcon(mContext, it.msg.ifEmpty { mContext.getString(R.string.apply_host_tips) }, R.mipmap.toast_success)
                }
                403111046 -> {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_apply_host_error_limit))
                }
                else -> {
                    // For other codes, a server message, when present, is shown as is; otherwise
                    // the generic request error shows the numeric code.
                    if (it.msg.isNullOrEmpty()) ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
                    else CustomToast.showWithIcon(mContext, it.msg)
                }
            }
        }
    }

    /**
     * 设置成员的扬声器是否开启，true 打开， false 关闭
     */
    override fun setSpeaker(uid: String, isSpeaking: Boolean) {
        // isSpeaking picks unmute or mute. Success on either path is only logged, and any nonzero
        // code gets the generic request error.
        if (isSpeaking) {
            mMediaEngine.unmuteSpeaker(uid) {
                AppLogger.infoWithTag(TAG, "unmuteSpeaker uid: $uid result: ${it.code} msg: ${it.msg}")
                if (it.code == 0) {

                } else ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
            }
        } else {
            mMediaEngine.muteSpeaker(uid) {
                AppLogger.infoWithTag(TAG, "muteSpeaker uid: $uid result: ${it.code} msg: ${it.msg}")
                if (it.code == 0) {

                } else ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
            }
        }
    }

    /**
     * Builds a TITLE-style alert with a title, body text and one cancel button, then queues it in
     * AlertInfo. Showing it is left to whatever consumes that queue. Default title and button text
     * are read from resources on each call.
     */
    fun alertInfo(
        content: String,
        title: String = mContext.getString(R.string.text_tip),
        cancelText: String = mContext.getString(R.string.know_text),
        isFocusRight: Boolean = false
    ) {
        val alertConfig = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(title)
            .withSubContent(content)
            .withCancelBtnContent(cancelText)
            .setFocusRight(isFocusRight)
        mAlertInfo.addAlert(alertConfig)
    }

    /**
     * 获取name并截断
     * @param uid uid
     */
    private fun getMemberName(uid: String): String {
        // Returns the first member with a matching uid, with the name cut to a limit of 13. If no
        // member matches, the let block is skipped and an empty string is returned.
        mMeetingInfo.memberList.firstOrNull {
            it.uid == uid
        }?.let {
            return StringUtil.truncateText(it.name, 13)
        }
        return ""
    }
}
