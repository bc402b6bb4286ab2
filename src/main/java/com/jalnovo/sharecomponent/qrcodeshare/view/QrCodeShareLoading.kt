/*
 * Wraps a circular progress view, inflated from qr_code_share_loading, so callers can show, hide,
 * colour and advance a loading indicator.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalnovo.libcommon.ui.CircleProgressView
import com.jalnovo.sharecomponent.R

class QrCodeShareLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.qr_code_share_loading, this)
    }

    /**
     * 设置加载进度
     * @param progress Int
     */
    fun setProgress(progress:Int){
        // The value is passed straight to CircleProgressView, with no range check here.
        findViewById<CircleProgressView>(R.id.cpvShareProgress).progress = progress
    }
    /**
     * 显示控件
     */
    fun showView() {
        this@QrCodeShareLoading.visibility = VISIBLE
    }
    /**
     * 隐藏控件
     */
    fun hideView() {
        // Resetting to 0 before hiding means the next showView starts from an empty circle rather
        // than the last value.
        findViewById<CircleProgressView>(R.id.cpvShareProgress).progress = 0
        this@QrCodeShareLoading.visibility = GONE
    }
    /**
     * 设置进度圆圈的颜色
     * @param unFinishColor Int
     * @param finishColor Int
     */
    fun setLoadCircleColor(unFinishColor:Int,finishColor:Int){
        findViewById<CircleProgressView>(R.id.cpvShareProgress).setProgressColor(unFinishColor,finishColor)
    }
}
