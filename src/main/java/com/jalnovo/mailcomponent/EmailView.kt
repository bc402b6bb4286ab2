/*
 * Hosts three child panels (send, status and config) and shows exactly one of them, chosen from
 * network state, an asynchronous email-validity check and the last remembered panel state. init
 * must run first: it builds the presenter, hands it to each panel and starts it, and every later
 * method reads the lateinit presenter. When an optional PageSelectManager is given, each page
 * selection refreshes the preview bitmap and the page counts. Preview bitmaps arrive through a
 * task listener, are posted to the UI thread and are set on both the send and status panels. show
 * and hide report visibility changes to an optional OnShowListener.
 */
package com.jalnovo.mailcomponent

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrebex.library.R
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.OnTaskListener
import com.jalnovo.libcommon.util.dp2px
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.libcommon.util.runOnUiThread
import com.jalnovo.mailcomponent.analytics.AnalyticsUtil
import com.jalnovo.mailcomponent.child.EmailConfigView
import com.jalnovo.mailcomponent.child.EmailSendView
import com.jalnovo.mailcomponent.child.EmailStatusView
import com.jalnovo.mailfield.EmailTagView
import com.makeramen.roundedimageview.RoundedImageView

import kotlin.math.roundToInt

class EmailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EmailContract.View {

    companion object {
        const val TAG = "EmailView"
    }

    private lateinit var mEmailPresenter: EmailPresenter

    /**
     * Preview size in pixels, converted once from dp and passed with every getPicBitmap request.
     */
    private val mPreviewBitmapWidth: Int = dp2px(194.67f).roundToInt()
    private val mPreviewBitmapHeight: Int = dp2px(110.72f).roundToInt()

    var onGotoSettingClickListener: OnClickListener? = null
        set(value) {
            // The setter both stores the listener and forwards it to the config panel, which is
            // found by id in the layout inflated by the init block.
            field = value
            findViewById<EmailConfigView>(R.id.ltEmailConfig).onGotoSettingClickListener = value
        }

    var mBackBtnOnClickListener: OnClickListener? = null
    
    /**
     * The panel last shown, null until a show method sets it; show() falls back to it when called
     * with a null state, so showSendFail and showSendSuccess, which leave it alone, keep the
     * Status value set by showSending.
     */
    private var mEmailState: EmailContract.EmailState? = null

    var onShowListener: OnShowListener? = null

    /**
     * Registered in init only when a PageSelectManager exists; any new selection refreshes the
     * preview and both page counts, while cancelling a selection changes nothing.
     */
    private val mOnPageSelectListener = object : PageSelectManager.OnPageSelectListener {

        override fun onPageSelected(
            selectedList: List<Int>, curPageIndex: Int, allPageCount: Int
        ) {
            updatePreviewBitmap()
            updatePageCount()
        }

        override fun onCancelSelected() {
        }

    }

    var isFinishedToHide: Boolean = true
        set(value) {
            // Forwards the flag to the status panel before storing it.
            findViewById<EmailStatusView>(R.id.ltEmailStatus).isFinishedToHide = value
            field = value
        }

    init {
        // Inflating into this view is what lets all the findViewById calls below resolve the child
        // panels.
        LayoutInflater.from(context).inflate(R.layout.email_layout, this)
    }

    /**
     * The send and status panels get the same selected-page list and total page count.
     */
    private fun updatePageCount() {
        findViewById<EmailSendView>(R.id.ltEmailSend).updatePageCount(
            mEmailPresenter.selectedPageIndexList, mEmailPresenter.allPageCount
        )
        findViewById<EmailStatusView>(R.id.ltEmailStatus).updatePageCount(
            mEmailPresenter.selectedPageIndexList, mEmailPresenter.allPageCount
        )
    }

    /**
     * The presenter must be assigned before the panels' init calls and before start, because they
     * all use it; the filter button is hidden when there is no PageSelectManager.
     */
    override fun init(
        dataProvider: IPicDataProvider,
        configBean: EmailConfigBean,
        pageSelectManager: PageSelectManager?
    ) {
        NLog.d(TAG, "init")
        mEmailPresenter = EmailPresenter(dataProvider, configBean, pageSelectManager)
        findViewById<EmailSendView>(R.id.ltEmailSend).init(mEmailPresenter)
        findViewById<EmailStatusView>(R.id.ltEmailStatus).init(mEmailPresenter)
        findViewById<EmailConfigView>(R.id.ltEmailConfig).init(mEmailPresenter)
        mEmailPresenter.start(this)
        findViewById<TextView>(R.id.btnPageFilter).visibility = if (pageSelectManager == null) View.GONE else View.VISIBLE
        pageSelectManager?.let{mgr ->
            mgr.addPageSelectListener(mOnPageSelectListener)
            findViewById<TextView>(R.id.btnPageFilter).setOnClickListener {
                mgr.showWindow()
            }
        }

        findViewById<ImageView>(R.id.ivEmailBack).setOnClickListener {
            mBackBtnOnClickListener?.onClick(it)
        }
        // Hide the back button when the title uses the 16dp start padding
        if (findViewById<TextView>(R.id.tvEmailTitle).paddingStart == dp2px(16f).roundToInt()) {
            findViewById<ImageView>(R.id.ivEmailBack).visibility = View.GONE
        }
    }


