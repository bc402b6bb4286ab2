/*
 * Lists each configuration operation a CmdConfigure can carry, mostly as GET and SET pairs per
 * device setting. IS_ queries cover boolean states, and one-off actions include clearing or
 * checking a lock password and unlocking the screen.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public enum  SDKConfigureType implements SDKParsable {

    GET_MACHINE_SN_ALIAS,
    SET_MACHINE_SN_ALIAS,

    GET_MACHINE_PN,
    SET_MACHINE_PN,

    GET_PRODUCT_MODEL_ALIAS,
    SET_PRODUCT_MODEL_ALIAS,

    GET_EYE_CARE_MODE_STATE,
    SET_EYE_CARE_MODE_STATE,


    GET_AMS_AUTO_LOGOUT_TIMEOUT,
    SET_AMS_AUTO_LOGOUT_TIMEOUT,
    GET_AMS_LOGIN_STATUS,
    SET_AMS_LOGIN_STATUS,

    //toolbar
    GET_TOOL_BAR_TYPE,
    SET_TOOL_BAR_TYPE,

    GET_FILE_SURVIVAL_TIME,
    SET_FILE_SURVIVAL_TIME,

    SET_CONFIGURATION,
    GET_CONFIGURATION,

    SET_WEEK_NUMBER,
    GET_WEEK_NUMBER,

    //护眼模式
    GET_FLICKER_FREE_BACKLIGHT,

    //启动器
    SET_LAUNCHER_APP_DRAWER,
    GET_LAUNCHER_APP_DRAWER,

    //开机模式
    GET_BOOT_MODE,
    SET_BOOT_MODE,

    //读取RS232地址
    GET_RS232_DEVICE_ID,
    SET_RS232_DEVICE_ID,

    //设定锁屏密码
    GET_SCREEN_LOCK_PWD,
    SET_SCREEN_LOCK_PWD,
    //清除锁屏密码
    CLEAR_SCREEN_LOCK_PWD,
    //检测锁屏密码
    CHECK_SCREEN_LOCK_PWD,
    //解屏
    UNLOCK_SCREEN_LOCK,
    //获取锁屏状态
    GET_SCREEN_LOCK_STATE,
    //usb lock pwd
    GET_USB_LOCK_PWD,
    SET_USB_LOCK_PWD,
    CLEAR_USB_LOCK_PWD,
    //System dock
    GET_SYSTEM_DOCK_STATUS,
    SET_SYSTEM_DOCK_STATUS,
    //Menu dock
    IS_FLOAT_TOOLBAR_ENABLED,
    SET_FLOAT_TOOLBAR_ENABLED,

    //自动关机时间
    GET_AUTO_POWER_OFF_TIME,
    SET_AUTO_POWER_OFF_TIME,

    /**
     * Boolean query counterpart to SET_USB_DISABLE_ALLOWED, named with IS_ like
     * IS_FLOAT_TOOLBAR_ENABLED rather than GET_.
     */
    IS_USB_DISABLE_ALLOWED,

    SET_USB_DISABLE_ALLOWED,

    GET_WIFI_CONFIG,
    SET_WIFI_CONFIG,

    SET_NO_SIGNAL_MODE,
    /**
     * Last constant, so it carries no trailing comma; appending a new constant after it needs a
     * comma added here.
     */
    GET_NO_SIGNAL_MODE
}
