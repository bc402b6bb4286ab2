/*
 * Request item pairing a split flag with a stroke list, written by Gson under snake_case keys.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SingleTextImList(
    @SerializedName("split_flag")
    val splitFlag: Int,
    @SerializedName("strokes")
    val strokes: List<StrokeParam>
)
