/*
 * Mutable role record; a new instance starts as viewer, automatic reason, no permissions, time
 * zero.
 */
package com.fenranor.maxme.model

class MaxRole {
    ///角色
    var type: MaxRoleType = MaxRoleType.ROLE_VIEWER
    ///角色变更原因
    var reason: MaxRoleReason = MaxRoleReason.REASON_AUTO
    ///权限
    var permissions: ArrayList<String> = arrayListOf()
    ///角色更新时间
    var updatedTime: Long = 0
}
