/*
 * Defines nineteen string keys as compile-time constants and gathers twelve of them into CONFIGS.
 * Most keys start with set and name an option setter, while SKIN_CARE and CAMERA_CONTROL do not.
 * Code that walks CONFIGS sees only the listed twelve; SKIN_CARE, CAMERA_CONTROL, AUTO_START,
 * SPEAKER_SWITCH, MICROPHONE_SWITCH, MICROPHONE_CHECK and AUDIO_HANDLE must be referenced
 * directly.
 */
package com.evrebex.captain.fenranor.model.pair

/**
 * 记录调用具体 MC 提供的 API 时所使用的 key 的静态类
 * 如果需要新增对应的配置，则在这里集中定义 key，以后方便版本维护。
 */
object MCSupportConfig {
    /**
     * 美颜 皮肤的美化
     */
    const val SKIN_CARE = "SkinCare"

    /**
     * 美颜 皮肤和美型
     */
    const val CAMERA_CONTROL = "CameraControl"
    /**
     * description：加入会议自动开始会议
     */
    const val AUTO_START = "setAutoStart"

    /**
     * description：加入会议默认是否开启麦克风
     */
    const val JOIN_DEFAULT_MICROPHONE = "setJoinDefaultMicrophone"

    /**
     * description：加入会议默认是否开启摄像头
     */
    const val JOIN_DEFAULT_CAMERA = "setJoinDefaultCamera"

    /**
     * description：本地预览的背景，会议预览的背景，显示内容
     */
    const val PREVIEW_BACKGROUND = "setPreviewBackground"

    /**
     * description：本地预览画面默认是否镜像
     */
    const val LOCAL_MIRROR = "setLocalMirror"

    /**
     * description：视频连接出错时，是否自动切换其他流继续播放视频
     */
    const val AUTO_LOOP_VIDEO = "setAutoLoopVideo"

    /**
     * description：是否判断被加入成员，未接受时发的消息
     */
    const val MESSAGE_NOTIFY = "setMessageNotify"

    /**
     * description：扬声器总开关
     */
    const val SPEAKER_SWITCH = "setSpeakerSwitch"

    /**
     * description：扬声器检测
     */
    const val SPEAKER_CHECK = "setSpeakerCheck"

    /**
     * description：自适应网络的开启关闭
     */
    const val VIEW_MODE_SWITCH = "setViewModeSwitch"

    /**
     * description：麦克风设备的开关
     */
    const val MICROPHONE_SWITCH = "setMicrophoneSwitch"

    /**
     * description：麦克风设备的检测
     */
    const val MICROPHONE_CHECK = "setMicrophoneCheck"

    /**
     * description：摄像头设备的开关
     */
    const val CAMERA_SWITCH = "setCameraSwitch"

    /**
     * description：视频活动源地址
     */
    const val ACTIVE_VIDEO_SELF = "setActiveVideoSelf"

    /**
     * description：AEC模块选择
     */
    const val AUDIO_AEC = "setAudioAec"

    /**
     * description：AGC模块选择
     */
    const val AUDIO_AGC = "setAudioAgc"

    /**
     * description：选择多媒体声音输出的Handle
     */
    const val AUDIO_HANDLE = "setAudioHandleSwitch"

    /**
     * A mutable ArrayList built once when the object initializes, so an addition or removal by any
     * caller changes it for every later reader. Its order is the listing order, from
     * JOIN_DEFAULT_MICROPHONE to AUDIO_AEC after AUDIO_AGC; a new key becomes part of it only if
     * it is added here.
     */
    val CONFIGS = arrayListOf<String>(
        JOIN_DEFAULT_MICROPHONE,
        JOIN_DEFAULT_CAMERA,
        PREVIEW_BACKGROUND,
        LOCAL_MIRROR,
        ACTIVE_VIDEO_SELF,
        CAMERA_SWITCH,
        SPEAKER_CHECK,
        VIEW_MODE_SWITCH,
        AUTO_LOOP_VIDEO,
        MESSAGE_NOTIFY,
        AUDIO_AGC,
        AUDIO_AEC
    )
}
