/*
 * Hosts the whiteboard screen: onCreate builds a BoardView and an MXBoard, hands the board to the
 * presenter, and every later lifecycle step is forwarded to the board view and/or presenter,
 * mostly with a TEAM_BOARD_* broadcast. From onStart until onDestroy the presenter is also
 * published in a companion field for static access. mIsNeedRestoreState is set when instance state
 * is saved and cleared on restore or resume, and onDestroy ends the whole process only while it is
 * false. Touch and key presses restart the keep-awake timer, and each touch-down moves the FB
 * render view to the board's screen position. Leaving goes through BoardView.exitBoard, whose
 * callback reports session duration, broadcasts and finishes.
 */
package com.jalnovo.cyderia.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.dss.extension.refreshText
import com.evrebex.dss.util.MultiWindowUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeConfigProxy
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.FBRenderView
import com.jalnovo.mark.api.IMarkSDK
import com.jalnovo.cyderia.board.MxBoardBuilder
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.BoardView
import com.jalnovo.cyderia.common.BaseApplication
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.timer.ScreenOnTask
import com.jalnovo.cyderia.toolbar.IToolBar
import com.jalnovo.cyderia.util.SensorUtil
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager

import java.util.Locale

import kotlin.system.exitProcess

class CydeRiaActivity : AppCompatActivity(), CydeRiaContract.View {

    companion object {
        private const val TAG = "CydeRiaActivity"
        /**
         * Read-only view of sCydeRiaPresenter; null before the first onStart and after onDestroy.
         */
        val cydeRiaPresenter: CydeRiaContract.Presenter? get() = sCydeRiaPresenter
        /**
         * Kept in the companion, so it outlives one activity instance; onConfigurationChanged
         * compares new locales against it to decide whether texts need refreshing.
         */
        private var mDefaultLocale: Locale? = null
        private var FRAGMENTS_TAG = "android:support:fragments"
        private var sCydeRiaPresenter: CydeRiaContract.Presenter? = null
    }

    var mPresenter: CydeRiaContract.Presenter = CydeRiaPresenter()
    private lateinit var mBoardView: BoardView
    lateinit var mMXBoard: MXBoard
    private var mScreenOnTask: ScreenOnTask? = null
    private var mMarkSDk: IMarkSDK? = null
    /**
     * True until the first onResume or a state restore; it decides whether onResume or onNewIntent
     * passes the intent to the board view, so each intent is handled once.
     */
    private var mIsFirstResume: Boolean = true
    /**
     * True only between onSaveInstanceState and the next restore or resume; while true, onDestroy
     * skips exitProcess.
     */
    private var mIsNeedRestoreState = false

    /**
     * Set in onCreate; exit() subtracts it to get the session length.
     */
    private var mStartTime = 0L

    protected override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")

        // Runs before super.onCreate, so the saved fragment entry is already gone when the
        // superclass reads the bundle.
        if (savedInstanceState != null) {
            removePreviousFragment(savedInstanceState)
        }
        super.onCreate(savedInstanceState)

        mBoardView = BoardView(this)
        setContentView(mBoardView)

        mBoardView.onCreate()

        mMXBoard = MxBoardBuilder(this)
            .setBoardView(mBoardView)
            .setConfigBean(ConfigManager.configBean)
            .build(MultiWindowUtil.isSupportMultiMode(this))

        mBoardView.setData(mMXBoard, supportFragmentManager)
        mPresenter.initMXBoard(mMXBoard)

        val configBean = ConfigManager.configBean
        // Without keepWake mScreenOnTask stays null, and every later mScreenOnTask?. call does
        // nothing.
        if (configBean.sleepConfig.keepWake) {
            mScreenOnTask = ScreenOnTask()
        }
        mScreenOnTask?.init(window)

        // 保存当前 locale
        mDefaultLocale = resources.configuration.locales[0]

        mStartTime = System.currentTimeMillis()

