/*
 * Declares the Dagger-android injector for ChatFragment; Builder creates it for a given fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatFragment;

import dagger.android.AndroidInjector;

public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
  interface Builder extends AndroidInjector.Factory<ChatFragment> {
  }
}
