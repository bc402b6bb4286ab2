package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo

/**
 * 便签的保存实体类
 */
@SaveInfoContract(alias = "Memo")
class MemoSaveInfo : ElementSaveInfo() {
    // 内容
    @SaveInfoMember(alias = "Elements", description = "子组件集合")
    var elements: ArrayList<ElementSaveInfo>? = ArrayList()

    // 背景色
    @SaveInfoMember(alias = "BackgroundColor", description = "背景色")
    var background: String = "#F8EF9A"

    // 用户信息
    @SaveInfoMember(alias = "UserInfo", description = "用户信息")
    var userInfo: UserSaveInfo? = null

    // 组别ID
    @SaveInfoMember(alias = "Group", description = "组别ID")
    var groupId: String? = null

}
