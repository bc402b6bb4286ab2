/*
 * Declares the injector for ChatNotifyFragment; Builder binds each one to the fragment it will
 * fill.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyFragment;

import dagger.android.AndroidInjector;

public interface ChatNotifyFragmentSubcomponent extends AndroidInjector<ChatNotifyFragment> {
  interface Builder extends AndroidInjector.Factory<ChatNotifyFragment> {
  }
}
