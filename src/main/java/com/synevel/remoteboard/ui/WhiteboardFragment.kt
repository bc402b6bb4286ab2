/*
 * Hosts the whiteboard drawing surface and the toolbars around it. It turns taps, key presses and
 * touch events into tool changes on the surface view's state holder, and into page commands on the
 * presenter. The presenter answers through PageListView callbacks, and the surface reports its
 * lifecycle through WhiteboardCallback. Either the fragment lifecycle or the onRN* methods drive
 * the same *Internal start, resume, pause, stop and destroy steps. Those steps pair renderer
 * setup, the drawing thread and EventBus registration with their teardown. bindPresenter,
 * setIsRemoteBoard and setBrushDelegate must run before the views are initialized, because those
 * paths dereference the presenter and delegate with !!.
 */
package com.synevel.remoteboard.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.syviza.commons.util.ClickEventDelayUtils
import com.syviza.libeasinote.background.ImageBackground
import com.syviza.libeasinote.gesture.PageRatioListener
import com.syviza.libeasinote.page.SaveResultListener
import com.syviza.libeasinote.page.SlidePage
import com.syviza.libeasinote.util.ScreenInfo
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder.ToolType
import com.syviza.libeasinote.whiteboard.views.BaseGLSurfaceView
import com.syviza.libeasinote.whiteboard.views.PointerView
import com.syviza.libeasinote.whiteboard.views.WhiteboardCallback
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.R
import com.synevel.remoteboard.RemoteListener
import com.synevel.remoteboard.WhiteboardEngine
import com.synevel.remoteboard.screen.ScreenMetrics
import com.synevel.remoteboard.note.accelerate.SystemPropertyUtil
import com.synevel.remoteboard.note.accelerate.WriteAccelerator
import com.synevel.remoteboard.note.remote.LockHelper
import com.synevel.remoteboard.note.remote.state.RemoteBoardStateHolder
import com.synevel.remoteboard.note.views.HomePopWindow
import com.synevel.remoteboard.note.views.PageListToolbar
import com.synevel.remoteboard.note.views.ToolbarBitmapManager
import com.synevel.remoteboard.note.views.WhiteboardSurfaceView
import com.synevel.remoteboard.note.views.eraser.EraserSettingPopMenu
import com.synevel.remoteboard.note.views.eraser.EraserView
import com.synevel.remoteboard.note.views.pen.PenSettingPopMenu
import com.synevel.remoteboard.state.DrawerState
import com.synevel.remoteboard.state.LockState
import com.synevel.remoteboard.utils.DSActionLogger
import com.synevel.remoteboard.utils.FileUtils
import com.synevel.remoteboard.utils.ToastUtils
import com.synevel.remoteboard.utils.WhiteboardConfig
import com.synevel.remoteboard.utils.statistics.StatisticsSDKProxy

import de.greenrobot.event.EventBus

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the presenter's page-list view, as the surface's callback and as the click listener for
 * the home and page buttons. Its hashCode is the key passed to WriteAccelerator and
 * ToolbarBitmapManager. Setup and teardown of that native state therefore have to come from this
 * same instance.
 */
@SuppressLint("ValidFragment")
class WhiteboardFragment() : Fragment(), PageListView, WhiteboardCallback, View.OnClickListener {

    /**
     * Set by onCreateView or onRNCreateView before initViewResources, which looks up every child
     * view through it.
     */
    private var mRootView: View? = null
    private var mAddPageButton: TextView? = null
    private var mPrevPageButton: TextView? = null
    private var mNextPageButton: TextView? = null
    private var mPageNumTextView: TextView? = null
    private var mPencilRadioButton: RadioButton? = null
    private var mEraserRadioButton: RadioButton? = null
    private var mRatioTextView: TextView? = null
    private var mSelectRadioButton: RadioButton? = null
    private var mHomeImageButton: ImageButton? = null
    private var mToolRadioGroup: RadioGroup? = null
    private var mPenSettingPopMenu: PenSettingPopMenu? = null
    private var mEraserSettingPopMenu: EraserSettingPopMenu? = null
    private var mHomePopWindow: HomePopWindow? = null
    private var mPointerView: PointerView? = null
    /**
     * May be supplied through setProgressDialog before initialization; otherwise
     * initProgressDialog creates one. showLoading does nothing while this is null.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Custom content that showLoadingInternal installs into the dialog each time it is shown.
     */
    private var mProgressDialogView: View? = null
    private var mEraserView: EraserView? = null
    /**
     * Its visibility doubles as the open or closed state of the page list that the page-number
     * button toggles.
     */
    private var mPageListToolbar: PageListToolbar? = null

    /**
     * Three slots filled in initViewResources: center toolbar, page controls and home layout. Slot
     * 0 is observed for layout in onStartInternal. getToolbarViews hands out a copy.
     */
    val mToolbarViews = arrayOfNulls<View>(3)
    /**
     * True between ACTION_DOWN and ACTION_UP. While it is set, onKeyUp ignores the page and F12
     * keys, so key navigation cannot interrupt a stroke.
     */
    private var mIsTouching = AtomicBoolean(false)
    /**
     * True between onResumeInternal and onPauseInternal. It gates the zoom label and picks the
     * toolbar flag passed to ToolbarBitmapManager.
     */
    private var mIsInFront: Boolean = false
    /**
     * Kept so that onResumeInternal can reapply a reconnect that was reported while the fragment
     * was in the background.
     */
    private var mIsReconnecting: Boolean = false
    private var mContext: Context? = null
    /**
     * Read by initBoard in initWhiteboardView, so it has to be set before the views initialize. It
     * also decides where the state holder is cast to RemoteBoardStateHolder.
     */
    private var mIsRemoteBoard: Boolean = false
    /**
     * Set only by onRNCreateView, before initViewResources, which branches on it to initialize at
     * once instead of after the first layout.
     */
    private var mIsForRN: Boolean = false
    /**
     * Applied to the toolbar visibility only in initViews. enableWriteMode later updates the flag
     * and the surface, but does not touch the toolbars.
     */
    private var mIsWriteModeEnabled: Boolean = true
    private var mWhiteboardPresenter: IWhiteboardPresenter? = null
    /**
     * 暂存选中的单选按钮id，
     */
    private var mRadioButtonCheckedIndex: Int = 0
    /**
     * Consulted only in RN mode, where lock events go to this listener instead of the on-screen
     * lock views.
     */
    private var mOnLockEventListener: RemoteListener? = null

    private var mLockStatusTextView: TextView? = null
    private var mLockOperateTextView: TextView? = null
    /**
     * The fade-in and fade-out animations are created lazily by the first lock event that passes
     * the checks in onEventMainThread.
     */
    private var mLockAnimation: Animation? = null
    private var mUnlockAnimation: Animation? = null
    /**
     * Supplies the initial pen color and width to the pen menu and receives the current color and
     * thickness in onStopInternal. It must be set before initPenSettingPopMenu and onStopInternal
     * run.
     */
    private var mBrushDelegate: WhiteboardEngine.BrushDelegate? = null

    private var mWhiteboardView: WhiteboardSurfaceView? = null
    private var mBoardGLSurfaceView: BaseGLSurfaceView? = null

    /**
     * The thumbnail task started when the page list opens. A new open cancels the previous task,
     * and onStopInternal cancels it and clears the field.
     */
    private var mAsyncTask: AsyncTask<Void, Int, Void>? = null

    /**
     * Registers this instance's hashCode with WriteAccelerator at construction. The same value is
     * later passed to deInitRenderer, recycleEraserContent and recycleLayer.
     */
    init {
        AppLogger.info("Constructor")
        WriteAccelerator.setWhiteboardFragmentId(hashCode())
    }

    fun setLockEventListener(pOnLockEventListener: RemoteListener?) {
        mOnLockEventListener = pOnLockEventListener
    }

    /**
     * Forwards the delegate to the pen menu if it already exists; otherwise initPenSettingPopMenu
     * picks it up from the field.
     */
    fun setBrushDelegate(pBrushDelegate: WhiteboardEngine.BrushDelegate) {
        mBrushDelegate = pBrushDelegate
        if (mPenSettingPopMenu != null) {
            mPenSettingPopMenu!!.setBrushDelegate(pBrushDelegate)
        }
    }

    /**
     * Closes the page list, the eraser menu, the home popup and the pen menu.
     */
    fun dismissPopupWindows() {
        hidePopWindowsInternal(true)
    }

    /**
     * Aborts whatever the state holder is in the middle of, but only when a current page exists.
     * The view may be null, but the presenter must already be bound.
     */
    fun onStateChanged() {
        if (mWhiteboardView?.stateHolder != null && mWhiteboardPresenter!!.getCurrentPage() != null) {
            mWhiteboardView!!.stateHolder.abortCurrentState()
        }
    }

