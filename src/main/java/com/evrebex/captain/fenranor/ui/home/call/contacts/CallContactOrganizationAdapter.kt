/*
 * Reuses TreeExpandViewAdapter for the organization member tree without any changes.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandViewAdapter

class CallContactOrganizationAdapter : TreeExpandViewAdapter() {


}
