/*
 * Mutable holder for one meeting's state; every field starts non-null, so a fresh instance reads
 * as empty strings, zero duration, view media pattern, no content state, both mute flags false and
 * empty option and feature maps until callers fill it in.
 */
package com.fenranor.maxme.model

class MaxRoomInfo {
    /// 会议ID
    var id: String = ""
    /// 会议号
    var no: String = ""
    /// 主持人
    var owner: String = ""
    /// 会议主题
    var topic: String = ""
    ///会议密码
    var password: String = ""
    /// 自定义数据
    var customizeData: String = ""
    /// 会议uuid
    var uuid: String = ""
    /// 媒体模式
    var mediaPattern: MaxMediaPattern = MaxMediaPattern.PATTERN_VIEW
    /// 会议时长
    var duration = 0L
    /// 内容状态
    var contentState: MaxContentState = MaxContentState.CONTENT_STATE_NONE
    /// 音视频是否静音
    var audioMuted = false
    /**
     * Starts false like audioMuted; both flags show up in toString.
     */
    var videoMuted = false
    /// 附加属性
    var options = hashMapOf<String, Int>()
    /// 功能特性
    var features = hashMapOf<String, String>()

    /// 是否是断开重连 默认false
    var isRejoin = false
    /// 自己用户uuid
    var selfUuid = ""
    /// 会议主会场信息
    var mainVenue = ""
    /// 服务下发的数据服务器地址
    var dataSrvAddr = ""
    /// 会议扩展状态信息
    var extState = ""

    /**
     * Appends only mediaPattern, the two mute flags, duration and uuid to the inherited Object
     * text, so other fields such as password and topic are left out.
     */
    override fun toString(): String {
        return super.toString() + " : " + "mediaPattern ：" + mediaPattern + "audioMuted : " + audioMuted + ", videoMuted : " + videoMuted + ", duration : " + duration + ", uuid : " + uuid
    }
}
