/*
 * Shows the progress and outcome of sending an email in one panel: while sending, the recipients,
 * subject and a progress indicator; afterwards, a success message or a failure message with its
 * reason. One button changes its label with each state, and its click handler picks an action from
 * that label: reset and hide, cancel the send, or open ethernet settings through the
 * EmailPresenter. Call init(emailPresenter) before the button is tapped or updatePageCount runs,
 * because mEmailPresenter is lateinit. Each show* method sets the visibility of all three view
 * groups, so only the current state's views are visible.
 */
package com.jalnovo.mailcomponent.child

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.business.SettingUtil
import com.evrebex.library.R
import com.evrebex.synevel.log.NLog
import com.jalnovo.mailcomponent.EmailPresenter
import kotlinx.android.synthetic.main.email_status_layout.view.*

class EmailStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    // Reason codes for showSendFail; any other value leaves the failure tip text empty.
    companion object {
        const val TAG = "EmailStatusView"
        const val FAILED_REASON_STORAGE_FULL = 1
        const val FAILED_REASON_FILE_EXCEED_SIZE = 2
        const val FAILED_REASON_NO_NETWORK = 3
        const val FAILED_REASON_NO_CONFIG_MAIL = 4
        const val FAILED_REASON_UN_KNOW = 5
    }

    private lateinit var mEmailPresenter: EmailPresenter
    // Tint from the theme, multiplied over the preview image; the white fallback leaves the image
    // unchanged under MULTIPLY.
    private var color_2: Int = Color.WHITE
    // When true, tapping "done" hides the panel through the presenter after resetting it; when
    // false, the panel stays visible after the reset.
    var isFinishedToHide = true

    init {
        LayoutInflater.from(context).inflate(R.layout.email_status_layout, this)

        // Reads the single theme attribute at index 0 and falls back to white if the theme does
        // not set it; the TypedArray is recycled right after reading.
        val typeArray = context.obtainStyledAttributes(intArrayOf(R.attr.email_preview_layer))
        color_2 = typeArray.getColor(0, Color.WHITE)
        typeArray.recycle()

        initView()
    }

    fun init(emailPresenter: EmailPresenter) {
        mEmailPresenter = emailPresenter
    }

    private fun initView() {
        // The action is chosen by comparing the button's current text with string resources, so
        // the labels set by the show* methods also act as state; a label that matches none of the
        // three strings makes the tap do nothing.
        btnStatus.setOnClickListener {
            val text = btnStatus.text
            if (text == resources.getString(R.string.email_status_done)) {
                mEmailPresenter.reset()
                if (isFinishedToHide) {
                    mEmailPresenter.hide()
                }
            } else if (text == resources.getString(R.string.email_status_cancel)) {
                mEmailPresenter.cancelSendEmail()
            } else if (text == resources.getString(R.string.email_config_go_to_network_config)) {
                SettingUtil.startEthernetSettings(context)
            }

        }
    }

    fun updateSendProgress(progress: Int) {
        cpSending.progress = progress
        // 发送邮件的进度超过90%则不再允许用户点击取消按钮
        if (progress >= 90) {
            btnStatus.isEnabled = false
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showSending(recipients: List<String>, subject: String) {
        tvStatusRecipientContent.text = getAllAddress(recipients)
        tvStatusSubjectContent.text = subject
        cpSending.progress = 0
        visibility = View.VISIBLE
        setSendSuccessView(View.GONE)
        setSendFailView(View.GONE)
        setSendingView(View.VISIBLE)
        btnStatus.visibility = View.VISIBLE
        btnStatus.isEnabled = true
        btnStatus.text = resources.getString(R.string.email_status_cancel)
        btnStatus.setBackgroundResource(R.drawable.email_btn_cancel_bg_selector)
        // The two-argument getColorStateList that takes a theme is available from API 23; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnStatus.setTextColor(resources.getColorStateList(R.color.email_btn_cancel_text_color, context.theme))
        } else {
            btnStatus.setTextColor(resources.getColorStateList(R.color.email_btn_cancel_text_color))
        }
    }

    fun setPreViewBitmap(preViewBitmap: Bitmap) {
        ivStatusPreview.setImageBitmap(preViewBitmap)
        ivStatusPreview.setColorFilter(color_2, PorterDuff.Mode.MULTIPLY)
    }

    // Joins the addresses with ";" in first-seen order, skipping repeats by splitting what has
    // been built so far, e.g. ["a","b","a"] builds "a;b;" and returns "a;b".
    private fun getAllAddress(recipients: List<String>): String {
        val stringBuffer = StringBuffer()
        for (addr in recipients) {
            if (!stringBuffer.split(";").contains(addr)) {
                stringBuffer.append(addr).append(";")
            }
        }
        // Removes the trailing separator; the guard avoids deleteCharAt(-1) when nothing was
        // appended.
        if (stringBuffer.isNotEmpty()) {
            stringBuffer.deleteCharAt(stringBuffer.length - 1)
        }
        return stringBuffer.toString()
    }

    fun showSendSuccess() {
        visibility = View.VISIBLE
        setSendingView(View.GONE)
        setSendFailView(View.GONE)
        setSendSuccessView(View.VISIBLE)
        btnStatus.isEnabled = true
        btnStatus.visibility = View.VISIBLE
        btnStatus.text = resources.getString(R.string.email_status_done)
        btnStatus.setBackgroundResource(R.drawable.email_btn_bg_selector)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnStatus.setTextColor(context.resources.getColorStateList(R.color.email_btn_text_color, context.theme))
        } else {
            btnStatus.setTextColor(context.resources.getColorStateList(R.color.email_btn_text_color))
        }
    }

    fun showSendFail(reason: Int) {
        visibility = View.VISIBLE
        setSendingView(View.GONE)
        setSendSuccessView(View.GONE)
        setSendFailView(View.VISIBLE)
        btnStatus.visibility = View.VISIBLE
        btnStatus.isEnabled = true
        // After a failure other than no network the button reads "cancel", so tapping it calls cancelSendEmail().
        btnStatus.text = resources.getString(R.string.email_status_cancel)
        btnStatus.setBackgroundResource(R.drawable.email_btn_bg_selector)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnStatus.setTextColor(context.resources.getColorStateList(R.color.email_btn_text_color, context.theme))
        } else {
            btnStatus.setTextColor(context.resources.getColorStateList(R.color.email_btn_text_color))
        }

        // Reason codes not listed below leave this empty.
        var failTipText = ""
        when (reason) {
            FAILED_REASON_STORAGE_FULL -> {
                failTipText = resources.getString(R.string.email_status_failure_no_enough_space)
            }
            FAILED_REASON_FILE_EXCEED_SIZE -> {
                failTipText = resources.getString(R.string.email_status_failure_file_too_large)
            }
            FAILED_REASON_NO_NETWORK -> {
                failTipText = resources.getString(R.string.email_config_go_to_network_config)
                // This label also makes the next tap open network settings instead of cancelling.
                btnStatus.text = resources.getString(R.string.email_config_go_to_network_config)
            }
            FAILED_REASON_NO_CONFIG_MAIL -> {
                failTipText = resources.getString(R.string.email_config_no_mail_config)
            }
            FAILED_REASON_UN_KNOW -> {
                failTipText = resources.getString(R.string.email_status_failure_unknow)
            }
        }
        tvSendFailureTips.text = failTipText
    }

    private fun setSendSuccessView(visibility: Int) {
        tvSendSuccess.visibility = visibility
    }

    private fun setSendFailView(visibility: Int) {
        tvSendFailure.visibility = visibility
        tvSendFailureTips.visibility = visibility
    }

    private fun setSendingView(visibility: Int) {
        cpSending.visibility = visibility
        tvStatus.visibility = visibility
        // Both showing and hiding the sending group reset the progress to zero.
        cpSending.progress = 0
    }

    fun updatePageCount(selectedList: List<Int>, allPageCount: Int) {
        // Does nothing unless the presenter has a pageSelectManager; then it picks a thumbnail by
        // selection size: more than 2 gives the multi-page image, exactly 2 the two-page image,
        // and 0 or 1 the single-page image.
        if (mEmailPresenter.pageSelectManager != null) {
            NLog.e("EmailSendView", "updatePageCount size  =" + selectedList.size)
            val res: Int = if (selectedList.size > 2) R.drawable.multi_pagestyle_dark
            else if (selectedList.size > 1) R.drawable.two_page_thumbnail_dark else R.drawable.one_page_thumbnail_dark
            ivStatusPreview.setBackgroundResource(res)
        }
    }
}
