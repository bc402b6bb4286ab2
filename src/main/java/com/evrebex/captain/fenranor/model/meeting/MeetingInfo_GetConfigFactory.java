/*
 * Provides the MeetingConfig held by a MeetingInfo module, reading it afresh on each get() and
 * refusing to inject a null config.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetConfigFactory implements Factory<MeetingConfig> {
  private final MeetingInfo module;

  public MeetingInfo_GetConfigFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public MeetingConfig get() {
    return getConfig(module);
  }

  public static MeetingInfo_GetConfigFactory create(MeetingInfo module) {
    return new MeetingInfo_GetConfigFactory(module);
  }

  /**
   * A missing config surfaces as a NullPointerException here, not later at the point of use.
   */
  public static MeetingConfig getConfig(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfig());
  }
}
