/*
 * Drives a floating document window. On start it adds a page bar, hidden at first, and a toolbar
 * to the main view. While a file loads or fails it shows a loading or fail state view. It passes
 * selection and resize gestures on to the content presenter, routes button clicks, takes
 * screenshots, logs analytics events and fills a save-info record. The toolbar presenter's
 * sizeMode is the shared size source: createSize and onExitSelect write it, and state-view
 * creation, onSuccess and initElementBaseSaveInfo read it through getSize. Methods that reach
 * mMainView through ?. do nothing while it is null.
 */
package com.jalnovo.window.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.window.R
import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.common.EventValue
import com.jalnovo.window.common.FileType
import com.jalnovo.window.common.SizeManager
import com.jalnovo.window.common.SizeMode
import com.jalnovo.window.common.content.ContentContract
import com.jalnovo.window.select.TransformBean
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.OnClickViewListener
import com.jalnovo.window.ui.bar.pagebar.PageBarPresenter
import com.jalnovo.window.ui.bar.pagebar.PageBarView
import com.jalnovo.window.ui.bar.toolbar.ToolBarPresenter
import com.jalnovo.window.ui.bar.toolbar.ToolBarView
import com.jalnovo.window.ui.state.AbsStateView
import com.jalnovo.window.ui.state.FailStateView
import com.jalnovo.window.ui.state.LoadingStateView
import com.jalnovo.window.ui.state.StateContract
import com.jalnovo.window.ui.state.StatePresenter
import com.jalnovo.window.util.SaveBitmapManager

/**
 * mContentPresenter receives layout, resize and click calls and supplies the file bean and
 * bitmaps. mCydeRiaActivityInfo names the activity that is opened with each saved screenshot.
 */
