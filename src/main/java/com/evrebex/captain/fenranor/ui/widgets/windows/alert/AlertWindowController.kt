/*
 * Creates the window for the current alert held in an AlertInfo. onCreateView sizes the window to
 * the screen, centers it and picks a content view class by alert style, handing each view a
 * callback whose dismiss calls popAlert() on mAlertInfo. show() picks between the plain and the
 * focus-taking display, and the hide hook finishes at once.
 */
package com.evrebex.captain.fenranor.ui.widgets.windows.alert

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.ScreenUtil

class AlertWindowController(
    context: Context,
    private val mAlertInfo: AlertInfo
) : WindowController(context) {
    /**
     * Lets content views end the alert without knowing about AlertInfo.
     */
    interface OnShowDismissCallback {
        fun dismiss()
    }

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        val alertConfig = mAlertInfo.alertConfig
        val callback: OnShowDismissCallback = object : OnShowDismissCallback {
            override fun dismiss() {
                mAlertInfo.popAlert()
            }
        }
        val view: View
        params.width = ScreenUtil.getRecentScreenWidth(context)
        params.height = ScreenUtil.getRecentScreenHeight(context)
        params.gravity = Gravity.CENTER

        // THREE_BUTTON, SINGLE_CHECK and INPUT_TEXT each have their own view; every other style
        // falls back to TitleAlert.
        when(alertConfig.alertStyle) {
            AlertConfig.AlertStyle.THREE_BUTTON -> {
                view = AlertThreeBtnView(context, alertConfig, callback)
            }
            AlertConfig.AlertStyle.SINGLE_CHECK -> {
                view = SingleCheckView(context, alertConfig, callback)
            }
            AlertConfig.AlertStyle.INPUT_TEXT -> {
                view = InputTextView(context, alertConfig, callback)
            }
            else -> {
                view = TitleAlert(context, alertConfig, callback)
            }
        }
        return view
    }

    override fun show() {
        // Only INPUT_TEXT alerts use the inherited showWithFocus(); all other styles use the base
        // show().
        if(mAlertInfo.alertConfig.alertStyle == AlertConfig.AlertStyle.INPUT_TEXT){
            showWithFocus()
        }else {
            super.show()
        }
    }

    override fun onShow(contentView: View) {
    }

    /**
     * Calling onTransactionFinish right away reports the hide as done with no transition.
     */
    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        onTransactionFinish()
    }

    override fun onDismiss() {}
}
