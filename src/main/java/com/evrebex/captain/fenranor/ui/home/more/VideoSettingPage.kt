/*
 * Builds a video settings page with a camera spinner, four switch rows, a camera-mode grid and a
 * floating preview panel that carries pan and zoom buttons, and passes the user's choices on to
 * two delegates set from outside. State comes back the other way through the IVideoSettingView
 * overrides, which fill the camera list and the mode grid and set the switches. The page also
 * keeps local copies of the mirror, show-self and USB flags. The preview panel is inflated in
 * initView, attached on resume, and detached on pause and destroy, and it can be grown to full
 * screen and shrunk back. Holding a pan or zoom button repeats the request every 75 ms through an
 * RxJava interval until the touch ends.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode
import com.evrebex.captain.fenranor.model.udisdk.DeviceCapability
import com.evrebex.captain.fenranor.model.udisdk.MoveAction
import com.evrebex.captain.fenranor.model.udisdk.ZoomAction
import com.evrebex.captain.fenranor.ui.home.Contract
import com.evrebex.captain.fenranor.ui.widgets.CustomClickCheckBox
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.spinner.CustomSpinner
import com.evrebex.captain.fenranor.ui.widgets.spinner.OnItemSelectedListener
import com.evrebex.captain.fenranor.ui.widgets.spinner.SpinnerItemBean
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Every delegate call is a safe call, so any choice made before setCameraSelectedDelegate or
 * setVideoPictureSettingDelegate has run is dropped without an error.
 */
class VideoSettingPage constructor(context: Context, presenter: VideoSettingPresenter?) : BasePage<IVideoSettingView>(context, presenter), IVideoSettingView {
    companion object {

        private const val TAG = "VideoSettingPage"

        // 间隔点击频率
        const val INTERVAL_CLICK_MILLISECOND_TIME = 75L
    }

    /**
     * Receives the spinner position for each user pick of a camera. It also supplies the currently
     * selected index, which is used to resync the spinner after a failure or a data change.
     */
    private var mCameraSelectedDelegate: Contract.ICameraSelectedDelegate? = null

    /**
     * Receives the requests for mirror, show-self, home preview, USB, camera mode, pan and zoom.
     * setInMeeting and doClickHomeLocalPreview also read the stored states back from it.
     */
    private var mVideoPictureSettingDelegate: Contract.IVideoPictureSettingDelegate? = null

    // 预览及相机控制视图
    private var mPreviewControlView: View? = null

    // 本地视频镜像
    private var mLocalVideoMirrorEnable = false

    // 发言人显示自己
    private var mPictureShowSelfEnable = false

    // Usb相机设置开关
    private var mUsbCameraSettingEnable = false

    // 是否相机被占用
    private var mIsCameraOccupied = false

    // 相机不能用提示视图
    private var mCameraOccupiedTipView: View? = null

    // 相机控制面板是否可见
    private var mIsCameraControlVisible = false

    // 某个地方选择相机失败，不需要切换逻辑
    private var mCameraFailed = false

    /**
     * 间隔点击disposable
     */
    private var mIntervalClickDisposable: Disposable? = null

    /**
     * 放大预览后要加到的parent view
     */
    private var mActivityContentViewContainer: ViewGroup? = null

    /**
     * Kept so that showLocalPreview can skip adding a surface that already has a parent.
     */
    private var mPreviewSurfaceView: SurfaceView? = null // 本地预览surfaceView

