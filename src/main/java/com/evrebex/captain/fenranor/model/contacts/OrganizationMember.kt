/*
 * Adapts a staff node of the organization tree to the call-contact selection list. Each
 * ICallContactSelectBean member is backed by a field of this node or of TreeExpandNodeBean, so
 * ticking or disabling an item in the list changes the tree node's own state.
 */
package com.evrebex.captain.fenranor.model.contacts

import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactSelectBean
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean

class OrganizationMember(
    isParentNode: Boolean,
    val title: String,
    val avatar: String?,
    val phone: String?,
    uuid: String
) : TreeExpandNodeBean(isParentNode, uuid), ICallContactSelectBean {

    /**
     * The tree node's uuid serves as the list ID.
     */
    override val contactListID: String
        get() {
            return uuid
        }

    override val contactListItemType: Int
        get() {
            return ICallContactSelectBean.CallContactItemType.OrganizationStaff.value
        }

    override val displayName: String
        get() {
            return title
        }

    override val displayAvatar: String?
        get() {
            return avatar
        }

    /**
     * Reads and writes the inherited checkState, so list and tree share one check flag.
     */
    override var itemCheckState: Boolean
        get() {
            return checkState
        }
        set(checkState) {
            this.checkState = checkState
        }

    override var itemEnableState: Boolean
        get() {
            return enableState
        }
        set(enableState) {
            this.enableState = enableState
        }

    override val text: String
        get() {
            return title
        }

    /**
     * subText is null when no phone was given.
     */
    override val subText: String?
        get() {
            return phone
        }

}
