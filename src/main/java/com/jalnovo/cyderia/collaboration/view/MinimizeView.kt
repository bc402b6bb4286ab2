/*
 * Creates a centred white-on-blue text button at least 48 dp square, whose text is the number last
 * passed to updateMemberSize; it starts at 0.
 */
package com.jalnovo.cyderia.collaboration.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.evrebex.dss.extension.dp2pxInt

/**
 * 协作窗口最小化后的悬浮按钮：显示协作中的成员数，点击恢复协作窗口
 */
class MinimizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        minWidth = 48f.dp2pxInt()
        minHeight = 48f.dp2pxInt()
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#FF2D7CF6"))
        updateMemberSize(0)
    }

    fun updateMemberSize(size: Int) {
        // Any Int is shown as it is, including 0.
        text = size.toString()
    }
}
