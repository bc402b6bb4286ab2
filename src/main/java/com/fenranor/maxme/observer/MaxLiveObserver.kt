package com.fenranor.maxme.observer

import com.fenranor.maxme.model.MaxLiveStatus

/**
 * 含观众功能的观察者
 */
interface MaxLiveObserver {

    /**
     * 当前角色状态
     */
    fun onLiveStatus(status: MaxLiveStatus)

    /**
     * 无延迟直播观众回调
     */
    fun onLiveAudienceCount(count: Int)


    /**
     * 直播观众回调
     *
     * @param count 观众人数
     * @param limit 观众人数上限
     */
    fun onLiveAudienceCount(count: Int, limit: Int)

    /**
     * 主持人结束直播，观众账号被删除，需要重新注册账号
     */
    fun onLiveDelete(liveId: String)
}
