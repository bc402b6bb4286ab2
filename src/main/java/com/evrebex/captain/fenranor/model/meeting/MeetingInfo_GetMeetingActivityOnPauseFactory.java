/*
 * Provides the module's current meeting-activity-on-pause flag as a Boolean, reading MeetingInfo
 * on each get() so callers get the value current at that moment.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetMeetingActivityOnPauseFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_GetMeetingActivityOnPauseFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getMeetingActivityOnPause(module);
  }

  public static MeetingInfo_GetMeetingActivityOnPauseFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMeetingActivityOnPauseFactory(module);
  }

  /**
   * The accessor returns a primitive boolean, so no null check is needed, and get() autoboxes it.
   */
  public static boolean getMeetingActivityOnPause(MeetingInfo instance) {
    return instance.getMeetingActivityOnPause();
  }
}
