/*
 * Common contract for every proxy that calls a remote manager: each one reports which remote
 * service it targets through getRPCName, using a ServiceName constant, and frees its adapter
 * through release.
 */
package com.evrebex.synevel.sideslip.sdk.proxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The ServiceName constants are implicitly static final Strings, and CLASS retention keeps the
 * annotation out of runtime reflection, so on getRPCName it only marks which values are expected.
 */
public interface IRPCRemoteProxy {
    /**
     * 一些管理器的名字，用这个相同的名字才可以调用到对应的远端服务
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ServiceName {
        /**
         * 全局工具管理器
         */
        String TOOL_GLOBAL_MANAGER = "TOOL_GLOBAL_MANAGER";
        /**
         * App 工具管理器
         */
        String TOOL_SCENE_MANAGER = "TOOL_SCENE_MANAGER";
        /**
         * 工具状态管理器
         */
        String TOOL_STATUS_MANAGER = "TOOL_STATUS_MANAGER";

        /**
         * App Widget管理器
         */
        String APP_WIDGET_MANAGER = "APP_WIDGET_MANAGER";

        /**
         * 通知管理器
         */
        String NOTIFICATION_MANAGER = "NOTIFICATION_MANAGER";

        /**
         * 侧滑权限管理器
         */
        String SIDESLIP_MANAGER = "SIDESLIP_MANAGER";
    }

    /**
     * 调用远程服务的名字
     *
     * @return {@link ServiceName}
     */
    @ServiceName
    String getRPCName();

    /**
     * 释放资源
     */
    void release();
}
