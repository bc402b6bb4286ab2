/*
 * Lets the user drag this ConstraintLayout by moving its x and y, kept between zero and the screen
 * size minus its own size. onLayout refreshes both limits on each layout pass and each ACTION_MOVE
 * reads them. On ACTION_UP, one statistics event is posted if a move happened and
 * setBuriedPointName set a name; setIsCanDrag switches all of this off.
 */
package com.evrebex.captain.fenranor.ui.widgets.dragviewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrebex.captain.fenranor.utils.ScreenUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

class DragConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 上次手指触摸事件的X坐标。
     */
    private var mLastTouchX: Float = 0f

    /**
     * 上次手指触摸事件的Y坐标。
     */
    private var mLastTouchY: Float = 0f

    /**
     * 标志，指示视图是否已经发生过拖动。
     */
    private var mHasDragged: Boolean = false

    /**
     * 埋点名称
     */
    private var mBuriedPointName: String = ""

    /**
     * 标志，指示视图是否可以被拖动。
     */
    private var mIsCanDrag: Boolean = true

    /**
     * 右侧边界的坐标。
     */
    private var rightBoundary: Int = 0

    /**
     * 底部边界的坐标。
     */
    private var bottomBoundary: Int = 0

    /**
     * 重写父布局的 onLayout 方法，以设置初始的右侧和底部边界。
     *
     * @param changed 是否已经改变了布局。
     * @param l 布局的左侧位置。
     * @param t 布局的顶部位置。
     * @param r 布局的右侧位置。
     * @param b 布局的底部位置。
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The limits come from width and height, so layout must finish first; a view wider or
        // taller than the screen gives a negative limit.
        super.onLayout(changed, l, t, r, b)
        // 初始化右侧和底部的边界位置
        rightBoundary = ScreenUtil.getRecentScreenWidth(context) - width
        bottomBoundary = ScreenUtil.getRecentScreenHeight(context) - height
    }

    /**
     * 重写父布局的 onTouchEvent 方法，以控制视图的拖动逻辑。
     *
     * @param ev motionEvent事件，代表用户与视图之间的交互。
     * @return 返回布尔值表示是否处理了事件
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 若不允许拖动视图，则不处理事件
        if (!mIsCanDrag) {
            // Leaving ACTION_DOWN unconsumed means the rest of the gesture is not delivered to
            // this view.
            return false
        }

        when (ev.action) {
            // 记录了手指触摸事件的初始位置，以便在后续的移动事件中计算出手指移动的距离，以实现视图的拖动效果
            MotionEvent.ACTION_DOWN -> {
                // ev.x and ev.y are relative to this view, which moves with the finger, so this
                // down point stays the reference for the whole drag and is not updated on move.
                mLastTouchX = ev.x
                mLastTouchY = ev.y
                mHasDragged = false
            }

            // 拖动结束时上报埋点并重置拖动标志
            MotionEvent.ACTION_UP -> {
                // takeIf yields null unless a move happened and a name is set, so at most one
                // event is posted per gesture; ACTION_CANCEL is not matched, so the flag stays set
                // until the next ACTION_DOWN clears it.
                mHasDragged.takeIf {
                    it && mBuriedPointName.isNotEmpty()
                }?.apply {
                    StatisticsSDKProxy.postEvent(mBuriedPointName)
                }
                mHasDragged = false
            }

            // 用于处理视图的拖动操作
            MotionEvent.ACTION_MOVE -> {
                // 标志已经发生过拖动，以便在结束拖动时上报埋点。
                mHasDragged = true

                // 获取当前手指触摸事件的坐标
                val currentX = ev.x
                val currentY = ev.y

                // 计算手指移动的距离
                val dx = currentX - mLastTouchX
                val dy = currentY - mLastTouchY

                // 计算视图新的位置
                var newX = x + dx
                // Example: x 100, down at ev.x 20, move at ev.x 50 gives dx 30 and newX 130, after
                // which the finger is again 20 from the left edge.
                var newY = y + dy

                // 处理边界情况,确保视图不会超出特定范围
                newX = newX.coerceAtLeast(0f).coerceAtMost(rightBoundary.toFloat())
                // coerceAtMost runs last, so a negative limit wins over zero.
                newY = newY.coerceAtLeast(0f).coerceAtMost(bottomBoundary.toFloat())

                // 设置新的位置
                x = newX
                y = newY
            }
        }
        // Consuming every event keeps later move and up events coming here.
        return true
    }

    /**
     * 设置埋点数据名称
     */
    fun setBuriedPointName(buriedPointName: String) {
        mBuriedPointName = buriedPointName
    }

    /**
     * 设置拖动功能
     */
    fun setIsCanDrag(isCanDrag: Boolean) {
        mIsCanDrag = isCanDrag
    }

}
