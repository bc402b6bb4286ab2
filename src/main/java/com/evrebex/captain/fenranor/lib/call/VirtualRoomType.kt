/*
 * Integer codes for virtual meeting room kinds; only personal, 2, is defined.
 */
package com.evrebex.captain.fenranor.lib.call

object VirtualRoomType {
    // 个人虚拟会议室
    const val PERSONAL = 2
}
