/*
 * Shows a meeting's network check as one of two pages: a progress page while a check runs, and a
 * result page with one status row per check. The view starts on the progress page. The caller
 * first sets a delegate to receive close and retry requests, then passes results to
 * showResultPageView. That call fills the rows, sets the overall verdict and keeps the media
 * server list. Tapping the media server row then opens or closes a list of per-server lines, and
 * the focus links let a remote control move between that list and the finish button.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.media.MediaServerConnect
import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import kotlinx.android.synthetic.main.layout_network_detection.view.*

/**
 * 网络检测界面
 */
class NetworkDetectionView: LinearLayout, INetworkDetectionView {
    // Receives close and retry requests; it stays null until setNetworkDetectionDelegate is
    // called, and each ?. call is skipped until then.
    private var mDelegate: INetworkDetectionDelegate? = null
    // Holds the media servers from the last result; it is empty until showResultPageView runs, and
    // its size decides whether the server row can open.
    private var mediaServerConnects : ArrayList<MediaServerConnect> = arrayListOf()
    private val PERMISSION_INTERNET = "android.permission.INTERNET"

    companion object {
        private const val TAG = "NetworkDetectionView"
    }

    constructor(context : Context): super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }


    override fun setNetworkDetectionDelegate(delegate: INetworkDetectionDelegate) {
        mDelegate = delegate
    }


    // The layout is inflated with attach set to true, so the synthetic view references below
    // resolve inside this view; the view then starts on the progress page.
    private fun initView(context: Context) = context.run {
        LayoutInflater.from(context).inflate(R.layout.layout_network_detection,this@NetworkDetectionView,true)

        closeButton.setOnClickListener {
            ActionLogger.i(TAG,"close button")
            mDelegate?.close()
        }

        networkDetectionCancelBtn.setOnClickListener {
            ActionLogger.i(TAG,"network detection cancel button")
            mDelegate?.close()
        }

        networkDetectionFinishBtn.setOnClickListener {
            ActionLogger.i(TAG,"network detection finish button")
            mDelegate?.close()
        }

        // Returning true consumes every touch that reaches this view, and an ACTION_DOWN that no
        // child handles closes the panel.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG,"on touch down")
                mDelegate?.close()
            }
            true
        }

        // The server list is closed before the page switch, so a retry never shows lines from the
        // old result; mediaServerConnects keeps the old list until the next result arrives.
        networkDetectionRetryBtn.setOnClickListener {
            ActionLogger.i(TAG,"network detection retry button")
            mediaServerConnectChildContent.removeAllViews()
            mediaServerConnectChildContent.visibility = View.GONE
            mediaServerConnectStateItem.showItemDownArrows()

            showProcessPageView()
            mDelegate?.retryDetection()
        }

        mediaServerConnectStateItem.findViewById<LinearLayout>(R.id.networkDetectionItemRootView).setOnClickListener{
            ActionLogger.i(TAG,"network detection state item")
            // Without servers, opening would add no lines, and the cast of child 0 in
            // showMediaServerConnectChildContent would find nothing.
            if(mediaServerConnects.size == 0) {
                return@setOnClickListener
            }

            showMediaServerConnectChildContent()
        }

        showProcessPageView()
    }

    /**
     * 显示媒体服务器子内容
     */
    private fun showMediaServerConnectChildContent() = context.run  {
        AppLogger.verboseWithTag(TAG,"showMediaServerConnectChildContent")
        // Works as a toggle: lines are cleared on each call, and the current visibility decides
        // the direction. Lines are rebuilt even when closing, so they remain inside a GONE
        // container until hideChildContentLayout clears them.
        mediaServerConnectChildContent.removeAllViews()
        val show = mediaServerConnectChildContent.visibility == View.VISIBLE

        if(show) {
            mediaServerConnectStateItem.showItemDownArrows()
        }else{
            mediaServerConnectStateItem.showItemUpArrows()
        }

        mediaServerConnectChildContent.visibility = if(show) View.GONE else View.VISIBLE

        mediaServerConnects.forEachIndexed { index, mediaServerConnect ->
            run {
                // Formats one line per server with a 1-based number. For example, rtt 23.7 gives
                // "23ms" with the normal text, while rtt -1 gives "-" with the unusual text.
                val msg = String.format(getString(R.string.media_server_item_connect_text),
                    mediaServerConnect.address, index + 1,
                    if(mediaServerConnect.rtt < 0) "-" else "${mediaServerConnect.rtt.toInt()}ms",
                    if(mediaServerConnect.rtt < 0) getString(R.string.connect_unusual_text)
                    else getString(R.string.media_server_network_detection_normal))

                mediaServerConnectChildContent.addView(MediaServerConnectItemView(context,msg))
            }
        }


        // The first line takes focus, so a D-pad user lands inside the list as soon as it opens.
        val firstChild = mediaServerConnectChildContent.getChildAt(0) as MediaServerConnectItemView
        firstChild.findViewById<TextView>(R.id.itemTextView).isFocusable = true
        firstChild.findViewById<TextView>(R.id.itemTextView).requestFocus()

        // lastIndex is above 0 only when there are two or more lines; with a single line, neither
        // the focus link nor the bottom margin is set.
        val lastIndex = mediaServerConnectChildContent.childCount - 1
        if(lastIndex > 0) {
            val lastChild = mediaServerConnectChildContent.getChildAt(lastIndex) as MediaServerConnectItemView
            lastChild.findViewById<TextView>(R.id.itemTextView).nextFocusDownId = R.id.networkDetectionFinishBtn

            // 遥控器的情况不设置最后一个Item的margin
            if(!ProductUtil.isRemoteControl()) {
                val layoutParams = lastChild.layoutParams as LayoutParams
                layoutParams.bottomMargin = dimen(context, R.dimen.dp_6)
            }
        }

        // Moving down from the server row jumps straight to the finish button and skips the lines.
        mediaServerConnectStateItem.findViewById<LinearLayout>(R.id.networkDetectionItemRootView).nextFocusDownId = R.id.networkDetectionFinishBtn

        //处理焦点变化
        networkDetectionFinishBtn.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                hideChildContentLayout()
            }
        }

        mediaServerConnectStateItem.findViewById<LinearLayout>(R.id.networkDetectionItemRootView).setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus && mediaServerConnectChildContent.visibility == View.VISIBLE) {
                hideChildContentLayout()
            }
        }
    }

    // Uses the same closing steps as the retry button: hide the list, show the down arrow, drop
    // the lines.
    private fun hideChildContentLayout() {
        mediaServerConnectChildContent.visibility = View.GONE
        mediaServerConnectStateItem.showItemDownArrows()
        mediaServerConnectChildContent.removeAllViews()
    }

    // The result page takes this view's own visibility value, and the finish button takes focus
    // for remote navigation.
    override fun showResultPageView(networkDetectionInfo: NetworkDetectionInfo) {
        networkDetectionProcessPage.visibility = View.GONE
        networkDetectionResultPage.visibility = visibility

        networkDetectionFinishBtn.isFocusable = true
        networkDetectionFinishBtn.requestFocus()

        initResultData(networkDetectionInfo)
    }

    private fun initResultData(info: NetworkDetectionInfo) = context.run {
        // The verdict starts as normal, and any failed check below turns it unusual; it chooses
        // the summary text and icon.
        var state = true

        val permission = ContextCompat.checkSelfPermission(this, PERMISSION_INTERNET)

        if(permission == PackageManager.PERMISSION_GRANTED) {
            networkPermissionItem.setItemNormalStatus()
        }else {
            state = false
            networkPermissionItem.setItemUnusualStatus(
                getString(R.string.unusual_text)
            )
        }

        if(info.netConnect) {
            networkConnectStateItem.setItemNormalStatus()
        }else{
            state = false
            networkConnectStateItem.setItemUnusualStatus()
        }

        // A negative connect time marks both the server row and the time row unusual; a time of
        // 120 shows "120ms".
        if(info.serverConnectTime < 0) {
            state = false
            serverConnectStateItem.setItemUnusualStatus()
            connectTimeItem.setItemUnusualStatus()
        }
        else {
            serverConnectStateItem.setItemNormalStatus()
            connectTimeItem.setItemNormalStatus("${info.serverConnectTime}ms")
        }

        // In the privatized setup the DNS row is hidden, and dnsTime has no effect on the verdict.
        if(DaggerGraph.app.serverInfo.isPrivatization) { // 私有化环境 DNS 检测 不需要进行展示
            dnsTimeItem.visibility = View.GONE
        }else {
            dnsTimeItem.visibility = View.VISIBLE
            if(info.dnsTime < 0) {
                state = false
                dnsTimeItem.setItemUnusualStatus()
            }
            else {
                dnsTimeItem.setItemNormalStatus("${info.dnsTime}ms")
            }
        }

        mediaServerConnects = info.mediaServers

        var mediaServerConnectState = true
        // The labeled run lets return@loop stop at the first server with a negative rtt; for rtts
        // [30, -1, 50], the loop stops at the second server.
        run loop@{
            info.mediaServers.forEach { mediaServerConnect ->
                // 有任何一个服务器连接异常，就表示异常
                if(mediaServerConnect.rtt < 0) {
                    state = false
                    mediaServerConnectState = false
                    return@loop
                }
            }
        }

        // An empty server list also counts as a failure, even though the loop above found no
        // negative rtt.
        if(mediaServerConnects.size == 0) {
            state = false
            mediaServerConnectState = false
        }


        if(mediaServerConnectState) {
            mediaServerConnectStateItem.setItemNormalStatus()
        }else {
            mediaServerConnectStateItem.setItemUnusualStatus()
        }

        networkDetectionStateText.text = getString(if (state) R.string.network_state_normal else R.string.network_state_unusual)
        networkDetectionStateIcon.setImageResource(if (state) R.drawable.icon_net_normal else R.drawable.icon_net_unusual)
    }


    /**
     * 显示正在检测中
     */
    fun showProcessPageView() {
        // The progress page takes this view's visibility, and the cancel button takes focus so the
        // remote can stop the check.
        networkDetectionProcessPage.visibility = visibility
        networkDetectionResultPage.visibility = View.GONE

        networkDetectionCancelBtn.isFocusable = true
        networkDetectionCancelBtn.requestFocus()
    }

    /**
     * 按键事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are acted on: mute and hang-up go to EventHelper, and back closes
        // the panel. Every event is still passed to super, so default handling and focus movement
        // go on.
        if(event.action == KeyEvent.ACTION_DOWN) {

            ActionLogger.i(TAG,"action down","keyCode: ${event.keyCode}")

            when(event.keyCode) {
                EventHelper.MUTE -> EventHelper.muteEvent()
                EventHelper.HANGUP -> EventHelper.hangupEvent()
                KeyEvent.KEYCODE_BACK -> mDelegate?.close()

                else -> {}
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
