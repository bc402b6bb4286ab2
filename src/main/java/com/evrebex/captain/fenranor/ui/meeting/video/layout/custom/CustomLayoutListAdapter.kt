/*
 * Drives a RecyclerView of grid cells in which each CustomItem becomes either a share tile or a
 * video tile, depending on whether its first video item has type "share". onCreateViewHolder
 * builds a ShareItemView or a VideoItemView for the view type, and onBindViewHolder sizes the
 * inner videoItemLayout from the cell's grid width and height. It then attaches a presenter built
 * from the IVideoDelegate. getItemViewType and onBindViewHolder apply the same share test, so each
 * itemView cast matches the view created for it. This adapter sets only tile sizes, while
 * CustomLayoutManager places each tile at its cell position.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.CustomItem
import com.evrebex.captain.fenranor.model.app.CustomVideoItem
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.ui.meeting.video.IVideoDelegate
import com.evrebex.captain.fenranor.ui.meeting.video.layout.IVideoItemDelegate
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemView
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemViewSize
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxResolution

/**
 * @description: 自定义布局
 */
class CustomLayoutListAdapter(//上下文
        private val mContext: Context,
        //布局类型
        private val mLayoutType: LayoutType,
        //自定义布局 id
        private val mCustomLayoutId: String,
        //数据源
        private val mDataSource: ArrayList<CustomItem>,
        //宽度单位(一个图形单元代表的具体宽度)
        private val mWidthUnit: Int,
        //高度单位(一个图形单元代表的具体高度)
        private val mHeightUnit: Int,
        //IVideoDelegate 视频信息代理类
        private val mDelegate: IVideoDelegate?,
        //IVideoItemDelegate
        private val mVideoItemDelegate: IVideoItemDelegate)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnSingleCallback: (() -> Unit)? = null

    companion object {
        //tag
        private const val TAG = "CustomLayoutListAdapter"
    }

    /**
     * These values are returned by getItemViewType and tested in onCreateViewHolder to choose the
     * view class.
     */
    object ViewType {
        //普通视频
        const val VIDEO = 0
        //共享
        const val SHARE = 1
    }

    class VideoViewHolder(private val mItemView: VideoItemView) : RecyclerView.ViewHolder(mItemView)

    class ShareViewHolder(private val mItemView: ShareItemView) : RecyclerView.ViewHolder(mItemView)

    /**
     * Any view type other than SHARE gets a video view built with the CUSTOM size and this
     * adapter's mLayoutType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewType.SHARE) {
            return ShareViewHolder(ShareItemView(parent.context))
        } else {
            return VideoViewHolder(VideoItemView(parent.context, VideoItemViewSize.CUSTOM, mLayoutType))
        }

    }

    /**
     * An item counts as a share tile only when it has at least one video item and the first one
     * has type "share", so an item with an empty list is always VIDEO.
     */
    override fun getItemViewType(position: Int): Int {
        val customItem = mDataSource[position]
        return if (customItem.videoItems.isNotEmpty() && (customItem.videoItems[0] as CustomVideoItem).type == "share") {
            ViewType.SHARE
        } else {
            ViewType.VIDEO
        }
    }

    /**
     * 绑定数据到ViewHolder上
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppLogger.verboseWithTag(TAG, "onBindViewHolder position = $position")
        // The inner videoItemLayout is resized on every bind because recycled views may come from
        // a cell of a different size.
        val customItem = mDataSource[position]
        (holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams as RelativeLayout.LayoutParams).apply {
            // Worked example: a cell 2 units wide with mWidthUnit 300 gets 600 pixels minus the
            // dimen resource, so the tile is slightly narrower than its 600-pixel slot and a gap
            // is left beside its neighbour.
            width = customItem.cell.width * mWidthUnit - dimen(mContext, R.dimen.dimen_2131099747)
            height = customItem.cell.height * mHeightUnit - dimen(mContext, R.dimen.dimen_2131099747)
            AppLogger.verboseWithTag(TAG,"width = $width, height = $height")
        }.also {
            // Assigning layoutParams again makes the view request a layout with the new width and
            // height.
            holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams = it
        }
        if (customItem.videoItems.isNotEmpty() && (customItem.videoItems[0] as CustomVideoItem).type == "share") {
            AppLogger.verboseWithTag(TAG,"position $position is ShareItemView" )
            // Without a delegate, a share tile gets no presenter but still returns early below.
            mDelegate?.run {
                val shareItemPresenter = ShareItemPresenter(
                        mContext,
                        meetingInfo,
                        getSharerProvider(),
                        shareScreenSurfaceViewProvider,
                        shareStateObservable,
                        shareScreenInfo)

                (holder.itemView as ShareItemView).setPresenter(shareItemPresenter)
                // An empty listener still makes the layout clickable, so taps on the share tile
                // are consumed here.
                holder.itemView.findViewById<RelativeLayout>(R.id.videoItemLayout).setOnClickListener {
                    //可能不需要进行任何操作
                }
            }
            // The early return keeps the code below, which casts itemView to VideoItemView, from
            // running for a ShareItemView.
            return;
        }
        //非共享流逻辑
        with(holder.itemView as VideoItemView) {
            // The overlay flag is set only in the layout whose id is "Pip", and only for the item
            // at position 1.
            if (mCustomLayoutId == "Pip" && position == 1){
                setIsSurfaceOverlay(true)
            }
            setOnSingleClickListener {
            }
            // Auto-loop cells get a presenter even when their video list is empty, while a cell
            // with neither gets no new presenter.
            if (customItem.videoItems.isNotEmpty() || customItem.isAutoLoop) {
                mDelegate?.run {
                    // The cell's integer resolution is mapped through getResolution before being
                    // passed to the presenter.
                    val resolution = getResolution(customItem.cell.resolution)
                    val customLayoutItemPresenter = CustomItemPresenter(
                            mContext,
                            customItem.videoItems,
                            mLayoutType,
                            getDisplayMode(),
                            displayInfo,
                            meetingInfo,
                            contactsInfo,
                            meetingConfig,
                            mediaConfig,
                            mediaEngine,
                            mVideoItemDelegate,
                            resolution,
                            customItem.onlyCamera,
                            customItem.rollTime,
                            customItem.isAutoLoop)
                    setPresenter(customLayoutItemPresenter)
                }
            }
        }
    }

    /**
     * 根据标准配置(integer)转换为 MaxResolution
     * @param resolution Int
     * @return MaxResolution
     */
    private fun getResolution(resolution: Int): MaxResolution = when (resolution) {
        // Only 180, 360, 720 and 1080 map to their own value, and any other number, such as 540,
        // falls back to RESOLUTION_180.
        180 -> MaxResolution.RESOLUTION_180
        360 -> MaxResolution.RESOLUTION_360
        720 -> MaxResolution.RESOLUTION_720
        1080 -> MaxResolution.RESOLUTION_1080
        else -> MaxResolution.RESOLUTION_180
    }

    //获取数据长度
    override fun getItemCount(): Int = mDataSource.size

    fun setOnSingleCallback(cb: () -> Unit) {
        this.mOnSingleCallback = cb
    }
}
