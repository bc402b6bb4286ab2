/*
 * Hosts the mark board. Its four fields are filled from the routed intent and must all be
 * non-null. Their config goes into MarkConfigManager, and the window info and board view are
 * handed to MarkPresenter. Lifecycle, key and touch events are forwarded to the presenter and to
 * AnalyzeProxy. mIsNeedRestoreState decides whether onDestroy ends the whole process.
 */
package com.jalnovo.cyderia.mark

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.extension.refreshText
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.dss.util.MultiWindowUtil
import com.evrebex.synevel.display.MXBoardView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.cyderia.common.BaseApplication
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig
import com.jalnovo.writing.ui.LoadingDialog
import com.renvivex.sdk.WindowModeChecker
import sidebar.binder.SideBarApiManager

import java.util.Locale
import kotlin.system.exitProcess

class MarkActivity : AppCompatActivity(), MarkContract.View {

    companion object {
        private const val TAG = "MarkActivity"

        private var FRAGMENTS_TAG = "android:support:fragments"
    }

    /**
     * The dialog is built on the first showLoading call in onCreate; NONE means no locking, so use
     * it only from the main thread.
     */
    private val mLoadingView by lazy(LazyThreadSafetyMode.NONE) { LoadingDialog.Builder().createDialog(this@MarkActivity) }

    @JvmField
    var commonConfigBean: CommonConfigBean? = null

    @JvmField
    var cydeRiaActivityInfo: CydeRiaActivityInfo? = null

    @JvmField
    var documentSavedState: DocumentSavedState? = null

    @JvmField
    var windowId: String? = null

    private var mDefaultLocale: Locale? = null

    val markPresenter: MarkContract.Presenter = MarkPresenter(this)

    private var mIsNeedRestoreState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // 移除之前保存的Fragment状态
        if (savedInstanceState != null) {
            // Done before super.onCreate, so the framework reads the bundle with these entries
            // already removed.
            removePreviousFragment(savedInstanceState)
        }

        ARouter.init(this.application)
        // The generated syringe copies the intent extras into the four JvmField fields, which must
        // happen before the require check below.
        ARouter.getInstance().inject(this)
        SideBarApiManager.init(this.application)

        showLoading(true)
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException listing all four values if any is null, so the !! calls
        // further down cannot fail.
        require(
            commonConfigBean != null
                && cydeRiaActivityInfo != null
                && documentSavedState != null
                && windowId != null
        ) {
            "以下值不能出现空值：commonConfigBean = $commonConfigBean, cydeRiaActivityInfo = $cydeRiaActivityInfo, " +
                "documentSavedState = $documentSavedState, windowId = $windowId"
        }
        commonConfigBean?.let {
            // Fills MarkConfigManager's lateinit before the board is initialized, so its pen
            // thickness getters work from here on.
            MarkConfigManager.markConfigBean = MarkConfigBean(
                it.shareConfigBean,
                it.featureEnableConfig,
                it.penConfigBean,
                it.uiConfig
            )
        }

        mDefaultLocale = resources.configuration.locales.get(0)
        setContentView(R.layout.activity_mark)

        markPresenter.setWindowInfo(windowId!!, documentSavedState!!)

