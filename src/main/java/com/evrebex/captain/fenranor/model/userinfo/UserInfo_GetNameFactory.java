/*
 * Provides the user name String from the held UserInfo module; each get() calls getName through
 * the static helper, which throws NullPointerException via checkNotNullFromProvides if the name is
 * null.
 */
package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfo_GetNameFactory implements Factory<String> {
  private final UserInfo module;

  public UserInfo_GetNameFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getName(module);
  }

  public static UserInfo_GetNameFactory create(UserInfo module) {
    return new UserInfo_GetNameFactory(module);
  }

  public static String getName(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getName());
  }
}
