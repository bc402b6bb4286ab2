/*
 * Shows the chat notification bubble as a floating window. It inflates the bubble layout, pins it
 * near the top-left corner using dimension offsets, and hands the view to a lazily obtained
 * presenter when shown. When hidden, it takes the view back from the presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.dimen

class ChatNotifyController (
       context: Context,
       private val mChatNotifyPresenterImp: Lazy<IPresenter<IChatNotifyView>>
) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
       val chatNotifyView = LayoutInflater.from(context).inflate(R.layout.app_toolbar_chat_nofity, null)
        // With TOP or START gravity, x and y are offsets from the top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = dimen(context, R.dimen.notifyx)
        params.y = dimen(context, R.dimen.notifyy)
        return chatNotifyView
    }

    override fun onShow(contentView: View) {
        // The cast needs the root of the inflated layout to implement IChatNotifyView.
        mChatNotifyPresenterImp.get().onAttach(contentView as IChatNotifyView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mChatNotifyPresenterImp.get().onDetach(contentView as IChatNotifyView)
    }

    override fun onDismiss() {

    }
}
