/*
 * Binds a list of meeting history records to rows of HistoryRecordItemView and reports which
 * record the user picked. Each row shows the record's code, its name and an icon chosen from its
 * type. A click on the row's inner root layout passes the record's code to the callback given at
 * construction.
 */
package com.evrebex.captain.fenranor.ui.home.join

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.utils.ActionLogger

internal class HistoryRecordAdapter(
    private var mDataSource: ArrayList<Record>,
    private val callback1: (id: String) -> Unit,
) : RecyclerView.Adapter<HistoryRecordAdapter.ContactItemViewHolder>() {

    companion object {
        private const val TAG: String = "HistoryRecordAdapter"
    }

    internal class ContactItemViewHolder(mItemView: HistoryRecordItemView) :
        RecyclerView.ViewHolder(mItemView)

    /**
     * Refills the existing list in place rather than replacing the reference, and no notify call
     * is made here, so the caller decides when the rows refresh.
     */
    fun setDataSource(dataSource: ArrayList<Record>) {
        this.mDataSource.clear()
        this.mDataSource.addAll(dataSource)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder {
        val view = HistoryRecordItemView(parent.context)
        return ContactItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ContactItemViewHolder, position: Int) {
        val record = mDataSource[position]
        val view = holder.itemView as HistoryRecordItemView
        // The item view itself is made non-focusable, so focus and clicks land on this inner root
        // layout instead.
        view.findViewById<LinearLayout>(R.id.itemHistoryRecordRootView).isFocusable = true
        view.setMeetingId(record.code)
        view.setMeetingTitle(record.name)
        // Type -2 shows meeting_update_member, and any other value, such as 0, shows
        // float_member_icon.
        when (record.type) {
            -2 -> {
                view.setMeetingMemberIcon(R.drawable.meeting_update_member)
            }
            else -> {
                view.setMeetingMemberIcon(R.drawable.float_member_icon)
            }
        }

        // The listener is replaced on every bind, so it captures the record that was bound most
        // recently at this position.
        view.findViewById<LinearLayout>(R.id.itemHistoryRecordRootView).setOnClickListener {
            callback1?.let { callback ->
                ActionLogger.i(
                    TAG,
                    "item",
                    "meetingId:${record.code},meetingName:${record.name}"
                )
                callback(record.code)
            }
        }
    }
}
