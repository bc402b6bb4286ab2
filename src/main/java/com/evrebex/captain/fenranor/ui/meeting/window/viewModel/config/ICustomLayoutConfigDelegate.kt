package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

/**
 * 自定义布局 presenter层接口
 */
interface ICustomLayoutConfigDelegate
{
    /**
     * 关闭自定义布局的配置页面
     */
    fun close()

    /**
     *  关闭当前自定义布局 
     */
    fun closeCustomlayout()

    /**
     * 加载自定义布局
     */
    fun loadCustomLayout(path: String)

    /**
     * 设置是否自动填充
     */
    fun isAutoFill(isAutoFill: Boolean)
}
