package com.evrebex.synevel.sideslip.sdk.proxy;

import com.evrebex.synevel.sideslip.common.param.appwidget.AppWidgetParam;

/**
 * Every call is keyed only by the App Widget id string. onStarted and onStopped report whether the
 * widget shows content.
 */
public interface IAppWidgetManagerProxy extends IRPCRemoteProxy {
    /**
     * 注册 App Widget 条目
     *
     * @param id     App Widget Id
     * @param params App Widget 的所需参数
     */
    void register(String id, AppWidgetParam params);

    /**
     * 注销 App Widget 条目
     * @param id App Widget Id
     */
    void unRegister(String id);

    /**
     * 当 App Widget 显示内容时调用
     * @param id App Widget Id
     */
    void onStarted(String id);

    /**
     * 当 App Widget 不再显示内容时调用
     * @param id App Widget Id
     */
    void onStopped(String id);
}
