/*
 * Hosts the chat window view inside a fragment and ties the presenter to the fragment's visible
 * span. The view is built in onCreateView, attached on resume and detached on pause, and key
 * forwarding to the display is switched off only while the fragment is resumed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class ChatFragment : BaseFragment() {

    @JvmField
    var mChatPresenter: Lazy<IPresenter<IChatWindowView>>? = null

    private var mView: ChatWindowView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = ChatWindowView(context, null)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // Relies on onCreateView having already set mView; otherwise the non-null assertion
        // throws.
        mChatPresenter?.let { it.get().onAttach(mView!!) }
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mChatPresenter?.let { it.get().onDetach(mView!!) }
    }

    override fun getContext(): Context = activity as Context
}
