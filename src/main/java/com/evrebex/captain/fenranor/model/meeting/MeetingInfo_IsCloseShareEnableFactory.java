/*
 * Provides MeetingInfo's close-share flag as a Dagger Factory of Boolean. get() reads the module
 * again on every call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsCloseShareEnableFactory implements Factory<Boolean> {
  private final MeetingInfo module;

  public MeetingInfo_IsCloseShareEnableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isCloseShareEnable(module);
  }

  public static MeetingInfo_IsCloseShareEnableFactory create(MeetingInfo module) {
    return new MeetingInfo_IsCloseShareEnableFactory(module);
  }

  /**
   * The module returns a primitive boolean, so no null check applies here. get() boxes the result
   * to Boolean.
   */
  public static boolean isCloseShareEnable(MeetingInfo instance) {
    return instance.isCloseShareEnable();
  }
}
