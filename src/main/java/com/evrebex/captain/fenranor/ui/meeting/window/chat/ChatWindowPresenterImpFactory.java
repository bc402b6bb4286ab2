/*
 * Builds ChatWindowPresenterImp objects with all three dependencies resolved eagerly. Unlike the
 * controller factories, nothing is wrapped in a Lazy, so every get() asks each provider for a
 * value before the constructor runs.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

public final class ChatWindowPresenterImpFactory implements Factory<ChatWindowPresenterImp>
{
    private final Provider<Context> contextProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<ChatInfo> chatInfoProvider;

    public ChatWindowPresenterImpFactory(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<ChatInfo> mChatInfoProvider)
    {
        contextProvider = mContextProvider;
        menuInfoProvider = mMenuInfoProvider;
        chatInfoProvider = mChatInfoProvider;
    }

    @Override
    public ChatWindowPresenterImp get()
    {
        // Java evaluates arguments left to right, so the context is fetched first, then menu info,
        // then chat info. If one provider throws, the providers after it are not called.
        return newInstance(contextProvider.get(), menuInfoProvider.get(), chatInfoProvider.get());
    }

    public static ChatWindowPresenterImpFactory create(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<ChatInfo> mChatInfoProvider)
    {
        return new ChatWindowPresenterImpFactory(mContextProvider, mMenuInfoProvider, mChatInfoProvider);
    }

    public static ChatWindowPresenterImp newInstance(Context mContext, MenuInfo mMenuInfo, ChatInfo mChatInfo)
    {
        return new ChatWindowPresenterImp(mContext, mMenuInfo, mChatInfo);
    }
}
