package com.fenranor.maxme.observer

/**
 * Every method here has no default body, so each implementer must override all of them, and adding
 * a method breaks every existing implementation. Mute-all exclusions arrive as a Set in
 * onAudioMutedAll but as an Array in the Speaker variants, so only the Array form can carry
 * duplicate uuids. The operator fields in every mute callback are non-null Strings, so an absent
 * operator cannot be signalled with null. onAudioDeviceFocusLost tells a phone-call loss apart
 * from other losses through bLostByPhone. onAudioDeviceFocusRegain carries no such flag.
 */
interface MaxAudioObserver {
    /**
     * 音量
     */
    fun onMicrophoneVolume(volume: Int)

    /**
     * 扬声器音量
     */
    fun onSpeakerVolume(uuid: String, volume: Int)
    /**
     * 发言音频数组——软件控制主持人扬声器静音时，空数组
     */
    fun onActiveAudios(uuids: Array<String>)

    /**
     * 麦克风被静音
     * @param uuid 与会者id或直播观众id，用于标识被静音的成员，也可以是Speaker类型
     * @param operatorUUID 操作者的uuid
     * @param operatorUserID 操作者userId
     * @param operatorNickname 操作者昵称
     */
    fun onAudioMuted(
        uuid: String,
        operatorUUID: String,
        operatorUserID: String,
        operatorNickname: String
    )

    /**
     * 麦克风取消静音
     * @param uuid 与会者id或直播观众id，用于标识被静音的成员，也可以是Speaker类型
     */
    fun onAudioUnmuted(
        uuid: String,
        operatorUUID: String,
        operatorUserID: String,
        operatorNickname: String
    )

    /**
     * 麦克风被全部静音，主持人和联席主持人不需要静音。
     * @param excludedUUIDs 不进行全体静音的用户
     * @param operatorUUID 操作者的uuid
     * @param operatorUserID 操作者userId
     * @param operatorNickname 操作者昵称
     */
    fun onAudioMutedAll(
        excludedUUIDs: Set<String>,
        operatorUUID: String,
        operatorUserID: String,
        operatorNickname: String
    )

    /**
     * 麦克风在本地或者远端被静音变化，可用于播放、录制本地音量变化到远端。
     * @param uuid 与会者id或直播观众id，用于标识被静音的成员，也可以是Speaker类型
     * @param fromUuid 操作者的uuid
     * @param fromUserId 操作者userId
     * @param fromNickname 操作者昵称
     */
    fun onAudioSpeakerMute(
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    )

    /**
     * 麦克风在本地或者远端被取消静音变化，可用于播放、录制本地音量变化到远端。
     * @param uuid 与会者id或直播观众id，用于标识被静音的成员，也可以是Speaker类型
     * @param fromUuid 操作者的uuid
     * @param fromUserId 操作者userId
     * @param fromNickname 操作者昵称
     */
    fun onAudioSpeakerUnmute(
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    )

    /**
     * 全部麦克风在本地或者远端被全部静音变化，可用于播放、录制本地音量变化到远端。
     * @param excludeUuids 剔除的要进行静音的角色，维护登录端和主持人外（全体静音一般主持人和登录端不需要静音）
     * @param fromUuid 操作者id
     * @param fromUserId 操作者userId
     * @param fromNickname 操作者昵称
     */
    fun onAudioSpeakerMuteAll(
        excludeUuids: Array<String>,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    )

    /**
     * 全部麦克风在本地或者远端被全部取消静音变化，可用于播放、录制本地音量变化到远端。
     * @param excludeUuids 剔除的要进行静音的角色，维护登录端和主持人外（全体静音一般主持人和登录端不需要静音）
     * @param fromUuid 操作者id
     * @param fromUserId 操作者userId
     * @param fromNickname 操作者昵称
     */
    fun onAudioSpeakerUnmuteAll(
        excludeUuids: Array<String>,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    )

    /**
     * 申请解除静音
     */
    fun onRequestUnmuteMic(
        operationTime: Long,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String,
        autoAccept: Boolean
    )

    /**
     * 申请被拒绝
     */
    fun onRejectedUnmuteMic(operationTime: Long, fromUuid: String)

    /**
     * 音频输出设备Focus丢失
     */
    fun onAudioDeviceFocusLost(bLostByPhone: Boolean)

    /**
     * 音频输出设备Focus恢复
     */
    fun onAudioDeviceFocusRegain()
}
