package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

/**
 * 中控自定义布局数据
 * @param id 布局 ID
 * @param content 一组小窗口布局数据
 */
@Keep
class CustomLayoutData(
    val id : String = "",
    val content : String? = "",
)
