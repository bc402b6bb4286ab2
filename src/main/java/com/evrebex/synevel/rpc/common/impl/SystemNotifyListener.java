/*
 * Turns each JSON notification string into the listener's declared bean type and hands it to the
 * wrapped listener with the notify type and priority. An empty message arrives as a null bean, and
 * unparsable JSON is logged and not delivered.
 */
package com.evrebex.synevel.rpc.common.impl;

import com.evrebex.synevel.log.LogConstants;

import android.text.TextUtils;

import com.evrebex.synevel.rpc.common.BaseNotifyListener;
import com.evrebex.synevel.rpc.common.module.IProxyBean;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.rpc.common.utils.BaseJsonUtil;
import com.google.gson.JsonSyntaxException;

/**
 * 系统通知监听器
 */

public class SystemNotifyListener<BEAN extends IProxyBean> extends BaseNotifyListener<BEAN> {

    private static final String TAG = "SystemNotifyListener";

    public SystemNotifyListener(IRemoteNotifyListener<BEAN> listener) {
        super(listener);
    }

    @Override
    public void onNotify(String notifyMessage, int priority) {
        LogConstants.i(TAG, "SystemNotifyListener onNotify: " + notifyMessage + ", priority: " + priority);

        BEAN notifyBean = null;

        // Read once so the null check and the later calls use the same reference.
        IRemoteNotifyListener<BEAN> notifyListener = mRemoteNotifyListener;
        if (notifyListener == null) {
            LogConstants.e(TAG, "onNotify: notifyListener == null");
            return;
        }

        if (TextUtils.isEmpty(notifyMessage)) {
            LogConstants.i(TAG, "notifyMessage is empty. notifyType: " + mNotifyType);
            notifyListener.onReceiveNotify(mNotifyType, null, priority);
            return;
        }

        // Needed only for non-empty messages; a listener that returns null here makes each such
        // notification throw.
        Class<BEAN> notifyClass = notifyListener.getNotifyClass();
        if (notifyClass == null) {
            throw new RuntimeException("Notify Bean should be defined in the subclass!");
        }
        try {
            LogConstants.i(TAG, "onNotify: notifyMessage bean.");
            notifyBean = BaseJsonUtil.deserialize(notifyMessage, notifyClass);

            notifyListener.onReceiveNotify(mNotifyType, notifyBean, priority);
        } catch (JsonSyntaxException e) {
            LogConstants.e(TAG, "JsonSyntaxException: notifyMessage: " + notifyMessage);
            e.printStackTrace();
        }
    }
}
