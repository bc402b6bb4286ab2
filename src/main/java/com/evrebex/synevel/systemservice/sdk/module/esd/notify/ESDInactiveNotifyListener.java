/*
 * Base class for callbacks on the ESD-inactive notification. It ties the notification type string
 * to the ESDBean payload class and wraps itself in a SystemNotifyListener for the notify layer,
 * leaving onReceiveNotify to the subclass.
 */
package com.evrebex.synevel.systemservice.sdk.module.esd.notify;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.esd.bean.ESDBean;

/**
 * ESD失效服务端回调类
 */
public abstract class ESDInactiveNotifyListener implements IRemoteNotifyListener<ESDBean> {

    @Override
    public Class<ESDBean> getNotifyClass() {
        return ESDBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::ESDManager::kNotifyTypeOnESDInactive";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        // Builds a new wrapper around this listener on each call.
        return new SystemNotifyListener<>(this);
    }

    @Override
    public abstract void onReceiveNotify(String s, @Nullable ESDBean t, int i);
}
