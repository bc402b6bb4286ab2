/*
 * Produces ChatNotifyPresenterImp objects from a MenuInfo and a ChatInfo, both fetched from their
 * providers on every get(). Unlike the chat window presenter, no Context is passed in.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

public final class ChatNotifyPresenterImpFactory implements Factory<ChatNotifyPresenterImp>{
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<ChatInfo> chatInfoProvider;

    public ChatNotifyPresenterImpFactory(Provider<MenuInfo> mMenuInfoProvider, Provider<ChatInfo> mChatInfoProvider){
        menuInfoProvider = mMenuInfoProvider;
        chatInfoProvider = mChatInfoProvider;
    }

    @Override
    public ChatNotifyPresenterImp get(){
        // Menu info is resolved before chat info, in the constructor's parameter order.
        return newInstance(menuInfoProvider.get(), chatInfoProvider.get());
    }

    public static ChatNotifyPresenterImpFactory create(Provider<MenuInfo> mMenuInfoProvider, Provider<ChatInfo> mChatInfoProvider){
        return new ChatNotifyPresenterImpFactory(mMenuInfoProvider, mChatInfoProvider);
    }

    /**
     * For callers that already hold both values. It passes them on unchanged and checks neither
     * for null.
     */
    public static ChatNotifyPresenterImp newInstance(MenuInfo mMenuInfo, ChatInfo mChatInfo){
        return new ChatNotifyPresenterImp(mMenuInfo, mChatInfo);
    }
}
