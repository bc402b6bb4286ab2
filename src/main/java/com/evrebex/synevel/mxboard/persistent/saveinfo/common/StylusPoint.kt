/*
 * Stroke point data type for storage, made of three floats that start at 0; its annotations set
 * the class alias and the converter.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.StylusPointConverter

/**
 * 笔迹点: position and pressure, saved as "x,y,p".
 */
@SaveInfoComplexType
@SaveInfoContract("StylusPoint")
@SaveInfoConverter(StylusPointConverter::class)
class StylusPoint {
    /**
     * Unlike the region types, these fields carry no SaveInfoMember alias.
     */
    var x = 0f
    var y = 0f
    var p = 0f
}
