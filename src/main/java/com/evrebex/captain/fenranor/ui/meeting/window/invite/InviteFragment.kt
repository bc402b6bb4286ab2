/*
 * Hosts the same invite view inside a fragment. It attaches the view to an injected presenter
 * while resumed and detaches it on pause. Key forwarding to the display is off during that span
 * and back on afterwards.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

import kotlin.jvm.JvmField

class InviteFragment: BaseFragment() {

    /**
     * Exposed as a plain Java field for outside injection; while null, attach and detach are
     * skipped.
     */
    @JvmField
    var mInvitePresent: Lazy<IPresenter<IInviteView>>? = null

    private var mView: WindowMeetingInviteView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // context resolves to the overridden getContext, so the view is built with the activity.
        mView = WindowMeetingInviteView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // mView is set in onCreateView, which the fragment lifecycle runs before onResume.
        mInvitePresent?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mInvitePresent?.get()?.onDetach(mView!!)
    }

    override fun getContext(): Context {
        // The cast throws if called while no activity is attached.
        return activity as Context
    }
}
