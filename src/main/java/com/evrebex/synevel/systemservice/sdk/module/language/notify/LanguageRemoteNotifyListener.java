/*
 * Subscribes to UI language change notifications. It names the notification type, wraps itself in
 * an OriginNotifyListener, and declares String as the payload class. Subclasses only implement
 * onReceiveNotify, where the language argument may be null.
 */
package com.evrebex.synevel.systemservice.sdk.module.language.notify;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.OriginNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

/**
 * 监听设置、切换系统UI语言事件的抽象类
 */

public abstract class LanguageRemoteNotifyListener implements IRemoteNotifyListener<String> {

    @Override
    public String getNotifyType() {
        // This type string has to match the notification name published by the remote
        // LanguageManager, or the listener never fires.
        return "::synevel::system::LanguageManager::kNotifyTypeOnUILanguageChange";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new OriginNotifyListener(this);
    }

    @Override
    public Class<String> getNotifyClass() {
        return String.class;
    }

    @Override
    public abstract void onReceiveNotify(String code, @Nullable String language, int dataIndex);
}
