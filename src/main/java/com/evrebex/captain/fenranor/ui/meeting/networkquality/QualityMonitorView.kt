/*
 * Shows meeting quality as three tables, for network, screen share and audio/video, each made of a
 * QualityItemView header and a RecyclerView. The presenter pushes data through
 * updateNetworkInfoNow. Each table's adapter is created the first time data arrives and refreshed
 * on every later update. Close requests from the back key, the close and quit buttons and any
 * touch all go to a delegate, which must be set through setNetworkQualityDelegate before they have
 * any effect. Focus starts on the quit button, and the scroll view is focusable only while its
 * content can scroll.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.AVBean
import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo
import com.evrebex.captain.fenranor.model.media.ShareBean
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper

import java.util.ArrayList

class QualityMonitorView : FrameLayout, IQualityMonitorView {
    private var mNetworkQualityAdapter: NetworkQualityAdapter? = null
    private var mScreenShareQualityAdapter: ScreenShareQualityAdapter? = null
    private var mAudioVideoQualityAdapter: AudioVideoQualityAdapter? = null
    private var mDelegate: INetworkQualityDelegate? = null
    /**
     * Section codes that initItemTitle uses to choose the header labels and column count.
     */
    private val NETWORK = 0
    private val SCREEN_SHARE = 1
    private val AUDIO_VIDEO = 2

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView(context)
    }

    /**
     * Only key-down events are handled here. Matched keys return true and are consumed, while
     * key-up events for the same keys still reach normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i("QualityMonitorView", "action down", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_MENU -> {
                    EventHelper.dispatchEvent(event)
                    return true
                }

                KeyEvent.KEYCODE_BACK -> {
                    mDelegate?.close()
                    return true
                }
                // Custom remote keys for mute and hang-up
                5005 -> {
                    EventHelper.muteEvent()
                    return true
                }

                5009 -> {
                    EventHelper.hangupEvent()
                    return true
                }
            }
        }
        // Arrow keys and any other unmatched keys follow normal dispatch, which calls focusSearch
        // below for navigation.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Uses this view as the search root, so focus can only move between the panel's own
     * descendants and never leaves the panel.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    private fun initView(context: Context?) {
        // Must come first, because every findViewById below depends on the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_quality_monitor_view, this)
        val networkItemTitle = findViewById<QualityItemView>(R.id.networkItemTitle)
        initItemTitle(networkItemTitle, NETWORK)
        val screenShareItemTitle = findViewById<QualityItemView>(R.id.screenShareItemTitle)
        initItemTitle(screenShareItemTitle, SCREEN_SHARE)
        val audioVideoItemTitle = findViewById<QualityItemView>(R.id.audioVideoItemTitle)
        initItemTitle(audioVideoItemTitle, AUDIO_VIDEO)
        // Gives the quit button initial focus so that a remote can close the panel without
        // navigating first.
        findViewById<View>(R.id.quitBtn).requestFocus()
        findViewById<View>(R.id.closeButton).setOnClickListener { view ->
            ActionLogger.i("QualityMonitorView", "close button")
            mDelegate?.close()
        }
        findViewById<View>(R.id.quitBtn).setOnClickListener {
            ActionLogger.i("QualityMonitorView", "quit button")
            mDelegate?.close()
        }
        // Returning true consumes every touch that reaches this view, and a press-down closes the
        // panel.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN){
                ActionLogger.i("QualityMonitorView", "on touch down")
                mDelegate?.close()
            }
            true
        }
        nestedScrollViewCanRequestFocus()
    }

    // Once laid out, the scroll view takes focus only if its content can scroll
    private fun nestedScrollViewCanRequestFocus() {
        // The 500 ms delay lets layout finish first; canScrollVertically(1) tells whether the
        // content can scroll down, and a missing scroll view leaves focusability unset.
        findViewById<NestedScrollView>(R.id.nestedScrollView)?.postDelayed({
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.isFocusable =
                findViewById<NestedScrollView>(R.id.nestedScrollView)?.canScrollVertically(1) ?: false
        }, 500)
    }

    /**
     * Header text, header row and list are toggled together; GONE also frees the space they took.
     */
    override fun showNetworkQualityScreenShare(isShow: Boolean) {
        findViewById<RecyclerView>(R.id.screenShareRecyclerView).visibility = if(isShow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.screenShareTitle).visibility = if(isShow) View.VISIBLE else View.GONE
        findViewById<QualityItemView>(R.id.screenShareItemTitle).visibility = if(isShow) View.VISIBLE else View.GONE
    }

    /**
     * A section is updated only when its list is non-null, so a null section keeps showing its
     * previous rows.
     */
    override fun updateNetworkInfoNow(networkQualityInfo: NetworkQualityInfo) {
        networkQualityInfo.Network?.let { updateNetworkQualityInfo(it) }
        networkQualityInfo.Share?.let { updateScreenShareQualityInfo(it) }
        networkQualityInfo.AV?.let { updateAVQualityInfo(it) }
    }

    /**
     * Acts only when the state actually changes, so repeated calls do not steal focus; on
     * disabling, focus moves to the quit button so it does not stay on a scroll view that can no
     * longer take it.
     */
    override fun updateFocusableState(enable: Boolean) {
        if (findViewById<NestedScrollView>(R.id.nestedScrollView).isFocusable != enable){
            findViewById<NestedScrollView>(R.id.nestedScrollView).isFocusable = enable
            if(!enable){
                findViewById<Button>(R.id.quitBtn).requestFocus()
            }
        }
    }

    override fun setNetworkQualityDelegate(delegate: INetworkQualityDelegate) {
        this.mDelegate = delegate
    }

    /**
     * The first call creates the adapter with the list and attaches it; later calls hand the new
     * list to setDataList. The RecyclerView is made non-focusable so that D-pad focus does not
     * land inside the list.
     */
    private fun updateNetworkQualityInfo(networkList: ArrayList<NetworkBean>) {
        if (mNetworkQualityAdapter == null) {
            mNetworkQualityAdapter = NetworkQualityAdapter(networkList)
            findViewById<RecyclerView>(R.id.networkRecyclerView).isFocusable = false
            findViewById<RecyclerView>(R.id.networkRecyclerView).adapter = mNetworkQualityAdapter
        } else {
            mNetworkQualityAdapter?.setDataList(networkList)
        }
    }

    /**
     * Uses the same create-then-refresh pattern as the network table.
     */
    private fun updateScreenShareQualityInfo(shareList: ArrayList<ShareBean>) {
        if (mScreenShareQualityAdapter == null) {
            mScreenShareQualityAdapter = ScreenShareQualityAdapter(shareList)
            findViewById<RecyclerView>(R.id.screenShareRecyclerView).isFocusable = false
            findViewById<RecyclerView>(R.id.screenShareRecyclerView).adapter = mScreenShareQualityAdapter
        } else {
            mScreenShareQualityAdapter?.setDataList(shareList)
        }
    }

    /**
     * Uses the same create-then-refresh pattern for the audio/video table.
     */
    private fun updateAVQualityInfo(avList: ArrayList<AVBean>) {
        if (mAudioVideoQualityAdapter == null) {
            mAudioVideoQualityAdapter = AudioVideoQualityAdapter(avList)
            findViewById<RecyclerView>(R.id.audioVideoRecyclerView).isFocusable = false
            findViewById<RecyclerView>(R.id.audioVideoRecyclerView).adapter = mAudioVideoQualityAdapter
        } else {
            mAudioVideoQualityAdapter?.setDataList(avList)
        }
    }

    /**
     * Fills a header row by section type. Network and screen share use five columns and hide the
     * sixth cell and its divider, while audio/video shows all six. An unknown type leaves every
     * label empty and does not change the sixth cell's visibility.
     */
    private fun initItemTitle(qualityItemView: QualityItemView, type: Int) {
        qualityItemView.setQualityItemLayoutBackgroundColor(Color.parseColor("#222222"))
        var itemOneText: String = ""
        var itemTwoText: String = ""
        var itemThreeText: String = ""
        var itemFourText: String = ""
        var itemFiveText: String = ""
        var itemSixText: String = ""
        if (type == NETWORK) {
            itemOneText = context.getString(R.string.channel_name_text)
            itemTwoText = context.getString(R.string.bandwidth_text)
            itemThreeText = context.getString(R.string.packet_loss_text)
            itemFourText = context.getString(R.string.shake_text)
            itemFiveText = context.getString(R.string.delay_text)
            qualityItemView.findViewById<View>(R.id.itemSixTvLine).visibility = View.GONE
            qualityItemView.findViewById<TextView>(R.id.itemSixTv).visibility = View.GONE
        } else if (type == SCREEN_SHARE) {
            itemOneText = context.getString(R.string.channel_name_text)
            itemTwoText = context.getString(R.string.coder_decode_text)
            itemThreeText = context.getString(R.string.bandwidth_text)
            itemFourText = context.getString(R.string.resolution_text)
            itemFiveText = context.getString(R.string.frame_rate_text)
            qualityItemView.findViewById<View>(R.id.itemSixTvLine).visibility = View.GONE
            qualityItemView.findViewById<TextView>(R.id.itemSixTv).visibility = View.GONE
        } else if (type == AUDIO_VIDEO) {
            itemOneText = context.getString(R.string.participant_name_text)
            itemTwoText = context.getString(R.string.channel_name_text)
            itemThreeText = context.getString(R.string.coder_decode_text)
            itemFourText = context.getString(R.string.bandwidth_text)
            itemFiveText = context.getString(R.string.resolution_text)
            itemSixText = context.getString(R.string.frame_rate_text)
            qualityItemView.findViewById<View>(R.id.itemSixTvLine).visibility = View.VISIBLE
            qualityItemView.findViewById<TextView>(R.id.itemSixTv).visibility = View.VISIBLE
        }
        // All six setters always run; for five-column sections the hidden sixth cell gets an empty
        // string.
        qualityItemView.setItemOneText(itemOneText)
        qualityItemView.setItemTwoText(itemTwoText)
        qualityItemView.setItemThreeText(itemThreeText)
        qualityItemView.setItemFourText(itemFourText)
        qualityItemView.setItemFiveText(itemFiveText)
        qualityItemView.setItemSixText(itemSixText)
    }

    companion object {
        private const val TAG = "QualityMonitorView"
    }
}
