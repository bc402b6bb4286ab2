package com.jalnovo.cyderia.config

import androidx.annotation.Keep

/**
 * 内容区域漫游模式 Mode
 * @property enable 是否可以进行放大缩小漫游
 * @property minScaleRatio 最小可缩放比例 (相对于原始区域)
 * @property maxScaleRatio 最大可缩放比例
 * @property effectScaleValue 每次变化的比例大小
 */
@Keep
data class RoamConfig(
    var enable: Boolean = false,
    var minScaleRatio: Float = 0.3f,
    var maxScaleRatio: Float = 3f,
    var effectScaleValue: Float = 0.06f,
)
