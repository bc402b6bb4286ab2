/*
 * Hosts an AudioPresenter inside a window. start adds a title bar with minimize and close buttons,
 * and clicks on them come back through onClickView. The selection callbacks drive the audio
 * presenter's start, continue, end and exit resize steps. getSaveInfo builds the persisted record
 * from the audio content bean and the main view's geometry, scaled by the de-scaled density. Most
 * methods read mMainView and the content bean, and quietly fall back to zeros or empty values when
 * either is null.
 */
package com.jalnovo.window.ui.main

import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point
import com.jalnovo.media.audio.AudioPresenter
import com.jalnovo.window.R
import com.jalnovo.window.api.persistent.AudioDisplaySaveInfo
import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.common.EventValue
import com.jalnovo.window.common.SizeManager
import com.jalnovo.window.common.SizeMode
import com.jalnovo.window.select.TransformBean
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.OnClickViewListener
import com.jalnovo.window.ui.bar.titlebar.AudioTitleBarView
import com.jalnovo.window.ui.bar.titlebar.TitleBarPresenter
import com.jalnovo.window.ui.state.AudioFailStateView
import com.jalnovo.window.ui.state.StateContract

class AudioMainPresenter(
    private val mContext: Context,
    private val mAudioPresenter: AudioPresenter,
    private val mOnActionListener: OnActionListener
) : AbsMainPresenter(mContext, mOnActionListener), OnClickViewListener {

    companion object {
        private const val TAG = "AudioPresenter"

        // DP
        private const val TITLE_BAR_TOP_MARGIN = 17.34f
        private const val TITLE_BAR_RIGHT_MARGIN = 18.67f
    }

    /**
     * Created on first use by start or onFail and handed this presenter as its
     * OnClickViewListener. NONE mode means there is no locking, so it must only be touched from
     * one thread.
     */
    protected val mTitleBarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        TitleBarPresenter(this)
    }
    /**
     * Computed once on first use, then reused to convert view pixels into the units stored in the
     * save info.
     */
    private val mDeScaledDensity by lazy(LazyThreadSafetyMode.NONE) {
        SizeManager.getDeScaledDensity(mContext)
    }

    override fun start(view: MainContract.View) {
        // Set before super.start runs, so the flag is already in place during the base setup.
        view.handlerInOnTouchEventMethod = true
        super.start(view)
        addTitleBar()
    }

    //region AddAudio


    private fun addTitleBar() {
        // No title bar is added if there is no main view at this point.
        mMainView?.let {
            val view = AudioTitleBarView(mContext)
            mTitleBarPresenter.start(view)
            mTitleBarPresenter.showMinimizeView(true)
            it.titleBarView = view
            // Assumes the view already holds FrameLayout params once it is assigned as
            // titleBarView, or the cast throws. The params are changed in place and not
            // reassigned.
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.RIGHT
            params.topMargin = DisplayUtil.dp2px(mContext, TITLE_BAR_TOP_MARGIN)
            params.rightMargin = DisplayUtil.dp2px(mContext, TITLE_BAR_RIGHT_MARGIN)
        }
    }

    override fun getSaveInfo(): AudioDisplaySaveInfo {
        val bean = mAudioPresenter.getContentBean()
        val audioSaveInfo = AudioDisplaySaveInfo()

        // Without a bean, volume, position and duration all save as zero.
        audioSaveInfo.volumes = bean?.volumes ?: 0.0

        // Position and duration are multiplied by 10000 for the saved form; for example, a
        // position of 3 is stored as 30000.
        audioSaveInfo.position = (bean?.position ?: 0L) * 10000L
        audioSaveInfo.duration = (bean?.duration ?: 0L) * 10000L
        initElementBaseSaveInfo(audioSaveInfo)

        return audioSaveInfo
    }
    //endregion

    //region UI
    override fun getContentBounds(): RectF {
        // Falls back to an empty, all-zero rectangle when the audio presenter has no bounds.
        return mAudioPresenter.getBounds() ?: RectF()
    }

    override fun onStart(
        mimeType: String,
        fileName: String,
        maxProgress: Int,
        state: StateContract.View?
    ): Boolean {
        // Accepts every start unconditionally and does no setup here.
        return true
    }

    override fun onFail(msg: String?, state: StateContract.View?) {
        mTitleBarPresenter.showMinimizeView(false)
        // When no state view is supplied, builds an AudioFailStateView labelled with the file
        // name, or with an empty name if there is no bean.
        val view = state ?: let {
            val fileName = mAudioPresenter.getContentBean()?.fileName ?: ""
            AudioFailStateView(mContext).apply { init(fileName) }
        }
        super.onFail(msg, view)
    }

    //endregion

    //region Select

    override fun onStartSelect() {
        AnalyzeProxy.onEvent("whiteboard_press_window", mapOf(getDocTypeEvent()))
    }

    override fun onCancelSelect() {
    }

    /**
     * 选择状态结束 回调事件
     */
    override fun onEndSelect() {
        // Resizing is closed on the audio side before the final size is read for the event.
        mAudioPresenter.endUpdateSize()

        val map = mutableMapOf<String, Any>(getDocTypeEvent())

        // Reports layout param height as "long" and width as "wide". These can be Android's
        // negative MATCH_PARENT or WRAP_CONTENT values, and are 0 when there is no view or params.
        map.put("long", mMainView?.contentView?.layoutParams?.height ?: 0)
        map.put("wide", mMainView?.contentView?.layoutParams?.width ?: 0)

        AnalyzeProxy.onEvent("whiteboard_press_window_size", map)
    }

    override fun onEnterSelect(isNeedHitWindow: Boolean) {
        super.onEnterSelect(isNeedHitWindow)
        // Runs after the base call, while onExitSelect does the reverse, so the audio resize
        // session sits inside the base selection.
        mAudioPresenter.startUpdateSize()
    }

    override fun onExitSelect() {
        mAudioPresenter.exitUpdateSize()
        super.onExitSelect()
    }

    override fun onContinueTransform(bean: TransformBean): Pair<Int, Int>? {
        // scaleFactor is forced to 1 on the caller's bean before the base computes the size. The
        // resulting width and height pair, if any, is forwarded to the audio presenter.
        val size = super.onContinueTransform(bean.apply { scaleFactor = 1f })
        size?.let { mAudioPresenter.continueUpdateSize(it.first, it.second) }
        return size
    }


    //endregion

    //region UpdateResource

    override fun notifyUpdateFileResource(resourceId: String, resourcePath: String) {
        val bean = mAudioPresenter.getContentBean()
        // Updates the live bean in place, so a later getSaveInfo picks it up; does nothing when
        // there is no bean.
        bean?.fileResourceId = resourceId
        bean?.fileResourcePath = resourcePath
    }

    override fun notifyUpdateThumbnailResource(resourceId: String, resourcePath: String) {
        val bean = mAudioPresenter.getContentBean()
        bean?.thumbnailResourceId = resourceId
        bean?.thumbnailResourcePath = resourcePath
    }

    //endregion

    //region ToolBar

    override fun onClickView(type: String, view: View) {
        // Dispatches on the view id only; type is ignored.
        when (view.id) {
            R.id.btnClose -> {
                mAudioPresenter.close()
                // The close listener runs only when a main view exists, but the analytics event
                // fires either way.
                mMainView?.let { mOnActionListener.onClose(it) }
                AnalyzeProxy.onEvent("whiteboard_close_window")
            }

            R.id.btnMinimize -> {
                mMainView?.let {
                    // The current bitmap, fetched with the flag true, becomes the minimized icon.
                    val iconBitmap = mAudioPresenter.getCurrentBitmap(true)
                    mOnActionListener.onMinimize(
                        iconBitmap,
                        mAudioPresenter.getContentBean()?.fileName ?: "",
                        it
                    )
                }
                AnalyzeProxy.onEvent("whiteboard_minimize_window", mapOf(getDocTypeEvent()))
            }
        }

    }

    //endregion

    private fun getDocTypeEvent() =
        EventValue.getDocTypeEvent(mAudioPresenter.getContentBean()?.mimeType)


    /**
     * Builds the main view's rectangle from its x, y, width and height, then allows growth up to
     * the mode's maximum size. For example, a maximum of 800x600 and a view of 500x300 give
     * offsets of 300 and 300 to getLimitBounds. Returns null when there is no main view.
     */
    private fun getViewBounds(view: View, sizeMode: SizeMode): RectF? {
        val srcView = mMainView?.asView() ?: return null
        val srcBounds = RectF(
            srcView.x,
            srcView.y,
            srcView.x + srcView.width,
            srcView.y + srcView.height
        )

        val maxSize = mSizeManager.getSize(sizeMode)
        val offsetW = maxSize.first - view.width
        val offsetH = maxSize.second - view.height
        return mTransform.getLimitBounds(srcBounds, offsetW, offsetH)
    }


    /**
     * Fills the fields shared by all display elements: title, location, size, aspect ratio, source
     * and state.
     */
    private fun initElementBaseSaveInfo(saveInfo: DisplayElementBaseSaveInfo) {
        val bean = mAudioPresenter.getContentBean()
        saveInfo.title = bean?.fileName ?: ""

        val location = Point()
        val mainView = mMainView?.asView()
        // Pixels are scaled into saved units; for example, x = 200 with a factor of 0.5 saves as
        // 100.
        location.x = (mainView?.x?.toDouble() ?: 0.0) * mDeScaledDensity
        location.y = (mainView?.y?.toDouble() ?: 0.0) * mDeScaledDensity
        saveInfo.location = location
        saveInfo.width = (mainView?.width?.toDouble() ?: 0.0) * mDeScaledDensity
        saveInfo.height = (mainView?.height?.toDouble() ?: 0.0) * mDeScaledDensity
        // This is double division, so a zero width, such as when there is no main view, gives NaN
        // or Infinity rather than throwing.
        saveInfo.heightWidthRatio = saveInfo.height / saveInfo.width;
        saveInfo.source = MXUri(bean?.fileResourceId ?: "")
        // Takes the base class's current display state.
        saveInfo.state = displayStateType
    }

}
