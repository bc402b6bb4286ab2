/*
 * Provides the current MeetingInfo.State through a Dagger Factory. Each get() reads the module
 * again, so it returns the state at that moment.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetStateFactory implements Factory<MeetingInfo.State> {
  private final MeetingInfo module;

  public MeetingInfo_GetStateFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public MeetingInfo.State get() {
    return getState(module);
  }

  public static MeetingInfo_GetStateFactory create(MeetingInfo module) {
    return new MeetingInfo_GetStateFactory(module);
  }

  /**
   * A null State from the module raises NullPointerException here.
   */
  public static MeetingInfo.State getState(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getState());
  }
}
