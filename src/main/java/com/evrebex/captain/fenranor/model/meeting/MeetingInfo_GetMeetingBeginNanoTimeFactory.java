/*
 * Provides the long that MeetingInfo returns from getMeetingBeginNanoTime(), boxed as a Long and
 * read again on every get().
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetMeetingBeginNanoTimeFactory implements Factory<Long> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingBeginNanoTimeFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return getMeetingBeginNanoTime(module);
  }

  public static MeetingInfo_GetMeetingBeginNanoTimeFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingBeginNanoTimeFactory(module);
  }

  /**
   * The accessor returns a primitive long, so no null check applies, and get() autoboxes the
   * result to Long.
   */
  public static long getMeetingBeginNanoTime(MeetingInfo instance) {
    return instance.getMeetingBeginNanoTime();
  }
}
