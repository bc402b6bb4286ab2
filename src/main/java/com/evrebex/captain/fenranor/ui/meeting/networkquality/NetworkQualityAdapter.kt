/*
 * Fills a table of send and receive network statistics, with one NetworkBean per row drawn in a
 * QualityItemView. Each row shows the direction label, bitrate, packet loss, jitter and round-trip
 * time. setDataList replaces the list contents and forces a full rebind. The working list is the
 * same object passed to the constructor, so updates also change the caller's list. This keeps
 * getItemCount in step with binding.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper

class NetworkQualityAdapter(private val mDataSource: ArrayList<NetworkBean>): RecyclerView.Adapter<NetworkQualityAdapter.ItemViewHolder>() {

    /**
     * This is assigned when the first holder is created, which happens before any bind reads it.
     */
    private lateinit var mContext: Context

    /**
     * This aliases the constructor's list rather than copying it.
     */
    private var mDataList: ArrayList<NetworkBean> = mDataSource

    override fun getItemCount(): Int = mDataSource.size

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
        // Only five columns are filled here, and the sixth column's visibility is left unchanged.
        rootView.setAllItemTextColor(Color.parseColor("#999999"))
        return ItemViewHolder(rootView)
    }

    /**
     * Pass a list other than the adapter's own. The adapter's list is cleared before the copy, so
     * passing the same list would empty it.
     */
    fun setDataList(data: ArrayList<NetworkBean>) {
        mDataList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data: NetworkBean = mDataList[position]
        (holder.itemView as QualityItemView).apply {
            // Only row 0 is #111111 and every later row is #222222. For example, three rows come
            // out dark, light, light.
            setQualityItemLayoutBackgroundColor(
                Color.parseColor(if (position == 0) "#111111" else "#222222")
                )
            // A true direction shows the send label, and false shows the receive label.
            setItemOneText(if (data.direction) mContext.getString(R.string.send_text) else mContext.getString(R.string.receive_text))
            with(NetworkQualityHelper) {
                // The units are kbps for bitrate, % for loss, and ms for both jitter and
                // round-trip time.
                setItemTwoText(dataFormat(data.bitrate, "kbps", true))
                setItemThreeText(dataFormat(data.lost, "%", true))
                setItemFourText(dataFormat(data.jitter, "ms", false))
                setItemFiveText(dataFormat(data.rtt, "ms", false))
            }
        }
    }
}
