package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

import com.evrebex.captain.fenranor.ui.IView

import java.io.File

/**
 * 自定义布局 view层接口
 */
interface ICustomLayoutConfigView : IView
{
    /**
     * 设置代理
     */
    fun setDelegate(delegate: ICustomLayoutConfigDelegate)

    /**
     * 初始化文件路径
     */
    fun initFiles(files : ArrayList<File>)


    /**
     * 初始化chexckBox的勾选状态
     */
    fun initIsAutoFill(isAutoFill: Boolean)

}
