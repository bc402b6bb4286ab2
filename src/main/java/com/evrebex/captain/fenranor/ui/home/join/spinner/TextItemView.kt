/*
 * A FrameLayout that fills itself with the list-item layout as soon as it is built, so
 * TextSelectAdapter can find that layout's views inside it.
 */
package com.evrebex.captain.fenranor.ui.home.join.spinner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.evrebex.captain.fenranor.R

/**
 * 下拉列表中的item view
 */
class TextItemView : FrameLayout {
    constructor(context: Context) : super(context) {
        // The layout is inflated with this view as root, which attaches its views as children.
        initView(context)
    }

    /**
     * init layout
     */
    private fun initView(context: Context) {
        // inflate layout
        LayoutInflater.from(context).inflate(R.layout.item_text_select_view, this)
    }
}
