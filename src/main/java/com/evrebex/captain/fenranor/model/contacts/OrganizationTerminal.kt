package com.evrebex.captain.fenranor.model.contacts

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactSelectBean
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean

@Keep
open class OrganizationTerminal(
    isParentNode: Boolean,
    val title: String,
    val terminalNo: String,
    uuid: String
) : TreeExpandNodeBean(isParentNode, uuid), ICallContactSelectBean {

    override fun getContactListID(): String {
        return uuid
    }

    override fun getContactListItemType(): Int {
        return ICallContactSelectBean.CallContactItemType.Terminal.value
    }

    override fun getDisplayName(): String {
        return title
    }

    /**
     * Terminals have no avatar, so this is always null.
     */
    override fun getDisplayAvatar(): String? {
        return null
    }

    override fun getItemCheckState(): Boolean {
        return checkState
    }

    override fun setItemCheckState(checkState: Boolean) {
        // The state is stored in the tree node fields and shared with the tree view.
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
     * The subtext is the terminal number, which is never null here.
     */
    override fun getSubText(): String? {
        return terminalNo
    }

}
