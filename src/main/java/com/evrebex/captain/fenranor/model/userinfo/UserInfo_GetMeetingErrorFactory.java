package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;

public final class UserInfo_GetMeetingErrorFactory implements c_2<Integer> {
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
   * The primitive int from the module is returned as is, not through f_2.e; get() autoboxes it per
   * call.
   */
  public static int getMeetingError(UserInfo instance) {
    return instance.getMeetingError();
  }
}
