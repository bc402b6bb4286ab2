/*
 * Puts the given lazy notify presenter into the fragment's mChatNotifyPresenter field, overwriting
 * any previous value, without resolving it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ChatNotifyFragmentMembersInjector {
    public static void injectChatNotifyPresenter(ChatNotifyFragment instance, Lazy<IPresenter<IChatNotifyView>> mChatNotifyPresenter){
        instance.mChatNotifyPresenter = mChatNotifyPresenter;
    }
}
