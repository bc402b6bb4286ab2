/*
 * RecyclerView adapter that shows call history records as rows, each with a name and count, a
 * date, an outgoing-call icon and a SIP or H.323 label. setData replaces the whole list, and
 * updateItemData copies the enabled flag onto the matching entry already held. Both change the
 * shared mDataList that binding reads. A click on a row reaches the delegate only when the record
 * is enabled and the click debounce allows it. Call setDelegate before clicks are expected.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.TimeUtil
import com.evrebex.synevel.cyderia.R
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger

import java.util.ArrayList

class SipCallHistoryAdapter(
    val mContext: Context
) : RecyclerView.Adapter<SipCallHistoryAdapter.SipCallHistoryItemViewHolder>() {

    /**
     * Null until setDelegate is called; clicks before then are dropped by the safe call.
     */
    private var mDelegate: SipCallHistoryAdapterDelegate? = null
    /**
     * The adapter's own list, filled by setData; updateItemData changes its records in place.
     */
    private val mDataList: MutableList<CallHistoryRecord> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SipCallHistoryItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sip_call_history_item, parent, false)

        return SipCallHistoryItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * The id is just the position, so the third row gets id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: SipCallHistoryItemViewHolder, position: Int) {
        val data = mDataList[position]
        AppLogger.infoWithTag(TAG, "data = ${data.inviteId} type = ${data.type} status = ${data.status}")

        // Name plus count, as in "Room（3）"; with a null endpoint the string template prints
        // "null（3）".
        holder.uriTextView.text = "${data.endpoint?.name}（${data.count}）"
        // Only records whose type is 1 show the outgoing-call icon; all others use GONE, so the
        // icon takes no space.
        holder.callOutImageView.visibility = if (data.type == TYPE_CALL_OUT) View.VISIBLE else View.GONE

        holder.dateTextView.text = TimeUtil.formatTimeWithSlash(data.createdTime)

        val callUser = data.endpoint
        // Cleared first because holders are recycled, and a row whose id matches neither type
        // would otherwise keep an earlier row's label.
        holder.sipTypeTextView.text = ""

        if (null != callUser) {
            // The call type is the part of the device id before '&'
            val index = callUser.thirdPartyDeviceId.indexOf('&')
            // The text before it picks the label, so "sip&x" gives SIP; an id without '&' gets none.
            val typeString = callUser.thirdPartyDeviceId.substring(0, index.coerceAtLeast(0))
            val type = typeString.uppercase()

            if (type.equals(TYPE_SIP, ignoreCase = true)){
                holder.sipTypeTextView.text = "SIP"
            }else if (type.equals(TYPE_H323, ignoreCase = true)){
                holder.sipTypeTextView.text = "H.323"
            }
        }

        // The listener captures this row's record; every click is logged, but the delegate is
        // called only if the record is enabled and ClickEventDelayUtils.enableClickDelay1000
        // returns true.
        holder.sipCallLayout.setOnClickListener {
            ActionLogger.i(TAG,"sip call view")
            if (data.isEnabled && ClickEventDelayUtils.enableClickDelay1000()) {
                mDelegate?.onItemClick(data)
            }
        }

        // Both branches set the same six properties, so a recycled holder never keeps the other
        // state's colours.
        if (data.isEnabled) {
            holder.sipCallLayout.setBackgroundResource(R.drawable.sip_call_history_item_selector)
            holder.callOutImageView.setBackgroundResource(R.drawable.ic_call_out)
            holder.uriTextView.setTextColor(mContext.getColor(R.color.white))
            holder.dateTextView.setTextColor(mContext.getColor(R.color.white_70))
            holder.diviceLine.setBackgroundColor(mContext.getColor(R.color.white_70))
            holder.sipTypeTextView.setTextColor(mContext.getColor( R.color.white_70));
        } else {
            holder.sipCallLayout.setBackgroundResource(R.drawable.sip_call_history_item_item_bg)
            holder.callOutImageView.setBackgroundResource(R.drawable.ic_call_out_off)
            holder.uriTextView.setTextColor(mContext.getColor(R.color.white_35))
            holder.dateTextView.setTextColor(mContext.getColor(R.color.white_20))
            holder.diviceLine.setBackgroundColor(mContext.getColor(R.color.white_20))
            holder.sipTypeTextView.setTextColor(mContext.getColor( R.color.white_20));
        }
        // Moving focus left from any row goes to the view with id main_device_tab.
        holder.sipCallLayout.nextFocusLeftId = R.id.main_device_tab
    }


    /**
     * Replaces all contents and redraws the whole list; an empty input leaves the list empty.
     */
    fun setData(dataSet: ArrayList<CallHistoryRecord>) {
        mDataList.clear()
        AppLogger.infoWithTag(TAG, "size = ${dataSet.size}")
        mDataList.addAll(dataSet)
        notifyDataSetChanged()
    }

    fun setDelegate(delegate: SipCallHistoryAdapterDelegate) {
        mDelegate = delegate
    }

    fun updateItemData(data: CallHistoryRecord) {
        // indexOf relies on CallHistoryRecord equality, and a record that is not found (-1) is
        // ignored. Only isEnabled is copied, so the other fields of the passed record are not
        // applied.
        val index = mDataList.indexOf(data)
        if (index > -1) {
            mDataList[index].isEnabled = data.isEnabled
            notifyItemChanged(index)
        }
    }

    companion object {
        private const val TAG = "SipCallHistoryAdapter"

        const val TYPE_CALL_OUT = 1
        /**
         * Matched, ignoring case, against the part of thirdPartyDeviceId before '&'.
         */
        const val TYPE_SIP = "sip"
        const val TYPE_H323 = "h323"
    }

    /**
     * Looks up the row's child views once per holder, so each bind reuses them.
     */
    inner class SipCallHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sipCallLayout: View = itemView.findViewById(R.id.sipCallLayout)
        val uriTextView: TextView = itemView.findViewById(R.id.uriTextView)
        val callOutImageView: AppCompatImageView = itemView.findViewById(R.id.callOutImageView)
        val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        val diviceLine: View = itemView.findViewById(R.id.diviceLine)
        val sipTypeTextView: TextView = itemView.findViewById(R.id.sipTypeTextView)
    }
}