    /**
     * The presenter argument is ignored; show(null) reopens whatever panel mEmailState remembers.
     */
    override fun start(presenter: EmailContract.Presenter) {
        show(null)
    }

    override fun asView(): ConstraintLayout {
        return this
    }


    override fun showNoNetworkView() {
        findViewById<EmailSendView>(R.id.ltEmailSend).hide()
        findViewById<EmailStatusView>(R.id.ltEmailStatus).hide()
        findViewById<EmailConfigView>(R.id.ltEmailConfig).showNoNetworkView()
        // Recording Config means a later show(null) with a valid email reaches the empty else
        // branch and leaves the config panel as it is.
        mEmailState = EmailContract.EmailState.Config
    }

    override fun showNoEmailConfigView() {
        findViewById<EmailSendView>(R.id.ltEmailSend).hide()
        findViewById<EmailStatusView>(R.id.ltEmailStatus).hide()
        findViewById<EmailConfigView>(R.id.ltEmailConfig).showNoEmailConfigView()
        mEmailState = EmailContract.EmailState.Config
    }

    override fun showSendView(reset: Boolean) {
        findViewById<EmailStatusView>(R.id.ltEmailStatus).hide()
        findViewById<EmailConfigView>(R.id.ltEmailConfig).hide()
        findViewById<EmailSendView>(R.id.ltEmailSend).show(reset)
        mEmailState = EmailContract.EmailState.Send
    }

    /**
     * Besides switching to the status panel, each call reports one send event and the number of
     * recipients to analytics.
     */
    override fun showSending(recipients: List<String>, subject: String) {
        findViewById<EmailSendView>(R.id.ltEmailSend).hide()
        findViewById<EmailConfigView>(R.id.ltEmailConfig).hide()
        findViewById<EmailStatusView>(R.id.ltEmailStatus).showSending(recipients, subject)
        mEmailState = EmailContract.EmailState.Status

        /**
         * 上报埋点：发送邮件。发送一次邮件上报一次
         */
        AnalyticsUtil.reportSendEmail()
        AnalyticsUtil.reportRecipientNumber(recipients.size)
    }

    /**
     * mEmailState is not changed here, so it stays Status from showSending.
     */
    override fun showSendFail(reason: Int) {
        findViewById<EmailSendView>(R.id.ltEmailSend).hide()
        findViewById<EmailConfigView>(R.id.ltEmailConfig).hide()
        findViewById<EmailStatusView>(R.id.ltEmailStatus).showSendFail(reason)
    }

    override fun showSendSuccess() {
        findViewById<EmailSendView>(R.id.ltEmailSend).hide()
        findViewById<EmailConfigView>(R.id.ltEmailConfig).hide()
        findViewById<EmailStatusView>(R.id.ltEmailStatus).showSendSuccess()
    }

    private fun updatePreviewBitmap() {
        // With no selected pages no preview is requested. Otherwise the current page is used if it
        // is selected, else the first selected one: with selection [2, 5] and current page 3, page
        // 2 is loaded.
        if (mEmailPresenter.selectedPageIndexList.isNullOrEmpty()) return
        val pageIndex = if (mEmailPresenter.selectedPageIndexList.contains(
                mEmailPresenter.curSelectedPageIndex
            )
        ) {
            mEmailPresenter.curSelectedPageIndex
        } else {
            mEmailPresenter.selectedPageIndexList.first()
        }
        // The request is asynchronous; the result comes back through onGetPreViewBitmapListener.
        mEmailPresenter.dataProvider.getPicBitmap(
            pageIndex,
            mPreviewBitmapWidth,
            mPreviewBitmapHeight,
            onGetPreViewBitmapListener
        )
    }

