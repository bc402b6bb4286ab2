package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.ui.IView

/**
 * 关于我们ui回调
 */
interface IMoreAboutView : IView {

    /**
     * 初始化后的回调
     */
    fun operateDelegateCallback(delegate: IMoreAboutOperateDelegate)

    /**
     * 版本更新信息显示
     */
    fun onVersionUpdate(version: String)

    /**
     * 更新版本检测的状态
     */
    fun updateCheckingState(isChecking: Boolean, state: OTAInfo.DownLoadState)

    /**
     * 是否私有化
     */
    fun isPrivatization(isTrue: Boolean)
}
