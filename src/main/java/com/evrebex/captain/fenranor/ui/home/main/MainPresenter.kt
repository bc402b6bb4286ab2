/*
 * Drives the home screen of the app. On binding, it subscribes to streams for device registration,
 * OTA versions, settings, appointments, join errors and the eagle badge, and pushes each result to
 * the view on the main thread. It also turns view requests and incoming intent URIs into create or
 * join calls on the meeting control service. The local camera preview is a renderer surface whose
 * SurfaceHolder callbacks attach and detach local video, and a single timer disposable closes it
 * after a delay. mView is set in onBind and cleared in onUnbind, so late timer or surface
 * callbacks reach the view only through a null-safe reference.
 */
package com.evrebex.captain.fenranor.ui.home.main

import android.content.Context
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.CallUser
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.eagle.EagleInfo
import com.evrebex.captain.fenranor.model.meeting.JoinMeetingInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.statistics.StatisticsHelper
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CallMember
import com.evrebex.captain.fenranor.utils.CallParam
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.UriType
import com.evrebex.captain.fenranor.utils.UrlUtil
import com.evrebex.captain.fenranor.utils.error.JOIN_PASSWORD_ERROR
import com.evrebex.captain.fenranor.utils.error.JOIN_PASSWORD_LIMIT
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxResolution

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

/**
 * Collaborators arrive through the constructor; the class implements IMainDelegate, and onBind
 * hands itself to the view in that role.
 */
