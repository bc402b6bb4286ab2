/*
 * Names the operations a CmdSharp can carry: get and set pairs for admin password state, model
 * type, auto dimming, the SynAppX switch and input, power save, operation mode, power management
 * and EDID protection, plus ALL_RESET and IS_HDMI_SUPPORT_HDCP, which have no pair.
 */
package com.renvivex.sdk.internal.command.sharp;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Implements SDKParsable, the same interface the command payload classes implement.
 */
public enum SDKSharpType implements SDKParsable {

    /**
     * 是否启动管理员密码
     */
    GET_ADMIN_PASSWORD_STATE,
    /**
     * 启动管理员密码
     */
    SET_ADMIN_PASSWORD_STATE,
    /**
     * 获取型号
     */
    GET_MODEL_TYPE,

    /**
     * 设置型号
     */
    SET_MODEL_TYPE,

    /**
     * 获取自动调光模式
     */
    GET_AUTO_DIMMING_MODE,
    /**
     * 设置自动调光模式
     */
    SET_AUTO_DIMMING_MODE,
    /**
     * 获取SynAppX开关
     */
    GET_SYNAPPX_SETTING,
    /**
     * 设置SynAppX开关
     */
    SET_SYNAPPX_SETTING,
    /**
     * 获取SynAppInputSource
     */
    GET_SYNAPPX_INPUT,
    /**
     * 设置SynAppInputSource
     */
    SET_SYNAPPX_INPUT,
    /**
     * 获取省电模式开关状态
     */
    GET_POWER_SAVE_MODE,
    /**
     * 设置省电模式开关状态
     */
    SET_POWER_SAVE_MODE,
    /**
     * 获取操作模式开关状态
     */
    GET_OPERATION_MODE,
    /**
     * 设置操作模式开关状态
     */
    SET_OPERATION_MODE,
    /**
     * 获取节能功能状态
     */
    GET_POWER_MANAGEMENT,
    /**
     * 设置节能功能状态
     */
    SET_POWER_MANAGEMENT,
    /**
     *全部重置
     */
    ALL_RESET,
    /**
     * HDMI是否支持 HDCP
     */
    IS_HDMI_SUPPORT_HDCP,
    /**
     * 设置EDID保护模式
     */
    SET_EDID_PROTECTION,
    /**
     * 获取EDID保护模式
     */
    GET_EDID_PROTECTION;

}
