/*
 * Hosts a whiteboard surface that shows a scaled drawing frame centred on the board, and ties it
 * to a presenter, an eraser indicator, lock-status labels and a loading dialog. Construction
 * inflates the layout and finds the child views. init must supply the presenter before the view is
 * attached, because onAttachedToWindow dereferences it to set up the board, progress dialog,
 * background, brush and drawing thread. onFrameSizeChanged fits a frame size inside the landscape
 * board, lays the surface out centred in it and rescales the current page's shapes to the new
 * size. Lock events arrive through EventBus and toggle animated tips, and a main-looper Handler
 * hides the operate tip after a delay; detach stops drawing and unregisters, while destroy
 * deinitialises the presenter.
 */
package com.synevel.remoteboard.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView

import com.syviza.libeasinote.background.BlankBackground
import com.syviza.libeasinote.page.SlidePage
import com.syviza.libeasinote.util.ScreenInfo
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder.ToolType
import com.syviza.libeasinote.whiteboard.views.WhiteboardCallback
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.R
import com.synevel.remoteboard.RemoteListener
import com.synevel.remoteboard.note.accelerate.SystemPropertyUtil
import com.synevel.remoteboard.note.accelerate.WriteAccelerator
import com.synevel.remoteboard.note.remote.LockHelper
import com.synevel.remoteboard.note.remote.state.RemoteBoardStateHolder
import com.synevel.remoteboard.note.views.WhiteboardSurfaceView
import com.synevel.remoteboard.note.views.eraser.EraserView
import com.synevel.remoteboard.screen.ScreenMetrics
import com.synevel.remoteboard.state.LockState
import com.evrebex.dss.util.DisplayUtil
import com.synevel.remoteboard.utils.ToastUtils
import com.synevel.remoteboard.utils.WhiteboardConfig

import de.greenrobot.event.EventBus

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Several PageListView and WhiteboardCallback methods below have empty bodies, so those callbacks
 * have no effect in this view.
 */
public class MarkView : RelativeLayout, PageListView, WhiteboardCallback {
    public companion object {
        /**
         * Milliseconds the lock-operate tip stays visible after its last show before mHandler
         * hides it.
         */
        private const val LOCK_TIP_TIMER_INTERVAL = 1500
        private const val MSG_DISMISS_LOCK_OPERATE_TIP = 1
        private const val TAG = "MarkView"
    }
    /**
     * Set only by init; most methods dereference it with !!, so calling them before init throws a
     * NullPointerException.
     */
    private var mMarkPresenter:IWhiteboardPresenter? = null
    /**
     * Passed to initBoard, and it gates setTouchEnable, the remote data drawer and the
     * cached-event flush on a local LOCK event.
     */
    private var mIsRemote:Boolean = false
    /**
     * Set to the chosen fit scale in onFrameSizeChanged and set back to 1 on every detach.
     */
    private var mFrameScale:Float = 1f//只是用来记录mark中frame缩放比例，不需要导出给外部

