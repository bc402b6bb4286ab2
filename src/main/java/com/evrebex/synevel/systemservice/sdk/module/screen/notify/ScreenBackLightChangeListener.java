/*
 * Abstract listener for the screen backlight change notification; it binds that type string to the
 * SystemScreenBean payload class and wraps itself in a SystemNotifyListener.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.screen.bean.SystemScreenBean;

public abstract class ScreenBackLightChangeListener implements IRemoteNotifyListener<SystemScreenBean> {
    @Override
    public String getNotifyType() {
        return "::synevel::system::ScreenManager::kNotifyTypeOnScreenBackLightChange";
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
     * Redeclared abstract so each concrete subclass must handle the notification; notifyData is
     * typed as the field-less SystemScreenBean, and status arrives as a plain int.
     */
    @Override
    public abstract void onReceiveNotify(String notifyType, SystemScreenBean notifyData, int status);
}
