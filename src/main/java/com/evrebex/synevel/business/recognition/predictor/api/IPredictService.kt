package com.evrebex.synevel.business.recognition.predictor.api

import com.evrebex.synevel.business.recognition.predictor.bean.SingleTextParam
import com.evrebex.synevel.business.recognition.predictor.bean.SingleTextRespond
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 预测服务接口
 */
interface IPredictService {
    /**
     * 获取文本信息
     */
    @POST("/api/pub/ocr")
    suspend fun getSingleText(@Body param: SingleTextParam): SingleTextRespond?
}
