/*
 * Wraps a PopupWindow that shows a vertical RecyclerView list of strings backed by
 * TextSelectAdapter. The init block builds the content view, the adapter and the window once.
 * Callers then set the data and a selection callback, show the popup under an anchor view, and may
 * mark the current value with updateSelectPos. Clicks reach the callback through the adapter; the
 * popup closes through dismiss or a touch outside it.
 */
package com.evrebex.captain.fenranor.ui.home.join.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.synevel.cyderia.R

/**
 * 下拉框类
 */
class TextSelectSpinner(context: Context) {
    // 容器窗口
    private val mPopupWindow: PopupWindow

    private val mContentView: View

    private val mSelectRecyclerView: RecyclerView

    private val mSelectAdapter: TextSelectAdapter

    init {
        // 初始化布局文件
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mContentView = layoutInflater.inflate(R.layout.layout_select_view, null)

        mSelectRecyclerView = mContentView.findViewById(R.id.selectRecyclerView)

        mSelectAdapter = TextSelectAdapter(context)
        mSelectRecyclerView.adapter = mSelectAdapter
        mSelectRecyclerView.layoutManager = LinearLayoutManager(context)

        // WRAP_CONTENT sizes the window to fit the inflated list.
        mPopupWindow = PopupWindow(
            mContentView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        mPopupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.transparent))
        // Together with the background drawable set above, this lets a touch outside the window
        // dismiss it; being focusable lets the window receive key events.
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
    }

    /**
     * 显示下拉框
     * @param pView 锚点View
     * @param x 偏移量
     * @param y 偏移量
     */
    fun show(pView: View, x: Int, y: Int) {
        mPopupWindow.update()

        // 获取锚点View在屏幕上的坐标
        val location = IntArray(2)
        pView.getLocationOnScreen(location)

        // The x and y offsets are measured from the anchor's bottom-left corner; focus goes to the
        // list only after the window is showing, so D-pad keys reach it.
        mPopupWindow.showAsDropDown(pView, x, y)

        // 获取焦点
        mSelectRecyclerView.requestFocus()
    }

    /**
     * 关闭
     */
    fun dismiss() {
        // The check lets callers call this whether or not the popup is showing.
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }

    /**
     * 设置数据
     * @param data 数据
     */
    fun setData(data: List<String>) {
        mSelectAdapter.setData(data)
        mSelectAdapter.notifyDataSetChanged()
    }

    /**
     * 设置选中
     * @param callback 选中回调
     */
    fun setSelectedCallback(callback: (String) -> Unit) {
        mSelectAdapter?.setSelectedCallback(callback)
    }

    /**
     * 更新选中项
     */
    fun updateSelectPos(text: String) {
        mSelectAdapter?.updateSelectItem(text)
    }
}
