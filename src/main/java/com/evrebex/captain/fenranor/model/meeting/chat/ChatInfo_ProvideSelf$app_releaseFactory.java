/*
 * Lets Dagger obtain a ChatInfo from the held module's provideSelf$app_release method. The
 * constructor and create only store the module, and nothing is called on it until get().
 */
package com.evrebex.captain.fenranor.model.meeting.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatInfo_ProvideSelf$app_releaseFactory implements Factory<ChatInfo> {
  private final ChatInfo module;

  public ChatInfo_ProvideSelf$app_releaseFactory(ChatInfo module) {
    this.module = module;
  }

  @Override
  public ChatInfo get() {
    return provideSelf$app_release(module);
  }

  public static ChatInfo_ProvideSelf$app_releaseFactory create(ChatInfo module) {
    return new ChatInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static ChatInfo provideSelf$app_release(ChatInfo instance) {
    // Throws NullPointerException if that method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
