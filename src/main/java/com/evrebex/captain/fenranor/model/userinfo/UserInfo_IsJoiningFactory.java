package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_IsJoiningFactory implements Factory<Boolean> {
  private final UserInfo module;

  public UserInfo_IsJoiningFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isJoining(module);
  }

  public static UserInfo_IsJoiningFactory create(UserInfo module) {
    return new UserInfo_IsJoiningFactory(module);
  }

  /**
   * The module's primitive boolean is returned unchanged and not through Preconditions.checkNotNullFromProvides; get() boxes it
   * each call.
   */
  public static boolean isJoining(UserInfo instance) {
    return instance.isJoining();
  }
}
