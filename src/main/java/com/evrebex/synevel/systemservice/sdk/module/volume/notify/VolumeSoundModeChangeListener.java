/*
 * Base class for callbacks on remote sound mode changes. It matches the volume listener except for
 * the notify type string and SystemSoundModeBean as the payload class, so subclasses write only
 * onReceiveNotify. Each call to getNotifyListener builds a new wrapper around this object.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.volume.bean.SystemSoundModeBean;

public abstract class VolumeSoundModeChangeListener implements IRemoteNotifyListener<SystemSoundModeBean> {

    @Override
    public String getNotifyType() {
        return "::synevel::system::VolumeManager::kNotifyTypeOnSoundModeChange";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }

    @Override
    public Class<SystemSoundModeBean> getNotifyClass() {
        return SystemSoundModeBean.class;
    }

    @Override
    abstract public void onReceiveNotify(String notify_type, SystemSoundModeBean parms, int errorCode);
}
