/*
 * Shows the current top alert held in AlertInfo and closes whatever alert view was shown before
 * it. The alert can appear as an Activity dialog, as one of three fragments, or as a floating
 * window through AlertWindowController. onResumed subscribes to three streams, all handled on the
 * main thread: app active state, new top alerts and Activity destruction. showTopAlert picks the
 * view from the alert style. Each dialog and fragment gets mDismissCallback, which pops the alert
 * from AlertInfo once it is really closed. mDialog and the three fragment fields are shared by
 * these paths and by isTopWindowShowing.
 */
package com.evrebex.captain.fenranor.service.app.window

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.home.network.NetRouteDetectFragment
import com.evrebex.captain.fenranor.ui.home.ota.OTAUpdateFragment
import com.evrebex.captain.fenranor.ui.home.ota.download.OTADownloadFragment
import com.evrebex.captain.fenranor.ui.widgets.dialogs.AgreementDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.BaseDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.InputTextDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.PopEagleDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.SingleCheckDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.ThreeBtnDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.TitleDialog
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig.AlertStyle
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import com.synevel.logger.AppLogger
import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 应用对话框视图服务
 */
class AppWindowViewService(
        private val mAppContext: Context,
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mAlertWindowController: AlertWindowController,
        private val mCurrentActivityProvider: Provider<WeakReference<Activity>>,
        private val mIsAppActiveObservable: Observable<Boolean>,
        private val mActivityDestroyObservable: Observable<WeakReference<Activity>>,
        private val mAlertInfo: AlertInfo
) : ReactiveService(serviceThread, workerThread), IAppWindowViewService {
    /**
     * The last dialog built by showDialog; the destroy handler and isTopWindowShowing read it, and
     * mDismissCallback clears it.
     */
    private var mDialog: BaseDialog? = null
    private var mOtaUpdateFragment: OTAUpdateFragment? = null
    private var mOtaDownloadFragment: OTADownloadFragment? = null
    private var mNetRouteDetectFragment: NetRouteDetectFragment? = null
    /**
     * Acts only when the dismissed config is still AlertInfo's current one, so a late callback
     * from an older alert changes nothing.
     */
    private val mDismissCallback = { alertConfig: AlertConfig ->
        if (alertConfig == mAlertInfo.alertConfig) {
            AppLogger.infoWithTag(TAG, "alert dismiss self")
            // 告知弹窗需要被关闭
            mDialog?.dismissDialog()
            mOtaUpdateFragment?.dismiss()
            mOtaDownloadFragment?.dismiss()
            mNetRouteDetectFragment?.dismiss()
            AppLogger.infoWithTag(TAG, "isNeedClose = ${mDialog?.isNeedClose}")
            // True when there is no dialog (null) or its flag is true, so only a dialog explicitly
            // marked false keeps its alert in AlertInfo; e.g. a config with code 5 is sent as
            // closed and popped, while code 0 or below is popped without sending.
            if (mDialog?.isNeedClose != false) {
                if (alertConfig.code > 0) { // 主动关闭的弹窗
                    DaggerGraph.user?.mcSendMessageService?.sendCloseDialog(alertConfig.code)
                }
                mAlertInfo.popAlert()
            }
            // Cleared so isTopWindowShowing no longer reports this dialog.
            mDialog = null
        }
    }


    override fun onResumed() {
        // Subscriptions are set up on the service thread, while each emission is observed on the
        // main thread.
        runOnServiceThread {
            onResumedInBackground()
        }
    }

    private fun onResumedInBackground() {
        // The 500 ms debounce means quick foreground/background flips act only on the state that
        // settles.
        addBinder(mIsAppActiveObservable.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()),
                onNext = {
                    AppLogger.infoWithTag(TAG, "App windows control is Active: $it  state: ${DaggerGraph.meeting?.meetingInfo?.state}, isStick: ${mAlertInfo.alertConfig.isStick}")
                    if (it == false && DaggerGraph.meeting != null) { // App切换到后台
                        // Only while a meeting exists and the app has gone to the background, for
                        // the screen share starter or a sticky alert.
                        if (DaggerGraph.meeting?.meetingInfo?.state == MeetingInfo.State.ScreenShareStarter || mAlertInfo.alertConfig.isStick) { // 分享者
                            // With the app inactive, non-fragment styles reach the floating
                            // window, and a sticky alert passes isNeedClose false so that closing
                            // its old dialog does not pop it.
                            showTopAlert(mAlertInfo.alertConfig, mAlertInfo.alertConfig.isStick.not())
                        }
                    }
                })
        // 处理新弹窗出现  是否显示看 showTopAlert
        addBinder(mAlertInfo.topAlertObservable.observeOn(AndroidSchedulers.mainThread()),
                onNext = {
                    AppLogger.infoWithTag(TAG, "addBinder alert = ${it.alertStyle} content = ${it.title}")
                    // 处理各种弹窗事件, 展示
                    showTopAlert(it, true)
                })

        // 监听Activity关闭
        addBinder(mActivityDestroyObservable.observeOn(AndroidSchedulers.mainThread()),
                onNext = {
                    AppLogger.infoWithTag(TAG, "${it.get()} will destroy, dialog isShowing: ${mDialog?.isShowing} dialog context: ${mDialog?.context}")
                    // 如果内存显示的弹窗被销毁,则先dismiss对话框
                    if (mDialog?.isShowing == true && mDialog?.context == it.get()) {
                        // 非可粘贴类型的弹窗, 在当前Activity销毁后, 直接移除
                        mDialog?.isNeedClose = mAlertInfo.alertConfig.isStick.not()
                        // Sticky alerts were marked not to close above, so they stay in AlertInfo
                        // and can be shown again later.
                        mDialog?.dismissDialog()
                    }
                })
    }

    /**
     * 显示页面内弹窗
     */
    private fun showTopAlert(alertConfig: AlertConfig, isNeedClose: Boolean) {
        // The flag is set before dismissDialog so that mDismissCallback, if dismissal calls it,
        // reads the caller's choice.
        mDialog?.isNeedClose = isNeedClose
        mDialog?.dismissDialog()
        mOtaUpdateFragment?.dismissAllowingStateLoss()
        mOtaDownloadFragment?.dismissAllowingStateLoss()
        mNetRouteDetectFragment?.dismissAllowingStateLoss()

        // Every earlier view is closed first, so a NULL style acts as "hide all" and any other
        // style replaces the old view.
        mAlertWindowController.dismiss()
        if (alertConfig.alertStyle == AlertConfig.AlertStyle.NULL) return

        // 有些弹窗需要前台展示
        if (alertConfig.alertStyle == AlertConfig.AlertStyle.OTA_UPDATE) {
            showOTAUpdateDialog(alertConfig)
        } else if (alertConfig.alertStyle == AlertConfig.AlertStyle.OTA_DOWNLOAD) {
            showOTADownloadDialog(alertConfig)
        } else if (alertConfig.alertStyle == AlertConfig.AlertStyle.NET_ROUTE_DETECT) {
            showNetDetectDialog(alertConfig)
        } else if (mIsAppActiveObservable.blockingFirst()) {
            showDialog(alertConfig)
        } else {
            mAlertWindowController.show()
        }
    }

    /**
     * 展示Activity对话框
     * @param config 展示配置
     */
    private fun showDialog(config: AlertConfig) {
        // If the Activity is already collected, nothing is shown and mDialog keeps its previous
        // value.
        val context = mCurrentActivityProvider.get().get() ?: return
        // activity销毁, 不展示
        if (context.isFinishing || context.isDestroyed) return
        // Styles without a case keep the previous mDialog, which is then shown again below.
        mDialog = when (config.alertStyle) {
            AlertStyle.TITLE -> {
                TitleDialog(context, config, mDismissCallback)
            }
            AlertStyle.SINGLE_CHECK -> {
                SingleCheckDialog(context, config, mDismissCallback)
            }
            AlertStyle.THREE_BUTTON -> ThreeBtnDialog(context, config, mDismissCallback)
            AlertStyle.AGREEMENT -> AgreementDialog(context, config, mDismissCallback)
            AlertStyle.EAGLE -> PopEagleDialog(context, config, mDismissCallback, mAlertInfo)
            AlertStyle.INPUT_TEXT -> InputTextDialog(context, config, mDismissCallback)
            else -> mDialog
        }

        mDialog?.showDialog()
    }

    /**
     * Only the floating window is hidden on pause; dialogs and fragments stay with their Activity.
     */
    override fun onPaused(exitCode: Int) {
        runOnUIThread {
            mAlertWindowController.dismiss()
        }
    }

    private fun showOTAUpdateDialog(config: AlertConfig) {
        // Only a FragmentActivity can host the fragment, and reusing the instance found under the
        // tag avoids adding a second copy.
        val activity = mCurrentActivityProvider.get().get() as? FragmentActivity ?: return
        mOtaUpdateFragment = activity.supportFragmentManager.findFragmentByTag("updateFragment") as? OTAUpdateFragment
        if (mOtaUpdateFragment == null) mOtaUpdateFragment = OTAUpdateFragment()
        mOtaUpdateFragment?.apply {
            setForceUpdate(false)
            setDismissCallback(mDismissCallback)
            this.setConfig(config)
            this.show(activity, "updateFragment")
        }
    }

    /**
     * Follows the same find-or-create pattern as the update fragment, with the "downloadFragment"
     * tag.
     */
    private fun showOTADownloadDialog(config: AlertConfig) {
        val activity = mCurrentActivityProvider.get().get() as? FragmentActivity ?: return
        mOtaDownloadFragment = activity.supportFragmentManager.findFragmentByTag("downloadFragment") as? OTADownloadFragment
        if (mOtaDownloadFragment == null) mOtaDownloadFragment = OTADownloadFragment()
        mOtaDownloadFragment?.apply {
            dismissCallback = mDismissCallback
            this.config = config
            this.show(activity, "downloadFragment")
        }
    }

    /**
     * Follows the same find-or-create pattern, with the "netDetectFragment" tag.
     */
    private fun showNetDetectDialog(config: AlertConfig) {
        val activity = mCurrentActivityProvider.get().get() as? FragmentActivity ?: return
        mNetRouteDetectFragment = activity.supportFragmentManager.findFragmentByTag("netDetectFragment") as? NetRouteDetectFragment
        if (mNetRouteDetectFragment == null) mNetRouteDetectFragment = NetRouteDetectFragment()
        mNetRouteDetectFragment?.apply {
            setDismissCallback(mDismissCallback)
            this.setConfig(config)
            this.show(activity, "netDetectFragment")
        }
    }


    /**
     * Fragment styles check only their own fragment; any other style counts as showing if mDialog
     * belongs to the current Activity and is visible, or if the floating window is visible.
     */
    override fun isTopWindowShowing(topStyle: AlertConfig.AlertStyle): Boolean {
        val isWindowShowing = when (topStyle) {
            AlertStyle.OTA_UPDATE -> mOtaUpdateFragment?.isShowing() == true
            AlertStyle.OTA_DOWNLOAD -> mOtaDownloadFragment?.isShowing() == true
            AlertStyle.NET_ROUTE_DETECT -> mNetRouteDetectFragment?.isShowing() == true
            else -> {
                (mDialog?.context == mCurrentActivityProvider.get().get() && mDialog?.isShowing == true)
                        || mAlertWindowController.isShowing
            }
        }
        AppLogger.verboseWithTag(TAG, "dialog context = ${mDialog?.context}, activity = ${mCurrentActivityProvider.get().get()}")
        AppLogger.verboseWithTag(TAG, "mDialog isShowing ${mDialog?.isShowing}, controller isShowing ${mAlertWindowController.isShowing}")
        AppLogger.infoWithTag(TAG, "isWindowShowing: $isWindowShowing, topStyle: $topStyle")
        return isWindowShowing
    }

    companion object {

        private const val TAG = "AppWindowViewService"
    }


}
