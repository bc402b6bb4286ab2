package com.fenranor.maxme.observer

import com.fenranor.maxme.model.MaxBenefitInfo
import com.fenranor.maxme.model.MaxBenefitMsgType

/**
 * 福利Observer
 */
interface MaxBenefitObserver {

    /**
     * 福利消息
     */
    fun onBenefitMsg(type: MaxBenefitMsgType, msg: MaxBenefitInfo)
}
