/*
 * Provides the meeting code string from a MeetingInfo module. Each get() reads the current value
 * instead of caching one, and a null code is refused.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetMeetingCodeFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingCodeFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getMeetingCode(module);
  }

  public static MeetingInfo_GetMeetingCodeFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingCodeFactory(module);
  }

  /**
   * A null from getMeetingCode() makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static String getMeetingCode(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMeetingCode());
  }
}
