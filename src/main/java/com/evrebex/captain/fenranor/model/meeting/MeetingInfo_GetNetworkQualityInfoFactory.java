/*
 * Provides MeetingInfo's NetworkQualityInfo as a Dagger Factory. Each get() call reads the object
 * from the module again, with nothing cached in the factory.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo;

public final class MeetingInfo_GetNetworkQualityInfoFactory implements Factory<NetworkQualityInfo> {
  private final MeetingInfo module;

  public MeetingInfo_GetNetworkQualityInfoFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public NetworkQualityInfo get() {
    return getNetworkQualityInfo(module);
  }

  public static MeetingInfo_GetNetworkQualityInfoFactory create(MeetingInfo module) {
    return new MeetingInfo_GetNetworkQualityInfoFactory(module);
  }

  /**
   * The module's object is returned directly after the null check, with no copy made here. A null
   * value throws NullPointerException.
   */
  public static NetworkQualityInfo getNetworkQualityInfo(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getNetworkQualityInfo());
  }
}
