/*
 * Fills a table of per-stream audio and video statistics, with one AVBean per row drawn in a
 * QualityItemView. Each row shows six columns: the member's name, media name, codec, bandwidth,
 * quality and frame rate. setDataList replaces the list contents and forces a full rebind. The
 * adapter's working list is the same object the caller passed to the constructor. Because of that,
 * updates also change the caller's list, and getItemCount stays in step with the list being bound.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.AVBean
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper
import com.evrebex.captain.fenranor.utils.UserHelper
import com.synevel.logger.AppLogger

class AudioVideoQualityAdapter(private val mDataSource: ArrayList<AVBean>): RecyclerView.Adapter<AudioVideoQualityAdapter.ItemViewHolder>() {

    /**
     * This is set in onCreateViewHolder. onBindViewHolder can rely on it because RecyclerView
     * creates a holder before binding one.
     */
    private lateinit var mContext: Context

    /**
     * This is the constructor's list itself, not a copy.
     */
    private var mDataList: ArrayList<AVBean> = mDataSource

    companion object {
        private const val TAG = "AudioVideoQualityAdapte"
    }

    override fun getItemCount(): Int = mDataSource.size

    /**
     * The binder never reads these cached TextViews. It writes through the setters on
     * QualityItemView instead.
     */
    class ItemViewHolder(itemView: QualityItemView): RecyclerView.ViewHolder(itemView) {
        var itemOneTv: TextView
        var itemTwoTv: TextView
        var itemThreeTv: TextView
        var itemFourTv: TextView
        var itemFiveTv: TextView
        var itemSixTv: TextView
        init {
            itemOneTv = itemView.findViewById(R.id.itemOneTv)
            itemTwoTv = itemView.findViewById(R.id.itemTwoTv)
            itemThreeTv = itemView.findViewById(R.id.itemThreeTv)
            itemFourTv = itemView.findViewById(R.id.itemFourTv)
            itemFiveTv = itemView.findViewById(R.id.itemFiveTv)
            itemSixTv = itemView.findViewById(R.id.itemSixTv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        mContext = parent.context
        val rootView = QualityItemView(parent.context)
        // This table makes the sixth column and its separator visible. NetworkQualityAdapter
        // leaves them as the item view sets them.
        rootView.findViewById<View>(R.id.itemSixTvLine).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.itemSixTv).visibility = View.VISIBLE
        rootView.setAllItemTextColor(Color.parseColor("#999999"))
        return ItemViewHolder(rootView)
    }

    /**
     * The argument must be a different list from the adapter's own. The adapter's list is cleared
     * before copying, so passing the same list would leave it empty.
     */
    fun setDataList(data: ArrayList<AVBean>) {
        mDataList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data: AVBean = mDataList[position]
        (holder.itemView as QualityItemView).apply {
            // The rows alternate colours: rows 0 and 2 are #111111, and row 1 is #222222.
            setQualityItemLayoutBackgroundColor(
                Color.parseColor(if (position % 2 == 0) "#111111" else "#222222")
            )

            val member = UserHelper.findMember(data.UUID)
            AppLogger.verboseWithTag(TAG, "onBindViewHolder uuid: ${data.UUID} name: ${member?.name}")
            // An unknown UUID shows "-". The local user shows the localized local label, and
            // everyone else shows their name.
            setItemOneText(if (member == null) "-" else if (member.isSelf) mContext.getString(R.string.local_text) else member.name)
            with(NetworkQualityHelper) {
                setItemTwoText(mediaNameTransform(data.mediaName, mContext))
                // Codec and quality are shown without units. Bandwidth gets "kbps" and frame rate
                // gets "fps".
                setItemThreeText(dataFormat(data.codec, "", true))
                setItemFourText(dataFormat(data.bandwidth, "kbps", true))
                setItemFiveText(dataFormat(data.quality, "", true))
                setItemSixText(dataFormat(data.FPS, "fps", false))
            }
        }
    }
}
