/*
 * Shows the floating window's video tiles in a RecyclerView, one VideoItemView per VideoItem. Each
 * tile is sized once when its view is created. Each bind then attaches a fresh presenter, and all
 * of its meeting, display and media state comes from the delegate passed in at construction. The
 * list changes only through setDataSource, which diffs the old list against the new one so the
 * RecyclerView gets item-level change notifications instead of a full refresh.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemPresenter
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemView
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemViewSize
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxResolution

internal class VideoFloatingListAdapter(
    private val mContext: Context,
    private val mDelegate: IVideoFloatingDelegate
) :
    RecyclerView.Adapter<VideoFloatingListAdapter.VideoViewHolder>() {

    /**
     * Adapter-owned copy of the items; getItemCount and onBindViewHolder read it, and only
     * setDataSource replaces its contents.
     */
    private val mDataSource = ArrayList<VideoItem>()

    internal class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    /**
     * Each tile is a SMALL VideoItemView with 2dp rounded corners. The size and margin overrides
     * below run once per created view, not on every bind, so recycled tiles keep them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        AppLogger.debugWithTag(TAG, "onCreateViewHolder")
        val view = VideoItemView(
            parent.context,
            VideoItemViewSize.SMALL,
            radius = parent.context.resources.getDimension(
                R.dimen.dimen_2dp
            )
        )

        val viewHolder = VideoViewHolder(view)

        // The video area is fixed at 128dp by 72dp, a 16:9 box, whatever size VideoItemView chose
        // for itself.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).apply {
            val layoutParams = this.layoutParams
            layoutParams.width = mContext.resources.getDimension(R.dimen.dimen_128dp).toInt()
            layoutParams.height = mContext.resources.getDimension(R.dimen.dimen_72dp).toInt()
            this.layoutParams = layoutParams
        }
        // Adds 16dp above and below each tile's root layout; the cast requires that layout's
        // params to be RelativeLayout.LayoutParams.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.videoItemRootLayout).apply {
            val layoutParams: RelativeLayout.LayoutParams =
                layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(
                0,
                mContext.resources.getDimension(R.dimen.dimen_16dp).toInt(),
                0,
                mContext.resources.getDimension(R.dimen.dimen_16dp).toInt()
            )
            this.layoutParams = layoutParams
        }
        // Clears all four margins of the activeRect frame by editing its existing params object in
        // place.
        val layoutParams: RelativeLayout.LayoutParams =
            viewHolder.itemView.findViewById<FrameLayout>(R.id.activeRect).layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        return viewHolder
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val videoItem = mDataSource[position]
        AppLogger.debugWithTag(
            TAG,
            "onBindViewHolder position:$position callState:" + videoItem.callState + " name:" + videoItem.name
        )
        val videoItemView = holder.itemView as VideoItemView
        // A new presenter is created on every bind. It renders the item in speaker layout at the
        // 180 resolution tier, using the delegate's current display, meeting, contacts and media
        // state.
        mDelegate?.let {
            videoItemView.setPresenter(
                VideoItemPresenter(
                    mContext.applicationContext,
                    mDataSource[position],
                    LayoutType.SPEAKER,
                    it.displayMode,
                    it.displayInfo,
                    it.meetingInfo,
                    it.contactsInfo,
                    it.meetingConfig,
                    it.mediaConfig,
                    it.mediaEngine,

                    displayResolution = MaxResolution.RESOLUTION_180
                )
            )
        }

        // Reapplied on each bind after the presenter is set, so every reused tile is reset to the
        // small size with the surface-overlay flag on.
        videoItemView.updateViewSize(VideoItemViewSize.SMALL)

        videoItemView.setIsSurfaceOverlay(true)

        // On remote-control products no double-click handler is installed. Elsewhere,
        // double-clicking any tile asks the delegate to close the whiteboard or screen share.
        if (!ProductUtil.isRemoteControl()) {
            videoItemView.setOnDoubleClickListener {
                mDelegate.closeWhiteBoardOrShareScreen()
            }
        }
    }

    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
        AppLogger.debugWithTag(
            TAG,
            "onViewRecycled position: " + holder.adapterPosition
        )
        val size: Int = mDataSource.size
        val position = holder.adapterPosition
        if (position >= 0) {
        }
    }

    /**
     * The diff must be computed while mDataSource still holds the old items. The new items are
     * then copied into the adapter's own list, so later changes to the caller's ArrayList don't
     * reach the adapter until the next call.
     */
    fun setDataSource(dataSource: ArrayList<VideoItem>) {
        val diffResult =
            DiffUtil.calculateDiff(DiffCallBack(mDataSource, dataSource))
        diffResult.dispatchUpdatesTo(this)
        mDataSource.clear()
        mDataSource.addAll(dataSource)
    }

    companion object {
        private const val TAG = "VideoFloatingListAdapter"
    }
}
