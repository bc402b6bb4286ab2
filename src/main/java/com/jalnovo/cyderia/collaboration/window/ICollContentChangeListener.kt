/*
 * Callbacks from the collaboration window for a new size and an invite-selection change.
 */
package com.jalnovo.cyderia.collaboration.window

interface ICollContentChangeListener {
    fun onSizeChange(newW: Int, newH: Int)
    fun onInviteCollSelect(isSelect: Boolean)
}
