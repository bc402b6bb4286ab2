/*
 * Pairs a Double stroke id with its ordered list of StrokePoint coordinates.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StrokeParam(
    @SerializedName("stroke_id") val strokeId: Double,
    @SerializedName("points") val points: List<StrokePoint>
)
