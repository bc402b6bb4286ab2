/*
 * Supplies ChatInfo's unread-message flag as a Dagger Factory<Boolean>, reading it from the module
 * afresh on each get().
 */
package com.evrebex.captain.fenranor.model.meeting.chat;

import dagger.internal.Factory;

public final class ChatInfo_GetHasUnreadMessageFactory implements Factory<Boolean> {
  private final ChatInfo module;

  public ChatInfo_GetHasUnreadMessageFactory(ChatInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Boxes the primitive result, which can never be null, so no null check runs here.
    return getHasUnreadMessage(module);
  }

  public static ChatInfo_GetHasUnreadMessageFactory create(ChatInfo module) {
    return new ChatInfo_GetHasUnreadMessageFactory(module);
  }

  public static boolean getHasUnreadMessage(ChatInfo instance) {
    return instance.getHasUnreadMessage();
  }
}
