/*
 * Hosts one video layout child at a time and forwards each IVideoView call to it, building a
 * speaker, gallery or custom layout from the LayoutMode given to switchLayoutMode. The delegate,
 * data source list, bottom list size and auto-loop flag are cached in fields, so every newly built
 * child is primed with them before it is attached. Until the first switchLayoutMode call there is
 * no child, so forwarded calls either only update those fields or do nothing.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrebex.captain.fenranor.model.app.CustomLayoutInfo
import com.evrebex.captain.fenranor.model.app.LayoutMode
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.layout.AbsViewModeLayout
import com.evrebex.captain.fenranor.ui.meeting.video.layout.custom.CustomLayout
import com.evrebex.captain.fenranor.ui.meeting.video.layout.gallery.GalleryLayout
import com.evrebex.captain.fenranor.ui.meeting.video.layout.speaker.SpeakerLayout
import com.synevel.logger.AppLogger

class VideoLayout : FrameLayout, IVideoView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Only this container is made non-focusable; the child layouts keep their own focus
        // settings.
        isFocusable = false
    }

    companion object {
        const val TAG = "VideoLayout"
    }

    /**
     * Only stored here; it reaches a child when updateChildLayout builds one, since setDelegate
     * does not pass it to an existing child.
     */
    private var mVideoDelegate: IVideoDelegate? = null
    /**
     * Null until the first switchLayoutMode; every forwarding method uses a safe call, so calls
     * made before then are dropped.
     */
    private var mChildView: AbsViewModeLayout? = null
    /**
     * Keeps the same list reference passed to setDataSource, and that list is what each new child
     * receives; insert and remove callbacks carry only index ranges into it.
     */
    private var mDataSource: ArrayList<VideoItem> = ArrayList()
    /**
     * Defaults to 3 until setBottomListSize is called, and is replayed into every new child.
     */
    private var mBottomSize: Int = 3

    private var mIsAutoLoopVideo: Boolean = false

    override fun setDelegate(delegate: IVideoDelegate) {
        AppLogger.infoWithTag(TAG, "setDelegate")
        this.mVideoDelegate = delegate
    }

    override fun onDataSourceInserted(start: Int, count: Int) {
        AppLogger.infoWithTag(TAG, "onDataSourceInserted start: $start count: $count")
        mChildView?.onDataSourceInserted(start, count)
    }

    override fun onDataSourceRemoved(start: Int, count: Int) {
        AppLogger.infoWithTag(TAG, "onDataSourceRemoved start: $start count: $count")
        mChildView?.onDataSourceRemoved(start, count)
    }

    override fun switchLayoutMode(mode: LayoutMode) {
        AppLogger.infoWithTag(TAG, "switchLayoutMode: $mode")
        updateChildLayout(mode)
    }

    override fun onDisplayModeChanged(mode: DisplayMode) {
        AppLogger.infoWithTag(TAG, "onDisplayModeChanged mode: $mode")

        // Auto-loop is only toggled while enabled: MAIN_SCREEN, the dual-display mode, stops it,
        // and any other mode starts it again.
        if (mIsAutoLoopVideo) {
            if (mode == DisplayMode.MAIN_SCREEN) {
                mChildView?.stopAutoLoop()
            } else {
                mChildView?.startAutoLoop()
            }
        }
    }

    override fun setDataSource(dataSource: ArrayList<VideoItem>) {
        AppLogger.infoWithTag(TAG, "setDataSource dataSource size: ${dataSource.size}")
        mDataSource = dataSource
        mChildView?.setDataSource(dataSource)
    }

    override fun onDataSourceRefreshed() {
        AppLogger.infoWithTag(TAG, "onDataSourceRefreshed size: ${mDataSource.size}")
        mChildView?.onDataSourceRefreshed()
    }

    override fun updateCustomLayout(customLayoutInfo: CustomLayoutInfo) {
        mChildView?.updateCustomLayout(customLayoutInfo)
    }

    override fun onBigViewChangeCallUser(callUser: CallRecord) {
        mChildView?.onBigViewChangeCallUser(callUser)
    }

    override fun getBigViewToId(): String {
        // Returns an empty id when no child layout exists yet.
        return mChildView?.getBigViewToId() ?: ""
    }

    override fun setBottomListSize(size: Int) {
        mBottomSize = size
        mChildView?.setBottomListSize(size)
    }

    override fun onAutoLoopVideoStateChanged(enable: Boolean) {
        AppLogger.infoWithTag(TAG, "onAutoLoopVideoStateChanged enable: $enable")
        mIsAutoLoopVideo = enable
        mChildView?.updateAutoLoopVideoState(enable)
    }

    override fun onPageControl(action: Int) {
        mChildView?.onPageControl(action)
    }

    private fun updateChildLayout(mode: LayoutMode) {
        AppLogger.infoWithTag(TAG, "updateChildLayout type: ${mode.type.name}")

        // Clears the old child first, so the frame only ever holds the layout built below.
        this.removeAllViews()
        mChildView = when (mode.type) {
            LayoutType.SPEAKER -> {
                SpeakerLayout(context)
            }

            LayoutType.GALLERY -> {
                // Only the gallery layout takes the size carried by the mode.
                GalleryLayout(context, mode.size)
            }

            LayoutType.CUSTOM -> {
                CustomLayout(context)
            }
        }

        // Replays the cached state into the new child before addView attaches it; custom layout
        // info and the big-view user are not replayed, which is why the presenter calls
        // updateCustomLayout after switching to CUSTOM.
        mChildView?.setVideoDelegate(mVideoDelegate)
        mChildView?.setDataSource(mDataSource)
        mChildView?.setBottomListSize(mBottomSize)
        mChildView?.updateAutoLoopVideoState(mIsAutoLoopVideo)
        this.addView(mChildView)
    }
}