        markPresenter.initMXBoard(findViewById(R.id.mxBoardView))
    }

    override fun onResume() {
        super.onResume()
        mIsNeedRestoreState = false
        AnalyzeProxy.onResume(this@MarkActivity)
    }

    /**
     * initRender runs on every focus gain, not only the first one.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            NLog.d(TAG, "on window changed")
            markPresenter.initRender()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Compares string forms, for example "zh_CN" against "en_US". A mismatch stores the new
        // locale and refreshes the board text, and any failure is only logged.
        if (mDefaultLocale?.toString() != newConfig.locales[0]?.toString()) {
            // 系统语言变化时刷新画板文字
            mDefaultLocale = newConfig.locales[0]
            try {
                val mxBoardView = findViewById<MXBoardView>(R.id.mxBoardView)
                mxBoardView.refreshText()
            } catch (e: Exception) {
                NLog.e(TAG, "onConfigurationChanged", e)
            }
        }
    }

    override fun onStart() {
        NLog.d(TAG, "OnStart")
        super.onStart()
        markPresenter.start(this@MarkActivity)
    }

    override fun onPause() {
        NLog.d(TAG, "OnPause")
        super.onPause()
        AnalyzeProxy.onPause(this@MarkActivity)
    }

    override fun onStop() {
        NLog.d(TAG, "OnStop")
        super.onStop()
        markPresenter.stop()
    }

    override fun onDestroy() {
        NLog.d(TAG, "OnDestroy")
        super.onDestroy()
        // This flag is true only between onSaveInstanceState and the next onResume or
        // onRestoreInstanceState; in every other case destroying the activity terminates the whole process.
        if (!mIsNeedRestoreState) {
            // 非状态恢复场景下直接结束进程
            BaseApplication.getInstance().onTerminate()
            // Called after onTerminate; nothing after this line runs.
            exitProcess(0)
        }
    }

    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            mLoadingView.show()
        } else {
            mLoadingView.dismiss()
        }
    }

    override fun start(presenter: MarkContract.Presenter) {}

    override fun asView(): FrameLayout {
        return findViewById(R.id.ltRoot)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The back key is always consumed here and goes the way of the close button: it
                // toggles the exit window, or leaves at once when no mark is unsaved.
                markPresenter.showOrHideExitMarkWindow()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        NLog.d(TAG, "onSaveInstanceState: ")
        mIsNeedRestoreState = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        NLog.d(TAG, "onRestoreInstanceState: ")
        mIsNeedRestoreState = false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        NLog.d(TAG, "onKeyUp $keyCode")
        // A key the presenter handles as a smart-pen key is consumed here; any other key gets the
        // default handling.
        val isSmartPenEventHandled = markPresenter.handleSmartPenKeyCode(keyCode)
        if (isSmartPenEventHandled) {
            return isSmartPenEventHandled
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only when not marking, and only on a finger-down, is the fold schedule started; moves
        // and lifts do not start it.
        if (!GlobalConfig.isMarking()) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                markPresenter.beginFoldSchedule()
            }
        }
        // Receives the board's top-left screen position, with x in dst[0] and y in dst[1].
        val dst = IntArray(2)
        findViewById<MXBoardView>(R.id.mxBoardView).getLocationOnScreen(dst)
        // This extra update runs only on finger-down with FB render and multi-window support. The
        // update below runs afterwards on every event, so its value is the one left in place.
        if (ev?.action == MotionEvent.ACTION_DOWN && PlatformUtil.enableFBRender() && MultiWindowUtil.isSupportMultiMode(
                this@MarkActivity,
            )
        ) {
            markPresenter.updateFBRenderPosition(dst[0], dst[1])
            NLog.d(TAG, "dispatchTouchEvent: isSupportMultiMode")
        }

        // In custom window mode y is shifted by half the screen height; a board at (0, 100) on a
        // 2000-pixel screen gives (0, 1100).
        if (WindowModeChecker.queryCustomWindowMode()) {
            markPresenter.updateFBRenderPosition(
                dst[0],
                dst[1] + DisplayUtil.getScreenHeight(this@MarkActivity) / 2
            )
            NLog.d(TAG, "dispatchTouchEvent: isCustomWindowMode")
        } else {
            markPresenter.updateFBRenderPosition(dst[0], dst[1])
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun removePreviousFragment(savedInstanceState: Bundle) {
        val fragment = savedInstanceState[FRAGMENTS_TAG]
        Log.d(TAG, "removePreviousFragment fragment tag : $fragment")
        // If the fragments entry exists, only that key is removed; otherwise the whole saved
        // bundle is cleared.
        if (fragment != null) {
            savedInstanceState.remove(FRAGMENTS_TAG)
        } else {
            savedInstanceState.clear()
        }
    }
}
