/*
 * Enables or disables the device's camera control according to what is on screen, but only on VX30
 * products. On resume it combines four inputs into one Boolean that is true when camera control
 * must be blocked: the app-active state, the tool menu bar state, the any-page-shown state and the
 * top alert. Repeated values are dropped, and the negated value is applied on the Android main
 * thread. Pausing a VX30 disables camera control outright.
 */
package com.evrebex.captain.fenranor.service.meeting.camera

import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.SystemControlHelper
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import java.util.concurrent.ScheduledExecutorService

/**
 * @Description 摄像头控制服务
 */
class CameraControlService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mIsAppActiveObservable: Observable<Boolean>,
        private val mMenuInfo: MenuInfo,
        private val mAlertInfo: AlertInfo
) : ReactiveService(serviceThread, workerThread) {
    companion object {
        private const val TAG = "CameraControlService"
    }

    override fun onResumed() {
        // On other products no subscription is made, and the same check in onPaused keeps camera
        // control untouched there too.
        if (ProductUtil.isVX30()) {
            vx30CameraControl()
        }
    }

    private fun vx30CameraControl() {
        // combineLatest emits nothing until all four sources have produced a value, then
        // re-evaluates on any change. For example, app active, menu hidden, no page shown and
        // alert style NULL give false, which enables control.
        val cameraControlObservable = Observable.combineLatest(
                mIsAppActiveObservable,
                mMenuInfo.isToolMenuBarActiveObservable,
                mMenuInfo.isAnyPageShowObservable,
                mAlertInfo.topAlertObservable,
                Function4<Boolean, Boolean, Boolean, AlertConfig, Boolean> { isAppActive, isToolMenuBarActive, isAnyPageShow, topAlert ->
                    AppLogger.infoWithTag(TAG, "cameraControlObservable isAppActive:$isAppActive, isToolMenuBarActive:$isToolMenuBarActive, isAnyPageShow:$isAnyPageShow, topAlert:$topAlert")
                    // app不在前台 || 菜单显示 || 过渡页显示 || 异常弹窗显示，不可进行位置调整
                    (!isAppActive || isToolMenuBarActive || isAnyPageShow || topAlert.alertStyle != AlertConfig.AlertStyle.NULL)
                }
        ).distinctUntilChanged()
        // menuActive receives the combined block flag, not only the menu state, so a top alert
        // alone also disables control.
        addBinder(cameraControlObservable.observeOn(AndroidSchedulers.mainThread())) { menuActive ->
            AppLogger.infoWithTag(TAG, "camera control is menu show : $menuActive")
            SystemControlHelper.setCameraControlEnable(!menuActive)
        }
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG, "onPaused exitCode: $exitCode")
        if (ProductUtil.isVX30()) {
            // Control is disabled on pause whatever the last combined value was.
            SystemControlHelper.setCameraControlEnable(false)
        }
    }
}
