package com.evrebex.synevel.sideslip.sdk.proxy;

import com.evrebex.synevel.sideslip.common.param.notify.NotificationBean;

/**
 * Only a notification shown through showNotifyWithId can be cancelled, using the id it returns.
 * The String overloads take a NotificationBean already converted to JSON.
 */
public interface INotificationManagerProxy extends IRPCRemoteProxy {

    /**
     * 弹出不带Id的通知，无法取消
     * @param notificationBean {@link NotificationBean}
     */
    void showNotify(NotificationBean notificationBean);

    /**
     * 弹出不带Id的通知，无法取消
     * @param json 将 {@link NotificationBean} 转换为 Json 数据
     */
    @Deprecated
    void showNotify(String json);

    /**
     * 弹出带Id的通知，可以使用 Id 来取消
     * @param notificationBean {@link NotificationBean}
     * @return id，可以用于取消该通知
     */
    String showNotifyWithId(NotificationBean notificationBean);

    /**
     * 弹出带Id的通知，可以使用 Id 来取消
     * @param json 将 {@link NotificationBean} 转换为 Json 数据
     * @return id，可以用于取消该通知
     */
    @Deprecated
    String showNotifyWithId(String json);

    /**
     * 取消通知
     * @param id id，可以用于取消该通知
     */
    void cancelNotify(String id);
}
