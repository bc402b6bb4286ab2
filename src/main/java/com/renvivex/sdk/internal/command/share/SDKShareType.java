/*
 * Lists the share operations a CmdShare can carry: reading and setting the samba service switch,
 * whether it needs a password, the password itself and the server-side user name.
 */
package com.renvivex.sdk.internal.command.share;

import com.renvivex.sdk.internal.model.SDKParsable;

public enum SDKShareType implements SDKParsable {

    /**
     * 获取samba服务开关
     */
    IS_SAMBA_ENABLED,
    /**
     * 设置samba服务状态
     */
    SET_SAMBA_ENABLE,
    /**
     * 获取samba服务是否需要密码
     */
    IS_USE_SAMBA_PASSWORD,
    /**
     * 设置samba服务是否需要密码
     */
    SET_USE_SAMBA_PASSWORD,
    /**
     * 获取samba服务密码
     */
    GET_SAMBA_PASSWORD,
    /**
     * 设置samba服务密码
     */
    SET_SAMBA_PASSWORD,
    /**
     * 设置samba服务器端用户名
     */
    SET_USER_NAME,
    /**
     * 获取samba服务器端用户名
     */
    GET_USER_NAME;


}
