/*
 * Hosts the same HandsUpBubble inside a fragment instead of a window. The presenter is attached
 * while the fragment is resumed and detached on pause.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import kotlin.jvm.JvmField

class HandsUpBubbleFragment : BaseFragment() {

    /**
     * This is set from outside the class; while it is null, onResume and onPause attach and detach
     * nothing.
     */
    @JvmField var mHandsUpBubblePresenter: Lazy<IPresenter<IHandsUpBubble>>? = null

    private var mView: HandsUpBubble? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = HandsUpBubble(context)

        return mView
    }

    override fun onResume() {
        super.onResume()
        mHandsUpBubblePresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mHandsUpBubblePresenter?.get()?.onDetach(mView!!)
    }

    /**
     * Returns the hosting activity, so HandsUpBubble is built with the activity as its context.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
