/*
 * Hosts the view-mode view inside a fragment instead of a window: the view is built in
 * onCreateView and tied to the presenter only while the fragment is resumed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel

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

class ViewModelFragment: BaseFragment() {

    /**
     * Set in onCreateView; onResume and onPause unwrap it with !!, so they must not run before
     * onCreateView.
     */
    private var mView: WindowMeetingViewModelView? = null
    @JvmField
    var mViewModelPresent: Lazy<IPresenter<IViewModelView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = WindowMeetingViewModelView(context)
        return mView
    }
    override fun onResume() {
        super.onResume()
        // Turned off while the fragment is resumed and turned back on in onPause.
        EventHelper.setIsSendKeyToDisplay(false)
        mViewModelPresent?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mViewModelPresent?.get()?.onDetach(mView!!)
    }

    override fun getContext(): Context {
        // Returns the hosting activity, and throws when the fragment has no activity attached.
        return getActivity() as? Context ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }
}
