package com.evrebex.synevel.mxboard.persistent.saveinfo

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Relationship

/**
 * 引用类
 */
@SaveInfoContract(alias = "Reference")
class ReferenceSaveInfo : SaveInfo() {

    /**
     * 资源相对路径的集合
     */
    @SaveInfoMember(alias = "Relationships")
    var relationships: ArrayList<Relationship> = ArrayList()

}
