/*
 * Stores the given lazy chat presenter directly in the fragment's mChatPresenter field, replacing
 * any earlier value, without resolving it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ChatFragmentMembersInjector
{
    public static void injectChatPresenter(ChatFragment instance, Lazy<IPresenter<IChatWindowView>> mChatPresenter)
    {
        instance.mChatPresenter = mChatPresenter;
    }
}
