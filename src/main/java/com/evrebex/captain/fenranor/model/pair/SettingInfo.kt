package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

/**
 * @description 设置配置详细信息
 */
@Keep
data class SettingInfo(
    // 屏幕大小类型
    val screenSize: Int = 1,
    // 是否打开麦克风
    val isOpenMicrophone: Boolean = false,
    // 是否打开摄像头
    val isOpenCamera: Boolean = false,
    // 是否显示背景
    val isShowPreviewBackground: Boolean = false,
    // 是否镜像
    val isMirror: Boolean = false,
    // 是否显示自己
    val isShowSelf: Boolean = false,
    // 是否开启自动音量控制
    val isAudioAgc: Boolean = false,
    // 是否开启回声消除
    val isAudioAec: Boolean = false,

    // 是否麦克风播放录制
    val isMicTestRecording: Boolean = false,

    // 已选择
    val screenCameras: List<ScreenCamera> = arrayListOf(),
    // 摄像头
    val cameras: MutableList<String> = arrayListOf(),

    // 扬声器选择
    val speakerIndex: Int = 0, // 已选择
    // 扬声器列表
    val speakers: MutableList<String> = arrayListOf(),

    // 扬声器音量值
    val speakerVolumeValue: Int,
    // 扬声器音量最大值
    val speakerVolumeMax: Int,

    // 已选择
    val microphoneIndex: Int = 0,
    // 麦克风列表
    val microphones: MutableList<String> = arrayListOf()

)
