package com.evrebex.captain.fenranor.service.user.live

import com.evrebex.captain.fenranor.service.IService

/**
 * 直播相关的服务
 */
interface ILiveService:IService {

    /**
     * 根据直播码获取直播详情
     */
    fun getLiveInfoByCode(liveCode:String)
}
