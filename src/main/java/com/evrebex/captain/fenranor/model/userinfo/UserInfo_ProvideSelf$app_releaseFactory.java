package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Holds just the module and calls provideSelf$app_release on it for every get(), passing the
 * result through f_2.e each time.
 */
public final class UserInfo_ProvideSelf$app_releaseFactory implements c_2<UserInfo> {
  private final UserInfo module;

  public UserInfo_ProvideSelf$app_releaseFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public UserInfo get() {
    return provideSelf$app_release(module);
  }

  public static UserInfo_ProvideSelf$app_releaseFactory create(UserInfo module) {
    return new UserInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static UserInfo provideSelf$app_release(UserInfo instance) {
    return f_2.e(instance.provideSelf$app_release());
  }
}
