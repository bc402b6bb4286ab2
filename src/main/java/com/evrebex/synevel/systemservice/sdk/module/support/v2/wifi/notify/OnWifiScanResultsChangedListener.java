/*
 * Abstract listener for the WifiManagerV2 scan-result-updated notification, whose payload is typed
 * as a String; concrete subclasses implement the remaining interface methods.
 */
package com.evrebex.synevel.systemservice.sdk.module.support.v2.wifi.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.OriginNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

/**
 * 扫描结果更新通知
 */
public abstract class OnWifiScanResultsChangedListener implements IRemoteNotifyListener<String> {

    @Override
    public Class<String> getNotifyClass() {
        return String.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::v2::WifiManagerV2::kNotifyTypeOnScanResultUpdated";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        // Each call builds a new wrapper, so repeated calls give distinct listener objects around
        // this same instance.
        return new OriginNotifyListener(this);
    }

}
