package com.evrebex.captain.fenranor.service.persistent

import androidx.annotation.Keep

/**
 * 持久化数据访问接口
 */
interface ITempPersistent {
    @Keep
    data class InitConfig(val isVideoOpen: Boolean, val isAudioOpen: Boolean)

    /**
     * 获取需要保活的 token
     * @param defaultToken String 默认 token
     * @return String
     */
    fun getAccessToken(defaultToken: String): String

    /**
     * token 时间
     * @param defaultTokenTime Long
     * @return Long
     */
    fun getTokenTime(defaultTokenTime: Long): Long

    /**
     * 读取布尔类型的配置
     * @param key String
     * @param defaultValue Boolean
     * @return Boolean
     */
    fun getConfig(key: String, defaultValue: Boolean): Boolean

    /**
     * 获取需要保活的 uid
     * @param defaultUserId String
     * @return String
     */
    fun getUserId(defaultUserId: String): String

    /**
     * 读取会议号
     * @param defaultId String
     * @return String
     */
    fun getMeetingId(defaultId: String): String

    /**
     * 通过 key，读取对应的 String 类型的值
     * @param key String 存取的键值
     * @return String? 存取的值，如果不存在，返回 null
     */
    fun getStringValue(key: String): String?


    /**
     * 保存需要保活的 token
     * @param accessToken String
     */
    fun saveAccessToken(accessToken: String)

    /**
     * 保存需要保活的 token 时间
     * @param tokenTime Long
     */
    fun saveTokenTime(tokenTime: Long)

    /**
     * 保存布尔类型的配置
     * @param key String
     * @param enable Boolean
     */
    fun saveConfig(key: String, enable: Boolean)

    /**
     * 保存需要保活的 uid
     * @param userId String
     */
    fun saveUserId(userId: String)

    /**
     * Only the config name read takes a fallback value. The server name read has none.
     */
    fun getVCSConfigName(defaultConfigName: String): String

    /**
     * Config name and server name are written together in one call, so both are always set as a
     * pair.
     */
    fun saveVCSConfig(configName: String, serverName: String)

    fun getVCSServerName(): String

    /**
     * 缓存 会议号
     */
    fun saveMeetingId(meetingId: String)

    /**
     * 清除缓存的会议号
     */
    fun deleteMeetingId()

    /**
     * 保存入会时摄像头/麦克风的默认配置
     */
    fun saveMeetingInitConfig(isVideoMute: Boolean, isAudioMute: Boolean)

    /**
     * 获取入会默认配置
     */
    fun getMeetingInitConfig(): InitConfig

    /**
     * 保存是否开启私有化配置
     */
    fun saveIsPrivatization(isPrivatization: Boolean)

    /**
     * 是否开启私有化配置
     */
    fun getIsPrivatization(): Boolean

    /**
     * 保存私有化配置的地址、端口
     */
    fun savePrivatizationConfig(address: String, port: String)

    /**
     * 获取私有化地址
     */
    fun getPrivatizationAddress(): String

    /**
     * 获取私有化端口
     */
    fun getPrivatizationPort(): String

    /**
     * 获取序列号
     */
    fun getSerialNum(): String

    /**
     * 保存序列号
     */
    fun saveSerialNum(serialNum: String)

    /**
     * 保存OTACheckDelayTime
     */
    fun saveOTACheckDelayTime(time: Int)

    /**
     * 获取OTACheckDelayTime
     */
    fun getOTACheckDelayTime(): Int
}
