package com.evrebex.synevel.rpc.common.module;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;

/**
 * 通知回调接口
 *
 */
public interface IRemoteNotifyListener<T> {

    /**
     * 获取通知实体类型
     */
    Class<T> getNotifyClass();

    /**
     * 获取接口服务类型
     */
    String getNotifyType();

    /**
     * 获取ws监听器
     */
    NotifyListener.Listener getNotifyListener();

    /**
     * 收到服务端推送消息后, 客户端执行的操作
     *
     * @param notifyBean 实际推送内容
     * @param priority   推送优先级
     */
    void onReceiveNotify(String notifyType, @Nullable T notifyBean, int priority);

}
