package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 资源文件内部使用的关系结构
 */
@SaveInfoContract("Relationship")
class Relationship {

    /**
     * 相关联资源的唯一ID
     */
    @SaveInfoMember(alias = "Id")
    var id: String = ""

    /**
     * 相关联资源的地址
     */
    @SaveInfoMember(alias = "Target")
    var target: String = ""
}