    /**
     * The order is: make visible, refresh preview and counts, notify onShow, then check the
     * network. Only with a connection does the presenter check validity; a non-null state replaces
     * the remembered one, Send reopens the send panel without resetting it, and Status reshows the
     * status panel without new data.
     */
    override fun show(state: EmailContract.EmailState?) {
        visibility = View.VISIBLE
        updatePreviewBitmap()
        updatePageCount()
        onShowListener?.onShow()
        if (!NetworkUtil.isNetworkConnectState(context)) {
            showNoNetworkView()
            return
        }
        mEmailPresenter.isEmailValid { isValid ->
            if (isValid) {
                state?.let {
                    mEmailState = it
                }
                when (mEmailState) {
                    EmailContract.EmailState.Send -> {
                        showSendView(false)
                    }
                    EmailContract.EmailState.Status -> {
                        findViewById<EmailSendView>(R.id.ltEmailSend).hide()
                        findViewById<EmailConfigView>(R.id.ltEmailConfig).hide()
                        findViewById<EmailStatusView>(R.id.ltEmailStatus).show()
                    }
                    else -> {

                    }
                }
            } else {
                showNoEmailConfigView()
            }
        }
    }

    override fun hide() {
        // onHide fires only on the change from visible to gone, so repeated calls do nothing.
        // show() sets the view back to visible.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            onShowListener?.onHide()
        }
    }

    override fun updateSendProgress(progress: Int) {
        findViewById<EmailStatusView>(R.id.ltEmailStatus).updateSendProgress(progress)
    }

    override fun setRecipientLimit(recipientLimit: String) {
        // Reaches through the send panel to its tag view to set the recipient limit.
        findViewById<EmailSendView>(R.id.ltEmailSend).findViewById<EmailTagView>(R.id.tagViewEmail)
            .setRecipientLimit(recipientLimit)
    }

    override fun updateConfigView() {
        // Does nothing unless the config panel is showing. A valid configuration then switches to
        // the send panel; an invalid one keeps showing the no-configuration view.
        if (findViewById<EmailConfigView>(R.id.ltEmailConfig).visibility != View.VISIBLE) return
        if (!NetworkUtil.isNetworkConnectState(context)) {
            showNoNetworkView()
            return
        }
        mEmailPresenter.isEmailValid { isValid ->
            if (isValid) {
                show(EmailContract.EmailState.Send)
            } else {
                showNoEmailConfigView()
            }
        }
    }

    override fun updatePageCountText(text: String) {
        findViewById<EmailSendView>(R.id.ltEmailSend).pageCountText = text
    }

    override fun reset() {
        // show runs first, so the send panel is reset after show has requested the Send state.
        show(EmailContract.EmailState.Send)
        findViewById<EmailSendView>(R.id.ltEmailSend).reset()
    }

    override fun release() {
        // Any send in progress is cancelled before the presenter itself is released.
        mEmailPresenter.cancelSendEmail()
        mEmailPresenter.release()
        findViewById<EmailSendView>(R.id.ltEmailSend).release()
    }

    /**
     * The callbacks may arrive off the UI thread, so onSuccess posts the view update; failure and
     * cancel are only logged and leave the previous preview in place.
     */
    private val onGetPreViewBitmapListener = object : OnTaskListener<Bitmap> {
        override fun onStart() {
            NLog.d(TAG, "getPreViewBitmap, onStart")
        }

        override fun onSuccess(preViewBitmap: Bitmap) {
            NLog.i(TAG, "getPreViewBitmap, onSuccess")
            runOnUiThread {
                setPreViewBitmap(preViewBitmap)
            }
        }

        override fun onFailure(errorCode: Int, errorMsg: String) {
            NLog.e(TAG, "getPreViewBitmap onFailure, errorCode = $errorCode, errorMsg = $errorMsg")
        }

        override fun onCancel() {
            NLog.e(TAG, "getPreViewBitmap onCancel")
        }
    }

    private fun setPreViewBitmap(preViewBitmap: Bitmap) {
        // The same bitmap goes to the send panel's image view and to the status panel.
        findViewById<EmailSendView>(R.id.ltEmailSend).findViewById<RoundedImageView>(R.id.ivMailCurPage)
            .setImageBitmap(preViewBitmap)
        findViewById<EmailStatusView>(R.id.ltEmailStatus).setPreViewBitmap(preViewBitmap)
    }

    /**
     * onShow fires on every show call, whereas onHide fires only when hide changes the view from
     * visible to gone.
     */
    interface OnShowListener {
        fun onShow()
        fun onHide()
    }

    /**
     * Carries the subject name handed to the presenter in init.
     */
    data class EmailConfigBean(
        val subjectName: String
    )
}
