/*
 * Shows the chat view as a full-screen window centred on screen through the WindowController base.
 * onCreateView sizes the layout params and builds the view, onShow attaches the presenter and
 * onHide detaches it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class ChatWindowController(context: Context,
                           private val mChatWindowPresenterImp: Lazy<IPresenter<IChatWindowView>>) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        return ChatWindowView(context)
    }

    override fun onShow(contentView: View) {
        // The cast holds because onCreateView always returns a ChatWindowView, which the presenter
        // accepts as its view type.
        mChatWindowPresenterImp.get().onAttach(contentView as IChatWindowView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mChatWindowPresenterImp.get().onDetach(contentView as IChatWindowView)
    }

    override fun onDismiss() {
        // 不执行任何操作
    }
}
