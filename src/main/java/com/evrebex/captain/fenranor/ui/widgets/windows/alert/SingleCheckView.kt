/*
 * Builds the content view of an alert with one check box and up to two buttons from an
 * AlertConfig. The check box starts from isCheckBoxChecked and is toggled by clicks on its
 * surrounding layout. The confirm button reports the final state through
 * confirmWithBooleanListener, while cancel uses the plain cancelBtnClickListener. Every close path
 * ends with alertCallback.dismiss(): a button press, Back on a cancelable alert, or loss of window
 * focus on a remote-control product.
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
import kotlinx.android.synthetic.main.single_check_box.view.*

class SingleCheckView(
    context: Context,
    config: AlertConfig,
    callback: AlertWindowController.OnShowDismissCallback
) : LinearLayout(context) {

    private val alertConfig: AlertConfig = config
    private val alertCallback: AlertWindowController.OnShowDismissCallback = callback

    companion object {
        private const val TAG = "SingleCheckView"
    }


    // Inflation must come first so the synthetic child references used below resolve inside this
    // view.
    init {
        LayoutInflater.from(context).inflate(R.layout.single_check_box, this, true)
        contentTextView.text = alertConfig.title
        subcontentTextView.text = alertConfig.subContent
        checkBox.isChecked = alertConfig.isCheckBoxChecked
        checkBoxTextView.text = alertConfig.checkBoxContent

        // A button appears only when its label is non-null; isFocusRight decides which visible
        // button requests focus at start.
        if (alertConfig.cancelBtnContent != null) {
            cancelButton.visibility = VISIBLE
            cancelButton.text = alertConfig.cancelBtnContent
            if (!alertConfig.isFocusRight) {
                cancelButton.isFocusable = true
                cancelButton.requestFocus()
            }
        }

        if (alertConfig.confirmBtnContent != null) {
            confirmButton.visibility = VISIBLE
            confirmButton.text = alertConfig.confirmBtnContent
            if (alertConfig.isFocusRight) {
                confirmButton.isFocusable = true
                confirmButton.requestFocus()
            }
        }

        // When exactly one button is visible, it takes focus whatever isFocusRight says. For
        // example, confirm "OK", cancel not visible and isFocusRight false ends with confirm
        // focused.
        if (confirmButton.visibility == VISIBLE && cancelButton.visibility != VISIBLE) {
            confirmButton.isFocusable = true
            confirmButton.requestFocus()
        }
        if (cancelButton.visibility == VISIBLE && confirmButton.visibility != VISIBLE) {
            cancelButton.isFocusable = true
            cancelButton.requestFocus()
        }

        cancelButton.setOnClickListener {
            ActionLogger.i(
                TAG,
                "cancel button",
                "title:" + contentTextView.text,
                "subContent:" + subcontentTextView.text,
                "btnText:" + cancelButton.text
            )
            // A null listener in the config still dismisses the alert.
            alertConfig.cancelBtnClickListener?.onClick(it)
            alertCallback.dismiss()
        }

        // The checked state is read at click time, so the listener receives the state after any
        // toggles. Unlike the three-button alert, confirmBtnClickListener is never called here.
        confirmButton.setOnClickListener {
            ActionLogger.i(
                TAG,
                "confirm button",
                "title:" + contentTextView.text,
                "subContent:" + subcontentTextView.text,
                "btnText:" + confirmButton.text,
                "checkBox isCheck:" + checkBox.isChecked + "}"
            )
            alertConfig.confirmWithBooleanListener?.invoke(checkBox.isChecked)
            alertCallback.dismiss()
        }

        // Clicking the row flips the check box. For example, if isCheckBoxChecked was true, one
        // click makes confirm pass false, and a second click makes it pass true again.
        checkBoxLayout.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
            ActionLogger.i(
                TAG,
                "check box",
                "after modify isChecked:" + checkBox.isChecked
            )
        }
        // Switch check box background and label color between focused and normal styles
        checkBoxLayout.setOnFocusChangeListener{v,hasFocus ->
            if(hasFocus){
                // The styling follows focus on the row layout rather than on the check box, and it
                // switches back when focus leaves.
                checkBox.setBackgroundResource(R.drawable.selector_radio_button_focus)
                checkBoxTextView.setTextColor(resources.getColor(R.color.color_2131034283,null))
            }else{
                checkBox.setBackgroundResource(R.drawable.selector_radio_button)
                checkBoxTextView.setTextColor(resources.getColor(R.color.color_2131034291,null))
            }
        }
    }

    // Only key-down events are inspected. Back is consumed whether or not the alert is cancelable;
    // when it is cancelable, Back acts like the cancel button, passing cancelButton to the cancel
    // listener before dismissing. Key code 5005 is also consumed. Every other key, and all key-up
    // events, go to the default dispatch.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            val keyCode = event.keyCode
            when(keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (alertConfig.cancelable) {
                        alertConfig.cancelBtnClickListener?.onClick(cancelButton)
                        alertCallback.dismiss()
                    }
                    return true
                }
                5005 -> {
                    // Device-specific mute key: forward it and consume the event
                    EventHelper.muteEvent()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // On remote-control products, losing window focus closes the alert; gaining focus, or running
    // on other products, leaves it open.
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (ProductUtil.isRemoteControl() && !hasWindowFocus) {
            alertCallback.dismiss()
        }
    }
}
