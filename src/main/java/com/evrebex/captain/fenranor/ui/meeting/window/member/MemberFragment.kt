/*
 * Hosts a WindowMeetingMemberView built in onCreateView; between onResume and onPause it is
 * attached to the injected member presenter and EventHelper's send-key-to-display flag is cleared,
 * and onPause sets the flag again and detaches the view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class MemberFragment : BaseFragment() {
    @JvmField
    var mMemberPresent: Lazy<IPresenter<IMemberView>>? = null

    private var mView: WindowMeetingMemberView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = WindowMeetingMemberView(context, null)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // mView!! assumes onCreateView ran first; the safe calls skip the attach when no presenter
        // was injected.
        mMemberPresent?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mMemberPresent?.get()?.onDetach(mView!!)
    }

    /**
     * Returns the hosting activity, so the view created in onCreateView gets the activity as its
     * context.
     */
    override fun getContext(): Context = activity as Context
}
