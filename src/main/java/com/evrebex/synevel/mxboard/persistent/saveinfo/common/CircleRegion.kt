/*
 * Circle data type for storage, made of three doubles, each with its own element alias through
 * SaveInfoMember; the class annotations set the class alias and the converter.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.converter.CircleRegionConverter

/**
 * 圆形区域: a circle given by its centre and radius, saved as "centerX,centerY,radius".
 */
@SaveInfoComplexType
@SaveInfoContract("Circle")
@SaveInfoConverter(CircleRegionConverter::class)
class CircleRegion : Region() {

    /**
     * All three fields start at 0.0, so an instance made with no arguments is a zero-radius circle
     * at the origin.
     */
    @SaveInfoMember(alias = "CenterX")
    var centerX = 0.0

    @SaveInfoMember(alias = "CenterY")
    var centerY = 0.0

    @SaveInfoMember(alias = "Radius")
    var radius = 0.0
}
