/*
 * Renders the meeting status bar inside a FrameLayout. It inflates its layout once, caches the mic
 * and background drawables, and offers setters that look up child views by id to change text,
 * visibility, image or drawable level. Tapping the network signal icon lazily builds a
 * NetWorkInfoPopWindow and shows it against the status bar layout, and the popup forwards its
 * events to whatever callbacks the fields hold at that moment. Network samples are pushed into
 * that popup, so they reach it only after it has first been opened. Key-down events are logged and
 * filtered through EventHelper.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ClickHelper
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper
import com.evrebex.captain.fenranor.utils.StringUtil
import com.synevel.logger.AppLogger

/**
 * 会议状态栏
 */
class MeetingStatusBarView : FrameLayout,IMeetingStatusBarView {

    /**
     * Shown while audio is enabled, and its image level is driven by updateMicrophoneLevel.
     */
    private var mMicOpenDrawable: Drawable? = null
    private var mMicCloseDrawable: Drawable? = null
    private var mBg0a1221Drawable: Drawable? = null
    private var mBgBottomRight0a1221Drawable: Drawable? = null
    /**
     * Holds the last value passed to updateAudioState. While it is false, level updates are
     * ignored so the off icon is left untouched.
     */
    private var mAudioEnable = true
    /**
     * Read only when the popup fires, so a callback set after the popup exists still takes effect.
     */
    private var mNetworkClickCallback: (() -> Unit)? = null
    private var mQualityClickCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    override fun updateMeetingCodeText(meetingCode: String) {
        findViewById<TextView>(R.id.meetingIdTextView).text = StringUtil.format4Or8Text(meetingCode)
    }

    /**
     * Stays null until the signal icon is first clicked, and every later click reuses the same
     * instance.
     */
    private var mNetWorkInfoPopWindow: NetWorkInfoPopWindow? = null

    override fun updateRecordingIconVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.recordingStateLayout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun updateMeetingInterval(duration: String) {
        findViewById<TextView>(R.id.meetingDurationTextView).text = duration
    }

    /**
     * Must run before any setter, because every setter looks up children of the layout inflated
     * here.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_status_bar, this)
        mMicOpenDrawable = ContextCompat.getDrawable(context, R.drawable.selector_mic_level)
        // mutate() gives this drawable its own state, so changes made through this view do not
        // spread to other users of the same resource.
        mMicCloseDrawable = ContextCompat.getDrawable(context, R.drawable.btn_mic_off)?.mutate()
        mBg0a1221Drawable = ContextCompat.getDrawable(context, R.drawable.bg_status_bar_layout)
        mBgBottomRight0a1221Drawable =
            ContextCompat.getDrawable(context, R.drawable.bg_status_bar_layout_bottom_right)

        this.findViewById<AppCompatImageView>(R.id.networkSignalLevel).setOnClickListener {
            if (mNetWorkInfoPopWindow == null) {
                // These lambdas read the callback fields at call time rather than capturing the
                // values they hold now.
                mNetWorkInfoPopWindow = NetWorkInfoPopWindow(context,{
                        mNetworkClickCallback?.invoke()
                } ,{
                    mQualityClickCallback?.invoke()
                }, {
                    mNetInfoPopOnShowCallback?.invoke()
                })
            }
            AppLogger.verboseWithTag(TAG, "netWorkInfoPopWindow show netWorkInfoPopWindow: $mNetWorkInfoPopWindow")
            mNetWorkInfoPopWindow?.run {
                // The status bar layout, not the clicked icon, is what gets passed to show.
                val rootView: LinearLayout = findViewById(R.id.statusBarLayout)
                show(rootView)
            }

        }
    }

    override fun listenStatisticBackdoorClick(callback0: () -> Unit) {
        ClickHelper.multiClick(findViewById<TextView>(R.id.meetingIdTextView)){
            callback0.invoke()
        }
    }

    override fun listenCustomLayoutBackdoorClick(callback0: () -> Unit) {
        ClickHelper.multiClick(findViewById<TextView>(R.id.meetingDurationTextView)) {
            callback0.invoke()
        }
    }

    override fun showMeetingLockedIcon(isMeetingLocked: Boolean) {
        if (isMeetingLocked) {
            findViewById<ImageButton>(R.id.meetingLockedImageView).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.meetingLockedImageView).visibility = View.GONE
        }
    }

    override fun setMemberCount(content:String) {
        findViewById<TextView>(R.id.meetingMemberTextView).text = content
    }

    /**
     * The subscribe, publish and white board setters all write to one TextView, so the last call
     * made is the text that shows.
     */
    override fun setSubscribeStatusText(text: String) {
        findViewById<TextView>(R.id.meetingStatusText).text = text
    }

