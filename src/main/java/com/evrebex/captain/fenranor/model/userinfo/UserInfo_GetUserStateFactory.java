/*
 * Provides the UserState from the held UserInfo module, reading it again on every get() through
 * the static helper rather than storing a value.
 */
package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfo_GetUserStateFactory implements Factory<UserState> {
  private final UserInfo module;

  public UserInfo_GetUserStateFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public UserState get() {
    return getUserState(module);
  }

  public static UserInfo_GetUserStateFactory create(UserInfo module) {
    return new UserInfo_GetUserStateFactory(module);
  }

  /**
   * A null UserState makes checkNotNullFromProvides throw NullPointerException.
   */
  public static UserState getUserState(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getUserState());
  }
}
