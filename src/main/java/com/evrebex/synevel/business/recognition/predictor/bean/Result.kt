/*
 * One recognition result; TextPredictor reads only its diagram list, in order.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep

@Keep
data class Result(
    val diagram: List<Diagram>
)
