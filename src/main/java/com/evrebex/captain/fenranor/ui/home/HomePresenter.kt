/*
 * Connects the home screen view to app-wide state streams and turns their changes into view calls
 * and queued alert dialogs. onBind stores the view, starts the eagle-activity, storage-tip and
 * update checks, and then subscribes through addBinder to streams for user, network, device,
 * benefits, calls, eagle, meeting and agreement state. Each stream is moved to the Android main
 * thread before it reaches the view. Most dialogs are built as AlertConfig objects and queued on
 * the shared AlertInfo instead of being shown directly. The public methods are backdoor settings,
 * permission prompts and plain delegations to the injected services and info objects, which hold
 * the state shared with the rest of the app.
 */
package com.evrebex.captain.fenranor.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import com.evrebex.captain.fenranor.BuildConfig
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceCheckResult
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceCheckState
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.eagle.EagleInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaPage
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.netinfo.NetworkWifiLevel
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.AgreementReadStateType
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.app.ota.IOTAService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.eagle.IEagleService
import com.evrebex.captain.fenranor.service.user.extendtoken.IAutoExtendTokenService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomActivity
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.gotoActivity
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Receives every collaborator through its constructor. mCurrentActivityProvider gives a
 * WeakReference to the current activity, so each use must handle a collected activity.
 * mIsAppActiveProvider is not read here; it is passed on to the incoming-call view.
 */
