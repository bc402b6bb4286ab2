/*
 * A base class for nodes of an expandable, checkable tree: subclasses supply the text, and each
 * node keeps its ordered children plus expand, check and enable flags. addChildNode links a child
 * back to its parent, which depth relies on. updateLeafItemState finds a leaf by uuid and sets its
 * check and enable state.
 */
package com.evrebex.captain.fenranor.ui.widgets.treeview

import androidx.annotation.Keep
import java.util.LinkedList

@Keep
abstract class TreeExpandNodeBean constructor(val isParentNode: Boolean, val uuid: String) {

    @Keep
    enum class NodeType constructor(val typeId: Int) {
        PARENT_NODE(0), LEAF_NODE(1);
    }

    var parentNode: TreeExpandNodeBean? = null

    val children: MutableList<TreeExpandNodeBean>
    var isExpand: Boolean
    var checkState: Boolean
    val nodeType: NodeType
    var enableState: Boolean

    abstract val text: String
    abstract val subText: String?

    init {
        children = LinkedList()
        isExpand = false
        checkState = false
        enableState = true
        nodeType = if (isParentNode) NodeType.PARENT_NODE else NodeType.LEAF_NODE
    }

    fun addChildNode(child: TreeExpandNodeBean) {
        child.parentNode = this
        children.add(child)
    }

    fun addChildNode(index: Int, child: TreeExpandNodeBean) {
        child.parentNode = this
        children.add(index, child)
    }

    /**
     * Counts ancestors by following parentNode: a root is 0, its child is 1 and a grandchild is 2.
     */
    val depth: Int
        get() {
            var depth = 0
            var parent = parentNode
            while (parent != null) {
                depth++
                parent = parent.parentNode
            }
            return depth
        }

    /**
     * Searches depth-first from data, not from this node. It descends only into nodes built with
     * isParentNode true. The first leaf whose uuid matches is updated and returned, or null is
     * returned if there is no match.
     */
    fun updateLeafItemState(
        data: TreeExpandNodeBean, targetId: String, checkState: Boolean, enableState: Boolean
    ): TreeExpandNodeBean? {
        if (data.isParentNode) {
            for (childNode in data.children) {
                val result =
                    updateLeafItemState(childNode, targetId, checkState, enableState)
                if (result != null) {
                    return result
                }
            }
        } else {
            if (data.uuid == targetId) {
                // 更新选中状态
                data.enableState = enableState
                data.checkState = checkState
                return data
            }
        }
        return null
    }
}
