/*
 * Ellipse-shaped region stored as a centre point and two radii, all doubles that start at zero
 * until set.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.converter.EllipseRegionConverter

/**
 * Saved under the contract name Ellipse via EllipseRegionConverter; a freshly built instance is a
 * zero-size ellipse at the origin.
 */
@SaveInfoComplexType
@SaveInfoContract("Ellipse")
@SaveInfoConverter(EllipseRegionConverter::class)
class EllipseRegion: Region() {

    /**
     * 椭圆的中心点的x坐标
     */
    @SaveInfoMember(alias = "CenterX")
    var centerX = 0.0

    /**
     * 椭圆的中心点的y坐标
     */
    @SaveInfoMember(alias = "CenterY")
    var centerY = 0.0

    /**
     * 椭圆x方向的半径
     */
    @SaveInfoMember(alias = "RadiusX")
    var radiusX = 0.0

    /**
     * 椭圆y方向的半径
     */
    @SaveInfoMember(alias = "RadiusY")
    var radiusY = 0.0
}
