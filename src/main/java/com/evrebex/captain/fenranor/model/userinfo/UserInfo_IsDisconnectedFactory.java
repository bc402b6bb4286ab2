package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;

public final class UserInfo_IsDisconnectedFactory implements c_2<Boolean> {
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
   * The primitive boolean comes straight from the module without f_2.e, and get() autoboxes it on
   * every call.
   */
  public static boolean isDisconnected(UserInfo instance) {
    return instance.isDisconnected();
  }
}
