/*
 * Builds the content view of a three-button alert from an AlertConfig. It inflates the layout,
 * copies the title, sub-content and button labels, picks which button gets initial focus, and
 * wires each button to log the press, run the matching config listener and then call the dismiss
 * callback. Back on a cancelable alert, and loss of window focus on remote-control products, end
 * the alert through the same alertCallback.dismiss().
 */
package com.evrebex.captain.fenranor.ui.widgets.windows.alert

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil
import kotlinx.android.synthetic.main.window_three_btn.view.*

class AlertThreeBtnView(
    context: Context,
    config: AlertConfig,
    callback: AlertWindowController.OnShowDismissCallback
) : LinearLayout(context) {

    private val alertConfig: AlertConfig = config
    private val alertCallback: AlertWindowController.OnShowDismissCallback = callback

    companion object {
        private const val TAG = "AlertThreeBtnView"
    }

    // Inflation must come first so the synthetic child references used below resolve inside this
    // view.
    init {
        LayoutInflater.from(context).inflate(R.layout.window_three_btn, this, true)
        alertTitle.text = alertConfig.title
        alertSubContent.text = alertConfig.subContent
        alertCancelBtn.text = alertConfig.cancelBtnContent
        alertCenterBtn.text = alertConfig.centerBtnContent
        alertConfirmBtn.text = alertConfig.confirmBtnContent

        // A button is made visible only when its label is non-null; isFocusRight true sends
        // initial focus to confirm, and false sends it to cancel.
        if (alertConfig.cancelBtnContent != null) {
            alertCancelBtn.visibility = VISIBLE
            alertCancelBtn.text = alertConfig.cancelBtnContent
            if (!alertConfig.isFocusRight) {
                alertCancelBtn.isFocusable = true
                alertCancelBtn.requestFocus()
            }
        }

        if (alertConfig.confirmBtnContent != null) {
            alertConfirmBtn.visibility = VISIBLE
            alertConfirmBtn.text = alertConfig.confirmBtnContent
            if (alertConfig.isFocusRight) {
                alertConfirmBtn.isFocusable = true
                alertConfirmBtn.requestFocus()
            }
        }

        // These checks run after the isFocusRight choice and override it when exactly one of the
        // two buttons is visible, so a lone button always ends up focused. For example, with
        // confirm "OK", cancel not visible and isFocusRight false, the block above gives no focus
        // and this line then focuses confirm.
        if (alertConfirmBtn.visibility == VISIBLE && alertCancelBtn.visibility != VISIBLE) {
            alertConfirmBtn.isFocusable = true
            alertConfirmBtn.requestFocus()
        }
        if (alertCancelBtn.visibility == VISIBLE && alertConfirmBtn.visibility != VISIBLE) {
            alertCancelBtn.isFocusable = true
            alertCancelBtn.requestFocus()
        }

        // A null listener in the config still dismisses the alert.
        alertCancelBtn.setOnClickListener {
            ActionLogger.i(
                TAG,
                "alert cancel button",
                "title:" + alertTitle.text,
                "subContent:" + alertSubContent.text,
                "btnText:" + alertCancelBtn.text
            )
            alertConfig.cancelBtnClickListener?.onClick(it)
            alertCallback.dismiss()
        }

        // The center button gets no visibility or focus handling here, so whether it shows depends
        // on the layout.
        alertCenterBtn.setOnClickListener {
            ActionLogger.i(
                TAG,
                "alert center button",
                "title:" + alertTitle.text,
                "subContent:" + alertSubContent.text,
                "btnText:" + alertCenterBtn.text
            )
            alertConfig.centerBtnClickListener?.onClick(it)
            alertCallback.dismiss()
        }

        alertConfirmBtn.setOnClickListener {
            ActionLogger.i(
                TAG,
                "alert confirm button",
                "title:" + alertTitle.text,
                "subContent:" + alertSubContent.text,
                "btnText:" + alertConfirmBtn.text
            )
            alertConfig.confirmBtnClickListener?.onClick(it)
            alertCallback.dismiss()
        }
    }

    // Only ACTION_DOWN is inspected. Back is consumed even when cancelable is false; when
    // cancelable is true it acts like the cancel button, passing alertCancelBtn to the cancel
    // listener before dismissing. Other keys and all key-up events go to the default dispatch.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            val keyCode = event.keyCode
            when(keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (alertConfig.cancelable) {
                        alertConfig.cancelBtnClickListener?.onClick(alertCancelBtn)
                        alertCallback.dismiss()
                    }
                    return true
                }
                EventHelper.MUTE -> {
                    // Device-specific mute key: forward it and consume the event
                    EventHelper.muteEvent()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // On products where ProductUtil.isRemoteControl() is true, losing window focus dismisses the
    // alert; gaining focus does nothing.
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (ProductUtil.isRemoteControl() && !hasWindowFocus) {
            alertCallback.dismiss()
        }
    }
}
