/*
 * Gson-mapped reply envelope with a nullable status code, message and SingleTextResultData
 * payload.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SingleTextRespond(
    @SerializedName("statusCode") val statusCode: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: SingleTextResultData?
)
