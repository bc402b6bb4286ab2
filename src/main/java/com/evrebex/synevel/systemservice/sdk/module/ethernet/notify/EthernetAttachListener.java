/*
 * Base class for callbacks on the ethernet-attached notification. It binds that notification type
 * string to the EthernetBean payload class and wraps itself in a SystemNotifyListener, leaving
 * onReceiveNotify for subclasses to implement.
 */
package com.evrebex.synevel.systemservice.sdk.module.ethernet.notify;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.ethernet.bean.EthernetBean;

public abstract class EthernetAttachListener implements IRemoteNotifyListener<EthernetBean> {

    @Override
    public Class<EthernetBean> getNotifyClass() {
        return EthernetBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::EthernetManager::kNotifyTypeOnEthernetAttached";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        // Builds a new wrapper around this listener on each call.
        return new SystemNotifyListener<>(this);
    }

    @Override
    public abstract void onReceiveNotify(String s, @Nullable EthernetBean t, int i);
}
