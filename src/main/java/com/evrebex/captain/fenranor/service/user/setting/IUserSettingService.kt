/*
 * Declares the contract for setting and fetching the recording clarity; both methods return
 * nothing, so results have to be published elsewhere.
 */
package com.evrebex.captain.fenranor.service.user.setting

import com.evrebex.captain.fenranor.service.IService

/**
 * 用户设置service接口类
 *
 */
interface IUserSettingService : IService {
    fun setRecordClarity() // 录屏清晰度配置设置

    fun getRecordClarity() // 录屏清晰度配置获取
}
