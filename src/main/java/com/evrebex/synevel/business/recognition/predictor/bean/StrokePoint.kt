/*
 * One stroke coordinate as floats, mapped by Gson from keys x and y.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep

@Keep
data class StrokePoint(
    val x: Float,
    val y: Float
)
