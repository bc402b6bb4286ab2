/*
 * Lets the user drag this LinearLayout by its x and y, clamped between zero and maxWidth and
 * maxHeight, which onLayout derives from the screen size minus the view's size on every layout
 * pass. A gesture starts on ACTION_DOWN, moves the view on each ACTION_MOVE, and on ACTION_UP
 * posts one statistics event if it moved and a name was set with setBuriedPointName. setIsCanDrag
 * turns touch handling off.
 */
package com.evrebex.captain.fenranor.ui.widgets.dragviewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

import com.evrebex.captain.fenranor.utils.ScreenUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

class DragLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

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
     * 可拖动到的最大X坐标。
     */
    private var maxWidth: Int = 0

    /**
     * 可拖动到的最大Y坐标。
     */
    private var maxHeight: Int = 0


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
        // Width and height are only valid after this call, so the limits are computed after it and
        // follow any size change.
        super.onLayout(changed, l, t, r, b)
        // 初始化右侧和底部的边界位置
        maxWidth = ScreenUtil.getRecentScreenWidth(context) - width
        maxHeight = ScreenUtil.getRecentScreenHeight(context) - height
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
            // With ACTION_DOWN not consumed, the later events of the gesture go elsewhere.
            return false
        }

        when (ev.action) {
            // 记录了手指触摸事件的初始位置，以便在后续的移动事件中计算出手指移动的距离，以实现视图的拖动效果
            MotionEvent.ACTION_DOWN -> {
                // Because the view follows the finger, its view-relative touch position stays near
                // this point, so the distance from it is each move's offset; it is not refreshed
                // on move.
                mLastTouchX = ev.x
                mLastTouchY = ev.y
                mHasDragged = false
            }

            // 拖动结束时上报埋点并重置拖动标志
            MotionEvent.ACTION_UP -> {
                // 存在拖动且埋点数据名称不为空时，上报埋点
                mHasDragged.takeIf {
                    // Any single move counts, however small; a cancelled gesture is not matched
                    // and leaves the flag for the next ACTION_DOWN.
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
                // x and y include translation; assigning them changes only translation, so the
                // laid-out position stays. Example: x 40, dx -60 gives -20, clamped to 0.
                var newY = y + dy

                // 处理边界情况,确保视图不会超出特定范围
                newX = newX.coerceAtLeast(0f).coerceAtMost(maxWidth.toFloat())
                // With a negative limit, the final coerceAtMost returns that limit rather than
                // zero.
                newY = newY.coerceAtLeast(0f).coerceAtMost(maxHeight.toFloat())

                // 设置新的位置
                x = newX
                y = newY
            }
        }

        // Returning true for every action, ACTION_DOWN included, keeps the gesture routed here.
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
