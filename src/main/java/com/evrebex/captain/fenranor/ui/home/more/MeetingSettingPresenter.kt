/*
 * Coordinates the in-meeting settings screen by building five child presenters for audio, video,
 * recording, common and share settings, and exposing each one as its concrete class. The
 * constructor hands shared objects to several children. The same MediaConfig reaches the audio and
 * video presenters. TempPersistent reaches the video, common and share presenters. AlertInfo
 * reaches the audio, video and common presenters. When a view binds, the record clarity option's
 * visibility is kept in step with SettingConfigInfo on the main thread, and resetMediaPage moves
 * the shared media page back to video.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.app.Activity
import android.content.Context

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaPage
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.media.IMediaService
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService
import com.evrebex.captain.fenranor.service.user.setting.IUserSettingService
import com.evrebex.captain.fenranor.service.user.udi.IUdiSDKService
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.CommonConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.ICommonConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.IShareConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.ShareConfigPresenter

import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

/**
 * mMediaSettingService is not kept as a property and is used only while init runs. Of the two
 * SettingConfigInfo parameters, mSettingInfo goes only to CommonConfigPresenter.
 * mSettingConfigInfo feeds the video, record and share presenters and onBind.
 */
class MeetingSettingPresenter(
        private val mContext: Context,
        private val mVideoSDK: IMediaEngine,
        private val mMediaConfig: MediaConfig,
        private val mConfigService: IAppConfigService,
        private val mUserSettingService: IUserSettingService,
        private val mControlService: IMeetingControlService,
        private val mLocalPreview: LocalPreview,
        private val mTempPersistent: TempPersistent,
        val mSettingConfigInfo: SettingConfigInfo,
        private val mActivityProvider: Provider<WeakReference<Activity>>,
        private val mAlertInfo: AlertInfo,
        private val mUdiSDKInfo: UdiSDKInfo,
        private val mUdiSDKService: IUdiSDKService,
        private val mMediaService: IMediaService,
        mMediaSettingService: IMediaSettingService,
        private val mIsAppActiveProvider: Observable<Boolean>,
        private val mPairInfo: PairInfo,
        private val mNetInfo: NetInfo,
        private val mPairConnectService: IPairConnectService,
        private val mSettingInfo: SettingConfigInfo
) : ReactivePresenter<IMeetingSettingView>() {

    /**
     * These fields are typed as IPresenter, so the getters below cast them back to the concrete
     * classes built in init.
     */
    private val mAudioPresenter: IPresenter<IAudioSettingView>
    private val mVideoPresenter: IPresenter<IVideoSettingView>
    private val mRecordPresenter: IPresenter<IRecordSettingView>
    private val mCommonConfigPresenter: IPresenter<ICommonConfigView>
    private val mShareConfigPresenter: IPresenter<IShareConfigView>

    companion object {
        const val TAG = "MeetingSettingPresenter"
    }

    init {
        // blockingFirst holds the constructing thread until the observable emits. If it completes
        // without a value, it throws NoSuchElementException and construction fails. Only this one
        // snapshot of the foreground state is passed to the audio presenter here.
        val isAppForeground = mIsAppActiveProvider.blockingFirst()
        mAudioPresenter = AudioSettingPresenter(
                mContext, null, mMediaConfig
                , mMediaSettingService, mAlertInfo, mMediaService, isAppForeground
        )
        mVideoPresenter = VideoSettingPresenter(mContext, mVideoSDK, mMediaConfig, mMediaSettingService,
                mControlService, mLocalPreview, mTempPersistent, mUdiSDKService, mUdiSDKInfo, mSettingConfigInfo
                , mAlertInfo)
        mRecordPresenter = RecordSettingPresenter(mUserSettingService, mSettingConfigInfo, mNetInfo)
        mCommonConfigPresenter = CommonConfigPresenter(mActivityProvider, mContext, mPairInfo, mAlertInfo,
                mPairConnectService, mTempPersistent, mSettingInfo)
        mShareConfigPresenter = ShareConfigPresenter(mSettingConfigInfo, mTempPersistent)
    }

    /**
     * Each cast succeeds because init assigns exactly this class. If init assigned another
     * IPresenter implementation, these getters would throw ClassCastException.
     */
    val commonConfigPresenter: CommonConfigPresenter
        get() = mCommonConfigPresenter as CommonConfigPresenter

    val videoPresenter: VideoSettingPresenter
        get() = mVideoPresenter as VideoSettingPresenter

    val audioPresenter: AudioSettingPresenter
        get() = mAudioPresenter as AudioSettingPresenter

    val shareConfigPresenter: ShareConfigPresenter
        get() = mShareConfigPresenter as ShareConfigPresenter

    val recordPresenter: RecordSettingPresenter
        get() = mRecordPresenter as RecordSettingPresenter

    /**
     * This reads the shared MediaConfig each time rather than caching, so it reflects changes made
     * through other holders of that object.
     */
    val mediaPage: MediaPage
        get() = mMediaConfig.mediaPage

    override fun onBind(view: IMeetingSettingView) {
        // observeOn switches emissions to the main thread, so the view callback always runs on the
        // UI thread.
        val observable = mSettingConfigInfo.isAllowChangeRecordHdObservable.observeOn(AndroidSchedulers.mainThread())
        addBinder(observable) {
            AppLogger.infoWithTag(TAG, ("isAllowChangeRecordHdObservable: " + it + " "))
            view.onRecordClarityVisibleStatusChanged(it)
        }
        // The current value is pushed right away, so the view gets its visibility before the
        // observable emits again.
        view.onRecordClarityVisibleStatusChanged(mSettingConfigInfo.isAllowChangeRecordHd)
    }

    override fun onUnbind(view: IMeetingSettingView) {}

    /**
     * This writes to the MediaConfig instance that the audio and video presenters also hold, so
     * mediaPage reads VIDEO afterwards.
     */
    fun resetMediaPage() {
        AppLogger.info("reset media page to video ")
        mMediaConfig.mediaPage = MediaPage.VIDEO //重置选中的是视频模块界面
    }
}
