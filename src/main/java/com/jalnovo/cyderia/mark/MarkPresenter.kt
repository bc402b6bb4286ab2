/*
 * Hosts the annotation ("mark") screen that lays an ink board over a document view. Expected
 * order: setWindowInfo opens the document and sets mDocumentView, initMXBoard builds the board and
 * managers, initRender attaches a render view, start wires listeners and the toolbar, and stop
 * undoes them. Document scrolling is copied into the board's slide offset so ink stays on the same
 * place in the document. Pen and eraser events lock and unlock RenderTurbo.executor and toggle the
 * FB write scene when FB rendering is enabled. Toolbar menus are fragments that are shown,
 * positioned by margins (V5 or V6 layout) and hidden through commitNow transactions. exit sends
 * the document state back under the window id, then finishes and reopens the whiteboard activity.
 */
package com.jalnovo.cyderia.mark

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import app.windowcontroller.ipc.OnToolbarListener
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.dss.util.MultiWindowUtil
import com.evrebex.dss.util.PackageUtil
import com.evrebex.dss.util.SystemPropertyUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.CircleEraserRender
import com.evrebex.synevel.business.eraser.OnEraseListener
import com.evrebex.synevel.business.stateholder.filter.RoamFilter
import com.evrebex.synevel.business.write.BlackEPenJudger
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.WhiteEPenJudger
import com.evrebex.synevel.display.MXBoardView
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.TextureRenderView
import com.evrebex.synevel.display.element.ink.builder.BrushInkElementBuilder
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentBean
import com.jalnovo.document.DocumentContract
import com.jalnovo.document.DocumentPresenter
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.document.DocumentViewFactory
import com.jalnovo.document.listener.OnViewScrollListener
import com.jalnovo.document.ui.AbsBaseView
import com.jalnovo.extension.render.FBRenderView
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.pageselect.PageSelectConfig
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.cyderia.common.SideBarManager
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarContract
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarPresenter
import com.jalnovo.cyderia.mark.toolbar.eraser.MarkEraserSettingFragment
import com.jalnovo.cyderia.mark.toolbar.exit.MarkExitFragment
import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuFragment
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig
import com.jalnovo.cyderia.mark.toolbar.export.pageselect.PageSelectDataProvider
import com.jalnovo.cyderia.mark.toolbar.pen.MarkPenSettingFragment
import com.jalnovo.cyderia.mark.toolbar.v6.MarkMainToolBarViewV6
import com.jalnovo.cyderia.mark.toolbar.v6.exit.MarkExitFragmentV6
import com.jalnovo.cyderia.mark.toolbar.v6.export.ExportMenuFragmentV6
import com.jalnovo.window.common.content.OnOpenListener
import com.jalnovo.windowcontroller.sdk.IConnectionListener
import com.jalnovo.windowcontroller.sdk.WindowControllerSDKManager
import java.io.File

class MarkPresenter(val markActivity: MarkActivity) : MarkContract.Presenter {

    companion object {

        private const val TAG = "MarkPresenter"

        /**
         * Width in dp used by showV6Menu when no narrower width applies, as for the V6 export
         * menu.
         */
        private const val DEFAULT_FRAGMENT_WIDTH = 227f

        // 橡皮主菜单宽度
        private const val ERASER_FRAGMENT_WIDTH = 138.67f

        //退出主菜单
        private const val EXIT_FRAGMENT_WIDTH = 224.67f

        // 底部工具栏相对于右边的间距
        private const val TOOLBAR_TO_RIGHT_MARGIN = 144f
        /**
         * Bottom margin in dp given to every V6 menu that showV6Menu positions.
         */
        private const val WINDOW_BOTTOM_MARGIN_TOOLBAR = 5f
    }

    /**
     * Set only by initMXBoard; any method that reads it before that call fails the lateinit check.
     */
    override lateinit var mxBoard: MXBoard
    /**
     * Set by setWindowInfo, and only when DocumentViewFactory returns a view for the mime type;
     * initMXBoard reads it when it adds the ScrollFilter, so setWindowInfo must run first.
     */
    private lateinit var mDocumentView: DocumentContract.View
    override lateinit var mPageSelectManager: PageSelectManager
    override lateinit var picDataProvider: IPicDataProvider
    override lateinit var mPageManager: PagesManager
    // 主界面工具栏
    override lateinit var mMarkMainToolBarPresenter: MarkMainToolBarPresenter
    /**
     * Taken from the inflated toolbar in start; showV6Menu casts it to MarkMainToolBarViewV6, so
     * the V6 path needs the V6 layout.
     */
    private lateinit var mToolbarView: MarkMainToolBarContract.View<*>
    /**
     * Recorded on each ACTION_DOWN, before the menus are hidden, so the next onStartWrite can tell
     * whether that touch closed a menu.
     */
    private var mIsMenuShowing: Boolean = false

