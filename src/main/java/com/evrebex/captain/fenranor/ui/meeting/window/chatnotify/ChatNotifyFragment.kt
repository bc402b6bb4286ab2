/*
 * Shows the same chat notification layout inside a fragment. The presenter is attached while the
 * fragment is resumed and detached on pause, so messages only flow while it is in the foreground.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import kotlin.jvm.JvmField

class ChatNotifyFragment : BaseFragment() {
    @JvmField
    var mChatNotifyPresenter: Lazy<IPresenter<IChatNotifyView>>? = null
    private var mView: ChatNotifyView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast assumes the layout root is a ChatNotifyView, and onResume and onPause need
        // mView to be set here first.
        mView = inflater.inflate(R.layout.app_toolbar_chat_nofity, null) as ChatNotifyView?
        return mView
    }

    override fun onResume() {
        super.onResume()
        // With no presenter assigned, the view is never attached and stays empty.
        if (mChatNotifyPresenter != null) {
            val presenter = mChatNotifyPresenter!!.get()
            presenter.onAttach(mView!!)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mChatNotifyPresenter != null) {
            mChatNotifyPresenter!!.get().onDetach(mView!!)
        }
    }


}
