/*
 * Wraps one Int stroke id; Gson matches the JSON key by field name.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep

@Keep
data class Stroke(
    val stroke_id: Int
)
