/*
 * Exposes MeetingInfo's creation nano time as a Dagger Factory. get() delegates to the static
 * method, which reads the module again on every call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetMeetingCreateNanoTimeFactory implements Factory<Long> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingCreateNanoTimeFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return getMeetingCreateNanoTime(module);
  }

  public static MeetingInfo_GetMeetingCreateNanoTimeFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingCreateNanoTimeFactory(module);
  }

  /**
   * The module returns a primitive long, so no null check is applied here. get() boxes the value
   * to Long.
   */
  public static long getMeetingCreateNanoTime(MeetingInfo instance) {
    return instance.getMeetingCreateNanoTime();
  }
}
