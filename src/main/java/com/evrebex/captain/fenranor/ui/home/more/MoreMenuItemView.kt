/*
 * Inflates its item layout with itself as parent and attaches it, so everything the item shows
 * comes from that layout.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evrebex.captain.fenranor.R

/**
 * “更多”页面的菜单项：图标、名称和红点
 */
class MoreMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_more_menu_item, this, true)
    }
}
