/*
 * Switches the v6 main and slide toolbars between their whole and simplified layouts to fit the
 * multi-window size. init stores half of the maximum width minus a middle bar. In simplified mode,
 * a window narrower than that hides the slide bar and pins the main bar to the start instead of
 * chaining it to the slide bar. Each branch finishes by setting the save and slide bars' start
 * margins to the long or short dp value.
 */
package com.jalnovo.cyderia.multiwindow.v6

import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.boardview.BoardView
import com.jalnovo.cyderia.multiwindow.BaseMultiWindowManager
import com.jalnovo.cyderia.multiwindow.MultiWindowUtil
import com.jalnovo.cyderia.toolbar.v6.main.MainToolBarViewV6
import com.jalnovo.cyderia.toolbar.v6.save.SaveToolBarView
import com.jalnovo.cyderia.toolbar.v6.slide.SlideToolBarViewV6

class MultiWindowManagerV6(activity : CydeRiaActivity) : BaseMultiWindowManager(activity) {

    companion object {
        /**
         * This is in pixels and is subtracted before halving, so a maximum width of 2560 gives
         * 1265.
         */
        private const val MIDDLE_BAR_WIDTH_PX = 30
        // 首选长边距：完整布局时使用
        private const val LONG_MARGIN = 10.67f
        // 首选短边距：简化布局时使用
        private const val SHORT_MARGIN = 5.33f
        // 主工具栏固定时与左侧边界的边距
        private const val MAIN_MARGIN = 5.33f
        private const val TAG = "MultiWindowManagerV6"
    }


    /**
     * This stays -1 until init runs; before that, no window width is below it, so the main bar is
     * never pinned.
     */
    private var mHalfScreenWidth = -1f

    override fun init() {
        mAutoAdjustButton = (this.activity.getToolBoardView() as? BoardView)?.findViewById<AppCompatButton>(R.id.btnAutoAdjustment)
        mHalfScreenWidth = (MultiWindowUtil.getWindowMaxSize(activity.windowManager).width - MIDDLE_BAR_WIDTH_PX) / 2f
        Log.d(TAG, "MultiWindowManager init $mHalfScreenWidth")
        super.init()
    }

    override fun showToolbarWhole(isWhole: Boolean) {
        if (isWhole) {
            activity.findViewById<MainToolBarViewV6>(R.id.mainBar).showWholeLayout()
            activity.findViewById<SlideToolBarViewV6>(R.id.slideBar).showWholeLayout()
            // The whole layout makes the slide bar visible again, since the narrow simplified
            // branch hides it.
            activity.findViewById<SlideToolBarViewV6>(R.id.slideBar).isVisible = true
            fixedMainBarPosition(false)
            adjustBarMargin(LONG_MARGIN)
        } else {
            val curWindowWidth = MultiWindowUtil.getCurWindowSize(activity.windowManager).width
            activity.findViewById<MainToolBarViewV6>(R.id.mainBar).showSimplifyLayout()
            activity.findViewById<SlideToolBarViewV6>(R.id.slideBar).showSimplifyLayout()

            // With mHalfScreenWidth at 1265, a 1000-wide window takes the pinned, slide-bar-hidden
            // path, while a 1280-wide one keeps the chained layout.
            if (curWindowWidth < mHalfScreenWidth) {
                // 需要特殊处理
                NLog.i(TAG, "MultiWindowManager ${curWindowWidth} < mHalfScreenWidth")
                activity.findViewById<SlideToolBarViewV6>(R.id.slideBar).isVisible = false
                fixedMainBarPosition(true)
            } else {
                fixedMainBarPosition(false)
            }
            adjustBarMargin(SHORT_MARGIN)
        }
    }

    /**
     * Converts the dp value to pixels for each bar and writes it into the existing layout params.
     * Bars whose params are not ConstraintLayout params are left unchanged.
     */
    private fun adjustBarMargin(marginDp : Float) {
        val saveBarLayoutParams = activity.findViewById<SaveToolBarView>(R.id.saveBar).layoutParams
        val slideBarLayoutParams = activity.findViewById<SlideToolBarViewV6>(R.id.slideBar).layoutParams
        if (saveBarLayoutParams is ConstraintLayout.LayoutParams) {
            saveBarLayoutParams.marginStart = DisplayUtil.dp2px(activity, marginDp)
        }
        if (slideBarLayoutParams is ConstraintLayout.LayoutParams) {
            slideBarLayoutParams.marginStart = DisplayUtil.dp2px(activity, marginDp)
        }
    }

    /**
     *  主工具栏位置固定
     *  @param  shouldFixed 是否需要固定
     */
    private fun fixedMainBarPosition(shouldFixed : Boolean) {
        // Pinning clears endToStart with -1, the unset constraint value, and gives a fixed start
        // margin. Unpinning chains the main bar's end to the slide bar and sets marginStart to
        // Int.MIN_VALUE, the value MarginLayoutParams uses for an undefined relative margin.
        val layoutParams = activity.findViewById<MainToolBarViewV6>(R.id.mainBar).layoutParams
        if (shouldFixed) {
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.endToStart = -1
                layoutParams.marginStart = DisplayUtil.dp2px(activity, MAIN_MARGIN)
            }
        } else {
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.endToStart = R.id.slideBar
                layoutParams.marginStart = Int.MIN_VALUE
            }
        }
    }

}
