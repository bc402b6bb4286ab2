/*
 * Hosts a BannerView and binds it to the injected banner presenter only between onResume and
 * onPause.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter

import javax.inject.Inject

import kotlin.jvm.JvmField

class BannerFragment : BaseFragment() {

    /**
     * Lazy defers building the presenter until the first get() in onResume. If injection has not
     * run, the field stays null and no binding happens.
     */
    @Inject
    @JvmField
    var mBannerPresenter: Lazy<IPresenter<IBanner>>? = null
    private var mView: BannerView? = null

    /**
     * Throws when the fragment is not attached to an activity, so onCreateView must run only while
     * it is attached.
     */
    override fun getContext(): Context =
        activity ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = BannerView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        mBannerPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mBannerPresenter?.get()?.onDetach(mView!!)
    }

}
