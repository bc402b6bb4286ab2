/*
 * Supplies Dagger with the Observable of NetworkState that the held LiveInfo module returns from
 * getFetchLiveInfoObservable. get() forwards to the static helper, so each call asks the module
 * afresh and nothing is cached here.
 */
package com.evrebex.captain.fenranor.model.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

public final class LiveInfo_GetFetchLiveInfoObservableFactory implements Factory<Observable<NetworkState>> {
  private final LiveInfo module;

  public LiveInfo_GetFetchLiveInfoObservableFactory(LiveInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchLiveInfoObservable(module);
  }

  public static LiveInfo_GetFetchLiveInfoObservableFactory create(LiveInfo module) {
    return new LiveInfo_GetFetchLiveInfoObservableFactory(module);
  }

  public static Observable<NetworkState> getFetchLiveInfoObservable(LiveInfo instance) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // Observable from this factory.
    return Preconditions.checkNotNullFromProvides(
        instance.getFetchLiveInfoObservable());
  }
}
