/*
 * Shows a list of VideoItem entries as VideoItemView tiles in a RecyclerView. Each bind builds a
 * fresh VideoItemPresenter from the delegate's current meeting, media and display state. The tile
 * gets a medium size when the list holds exactly one item and a small size otherwise. Clicks are
 * routed back out: single clicks go to the callback from setOnSingleCallback, double clicks and
 * fix tips go to the IVideoDelegate. The focus flags are read only while binding, so set them
 * before the list is notified.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.speaker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.IVideoDelegate
import com.evrebex.captain.fenranor.ui.meeting.video.layout.IVideoItemDelegate
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemPresenter
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemView
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemViewSize
import com.synevel.logger.AppLogger

class BottomVideoListAdapter(private val mContext: Context, private val mLayoutType: LayoutType,
                             private val mDataSource: ArrayList<VideoItem>, private val mDelegate: IVideoDelegate?,
                             private val mVideoItemDelegate: IVideoItemDelegate) : RecyclerView.Adapter<BottomVideoListAdapter.VideoViewHolder>() {
    companion object {
        private const val TAG = "BottomVideoListAdapter"
    }

    /**
     * itemView is always a VideoItemView, which onBindViewHolder relies on when it casts
     * holder.itemView back.
     */
    class VideoViewHolder(private val itemView: VideoItemView) : RecyclerView.ViewHolder(itemView)


    /**
     * When true, the tile at position 0 requests focus on its active rect during binding. A new
     * value only applies to tiles bound afterwards.
     */
    var isShowDefaultFocus = true
    /**
     * Copied onto each tile's activeRect isFocusable at bind time.
     */
    var isActiveRectFocusable = true

    /**
     * Read at click time, so a callback set after binding still reaches existing tiles.
     */
    private var mOnSingleCallback: (() -> Unit)? = null
    /**
     * Holds the layout params of the tile bound most recently.
     */
    private var mLastLayoutParam: ViewGroup.LayoutParams? = null

    /**
     * Starts every tile at the small dimensions; onBindViewHolder sets the final size on each
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = VideoItemView(parent.context, VideoItemViewSize.SMALL, mLayoutType)
        val viewHolder = VideoViewHolder(view)
        val layoutParams = viewHolder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams
        layoutParams.width = parent.context.resources.getDimension(R.dimen.meeting_space_layout_speaker_small_video_width).toInt()
        layoutParams.height = parent.context.resources.getDimension(R.dimen.meeting_space_layout_speaker_small_video_height).toInt()
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams = layoutParams
        return viewHolder
    }

    override fun getItemCount() = mDataSource.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        AppLogger.debug("onBindViewHolder data source size = ${mDataSource.size} ")
        val curItemView: VideoItemView = holder.itemView as VideoItemView

        val curVideoItem = mDataSource[position]
        // A new presenter is attached only when a delegate exists; with a null delegate no
        // presenter is set here.
        mDelegate?.let {
            curItemView.setPresenter(
                    VideoItemPresenter(mContext.applicationContext, mDataSource[position], mLayoutType, it.getDisplayMode(),
                            it.displayInfo, it.meetingInfo, it.contactsInfo, it.meetingConfig,
                            it.mediaConfig, it.mediaEngine, mVideoItemDelegate)
            )
        }
        // The size is chosen per bind from the list size. A list of one gives MEDIUM with the
        // single-video dimensions, and a list of two gives both tiles SMALL. After a change from
        // one item to two, the earlier tile only shrinks when it is bound again.
        if (mDataSource.size == 1) {
            curItemView.updateViewSize(VideoItemViewSize.MEDIUM)
            val layoutParams = holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams
            layoutParams.width = mContext.resources.getDimension(R.dimen.meeting_space_content_layout_single_video_width).toInt()
            layoutParams.height = mContext.resources.getDimension(R.dimen.meeting_space_content_layout_single_video_height).toInt()
            mLastLayoutParam = layoutParams
            holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams = layoutParams
        } else {
            curItemView.updateViewSize(VideoItemViewSize.SMALL)
            val layoutParams = holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams
            layoutParams.width = mContext.resources.getDimension(R.dimen.meeting_space_layout_speaker_small_video_width).toInt()
            layoutParams.height = mContext.resources.getDimension(R.dimen.meeting_space_layout_speaker_small_video_height).toInt()
            mLastLayoutParam = layoutParams
            holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams = layoutParams
        }
        curItemView.setIsSurfaceOverlay(true)
        // The tag pairs the adapter position with the item id, so a view can be mapped back to its
        // data.
        curItemView.tag = Pair(position, curVideoItem.id)
        val activeRectLayout = curItemView.findViewById<FrameLayout>(R.id.activeRect)
        activeRectLayout.isFocusable = isActiveRectFocusable
        // Only the first tile requests focus, and only when the delegate says no window is
        // showing. With a null delegate, null == false is false, so no focus is requested.
        if (position == 0 && isShowDefaultFocus) {
            if (mDelegate?.hasWindowShow() == false) {
                activeRectLayout.requestFocus()
            }
        }
        // The listener calls through the field, so whichever callback is current when the click
        // happens gets invoked.
        curItemView.setOnSingleClickListener {
            mOnSingleCallback?.invoke()
        }
        val activeRectLayout2 = curItemView.findViewById<RelativeLayout>(R.id.videoItemLayout).findViewById<FrameLayout>(R.id.activeRect)
        val lp = activeRectLayout2.layoutParams as RelativeLayout.LayoutParams
        val horizontalLineLayout = curItemView.findViewById<View>(R.id.lineHorizontal)
        val layoutParams1 = horizontalLineLayout.layoutParams as RelativeLayout.LayoutParams
        val verticalLineLayout = curItemView.findViewById<View>(R.id.lineVertical)
        val layoutParams2 = verticalLineLayout.layoutParams as RelativeLayout.LayoutParams
        // The divider sizes and the activeRect margins are reset to zero on every bind, so a
        // recycled tile starts with collapsed lines and no right or bottom margin.
        layoutParams1.height = 0
        layoutParams2.width = 0
        lp.rightMargin = 0
        lp.bottomMargin = 0
        curItemView.setOnDoubleClickListener {
            // Only items whose callState is -1 react to a double click. curVideoItem is captured
            // at bind time.
            if (curVideoItem.callState == -1) {
                mDelegate?.onFixedWindowUpdate(curVideoItem)
            }
        }
        curItemView.setOnShowFixTipListener {
            mDelegate?.onShowFixToast(it)
        }
    }

    /**
     * Replaces any earlier callback; at most one is held.
     */
    fun setOnSingleCallback(cb: () -> Unit) {
        mOnSingleCallback = cb
    }
}
