/*
 * Creates ChatWindowController objects from a Context that is resolved at once and a chat window
 * presenter held behind a DoubleCheck lazy. The presenter is built only when the controller first
 * reads it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class ChatWindowControllerFactory implements Factory<ChatWindowController>
{
    private final Provider<Context> contextProvider;
    private final Provider<IPresenter<IChatWindowView>> chatWindowPresenterProvider;

    public ChatWindowControllerFactory(Provider<Context> mContextProvider, Provider<IPresenter<IChatWindowView>> mChatWindowPresenterImpProvider)
    {
        this.contextProvider = mContextProvider;
        this.chatWindowPresenterProvider = mChatWindowPresenterImpProvider;
    }

    @Override
    public ChatWindowController get()
    {
        // Every call wraps the provider in a new Lazy, so the cached presenter belongs to one
        // controller unless the provider itself is scoped.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(chatWindowPresenterProvider));
    }

    public static ChatWindowControllerFactory create(Provider<Context> mContextProvider, Provider<IPresenter<IChatWindowView>> mChatWindowPresenterImpProvider)
    {
        return new ChatWindowControllerFactory(mContextProvider, mChatWindowPresenterImpProvider);
    }

    /**
     * The caller supplies the Lazy here, so the caller controls when the presenter is resolved.
     */
    public static ChatWindowController newInstance(Context mContext, Lazy<IPresenter<IChatWindowView>> mChatWindowPresenterImp)
    {
        return new ChatWindowController(mContext, mChatWindowPresenterImp);
    }
}
