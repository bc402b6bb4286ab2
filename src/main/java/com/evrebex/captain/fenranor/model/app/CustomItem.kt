package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

/**
 * 中控自定义的小窗口信息
 * @param cell 窗口基本信息
 * @param videoItems 需要展示的资源列表
 * @param rollTime 轮询时间，单位s，-1 表示无轮询
 * @param onlyCamera 是否只显示摄像头数据, 摄像头异常时根据 isAutoLoop 判断:
 *  true 时: 不显示现场视频
 *  false 时: 轮询演示视频源
 * @param isAutoLoop 当 rollTime  = -1 时表示是否轮询播放
 */
@Keep
data class CustomItem(
    val cell : Cell,
    val videoItems : ArrayList<CustomVideoItem>,
    val rollTime : Int = -1,
    val onlyCamera : Boolean = false,
    val isAutoLoop : Boolean = false
)
