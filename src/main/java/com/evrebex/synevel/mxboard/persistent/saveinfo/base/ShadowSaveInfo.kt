package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 阴影效果
 */
@SaveInfoContract(alias = "Shadow", description = "阴影")
open class ShadowSaveInfo : EffectSaveInfo() {
    /**
     * 阴影填充
     */
    @SaveInfoMember(alias = "ShadowBrush", description = "阴影填充")
    var shadowBrush: Double = 0.0

    /**
     * 透明度
     */
    @SaveInfoMember(alias = "Opacity", description = "阴影透明度")
    var opacity: Double = 0.0

    /**
     * 模糊半径
     */
    @SaveInfoMember(alias = "BlurRadius", description = "阴影模糊半径")
    var blurRadius: Double = 0.0
}
