/*
 * Provides MeetingInfo's meeting id String through a Dagger Factory. create() and the constructor
 * only store the module, and each get() reads the id again.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetMeetingIdFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingIdFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getMeetingId(module);
  }

  public static MeetingInfo_GetMeetingIdFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingIdFactory(module);
  }

  /**
   * A null id from the module raises NullPointerException here.
   */
  public static String getMeetingId(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMeetingId());
  }
}
