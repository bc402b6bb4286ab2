/*
 * Base class for callbacks fired when the remote DeviceManager reports an external device being
 * attached. It names the notification type, declares ExternalDeviceInfo as the payload class, and
 * hands the RPC layer a SystemNotifyListener wrapping itself; subclasses implement
 * onReceiveNotify, whose payload may be null.
 */
package com.evrebex.synevel.systemservice.sdk.module.device.notify;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.device.bean.ExternalDeviceInfo;

public abstract class ExternalDeviceAttachListener implements IRemoteNotifyListener<ExternalDeviceInfo> {

    @Override
    public Class<ExternalDeviceInfo> getNotifyClass() {
        return ExternalDeviceInfo.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::DeviceManager::kNotifyTypeExternalDeviceAttach";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<ExternalDeviceInfo>(this);
    }

    @Override
    public abstract void onReceiveNotify(String type, @Nullable ExternalDeviceInfo by, int originId);
}
