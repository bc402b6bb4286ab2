/*
 * Lays out a WebView beside a custom vertical scrollbar and keeps the two in step. The WebView's
 * scroll listener turns scrollY into seek bar progress whose max is the scaled content height, and
 * dragging a bar turns progress back into a scroll position with the inverse ratio. Two bars with
 * different thumbs, normal and focused, are written only through helpers that set both to the same
 * max and progress. updateSeekWrapper then shows at most one of them, based on load state, WebView
 * focus and touch mode. mIsDragging, set while a bar is tracked, stops the scroll listener from
 * writing progress back during a drag.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.TouchMonitor

/**
 * 包含WebView和竖向Seekbar的自定义view控件
 */
class WebViewWithCustomScrollbar : LinearLayout {
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * The WebView is added first, so it sits at the left, and the normal and focused bar wrappers
     * follow in that order to its right; both bars keep their default max until a completed load
     * sets it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        mWebView = WebView(context)
        initWebView()
        seekBarNoraml = VerticalSeekBar(context)
        seekBarFocused = VerticalSeekBar(context)

        seekWrapperNormal = VerticalSeekBarWrapper(context)
        seekWrapperFocused = VerticalSeekBarWrapper(context)

        initSeekBar(seekBarNoraml, seekWrapperNormal, ContextCompat.getDrawable(
            context,
            R.drawable.scroll_thumb_bar
        ))

        initSeekBar(seekBarFocused, seekWrapperFocused, ContextCompat.getDrawable(
            context,
            R.drawable.scroll_thumb_bar_focused
        ))
    }
    /**
     * Sets up one bar and adds its wrapper to this layout. The bar is made non-focusable so key
     * focus never lands on it. Its listener scrolls the page only when loading is complete and the
     * user is dragging, so progress set from code never scrolls the page back.
     */
    private fun initSeekBar(seekBar: VerticalSeekBar,
                            seekWrapper: VerticalSeekBarWrapper,
                            thumbDrawable:Drawable?) {
        seekBar.setFocusableInTouchMode(false)
        seekBar.setFocusable(false)
        seekBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.scroll_bar))
        seekBar.setThumb(thumbDrawable)
        seekWrapper.addView(
            seekBar,
            LayoutParams(resources.getDimension(R.dimen.seebar_wrap_width).toInt(), LayoutParams.WRAP_CONTENT)
        )
        seekBar.setBackground(null)
        seekBar.setThumbOffset(0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(mIsWebViewLoadComplete && mIsDragging) {
                    webViewScroll(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mIsDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mIsDragging = false
            }
        })
        addView(
            seekWrapper,
            LayoutParams(resources.getDimension(R.dimen.seebar_wrap_width_for_focused_state).toInt(), LayoutParams.MATCH_PARENT)
        )

        seekWrapper.setPadding(0,
        0,
            resources.getDimension(R.dimen.seekbar_right_padding).toInt(), 0)
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        mWebView?.let {
            // 关闭默认滚动条,包括滚动后自动消失的
            it.setVerticalScrollBarEnabled(false)
            it.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            it.setPadding(0, 0, 0, 0)

            // Content height is recomputed on every scroll so that later scale or content changes
            // are picked up before the progress is derived.
            it.setOnScrollChangeListener { webView, _, y, _, oldY ->
                // 网页内容缩放后的像素高度
                mWebView?.let {
                    mWebViewContentHeight = it.contentHeight * it.scale
                }
                if (mIsDragging) {
                    return@setOnScrollChangeListener
                }
                // 根据滚动位置计算进度，最大值为内容高度
                val pixelGap: Double = webView.scrollY.toDouble() + webView.scrollY.toDouble() * webView.height / mWebViewContentHeight
                val max = mWebViewContentHeight.toInt()
                if (getSeekBarMax() != max) {
                    updateSeekBarMax(max)
                }
                updateSeekBarProgress(pixelGap.toInt())
            }

            it.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // At 100 the load counts as complete, both maxima become the scaled height and
                    // the bar matching current focus is shown; any lower value hides both bars
                    // until loading ends.
                    if (newProgress == 100) {
                        mIsWebViewLoadComplete = true
                        mWebView?.let {
                            mWebViewContentHeight = it.contentHeight * it.scale
                        }
                        updateSeekBarMax(mWebViewContentHeight.toInt())
                        updateSeekWrapper(mWebView?.isFocused)

                    } else {
                        mIsWebViewLoadComplete = false
                        updateSeekWrapper(null)
                    }
                }
            })

            // Before the page has loaded, focus changes pass null so the bars stay hidden.
            it.setOnFocusChangeListener { v, hasFocus ->
                updateSeekWrapper(if (mIsWebViewLoadComplete) hasFocus else null)
            }

        }

        val params = LayoutParams(
            0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        params.topMargin = 0
        params.bottomMargin = 0
        params.leftMargin = 0
        params.rightMargin = 0
        addView(mWebView, params)
    }

    /**
     * null hides both bars, but leaves the normal one INVISIBLE so its column keeps its width;
     * true shows the focused bar only outside touch mode; false shows the normal bar.
     */
    private fun updateSeekWrapper(webViewFocus:Boolean?){
        when (webViewFocus){
            null -> {
                seekWrapperFocused.visibility = View.GONE
                seekWrapperNormal.visibility = View.INVISIBLE
            }

            true -> {
                if (!TouchMonitor.isTouchMode()) {
                    seekWrapperFocused.visibility = View.VISIBLE
                    seekWrapperNormal.visibility = View.GONE
                } else {
                    seekWrapperFocused.visibility = View.GONE
                    seekWrapperNormal.visibility = View.VISIBLE
                }
            }

            false -> {
                seekWrapperFocused.visibility = View.GONE
                seekWrapperNormal.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 滚动webView，传入精度仍然是seekbar的进度
     */
     private fun webViewScroll(progress: Int) {
        // The early return on zero height avoids dividing by zero. This inverts the scroll
        // listener's mapping: with view 500 px and content 2000 px the divisor is 1.25, so
        // progress 1000 scrolls to y 800.
        if(mWebViewContentHeight<=0){ return }
        mWebView?.let {
            val scrollPrecision = 1 + it.height / mWebViewContentHeight
            it.scrollTo(0, (progress / scrollPrecision).toInt())
        }
    }
    private var mIsDragging = false
    private var mIsWebViewLoadComplete = false
    private var mWebView: WebView? = null
    private lateinit var seekBarNoraml: VerticalSeekBar
    private lateinit var seekBarFocused: VerticalSeekBar

    private lateinit var seekWrapperNormal: VerticalSeekBarWrapper
    private lateinit var seekWrapperFocused: VerticalSeekBarWrapper
    /**
     * Scaled content height in pixels, zero until measured, also used as the bars' max.
     */
    private var mWebViewContentHeight = 0f
    val webView: WebView?
        get() = mWebView

    private fun updateSeekBarMax(max: Int) {
        seekBarNoraml.max = max
        seekBarFocused.max = max
    }

    private fun updateSeekBarProgress(progress: Int) {
        seekBarNoraml.progress = progress
        seekBarFocused.progress = progress
    }

    /**
     * Both bars are always given the same max, so reading one is enough.
     */
    private fun getSeekBarMax() : Int{
        return seekBarFocused.max
    }

    /**
     * 释放WebView
     */
    fun releaseWebView() {
        // 均需要执行
        removeView(mWebView)
        mWebView?.removeAllViews()
        mWebView?.destroy()
        // Afterwards the webView property returns null and webViewScroll does nothing.
        mWebView = null
    }
}
