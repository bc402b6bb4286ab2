package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 权益信息响应
 */
@Keep
data class BenefitResult(val value: BenefitValue)
