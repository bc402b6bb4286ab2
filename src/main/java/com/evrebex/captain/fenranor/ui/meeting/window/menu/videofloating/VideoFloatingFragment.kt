/*
 * Hosts the floating video view in a fragment, attaching its presenter in onResume and detaching
 * it in onPause. While the fragment is resumed, EventHelper's send-key-to-display flag is off.
 * Pausing turns it back on, so the two calls must stay paired with the lifecycle.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class VideoFloatingFragment: BaseFragment() {

    private var mVideoFloatingView: VideoFloatingView? = null

    @JvmField
    var mVideoFloatingPresent: Lazy<IPresenter<IVideoFloatingView>>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mVideoFloatingView = VideoFloatingView(context, null)
        return mVideoFloatingView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // The non-null assertion relies on onCreateView having assigned the view before onResume.
        mVideoFloatingPresent?.get()?.onAttach(mVideoFloatingView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mVideoFloatingPresent?.get()?.onDetach(mVideoFloatingView!!)
    }

    override fun getContext(): Context {
        return activity as Context
    }
}
