/*
 * Hosts a NetworkDetectionView in a fragment and ties its presenter to resume and pause. onResume
 * sets EventHelper's send-key-to-display flag to false and attaches the presenter; onPause sets
 * the flag back to true and detaches it. The presenter field is filled in from outside; while it
 * is null, the view is shown without a presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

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

class NetworkDetectionFragment : BaseFragment() {
    @JvmField
    var mNetworkDetectionPresenter: Lazy<IPresenter<INetworkDetectionView>>? = null
    private var mView: NetworkDetectionView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = NetworkDetectionView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        if (mNetworkDetectionPresenter != null) {
            (mNetworkDetectionPresenter as Lazy<IPresenter<INetworkDetectionView>>).get().onAttach(mView!!)
        }

    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        if (mNetworkDetectionPresenter != null) {
            (mNetworkDetectionPresenter as Lazy<IPresenter<INetworkDetectionView>>).get().onDetach(mView!!)
        }
    }

    /**
     * Returns the host activity, so any call that needs a context throws NullPointerException
     * while the fragment has no activity.
     */
    override fun getContext(): Context {
        return getActivity()
            ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }
}
