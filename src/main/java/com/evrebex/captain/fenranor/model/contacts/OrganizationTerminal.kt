/*
 * Adapts a terminal node of the organization tree to the call-contact selection list, using the
 * same field mapping as a staff node but with a different item type and no avatar. @Keep stops
 * code shrinking from removing or renaming the class, and it is open so it can be subclassed.
 */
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

    override val contactListID: String
        get() {
            return uuid
        }

    /**
     * The Terminal type tag is what separates these items from staff entries in the same list.
     */
    override val contactListItemType: Int
        get() {
            return ICallContactSelectBean.CallContactItemType.Terminal.value
        }

    override val displayName: String
        get() {
            return title
        }

    /**
     * Terminals never have an avatar here.
     */
    override val displayAvatar: String?
        get() {
            return null
        }

    override var itemCheckState: Boolean
        get() {
            return checkState
        }
        set(checkState) {
            this.checkState = checkState
        }

    /**
     * Delegates to the inherited enableState, so disabling the list item disables the tree node
     * too.
     */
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
     * Unlike a staff phone, the terminal number is required, so subText is never null.
     */
    override val subText: String?
        get() {
            return terminalNo
        }

}
