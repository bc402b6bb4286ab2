package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The user id is fetched from the module on each get() rather than stored, and goes through Preconditions.checkNotNullFromProvides.
 */
public final class UserInfo_GetUserIdFactory implements Factory<String> {
  private final UserInfo module;

  public UserInfo_GetUserIdFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getUserId(module);
  }

  public static UserInfo_GetUserIdFactory create(UserInfo module) {
    return new UserInfo_GetUserIdFactory(module);
  }

  public static String getUserId(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getUserId());
  }
}