    /**
     * Does nothing for local boards, so only remote sessions can have touch switched off here.
     */
    fun setTouchEnable(enable: Boolean) {
        if (mIsRemoteBoard) {
            // A remote board is assumed to use a RemoteBoardStateHolder; the cast fails otherwise.
            if (mWhiteboardView?.stateHolder != null) {
                (mWhiteboardView!!.stateHolder as RemoteBoardStateHolder).setTouchEnabled(enable)
            }
        }
    }

    /**
     * With false it only records the flag. With true, an enabled surface is aborted, made
     * untouchable and covered by the loading dialog. Then, whenever a page exists, the state is
     * finished, the tool is forced back to pencil and both lock labels are hidden without
     * animation.
     */
    fun onReconnecting(isReconnecting: Boolean) {
        mIsReconnecting = isReconnecting
        AppLogger.info("onReconnecting isReconnecting: $isReconnecting mWhiteboardView: ${mWhiteboardView != null}  ")
        if (isReconnecting && mWhiteboardView != null) {
            AppLogger.verbose("onServerReconnecting draw enable: ${mWhiteboardView!!.enabled}")
            if (mWhiteboardView != null && mWhiteboardView!!.enabled) {
                onStateChanged()
                setTouchEnable(false)
                showLoading(true)
            }
            // Runs even when the surface was disabled, so the tool reset and lock-label hiding
            // still happen while the fragment is stopped.
            if (mWhiteboardView!!.stateHolder != null && mWhiteboardPresenter!!.getCurrentPage() != null) {
                mWhiteboardView!!.stateHolder.onFinish()
                mPencilRadioButton!!.isChecked = true
                mWhiteboardView!!.stateHolder.setToolType(ToolType.PENCIL)
                mLockOperateTextView!!.visibility = View.INVISIBLE
                mLockStatusTextView!!.visibility = View.INVISIBLE
            }
        }
    }

    fun setIsRemoteBoard(isRemoteBoard: Boolean) {
        mIsRemoteBoard = isRemoteBoard
    }

    /**
     * Links view and presenter in both directions. It must come before onStart or onRNCreateView,
     * whose paths use the presenter with !!.
     */
    fun bindPresenter(presenter: WhiteboardPresenter) {
        mWhiteboardPresenter = presenter
        mWhiteboardPresenter!!.setWhiteboardView(this)
    }

    /**
     * Initializes ScreenMetrics scaling from the activity before any view is created, since
     * initViews later reads those sizes.
     */
    override fun onAttach(activity: Activity) {
        AppLogger.info("onAttach")
        super.onAttach(activity)
        ScreenMetrics.initScale(activity)
    }

    /**
     * Inflates with a null parent and keeps the host activity as mContext. In this mode
     * initViewResources postpones the heavy setup until the first layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLogger.info("onCreateView")
        mContext = activity
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ml_fragment_whiteboard, null)
        initViewResources(mRootView!!)
        return mRootView
    }

    /**
     * Used when the view is hosted without the fragment lifecycle. Setting mIsForRN before
     * initViewResources makes initialization run immediately, and start and resume then follow
     * synchronously in that order.
     */
    fun onRNCreateView(context: Context): View {
        AppLogger.info("onRNCreateView")
        mContext = context
        mIsForRN = true
        mRootView = LayoutInflater.from(context).inflate(R.layout.ml_fragment_whiteboard, null)
        initViewResources(mRootView!!)
        onStartInternal()
        onResumeInternal()
        return mRootView!!
    }

    /**
     * Tears down in the same order the fragment lifecycle would: pause, stop, destroy view,
     * detach. The presenter is deinitialized at the end.
     */
    fun onRNDestoryView() {
        AppLogger.info("onRNDestoryView")
        onPauseInternal()
        onStopInternal()
        onDestroyViewInternal()
        onDetachInternal()
    }

    /**
     * Restarts a view that onRNDetachView stopped; the views and the presenter are reused.
     */
    fun onRNAttachView() {
        AppLogger.info("onRNAttachView")
        onStartInternal()
        onResumeInternal()
    }

    /**
     * Pauses and stops without destroying the view or deinitializing the presenter, so
     * onRNAttachView can resume it.
     */
    fun onRNDetachView() {
        AppLogger.info("onRNDetachView")
        onPauseInternal()
        onStopInternal()
    }

    /**
     * Reuses the RN orientation handler. mContext must already be set, since the handler
     * dereferences it with !!.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onOrientationChangedRN(mContext)
    }

    /**
     * Recomputes the board size for the new orientation, then pushes the rectangle to the state
     * holder and the size to the surface view.
     */
    fun onOrientationChangedRN(context: Context?) {
        ScreenMetrics.updateBoardSize(context!!)
        mWhiteboardView!!.stateHolder.updateBoardRect(ScreenMetrics.getBoardRect())
        mWhiteboardView!!.setBoardSize(ScreenMetrics.getBoardWidth(), ScreenMetrics.getBoardHeight())
    }

    /**
     * Called from onSurfaceChanged. In portrait both views are placed at the origin with the board
     * size. Otherwise the ScreenMetrics scale values act as left and top offsets. For example, a
     * 1600x900 board with offsets 160 and 90 is laid out at (160, 90, 1760, 990), and ScreenInfo
     * receives the same rectangle.
     */
    private fun updateLayout() {
        val width = ScreenMetrics.getBoardWidth().toInt()
        val height = ScreenMetrics.getBoardHeight().toInt()
        ScreenInfo.setScreenSize(width, height)
        // A square display is not narrower than it is tall, so it takes the landscape branch.
        val portrait = mContext!!.resources.displayMetrics.let { it.widthPixels < it.heightPixels }
        if (portrait) {
            mWhiteboardView!!.layout(0, 0, width, height)
            mBoardGLSurfaceView!!.layout(0, 0, width, height)
            ScreenInfo.setScreenRect(Rect(0, 0, width, height))
        } else {
            val marginLeft = ScreenMetrics.getScaleX()
            val marginTop = ScreenMetrics.getScaleY()
            mWhiteboardView!!.layout(marginLeft.toInt(), marginTop.toInt(), (width + marginLeft).toInt(), (height + marginTop).toInt())
            mBoardGLSurfaceView!!.layout(marginLeft.toInt(), marginTop.toInt(), (width + marginLeft).toInt(), (height + marginTop).toInt())
            ScreenInfo.setScreenRect(Rect(marginLeft.toInt(), marginTop.toInt(), (width + marginLeft).toInt(), (height + marginTop).toInt()))
        }
    }

    /**
     * Order matters. The whiteboard view is initialized before the pen menu, which reads the page
     * ratio from it. The background comes last because it needs the state holder and the
     * presenter's page.
     */
    private fun initViewsInternal() {
        initToolbarViews()
        initProgressDialog()
        initPageListToolbar()
        initWhiteboardView()
        initEraserView()
        initPenSettingPopMenu()
        initHomePopWindow()
        updatePageNumTextView()
        initBackground()
    }

    override fun onStart() {
        AppLogger.info("onStart")
        super.onStart()
        onStartInternal()
    }

