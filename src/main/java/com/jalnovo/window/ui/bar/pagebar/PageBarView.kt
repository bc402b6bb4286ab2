/*
 * A horizontal page bar inflated from a layout that holds previous, next and preview controls.
 * Clicks on all three go to the presenter set by start, which must run before any click. The
 * presenter drives visibility, preview text and button enablement. touchInBadArea hit-tests screen
 * points against the three controls.
 */
package com.jalnovo.window.ui.bar.pagebar

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnovo.window.R

class PageBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), PageBarContract.View, View.OnClickListener {

    private lateinit var mPageBarPresenter: PageBarContract.Presenter

    init {
        orientation = HORIZONTAL
        // With attachToRoot true, the inflated children go straight into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_window_board_pagebar, this, true)
        findViewById<ImageView>(R.id.btnNextPage).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnPrePage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPreview).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        mPageBarPresenter.onClickView(view)
    }

    override fun showNextPageBtnView(isShow: Boolean) {
        // GONE also takes the button out of the row's layout, unlike INVISIBLE.
        findViewById<ImageView>(R.id.btnNextPage).visibility = if (isShow) VISIBLE else GONE
    }

    override fun showPrePageBtnView(isShow: Boolean) {
        findViewById<ImageView>(R.id.btnPrePage).visibility = if (isShow) VISIBLE else GONE
    }

    override fun start(presenter: PageBarContract.Presenter) {
        mPageBarPresenter = presenter
    }

    override fun asView(): PageBarView {
        return this
    }

    override fun getValidBarWidth(): Int {
        return 0
    }

    override fun getValidBarHeight(): Int {
        return 0
    }

    override fun showPagePreviewText(text: String) {
        findViewById<TextView>(R.id.btnPreview).text = text
    }

    override fun showView(isShow: Boolean) {
        // Hides the whole bar and removes it from its parent's layout.
        visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Expects screen coordinates, such as raw MotionEvent values. Each control's rectangle comes
     * from getLocationOnScreen plus its size. For example, a 48x48 button at (100, 200) spans
     * 100..148 by 200..248, so the point (120, 230) returns true.
     */
    override fun touchInBadArea(x: Float, y: Float): Boolean {
        val bounds = RectF()
        // One array and one rectangle are reused for all three controls.
        IntArray(2).apply {
            findViewById<ImageView>(R.id.btnPrePage).getLocationOnScreen(this)
            bounds.set(get(0).toFloat(), get(1).toFloat(), findViewById<ImageView>(R.id.btnPrePage).width + get(0).toFloat(), findViewById<ImageView>(R.id.btnPrePage).height + get(1).toFloat())
            if (bounds.contains(x, y)) {
                return true
            }
            findViewById<ImageView>(R.id.btnNextPage).getLocationOnScreen(this)
            bounds.set(get(0).toFloat(), get(1).toFloat(), findViewById<ImageView>(R.id.btnNextPage).width + get(0).toFloat(), findViewById<ImageView>(R.id.btnNextPage).height + get(1).toFloat())
            if (bounds.contains(x, y)) {
                return true
            }
            findViewById<TextView>(R.id.btnPreview).getLocationOnScreen(this)
            bounds.set(get(0).toFloat(), get(1).toFloat(), findViewById<TextView>(R.id.btnPreview).width + get(0).toFloat(), findViewById<TextView>(R.id.btnPreview).height + get(1).toFloat())
            if (bounds.contains(x, y)) {
                return true
            }
        }
        return false
    }

    override fun notifyItemChanged(pos: Int, curIndex: Int, total: Int) {
        // A single page disables both arrows.
        if (total == 1) {
            findViewById<ImageView>(R.id.btnPrePage).isEnabled = false
            findViewById<ImageView>(R.id.btnNextPage).isEnabled = false
        } else {
            // curIndex counts from 1: with total 5, index 1 disables only the previous button and
            // index 5 only the next button.
            findViewById<ImageView>(R.id.btnPrePage).isEnabled = curIndex != 1
            findViewById<ImageView>(R.id.btnNextPage).isEnabled = curIndex != total
        }
    }
}
