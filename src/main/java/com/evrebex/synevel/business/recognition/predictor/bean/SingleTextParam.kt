/*
 * Request body for the OCR POST; Gson writes each field under its SerializedName key, and dataType
 * and summaryToMhc default to 1 and false when the caller omits them.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 获取单个文字最新预测结果的请求参数
 */
@Keep
data class SingleTextParam(
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("code")
    val code: String,
    @SerializedName("time_stamp")
    val timeStamp: Number,
    @SerializedName("data_type")
    val dataType: Int = 1,
    @SerializedName("summaryToMhc")
    val summaryToMhc: Boolean = false,
    @SerializedName("im_list")
    val imList: List<SingleTextImList>,
) {
    /**
     * Spells out every field, including the nested imList, so logging this prints the whole stroke
     * payload.
     */
    override fun toString(): String {
        return "SingleTextParam(appId=$appId, code='$code', timeStamp=$timeStamp, dataType=$dataType, " +
                "summaryToMhc=$summaryToMhc, imList=$imList)"
    }
}
