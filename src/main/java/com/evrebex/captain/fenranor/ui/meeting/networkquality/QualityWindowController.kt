/*
 * Hosts the network-quality monitor as a full-screen window and fills its three lists: network,
 * screen share and audio/video. Showing the window attaches the lazily obtained presenter to the
 * content view, and hiding detaches it. Each list gets its adapter on the first update, and later
 * updates only swap that adapter's data. initItemTitle writes column headings into a header row
 * according to a numeric type code.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.AVBean
import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.model.media.ShareBean
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class QualityWindowController(
        private val mContext: Context,
        private val mQualityPresenter: Lazy<IPresenter<IQualityMonitorView>>
) : WindowController(mContext) {

    companion object {
        private const val TAG = "QualityWindowController"
    }

    /**
     * Content view that the visibility and update methods search by id. Every lookup through it is
     * null-safe, so while it is null those methods change no view.
     */
    private var mView: QualityMonitorView? = null
    private var mNetworkQualityAdapter: NetworkQualityAdapter? = null
    private var mScreenShareQualityAdapter: ScreenShareQualityAdapter? = null
    private var mAudioVideoQualityAdapter: AudioVideoQualityAdapter? = null
    /**
     * Type codes read by initItemTitle to pick a header layout: 0 for network, 1 for screen share,
     * 2 for audio/video.
     */
    private val SCREEN_SHARE = 1
    private val AUDIO_VIDEO = 2
    private var NETWORK = 0

    @SuppressLint("SetTextI18n")
    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): QualityMonitorView {

        return QualityMonitorView(context).apply {
            params.gravity = Gravity.CENTER
            // The window fills the screen, so CENTER only matters if it is smaller.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The presenter is created by the Lazy only when it is first needed, and the Lazy returns the
     * same instance afterwards. The content view is passed as the IQualityMonitorView it binds to.
     */
    override fun onShow(contentView: View) {
        mQualityPresenter.get().onAttach(contentView as IQualityMonitorView)
    }

    /**
     * Detaches first, then reports the hide finished at once, without waiting on any animation.
     */
    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mQualityPresenter.get().onDetach(contentView as IQualityMonitorView)
        onTransactionFinish()
    }

    override fun onDismiss() {


    }

    /**
     * Uses GONE rather than INVISIBLE, so the list, its title and its header row give up their
     * layout space while hidden.
     */
    fun showNetworkQualityScreenShare(show: Boolean) {
        mView?.findViewById<RecyclerView>(R.id.screenShareRecyclerView)?.visibility = if (show) View.VISIBLE else View.GONE
        mView?.findViewById<TextView>(R.id.screenShareTitle)?.visibility = if (show) View.VISIBLE else View.GONE
        val mQualityItemView = mView?.findViewById<QualityItemView>(R.id.screenShareItemTitle)
        mQualityItemView?.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * The first call builds the adapter around the given list and installs it with the
     * RecyclerView's focus disabled. Later calls hand the new list to the existing adapter through
     * setDataList instead of replacing it.
     */
    fun updateNetworkQualityInfo(networkList: ArrayList<NetworkBean>) {
        // A local copy of the field lets the null check smart-cast for this call; the writes
        // qualified with this. go to the field itself.
        val mNetworkQualityAdapter = mNetworkQualityAdapter
        if (mNetworkQualityAdapter == null) {
            this.mNetworkQualityAdapter = NetworkQualityAdapter(networkList)
            mView?.findViewById<RecyclerView>(R.id.networkRecyclerView)?.isFocusable = false
            mView?.findViewById<RecyclerView>(R.id.networkRecyclerView)?.adapter = this.mNetworkQualityAdapter
        } else {
            mNetworkQualityAdapter?.setDataList(networkList)
        }
    }

    /**
     * Same create-once, then setDataList pattern as updateNetworkQualityInfo, applied to the
     * screen-share list.
     */
    fun updateScreenShareQualityInfo(shareList: ArrayList<ShareBean>) {
        val mScreenShareQualityAdapter = mScreenShareQualityAdapter
        if (mScreenShareQualityAdapter == null) {
            this.mScreenShareQualityAdapter = ScreenShareQualityAdapter(shareList)
            mView?.findViewById<RecyclerView>(R.id.screenShareRecyclerView)?.isFocusable = false
            mView?.findViewById<RecyclerView>(R.id.screenShareRecyclerView)?.adapter = this.mScreenShareQualityAdapter
        } else {
            mScreenShareQualityAdapter?.setDataList(shareList)
        }
    }

    /**
     * Same create-once, then setDataList pattern, applied to the audio/video list.
     */
    fun updateAVQualityInfo(avList: ArrayList<AVBean>) {
        val mAudioVideoQualityAdapter = mAudioVideoQualityAdapter
        if (mAudioVideoQualityAdapter == null) {
            this.mAudioVideoQualityAdapter = AudioVideoQualityAdapter(avList)
            mView?.findViewById<RecyclerView>(R.id.audioVideoRecyclerView)?.isFocusable = false
            mView?.findViewById<RecyclerView>(R.id.audioVideoRecyclerView)?.adapter = this.mAudioVideoQualityAdapter
        } else {
            mAudioVideoQualityAdapter?.setDataList(avList)
        }
    }

    /**
     * Fills a header row with column titles for the given type on a fixed dark background. NETWORK
     * and SCREEN_SHARE use five columns, so the sixth text and its divider line are hidden;
     * AUDIO_VIDEO shows all six. A type matching none of the codes leaves every title empty and
     * leaves the sixth column's visibility untouched.
     */
    private fun initItemTitle(qualityItemView: QualityItemView, type: Int) {
        qualityItemView.setQualityItemLayoutBackgroundColor(Color.parseColor("#222222"))
        var itemOneText = ""
        var itemTwoText = ""
        var itemThreeText = ""
        var itemFourText = ""
        var itemFiveText = ""
        var itemSixText = ""
        if (type == NETWORK) {
            itemOneText = mContext.getString(R.string.channel_name_text)
            itemTwoText = mContext.getString(R.string.bandwidth_text)
            itemThreeText = mContext.getString(R.string.packet_loss_text)
            itemFourText = mContext.getString(R.string.shake_text)
            itemFiveText = mContext.getString(R.string.delay_text)
            qualityItemView.findViewById<View>(R.id.itemSixTvLine).visibility = View.GONE
            qualityItemView.findViewById<TextView>(R.id.itemSixTv).visibility = View.GONE
        } else if (type == SCREEN_SHARE) {
            itemOneText = mContext.getString(R.string.channel_name_text)
            itemTwoText = mContext.getString(R.string.coder_decode_text)
            itemThreeText = mContext.getString(R.string.bandwidth_text)
            itemFourText = mContext.getString(R.string.resolution_text)
            itemFiveText = mContext.getString(R.string.frame_rate_text)
            qualityItemView.findViewById<View>(R.id.itemSixTvLine).visibility = View.GONE
            qualityItemView.findViewById<TextView>(R.id.itemSixTv).visibility = View.GONE
        } else if (type == AUDIO_VIDEO) {
            itemOneText = mContext.getString(R.string.participant_name_text)
            itemTwoText = mContext.getString(R.string.channel_name_text)
            itemThreeText = mContext.getString(R.string.coder_decode_text)
            itemFourText = mContext.getString(R.string.bandwidth_text)
            itemFiveText = mContext.getString(R.string.resolution_text)
            itemSixText = mContext.getString(R.string.frame_rate_text)
            // The sixth column is made visible explicitly, since a row earlier set up for another
            // type may have hidden it.
            qualityItemView.findViewById<View>(R.id.itemSixTvLine).visibility = View.VISIBLE
            qualityItemView.findViewById<TextView>(R.id.itemSixTv).visibility = View.VISIBLE
        }
        // All six setters run for every type, and the sixth gets an empty string whenever its
        // column is hidden.
        qualityItemView.setItemOneText(itemOneText)
        qualityItemView.setItemTwoText(itemTwoText)
        qualityItemView.setItemThreeText(itemThreeText)
        qualityItemView.setItemFourText(itemFourText)
        qualityItemView.setItemFiveText(itemFiveText)
        qualityItemView.setItemSixText(itemSixText)
    }

}
