/*
 * Hosts the meeting status bar view in a fragment and attaches it to the presenter only while the
 * fragment is resumed, detaching it on pause.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import dagger.Lazy

/**
 * 会中状态栏
 */
class StatusBarFragment : BaseFragment() {

    /**
     * Public field filled from outside; while it is null, resume and pause skip the presenter.
     */
    @JvmField
    var mStatusBarPresenter: Lazy<IPresenter<IMeetingStatusBarView>>? = null

    private var mView: MeetingStatusBarView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = MeetingStatusBarView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        // mView is set in onCreateView, which runs before onResume, so the !! holds here.
        mStatusBarPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mStatusBarPresenter?.get()?.onDetach(mView!!)
    }

    /**
     * Returns the hosting activity; the cast fails when called while the fragment has no activity.
     */
    override fun getContext(): Context = activity as Context
}
