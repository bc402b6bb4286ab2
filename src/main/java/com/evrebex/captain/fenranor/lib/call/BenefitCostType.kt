package com.evrebex.captain.fenranor.lib.call

/**
 * 费用类型
 */
object BenefitCostType {

    /**
     * 免费
     */
    const val FREE = 1

    /**
     * 付费
     */
    const val PAID = 2

    /**
     * 赠送
     */
    const val GIVE = 3

}
