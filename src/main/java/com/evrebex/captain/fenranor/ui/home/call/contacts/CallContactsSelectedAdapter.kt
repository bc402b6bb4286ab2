/*
 * Keeps the ordered list of contacts picked for a call and draws each one as a staff row or a
 * terminal row, depending on contactListItemType. addData adds an entry unless one with the same
 * contactListID is already there, and every change redraws the whole list. Tapping a row's delete
 * check, or the row itself while it has focus, goes to doItemClick. That method drops repeat taps,
 * marks a neighbouring position to take focus, removes the entry and then tells the delegate.
 * bindView reads that pending position and clears it after the first time it is used.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.contacts.OrganizationMember
import com.evrebex.captain.fenranor.model.contacts.OrganizationTerminal
import com.evrebex.captain.fenranor.ui.widgets.CustomClickCheckBox

class CallContactsSelectedAdapter : RecyclerView.Adapter<CallContactsSelectedAdapter.BaseContactSelectedViewHolder>() {
    companion object {
        /**
         * Tag keys on each row view: one holds the bound entry so a click can find what to remove,
         * the other holds the time of that row's last click.
         */
        const val TAG_ITEM_DATA = -100
        const val TAG_LAST_CLICK_TIME = -101
    }

    private val dateList: MutableList<ICallContactSelectBean> = mutableListOf()
    private var delegate: CallContactsSelectedAdapterDelegate? = null

    /**
     * Position whose row should request focus the next time it is bound; -1 means nothing is
     * pending.
     */
    private var nextFocusPosition = -1

    inner class OrganizationStaffViewHolder(itemView: View) : BaseContactSelectedViewHolder(itemView) {
        var nameText: TextView = itemView.findViewById(R.id.tv_text)
        var phoneText: TextView = itemView.findViewById(R.id.tv_subtext)
        var rootView: LinearLayout = itemView.findViewById(R.id.ll_root)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val btnCall: AppCompatTextView = itemView.findViewById(R.id.tv_btn_action)

        init {
            itemView.nextFocusRightId = R.id.ll_root
            itemView.nextFocusDownId = R.id.btn_confirm
            btnCall.visibility = View.GONE
            selectCheck.visibility = View.VISIBLE
            selectCheck.setBackgroundResource(R.drawable.selector_call_contacts_selected_delete)
            selectCheck.setOnClickListener { doItemClick(itemView) }
            rootView.setOnClickListener { doItemClick(itemView) }
            // Set after setOnClickListener, which makes a view clickable; the focus listener then
            // lets the row take clicks only while it has focus.
            rootView.isClickable = false
            rootView.setOnFocusChangeListener { view, b -> view.isClickable = b }
        }

        fun bindView(data: OrganizationMember, position: Int) {
            itemView.setTag(TAG_ITEM_DATA, data)
            nameText.text = data.title
            phoneText.text = data.phone ?: ""
            // Reset before requestFocus so that only the first bind of this position after a
            // deletion takes focus.
            if (position == nextFocusPosition) {
                nextFocusPosition = -1
                rootView.requestFocus()
            }
        }
    }

    inner class CallContactItemViewHolder(itemView: View) : BaseContactSelectedViewHolder(itemView) {
        val rootView: View = itemView.findViewById<View>(R.id.root)
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val btnCall: AppCompatTextView = itemView.findViewById(R.id.tv_btn_call)
        val terminalNo: AppCompatTextView = itemView.findViewById(R.id.tv_terminal_no)

        init {
            itemView.nextFocusRightId = R.id.root
            itemView.nextFocusDownId = R.id.btn_confirm
            btnCall.visibility = View.GONE
            selectCheck.visibility = View.VISIBLE
            selectCheck.setBackgroundResource(R.drawable.selector_call_contacts_selected_delete)
            selectCheck.setOnClickListener { doItemClick(itemView) }
            rootView.setOnClickListener { doItemClick(itemView) }
            rootView.isClickable = false
            rootView.setOnFocusChangeListener { view, b -> view.isClickable = b }
        }

        fun bindView(data: OrganizationTerminal, position: Int) {
            itemView.setTag(TAG_ITEM_DATA, data)
            tvName.text = data.title
            terminalNo.text = data.terminalNo

            if (position == nextFocusPosition) {
                nextFocusPosition = -1
                rootView.requestFocus()
            }
        }
    }

    open inner class BaseContactSelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactSelectedViewHolder {
        /**
         * Every view type other than the staff value gets the terminal layout.
         */
        return if (viewType == ICallContactSelectBean.CallContactItemType.OrganizationStaff.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_call_contacts_list_staff_item, parent, false)
            OrganizationStaffViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_call_contacts_list_item, parent, false)
            CallContactItemViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dateList[position].contactListItemType
    }

    override fun getItemCount(): Int {
        return dateList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseContactSelectedViewHolder, position: Int) {
        val typeId = getItemViewType(position)
        // The casts depend on onCreateViewHolder picking the holder by the same type test, and on
        // staff entries being OrganizationMember and all others OrganizationTerminal.
        if (typeId == ICallContactSelectBean.CallContactItemType.OrganizationStaff.value) {
            val viewHolder = holder as OrganizationStaffViewHolder
            viewHolder.bindView(dateList[position] as OrganizationMember, position)
        } else {
            val viewHolder = holder as CallContactItemViewHolder
            viewHolder.bindView(dateList[position] as OrganizationTerminal, position)
        }
    }

    fun clear() {
        dateList.clear()
        notifyDataSetChanged()
    }

    fun addData(data: ICallContactSelectBean) {
        // Duplicates are matched by contactListID only, so a second entry with the same ID is
        // dropped without notice.
        if (dateList.firstOrNull { it.contactListID == data.contactListID } != null) {
            return //已经选中该数据
        }
        dateList.add(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, so changes made through it are not followed by any notify
     * call.
     */
    fun getDate(): MutableList<ICallContactSelectBean> {
        return dateList
    }

    fun removeItem(data: ICallContactSelectBean) {
        val pos = findDataPosition(data)
        if (pos < 0 || pos >= dateList.size) {
            return
        }
        dateList.removeAt(pos)
        notifyDataSetChanged()
    }

    fun setDelegate(delegate: CallContactsSelectedAdapterDelegate) {
        this.delegate = delegate
    }

    private fun findDataPosition(data: ICallContactSelectBean): Int {
        dateList.forEachIndexed { index, iCallContactSelectBean ->
            if (iCallContactSelectBean.contactListID == data.contactListID) {
                return index
            }
        }
        return -1
    }

    private fun doItemClick(itemView: View) {
        val currentTime = System.currentTimeMillis()
        // This is null on a row's first click, which then counts as time 0 and passes the check
        // below.
        val lastClickTime: Long? = itemView.getTag(TAG_LAST_CLICK_TIME) as Long?
        // Ignore clicks that follow the previous one within 500 ms
        if (currentTime - (lastClickTime ?: 0L) < 500) {
            // The timestamp is updated even for an ignored click, so a burst of taps stays blocked
            // until 500 ms pass with no tap.
            itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)
            return
        }
        itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)

        val data = itemView.getTag(TAG_ITEM_DATA) as ICallContactSelectBean?
        data?.let {
            val pos = findDataPosition(it)
            if (pos < 0 || pos >= dateList.size) {
                return
            }
            // Runs before removeItem because focusNext counts from the list that still holds the
            // entry being deleted.
            focusNext(pos)
            removeItem(it)
            delegate?.onSelectedListItemDelete(it)
        }
    }

    /**
     * Picks the row that should take focus once the entry at deletePos is gone, as a position in
     * the shortened list, or tells the delegate that the list is about to become empty.
     */
    private fun focusNext(deletePos: Int) {
        val count = getItemCount()
        // With one entry left, the delete empties the list; the caller still removes that entry
        // and then calls onSelectedListItemDelete.
        if (count <= 1) {
            delegate?.onNoneDelete()
            return
        }
        val countEnd = count - 1

        // Example: with 3 entries countEnd is 2, so deleting position 2 gives fxPos 1, the new
        // last row. Deleting position 0 gives 0, which after removal is the row that came after
        // the deleted one.
        var fxPos = if (deletePos > countEnd - 1) countEnd - 1 else deletePos

        if (fxPos < 0 || fxPos > countEnd - 1) {
            return
        }
        nextFocusPosition = fxPos
        // The notifyDataSetChanged from removeItem follows in the same click, so the row bound at
        // fxPos in the shortened list is the one that takes focus.
        notifyItemChanged(fxPos)
    }
}
