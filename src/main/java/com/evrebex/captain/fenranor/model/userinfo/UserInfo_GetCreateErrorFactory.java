package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_GetCreateErrorFactory implements Factory<Integer> {
  private final UserInfo module;

  public UserInfo_GetCreateErrorFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return getCreateError(module);
  }

  public static UserInfo_GetCreateErrorFactory create(UserInfo module) {
    return new UserInfo_GetCreateErrorFactory(module);
  }

  /**
   * The module's primitive int comes back unchanged and skips Preconditions.checkNotNullFromProvides; get() autoboxes it to Integer
   * on every call.
   */
  public static int getCreateError(UserInfo instance) {
    return instance.getCreateError();
  }
}
