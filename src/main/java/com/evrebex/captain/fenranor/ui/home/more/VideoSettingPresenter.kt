/*
 * Drives the video settings screen. On bind it hands the view its delegates, creates a local
 * preview surface and fills the camera list. It then subscribes the view to streams from the media
 * config, setting config, local preview and UdiSDKInfo, all delivered on the main thread. Two
 * derived streams decide visibility: camera mode items need a local video open result of 0,
 * fetched system camera info, a selected camera matching that info's pid and vid, and a non-empty
 * capability list, while camera fine control also needs MANUAL_SCENERY mode. User actions go back
 * through the delegate overrides into the services, TempPersistent and SettingConfigInfo, and
 * onUnbind releases what onBind created.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.graphics.Color
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview
import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.udisdk.SyneVelCameraInfo
import com.evrebex.captain.fenranor.model.udisdk.MoveAction
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo
import com.evrebex.captain.fenranor.model.udisdk.ZoomAction
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.service.user.udi.IUdiSDKService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.home.Contract.ICameraSelectedDelegate
import com.evrebex.captain.fenranor.ui.home.Contract.IVideoPictureSettingDelegate
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.camera.CameraInfoManager
import com.evrebex.captain.fenranor.utils.exitKillApp
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 视频设置界面 Presenter
 */
