package com.evrebex.synevel.business.recognition.predictor.api

import com.evrebex.synevel.business.recognition.predictor.bean.SingleTextRespond
import com.evrebex.synevel.business.recognition.predictor.bean.StrokeParam

/**
 * 预测仓库接口
 */
interface IPredictRepository {
    /**
     * 获取文字预测结果
     */
    suspend fun getSingleText(strokeList: List<StrokeParam>): SingleTextRespond?
}