        sendBroadcast(Intent("TEAM_BOARD_ON_CREATE"))
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // screenHeightDp is in dp, so it is converted to px before comparing with the maximum
        // window height in px.
        val curScreenHeight = newConfig.screenHeightDp.dp2pxInt()
        val maxScreenHeight = MultiWindowUtil.getWindowMaxSize(windowManager).height
        // Only a multi-window-capable window that is shorter than the maximum, such as a freeform
        // window, gets the immediate save-then-restore cycle.
        if (MultiWindowUtil.isSupportMultiMode(this) && maxScreenHeight != curScreenHeight) {
            mPresenter.saveState()
            mPresenter.restoreState()
            NLog.i(TAG, "onConfigurationChanged：MultiWindow Freedom Mode ${maxScreenHeight != curScreenHeight}")
        }
        super.onConfigurationChanged(newConfig)
        // Compared by toString, so the texts refresh only when the first locale actually changes.
        if (mDefaultLocale?.toString() != newConfig.locales[0].toString()) {
            mDefaultLocale = newConfig.locales[0]
            try {
                // Failures while refreshing texts are logged, and the slide counter below is still
                // refreshed.
                mBoardView.refreshText()
                mMXBoard.stateHolder.selectState.selectBoxManager.refreshSelectBoxViewText()
            } catch (e: Exception) {
                NLog.e(TAG, "onConfigurationChanged", e)
            }
            (mBoardView.toolbarView as IToolBar).refreshSlideNum(
                mMXBoard.slidesManager.currentIndex + 1, mMXBoard.slidesManager.getTotalSlideSize()
            )
        }
    }

    protected override fun onStart() {
        NLog.d(TAG, "OnStart")
        super.onStart()
        mBoardView.onStart()
        mPresenter.start(this)

        // Published for static access through cydeRiaPresenter and cleared again in onDestroy.
        sCydeRiaPresenter = mPresenter
        sendBroadcast(Intent("TEAM_BOARD_ON_START"))
    }


    override fun onSaveInstanceState(outState: Bundle) {
        NLog.d(TAG, "onSaveInstanceState: ")
        super.onSaveInstanceState(outState)
        // Marks the coming destroy as a recreation, so onDestroy keeps the process alive.
        mIsNeedRestoreState = true
        mPresenter.saveState()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        NLog.d(TAG, "onRestoreInstanceState: ")
        // Clearing mIsFirstResume here stops the next onResume from handling the launch intent a
        // second time.
        mIsNeedRestoreState = false
        mIsFirstResume = false
        mPresenter.restoreState()
    }

    override fun onResume() {
        NLog.d(TAG, "onResume: ")
        mPresenter.requestPermission(this)
        UpgradeServiceSDKManager.setAppRunBackground(false)
        super.onResume()

        mScreenOnTask?.resetScreenOnInTimer()
        // Only the first resume passes the launch intent on; later intents arrive through
        // onNewIntent.
        if (mIsFirstResume) mBoardView.handleIntent(intent, mIsFirstResume)
        mIsFirstResume = false

        sendBroadcast(Intent("TEAM_BOARD_ON_RESUME"))
        AnalyzeProxy.onResume(this)

        if (PlatformUtil.icName == "3399") SensorUtil.openSystemRotate(this)
        AnalyzeProxy.onEvent("whiteboard_open")
        // A destroy after this point counts as a real exit and ends the process.
        mIsNeedRestoreState = false
    }

    override fun onNewIntent(intent: Intent) {
        NLog.d(TAG, "onNewIntent: ")
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent)

        // 首次执行不执行时这一步（与onResume中做重叠，然后要多加一个标签）
        if (!mIsFirstResume) mBoardView.handleIntent(intent, mIsFirstResume)
        // 墨记仍在运行时，跳转到墨记页面
        if (isMarkRunning()) ARouter.getInstance().build("/mark/activity").navigation()
    }

    override fun onPause() {
        NLog.d(TAG, "OnPause")
        mScreenOnTask?.stopScreenOnTask()
        super.onPause()
        // Board touch handling is switched off while the activity is paused.
        mMXBoard.disableHandleTouch()
        sendBroadcast(Intent("TEAM_BOARD_ON_PAUSE"))
        AnalyzeProxy.onPause(this)
    }

    override fun onStop() {
        NLog.d(TAG, "OnStop")
        super.onStop()
        mBoardView.onStop()
        mPresenter.stop()
        sendBroadcast(Intent("TEAM_BOARD_ON_STOP"))
    }

    override fun onDestroy() {
        Log.d(TAG, "OnDestroy")
        super.onDestroy()
        mBoardView.onDestroy()
        sendBroadcast(Intent("TEAM_BOARD_ON_DESTROY"))
        sCydeRiaPresenter = null
        NLog.d(TAG, "exitProcess: mIsNeedRestoreState = $mIsNeedRestoreState")
        mPresenter.release()
        // Example: a destroy following onSaveInstanceState with no resume in between keeps the
        // process; any other destroy marks the app as in the background, terminates the
        // application and exits with status 0.
        if (!mIsNeedRestoreState) {
            UpgradeServiceSDKManager.setAppRunBackground(true)
            BaseApplication.getInstance().onTerminate()
            exitProcess(0)
        }
    }


    /**
     * Back is routed to the toolbar's exit action instead of the default finish.
     */
    override fun onBackPressed() {
        (mBoardView.toolbarView as IToolBar).performClickExit()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            mScreenOnTask?.resetScreenOnInTimer()
            val location = IntArray(2)
            mBoardView.getLocationOnScreen(location)
            // In custom window mode the top is pushed down by half the screen height, e.g. 540 px
            // on a 1080 px high screen.
            if (com.renvivex.sdk.WindowModeChecker.queryCustomWindowMode()) {
                updateFBRenderViewPosition(location[0], location[1] + DisplayUtil.getScreenHeight(this) / 2)
            } else {
                updateFBRenderViewPosition(location[0], location[1])
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            mScreenOnTask?.resetScreenOnInTimer()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        NLog.d(TAG, "onKeyUp $keyCode")
        if (mBoardView.handleSPKeyCode(keyCode, event)) return true
        return super.onKeyUp(keyCode, event)
    }


    override fun getToolBoardView(): BoardContract.View {
        return mBoardView
    }

    override fun getMxBoard(): MXBoard {
        return mMXBoard
    }

    override fun exit(force: Boolean): Boolean {
        // The lambda is the exit callback handed to exitBoard; exit returns whatever exitBoard
        // returns.
        return mBoardView.exitBoard(force) {
            NLog.d(TAG, "onExit")
            val startTime = mStartTime
            // Whole seconds via integer division: 125 400 ms since onCreate gives 125.
            val interval = (System.currentTimeMillis() - startTime) / 1000L
            AnalyzeProxy.onEvent("whiteboard_duration", mapOf("duration" to interval))
            AnalyzeProxy.sendEvents()
            AnalyzeConfigProxy.setReportWhenExit(false)
            sendBroadcast(Intent("com.evrebex.synevel.exite_whiteboard"))
            sendBroadcast(Intent("TEAM_BOARD_EXIT"))
            finish()
        }
    }

    private fun isMarkRunning(): Boolean {
        // Looked up lazily; when navigation yields something other than an IMarkSDK, the field
        // stays null and the lookup repeats on the next call.
        if (mMarkSDk == null) {
            val markSDk = ARouter.getInstance().build("/mark/sdk").navigation()
            mMarkSDk = if (markSDk is IMarkSDK) markSDk else null
        }
        return mMarkSDk?.isMarkRunning() ?: false
    }

    private fun updateFBRenderViewPosition(left: Int, top: Int) {
        val fbRenderView = mBoardView.renderView
        if (fbRenderView != null && PlatformUtil.enableFBRender()) {
            NLog.d(TAG, "updateFBRenderViewPosition: $left $top")
            // A negative coordinate is logged and the render view keeps its old position.
            if (left < 0 || top < 0) {
                NLog.e(TAG, "board view position < 0, don't update")
                return
            }
            (fbRenderView as FBRenderView).updatePosition(left, top)
        }
    }

    private fun removePreviousFragment(savedInstanceState: Bundle) {
        val fragmentTag = savedInstanceState[FRAGMENTS_TAG]
        Log.d(TAG, "removePreviousFragment fragment tag : $fragmentTag")
        // If the fragment entry exists only that key is removed; otherwise the whole saved bundle
        // is cleared.
        if (fragmentTag != null) savedInstanceState.remove(FRAGMENTS_TAG) else savedInstanceState.clear()
    }
}
