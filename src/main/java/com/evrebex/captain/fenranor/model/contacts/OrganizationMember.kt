package com.evrebex.captain.fenranor.model.contacts

import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactSelectBean
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean

/**
 * This is a staff node of the organization tree. Its tree uuid doubles as its contact list ID.
 */
class OrganizationMember(
    isParentNode: Boolean,
    val title: String,
    val avatar: String?,
    val phone: String?,
    uuid: String
) : TreeExpandNodeBean(isParentNode, uuid), ICallContactSelectBean {

    override fun getContactListID(): String {
        return uuid
    }

    override fun getContactListItemType(): Int {
        return ICallContactSelectBean.CallContactItemType.OrganizationStaff.value
    }

    override fun getDisplayName(): String {
        return title
    }

    override fun getDisplayAvatar(): String? {
        return avatar
    }

    override fun getItemCheckState(): Boolean {
        return checkState
    }

    /**
     * The check and enable flags live in the tree node, so the tree and the contact list share one
     * state.
     */
    override fun setItemCheckState(checkState: Boolean) {
        this.checkState = checkState
    }

    override fun getItemEnableState(): Boolean {
        return enableState
    }

    override fun setItemEnableState(enableState: Boolean) {
        this.enableState = enableState
    }

    override fun getText(): String {
        return title
    }

    /**
     * The phone may be null, so the subtext may be missing.
     */
    override fun getSubText(): String? {
        return phone
    }

}
