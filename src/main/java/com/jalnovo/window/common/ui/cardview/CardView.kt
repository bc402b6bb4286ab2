package com.jalnovo.window.common.ui.cardview

import android.content.Context
import android.util.AttributeSet

/**
 * 窗口外框：圆角与阴影的卡片
 */
open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.cardview.widget.CardView(context, attrs, defStyleAttr)
