/*
 * A text item carrying its content, the strokes listed in strokesText, and an Int type code.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Text(
    @SerializedName("content") val content: String,
    @SerializedName("strokes_text") val strokesText: List<StrokesText>,
    @SerializedName("type") val type: Int
) {
    /**
     * Matches the generated data-class format but puts single quotes around content.
     */
    override fun toString(): String =
        "Text(content='$content', strokesText=$strokesText, type=$type)"
}
