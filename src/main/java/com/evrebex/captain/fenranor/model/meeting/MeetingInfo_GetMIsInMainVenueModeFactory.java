/*
 * Provides the value of getMIsInMainVenueMode() from a MeetingInfo module as a Boolean, reading it
 * again on every get().
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetMIsInMainVenueModeFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_GetMIsInMainVenueModeFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getMIsInMainVenueMode(module);
  }

  public static MeetingInfo_GetMIsInMainVenueModeFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMIsInMainVenueModeFactory(module);
  }

  /**
   * The accessor returns a primitive boolean, so no null check applies, and get() autoboxes the
   * result.
   */
  public static boolean getMIsInMainVenueMode(MeetingInfo instance) {
    return instance.getMIsInMainVenueMode();
  }
}
