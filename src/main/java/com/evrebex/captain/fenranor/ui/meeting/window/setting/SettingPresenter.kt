/*
 * Holds the settings-window state for a meeting: the constructor receives models and services and,
 * while initializing, builds six child presenters for the common, video, audio, share, chat and
 * network pages. Typed getters hand those children to SettingFragment, which passes each one to
 * its matching page. Two read-only flags read IM availability and meeting state live from their
 * models. closeMeetingSettingWindow clears the menu flag that marks the window as shown.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting

import android.app.Activity
import android.content.Context

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.media.IMediaService
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService
import com.evrebex.captain.fenranor.service.user.udi.IUdiSDKService
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.home.more.AudioSettingPresenter
import com.evrebex.captain.fenranor.ui.home.more.IAudioSettingView
import com.evrebex.captain.fenranor.ui.home.more.IVideoSettingView
import com.evrebex.captain.fenranor.ui.home.more.VideoSettingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.chat.ChatConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.chat.IChatConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.CommonConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.ICommonConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.network.ISettingNetworkDetectionView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.network.SettingNetworkDetectionPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.IShareConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.ShareConfigPresenter

import javax.inject.Provider

import io.reactivex.Observable

import java.lang.ref.WeakReference

/**
 * mMediaSettingService has no val, so it is reachable only from the property initializers below,
 * where the audio and video presenters receive it.
 */
class SettingPresenter(
        private val mContext: Context,
        private val mVideoSDK: IMediaEngine,
        private val mMediaConfig: MediaConfig,
        private val mConfigService: IAppConfigService,
        private val mChatInfo: ChatInfo,
        private val mMeetingInfo: MeetingInfo,
        private val mMenuInfo: MenuInfo,
        private val mUserInfo: UserInfo,
        private val mDeviceConfigInfo: DeviceConfigInfo,
        private val mControlService: IMeetingControlService,
        private val mLocalPreview: LocalPreview,
        private val mTempPersistent: TempPersistent,
        private val mUdiSDKService: IUdiSDKService,
        private val mUdiSDKInfo: UdiSDKInfo,
        private val mSettingConfigInfo: SettingConfigInfo,
        private val mActivityProvider: Provider<WeakReference<Activity>>,
        private val mAlertInfo: AlertInfo,
        private val mMediaService: IMediaService,
        mMediaSettingService: IMediaSettingService,
        private val mIsAppActiveProvider: Observable<Boolean>,
        private val mPairInfo: PairInfo,
        private val mPairConnectService: IPairConnectService,
        private val mSettingInfo: SettingConfigInfo
) : ReactivePresenter<ISettingView>() {
    /**
     * Property initializers run in declaration order once the constructor parameters are set, so
     * every child presenter exists before any getter can be called. blockingFirst blocks the
     * constructing thread until mIsAppActiveProvider emits, and the audio presenter gets only that
     * first Boolean, not later updates.
     */
    private val mAudioPresenter: IPresenter<IAudioSettingView> = AudioSettingPresenter(mContext, mMeetingInfo.memberList, mMediaConfig,
            mMediaSettingService, mAlertInfo, mMediaService, mIsAppActiveProvider.blockingFirst())

    /**
     * mUserInfo.isInMeeting is read once here and passed as a value, whereas the isInMeeting
     * property below rereads it on every access.
     */
    private val mVideoPresenter: IPresenter<IVideoSettingView> = VideoSettingPresenter(mContext, mVideoSDK, mMediaConfig, mMediaSettingService,
            mControlService, mLocalPreview, mTempPersistent, mUdiSDKService, mUdiSDKInfo, mSettingConfigInfo, mAlertInfo, mUserInfo.isInMeeting)

    private val mShareConfigPresenter: IPresenter<IShareConfigView> = ShareConfigPresenter(mSettingConfigInfo, mTempPersistent)

    private val mNetworkDetectionPresenter: IPresenter<ISettingNetworkDetectionView> = SettingNetworkDetectionPresenter(mMeetingInfo, mMenuInfo)

    private val mChatConfigPresenter: IPresenter<IChatConfigView> = ChatConfigPresenter(mChatInfo)

    private val mCommonConfigPresenter: IPresenter<ICommonConfigView> = CommonConfigPresenter(mActivityProvider, mContext, mPairInfo, mAlertInfo, mPairConnectService, mTempPersistent, mSettingInfo)

    /**
     * Each getter downcasts a field declared with its interface type; the cast cannot fail because
     * each private val is only ever assigned the concrete class it is cast to.
     */
    fun getCommonConfigPresenter(): CommonConfigPresenter {
        return mCommonConfigPresenter as CommonConfigPresenter
    }

    fun getVideoPresenter(): VideoSettingPresenter {
        return mVideoPresenter as VideoSettingPresenter
    }

    fun getAudioPresenter(): AudioSettingPresenter {
        return mAudioPresenter as AudioSettingPresenter
    }

    fun getShareConfigPresenter(): ShareConfigPresenter {
        return mShareConfigPresenter as ShareConfigPresenter
    }

    fun getChatConfigPresenter(): ChatConfigPresenter {
        return mChatConfigPresenter as ChatConfigPresenter
    }

    fun getSettingDetectionPresenter(): SettingNetworkDetectionPresenter {
        return mNetworkDetectionPresenter as SettingNetworkDetectionPresenter
    }

    /**
     * Read on every access, so the fragment sees the device configuration current when initView
     * runs; false there hides the chat page.
     */
    val isImEnable: Boolean
        get() = mDeviceConfigInfo.isImEnable

    val isInMeeting: Boolean
        get() = mUserInfo.isInMeeting


    /**
     * onBind and onUnbind are empty, so binding a view to this presenter neither binds nor unbinds
     * the child presenters.
     */
    override fun onBind(view: ISettingView) {

    }

    override fun onUnbind(view: ISettingView) {

    }

    /**
     * The fragment calls this from its root touch-down listener only when isInMeeting is true; it
     * only clears the flag in mMenuInfo and touches no views itself.
     */
    fun closeMeetingSettingWindow() {
        mMenuInfo.isInMeetingSettingShow = false
    }
}
