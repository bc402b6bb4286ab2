package com.jalnovo.cyderia.collaboration.window.conference

import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.cyderia.collaboration.window.CollaborationContract
import com.jalnovo.cyderia.collaboration.window.conference.api.http.ConferenceError

/**
 * Contract pairing the conference window View with its Presenter; the View only renders state, and
 * the Presenter drives every transition.
 */
interface ConferenceContract {
    interface View {
        /**
         * Binds the presenter into the view; Presenter.start passes the view the other way, so
         * each side holds a reference to the other.
         */
        fun start(presenter: Presenter)

        /**
         * 显示开启会诊类型的界面
         * */
        fun showConferenceTypeView()

        /**
         * 显示开启会议未准备好的界面
         * */
        fun showCreatingConferenceView()

        /**
         * 显示加入会议未准备好的界面
         * */
        fun showJoinConferencePrepareView()

        /**
         * 显示正在加入会议的界面
         * */
        fun showJoiningConferenceView()

        /**
         * 显示会议的界面
         * @param duration 会议的时长
         * @param isMuteMicrophone 当前是否静音麦克风
         * @param isHost 当前登录人是否是host
         * @param collaborationCode 会诊码
         * @param isFreeLogin 是否是免登录
         * */
        fun showConferenceView(
            duration: Long,
            isMuteMicrophone: Boolean,
            isHost: Boolean,
            collaborationCode: String,
            isFreeLogin: Boolean
        )

        /**
         * 显示会议出错的界面
         * */
        fun showConferenceErrorView(error: ConferenceError)

        /**
         * 显示会议已经解散的界面
         * */
        fun showConferenceDismissedView()

        /**
         * Takes the member passed as host so the view can show who now holds that role.
         */
        fun showHostChangedView(host: ConferenceMember)
        /**
         * 会议成员状态变化
         * */
        fun updateConferenceMemberView(memberList: List<ConferenceMember>)

        /**
         * 更新麦克风状态
         * @param memberUid 当前成员id
         * @param isMuted 是否静音麦克风
         * */
        fun updateMicrophoneStateView(memberUid: String,isMuted: Boolean)

        /**
         * 显示麦克风占用界面
         * @param isMuted 是否静音麦克风
         * @param isOccupied 麦克风是否被占用
         * */
        fun showMicrophoneOccupiedView(isMuted: Boolean,isOccupied: Boolean)

        /**
         * 更新扬声器音量大小UI
         * @param memberUid 当前成员id
         * @param volume 音量
         * */
        fun updateSpeakerVolumeView(memberUid:String,volume: Int)

        /**
         * 显示Toast提示
         * @param tips
         * */
        fun showToastTips(name: String,tips: String)

        /**
         * 显示会议重连的提示
         *
         * */
        fun showServerReconnectingTips()
        /**
         * 显示会议断开连接的界面
         * */
        fun showServerDisconnectedView()

        /**
         * 更新成员RoleType状态
         *
         * */
        fun updateMemberRoleType(roleChangedList: Map<String, RoleType>)

        /**
         * 设置邀请按钮选中状态
         * @param isSelected true 按钮选中
         *
         * */
        fun setInviteTextSelected(isSelected: Boolean)

    }

    /**
     * Owns conference state; isInConference and isExistWhiteboardContent let callers query it
     * without going through the View.
     */
    interface Presenter {
        /**
         * 开始会议
         * */
        fun start(
            view: View?,
            collaborationPresenter: CollaborationContract.Presenter
        )

        /**
         * 停止会议
         * */
        fun stop()

        /**
         * 创建会议
         * */
        fun createConference()

        /**
         * 配置加入会议的界面
         * */
        fun configureJoinConference()

        /**
         * 加入会议
         * @param isMuteMicrophone 是否静音麦克风
         * @param roomNum 房间号
         * */
        fun joinConference(
            isMuteMicrophone: Boolean,
            roomNum: String
        )

        /**
         * 解散会议
         * */
        fun dismissConference()

        /**
         * 离开会议
         * */
        fun leaveConference()

        /**
         * 切换麦克风状态
         * @param isMuted 是否静音麦克风
         * */
        fun openOrMuteMicrophone(isMuted: Boolean)

        /**
         * 清除白板内容
         * */
        fun clearWhiteboardContent()

        /**
         * 是否存在白板内容
         * @return true 存在白板内容
         * */
        fun isExistWhiteboardContent(): Boolean

        /**
         * 重新尝试上一次的创建或加入会议
         * */
        fun retryCreateOrJoinConference()
        /**
         * 重新加入上一次的会议
         * */
        fun retryJoinLastConference()

        /**
         * 是否正在会议中
         * */
        fun isInConference(): Boolean

        /**
         * 是否点击邀请按钮
         * @param isSelected true：点击
         *
         * */
        fun onInviteTextSelected(isSelected: Boolean)

        /**
         * Nullable, so callers must handle the case where no conference type is set.
         */
        val conferenceType: Int?
    }
}
