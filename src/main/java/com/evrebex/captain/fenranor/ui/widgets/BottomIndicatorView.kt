/*
 * A bar indicator whose inflated point view is sized to one segment of a fixed maximum width and
 * moved along it by page index. setTotalSize must run first, because it computes the per-segment
 * width that updateIndicatorPosition multiplies by the index. Both methods end with requestLayout
 * so the new size or margins apply.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.DisplayUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

class BottomIndicatorView : FrameLayout {

    companion object {
        private const val TAG = "BottomIndicatorView"
    }

    private var indicatorBgColor = 0
    private var pointColor = 0
    private var totalSize = 0
    private var perWidth = 0

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        indicatorBgColor = context.getColor(R.color.sn_indicator_bg)
        pointColor =context.getColor(R.color.sn_indicator_point)

        LayoutInflater.from(context).inflate(R.layout.layout_sn_indicator_view_bottom_inside, this, true)
    }

    fun setTotalSize(total: Int) {
        totalSize = total
        // Integer division drops leftover pixels; for example, 300 px over 5 items gives 60 px per
        // segment. A total of zero throws ArithmeticException.
        perWidth = dimen(context, R.dimen.sn_indicator_max_width) / totalSize
        val dotPoint: View = findViewById(R.id.bottomIndicatorPoint)
        dotPoint.layoutParams.width = perWidth
        requestLayout()
    }

    fun updateIndicatorPosition(index: Int) {
        // In the example above, index 2 gives a 120 px left margin. Index 0 gives 0, which is
        // replaced by 2 dp so the point does not touch the edge.
        var indicatorPointMarginLeft: Int = perWidth * index
        val linear: LayoutParams
        if (indicatorPointMarginLeft == 0) { // 第一个位置时保留 2dp 左边距
            indicatorPointMarginLeft = DisplayUtil.dip2px(context, 2f)
        }

        // The last index is pinned to the end with a 2 dp right margin instead of the computed
        // offset, so rounding in perWidth cannot leave a gap at the end.
        if (index == totalSize - 1) {
            AppLogger.verboseWithTag(TAG, "updateIndicatorPosition  index: $index totalSize：$totalSize")
            linear = findViewById<View>(R.id.bottomIndicatorPoint).layoutParams as LayoutParams
            linear.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            linear.rightMargin = DisplayUtil.dip2px(context, 2f)
        } else {
            AppLogger.verboseWithTag(TAG, "updateIndicatorPosition indicatorPointMarginLeft : $indicatorPointMarginLeft index: $index totalSize：$totalSize")
            linear = findViewById<View>(R.id.bottomIndicatorPoint).layoutParams as LayoutParams
            linear.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            linear.leftMargin = indicatorPointMarginLeft
        }

        requestLayout()
    }
}
