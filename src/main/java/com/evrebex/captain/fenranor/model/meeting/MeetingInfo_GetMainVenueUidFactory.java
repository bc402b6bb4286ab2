/*
 * Provides the main venue uid string from a MeetingInfo module. Each get() reads the current value
 * instead of caching it, and the module must not return null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetMainVenueUidFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetMainVenueUidFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getMainVenueUid(module);
  }

  public static MeetingInfo_GetMainVenueUidFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMainVenueUidFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when getMainVenueUid() returns null.
   */
  public static String getMainVenueUid(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMainVenueUid());
  }
}
