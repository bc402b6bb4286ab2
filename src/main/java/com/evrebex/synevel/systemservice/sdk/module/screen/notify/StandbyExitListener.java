/*
 * Abstract listener for the exit-screen-save notification type, paired with the SystemScreenBean
 * payload class; it matches StandbyEnterListener but for the leaving transition.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.screen.bean.SystemScreenBean;

public abstract class StandbyExitListener implements IRemoteNotifyListener<SystemScreenBean> {
    @Override
    public Class<SystemScreenBean> getNotifyClass() {
        return SystemScreenBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::ScreenManager::kNotifyTypeOnExitScreenSave";
    }

    /**
     * Each call wraps this instance in a new SystemNotifyListener.
     */
    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }
}
