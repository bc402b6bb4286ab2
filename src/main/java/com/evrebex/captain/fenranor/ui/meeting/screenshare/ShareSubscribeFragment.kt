/*
 * Fragment that shows a screen being shared by someone else. It hosts the remote render
 * SurfaceView and an optional MarkView in shareSubscribeLayout, and uses the tip layout for
 * loading and paused messages. Page start and stop statistics are recorded in onResume and
 * onPause. The view methods call requireView, so they only work while the fragment's view exists.
 * Otherwise they throw IllegalStateException.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.remoteboard.ui.MarkView

/**
 * ShareSubscribeFragment 分享屏幕页面
 */
class ShareSubscribeFragment : ShareScreenBaseFragment<IShareSubscribeView>(), IShareSubscribeView {

    companion object {
        private const val TAG = "ShareSubscribeFragment"
    }

    /**
     * Stays null until setDelegate is called; until then, delegate calls are skipped.
     */
    private var mDelegate: IShareSubscribeDelegate? = null

    override fun setDelegate(delegate: IShareSubscribeDelegate) {
        mDelegate = delegate
    }

    override fun onResume() {
        super.onResume()
        StatisticsSDKProxy.onPageStart(TAG)
        // The delegate gets the current activity on every resume.
        mDelegate?.initMarkProgressDialog(activity)
    }

    override fun onPause() {
        super.onPause()
        StatisticsSDKProxy.onPageStop(TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.meeting_share_subscribe_fragment, container, false)
    }

    override fun showLoadingMessage(msgString: String) {
        // Loading reuses the pause tip layout, showing the loading icon and putting msgString into
        // the share_pause string.
        requireView().findViewById<AppCompatImageView>(R.id.shareIcon).setImageResource(R.drawable.share_loading)
        requireView().findViewById<TextView>(R.id.shareText).text = getString(R.string.share_pause, msgString)
        requireView().findViewById<RelativeLayout>(R.id.shareTipLayout).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        requireView().findViewById<RelativeLayout>(R.id.shareTipLayout).visibility = View.GONE
    }

    override fun showRenderSurfaceView(view: SurfaceView, sharerName: String) {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Clearing the layout first leaves a single render surface. This also detaches any
        // MarkView added earlier.
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).addView(view, lp)
        // 共享画面不作为媒体覆盖层显示
        view.setZOrderMediaOverlay(false)
    }

    override fun stopRenderSurfaceView(view: SurfaceView) {
        // Removes only this surface, so a MarkView in the same layout stays.
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).removeView(view)
    }

    override fun onSharePause(name: String, pause: Boolean) {
        // When pause is false, the tip layout is hidden even if it is currently showing a loading
        // message.
        if (pause) {
            requireView().findViewById<AppCompatImageView>(R.id.shareIcon).setImageResource(R.drawable.share_pause)
            requireView().findViewById<TextView>(R.id.shareText).text = String.format(getString(R.string
                    .screen_share_pause), name)
            requireView().findViewById<RelativeLayout>(R.id.shareTipLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.shareTipLayout).visibility = View.GONE
        }
    }

    override fun showMarkView(markView: MarkView) {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The MarkView is added after the render surface, so it comes later in the FrameLayout's
        // child order.
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).addView(markView, lp)
    }

    override fun removeMarkViewWhenUnbind(markView: MarkView) {
        // Only detaches the view; unlike stopMarkView, the delegate is not told.
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).removeView(markView)
    }

    override fun stopMarkView(markView: MarkView) {
        // The delegate stops the mark view before it is detached from the layout.
        mDelegate?.stopMarkView(markView)
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).removeView(markView)
    }
}
