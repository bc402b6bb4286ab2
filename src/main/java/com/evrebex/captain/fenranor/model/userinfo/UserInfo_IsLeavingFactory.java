package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;

public final class UserInfo_IsLeavingFactory implements c_2<Boolean> {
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
   * Returns the primitive boolean from the module as is, without f_2.e; get() autoboxes it to
   * Boolean.
   */
  public static boolean isLeaving(UserInfo instance) {
    return instance.isLeaving();
  }
}
