/*
 * Describes a non-preset shape outline by an SVG path stored under the alias Path, while
 * GeometryType comes from the Geometry base. The path starts as a default-constructed SVGPath, so
 * it is never null.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.SVGPath

/**
 * 通用的非标准形状类
 */
@SaveInfoComplexType
@SaveInfoContract(
    alias = "CustomGeometry"
)
class CustomGeometry : Geometry() {
    @SaveInfoMember(
        alias = "Path"
    )
    var svgPath = SVGPath()
}
