package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * The user id is fetched from the module on each get() rather than stored, and goes through f_2.e.
 */
public final class UserInfo_GetUserIdFactory implements c_2<String> {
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
    return f_2.e(instance.getUserId());
  }
}
