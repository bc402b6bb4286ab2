/*
 * Rectangle data type for storage, made of four doubles that default to 0.0, each with its own
 * element alias; its annotations set the class alias and the converter.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.converter.RectangleRegionConverter

/**
 * 矩形区域: its left-top corner and size, saved as "left,top,height,width".
 */
@SaveInfoComplexType
@SaveInfoContract("Rectangle")
@SaveInfoConverter(RectangleRegionConverter::class)
class RectangleRegion : Region(), Cloneable {

    @SaveInfoMember(alias = "Left")
    var left = 0.0

    @SaveInfoMember(alias = "Top")
    var top = 0.0

    @SaveInfoMember(alias = "Width")
    var width = 0.0

    @SaveInfoMember(alias = "Height")
    var height = 0.0

    /**
     * Object.clone makes a field-by-field copy, and implementing Cloneable is what lets that call
     * succeed. The four doubles declared here are copied by value.
     */
    public override fun clone(): RectangleRegion = super.clone() as RectangleRegion
}
