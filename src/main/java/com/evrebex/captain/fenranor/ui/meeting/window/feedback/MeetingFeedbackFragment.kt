/*
 * Hosts the same feedback view inside a fragment instead of a window. The presenter is bound to
 * the view on each resume and unbound on each pause. While the fragment is on screen, the
 * EventHelper send-key-to-display flag is off. Pausing clears the entered text and turns the flag
 * back on before unbinding.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class MeetingFeedbackFragment : BaseFragment() {

    /**
     * Nullable and set from outside; while it is null, the view is never bound to a presenter.
     */
    @JvmField
    var mPresenter : Lazy<IPresenter<IMeetingFeedbackView>>? = null

    private lateinit var mView: MeetingFeedbackView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = MeetingFeedbackView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        mPresenter?.get()?.onAttach(mView)
    }

    override fun onPause() {
        super.onPause()
        mView.clearText()
        EventHelper.setIsSendKeyToDisplay(true)
        mPresenter?.get()?.onDetach(mView)
    }

    /**
     * Only valid while attached, because the non-null cast throws if activity is null.
     */
    override fun getContext(): Context {
        return activity as Context
    }

}
