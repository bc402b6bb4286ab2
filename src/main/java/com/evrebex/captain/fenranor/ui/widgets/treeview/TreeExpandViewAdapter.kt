/*
 * Shows a tree of TreeExpandNodeBean nodes in a RecyclerView by flattening the expanded part of
 * the tree into one list of rows, with the root always at index 0. setData builds the first
 * flattening, and taps on a parent's expand area splice children into or out of that list in place
 * with range notifications. A check change goes down the tree through doCheckNode, then up through
 * syncUpParentNodeState, and then every row is redrawn. enableCallMore sets a mode flag that
 * switches leaf rows between an action button and a checkbox, and a TreeNodeDelegate supplies
 * focus targets, vetoes check changes and receives leaf clicks and checks.
 */
package com.evrebex.captain.fenranor.ui.widgets.treeview

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.CustomClickCheckBox
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.synevel.logger.AppLogger
import java.util.LinkedList

open class TreeExpandViewAdapter : RecyclerView.Adapter<TreeExpandViewAdapter.BaseTreeViewHolder>() {
    /**
     * The holders are inner classes, so they read the adapter's mode flag, delegate and row list
     * directly.
     */
    open inner class BaseTreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ParentViewHolder(itemView: View) : BaseTreeViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tv_name)
        val expand: AppCompatImageView = itemView.findViewById(R.id.img_expand)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val flExpand: LinearLayout = itemView.findViewById(R.id.fl_expand)
        val root: View = itemView.findViewById(R.id.tree_parent_root)

        fun bindView(itemData: TreeExpandNodeBean, position: Int) {
            // Parents indent by one step per depth level; for example, with a 20px step a depth-2
            // parent gets a 40px left margin.
            val params = flExpand.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = flExpand.resources.getDimension(R.dimen.item_expand_margin_step).toInt() * itemData.depth
            flExpand.layoutParams = params
            text.text = itemData.text
            // The icon is set straight to its end angle here, so a recycled holder never shows a
            // rotation left over from another row.
            expand.rotation = if (itemData.isExpand) 90f else 0f
            //bind data for later use
            itemView.setTag(TAG_ITEM_DATA, itemData)

            updateParentItemUiStatus(mCallMoreEnable, itemData, this)
            flExpand.nextFocusLeftId = mDelegate?.getItemFocusLeftId() ?: 0
            flExpand.nextFocusRightId = R.id.iv
            // Only the first row, which is the root, takes an up-focus target from the delegate.
            flExpand.nextFocusUpId = if (position == 0) mDelegate?.getRootParentFocusUpId() ?: 0 else 0
            selectCheck.nextFocusLeftId = R.id.fl_expand

            // Listeners are replaced on every bind and capture this bind's node, so a recycled
            // holder acts on its current row.
            flExpand.setOnClickListener {
                if (itemData.isExpand) {
                    ActionLogger.i("TreeExpandViewAdapter", "parent shrink", "before modify isExpand:${itemData.isExpand}", "text:${itemData.text}")
                    // Collapse runs before the flag is cleared because closeVisibleItem counts
                    // rows only while the node is still marked expanded. closeVisibleItem also
                    // clears the flag itself.
                    expandOrHideChildren(itemData, false)
                    itemData.isExpand = false
                    rotationExpandIcon(90f, 0f)
                } else {
                    ActionLogger.i("TreeExpandViewAdapter", "parent expand", "before modify isExpand:${itemData.isExpand}", "text:${itemData.text}")
                    expandOrHideChildren(itemData, true)
                    itemData.isExpand = true
                    rotationExpandIcon(0f, 90f)
                }
            }
            // With no delegate the tap does nothing. Otherwise the opposite state is requested,
            // and the delegate may reject it.
            selectCheck.setOnClickListener {
                val it = mDelegate ?: return@setOnClickListener
                ActionLogger.i("TreeExpandViewAdapter", "parent check", "before modify check:${itemData.checkState}", "text:${itemData.text}")
                val newStatus = !itemData.checkState
                val allowNewStatus = it.isAllowNodeCheck(itemData, newStatus)
                if (allowNewStatus) {
                    checkNode(itemData, newStatus)
                }
            }
        }

        private fun rotationExpandIcon(from: Float, to: Float) {
            // A single adapter-wide field holds only the most recently started animator. It
            // animates the icon from 0 to 90 degrees on expand and back on collapse over 150 ms.
            mRotationAnimator = ValueAnimator.ofFloat(from, to).apply {
                duration = 150
                interpolator = DecelerateInterpolator()
                addUpdateListener { valueAnimator ->
                    expand.rotation = valueAnimator.animatedValue as Float
                }
            }
            mRotationAnimator?.start()
        }
    }

    /**
     * 更新父节点UI状态
     */
    private fun updateParentItemUiStatus(
        callMoreEnable: Boolean,
        data: TreeExpandNodeBean,
        holder: ParentViewHolder
    ) {
        // With the mode off, the parent checkbox is hidden but still takes up layout space
        // (INVISIBLE rather than GONE).
        if (!callMoreEnable) {
            holder.selectCheck.visibility = View.INVISIBLE
        } else {
            holder.selectCheck.isChecked = data.checkState
            holder.selectCheck.isEnabled = data.enableState
            holder.selectCheck.visibility = View.VISIBLE
        }
    }

    /**
     * 更新叶子节点UI状态
     */
    private fun updateLeafItemUiStatus(
        callMoreEnable: Boolean,
        data: TreeExpandNodeBean,
        holder: LeafViewHolder
    ) {
        // A disabled leaf keeps its action button visible but not clickable.
        if (!callMoreEnable) {
            //非多人蹦共享模式下，叶子节点不可选择，只有呼叫键
            holder.btnAction.isEnabled = data.enableState
            holder.btnAction.visibility = View.VISIBLE
            holder.selectCheck.visibility = View.GONE
        } else {
            //多人蹦共享模式下，叶子节点可选择
            holder.selectCheck.isChecked = data.checkState
            holder.selectCheck.isEnabled = data.enableState
            holder.selectCheck.visibility = View.VISIBLE
            holder.btnAction.visibility = View.GONE
        }
    }

    /**
     * Mode flag set by enableCallMore. It picks leaf row layout and click behaviour, and whether
     * parent checkboxes show.
     */
    private var mCallMoreEnable: Boolean = false
    /**
     * Flattened visible rows in display order. Index 0 is the root set by setData, and other
     * methods assume that when they start tree walks from the first row.
     */
    private val mDateList: MutableList<TreeExpandNodeBean> = LinkedList()
    private var mRotationAnimator: ValueAnimator? = null
    private var mDelegate: TreeNodeDelegate? = null
    /**
     * Kept so that focusByPosition can post work to the RecyclerView and scroll it. It stays null
     * until the adapter is attached.
     */
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTreeViewHolder {
        val holder: BaseTreeViewHolder
        // The view type comes from getItemViewType, which is the node's nodeType.typeId. Any type
        // other than PARENT_NODE is inflated as a leaf row.
        if (viewType == TreeExpandNodeBean.NodeType.PARENT_NODE.typeId) {
            val parentHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_treeview_parent, parent, false)
            holder = ParentViewHolder(parentHolder)
        } else {
            val leafHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_treeview, parent, false)
            holder = LeafViewHolder(leafHolder)
        }
        return holder
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the node's hashCode, so they are only as stable as TreeExpandNodeBean's
        // hashCode over mutable fields.
        return mDateList[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return mDateList.size
    }


    override fun onBindViewHolder(holderCall: BaseTreeViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The cast matches what onCreateViewHolder built for the same view type.
        if (viewType == TreeExpandNodeBean.NodeType.PARENT_NODE.typeId) {
            val it = holderCall as ParentViewHolder
            it.bindView(mDateList[position], position)
        } else {
            val it = holderCall as LeafViewHolder
            it.bindView(mDateList[position], position)
        }
    }

    inner class LeafViewHolder(itemView: View) : BaseTreeViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.tv_text)
        var subText: TextView = itemView.findViewById(R.id.tv_subtext)
        var root: LinearLayout = itemView.findViewById(R.id.ll_root)
        val selectCheck: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        val btnAction: AppCompatTextView = itemView.findViewById(R.id.tv_btn_action)

        fun bindView(itemData: TreeExpandNodeBean, position: Int) {
            val params = root.layoutParams as RecyclerView.LayoutParams
            // Leaves indent one step less than a parent of the same depth, so a depth-2 leaf with
            // a 20px step gets 20px. The root LayoutParams are cast to RecyclerView.LayoutParams
            // because the root is the item view.
            params.leftMargin = root.resources.getDimension(R.dimen.item_expand_margin_step).toInt() * (itemData.depth - 1)
            root.layoutParams = params
            text.text = itemData.text
            subText.text = itemData.subText ?: ""
            root.nextFocusLeftId = mDelegate?.getItemFocusLeftId() ?: 0
            // Tapping the row and tapping the action button share the same debounced handler.
            root.setOnClickListener {
                doLeafItemClick(itemView)
            }
            btnAction.setOnClickListener {
                doLeafItemClick(itemView)
            }
            itemView.setTag(TAG_ITEM_DATA, itemData)
            updateLeafItemUiStatus(mCallMoreEnable, itemData, this)
        }
    }
    /**
     * 展开或者收起所有的孩子节点，分为全部展开与全部收起（不包括非第一级的孩子节点）
     */

    private fun expandOrHideChildren(data: TreeExpandNodeBean, expand: Boolean) {
        // If the node is not a visible row, findDataPosition returns -1 and the range check turns
        // the call into a no-op.
        val pos = findDataPosition(data.uuid)
        if (pos in 0 until mDateList.size) {
            if (expand) {
                mDateList[pos].isExpand = true
                // Children are inserted, along with the rows of any descendant still flagged
                // expanded, so a later collapse removes exactly the rows it counts.
                val rows = mutableListOf<TreeExpandNodeBean>()
                collectVisibleChildren(mDateList[pos], rows)
                addAll(rows, pos + 1)
            } else {
                // Collapsing one parent that has children A (expanded, two children) and B removes
                // 2 + 2 = 4 rows right after it. It also clears A's expanded flag.
                val removeCount = closeVisibleItem(mDateList[pos])

                removeAll(pos + 1, removeCount)
            }
        }
    }

    /**
     * Depth-first order matches the order of rows in the list. Recursion follows isExpand alone,
     * without checking the node type.
     */
    private fun collectVisibleChildren(node: TreeExpandNodeBean, out: MutableList<TreeExpandNodeBean>) {
        node.children.forEach {
            out.add(it)
            if (it.isExpand) {
                collectVisibleChildren(it, out)
            }
        }
    }

    /**
     * Appends rows at the end of the list, so it is only used while setData builds the list from
     * the root. Recursion goes only into expanded parent nodes.
     */
    private fun expandAllChildren(data: TreeExpandNodeBean) {
        if (!data.isExpand) return

        data.children.forEach {
            mDateList.add(it)
            if (it.isParentNode && it.isExpand) {
                expandAllChildren(it)
            }
        }
    }

    /**
     * The count is all direct children plus, for each expanded child, its own count. Every
     * expanded descendant is marked collapsed, so a later expand shows one level only.
     */
    private fun closeVisibleItem(item: TreeExpandNodeBean): Int {
        var count = 0

        if (item.isExpand) {
            item.isExpand = false
            // A null or empty child list adds nothing, but the node is still marked collapsed.
            if (!item.children.isNullOrEmpty()) {
                count += item.children.size
                item.children.forEach {
                    count += closeVisibleItem(it)
                }
            }
        }

        return count
    }

    private fun addAll(list: List<TreeExpandNodeBean>, position: Int) {
        mDateList.addAll(position, list)
        // The range notification animates only the inserted rows and leaves the existing holders
        // in place.
        notifyItemRangeInserted(position, list.size)
    }

    private fun removeAll(position: Int, itemCount: Int) {
        var rmCount = 0
        var curPos = 0;
        run {
            // An iterator is used because the list is a LinkedList: it skips the first `position`
            // rows, then removes up to itemCount rows one by one.
            with(mDateList.iterator()) {
                while (hasNext() && rmCount < itemCount) {
                    next()
                    if (curPos < position) {
                        ++curPos;
                        continue;
                    }
                    remove()
                    ++rmCount;
                }
            }
        }
        notifyItemRangeRemoved(position, itemCount)
    }

    fun updateOneLeafStatus(
        targetId: String,
        checkState: Boolean,
        enableState: Boolean
    ) {
        AppLogger.verboseWithTag(
            TAG,
            "updateOneLeafStatus targetId: $targetId checkState: $checkState enableState: $enableState"
        )
        if (mDateList.size <= 0) {
            return
        }
        // The lookup and update start at the root row and are handled by the node class. A
        // non-null result is the node that changed, and its new states are pushed up through its
        // ancestors.
        val result = mDateList[0].updateLeafItemState(mDateList[0], targetId, checkState, enableState)
        AppLogger.infoWithTag(
            TAG,
            "updateOneLeafStatus targetId: $targetId result: $result"
        )
        if (result != null) {
            syncUpParentNodeState(result, checkState, enableState)
            // Ancestors may change anywhere in the list, so every row is redrawn.
            notifyDataSetChanged()
        }
    }

    private fun findDataPosition(uuid: String): Int {
        for (i in (0..mDateList.size - 1)) {
            val data = mDateList[i]
            // Matching ignores case, unlike findLeafItem, which uses exact equality.
            if (uuid.equals(data.uuid, true)) {
                return i
            }
        }
        return -1
    }

    override fun getItemViewType(position: Int): Int {
        return mDateList[position].nodeType.typeId
    }

    fun enableCallMore(enable: Boolean) {
        mCallMoreEnable = enable
        // Turning the mode off unchecks the whole tree from the root. That skips disabled
        // subtrees, fires onLeafCheck for each leaf that changes, and redraws through checkNode.
        // Turning it on only redraws.
        if (!enable) {
            if (mDateList.size > 0) {
                checkNode(mDateList[0], false)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    fun clearData() {
        mDateList.clear()
        notifyDataSetChanged()
    }

    /**
     * Searches the whole tree, not only visible rows. It sets the leaf's state directly, skipping
     * the enable check and the onLeafCheck callback.
     */
    fun doSelectLeaf(data: TreeExpandNodeBean, check: Boolean) {
        if (mDateList.size <= 0) {
            return;
        }

        val item = findLeafItem(mDateList[0], data.uuid)
        if (item != null) {
            item.checkState = check
            syncUpParentNodeState(item, check, item.enableState)
            notifyDataSetChanged()
        }
    }

    private fun findLeafItem(data: TreeExpandNodeBean, toFindId: String): TreeExpandNodeBean? {
        // A parent node never matches, even when its uuid equals toFindId. The first matching leaf
        // in depth-first order is returned.
        if (data.nodeType == TreeExpandNodeBean.NodeType.LEAF_NODE) {
            return if (data.uuid == toFindId) {
                data
            } else {
                null
            }
        }
        if (!data.children.isNullOrEmpty()) {
            for (child in data.children) {
                val item = findLeafItem(child, toFindId)
                if (item != null) {
                    return item
                }
            }
        }
        return null
    }

    fun setDelegate(delegate: TreeNodeDelegate) {
        this.mDelegate = delegate
    }

    /**
     * Replaces any previous rows. The root is always added as row 0, and if it is expanded its
     * expanded descendants follow in depth-first order.
     */
    fun setData(data: TreeExpandNodeBean) {
        mDateList.clear()
        mDateList.add(data)
        if (data.isExpand) {
            expandAllChildren(data)
        }
        notifyDataSetChanged()
    }

    private fun doLeafItemClick(itemView: View) {
        val currentTime = System.currentTimeMillis()
        // The time is kept on the item view, so it stays with the holder when it is rebound to
        // another node.
        val lastClickTime = itemView.getTag(TAG_LAST_CLICK_TIME) as Long? ?: 0L
        // A tap within 500 ms of the last tap is ignored and also resets the timer. Taps at 0, 300
        // and 700 ms handle only the first one, because 700 is only 400 ms after 300.
        if (currentTime - lastClickTime < 500) {
            // 500ms 内的重复点击忽略，同时刷新时间戳
            itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)
            return;
        }
        itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)

        // The node was stored by bindView. If the tag is missing, the tap is dropped.
        val data = itemView.getTag(TAG_ITEM_DATA) as TreeExpandNodeBean? ?: return
        if (!data.enableState) {
            return;
        }
        if (!mCallMoreEnable) {
            mDelegate?.onLeafClick(data)
        } else {

            // In checkbox mode the node must still be a visible row, found through equals, before
            // its opposite state is requested from the delegate.
            val pos = mDateList.indexOf(data)
            if (pos in 0 until mDateList.size && mDelegate != null) {
                val it = mDelegate!!
                val newStatus = !data.checkState
                val allowNewStatus = it.isAllowNodeCheck(data, newStatus)
                if (allowNewStatus) {
                    checkNode(data, newStatus)
                }
            }
        }
    }

    private fun doCheckNode(
        data: TreeExpandNodeBean,
        check: Boolean
    ) {
        // A disabled node stops the walk, so its whole subtree keeps its check states.
        if (!data.enableState) {
            return;
        }
        if (data.nodeType == TreeExpandNodeBean.NodeType.LEAF_NODE) {
            if (data.checkState != check) {
                data.checkState = check
                // The callback fires only for leaves whose state really changes. Parents change
                // silently.
                mDelegate?.onLeafCheck(data, check)
            }
        } else if (data.nodeType == TreeExpandNodeBean.NodeType.PARENT_NODE) {
            if (data.checkState != check) {
                data.checkState = check
            }
            data.children.forEach {
                doCheckNode(it, check)
            }
        }
    }

    /**
     * Rules are applied one ancestor at a time. Checking a node checks its parent only when every
     * sibling is checked, while unchecking always unchecks the parent. Disabling a node disables
     * its parent only when every sibling is disabled, while enabling always enables it.
     */
    private fun syncUpParentNodeState(
        node: TreeExpandNodeBean,
        newCheckState: Boolean,
        newEnableState: Boolean
    ) {
        val parentNode = node.parentNode ?: return;
        // The walk stops at the first ancestor that already has both states, or at the root, which
        // has no parent.
        if (parentNode.checkState == newCheckState && parentNode.enableState == newEnableState) {
            return;
        }
        if (parentNode.checkState != newCheckState) {
            if (newCheckState) {
                // 所有子节点都被选中，父节点才选中
                if (parentNode.children.all { it.checkState }) {
                    parentNode.checkState = true
                }
            } else {
                parentNode.checkState = false
            }
        }
        if (parentNode.enableState != newEnableState) {
            if (!newEnableState) {
                // 所有子节点都不可用，父节点才不可用
                if (parentNode.children.all { !it.enableState }) {
                    parentNode.enableState = false
                }
            } else {
                // 只要有一个子节点可用，父节点就可用
                parentNode.enableState = true
            }
        }
        // The same new states are passed up even when this parent did not take them, so an
        // unchanged parent makes the next all-children test fail.
        syncUpParentNodeState(parentNode, newCheckState, newEnableState)
    }

    private fun checkNode(data: TreeExpandNodeBean, check: Boolean) {
        // Descendants are updated first so that the upward pass sees their final states.
        doCheckNode(data, check)
        syncUpParentNodeState(data, check, data.enableState)

        notifyDataSetChanged()
    }

    fun focusByPosition(pos: Int) {
        if(pos < 0) {
            return
        }
        // The work is posted so that it runs after pending layout. It does nothing before
        // attachment or while the list is empty.
        mRecyclerView?.post {
            when {
                mDateList.size > 0 -> {
                    notifyItemChanged(pos)
                    mRecyclerView?.layoutManager?.scrollToPosition(pos)
                }
            }

        }
    }

    companion object {
        private const val TAG = "TreeExpandViewAdapter"
        /**
         * View tag keys: one holds the row's bound node, and the other holds its last accepted or
         * ignored tap time.
         */
        const val TAG_ITEM_DATA = -100
        const val TAG_LAST_CLICK_TIME = -101
    }
}