class HomePresenter(
    private val mContext: Context,
    private val mInfo: AppInfo,
    private val mConfigService: IAppConfigService,
    private val mAutoExtendTokenService: IAutoExtendTokenService,
    private val mOTAInfo: OTAInfo,
    private val mAlertInfo: AlertInfo,
    private val mOTAServiceImp: IOTAService,
    private val mNetInfo: NetInfo,
    private val mTempPersistent: TempPersistent,
    @NetworkWifiLevel private val mNetworkWifiLevelObservable: Observable<Int>,
    @BackdoorEnable private val mBackdoorEnable: Boolean,
    private val mIsAppActiveProvider: Observable<Boolean>,
    @ServerConfig private val mConfig: ConfigModel,
    private val mDeviceInfo: DeviceInfo,
    private val mMediaConfig: MediaConfig,
    private val mBenefitInfo: BenefitInfo,
    private val mServerInfo: ServerInfo,
    private val mUserInfo: UserInfo,
    private val mContactsInfo: ContactsInfo,
    private val mCallService: ICallService,
    private val mPairInfo: PairInfo,
    private val mEagleInfo: EagleInfo,
    private val mEagleService: IEagleService,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity>>
) : ReactivePresenter<IHomeView>() {

    companion object {
        private const val TAG = "HomePresenter"
    }

    /**
     * Set in onBind and not cleared in onUnbind, so handlers that use it call through safe calls
     * on the last bound view.
     */
    private var mHomeView: IHomeView? = null

    // 是否为应用第一次启动
    private var isFirstTimeStartApp = true

    /**
     * Subscriptions are registered before the requests they answer where order matters. For
     * example, the QR-code stream is subscribed before getControlQRCode is called, so the handler
     * is in place when the result is published.
     */
    override fun onBind(view: IHomeView) {
        mHomeView = view

        // 请求鹰眼活动
        mEagleService.getEagleActivities()
        // 检查是否需要显示空间不足提示
        mOTAServiceImp.checkIsShowSpaceFullTip()

        // 绑定点击立即安装升级
        view.setInstallAction({
            mOTAServiceImp.installApk()
        })
        // 已下载好新版本（下载成功时记下其版本号）时显示安装提示
        addBinder(mOTAInfo.downloadStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The emitted download state is ignored and the tip is worked out again from the
            // stored version on each emission. For example, a stored otaVersionCode of 120 against
            // a VERSION_CODE of 118 shows the tip, and a stored 118 hides it.
            view.showInstallTip(mTempPersistent.otaVersionCode > BuildConfig.VERSION_CODE)
        }

        if (mBackdoorEnable) {
            view.initBackdoorEntrance()
        }

        // A null update info counts as not forced. A forced update is checked again on every bind,
        // while a normal update is checked only on the first bind of this presenter instance.
        val isForceUpdate = mOTAInfo.mUpdateInfo?.isForceUpdate ?: false
        if (isForceUpdate) {
            mOTAServiceImp.checkUpdate(false)
        } else if (isFirstTimeStartApp) {
            // 应用第一次启动时检查一次更新信息
            AppLogger.verboseWithTag(TAG, "isFirstTimeStartApp >>>")
            // The flag is cleared before the check runs, so later binds of the same instance skip
            // this branch.
            isFirstTimeStartApp = false
            mOTAServiceImp.checkUpdate(false)
        }

        addBinder(mUserInfo.getUserStateObservable().observeOn(AndroidSchedulers.mainThread())) {
            if (it == UserState.IN_WAITTING) {
                // If the activity has already been collected, the waiting-room navigation is
                // skipped.
                mCurrentActivityProvider.get().get()?.let { activity ->
                    activity.gotoActivity(WaitingRoomActivity::class.java, true)
                }
            }
        }

        addBinder(mBenefitInfo.benefitExpireObservable.observeOn(AndroidSchedulers.mainThread())) { it ->
            if (it.isNotEmpty()) {
                // Message type 6 selects the fixed VIP meeting-end dialog. Any other type shows
                // the emitted text itself.
                if (mBenefitInfo.benefitExpireMessageType == 6) {
                    showVipRoomMeetingEndDialog()
                } else {
                    showBenefitExpireDialog(it)
                }
                //清除标记
                mBenefitInfo.setBenefitExpireMessage("")
                mBenefitInfo.showAdmin = false
                mBenefitInfo.benefitExpireMessageType = 0
            }
        }

        // 网络状态变化监听
        addBinder(mNetInfo.netAccessTypeObservable
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())) {
            // The 200 ms debounce collapses quick changes into the last one. For example, NONE
            // followed by WIFI within 200 ms reaches the view only as WIFI.
            AppLogger.verboseWithTag(TAG, "checkNetwork network in type: $it")
            // Every access type other than NONE counts as connected, and the type is still passed
            // so the view can tell them apart.
            if (it == NetInfo.NetAccessType.NONE) {
                mHomeView?.showNetworkState(false, it)
            } else {
                mHomeView?.showNetworkState(true, it)
            }
        }

        addBinder(mServerInfo.isPrivatizationObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.changeLayout(it)
        }

        addBinder(mNetworkWifiLevelObservable.observeOn(AndroidSchedulers.mainThread())) {
            // 只有当网络可用且网络类型是WIFI时才更新Wifi等级状态
            if (mNetInfo.isNetworkAvailable && mNetInfo.netAccessType == NetInfo.NetAccessType.WIFI) {
                // Levels that arrive while the network is down or not on Wi-Fi are dropped, not
                // held back for later.
                mHomeView?.updateWifiLevel(it)
            }
        }

        addBinder(mPairInfo.isShowControllerUnbindObservable.observeOn(AndroidSchedulers.mainThread())) { it ->
            view.toggleControllerUnbindWindow(it)
        }

        addBinder(mDeviceInfo.terminalNameObservable.observeOn(AndroidSchedulers.mainThread())) { it ->
            val terminalSn = DaggerGraph.app.deviceInfo.terminalNumber
            // The emitted terminal name fills the first placeholder. The terminal number is read
            // from the app graph each time a name is emitted.
            val showText = String.format(mContext.getString(R.string.device_detail_manger_info_text), it, terminalSn)

            mHomeView?.updateDeviceName(showText)
        }

        // 被主持人移出时弹出提示
        if (mUserInfo.removedByHost) {
            // The removed-by-host flag is read once per bind, not observed. showRemovedByHostTip
            // clears it after the dialog is queued, so a later bind does not show it again.
            showRemovedByHostTip()
        }

        addBinder(mUserInfo.forbidToJoinObservable.observeOn(AndroidSchedulers.mainThread())) { it ->
            if (it) {
                showForbidJoin()
            }
        }

        // 添加呼入call来电状态
        addBinder(mContactsInfo.hasActiveReceiveCallObservable.observeOn(AndroidSchedulers.mainThread())) { it ->
            when (it) {
                // Value 1 shows the incoming call view only for a present record that is not
                // auto-accepted. Value 0 dismisses the view, and any other value is ignored.
                1 -> {
                    AppLogger.infoWithTag(TAG, "CallWindowService onResume - CALL_ACTIVIE")
                    val callRecord = mContactsInfo.activeReceiveCall
                    // 如果来电不自动接听，则展示弹窗
                    if (null != callRecord && !callRecord.autoAccept) {
                        mHomeView?.showReceiveCallView(mCallService, callRecord, mIsAppActiveProvider)
                    }
                }
                0 -> {
                    AppLogger.infoWithTag(TAG, "CallWindowService onResume - CALL_TIMEOUT")
                    mHomeView?.dismissReceiveCallView()
                }
            }
        }

        /**
         * 鹰眼提示的展示
         */
        addBinder(mEagleInfo.showPopEagleObservable.observeOn(AndroidSchedulers.mainThread())) { it ->
            AppLogger.verboseWithTag(TAG, "eagle show pop: $it, url: ${mEagleInfo.popUrl}")
            // Both the dashboard flag and a true emission are needed. Clearing the flag means
            // later pop emissions show nothing until other code sets it again.
            if (mInfo.hasShowDashboard) {
                if (it) {
                    mInfo.hasShowDashboard = false // 如果鹰眼弹出，后续则不弹出
                    showPopEagleDialog(mEagleInfo.popUrl, mUserInfo.accessToken.access_token)
                }
            }
        }

        // 首页动态文字：每次拉取鹰眼活动后都会通知左下角鹰眼的状态
        addBinder(mEagleInfo.showLeftBottomEagleObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The emitted value is not used. Banners are read from EagleInfo, and null becomes an
            // empty list so the view always gets a list.
            mHomeView?.showBanners(mEagleInfo.banners ?: emptyList())
        }

        // 判断设备是否已经注册
        addBinder(mDeviceInfo.isDeviceRegisteredObservable.observeOn(AndroidSchedulers.mainThread())) { show ->
            AppLogger.verboseWithTag(TAG, "isDeviceRegistered: $show")
            // If the user graph is null, the benefit request is skipped and only the button state
            // changes.
            mHomeView?.showNotJoinCompanyButton(show)
            // 注册状态变化后重新获取当前权益
            DaggerGraph.user?.contactsService?.getUserBenefits("1")
        }

        // 当前权益：显示第一项
        addBinder(mDeviceInfo.getUserBenefitResultObservable().observeOn(AndroidSchedulers.mainThread())) { benefit ->
            benefit.result?.value?.firstOrNull()?.let { mHomeView?.onCurrentBenefit(it.costType, it.subType, it.concurrent) }
        }

        // 遥控器扫码控制的二维码
        addBinder(mContactsInfo.fetchingQRCodeObservable.filter { it == NetworkState.SUCCESS }.observeOn(AndroidSchedulers.mainThread())) {
            // The filter passes only SUCCESS, so failed or in-progress fetches leave the last QR
            // code shown. The string is read from ContactsInfo, not from the stream.
            mHomeView?.showControlQRCode(mContactsInfo.qrCodeString)
        }
        // Skipped when the user graph is null, in which case the subscription above receives no
        // fresh result from this call.
        DaggerGraph.user?.contactsService?.getControlQRCode()

        // 设备自检状态监听
        addBinder(mDeviceInfo.deviceCheckStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "device check state: $it")
            // The checking indicator is on only for CHECKING. Every state other than FINISH then
            // also calls hideDeviceCheckView.
            mHomeView?.showDeviceCheckingView(it == DeviceCheckState.CHECKING)

            AppLogger.infoWithTag(TAG, "device check: ${mDeviceInfo.deviceCheckState} result: ${mDeviceInfo.deviceCheckResult}")
            if (it == DeviceCheckState.FINISH) {
                // The three flags are destructured from the result stored on DeviceInfo, not from
                // the emission. If all three are true a success toast is shown; if any is false,
                // all three flags go to the error view.
                val (cameraStatus, microphoneStatus, speakerStatus) = mDeviceInfo.deviceCheckResult
                if (cameraStatus && microphoneStatus && speakerStatus) {
                    CustomToast.show(mContext, mContext.getString(R.string.device_check_finish_success))
                } else {
                    mHomeView?.showDeviceCheckErrorView(cameraStatus, microphoneStatus, speakerStatus)
                }
            } else {
                mHomeView?.hideDeviceCheckView()
            }
        }


        // combineLatest emits only after both streams have emitted, and then ORs the latest pair.
        // For example, (false,false) gives false, joining=true gives true, and creating=true as
        // well gives true again, which distinctUntilChanged suppresses.
        val joiningMeetingObservable = Observable.combineLatest<Boolean, Boolean, Boolean>(mUserInfo.isJoiningObservable(),
            mUserInfo.isCreatingObservable(),
            BiFunction { isJoining, isCreating -> isJoining || isCreating }) // 合并创建或入会的状态值
            .distinctUntilChanged() // 不收集重复值
        addBinder(joiningMeetingObservable.observeOn(AndroidSchedulers.mainThread())) {
            // The handler ignores the combined value, and joiningMeeting reads the current flags
            // again.
            this.joiningMeeting(view)
        }
        // Wi-Fi level detection is switched on for as long as the view is bound; onUnbind switches
        // it off.
        mNetInfo.isDetectWifiLevel = true

        addBinder(mUserInfo.getAgreementReadStateObservable().observeOn(AndroidSchedulers.mainThread())) {
            // Only UN_AGREE acts. Other states do not dismiss an agreement dialog that is already
            // queued.
            AppLogger.infoWithTag(TAG, "agreementReadStateObservable: $it")
            // 未同意协议时，弹窗提醒用户阅读
            if (it == AgreementReadStateType.UN_AGREE) {
                showAgreementDialog()
            }
        }
    }

    /**
     * Reads the live creating and joining flags on UserInfo, so the dialog matches the state at
     * call time even if that differs from the combined emission.
     */
    private fun joiningMeeting(view: IHomeView) {
        if (mUserInfo.isCreating || mUserInfo.isJoining) {
            view.showLoadingDialog(mContext.getString(R.string.text_joining_meeting))
        } else {
            view.hideLoadingDialog()
        }
    }

    /**
     * A null access token is replaced before it is passed as alert data. The alert is marked for
     * rebuild and queued at eagle priority.
     */
    private fun showPopEagleDialog(popUrl: String, accessToken: String?) {
        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.EAGLE)
            .withUrl(popUrl)
            .withData(accessToken ?: "")
            .withPriority(AlertConfig.PRIORITY_EAGLE)
            .setIsRebuild(true)
        mAlertInfo.addAlert(config)
    }

    /**
     * vip入会时长用完提示用户会议结束了
     */
    private fun showVipRoomMeetingEndDialog() {
        // Posted to the main thread as a separate task, so the error code is read when the task
        // runs, after the caller has already reset the message and type fields.
        AndroidSchedulers.mainThread().scheduleDirect {
            val code = mBenefitInfo.benefitErrorCode
            val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_tip))
                .withCode(code)
                .withSubContent(mContext.getString(R.string.vip_room_meeting_finish_notify_other))
                .withCancelBtnContent(mContext.getString(R.string.text_known))
                .setFocusRight(false)
            mAlertInfo.addAlert(config)
        }
    }

    /**
     * The timer subscription is not passed to addBinder, so it still fires after onUnbind if the
     * 600 ms has not elapsed.
     */
    @SuppressLint("CheckResult")
    private fun showRemovedByHostTip() {
        // 延迟 600 毫秒后显示弹窗
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            AppLogger.verboseWithTag(TAG, "show dialog with removed-by-host tip.")
                            val config = AlertConfig()
                                    .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                                    .withTitle(mContext.getString(R.string.text_tip))
                                    .withSubContent(mContext.getString(R.string.tip_be_removed_by_host))
                                    .withSubTextBold(true)
                                    .withCancelBtnContent(mContext.getString(R.string.text_known))
                                    .setFocusRight(false)
                                    .withCode(1007)
                            // The flag is cleared only after the alert is queued. If the timer
                            // errors, it is only logged at debug level and the flag stays set for
                            // the next bind.
                            mAlertInfo.addAlert(config)
                            // 清除标记位
                            mUserInfo.removedByHost = false
                        }, {
                    AppLogger.debugWithTag(TAG, it.toString())
                }
                )
    }

    /**
     * Same delayed pattern as showRemovedByHostTip, but for the forbid-to-join flag. The fixed
     * code 403111031 is attached to the alert.
     */
    @SuppressLint("CheckResult")
    private fun showForbidJoin() {
        // 延迟 600 毫秒后显示弹窗
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            AppLogger.verboseWithTag(TAG, "show dialog forbid join.")
                            val config = AlertConfig()
                                    .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                                    .withTitle(mContext.getString(R.string.text_tip))
                                    .withCode(403111031)
                                    .withSubContent(mContext.getString(R.string.tip_not_allowed_to_join_meeting))
                                    .withSubTextBold(true)
                                    .withCancelBtnContent(mContext.getString(R.string.text_known))
                                    .setFocusRight(false)
                            mAlertInfo.addAlert(config)
                            // 清除标记位
                            mUserInfo.forbidToJoin = false
                        }, {
                    AppLogger.debugWithTag(TAG, it.toString())
                }
                )
    }

    /**
     * Closes the view's dialogs, resets the eagle pop flag and stops Wi-Fi level detection.
     * mHomeView is kept, so bound handlers still reach it through safe calls.
     */
    override fun onUnbind(view: IHomeView) {
        mHomeView?.dismissAllDialog()
        mEagleInfo.showPopEagle = false
        mNetInfo.isDetectWifiLevel = false
    }

    /**
     * With the backdoor off, the name is the fixed production entry. first throws
     * NoSuchElementException if no server in the config has a matching name.
     */
    fun getCurrentDomain(): String {
        val configName = if (mBackdoorEnable) mTempPersistent.vcsConfigName else "生产环境"
        return mConfig.servers.first { it.name == configName }.url
    }

    /**
     * These backdoor getters return persisted values only when the backdoor is enabled; otherwise
     * they return fixed defaults of 30, 300 and 60.
     */
    fun getCurrentOTADelayTime(): Int {
        return if (mBackdoorEnable) mTempPersistent.otaCheckDelayTime else 30
    }

    fun getSilentlyInstallDelayTime(): Int {
        return if (mBackdoorEnable) mTempPersistent.silentlyInstallDelayTime else 300
    }

    fun getHomePreviewCloseDelayTime(): Long {
        return if (mBackdoorEnable) mTempPersistent.homeLocalPreviewCloseDelayTime else 60
    }

    /**
     * Passed through to the config service unchanged, as is the token left-time change below.
     */
    fun changeVCSConfig(config: Array<String>) {
        mConfigService.changeVCSConfig(config)
    }

    fun changeExtendTokenLeftTime(leftSeconds: Long) {
        mAutoExtendTokenService.updateExtendLeftTimeByBackDoor(leftSeconds)
    }

    /**
     * 是私有化还是公有化
     */
    fun isPrivatization(): Boolean {
        return mServerInfo.isPrivatization
    }

    fun checkFloatWindowPermission() {
        // Below Android M, overlay permission is granted at install time, so no prompt is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // Nothing happens if the activity has been collected, the permission is already granted,
        // or no activity can handle the settings intent.
        mCurrentActivityProvider.get().get()?.let { activity ->
            if (!PermissionUtil.canDrawOberlays(mContext)) {
                val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:${activity.packageName}"))
                if (PermissionUtil.isIntentAvaliable(mContext, intent)) {
                    showRequestFloatWindowDialog(activity)
                }
            }
        }
    }

    private fun showRequestFloatWindowDialog(activity: Activity) {
        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withType(AlertConfig.NONE)
            .withTitle(mContext.getString(R.string.text_request_float_window_title))
            .withSubContent(mContext.getString(R.string.text_request_float_window_content))
            .withCancelBtnContent(mContext.getString(R.string.text_not_open))
            .withConfirmBtnContent(mContext.getString(R.string.text_to_open))
            .setFocusRight(true)
            .withPriority(AlertConfig.PRIORITY_PERMISSION)
            .setIsRebuild(true)
            .setConfirmBtnClickListener(View.OnClickListener {
                val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:${activity.packageName}"))
                // Opens the overlay settings page with request code 1, using the activity captured
                // when the dialog was built.
                activity.startActivityForResult(intent, 1)
            })
        mAlertInfo.addAlert(config)
    }

    private fun showBenefitExpireDialog(it: String) {
        // The empty check repeats the one in onBind, so a direct call with an empty message queues
        // nothing.
        if (it.isNotEmpty()) {
            val code = mBenefitInfo.benefitErrorCode
            val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withType(AlertConfig.NONE)
                .withTitle(mContext.getString(R.string.text_tip))
                .withSubContent(it)
                .withCode(code)
                .withConfirmBtnContent(mContext.getString(R.string.text_known))
            mAlertInfo.addAlert(config)
        }
    }

    /**
     * 弹窗提醒用户阅读协议
     */
    private fun showAgreementDialog() {
        // The agreement alert cannot be cancelled. PRIORITY_AGREEMENT is the highest priority set
        // in this class (others use PRIORITY_PERMISSION and PRIORITY_EAGLE).
        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.AGREEMENT)
            .setOnShowDismissCallback(object : AlertWindowController.OnShowDismissCallback {
                override fun dismiss() {

                }

            })
            .withPriority(AlertConfig.PRIORITY_AGREEMENT)
            .withCancelable(false)
            .setIsRebuild(true)
        mAlertInfo.addAlert(config)
    }

    fun showRejectUsbPermissionDialog() {
        // The app name fills both placeholders of the format string.
        val tip = String.format(
            mContext.getString(R.string.text_reject_usb_permission),
            mContext.getString(R.string.app_name),
            mContext.getString(R.string.app_name)
        )
        val config = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mContext.getString(R.string.text_tip))
                .withSubContent(tip)
                .withConfirmBtnContent(mContext.getString(R.string.text_known))
        mAlertInfo.addAlert(config)
    }

    /**
     * 是否显示鹰眼
     */
    fun canShowLeftBottomEagle(): Boolean {
        // Returns the current flag on EagleInfo rather than the value from
        // showLeftBottomEagleObservable.
        return mEagleInfo.showLeftBottomEagle
    }

    fun clearAlert() {
        // Clears the queued alerts on the shared AlertInfo, not just those this presenter added.
        mAlertInfo.clearAlert()
    }

    fun getDeviceCheckResult(): DeviceCheckResult {
        // Returns the shared result object that the FINISH branch in onBind destructures.
        return mDeviceInfo.deviceCheckResult
    }

    // 更新默认宫格页
    fun updateShowDefaultMediaPage(mediaPage: MediaPage) {
        mMediaConfig.mediaPage = mediaPage
    }

    fun resetDeviceCheckState() {
        // NONE is not FINISH, so if this setter publishes to the state stream, the onBind handler
        // turns the checking indicator off and hides the check view.
        mDeviceInfo.deviceCheckState = DeviceCheckState.NONE
    }
}
