/*
 * Coordinates one QR-code share across any number of attached share views. It fans generation
 * progress, success and failure out to every view and an optional listener, and caches the latest
 * state so a view attached with isSticky can replay it. init must run before attachShareView,
 * because attaching hands the lateinit presenter to the child views. startShare registers a
 * connectivity receiver, pushes page counts to the views and calls generateQrCode. Page selection
 * and reconnection regenerate through updateShare, while release undoes registration and drops all
 * views.
 */
package com.jalnovo.sharecomponent.qrcodeshare.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract.Presenter
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract.View
import com.jalnovo.sharecomponent.qrcodeshare.api.ShareNetworkType
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo

open class BaseSharePresenter(
    private val mContext: Context,
    private val mPageSelectManager: PageSelectManager?,
    private val qrShareDataSource: IBaseShareDataSource
) : IBaseSharePresenter {
    companion object {
        private const val TAG = "BaseSharePresenter"
    }

    /**
     * Set only by init; any use before init, such as in attachShareView, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSharePresenter: Presenter
    private var mShareListener: OnShareListener? = null
    private var mJumpViewListener: OnViewJumpListener? = null
    /**
     * A set, so attaching the same view twice keeps one entry; iteration order is not defined.
     */
    protected val mShareViewList = HashSet<View>()
    /**
     * Cleared on the first broadcast and never set back, so only the first broadcast in this
     * presenter's lifetime is skipped, even across release and a later startShare.
     */
    private var mIsFirstNetWorkChanged = true
    private var isRegisteredNetworkReceiver: Boolean = false

    /**
     * Together with the next three fields, this holds the last reported outcome so
     * handleStickEvent can replay it to late views; only the progress value is kept, not the
     * total.
     */
    private var mCurShareState = ShareState.NONE
    private var mCurSuccessShareInfo: ShareQrCodeInfo? = null
    private var mCureProgress = 0.0f
    private var mCurFailedReason: ShareFailedReason? = null
    protected var mCurShareId: String? = null
    private var mSharePassword: String? = null

    /**
     * Reading mShareDataConfig here triggers its lazy load from the data source on first use.
     */
    protected fun isSingleViewExistStyle() =
        mShareDataConfig.mViewChangedStyle == "change_style_single"

    override fun init(presenter: Presenter) {
        NLog.d(TAG, "init")
        mSharePresenter = presenter
        mPageSelectManager?.addPageSelectListener(mPageSelectListener)
    }

    /**
     * The view is added before initViewByShareConfig runs, so the config is applied to it, and
     * again to every view already attached.
     */
    override fun attachShareView(view: View, isSticky: Boolean) {
        mShareViewList.add(view)
        initViewByShareConfig()
        view.getPasswordView().start(view, mSharePresenter)
        view.getShareFailedView().start(mContext, view, mSharePresenter)
        view.getMainView().start(mContext, mSharePresenter)
        // The page window opens only while the button is visible, so a hidden but still clickable
        // button does nothing.
        view.getPageSelectButton().setOnClickListener {
            if (it.visibility == android.view.View.VISIBLE) {
                mPageSelectManager?.showWindow()
            }
        }
        if (isSticky) {
            handleStickEvent(view)
        }
    }

    /**
     * State and info are stored before anyone is notified, so a sticky view attached during a
     * callback still sees SUCCESS.
     */
    override fun onGenerateSuccess(shareQrCodeInfo: ShareQrCodeInfo) {
        mCurShareState = ShareState.SUCCESS
        mCurSuccessShareInfo = shareQrCodeInfo
        mShareListener?.onGenerateQrCodeSuccess(shareQrCodeInfo)
        mShareViewList.forEach {
            it.showShareQrCodeView(shareQrCodeInfo)
        }
    }

    /**
     * total goes only to the listener; views get just progress, and only progress is cached.
     */
    override fun onGenerateProgress(progress: Float, total: Float) {
        mCurShareState = ShareState.PROGRESS
        mCureProgress = progress
        mShareListener?.onSharing(progress, total)
        mShareViewList.forEach {
            it.updateLoadingQrCodeProgress(progress)
        }
    }

    override fun onGenerateFailed(shareFailedReason: ShareFailedReason) {
        mCurShareState = ShareState.FAILED
        mCurFailedReason = shareFailedReason
        mShareListener?.onShareFailed(shareFailedReason)
        mShareViewList.forEach {
            it.showShareFailedView(shareFailedReason)
        }
    }

    override fun onUploadFileSuccess() {
        mShareListener?.onUploadFileSuccess()
    }

    /**
     * The receiver guard makes repeated calls safe to register only once. Page counts use the data
     * source's selectShareIndexList, while the manager's own selectedPageIndexList is only logged.
     */
    override fun startShare() {
        registerNetWorkBroadcastReceiver()
        mPageSelectManager?.let {
            NLog.i(TAG, "select page: " + it.selectedPageIndexList)
            val pageSelectList = qrShareDataSource.selectShareIndexList
            for (qrShareView in mShareViewList) {
                qrShareView.updatePageCountView(
                    pageSelectList,
                    it.pageAllCount,
                    it.currentPageIndex
                )
            }
        }
        generateQrCode()
    }

    /**
     * Each branch touches every attached view. isHideFilePassword only ever hides the password
     * view and never shows it again.
     */
    private fun initViewByShareConfig() {
        if (isSingleViewExistStyle()) {
            for (qrShareView in mShareViewList) {
                qrShareView.showPasswordBackIcon(true)
            }
        } else {
            for (qrShareView in mShareViewList) {
                qrShareView.showPasswordBackIcon(false)
            }
        }

        NLog.d(TAG, "is need page select " + mShareDataConfig.isNeedPageSelect)
        if (mShareDataConfig.isNeedPageSelect) {
            for (qrShareView in mShareViewList) {
                qrShareView.showPageSelectView(true)
            }
        } else {
            for (qrShareView in mShareViewList) {
                qrShareView.showPageSelectView(false)
            }
        }

        if (mShareDataConfig.isHideFilePassword) {
            for (qrShareView in mShareViewList) {
                qrShareView.hideFilePasswordView()
            }
        }
    }

    /**
     * Null until a success whose info carries local network details.
     */
    override fun getCurShareConnectIp(): String? {
        return mCurSuccessShareInfo?.localShareNetworkInfo?.ip
    }

    override fun updateShare(password: String?) {
        // A null or empty password clears the field on every view before regenerating.
        if (password.isNullOrEmpty()) { // 手动清除密码
            mShareViewList.forEach {
                it.clearPassword()
            }
        }
        generateQrCode(password)
    }

    /**
     * Only records the password and resets every view to 0 progress; no request is made here.
     */
    override fun generateQrCode(password: String?) {
        mSharePassword = password
        NLog.d(TAG, "generateQrCode view list: $mShareViewList $password")
        mShareViewList.forEach {
            it.updateLoadingQrCodeProgress(0.0f)
        }
    }

    /**
     * Read once on first access, so a later change to the data source's shareConfig is not seen.
     */
    private val mShareDataConfig by lazy { qrShareDataSource.shareConfig }

    private fun registerNetWorkBroadcastReceiver() {
        if (!isRegisteredNetworkReceiver) {
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            mContext.registerReceiver(mNetWorkChangedReceiver, intentFilter)
            isRegisteredNetworkReceiver = true
        }
    }

    /**
     * Any page selection updates each view's counts and then regenerates the code.
     */
    private val mPageSelectListener = object : PageSelectManager.OnPageSelectListener {
        override fun onPageSelected(list: List<Int>, current: Int, total: Int) {
            NLog.d(TAG, "cur page index: $current allPageCount = $total")
            mShareViewList.forEach {
                it.updatePageCountView(list, total, current)
            }
            updateShare()
        }

        override fun onCancelSelected() {
            NLog.i(TAG, "cancel select!")
        }
    }

    private val mNetWorkChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val netWorkState = NetworkUtil.getNetWorkStates(context!!)
            NLog.d(TAG, "网络状态 = $netWorkState")
            // The first broadcast arrives right after registering and is ignored
            if (mIsFirstNetWorkChanged) {
                mIsFirstNetWorkChanged = false
                return
            }
            // With no network, a local share is regenerated while a public share fails with
            // NETWORK_DISCONNECTED. Reconnection regenerates the code, and other states are
            // ignored.
            when (netWorkState) {
                NetworkUtil.NETWORK_NONE -> {
                    if (isLocalShareType()) {
                        generateQrCode()
                    } else {
                        onGenerateFailed(ShareFailedReason.NETWORK_DISCONNECTED)}
                }
                NetworkUtil.NETWORK_CONNECTED -> {
                    updateShare()
                }
                else -> {}
            }
        }
    }

    /**
     * The receiver is unregistered only if registered, since unregistering an unknown receiver
     * throws IllegalArgumentException.
     */
    override fun release() {
        NLog.d(TAG, "release")
        if (isRegisteredNetworkReceiver) {
            mContext.unregisterReceiver(mNetWorkChangedReceiver)
            isRegisteredNetworkReceiver = false
        }
        mPageSelectManager?.removePageSelectListener(mPageSelectListener)
        removeJumpViewListener()
        removeShareListener()
        mShareViewList.clear()
    }

    override fun addShareListener(listener: OnShareListener) {
        mShareListener = listener
    }

    override fun removeShareListener() {
        mShareListener = null
    }

    override fun addJumpViewListener(listener: OnViewJumpListener) {
        mJumpViewListener = listener
    }

    override fun removeJumpViewListener() {
        mJumpViewListener = null
    }

    override fun goSystemSetting() {
        mJumpViewListener?.onJumpSettingView()
    }

    override fun closePasswordSetting() {
        for (shareView in mShareViewList) {
            shareView.hideSetPasswordView(isSingleViewExistStyle())
        }
    }

    /**
     * The views' text is always cleared. The stored password is cleared remotely only once a share
     * id exists.
     */
    override fun cancelSetPassword() {
        closePasswordSetting()
        setPasswordText("")
        mCurShareId?.let {
            updateCurSharePassword("")
        }
    }

    /**
     * Precondition: mCurShareId is non-null, which both callers check through let.
     */
    private fun updateCurSharePassword(password: String) {
        mSharePassword = password
        qrShareDataSource.updateShareQrCodePassword(mCurShareId!!, password)
    }

    override fun editPassword() {
        for (shareView in mShareViewList) {
            shareView.showSetPasswordView(isSingleViewExistStyle())
        }
    }

    private fun setPasswordText(password: String) {
        mShareViewList.forEach {
            it.updateShareQrCodePassword(password)
        }
    }

    fun isLocalShareType() =
        qrShareDataSource.shareNetworkType == ShareNetworkType.LOCAL_NETWORK_TYPE


    /**
     * Before a share id exists, the password is held only locally and returned by
     * getSharePassword.
     */
    override fun sureEditPassword(password: String) {
        mSharePassword = password
        setPasswordText(password)
        mCurShareId?.let {
            updateCurSharePassword(password)
        }
    }

    override fun getSharePassword(): String? {
        return mSharePassword
    }

    /**
     * NONE replays nothing; FAILED and SUCCESS are skipped if their cached value is null.
     */
    private fun handleStickEvent(view: View) {
        when (mCurShareState) {
            ShareState.PROGRESS -> {
                view.updateLoadingQrCodeProgress(mCureProgress)
            }
            ShareState.FAILED -> {
                mCurFailedReason?.let {
                    view.showShareFailedView(it)
                }
            }
            ShareState.SUCCESS -> {
                mCurSuccessShareInfo?.let {
                    view.showShareQrCodeView(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Cancels through the data source only; the cached state and views are left as they were.
     */
    override fun cancelShare() {
        qrShareDataSource.cancelShareJob()
    }

    enum class ShareState {
        NONE, SUCCESS, PROGRESS, FAILED,
    }

}
