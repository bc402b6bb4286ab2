/*
 * Drives a meeting statistics panel: it lists the meeting's members, plus an Active entry when
 * there are more than two, and subscribes to the selected entry's statistics stream. Each emission
 * becomes name/value rows for the view's receive and send tables. onBind builds the list and wires
 * the view callbacks, member join and leave events rebuild the list, and onUnbind drops the
 * statistics subscription and the bound uid. mInfoType (0 audio, 1 video, 2 desktop) is read on
 * every emission, so switching tabs changes how the live stream is rendered without resubscribing.
 * Audio, video and desktop dumps are toggled through the media and meeting engines, with member
 * video dumps tracked in mVideoDumpList and the Active entry in mActiveVideoDumpStatus, and
 * onDetach switches them all off.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.media.StatisticsInfo
import com.evrebex.captain.fenranor.model.meeting.ActiveVideo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

class StatisticsViewPresenterImp(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mMenuInfo: MenuInfo,
        private val mMeetingMemberList: Provider<CopyOnWriteArrayList<MeetingMember>>,
        private val mMediaEngine: IMediaEngine,
        private val mMeetingEngine: IMeetingEngine,
        private val mMeetingInfo: MeetingInfo,
        private val mShareScreenInfo: ShareScreenInfo
) : ReactivePresenter<IStatisticsView>() {
    /*
      mAudioNames 音频名称
     */
    private val mAudioNames = arrayOf(
            "解码器",
            "码率",
            "RTT",
            "抖动",
            "实时丢包率",
            "平均丢包率"
    )

    /*
       mVideoNames 视频名称
     */
    private val mVideoNames = arrayOf(
            "解码器",
            "码率",
            "分辨率",
            "帧率",
            "渲染帧率",
            "RTT",
            "抖动",
            "实时丢包率",
            "平均丢包率"
    )
    /**
     * Set from meetingInfo.meetingUID in init and left empty if no meeting graph exists then; it
     * is the uid bound whenever the statistics tab changes.
     */
    private var mUid = ""
    private var mView: IStatisticsView? = null

    /**
     * At most two fraction digits with trailing zeros dropped, so 512.0 formats as "512" and 1.234
     * as "1.23".
     */
    private val mDecimalFormat = DecimalFormat("#.##")
    /**
     * Selected statistics tab: 0 audio, 1 video, 2 desktop, as dispatched by the listeners and
     * bindMemberStatistics; any other value renders nothing.
     */
    private var mInfoType = 0

    /**
     * Uids of members whose video dump is on; used to switch a member's dump off when that member
     * leaves or on detach, and to report dump state when a member is bound.
     */
    private val mVideoDumpList = arrayListOf<String>()

    /*
       mMemberList 远端成员列表
     */
    private var mMemberList = DaggerGraph.meeting?.meetingInfo?.memberList
    /**
     * The join and leave streams are read once at construction, like mMemberList. onBind
     * dereferences them with !!, so a meeting must exist in DaggerGraph when this presenter is
     * created.
     */
    private var mMemberJoin = DaggerGraph.meeting?.meetingInfo?.onMemberJoinObservable()
    private var mMemberLeave = DaggerGraph.meeting?.meetingInfo?.onMemberLeaveObservable()
    /**
     * Holds the single live statistics subscription; bindMemberStatistics replaces it and onUnbind
     * clears it.
     */
    private var mMemberStatisticsDisposable: CompositeDisposable? = null
    /**
     * Spinner entries in display order. Spinner positions index straight into this list, so it is
     * rebuilt each time the view's member list is reloaded.
     */
    private var userList: MutableList<UserInfo>? = null
    private var mSelectedUser: UserInfo? = null
    /**
     * Uid whose stream is currently subscribed. bindUserStaticsWithUid returns early when asked
     * for it again, and null forces the next call to resubscribe.
     */
    private var bindingUid: String? = null
    private var mActiveVideo: ActiveVideo? = null

    /**
     * Dump state for the Active entry, kept apart from mVideoDumpList because that entry is not a
     * member uid.
     */
    private var mActiveVideoDumpStatus = false


    /**
     * Dump type passed to every toggleVideoDump call, as last chosen in the view.
     */
    private var mCurVideoDumpType = 0

    init {
        DaggerGraph.meeting?.meetingInfo?.let {
            mUid = it.meetingUID
        }
    }

    companion object {
        private const val TAG = "StatisticsViewPresenter"
        /**
         * Initial capacity of each row map, which normally holds NAME and one value key.
         */
        private const val DEFAULT_SIZE = 2
        private const val NAME: String = "name"
        /**
         * Value key for rows in both the receive and the send tables; the send builders store
         * their values here too, and SEND is written only by loadEmptyAudioData.
         */
        private const val RECEIVER: String = "receive"
        private const val SEND: String = "send"
        private const val PERCENT = "%"
        private const val NONE = "-"
        private const val KBPS = " kbps"
        private const val MS = " ms"
    }

    /**
     * Order matters: mView must be set before initData and the loaders, which dereference it. Join
     * and leave both trigger initData. A leave also switches off that member's video dump, so a
     * departed uid does not stay in mVideoDumpList. Audio is the first dump panel shown.
     */
    override fun onBind(view: IStatisticsView) {
        mView = view
        view.resetStateView()
        initData()
        bindListener(view)
        // 有成员进入或离开时重置成员列表UI
        addBinder(Observable.merge(mMemberJoin!!, mMemberLeave!!)) {
            initData()
        }
        addBinder(mMemberLeave!!) { member ->
            if (mVideoDumpList.contains(member.uid)) {
                mMediaEngine.toggleVideoDump(mMeetingInfo.meetingCode, member.uid, 1, mCurVideoDumpType, false)
                mVideoDumpList.remove(member.uid)
            }
        }
        // 默认值
        mView!!.showDump(IStatisticsView.DumpType.AUDIO)

    }

    /**
     * Switches every dump off regardless of tab: front and back audio, the desktop stream, and
     * each member in mVideoDumpList with video type 1. If the Active dump flag is set, the Active
     * video is also switched off, with an empty uid and type 0.
     */
    override fun onDetach(view: IStatisticsView) {
        super.onDetach(view)
        // 关闭所有音视频dump
        mMeetingEngine.toggleAudioDumpFrontEnd(false)
        mMeetingEngine.toggleAudioDumpBackEnd(false)
        mMediaEngine.toggleDesktopDump(mMeetingInfo.meetingCode, mShareScreenInfo.contentActiveId, false)
        for (uid in mVideoDumpList) {
            mMediaEngine.toggleVideoDump(mMeetingInfo.meetingCode, uid, 1, mCurVideoDumpType, false)
        }
        mVideoDumpList.clear()
        if(mActiveVideoDumpStatus){
            mMediaEngine.toggleVideoDump(mMeetingInfo.meetingCode, "", 0, mCurVideoDumpType, false)
        }
        mActiveVideoDumpStatus = false

    }

    /**
     * 装载初始化数据
     */
    private fun initData() {
        // Rebuilds userList from mMemberList. The self member gets the current-device suffix and
        // is moved to the front; if it is already first it is simply appended. Members [A, self,
        // B] give [self, A, B, Active], because more than two members append the Active entry.
        userList = ArrayList(mMemberList!!.size)
        // 添加音视频dump成员
        for (member in mMemberList!!) {
            val userInfo = UserInfo(member.uid, member.name)
            if (member.isSelf) {
                userInfo.apply {
                    name = "${userInfo.name}（当前设备）"
                }
                if (userList!!.size > 0) {
                    userList!!.add(0, userInfo)
                    continue
                }
            }
            userList!!.add(userInfo)
        }
        // A fresh ActiveVideo is made on each rebuild; bindUserStaticsWithUid later feeds it with
        // statistics.
        if (mMemberList!!.size > 2) {
            val activeVideoId = "activeVideo"
            val activeVideoName = "Active画面"
            mActiveVideo = ActiveVideo(activeVideoName, activeVideoId)
            userList!!.add(UserInfo(activeVideoId, activeVideoName))
        }
        mView!!.reloadMemberList(userList!!.map(UserInfo::name))
        // Keeps mSelectedUser at the spinner's current position if that position still exists; if
        // the list shrank below it, the previous selection is kept.
        if (userList!!.size > mView!!.selectedSpinner) {
            mSelectedUser = userList!![mView!!.selectedSpinner]
        }
    }

    /**
     * 给视图注册监听器
     */
    private fun bindListener(view: IStatisticsView) {
        // 选择dump成员事件
        view.setOnSpinnerSelectListener {
            // Placeholder rows for the current tab are shown first so stale values disappear.
            // Binding the already bound uid returns early and leaves the existing subscription
            // running.
            mSelectedUser = userList!![it]

            AppLogger.logWithTag(TAG, "change user name ${mSelectedUser!!.name} and uid = ${mSelectedUser!!.userId} and my uid = $mUid")
            when (mInfoType) {
                0 -> loadEmptyAudioData()
                1 -> loadEmptyVideoData(IStatisticsView.DumpType.VIDEO)
                2 -> loadEmptyVideoData(IStatisticsView.DumpType.DESKTOP)
            }
            bindUserStaticsWithUid(mSelectedUser!!.userId)
        }
        // 选择video dump类型，YUV or Encode
        view.setOnVideoDumpSelectListener {
            mCurVideoDumpType = it
        }

        // 选择统计信息类型
        view.setOnTitleSelectListener{
            // Changing tab resets the spinner to position 0 and binds mUid. If mUid is already
            // bound, the subscription stays and renders the new tab on its next emission, since
            // mInfoType is read per emission.
            mView!!.setSpinnerSelection(0)
            mInfoType = it
            AppLogger.logWithTag(TAG, "selected user name ${mSelectedUser!!.name} and uid = ${mSelectedUser!!.userId} and my uid = $mUid")
            when (mInfoType) {
                0 -> loadEmptyAudioData()
                1 -> loadEmptyVideoData(IStatisticsView.DumpType.VIDEO)
                2 -> loadEmptyVideoData(IStatisticsView.DumpType.DESKTOP)
            }
            bindUserStaticsWithUid(mUid)
        }

        // 关闭统计信息界面
        view.setOnCloseClickListener {
            mMenuInfo.isStatisticsShow = false
        }

        // 开启音频dump
        view.setOnAudioDump { isFront, open ->
            if (isFront) {
                // isFront picks the front-end or back-end audio dump, and open is passed straight
                // through.
                mMeetingEngine.toggleAudioDumpFrontEnd(open)
            } else {
                mMeetingEngine.toggleAudioDumpBackEnd(open)
            }
        }

        // 设置视频dump事件
        view.setOnVideoDump {
            // An entry that is not a member, meaning the Active entry or an empty uid when nothing
            // is selected, yields video type 0 and flips mActiveVideoDumpStatus. A member uid is
            // added to or removed from mVideoDumpList.
            val userId = mSelectedUser?.userId ?: ""
            // 查找选中的成员
            val member = mMemberList!!.firstOrNull { it.uid == userId }
            // 如果选中是ActiveVideo，值为0，成员为1，ActiveVideo走另外dump逻辑
            val videoType = if (member == null) 0 else 1
            // 更新dump
            val dumpStatus = if (videoType == 0) mActiveVideoDumpStatus else mVideoDumpList.contains(userId)
            val newDumpStatus = !dumpStatus
            if (videoType == 0) {
                mActiveVideoDumpStatus = newDumpStatus
            } else {
                if (newDumpStatus && !mVideoDumpList.contains(userId)) {
                    mVideoDumpList.add(userId)
                } else {
                    mVideoDumpList.remove(userId)
                }
            }

            // 只有在共享分页且dump开启的情况下才去打开共享流的dump
            if (newDumpStatus && mInfoType == 2) {
                mMediaEngine.toggleDesktopDump(mMeetingInfo.meetingCode, mShareScreenInfo.contentActiveId, true)
            } else {
                mMediaEngine.toggleDesktopDump(mMeetingInfo.meetingCode, mShareScreenInfo.contentActiveId, false)
            }

            // videoType = 0 ActiveVideo
            // videoType = 1 Member Video
            mMediaEngine.toggleVideoDump(mMeetingInfo.meetingCode, userId, videoType, mCurVideoDumpType, newDumpStatus)
            // isSelf is false for the Active entry, since it has no member.
            mView!!.updateVideoDumpStatus(newDumpStatus, member?.isSelf ?: false)
        }
    }

    /**
     * Logs and returns if no view is set yet. Otherwise both tables get the nine video labels with
     * NONE under RECEIVER, the same list object is passed to both, and the dump panel for the
     * given type is shown.
     */
    private fun loadEmptyVideoData(dumpType: IStatisticsView.DumpType) {
        if (mView == null) {
            AppLogger.error(TAG, "Can't load data before mView is set!")
            return
        }
        val retList = ArrayList<Map<String, String>>()
        for (it in mVideoNames) {
            val item = HashMap<String, String>(DEFAULT_SIZE)
            item[NAME] = it
            item[RECEIVER] = NONE
            retList.add(item)
        }

        mView!!.reloadReceiveData(retList)
        mView!!.reloadSendData(retList)
        mView!!.showDump(dumpType)
    }

    /**
     * Works like loadEmptyVideoData with the six audio labels, but each row also carries a SEND
     * key, so these rows hold three entries.
     */
    private fun loadEmptyAudioData() {
        if (mView == null) {
            AppLogger.error(TAG, "Can't load data before mView is set!")
            return
        }
        val retList = ArrayList<Map<String, String>>()
        for (it in mAudioNames) {
            val item = HashMap<String, String>(DEFAULT_SIZE)
            item[NAME] = it
            item[SEND] = NONE
            item[RECEIVER] = NONE
            retList.add(item)
        }

        mView!!.reloadReceiveData(retList)
        mView!!.reloadSendData(retList)
        mView!!.showDump(IStatisticsView.DumpType.AUDIO)
    }


    /**
     * @param uid 用户ID
     */
    private fun bindUserStaticsWithUid(uid: String) {
        if (bindingUid != null && bindingUid == uid) {
            return
        }
        // bindingUid is set before subscribing so repeated calls for this uid are ignored. A uid
        // not found among the members is treated as the Active entry.
        val linkedMember = mMemberList!!.firstOrNull { it.uid == uid }
        bindingUid = uid

        // 如果选中的是ActiveView
        if (linkedMember == null) {
            // 每次重新绑定的时候，查上一条数据获取
            val userStatistics = mMediaEngine.getStatisticsInfo(2, mMemberList!![0].uid)["activeVideo"]
            if (mActiveVideo != null && userStatistics != null) {
                mActiveVideo!!.setUserStatics(userStatistics)
                bindMemberStatistics(mActiveVideo?.userStatisticsObservable)
            } else {
                // With no ActiveVideo or no statistics yet, the old subscription is cleared and
                // bindingUid is reset, so the next selection tries again.
                mMemberStatisticsDisposable?.clear()
                bindingUid = null
            }
            mView!!.updateVideoDumpStatus(mActiveVideoDumpStatus, false)
        } else {  // 选中的是成员
            // 走成员绑定
            bindMemberStatistics(linkedMember.userStatisticsObservable)
            mView!!.updateVideoDumpStatus(mVideoDumpList.contains(uid), linkedMember.isSelf)
        }
    }

    /**
     * 给用户绑定统计信息事件，切换用户时先清除之前的订阅
     * @param observable see [MeetingMember.userStatisticsObservable] && [ActiveVideo.userStatisticsObservable]
     */
    private fun bindMemberStatistics(observable: Observable<StatisticsInfo.UserStatistics>?) {
        // A null observable leaves the current subscription untouched. Otherwise the previous
        // subscription is cleared before a new container holds the new one, so at most one stream
        // updates the tables. Errors are only logged, and they end that stream.
        if (observable == null) {
            return
        }
        mMemberStatisticsDisposable?.clear()
        mMemberStatisticsDisposable = CompositeDisposable()
        mMemberStatisticsDisposable!!.add(observable.subscribe(
                { userStatics ->
                    when (mInfoType) {
                        0 -> reloadAudioInfoWithUserStatics(userStatics)
                        1 -> reloadVideoInfoWithUserStatics(userStatics)
                        2 -> reloadDesktopInfoWithUserStatics(userStatics)
                    }
                },
                {
                    AppLogger.error(TAG, it.toString())
                }
        ))
    }


    /**
     * 重新装载视频
     * @param us 参见名称[StatisticsInfo.UserStatistics]
     */
    private fun reloadVideoInfoWithUserStatics(us: StatisticsInfo.UserStatistics) {
        // The video tab reads videoReceiveItem and videoSendItem; the desktop tab feeds its
        // desktop items through the same two builders.
        mView!!.reloadReceiveData(getVideoReceiveData(us.videoReceiveItem))
        mView!!.reloadSendData(getVideoSendData(us.videoSendItem))
    }

    /**
     * 重新装载共享桌面数据
     * @param us 参见名称[StatisticsInfo.UserStatistics]
     */
    private fun reloadDesktopInfoWithUserStatics(us: StatisticsInfo.UserStatistics) {
        mView!!.reloadReceiveData(getVideoReceiveData(us.desktopReceiveItem))
        mView!!.reloadSendData(getVideoSendData(us.desktopSendItem))
    }

    /**
     * 重新装载音频数据
     * @param us 参见名称[StatisticsInfo.UserStatistics]
     */
    private fun reloadAudioInfoWithUserStatics(us: StatisticsInfo.UserStatistics) {
        // The audio builders take the whole UserStatistics and pick the audio items themselves.
        mView!!.reloadReceiveData(getAudioReceiveData(us))
        mView!!.reloadSendData(getAudioSendData(us))
    }


    /**
     * Six rows in label order. An empty codec shows NONE, bitrate gets " kbps", and rtt and jitter
     * are printed raw with " ms". Loss fractions are scaled by 100, so a fractionLoss of 0.0567
     * gives "5.67%".
     */
    private fun getAudioSendData(us: StatisticsInfo.UserStatistics): ArrayList<Map<String, String>> {
        val send = us.audioSendItem
        val retList = ArrayList<Map<String, String>>()
        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[0]
            this[RECEIVER] = if (send.codec.isEmpty()) NONE else send.codec
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[1]
            this[RECEIVER] = "${mDecimalFormat.format(send.bitrate)}$KBPS"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[2]
            this[RECEIVER] = "${send.rtt}$MS"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[3]
            this[RECEIVER] = "${send.jitter}$MS"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[4]
            this[RECEIVER] = "${mDecimalFormat.format(send.fractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[5]
            this[RECEIVER] = "${mDecimalFormat.format(send.totalFractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        return retList
    }


    /**
     * Same layout as getAudioSendData, except that the RTT row is always NONE.
     */
    private fun getAudioReceiveData(us: StatisticsInfo.UserStatistics): ArrayList<Map<String, String>> {
        val receive = us.audioReceiveItem
        val retList = ArrayList<Map<String, String>>()
        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[0]
            this[RECEIVER] = if (receive.codec.isEmpty()) NONE else receive.codec
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[1]
            this[RECEIVER] = "${mDecimalFormat.format(receive.bitrate)}$KBPS"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[2]
            this[RECEIVER] = NONE
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[3]
            this[RECEIVER] = "${receive.jitter}$MS"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[4]
            this[RECEIVER] = "${mDecimalFormat.format(receive.fractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        HashMap<String, String>(DEFAULT_SIZE).apply {
            this[NAME] = mAudioNames[5]
            this[RECEIVER] = "${mDecimalFormat.format(receive.totalFractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        return retList
    }

    /**
     * Nine rows matching mVideoNames by index: codec, bitrate, resolution as width x height such
     * as "1280x720", and framerateSent. Index 4, which the receive side fills from
     * framerateRender, is NONE here, and rtt, jitter and the two loss percentages follow.
     */
    private fun getVideoSendData(videoItem: StatisticsInfo.VideoSendItem): ArrayList<Map<String, String>> {
        val retList = ArrayList<Map<String, String>>()
        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[0]
            this[RECEIVER] = if (videoItem.codec.isEmpty()) NONE else videoItem.codec
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[1]
            this[RECEIVER] = "${mDecimalFormat.format(videoItem.bitrate)}$KBPS"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[2]
            this[RECEIVER] = "${videoItem.width}x${videoItem.height}"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[3]
            this[RECEIVER] = "${videoItem.framerateSent}"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[4]
            this[RECEIVER] = NONE
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[5]
            this[RECEIVER] = "${videoItem.rtt}$MS"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[6]
            this[RECEIVER] = "${videoItem.jitter}$MS"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[7]
            this[RECEIVER] = "${mDecimalFormat.format(videoItem.fractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[8]
            this[RECEIVER] = "${mDecimalFormat.format(videoItem.totalFractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        return retList
    }

    /**
     * Unlike the send side, index 3 comes from framerateRcvd, index 4 from framerateRender, and
     * the RTT row at index 5 is NONE.
     */
    private fun getVideoReceiveData(videoItem: StatisticsInfo.VideoReceiveItem): ArrayList<Map<String, String>> {
        val retList = ArrayList<Map<String, String>>()
        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[0]
            this[RECEIVER] = if (videoItem.codec.isEmpty()) NONE else videoItem.codec
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[1]
            this[RECEIVER] = "${mDecimalFormat.format(videoItem.bitrate)}$KBPS"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[2]
            this[RECEIVER] = "${videoItem.width}x${videoItem.height}"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[3]
            this[RECEIVER] = "${videoItem.framerateRcvd}"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[4]
            this[RECEIVER] = "${videoItem.framerateRender}"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[5]
            this[RECEIVER] = NONE
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[6]
            this[RECEIVER] = "${videoItem.jitter}$MS"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[7]
            this[RECEIVER] = "${mDecimalFormat.format(videoItem.fractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        HashMap<String, String>(2).apply {
            this[NAME] = mVideoNames[8]
            this[RECEIVER] = "${mDecimalFormat.format(videoItem.totalFractionLoss * 100)}$PERCENT"
            retList.add(this)
        }

        return retList
    }

    /**
     * Drops the subscription and bindingUid so the next onBind rebinds even the same uid, and
     * discards mActiveVideo until initData creates a new one. Dump states are left as they are;
     * onDetach is what turns them off.
     */
    override fun onUnbind(view: IStatisticsView) {
        mMemberStatisticsDisposable?.clear()
        mMemberStatisticsDisposable = null
        bindingUid = null
        mActiveVideo = null
    }
}
