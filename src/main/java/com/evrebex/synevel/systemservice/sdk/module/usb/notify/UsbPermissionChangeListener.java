/*
 * Abstract listener for the USB status-changed notification. It declares UsbBean as the payload
 * class and gives the notification type string. Each getNotifyListener call wraps this object in a
 * new SystemNotifyListener, returned as a NotifyListener.Listener; subclasses supply the handling.
 */
package com.evrebex.synevel.systemservice.sdk.module.usb.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.usb.bean.UsbBean;

public abstract class UsbPermissionChangeListener implements IRemoteNotifyListener<UsbBean> {
    @Override
    public Class<UsbBean> getNotifyClass() {
        return UsbBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::USBManager::kNotifyTypeOnUSBStatusChanged";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }
}
