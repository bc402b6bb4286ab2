/*
 * Hosts the vote view in a fragment and attaches the injected presenter while resumed, detaching
 * it on pause. Key forwarding to the display is off while the fragment is in front and back on
 * once it pauses.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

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

class VoteFragment: BaseFragment() {
    /**
     * Set from outside; while it is null, resume and pause skip the presenter.
     */
    @JvmField
    var mVotePresent: Lazy<IPresenter<IVoteView>>? = null

    private var mView: VoteView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = VoteView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()

        EventHelper.setIsSendKeyToDisplay(false)
        mVotePresent?.run {
            get()?.onAttach(mView!!)
        }
    }

    override fun onPause() {
        super.onPause()

        EventHelper.setIsSendKeyToDisplay(true)
        mVotePresent?.run {
            get()?.onDetach(mView!!)
        }
    }

    /**
     * Resolves to the host activity, so it is only valid while the fragment is attached.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
