package com.evrebex.synevel.display.utils

import android.graphics.Matrix
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Reads the rotation, scale and translation out of a transform matrix made of scale, rotate and
 * translate steps.
 */
object MatrixUtil {

    private fun values(matrix: Matrix): FloatArray {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values
    }

    /**
     * The rotation in degrees, from -180 to 180, clockwise positive as in View.rotation.
     */
    fun getMatrixAngle(matrix: Matrix): Float {
        val v = values(matrix)
        return Math.toDegrees(atan2(v[Matrix.MSKEW_Y].toDouble(), v[Matrix.MSCALE_X].toDouble())).toFloat()
    }

    fun getMatrixScaleX(matrix: Matrix): Float {
        val v = values(matrix)
        return sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y])
    }

    fun getMatrixScaleY(matrix: Matrix): Float {
        val v = values(matrix)
        return sqrt(v[Matrix.MSCALE_Y] * v[Matrix.MSCALE_Y] + v[Matrix.MSKEW_X] * v[Matrix.MSKEW_X])
    }

    fun getMatrixTranslateX(matrix: Matrix): Float = values(matrix)[Matrix.MTRANS_X]

    fun getMatrixTranslateY(matrix: Matrix): Float = values(matrix)[Matrix.MTRANS_Y]
}
