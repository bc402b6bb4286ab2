package com.evrebex.captain.fenranor.model.deviceinfo

import androidx.annotation.Keep

/**
 * @param status 检测结果
 * @param reportInformation 检测项异常信息
 */
@Keep
data class ReportCheckResultPayload(val status: Int, val reportInformation: String)
