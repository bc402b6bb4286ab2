/*
 * Provides the module's current local video enable flag as a Boolean, reading MeetingInfo on each
 * get() rather than keeping a copy.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetLocalVideoEnableFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_GetLocalVideoEnableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getLocalVideoEnable(module);
  }

  public static MeetingInfo_GetLocalVideoEnableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetLocalVideoEnableFactory(module);
  }

  /**
   * The accessor returns a primitive boolean, so there is no null check, and get() autoboxes the
   * result to Boolean.
   */
  public static boolean getLocalVideoEnable(MeetingInfo instance) {
    return instance.getLocalVideoEnable();
  }
}
