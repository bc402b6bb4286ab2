/*
 * Provides the module's current local audio enable flag as a Boolean, asking MeetingInfo on every
 * get() without caching anything.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_GetLocalAudioEnableFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_GetLocalAudioEnableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getLocalAudioEnable(module);
  }

  public static MeetingInfo_GetLocalAudioEnableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetLocalAudioEnableFactory(module);
  }

  /**
   * The accessor returns a primitive boolean, so no null check is needed, and get() autoboxes the
   * result.
   */
  public static boolean getLocalAudioEnable(MeetingInfo instance) {
    return instance.getLocalAudioEnable();
  }
}
