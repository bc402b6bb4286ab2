/*
 * Shows the same meeting detail view as a fragment. The presenter is attached on resume and
 * detached on pause, and EventHelper's key-forwarding flag is turned off for exactly the time the
 * fragment is resumed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class MeetingDetailFragment : BaseFragment() {

    private var mView: MeetingDetailView? = null

    @JvmField
    var mMeetingDetailPresent: Lazy<IPresenter<IMeetingDetailView>>? = null

    override fun getContext(): Context {
        // Throws when the fragment is not attached to an activity, so the view can only be built
        // while attached.
        return activity ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = MeetingDetailView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // Relies on onCreateView having run first; if the presenter field was never injected,
        // nothing is attached.
        mMeetingDetailPresent?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mMeetingDetailPresent?.get()?.onDetach(mView!!)
    }

}
