package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Request kinds carried in CmdSystem's type field. Many queries have a matching set or restore
 * constant. Others stand alone, such as HARDWARE_TEST, the replace and send requests, and the boot
 * logo size and format queries.
 */
public enum SDKSystemType implements SDKParsable {

    /**
     * 硬件测试
     */
    HARDWARE_TEST,
    /**
     * 设置未知源状态
     */
    SET_UNKNOWN_SOURCE_STATUS,
    /**
     * 获取未知源状态
     */
    GET_UNKNOWN_SOURCE_STATUS,
    /**
     * 替换Boot Logo
     */
    REPLACE_BOOT_LOGO,
    /**
     * 替换开机动画
     */
    REPLACE_BOOT_ANIMATION,
    /**
     * 替换开机视频
     */
    REPLACE_BOOT_VIDEO,
    /**
     * 替换头部导航栏
     */
    REPLACE_HEAD_BAR,
    /**
     * 获取项目id序号
     */
    GET_PROJECT_ID_INDEX,
    /**
     * 设置项目id序号
     */
    SET_PROJECT_ID_INDEX,
    /**
     * 获取项目id列表
     */
    GET_PROJECT_ID_LIST,
    /**
     * 发送按键事件到USB音卡
     */
    SEND_KEY_EVENT_TO_USB_SOUND_CARD,
    /**
     * 是否处于假待机状态
     */
    IS_IN_FAKE_POWER_OFF_MODE,
    /**
     * 获取bootLogo显示mode
     */
    GET_BOOT_LOGO_MODE,
    /**
     * 设置bootLogo显示mode
     */
    SET_BOOT_LOGO_MODE,
    /**
     * 获取当前bootLogo路径
     */
    GET_BOOT_LOGO_PATH,
    /**
     * 获取boot logo 备份路径
     */
    GET_BACKUP_BOOT_LOGO_PATH,
    /**
     * 获取当前开机动画或开机视频路径
     */
    GET_BOOT_ANIMATION_OR_VIDEO_PATH,
    /**
     * 获取当前系统语言
     */
    GET_SYSTEM_LANGUAGE,
    /**
     * 设置系统语言
     */
    SET_SYSTEM_LANGUAGE,
    /**
     * 获取系统全部语言码
     */
    GET_ALL_SYSTEM_LOCALES,
    /**
     * 恢复默认boot logo
     */
    RESTORE_DEFAULT_BOOT_LOGO,
    /**
     * 恢复默认开机动画或开机视频
     */
    RESTORE_DEFAULT_BOOT_ANIMATION_OR_VIDEO,
    /**
     * 获取boot logo 支持的最大宽度
     */
    GET_BOOT_LOGO_MAX_WIDTH,


    /**
     * 获取boot logo 支持的最大高度
     */
    GET_BOOT_LOGO_MAX_HEIGHT,


    /**
     * 获取boot logo 支持的格式
     */
    GET_BOOT_LOGO_SUPPORTED_FORMATS,
    /**
     * 设置USB磁盘是否打开
     */
    SET_USB_DISK_ENABLED,
    /**
     * 获取USB磁盘是否打开
     */
    GET_USB_DISK_ENABLED,
    /**
     * 设置假待机状态
     */
    SET_FAKE_STANDBY_POWER_MODE_STATUS,
    /**
     * 获取假待机状态
     */
    GET_FAKE_STANDBY_POWER_MODE_STATUS,
    /**
     * 是否允许假待机
     */
    IS_FAKE_STANDBY_ALLOWED,
    /**
     * 设置是否允许假待机
     */
    SET_FAKE_STANDBY_ALLOWED,
    /**
     * 设置系统时间
     */
    SET_SYSTEM_TIME,
    /**
     * 发送Rs232指令
     */
    SEND_RS232_COMMAND,
    /**
     * 获取系统数据
     */
    GET_SYSTEM_DATA,
    /**
     * 设置系统数据
     */
    SET_SYSTEM_DATA,
    /**
     * 发送rs232 指令数据
     */
    SEND_RS232_COMMAND_DATA,
    /**
     * New constants go above this line, and each one needs its trailing comma.
     */
    ;
}
