package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_IsLeavingFactory implements Factory<Boolean> {
  private final UserInfo module;

  public UserInfo_IsLeavingFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isLeaving(module);
  }

  public static UserInfo_IsLeavingFactory create(UserInfo module) {
    return new UserInfo_IsLeavingFactory(module);
  }

  /**
   * Returns the primitive boolean from the module as is, without Preconditions.checkNotNullFromProvides; get() autoboxes it to
   * Boolean.
   */
  public static boolean isLeaving(UserInfo instance) {
    return instance.isLeaving();
  }
}
