/*
 * Callbacks the adapter makes when a picked entry is removed or the list empties.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

interface CallContactsSelectedAdapterDelegate {
    fun onSelectedListItemDelete(data: ICallContactSelectBean)
    fun onNoneDelete()
}
