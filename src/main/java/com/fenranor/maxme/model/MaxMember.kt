package com.fenranor.maxme.model

/**
 * Every string field here starts empty rather than null, so an empty value may mean "not set".
 */
class MaxMember {
    ///成员uuid
    var uuid = ""
    ///会员id
    var userId = ""
    ///平台类型
    var platform = MaxPlatform.PLATFORM_UNDEFINE
    ///头像
    var avatar = ""
    ///设备id
    var deviceId = ""
    ///会议中显示名称
    var nickName = ""
    ///音频状态及 AudioSsrc
    var audio: Boolean = false
    /**
     * The audio flag and audioSsrc are separate fields and must each be updated.
     */
    var audioSsrc: Int = 0
    ///VideoSsrc 列表
    var video = false
    /**
     * A member may carry several video SSRCs; the list starts empty, never null.
     */
    var videoSsrc = arrayListOf<Int>()
    var desktop: Boolean = false
    var desktopSsrc = 0

    // 多流信息
    var multiStreamInfo = arrayListOf<Int>()
    ///本端标记
    var self: Boolean = false

    // 本地录制
    var localRecord = false

    ///音频输出通道, true-扬声器，false-听筒
    var audioSpeaker = true

    /// 角色信息
    var role = MaxRole()

    /// 申请上台
    var requestSpeaking = false

    /// 申请时间
    var requestSpeakingTime = 0L

    /// 权限列表
    var permissions = arrayListOf<String>()

    // openId，未设置时为空
    var openId = ""

    // 平台类型
    var platformType = ""

    // 操作系统type
    var osType = ""
}
