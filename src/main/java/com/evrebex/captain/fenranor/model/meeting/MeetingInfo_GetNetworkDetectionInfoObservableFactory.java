/*
 * Provides the Observable of NetworkDetectionInfo from a MeetingInfo module as a Dagger Factory.
 * The constructor and create() only store the module, and every get() delegates to the static
 * method.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo;

import io.reactivex.Observable;

public final class MeetingInfo_GetNetworkDetectionInfoObservableFactory implements Factory<Observable<NetworkDetectionInfo>> {
  private final MeetingInfo module;

  public MeetingInfo_GetNetworkDetectionInfoObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkDetectionInfo> get() {
    return getNetworkDetectionInfoObservable(module);
  }

  public static MeetingInfo_GetNetworkDetectionInfoObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetNetworkDetectionInfoObservableFactory(module);
  }

  /**
   * Preconditions.checkNotNull makes a null Observable from the module fail here with
   * NullPointerException. A non-null stream is returned without added operators.
   */
  public static Observable<NetworkDetectionInfo> getNetworkDetectionInfoObservable(
      MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getNetworkDetectionInfoObservable());
  }
}
