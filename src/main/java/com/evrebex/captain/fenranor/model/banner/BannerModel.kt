package com.evrebex.captain.fenranor.model.banner

import androidx.annotation.Keep

/**
 * 静态Banner模板类
 */
@Keep
data class BannerModel(
        // 背景颜色
        val backgroundColor: Color,
        // 显示模式
        val displayModel: Int,
        // 文字内容
        val text: String,
        // 文字颜色
        val textColor: Color,
        // 文字位置
        val textLocation: Int,
        // 文字大小
        val textSize: Int)
