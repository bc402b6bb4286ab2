/*
 * Holds one adjustment point of a preset shape as two scale factors and an Id; PresetGeometry
 * keeps a list of these.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo

/**
 * 坐标点
 *
 * 文档描述：锚点
 */
@SaveInfoContract(
    alias = "Adjust"
)
class AdjustSaveInfo : SaveInfo()  {
    var ScaleX: Double = 0.0
    var ScaleY: Double = 0.0
    var Id: String = ""
}
