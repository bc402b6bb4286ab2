/*
 * Runs the home screen: a main fragment sits in one container, and the call, join, more and
 * more-submenu pages replace it there with back stack entries. The presenter drives status views
 * through the IHomeView methods. Dialogs, the incoming call window and the benefit popup are held
 * in nullable fields so each can be replaced or dismissed, and all of them are closed in onDestroy
 * before the superclass call. The main fragment reports its menu choices through
 * MainFragment.Callback, and sub-pages of More arrive as keys from the shared AFContactViewModel.
 */
package com.evrebex.captain.fenranor.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.ui.PresenterBaseFragmentActivity
import com.evrebex.captain.fenranor.ui.call.ReceiveCallWindowController
import com.evrebex.captain.fenranor.ui.home.call.CallFragment
import com.evrebex.captain.fenranor.ui.home.join.JoinMeetingFragment
import com.evrebex.captain.fenranor.ui.home.main.MainFragment
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreAboutFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreDownloadFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreFragment
import com.evrebex.captain.fenranor.ui.home.more.ServerFragment
import com.evrebex.captain.fenranor.ui.home.more.joinlive.JoinLiveFragment
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomActivity
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.OnChangeConfigListener
import com.evrebex.captain.fenranor.ui.widgets.dialogs.ServerConfigDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindFragment
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ApkHelper
import com.evrebex.captain.fenranor.utils.ClickHelper
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.evrebex.captain.fenranor.utils.gotoActivity
import dagger.Lazy
import io.reactivex.Observable

/**
 * 首页：主菜单页面与加入会议、呼叫、更多等子页面的容器，并显示网络状态、设备名、来电、设备检测和加载中提示。
 */
class HomeActivity : PresenterBaseFragmentActivity<IHomeView>(), IHomeView, MainFragment.Callback {

    lateinit var mTempPersistent: Lazy<TempPersistent>

    /**
     * Read only when the server config dialog opens; it must be assigned before then, because
     * reading a lateinit property earlier throws.
     */
    lateinit var mConfig: Lazy<ConfigModel>

