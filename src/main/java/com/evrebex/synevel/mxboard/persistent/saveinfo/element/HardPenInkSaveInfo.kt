/*
 * Stores a hard-pen ink stroke under the alias Ink. On top of what InkSaveInfo carries, it adds an
 * optional tip transform matrix and a curve-fitting flag. A null matrix means no tip transform was
 * set.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.InkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Matrix

/**
 * 硬笔 - 墨迹的保存实体
 */
@SaveInfoContract(
    alias = "Ink"
)
class HardPenInkSaveInfo : InkSaveInfo() {
    // 硬笔笔锋变换
    @SaveInfoMember(
        alias = "StylusTipTransform"
    )
    var stylusTipTransform: Matrix? = null

    // 硬笔拟合曲线，如果为TRUE就说明是拟合曲线或直线
    @SaveInfoMember(
        alias = "FitToCurve"
    )
    var fitToCurve = false
}