    public var mMarkSurfaceView:WhiteboardSurfaceView? = null
    /**
     * All four constructors delegate to initLayout, so every instance gets the same child views.
     */
    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initLayout(context)
    }
    /**
     * Falls back to PENCIL when the surface view is absent instead of throwing.
     */
    public fun getCurrentToolType() : ToolType{
        return if (mMarkSurfaceView != null) mMarkSurfaceView!!.getStateHolder().toolType else ToolType.PENCIL
    }
    public fun isDrawEnabled() :Boolean{
        return mMarkSurfaceView!!.drawEnabled
    }

    private fun initLayout(context: Context) {
        // Registers this instance's hashCode with WriteAccelerator; the same key is later passed
        // to deInitRenderer, recycleEraserContent and recycleLayer, so those calls address this
        // instance.
        ScreenMetrics.initSizes(context)
        ScreenMetrics.initScale(context)
        WriteAccelerator.setMarkViewId(this.hashCode())
        mMarkContext = context
        ScreenMetrics.initScale(context)
        // Attaches the layout to this view, so the findViewById calls below resolve inside it.
        inflate(context, R.layout.ml_layout_markview, this)
        mMarkSurfaceView = findViewById(R.id.mark_surfaceview)
        mLockStatusTextView = findViewById(R.id.mark_lock_info_textview)
        mLockOperateTextView = findViewById(R.id.mark_lock_operate_textview)
        mEraserView = EraserView(context)
        AppLogger.info("initLayout")
    }

    public fun setLockEventListener(pOnLockEventListener: RemoteListener?) {
        mOnLockEventListener = pOnLockEventListener
    }

    /**
     * Stores the mode and presenter and hands this view to the presenter; it has to run before
     * attach.
     */
    fun init(isRemote:Boolean,presenter:IWhiteboardPresenter){
        AppLogger.info("Mark init isRemote: $isRemote")
        mIsRemote = isRemote
        mMarkPresenter = presenter
        mMarkPresenter!!.setWhiteboardView(this)

    }
    /**
     * initMarkView runs first because it sets screen sizes and the renderer that later steps rely
     * on; drawing is enabled before the thread starts, and onReconnecting replays a reconnect
     * state stored while detached now that drawEnabled is true.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.verbose("onAttachedToWindow")
        LockHelper.setIsMark(true)
        EventBus.getDefault().register(this)
        initMarkView()
        initEraserView()
        initProgressDialog()
        initBackground()
        // Reapplies the colour stored by setBrushColor, so a colour chosen before attach still
        // takes effect.
        setBrushColor(mBrushColor)
        setBrushThickness()
        mMarkSurfaceView!!.drawEnabled = true
        mMarkSurfaceView!!.startDrawingThread()
        mMarkPresenter!!.moveToFront()
        onReconnecting(mIsReconnecting)
    }

    /**
     * Cancels pending handler work and the remote drawer timer first, so no delayed task touches
     * the surface after it is torn down.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.verbose("onDetachedFromWindow")
        mHandler.removeCallbacksAndMessages(null)
        mRemoteDrawerDisposable?.dispose()
        mRemoteDrawerDisposable = null
        // Zeroing the last size makes the next onSurfaceChanged after reattaching run instead of
        // being skipped as a repeat.
        mLastWidth = 0
        mLastHeight = 0
        detachInternal()
        /** reset scale to 1 ！！！ */
        mFrameScale = 1f
    }


    /**
     * detach时调用
     */
    private fun detachInternal() {
        // Returns early when the surface or the presenter is null; in that case EventBus is not
        // unregistered and the renderer is not released.
        if (mMarkSurfaceView == null) {
            return
        }

        if (mMarkPresenter == null) {
            return
        }
        // Drawing is disabled before the drawing thread stops, and the renderer and eraser content
        // are then released under this instance's key.
        mMarkSurfaceView!!.drawEnabled = false
        mMarkSurfaceView!!.stopDrawingThread()

        mMarkPresenter!!.moveToBack()
        WriteAccelerator.deInitRenderer(this.hashCode())
        WriteAccelerator.recycleEraserContent(this.hashCode())
        // Pairs with the register call in onAttachedToWindow.
        EventBus.getDefault().unregister(this)
        showLockOperateTip(false)
        showLockStatus(false, "")
        mHandler.removeCallbacksAndMessages(null)
        ToastUtils.cancelToast()
        showProgressDialog(false)
        showLoading(false)
        SystemPropertyUtil.enableReportAllMotionEvent(false)

    }

    /**
     * Separate from detach: it unregisters a remote state holder from EventBus and deinitialises
     * the presenter, so a caller must invoke it explicitly.
     */
    public fun destroy() {
        AppLogger.verbose("destroy")
        mRemoteDrawerDisposable?.dispose()
        mRemoteDrawerDisposable = null

        if (mMarkSurfaceView == null) {
            return
        }

        if (mMarkPresenter == null) {
            return
        }
        val stateCallback = mMarkSurfaceView!!.getStateHolder()
        if (stateCallback is RemoteBoardStateHolder) {
            stateCallback.unregisterEventBus()
        }
        mMarkPresenter!!.deInit()
    }

    /**
     * Takes the eraser from the layout, reapplies its own default size and hides it until
     * enableEraserView shows it.
     */
    private fun initEraserView() {
        mEraserView = findViewById(R.id.eraser_view)
        val eraserView = mEraserView!!
        val defaultEraserWidth = eraserView.getEraserWidth()
        val defaultEraserHeight = eraserView.getEraserHeight()
        eraserView.setEraserSize(defaultEraserWidth, defaultEraserHeight)
        eraserView.setVisibility(View.INVISIBLE)
    }

    /**
     * 初始化surfaceView及其页面内容。
     */
    private fun initMarkView() {
        // Copies the board size from ScreenMetrics into ScreenInfo, sets up the renderer and
        // presenter content, then initialises the surface, sets the current page before
        // configureWhiteboardView, and passes the board rectangle to the state holder.
        AppLogger.info("initMarkView start")
        ScreenMetrics.initSizes(mMarkContext)
        val screenWidth = ScreenMetrics.getBoardWidth().toInt()
        val screenHeight = ScreenMetrics.getBoardHeight().toInt()
        ScreenInfo.setScreenSize(screenWidth, screenHeight)
        ScreenInfo.setScreenRect(Rect(0, 0, screenWidth, screenHeight))
        // The renderer is sized with the landscape dimensions, not the board dimensions read
        // above.
        WriteAccelerator.initRenderer(ScreenMetrics.getLandscapeWidth().toInt(),ScreenMetrics.getLandscapeHeight().toInt())
        mMarkPresenter!!.initContentCenter()
        mMarkSurfaceView!!.initBoard(mIsRemote, false, true)
        mMarkSurfaceView!!.setActivityCallback(this)
        mMarkSurfaceView!!.setCurrentPage(mMarkPresenter!!.getCurrentPage())
        mMarkPresenter!!.configureWhiteboardView(mMarkSurfaceView!!)
        val wbStateHolder = mMarkSurfaceView!!.getStateHolder()
        wbStateHolder.updateBoardRect(ScreenMetrics.getBoardRect())
    }

    /**
     * Fits the frame into the board while keeping its aspect ratio. For example, a 1920x1080 board
     * and a 1280x960 frame give widthScale 1.5 and heightScale 1.125; the smaller ratio wins, so
     * the mark is 1440x1080 at scale 1.125.
     */
    public fun onFrameSizeChanged(width:Int,height : Int) {
        AppLogger.verbose("frame size: $width, $height")
        val boardWidth = ScreenMetrics.getLandscapeWidth()
        val boardHeight = ScreenMetrics.getLandscapeHeight()
        AppLogger.verbose("screen size boardWidth: $boardWidth boardHeight: $boardHeight")
        var markWidth = 0f
        var markHeight = 0f
        var scale = 0f
        // The board sizes are Float, so these are float divisions; a zero width or height gives an
        // infinite ratio rather than an exception.
        val widthScale = boardWidth / width
        val heightScale = boardHeight / height
        // Taking the smaller ratio keeps the whole frame inside the board, leaving bars on the
        // other axis.
        if (widthScale > heightScale) {
            markHeight = boardHeight
            markWidth = width * heightScale
            scale = heightScale
        } else {
            markWidth = boardWidth
            markHeight = height * widthScale
            scale = widthScale
        }
        AppLogger.verbose("mark size markWidth: $markWidth markHeight: $markHeight mFrameScale: $mFrameScale scale: $scale")
        mFrameScale = scale
        updateSurfaceView(markWidth, markHeight,boardWidth,boardHeight)
    }

    /**
     * Centres the mark in the board. In the 1440x1080 example, left is (1920 - 1440) / 2 = 240 and
     * top is 0.
     */
    private fun updateSurfaceView(markWidth: Float, markHeight: Float,boardWidth:Float,boardHeight:Float) {
        AppLogger.verbose("update width: $markWidth, height: $markHeight")
        val left = (boardWidth - markWidth) / 2;
        val right = left + markWidth
        val top = (boardHeight - markHeight) / 2
        val bottom = top + markHeight
        AppLogger.verbose("updateSurfaceView left: $left top: $top right: $right bottom: $bottom")
        // toInt truncates, so fractional offsets and sizes are rounded toward zero.
        updateSurfaceLayout(left.toInt(), top.toInt(), markWidth.toInt(), markHeight.toInt())
    }

    /**
     * Reads the old board size before overwriting it, so the matrix below scales shapes from the
     * old size to the new one.
     */
    private fun updateSurfaceLayout(left: Int, top: Int, width: Int, height: Int) {
        // 修改了原surfaceview的宽高
        mDiffLeft = left
        mDiffTop = top
        AppLogger.info("updateSurfaceLayout mDiffLeft: $mDiffLeft mDiffTop: $mDiffTop width: $width height: $height")
        // The offsets are also kept in mDiffLeft and mDiffTop, which updatePosition adds to map
        // eraser coordinates from the surface into this layout.
        ScreenMetrics.setBoardOffset(mDiffLeft,mDiffTop)
        val oldWidth = ScreenMetrics.getBoardWidth()
        val oldHeight = ScreenMetrics.getBoardHeight()
        val params = mMarkSurfaceView!!.getLayoutParams() as RelativeLayout.LayoutParams
        params.width = width
        params.height = height
        mMarkSurfaceView!!.setLayoutParams(params)
        // Lays the surface out at once, so it has its new bounds without waiting for the next
        // layout pass.
        mMarkSurfaceView!!.layout(left, top, left + width, top + height)
        ScreenMetrics.setBoardSize(width.toFloat(),height.toFloat())
        ScreenInfo.setScreenSize(width,height)
        ScreenInfo.setScreenRect(Rect(0, 0, width, height))
        val wbStateHolder = mMarkSurfaceView!!.getStateHolder()
        wbStateHolder.updateBoardRect(ScreenMetrics.getBoardRect())
        // Buffers are rebuilt at the new size before the shapes are transformed and redrawn into
        // them.
        mMarkSurfaceView!!.createBuffers(width, height)

        val matrix = Matrix()
        // For example, going from 1920x1080 to 1440x1080 scales x by 0.75 and leaves y unchanged.
        matrix.postScale(width / oldWidth, height / oldHeight)
        var page = mMarkPresenter?.getCurrentPage()
        if (page != null) {
            page!!.transformShapes(matrix)
        }
        redrawContent()
    }

    /**
     * Turns off direct surface drawing, refreshes the selection and commits, which redraws the
     * page into the rebuilt buffers.
     */
    private fun redrawContent() {
        if (mMarkSurfaceView == null) {
            return
        }
        val stateCallback = mMarkSurfaceView!!.getStateHolder() ?: return
        mMarkSurfaceView!!.setSurfaceDrawEnabled(false)
        stateCallback.updateSelection()
        mMarkSurfaceView!!.commitDrawing()
    }


    /**
     * bg 为空
     */
    private fun initBackground(){
        // Sets a blank background on the presenter, then redraws with the same steps as
        // redrawContent.
        mMarkPresenter!!.setCurrentBackground(BlankBackground(0))
        mMarkSurfaceView!!.setSurfaceDrawEnabled(false)

        val stateHolder = mMarkSurfaceView!!.getStateHolder()
        stateHolder.updateSelection()
        mMarkSurfaceView!!.commitDrawing()
    }
    /**
     * Dismisses the dialog already showing, but only when an owner activity is found and is not
     * finishing; the owner is the context if it is an Activity, otherwise the old dialog's owner.
     * The new dialog then replaces it.
     */
    public fun setProgressDialog(pProgressDialog: ProgressDialog?) {
        var pOwnerActivity : Activity? = null
        val context = mMarkContext
        if (context is Activity) {
            pOwnerActivity = context
        } else if (mProgressDialog != null) {
            pOwnerActivity = mProgressDialog!!.ownerActivity
        }
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            if (pOwnerActivity != null && pOwnerActivity.isFinishing == false) {
                mProgressDialog!!.dismiss()
            }
        }
        mProgressDialog = pProgressDialog
    }

    /**
     * Creates a dialog only when none was set through setProgressDialog, then makes it
     * non-cancelable with a transparent window and lets the presenter configure it with the custom
     * view.
     */
    private fun initProgressDialog() {
        AppLogger.info("initProgressDialog")
        mProgressDialogView = LayoutInflater.from(mMarkContext).inflate(R.layout.ml_layout_custom_progress_dialog, null)
        val progressTv = mProgressDialogView!!.findViewById<TextView>(R.id.progress_dialog_text)
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mMarkContext)
        }
        mProgressDialog!!.setCancelable(false)
        val window = mProgressDialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressTv!!.setText(R.string.ml_loading_mark_text)
        mMarkPresenter!!.configureProgressDialog(mProgressDialog!!, mProgressDialogView!!)
    }

    /**
     * mWriteEnable starts false, so touches reach the surface only after setWriteEnable(true);
     * otherwise they get the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mWriteEnable == false) {
            return super.onTouchEvent(event)
        }
        return mMarkSurfaceView?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }


    override fun notifyCanPrev(canPrev: Boolean) {
    }

    override fun hidePageListToolbar() {
    }


    override fun notifyCanNext(canNext: Boolean) {
    }

    override fun notifyCanAdd(canAdd: Boolean) {
    }

    /**
     * Only DOWN and UP change mIsTouching; a DOWN also notifies the presenter, and other actions
     * leave the flag as it is.
     */
    override fun onActivityCallbackTouchEvent(pEvent: MotionEvent) {
        when (pEvent.actionMasked) {
            MotionEvent.ACTION_DOWN ->{
                mIsTouching.set(true)
                mMarkPresenter!!.onTouchDown()
            }
            MotionEvent.ACTION_UP -> mIsTouching.set(false)
        }
    }

    public fun finishApp() {
    }


    override fun showNumKeyboard(flag: Boolean) {
    }
    //本地存储，暂时不涉及
    public fun showProgressDialog(flag: Boolean) {

    }

    override fun adjustForBackground(pBackgroundType: Int) {
    }

    public fun getPopWindowViews(): View? {
        return null
    }

    override fun hidePopWindows(){
    }

    override fun getToolbarViews(): Array<View>?{
        return null
    }

    override fun setToolbarClickable(flag: Boolean) {
    }
    /**
     * Falls back to the same 1.3333 dp value that setBrushThickness applies.
     */
    override fun getCurrentPenSettingWidth(): Float {
        return if (mMarkSurfaceView != null) mMarkSurfaceView!!.getStateHolder().getPenThickness() else DisplayUtil.dp2pxFloat(mMarkContext!!, 1.3333f)

    }

    /**
     * Removing before posting means repeated creations within 500 ms schedule a single run; the
     * runnable then waits 800 ms more, so the remote drawer starts about 1.3 s later.
     */
    override fun onSurfaceCreated() {
        AppLogger.logMessage("onSurfaceCreated")
        mHandler.removeCallbacks(initRemoteDataDrawerRunnable)
        mHandler.postDelayed(initRemoteDataDrawerRunnable,500)
    }

    /**
     * Repeated calls with an unchanged size are ignored; detach resets the stored size.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        if (width == mLastWidth && height == mLastHeight) {
            return
        }
        mLastWidth = width
        mLastHeight = height

        WriteAccelerator.startCheckDRM4K()
        if (mMarkSurfaceView!!.drawEnabled) {
            // The gesture eraser's image shapes are redrawn only while drawing is enabled.
            if (mMarkPresenter!!.getRemoteCacheToolType() === ToolType.GESTURE_ERASER) {
                AppLogger.logMessage("onSurfaceChanged redraw eraser ")
                mMarkSurfaceView!!.redrawImageShapes()
            }
        }
        if (mMarkSurfaceView!!.getStateHolder() != null) {
            // After 200 ms, refreshes the selection and hands the current drawing bitmap to
            // WriteAccelerator as eraser content; detach removes this pending task.
            mHandler.postDelayed(Runnable {
                mMarkSurfaceView!!.getStateHolder().updateSelection()
                WriteAccelerator.setEraserContent(mMarkSurfaceView!!.getDrawingBitmap())
            }, 200)
        }
    }

    override fun onSurfaceDestroyed() {
        if (WhiteboardConfig.isSupported) {
            recycleNativeBitmap()
        }
    }

    /**
     * Turns on frame buffer posting and recycles a layer under this instance's hashCode key before
     * checking the drawing bitmap.
     */
    private fun recycleNativeBitmap() {
        AppLogger.verbose("recycleNativeBitmap")
        WriteAccelerator.enableFrameBufferPost()
        WriteAccelerator.recycleLayer(1, this.hashCode())
        if (mMarkSurfaceView == null) {
            AppLogger.debug("mStateCallback == null")
            return
        }
        val bitmap = mMarkSurfaceView!!.getDrawingBitmap()
        if (bitmap == null) {
            AppLogger.debug("bitmap == null")
            return
        }
        if (bitmap.isRecycled()) {
            AppLogger.debug("bitmap.isRecycled()")
            return
        }
        AppLogger.verbose("recycleBitmap")
    }

    /**
     * Shows the eraser at the requested size only while drawing is enabled.
     */
    override fun enableEraserView(width: Int, height: Int) {
        AppLogger.logMessage("enable eraser width = $width height = $height")
        if (mMarkSurfaceView!!.drawEnabled) {
            mEraserView!!.setEraserSize(width.toFloat(), height.toFloat())
            mEraserView!!.setVisibility(View.VISIBLE)
        }
    }

    public fun updateEraserViewSize(width: Int, height: Int) {
        mEraserView!!.setEraserSize(width.toFloat(), height.toFloat())
    }

    /**
     * Surface coordinates are shifted by the surface's offset. For example, x = 100 with mDiffLeft
     * = 240 centres the eraser at 340.
     */
    override fun updatePosition(x: Float, y: Float) {
        if (mMarkSurfaceView!!.drawEnabled) {
            mEraserView!!.centerAt(mDiffLeft + x, mDiffTop + y)
        }
    }

    /**
     * GONE, whereas initEraserView starts it as INVISIBLE.
     */
    override fun disableEraserView() {
        AppLogger.logMessage("disable eraser ")
        mEraserView!!.setVisibility(View.GONE)
    }

    override fun onRefreshPageWithSelected(newPage: SlidePage){

    }
    /**
     * Fade-ins last 500 ms; these are created lazily on the first lock event.
     */
    private fun initLockStatusAnimation() {
        mLockAnimation = AlphaAnimation(0.0f, 1.0f)
        mLockAnimation!!.setDuration(500)
        mLockOperateAnimation = AlphaAnimation(0.0f, 1.0f)
        mLockOperateAnimation!!.setDuration(500)
    }

    /**
     * Fade-outs last 1000 ms, twice as long as the fade-ins.
     */
    private fun initUnlockStatusAnimation() {
        mUnlockAnimation = AlphaAnimation(1.0f, 0.0f)
        mUnlockAnimation!!.setDuration(1000)
        mUnlockOperateAnimation = AlphaAnimation(1.0f, 0.0f)
        mUnlockOperateAnimation!!.setDuration(1000)
    }
    /**
     * The colour is stored even when no state holder exists yet, and onAttachedToWindow applies it
     * again.
     */
    fun setBrushColor(color: Int) {
        val stateCallback = mMarkSurfaceView?.getStateHolder()
        stateCallback?.setPenColor(color)
        mBrushColor = color
    }

    private fun setBrushThickness() {
        val stateCallback = mMarkSurfaceView?.getStateHolder()
        stateCallback?.setPenThickness(DisplayUtil.dp2pxFloat(mMarkContext!!, 1.3333f))
    }

    /**
     * The drawing is cleared and unlockDelay called only when the presenter's callback reports
     * success.
     */
    public fun clearScreen(syncToRemote: Boolean) {
        mMarkPresenter!!.clearCurrentPage(syncToRemote) { result: Boolean ->
            AppLogger.info("clearScreen syncToRemote: $syncToRemote result: $result")
            if (result) {
                mMarkSurfaceView!!.clearDrawing()
                LockHelper.unlockDelay()
            }
        }
    }


    /**
     * 设置允许画写和不允许画写
     *
     * @param enable 如果为true表示允许画写
     */
    public fun setWriteEnable(enable: Boolean) {
        mWriteEnable = enable
        mMarkSurfaceView!!.setWriteEnable(enable)
    }

    public fun setTouchEnable(enable: Boolean) {
        // Touch control exists only in remote mode, where the state holder is cast to
        // RemoteBoardStateHolder.
        if (mIsRemote == false || mMarkSurfaceView == null) {
            return
        }
        // Returns quietly when the state holder is null.
        val stateCallback = mMarkSurfaceView!!.getStateHolder() ?: return
        (stateCallback as RemoteBoardStateHolder).setTouchEnabled(enable)
    }

    /**
     * @param isReconnecting 如果为true表示正在重连
     */
    public fun onReconnecting(isReconnecting: Boolean) {
        mIsReconnecting = isReconnecting
        AppLogger.info("onReconnecting isReconnecting: $isReconnecting")
        if (isReconnecting) {
            AppLogger.verbose("onServerReconnecting draw enable: " + mMarkSurfaceView!!.drawEnabled)
            if (mMarkSurfaceView != null && mMarkSurfaceView!!.drawEnabled) {
                onStateChanged()
                setTouchEnable(false)
                showLoading(true)
            }
            // Finishing the state holder and hiding both lock labels needs both a state holder and
            // a current page.
            if (mMarkSurfaceView!!.getStateHolder() != null && mMarkPresenter!!.getCurrentPage() != null) {
                mMarkSurfaceView!!.getStateHolder().onFinish()
                mLockOperateTextView!!.setVisibility(View.INVISIBLE)
                mLockStatusTextView!!.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Aborts the current state only when the surface, its state holder and a current page all
     * exist.
     */
    public fun onStateChanged() {
        if (mMarkSurfaceView == null) {
            return
        }
        val stateCallback = mMarkSurfaceView!!.getStateHolder() ?: return
        if (mMarkPresenter!!.getCurrentPage() != null) {
            stateCallback.abortCurrentState()
        }
    }

    /**
     * Named for EventBus's main-thread delivery. Events that are not marked, or that arrive while
     * the presenter cannot draw, are ignored; otherwise a remote lock, a remote unlock or a local
     * lock in remote mode takes one of three branches.
     */
    public fun onEventMainThread(event: LockState) {
        if (event.isMarked() == false) {
            return
        }
        if (mMarkPresenter!!.canDraw() == false) {
            return
        }
        if (mLockAnimation == null) {
            initLockStatusAnimation()
        }
        if (mUnlockAnimation == null) {
            initUnlockStatusAnimation()
        }
        val status = event.getStatus()
        // A remote lock shows either the short operate tip or the status label naming the lock
        // holder, depending on the event.
        if (event.isRemote() == true && status == LockHelper.LOCK_STATUS.REMOTE_LOCK) {
            if (mIsForRN && mOnLockEventListener != null) {
                mOnLockEventListener!!.onText(event.getUid())
                return
            }
            setToolbarClickable(false)
            if (event.isShowTip()) {
                showLockOperateTip(true)
            } else {
                // Turns the uid into a display name; for example, "12:guest" becomes "guest".
                val n = getName(event.getUid())
                showLockStatus(true, n)
            }
        } else if (event.isRemote() == true && status == LockHelper.LOCK_STATUS.UNLOCK) {
            if (mIsForRN && mOnLockEventListener != null) {
                mOnLockEventListener!!.onError(event.getUid())
                return
            }
            setToolbarClickable(true)
            showLockStatus(false, "")
            showLockOperateTip(false)
            // Posted to the main thread instead of called inline, so onFinish runs after this
            // event handler returns.
            AndroidSchedulers.mainThread().scheduleDirect {
                if (mMarkSurfaceView != null && mMarkSurfaceView!!.getStateHolder() != null) {
                    mMarkSurfaceView!!.getStateHolder().onFinish()
                }
            }
        } else if (status == LockHelper.LOCK_STATUS.LOCK && mIsRemote && mMarkSurfaceView != null) {
            // A local lock in remote mode flushes events the remote state holder has cached.
            val stateCallback = mMarkSurfaceView!!.getStateHolder() ?: return
            (stateCallback as RemoteBoardStateHolder).postFlushCachedEvents()
        }
    }
    /**
     * The animation starts only when visibility actually changes, so repeated calls with the same
     * value do not restart it.
     */
    private fun showLockStatus(show: Boolean, user: String) {
        if (show) {
            if (mLockStatusTextView!!.getVisibility() != View.VISIBLE) {
                mLockStatusTextView!!.setText(mMarkContext!!.getResources().getString(R.string.ml_write_mark_status, user))
                mLockStatusTextView!!.startAnimation(mLockAnimation)
                mLockStatusTextView!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (mLockStatusTextView!!.getVisibility() == View.VISIBLE) {
                mLockStatusTextView!!.startAnimation(mUnlockAnimation)
                mLockStatusTextView!!.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Each show restarts the timer, so the tip disappears 1500 ms after the last call rather than
     * the first.
     */
    private fun showLockOperateTip(show: Boolean) {
        if (show) {
            if (mLockOperateTextView!!.getVisibility() != View.VISIBLE) {
                mLockOperateTextView!!.setText(mMarkContext!!.getResources().getString(R.string.ml_lock_status_tip))
                mLockOperateTextView!!.startAnimation(mLockOperateAnimation)
                mLockOperateTextView!!.setVisibility(View.VISIBLE)
            }
            mHandler.removeMessages(MSG_DISMISS_LOCK_OPERATE_TIP)
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOCK_OPERATE_TIP, LOCK_TIP_TIMER_INTERVAL.toLong())
        } else {
            if (mLockOperateTextView!!.getVisibility() == View.VISIBLE) {
                mLockOperateTextView!!.startAnimation(mUnlockOperateAnimation)
                mLockOperateTextView!!.setVisibility(View.INVISIBLE)
            }
        }
    }

    // 取uid中第一个冒号之后的部分作为显示名
    private fun getName(rawUser: String): String {
        // Returns "" for empty input, for no colon, for a leading colon (index 0), and when
        // nothing follows the colon, as in "ab:".
        if (rawUser.length == 0) {
            return ""
        }
        val index = rawUser.indexOf(":")
        return if (index > 0 && index < rawUser.length) {
            rawUser.substring(index + 1)
        } else ""
    }

    /**
     * Ignored until the surface and its state holder exist.
     */
    public fun setToolType(type: ToolType) {
        if (mMarkSurfaceView == null) {
            return
        }
        val stateCallback = mMarkSurfaceView!!.getStateHolder() ?: return
        stateCallback.setToolType(type)
    }

    /**
     * Stored so setBrushColor's value can be applied again on each attach.
     */
    private var mBrushColor:Int = 0//笔颜色改变
    private var mWriteEnable = false
    private var mMarkContext : Context? = null

    /**
     * Atomic, since the touch callback and its readers may run on different threads.
     */
    private val mIsTouching = AtomicBoolean(false)

    private var mProgressDialog: ProgressDialog? = null
    private var mProgressDialogView: View? = null

    private var mEraserView: EraserView? = null
    /**
     * Left and top offset of the surface within this layout, set by updateSurfaceLayout.
     */
    private var mDiffLeft = 0
    private var mDiffTop = 0
    /**
     * Last size seen by onSurfaceChanged, used to skip repeats; zeroed on detach.
     */
    private var mLastWidth = 0
    private var mLastHeight = 0
    private var mIsReconnecting = false
    private var mRemoteDrawerDisposable: Disposable? = null
    private var mIsForRN = false//是否是RN进来的
    private var mOnLockEventListener :RemoteListener? = null
    private var mLockStatusTextView: TextView? = null
    private var mLockOperateTextView: TextView? = null
    private var mLockAnimation: Animation? = null
    private var mUnlockAnimation: Animation? = null
    private var mLockOperateAnimation: Animation? = null
    private var mUnlockOperateAnimation: Animation? = null
    /**
     * Bound to the main looper, so the delayed tip dismissal runs on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when(msg.what){
                MSG_DISMISS_LOCK_OPERATE_TIP->showLockOperateTip(false)
            }
        }
    }

    /**
     * Cast to RemoteBoardStateHolder only in remote mode; the Disposable is kept so detach and
     * destroy can cancel a pending timer.
     */
    private val initRemoteDataDrawerRunnable: Runnable = Runnable {
            mRemoteDrawerDisposable = Single.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ _ ->
                    if (mMarkPresenter != null && mIsRemote) {
                        mMarkPresenter!!.initRemoteDataDrawer(mMarkSurfaceView!!.getStateHolder() as RemoteBoardStateHolder)
                    }
                }
    }
    /**
     * 在主线程显示或隐藏加载框
     * @param show progress显示或隐藏
     */
    @SuppressLint("CheckResult")
    override fun showLoading(show:Boolean){
        AndroidSchedulers.mainThread().scheduleDirect {
            if (mProgressDialog == null) {
                return@scheduleDirect
            }
            var activity1:Activity? = null
            val context = mMarkContext
            if (context is Activity) {
                activity1 = context
            } else if (mProgressDialog!!.ownerActivity != null) {
                activity1 = mProgressDialog!!.ownerActivity
            }
            AppLogger.verbose("show loading out show: $show")
            if (activity1 == null) {
                return@scheduleDirect
            }
            if (activity1.isFinishing()) {
                return@scheduleDirect
            }
            AppLogger.verbose("show loading in show: $show")
            showLoadingInternal(show)
        }
    }

    /**
     * Both shown and hidden, it is reached only through showLoading's checks; a show also needs
     * the custom view. show() comes before setContentView, so the custom view replaces the
     * dialog's own content once that content exists.
     */
    private fun showLoadingInternal(show:Boolean) {
        if (show) {
            AppLogger.verbose("mark show loading show mProgressDialog: $mProgressDialog mProgressDialogView: $mProgressDialogView")
            if (mProgressDialogView == null) {
                return
            }
            mProgressDialog?.show()
            mProgressDialog?.setContentView(mProgressDialogView!!)
        } else {
            AppLogger.logMessage("mark show loading dismiss")
            mProgressDialog?.dismiss()
        }
    }
}
