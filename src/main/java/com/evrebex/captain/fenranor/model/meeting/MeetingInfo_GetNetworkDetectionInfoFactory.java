/*
 * Provides MeetingInfo's NetworkDetectionInfo as a Dagger Factory. Each get() call reads the
 * object from the module again, with nothing cached in the factory.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo;

public final class MeetingInfo_GetNetworkDetectionInfoFactory implements Factory<NetworkDetectionInfo> {
  private final MeetingInfo module;

  public MeetingInfo_GetNetworkDetectionInfoFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public NetworkDetectionInfo get() {
    return getNetworkDetectionInfo(module);
  }

  public static MeetingInfo_GetNetworkDetectionInfoFactory create(MeetingInfo module) {
    return new MeetingInfo_GetNetworkDetectionInfoFactory(module);
  }

  /**
   * The object from the module is returned directly after Preconditions.checkNotNull, which throws
   * NullPointerException on null. No copy is made here.
   */
  public static NetworkDetectionInfo getNetworkDetectionInfo(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getNetworkDetectionInfo());
  }
}
