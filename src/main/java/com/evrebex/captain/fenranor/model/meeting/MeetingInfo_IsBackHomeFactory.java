/*
 * Provides MeetingInfo's back-home flag as a Dagger Factory of Boolean. Each get() reads the
 * module again.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsBackHomeFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_IsBackHomeFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isBackHome(module);
  }

  public static MeetingInfo_IsBackHomeFactory create(MeetingInfo module) {
    return new MeetingInfo_IsBackHomeFactory(module);
  }

  /**
   * The module returns a primitive boolean, so no null check is applied. get() boxes it to
   * Boolean.
   */
  public static boolean isBackHome(MeetingInfo instance) {
    return instance.isBackHome();
  }
}