abstract class DefaultMainPresenter(
    private val mContext: Context,
    private val mContentPresenter: ContentContract.Presenter<*, *>,
    private val mOnActionListener: OnActionListener,
    private val mCydeRiaActivityInfo: CydeRiaActivityInfo,
    private val mCommonConfigBean: CommonConfigBean,
) :
    AbsMainPresenter(mContext, mOnActionListener), OnClickViewListener {

    companion object {
        /**
         * TITLE_BAR_MARGIN and TOOLBAR_MARGIN are in dp and are converted with dp2px. SHOT_OFFSET
         * is added to screen pixel coordinates as it stands.
         */
        private const val TITLE_BAR_MARGIN = 13.33F
        private const val TOOLBAR_MARGIN = 8F
        private const val SHOT_OFFSET = 20F
        private const val TAG = "BaseWindowPresenter"
    }

    /**
     * Each presenter is built on first access and takes this presenter as its callback.
     * LazyThreadSafetyMode.NONE adds no locking, so a first access from two threads at once could
     * build two instances.
     */
    protected val mPageBarPresenter by lazy(LazyThreadSafetyMode.NONE) { PageBarPresenter(this) }
    protected val mToolBarPresenter by lazy(LazyThreadSafetyMode.NONE) { ToolBarPresenter(mContext, this) }
    protected val mStatePresenter by lazy(LazyThreadSafetyMode.NONE) { StatePresenter(this) }

    /**
     * Returns an empty RectF when the content presenter has no bounds, so callers never receive
     * null.
     */
    override fun getContentBounds(): RectF {
        return mContentPresenter.getBounds() ?: RectF()
    }

    override fun start(view: MainContract.View) {
        // The base start runs first. Then the title bar is added, then the toolbar.
        super.start(view)
        addTitleBar()
        addToolBar()
    }

    private fun addTitleBar() {
        mMainView?.apply {
            val titleBarView = PageBarView(mContext)
            mPageBarPresenter.start(titleBarView)
            // The page bar stays hidden until the user skips the guide through btnCloseGuide.
            mPageBarPresenter.showView(false)
            this.titleBarView = titleBarView
            (titleBarView.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                bottomMargin = DisplayUtil.dp2px(
                    mContext, TITLE_BAR_MARGIN
                )
                rightMargin = DisplayUtil.dp2px(mContext,
                    TITLE_BAR_MARGIN
                )
            }
        }
    }

    private fun addToolBar() {
        mMainView?.apply {
            val toolBarView = ToolBarView(mContext)
            this.toolBarView = toolBarView
            mToolBarPresenter.start(toolBarView)
            // The toolbar starts with its default bean before it is positioned.
            mToolBarPresenter.setData(mToolBarPresenter.getDefaultBean())
            (toolBarView.layoutParams as FrameLayout.LayoutParams).apply {
                // The toolbar spans the full width along the top, inset on the right by
                // TOOLBAR_MARGIN.
                gravity = Gravity.TOP
                rightMargin = DisplayUtil.dp2px(mContext,
                    TOOLBAR_MARGIN
                )
                width = FrameLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun createSize(
        width: Int,
        height: Int,
        contentWidth: Int,
        contentHeight: Int
    ): SizeMode {
        val sizeMode = super.createSize(width, height, contentWidth, contentHeight)
        // The size mode is stored on the toolbar presenter because the other size lookups in this
        // class read it from there.
        mToolBarPresenter.sizeMode = sizeMode
        return sizeMode
    }

    override fun onStart(
        mimeType: String,
        fileName: String,
        maxProgress: Int,
        state: StateContract.View?
    ): Boolean {
        // With no state view supplied, a loading view is built. If the mime type is not pdf, ppt,
        // word, audio or video, newStateView returns null and this returns false without calling
        // the base onStart.
        return if (state == null) {
            val stateView = newStateView(mContext, mimeType, fileName, true)
            if (stateView != null) {
                mStatePresenter.start(stateView)
                // The max progress is set before the base class takes over the view.
                stateView.setMaxProgress(maxProgress)
                super.onStart(mimeType, fileName, maxProgress, stateView)
            } else false
        } else {
            // A supplied state view is reused as given, and its max progress is not set here.
            mStatePresenter.start(state)
            super.onStart(mimeType, fileName, maxProgress, state)
        }
    }

    private fun newStateView(
        context: Context,
        mimeType: String,
        fileName: String,
        loadingState: Boolean
    ): AbsStateView? {
        // A drawableId of -1 means no guide image, which is what the fail view gets.
        var drawableId = -1
        var titleText: String? = null

        if (loadingState) {
            // ppt and word share one title and guide image, and so do audio and video. Any other
            // type leaves titleText null.
            when (FileType.getFileType(mimeType)) {
                "pdf" -> {
                    titleText = context.getString(R.string.window_loading_pdf_title)
                    drawableId = R.drawable.window_loading_guide_pdf
                }
                "ppt", "word" -> {
                    titleText = context.getString(R.string.window_loading_ppt_title)
                    drawableId = R.drawable.window_loading_guide_ppt
                }
                "audio", "video" -> {
                    titleText = context.getString(R.string.window_loading_media_title)
                    drawableId = R.drawable.window_loading_guide_media
                }
            }
        } else {
            // The empty title makes the fail path always produce a view.
            titleText = ""
        }

        if (titleText == null) return null
        val stateView = if (loadingState) LoadingStateView(context) else FailStateView(context)
        // The view is sized from the toolbar's current size mode, so createSize must have set it
        // for the expected size.
        val size = getSize(mToolBarPresenter.sizeMode)
        stateView.init(size.first, size.second)
        stateView.setContent(titleText, drawableId, fileName)
        return stateView
    }

    override fun onFail(msg: String?, state: StateContract.View?) {
        if (state == null) {
            // An empty mime type is passed because the fail path ignores the file type; only the
            // file name, or "" without a bean, is shown.
            val fileName = mContentPresenter.getContentBean()?.fileName ?: ""
            val stateView = newStateView(mContext, "", fileName, false)
            if (stateView != null) {
                mStatePresenter.start(stateView)
                super.onFail(msg, stateView)
            }
        } else {
            mStatePresenter.start(state)
            super.onFail(msg, state)
        }
    }

    override fun onSuccess(content: View) {
        // The content is laid out at the current size-mode dimensions before the base class shows
        // it.
        val size = getSize(mToolBarPresenter.sizeMode)
        mContentPresenter.requestLayout(size.first, size.second)
        (mMainView?.stateView as? AbsStateView)?.setProgress(Int.MAX_VALUE)
        val fileName = getSaveInfo().title
        mToolBarPresenter.setToolWindowShowName(fileName)
        super.onSuccess(content)
    }

    override fun notifyTouchDown(id: String, x: Float, y: Float) {
        super.notifyTouchDown(id, x, y)
    }

    override fun onStartSelect() {
        // Toolbar children are hidden while the window is being selected; onCancelSelect and
        // onExitSelect bring them back.
        mToolBarPresenter.showChildren(false)
        AnalyzeProxy.onEvent(
            "whiteboard_press_window",
            mapOf(getDocTypeEvent())
        )

    }

    override fun onEndSelect() {
        mContentPresenter.endUpdateSize()
        val window = mutableMapOf<String, Any>(getDocTypeEvent())
        // The content view's layout-param height and width are logged as "long" and "wide", with 0
        // when there is no content view or no params.
        window["long"] = mMainView?.contentView?.layoutParams?.height ?: 0
        window["wide"] = mMainView?.contentView?.layoutParams?.width ?: 0
        AnalyzeProxy.onEvent(
            "whiteboard_press_window_size",
            window
        )
    }

    override fun onCancelSelect() {
        showChildren()
    }

    private fun showChildren() {
        val stateView = mMainView?.stateView
        // Children come back only if there is no state view or it is not VISIBLE, so a loading or
        // fail overlay keeps them hidden.
        if (stateView?.visibility != View.VISIBLE) {
            mToolBarPresenter.showChildren(true)
        }
    }

    override fun onEnterSelect(isNeedHitWindow: Boolean) {
        super.onEnterSelect(isNeedHitWindow)
        // The base class enters selection first, then the content presenter begins resizing.
        mContentPresenter.startUpdateSize()
    }

    override fun onExitSelect() {
        showChildren()
        mContentPresenter.exitUpdateSize()
        // After a scaling transform the window no longer matches a preset, so the size mode
        // becomes CUSTOM before the base exit runs.
        if (mTransform.isHasScale()) {
            mToolBarPresenter.sizeMode = SizeMode.CUSTOM
        }
        super.onExitSelect()
    }

    override fun onContinueTransform(bean: TransformBean): Pair<Int, Int>? {
        val size = super.onContinueTransform(bean)
        // Content is resized only when the base transform yields a size.
        if (size != null) {
            mContentPresenter.continueUpdateSize(size.first, size.second)
        }
        return size
    }

    override fun notifyUpdateFileResource(resourceId: String, resourcePath: String) {
        // Both resource fields are written on the current content bean; nothing happens when there
        // is no bean.
        mContentPresenter.getContentBean()?.fileResourceId = resourceId
        mContentPresenter.getContentBean()?.fileResourcePath = resourcePath
    }

    override fun notifyUpdateThumbnailResource(resourceId: String, resourcePath: String) {
        mContentPresenter.getContentBean()?.thumbnailResourceId = resourceId
        mContentPresenter.getContentBean()?.thumbnailResourcePath = resourcePath
    }


    override fun onClickView(type: String, view: View) {
        // View ids are checked before the type string, and each matched id returns at once. The
        // page buttons are turned into the type names the content presenter expects.
        when (view.id) {
            R.id.btnFailClose -> {
                mContentPresenter.close()
                mMainView?.apply {
                    mOnActionListener.onClose(this)
                }
                AnalyzeProxy.onEvent(
                    "whiteboard_close_window"
                )
                return
            }
            R.id.btnCloseGuide -> {
                mMainView?.apply {
                    // Skipping the guide removes the state overlay and shows the page bar and
                    // toolbar items that were hidden at start.
                    removeStateView()
                    mPageBarPresenter.showView(true)
                    mToolBarPresenter.showItemView(true)
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_insert_skip"
                    )
                }
                return
            }
            R.id.btnPrePage -> {
                mContentPresenter.onClickView("previous_page", view)
                return
            }
            R.id.btnNextPage -> {
                mContentPresenter.onClickView("next_page", view)
                return
            }
            R.id.btnPreview -> {
                mContentPresenter.onClickView("preview", view)
                return
            }
        }

        // A type that clickViewInner does not handle goes to the content presenter and then to the
        // state presenter, both in turn.
        if (clickViewInner(type))
            return
        mContentPresenter.onClickView(type, view)
        mStatePresenter.onClickView(type, view)
    }

    /**
     * Returns true when the type was handled here. "display_size" only logs an event.
     */
    private fun clickViewInner(type: String): Boolean {
        when (type) {
            "close_window" -> {
                mContentPresenter.close()
                mMainView?.apply {
                    mOnActionListener.onClose(this)
                }
                AnalyzeProxy.onEvent(
                    "whiteboard_close_window"
                )
                return true
            }
            "full_mode" -> {
                // The subclass's screenFull runs before the full-screen event is logged.
                screenFull()
                val window = mutableMapOf<String, Any>(getDocTypeEvent()).apply {
                    this["window_form"] = "full"
                }
                AnalyzeProxy.onEvent(
                    "whiteboard_click_window_screen",
                    window
                )
                return true
            }
            "screen_shot" -> {
                screenShot()
                AnalyzeProxy.onEvent(
                    "whiteboard_click_window_screenshot"
                )
                return true
            }
            "minimize_window" -> {
                mMainView?.apply {
                    val windowName = mContentPresenter.getContentBean()?.fileName ?: ""
                    // The listener gets the current bitmap (requested with true), the file name or
                    // "" without a bean, and the main view.
                    mOnActionListener.onMinimize(
                        mContentPresenter.getCurrentBitmap(true),
                        windowName, this
                    )
                }
                AnalyzeProxy.onEvent(
                    "whiteboard_minimize_window",
                    mapOf(getDocTypeEvent())
                )
                return true
            }
            "display_size" -> {
                AnalyzeProxy.onEvent(
                    "whiteboard_click_window_size",
                    mapOf(getDocTypeEvent())
                )
                return true
            }
        }

        return false
    }

    private fun sendAnalyzeWindowSize(
        windowSize: String
    ) {
        val window = mutableMapOf<String, Any>(getDocTypeEvent()).apply {
            this["size"] = windowSize
        }
        AnalyzeProxy.onEvent(
            "whiteboard_click_window_size_choose",
            window
        )
    }

    /**
     * Builds the document-type pair that opens each event map; the mime type is null when there is
     * no content bean.
     */
    private fun getDocTypeEvent(): Pair<String, String> {
        val mimeType = mContentPresenter.getContentBean()?.mimeType
        return EventValue.getDocTypeEvent(mimeType)
    }

    private fun screenShot() {
        mMainView?.contentView?.apply {
            // The failure callback only logs. The success callback opens the named activity with
            // the saved image, plus the source rectangle and the position where the shot should
            // appear.
            SaveBitmapManager.instance.saveFile(
                mContentPresenter.getCurrentBitmap(false),
                {
                    NLog.d(TAG, "screen shot fail")
                }, { path ->
                    val intent = Intent()
                    val component = ComponentName(
                        mCydeRiaActivityInfo.packageName,
                        mCydeRiaActivityInfo.cyderiaActivityName
                    )
                    intent.component = component
                    // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val location = IntArray(2)
                    this.getLocationOnScreen(location)
                    // Successive shots of a window that has not moved cascade downward; moving the
                    // window resets the cascade.
                    if (mShotLocation.x != location[0] || mShotLocation.y != location[1]) {
                        mShotCount = 0
                    }
                    // The x position lies to the right of the window. For a left edge of 100 and a
                    // width of 400, it is 100 + 600 + 20 plus 2.67dp in pixels, while start_x is
                    // the center at 300.
                    val x = location[0] + (this.width * 3 / 2f) +
                            SHOT_OFFSET + DisplayUtil.dp2pxFloat(
                        mContext,
                        2.67F
                    )
                    // The y position is the window's vertical center plus one SHOT_OFFSET per
                    // earlier shot. For example, the third shot in place has count 2 and lands 40
                    // px below the center.
                    val y = location[1] + SHOT_OFFSET * mShotCount + (this.height / 2f)
                    intent.putExtra("start_x", location[0] + this.width / 2f)
                    intent.putExtra("start_y", location[1] + this.height / 2f)
                    intent.putExtra("display_x", x)
                    intent.putExtra("display_y", y)
                    intent.putExtra("display_width", this.width)
                    intent.putExtra("display_height", this.height)
                    intent.putExtra("is_draw_white_background", true)
                    intent.setDataAndType(Uri.parse(path), "image/*")
                    mContext.startActivity(intent)
                    // The location and counter change only after a successful save, so failed
                    // saves do not shift later shots.
                    mShotLocation.x = location[0]
                    mShotLocation.y = location[1]
                    mShotCount++
                }
            )
        }
    }

    /**
     * Starts at (0,0). Since the count is already 0, the first comparison has no effect.
     */
    private val mShotLocation by lazy(LazyThreadSafetyMode.NONE) { Point() }
    private var mShotCount = 0

    /**
     * Subclasses supply full-screen behaviour, which is triggered by the "full_mode" click type.
     */
    abstract fun screenFull()

    private fun setSizeMode(sizeMode: SizeMode) {
        val view = mMainView?.contentView ?: mMainView?.stateView ?: return
        val bounds = getViewBounds(view, sizeMode) ?: return
        val width = bounds.width().toInt()
        val height = bounds.height().toInt()
        mMainView!!.requestLayout(bounds.left, bounds.top, width, height)
        val offsetSize = mMainView!!.getSizeWithoutContent()
        mContentPresenter.requestLayout(width - offsetSize.first, height - offsetSize.second)
        mStatePresenter.requestLayout(width - offsetSize.first, height - offsetSize.second)
    }

    private fun getViewBounds(view: View, sizeMode: SizeMode): RectF? {
        val windowView = mMainView?.asView() ?: return null
        val srcBounds = RectF(
            windowView.x, windowView.y,
            windowView.x + windowView.width,
            windowView.y + windowView.height
        )

        val size = mSizeManager.getSize(sizeMode)
        val offsetW = size.first - view.width
        val offsetH = size.second - view.height
        return mTransform.getLimitBounds(srcBounds, offsetW, offsetH)
    }

    /**
     * Computed once and used to scale pixel positions and sizes into the units stored in save
     * info.
     */
    private val mDeScaledDensity by lazy(LazyThreadSafetyMode.NONE) { SizeManager.getDeScaledDensity(mContext) }

    /**
     * A missing content bean gives an empty source and title, and a missing window view gives zero
     * location and size. Values are converted with mDeScaledDensity.
     */
    protected fun initElementBaseSaveInfo(saveInfo: DisplayElementBaseSaveInfo) {
        val contentBean = mContentPresenter.getContentBean()
        val source = contentBean?.fileResourceId ?: ""
        val fileName = contentBean?.fileName ?: ""
        saveInfo.title = fileName
        val windowView = mMainView?.asView()
        saveInfo.location = com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point().also { location ->
            location.x = (windowView?.x?.toDouble() ?: 0.0) * mDeScaledDensity
            location.y = (windowView?.y?.toDouble() ?: 0.0) * mDeScaledDensity
        }
        saveInfo.width = (windowView?.width?.toDouble() ?: 0.0) * mDeScaledDensity
        saveInfo.height = (windowView?.height?.toDouble() ?: 0.0) * mDeScaledDensity
        getSize(mToolBarPresenter.sizeMode).let {
            // The ratio is height over width of the current size mode; 800 by 600 gives 0.75.
            // Double division means a zero width yields Infinity or NaN instead of throwing.
            saveInfo.heightWidthRatio = it.second.toDouble() / it.first
        }
        saveInfo.source = MXUri(source)
        // The state is copied from the base class's displayStateType.
        saveInfo.state = displayStateType
    }
}