    /**
     * Pairs with onStopInternal. The renderer, drawing thread, EventBus registration and toolbar
     * bitmap registration set up here are all released there.
     */
    private fun onStartInternal() {
        AppLogger.info("onStartInternal")
        LockHelper.setIsMark(false)
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_RECOVERY, CHECK_RECOVERY_TIME.toLong())
        mWhiteboardPresenter!!.checkSDCardHasSpace()
        // Waits for the center toolbar's first global layout so that its height is known, then
        // removes the listener so the registration happens once per start.
        if (WhiteboardConfig.isSupported) {
            val centerToolbarView = mToolbarViews[0]
            val observer = centerToolbarView!!.viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val updateBarState: () -> Unit = {
                        if (!mIsInFront) {
                            ToolbarBitmapManager.showToolbar(centerToolbarView.height, true)
                        } else {
                            ToolbarBitmapManager.showToolbar(centerToolbarView.height, false)
                        }
                    }
                    // Registers with the landscape size and this fragment's hashCode.
                    // ToolbarBitmapManager.deInit in onStopInternal uses the same key.
                    ToolbarBitmapManager.onStart(ScreenMetrics.getLandscapeWidth().toInt(), ScreenMetrics.getLandscapeHeight().toInt(), this@WhiteboardFragment.hashCode())

                    // Posted through mHandler, so onStopInternal's removeCallbacksAndMessages
                    // drops it if the stop comes first.
                    mHandler.post { updateBarState() }

                    centerToolbarView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        }
        // Runs on every start because onStopInternal deinitializes the renderer.
        WriteAccelerator.initRenderer(ScreenMetrics.getLandscapeWidth().toInt(), ScreenMetrics.getLandscapeHeight().toInt())
        mWhiteboardView!!.enabled = true
        // The drawing thread and EventBus registration must stay paired with stopDrawingThread and
        // unregister in onStopInternal.
        mWhiteboardView!!.startDrawingThread()
        EventBus.getDefault().register(this)
        if (mWhiteboardView!!.stateHolder != null) {
            mWhiteboardView!!.stateHolder.onActivate()
        }

    }

    /**
     * Recomputes sizes with initBoardSize, resizes both views through their layout params and lays
     * them out immediately at the origin, without the landscape offsets that updateLayout adds. It
     * then rebuilds the view's buffers at the new size. Both views must sit in a RelativeLayout
     * for the casts to hold.
     */
    fun updateBoardLayout() {
        ScreenMetrics.resetSize()
        ScreenMetrics.initBoardSize(mContext, true)
        val width = ScreenMetrics.getBoardWidth().toInt()
        val height = ScreenMetrics.getBoardHeight().toInt()
        ScreenInfo.setScreenSize(width, height)
        ScreenInfo.setScreenRect(Rect(0, 0, width, height))
        var params: RelativeLayout.LayoutParams = mWhiteboardView!!.layoutParams as RelativeLayout.LayoutParams
        params.width = width
        params.height = height
        mWhiteboardView!!.layoutParams = params
        mWhiteboardView!!.layout(0, 0, width, height)

        params = mBoardGLSurfaceView!!.layoutParams as RelativeLayout.LayoutParams
        params.width = width
        params.height = height
        mBoardGLSurfaceView!!.layoutParams = params
        mBoardGLSurfaceView!!.layout(0, 0, width, height)
        mWhiteboardView!!.createBuffers(width, height)
    }

    override fun onResume() {
        AppLogger.info("onResume")
        super.onResume()
        onResumeInternal()
    }

    /**
     * Marks the fragment as in front before telling the presenter, then reapplies any reconnect
     * state recorded while it was paused.
     */
    private fun onResumeInternal() {
        AppLogger.info("onResumeInternal")
        mIsInFront = true
        mWhiteboardPresenter!!.moveToFront()
        onReconnecting(mIsReconnecting)
    }

    override fun onPause() {
        AppLogger.info("onPause")
        super.onPause()
        onPauseInternal()
    }

    /**
     * Clears the front flag, which suppresses zoom labels, and moves the presenter to the back.
     */
    private fun onPauseInternal() {
        AppLogger.info("onPauseInternal")
        mIsInFront = false
        mWhiteboardPresenter!!.moveToBack()
    }

    override fun onStop() {
        AppLogger.info("onStop")
        super.onStop()
        onStopInternal()
    }

    /**
     * Unregisters from EventBus first, so no lock event can reopen the views being hidden.
     * Removing all handler messages cancels a pending brush switch, tip dismissal or toolbar
     * update. Native eraser content and the renderer are released by hashCode. Finally the current
     * pen color and thickness are stored in the brush delegate, so the next initPenSettingPopMenu
     * restores them.
     */
    private fun onStopInternal() {
        AppLogger.info("onStopInternal")
        EventBus.getDefault().unregister(this)
        showLockOperateTip(false)
        showLockStatus(false, "")
        mHandler.removeCallbacksAndMessages(null)
        ToastUtils.cancelToast()
        hidePopWindowsInternal(true)
        showProgressDialog(false)
        if (mAsyncTask != null) {
            mAsyncTask!!.cancel(true)
            mAsyncTask = null
        }
        if (WhiteboardConfig.isSupported) {
            ToolbarBitmapManager.deInit(this.hashCode())
        }
        mWhiteboardView!!.enabled = false
        mWhiteboardView!!.stopDrawingThread()
        WriteAccelerator.recycleEraserContent(this.hashCode())
        WriteAccelerator.deInitRenderer(hashCode())
        // The stored thickness already includes the page ratio applied in onPenWidthChanged, and
        // initPenSettingPopMenu divides it back out.
        mBrushDelegate!!.setBrushColor(mWhiteboardView!!.stateHolder.getPenColor())
        mBrushDelegate!!.setBrushThickness(mWhiteboardView!!.stateHolder.getPenThickness())
        SystemPropertyUtil.enableReportAllMotionEvent(false)
    }

    override fun onDestroyView() {
        AppLogger.info("onDestoryView")
        super.onDestroyView()
        onDestroyViewInternal()
    }

    /**
     * Only a RemoteBoardStateHolder has an EventBus registration to undo here; other state holders
     * are left as they are.
     */
    private fun onDestroyViewInternal() {
        AppLogger.info("onDestroyViewInternal")
        val whiteboardStateHolder = mWhiteboardView!!.stateHolder
        if (whiteboardStateHolder is RemoteBoardStateHolder) {
            whiteboardStateHolder.unregisterEventBus()
        }
    }

    override fun onDetach() {
        AppLogger.info("onDetach")
        super.onDetach()
        onDetachInternal()
    }

    /**
     * Deinitializes the presenter, but the reference is kept, so calls made after detach still
     * reach it.
     */
    private fun onDetachInternal() {
        AppLogger.info("onDetachInternal")
        mWhiteboardPresenter!!.deInit()
    }

    companion object {
        private val TAG = "WhiteboardFragment"
        /**
         * Delay in milliseconds before the lock operation tip hides itself.
         */
        private val LOCK_TIP_TIMER_INTERVAL = 1500
        private val ERASER_TIMER_INTERVAL = 3000
        private val MSG_CHANGE_TO_BRUSH = 0x1

        private val MSG_CHECK_RECOVERY = 2
        private val CHECK_RECOVERY_TIME = 800

        private val MSG_DISMISS_LOCK_OPERATE_TIP = 3

        /**
         * Milliseconds the zoom-ratio label stays visible after its most recent update.
         */
        private val PAGE_RATIO_AUTO_HIDE_TIME = 3000

    }

    /**
     * Called by the host, not by the framework. It returns true only for the three handled keys,
     * and only while no touch is in progress.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (!mIsTouching.get()) {
            when (keyCode) {
                KeyEvent.KEYCODE_PAGE_DOWN -> return onPageDownPressed()

                KeyEvent.KEYCODE_PAGE_UP -> return onPageUpPressed()

                KeyEvent.KEYCODE_F12 -> return onF12Pressed()

                else -> {
                }
            }
        }

        return false
    }

    /**
     * Everything, including the toolbar bitmap refresh, is skipped when enableClickDelay500
     * returns false.
     */
    override fun onClick(view: View) {
        if (ClickEventDelayUtils.enableClickDelay500()) {
            when (view.id) {

                R.id.board_home_button -> onHomeButtonClicked()

                // The selection is cleared and the tool switched to pencil before the storage
                // check, so both happen even when no page is added.
                R.id.board_toolbar_add_page_button -> {
                    DSActionLogger.i(TAG, "board_toolbar_add_page_button")
                    StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard_write_addPage")
                    clearSelectedShapes()
                    changeToBrush(false)
                    if (mWhiteboardPresenter!!.checkSDCardHasSpace()) {
                        onAddPageButtonClicked()
                    }
                }

                R.id.board_toolbar_prev_page_button -> {
                    DSActionLogger.i(TAG, "board_toolbar_prev_page_button", "before modify page:" + mPageNumTextView?.text.toString())
                    clearSelectedShapes()
                    changeToBrush(false)
                    mWhiteboardPresenter!!.goToPrevPage()
                }

                R.id.board_toolbar_next_button -> {
                    DSActionLogger.i(TAG, "board_toolbar_next_button", "before modify page:" + mPageNumTextView?.text.toString())
                    clearSelectedShapes()
                    changeToBrush(false)
                    mWhiteboardPresenter!!.goToNextPage()
                }

                // DrawerState is posted at once, while opening waits for ShowPageListTask to show
                // progress, refresh thumbnails in the background and then reveal the list. Closing
                // hides the list immediately.
                R.id.board_toolbar_page_current_pagenum -> {
                    DSActionLogger.i(TAG, "board_toolbar_page_current_pagenum", "cur page:" + mPageNumTextView?.text.toString())
                    val shouldShow = mPageListToolbar!!.visibility != View.VISIBLE
                    EventBus.getDefault().post(DrawerState(shouldShow))
                    if (shouldShow) {
                        if (mAsyncTask != null) {
                            mAsyncTask!!.cancel(true)
                        }
                        mAsyncTask = ShowPageListTask()
                        mAsyncTask!!.execute()
                    } else {
                        mPageNumTextView!!.isSelected = false
                        mPageListToolbar!!.show(false)
                    }
                }
            }
            // Runs after every click that passes the delay check, including ids that match no
            // branch.
            if (WhiteboardConfig.isSupported) {
                ToolbarBitmapManager.refreshBarViews()
            }
        }
    }

    /**
     * Makes the checked tool button bold and the unchecked ones normal.
     */
    private fun setFontBold(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setTypeface(if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }

    /**
     * Only looks up views and attaches listeners. In RN mode the lock and ratio views are removed
     * and initViews runs at once. Otherwise initViews waits for the whiteboard view's first global
     * layout, and the listener removes itself so it runs only once.
     */
    private fun initViewResources(view: View) {
        mBoardGLSurfaceView = mRootView!!.findViewById(R.id.board_glsurfaceview)
        mWhiteboardView = view.findViewById(R.id.board_surfaceview)

        mToolbarViews[0] = mRootView!!.findViewById<View>(R.id.board_center_toolbar_layout)
        mToolbarViews[1] = mRootView!!.findViewById<View>(R.id.board_toolbar_page_linearlayout)
        mToolbarViews[2] = mRootView!!.findViewById<View>(R.id.board_home_Layout)

        mRatioTextView = mRootView!!.findViewById(R.id.pageRatioView)

        //中间toolbar上pencil、eraser、selection单选组
        mToolRadioGroup = mRootView!!.findViewById(R.id.board_toolbar_radioGroup)

        val pencilRadioButton = mRootView!!.findViewById<RadioButton>(R.id.board_toolbar_pencil_radioButton)
        mPencilRadioButton = pencilRadioButton
        pencilRadioButton.setOnClickListener(mCenterToolbarOnClickListener)
        pencilRadioButton.setOnCheckedChangeListener { pCompoundButton, isChecked -> setFontBold(pCompoundButton, isChecked) }

        val eraserRadioButton = mRootView!!.findViewById<RadioButton>(R.id.board_toolbar_eraser_radioButton)
        mEraserRadioButton = eraserRadioButton
        eraserRadioButton.setOnClickListener(mCenterToolbarOnClickListener)
        eraserRadioButton.setOnCheckedChangeListener { pCompoundButton, isChecked -> setFontBold(pCompoundButton, isChecked) }

        val selectRadioButton = mRootView!!.findViewById<RadioButton>(R.id.board_toolbar_selection_radioButton)
        mSelectRadioButton = selectRadioButton
        selectRadioButton.setOnClickListener(mCenterToolbarOnClickListener)
        selectRadioButton.setOnCheckedChangeListener { pCompoundButton, isChecked -> setFontBold(pCompoundButton, isChecked) }

        val homeButton = mRootView!!.findViewById<ImageButton>(R.id.board_home_button)
        mHomeImageButton = homeButton
        homeButton.setOnClickListener(this)

        mPointerView = mRootView!!.findViewById(R.id.pointer_view)
        mPageListToolbar = mRootView!!.findViewById(R.id.board_pagelist_toolbar)

        val addPageButton = mRootView!!.findViewById<TextView>(R.id.board_toolbar_add_page_button)
        mAddPageButton = addPageButton
        addPageButton.setOnClickListener(this)

        val nextPageButton = mRootView!!.findViewById<TextView>(R.id.board_toolbar_next_button)
        mNextPageButton = nextPageButton
        // Both page arrows start disabled until the presenter enables them through notifyCanNext
        // and notifyCanPrev.
        nextPageButton.setEnabled(false)
        nextPageButton.setOnClickListener(this)

        val prevPageButton = mRootView!!.findViewById<TextView>(R.id.board_toolbar_prev_page_button)
        mPrevPageButton = prevPageButton
        prevPageButton.setEnabled(false)
        prevPageButton.setOnClickListener(this)

        val pageNumView = mRootView!!.findViewById<TextView>(R.id.board_toolbar_page_current_pagenum)
        mPageNumTextView = pageNumView
        pageNumView.setOnClickListener(this)

        mLockStatusTextView = mRootView!!.findViewById(R.id.board_lock_info_textview)
        mLockOperateTextView = mRootView!!.findViewById(R.id.lock_operate_textview)

        if (mIsForRN) {
            mLockStatusTextView!!.visibility = View.GONE
            mLockOperateTextView!!.visibility = View.GONE
            mRatioTextView!!.visibility = View.GONE
            initViews()
        } else {
            mWhiteboardView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mWhiteboardView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    initViews()
                }
            })
        }

    }

    /**
     * Rebuilds ScreenMetrics from the context and publishes the board size with an origin
     * rectangle to ScreenInfo. The content center is initialized before the views are wired,
     * because initWhiteboardView reads the presenter's current page.
     */
    private fun initViews() {
        AppLogger.info("whiteboard fragment initViews")
        ScreenMetrics.resetSize()
        ScreenMetrics.initSizes(mContext)
        val width = ScreenMetrics.getBoardWidth().toInt()
        val height = ScreenMetrics.getBoardHeight().toInt()
        ScreenInfo.setScreenSize(width, height)
        ScreenInfo.setScreenRect(Rect(0, 0, width, height))

        WriteAccelerator.initRenderer(ScreenMetrics.getLandscapeWidth().toInt(), ScreenMetrics.getLandscapeHeight().toInt())

        mWhiteboardPresenter!!.initContentCenter()
        initViewsInternal()

        val visibility = if (mIsWriteModeEnabled) View.VISIBLE else View.GONE
        mRootView!!.findViewById<View>(R.id.board_center_toolbar_layout).visibility = visibility
        mRootView!!.findViewById<View>(R.id.board_toolbar_page_linearlayout).visibility = visibility
    }

    private fun initToolbarViews() {
        // Pencil is the tool checked at startup, which matches the PENCIL tool that changeToBrush
        // and onReconnecting fall back to.
        mPencilRadioButton!!.isChecked = true
    }

    private fun initPageListToolbar() {
        mWhiteboardPresenter!!.configurePageList(mPageListToolbar!!)
    }

    /**
     * The zoom label shows ratio times the page ratio as a percentage with one decimal. For
     * example, ratio 1.2 on page ratio 1.0 gives "120.0%", and -1 shows "100.0%". The brush
     * thickness follows zoom as the pen menu width times ratio, or 2 times ratio before the menu
     * exists.
     */
    private fun initWhiteboardView() {
        mWhiteboardView!!.initBoard(mIsRemoteBoard, mIsForRN, false)
        mWhiteboardView!!.setActivityCallback(this)
        mWhiteboardView!!.setOpenGLView(mBoardGLSurfaceView)
        mWhiteboardView!!.stateHolder.setPointerView(mPointerView)
        mWhiteboardView!!.setCurrentPage(mWhiteboardPresenter!!.getCurrentPage())
        mWhiteboardView!!.setOnPageScaleListener(object : PageRatioListener {
            override fun showPageRatio(ratio: Float) {
                if (mIsInFront) {
                    if (ratio == -1f) {
                        showRatio("100.0%")
                    } else {
                        // String.format uses the default locale, so the decimal separator follows
                        // the device language.
                        showRatio(String.format("%.1f", ratio * mWhiteboardView!!.getCurrentPageRatio() * 100) + "%")
                    }
                }
            }

            override fun onPageRatioChanged(ratio: Float) {
                mWhiteboardView!!.setCurrentBrushThickness(getCurrentPenSettingWidth() * ratio)
            }
        })
        mWhiteboardPresenter!!.configureWhiteboardView(mWhiteboardView!!)
        mWhiteboardPresenter!!.configureOnPageStateListener()
        mWhiteboardView!!.stateHolder.updateBoardRect(ScreenMetrics.getBoardRect())
    }

    // 同一个实例才能在再次缩放时取消上一次的隐藏任务
    private val mHideRatioHelper = Runnable { mRatioTextView!!.visibility = View.INVISIBLE }

    /**
     * Cancels the pending hide, shows the text and schedules the hide again, so continuous zooming
     * keeps the label visible until 3000 ms after the last update.
     */
    private fun showRatio(text: String) {
        mRatioTextView!!.removeCallbacks(mHideRatioHelper)
        mRatioTextView!!.visibility = View.VISIBLE
        mRatioTextView!!.text = text
        mRatioTextView!!.postDelayed(mHideRatioHelper, PAGE_RATIO_AUTO_HIDE_TIME.toLong())
    }

    /**
     * Sizes the eraser to its own current dimensions and keeps it hidden until enableEraserView is
     * called.
     */
    private fun initEraserView() {
        mEraserView = mRootView!!.findViewById(R.id.eraser_view)
        mEraserView!!.setEraserSize(mEraserView!!.eraserWidth, mEraserView!!.eraserHeight)
        mEraserView!!.visibility = View.INVISIBLE
    }

    /**
     * A dialog supplied before initialization is configured by initProgressDialog. One supplied
     * later is shown as it is.
     */
    fun setProgressDialog(pProgressDialog: ProgressDialog?) {
        mProgressDialog = pProgressDialog
    }

    /**
     * The dialog is made non-cancelable with a transparent window, and the presenter receives both
     * the dialog and the custom content view. This requires the dialog to already have a window.
     */
    private fun initProgressDialog() {
        mProgressDialogView = LayoutInflater.from(mContext).inflate(R.layout.ml_layout_custom_progress_dialog, null)
        val progressInfo = mProgressDialogView!!.findViewById<TextView>(R.id.progress_dialog_text)

        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mContext)
        }
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressInfo.setText(R.string.ml_loading_whiteboard_text)

        mWhiteboardPresenter!!.configureProgressDialog(mProgressDialog!!, mProgressDialogView!!)
    }

    /**
     * The pen menu is created eagerly by initViewsInternal and lazily by onPencilButtonClicked if
     * missing. Width changes are stored as the menu value times the current page ratio.
     */
    private fun initPenSettingPopMenu() {
        mPenSettingPopMenu = PenSettingPopMenu(mContext, mBrushDelegate)
        mPenSettingPopMenu!!.setOnPenSettingChangedListener(object : PenSettingPopMenu.PenSettingListener {
            override fun onPenColorChanged(value: Int) {
                penColorChanged(value)
            }

            override fun onPenWidthChanged(value: Int) {
                mWhiteboardView!!.stateHolder.setPenThickness(value.toFloat() * mWhiteboardView!!.getCurrentPageRatio())
                if (WhiteboardConfig.isSupported) {
                    ToolbarBitmapManager.refreshBarViews()
                }
            }
        })
        mPenSettingPopMenu!!.setPenColor(mBrushDelegate!!.getBrushColor())
        // Converts the stored thickness back to menu units. For example, thickness 6 saved at page
        // ratio 1.5 becomes width 4.
        mPenSettingPopMenu!!.setPenWidth((mBrushDelegate!!.getBrushThickness() / mWhiteboardView!!.getCurrentPageRatio()).toInt())
    }

    /**
     * Unlike setPenColor, this also updates the brush delegate, so the color survives a stop and
     * restart.
     */
    private fun penColorChanged(color: Int) {
        mWhiteboardView!!.stateHolder.setPenColor(color)
        mBrushDelegate?.setBrushColor(color)
        if (WhiteboardConfig.isSupported) {
            ToolbarBitmapManager.refreshBarViews()
        }
    }

    /**
     * Created only when the eraser is clicked while already active. A mode change sets the tool
     * directly and shows the open-menu icon, and clear-all also returns to pencil.
     */
    private fun initEraserSettingPopMenu() {
        mEraserSettingPopMenu = EraserSettingPopMenu(mContext)
        mEraserSettingPopMenu!!.setOnEraserSettingChangedListener(object : EraserSettingPopMenu.EraserSettingListener {
            override fun onEraserModeChanged(toolType: ToolType) {
                mWhiteboardView!!.stateHolder.setToolType(toolType)
                mEraserRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null,
                        mContext!!.resources.getDrawable(R.drawable.ml_ic_toolbar_eraser_selected), null, null)
            }

            override fun onEraserClearAll() {
                cleanCurrentPage()
                changeToBrush(false)
            }

            override fun onStopTimer() {
                stopChangeToBrushTimer()
            }

            override fun onRefreshTimer() {
                refreshChangeToBrushTimer()
            }
        })
    }

    /**
     * Save actions from the home popup reach the presenter through mOnSaveCallback.
     */
    private fun initHomePopWindow() {
        mHomePopWindow = HomePopWindow(mContext, mOnSaveCallback)
        mHomePopWindow!!.setOwner(this)
    }

    /**
     * The presenter's index is zero-based and shown one-based. For example, index 2 of 5 pages
     * displays "3/5". Nothing happens before the views or the presenter exist.
     */
    private fun updatePageNumTextView() {
        if (mPageNumTextView != null && mWhiteboardPresenter != null) {
            mPageNumTextView!!.text = "" + (mWhiteboardPresenter!!.getCurrentPageIndex() + 1) + "/" + mWhiteboardPresenter!!.getTotalPageNum()
        }
    }

    /**
     * Only a successful clear re-enables surface drawing and calls LockHelper.unlockDelay; a
     * failure changes nothing here.
     */
    private fun cleanCurrentPage() {
        mWhiteboardPresenter!!.clearCurrentPage(mIsRemoteBoard) { result ->
            if (result) {
                mWhiteboardView!!.setSurfaceDrawEnabled(true)
                LockHelper.unlockDelay()
            }
        }
    }

    /**
     * Updates only the state holder, not the brush delegate, so the color is not kept when the
     * fragment stops.
     */
    private fun setPenColor(color: Int) {
        mWhiteboardView!!.stateHolder.setPenColor(color)
        if (WhiteboardConfig.isSupported) {
            ToolbarBitmapManager.refreshBarViews()
        }
    }

    /**
     * Copies the asset into whiteboardDirPath and joins the path and file name with no separator,
     * so that path must end with one. Returns null on an IOException or when the write reports
     * failure.
     */
    private val backgroundPath: String?
        get() {
            var result = false
            var inputStream: InputStream? = null
            try {
                inputStream = mContext!!.assets.open("background.png")
                result = FileUtils.writeStreamToFile(WhiteboardConfig.whiteboardDirPath, "background.png", inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream!!.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        AppLogger.logExceptionWithMessage(e, "close inputstream error ")
                    }

                }
            }
            return if (result) WhiteboardConfig.whiteboardDirPath + "background.png" else null
        }

    /**
     * Copies in 1024-byte chunks into the cache directory, replacing any file already there.
     * Exceptions are only printed, so the path is returned even when the copy failed or stopped
     * partway.
     */
    private fun copyFileFromAssets(fileName: String): String {
        val newPath = mContext!!.cacheDir.toString() + File.separator + fileName

        try {
            mContext!!.assets.open(fileName).use { inputIOStream ->
                FileOutputStream(File(newPath)).use { fos ->
                    val buffer = ByteArray(1024)
                    var byteCount: Int
                    do {
                        byteCount = inputIOStream.read(buffer)
                        if (byteCount != -1) {
                            fos.write(buffer, 0, byteCount)
                        }
                    } while (byteCount != -1)
                    fos.flush()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return newPath
    }

    /**
     * Applies the cached background image to the presenter's page, then disables surface drawing
     * before refreshing the selection and committing. cleanCurrentPage turns drawing back on after
     * a successful clear.
     */
    private fun initBackground() {
        val background = ImageBackground()
        val background_path = copyFileFromAssets("background.png")
        background.loadImage(background_path, mContext!!.getCacheDir().getAbsolutePath())
        background.setType(1)
        mWhiteboardPresenter!!.setCurrentBackground(background)
        mWhiteboardView!!.setSurfaceDrawEnabled(false)
        mWhiteboardView!!.stateHolder.updateSelection()
        mWhiteboardView!!.commitDrawing()
    }

    /**
     * An inner class, so a running task holds the fragment. onPostExecute closes the other popups
     * before marking the page number selected and showing the list.
     */
    private inner class ShowPageListTask : AsyncTask<Void, Int, Void>() {
        override fun onPreExecute() {
            showProgressDialog(true)
        }

        override fun doInBackground(vararg voids: Void): Void? {
            mWhiteboardPresenter!!.refreshPageThumbnail()
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            showProgressDialog(false)
            hidePopWindowsInternal(true)
            mPageNumTextView?.isSelected = true
            mPageListToolbar?.show(true)
        }
    }

    /**
     * DrawerState(false) is posted only when the list was actually visible, but the number is
     * deselected and the list hidden in every case.
     */
    override fun hidePageListToolbar() {
        if (mPageListToolbar != null && mPageNumTextView != null) {
            if (mPageListToolbar!!.visibility == View.VISIBLE) {
                EventBus.getDefault().post(DrawerState(false))
            }
            mPageNumTextView!!.isSelected = false
            mPageListToolbar!!.show(false)
        }
    }

    /**
     * Restores the plain gesture-eraser icon only when a visible eraser menu is actually closed.
     */
    private fun hideEraserSettingPopMenu() {
        if (mEraserSettingPopMenu != null && mEraserSettingPopMenu!!.isShowing) {
            mEraserSettingPopMenu!!.dismiss()
            mEraserRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, mContext!!.resources.getDrawable(R.drawable.toolbar_eraser_gesture), null, null)
        }
    }

    private fun hideHomePopWindow() {
        if (mHomePopWindow != null && mHomePopWindow!!.isShowing) {
            mHomePopWindow!!.dismiss()
        }
    }

    private fun hidePenSettingPopMenu() {
        if (mPenSettingPopMenu != null && mPenSettingPopMenu!!.isShowing) {
            mPenSettingPopMenu!!.dismiss()
            mPencilRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, mContext!!.resources.getDrawable(R.drawable.toolbar_pen), null, null)
        }
    }

    /**
     * Closes every popup, checks pencil and switches the state holder to PENCIL with the given
     * refresh flag. It also resets the eraser icon and the eraser menu's mode. The handler calls
     * it with true; button paths pass false.
     */
    private fun changeToBrush(needRefresh: Boolean) {
        hidePageListToolbar()
        hideEraserSettingPopMenu()
        hideHomePopWindow()
        hidePenSettingPopMenu()
        mPencilRadioButton!!.isChecked = true
        mWhiteboardView!!.stateHolder.switchTool(ToolType.PENCIL, needRefresh)

        resetEraserButtonState()
    }

    /**
     * Clears the image shape, clears the selection and unlocks the view. Each tool and page button
     * calls this before switching.
     */
    private fun clearSelectedShapes() {
        mWhiteboardView!!.drawImageShape(null)
        mWhiteboardView!!.stateHolder.clearSelection()
        mWhiteboardView!!.setLocked(false)
    }

    /**
     * Returns the eraser menu's mode to GESTURE_ERASER when that menu exists, so the next eraser
     * menu opens in gesture mode.
     */
    private fun resetEraserButtonState() {
        mEraserRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, mContext!!.resources.getDrawable(R.drawable.toolbar_eraser_gesture), null, null)
        if (mEraserSettingPopMenu != null) {
            mEraserSettingPopMenu!!.selectTool(ToolType.GESTURE_ERASER)
        }
    }

    private fun refreshChangeToBrushTimer() {
    }

    /**
     * Drops a pending MSG_CHANGE_TO_BRUSH, which would otherwise make the handler call
     * changeToBrush(true).
     */
    private fun stopChangeToBrushTimer() {
        mHandler.removeMessages(MSG_CHANGE_TO_BRUSH)
    }

    /**
     * Unlike onClick, these taps are not passed through the click-delay check. Pencil keeps the
     * pen menu open because onPencilButtonClicked toggles it; eraser and select close all popups.
     */
    private val mCenterToolbarOnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            mRadioButtonCheckedIndex = mToolRadioGroup!!.checkedRadioButtonId
            when (view.id) {
                R.id.board_toolbar_pencil_radioButton -> {
                    DSActionLogger.i(TAG, "board_toolbar_pencil_radioButton")
                    StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard_write")
                    clearSelectedShapes()
                    hidePopWindowsInternal(false)
                    resetEraserButtonState()
                    onPencilButtonClicked()
                }

                R.id.board_toolbar_eraser_radioButton -> {
                    DSActionLogger.i(TAG, "board_toolbar_eraser_radioButton")
                    StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard_write_erase")
                    clearSelectedShapes()
                    hidePopWindowsInternal(true)
                    onEraserButtonClicked()
                }

                R.id.board_toolbar_selection_radioButton -> {
                    DSActionLogger.i(TAG, "board_toolbar_selection_radioButton")
                    StatisticsSDKProxy.postEvent("mh_inMeeting_whiteboard_write_multiSelect")
                    clearSelectedShapes()
                    hidePopWindowsInternal(true)
                    resetEraserButtonState()
                    onSelectButtonClicked()
                }
            }
            if (WhiteboardConfig.isSupported) {
                ToolbarBitmapManager.refreshBarViews()
            }
        }
    }

    /**
     * The pen menu stays open when the flag is false; the page list, eraser menu and home popup
     * always close.
     */
    private fun hidePopWindowsInternal(includePenSettingMenu: Boolean) {
        hidePageListToolbar()
        hideEraserSettingPopMenu()
        hideHomePopWindow()
        if (includePenSettingMenu) {
            hidePenSettingPopMenu()
        }
    }

    /**
     * Runs on the main looper. MSG_CHANGE_TO_BRUSH switches back to pencil with a refresh, and
     * MSG_DISMISS_LOCK_OPERATE_TIP hides the tip. Any other message id is ignored.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                MSG_CHANGE_TO_BRUSH
                -> changeToBrush(true)

                MSG_DISMISS_LOCK_OPERATE_TIP -> showLockOperateTip(false)
                else -> {
                }
            }
        }
    }

    /**
     * Moves forward when pages remain after the current one and adds a page otherwise. For
     * example, index 4 of 5 pages compares 5 > 5, so it adds. It always returns true, even when
     * the button refuses the click.
     */
    private fun onPageDownPressed(): Boolean {
        if (mWhiteboardPresenter!!.getTotalPageNum() > mWhiteboardPresenter!!.getCurrentPageIndex() + 1) {
            clickIfAllowed(mNextPageButton!!)
        } else {
            clickIfAllowed(mAddPageButton!!)
        }
        return true
    }

    private fun onPageUpPressed(): Boolean {
        clickIfAllowed(mPrevPageButton!!)
        return true
    }

    /**
     * Honors both setToolbarClickable and the presenter's enable flags, so keys cannot bypass a
     * lock or go past the last page.
     */
    private fun clickIfAllowed(view: View) {
        if (view.isClickable && view.isEnabled) {
            view.performClick()
        }
    }

    /**
     * Goes through performClick, so the same listener runs as for a tap: selector toggles to
     * pencil, and any other tool goes to selector.
     */
    private fun onF12Pressed(): Boolean {
        val toolType = mWhiteboardView!!.stateHolder.getToolType()
        if (toolType == ToolType.SELECTOR) {
            mPencilRadioButton!!.performClick()
        } else {
            mSelectRadioButton!!.performClick()
        }
        return true
    }

    /**
     * Coming from another tool it only switches to pencil. Tapping pencil again toggles the pen
     * menu, loading the brush delegate's color before showing it.
     */
    private fun onPencilButtonClicked() {
        stopChangeToBrushTimer()
        val toolType = mWhiteboardView!!.stateHolder.getToolType()
        if (toolType != ToolType.PENCIL) {
            mWhiteboardView!!.stateHolder.setToolType(ToolType.PENCIL)
        } else {
            if (mPenSettingPopMenu == null) {
                initPenSettingPopMenu()
            }
            if (mPenSettingPopMenu!!.isShowing) {
                //取消时关闭菜单
                mPenSettingPopMenu!!.dismiss()
                mPencilRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, mContext!!.resources.getDrawable(R.drawable.toolbar_pen), null, null)
            } else {
                //配置大小菜单
                val currentTouchTypeColor = mBrushDelegate!!.getBrushColor()
                mPenSettingPopMenu!!.notifyColorChanged(currentTouchTypeColor)
                mPenSettingPopMenu!!.show(mPencilRadioButton!!)
                mPencilRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null,
                        mContext!!.resources.getDrawable(R.drawable.ml_ic_toolbar_pen_setting_open), null, null)
            }
        }
    }

    /**
     * Follows the same pattern: the first tap switches to the gesture eraser, and a tap while it
     * is active toggles the lazily created eraser menu.
     */
    private fun onEraserButtonClicked() {
        val toolType = mWhiteboardView!!.stateHolder.getToolType()
        if (toolType != ToolType.GESTURE_ERASER) {
            mWhiteboardView!!.stateHolder.setToolType(ToolType.GESTURE_ERASER)
        } else {
            if (mEraserSettingPopMenu == null) {
                initEraserSettingPopMenu()
            }
            if (mEraserSettingPopMenu!!.isShowing) {
                mEraserSettingPopMenu!!.dismiss()
                mEraserRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, mContext!!.resources.getDrawable(R.drawable.toolbar_eraser_gesture), null, null)
            } else {
                mEraserSettingPopMenu!!.showAt(mEraserRadioButton!!)
                mEraserRadioButton!!.setCompoundDrawablesWithIntrinsicBounds(null,
                        mContext!!.resources.getDrawable(R.drawable.ml_ic_toolbar_eraser_setting_open), null, null)
            }
        }
        refreshChangeToBrushTimer()
    }

    /**
     * Always sets SELECTOR; unlike pencil and eraser, it has no second-tap menu.
     */
    private fun onSelectButtonClicked() {
        mWhiteboardView!!.stateHolder.setToolType(ToolType.SELECTOR)
        refreshChangeToBrushTimer()
    }

    /**
     * Only opens the popup and sets the pressed background. A tap while it is showing does
     * nothing.
     */
    private fun onHomeButtonClicked() {
        if (mHomePopWindow == null) {
            initHomePopWindow()
        }
        if (!mHomePopWindow!!.isShowing) {
            hidePopWindowsInternal(true)
            mHomePopWindow!!.showAt(mHomeImageButton)
            mHomeImageButton!!.setBackgroundResource(R.drawable.ml_home_pressed)
        }
    }

    private fun onAddPageButtonClicked() {
        mWhiteboardPresenter!!.addPage()
    }

    /**
     * Clears the group first, so an unrecognized saved id leaves no tool checked.
     */
    private fun restoreCheckState() {
        mToolRadioGroup!!.clearCheck()
        if (mRadioButtonCheckedIndex == R.id.board_toolbar_pencil_radioButton) {
            mPencilRadioButton!!.isChecked = true
        } else if (mRadioButtonCheckedIndex == R.id.board_toolbar_eraser_radioButton) {
            mEraserRadioButton!!.isChecked = true
        } else if (mRadioButtonCheckedIndex == R.id.board_toolbar_selection_radioButton) {
            mSelectRadioButton!!.isChecked = true
        }
    }

    /**
     * ACTION_DOWN marks a touch, notifies the presenter and cancels a pending brush switch. Other
     * actions, including moves, are ignored.
     */
    override fun onActivityCallbackTouchEvent(pEvent: MotionEvent) {
        when (pEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mIsTouching.set(true)
                mWhiteboardPresenter!!.onTouchDown()
                stopChangeToBrushTimer()
            }

            MotionEvent.ACTION_UP -> {//刷新计时器
                // The && binds tighter than ||, so the condition means an empty selection with
                // selector checked, or eraser checked.
                if (mWhiteboardView!!.stateHolder.isSelectionEmpty() && mSelectRadioButton!!.isChecked
                        || mEraserRadioButton!!.isChecked) {
                    refreshChangeToBrushTimer()
                }
                mIsTouching.set(false)

            }
        }
    }

    fun finishApp() {
    }

    override fun showNumKeyboard(show: Boolean) {

    }

    /**
     * Logs, then delegates to showLoading, which applies the change on the main thread.
     */
    fun showProgressDialog(show: Boolean) {
        AppLogger.verboseWithTag(TAG, "showProgressDialog:$show")
        showLoading(show)
    }


    override fun adjustForBackground(pBackgroundType: Int) {

    }

    /**
     * Returns the first open one in this order: pen menu, eraser menu, page list. Returns null
     * when none is open.
     */
    fun getPopWindowViews(): View? {
        return if (mPenSettingPopMenu != null && mPenSettingPopMenu!!.isShowing) {
            mPenSettingPopMenu!!.contentView
        } else if (mEraserSettingPopMenu != null && mEraserSettingPopMenu!!.isShowing) {
            mEraserSettingPopMenu!!.contentView
        } else {
            if (mPageListToolbar!!.visibility == View.VISIBLE) mPageListToolbar else null
        }
    }

    override fun hidePopWindows() {
        hidePopWindowsInternal(true)
    }

    /**
     * 获取中间及右侧工具栏的按钮区域
     */
    override fun getToolbarViews(): Array<View> {
        // The copy keeps the original array safe from callers. Slots stay null until
        // initViewResources has filled them.
        return mToolbarViews.clone() as Array<View>
    }

    /**
     * 设置所有的工具按钮是否可以点击
     */
    override fun setToolbarClickable(clickable: Boolean) {
        if (!clickable) {
            mHomeImageButton!!.isPressed = false
            mPencilRadioButton!!.isPressed = false
            mEraserRadioButton!!.isPressed = false
            mSelectRadioButton!!.isPressed = false
            mAddPageButton!!.isPressed = false
            mPrevPageButton!!.isPressed = false
            mPageNumTextView!!.isPressed = false
            mNextPageButton!!.isPressed = false
        }
        mHomeImageButton!!.isClickable = clickable
        mPencilRadioButton!!.isClickable = clickable
        mEraserRadioButton!!.isClickable = clickable
        mSelectRadioButton!!.isClickable = clickable
        mAddPageButton!!.isClickable = clickable
        mPrevPageButton!!.isClickable = clickable
        mPageNumTextView!!.isClickable = clickable
        mNextPageButton!!.isClickable = clickable
    }

    /**
     * Falls back to width 2 until the pen menu exists, which the zoom listener then multiplies by
     * the ratio.
     */
    override fun getCurrentPenSettingWidth(): Float {
        return if (mPenSettingPopMenu != null) mPenSettingPopMenu!!.getPenWidth().toFloat() else 2f
    }

    /**
     * After 800 ms, on the main thread, a remote board hands its RemoteBoardStateHolder to the
     * presenter to draw remote data. Local boards do nothing, and the subscription is not kept
     * anywhere.
     */
    @SuppressLint("CheckResult")
    override fun onSurfaceCreated() {
        //延时800毫秒后为远程白板初始化远程数据绘制
        Single.timer(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    if (mWhiteboardPresenter != null) {
                        if (mIsRemoteBoard) {
                            mWhiteboardPresenter!!.initRemoteDataDrawer(mWhiteboardView!!.stateHolder as RemoteBoardStateHolder)
                        }
                    }
                }
    }

    /**
     * Re-lays out both views and starts WriteAccelerator's DRM check. While enabled, shapes are
     * redrawn if the remote cached tool is the gesture eraser. After 200 ms the selection is
     * refreshed and the drawing bitmap becomes the eraser content; onStopInternal cancels that
     * delayed post.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        updateLayout()
        WriteAccelerator.startCheckDRM4K()

        if (mWhiteboardView!!.enabled) {
            if (mWhiteboardPresenter!!.getRemoteCacheToolType() === ToolType.GESTURE_ERASER) {
                AppLogger.logMessage("onSurfaceChanged redraw eraser ")
                mWhiteboardView!!.redrawImageShapes()
            }
            if (mWhiteboardView!!.stateHolder != null) {
                mHandler.postDelayed({
                    mWhiteboardView!!.stateHolder.updateSelection()
                    WriteAccelerator.setEraserContent(mWhiteboardView!!.getDrawingBitmap())
                }, 200)
            }
        }

    }


    /**
     * Frame-buffer posting is enabled before any check. Layer recycling is then skipped if the
     * view or bitmap is missing or already recycled, and otherwise uses this fragment's hashCode
     * as the key.
     */
    private fun recycleNativeBitmap() {
        Log.d(TAG, "recycleNativeBitmap")
        WriteAccelerator.enableFrameBufferPost()
        if (mWhiteboardView == null) {
            Log.e(TAG, "mStateCallback == null")
            return
        }
        val bitmap = mWhiteboardView!!.getDrawingBitmap()
        if (bitmap == null) {
            Log.e(TAG, "bitmap == null")
            return
        }
        if (bitmap!!.isRecycled) {
            Log.e(TAG, "bitmap.isRecycled()")
            return
        }
        Log.d(TAG, "recycleBitmap")
        WriteAccelerator.recycleLayer(1, this.hashCode())

    }

    override fun onSurfaceDestroyed() {
        if (WhiteboardConfig.isSupported) {
            recycleNativeBitmap()
        }
    }

    /**
     * Resizes the eraser before making it visible, so it never appears at its old size.
     */
    override fun enableEraserView(width: Int, height: Int) {
        AppLogger.logMessage("enable eraser width = $width height = $height")
        mEraserView!!.setEraserSize(width.toFloat(), height.toFloat())
        mEraserView!!.visibility = View.VISIBLE
    }

    fun updateEraserViewSize(width: Int, height: Int) {
        mEraserView!!.setEraserSize(width.toFloat(), height.toFloat())
    }

    /**
     * Converts board coordinates to root coordinates with the same offsets updateLayout uses in
     * landscape. For example, x 100 with scaleX 160 centers the eraser at 260.
     */
    override fun updatePosition(x: Float, y: Float) {
        mEraserView!!.centerAt(x + ScreenMetrics.getScaleX(), y + ScreenMetrics.getScaleY())
    }

    override fun disableEraserView() {
        AppLogger.logMessage("disable eraser ")
        mEraserView!!.visibility = View.GONE
    }

    /**
     * Only for remote boards: the first selected shape on the refreshed page sets the presenter's
     * remote tool to SELECTOR, and the loop stops there.
     */
    override fun onRefreshPageWithSelected(newPage: SlidePage) {
        if (mIsRemoteBoard == false) {
            return
        }
        for (shape in newPage) {
            if (shape.isSelected) {
                // 存在被选中的元素,切换到多选工具
                mWhiteboardPresenter!!.setRemoteToolType(ToolType.SELECTOR)
                break
            }
        }

    }

    /**
     * 显示白板的loading界面
     *
     * @param show 是否显示loading界面，true显示，false不显示
     */
    @SuppressLint("CheckResult")
    override fun showLoading(show: Boolean) {
        // Can be called from any thread because the work is scheduled on the main thread. It does
        // nothing without a dialog, or when the activity is null or finishing. The activity comes
        // from mContext, or from the dialog's owner when mContext is not an Activity.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (mProgressDialog != null) {
                var activity: Activity?
                activity = if (mContext is Activity)
                    mContext as Activity
                else
                    mProgressDialog!!.getOwnerActivity()
                AppLogger.verbose("show loading out")
                if (activity != null && !activity.isFinishing) {
                    AppLogger.verbose("show loading in")
                    showLoadingInternal(show)
                }
            }
        }
    }

    /**
     * Content is set after show, and only when the dialog was not already showing. Dismiss is
     * called without checking whether the dialog is showing.
     */
    private fun showLoadingInternal(show: Boolean) {
        AppLogger.verbose("showLoadingInternal:$show")
        if (show) {
            if (!mProgressDialog!!.isShowing) {
                AppLogger.logMessage("whiteboard fragment show loading show")
                mProgressDialog!!.show()
                mProgressDialog!!.setContentView(mProgressDialogView!!)
            }
        } else {
            AppLogger.logMessage("whiteboard fragment show loading dismiss")
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * The presenter calls these to enable or disable the arrows. Before the buttons exist the
     * calls are ignored.
     */
    override fun notifyCanPrev(canPrev: Boolean) {
        if (mPrevPageButton != null) {
            mPrevPageButton!!.setEnabled(canPrev)
        }
    }

    override fun notifyCanNext(canNext: Boolean) {
        if (mNextPageButton != null) {
            mNextPageButton!!.setEnabled(canNext)
        }
    }

    /**
     * Besides enabling the add button, it refreshes the page count, the page list and the toolbar
     * bitmaps, so it also serves as the page-change refresh.
     */
    override fun notifyCanAdd(canAdd: Boolean) {
        if (mAddPageButton != null) {
            mAddPageButton!!.setEnabled(canAdd)
            updatePageNumTextView()
            mPageListToolbar!!.notifyDataSetChanged()
            if (WhiteboardConfig.isSupported) {
                ToolbarBitmapManager.refreshBarViews()
            }
        }

    }

    /**
     * Fades in over 500 ms; it is used when the lock views appear.
     */
    private fun initLockStatusAnimation() {
        mLockAnimation = AlphaAnimation(0.0f, 1.0f)
        mLockAnimation!!.duration = 500
    }

    /**
     * Fades out over 1000 ms; it is used when the lock views are hidden.
     */
    private fun initUnlockStatusAnimation() {
        mUnlockAnimation = AlphaAnimation(1.0f, 0.0f)
        mUnlockAnimation!!.duration = 1000
    }

    /**
     * Delivered on the main thread by EventBus's onEventMainThread convention. It skips marked
     * events and whenever the presenter cannot draw. A remote lock disables the toolbar and shows
     * either the tip or the locking user. In RN mode it goes to the listener instead, and a remote
     * unlock there returns before the toolbar is re-enabled.
     */
    fun onEventMainThread(event: LockState) {
        if (event.isMarked) {
            return
        }

        if (!mWhiteboardPresenter!!.canDraw()) {
            return
        }

        if (mLockAnimation == null) {
            initLockStatusAnimation()
        }
        if (mUnlockAnimation == null) {
            initUnlockStatusAnimation()
        }
        val status = event.getStatus()

        if (event.isRemote && status === LockHelper.LOCK_STATUS.REMOTE_LOCK) {
            if (mIsForRN && mOnLockEventListener != null) {
                if (event.isShowTip()) {
                    mOnLockEventListener!!.onClosed()

                } else {
                    mOnLockEventListener!!.onText(event.getUid())

                }
            } else {
                setToolbarClickable(false)
                if (event.isShowTip()) {
                    showLockOperateTip(true)
                } else {

                    showLockStatus(true, getName(event.getUid()))
                }
            }

        } else if (event.isRemote && status === LockHelper.LOCK_STATUS.UNLOCK) {
            if (mIsForRN && mOnLockEventListener != null) {

                mOnLockEventListener!!.onError(event.getUid())
                return
            }
            setToolbarClickable(true)
            showLockStatus(false, "")
            showLockOperateTip(false)
            // Finishing the state is scheduled for a later main-thread turn, after the labels have
            // started fading out.
            AndroidSchedulers.mainThread().scheduleDirect {
                if (mWhiteboardView != null && mWhiteboardView!!.stateHolder != null) {
                    mWhiteboardView!!.stateHolder.onFinish()
                }
            }
        } else if (status === LockHelper.LOCK_STATUS.LOCK && mIsRemoteBoard) {
            // A local LOCK on a remote board flushes the state holder's cached events. It does not
            // change the toolbar or the labels.
            if (mWhiteboardView != null && mWhiteboardView!!.stateHolder != null) {
                (mWhiteboardView!!.stateHolder as RemoteBoardStateHolder).postFlushCachedEvents()
            }
        }
    }

    /**
     * Only visibility transitions animate. The text is set only when the label becomes visible, so
     * a new user arriving while it is showing keeps the old name.
     */
    private fun showLockStatus(show: Boolean, user: String) {
        if (show) {
            if (mLockStatusTextView!!.visibility != View.VISIBLE) {
                mLockStatusTextView!!.text = mContext!!.resources.getString(R.string.ml_write_board_status, user)
                mLockStatusTextView!!.startAnimation(mLockAnimation)
                mLockStatusTextView!!.visibility = View.VISIBLE
            }
        } else {
            if (mLockStatusTextView!!.visibility == View.VISIBLE) {
                mLockStatusTextView!!.startAnimation(mUnlockAnimation)
                mLockStatusTextView!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Each show restarts the 1500 ms dismiss timer, so repeated blocked attempts keep the tip
     * visible.
     */
    private fun showLockOperateTip(show: Boolean) {

        if (show) {
            if (mLockOperateTextView!!.visibility != View.VISIBLE) {
                mLockOperateTextView!!.startAnimation(mLockAnimation)
                mLockOperateTextView!!.visibility = View.VISIBLE
            }
            mHandler.removeMessages(MSG_DISMISS_LOCK_OPERATE_TIP)
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOCK_OPERATE_TIP, LOCK_TIP_TIMER_INTERVAL.toLong())
        } else {
            if (mLockOperateTextView!!.visibility == View.VISIBLE) {
                mLockOperateTextView!!.startAnimation(mUnlockAnimation)
                mLockOperateTextView!!.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Returns the text after the first colon, so "7:abc" gives "abc". An empty string, a missing
     * colon or a colon in first position all give "".
     */
    private fun getName(rawUser: String): String {
        if (rawUser.length == 0) {
            return ""
        }
        val index = rawUser.indexOf(":")
        if (index > 0 && index < rawUser.length) {
            return rawUser.substring(index + 1)
        }
        return ""
    }

    /**
     * Updates the surface at once if it exists. The toolbar visibility is only read from the flag
     * in initViews.
     */
    fun enableWriteMode(enable: Boolean) {
        mIsWriteModeEnabled = enable
        if (mWhiteboardView != null) {
            mWhiteboardView!!.setWriteEnable(enable)

        }
    }

    /**
     * Given to HomePopWindow so that its save actions run through the presenter.
     */
    private val mOnSaveCallback = object : OnSaveCallback {
        override fun saveRecordAsPic(savePath: String, pListener: SaveResultListener) {
            mWhiteboardPresenter!!.saveRecordAsPic(savePath, pListener)
        }

        override fun saveCurrentPageAsPic(pOnSaveListener: SaveResultListener) {
            mWhiteboardPresenter!!.saveCurrentPageAsPic(pOnSaveListener)
        }
    }

    /**
     * Save entry points the home popup calls: the whole record to a path, or the current page as a
     * picture.
     */
    interface OnSaveCallback {

        fun saveRecordAsPic(savePath: String, pListener: SaveResultListener)

        fun saveCurrentPageAsPic(pOnSaveListener: SaveResultListener)
    }
}
