/*
 * Drives a camera's platform features through the UDI SDK engine and mirrors the results into the
 * shared UdiSDKInfo. On devices that pass isDeviceSupportUdi, onResumed initialises the client and
 * engine and then fetches capabilities. A successful fetch chains the platform-open request, the
 * system camera info fetch and the selected-mode fetch. Every engine call runs on the worker
 * thread, and its results land in UdiSDKInfo fields and flags rather than being returned. Zoom and
 * move requests depend on isPlatFormOpenSuccess, which the platform-open step sets; mode changes
 * do not check it.
 */
package com.evrebex.captain.fenranor.service.user.udi

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.udisdk.IUdiSDKEngine
import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode
import com.evrebex.captain.fenranor.model.udisdk.DeviceCapability
import com.evrebex.captain.fenranor.model.udisdk.EnableOption
import com.evrebex.captain.fenranor.model.udisdk.MoveAction
import com.evrebex.captain.fenranor.model.udisdk.MoveRequestBody
import com.evrebex.captain.fenranor.model.udisdk.PlatformModeOption
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo
import com.evrebex.captain.fenranor.model.udisdk.ZoomAction
import com.evrebex.captain.fenranor.model.udisdk.ZoomRequestBody
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.obvenia.udi.sdk.UdiClient
import com.synevel.logger.AppLogger
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * UDI SDK 摄像头控制的service层
 *
 */
