package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Matrix

/**
 * 透视阴影
 */
@SaveInfoContract(alias = "PerspectiveShadow", description = "透视阴影")
open class PerspectiveShadowSaveInfo : EffectSaveInfo() {
    /**
     * Y轴偏移
     */
    @SaveInfoMember(alias = "OffsetY", description = "Y轴偏移")
    var offsetY: Double = 0.0

    /**
     * 映射变换矩阵
     */
    @SaveInfoMember(alias = "ShadowMatrix", description = "映射变换矩阵")
    var shadowMatrix: Matrix = Matrix()
}
