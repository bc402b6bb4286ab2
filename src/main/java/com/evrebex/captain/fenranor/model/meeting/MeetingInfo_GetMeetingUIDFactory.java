/*
 * Provides MeetingInfo's meeting UID String through a Dagger Factory. get() delegates to the
 * static method on every call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetMeetingUIDFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingUIDFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getMeetingUID(module);
  }

  public static MeetingInfo_GetMeetingUIDFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingUIDFactory(module);
  }

  /**
   * A null UID from the module raises NullPointerException instead of being handed to the
   * consumer.
   */
  public static String getMeetingUID(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMeetingUID());
  }
}
