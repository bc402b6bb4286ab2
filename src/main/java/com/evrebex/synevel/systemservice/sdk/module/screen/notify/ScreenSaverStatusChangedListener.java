/*
 * Abstract listener bound to the ScreenManager day-dream status change type, with SystemScreenBean
 * as its payload class; subclasses supply the handler.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.screen.bean.SystemScreenBean;

public abstract class ScreenSaverStatusChangedListener implements IRemoteNotifyListener<SystemScreenBean> {
    @Override
    public Class<SystemScreenBean> getNotifyClass() {
        return SystemScreenBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::ScreenManager::kNotifyTypeOnDayDreamStatusChanged";
    }

    /**
     * Creates a new wrapper around this listener on each call.
     */
    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }
}
