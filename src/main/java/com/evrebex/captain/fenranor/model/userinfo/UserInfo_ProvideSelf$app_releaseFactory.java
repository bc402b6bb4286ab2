package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds just the module and calls provideSelf$app_release on it for every get(), passing the
 * result through Preconditions.checkNotNullFromProvides each time.
 */
public final class UserInfo_ProvideSelf$app_releaseFactory implements Factory<UserInfo> {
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
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
