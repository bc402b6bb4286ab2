package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_IsDisconnectedFactory implements Factory<Boolean> {
  private final UserInfo module;

  public UserInfo_IsDisconnectedFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isDisconnected(module);
  }

  public static UserInfo_IsDisconnectedFactory create(UserInfo module) {
    return new UserInfo_IsDisconnectedFactory(module);
  }

  /**
   * The primitive boolean comes straight from the module without Preconditions.checkNotNullFromProvides, and get() autoboxes it on
   * every call.
   */
  public static boolean isDisconnected(UserInfo instance) {
    return instance.isDisconnected();
  }
}
