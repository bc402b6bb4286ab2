/*
 * Holds creator and edit metadata for an element. Each value is a nullable String that starts as
 * null.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * Unlike the table classes, this class has no SaveInfoContract. Its times are kept as plain
 * strings, and nothing here parses or checks them.
 */
class UserSaveInfo {
    /**
     * 创建时间
     */
    @SaveInfoMember(alias = "CreatedDateTime", description = "创建时间")
    var createdDateTime: String? = null

    /**
     * 创建者标识（远程端|本地端）
     */
    @SaveInfoMember(alias = "Creator", description = "创建者标识（远程端|本地端）")
    var creator : String? = null

    /**
     * 修改时间
     */
    @SaveInfoMember(alias = "ModifiedDateTime", description = "修改时间")
    var modifiedDateTime : String? = null

    /**
     * 用户名头像
     */
    @SaveInfoMember(alias = "UserIcon", description = "用户名头像")
    var userIcon : String? = null

    /**
     * 创建者用户ID（账户唯一标识）
     */
    @SaveInfoMember(alias = "UserID", description = "创建者用户ID（账户唯一标识）")
    var userId : String? = null

    /**
     * 创建者用户名
     */
    @SaveInfoMember(alias = "UserName", description = "创建者用户名")
    var userName : String? = null
}
