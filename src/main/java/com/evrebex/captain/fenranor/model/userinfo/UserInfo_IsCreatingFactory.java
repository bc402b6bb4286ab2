package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_IsCreatingFactory implements Factory<Boolean> {
  private final UserInfo module;

  public UserInfo_IsCreatingFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isCreating(module);
  }

  public static UserInfo_IsCreatingFactory create(UserInfo module) {
    return new UserInfo_IsCreatingFactory(module);
  }

  /**
   * Returns the module's primitive boolean directly, skipping Preconditions.checkNotNullFromProvides; get() boxes it to Boolean per
   * call.
   */
  public static boolean isCreating(UserInfo instance) {
    return instance.isCreating();
  }
}
