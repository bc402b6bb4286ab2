/*
 * Ties a text item to one stroke via JSON key stroke_id, as Int.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StrokesText(
    @SerializedName("stroke_id") val strokeId: Int
)
