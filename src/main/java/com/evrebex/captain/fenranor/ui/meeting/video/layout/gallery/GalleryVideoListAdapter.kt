/*
 * Binds a list of video items to a grid whose cell size depends only on how many items the list
 * holds. For each position, onBindViewHolder builds a VideoItemPresenter from the delegate's
 * meeting and media state. It then calls initLayoutParams, which sizes the cell as a fraction of
 * the recent screen size, sets divider widths and margins, and wires or clears the tap listeners.
 * mDataSource is read by index and by size on every bind. Because sizing happens only during
 * binding, a change in the item count resizes a cell only when that cell is rebound.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.gallery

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
import com.evrebex.captain.fenranor.utils.ScreenUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

/**
 * mDelegate may be null. In that case no presenter is built, a single item is treated as not
 * fixed, and default focus is never requested.
 */
internal class GalleryVideoListAdapter(
    private val mContext: Context,
    private val mLayoutType: LayoutType,
    private val mDataSource: ArrayList<VideoItem>,
    private val mDelegate: IVideoDelegate?,
    private val mVideoItemDelegate: IVideoItemDelegate,
) : RecyclerView.Adapter<GalleryVideoListAdapter.VideoViewHolder>() {

    companion object {
        private const val TAG = "GalleryVideoListAdapter"
    }

    /**
     * Holds the callback for single taps on any item that has an id and is not the active video.
     * While it is null, those taps do nothing.
     */
    private var mOnSingleCallback: (() -> Unit)? = null
    /**
     * Only read when position 0 is bound, so changing it affects focus on the next rebind of the
     * first item.
     */
    var isShowDefaultFocus = true

    var isActiveRectFocusable = true
        set(value) {
            field = value
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoViewHolder {
        // viewType is ignored, so there is one view type. Every view starts at SMALL, and
        // initLayoutParams switches it to the size that fits the current count.
        val view = VideoItemView(parent.context, VideoItemViewSize.SMALL, mLayoutType)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VideoItemView instances.
        val itemView = (holder as RecyclerView.ViewHolder).itemView as VideoItemView
        val videoItem = mDataSource[position]
        // When mDelegate is null, no presenter is set on the view during this bind.
        mDelegate?.let {
            val presenter = VideoItemPresenter(
                mContext.applicationContext,
                mDataSource[position],
                mLayoutType,
                it.getDisplayMode(),
                it.displayInfo,
                it.meetingInfo,
                it.contactsInfo,
                it.meetingConfig,
                it.mediaConfig,
                it.mediaEngine,
                mVideoItemDelegate
            )
            itemView.setPresenter(presenter)
        }

        AppLogger.infoWithTag(TAG, "position: $position isShowDefaultFocus: $isShowDefaultFocus " +
                "mDelegate?.hasWindowShow(): ${mDelegate?.hasWindowShow()}")
        AppLogger.verbose("onBindViewHolder data source size = ${mDataSource.size}")
        initLayoutParams(itemView, position)


        // The first item grabs focus only when default focus is on and the delegate reports that
        // no window is shown. A null delegate gives null == false, which is false, so no focus is
        // requested.
        if (position == 0) {
            if (isShowDefaultFocus) {
                if (mDelegate?.hasWindowShow() == false) {
                    itemView.findViewById<FrameLayout>(R.id.activeRect).requestFocus()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    /**
     * Returns early for placeholder items. Otherwise it picks the cell size from mDataSource.size,
     * sets divider lines and margins, and then attaches or clears the listeners.
     */
    private fun initLayoutParams(itemView: VideoItemView, position: Int) {
        val videoItem = mDataSource[position]
        // An item with an empty id shows only the placeholder and returns early, so no sizing is
        // applied and its click listeners are cleared.
        if (videoItem.id.isEmpty()) {
            itemView.findViewById<RelativeLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            clearClickListeners(itemView)
            return
        } else {
            itemView.findViewById<RelativeLayout>(R.id.emptyLayout).visibility = View.GONE
        }

        // These layout params are mutated in place rather than replaced. The casts require the
        // parents of activeRect and of both lines to be RelativeLayouts.
        val videoItemLayoutParams = itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams
        val rectLayoutParams = itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).findViewById<FrameLayout>(R.id.activeRect).layoutParams as RelativeLayout.LayoutParams

        val lineHorizontalLayoutParams = itemView.findViewById<View>(R.id.lineHorizontal).layoutParams as RelativeLayout.LayoutParams
        val lineVerticalLayoutParams = itemView.findViewById<View>(R.id.lineVertical).layoutParams as RelativeLayout.LayoutParams
        // There is no branch for size 0, but no bind happens then because getItemCount returns 0.
        // For example, 6 items fall into 5..9, so each cell is a third of the screen width and
        // height.
        when  {
            // A single item fills the whole recent screen. Its active rect is focusable only when
            // the delegate reports a fixed item, and a null delegate counts as not fixed.
            mDataSource.size == 1 -> {
                videoItem.isBigItem = true
                val fixedWindow = mDelegate?.hasFixItem() ?: false
                AppLogger.infoWithTag(TAG, "isFixedWindow:$fixedWindow")
                itemView.findViewById<FrameLayout>(R.id.activeRect).isFocusable = fixedWindow
                if (fixedWindow) {
                    if (mDelegate?.hasWindowShow() == false) {
                        itemView.findViewById<FrameLayout>(R.id.activeRect).requestFocus()
                    }
                }
                itemView.setFixWindow(fixedWindow)
                itemView.updateViewSize(VideoItemViewSize.BIG)

                videoItemLayoutParams.width = ScreenUtil.getRecentScreenWidth(mContext)
                videoItemLayoutParams.height = ScreenUtil.getRecentScreenHeight(mContext)

                // Setting both lines and both margins to zero removes every divider around the
                // lone cell.
                lineHorizontalLayoutParams.height = 0
                lineVerticalLayoutParams.width = 0

                rectLayoutParams.rightMargin = 0
                rectLayoutParams.bottomMargin = 0

                itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).findViewById<FrameLayout>(R.id.activeVideoRect).visibility = View.GONE
            }
            // Two items each get half the screen width and half its height. Both get the vertical
            // line and margins, but neither gets a horizontal line.
            mDataSource.size == 2 -> {
                videoItem.isBigItem = false

                itemView.updateViewSize(VideoItemViewSize.MEDIUM)
                videoItemLayoutParams.width = ScreenUtil.getRecentScreenWidth(mContext) / 2
                videoItemLayoutParams.height = ScreenUtil.getRecentScreenHeight(mContext) / 2

                lineHorizontalLayoutParams.height = 0
                lineVerticalLayoutParams.width = dimen(mContext, R.dimen.meeting_space_line_width)

                rectLayoutParams.rightMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                rectLayoutParams.bottomMargin = dimen(mContext, R.dimen.meeting_space_line_width)
            }
            // The grid is 2x2 with half-size cells. Only position 0 sets the vertical line and
            // margins here, so other positions keep whatever values their view's params already
            // hold. This includes values left by an earlier bind of a recycled view.
            mDataSource.size in 3..4 -> {
                videoItem.isBigItem = false
                itemView.updateViewSize(VideoItemViewSize.MEDIUM)
                videoItemLayoutParams.width = ScreenUtil.getRecentScreenWidth(mContext) / 2
                videoItemLayoutParams.height = ScreenUtil.getRecentScreenHeight(mContext) / 2

                if (position == 0) {
                    lineHorizontalLayoutParams.height = 0
                    lineVerticalLayoutParams.width = dimen(mContext, R.dimen.meeting_space_line_width)

                    rectLayoutParams.rightMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                    rectLayoutParams.bottomMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                }

                // Positions 0 and 1 form the top row and get no horizontal line. Positions 2 and 3
                // get one line width.
                when (position) {
                    0, 1 -> lineHorizontalLayoutParams.height = 0

                    else -> lineHorizontalLayoutParams.height = dimen(mContext, R.dimen.meeting_space_line_width)
                }
            }
            // The grid is 3x3 with cells a third of the screen in each direction. For example,
            // position 4 is outside the top row (0 to 2), so it gets a horizontal line.
            mDataSource.size in 5..9-> {
                videoItem.isBigItem = false
                itemView.updateViewSize(VideoItemViewSize.SMALL)
                videoItemLayoutParams.width = ScreenUtil.getRecentScreenWidth(mContext) / 3
                videoItemLayoutParams.height = ScreenUtil.getRecentScreenHeight(mContext) / 3

                if (position == 0) {
                    lineVerticalLayoutParams.width = dimen(mContext, R.dimen.meeting_space_line_width)

                    rectLayoutParams.rightMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                    rectLayoutParams.bottomMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                }

                when (position) {
                    0, 1, 2 ->  lineHorizontalLayoutParams.height = 0

                    else -> lineHorizontalLayoutParams.height = dimen(mContext, R.dimen.meeting_space_line_width)
                }
            }
            // For more than 9 items, cells are a quarter of the screen width and height. The top
            // row is positions 0 to 3.
            mDataSource.size > 9 -> {
                videoItem.isBigItem = false
                itemView.updateViewSize(VideoItemViewSize.SMALL)
                videoItemLayoutParams.width = ScreenUtil.getRecentScreenWidth(mContext) / 4
                videoItemLayoutParams.height = ScreenUtil.getRecentScreenHeight(mContext) / 4

                if (position == 0) {
                    lineVerticalLayoutParams.width = dimen(mContext, R.dimen.meeting_space_line_width)

                    rectLayoutParams.rightMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                    rectLayoutParams.bottomMargin = dimen(mContext, R.dimen.meeting_space_line_width)
                }

                when (position) {
                    0, 1, 2, 3 -> lineHorizontalLayoutParams.height = 0

                    else -> lineHorizontalLayoutParams.height = dimen(mContext, R.dimen.meeting_space_line_width)
                }
            }
        }

        // The active video item gets no tap handlers. Every other item gets single, double and
        // fix-tip handlers.
        val isActiveRect = videoItem.isActiveVideo
        if (!isActiveRect) {
            itemView.setOnSingleClickListener {
                mOnSingleCallback?.invoke()
            }

            // The handler captures this bind's videoItem, so a rebind with another item replaces
            // it.
            itemView.setOnDoubleClickListener {
                // Only items whose callState is -1 forward a double tap to the delegate.
                if (videoItem.callState == -1) {
                    mDelegate?.onFixedWindowUpdate(videoItem) // 直接更新被双击的窗口
                }
            }

            itemView.setOnShowFixTipListener {
                mDelegate?.onShowFixToast(it)
            }
        } else {
            clearClickListeners(itemView)
        }
    }

    /**
     * Empty lambdas replace the handlers so that those set by an earlier bind of a recycled view
     * no longer fire.
     */
    private fun clearClickListeners(itemView: VideoItemView) {
        itemView.setOnSingleClickListener { }
        itemView.setOnDoubleClickListener { }
        itemView.setOnShowFixTipListener { }
    }

    class VideoViewHolder(private val itemView: VideoItemView) : RecyclerView.ViewHolder(itemView)

    /**
     * The callback is read when a tap happens, not when binding, so it takes effect even for items
     * already bound.
     */
    fun setOnSingleCallback(cb: () -> Unit) {
        mOnSingleCallback = cb
    }
}
