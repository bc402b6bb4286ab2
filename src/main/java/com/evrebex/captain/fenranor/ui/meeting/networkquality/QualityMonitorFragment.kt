/*
 * Hosts QualityMonitorView as a fragment and ties it to its presenter over the fragment lifecycle.
 * The view is built in onCreateView, attached to the presenter in onResume and detached in
 * onPause. While the fragment is resumed it also switches off EventHelper's key forwarding to the
 * display, and switches it back on when paused. The presenter is lazy, so it is created on the
 * first get.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class QualityMonitorFragment : BaseFragment() {
    private var mView: QualityMonitorView? = null

    /**
     * Set from outside the fragment; while it is null, the attach and detach calls are skipped.
     */
    @JvmField
    var mQualityMonitorViewPresenter: Lazy<IPresenter<IQualityMonitorView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = QualityMonitorView(getContext())
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // onCreateView always runs before onResume, so mView is set by the time the presenter is
        // attached.
        mQualityMonitorViewPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mQualityMonitorViewPresenter?.get()?.onDetach(mView!!)
    }

    /**
     * Returns the hosting activity as the context, which QualityMonitorView uses to inflate its
     * layout and load strings.
     */
    override fun getContext():Context {
        return super.getActivity() as Context
    }
}