    /**
     * End margins in dp for the V5 pen and eraser settings menus; the margin is measured from the
     * right edge of the menu container.
     */
    private val mPenSettingMenuMarginEnd = 152.67f
    private val mEraserSettingMenuMarginEnd = 141.67f

    private val mPenOrEraserSettingMenuMarginBottom = 1f

    // 导出菜单的layout_marginEnd
    private val mExportMenuMarginEnd = 2.33f
    /**
     * V5 export and exit menus share these dp margins.
     */
    private val mExportMenuMarginBottom = 3.33f

    /**
     * Empty until setWindowInfo copies it from the saved document state.
     */
    override var mimeType: String = ""

    /**
     * Null until start; the null-safe calls that use it do nothing before then.
     */
    private var mView: MarkContract.View? = null

    private val mDocumentPresenter = DocumentPresenter()

    /**
     * Connected only on the V6 path of initMXBoard; it reports where the system's right toolbar
     * ends.
     */
    internal val mWindowControllerSDKManager: WindowControllerSDKManager =
        WindowControllerSDKManager(markActivity)

    /**
     * Stays empty until setWindowInfo; while it is empty, exit sends no state broadcast.
     */
    private var mWindowUUID: String = ""

    /**
     * Keeps the ink layer in step with the document: every document scroll moves the board content
     * by the same distance.
     */
    private val mOnViewScrollListener = object : OnViewScrollListener {
        override fun onScrollStateChanged(view: View, newState: Int) {
            super.onScrollStateChanged(view, newState)
        }

        override fun onScrolled(view: View, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            val offset = mxBoard.slidesManager.getSlideContentOffsetByClone()
            // Content moves opposite to the scroll: with offset.y at -100 and dy of 30, the new y
            // is -130.
            offset.y -= dy
            // The offset is a clone, so the change takes effect only when it is written back here.
            mxBoard.slidesManager.setSlideContentOffset(contentOffset = offset)
            val contentView = mxBoard.boardView.contentView
            if (contentView is ViewGroup) {
                // Redraws the ink layer so it follows the new offset.
                contentView.postInvalidate()
            }
        }
    }

    /**
     * No-op listener; start adds it and stop removes it, so it is registered only between those
     * calls.
     */
    private val mEraseListener = object : OnEraseListener {
        override fun onStartErase(event: MotionEvent) {

        }

        override fun onContinueErase(event: MotionEvent) {

        }

        override fun onEndErase(event: MotionEvent) {

        }

        override fun onErasing(
            point: Point,
            erasedElements: List<AbsBaseEraseState.InkElementWithIndex>?,
            newElements: List<AbsBaseEraseState.InkElementWithIndex>?
        ) {

        }

        override fun onAbort() {

        }

        override fun onTouchWhenDisabled(event: MotionEvent) {

        }
    }

    /**
     * Registered in start and unregistered in stop; any one of the three actions ends annotation.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "TEAM_BOARD_EXIT", "TEAM_BOARD_ON_DESTROY", "TEAM_BOARD_ON_RESUME" -> {
                    exit()
                }
            }
        }
    }

    /**
     * Needs initMXBoard to have run, because it reads mxBoard, mMarkMainToolBarPresenter and the
     * toolbar view that method creates.
     */
    override fun start(view: MarkContract.View) {
        NLog.d(TAG, "Mark Presenter start: ")
        mView = view
        view.start(this)
        SideBarManager.showMarkItem(false)
        // Document scrolls now move the ink layer through mOnViewScrollListener.
        mDocumentPresenter.addOnScrollListener(mOnViewScrollListener)

        // 添加橡皮监听
        mxBoard.stateHolder.eraserState.addEraserListener(mEraseListener)
        // The toolbar presenter is told when the document page changes.
        mDocumentPresenter.setOnPageChangedListener(mMarkMainToolBarPresenter)
        // mToolbarView is assigned only when the board has a toolbar view; otherwise the read on
        // the next lines fails the lateinit check.
        mxBoard.boardView.toolbarView?.let {
            mToolbarView = it.findViewById<View>(R.id.markToolBar) as MarkMainToolBarContract.View<*>
        }
        mMarkMainToolBarPresenter.start(mToolbarView)
        // 白板退出、销毁或回到前台时结束批注
        markActivity.registerReceiver(mBroadcastReceiver, IntentFilter("TEAM_BOARD_EXIT").apply {
            addAction("TEAM_BOARD_ON_DESTROY")
            addAction("TEAM_BOARD_ON_RESUME")
        })

        // Starts the toolbar fold schedule, unless a mark is already in progress.
        beginFoldSchedule()
    }

