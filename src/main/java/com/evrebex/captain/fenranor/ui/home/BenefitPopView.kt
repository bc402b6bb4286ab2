/*
 * Shows a wrap-content popup holding a message just above an anchor view. The constructor inflates
 * the layout once and configures the window. The window is outside-touchable with a background
 * drawable, so a tap outside dismisses it. Each show call measures the content again, because the
 * popup's size is needed to compute the offsets before it appears. updateMessage only changes the
 * text; the new size is picked up on the next show.
 */
package com.evrebex.captain.fenranor.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evrebex.synevel.cyderia.R

class BenefitPopView(context: Context) {

    // 声明一个View
    private val mContentView: View
    private val mPopupWindow: PopupWindow

    // 定义内容view的宽高
    private var mContentViewWidth = 0
    private var mContentViewHeight = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mContentView = inflater.inflate(R.layout.layout_benefit_pop, null)

        // WRAP_CONTENT lets the window size itself to the measured content instead of filling the
        // screen.
        mPopupWindow = PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.transparent))
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
    }

    /**
     * 在pView上方显示弹窗
     * @param pView 用于显示弹窗的作用的view(UI中指图片View)
     */
    fun show(pView: View) {
        // The content is measured here because it has no laid-out size before its first show. The
        // offsets are computed relative to the anchor's bottom-left corner. For example, with an
        // anchor of 100x40 and content of 200x60, x = -100 - 100 + 25 = -175 and y = -40 - 60 + 10
        // = -90.
        val rect = getContentViewWidthAndHeight(mContentView)
        mContentViewWidth = rect[0]
        mContentViewHeight = rect[1]

        // 刷新布局
        mPopupWindow.update()

        // 显示到正上方的
        mPopupWindow.showAsDropDown(pView, -pView.width - mContentViewWidth / 2 + 25, -pView.height - mContentViewHeight + 10)
    }

    fun isShowing(): Boolean = mPopupWindow.isShowing

    fun dismiss() {
        // The guard means calling dismiss on a popup that is not showing does nothing.
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }

    fun updateMessage(message: String) {
        // The text view is looked up on every call. A longer message while the popup is visible
        // does not move it until show runs again.
        val tvMessage = mContentView.findViewById<TextView>(R.id.tv_benefit_pop_message)
        tvMessage.text = message
    }

    private fun getContentViewWidthAndHeight(pView: View): Array<Int> {
        // UNSPECIFIED with size 0 lets the view report its full desired size with no parent limit.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        pView.measure(w, h)
        return arrayOf(pView.measuredWidth, pView.measuredHeight)
    }
}
