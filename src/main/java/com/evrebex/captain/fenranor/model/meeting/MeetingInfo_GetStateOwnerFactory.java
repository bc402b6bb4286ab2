/*
 * Provides MeetingInfo's state owner String through a Dagger Factory. get() delegates to the
 * static method, reading the module on each call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetStateOwnerFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetStateOwnerFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getStateOwner(module);
  }

  public static MeetingInfo_GetStateOwnerFactory create(MeetingInfo module) {
    return new MeetingInfo_GetStateOwnerFactory(module);
  }

  /**
   * A null state owner from the module raises NullPointerException here.
   */
  public static String getStateOwner(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getStateOwner());
  }
}
