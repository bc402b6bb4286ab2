/*
 * Abstract listener for the auto-standby status change notification, with a SystemScreenBean
 * payload and a SystemNotifyListener wrapper built per call; subclasses supply the handler.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.screen.bean.SystemScreenBean;

public abstract class StandbyStatusChangedListener implements IRemoteNotifyListener<SystemScreenBean> {
    @Override
    public Class<SystemScreenBean> getNotifyClass() {
        return SystemScreenBean.class;
    }

    /**
     * The type string is the only thing that sets this class apart from the other screen
     * listeners.
     */
    @Override
    public String getNotifyType() {
        return "::synevel::system::ScreenManager::kNotifyTypeOnAutoStandbyStatusChanged";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }
}
