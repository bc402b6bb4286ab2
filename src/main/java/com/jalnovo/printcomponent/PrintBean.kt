package com.jalnovo.printcomponent

/**
 * 打印预览列表的一页：图片路径与是否选中
 */
data class PrintBean(var mFilePath: String, var mIsChecked: Boolean)
