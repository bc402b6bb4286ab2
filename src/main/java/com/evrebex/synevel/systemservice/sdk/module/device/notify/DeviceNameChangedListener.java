/*
 * Base class for callbacks on the remote device-name-changed notification. It names the
 * notification type string, declares DeviceBean as the payload class, and hands the RPC layer a
 * SystemNotifyListener wrapping itself; subclasses supply the remaining interface methods.
 */
package com.evrebex.synevel.systemservice.sdk.module.device.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.device.bean.DeviceBean;

public abstract class DeviceNameChangedListener implements IRemoteNotifyListener<DeviceBean> {

    @Override
    public Class<DeviceBean> getNotifyClass() {
        return DeviceBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::DeviceManager::kNotifyTypeOnDeviceNameChanged";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<DeviceBean>(this);
    }

}
