/*
 * Nullable payload of SingleTextRespond: a result list and a task id read from JSON key taskid.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SingleTextResultData(
    @SerializedName("result") val result: List<Result>?,
    @SerializedName("taskid") val taskId: String?
)