    /**
     * Set by the presenter through setInstallAction; until then a tap on the install tip does
     * nothing.
     */
    private var mInstallAction: (() -> Unit)? = null
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Kept apart from mLoadingDialog so the device check and a general loading message can be
     * shown and hidden independently.
     */
    private var mDeviceCheckDialog: LoadingDialog? = null
    /**
     * At most one incoming call window is held; showing a new one closes the previous one first.
     */
    private var mReceiveCallWindow: ReceiveCallWindowController? = null
    private var mBenefitPopView: BenefitPopView? = null

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Reuse by tag keeps a restored main fragment from being added twice; commitNow makes it
        // present before setCallback runs.
        val mainFragment = supportFragmentManager.findFragmentByTag(TAG_MAIN) as? MainFragment
            ?: MainFragment.newInstance(false).also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.homeFragmentContainer, it, TAG_MAIN)
                    .commitNow()
            }
        // Set on every onCreate so a fragment restored with the activity calls back into the
        // current activity.
        mainFragment.setCallback(this)
        findViewById<View>(R.id.installTipButton).setOnClickListener { mInstallAction?.invoke() }
        // 未加入企业时打开“更多”，其中提示从终端信息加入企业
        findViewById<View>(R.id.notJoinCompanyButton).setOnClickListener { showMorePage() }
        // “更多”菜单通过 AFContactViewModel 打开子页面
        ViewModelProvider(this).get(AFContactViewModel::class.java)
            .observeShowFragmentEvent().observe(this) { showMorePage(it) }
    }

    /**
     * The float window permission check runs on every resume, and only when the presenter is a
     * HomePresenter.
     */
    override fun onResume() {
        super.onResume()
        (mPresenter as? HomePresenter)?.checkFloatWindowPermission()
    }

    /**
     * Closes the call window, both dialogs and the benefit popup before the superclass destroys
     * the activity, so none of them stays attached to it.
     */
    override fun onDestroy() {
        dismissReceiveCallView()
        dismissAllDialog()
        mBenefitPopView?.dismiss()
        super.onDestroy()
    }

    /**
     * replace removes whatever page is in the container, and addToBackStack under the same tag
     * lets back restore it. Every page goes through here, so each navigation adds one back stack
     * entry.
     */
    private fun showPage(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.homeFragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Unknown keys return without navigating; each known key also becomes the fragment tag and the
     * back stack name.
     */
    private fun showMorePage(key: String) {
        val fragment = when (key) {
            AFContactViewModel.KEY_MORE_DOWNLOAD -> MoreDownloadFragment()
            AFContactViewModel.KEY_MORE_FEEDBACK -> MoreFeedbackFragment()
            AFContactViewModel.KEY_MORE_ABOUT -> MoreAboutFragment()
            AFContactViewModel.KEY_MORE_MEETING -> MeetingSettingFragment()
            AFContactViewModel.KEY_MORE_SERVICE -> ServerFragment()
            AFContactViewModel.KEY_MORE_JOIN_LIVE -> JoinLiveFragment()
            else -> return
        }
        showPage(fragment, key)
    }

    override fun showCallPage() {
        showPage(CallFragment(), TAG_CALL)
    }

    override fun showJoinPage() {
        showPage(JoinMeetingFragment(), TAG_JOIN)
    }

    override fun showMorePage() {
        showPage(MoreFragment(), TAG_MORE)
    }

    override fun showShareScreen() {
        ApkHelper.openScreenShareApp(this)
    }

    override fun setInstallAction(cb: () -> Unit) {
        mInstallAction = cb
    }

    override fun showNotJoinCompanyButton(isDeviceRegistered: Boolean) {
        // The button is visible only when the device is not registered.
        findViewById<View>(R.id.notJoinCompanyButton).visibility =
            if (isDeviceRegistered) View.GONE else View.VISIBLE
    }

    /**
     * A missing network takes precedence over the type. For example, isAvailable false with WIFI
     * still shows the no-network icon, and any available non-WIFI type shows the ethernet icon.
     */
    override fun showNetworkState(isAvailable: Boolean, type: NetInfo.NetAccessType) {
        val imageRes = when {
            !isAvailable -> R.drawable.network_none
            type == NetInfo.NetAccessType.WIFI -> R.drawable.ic_network_wifi
            else -> R.drawable.ic_network_ethernet
        }
        findViewById<AppCompatImageView>(R.id.networkStateImageView).setImageResource(imageRes)
    }

    /**
     * Writes to the same image view as showNetworkState, so whichever call comes last decides the
     * icon.
     */
    override fun updateWifiLevel(level: Int) {
        findViewById<AppCompatImageView>(R.id.networkStateImageView)
            .setImageResource(NetworkQualityHelper.getNetworkSignalResByLevel(level))
    }

    /**
     * 多次点击设备名打开服务器配置
     */
    override fun initBackdoorEntrance() {
        ClickHelper.multiClick(findViewById(R.id.deviceNameTextView)) { showServerConfigDialog() }
    }

    private fun showServerConfigDialog() {
        // Nothing opens unless the presenter is a HomePresenter. The dialog receives the current
        // domain and three delay values converted to strings.
        val presenter = mPresenter as? HomePresenter ?: return
        ServerConfigDialog(mConfig.get(), this).show(
            presenter.getCurrentDomain(),
            presenter.getCurrentOTADelayTime().toString(),
            presenter.getSilentlyInstallDelayTime().toString(),
            presenter.getHomePreviewCloseDelayTime().toString(),
            object : OnChangeConfigListener {
                // Edits made in the dialog are passed straight to the presenter without checks
                // here.
                override fun onChangeVCSConfig(configList: Array<String>) {
                    presenter.changeVCSConfig(configList)
                }

                override fun onChangeExtendTokenLeftTime(leftSeconds: Long) {
                    presenter.changeExtendTokenLeftTime(leftSeconds)
                }
            })
    }

    override fun showMainView() {
        // Popping with a null name and the inclusive flag removes every back stack entry, leaving
        // only the main fragment, which was added without one.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Closes only the loading and device check dialogs; the call window and the benefit popup stay
     * as they are.
     */
    override fun dismissAllDialog() {
        hideLoadingDialog()
        hideDeviceCheckView()
    }

    override fun showWaitingRoomView() {
        gotoActivity(WaitingRoomActivity::class.java, true)
    }

    /**
     * Only errorMsg reaches the toast.
     */
    override fun showCreateMeetingError(errorCode: Int, errorMsg: String) {
        CustomToast.show(this, errorMsg)
    }

    override fun showReceiveCallView(callService: ICallService, callRecord: CallRecord, isAppActiveObservable: Observable<Boolean>) {
        // Closing any current window first keeps a single call window on screen.
        dismissReceiveCallView()
        mReceiveCallWindow = ReceiveCallWindowController(this, callService, callRecord, isAppActiveObservable).apply { show() }
    }

    override fun dismissReceiveCallView() {
        // Clearing the field means a second call finds null and does nothing.
        mReceiveCallWindow?.dismiss()
        mReceiveCallWindow = null
    }

    override fun showDeviceCheckErrorView(cameraResult: Boolean, microphoneResult: Boolean, speakerResult: Boolean) {
        // Failed devices are collected in camera, microphone, speaker order and joined with the
        // Chinese enumeration comma. For example, a failed camera and speaker give both names in
        // one toast; if all three pass, no toast appears.
        val failed = ArrayList<String>()
        if (!cameraResult) failed.add(getString(R.string.device_camera))
        if (!microphoneResult) failed.add(getString(R.string.device_microphone))
        if (!speakerResult) failed.add(getString(R.string.device_speaker))
        if (failed.isNotEmpty()) {
            CustomToast.show(this, getString(R.string.device_check_error, failed.joinToString("、")))
        }
    }

    override fun showDeviceCheckingView(isChecking: Boolean) {
        // false dismisses and drops the dialog, so the next true builds a new one.
        if (!isChecking) {
            hideDeviceCheckView()
            return
        }
        // While a dialog exists it is reused, so repeated true calls show the same dialog.
        if (mDeviceCheckDialog == null) {
            mDeviceCheckDialog = LoadingDialog.Builder()
                .setContent(getString(R.string.device_checking))
                .cancelable(false)
                .build(this)
        }
        mDeviceCheckDialog?.show()
    }

    override fun hideDeviceCheckView() {
        mDeviceCheckDialog?.dismiss()
        mDeviceCheckDialog = null
    }

    override fun showLoadingDialog(content: String) {
        // Any current loading dialog is closed first, so each call gets a fresh dialog with the
        // new content.
        hideLoadingDialog()
        mLoadingDialog = LoadingDialog.Builder().setContent(content).cancelable(false).build(this)
        mLoadingDialog?.show()
    }

    override fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    override fun updateDeviceName(name: String) {
        findViewById<TextView>(R.id.deviceNameTextView).text = name
    }

    /**
     * The concurrent count is shown right away, and the tips text is fixed when this is called.
     * costType 1 picks the single-meeting tip whatever benefitType is; otherwise benefitType 1
     * picks the fixed text, and any other value picks the company share text.
     */
    override fun onCurrentBenefit(costType: Int, benefitType: Int, concurrentCount: Int) {
        val benefitView = findViewById<TextView>(R.id.benefitTextView)
        benefitView.text = getString(R.string.home_current_benefit, concurrentCount)
        // 点击权益显示说明：单次会议，或固定、企业共享的版本
        val message = getString(if (costType == 1) R.string.single_meeting_tips else if (benefitType == 1) R.string.fixed_text else R.string.company_share)
        benefitView.setOnClickListener {
            // The popup is created on the first tap and reused afterwards, with its message
            // updated each time.
            val pop = mBenefitPopView ?: BenefitPopView(this).also { mBenefitPopView = it }
            pop.updateMessage(message)
            pop.show(it)
        }
    }

    override fun showInstallTip(isShow: Boolean) {
        findViewById<View>(R.id.installTipButton).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showBanners(banners: List<String>) {
        // Items are joined with four spaces into one line; an empty list hides the view.
        findViewById<TextView>(R.id.bannerTextView).apply {
            text = banners.joinToString("    ")
            visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
            // 走马灯需要选中状态才滚动
            isSelected = true
        }
    }

    override fun showControlQRCode(content: String) {
        // The QR bitmap is square, with both sides taken from the same dimension resource.
        val size = resources.getDimensionPixelSize(R.dimen.ml_dimen_308px)
        findViewById<AppCompatImageView>(R.id.controlQrCodeImageView).setImageBitmap(QrcodeUtil.createQrcode(content, size, size))
    }

    override fun toggleControllerUnbindWindow(isShow: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_CONTROLLER_UNBIND)
        // Adds only when the fragment is absent and removes only when it is present, so repeated
        // calls with the same flag change nothing. commitAllowingStateLoss lets this run even
        // after the activity state has been saved.
        if (isShow && fragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.homeWindowContainer, ControllerUnbindFragment(), TAG_CONTROLLER_UNBIND)
                .commitAllowingStateLoss()
        } else if (!isShow && fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG_MAIN = "MainFragment"
        private const val TAG_JOIN = "JoinMeetingFragment"
        private const val TAG_CALL = "CallFragment"
        private const val TAG_MORE = "MoreFragment"
        private const val TAG_CONTROLLER_UNBIND = "ControllerUnbindFragment"
    }
}