    override fun setPublishStatusText(text: String) {
        findViewById<TextView>(R.id.meetingStatusText).text = text
    }

    override fun setWhiteBoardStatusText(text: String) {
        findViewById<TextView>(R.id.meetingStatusText).text = text
    }

    /**
     * Showing it applies the full background and makes meetingStatusBarLayout visible. Hiding it
     * switches to the bottom-right background and removes that layout.
     */
    override fun showShareStatusBarLayout(show: Boolean) {
        findViewById<LinearLayout>(R.id.statusBarLayout).background =
            if (show) mBg0a1221Drawable else mBgBottomRight0a1221Drawable
        findViewById<LinearLayout>(R.id.meetingStatusBarLayout).visibility =
            if (show) View.VISIBLE else View.GONE
    }
    override fun updateAudioState(enable: Boolean) {
        mAudioEnable = enable
        findViewById<AppCompatImageView>(R.id.statusBarMicLevelIv).setImageDrawable(
            if (enable) mMicOpenDrawable else mMicCloseDrawable
        )
    }

    /**
     * Values outside 0..5 become 5 rather than the nearest bound. For example, -1 and 9 both give
     * level 5, while 3 stays 3.
     */
    override fun updateMicrophoneLevel(level: Int) {
        if (!mAudioEnable) {
            return
        }
        findViewById<AppCompatImageView>(R.id.statusBarMicLevelIv).setImageLevel(
            if (level in 0..5)
                level
            else
                5
        )
    }

    /**
     * Only the icon changes here, while the list overload updates only the popup.
     */
    override fun updateNetworkSignalInfo(signal: Int) {
        findViewById<AppCompatImageView>(R.id.networkSignalLevel).setImageResource(
            NetworkQualityHelper.getNetworkSignalResByLevel(signal)
        )
    }

    /**
     * Logs key-down events and lets EventHelper decide whether they are passed on
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(
                TAG, "action down", "keyCode: ${event.keyCode}"
            )
            val eventState = EventHelper.dispatchEvent(event)
            // Only a result of 1 from EventHelper lets the event reach children through super. Any
            // other result consumes it.
            if (eventState == 1) {
                return super.dispatchKeyEvent(event)
            }
            return true
        }
        // Non-down actions such as key up are consumed without being logged or dispatched.
        return true
    }

    override fun updateNetworkSignalInfo(
        signalInfos: ArrayList<NetworkBean>?, signal: Int
    ) {
        var up: Float? = null
        var down: Float? = null
        // A null list changes nothing. An empty list skips the loop and reports the signal with
        // null up and down loss.
        if (signalInfos != null) {
            for (index in 0..signalInfos.size - 1) {
                var networkBean = signalInfos[index]
                AppLogger.verboseWithTag(TAG, "isDirection: ${networkBean.direction} index: $index")
                // Entries with direction true supply the delay and the upstream loss, and the
                // others supply the downstream loss. When several entries share a direction, the
                // last one wins.
                if (networkBean.direction) {
                    // The safe calls drop these updates while the popup has not been created yet.
                    mNetWorkInfoPopWindow?.updateDelayTime(
                        NetworkQualityHelper.dataFormat(networkBean.rtt, "ms")
                    )
                    up = networkBean.lost
                    mNetWorkInfoPopWindow?.updatePacketLossUp(
                        NetworkQualityHelper.dataFormat(up, "%", true)
                    )
                } else {
                    down = networkBean.lost
                    mNetWorkInfoPopWindow?.updatePacketLossDown(
                        NetworkQualityHelper.dataFormat(down, "%", true)
                    )
                }
            }
            mNetWorkInfoPopWindow?.updateConnectState(signal, up, down)
        }
    }
    /**
     * Invoked through the popup whenever it reports that it has been shown.
     */
    private var mNetInfoPopOnShowCallback: (() -> Unit)? = null
    override fun setNetworkClickCallback(cb: (() -> Unit)?) {
        mNetworkClickCallback = cb
    }

    override fun setQualityClickCallback(cb: (() -> Unit)?) {
        mQualityClickCallback = cb
    }

    override fun setNetInfoPopOnShowCallback(cb: (() -> Unit)?) {
        mNetInfoPopOnShowCallback = cb
    }

    companion object {
        private const val TAG = "MeetingStatusBarView"
    }
}
