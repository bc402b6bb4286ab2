/*
 * Base class for receiving hotspot change notifications: it names the notification type string to
 * subscribe to, declares SystemApInfo as the payload class, and leaves handling to the subclass's
 * onReceiveNotify.
 */
package com.evrebex.synevel.systemservice.sdk.module.hotspot.notify;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.hotspot.bean.SystemApInfo;

/**
 * 热点状态变化通知
 */
public abstract class HotspotRemoteNotifyListener implements IRemoteNotifyListener<SystemApInfo> {
    @Override
    public String getNotifyType() {
        return "::synevel::system::HotspotManager::kNotifyTypeOnApChanged";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        // A new SystemNotifyListener wrapping this object is created on every call, so each call
        // returns a distinct instance.
        return new SystemNotifyListener<>(this);
    }

    @Override
    public Class<SystemApInfo> getNotifyClass() {
        return SystemApInfo.class;
    }

    @Override
    public abstract void onReceiveNotify(String notifyType, @Nullable SystemApInfo systemApInfo, int status);
}
