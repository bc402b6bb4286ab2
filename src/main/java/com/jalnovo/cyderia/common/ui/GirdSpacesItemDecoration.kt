/*
 * Sets item offsets for a grid RecyclerView, splitting spaceRight so neighbouring columns share
 * each gap evenly. The first row gets no top spacing, and every item gets spaceBottom.
 */
package com.jalnovo.cyderia.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GirdSpacesItemDecoration(
    private val spaceLeft: Int = 0,
    private val spaceRight: Int = 0,
    private val spaceTop: Int = 0,
    private val spaceBottom: Int = 0,
    private val columnCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var left = spaceLeft
        var top = spaceTop
        var right = spaceRight
        val bottom = spaceBottom
        //获取view 在adapter中的位置。
        val itemPosition: Int = parent.getChildLayoutPosition(view)
        //计算这个child 处于第几列
        val column: Int = itemPosition % columnCount
        // The first columnCount positions form the first row when each item fills one cell;
        // columnCount must be non-zero or % throws.
        if (itemPosition < columnCount) {//如果是第一行，那么设置顶部的padding为0
            top = 0;
        }

        /* 此处计算时避免了计算显示区域（屏幕宽）
         * 从每个item比例占有的角度去计算，可知一行有[columnCount]列，而item的宽就占总宽的 1/columnCount，
         * 相邻两个item都关乎到中间空间的分配，子view宽占总宽1/columnCount，则剩下中间空间的1/(columnCount - 1)，
         *
         * 因此[左边Item（左边） + I(中间) + 右边Item(右边) = I * (columnCount - 1)]
         * 又有：I = Right * (columnCount - 1) / columnCount;
         * 推出：I + 右边Item = Right(paddingRight);
         * */
        left = column * spaceRight / columnCount
        right = spaceRight - (column + 1) * spaceRight / columnCount
        outRect.set(left, top, right, bottom)
    }

    companion object {
        const val TAG = "GirdSpacesItemDecoration"
    }
}
