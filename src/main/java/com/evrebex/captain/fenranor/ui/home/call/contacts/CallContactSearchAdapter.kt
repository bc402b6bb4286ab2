/*
 * Shows the results in the contact search popup as two row kinds chosen by contactListItemType:
 * staff rows with a phone number, and terminal rows with a terminal number. In single mode a click
 * on a row calls the contact through the delegate. In multi-select mode a click flips the check
 * state, but only if the delegate allows it, and then notifies the delegate. Each row view keeps
 * its bound item and its last click time as view tags, which doItemClick reads.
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
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean

class CallContactSearchAdapter : RecyclerView.Adapter<CallContactSearchAdapter.BaseContactSelectedViewHolder>() {
    companion object {
        /**
         * Keys for View.setTag. One stores the bound item and the other stores the last click time
         * used by the 500 ms click filter.
         */
        const val TAG_ITEM_DATA = -100
        const val TAG_LAST_CLICK_TIME = -101
    }

    /**
     * Owned by the adapter and replaced as a whole by setData.
     */
    private val mDateList: MutableList<ICallContactSelectBean> = mutableListOf()

    /**
     * Read when rows bind and when rows are clicked. setIsMoreMode does not notify, so it must be
     * called before setData for rows to bind in the right mode.
     */
    private var mCallMoreEnable = false

    private var mDelegate: CallContactSearchDelegate? = null

    /**
     * The type value doubles as the view type. Any value other than the staff type gets the
     * terminal layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mDateList[position].contactListItemType
    }

    override fun getItemCount(): Int = mDateList.size

    /**
     * The position is used as the id, so ids follow positions rather than items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseContactSelectedViewHolder {
        val viewHolder: BaseContactSelectedViewHolder
        if (viewType == ICallContactSelectBean.CallContactItemType.OrganizationStaff.value) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mh_lauout_item_organization_staff, parent, false)

            viewHolder =
                OrganizationStaffViewHolder(view)

        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mh_lauout_item_organization_terminal, parent, false)
            viewHolder =
                CallContactItemViewHolder(view)
        }
        return viewHolder
    }

    /**
     * The cast follows the same type test as onCreateViewHolder, so a staff type value must come
     * with an OrganizationMember.
     */
    override fun onBindViewHolder(holder: BaseContactSelectedViewHolder, position: Int) {
        val typeId = this.getItemViewType(position)
        if (typeId == ICallContactSelectBean.CallContactItemType.OrganizationStaff.value) {
            val viewHolder = holder as OrganizationStaffViewHolder

            viewHolder.bindView(mDateList[position] as OrganizationMember, position)
        } else {
            val viewHolder = holder as CallContactItemViewHolder
            viewHolder.bindView(mDateList[position] as OrganizationTerminal, position)
        }
    }

    fun clear() {
        mDateList.clear()
        notifyDataSetChanged()
    }


    /**
     * Hands out the backing list itself.
     */
    fun getDate(): MutableList<ICallContactSelectBean> = mDateList

    fun setDelegate(delegate: CallContactSearchDelegate) {
        mDelegate = delegate

    }


    fun setIsMoreMode(enable: Boolean) {
        mCallMoreEnable = enable
    }

    fun setData(dataSet: List<ICallContactSelectBean>) {
        mDateList.clear()
        mDateList.addAll(dataSet)
        notifyDataSetChanged()
    }

    /**
     * 查找[data]的索引
     */
    private fun findDataPosition(data: ICallContactSelectBean): Int {
        val listSize = mDateList.size
        if (listSize > 0) {
            for (index in 0 until listSize) {
                val indexData = mDateList[index]
                if (indexData.contactListID == data.contactListID) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * item点击事件回调
     */
    private fun doItemClick(itemView: View) {
        val curTime = System.currentTimeMillis()
        val lastClickTime = itemView.getTag(TAG_LAST_CLICK_TIME) as Long? ?: 0L
        if (curTime - lastClickTime < 500L) {
            itemView.setTag(TAG_LAST_CLICK_TIME, curTime)
            return
        }
        itemView.setTag(TAG_LAST_CLICK_TIME, curTime)
        // 数据不存在或者不可用
        val data = itemView.getTag(TAG_ITEM_DATA) as ICallContactSelectBean? ?: return
        if (!data.itemEnableState) {
            return
        }
        // 非多选模式直接回调事件即可
        if (!mCallMoreEnable) {
            mDelegate?.onItemCall(data)
            return
        }
        // 更新item的选中状态
        val pos = findDataPosition(data)
        if (pos < 0 || pos >= mDateList.size) {
            return
        }
        mDelegate?.let {
            val newCheckState = !data.itemCheckState
            val isOk = it.isAllowItemSelect(data as TreeExpandNodeBean, newCheckState)
            if (isOk) {
                // The state is flipped before onItemSelect, so the page sees the new state when it
                // mirrors it into the trees.
                data.itemCheckState = !data.itemCheckState
                it.onItemSelect(data, newCheckState)
                itemView.post { notifyItemChanged(pos) }
            }
        }
    }

    /**
     * In single mode only the call button shows, enabled per enableState. In multi-select mode
     * only the checkbox shows, with checkState and enableState.
     */
    private fun updateTerminalItemUiStatus(
        callMoreEnable: Boolean, contact: OrganizationTerminal, holder: CallContactItemViewHolder
    ) {
        if (!callMoreEnable) {
            holder.btnCall.isEnabled = contact.enableState
            holder.btnCall.visibility = View.VISIBLE
            holder.selectCheck.visibility = View.GONE
        } else {
            holder.selectCheck.isChecked = contact.checkState
            holder.selectCheck.isEnabled = contact.enableState
            holder.selectCheck.visibility = View.VISIBLE
            holder.btnCall.visibility = View.GONE
        }
    }

    /**
     * Same switch between the call button and the checkbox as for terminals, applied to staff
     * rows.
     */
    private fun updateMemberItemUiStatus(
        callMoreEnable: Boolean,
        contact: OrganizationMember,
        holder: OrganizationStaffViewHolder
    ) {
        if (!callMoreEnable) {
            holder.btnCall.isEnabled = contact.enableState
            holder.btnCall.visibility = View.VISIBLE
            holder.selectCheck.visibility = View.GONE
        } else {
            holder.selectCheck.isChecked = contact.checkState
            holder.selectCheck.isEnabled = contact.enableState
            holder.selectCheck.visibility = View.VISIBLE
            holder.btnCall.visibility = View.GONE
        }
    }

    open inner class BaseContactSelectedViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    // 终端联系人
    inner class CallContactItemViewHolder(
        itemView: View
    ) : BaseContactSelectedViewHolder(itemView) {

        val rootView: View = itemView.findViewById<View>(R.id.root)
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val btnCall: AppCompatTextView = itemView.findViewById(R.id.tv_btn_call)
        val terminalNo: AppCompatTextView = itemView.findViewById(R.id.tv_terminal_no)

        /**
         * Rows start with the call button showing. A click on the root goes through doItemClick,
         * which finds the item from the view tag.
         */
        init {
            itemView.nextFocusRightId = R.id.root
            itemView.nextFocusDownId = R.id.base_fl_title_bar
            btnCall.visibility = View.VISIBLE
            selectCheck.visibility = View.GONE
            // 条目点击事件
            rootView.setOnClickListener {
                doItemClick(itemView)
            }
        }

        fun bindView(data: OrganizationTerminal, position: Int) {

            // The tag is what doItemClick reads, so it must be set on every bind.
            itemView.setTag(TAG_ITEM_DATA, data)
            tvName.text = data.title
            terminalNo.text = data.terminalNo
            updateTerminalItemUiStatus(mCallMoreEnable, data, this)
        }
    }


    inner class OrganizationStaffViewHolder(itemView: View) :
        BaseContactSelectedViewHolder(itemView) {
        var nameText: TextView
        var phoneText: TextView
        var rootView: LinearLayout
        val selectCheck: CustomClickCheckBox
        val btnCall: AppCompatTextView

        init {
            nameText = itemView.findViewById(R.id.tv_text)
            phoneText = itemView.findViewById(R.id.tv_subtext)
            rootView = itemView.findViewById(R.id.ll_root)
            selectCheck = itemView.findViewById(R.id.select_check)
            btnCall = itemView.findViewById(R.id.tv_btn_action)
            // Right focus stays on the row and down focus goes to the title bar.
            itemView.nextFocusRightId = R.id.ll_root
            itemView.nextFocusDownId = R.id.base_fl_title_bar
            btnCall.visibility = View.VISIBLE
            selectCheck.visibility = View.GONE
            // 条目点击事件
            rootView.setOnClickListener {
                doItemClick(itemView)
            }
        }

        fun bindView(data: OrganizationMember, position: Int) {
            itemView.setTag(TAG_ITEM_DATA, data)
            nameText.text = data.title
            // A null phone shows as empty text.
            phoneText.text = data.phone ?: ""
            updateMemberItemUiStatus(mCallMoreEnable, data, this)
        }
    }
}
