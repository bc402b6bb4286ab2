/*
 * Passes each notification string through unparsed to the wrapped listener, along with the
 * inherited notify type and the priority; with no listener set, the message is dropped.
 */
package com.evrebex.synevel.rpc.common.impl;

import com.evrebex.synevel.rpc.common.BaseNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

/**
 * 返回原始数据类型
 */

public class OriginNotifyListener extends BaseNotifyListener<String> {


    public OriginNotifyListener(IRemoteNotifyListener<String> listener) {
        super(listener);
    }

    @Override
    public void onNotify(String notifyMessage, int priority) {
        if (mRemoteNotifyListener != null) {
            mRemoteNotifyListener.onReceiveNotify(mNotifyType, notifyMessage, priority);
        }
    }
}
