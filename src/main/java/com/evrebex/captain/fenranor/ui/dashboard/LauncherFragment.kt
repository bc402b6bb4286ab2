/*
 * Runs the launch screen while a login is in progress. It shows a fading start page with an
 * animated loading image, switches to an error page with retry, feedback, server config and
 * network buttons when the presenter reports a failure, and opens HomeActivity when the presenter
 * calls goToHome. The presenter drives the screen through ILauncherView callbacks, and button
 * actions go back to the presenter or to a callback set by the host. mFocusItemId records the last
 * pressed button so focus can be restored after the pages swap.
 */
package com.evrebex.captain.fenranor.ui.dashboard

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.ui.PresenterBaseFragment
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.ui.widgets.ConsumeKeyCodeConstraintLayout
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.OnChangeConfigListener
import com.evrebex.captain.fenranor.ui.widgets.dialogs.ServerConfigDialog
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ApkHelper
import com.evrebex.captain.fenranor.utils.ClickHelper
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LauncherFragment : PresenterBaseFragment<ILauncherView>(), ILauncherView {

    companion object {
        private const val TAG = "LauncherFragment"
    }

    /**
     * Id of the last clicked button, where 0 means none; restoreFocusItem then falls back to the
     * network setting button.
     */
    private var mFocusItemId = 0
    /**
     * Root inflated in onCreateView, used for focus lookup and key shortcuts; the other methods
     * use the fragment's view instead.
     */
    private var mContentView: View? = null

    /**
     * Injected lazily; get() is called only when the server config dialog opens.
     */
    @ServerConfig
    @JvmField
    var mConfig: Lazy<ConfigModel>? = null

    /**
     * Holds at most one loading dialog, because showLoadingDialog dismisses the old one before it
     * builds a new one.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * This field and mAphaAnimator are non-null while the loading animation runs. showLoading
     * starts the animation only when both are null, and onPause clears them.
     */
    private var mAnimation: Animation? = null
    private var mAphaAnimator: ObjectAnimator? = null
    /**
     * Typed presenter reference set in onCreateView; calls made through ?. do nothing before it is
     * set.
     */
    private var mLauncherPresenter: LauncherPresenter? = null
    /**
     * 点击回调事件
     */
    private var mOptionOnClickCallback: ((String) -> Unit)? = null

    /**
     * Pending delayed start of HomeActivity, disposed in onPause so a paused fragment does not
     * navigate.
     */
    private var delayStartDisposable: Disposable? = null

    override fun getViewToAttach(): ILauncherView {
        return this
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val mView = inflater.inflate(R.layout.fragment_launcher, container, false)

        // The cast throws ClassCastException if mPresenter is not a LauncherPresenter.
        mLauncherPresenter = mPresenter as LauncherPresenter
        mContentView = mView
        initViewUI(mView)
        return mView
    }

    /**
     * 初始化UI
     */
    private fun initViewUI(mView: View) {
        // Retry hides both pages, shows the reconnecting dialog, then asks the presenter to log in
        // again; the delay guard drops rapid repeat clicks.
        mView.findViewById<Button>(R.id.retryBtn).setOnClickListener {
            ActionLogger.i(TAG, "retry button")
            if (ClickEventDelayUtils.enableClickDelay800()) {
                val reconnectingTip = context.getString(R.string.reconnecting)
                showLoadingDialog(reconnectingTip)
                mFocusItemId = (R.id.retryBtn)
                mLauncherPresenter?.retryLogin()
            }
        }

        // Passes a fragment name to the host callback; nothing happens if no callback was set.
        mView.findViewById<Button>(R.id.feedbackBtn).setOnClickListener {
            ActionLogger.i(TAG, "feedback button")
            if (ClickEventDelayUtils.enableClickDelay800()) {
                mFocusItemId = (R.id.feedbackBtn)
                mOptionOnClickCallback?.invoke("MoreFeedbackFragment")
            }
        }

        mView.findViewById<Button>(R.id.serverConfigBtn).setOnClickListener {
            ActionLogger.i(TAG, "server config button")
            if (ClickEventDelayUtils.enableClickDelay800()) {
                mFocusItemId = (R.id.serverConfigBtn)
                mOptionOnClickCallback?.invoke("MoreServiceSettingFragment")
            }
        }

        mView.findViewById<Button>(R.id.networkSettingBtn).setOnClickListener {
            ActionLogger.i(TAG, "network setting button")
            if (ClickEventDelayUtils.enableClickDelay800()) {
                mFocusItemId = (R.id.networkSettingBtn)
                // Falls back to the system network settings only when openSynevelSettings returns
                // false.
                if (!ApkHelper.openSynevelSettings(context)) {
                    ApkHelper.openSystemNetworkSetting(context)
                }
            }
        }
        //初始化启动page文字
        initLaunchTipsText(mView)
        //自定义view
        initCustomView(mView)

        // A multi-click on the icon exports logs; the # key below triggers the same path through
        // callOnClick.
        ClickHelper.multiClick(mView.findViewById<AppCompatImageView>(R.id.iconImageView)) {
            mLauncherPresenter?.exportLogToUDisk()
        }

        // A multi-click here starts route detection; the * key below reaches it the same way.
        ClickHelper.multiClick(mView.findViewById<View>(R.id.detectNetRouteView)) {
            mLauncherPresenter?.detectNetRoute()
        }

        // The two callbacks are registered for different key codes on the same layout, so each key
        // maps to its own hidden action.
        mView.findViewById<ConsumeKeyCodeConstraintLayout>(R.id.root_luancher).setOnConsumeKeyCodeEventCallback(KeyEvent.KEYCODE_POUND) {
            mContentView?.findViewById<AppCompatImageView>(R.id.iconImageView)?.callOnClick()
        }

        mView.findViewById<ConsumeKeyCodeConstraintLayout>(R.id.root_luancher).setOnConsumeKeyCodeEventCallback(KeyEvent.KEYCODE_STAR) {
            mContentView?.findViewById<View>(R.id.detectNetRouteView)?.callOnClick()
        }

        //隐藏意见反馈按钮
        if (DaggerGraph.app.serverInfo.isPrivatization) {
            mView.findViewById<Button>(R.id.feedbackBtn).visibility = View.GONE
        }

        //恢复焦点
        restoreFocusItem()
    }

    /**
     * Fills the dialog with the presenter's current domain and delay values as strings. The !!
     * operators throw if mConfig was not injected or the presenter is not set. Changing the token
     * renewal time is always rejected here with an error toast, since no user is logged in.
     */
    fun showServerConfigDialog() {
        val serverConfigDialog = ServerConfigDialog(mConfig!!.get(), context!!)
        val currentDomain = mLauncherPresenter!!.currentDomain
        val currentOTADelayTime = mLauncherPresenter!!.currentOTADelayTime.toString()
        val installDelayTime = mLauncherPresenter!!.installDelayTime.toString()
        val closeDelayTime = mLauncherPresenter!!.homePreviewCloseDelayTime.toString()
        serverConfigDialog.show(currentDomain, currentOTADelayTime, installDelayTime, closeDelayTime, object : OnChangeConfigListener {
            override fun onChangeVCSConfig(configList: Array<String>) {
                mLauncherPresenter!!.changeVCSConfig(configList)
            }

            override fun onChangeExtendTokenLeftTime(leftSeconds: Long) {
                ToastUtil.showError(context, "用户未登录，不允许修改续期时间")
            }
        })
    }

    /**
     * 设置启动界面文本
     */
    private fun initLaunchTipsText(mView: View) {
        val tipSb = StringBuilder()
        val chineseName = getString(R.string.app_chinese_name)
        val englishName = getString(R.string.app_english_name)
        // Examples of the result: names "A" and "B" give "A\nB"; two equal names give one line; a
        // single non-empty name is shown alone; two empty names give an empty text.
        val chineseWithEnglish = chineseName.isNotEmpty() && englishName.isNotEmpty()
        when {
            chineseWithEnglish -> {
                if (chineseName == englishName) {
                    tipSb.append(chineseName)
                } else {
                    tipSb.append(chineseName).append("\n").append(englishName)
                }
            }
            chineseName.isNotEmpty() -> tipSb.append(chineseName)
            englishName.isNotEmpty() -> tipSb.append(englishName)
            else -> tipSb.append("")
        }
        mView.findViewById<TextView>(R.id.launchTipsTextView).text = tipSb.toString()
    }

    private fun initCustomView(mView: View) {
        val layoutParams = mView.findViewById<AppCompatImageView>(R.id.launchImageView).layoutParams
        // On HSD devices the launch image is resized to dp143 by dp40 and given another drawable,
        // and the name text is hidden.
        if (DeviceHelper.isHSDBrand()) {
            layoutParams.width = dimen(context!!, R.dimen.dp143)
            layoutParams.height = dimen(context!!, R.dimen.dp40)
            mView.findViewById<AppCompatImageView>(R.id.launchImageView).layoutParams = layoutParams
            mView.findViewById<AppCompatImageView>(R.id.launchImageView).setImageResource(R.drawable.launch_loading)
            mView.findViewById<TextView>(R.id.launchTipsTextView).visibility = View.GONE
        }
    }

    /**
     * 恢复焦点
     */
    private fun restoreFocusItem() {
        val focusItemId: Int
        val focusId = R.id.networkSettingBtn
        var focusView: View? = null

        // Tries the remembered button first. If the id is 0 or not found in mContentView, the
        // network setting button is used, so arrow keys always have a starting point.
        if (mFocusItemId != 0) {
            focusItemId = mFocusItemId
            focusView = mContentView?.findViewById(focusItemId)
        }
        if (focusView == null) {
            focusView = mContentView?.findViewById(focusId)
        }
        //设置默认的获取焦点，保证按上下左右键能找到焦点
        focusView?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Because onPause nulls both animation fields, every resume replays the loading animation.
        showLoading()
    }


    override fun sendKeyEvent(keycode: Int) {
        super.sendKeyEvent(keycode)
    }

    /**
     * 设置点击事件的回调
     */
    override fun setOnOptionClickCallback(callback: (String) -> Unit) {
        mOptionOnClickCallback = callback
    }

    /**
     * 显示加载对话框
     */
    private fun showLoadingDialog(text: String) {
        // Hides both pages so that only the dialog shows; view!! requires the view to exist.
        view!!.findViewById<LinearLayout>(R.id.startPageView).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.errorPageView).visibility = View.GONE

        // The dialog cannot be cancelled by the user; it is closed only by the error view,
        // dismissAllDialog or onPause.
        mLoadingDialog?.dismiss()
        mLoadingDialog = LoadingDialog.Builder()
                .setContent(text)
                .cancelable(false)
                .build(context)
        mLoadingDialog?.show()
    }

    override fun goToHome(delayTime: Long) {
        AppLogger.verboseWithTag(TAG, "goToHome delay time = $delayTime" + " DaggerGraph.user: ${DaggerGraph.user}")
        // A null user or a null isInMeeting counts as in a meeting, so navigation happens only
        // when isInMeeting is explicitly false.
        if (DaggerGraph.user?.userInfo?.isInMeeting ?: true) {
            return
        }
        // Any delay of 0 or less starts HomeActivity at once; a positive delay waits on a timer
        // and delivers the result on the main thread.
        if (delayTime > 0) {
            delayStartDisposable = Single.timer(delayTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        AppLogger.infoWithTag(TAG, "start home activity")
                        startHomeActivity()
                        delayStartDisposable?.dispose()
                    }, {
                        AppLogger.debugWithTag(TAG, it.toString())
                        CrashReportUtil.generateCustomLog(it)
                    })
        } else {
            startHomeActivity()
        }

    }

    //启动home Page
    private fun startHomeActivity() {
        val homeIntent = Intent(activity, HomeActivity::class.java)
        // Forwards the launching intent's data URI, then clears the pages and finishes the
        // launcher activity.
        homeIntent.data = activity?.intent?.data
        startActivity(homeIntent)
        dismissAllDialog()
        AppLogger.infoWithTag(TAG, "start home activity finish current activity")
        activity?.finish()
    }

    override fun showLoading() {
        if (mAphaAnimator == null && mAnimation == null) {
            startLoadingAnim()
        }
    }

    override fun showRetryConnectView(errorCode: Int) {
        var content = getString(R.string.tip_request_failed)
        // An error code of 0 adds no suffix; for example, 503 gives the failure text followed by "
        // (503)".
        if (errorCode != 0) {
            content += " ($errorCode)"
        }
        showErrorView(content)
    }

    override fun showNetErrorView() {
        showErrorView(getString(R.string.text_net_error))
    }

    override fun showCancelLoginView() {
        dismissAllDialog()
    }

    override fun showUpdatingApkView() {
        val updatingTip = context.getString(R.string.updating)
        showLoadingDialog(updatingTip)
    }

    /**
     * All view changes are posted with runOnUiThread and do nothing if the fragment has no
     * activity. Every caller shown keeps the network button visible by default.
     */
    private fun showErrorView(content: String, showNetworkRetry: Boolean = true) {
        // The dialog is dismissed before the error page shows, and focus goes back to the last
        // pressed button.
        activity?.runOnUiThread {
            mLoadingDialog?.dismiss()
            view!!.findViewById<LinearLayout>(R.id.startPageView).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.errorPageView).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.subContentTextView).text = content
            view!!.findViewById<Button>(R.id.networkSettingBtn).visibility = if (showNetworkRetry) View.VISIBLE else View.GONE
            restoreFocusItem()
        }
    }

    private fun startLoadingAnim() {
        AppLogger.verboseWithTag(TAG, "startLoadingAnim")
        activity?.runOnUiThread {
            view!!.findViewById<LinearLayout>(R.id.startPageView).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.errorPageView).visibility = View.GONE
            // The start page fades from alpha 0 to 1 over 1500 ms at a constant rate while the
            // loading image plays launcher_loading_anim.
            mAphaAnimator = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.startPageView), "alpha", 0.0f, 1.0f)
            mAphaAnimator?.duration = 1500
            mAphaAnimator?.interpolator = LinearInterpolator()
            mAphaAnimator?.start()
            mAnimation = AnimationUtils.loadAnimation(activity, R.anim.launcher_loading_anim)
            mAnimation?.interpolator = LinearInterpolator()
            view!!.findViewById<AppCompatImageView>(R.id.loading).startAnimation(mAnimation)
        }
    }

    override fun getContext(): Context {
        // Throws when the fragment has no activity, so callers of context must run while the
        // fragment is attached.
        return activity as Context
    }


    override fun onPause() {
        super.onPause()
        // Nulling the animation fields is what lets onResume start the animation again.
        mLoadingDialog?.dismiss()
        mAphaAnimator = null
        mAnimation = null
        delayStartDisposable?.dispose()
    }

    /**
     * 隐藏所有界面
     */
    private fun dismissAllDialog() {
        // Uses safe calls, unlike the other view helpers, so it does not throw when the view is
        // already gone.
        activity?.runOnUiThread {
            view?.findViewById<LinearLayout>(R.id.startPageView)?.let {
                it.visibility = View.GONE
            }

            view?.findViewById<LinearLayout>(R.id.errorPageView)?.let {
                it.visibility = View.GONE
            }

            mLoadingDialog?.dismiss()
        }
    }
}