class VideoSettingPresenter(
    private val mContext: Context,
    private val mVideoSDK: IMediaEngine,
    private val mMediaConfig: MediaConfig,
    private val mMediaSettingService: IMediaSettingService,
    private val mControlService: IMeetingControlService,
    private val mLocalPreview: LocalPreview,
    private val mTempPersistent: TempPersistent,
    private val mUdiSDKService: IUdiSDKService,
    private val mUdiSDKInfo: UdiSDKInfo,
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mAlertInfo: AlertInfo,
    private val mIsInMeeting: Boolean = false
) : ReactivePresenter<IVideoSettingView>(), ICameraSelectedDelegate,
    IVideoPictureSettingDelegate {

    /**
     * Held nullable so that handlers calling through mView? skip their view updates once onUnbind
     * has set it to null.
     */
    private var mView: IVideoSettingView? = null

    /**
     * Renderer surface made in onBind; onUnbind releases its renderer context, and the open-result
     * handler paints it black on failure.
     */
    private var localPreview: SurfaceView? = null

    override fun onBind(view: IVideoSettingView) {
        this.mView = view

        // Registers this presenter as both delegates, so view events arrive in the override
        // methods below.
        view.setCameraSelectedDelegate(this)
        view.setVideoPictureSettingDelegate(this)
        view.setInMeeting(mIsInMeeting)

        // 显示本地预览
        localPreview = provideSurfaceView()
        // Places the preview surface above its window only while in a meeting; otherwise the
        // default SurfaceView ordering is kept.
        localPreview?.setZOrderOnTop(mIsInMeeting)
        localPreview?.let { view.showLocalPreview(it) }

        val cameraListData: ArrayList<String> = ArrayList()
        // With an empty device list the camera list is disabled and the full-screen button's
        // focus-down target is updated with false. Otherwise every name is copied in order and the
        // list is enabled.
        val deviceList = mVideoSDK.listCameras()
        if (deviceList.isNotEmpty()) {
            for (device in deviceList) {
                cameraListData.add(device)
            }
            view.setCameraListData(cameraListData)
            view.setCameraListEnable(true)
            view.updateEnterFullScreenBtnFocusDownId(true)
        } else {
            view.setCameraListEnable(false)
            view.updateEnterFullScreenBtnFocusDownId(false)
        }

        addBinder(
            mLocalPreview.getAddLocalVideoResultObservable()
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            // Result 0 clears the occupied state and 11000 sets it. Any other value, for example
            // 5, leaves the occupied state unchanged and only blackens the surface.
            AppLogger.infoWithTag(TAG, "add LocalVideo result: $it")
            // 打开相机结果
            if (it == 0) {
                mView?.onCameraOccupied(false)
            } else if (it == 11000) {
                // 相机被占用
                mView?.onCameraOccupied(true)
            } else {
                // 相机初始化失败时，将 SurfaceView 的背景色设为黑色
                localPreview?.setBackgroundColor(Color.BLACK)
            }
        }

        // 监听本地镜像设置
        addBinder(
            mMediaConfig.getMirrorConfigEnabledObservable().observeOn(AndroidSchedulers.mainThread())
        ) {
            view.setLocalMirror(it)
        }

        // 监听自动识别发言人
        addBinder(
            mMediaConfig.getSelfActiveEnabledObservable().observeOn(AndroidSchedulers.mainThread())
        ) {
            view.setSelfActive(it)
        }



        // 监听选择相机的回调
        // 不能使用 observeOn(Schedulers.computation())，因为要在主线程更新 view
        addBinder(
            mMediaConfig.getCameraSelectedObservable().skip(1)
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            // A negative index reports failure: -1 calls selectCameraFailed, while 2 is passed on
            // to updateSelectCamera.
            if (it < 0) {
                mView?.selectCameraFailed()
            } else {
                mView?.updateSelectCamera(it)
            }
        }

        // Because skip(1) drops the first value the camera-selected stream delivers, the current
        // selection is pushed to the view here directly.
        mView?.updateSelectCamera(mMediaConfig.getCameraSelected())

        // 首页显示本地相机
        addBinder(mSettingConfigInfo.isHomeLocalPreviewObservable.observeOn(AndroidSchedulers.mainThread()))
        {
            mView?.setHomeLocalPreview(it)
        }

        // USB相机设置开关
        addBinder(mSettingConfigInfo.isUsbCameraSettingObservable.observeOn(AndroidSchedulers.mainThread()))
        {
            mView?.setUsbCameraSettingEnable(it)
        }

        // 是否显示相机模式选择 item
        val showCameraModeItemsObservable = Observable.combineLatest(
            mLocalPreview.getAddLocalVideoResultObservable(),
            mUdiSDKInfo.isFetchSystemCameraInfoSuccessObservable(),
            mUdiSDKInfo.deviceCapabilityListObservable,
            mMediaConfig.getCameraSelectedObservable()
        ) { videoOpenResult, isFetchSystemCameraInfo, deviceCapabilityList, cameraIndex ->
            AppLogger.infoWithTag(TAG,
                "localVideoOpenResultCode:" + videoOpenResult +
                        ", showCameraModeItemsObservable isFetchSystemCameraInfo:" + isFetchSystemCameraInfo +
                        ", capabilityList:" + deviceCapabilityList +
                        ", cameraSelectedIndex:" + cameraIndex +
                        ", syneVelCameraInfo:" + mUdiSDKInfo.syneVelCameraInfo
            )
            // combineLatest emits only after all four sources have emitted at least once, then
            // re-evaluates on any change. The pid and vid are read from mUdiSDKInfo at that moment
            // rather than from a stream, and distinctUntilChanged keeps repeated equal results
            // from reaching the view.
            videoOpenResult == 0 && isFetchSystemCameraInfo &&
                    isSelectedSystemCamera(cameraIndex, mUdiSDKInfo.syneVelCameraInfo) && deviceCapabilityList.size > 0
        }.distinctUntilChanged()

        // The subscription is made on the io scheduler, while results are delivered on the main
        // thread for the view call.
        addBinder(
            showCameraModeItemsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        ) {
            AppLogger.infoWithTag(TAG, "showCameraModeItemsObservable show: $it")
            mView?.updateCameraModeVisible(it)
        }


        // 是否显示相机微调，监听 "是否显示相机模式选择 item", 位置选择(cameraSelectMode)
        val showCameraControlObservable = Observable.combineLatest(
            showCameraModeItemsObservable,
            mUdiSDKInfo.cameraSelectModeObservable
        ) { b, mode ->
            AppLogger.infoWithTag(
                TAG, "showCameraControlObservable isShowCameraModeItems:" +
                        b + ", cameraSelectMode:" + mode)
            (b && mode == CameraMode.MANUAL_SCENERY)
        }.distinctUntilChanged()

        // Visible items (true) with mode MANUAL_SCENERY give true; any other mode, or hidden
        // items, give false. Only changes reach the view.
        addBinder(
            showCameraControlObservable.observeOn(AndroidSchedulers.mainThread())
        ) {
            AppLogger.infoWithTag(TAG, "showCameraControlObservable show: $it")
            mView?.updateCameraControlVisible(it)
        }

        //  设备 capability 列表
        addBinder(
            mUdiSDKInfo.deviceCapabilityListObservable.observeOn(AndroidSchedulers.mainThread())
        ) {
            AppLogger.infoWithTag(TAG, "deviceCapabilityListObservable list:$it")
            mView?.initCameraModeItems(it) // 生成选择 item
            // Items are rebuilt for each capability list. The default selection is applied here
            // only if the current mode was already fetched; otherwise the next binder applies it
            // when that fetch succeeds.
            if (mUdiSDKInfo.isFetchSelectCapabilitySuccess) {
                // 与 isFetchSelectCapabilitySuccessObservable 回来的先后顺序不确定，
                // 若已经拿到当前模式则直接设置默认选项
                mView?.showCameraModeDefaultSelect(mUdiSDKInfo.cameraSelectMode)
            }
        }

        //  设备当前模式选择 capability
        addBinder(
            mUdiSDKInfo.isFetchSelectCapabilitySuccessObservable().filter { it }
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            // filter { it } drops false values, so only a successful fetch applies the default
            // mode.
            AppLogger.infoWithTag(
                TAG,
                "isFetchSelectCapabilitySuccessObservable success, defaultCameraMode:" + mUdiSDKInfo.cameraSelectMode
            )
            mView?.showCameraModeDefaultSelect(mUdiSDKInfo.cameraSelectMode)
        }

        // Requests at most one of the two info fetches per bind: capabilities first if they are
        // missing, else system camera info if that is missing. The selected mode is requested on
        // every bind of a device where isDeviceSupportUdi is true.
        if (mUdiSDKService.isDeviceSupportUdi()) {
            if (!mUdiSDKInfo.isFetchDeviceCapabilityListSuccess) {
                mUdiSDKService.getDeviceCapabilities() // 获取 UDI 设备 capability
            } else if (!mUdiSDKInfo.isFetchSystemCameraInfoSuccess) {
                mUdiSDKService.getSystemCameraInfo() // 获取连接的摄像头信息
            }
            mUdiSDKService.getSelectedCameraMode() // 获取当前模式选择 SELECTED_CAPABILITY
        }
    }

    /**
     * True when CameraInfoManager matches the selected camera index against the system camera's
     * pid and vid. It is used only in the mode-items condition.
     */
    private fun isSelectedSystemCamera(
        cameraIndex: Int, systemCameraInfo: SyneVelCameraInfo
    ): Boolean {
        return CameraInfoManager.isCameraIdMatchPid(
            cameraIndex, systemCameraInfo.pid, systemCameraInfo.vid
        )
    }

    /**
     * Forwards straight to IUdiSDKService without changing local state; onCameraModeClicked calls
     * it before recording the mode.
     */
    override fun requestUpdatePlatformMode(mode: CameraMode) {
        mUdiSDKService.updateCameraMode(mode)
    }

    override fun requestCameraMove(action: MoveAction) {
        mUdiSDKService.updateCameraMove(action)
    }

    override fun requestCameraZoom(action: ZoomAction) {
        mUdiSDKService.updateCameraZoom(action)
    }

    /**
     * Selection is delegated to the service with a result callback, and this method returns before
     * that callback runs.
     */
    override fun onCameraSelected(index: Int) {
        mMediaSettingService.selectCamera(index) {
            if (it == 0) {
                // 更新 cameraSelected, mView 会收到选择结果
                mMediaConfig.setCameraSelected(index)
            } else {
                // A non-zero result skips setCameraSelected, so the stored index keeps its old
                // value and getCameraSelectedIndex still returns it.
                mView?.selectCameraFailed()
            }
        }
    }

    override fun getCameraSelectedIndex(): Int {
        return mMediaConfig.getCameraSelected()
    }

    /**
     * The setter goes through IMediaSettingService, while getSelfActiveEnabled reads MediaConfig
     * directly.
     */
    override fun onSelfActiveEnabled(enable: Boolean) {
        mMediaSettingService.enableSelfActive(enable)
    }

    override fun getSelfActiveEnabled(): Boolean {
        return mMediaConfig.getSelfActiveEnabled()
    }

    override fun onCameraModeClicked(mode: CameraMode) {
        requestUpdatePlatformMode(mode)
        // The local mode is written right after the request is sent, with no result check, so
        // readers of cameraSelectMode see the new mode at once.
        mUdiSDKInfo.cameraSelectMode = mode
        AppLogger.verboseWithTag(TAG, "onCameraModeSelected: $mode")

    }

    /**
     * Like self-active, the change is made through the service while the getter reads MediaConfig.
     */
    override fun onMirrorConfigEnabled(enable: Boolean) {
        mMediaSettingService.enableMirrorConfig(enable)

    }

    override fun getMirrorConfigEnabled(): Boolean {
        return mMediaConfig.getMirrorConfigEnabled()
    }

    override fun getHomeLocalPreviewEnabled(): Boolean {
        return mSettingConfigInfo.isHomeLocalPreview
    }

    override fun getUsbCameraSettingEnabled(): Boolean {
        return mSettingConfigInfo.isUsbCameraSetting
    }

    override fun onHomeLocalPreviewEnabled(enable: Boolean) {
        // Writes both the persistent store and the in-memory config, then posts a statistics event
        // whose event_result is the string "true" or "false".
        mTempPersistent.isHomeLocalPreviewEnable = enable
        mSettingConfigInfo.isHomeLocalPreview = enable
        AppLogger.verboseWithTag(
            TAG, "isHomeLocalPreviewEnable: " + mTempPersistent.isHomeLocalPreviewEnable + ", enable:" + enable )
        StatisticsSDKProxy.postEvent(
            "mh_homepage_more_setup_turnOnTheCameraHomepage",
            mapOf("event_result" to if (enable) "true" else "false")
        )
    }

    /**
     * Nothing is saved when the switch is toggled. Only the confirm button stores the value in
     * TempPersistent and SettingConfigInfo and schedules the restart, so cancelling leaves both
     * unchanged.
     */
    override fun onUsbCameraSettingEnabled(enable: Boolean) {
        //  USB摄像头设置 弹窗
        mAlertInfo.addAlert(
            AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_restart_app))
                .withSubContent(mContext.getString(R.string.tip_usb_camera_restart_app))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.text_restart))
                .setConfirmBtnClickListener({
                    mTempPersistent.isUsbCameraSettingEnable = enable
                    mSettingConfigInfo.isUsbCameraSetting = enable
                    AppLogger.verboseWithTag(
                        TAG, "isUsbCameraSetting: " +
                                mTempPersistent.isUsbCameraSettingEnable + ", enable:" + enable
                    )
                    restartAppAfterOneSeconds()
                })
            .setFocusRight(true)
        )


    }

    /**
     * Creates the renderer and initialises its context, then ties preview registration to the
     * surface lifecycle. The local preview is added when the surface is created and removed, keyed
     * by the view's hashCode, when it is destroyed.
     */
    private fun provideSurfaceView(): SurfaceView {
        val surfaceView = mVideoSDK.createVideoRenderer(mContext, true)
        mVideoSDK.initVideoRendererContext(surfaceView, true)

        val holder = surfaceView.holder
        holder.addCallback(object: SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                mMediaSettingService.addLocalVideoPreview(surfaceView)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                mMediaSettingService.removeLocalVideoPreview(surfaceView.hashCode())
            }
        })

        return surfaceView
    }

    /**
     * Releases the renderer context set up in provideSurfaceView; removing the preview is left to
     * the surfaceDestroyed callback.
     */
    override fun onUnbind(view: IVideoSettingView) {
        localPreview?.let {
            mVideoSDK.releaseVideoRendererContext(it)
        }
        mView = null
    }

    /**
     * scheduleDirect runs exitKillApp on the main thread one second after confirm. The task is not
     * registered through addBinder, so onUnbind does not cancel it.
     */
    private fun restartAppAfterOneSeconds() {
        AndroidSchedulers.mainThread().scheduleDirect(
            { mContext.exitKillApp(true) }, 1, TimeUnit.SECONDS
        )
    }

    companion object {
        private const val TAG = "VideoSettingPresenter"
    }
}