    /**
     * The layout is inflated with a null root, so the root layout parameters declared in the XML
     * are not applied here.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_page_video_setting, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The preview panel is created and attached before the rest of the wiring. Its
        // enter-full-screen button only closes the spinner when clicked, so the spinner just has
        // to exist in contentView by then.
        initPreviewControlView()

        // VX30 产品显示usb相机设置
        if (ProductUtil.isVX30()) {
            // Only this row's visibility depends on the product check. Its click listener further
            // down is set on every product, but a row that stays hidden gets no clicks.
            contentView.findViewById<ConstraintLayout>(R.id.cl_usb_setting).visibility = View.VISIBLE
        }

        // Links the navigator tab and the rows to one another for D-pad focus; see initFocusId.
        initFocusId()
        contentView.findViewById<CustomSpinner>(R.id.acs_camera)
                .setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                        // selectCameraFailed sets mCameraFailed just before it reselects the
                        // previous index. If the spinner reports that reselection here, the flag
                        // swallows it once, so the rollback is not sent to the delegate as a new
                        // pick.
                        if (mCameraFailed) {
                            mCameraFailed = false
                        } else {
                            mCameraSelectedDelegate?.onCameraSelected(pos)
                        }

                        // isClick is set only for a real tap, and only then does focus return to
                        // the spinner. The selectItem calls elsewhere pass false.
                        if (isClick){
                            contentView.findViewById<CustomSpinner>(R.id.acs_camera).requestFocus()
                        }
                    }
                })

        contentView.findViewById<CustomSpinner>(R.id.acs_camera).setOnTouchListener { _, event ->
            // 上报用户操作，点击相机选择列表
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ActionLogger.i(TAG, "camera select view on touch down")
                }
            }

            // 在会议中和页首页当前停留在视频-相机选择列表
            when (DaggerGraph.user?.userInfo?.isInMeeting) {
                // A null user or a null userInfo falls through to the else branch and is reported
                // as the home-page case.
                true -> {
                    //在会中打开视频相机选择设备
                    StatisticsSDKProxy.postEvent("mh_inMeeting_setting_video_selectCamera")
                }

                else -> {
                    //首页更多打开视频相机选择设备
                    StatisticsSDKProxy.postEvent("mh_homepage_more_setup_selectCamera")
                }
            }

            // Returning false leaves the event unconsumed, so the spinner's own touch handling
            // still runs after the logging.
            return@setOnTouchListener false
        }

        // This is the inline pan and zoom pad on the page. initPreviewControlView binds the same
        // handlers to the full-screen copy inside the preview panel.
        val controllerView = contentView.findViewById<View>(R.id.controllerContainer)
        setOnCameraControlOnTouchListener(controllerView)

        // Each row click first closes the camera spinner's list, then toggles its setting.
        contentView.findViewById<ConstraintLayout>(R.id.cl_local_video_mirror).setOnClickListener {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
            doClickLocalVideoMirror()
        }

        contentView.findViewById<ConstraintLayout>(R.id.cl_home_preview_video).setOnClickListener {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
            doClickHomeLocalPreview()
        }

        contentView.findViewById<ConstraintLayout>(R.id.cl_main_picture_show_self).setOnClickListener {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
            doClickPictureShowSelf()
        }

        contentView.findViewById<ConstraintLayout>(R.id.cl_usb_setting).setOnClickListener {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
            doClickUsbCameraSetting()
        }
    }

    private fun initPreviewControlView() {
        // The view is inflated with a null root, so its size comes only from the params that
        // addPreviewControlViewToPage passes to addView.
        mPreviewControlView = LayoutInflater.from(context).inflate(R.layout.popup_window_video_preview, null)
        mPreviewControlView?.run {
            // Full screen is entered only from this button. updateEnterFullScreenButtonVisible
            // hides it in meetings, in the page-root placement and while the camera is occupied.
            findViewById<LinearLayout>(R.id.enterFullScreenView).setOnClickListener {
                ActionLogger.i(TAG, "enter full screen button")
                contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
                togglePreviewFullScreen(true)
            }
            findViewById<LinearLayout>(R.id.exitFullScreenView).setOnClickListener {
                onExitFullScreenBtnClick()
            }

            // togglePreviewFullScreen shows this copy of the pad only in full screen, and only
            // when mIsCameraControlVisible is set.
            val controllerView = findViewById<View>(R.id.fullScreenControllerContainer)
            setOnCameraControlOnTouchListener(controllerView)
        }
        // The panel is attached right away. onResume calls this again, and the parent check there
        // keeps the panel from being added twice.
        addPreviewControlViewToPage()
    }

    private fun onExitFullScreenBtnClick() {
        ActionLogger.i(TAG, "exit full screen button")
        // The focus flag moves focus back onto the enter button once that button is visible again.
        togglePreviewFullScreen(isEnterFullScreen = false, fullScreenBtnNeedRequestFocus = true)
        // Shrinking re-shows the enter button. If the camera is occupied, showCameraOccupiedView
        // hides it again.
        updateCameraOccupiedVisible()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnCameraControlOnTouchListener(controllerView: View) {
        // Reset is a single click. The six buttons below use raw touch events so that a press can
        // repeat.
        controllerView.findViewById<RelativeLayout>(R.id.resetView).setOnClickListener {
            ActionLogger.i(TAG, "reset button")
            mVideoPictureSettingDelegate?.requestCameraZoom(ZoomAction.RESET)
        }

        // Returning true consumes every touch event. As a result no click listener runs on these
        // buttons, and onTouchToCallIntervalClick has to set the pressed state by hand.
        controllerView.findViewById<RelativeLayout>(R.id.largerView).setOnTouchListener { view, event ->
            onTouchToCallIntervalClick(view, event.action, "larger button",
                    zoomAction = ZoomAction.ZOOM_IN)
            true
        }
        controllerView.findViewById<RelativeLayout>(R.id.smallerView).setOnTouchListener { view, event ->
            onTouchToCallIntervalClick(view, event.action, "smaller button",
                    zoomAction = ZoomAction.ZOOM_OUT)
            true
        }

        controllerView.findViewById<AppCompatImageView>(R.id.upButton).setOnTouchListener { view, event ->
            onTouchToCallIntervalClick(view, event.action, "up button",
                    moveAction = MoveAction.MOVE_UP)
            true
        }
        controllerView.findViewById<AppCompatImageView>(R.id.downButton).setOnTouchListener { view, event ->
            onTouchToCallIntervalClick(view, event.action, "down button",
                    moveAction = MoveAction.MOVE_DOWN)
            true
        }
        controllerView.findViewById<AppCompatImageView>(R.id.leftButton).setOnTouchListener { view, event ->
            onTouchToCallIntervalClick(view, event.action, "left button",
                    moveAction = MoveAction.MOVE_LEFT)
            true
        }
        controllerView.findViewById<AppCompatImageView>(R.id.rightButton).setOnTouchListener { view, event ->
            onTouchToCallIntervalClick(view, event.action, "right button",
                    moveAction = MoveAction.MOVE_RIGHT)
            true
        }
    }

    /**
     * Callers pass only one of moveAction and zoomAction. Example: holding up for 250 ms sends one
     * move on ACTION_DOWN, then interval ticks at about 75, 150 and 225 ms, four requests in all.
     */
    private fun onTouchToCallIntervalClick(view: View, actionCode: Int, logStr: String,
                                           moveAction: MoveAction? = null,
                                           zoomAction: ZoomAction? = null) {
        when (actionCode) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true // 设置view状态为按下
                // The immediate call makes a short tap act once. The interval only adds repeats
                // while the button stays held.
                performOneClickAction(logStr, moveAction, zoomAction)
                startIntervalClick {
                    performOneClickAction(logStr, moveAction, zoomAction)
                }

            }

