package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_GetJoinErrorFactory implements Factory<Integer> {
  private final UserInfo module;

  public UserInfo_GetJoinErrorFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return getJoinError(module);
  }

  public static UserInfo_GetJoinErrorFactory create(UserInfo module) {
    return new UserInfo_GetJoinErrorFactory(module);
  }

  /**
   * Returns the module's primitive int directly, without Preconditions.checkNotNullFromProvides; get() boxes it to Integer each
   * time it is called.
   */
  public static int getJoinError(UserInfo instance) {
    return instance.getJoinError();
  }
}
