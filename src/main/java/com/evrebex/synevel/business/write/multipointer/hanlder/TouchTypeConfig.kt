package com.evrebex.synevel.business.write.multipointer.hanlder

/**
 * 多指模式的配置信息
 * [multiPointerCount]：自定义指定触碰类型允许出现的触碰点个数
 */
data class TouchTypeConfig(
    var multiPointerCount: Int = 1
)
