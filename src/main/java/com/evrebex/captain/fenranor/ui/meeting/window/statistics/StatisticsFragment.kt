/*
 * Hosts a StatisticsView as its entire content and binds it to an injected, lazily created
 * presenter only while the fragment is resumed. onResume attaches the view and onPause detaches
 * it. The view is built in onCreateView, so both steps expect it to exist by then. If the
 * presenter field was never injected, both steps are skipped.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter

class StatisticsFragment : BaseFragment() {
    private var mView: StatisticsView? = null

    @JvmField
    var mStatisticsPresenter: Lazy<IPresenter<IStatisticsView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The context comes from the overridden getContext below, so it is the host activity.
        mView = StatisticsView(context, null)
        return mView
    }

    override fun onResume() {
        super.onResume()
        mStatisticsPresenter?.let { it.get().onAttach(mView!!) }
    }

    override fun onPause() {
        super.onPause()
        mStatisticsPresenter?.let { it.get().onDetach(mView!!) }
    }

    /**
     * Requires the fragment to be attached, since the host activity is cast to a non-null Context.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