            // CANCEL also stops the repeat, for example when a parent takes the gesture.
            // ACTION_MOVE and any other codes are ignored and leave the repeat running.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false // 恢复view状态
                cancelIntervalClick()
            }
        }
    }

    private fun performOneClickAction(logStr: String,
                                      moveAction: MoveAction?,
                                      zoomAction: ZoomAction?) {
        ActionLogger.i(TAG, logStr)
        // A move wins when both actions are set. When both are null, only the log line is written.
        if (moveAction != null) {
            mVideoPictureSettingDelegate?.requestCameraMove(moveAction)
        } else if (zoomAction != null) {
            mVideoPictureSettingDelegate?.requestCameraZoom(zoomAction)
        }
    }

    private fun startIntervalClick(callback: () -> Unit) {
        // Any earlier repeat is disposed first, so at most one repeat timer is alive at a time.
        mIntervalClickDisposable?.dispose()
        // interval ticks on the RxJava computation scheduler, and observeOn moves each tick to the
        // main thread, where the delegate and views are touched. The error branch only logs.
        mIntervalClickDisposable = Observable.interval(
                INTERVAL_CLICK_MILLISECOND_TIME,
                TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({

            callback()

        }, {
            AppLogger.debugWithTag(TAG, it.toString())
        })
    }

    private fun cancelIntervalClick() {
        // Does nothing when no timer is running. The field is cleared so that a later dispose
        // never acts on an old subscription.
        mIntervalClickDisposable?.dispose()
        mIntervalClickDisposable = null
    }

    private fun addPreviewControlViewToPage() {
        // The early return means repeated calls from initView and onResume add the panel only
        // once.
        if (mPreviewControlView?.parent != null) return

        context.run {
            // In an Activity, the panel floats in android.R.id.content over the window, centred
            // vertically at the small preview size. Otherwise it goes inside the page's root
            // ConstraintLayout, pinned to its left, top and bottom.
            if (this is Activity) {
                mActivityContentViewContainer =
                        findViewById<ViewGroup>(android.R.id.content)
                val decorLayoutParams = FrameLayout.LayoutParams(dimen(context, R.dimen.item_more_preview_width),
                        dimen(context, R.dimen.item_more_preview_height))
                decorLayoutParams.gravity = Gravity.CENTER_VERTICAL
                mActivityContentViewContainer?.run {
                    addView(mPreviewControlView, decorLayoutParams)
                }
                updatePreviewContainerTopMargin()

                // Forces the shrunk layout and button states, so the panel comes back small even
                // if it was left in full screen before onPause detached it.
                togglePreviewFullScreen(isEnterFullScreen = false)
            } else {
                val rootLayoutParams = ConstraintLayout.LayoutParams(dimen(context, R.dimen.item_more_preview_width),
                        dimen(context, R.dimen.item_more_preview_height))
                rootLayoutParams.leftMargin = 0
                rootLayoutParams.topMargin = 0
                rootLayoutParams.leftToLeft = contentView.findViewById<ConstraintLayout>(R.id.root).id
                rootLayoutParams.topToTop = contentView.findViewById<ConstraintLayout>(R.id.root).id
                rootLayoutParams.bottomToBottom =
                        contentView.findViewById<ConstraintLayout>(R.id.root).id

                // This placement never offers full screen, because the enter button is hidden
                // before the panel is added.
                updateEnterFullScreenButtonVisible(isVisible = false)
                contentView.findViewById<ConstraintLayout>(R.id.root)
                        .addView(mPreviewControlView, rootLayoutParams)
                updatePreviewContainerTopMargin()
            }
        }
        // Reapplies the occupied overlay, which also hides the enter button while the camera is in
        // use.
        updateCameraOccupiedVisible()
    }

    private fun removePreviewControlViewFromPage() {
        mPreviewControlView?.run {
            val parent = parent
            // Detaches the panel from whichever parent holds it, the Activity content frame or the
            // page root.
            if (parent != null && parent is ViewGroup) {
                parent.removeView(mPreviewControlView)
            }
        }
    }

    /**
     * 放大预览到全屏，或者缩小预览恢复缩小前页面
     */
    private fun togglePreviewFullScreen(isEnterFullScreen: Boolean,
                                        fullScreenBtnNeedRequestFocus: Boolean = false) {
        // Does nothing before initPreviewControlView has run. Both branches rewrite the params of
        // previewControlRoot and fl_preview_container, then set the buttons and notify
        // EventHelper.
        mPreviewControlView?.run {
            if (isEnterFullScreen) {
                // The cast requires previewControlRoot to carry FrameLayout.LayoutParams.
                val rootLayoutParams = findViewById<ConstraintLayout>(R.id.previewControlRoot)
                       .layoutParams as FrameLayout.LayoutParams
                rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                rootLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                rootLayoutParams.leftMargin = 0
                rootLayoutParams.topMargin = 0
                findViewById<ConstraintLayout>(R.id.previewControlRoot).layoutParams = rootLayoutParams

                val previewLayoutParam = findViewById<FrameLayout>(R.id.fl_preview_container)
                    .layoutParams as ConstraintLayout.LayoutParams
                previewLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
                previewLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT
                // This call sets topMargin to 0 on the container's current params object, which is
                // the same object held in previewLayoutParam. The assignment a few lines below
                // therefore keeps that 0.
                updatePreviewContainerTopMargin(true)
                previewLayoutParam.leftMargin = 0
                findViewById<FrameLayout>(R.id.fl_preview_container).layoutParams = previewLayoutParam

                val controllerContainer = findViewById<View>(R.id.fullScreenControllerContainer)
                // The full-screen pad copies the inline pad's visibility as last stored by
                // updateCameraControlVisible.
                controllerContainer.visibility = if (mIsCameraControlVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                val rootLayoutParams = findViewById<ConstraintLayout>(R.id.previewControlRoot)
                        .layoutParams as FrameLayout.LayoutParams
                // The shrunk size uses the same dimens as addPreviewControlViewToPage, plus a left
                // margin that method does not set.
                rootLayoutParams.width = dimen(context, R.dimen.item_more_preview_width)
                rootLayoutParams.height = dimen(context, R.dimen.item_more_preview_height)
                rootLayoutParams.leftMargin = dimen(context, R.dimen.item_more_preview_left_margin)
                rootLayoutParams.topMargin = 0
                findViewById<ConstraintLayout>(R.id.previewControlRoot).layoutParams = rootLayoutParams

                val previewLayoutParam = findViewById<FrameLayout>(R.id.fl_preview_container)
                        .layoutParams as ConstraintLayout.LayoutParams
                previewLayoutParam.width = dimen(context, R.dimen.item_more_preview_video_width)
                previewLayoutParam.height = dimen(context, R.dimen.item_more_preview_video_height)
                updatePreviewContainerTopMargin()
                previewLayoutParam.leftMargin = dimen(context, R.dimen.item_more_preview_video_left_margin)
                findViewById<FrameLayout>(R.id.fl_preview_container).layoutParams = previewLayoutParam

                val controllerContainer = findViewById<View>(R.id.fullScreenControllerContainer)
                // The full-screen pad is always hidden when shrunk. The inline pad stays under
                // updateCameraControlVisible's control.
                controllerContainer.visibility = View.GONE
            }
            // Outside a meeting, exactly one of the enter and exit buttons is shown. In a meeting
            // and shrunk, both are hidden.
            updateEnterFullScreenButtonVisible(!isEnterFullScreen,
                    fullScreenBtnNeedRequestFocus = fullScreenBtnNeedRequestFocus)
            updateExitFullScreenButtonVisible(isEnterFullScreen)

            // Each toggle sends exactly one of these two calls, including the shrink done when the
            // panel is attached in an Activity.
            if (isEnterFullScreen) {
                EventHelper.cameraEnabledAdjust()
            } else {
                EventHelper.cameraDisabledAdjust()
            }
        }
    }

    private fun updatePreviewContainerTopMargin(isFullScreen: Boolean = false) {
        mPreviewControlView?.run {
            val previewLayoutParam = findViewById<FrameLayout>(R.id.fl_preview_container)
                .layoutParams as ConstraintLayout.LayoutParams
            // Example: in an Activity and not full screen, the margin is
            // item_more_preview_video_top_margin. In full screen, or in the page-root placement,
            // it is 0.
            previewLayoutParam.topMargin = if (context is Activity && !isFullScreen) {
                // 认为是穿透页面时，需要加避免穿透UI的高度
                dimen(context, R.dimen.item_more_preview_video_top_margin)
            } else {
                0
            }
            findViewById<FrameLayout>(R.id.fl_preview_container).layoutParams = previewLayoutParam
        }
    }

    override fun updateCameraModeVisible(visible: Boolean) {
        // The title and the grid always share one visibility.
        contentView.findViewById<AppCompatTextView>(R.id.tv_camera_mode).visibility	=	 if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        contentView.findViewById<GridLayout>(R.id.modeGridContainer).visibility	=	 if (!visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun updateCameraControlVisible(visible: Boolean) {
        // Stored so togglePreviewFullScreen can give the full-screen pad the same visibility the
        // next time full screen is entered.
        mIsCameraControlVisible = visible
        contentView.findViewById<View>(R.id.controllerContainer).visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 处理放大预览按钮显隐性
     */
    private fun updateEnterFullScreenButtonVisible(isVisible: Boolean,
                                                   fullScreenBtnNeedRequestFocus: Boolean = false) {
        // A null user counts as not being in a meeting, which allows the button.
        val isInMeeting = DaggerGraph.user?.userInfo?.isInMeeting ?: false
        AppLogger.info("updateEnterFullScreenButtonVisible visible:" + isVisible +
            ", isInMeeting:" + isInMeeting + ", fullScreenBtnNeedRequestFocus:" +
                fullScreenBtnNeedRequestFocus)
        // The button is visible only when requested and outside a meeting. The focus request
        // applies only if it actually ended up visible, so isVisible true in a meeting leaves it
        // hidden and takes no focus.
        mPreviewControlView?.findViewById<LinearLayout>(R.id.enterFullScreenView)
                ?.visibility = if (isVisible && !isInMeeting) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (mPreviewControlView?.findViewById<LinearLayout>(R.id.enterFullScreenView)
                ?.visibility == View.VISIBLE && fullScreenBtnNeedRequestFocus) {
            mPreviewControlView?.findViewById<LinearLayout>(R.id.enterFullScreenView)
                    ?.requestFocus()
        }
    }

    /**
     * 处理退出全屏按钮显隐性
     */
    private fun updateExitFullScreenButtonVisible(isVisible: Boolean) {
        AppLogger.info("updateExitFullScreenButtonVisible visible:" + isVisible)
        mPreviewControlView?.findViewById<LinearLayout>(R.id.exitFullScreenView)
                ?.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        // Whenever the exit button is shown, it takes focus and its key listener is set again,
        // replacing the previous one.
        if (mPreviewControlView?.findViewById<LinearLayout>(R.id.exitFullScreenView)
                ?.visibility == View.VISIBLE) {
            mPreviewControlView?.findViewById<LinearLayout>(R.id.exitFullScreenView)
                    ?.requestFocus()
            // DPAD_CENTER or BACK on key down leaves full screen. The matching key up and every
            // other key go to EventHelper.dispatchEvent, and the key counts as consumed only when
            // that returns 0.
            mPreviewControlView?.findViewById<LinearLayout>(R.id.exitFullScreenView)
                    ?.setOnKeyListener { _, keyCode, event ->
                        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK) &&
                            event.action == KeyEvent.ACTION_DOWN) {
                            onExitFullScreenBtnClick()
                            true
                        } else {
                            EventHelper.dispatchEvent(event) == 0
                        }
                    }
        }
    }

    /**
     * 关闭相机列表Spinner
     */
    fun hideCameraListSpinner() {
        // isViewCreated keeps this from reaching into contentView before the page's view exists.
        if (isViewCreated) {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
        }
    }

    /**
     *  设置焦点顺序
     */
    private fun initFocusId() {
        // Gives the navigator tab a fixed id, so each row and each spinner item can point
        // nextFocusLeftId back at it.
        pageBean?.navigatorItemView?.itemView?.id = R.id.page_video_setting
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId =
                R.id.more_tab_main_picture_show_self
        val isInMeeting = DaggerGraph.user?.userInfo?.isInMeeting
        // In a meeting, left focus from the tab loops back to the tab and right focus goes to the
        // mirror row. Outside a meeting, right focus goes to more_tab_main_picture_show_self.
        if (isInMeeting == true){
            pageBean?.navigatorItemView?.itemView?.nextFocusLeftId =
                    pageBean?.navigatorItemView?.itemView?.id?:0
            pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.cl_local_video_mirror
        }else{
            pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.more_tab_main_picture_show_self
        }
        // The link is set on the cl_root view inside the spinner, not on the spinner itself.
        contentView.findViewById<CustomSpinner>(R.id.acs_camera).
            findViewById<ConstraintLayout>(R.id.cl_root).nextFocusLeftId = R.id.page_video_setting
        contentView.findViewById<ConstraintLayout>(R.id.cl_local_video_mirror).nextFocusLeftId =
                R.id.page_video_setting
        contentView.findViewById<ConstraintLayout>(R.id.cl_home_preview_video).apply {
            nextFocusLeftId = R.id.page_video_setting
            nextFocusUpId = R.id.cl_local_video_mirror
        }
        contentView.findViewById<ConstraintLayout>(R.id.cl_main_picture_show_self).nextFocusLeftId =
                R.id.page_video_setting
    }

    private fun showCameraOccupiedView(){
        // The enter button is hidden first, so full screen cannot be entered while the camera is
        // occupied.
        updateEnterFullScreenButtonVisible(isVisible = false)
        // The tip view is inflated once and reused on later calls.
        if (mCameraOccupiedTipView == null) {
            mCameraOccupiedTipView = LayoutInflater.from(context)
                    .inflate(R.layout.view_camera_occupied_tip, null)
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // An overlay that is already attached is left alone. It is added on top of the preview
        // surface, which showLocalPreview inserts at index 0.
        if (mCameraOccupiedTipView?.parent is ViewGroup) {
            return
        }

        mPreviewControlView?.findViewById<FrameLayout>(R.id.fl_preview_container)?.run {
            addView(mCameraOccupiedTipView, params)
        }
    }

    private fun hideCameraOccupiedView(){
        (mCameraOccupiedTipView?.parent as? ViewGroup)?.run {
            // Does nothing if the tip was never inflated or is not attached.
            removeView(mCameraOccupiedTipView)
        }
    }

    /**
     * 本地视频镜像
     */
    private fun doClickLocalVideoMirror() {
        // 更新镜像开关值
        mLocalVideoMirrorEnable = !mLocalVideoMirrorEnable
        // The local flag is flipped before the switch, the statistics event and the delegate call,
        // so all three see the new value. Example: false becomes true, the switch animates on, and
        // onMirrorConfigEnabled(true) is sent.
        ActionLogger.i(TAG, "local video mirror view",
                "after modify mLocalVideoMirrorEnable:" + mLocalVideoMirrorEnable)
        // true 是否播放切换动效
        enableLocalVideoMirror(mLocalVideoMirrorEnable, true)

        //前镜像状态点击事件上报
        when(DaggerGraph.user!!.userInfo.isInMeeting){
            true -> {
                //会中镜像开关上报
                StatisticsSDKProxy.postEvent("mh_inMeeting_setting_video_mirror",
                    mapOf("event_result" to mLocalVideoMirrorEnable.toString()))
            }
            else -> {
                //首页更多镜像开关上报
                StatisticsSDKProxy.postEvent("mh_homepage_more_setup_selectMirror",
                    mapOf("event_result" to mLocalVideoMirrorEnable.toString()))
            }
        }

        mVideoPictureSettingDelegate?.onMirrorConfigEnabled(mLocalVideoMirrorEnable)
    }

    /**
     * 首页本地视频预览开关
     */
    private fun doClickHomeLocalPreview() {
        // Unlike mirror and show-self, the current state is read from the delegate rather than a
        // local field. A null delegate or a null result counts as off, so a click then turns the
        // switch on.
        val oldState = mVideoPictureSettingDelegate?.getHomeLocalPreviewEnabled() == true
        AppLogger.verboseWithTag(TAG, "mVideoPictureSettingDelegate: $mVideoPictureSettingDelegate, oldState:$oldState")
        val isCheck = !oldState
        ActionLogger.i(TAG, "home preview video view",
                "after modify isCheck:" + isCheck)

        // true 是否播放切换动效
        enableHomeLocalPreview(isCheck, true)
        mVideoPictureSettingDelegate?.onHomeLocalPreviewEnabled(isCheck)
    }

    /**
     * 本地视频显示自己
     */
    private fun doClickPictureShowSelf() {
        // The flag is flipped locally, then shown on the switch, then sent to the delegate. The
        // statistics event always uses the in-meeting event name.
        mPictureShowSelfEnable = !mPictureShowSelfEnable
        ActionLogger.i(TAG, "main picture show self view",
                "after modify mPictureShowSelfEnable:" + mPictureShowSelfEnable)
        // true 是否播放切换动效
        enablePictureShowSelf(mPictureShowSelfEnable, true)
        mVideoPictureSettingDelegate?.onSelfActiveEnabled(mPictureShowSelfEnable)
        //主画面显示自己状态修改后上报
        StatisticsSDKProxy.postEvent("mh_inMeeting_setting_video_showNativeVideoInMainWindow",
            mapOf("event_result" to mPictureShowSelfEnable.toString()))
    }

    /**
     * Usb 相机设置
     */
    private fun doClickUsbCameraSetting() {
        // Unlike the other switches, nothing is flipped here. The request carries the inverse of
        // mUsbCameraSettingEnable, which setInMeeting and setUsbCameraSettingEnable assign, and the switch moves only
        // through setUsbCameraSettingEnable.
        ActionLogger.i(TAG, "usb camera setting",
                "after modify mUsbCameraSetting :" + !mUsbCameraSettingEnable)
        mVideoPictureSettingDelegate?.onUsbCameraSettingEnabled(!mUsbCameraSettingEnable)
    }


    private fun doSelectCameraMode(cameraMode: CameraMode) {
        mVideoPictureSettingDelegate?.onCameraModeClicked(cameraMode)

        // The picked mode's box is checked at once, without waiting for the delegate.
        updateCameraModeSwitchIcon(cameraMode)
    }

    /**
     * A child is checked only when its view id equals the mode's value; initCameraModeItems sets
     * each item's id that way. Example: picking AUTO_SCENERY checks only the item whose id is
     * CameraMode.AUTO_SCENERY.value and unchecks the rest.
     */
    private fun updateCameraModeSwitchIcon(selectedMode: CameraMode) {
        contentView.findViewById<GridLayout>(R.id.modeGridContainer).childCount.run {
            if (this > 0) {
                for (i in 0 until this) {
                    val childAt = contentView.findViewById<GridLayout>(R.id.modeGridContainer).getChildAt(i)
                    contentView.findViewById<GridLayout>(R.id.modeGridContainer).getChildAt(i)
                            .findViewById<CustomClickCheckBox>(R.id.img_check).isChecked = selectedMode.value == childAt.id
                }
            }
        }
    }

    private fun enableHomeLocalPreview(enable: Boolean, animate: Boolean) {
        AppLogger.verboseWithTag(TAG, "enableHomeLocalPreview enable: $enable")
        // forceChecked runs only on a real change, so reapplying the current state does not
        // animate.
        if (contentView.findViewById<SwitchButton>(R.id.img_home_preview_check).isChecked != enable) {
            contentView.findViewById<SwitchButton>(R.id.img_home_preview_check).forceChecked(enable, animate)
        }
    }

    private fun enableLocalVideoMirror(enable: Boolean, animate: Boolean) {
        AppLogger.verboseWithTag(TAG, "enableLocalVideoMirror enable: $enable")

        // Follows the same change-only rule. animate is false when setInMeeting restores state,
        // and true for clicks and the presenter's setters.
        if (contentView.findViewById<SwitchButton>(R.id.img_local_video_check).isChecked != enable) {
            contentView.findViewById<SwitchButton>(R.id.img_local_video_check).forceChecked(enable, animate)
        }
    }

    private fun enablePictureShowSelf(enable: Boolean, animate: Boolean) {
        AppLogger.verboseWithTag(TAG, "enablePictureShowSelf enable: $enable")

        // Same change-only rule as the other switches.
        if (contentView.findViewById<SwitchButton>(R.id.img_main_picture_show_self_check).isChecked != enable) {
            contentView.findViewById<SwitchButton>(R.id.img_main_picture_show_self_check).forceChecked(enable, animate)
        }
    }

    private fun enableUsbCameraSetting(enable: Boolean, animate: Boolean) {
        AppLogger.verboseWithTag(TAG, "enableUsbCameraSetting enable: $enable")

        // Same change-only rule as the other switches.
        if (contentView.findViewById<SwitchButton>(R.id.img_usb_setting).isChecked != enable) {
            contentView.findViewById<SwitchButton>(R.id.img_usb_setting).forceChecked(enable, animate)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showLocalPreview(surfaceView: SurfaceView) {
        mPreviewSurfaceView = surfaceView
        // The listener is replaced on every call, even when the surface is already attached.
        // Returning true consumes each touch on the preview.
        surfaceView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ActionLogger.i(TAG, "preview surfaceView on touch down")
                }
            }

            // true 继续拦截
            return@setOnTouchListener true
        }
        // A surface that already has a parent is left where it is, even if that parent is not this
        // container.
        if (mPreviewSurfaceView?.parent != null) return

        mPreviewControlView?.findViewById<FrameLayout>(R.id.fl_preview_container)?.run {
            // Index 0 keeps the surface below the occupied-tip overlay that showCameraOccupiedView
            // adds.
            addView(mPreviewSurfaceView, 0)
        }
    }

    override fun setCameraListEnable(enable: Boolean) {
        // Enabling takes no text. Disabling passes a string resource's text to the spinner.
        if (enable) {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).enable()
        } else {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).disable(
                context.getString(R.string.setting_synevel_audio)
            )
        }
    }

    override fun updateEnterFullScreenBtnFocusDownId(isCameraListEnable: Boolean) {
        // Down from the enter button goes to the spinner while the list is enabled. Otherwise it
        // skips the spinner and goes to the home preview row.
        mPreviewControlView?.findViewById<LinearLayout>(R.id.enterFullScreenView)
                ?.nextFocusDownId = if (isCameraListEnable) {
            contentView.findViewById<CustomSpinner>(R.id.acs_camera).id
        } else {
            contentView.findViewById<ConstraintLayout>(R.id.cl_home_preview_video).id
        }
    }

    override fun setCameraListData(cameraListData: ArrayList<String>) {
        val dataCount = cameraListData.size
        val itemList = ArrayList<SpinnerItemBean>()

        // An empty list still reaches setData as an empty item list, which replaces the earlier
        // entries.
        if (dataCount > 0) {
            cameraListData.forEachIndexed { index, s ->
                val data = SpinnerItemBean(index, s, false)
                // Each item points left at the navigator tab, the same as the rows in initFocusId.
                data.nextFocusLeftId = R.id.page_video_setting
                itemList.add(data)
            }
        }
        contentView.findViewById<CustomSpinner>(R.id.acs_camera).setData(itemList)
        // Selects the delegate's current index without the click flag, or 0 when no delegate is
        // set.
        contentView.findViewById<CustomSpinner>(R.id.acs_camera)
            .selectItem(mCameraSelectedDelegate?.getCameraSelectedIndex() ?: 0, false)
    }

    override fun setInMeeting(inMeeting: Boolean) {
        // All settings are re-read from the delegates and applied without animation.
        contentView.findViewById<CustomSpinner>(R.id.acs_camera)
            .selectItem(mCameraSelectedDelegate?.getCameraSelectedIndex() ?: 0, false)
        // Defaults when a delegate or a value is missing: show-self off, mirror on, home preview
        // on, USB off.
        val selfActive = mVideoPictureSettingDelegate?.getSelfActiveEnabled() ?: false
        val isLocalMirror = mVideoPictureSettingDelegate?.getMirrorConfigEnabled() ?: true
        val homeLocalPreview = mVideoPictureSettingDelegate?.getHomeLocalPreviewEnabled() ?: true
        val usbSetting = mVideoPictureSettingDelegate?.getUsbCameraSettingEnabled() ?: false

        mLocalVideoMirrorEnable = isLocalMirror
        mPictureShowSelfEnable = selfActive
        mUsbCameraSettingEnable = usbSetting

        enableLocalVideoMirror(isLocalMirror, false)
        enablePictureShowSelf(mPictureShowSelfEnable, false)
        enableUsbCameraSetting(mUsbCameraSettingEnable, false)
        // Home preview has no local field; its state lives only in the delegate and the switch.
        enableHomeLocalPreview(homeLocalPreview, false)
    }

    override fun setCameraSelectedDelegate(delegate: Contract.ICameraSelectedDelegate) {
        mCameraSelectedDelegate = delegate
    }

    override fun setVideoPictureSettingDelegate(delegate: Contract.IVideoPictureSettingDelegate) {
        mVideoPictureSettingDelegate = delegate
    }

    override fun initCameraModeItems(list: List<DeviceCapability>) {
        // The grid is cleared first, so a second call rebuilds it rather than appending.
        contentView.findViewById<GridLayout>(R.id.modeGridContainer).removeAllViews()
        list.forEach {
            val item:View=LayoutInflater.from(context).inflate(R.layout.item_camera_mode,null)

            val modeStr:String
            val actionLoggerStr:String

            // Each capability gets a label, a log text and a view id equal to its CameraMode
            // value. Clicks and updateCameraModeSwitchIcon use that id to find the mode. Only the
            // manual item links its left focus to the navigator tab.
            when (it) {
                DeviceCapability.ManualControl -> {
                    modeStr = context.getString(R.string.camera_mode_manual_scenery)
                    actionLoggerStr = "camera mode manual scenery button"
                    item.id = CameraMode.MANUAL_SCENERY.value
                    item.nextFocusLeftId = R.id.page_video_setting
                }
                DeviceCapability.AutoFraming -> {
                    modeStr = context.getString(R.string.camera_mode_auto_scenery)
                    actionLoggerStr = "camera mode auto scenery button"
                    item.id = CameraMode.AUTO_SCENERY.value
                }
                DeviceCapability.PresenterMode -> {
                    modeStr = context.getString(R.string.camera_mode_follow_sound)
                    actionLoggerStr = "camera mode follow sound button"
                    item.id = CameraMode.FOLLOW_SOUND.value
                }
            }

            item.findViewById<AppCompatTextView>(R.id.modeText).text=modeStr
            // The label and the checkbox share one click path, so a tap on either picks the mode.
            item.findViewById<AppCompatTextView>(R.id.modeText).setOnClickListener {
                onModeItemClick(actionLoggerStr,item.id)
            }

            item.findViewById<CustomClickCheckBox>(R.id.img_check).setOnClickListener {
                onModeItemClick(actionLoggerStr,item.id)
            }

            val params = GridLayout.LayoutParams()
            params.height = dimen(context, R.dimen.item_page_video_camera_mode_height)
            // childCount is read before addView, so the items at positions 0, 1 and 2 send up
            // focus to the mirror row. Example: with four capabilities, the fourth item keeps its
            // default up link.
            if (contentView.findViewById<GridLayout>(R.id.modeGridContainer).childCount <= 2){
                item.nextFocusUpId = R.id.cl_local_video_mirror
            }
            contentView.findViewById<GridLayout>(R.id.modeGridContainer).addView(item, params)
        }
    }

    private fun onModeItemClick(actionLoggerStr: String,id:Int) {
        ActionLogger.i(TAG, actionLoggerStr)
        contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
        // CameraMode.fromInt turns the item's view id back into its mode.
        doSelectCameraMode(CameraMode.fromInt(id))
    }

    override fun showCameraModeDefaultSelect(mode: CameraMode) {
        val c = contentView.findViewById<GridLayout>(R.id.modeGridContainer).childCount
        // The boxes change only when some grid item carries this mode's id. An unknown mode or an
        // empty grid leaves the current checks as they are.
        if (c == 0) return

        c.run {
            if (this > 0) {
                for (i in 0 until this) {
                    val childAt = contentView.findViewById<GridLayout>(R.id.modeGridContainer).getChildAt(i)
                    if (mode.value == childAt.id) {
                        updateCameraModeSwitchIcon(mode)

                        return
                    }
                }
            }
        }
    }

    override fun onCameraOccupied(occupied: Boolean) {
        // Stored so that the overlay can be reapplied when the panel is re-added or leaves full
        // screen.
        mIsCameraOccupied = occupied
        updateCameraOccupiedVisible()
    }

    private fun updateCameraOccupiedVisible() {
        if (mIsCameraOccupied) {
            showCameraOccupiedView()
        } else {
            hideCameraOccupiedView()
        }
    }

    override fun selectCameraFailed() {
         // This needs a camera delegate; without one, nothing is rolled back and no toast is
         // shown. The flag is set before selectItem so that the listener in initView does not
         // forward the rollback as a new pick.
         mCameraSelectedDelegate?.run {
             mCameraFailed = true
             contentView.findViewById<CustomSpinner>(R.id.acs_camera)
                     .selectItem(getCameraSelectedIndex(), false)
             CustomToast.show(context, context.getString(R.string.camera_switch_error))
         }
    }

    override fun updateSelectCamera(index: Int) {
        contentView.findViewById<CustomSpinner>(R.id.acs_camera).selectItem(index, false)
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the panel that onPause detached. The parent check skips this when initView
        // has already added it.
        addPreviewControlViewToPage()
    }

    override fun onPause() {
        super.onPause()
        removePreviewControlViewFromPage()
        contentView.findViewById<CustomSpinner>(R.id.acs_camera).dismiss()
        // Stops any held-button repeat when the page goes away.
        cancelIntervalClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls have no further effect when onPause has already detached the panel and
        // cancelled the timer.
        removePreviewControlViewFromPage()
        cancelIntervalClick()
    }

    /**
     *  设置本地视频预览
     */
    override fun setHomeLocalPreview(isOpen: Boolean) {
        // Animated. There is no local home preview field to update.
        enableHomeLocalPreview(isOpen, true)
    }

    /**
     *  设置镜像
     */
    override fun setLocalMirror(isOpen: Boolean) {
        // Keeps the local flag in step, so the next click flips from the value on screen.
        mLocalVideoMirrorEnable = isOpen
        enableLocalVideoMirror(isOpen, true)
    }

    /**
     *  设置是否发言人显示自己
     */
    override fun setSelfActive(isOpen: Boolean) {
        // Keeps the local flag in step, so the next click flips from the value on screen.
        mPictureShowSelfEnable = isOpen
        enablePictureShowSelf(isOpen, true)
    }

    /**
     *  设置是否使用USB的摄像头
     */
    override fun setUsbCameraSettingEnable(isOpen: Boolean){
        // Sets the flag that the next doClickUsbCameraSetting inverts, and animates the switch to
        // match.
        mUsbCameraSettingEnable = isOpen
        enableUsbCameraSetting(isOpen,true)
    }
}
