/*
 * A horizontal bar that inflates a layout holding close and minimize buttons, using a resource id
 * that subclasses may override. Button clicks go to the presenter set through start, and the
 * presenter switches each button between visible and gone. touchInBadArea hit-tests screen
 * coordinates against both buttons, so callers can tell button touches apart from the rest of the
 * bar.
 */
package com.jalnovo.window.ui.bar.titlebar

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnovo.window.R

/**
 * @Description :       标题栏.
 */
open class TitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):LinearLayout(context, attrs, defStyleAttr), TitleBarContract.View, View.OnClickListener {

    /**
     * Set only by start; a click before start throws UninitializedPropertyAccessException when
     * this is read.
     */
    private lateinit var mTitleBarPresenter: TitleBarContract.Presenter

    init {
        orientation = HORIZONTAL

        // The inflated layout must contain btnClose and btnMinimize, or the lookups below fail
        // during construction.
        LayoutInflater.from(context).inflate(getViewResourceId(), this, true)
        findViewById<ImageView>(R.id.btnClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnMinimize).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        mTitleBarPresenter.onClickView(view)
    }

    override fun showCloseView(isShow: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the horizontal
        // layout.
        findViewById<ImageView>(R.id.btnClose).visibility = if(isShow) View.VISIBLE else View.GONE
    }

    override fun showMinimizeView(isShow: Boolean) {
        findViewById<ImageView>(R.id.btnMinimize).visibility = if(isShow) View.VISIBLE else View.GONE
    }

    override fun start(presenter: TitleBarContract.Presenter) {
        mTitleBarPresenter = presenter
    }

    override fun asView(): TitleBarView {
        return this
    }

    /**
     * Both size methods report 0 for this bar.
     */
    override fun getValidBarWidth(): Int {
        return 0
    }

    override fun getValidBarHeight(): Int {
        return 0
    }

    /**
     * x and y must be screen coordinates, because the bounds come from getLocationOnScreen. For
     * example, minimize at screen (100, 20) and 48x48 gives bounds (100, 20, 148, 68), so a touch
     * at (120, 30) returns true. Minimize is checked first, and the location array and RectF are
     * reused for close.
     */
    override fun touchInBadArea(x: Float, y: Float): Boolean {
        // 获取最小化按钮位置
        val location = IntArray(2)
        findViewById<ImageView>(R.id.btnMinimize).getLocationOnScreen(location)
        val bounds = RectF(location[0].toFloat(), location[1].toFloat(),
            location[0].toFloat() + findViewById<ImageView>(R.id.btnMinimize).width,
            location[1].toFloat() + findViewById<ImageView>(R.id.btnMinimize).height)
        if(bounds.contains(x, y)){
            return true
        }

        // 获取关闭按钮位置
        findViewById<ImageView>(R.id.btnClose).getLocationOnScreen(location)
        bounds.set(location[0].toFloat(), location[1].toFloat(),
            location[0].toFloat() + findViewById<ImageView>(R.id.btnClose).width,
            location[1].toFloat() + findViewById<ImageView>(R.id.btnClose).height
        )
        if(bounds.contains(x, y)){
            return true
        }
        return false
    }

    /**
     * Default layout; it is read from init, so overrides run before the subclass is fully
     * constructed.
     */
    protected open fun getViewResourceId(): Int {
        return R.layout.layout_window_board_titlebar
    }
}
