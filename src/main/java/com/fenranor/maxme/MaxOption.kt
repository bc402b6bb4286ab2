/*
 * Holds the startup options passed to MaxApiEngine.initSingleton. By default all logging and all
 * external media inputs are off, while the mobile-platform flag and Android hardware video
 * encoding are on. The log path defaults to empty and is nullable.
 */
package com.fenranor.maxme

class MaxOption {
    var logPath: String? = ""
    var bEnableLog = false
    var bEnableConsoleLog = false
    var bEnableEncryptedLog = false

    // 外部内容输入
    var bExternalContent = false

    // 外部H264视频输入
    var bExternalVideoH264 = false

    // 外部YUV视频输入
    var bExternalVideoYUV = false

    // 外部音频输入
    var bExternalAudio = false

    // 是否mobile设备
    var bMobilePlatform = true

    // 音频播放线程内部独立处理
    var bInternalAudioPlayThread = false

    // 是否使用外部摄像头视频
    var bExternalEncodeCamera = false

    // android下使用硬件编码
    var bVideoHardwareEncodeAndroid = true
}
