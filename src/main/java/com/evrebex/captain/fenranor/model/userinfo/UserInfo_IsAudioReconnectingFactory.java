package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_IsAudioReconnectingFactory implements Factory<Boolean> {
  private final UserInfo module;

  public UserInfo_IsAudioReconnectingFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isAudioReconnecting(module);
  }

  public static UserInfo_IsAudioReconnectingFactory create(UserInfo module) {
    return new UserInfo_IsAudioReconnectingFactory(module);
  }

  /**
   * The module's primitive boolean is returned without Preconditions.checkNotNullFromProvides; get() autoboxes it to Boolean on
   * each call.
   */
  public static boolean isAudioReconnecting(UserInfo instance) {
    return instance.isAudioReconnecting();
  }
}
