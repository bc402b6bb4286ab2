/*
 * Hosts the floating video window. It inflates the window layout and forwards close and tab clicks
 * to the delegate. It shows the video list through an adapter that exists only once setDelegates
 * has run, so a setDataSource call before that drops its data. setLinearLayoutDragEnabled picks
 * one of two ways to move the window: either the inner DragLinearLayout drags itself, or the outer
 * container turns finger movement into position deltas for the controller delegate. Back and mute
 * keys are handled before normal key dispatch.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.widgets.MaxHeightRecyclerView
import com.evrebex.captain.fenranor.ui.widgets.dragviewgroup.DragLinearLayout
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

/**
 * 视频悬浮窗的view层
 */
class VideoFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IVideoFloatingView {

    /**
     * Receives close and tab requests; it is null until setDelegates, so clicks before then do
     * nothing.
     */
    private var mDelegate: IVideoFloatingDelegate? = null
    private var mAdapter: VideoFloatingListAdapter? = null
    /**
     * Set on any move and cleared on ACTION_DOWN and ACTION_UP, so the drag event is posted at
     * most once per gesture.
     */
    private var mHasDragged = false
    /**
     * Despite the name, these hold the last raw touch point, because each ACTION_MOVE overwrites
     * them.
     */
    private var mInitialDownX = 0f
    private var mInitialDownY = 0f
    /**
     * Target of window position updates. setLinearLayoutDragEnabled(true) clears it, so it must be
     * set again before the container touch handler or setDataSource can move the window.
     */
    private var mVideoFloatingControllerDelegate: IVideoFloatingController? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_view_floating, this)
        // The same name is passed again in setLinearLayoutDragEnabled and posted by the
        // container's touch handler after a drag.
        findViewById<DragLinearLayout>(R.id.dragContainer).setBuriedPointName("mh_inMeeting_shareScreen_presenterWindow_drag")

        isFocusable = false
        isFocusableInTouchMode = false
        findViewById<FrameLayout>(R.id.closeWindowLayout).setOnClickListener {
            ActionLogger.i(TAG, "close window")
            mDelegate?.closeWindow()
        }
        // The tab clicks only ask the delegate to switch the list; the tabs' activated look
        // changes in onRecyclerViewShowTypeChange.
        findViewById<FrameLayout>(R.id.showOnlySpeakerLayout).setOnClickListener {
            ActionLogger.i(TAG, "show only speaker layout tab")
            mDelegate?.updateRecyclerViewShowType(true)
            StatisticsSDKProxy.postEvent("mh_inMeeting_presenterWindow_Presenter")
        }
        findViewById<FrameLayout>(R.id.showMembersLayout).setOnClickListener {
            ActionLogger.i(TAG, "show members layout tab")
            mDelegate?.updateRecyclerViewShowType(false)
            StatisticsSDKProxy.postEvent("mh_inMeeting_presenterWindow_Attendee")
        }
    }

    override fun setVideoFloatingControllerDelegate(videoFloatingControllerDelegate: IVideoFloatingController) {
        this.mVideoFloatingControllerDelegate = videoFloatingControllerDelegate
    }

    override fun setDelegates(delegate: IVideoFloatingDelegate) {
        this.mDelegate = delegate
        // A new adapter and LinearLayoutManager are attached on every call, so calling this again
        // discards the list shown so far.
        this.mAdapter = VideoFloatingListAdapter(context, delegate)

        findViewById<MaxHeightRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<MaxHeightRecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
    }

    override fun setDataSource(dataSource: ArrayList<VideoItem>) {
        mAdapter?.setDataSource(dataSource)
        // Sends a zero offset to the controller after every list change, giving it a position
        // update with no drag movement. Nothing is sent while the controller is null.
        mVideoFloatingControllerDelegate?.updatePosition(0f, 0f)
    }

    override fun onRecyclerViewShowTypeChange(isOnlyShowSpeaker: Boolean) {
        // Exactly one of the two tabs is activated at a time.
        findViewById<FrameLayout>(R.id.showOnlySpeakerLayout).isActivated = isOnlyShowSpeaker
        findViewById<FrameLayout>(R.id.showMembersLayout).isActivated = !isOnlyShowSpeaker
    }

    override fun setLinearLayoutDragEnabled(enable: Boolean) {
        findViewById<DragLinearLayout>(R.id.dragContainer).setIsCanDrag(enable)
        findViewById<DragLinearLayout>(R.id.dragContainer).setBuriedPointName("mh_inMeeting_shareScreen_presenterWindow_drag")
        val layoutParams =
            findViewById<DragLinearLayout>(R.id.dragContainer).layoutParams as LayoutParams
        // With drag enabled, the drag container sits 116dp from the top and 63dp from the right
        // and moves itself, so the container listener and controller are removed. With drag
        // disabled, the margins drop to zero and the outer container turns touches into controller
        // updates.
        if (enable) {
            layoutParams.topMargin = dimen(context, R.dimen.dimen_116dp)
            layoutParams.rightMargin = dimen(context, R.dimen.dimen_63dp)
            findViewById<FrameLayout>(R.id.container).setOnTouchListener(null)
            mVideoFloatingControllerDelegate = null
        } else {
            layoutParams.topMargin = 0
            layoutParams.rightMargin = 0

            findViewById<FrameLayout>(R.id.container).setOnTouchListener { _, event ->
                ActionLogger.i(TAG, "on touch", "action:" + event.action)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mInitialDownX = event.rawX
                        mInitialDownY = event.rawY
                        mHasDragged = false
                    }
                    // Deltas are measured from the previous event, not from the down point, and
                    // the horizontal one is negated. For example, a down at (100,200) then a move
                    // to (110,205) sends updatePosition(-10, 5), and a next move to (115,205)
                    // sends (-5, 0).
                    MotionEvent.ACTION_MOVE -> {
                        mHasDragged = true
                        val dx: Float = event.rawX - mInitialDownX
                        val dy: Float = event.rawY - mInitialDownY
                        mVideoFloatingControllerDelegate?.updatePosition(
                            -dx,
                            dy
                        )
                        mInitialDownX = event.rawX
                        mInitialDownY = event.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        if (mHasDragged) {
                            mHasDragged = false
                            StatisticsSDKProxy.postEvent("mh_inMeeting_shareScreen_presenterWindow_drag")
                        }
                    }
                    else -> {
                    }
                }
                // Returning true consumes every touch on the container, including the actions
                // ignored above.
                true
            }
        }
        // Reassigning the params applies the margin changes made above.
        findViewById<DragLinearLayout>(R.id.dragContainer).layoutParams = layoutParams
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        event.run {
            // Only key-down events are intercepted. BACK closes the window and is consumed, while
            // key-ups and all other keys go to normal dispatch.
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "action down", "keyCode: " + event.keyCode)
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        mDelegate?.closeWindow()
                        return true
                    }
                    // The MUTE key triggers EventHelper.muteEvent and is consumed here.
                    EventHelper.MUTE -> {
                        EventHelper.muteEvent()
                        return true
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun setMemberTabIconVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.showMembersLayout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setOnlySpeakerTabIconVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.showOnlySpeakerLayout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "VideoFloatingView"
    }
}