class UdiSDKService(serviceThread: ScheduledExecutorService,
                    workerThread: ScheduledExecutorService,
                    private val mUdiSDKEngine: IUdiSDKEngine,
                    private val mUdiSDKInfo: UdiSDKInfo,
                    private val mContext: Context) : ReactiveService(serviceThread, workerThread), IUdiSDKService {

    companion object {
        private const val TAG = "UdiSDKService"
    }

    /**
     * This runs the whole start-up chain each time the service resumes; on unsupported devices
     * nothing is initialised and no UdiSDKInfo field is written.
     */
    override fun onResumed() {
        AppLogger.infoWithTag(TAG, "onResumed")
        if (isDeviceSupportUdi()) {
            // The client and engine are initialised on the calling thread, before any worker task
            // that uses the engine is queued.
            UdiClient.init(mContext, "YOUR_UDI_SDK_KEY")
            mUdiSDKEngine.initUdiEngine()
            getDeviceCapabilities()
        }
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG, "UdiSDKService onPaused $exitCode")
    }

    /**
     * An engine result of 0 counts as success. Any other value, for example 1, leaves
     * isPlatFormOpenSuccess false, so later zoom and move calls request the open again instead of
     * acting.
     */
    private fun updatePlatformOpen() {
        AppLogger.infoWithTag(TAG, "updatePlatformOpen")
        runOnWorkerThread {
            val result = mUdiSDKEngine.updatePlatformEnable(true)
            // 开启platform成功才可以调用后续的方法
            mUdiSDKInfo.isPlatFormOpenSuccess = (result == 0)
            AppLogger.infoWithTag(TAG, "isPlatFormOpenSuccess:${mUdiSDKInfo.isPlatFormOpenSuccess}")
        }
    }

    override fun getDeviceCapabilities() {
        AppLogger.infoWithTag(TAG, "getDeviceCapabilities")
        runOnWorkerThread {
            // Only the three scene modes are kept, always in the order manual, auto framing,
            // presenter, whatever order or extra entries the engine returns. For example, a result
            // holding only the auto framing and presenter values yields [AutoFraming,
            // PresenterMode].
            val capabilityList = ArrayList<DeviceCapability>()
            val capabilityResult = mUdiSDKEngine.getDeviceCapabilities()
            AppLogger.infoWithTag(TAG, "getDeviceCapabilities:$capabilityResult")
            // On a null result nothing is stored, the success flag keeps its old value, and none
            // of the follow-up requests are made.
            if (null != capabilityResult) {
                // 过滤3个情景模式
                if (capabilityResult.contains(DeviceCapability.ManualControl.value))
                    capabilityList.add(DeviceCapability.ManualControl)
                if (capabilityResult.contains(DeviceCapability.AutoFraming.value))
                    capabilityList.add(DeviceCapability.AutoFraming)
                if (capabilityResult.contains(DeviceCapability.PresenterMode.value))
                    capabilityList.add(DeviceCapability.PresenterMode)

                mUdiSDKInfo.deviceCapabilityList = capabilityList
                mUdiSDKInfo.isFetchDeviceCapabilityListSuccess = true

                // Each of these calls queues its own worker task through runOnWorkerThread, and
                // the platform-open result is not awaited before camera info and mode are
                // requested.
                updatePlatformOpen()
                getSystemCameraInfo()
                // 开始获取当前被选中的镜头状态
                getSelectedCameraMode()
            }
        }
    }

    override fun getSelectedCameraMode() {
        AppLogger.infoWithTag(TAG, "getSelectedCameraMode")
        runOnWorkerThread {
            val modeOption = mUdiSDKEngine.getSelectedCameraMode()
            if (null != modeOption) {
                // 找出哪个当前选择模式为true
                val cameraMode = when {
                    modeOption.manual.enabled -> CameraMode.MANUAL_SCENERY
                    modeOption.autoFraming.enabled -> CameraMode.AUTO_SCENERY
                    modeOption.presenterMode.enabled -> CameraMode.FOLLOW_SOUND
                    else -> null
                }
                // When no option is enabled, or the engine returns null, the stored mode and its
                // success flag keep their previous values.
                if (null != cameraMode) {
                    mUdiSDKInfo.cameraSelectMode = cameraMode
                    mUdiSDKInfo.isFetchSelectCapabilitySuccess = true
                }
            }
        }
    }

    override fun getSystemCameraInfo() {
        AppLogger.infoWithTag(TAG, "getSystemCameraInfo")
        runOnWorkerThread {
            val syneVelCameraInfo = mUdiSDKEngine.getSystemCameraInfo()
            // A null engine result leaves the stored camera info and its flag unchanged.
            if (null != syneVelCameraInfo) {
                mUdiSDKInfo.syneVelCameraInfo = syneVelCameraInfo
                mUdiSDKInfo.isFetchSystemCameraInfoSuccess = true
            }
        }
    }

    override fun updateCameraMode(mode: CameraMode) {
        AppLogger.infoWithTag(TAG, "updateCameraMode mode: $mode")
        // The when has no else branch, so it must name every CameraMode; each option enables
        // exactly one mode and leaves the other constructor arguments at their defaults.
        val platformModeOption = when(mode) {
            CameraMode.AUTO_SCENERY -> PlatformModeOption(autoFraming = EnableOption(true))
            CameraMode.FOLLOW_SOUND -> PlatformModeOption(presenterMode = EnableOption(true))
            CameraMode.MANUAL_SCENERY -> PlatformModeOption(manual = EnableOption(true))
        }
        // Unlike zoom and move, this does not check isPlatFormOpenSuccess. The result is only
        // logged, so cameraSelectMode is not updated here; calling getSelectedCameraMode refreshes
        // it.
        runOnWorkerThread {
            val updatePlatformModeResult = mUdiSDKEngine.updatePlatformMode(platformModeOption)
            AppLogger.infoWithTag(TAG, "updatePlatformMode result : $updatePlatformModeResult")
        }

    }

    override fun updateCameraZoom(action: ZoomAction) {
        AppLogger.infoWithTag(TAG, "updateCameraZoom action: $action")
        // If the platform is not open, the zoom is dropped rather than queued. A new open request
        // is started instead, and the caller must repeat the action once isPlatFormOpenSuccess
        // becomes true.
        if (!mUdiSDKInfo.isPlatFormOpenSuccess){
            updatePlatformOpen()
            AppLogger.infoWithTag(TAG, "platform is not open success, action cancel")
            return
        }
        runOnWorkerThread {
            val result = mUdiSDKEngine.updatePlatformZoom(ZoomRequestBody(action.value, 1))
            AppLogger.infoWithTag(TAG, "updateCameraZoom result : $result")
            // A null result shows no toast. RESET always confirms with a toast, while ZOOM_OUT and
            // ZOOM_IN warn only when the result reports the zoom limit was reached.
            if (result != null) {
                when (action) {
                    ZoomAction.ZOOM_OUT -> {
                        // 已经缩小到最小, 给用户一个toast, 提示一下用户已经不能再缩小了
                        if (result.inBoundary) {
                            CustomToast.show(mContext, mContext.getString(R.string.camera_control_already_zoom_minimum))
                        }
                    }
                    ZoomAction.RESET -> {
                        // 已经复位了，给用户一个toast，提示一下用户已经重置成功了
                        CustomToast.show(mContext, mContext.getString(R.string.camera_control_already_zoom_whole))

                    }

                    ZoomAction.ZOOM_IN -> {
                        // 已经放大到最大, 给用户一个toast, 提示一下用户已经不能再放大了
                        if (result.inBoundary) {
                            CustomToast.show(mContext, mContext.getString(R.string.camera_control_already_zoom_maximum))
                        }
                    }

                }
            }
        }
    }

    override fun updateCameraMove(action: MoveAction) {
        AppLogger.infoWithTag(TAG, "updateCameraMove action: $action")
        // This is the same guard as in updateCameraZoom: the move is dropped and a platform open
        // is requested instead.
        if (!mUdiSDKInfo.isPlatFormOpenSuccess){
            updatePlatformOpen()
            AppLogger.infoWithTag(TAG, "platform is not open success, action cancel")
            return
        }
        runOnWorkerThread {
            val result = mUdiSDKEngine.updatePlatformMove(MoveRequestBody(action.value, 1))
            AppLogger.infoWithTag(TAG, "updateCameraMove result : $result")
            // Comparing the ?. result with true makes a null result behave like inBoundary false,
            // so no toast is shown.
            if (result?.inBoundary == true) {
                CustomToast.show(mContext, mContext.getString(R.string.camera_control_already_move_side))
            }

        }
    }

    /**
     * 六代机支持 UDI 功能
     */
    override fun isDeviceSupportUdi(): Boolean {
        // This is called on every onResumed, and the answer depends only on ProductUtil's product
        // check, not on any state of this service.
        val isSupportUdi = ProductUtil.isSixGenerationMachine()
        AppLogger.infoWithTag(TAG, "isDeviceSupportUdi:$isSupportUdi")
        return isSupportUdi
    }
}
