package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoImplicitCollection
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 所有保存、加载对象的基类
 */
abstract class SaveInfo {

    /**
     * 扩展元素集合
     */
    @SaveInfoImplicitCollection
    @SaveInfoMember(alias = "Extensions", description = "扩展元素集合")
    var extensions: ArrayList<SaveInfoExtension>? = null
}
