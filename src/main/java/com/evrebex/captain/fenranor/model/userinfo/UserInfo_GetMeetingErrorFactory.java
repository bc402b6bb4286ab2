package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;

public final class UserInfo_GetMeetingErrorFactory implements Factory<Integer> {
  private final UserInfo module;

  public UserInfo_GetMeetingErrorFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return getMeetingError(module);
  }

  public static UserInfo_GetMeetingErrorFactory create(UserInfo module) {
    return new UserInfo_GetMeetingErrorFactory(module);
  }

  /**
   * The primitive int from the module is returned as is, not through Preconditions.checkNotNullFromProvides; get() autoboxes it per
   * call.
   */
  public static int getMeetingError(UserInfo instance) {
    return instance.getMeetingError();
  }
}
