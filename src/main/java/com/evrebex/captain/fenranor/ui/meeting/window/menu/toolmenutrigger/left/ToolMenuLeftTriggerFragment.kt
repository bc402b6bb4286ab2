/*
 * Hosts the same left trigger in a fragment, attaching the injected presenter in onResume and
 * detaching it in onPause, so it drives the view only while the fragment is resumed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter

class ToolMenuLeftTriggerFragment : BaseFragment() {

    /**
     * Exposed as a plain field so an injector can set it; while it is null, resume and pause skip
     * the presenter.
     */
    @JvmField
    var mToolMenuLeftTriggerPresenter: Lazy<IPresenter<@JvmSuppressWildcards IToolMenuLeftTrigger>>? = null

    private var mView: ToolMenuLeftTrigger? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = ToolMenuLeftTrigger(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        // mView!! relies on onCreateView having run before onResume.
        mToolMenuLeftTriggerPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mToolMenuLeftTriggerPresenter?.get()?.onDetach(mView!!)
    }

    /**
     * The context comes from the host activity.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
