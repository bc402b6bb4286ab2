/*
 * Base for handlers of Ethernet state-change notifications: it declares a String payload and the
 * notification type key, so subclasses supply only the handling.
 */
package com.evrebex.synevel.systemservice.sdk.module.support.v2.ethernet.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.OriginNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

public abstract class OnEthernetStateChangedListener implements IRemoteNotifyListener<String> {

    @Override
    public Class<String> getNotifyClass() {
        return String.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::v2::EthernetManagerV2::kNotifyTypeOnEhternetStateChanged";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        // A new wrapper around this listener is created on every call rather than cached.
        return new OriginNotifyListener(this);
    }
}
