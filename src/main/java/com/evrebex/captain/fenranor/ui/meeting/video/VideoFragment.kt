/*
 * Hosts the meeting video page: it inflates layout_video_fragment and, while resumed, attaches the
 * presenter to the layout's videoLayout view as an IVideoView, detaching it again on pause. Page
 * start and stop are reported to StatisticsSDKProxy in the same callbacks.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

import kotlin.jvm.JvmField

class VideoFragment : BaseFragment() {

    /**
     * Null until injected; while null, resume and pause skip the presenter but still report
     * statistics. Dagger's Lazy creates the presenter on first get() and returns that same
     * instance later, so attach and detach reach one presenter.
     */
    @JvmField
    var mVideoPresenter: Lazy<IPresenter<IVideoView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // 视频页面布局
        return inflater.inflate(R.layout.layout_video_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Requires the view to exist and videoLayout to implement IVideoView, otherwise the cast
        // throws.
        mVideoPresenter?.let { it.get().onAttach(view?.findViewById<View>(R.id.videoLayout) as IVideoView) }
        StatisticsSDKProxy.onPageStart("VideoFragment")
    }

    override fun onPause() {
        super.onPause()
        mVideoPresenter?.let { it.get().onDetach(view?.findViewById<View>(R.id.videoLayout) as IVideoView) }
        StatisticsSDKProxy.onPageStop("VideoFragment")
    }

    override fun getContext(): Context {
        return activity as Context
    }

}
