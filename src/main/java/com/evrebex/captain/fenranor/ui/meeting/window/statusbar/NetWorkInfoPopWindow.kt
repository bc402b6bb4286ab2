/*
 * Wraps a focusable PopupWindow around the network info layout. show drops the popup below an
 * anchor only when it is not already showing, then calls mOnShow. The detection and quality
 * buttons dismiss the popup before running their callbacks. The update methods write into views of
 * the same content view, so they work whether or not the popup is showing.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper

/**
 * 状态栏的网络信息浮窗：延迟、上下行丢包和连接状态，可进入网络检测和质量监控。
 */
class NetWorkInfoPopWindow(
    context: Context,
    private val mNetworkClick: () -> Unit,
    private val mQualityClick: () -> Unit,
    private val mOnShow: () -> Unit
) {
    /**
     * Inflated without a parent because the PopupWindow owns the view; every lookup below searches
     * this view.
     */
    private val mContentView: View = LayoutInflater.from(context).inflate(R.layout.pop_network_info, null)
    /**
     * The last argument makes the popup focusable, so it takes touches and key events while open.
     */
    private val mPopupWindow = PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        mPopupWindow.isOutsideTouchable = true
        mContentView.findViewById<View>(R.id.networkDetectionButton).setOnClickListener {
            mPopupWindow.dismiss()
            mNetworkClick()
        }
        mContentView.findViewById<View>(R.id.qualityMonitorButton).setOnClickListener {
            mPopupWindow.dismiss()
            mQualityClick()
        }
    }

    fun show(anchor: View) {
        // This guard keeps mOnShow from running again while the popup is already visible.
        if (mPopupWindow.isShowing) return
        mPopupWindow.showAsDropDown(anchor)
        mOnShow()
    }

    fun dismiss() {
        mPopupWindow.dismiss()
    }

    fun updateDelayTime(text: String) {
        mContentView.findViewById<TextView>(R.id.delayTimeTextView).text = text
    }

    fun updatePacketLossUp(text: String) {
        mContentView.findViewById<TextView>(R.id.packetLossUpTextView).text = text
    }

    fun updatePacketLossDown(text: String) {
        mContentView.findViewById<TextView>(R.id.packetLossDownTextView).text = text
    }

    /**
     * 按信号等级显示连接状态
     */
    fun updateConnectState(signal: Int, up: Float?, down: Float?) {
        mContentView.findViewById<AppCompatImageView>(R.id.connectStateImageView)
            .setImageResource(NetworkQualityHelper.getNetworkSignalResByLevel(signal))
        val textRes = when {
            // Any level at or below BAD reads as bad, and only exactly FULL reads as good; every
            // level in between reads as normal.
            signal <= NetworkQualityHelper.SignalLevel.BAD -> R.string.network_state_bad
            signal == NetworkQualityHelper.SignalLevel.FULL -> R.string.network_state_good
            else -> R.string.network_state_normal
        }
        mContentView.findViewById<TextView>(R.id.connectStateTextView).setText(textRes)
        // A null loss value shows "--". Non-null values are not written here and must be set
        // through updatePacketLossUp or updatePacketLossDown.
        if (up == null) updatePacketLossUp("--")
        if (down == null) updatePacketLossDown("--")
    }
}
