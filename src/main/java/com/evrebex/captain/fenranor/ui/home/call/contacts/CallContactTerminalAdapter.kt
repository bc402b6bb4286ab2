/*
 * Reuses TreeExpandViewAdapter's behaviour unchanged, adding no members or overrides.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandViewAdapter

class CallContactTerminalAdapter: TreeExpandViewAdapter() {

}