    /**
     * Reverses start; unregisterReceiver throws when the receiver is not registered, so stop must
     * follow a matching start.
     */
    override fun stop() {
        NLog.d(TAG, "stop: ")
        SideBarManager.showMarkItem(true)
        mxBoard.boardView.renderView?.clear()
        // Turns the FB write scene off; it is turned back on by initRender and by touches.
        changToWriteScene(false)
        mDocumentPresenter.removeOnScrollListener(mOnViewScrollListener)
        mxBoard.stateHolder.eraserState.removeEraserListener(mEraseListener)
        markActivity.unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Creates the board with writing disabled in its config, installs red brush builders, adds
     * write and erase listeners that lock RenderTurbo, inflates the V5 or V6 toolbar, swaps
     * RoamFilter for ScrollFilter and installs the touch listener. It ends by calling initManager,
     * which creates the page, page-select, picture and toolbar presenters that start needs.
     */
    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initMXBoard(mxBoardView: MXBoardView) {
        mxBoard = MXBoard(mxBoardView, markActivity)
        mxBoard.config.enable = false
        // 982 平台调整渲染层清除时间比例
        if (PlatformUtil.icName == "982") {
            // On the "982" platform both render layers use a clear time scale of 2.0.
            mxBoard.config.eraserConfig.renderViewClearTimeScale = 2.0f
            mxBoard.config.writeConfig.renderViewClearTimeScale = 2.0f
        }
        // A transparent background lets the document underneath show through the ink.
        mxBoard.slidesManager.updateBackgroundByColor(android.R.color.transparent)
        initInkBuilder(mxBoard)
        // Every callback returns at once when FB rendering is off; otherwise a stroke locks the
        // executor on start and unlocks it on end or abort.
        mxBoard.stateHolder.writeState.addWriteListener(object : OnWriteListener {
            override fun onStartWrite() {
                if (!PlatformUtil.enableFBRender()) {
                    return
                }
                changToWriteScene(true)
                // Uses the timed lock when the touch that began this stroke also closed a menu, as
                // recorded by the touch listener.
                if (mIsMenuShowing) {
                    RenderTurbo.executor.lock(100L)
                } else {
                    RenderTurbo.executor.lock()
                }
                PlatformUtil.enableReportAllMotionEvent(true)
            }

            // Each lock taken in onStartWrite is released here or in abortWrite.
            override fun onEndWrite() {
                if (!PlatformUtil.enableFBRender()) {
                    return
                }
                PlatformUtil.enableReportAllMotionEvent(false)
                RenderTurbo.executor.unlock()
            }

            override fun abortWrite() {
                if (!PlatformUtil.enableFBRender()) {
                    return
                }
                PlatformUtil.enableReportAllMotionEvent(false)
                RenderTurbo.executor.unlock()
            }

            override fun onContinuePointerWrite(inkId: String, point: MXPoint) {

            }

            override fun onEndPointerWrite(inkId: String, point: MXPoint) {
                super.onEndPointerWrite(inkId, point)
            }

            override fun onStartPointerWrite(
                inkId: String,
                inkBuilder: IInkElementBuilder<*>,
                point: MXPoint
            ) {
                super.onStartPointerWrite(inkId, inkBuilder, point)
            }

        })
        // Erasing draws its pointer with CircleEraserRender.
        mxBoard.stateHolder.eraserState.customEraserRender = CircleEraserRender()
        mxBoard.stateHolder.eraserState.addEraserListener(object : OnEraseListener {
            override fun onStartErase(event: MotionEvent) {
                // Logs "gesture" when the eraser state is already the active state and "erase"
                // otherwise; either way the executor is locked until onEndErase or onAbort.
                if (mxBoard.stateHolder.curActiveState == mxBoard.stateHolder.eraserState) {
                    AnalyzeProxy.onEvent("whiteboard_window_erase", mapOf("clean_type" to "gesture"))
                } else {
                    AnalyzeProxy.onEvent("whiteboard_window_erase", mapOf("clean_type" to "erase"))
                }
                RenderTurbo.executor.lock()
            }

            override fun onContinueErase(event: MotionEvent) {

            }

            override fun onEndErase(event: MotionEvent) {
                RenderTurbo.executor.unlock()
            }

            override fun onErasing(
                point: Point,
                erasedElements: List<AbsBaseEraseState.InkElementWithIndex>?,
                newElements: List<AbsBaseEraseState.InkElementWithIndex>?
            ) {

            }

            override fun onAbort() {
                RenderTurbo.executor.unlock()
            }

            override fun onTouchWhenDisabled(event: MotionEvent) {

            }
        })
        val toolBar: View
        // The V6 toolbar is placed next to the system's right toolbar; the V5 layout is used as
        // inflated.
        if (MarkConfigManager.markConfigBean.uiConfig.isV6UI) {
            toolBar =
                LayoutInflater.from(markActivity).inflate(R.layout.v6_layout_mark_toolbar, null)
            // Gap of 11 dp added to the system toolbar's right X to give the mark toolbar's end
            // margin.
            val rightMargin = DisplayUtil.dp2px(markActivity, 11f)
            val set = ConstraintSet()
            set.clone(toolBar as ConstraintLayout)
            // Margins are applied only after the SDK connects; if it never connects, the V6
            // toolbar keeps its layout margin.
            mWindowControllerSDKManager.connect(object : IConnectionListener {
                override fun onConnected() {
                    NLog.d(TAG, "initMXBoard: onConnected: ")
                    // The system toolbar is asked to expand when annotation starts.
                    mWindowControllerSDKManager.notifyToolbarExpand(true)
                    val endMargin = mWindowControllerSDKManager.rightToolbarRightX
                    // Example: rightToolbarRightX 120 and rightMargin 22 px give an end margin of
                    // 142 px.
                    set.setMargin(R.id.markToolBar, ConstraintSet.END, endMargin + rightMargin)
                    set.applyTo(toolBar)

                    mWindowControllerSDKManager.addOnToolbarListener(object :
                        OnToolbarListener.Stub() {
                        override fun onRightToolbarPositionChanged(rightX: Int) {
                            // Work is posted to the toolbar view so that layout changes run on its
                            // thread; when the system toolbar moves, open menus are closed because
                            // their margins were computed for the old position.
                            toolBar.post {
                                set.setMargin(
                                    R.id.markToolBar, ConstraintSet.END, rightX + rightMargin
                                )
                                set.applyTo(toolBar)
                                hideAllMainMenu()
                                mMarkMainToolBarPresenter.resetPenAndEraserViewFlag()
                                NLog.d(
                                    TAG,
                                    "initMXBoard: onRightToolbarPositionChanged: right = $rightX"
                                )
                            }
                        }

                        override fun onToolbarFadeOutStateChanged(isFadeOut: Boolean) {

                        }

                        // Collapsing the system toolbar hides the mark toolbar and its menus; the
                        // margin is read again in both cases.
                        override fun onToolbarExpandStateChanged(isExpand: Boolean) {
                            toolBar.post {
                                if (isExpand) {
                                    toolBar.visibility = View.VISIBLE
                                } else {
                                    toolBar.visibility = View.GONE
                                    hideAllMainMenu()
                                    mMarkMainToolBarPresenter.resetPenAndEraserViewFlag()
                                }
                                val newEndMargin = mWindowControllerSDKManager.rightToolbarRightX
                                set.setMargin(
                                    R.id.markToolBar, ConstraintSet.END, newEndMargin + rightMargin
                                )
                                set.applyTo(toolBar)
                                NLog.d(
                                    TAG,
                                    "initMXBoard: onToolbarExpandStateChanged: p0 = $isExpand， endMargin = $endMargin"
                                )
                            }
                        }

                    })
                }

                override fun onDisConnected() {
                    NLog.e(TAG, "mWindowControllerSDKManager onDisConnected: ")
                }

            })
        } else {
            toolBar = LayoutInflater.from(markActivity).inflate(R.layout.layout_mark_toolbar, null)
        }
        // The board takes ownership of the toolbar; start later finds markToolBar inside it.
        mxBoardView.toolbarView = toolBar

        // ScrollFilter takes the place of RoamFilter, so board gestures act on the document view.
        mxBoard.stateHolder.removeEventFilter(RoamFilter::class.java)
        mxBoard.stateHolder.addEventFilter(ScrollFilter(mxBoard, mDocumentView))

        // Only ACTION_DOWN can return true; every other action returns false.
        mxBoard.onTouchListener = View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    changToWriteScene(true)
                    // Both checks are made before hideAllMainMenu, because after the hide no menu
                    // fragment is visible anymore.
                    mIsMenuShowing = isMenuShowing()
                    val needInterceptTouch = isNeedInterceptTouch()
                    if (mIsMenuShowing) {
                        hideAllMainMenu()
                        mMarkMainToolBarPresenter.resetPenAndEraserViewFlag()
                    }
                    // True when a visible fragment other than the pen or eraser settings was open
                    // at the down event.
                    return@OnTouchListener needInterceptTouch
                }
                else -> return@OnTouchListener false
            }
        }
        initManager()
    }

    /**
     * Called only from initMXBoard, after mxBoard exists, because PagesManager is built from it.
     */
    private fun initManager() {
        mPageManager = PagesManager(mxBoard, mDocumentPresenter)

        val dataProvider = PageSelectDataProvider(mPageManager)
        mPageSelectManager = PageSelectManager(
            markActivity.findViewById<FrameLayout>(R.id.ltRoot), markActivity.baseContext,
            dataProvider,
            PageSelectConfig(MarkConfigManager.markConfigBean.uiConfig.isV6UI)
        )

        // externalCacheDir is asserted non-null; the path ends with a separator, as in
        // "<cache>/MarkPicDataProvider/".
        val imageCacheDir =
            markActivity.externalCacheDir!!.path + File.separator + "MarkPicDataProvider" + File.separator
        picDataProvider = MarkPicDataProvider(mPageManager, imageCacheDir)

        // Created last, because it takes mPageManager.
        mMarkMainToolBarPresenter = MarkMainToolBarPresenter(this, mPageManager)
    }

    /**
     * Creates a render view only when the board has none, so repeated calls keep the first one.
     */
    override fun initRender() {
        val pair = getFBRenderSize()
        val renderWidth: Int = pair.first
        val renderHeight: Int = pair.second
        NLog.d(TAG, "init Render width: $renderWidth  height: $renderHeight")
        if (mxBoard.boardView.renderView == null) {
            if (PlatformUtil.enableFBRender()) {
                // With FB rendering, the executor lock is tied to the mark view before the
                // FBRenderView exists; the view gets the window size and the display rotation.
                mView?.let { RenderTurbo.executor.initLock(it.asView()) }
                val display = (mxBoard.context.getSystemService(Context.WINDOW_SERVICE) as
                        WindowManager).defaultDisplay
                mxBoard.boardView.renderView = FBRenderView(
                    renderWidth,
                    renderHeight,
                    mRotation = display.rotation
                )
            } else {
                // Without FB rendering, a TextureRenderView is inserted at child index 1, but only
                // when the board view is a ViewGroup.
                val view = mxBoard.boardView
                if (view is ViewGroup) {
                    val textureView = TextureRenderView(markActivity)
                    mxBoard.boardView.renderView = textureView
                    view.addView(textureView, 1)
                }
            }
        }
        // Also called after an existing render view is kept, so the write scene is turned on in
        // every case.
        changToWriteScene(true)
    }

    /**
     * Opens the saved document for the window; if the factory returns null for the mime type,
     * nothing is opened and mDocumentView stays unset.
     */
    override fun setWindowInfo(windowId: String, documentSavedState: DocumentSavedState) {
        mimeType = documentSavedState.mimeType
        mWindowUUID = windowId
        // 创建文档视图
        DocumentViewFactory.createContentView(mimeType, markActivity)?.apply {
            // Kept for ScrollFilter, which initMXBoard creates.
            mDocumentView = this
            mDocumentPresenter.start(this)
            // Index 0 puts the document below the board and toolbar layers in the root
            // FrameLayout.
            markActivity.findViewById<FrameLayout>(R.id.ltRoot).addView(
                this.asView(), 0
            )
            // The document is opened at full screen size, whatever size was saved.
            documentSavedState.width = DisplayUtil.getScreenWidth(markActivity)
            documentSavedState.height = DisplayUtil.getScreenHeight(markActivity)
            this.open(documentSavedState,
                object : OnOpenListener<DocumentBean> {
                    override fun onStart(bean: DocumentBean) {

                    }

                    override fun onProgress(progress: Int, total: Int) {

                    }

                    override fun onCancel() {
                        mView?.showLoading(false)
                    }

                    override fun onFail(msg: String) {
                        mView?.showLoading(false)
                    }

                    override fun onSuccess() {
                        val offset = mxBoard.slidesManager.getSlideContentOffsetByClone()
                        // Restores the ink offset to match the document's scroll: a scroll
                        // distance of 500 gives offset.y = -500, the same sign rule the scroll
                        // listener uses.
                        val scrollDistance = -mDocumentPresenter.getScrollDistance().toFloat()
                        NLog.e(TAG, "scrollDistance  = $scrollDistance")
                        offset.y = scrollDistance
                        mxBoard.slidesManager.setSlideContentOffset(contentOffset = offset)
                        val view = mxBoard.boardView.contentView
                        if (view is ViewGroup) {
                            view.postInvalidate()
                        }
                    }

                    // The view is shown only here, so the user does not see the document jump to
                    // its starting position.
                    override fun onLoaderComplete() {
                        // 文档类型展示页面的初始位置后才显示
                        (this@apply.asView() as AbsBaseView).visibility = View.VISIBLE
                        mView?.showLoading(false)
                    }
                })
            // Hidden from the start and shown again in onLoaderComplete.
            asView().visibility = View.INVISIBLE
        }
    }

    /**
     * Gives each of the four touch types its own BrushInkElementBuilder, then sets each to red and
     * to the configured default thickness.
     */
    private fun initInkBuilder(mxBoard: MXBoard) {
        val touchTypes = arrayOf(
            ThinPenJudger.getTouchType(), FingerJudger.getTouchType(),
            BlackEPenJudger.getTouchType(), WhiteEPenJudger.getTouchType()
        )
        val writeState = mxBoard.stateHolder.writeState
        // The first loop registers a new builder for each touch type; the second loop reads them
        // back by type to style them.
        for (touchType in touchTypes) {
            val builder = BrushInkElementBuilder(markActivity)
            this.mxBoard.stateHolder.writeState.addTouchTypeInkElementBuilder(touchType, builder)
        }
        for (touchType in touchTypes) {
            writeState.getTouchTypeInkElementBuilder(touchType)?.apply {
                this.strokeColor = Color.RED
            }
            NLog.d(
                TAG, "thickness before: " +
                        "${writeState.getTouchTypeInkElementBuilder(touchType)?.strokeThickness} " +
                        "type: $touchType"
            )
            writeState.getTouchTypeInkElementBuilder(touchType)?.apply {
                this.strokeThickness = MarkConfigManager.getDefaultPenThickness()
            }
            NLog.d(
                TAG, "thickness after: " +
                        "${writeState.getTouchTypeInkElementBuilder(touchType)?.strokeThickness}"
            )
        }
    }

    /**
     * Does nothing unless FB rendering is enabled and the render view is an FBRenderView.
     */
    override fun changToWriteScene(enable: Boolean) {
        NLog.i(TAG, "changToWriteScene, enable = $enable")
        if (!PlatformUtil.enableFBRender()) {
            return
        }
        val view = mxBoard.boardView.renderView
        if (view is FBRenderView) {
            // The callback invalidates the mark view so the change in mode is redrawn.
            view.enableFB(enable) {
                mView?.asView()?.postInvalidate()
            }
        }
    }

    /**
     * Also runs from the broadcast receiver, so a whiteboard exit, destroy or resume closes
     * annotation the same way.
     */
    override fun exit() {
        // Without a window id the state cannot be matched to a window, so only the teardown below
        // runs.
        if (mWindowUUID.isEmpty()) {
            NLog.e(TAG, "WindowUUID is Empty")
        } else {
            // 给Window发送广播 通知窗口更新内容并把id回传
            val savedState = mDocumentPresenter.getSavedState()
            // The receiver gets the window id under "window_id" and the DocumentSavedState under
            // "document_saved_state".
            val intent = Intent("com.jalnovo.cyderia.window.state")
            intent.putExtra(
                "window_id", mWindowUUID
            )
            val bundle = Bundle()
            bundle.putParcelable("document_saved_state", savedState)
            intent.putExtras(bundle)
            markActivity.sendBroadcast(intent)
        }
        mxBoard.destroy()
        // The board and document are released before the delayed finish, so nothing may use them
        // afterwards.
        mDocumentPresenter.close()
        // 延时 1 秒后退出并打开白板
        mView?.asView()?.postDelayed({
            markActivity.finish()
            startWhiteBoardActivity()
        }, 1000)
            ?: let {
                // When there is no mark view to post on, the activity finishes and the whiteboard
                // opens at once.
                markActivity.finish()
                startWhiteBoardActivity()
            }

    }

    /**
     * Uses an explicit component from the activity's info; if that info is null, nothing is
     * started.
     */
    private fun startWhiteBoardActivity() {
        val info = markActivity.cydeRiaActivityInfo ?: return
        val intent = Intent()
        val componentName = ComponentName(
            info.packageName,
            info.cyderiaActivityName
        )
        intent.component = componentName
        markActivity.startActivity(intent)
    }

    /**
     * Adds the fragment the first time and only shows it later; commitNow applies the change at
     * once, before the margins are set.
     */
    override fun showMenu(fragmentId: Int, fragment: Fragment) {
        val transaction = markActivity.supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(fragmentId, fragment)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
        // V6 margins come from button positions; V5 margins are fixed dp values per fragment type.
        if (MarkConfigManager.markConfigBean.uiConfig.isV6UI) {
            showV6Menu(fragmentId, fragment)
        } else {
            showV5Menu(fragmentId, fragment)
        }

    }

    /**
     * Centres a first-level menu over its toolbar button: realMarginEnd - x - width/2. Example:
     * realMarginEnd 1000, button middle 300, eraser width 208 px give a marginEnd of 1000 - 300 -
     * 104 = 596. Fragments of other types, and other containers, keep -1 and are not moved.
     */
    private fun showV6Menu(fragmentId: Int, fragment: Fragment) {
        var fragmentWidth: Int = DEFAULT_FRAGMENT_WIDTH.dp2pxInt()
        var marginEnd: Int = -1
        val v6ToolbarView = mToolbarView as MarkMainToolBarViewV6
        // Returns -1 when the property is missing; toolBarRight is then just the 11 dp gap.
        val toolbarStart = SystemPropertyUtil.getInt("sys.right.toolbar.margin.start", -1)
        val toolBarRight = toolbarStart + DisplayUtil.dp2px(markActivity, 11f)
        val screenWidth = DisplayUtil.getScreenWidth(markActivity)
        val realMarginEnd = screenWidth - toolBarRight
        when (fragmentId) {
            R.id.ltToolbar1stLevelMenu -> {
                if (fragment is MarkEraserSettingFragment) {
                    fragmentWidth = ERASER_FRAGMENT_WIDTH.dp2pxInt()
                    val x = v6ToolbarView.getButtonMiddleX(R.id.btnEraser)
                    // The eraser menu uses its own narrower width, so its half width is smaller.
                    marginEnd = realMarginEnd - x - (fragmentWidth / 2)
                } else if (fragment is ExportMenuFragmentV6) {
                    val x = v6ToolbarView.getButtonMiddleX(R.id.btnExport)
                    marginEnd = realMarginEnd - x - (fragmentWidth / 2)
                } else if (fragment is MarkExitFragmentV6) {
                    fragmentWidth = EXIT_FRAGMENT_WIDTH.dp2pxInt()
                    val x = v6ToolbarView.getButtonMiddleX(R.id.btnCloseMark)
                    marginEnd = realMarginEnd - x - (fragmentWidth / 2)
                }
            }
        }
        NLog.d(
            TAG,
            "show V6 menu: marginEnd $marginEnd px: $fragmentWidth"
        )
        // A result of zero or less leaves the container where it is.
        if (marginEnd > 0) {
            setMainMenuPosition(fragmentId, marginEnd, WINDOW_BOTTOM_MARGIN_TOOLBAR.dp2pxInt())
        }
    }

    /**
     * Only the first-level container is positioned; an unmatched fragment type keeps -1 and is not
     * moved.
     */
    private fun showV5Menu(fragmentId: Int, fragment: Fragment) {
        when (fragmentId) {
            R.id.ltToolbar1stLevelMenu -> {
                var marginEnd = -1
                var bottomMargin: Int = -1
                when (fragment) {
                    is MarkPenSettingFragment -> {
                        marginEnd = DisplayUtil.dp2px(markActivity, mPenSettingMenuMarginEnd)
                        bottomMargin = DisplayUtil.dp2px(
                            markActivity, mPenOrEraserSettingMenuMarginBottom
                        )
                    }
                    is MarkEraserSettingFragment -> {
                        marginEnd = DisplayUtil.dp2px(markActivity, mEraserSettingMenuMarginEnd)
                        bottomMargin = DisplayUtil.dp2px(
                            markActivity, mPenOrEraserSettingMenuMarginBottom
                        )
                    }
                    is ExportMenuFragment,
                    is MarkExitFragment -> {
                        marginEnd = DisplayUtil.dp2px(markActivity, mExportMenuMarginEnd)
                        bottomMargin = DisplayUtil.dp2px(markActivity, mExportMenuMarginBottom)
                    }
                    else -> {}
                }
                if (marginEnd > 0) {
                    setMainMenuPosition(fragmentId, marginEnd, bottomMargin)
                }
            }
        }
    }

    /**
     * Hides every fragment whose container id matches, which can be more than one; hideMenuById
     * does the same.
     */
    override fun hideMenu(fragmentId: Int) {
        val transaction = markActivity.supportFragmentManager.beginTransaction()
        val fragments = markActivity.supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragmentId == fragment.id) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
    }

    /**
     * Hides both menu levels and clears the toolbar's button selection, so button state matches
     * what is on screen.
     */
    override fun hideAllMainMenu() {
        val transaction = markActivity.supportFragmentManager.beginTransaction()
        val fragments = markActivity.supportFragmentManager.fragments
        for (fragment in fragments) {
            if (R.id.ltToolbar1stLevelMenu == fragment.id ||
                R.id.ltToolbar2ndLevelMenu == fragment.id
            ) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
        mToolbarView.clearButtonSelectedState()
    }

    private fun setMainMenuPosition(fragmentId: Int, marginEnd: Int, marginBottom: Int) {
        val layoutParams = markActivity.findViewById<FrameLayout>(fragmentId).layoutParams
        // Margins change only when the container sits in a ConstraintLayout.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.marginEnd = marginEnd
            layoutParams.bottomMargin = marginBottom
            // Writing the params back makes the container lay out again with the new margins.
            markActivity.findViewById<FrameLayout>(fragmentId).layoutParams = layoutParams
        }
    }

    override fun hideMenuById(fragmentId: Int) {
        val transaction = markActivity.supportFragmentManager.beginTransaction()
        val fragments = markActivity.supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragmentId == fragment.id) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
    }

    /**
     * Skips folding while GlobalConfig.isMarking is set; otherwise the toolbar is unshifted and
     * its fold is scheduled.
     */
    override fun beginFoldSchedule() {
        if (GlobalConfig.isMarking) return
        mToolbarView.rightShiftFold(false)
        mToolbarView.foldSchedule()
    }

    /**
     * Counts any visible fragment, not only menu containers.
     */
    private fun isMenuShowing(): Boolean {
        val fragments = markActivity.supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Pen and eraser settings do not block the touch, so writing can start while they are open;
     * any other visible fragment does.
     */
    private fun isNeedInterceptTouch(): Boolean {
        val fragments = markActivity.supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isVisible &&
                fragment !is MarkPenSettingFragment &&
                fragment !is MarkEraserSettingFragment
            ) {
                return true
            }
        }
        return false
    }

    override fun getToolbarView(): MarkMainToolBarContract.View<*> {
        return mToolbarView
    }

    override fun showOrHideExitMarkWindow() {
        mMarkMainToolBarPresenter.showOrHideBackToWindowDialog()
    }

    /**
     * Returns whatever the toolbar presenter reports for the key code.
     */
    override fun handleSmartPenKeyCode(keyCode: Int): Boolean {
        return mMarkMainToolBarPresenter.handleSmartPenKeyCode(keyCode)
    }

    /**
     * Moves only an FBRenderView, and only while FB rendering is enabled.
     */
    override fun updateFBRenderPosition(left: Int, top: Int) {
        val view = mxBoard.boardView.renderView
        if (view != null && PlatformUtil.enableFBRender()) {
            if (view is FBRenderView) {
                view.updatePosition(left, top)
            }
        }
    }

    /**
     * Starts from the window's maximum size; when started in the left split-screen pane with
     * multi-window support, the current window size is used instead.
     */
    private fun getFBRenderSize(): Pair<Int, Int> {
        var renderWidth: Int
        var renderHeight: Int
        val maxSize = MultiWindowUtil.getWindowMaxSize(markActivity.windowManager)
        renderWidth = maxSize.width
        renderHeight = maxSize.height
        // 分屏状态启动时，windowMaxSize和单窗口大小不一致，需要自己手算下大小
        val curTaskID = PackageUtil.getRunningAppTaskId(mxBoard.context)
        val curWindowStackDirection = MultiWindowUtil.getSplitScreenDirectionByTaskId(
            markActivity.windowManager, curTaskID
        )
        NLog.d(
            TAG, "cur stack id: $curTaskID " +
                    "direction: $curWindowStackDirection"
        )
        if (MultiWindowUtil.isSupportMultiMode(markActivity)
            && curWindowStackDirection == MultiWindowUtil.SplitScreenDirection.LEFT
        ) {
            NLog.d(TAG, "screen direction in left")
            renderWidth = MultiWindowUtil.getCurWindowSize(markActivity.windowManager).width
            renderHeight = MultiWindowUtil.getCurWindowSize(markActivity.windowManager).height
        }
        NLog.d(TAG, "width: $renderWidth height: $renderHeight")
        return Pair(renderWidth, renderHeight)
    }
}
