/*
 * Decides whether to show a button that re-centres the slide on the board, and when clicked, moves
 * and scales the board so that the slide fits the current window. init registers this object with
 * the presenter as a window-size listener and then runs updateView, and every later size change
 * runs updateView again. In full screen, updateView expands the toolbar and hides the button. In a
 * smaller window, it collapses the toolbar, shows the button only when the union of the slide
 * elements' screen bounds sticks out of the visible area, and closes any open note generator.
 * mAutoAdjustButton must be assigned before init, because the click listener is attached there
 * only when the button is non-null.
 */
package com.jalnovo.cyderia.multiwindow

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.boardview.BoardView
import com.jalnovo.cyderia.note.NoteManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToInt

/**
 * Subclasses supply the button through the open mAutoAdjustButton and the toolbar behaviour
 * through showToolbarWhole, which does nothing here.
 */
open class BaseMultiWindowManager(val activity: CydeRiaActivity) : IWindowManager, IWindowChangeListener {

    companion object {
        private const val TAG = "MultiWindowManager"
        private const val TAG1 = "MultiWindow_TEST"
        private const val WINDOW_TOP_TOOLBAR_HEIGHT = 28f // 顶部toolbar的高度

        // 最小缩放比例
        private const val MIN_SCALE_RATIO = 0.3f

    }

    open var mAutoAdjustButton : AppCompatButton? = null
    // 调试开关
    private var isDebugMode : Boolean = false

    /**
     * updateView may show the button again right after it is hidden, so the hide call only sets
     * the starting state.
     */
    override fun init() {
        activity.mPresenter.addWindowChangeListener(this)
        showAutoJustButton(false)
        updateView()
        initListener()
    }

    override fun release() {

    }

