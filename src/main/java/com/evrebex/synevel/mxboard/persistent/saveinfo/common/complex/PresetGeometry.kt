/*
 * Describes a standard shape whose adjustments are an optional AdjustSaveInfo list; null means no
 * list was set, which differs from an empty list.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract

/**
 * 标准形状类
 */
@SaveInfoComplexType
@SaveInfoContract(
    alias = "PresetGeometry"
)
class PresetGeometry : Geometry() {
    var Adjusts: ArrayList<AdjustSaveInfo>? = null

}
