/*
 * Shows the same reminder view inside a fragment instead of a window. The presenter is attached
 * while the fragment is resumed and detached when it is paused, and EventHelper's send-key flag is
 * turned off for that same resumed span.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class WaitingRoomRemindFragment : BaseFragment() {

    /**
     * Assigned from outside; while it stays null the view is still shown but no presenter is
     * attached.
     */
    @JvmField
    var mWaitingRoomRemindPresenter: Lazy<IPresenter<IWaitingRoomRemindView>>? = null

    private var mView: WaitingRoomRemindView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = WaitingRoomRemindView(context)

        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // onCreateView always runs before onResume in the fragment lifecycle, so mView is set by
        // this point.
        mWaitingRoomRemindPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mWaitingRoomRemindPresenter?.get()?.onDetach(mView!!)
    }

    override fun getContext(): Context {
        return activity as Context
    }
}
