/*
 * Sealed base whose shown subclasses are PresetGeometry and CustomGeometry; it carries only the
 * GeometryType string, empty by default.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 形状几何的基类，子类为标准形状和自定义形状
 */
@SaveInfoComplexType
sealed class Geometry {
    @SaveInfoMember(
        alias = "GeometryType", description = "几何类型"
    )
    var GeometryType = ""
}
