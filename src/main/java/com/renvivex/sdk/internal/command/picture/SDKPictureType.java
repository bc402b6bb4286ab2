package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Operation codes carried by CmdPicture.type. Most come as get/set or is/set pairs, so keep new
 * entries paired. Inserting before existing constants changes their ordinals.
 */
public enum SDKPictureType implements SDKParsable {
    SET_DYNAMIC_CONTRAST_ENABLE,        // 设置动态对比度
    IS_DYNAMIC_CONTRAST_ENABLE,         // 是否开启动态对比度

    SET_DCR_ENABLE,                     // 设置超级动态背光
    IS_DCR_ENABLE,                      // 是否开启超级动态背光

    GET_HDMI_EDID_MODE,                 // 获取 HDMI EDID 模式
    SET_HDMI_EDID_MODE,                 // 设置 HDMI EDID 模式

    GET_GAMMA_CORRECTION_MODE,          // Gamma 校正模式
    SET_GAMMA_CORRECTION_MODE,          // Gamma 校正模式

    GET_NOISE_REDUCTION_MODE,           // 噪点抑制模式
    SET_NOISE_REDUCTION_MODE,           // 噪点抑制模式

    /**
     * Here the setter comes before the getter, unlike most pairs above.
     */
    SET_PICTURE_QUALITY_MODE,           // 设置图像质量模式
    GET_PICTURE_QUALITY_MODE,           // 获取图像质量模式

    IS_BLACK_SCREEN_AFTER_STARTUP,      // 是否开机启动后黑屏
    SET_BLACK_SCREEN_AFTER_STARTUP,     // 开机启动后黑屏

    GET_BLUE_LIGHT_FILTER_VALUE,        // 获取当前蓝光的值
    SET_BLUE_LIGHT_FILTER_VALUE,        // 设置当前蓝光的值

    GET_TEST_PATTERN,                   // 获取当前校准测试开关状态
    SET_TEST_PATTERN,                   // 设置当前校准测试开关状态

    IS_SCREEN_SHAKE_ENABLE,             // 是否界面抖动
    SET_SCREEN_SHAKE_ENABLE,            // 设置界面抖动

    GET_SPECIFIC_SOURCE_BRIGHTNESS,     // 指定信号源获取亮度
    GET_SPECIFIC_SOURCE_SHARPNESS,      // 指定信号源获取锐度
    GET_SPECIFIC_SOURCE_CONTRAST,       // 指定信号源获取对比度
    GET_SPECIFIC_SOURCE_HUE,            // 指定信号源获取色调
    GET_SPECIFIC_SOURCE_PICTURE_MODE,   // 指定信号源获取图像模式
    GET_SPECIFIC_SOURCE_SOLUTION,       // 指定信号源获取分辨率

    IS_VGA_AUTO_ADJUSTING,              // 是否在VGA自动调整
    RESET_PICTURE_SETTINGS,             // 重置图像参数设置

    GET_SOURCE_COLOR_DEPTH,             // 获取信号源色深,获取信号源位深
    GET_SOURCE_COLOR_SPACE,             // 获取信号源色彩空间数
    GET_VIDEO_HDR_TYPE,                 // 获取视频的HDR类型

    SET_COLOR_RANGE,                    // 设置数据范围
    GET_COLOR_RANGE,                    // 获取数据范围

    SET_OVER_SCAN_ON_OFF,               // 设置过扫描是否开启
    GET_OVER_SCAN_ON_OFF,               // 获取过扫描是否开启

    /**
     * Query only; this enum has no matching setter.
     */
    IS_PICTURE_OVERSCAN_SUPPORTED,      // 是否支持过扫描

    /**
     * These are the last constants. Appending new ones after them leaves existing ordinals
     * unchanged.
     */
    SET_GAMMA_INFO, // Gamma 设置
    GET_GAMMA_INFO // Gamma 获取
}
