/*
 * Receives notifications that the outer network address changed. It declares String as the payload
 * type, the notification type name, and an OriginNotifyListener wrapper around itself. Subclasses
 * supply the callback.
 */
package com.evrebex.synevel.systemservice.sdk.module.outernetwork.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.OriginNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

/**
 * 监听外部地址更改的抽象类
 */
public abstract class OuterNetworkChangedListener implements IRemoteNotifyListener<String> {
    @Override
    public Class<String> getNotifyClass() {
        return String.class;
    }

    @Override
    public String getNotifyType() {
        // Must equal the type name published by the remote OuterNetworkAddress service for
        // notifications to be delivered.
        return "::synevel::system::OuterNetworkAddress::kNotifyTypeOnOuterNetworkAddressChanged";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new OriginNotifyListener(this);
    }
}