class MainPresenter(private val mContext: Context,
                    private val mDeviceInfo: DeviceInfo,
                    private val mAppointment: AppointmentInfo,
                    private val mUserInfo: UserInfo,
                    private val mContactsInfo: ContactsInfo,
                    private val mOTAInfo: OTAInfo,
                    private val mNetInfo: NetInfo,
                    private val mVideoSDK: IMediaEngine,
                    private val mEagleInfo: EagleInfo,
                    private val mTempPersistent: TempPersistent,
                    private val mMeetingControlService: IMeetingControlService,
                    private val mSettingConfigInfo: SettingConfigInfo):
    ReactivePresenter<IMainView>(), IMainDelegate {

    companion object {
        private const val TAG = "MainPresenter"
    }

    /**
     * Nullable so that timer and surface callbacks firing after onUnbind become no-ops instead of
     * touching a dropped view.
     */
    private var mView: IMainView? = null
    /**
     * Holds the one pending auto-close countdown; every start disposes the previous one first, so
     * at most one is live.
     */
    private var mDelayClosePreviewDisposable: Disposable? = null

    override fun onBind(view: IMainView) {
        mView = view

        // Registering first lets view events, such as create and join requests, reach this
        // presenter before any binder emits.
        view.setMainDelegate(this)

        //更多红点的显示
        val showRedDotObservable: Observable<Boolean> = Observable
                .combineLatest<Boolean, Boolean, Boolean>(mDeviceInfo.isDeviceRegisteredObservable,
                        mOTAInfo.hasNewVersionObservable,
                        BiFunction<Boolean, Boolean, Boolean> { isDeviceRegistered, hasNewVersion ->
                            AppLogger.debugWithTag(TAG, "MainPresenter showRedDotObservable isDeviceRegistered: $isDeviceRegistered hasNewVersion: $hasNewVersion ")

                            //设备是否注册、OTA
                            hasNewVersion || !isDeviceRegistered
                        }
                )
        // combineLatest emits only once both sources have emitted. For example, registered=true
        // with newVersion=false gives false (no dot), while registered=false gives true whatever
        // the version.
        addBinder(showRedDotObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.showMoreItemRedDot(it)
        }

        //初始化视频预览
        addBinder(mSettingConfigInfo.isHomeLocalPreviewObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The emitted value is ignored: initLocalPreviewSurface re-reads isHomeLocalPreview,
            // so each emission applies whatever the setting currently holds.
            initLocalPreviewSurface()
        }

        //预约信息显示
        addBinder(mAppointment.appointmentDisplayInfoObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.debugWithTag(TAG, "appointmentDisplayInfoObservable $it")
            view.updateAppointmentInfo(it)
        }

        // A join made on this board that the meeting refuses for its password asks for it (the value
        // replayed on binding is skipped), as the join page does
        addBinder(mUserInfo.getJoinErrorObservable().skip(1).observeOn(AndroidSchedulers.mainThread())) {
            // Both password codes open the dialog, but only when the current user started the
            // join; other error codes, or joins by another operator, are ignored here.
            if ((it == JOIN_PASSWORD_ERROR || it == JOIN_PASSWORD_LIMIT) && mUserInfo.joinMeetingOperatorId == mUserInfo.userId) {
                view.showPasswordDialog(mUserInfo.joinErrorMeetingId, it, mUserInfo.hasEnterJoinPassword)
            }
        }

        // 展示左下角的雄鹰标志
        addBinder(mEagleInfo.showLeftBottomEagleObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.debugWithTag(TAG, "eagle show leftbottom: $it")
            // The content is read from mEagleInfo at emission time, not carried by the stream.
            view.showLeftBottomEagle(it, mEagleInfo.leftBottomContent)
        }
    }

    /**
     * Enabling builds a fresh SurfaceView and restarts the countdown with a toast on expiry.
     * Disabling cancels the pending countdown before hiding, so a stale timer cannot close a later
     * preview.
     */
    private fun initLocalPreviewSurface() {
        if (mSettingConfigInfo.isHomeLocalPreview) {
            mView?.showLocalPreview(true, provideSurfaceView())
            // The delay is counted in minutes, because startDelayClosePreview passes it to
            // Single.timer with TimeUnit.MINUTES.
            startDelayClosePreview(mTempPersistent.homeLocalPreviewCloseDelayTime, true)
        } else {
            mDelayClosePreviewDisposable?.dispose()
            mView?.showLocalPreview(false)
        }
    }

    /**
     * Disposing first makes a restart replace the countdown rather than add a second one. A delay
     * of 0 closes the preview on the next main-thread turn.
     */
    private fun startDelayClosePreview(delayMinutes: Long, showCloseToast: Boolean = false) {
        mDelayClosePreviewDisposable?.dispose()
        mDelayClosePreviewDisposable = Single.timer(delayMinutes, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.infoWithTag(TAG, "close preview")
                    if (showCloseToast) {
                        CustomToast.showWithIcon(mContext, mContext.getString(R.string.toast_close_home_preview))
                    }
                    mView?.showLocalPreview(false)
                }, {
                    // On error the preview is only logged and reported, so it stays visible.
                    AppLogger.errorWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
    }

    /**
     * The renderer context is initialised once up front. rendererContextReleased records whether
     * surfaceDestroyed released it, so that a re-created surface re-initialises before local video
     * is added again.
     */
    private fun provideSurfaceView(): SurfaceView {
        val surfaceView = mVideoSDK.createVideoRenderer(mContext, true)
        mVideoSDK.initVideoRendererContext(surfaceView, true)
        var rendererContextReleased = false

        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (rendererContextReleased) {
                    mVideoSDK.initVideoRendererContext(surfaceView, true)
                    rendererContextReleased = false
                }
                // surfaceView.hashCode() is the key for both add and remove, so the two calls pair
                // only for this same SurfaceView instance.
                mVideoSDK.addLocalVideo(surfaceView, surfaceView.hashCode()) {
                    AppLogger.infoWithTag(TAG, "LocalPreviewModule add local result code: ${it.code} msg: ${it.msg}")
                    if (it.code != 0) {
                        // A non-zero result closes the preview at once through a zero-minute
                        // timer, without a toast, and this also replaces the pending auto-close.
                        startDelayClosePreview(0)
                    } else if (!ProductUtil.isSeriesBoard()) {//如果是非慧板的产品，需要设置改成1080p的分辨率
                        mVideoSDK.setLocalPreviewResolution(MaxResolution.RESOLUTION_1080)
                    }
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            // Every destroy removes the video and releases the context, then sets the flag so the
            // next surfaceCreated restores it.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                AppLogger.infoWithTag(TAG, "remove local video")
                mVideoSDK.removeLocalVideo(surfaceView.hashCode()) {
                    AppLogger.infoWithTag(TAG, "LocalPreviewModule remove local result code: ${it.code} msg: ${it.msg}")
                }
                mVideoSDK.releaseVideoRendererContext(surfaceView)
                rendererContextReleased = true
            }
        })

        return surfaceView
    }

    /**
     * Dialogs and the preview are removed while mView is still set; once it is null, the later
     * mView?. calls do nothing. Disposing the timer then stops the auto-close from firing.
     */
    override fun onUnbind(view: IMainView) {
        mView?.dismissAllDialog()

        mView?.removeLocalPreview()
        mView = null

        mDelayClosePreviewDisposable?.dispose()
    }

    /**
     * The start time is stamped just before create, so statistics measure from the request. When
     * offline, only a toast is shown and no meeting is created.
     */
    override fun createMeeting() {
        if (mNetInfo.isNetworkAvailable) {
            //记录更新入会开始时间
            StatisticsHelper.allEnterMeetingStartTime = System.currentTimeMillis()
            // The mute flags invert the default options: for example,
            // videoDefaultOptionEnable=true gives muteVideo=false.
            mMeetingControlService.create(muteVideo = !mTempPersistent.videoDefaultOptionEnable, muteAudio = !mTempPersistent.audioDefaultOptionEnable)
        } else {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
        }
    }

    override fun isNetworkAvailable(): Boolean {
        return mNetInfo.isNetworkAvailable
    }

    /**
     * Although named create, this joins the given code with its password. The ticket is left to
     * JoinMeetingInfo's default.
     */
    override fun createFixedMeeting(code: String, password: String) {
        val joinMeeting = JoinMeetingInfo(
                meetingId = code,
                password = password,
                muteVideo = !mTempPersistent.videoDefaultOptionEnable,
                muteAudio = !mTempPersistent.audioDefaultOptionEnable,
                customName = "")
        joinMeeting(joinMeeting)
    }

    /**
     * Like the fixed-meeting path, this join does not check the network, unlike createMeeting.
     */
    override fun joinAppointmentMeeting(code: String, password: String) {
        mMeetingControlService.join(code, password = password, muteVideo = !mTempPersistent.videoDefaultOptionEnable, muteAudio = !mTempPersistent.audioDefaultOptionEnable, customName = "")
    }

    private fun joinMeeting(joinMeeting: JoinMeetingInfo) {
        // None of the callers in this class sets ticket, so JoinMeetingInfo's default value is
        // passed through.
        mMeetingControlService.join(joinMeeting.meetingId, ticket = joinMeeting.ticket, password = joinMeeting.password, muteVideo = joinMeeting.muteVideo, muteAudio = joinMeeting.muteAudio, customName = joinMeeting.customName)
    }

    override fun handleIntentUri(uri: Uri) {
        AppLogger.infoWithTag(TAG, "handleIntentUri = $uri")
        val uriData = UrlUtil.getUriData(uri)
        AppLogger.infoWithTag(TAG, "type = ${uriData.type} data = ${uriData.uriParam}")
        // URI types other than these three are ignored without logging beyond the lines above.
        when (uriData.type) {
            UriType.CREATE_MAXME -> {
                createMeeting()
            }
            UriType.JOIN_MAXME -> {
                // The URI's own video and audio flags replace the stored defaults; a null uriParam
                // means nothing happens.
                uriData.uriParam?.let { uriParam ->
                    val joinMeeting = JoinMeetingInfo(
                            meetingId = uriParam.code,
                            muteVideo = !uriParam.video,
                            muteAudio = !uriParam.audio,
                            customName = "")
                    joinMeeting(joinMeeting)
                }
            }
            UriType.THIRD_PARTY -> {
                // Caller and call-record updates run before any create or join, and each runs only
                // when its part of callParam is present.
                uriData.uriParam?.let { uriParam ->
                    uriParam.callParam?.let { callParam: CallParam ->
                        callParam.callUser?.let { callUser: CallUser ->
                            mContactsInfo.updateCallUserInfo(callUser)
                        }
                        callParam.callMember?.let { callMember: CallMember ->
                            mContactsInfo.addThirdPartyInitialCallRecord(callMember.userId, callMember.toName, callMember.toAvatar)
                        }
                    }
                    // An empty code means a new meeting is created; any other code is joined with
                    // the URI's mute flags.
                    if (uriParam.code.isEmpty()) {
                        createMeeting()
                    } else {
                        val joinMeeting = JoinMeetingInfo(
                                meetingId = uriParam.code,
                                muteVideo = !uriParam.video,
                                muteAudio = !uriParam.audio,
                                customName = "")
                        joinMeeting(joinMeeting)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Read from mDeviceInfo on every access rather than cached, so it follows any change to
     * virtualRoom.
     */
    override val fixedMeetingCode: String get() {
        return mDeviceInfo.virtualRoom.code
    }

    override val fixedMeetingPassword: String get() {
        return mDeviceInfo.virtualRoom.password
    }

    /**
     * Returns the current stored flag directly, independent of the stream this presenter
     * subscribes to in onBind.
     */
    override fun canShowLeftBottomEagle(): Boolean {
        return mEagleInfo.showLeftBottomEagle
    }
}
