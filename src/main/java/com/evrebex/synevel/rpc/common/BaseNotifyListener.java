/*
 * Abstract base for notify listeners that keeps the remote listener and reads its notify type once
 * at construction, so subclasses have both at hand.
 */
package com.evrebex.synevel.rpc.common;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

public abstract class BaseNotifyListener<BEAN> implements NotifyListener.Listener {

    private static final String TAG = "SystemNotifyListener";

    protected IRemoteNotifyListener<BEAN> mRemoteNotifyListener;
    protected String mNotifyType;

    public BaseNotifyListener(IRemoteNotifyListener<BEAN> remoteNotifyListener) {
        mRemoteNotifyListener = remoteNotifyListener;
        // The type is read only here, so a later change in the remote listener's type is not seen
        // by this object.
        mNotifyType = mRemoteNotifyListener.getNotifyType();

        Log.d(TAG, "notifyType: " + mNotifyType);
    }

}
