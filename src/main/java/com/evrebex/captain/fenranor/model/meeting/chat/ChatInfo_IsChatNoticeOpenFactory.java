/*
 * Supplies ChatInfo's chat-notice-open flag as a Dagger Factory<Boolean>. Each get() reads the
 * current value from the held module.
 */
package com.evrebex.captain.fenranor.model.meeting.chat;

import dagger.internal.Factory;

public final class ChatInfo_IsChatNoticeOpenFactory implements Factory<Boolean> {
  private final ChatInfo module;

  public ChatInfo_IsChatNoticeOpenFactory(ChatInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isChatNoticeOpen(module);
  }

  public static ChatInfo_IsChatNoticeOpenFactory create(ChatInfo module) {
    return new ChatInfo_IsChatNoticeOpenFactory(module);
  }

  /**
   * This is static, so callers can read the flag without a factory instance. The primitive is
   * boxed by get().
   */
  public static boolean isChatNoticeOpen(ChatInfo instance) {
    return instance.isChatNoticeOpen();
  }
}
