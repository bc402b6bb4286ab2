/*
 * Provides the Observable of NetworkQualityInfo from a MeetingInfo module as a Dagger Factory.
 * create() and the constructor only keep the module, and every get() delegates to the static
 * method.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo;

import io.reactivex.Observable;

public final class MeetingInfo_GetNetworkQualityInfoObservableFactory implements Factory<Observable<NetworkQualityInfo>> {
  private final MeetingInfo module;

  public MeetingInfo_GetNetworkQualityInfoObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkQualityInfo> get() {
    return getNetworkQualityInfoObservable(module);
  }

  public static MeetingInfo_GetNetworkQualityInfoObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetNetworkQualityInfoObservableFactory(module);
  }

  /**
   * A null Observable from the module raises NullPointerException through
   * Preconditions.checkNotNull. A non-null one is returned with no operators added.
   */
  public static Observable<NetworkQualityInfo> getNetworkQualityInfoObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getNetworkQualityInfoObservable());
  }
}
