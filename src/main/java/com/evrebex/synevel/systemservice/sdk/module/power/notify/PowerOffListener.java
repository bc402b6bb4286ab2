/*
 * Abstract base for power-off notification listeners. It ties one fixed notify type string to the
 * PowerOffBean payload class. It hands out a SystemNotifyListener that wraps this instance, and
 * subclasses add the handling.
 */
package com.evrebex.synevel.systemservice.sdk.module.power.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.power.bean.PowerOffBean;

public abstract class PowerOffListener
        implements IRemoteNotifyListener<PowerOffBean> {

    @Override
    public Class<PowerOffBean> getNotifyClass() {
        return PowerOffBean.class;
    }

    /**
     * notify type
     */
    @Override
    public String getNotifyType() {
        // Fixed type key; every subclass listens for this same notification.
        return "::synevel::system::PowerManager::kNotifyTypeOnDevicePowerOff";
    }

    /**
     * get the notify listener
     */
    @Override
    public NotifyListener.Listener getNotifyListener() {
        // Builds a new wrapper on each call, so repeated calls return distinct listener objects
        // around the same instance.
        return new SystemNotifyListener<>(this);
    }
}
