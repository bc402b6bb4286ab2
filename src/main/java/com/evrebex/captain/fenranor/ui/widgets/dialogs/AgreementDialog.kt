/*
 * Shows a centered dialog asking the user to accept the user agreement and privacy policy. The
 * constructor applies the config's cancelable flag, and getView inflates the layout, colors part
 * of the description and wires the buttons and links. Both the agree and disagree buttons report
 * the same config through dismissCallback. Agree also needs network and marks the agreement as
 * read, while disagree exits the app. The two link texts open bundled HTML pages in a
 * WebViewDialog, throttled through one shared click timestamp.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.exitKillApp

/**
 * @Description: 使用协议和隐私政策对话框
 */
class AgreementDialog(
    context: Context,
    val config: AlertConfig,
    val dismissCallback: (AlertConfig) -> Unit,
) : BaseDialog(context, R.style.agreement_dialog) {
    /**
     * Shared by both link listeners, so a tap on either link also holds back the other one for its
     * throttle window.
     */
    private var lastClickTime: Long = 0
    /**
     * These view references stay null until getView assigns them, so the span and click setup must
     * run after that point.
     */
    private var tvPrivacy: AppCompatTextView? = null
    private var tvUserAgreement: AppCompatTextView? = null
    private var btnAgree: AppCompatButton? = null
    private var tvDec: AppCompatTextView? = null

    init {
        // A non-cancelable config keeps the dialog open on back or outside taps, leaving the two
        // buttons as the only way out.
        setCancelable(config.cancelable)
        // Center gravity is set only when the dialog already has a window.
        val params = mDialog.window?.attributes
        if (params != null) {
            params.gravity = Gravity.CENTER
        }
    }

    /**
     * Binds the views first because setSpannableText and setOnClickListener read the fields it
     * assigns here.
     */
    override fun getView(): View {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_agreement_dialog, null)
        tvPrivacy = contentView.findViewById(R.id.tv_privacy)
        tvUserAgreement = contentView.findViewById(R.id.tv_user_agreement)
        btnAgree = contentView.findViewById(R.id.btn_agree)
        tvDec = contentView.findViewById(R.id.tv_dec)
        // The disagree button is forced visible whatever the layout declares, so the user can
        // always decline.
        contentView.findViewById<Button>(R.id.btn_disagree).visibility = View.VISIBLE
        // 设置左边距
        tvUserAgreement?.apply {
            // The cast throws ClassCastException unless the view's parent in the layout is a
            // RelativeLayout.
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            // The margin is the measured width of this literal string in the view's own paint, so
            // it scales with that view's text size.
            layoutParams.marginStart = paint.measureText("\\t\\t").toInt()
            setLayoutParams(layoutParams)
        }

        setSpannableText()
        setOnClickListener(contentView)
        // Starts focus on the agree button.
        contentView.findViewById<AppCompatButton>(R.id.btn_agree).requestFocus()
        return contentView
    }

    @SuppressLint("SetTextI18n")
    private fun setSpannableText() {
        val descriptionText = SpannableString(
            context.resources.getString(R.string.dialog_agreement_content)
        )
        // Colors characters at indices 2 through 14 (the end index 15 is exclusive), so the string
        // resource must be at least 15 characters long.
        descriptionText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red)),
            2,
            15,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // 取消点击时的背景
        tvDec?.setHighlightColor(Color.TRANSPARENT)
        tvDec?.text = descriptionText
    }

    /**
     * 点击事件
     */
    private fun setOnClickListener(contentView: View) {
        // 不同意并退出
        contentView.findViewById<TextView>(R.id.btn_disagree).setOnClickListener {
            ActionLogger.i("AgreementDialog", "disagree button")
            // The callback runs before the exit call, so the caller sees the config before the app
            // goes away.
            dismissCallback(config)
            context.exitKillApp(false)
        }
        // 同意
        contentView.findViewById<TextView>(R.id.btn_agree).setOnClickListener {
            ActionLogger.i("AgreementDialog", "agree button")
            // With no network the dialog stays open and only a toast is shown; the callback is not
            // called.
            if (DaggerGraph.app.mNetInfo.isNetworkAvailable) {
                dismissCallback(config)
                mDialog.dismiss()
                // If no user is present, the read status is not updated, but the dialog is still
                // dismissed.
                DaggerGraph.user?.userAgreementService?.updateReadAgreementStatus()
            } else {
                val toast = context.getString(R.string.text_network_error)
                CustomToast.showWithIcon(context, toast)
            }
        }
        // 用户协议
        tvUserAgreement?.setOnClickListener {
            ActionLogger.i("AgreementDialog", "user agreement text")
            val currentTime = System.currentTimeMillis()
            // With the shared timestamp, a user-agreement tap at 0 ms followed by a privacy tap at
            // 1500 ms opens the privacy page (1500 > 1000). A second user-agreement tap at 1500 ms
            // would be ignored (1500 ≤ 2000).
            if (currentTime - lastClickTime > 2000) {
                lastClickTime = currentTime
                // 一次点击事件的处理逻辑
                val title = context.getString(R.string.about_user_protocal)
                val webViewDialog = WebViewDialog(
                    context,
                    "file:///android_asset/user_agreement.html",
                    title
                )
                webViewDialog.show()
            }
        }
        // 隐私协议
        tvPrivacy?.setOnClickListener {
            ActionLogger.i("AgreementDialog", "privacy text")
            val currentTime = System.currentTimeMillis()
            // This link uses a 1000 ms window, half the 2000 ms used for the user agreement link.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime
                // 一次点击事件的处理逻辑
                val title = context.getString(R.string.about_privacy)
                val webViewDialog = WebViewDialog(
                    context,
                    "file:///android_asset/privacy_policy.html",
                    title
                )
                webViewDialog.show()
            }
        }
    }

    companion object {
        private const val TAG = "AgreementDialog"
    }
}
