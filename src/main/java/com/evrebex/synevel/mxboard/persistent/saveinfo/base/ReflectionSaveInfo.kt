package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush

/**
 * 倒影
 */
@SaveInfoContract(alias = "Reflection", description = "倒影")
open class ReflectionSaveInfo : EffectSaveInfo() {
    /**
     * Y轴偏移
     */
    @SaveInfoMember(alias = "OffsetY", description = "Y轴偏移")
    var offsetY: Double = 0.0

    /**
     * 透明度
     */
    @SaveInfoMember(alias = "Opacity", description = "透明度")
    var opacity: Double = 0.0

    /**
     * 渐变画刷
     */
    @SaveInfoMember(alias = "OpacityMask", description = "渐变画刷")
    var opacityMask: Brush = ColorBrush()
}
