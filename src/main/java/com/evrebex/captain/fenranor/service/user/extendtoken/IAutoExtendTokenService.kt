/*
 * Exposes two outside hooks of the token-renewal service: rescheduling the renewal timer and
 * retrying a failed renewal.
 */
package com.evrebex.captain.fenranor.service.user.extendtoken

import com.evrebex.captain.fenranor.service.IService

interface IAutoExtendTokenService : IService{
    /**
     * CGI后门专用，用于刷新token也过期S时间
     * @param leftSeconds 剩余到期的时长（单位:s）
     */
    fun updateExtendLeftTimeByBackDoor(leftSeconds: Long)
    /**
     * 如果续约失败就重新请求token
     */
    fun checkGetTokenIfExtendFail()
}
