/*
 * Drives a window view through binding, sizing, loading and gestures. start binds the view and
 * stop drops it, after which most calls quietly do nothing. createSize builds a SizeManager from
 * the content size plus the non-content (chrome) size the view reports, then classifies the
 * requested window size against preset modes. Selection, move and resize gestures all share one
 * Transform: onEnterSelect or onStartMove seeds it with the window bounds, the continue calls turn
 * its output into requestLayout calls, and endTransform reports any change to the action listener
 * before ending the gesture.
 */
package com.jalnovo.window.ui.main

import android.content.Context
import android.graphics.RectF
import android.view.View
import com.evrebex.synevel.log.NLog
import com.jalnovo.window.api.persistent.DisplayStateType
import com.jalnovo.window.common.SizeManager
import com.jalnovo.window.common.SizeMode
import com.jalnovo.window.select.TransformBean
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.bar.toolbar.ToolBarView
import com.jalnovo.window.ui.state.AbsStateView
import com.jalnovo.window.ui.state.StateContract
import kotlin.math.roundToInt

abstract class AbsMainPresenter(
    private val mContext: Context,
    private val mOnActionListener: OnActionListener
) : MainContract.Presenter {

    companion object {
        private const val TAG = "AbsMainPresenter"
    }

    override var displayStateType: DisplayStateType = DisplayStateType.Normal

    protected var mMainView: MainContract.View? = null

    /**
     * It is created on first use without locking, so it must only be touched from a single thread.
     */
    protected val mTransform by lazy(LazyThreadSafetyMode.NONE) {
        Transform(mContext)
    }

    /**
     * createSize must run before getSize or onEndTransform, or reading this lateinit property
     * throws.
     */
    protected lateinit var mSizeManager: SizeManager

    override fun start(view: MainContract.View) {
        mMainView = view
        view.start(this)
    }

    override fun stop() {
        mMainView = null
    }

    override fun show(isShow: Boolean, x: Float, y: Float) {
        // Hidden or shown, the target position comes from Transform using the view's current
        // bounds and the given point. Hiding records Minimize and showing records Normal.
        val realView = mMainView?.asView() ?: return
        val bounds = RectF(
            realView.x,
            realView.y,
            realView.x + realView.width,
            realView.y + realView.height
        )
        val location = mTransform.getTargetLocation(bounds, x, y)
        NLog.d(TAG, "show x: $x, y: $y, location x: ${location.x}, y: ${location.y}")
        mMainView?.show(isShow, location.x, location.y)
        displayStateType = if (isShow) DisplayStateType.Normal else DisplayStateType.Minimize
    }

    /**
     * Strips the chrome from a window size. For example, 800x600 with chrome (0, 48) gives content
     * 800x552. The result is null for a non-positive size or when no view is bound.
     */
    override fun getContentSize(width: Int, height: Int): Pair<Int, Int>? {
        if (width <= 0 || height <= 0) {
            return null
        }
        val sizeWithoutContent = mMainView?.getSizeWithoutContent()
        if (sizeWithoutContent == null) {
            return null
        }
        return Pair(width - sizeWithoutContent.first, height - sizeWithoutContent.second)
    }

    override fun createSize(
        width: Int,
        height: Int,
        contentWidth: Int,
        contentHeight: Int
    ): SizeMode {
        NLog.d(
            TAG,
            "createSize width: $width, height: $height, contentWidth: $contentWidth, contentHeight: $contentHeight"
        )
        createSizeManager(contentWidth, contentHeight)
        return calculateSizeMode(width, height)
    }

    private fun createSizeManager(width: Int, height: Int) {
        val sizeWithoutContent = mMainView?.getSizeWithoutContent()
        val widthNoContent = sizeWithoutContent?.first ?: 0
        // With no view bound, the chrome width falls back to 0 and the chrome height falls back to
        // the toolbar height.
        val heightNoContent = sizeWithoutContent?.second ?: ToolBarView.getToolbarHeight(mContext)
        mSizeManager = SizeManager(
            mContext,
            width,
            height,
            widthNoContent,
            heightNoContent
        )
    }

    protected fun getSize(mode: SizeMode): Pair<Int, Int> {
        return mSizeManager.getSize(mode)
    }

    /**
     * Only the longer side is compared: the width when strictly wider, otherwise the height. Each
     * preset's full window size (content plus chrome) is checked in the order MIDDLE, SMALL,
     * LARGE, and the first exact match wins. Example: a forced 800x600 with chrome (0, 48) and a
     * MIDDLE content of 800x552 gives width 800 == 800, so MIDDLE. Unlike createSizeManager, a
     * missing view counts the chrome as 0 here.
     */
    private fun calculateSizeMode(forceWidth: Int, forceHeight: Int): SizeMode {
        NLog.d(
            TAG,
            "calculateSizeMode forceWidth: $forceWidth, forceHeight: $forceHeight"
        )
        // A non-positive size means no forced size, so MIDDLE is returned and the custom size is
        // left untouched.
        if (forceWidth <= 0 || forceHeight <= 0) {
            return SizeMode.MIDDLE
        }
        val sizeWithoutContent = mMainView?.getSizeWithoutContent()
        var size = mSizeManager.getSize(SizeMode.MIDDLE)
        var width = size.first + (sizeWithoutContent?.first ?: 0)
        var height = size.second + (sizeWithoutContent?.second ?: 0)
        NLog.d(
            TAG,
            "calculateSizeMode middle width: $width, height: $height"
        )
        if (forceWidth > forceHeight) {
            if (forceWidth == width) {
                return SizeMode.MIDDLE
            }
        } else {
            if (forceHeight == height) {
                return SizeMode.MIDDLE
            }
        }
        size = mSizeManager.getSize(SizeMode.SMALL)
        width = size.first + (sizeWithoutContent?.first ?: 0)
        height = size.second + (sizeWithoutContent?.second ?: 0)
        NLog.d(
            TAG,
            "calculateSizeMode small width: $width, height: $height"
        )
        if (forceWidth > forceHeight) {
            if (forceWidth == width) {
                return SizeMode.SMALL
            }
        } else {
            if (forceHeight == height) {
                return SizeMode.SMALL
            }
        }
        size = mSizeManager.getSize(SizeMode.LARGE)
        width = size.first + (sizeWithoutContent?.first ?: 0)
        height = size.second + (sizeWithoutContent?.second ?: 0)
        NLog.d(
            TAG,
            "calculateSizeMode large width: $width, height: $height"
        )
        if (forceWidth > forceHeight) {
            if (forceWidth == width) {
                return SizeMode.LARGE
            }
        } else {
            if (forceHeight == height) {
                return SizeMode.LARGE
            }
        }
        // No preset matched, so the forced size minus chrome is stored as the custom content size.
        // For example, 900x600 with chrome (0, 48) stores 900x552.
        width = forceWidth - (sizeWithoutContent?.first ?: 0)
        height = forceHeight - (sizeWithoutContent?.second ?: 0)
        mSizeManager.updateCustomSize(width, height)
        NLog.d(
            TAG,
            "calculateSizeMode custom width: $width, height: $height"
        )
        return SizeMode.CUSTOM
    }

    override fun onStart(
        mimeType: String,
        fileName: String,
        maxProgress: Int,
        state: StateContract.View?
    ): Boolean {
        // The load can only start with both a bound view and a state view. The MIME type, name and
        // max progress are not used here.
        if (mMainView == null || state == null) {
            return false
        }
        mMainView?.stateView = state.asView()
        return true
    }

    override fun onProgress(progress: Int, maxProgress: Int) {
        val view = mMainView?.stateView
        // Progress only reaches state views derived from AbsStateView; other state views ignore
        // it.
        if (view is AbsStateView) {
            view.setProgress(progress)
        }
    }

    override fun onFail(msg: String?, state: StateContract.View?) {
        // A null state clears the current state view, and the error flag is set either way.
        mMainView?.stateView = state?.asView()
        mMainView?.isErrorState = true
    }

    override fun onSuccess(content: View) {
        mMainView?.contentView = content
    }

    override fun removeChildView(view: View) {
        mMainView?.removeChildView(view)
    }

    override fun onStartSelect() {
    }

    override fun onEndSelect() {
    }

    override fun onCancelSelect() {
    }

    override fun onEnterSelect(isNeedHitWindow: Boolean) {
        // 移除状态页
        removeStateView()

        mMainView?.let {
            // 置顶
            if (isNeedHitWindow) {
                mOnActionListener.onHit(true, it)
            }
            val realView = it.asView()
            realView.bringToFront()
            val bounds = RectF(
                realView.x,
                realView.y,
                realView.x + realView.width,
                realView.y + realView.height
            )
            // This starts the Transform gesture from the current window bounds and the content
            // bounds that subclasses supply.
            mTransform.onStart(bounds, getContentBounds())
        }
    }

    protected fun removeStateView() {
        val stateView = mMainView?.stateView
        if (stateView != null) {
            removeChildView(stateView)
        }
    }

    override fun onExitSelect() {
        mMainView?.let {
            mOnActionListener.onHit(false, it)
        }
        endTransform()
    }

    override fun onStartTransform(bean: TransformBean) {
    }

    override fun onContinueTransform(bean: TransformBean): Pair<Int, Int>? {
        // Transform returns the new window rectangle, or null. Its size is rounded, so 799.6
        // becomes 800. The return value is that size minus the chrome, meaning the new content
        // size. It is null when Transform returns nothing or no view is bound.
        val result = mTransform.onContinue(bean)
        if (result != null) {
            val width = result.width().roundToInt()
            val height = result.height().roundToInt()
            val view = mMainView
            if (view != null) {
                // 更新窗口显示
                view.requestLayout(result.left, result.top, width, height)
                // 获取不包括内容高度
                val sizeWithoutContent = view.getSizeWithoutContent()
                return Pair(width - sizeWithoutContent.first, height - sizeWithoutContent.second)
            }
        }
        return null
    }

    override fun onEndTransform(isForceUpdateSize: Boolean, bean: TransformBean) {
        // The custom size is refreshed from the laid-out content view only when forced or after a
        // scale. It falls back to 1 when there is no content view.
        if (isForceUpdateSize || mTransform.isHasScale()) {
            val width = mMainView?.contentView?.width ?: 1
            val height = mMainView?.contentView?.height ?: 1
            mSizeManager.updateCustomSize(width, height)
        }
    }

    /**
     * 开始移动
     */
    override fun onStartMove() {
        if (mMainView != null) {
            val realView = mMainView?.asView() as View
            // 移动到顶部
            realView.bringToFront()
            val bounds = RectF(
                realView.x,
                realView.y,
                realView.x + realView.width,
                realView.y + realView.height
            )
            // 开始一次移动事件
            mTransform.onStart(bounds, getContentBounds())
        }
    }

    /**
     * 继续移动
     */
    override fun onContinueMove(x: Float, y: Float) {
        val bean = TransformBean()
        // Only the translation fields are set; the bean's other fields keep their defaults.
        bean.translationX = x
        bean.translationY = y
        val bounds = mTransform.onContinue(bean)
        if (bounds != null) {
            // Width and height are passed as -1, so only the position comes from the moved
            // rectangle.
            mMainView?.requestLayout(bounds.left, bounds.top, -1, -1)
        }
    }

    /**
     * 结束移动
     */
    override fun onEndMove() {
        endTransform()
    }

    private fun endTransform() {
        // The listener hears only about gestures that scaled or moved. It receives the window id,
        // or an empty string without a view, and always an empty second argument. onEnd then runs
        // regardless, closing the gesture opened by onStart.
        if (mTransform.isHasScale() || mTransform.isHasTranslate()) {
            // 如果有缩放或移动操作，通知操作
            mOnActionListener.onTransform(
                mMainView?.windowId ?: "",
                ""
            )
        }
        // 结束事件
        mTransform.onEnd()
    }

    override fun notifyTouchDown(id: String, x: Float, y: Float) {
        // Only the id is forwarded; the touch coordinates are not used.
        mOnActionListener.onTouchDown(id)
    }

}
