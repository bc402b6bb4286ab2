package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

/**
 * @description 同屏模式
 */
@Keep
data class ScreenViewMode(
    val screen: Int = 0,
    // 视频填充模式
    val viewMode: String = "",
    // 屏幕同屏模式
    val mode: String,
    // 是否自动轮询视频
    var isAutoLoopVideo: Boolean = false,
    // 是否只显示打开了摄像头的屏幕视频画面
    var isOnlyShowCameraOpen: Boolean = false
)
