/*
 * A custom RelativeLayout that inflates the share-item layout and displays one sharer's video
 * surface, with a tip overlay for the no-share and paused states. A ShareItemPresenter drives it
 * through the IShareItemView callbacks. The presenter's onAttach and onDetach calls follow the
 * view's window attachment, so the presenter only sees this view while it is on screen.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.evrebex.captain.fenranor.R
import kotlinx.android.synthetic.main.sdk_view_item_share.view.*

class ShareItemView(context: Context) : RelativeLayout(context), IShareItemView {

    private var mPresenter:ShareItemPresenter? = null

    init {
        initView(context)
    }

    // Detaches any previous presenter first. The new one is attached here only if the view is
    // already in a window; otherwise onAttachedToWindow attaches it later.
    fun setPresenter(presenter: ShareItemPresenter?){
        mPresenter?.onDetach(this)
        this.mPresenter = presenter
        if (isAttachedToWindow){
            mPresenter?.onAttach(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mPresenter?.onAttach(this)
    }

    override fun onDetachedFromWindow() {
        // Detaches the presenter before the superclass teardown, so the presenter lets go of the
        // view while it is still in a valid state.
        mPresenter?.onDetach(this)
        super.onDetachedFromWindow()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.sdk_view_item_share, this)
    }

    override fun showError(err: Int) {

    }

    override fun showLoadingMessage(msgString: String) {

    }

    override fun hideLoading() {

    }

    override fun showRenderSurfaceView(view: SurfaceView, sharerName: String) {
        var layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Clears the container first so only one render surface is shown at a time, even if the
        // presenter hands over a new SurfaceView.
        shareSubscribeLayout.removeAllViews()
        shareSubscribeLayout!!.addView(view,layoutParams)
        // Keeps the surface out of the media-overlay Z layer, so it is not raised above other
        // SurfaceViews.
        view.setZOrderMediaOverlay(false)
    }

    override fun stopRenderSurfaceView(view: SurfaceView) {
        shareSubscribeLayout.removeView(view)
    }

    override fun showShareEmptyLayout(isShow: Boolean) {
        if (isShow) {
            shareIcon.setImageResource(R.drawable.common_no_meeting_share_icon)
            shareText.text = context.getString(R.string.sdk_meeting_no_share_tip)
            shareItemTipLayout.visibility = View.VISIBLE
        } else {
            // The empty-share tip and the pause tip use the same tip layout, so hiding either one
            // hides whichever message is showing.
            shareItemTipLayout.visibility = View.GONE
        }
    }

    override fun onSharePause(name: String, pause: Boolean) {
        if (pause) {
            shareIcon.setImageResource(R.drawable.common_share_pause_icon)
            // Puts the sharer's name into the localized pause message.
            shareText.text = String.format(context.getString(R.string.screen_share_pause),name)
            shareItemTipLayout.visibility = View.VISIBLE
        } else {
            shareItemTipLayout.visibility = View.GONE
        }
    }


}
