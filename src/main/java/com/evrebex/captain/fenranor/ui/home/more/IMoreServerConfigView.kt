/*
 * View contract for private server configuration. It fills its fields from initView, shows
 * progress text, closes itself on success and reports edits through a listener. It also passes the
 * user's choice in the close-privatization warning dialog to the presenter.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.IView

interface IMoreServerConfigView : IView {

    /**
     * 展示私有配置
     */
    fun showPrivateConfig()

    /**
     * 配置成功关闭当前页面
     */
    fun onConfigSuccess()

    /**
     * 设置服务器修改回调
     */
    fun setOnServerChangeListener(cb: (address: String, port: String, enable: Boolean) -> Unit)

    /**
     * 显示配置进度
     */
    fun showConfigProcess(content: String)

    /**
     * 是否配置私有化服务器
     */
    fun isConfigPrivatizationServer(): Boolean

    /**
     * 初始化服务器配置信息
     */
    fun initView(isPrivatization: Boolean, address: String, port: String)

    /**
     * 设置代理
     */
    fun setMoreServerConfigDelegate(delegate: IMoreServerConfigDelegate)

    /**
     * 点击取消关闭私有化提示弹框
     */
    fun onClosePrivatizationWarnDialogCancel()

    /**
     * 点击确定关闭私有化提示弹框
     */
    fun onClosePrivatizationWarnDialogConfirm()
}
