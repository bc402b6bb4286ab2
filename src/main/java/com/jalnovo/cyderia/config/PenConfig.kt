package com.jalnovo.cyderia.config

import androidx.annotation.Keep

/**
 * 画笔相关默认配置属性
 * @property enableWriteBrush 开启笔刷样式
 * @property enableSmartChart 开启智能图形
 * @property enableSmartText 开启智能文字
 * @property enableMultiWrite 开启 多点书写
 * @property enableThinPen 开启细笔头
 * @property enableKeJiaPenEraser 开启科加笔内橡皮
 * @property multipointWriteNumber 可多点书写支持的笔尖数量
 * @property savePenColorThickness 保存画笔设置
 */
@Keep
data class PenConfig(
    var defaultThicknessIndex: Int = 1, // 默认粗细 0 细，1 中，2粗

    var thicknessS: Float = 1.3333f,
    var thicknessM: Float = 2f,
    var thicknessL: Float = 2.6666f,
    var enableWriteBrush: Boolean = true,

    var enableSmartChart: Boolean = false,

    var enableSmartText: Boolean = false,

    var enableMultiWrite: Boolean = true,

    var enableThinPen: Boolean = true,

    var enableKeJiaPenEraser: Boolean = false,

    var multipointWriteNumber: Int = 5,

    var savePenColorThickness: Boolean = false,
)
