package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 高度为 WRAP_CONTENT 时按页面内容高度测量的 WebView
 */
class AutoSizeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (layoutParams?.height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT && contentHeight > 0) {
            val contentPx = (contentHeight * resources.displayMetrics.density).toInt()
            setMeasuredDimension(measuredWidth, resolveSize(contentPx, heightMeasureSpec))
        }
    }
}
