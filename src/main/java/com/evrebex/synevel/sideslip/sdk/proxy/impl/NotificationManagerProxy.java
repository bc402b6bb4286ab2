/*
 * Sends notifications to a NotificationManagerAdapter as JSON text. The NotificationBean overloads
 * serialize the bean with JsonUtils and delegate to the deprecated string overloads, which make
 * the actual RPC calls. Every RPC failure is caught as WebsocketRpcException, logged under TAG and
 * printed, so callers never see it.
 */
package com.evrebex.synevel.sideslip.sdk.proxy.impl;

import com.evrebex.synevel.log.LogConstants;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.common.param.notify.NotificationBean;
import com.evrebex.synevel.sideslip.common.utils.JsonUtils;
import com.evrebex.synevel.sideslip.sdk.adapter.NotificationManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.proxy.INotificationManagerProxy;

public class NotificationManagerProxy implements INotificationManagerProxy {
    private static final String TAG = "NotificationManager";

    private NotificationManagerAdapter notificationManager;

    public NotificationManagerProxy(NotificationManagerAdapter notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public String getRPCName() {
        return ServiceName.NOTIFICATION_MANAGER;
    }

    @Override
    public void release() {
        if (notificationManager != null) {
            notificationManager.release();
        }
    }

    @Override
    public void showNotify(NotificationBean notificationBean) {
        // Going through the string overload keeps one RPC path and one place for error handling.
        showNotify(JsonUtils.toJson(notificationBean));
    }

    @Override
    public String showNotifyWithId(NotificationBean notificationBean) {
        return showNotifyWithId(JsonUtils.toJson(notificationBean));
    }

    @Override
    public void cancelNotify(String id) {
        try {
            // There is no local check: the id goes to the remote side as given.
            notificationManager.cancelNotify(id);
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showNotify(String json) {
        try {
            notificationManager.showNotify(json);
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public String showNotifyWithId(String json) {
        // The id comes straight from the remote side; on WebsocketRpcException, execution falls
        // through to the empty-string return below.
        try {
            return notificationManager.showNotifyWithId(json);
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }

        return "";
    }
}
