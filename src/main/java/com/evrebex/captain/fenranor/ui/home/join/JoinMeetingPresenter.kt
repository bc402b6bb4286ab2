/*
 * Drives the join-meeting screen. On bind it hands the view its delegate and callbacks, pushes the
 * initial camera, microphone and name options, and subscribes on the main thread to join-history
 * records, network availability, default camera/microphone settings and the user's join state and
 * errors. History requests go through the contacts service and come back asynchronously on
 * joinHistoryRecordObservable. historyRecordHandle then maps each record state to a view call. A
 * join from the view logs statistics events and then passes every field of the JoinMeetingInfo to
 * the meeting-control service.
 */
package com.evrebex.captain.fenranor.ui.home.join

import android.content.Context
import android.view.View
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.JoinMeetingName
import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord
import com.evrebex.captain.fenranor.model.meeting.JoinMeetingInfo
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.model.meeting.RecordDataType
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.statistics.StatisticsHelper
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * desc   : 加入会议 presenter
 */

class JoinMeetingPresenter(
        private val mContext: Context,
        private val mAlertInfo: AlertInfo,
        private val mNetInfo: NetInfo,
        private val mTempPersistent: TempPersistent,
        private val mUserInfo: UserInfo,
        private val mContactsInfo: ContactsInfo,
        private val mContactsService: IContactsService,
        private val mMeetingControlService: IMeetingControlService,
        private val mDeviceInfo: DeviceInfo,
        private val mDeviceConfigInfo: DeviceConfigInfo,
        private val mAppConfigService: IAppConfigService,
        private val mSettingConfigInfo: SettingConfigInfo
) : ReactivePresenter<IJoinMeetingView>(), IJoinMeetingDelegate {
    companion object {
        private const val TAG: String = "JoinMeetingPresenter"
    }

    /**
     * Set in onBind and not cleared in onUnbind. Every later use is a safe call, so a call made
     * before bind skips the view update.
     */
    private var mView: IJoinMeetingView? = null

    /**
     * view页面绑定的时候执行
     */
    override fun onBind(view: IJoinMeetingView) {
        mView = view
        view.setDelegate(this)
        listenMeetingState(view)
        // Sends the initial option state before the settings subscriptions exist. Those
        // subscriptions resend it whenever either setting changes.
        view.initVideoAndAudioOptionEnable(isVideoDefaultOptionEnable(), isAudioDefaultOptionEnable())
        view.setJoinMeetingCallback {
            // Posts the extra event only when the meeting id equals the configured experience room
            // code.
            if (it.meetingId == mDeviceConfigInfo.experienceRoomCode) {
                StatisticsSDKProxy.postEvent("mh_homepage_joinMeeting_videoCustomerService")
            }
            StatisticsHelper.meetingCreateJoinType = StatisticsHelper.MeetingCreateJoinType.HOMEPAGE_JOIN
            StatisticsSDKProxy.postEvent("mh_homepage_joinMeeting_join")

            // Posts the edit-name event when the chosen name differs from the terminal name. For
            // example, terminal "Room A" with chosen "Guest" posts it, while "Room A" does not.
            if (it.customName != getTerminalName()) {
                StatisticsSDKProxy.postEvent("mh_joinmeeting_edit_name")
            }
            joinMeeting(it)
        }
        // Clearing only opens a confirmation dialog. Nothing is cleaned until the confirm button
        // is pressed.
        view.setCleanHistoryCallback(::showCleanHistoryRecordDialog)
        view.setFetchHistoryCallback(::fetchHistoryRecord)

        // 定阅会议记录
        addBinder(mContactsInfo.joinHistoryRecordObservable.observeOn(AndroidSchedulers.mainThread())) {
            // Every emission goes to historyRecordHandle, including FETCHING and FAIL states, not
            // only finished results.
            historyRecordHandle(it)
        }

        addBinder(mNetInfo.provideNetworkAvailableObservable().observeOn(AndroidSchedulers.mainThread())) {
            if (it) {
                // A true value triggers a fetch, so the history list reloads whenever availability
                // is reported as true.
                fetchHistoryRecord()
            } else {
                mView?.fetchHistoryRecordNetworkError()
            }
        }
        addBinder(mSettingConfigInfo.isJoinDefaultCameraObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The view takes both flags together, so a change to either setting resends both.
            view.initVideoAndAudioOptionEnable(isVideoDefaultOptionEnable(), isAudioDefaultOptionEnable())
        }
        addBinder(mSettingConfigInfo.isJoinDefaultMicrophoneObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.initVideoAndAudioOptionEnable(isVideoDefaultOptionEnable(), isAudioDefaultOptionEnable())
        }
        // Runs once per bind. Names saved later are not shown until the next bind.
        initJoinMeetingNameHistory()
    }

    /**
     * 初始化 加入会议 用户自定义名称历史
     */
    private fun initJoinMeetingNameHistory() {
        // Drops saved names equal to the terminal name, then inserts the terminal name at index 0
        // so it appears first and only once. For example, saved ["Guest","Room A","Bob"] with
        // terminal "Room A" gives ["Room A","Guest","Bob"].
        val list: MutableList<JoinMeetingName> = mAppConfigService.getJoinMeetingCustomNames()
                .filter { item -> item.name != mDeviceInfo.terminateName }
                .toMutableList()
        list.add(0, JoinMeetingName(mDeviceInfo.terminateName, 0L))

        val selectData: List<String> = list.map { item -> item.name }
        // The terminal name is also passed as the default selection.
        mView?.initNameSelectData(mDeviceInfo.terminateName, selectData)
    }

    private fun showCleanHistoryRecordDialog() {
        val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.clean_history_record_text))
                .withSubContent(mContext.getString(R.string.clean_history_record_tips_text))
                .withCancelBtnContent(mContext.getString(R.string.cancel_text))
                .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
                .setConfirmBtnClickListener(View.OnClickListener {
                    // Puts the view into its cleaning state before the service call. The updated
                    // records arrive later through the history observable.
                    mView?.cleaningHistoryRecord()
                    mContactsService.cleanHistoryRecord()
                })
                .setFocusRight(false)
        mAlertInfo.addAlert(config)
    }

    private fun fetchHistoryRecord() {
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecord network = ${mNetInfo.isNetworkAvailable}")
        // When offline, it shows the network error directly and never calls the service.
        if (!mNetInfo.isNetworkAvailable) {
            mView?.fetchHistoryRecordNetworkError()
            return
        }
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecord >>>>>")
        // Returns nothing here. The outcome reaches historyRecordHandle through
        // joinHistoryRecordObservable.
        mContactsService.getJoinHistoryRecord()
    }

    private fun historyRecordHandle(joinHistory: JoinHistoryRecord?) {
        AppLogger.verboseWithTag(TAG, "historyRecordHandle history: $joinHistory")
        // Null emissions are ignored.
        val joinHistoryRecord = joinHistory ?: return
        when (joinHistoryRecord.type) {
            RecordDataType.FETCHING -> mView?.fetchingHistoryRecord()
            RecordDataType.FAIL -> mView?.fetchHistoryRecordFail()
            // INIT and SUCCESS are rendered the same way, so the initial state already shows its
            // records plus the last-meeting entry.
            RecordDataType.INIT,
            RecordDataType.SUCCESS -> {
                val mRecords = getAllHistoryRoomRecord(joinHistoryRecord.records)
                mView?.fetchHistoryRecordSuccess(mRecords)
            }
        }
    }

    override fun onUnbind(view: IJoinMeetingView) {
        // Only dismisses dialogs; mView keeps its reference.
        view.dismissAllDialog()
    }

    /**
     * 加入会议
     */
    private fun joinMeeting(joinMeeting: JoinMeetingInfo) {
        // 设置进会总时延起点
        StatisticsHelper.allEnterMeetingStartTime = System.currentTimeMillis()

        // Tags this screen as the join origin before the join call.
        StatisticsHelper.joinFrom = "join_view"
        mMeetingControlService.join(joinMeeting.meetingId,
                joinMeeting.ticket,
                joinMeeting.password,
                joinMeeting.muteVideo,
                joinMeeting.muteAudio,
                joinMeeting.customName)
    }

    /**
     * 设置界面对会议状态的监听
     */
    private fun listenMeetingState(view: IJoinMeetingView) {
        // Any emission, whatever its value, hides the password dialog.
        addBinder(mUserInfo.isJoiningObservable().observeOn(AndroidSchedulers.mainThread())) {
            // 会议状态改变时隐藏密码输入框
            view.hidePasswordDialog()
        }

        // skip(1) drops the first error emitted after subscribing. That value neither opens a
        // dialog nor reaches the log line below.
        addBinder(mUserInfo.getJoinErrorObservable().skip(1).observeOn(AndroidSchedulers.mainThread())) {
            // 跳过第一次
            if (it != null) {
                // Only these two error codes lead to the password dialog. Any other value is just
                // logged.
                if (it == 403111044 || it == 403111046) {
                    AppLogger.infoWithTag(TAG, "last joinMeetingOperatorId: ${mUserInfo.joinMeetingOperatorId}")
                    // The dialog opens only if the last join was started by this same user, that
                    // is, the operator id equals the user id.
                    if (mUserInfo.joinMeetingOperatorId == mUserInfo.userId) {
                        // Tells the view whether a password has already been entered for this
                        // join.
                        val hasEnterPassword: Boolean = mUserInfo.hasEnterJoinPassword

                        // 通知弹出密码输入框
                        view.showPasswordDialog(it, hasEnterPassword)
                    }
                }
            }
            AppLogger.verboseWithTag(TAG, "listenMeetingState it: $it")
        }
    }


    /**
     * Works on a copy, so the caller's list is not modified.
     */
    private fun getAllHistoryRoomRecord(records: ArrayList<Record>): ArrayList<Record> {
        val allRecords: ArrayList<Record> = ArrayList()
        allRecords.addAll(records)
        val lastMeetingId: String = mTempPersistent.lastMeetingId
        AppLogger.verboseWithTag(TAG, "historyRecordHandle request success lastMeetingId: $lastMeetingId")
        // When a last meeting id is stored, a synthetic Record with that id, the "last join
        // meeting" label and -1 is prepended. For example, records [A,B] with last id "123" give
        // [last(123),A,B]. No de-duplication is done, so "123" can appear twice.
        if (lastMeetingId.isNotEmpty()) {
            allRecords.add(0, Record("", lastMeetingId, mContext.resources.getString(R.string.last_join_meeting), -1))
        }
        return allRecords
    }

    /**
     * 获取终端设备名称
     */
    override fun getTerminalName(): String {
        return mDeviceInfo.terminateName
    }

    /**
     * 视频是否可以默认打开
     */
    override fun isVideoDefaultOptionEnable(): Boolean {
        // Read at call time, so it always reflects the current setting value.
        return mSettingConfigInfo.isJoinDefaultCamera
    }

    /**
     * 是否可以默认打开音频
     */
    override fun isAudioDefaultOptionEnable(): Boolean {
        return mSettingConfigInfo.isJoinDefaultMicrophone
    }


}
