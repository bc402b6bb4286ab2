package com.evrebex.synevel.mxboard.persistent

import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo

/**
 *
 * Description 资源控制类型通用接口
 *
 */
interface IResource {
    /**
     * 在重建引用关系时调用
     */
    fun onBuildRelationships(referenceSaveInfo: ReferenceSaveInfo)
}
