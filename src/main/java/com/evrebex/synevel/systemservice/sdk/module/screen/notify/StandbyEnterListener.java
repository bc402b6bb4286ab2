/*
 * Abstract listener that subscribes to the ScreenManager enter-screen-save type string; its
 * payload class is SystemScreenBean.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.screen.bean.SystemScreenBean;

public abstract class StandbyEnterListener implements IRemoteNotifyListener<SystemScreenBean> {

    @Override
    public String getNotifyType() {
        return "::synevel::system::ScreenManager::kNotifyTypeOnEnterScreenSave";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }

    @Override
    public Class<SystemScreenBean> getNotifyClass() {
        return SystemScreenBean.class;
    }

    /**
     * Kept abstract so subclasses must implement the reaction; the bean has no fields, so any
     * information comes from notifyType and status.
     */
    @Override
    public abstract void onReceiveNotify(String notifyType, SystemScreenBean notifyData, int status);

}
