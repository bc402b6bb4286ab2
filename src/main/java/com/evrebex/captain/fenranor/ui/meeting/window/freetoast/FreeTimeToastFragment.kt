/*
 * Hosts a FreeTimeToast as the fragment's view and ties it to the injected presenter only while
 * the fragment is resumed. The presenter is attached in onResume and detached in onPause. The view
 * is created in onCreateView from the hosting activity's context.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter

import kotlin.jvm.JvmField

/**
 * 空闲时间提示窗口
 */
class FreeTimeToastFragment : BaseFragment() {

    /**
     * The presenter is public for injection and wrapped in Lazy, so it is obtained only on the
     * first get.
     */
    @JvmField
    var mPresenter: Lazy<@JvmSuppressWildcards IPresenter<IFreeTimeToast>>? = null

    private var mView: FreeTimeToast? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = FreeTimeToast(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        // The !! relies on onCreateView having set mView, which happens before resume in the
        // fragment lifecycle.
        mPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.get()?.onDetach(mView!!)
    }

    /**
     * Returns the hosting activity cast to Context, which onCreateView uses to build the toast.
     */
    override fun getContext(): Context {
        return activity as Context
    }

}
