package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 投影效果
 */
@SaveInfoContract(alias = "DropShadow", description = "投影")
open class DropShadowSaveInfo : EffectSaveInfo() {

    /**
     * 投影的角度
     */
    @SaveInfoMember(alias = "Angle", description = "投影的角度")
    var angle: Double = 0.0

    /**
     * 投影的偏移量
     */
    @SaveInfoMember(alias = "Offset", description = "投影的偏移量")
    var offset: Double = 0.0
}
