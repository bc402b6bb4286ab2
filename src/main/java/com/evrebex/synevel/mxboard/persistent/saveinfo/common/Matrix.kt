/*
 * Six-value transform with four coefficients and two offsets, each saved under its alias.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * All fields start at 0.0, so a new Matrix with zero offsets maps every point to the origin until
 * its coefficients are set.
 */
class Matrix: Cloneable {

    @SaveInfoMember(alias = "M11")
    var m11 = 0.0

    @SaveInfoMember(alias = "M12")
    var m12 = 0.0

    @SaveInfoMember(alias = "M21")
    var m21 = 0.0

    @SaveInfoMember(alias = "M22")
    var m22 = 0.0

    @SaveInfoMember(alias = "offsetX")
    var offsetX = 0.0

    @SaveInfoMember(alias = "OffsetY")
    var offsetY = 0.0

    /**
     * Every field is a primitive double, so the shallow copy is already independent of the
     * original.
     */
    public override fun clone(): Matrix {
        return try {
            super.clone() as Matrix
        } catch (e: CloneNotSupportedException) {
            Matrix().apply {
                m11 = this@Matrix.m11
                m12 = this@Matrix.m12
                m21 = this@Matrix.m21
                m22 = this@Matrix.m22
                offsetX = this@Matrix.offsetX
                offsetY = this@Matrix.offsetY
            }
        }
    }
}
