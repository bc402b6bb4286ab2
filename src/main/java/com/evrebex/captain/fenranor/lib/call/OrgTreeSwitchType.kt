/*
 * Constant string keys selecting between the "terminal" and "terminal_device" organisation trees.
 */
package com.evrebex.captain.fenranor.lib.call

object OrgTreeSwitchType {
    // 终端组织树。
    const val STAFF_ORG_TREE = "terminal"

    // 终端设备组织树。
    const val TERMINAL_ORG_TREE = "terminal_device"
}
