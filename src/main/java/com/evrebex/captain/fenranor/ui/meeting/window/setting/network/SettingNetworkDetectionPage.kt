/*
 * Shows network quality on the meeting settings screen. The presenter pushes a list of
 * per-direction network entries and a signal level into updateNetworkSignalInfo, which writes the
 * delay and packet-loss texts. It then lets updateConnectState restyle those texts from the level
 * and the two loss values. Levels 1-4 go on to changeArrowsTextColor, which turns each loss red at
 * or above WARNING_VALUE, while other levels blank every metric in grey. The two buttons only
 * forward to the delegate the presenter registers, and initFocus wires D-pad focus between the
 * navigator item and these buttons.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.network

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper
import com.synevel.logger.AppLogger

class SettingNetworkDetectionPage(
    context: Context, presenter: SettingNetworkDetectionPresenter?
) :
    BasePage<ISettingNetworkDetectionView>(context, presenter),
    ISettingNetworkDetectionView {

    /**
     * Set by the presenter in onBind; until then a button tap is only logged.
     */
    private var mNetworkDetectionDelegate: INetworkDetectionDelegate? = null

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_network, null, false)
    }

    /**
     * Each button logs and forwards to the delegate; opening the detection or monitor screen is
     * left to whoever implements INetworkDetectionDelegate.
     */
    override fun initView() {
        contentView.findViewById<Button>(R.id.qualityMonitor).setOnClickListener {
            ActionLogger.i(TAG, "quality monitor button")
            mNetworkDetectionDelegate?.startQualityMonitor()
        }
        contentView.findViewById<Button>(R.id.networkDetection).setOnClickListener {
            ActionLogger.i(TAG, "network detection button")
            mNetworkDetectionDelegate?.startNetworkDetection()
        }
        initFocus()
    }
    /**
     * 解决焦点问题
     */
    private fun initFocus() {
        // The navigator item takes the detection button's id, so down from the item goes to
        // network detection and right goes to quality monitor.
        pageBean?.navigatorItemView?.itemView?.id = R.id.networkDetection
        pageBean?.navigatorItemView?.itemView?.nextFocusDownId = R.id.networkDetection
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.qualityMonitor
        // Left from the navigator item points at the id it was just given, and only while the user
        // is in a meeting; otherwise its left target is not touched here.
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            pageBean?.navigatorItemView?.itemView?.nextFocusLeftId =
                pageBean?.navigatorItemView?.itemView?.id ?: 0
        }
        // Within the page, up from detection goes to quality monitor, left from either button
        // targets detection, and down from quality monitor goes to menu_close.
        contentView.findViewById<Button>(R.id.networkDetection).nextFocusUpId =
            R.id.qualityMonitor
        contentView.findViewById<Button>(R.id.networkDetection).nextFocusLeftId =
            R.id.networkDetection
        contentView.findViewById<Button>(R.id.qualityMonitor).nextFocusLeftId =
            R.id.networkDetection
        contentView.findViewById<Button>(R.id.qualityMonitor).nextFocusDownId =
            R.id.menu_close
    }

    override fun setINetworkDetectionDelegate(delegate: INetworkDetectionDelegate) {
        mNetworkDetectionDelegate = delegate
    }

    override fun updateNetworkSignalInfo(signalInfo: ArrayList<NetworkBean>?, signal: Int) {
        // A null list changes nothing, not even the signal icon; an empty list skips the loop but
        // still restyles the texts and icon for the given level.
        signalInfo?.let {
            // Each stays null when no entry of that direction arrives, which later gives that side
            // the white arrow.
            var packetLossUp: Float? = null
            var packetLossDown: Float? = null
            for (index in 0..signalInfo.size.minus(1)) {
                AppLogger.verboseWithTag(
                    TAG, "isDirection: " + signalInfo[index].direction + " index: " + index
                )
                // An entry with direction true feeds the delay and the upload loss, and false
                // feeds the download loss; when several entries share a direction, the last one's
                // values stay on screen.
                if (signalInfo[index].direction) {
                    updateDelayTime(
                        NetworkQualityHelper.dataFormat(signalInfo[index].rtt, "ms")
                    )
                    packetLossUp = signalInfo[index].lost
                    updatePacketLossUp(
                        NetworkQualityHelper.dataFormat(packetLossUp, "%", true)
                    )
                } else {
                    packetLossDown = signalInfo[index].lost
                    updatePacketLossDown(
                        NetworkQualityHelper.dataFormat(packetLossDown, "%", true)
                    )
                }
            }
            // Must run after the loop, because for levels outside 1-4 it overwrites the texts just
            // written with the none string.
            updateConnectState(signal, packetLossUp, packetLossDown)
            contentView.findViewById<AppCompatImageView>(R.id.networkSignalIcon)
                .setImageResource(
                    NetworkQualityHelper.getNetworkSignalResByLevel(signal)
                )
        }
    }

    // Levels 1-4 count as connected; any other level shows the disconnected state.
    private fun updateConnectState(state: Int, lossUp: Float?, lossDown: Float?) {
        when (state) {
            // The two connected groups differ only in the status text; the arrow and colour choice
            // depends on the loss values alone.
            1, 2 -> {
                contentView.findViewById<TextView>(R.id.networkConnectState).text =
                    context.getString(R.string.meeting_network_signal_weak)
                changeArrowsTextColor(lossUp, lossDown)
            }
            3, 4 -> {
                contentView.findViewById<TextView>(R.id.networkConnectState).text =
                    context.getString(R.string.meeting_network_signal_good)
                changeArrowsTextColor(lossUp, lossDown)
            }
            else -> {
                // Every metric is replaced by the none string and greyed, and the arrows switch to
                // the plain up and down images instead of the white or red ones.
                contentView.findViewById<TextView>(
                    R.id.networkConnectState
                ).text =
                    context.getString(R.string.meeting_network_signal_disconnection)
                contentView.findViewById<TextView>(R.id.delayTime).setTextColor(
                    Color.parseColor("#999999")
                )
                contentView.findViewById<TextView>(R.id.delayTime).text =
                    context.getString(R.string.meeting_ui_string_none)
                contentView.findViewById<AppCompatImageView>(R.id.packetLossUpArrows)
                    .setImageResource(R.mipmap.up)
                contentView.findViewById<TextView>(R.id.packetLossUp).text =
                    context.getString(R.string.meeting_ui_string_none)
                contentView.findViewById<TextView>(R.id.packetLossUp).setTextColor(
                    Color.parseColor("#999999")
                )
                contentView.findViewById<TextView>(R.id.packetLossDown).text = context.getString(R.string.meeting_ui_string_none)
                contentView.findViewById<AppCompatImageView>(R.id.packetLossDownArrows)
                    .setImageResource(R.mipmap.down)
                contentView.findViewById<TextView>(R.id.packetLossDown).setTextColor(
                    Color.parseColor("#999999")
                )
            }
        }
    }

    /**
     * Example: lossUp 25f and lossDown 5f give a red up arrow with #FF5151 upload text, and a
     * white down arrow with white download text. Exactly 20f already counts as red, since the
     * check is >=. The delay text is reset to white here, which undoes the grey left by an earlier
     * disconnect.
     */
    private fun changeArrowsTextColor(lossUp: Float?, lossDown: Float?) {
        contentView.findViewById<TextView>(R.id.delayTime).setTextColor(Color.WHITE)
        // A missing upload value is shown white, the same as a low one.
        if (lossUp == null) {
            contentView.findViewById<AppCompatImageView>(R.id.packetLossUpArrows).setImageResource(R.mipmap.up_white)
            contentView.findViewById<TextView>(R.id.packetLossUp).setTextColor(Color.WHITE)
        } else {
            contentView.findViewById<AppCompatImageView>(R.id.packetLossUpArrows).setImageResource(
                if (lossUp >= WARNING_VALUE) {
                    R.mipmap.up_red
                } else {
                    R.mipmap.up_white
                }
            )
            contentView.findViewById<TextView>(R.id.packetLossUp).setTextColor(
                if (lossUp >= WARNING_VALUE) {
                    Color.parseColor("#FF5151")
                } else {
                    Color.WHITE
                }
            )
        }

        if (lossDown == null) {
            contentView.findViewById<AppCompatImageView>(R.id.packetLossDownArrows).setImageResource(R.mipmap.down_white)
            contentView.findViewById<TextView>(R.id.packetLossDown).setTextColor(Color.WHITE)
        } else {
            contentView.findViewById<AppCompatImageView>(R.id.packetLossDownArrows).setImageResource(
                if (lossDown >= WARNING_VALUE) {
                    R.mipmap.down_red
                } else {
                    R.mipmap.down_white
                }
            )
            contentView.findViewById<TextView>(R.id.packetLossDown).setTextColor(
                if (lossDown >= WARNING_VALUE) {
                    Color.parseColor("#FF5151")
                } else {
                    Color.WHITE
                }
            )
        }

    }

    private fun updateDelayTime(delay: String) {
        contentView.findViewById<TextView>(R.id.delayTime).text = delay
    }

    private fun updatePacketLossUp(lost: String) {
        contentView.findViewById<TextView>(R.id.packetLossUp).text = lost
    }

    private fun updatePacketLossDown(lost: String) {
        contentView.findViewById<TextView>(R.id.packetLossDown).text = lost
    }

    companion object {
        private const val TAG = "SettingNetworkDetection"
        /**
         * Packet-loss percentage, compared against a Float, at or above which an arrow and its
         * text turn red.
         */
        const val WARNING_VALUE = 20
    }
}
