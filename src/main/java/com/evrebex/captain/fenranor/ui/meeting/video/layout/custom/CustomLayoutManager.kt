/*
 * Places every adapter item at fixed pixel coordinates taken from customLayoutInfo.cells, using
 * the same index for the item and its cell. Each layout pass scraps all attached views and then
 * lays out every item from index 0. Each child keeps its measured size, and only its top-left
 * corner comes from the cell's x and y multiplied by the unit sizes. cells needs at least as many
 * entries as there are items, or the index lookup fails.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.model.app.CustomLayoutInfo

/**
 * @description: 自定义布局单元模块分布管理类
 */
class CustomLayoutManager(//自定义布局信息
        private val customLayoutInfo: CustomLayoutInfo,
        //宽度单位(一个图形单元代表的具体宽度)
        private val mWidthUnit: Int,
        //高度单位(一个图形单元代表的具体高度)
        val mHeightUnit: Int) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        recycler!!
        //1.先回收已附着的视图
        detachAndScrapAttachedViews(recycler)
        //2.开始填充视图
        val itemCount = itemCount
        if (itemCount > 0) {
            for (index in 0 until itemCount) {
                val child = recycler.getViewForPosition(index)
                addView(child)
                // Children use WRAP_CONTENT params, so the measured size follows the inner layout
                // size that the adapter sets.
                measureChildWithMargins(child, 0, 0)
                val childWidth = getDecoratedMeasuredWidth(child)
                val childHeight = getDecoratedMeasuredHeight(child)
                val customItemInfo = customLayoutInfo.cells[index]
                // For example, x = 1 with mWidthUnit 300 gives left = 300, and the result goes
                // through toInt() for layoutDecorated.
                val left = customItemInfo.x * mWidthUnit
                val top = customItemInfo.y * mHeightUnit
                layoutDecorated(child, left.toInt(), top.toInt(), left.toInt() + childWidth, top.toInt() + childHeight)
            }
        }
    }
}
