/*
 * Provides the module's current active video enable flag as a Boolean, asking MeetingInfo on every
 * get() without caching anything.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetActiveVideoEnableFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_GetActiveVideoEnableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getActiveVideoEnable(module);
  }

  public static MeetingInfo_GetActiveVideoEnableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetActiveVideoEnableFactory(module);
  }

  /**
   * The accessor returns a primitive, so no null check is needed, and get() autoboxes the result
   * to Boolean.
   */
  public static boolean getActiveVideoEnable(MeetingInfo instance) {
    return instance.getActiveVideoEnable();
  }
}
