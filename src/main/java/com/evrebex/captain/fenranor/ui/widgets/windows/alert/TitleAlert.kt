/*
 * Turns an AlertConfig into an alert view by inflating a layout into this LinearLayout and filling
 * its title, sub-content and button texts. Focus goes to the cancel or confirm button according to
 * isFocusRight, and to whichever button is the only visible one. Each button click is logged, may
 * close the alert through the callback, and then runs the listener set in the config. The back key
 * closes the alert only when it is cancelable, the mute key is passed to EventHelper, and on
 * remote-control products losing window focus also closes a cancelable alert.
 */
package com.evrebex.captain.fenranor.ui.widgets.windows.alert

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil

/**
 * Title 布局的alert弹窗
 */
class TitleAlert(
    context: Context, config: AlertConfig, callback: AlertWindowController.OnShowDismissCallback
) : LinearLayout(context) {

    /**
     * Kept as fields because the click listeners, key handling and focus handling read them long
     * after init has finished.
     */
    private val alertConfig = config
    private val alertCallback = callback

    init {
        // attachToRoot is true, so the inflated views become children of this layout; every
        // findViewById call below depends on that.
        LayoutInflater.from(context).inflate(R.layout.mic_alert_with_title_layout, this, true)
        findViewById<TextView>(R.id.alertContent).text = alertConfig.title
        // 显示subContent文案
        findViewById<TextView>(R.id.alertSubContent).text = alertConfig.subContent
        findViewById<Button>(R.id.alertConfirmBtn).text = alertConfig.confirmBtnContent
        // 显示取消按钮
        alertConfig.cancelBtnContent?.let {
            findViewById<Button>(R.id.alertCancelBtn).visibility = VISIBLE
            findViewById<Button>(R.id.alertCancelBtn).text = alertConfig.cancelBtnContent
            if (!alertConfig.isFocusRight) {
                findViewById<Button>(R.id.alertCancelBtn).run {
                    isFocusable = true
                    requestFocus()
                }
            }
        }
        // 显示确认按钮
        alertConfig.confirmBtnContent?.let {
            findViewById<Button>(R.id.alertConfirmBtn).visibility = VISIBLE
            findViewById<Button>(R.id.alertConfirmBtn).text = alertConfig.confirmBtnContent
            // This mirrors the cancel block, so when both texts are set exactly one of the two
            // buttons asks for focus.
            if (alertConfig.isFocusRight) {
                findViewById<Button>(R.id.alertConfirmBtn).run {
                    isFocusable = true
                    requestFocus()
                }
            }
        }
        // 只显示一个按钮时，让该按钮获取焦点
        if (findViewById<Button>(R.id.alertConfirmBtn).visibility == VISIBLE && findViewById<Button>(R.id.alertCancelBtn).visibility != VISIBLE) {
            findViewById<Button>(R.id.alertConfirmBtn).run {
                isFocusable = true
                requestFocus()
            }
        }
        // This is the mirror case: a lone visible cancel button takes focus whatever isFocusRight
        // says.
        if (findViewById<Button>(R.id.alertCancelBtn).visibility == VISIBLE && findViewById<Button>(R.id.alertConfirmBtn).visibility != VISIBLE) {
            findViewById<Button>(R.id.alertCancelBtn).run {
                isFocusable = true
                requestFocus()
            }
        }
        // Null or non-positive sizes keep the size from the layout. The value is divided by
        // scaledDensity and then set in sp, so it acts as a pixel size: 30 with a scaledDensity of
        // 2.0 becomes 15sp, which renders at 30 pixels.
        alertConfig.subContentTextSize?.takeIf { it > 0 }?.let {
            val fontScale = context.resources.displayMetrics.scaledDensity
            findViewById<TextView>(R.id.alertSubContent).textSize = it / fontScale
        }
        alertConfig.titleLayoutParams?.let {
            findViewById<TextView>(R.id.alertContent).layoutParams = it
        }

        findViewById<Button>(R.id.alertCancelBtn).setOnClickListener {
            ActionLogger.i(
                TAG,
                "alert cancel button",
                "title:" + findViewById<TextView>(R.id.alertContent).text,
                "subContent:" + findViewById<TextView>(R.id.alertSubContent).text,
                "btnText:" + findViewById<Button>(R.id.alertCancelBtn).text
            )
            // Cancel always closes the alert before the configured listener runs.
            alertCallback.dismiss()
            alertConfig.cancelBtnClickListener?.onClick(it)
        }
        findViewById<Button>(R.id.alertConfirmBtn).setOnClickListener {
            ActionLogger.i(
                TAG,
                "alert confirm button",
                "title:" + findViewById<TextView>(R.id.alertContent).text,
                "subContent:" + findViewById<TextView>(R.id.alertSubContent).text,
                "btnText:" + findViewById<Button>(R.id.alertConfirmBtn).text
            )
            // When confirmDismiss is false the alert stays open after the listener runs, so the
            // caller has to close it.
            if (alertConfig.confirmDismiss) {
                alertCallback.dismiss()
            }
            alertConfig.confirmBtnClickListener?.onClick(it)
        }
    }

    /**
     * Only ACTION_DOWN events are handled here. Back is always consumed, even when the alert is
     * not cancelable. When it is cancelable, both the config's onShowDismissCallback and the
     * constructor's callback receive dismiss. Any other key goes on to the normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (alertConfig.cancelable) {
                        alertConfig.onShowDismissCallback?.dismiss()
                        alertCallback.dismiss()
                    }
                    return true
                }
                // 静音键
                EventHelper.MUTE -> {
                    // The mute key is consumed here, so it never reaches the views inside the
                    // alert.
                    EventHelper.muteEvent()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // The alert closes only when all three conditions hold; a non-cancelable alert stays on
        // screen even after it loses focus.
        if (ProductUtil.isRemoteControl() && !hasWindowFocus && alertConfig.cancelable) {
            alertCallback.dismiss()
        }
    }

    companion object {
        private const val TAG = "TitleAlert"
    }
}
