/*
 * The network detection result screen receives the result info it displays and a delegate that it
 * calls back for closing and retrying.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo
import com.evrebex.captain.fenranor.ui.IView

interface INetworkDetectionView : IView {
    /**
     * 显示检测结果页面
     */
    fun showResultPageView(info: NetworkDetectionInfo)

    /**
     * 设置操作回调，关闭、检测
     */
    fun setNetworkDetectionDelegate(delegate: INetworkDetectionDelegate)
}