    private fun initListener() {
        mAutoAdjustButton?.setOnClickListener {
            adjustScreenElement()
            showAutoJustButton(false)
        }

        try {
            // Any failure while looking up the view tagged "close_window" is printed and
            // swallowed, so init still completes; clicking that view calls activity.exit(false).
            val closeWindowTag = activity.window.decorView.findViewWithTag<View>("close_window")
            closeWindowTag?.setOnClickListener {
                activity.exit(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateAutoAdJustShowState() {
        // In full screen the button stays hidden; when the slide has no elements, the bounds are
        // null and the button keeps its current visibility.
        if (isFullScreenState()) {
            showAutoJustButton(false)
            return
        }
        val screenRectF = getScreenRectF()
        val slideBound = getSlideElementBound() ?: return
        if (!screenRectF.contains(slideBound)) {
            NLog.i(TAG, "screen not contain bound : screen $screenRectF bound: $slideBound")
            showAutoJustButton(true)
        } else {
            NLog.i(TAG, "screen contain bound")
            showAutoJustButton(false)
        }
    }

    private fun showAutoJustButton(isShow: Boolean) {
        if (isShow) {
            mAutoAdjustButton?.visibility = View.VISIBLE
        } else {
            mAutoAdjustButton?.visibility = View.GONE
        }
    }

    // 调整为destination的中心点，和当前元素的整体的中心点对齐
    // 减小中心坐标之间的偏差
    private val mCurMatrix = Matrix()
    /**
     * Builds a matrix in screen space that first translates the elements' centre onto the window's
     * centre, then scales down about that centre if the elements are too big. It passes this
     * matrix to roamContent together with the board's current offset and scale.
     */
    private fun adjustScreenElement() {
        val roamProgress = activity.mMXBoard.stateHolder.roamState.roamResizeTransformer.roamProcessor
        val destinationF = getScreenRectF()
        val slideElementBound = getSlideElementBound()
        if (slideElementBound != null) {
            val sx = destinationF.centerX()
            val sy = destinationF.centerY()
            val bx = slideElementBound.centerX()
            val by = slideElementBound.centerY()
            var transX = 0f
            var transY = 0f
            mCurMatrix.reset()
            // The centres are compared as truncated ints, so a sub-pixel difference counts as
            // already centred and the translation stays 0.
            if (bx.toInt() == sx.toInt() && by.toInt() == sy.toInt()) {
                NLog.e(TAG1, "same center point")
            } else {
                // For example, a window centre of (400, 300) and a bounds centre of (500, 250)
                // give transX -100 and transY 50.
                transX = sx - bx
                transY = sy - by
                NLog.d(TAG, "sx: $sx sy: $sy bx: $bx by: $by")
                NLog.d(TAG, "transX: $transX transY: $transY")
                if (destinationF.width() > slideElementBound.width()) {
                    // 可以偏移
                    NLog.d(TAG, "screenRect width ${destinationF.width()} > bound width ${slideElementBound.width()}")
                } else {
                    // 不可以偏移
                    NLog.e(TAG, "screenRect width ${destinationF.width()} < bound width ${slideElementBound.width()}")
                }

                if (destinationF.height() > slideElementBound.height()) {
                    // 可以偏移
                    NLog.d(TAG, "screenRect height ${destinationF.height()} > bound height ${slideElementBound.height()}")
                } else {
                    // 不可以偏移
                    NLog.e(TAG, "screenRect height ${destinationF.height()} < bound height ${slideElementBound.height()}")
                }

                mCurMatrix.postTranslate(transX, transY)
                NLog.d(TAG1, "curMatrix: ${mCurMatrix.toShortString()} bx: ${slideElementBound.centerX()} by: ${slideElementBound.centerY()} 偏移x $transX  偏移y $transY")
            }

            // 当前放大比例，还需要在这个基础上再放大
            var wScale = -1f
            var hScale = -1f
            // The value -1 marks a dimension that already fits; only a dimension larger than the
            // window gets a shrink ratio below 1.
            if (destinationF.width() < slideElementBound.width()) {
                NLog.e(TAG1, "screenRect width ${destinationF.width()} < bound width ${slideElementBound.width()}")
                wScale = destinationF.width() / slideElementBound.width()
            }
            if (destinationF.height() < slideElementBound.height()) {
                NLog.e(TAG1, "screenRect height ${destinationF.height()} < bound height ${slideElementBound.height()}")
                hScale = destinationF.height() / slideElementBound.height()
            }

            val curSlideOffset = activity.mMXBoard.slidesManager.getSlideContentOffsetByClone()
            val curScale = activity.mMXBoard.slidesManager.getSlideContentScale()
            NLog.d(TAG1, "cur slide scale: $curScale offset x: ${curSlideOffset.x} y: ${curSlideOffset.y}")
            // This returns before any scaling when no translation is needed and the board's scale
            // is already at or below MIN_SCALE_RATIO.
            if (transX == 0f && transY == 0f && curScale <= MIN_SCALE_RATIO) {
                NLog.d(TAG, "不需要偏移和缩放")
                return
            }
            // 当前的比例成为基础比例，再基础之上做缩放，这样才能对齐一致
            if (wScale != -1f || hScale != -1f) {
                // When both dimensions overflow, the smaller ratio is used so both fit; when only
                // height overflows, its ratio is copied into wScale, which is the only value
                // applied.
                if (wScale != -1f && hScale != -1f) {
                    wScale = Math.min(wScale, hScale)
                } else {
                    if (hScale != -1f) {
                        wScale = hScale
                    }
                }
                // The clamp limits the final scale (ratio times current scale) to MIN_SCALE_RATIO
                // or more. For example, a 1000-wide bounds in an 800-wide window gives 0.8; at a
                // current scale of 0.35 that is 0.28, so the ratio becomes 0.3 / 0.35 ≈ 0.857.
                if (wScale * curScale < MIN_SCALE_RATIO) {
                    // 限制缩小比例
                    NLog.w(TAG1, "scale result not super limit MIN_SCALE_RATIO")
                    wScale = MIN_SCALE_RATIO / curScale
                }
                // The scale is pivoted on the window centre, where the translation has just placed
                // the elements' centre, so the centring is kept.
                mCurMatrix.postScale(wScale, wScale, sx, sy)
                NLog.d(TAG1, "curMatrix: ${mCurMatrix.toShortString()} bx: ${slideElementBound.centerX()} by: ${slideElementBound.centerY()} 当前缩放比：${curScale} 缩放到 ${wScale * curScale}  缩放的比率是 $wScale")
            } else {
                NLog.d(TAG, "不需要缩放")
            }

            // An identity matrix means neither translation nor scaling is needed, so roamContent
            // is not called.
            if (mCurMatrix.isIdentity) {
                // 白板初始状态即单位矩阵
                return
            }

            // 画布本身自带偏移量（平移或缩放白板功能）
            roamProgress.roamContent(curSlideOffset, curScale, mCurMatrix)

            if (isDebugMode) {
                // 测试
                val boundBeforeTransform = getSlideElementBound()
                if (boundBeforeTransform != null) {
                    val bx1 = boundBeforeTransform.centerX()
                    val by1 = boundBeforeTransform.centerY()
                    if (bx1.roundToInt() == sx.roundToInt() && by1.roundToInt() == sy.roundToInt()) {
                        NLog.e(TAG1, "same center point")
                    } else {
                        NLog.e(TAG1, "not same center point")
                    }
                    NLog.d(TAG1, "bx: $bx1 by: $by1 sx: $sx sy: $sy")
                    NLog.d(TAG1, "transX: $transX transY: $transY")
                    (activity.mMXBoard.boardView as BoardView).invalidate()
                }
            }
            NLog.d(TAG1, "缩放完成后的比例：${activity.mMXBoard.slidesManager.getSlideContentScale()}")
        }
    }

    private fun getScreenRectF() : RectF{
        val windowInfo = MultiWindowUtil.getCurWindowSize(activity.windowManager)
        // The height excludes the top toolbar, given as 28 dp and converted to pixels with dp2px,
        // so centring and fit checks use only the area below it.
        return RectF(0f, 0f, windowInfo.width.toFloat(), windowInfo.height - WINDOW_TOP_TOOLBAR_HEIGHT.dp2px())
    }


    override fun onWindowSizeChanged(width: Float, height: Float) {
        NLog.d(TAG, "onWindowSizeChanged: w: $width h: $height")
        updateView()
    }

    private fun closeNoteShow() {
        NoteManager.apply {
            // The note SDK is fetched on the io scheduler and closed on the main thread; a null
            // SDK is ignored.
            if (isNoteGeneratorOpen) {
                getNoteSDKObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { noteSDK -> noteSDK?.closeNote() }
            }
        }
    }

    private fun updateView() {
        // 判断当前窗口模式
        if (isFullScreenState()) {
            Log.d(TAG, "全屏状态")
            showToolbarWhole(true)
            showAutoJustButton(false)
        } else {
            Log.d(TAG, "非全屏状态")
            showToolbarWhole(false)
            updateAutoAdJustShowState()
            closeNoteShow()
        }
    }

    private fun isFullScreenState(): Boolean {
        // Full screen means the current size equals the computed maximum in both width and height.
        val maxWindowSizeInfo = MultiWindowUtil.getWindowMaxSize(activity.windowManager)
        val windowSizeInfo = MultiWindowUtil.getCurWindowSize(activity.windowManager)
        // 当前宽高等于最大宽高，则说明是处于全屏状态
        if (windowSizeInfo.width == maxWindowSizeInfo.width &&
            windowSizeInfo.height == maxWindowSizeInfo.height) {
            return true
        }
        return false
    }

    /**
     * 显示完整地应用头模式
     */
    open fun showToolbarWhole(isWhole: Boolean) {
    }

    /**
     * 获取当前状态下和屏幕尺寸匹配可初始化的元素的尺寸，方便定位
     * 主要用来计算元素整体的位置的中点是否和当前屏幕的中心点是否重合
     */
    private fun getSlideElementBound() : RectF? {
        // Returns null when the slide has no elements; otherwise it returns the union of all
        // element bounds, mapped from canvas to screen coordinates with the current offset and
        // scale.
        val slideElements = activity.getMxBoard().slidesManager.getSlide().elements
        if (slideElements.isEmpty()) {
            NLog.e(TAG, "slideElements isEmpty")
            return null
        }

        val firstElement = slideElements.first()
        // A new RectF is built from the first element's bounds, so the unions change this copy
        // rather than the element's own bounds.
        val unionRectF = RectF(firstElement.getBounds())
        slideElements.forEach { element ->
            val elementBounds = element.getBounds()
            unionRectF.union(elementBounds)
        }
        val curSlideOffset = activity.mMXBoard.slidesManager.getSlideContentOffsetByClone()
        val curScale = activity.mMXBoard.slidesManager.getSlideContentScale()
        // The result is read from unionRectF after this call, which supplies the screen-space
        // rectangle.
        TransformUtil.canvasToScreenCoordinatesMapRect(unionRectF, curSlideOffset, curScale)
        NLog.d(TAG1, "unionRectF res: $unionRectF")
        return unionRectF
    }
}
