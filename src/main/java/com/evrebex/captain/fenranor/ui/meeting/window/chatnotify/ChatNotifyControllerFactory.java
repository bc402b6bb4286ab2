/*
 * Creates ChatNotifyController objects from a Context that is fetched at once and a notify
 * presenter deferred behind a DoubleCheck lazy. The presenter is therefore built only when the
 * controller first uses it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class ChatNotifyControllerFactory implements Factory<ChatNotifyController>{
    private final Provider<Context> contextProvider;
    private final Provider<IPresenter<IChatNotifyView>> chatNotifyPresenterProvider;

    public ChatNotifyControllerFactory (Provider<Context> mContextProvider, Provider<IPresenter<IChatNotifyView>> mChatNotifyPresenterImpProvider){
        this.contextProvider = mContextProvider;
        this.chatNotifyPresenterProvider = mChatNotifyPresenterImpProvider;
    }

    @Override
    public ChatNotifyController get(){
        // A new Lazy is made for every controller, so any presenter caching applies per controller
        // unless the provider itself is scoped.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(chatNotifyPresenterProvider));
    }

    public static ChatNotifyControllerFactory  create(Provider<Context> mContextProvider, Provider<IPresenter<IChatNotifyView>> mChatNotifyPresenterImpProvider){
        return new ChatNotifyControllerFactory (mContextProvider, mChatNotifyPresenterImpProvider);
    }

    /**
     * The caller supplies the Lazy directly, so this path does not call any provider.
     */
    public static ChatNotifyController newInstance(Context mContext, Lazy<IPresenter<IChatNotifyView>> mChatNotifyPresenterImp){
        return new ChatNotifyController(mContext, mChatNotifyPresenterImp);
    }
}
