/*
 * Declares the eagle-activity refresh shared by both eagle services.
 */
package com.evrebex.captain.fenranor.service.user.eagle

import com.evrebex.captain.fenranor.service.IService

interface IEagleService : IService {

    /**
     * 获取老鹰投放接口
     */
    fun getEagleActivities()
}
