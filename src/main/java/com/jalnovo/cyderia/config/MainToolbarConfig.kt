package com.jalnovo.cyderia.config

import androidx.annotation.Keep

/**
 * 主工具栏数据
 */
@Keep
data class MainToolbarConfig(
    // 是否显示主工具栏
    var mainToolbar: Boolean = true,
    // 是否显示画笔
    var pen: Boolean = true,
    // 是否在V5中使用V6的画笔设置
    var usePenSettingV6InV5: Boolean = false,
    // 是否显示橡皮
    var eraser: Boolean = true,
    // 是否显示选择
    var select: Boolean = true,
    // 是否显示第一根分割线
    var splitLineFirst: Boolean = true,
    // 是否显示漫游
    var roam: Boolean = false,
    // 是否显示重做
    var redo: Boolean = false,
    // 是否显示撤销
    var undo: Boolean = false,
    // 是否显示第二根分割线
    var splitLineSecond: Boolean = false,
    // 是否显示插入
    var insert: Boolean = true,
    // 是否显示工具
    var tools: Boolean = true,
    // 是否显示打开
    var open: Boolean = true,
    // 是否显示收藏
    var coll: Boolean = false,
    // 是否显示设置
    var setting: Boolean = false,
)
