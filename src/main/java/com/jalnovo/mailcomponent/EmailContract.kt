/*
 * Defines the view–presenter contract for a mail-export panel rooted in a ConstraintLayout. The
 * presenter validates email readiness through a callback, sends selected picture indexes with a
 * subject and recipients, and can cancel, reset, hide or release. The view shows a no-network or
 * no-config prompt, the send form, sending progress, and success or failure. EmailState names the
 * three screens that show can take.
 */
package com.jalnovo.mailcomponent

import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.base.BaseContract
import com.jalnovo.libcommon.pageselect.PageSelectManager

interface EmailContract {
    interface View : BaseContract.BaseView<Presenter, ConstraintLayout> {
        fun showNoNetworkView()
        fun showNoEmailConfigView()
        fun showSendView(reset: Boolean)
        fun showSending(recipients: List<String>, subject: String)
        fun updateSendProgress(progress: Int)
        fun showSendSuccess()
        fun showSendFail(reason: Int)
        fun setRecipientLimit(recipientLimit: String)
        fun updatePageCountText(text: String)
        fun reset()
        fun hide()
        fun release()
        fun updateConfigView()
        /**
         * pageSelectManager defaults to null, so callers without page selection may omit it.
         */
        fun init(dataProvider: IPicDataProvider, configBean: EmailView.EmailConfigBean, pageSelectManager: PageSelectManager? = null)
        /**
         * With no argument, state is null and the implementation picks the screen.
         */
        fun show(state: EmailState? = null)
    }

    interface Presenter : BaseContract.BasePresenter<View> {
        fun isEmailValid(callback: (isValid: Boolean) -> Unit)
        fun sendEmail(
            picIndexList: List<Int>, subject: String,
            recipients: List<String>
        )
        fun hide()
        fun cancelSendEmail()
        fun reset()
        fun release()
    }

    enum class EmailState {
        Send,
        Config,
        Status,
    }
}
